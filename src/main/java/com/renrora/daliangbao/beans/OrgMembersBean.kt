/*
 * Holds one organization's record: string fields that default to empty, so an instance can be
 * built with no arguments, plus lists of orgDepm entries and OrgSingleMember users.
 */
package com.renrora.daliangbao.beans

data class OrgMembersBean(
        var orgID: String="",
        var orgName: String="",
        var orgNum: String="",
        var orgMangeName: String="",
        var orgMangePhone: String="",
        var orgMangeAddress: String="",
        var orgMangeSex: String="",
        var orgMangeProvince: String="",
        var orgMangeCity: String="",
        var orgMangeCounty: String="",
        var orgMangePhoto: String="",
        var orgMangePhotoUrl: String="",
        var orgMangeState: String="",
        var orgDepmState: String="",
        var orgDepm: List<Any> = ArrayList(),
        var orgUser: List<OrgSingleMember> = ArrayList()
)
