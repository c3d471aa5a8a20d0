/*
 * A RecyclerView with the three standard view constructors and a scroll bar color that defaults to
 * red and can be changed by callers.
 */
package com.galvatro.util.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomScrollBarRecyclerView : RecyclerView {
    private var scrollBarColor=Color.RED
    constructor(context: Context) : super(context) {}
    /**
     * This two-argument constructor takes a non-null AttributeSet, while the three-argument one
     * accepts null.
     */
    constructor(context: Context, attribs: AttributeSet) : super(
        context,
        attribs
    ) {
    }

    constructor(context: Context, attribs: AttributeSet?, defStyle: Int) : super(
        context,
        attribs,
        defStyle
    ) {
    }

    /**
     * Only stores the value; the view is not redrawn here.
     */
    fun setScrollBarColor(color: Int) {
        scrollBarColor = color
    }

}
