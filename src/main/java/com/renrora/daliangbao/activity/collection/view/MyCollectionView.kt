/*
 * Callbacks that the collection presenter uses to deliver a page of article records or a failure
 * message.
 */
package com.renrora.daliangbao.activity.collection.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.ArticleBean

interface MyCollectionView : BaseView {
    fun getCollectionDatasuccess(
        records: List<ArticleBean>
    )

    fun getCollectionDataFail(str: String)
}
