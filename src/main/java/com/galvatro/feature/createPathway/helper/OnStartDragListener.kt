package com.galvatro.feature.createPathway.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Told when a row's drag handle was touched, so the list can start dragging that row.
 */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
