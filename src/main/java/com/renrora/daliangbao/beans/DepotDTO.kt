package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 粮仓的粮仓参数数据类
 */
@Parcelize
data class DepotDTO(
    var depotID :String = "",
    var depotNumName : String = "", //粮仓编号/名字
    var depotGrainType : String = "",//储存种类
    var depotVariety : String = "",//种类
    var depotTon : String = "",//吨位
    var depotTonwarn : String = "",//报警线
    var depotVolume : String ="",//体积
    var depotYear : String = "",//年份
    var depotStructure: String = ""//结构

) : Parcelable
