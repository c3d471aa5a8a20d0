/*
 * Adds equal left, right and bottom spacing around every RecyclerView item, and top spacing for
 * the first item only, so the gap between neighbouring items stays one space wide.
 */
package com.galvatro.feature.bigAndMiniCard.itemDecorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * space is mutable, and a new value is used the next time the RecyclerView asks for item offsets.
 */
class VerticalSpaceItemDecoration(var space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes outRect, so every item except the first keeps a top
        // offset of 0.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        // Top space only for the first item
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
    }
}
