/*
 * Wraps one entry of a multi-type list that holds either a data item or an ad tag; isDataItem is
 * true only when data was set, otherwise the entry carries adTag.
 */
package bk.androidreader.ui.adapter.base

import bk.androidreader.gad.GAdConfigBean

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseListViewItem<T> : MultiItemEntity {
    var data: T? = null
    var adTag: GAdConfigBean.Data.Pages.AdTags? = null
    val isDataItem: Boolean
        get() = data != null

    constructor(data: T) {
        this.data = data
    }

    constructor(adTag: GAdConfigBean.Data.Pages.AdTags) {
        this.adTag = adTag
    }
}
