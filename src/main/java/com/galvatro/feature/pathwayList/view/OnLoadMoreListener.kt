package com.galvatro.feature.pathwayList.view

/**
 * Called when the list is scrolled near its end and the next page should be loaded.
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
