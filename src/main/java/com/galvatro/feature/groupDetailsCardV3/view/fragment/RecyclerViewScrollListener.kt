/*
 * Scroll listener that only forwards onScrolled to the base class and adds no behavior of its own.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollListener :  RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
