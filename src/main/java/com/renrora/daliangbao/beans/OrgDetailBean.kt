/*
 * Holds an organization's ID, name, address parts and contact details as mutable strings.
 */
package com.renrora.daliangbao.beans

/**
 * Every field defaults to empty, so an instance can be created without arguments.
 */
data class OrgDetailBean (
    var orgID : String = "",
    var orgName : String = "",
    var orgProvince : String = "",
    var orgCity : String = "",
    var orgCounty : String = "",
    var orgAddress : String = "",
    var orgContact : String = "",
    var orgPhone : String = "",
    var orgEmail : String = "",
    var orgUsed : String = "")
