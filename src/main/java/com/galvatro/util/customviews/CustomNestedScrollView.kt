/*
 * A NestedScrollView whose size-change handling swallows any Throwable thrown by the parent
 * implementation. The failure is logged only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.util.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.galvatro.data.constant.EdDataConstant
import timber.log.Timber

class CustomNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
       try {
           // Catching Throwable absorbs errors as well as exceptions, so a failed resize never
           // propagates out of layout.
           super.onSizeChanged(w, h, oldw, oldh);
       } catch (e: Throwable) {
           if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in CustomNestedScrollView onSizeChanged ==>> ${e.message}")
       }
    }

}
