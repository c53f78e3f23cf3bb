/*
 * Holds one date's TodayFoodDetailBean entries as a group for the expandable adapter, which reads
 * its children from the list.
 */
package com.renrora.daliangbao.activity.inputFood3.bean

import com.renrora.daliangbao.beans.TodayFoodDetailBean
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter

data class GroupBean(
    var date: String = "",
    var list:MutableList<TodayFoodDetailBean> = ArrayList()
):BaseExpandableRecyclerViewAdapter.BaseGroupBean<TodayFoodDetailBean>{
    override fun getChildCount(): Int {
        return list.size
    }

    override fun getChildAt(childIndex: Int): TodayFoodDetailBean? = if(childCount>0) list[childIndex] else null

    /**
     * An empty list makes the group non-expandable and makes getChildAt return null.
     */
    override fun isExpandable(): Boolean = childCount>0
}
