/*
 * One no-argument callback for load-more events.
 */
package com.galvatro.feature.forumPost.view

interface OnLoadMoreListener {
    fun onLoadMore()
}
