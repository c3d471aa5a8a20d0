/*
 * Callback for when a list should fetch its next page of items.
 */
package com.galvatro.feature.groupMemberListV3.view

interface OnLoadMoreListener {
    fun onLoadMore()
}
