package com.galvatro.feature.createPathway.helper

/**
 * An adapter whose rows can be dragged to a new place or swiped away. onItemMove is called for
 * each step of a drag, onItemMoveCompleted once when the row is dropped.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemMoveCompleted(fromPosition: Int, toPosition: Int)
    fun onItemDismiss(position: Int)
}
