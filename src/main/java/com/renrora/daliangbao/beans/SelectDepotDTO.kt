/*
 * Holds one depot's attributes as strings and supplies the label that a picker shows for it
 * through IPickerViewData.
 */
package com.renrora.daliangbao.beans

import com.contrarywind.interfaces.IPickerViewData

data class SelectDepotDTO(
    var depotID: String = "",
    var depotParentID: String = "",
    var depotType: String = "",
    var userID: String = "",
    var orgID: String = "",
    var depotName: String = "",
    var depotGraintype: String = "",
    var depotVariety: String = "",
    var depotTon: String = "",
    var depotTonwarn: String = "",
    var depotVolume: String = "",
    var depotYear: String = "",
    var depotStructure: String = "",
    var depotWeight: String = "0",
    var depotInweight: String = "",
    var depotOutweight: String = ""
) : IPickerViewData {
    override fun getPickerViewText(): String {
        // A blank name, including one of only whitespace, yields just the variety; otherwise a
        // name of "A1" with a variety of "Wheat" gives "A1   Wheat", with three spaces between
        // them.
        return if (depotName.isNotBlank()) {
            "$depotName   $depotVariety"
        } else {
            depotVariety
        }
    }
}
