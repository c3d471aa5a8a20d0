/*
 * A NestedScrollView that scrolling can be switched off for. When enableScrolling is false, it
 * neither intercepts nor handles touches, so they stay with children or return unconsumed.
 */
package com.galvatro.util.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView : NestedScrollView {
    /**
     * Can be toggled at any time; the change applies from the next touch event.
     */
    var enableScrolling: Boolean = true
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * Returning false while locked lets child views receive the whole gesture instead of the
     * scroll view taking it over.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when {
            enableScrolling -> super.onInterceptTouchEvent(ev)
            else -> false
        }
    }



    /**
     * While locked, returning false leaves the event unconsumed, so it is passed back up to the
     * parent.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return when {
            enableScrolling -> super.onTouchEvent(ev)
            else -> false
        }
    }


}
