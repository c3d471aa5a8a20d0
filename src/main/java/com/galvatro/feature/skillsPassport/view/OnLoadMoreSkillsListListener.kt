package com.galvatro.feature.skillsPassport.view

/**
 * Called when the list is scrolled near its end and the next page should be loaded.
 */
interface OnLoadMoreSkillsListListener {
    fun onLoadMore()
}
