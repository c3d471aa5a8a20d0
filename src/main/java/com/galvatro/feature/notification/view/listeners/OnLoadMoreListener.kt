package com.galvatro.feature.notification.view.listeners

/**
 * Told when a paged list has been scrolled to its end, so the next page can be loaded.
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
