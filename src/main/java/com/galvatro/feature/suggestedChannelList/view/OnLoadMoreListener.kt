/*
 * Callback contract a list host calls when it should load the next page of items.
 */
package com.galvatro.feature.suggestedChannelList.view

interface OnLoadMoreListener {
    fun onLoadMore()
}
