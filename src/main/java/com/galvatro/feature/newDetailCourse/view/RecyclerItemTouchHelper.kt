/*
 * Swipe callback for RecyclerView lists that passes each finished swipe to a listener and moves
 * only a row's foreground view while it is swiped. The listener's type also decides which view
 * holder class every row is cast to. A CourseFragment listener means
 * CourseAdapter.CoursesViewHolder, and a NewDetailedCourseAdapter listener means
 * CourseContentViewHolder. Any other listener makes the default UI util receive a null view.
 */
package com.galvatro.feature.newDetailCourse.view

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.feature.learningqueue.view.adapter.CourseAdapter
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.feature.newDetailCourse.view.adapter.NewDetailedCourseAdapter
import com.galvatro.feature.newDetailCourse.view.viewholder.CourseContentViewHolder
import com.galvatro.util.kotlinExtensions.isNotNull

class RecyclerItemTouchHelper(dragDirs: Int, swipeDirs: Int, private val listener: RecyclerItemTouchHelperListener?) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Reports every move as accepted without touching adapter data.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row left the adapter before
        // the swipe finished, so listeners should check it.
        listener?.onItemSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The foreground layout depends on which kind of screen owns the list
        if (viewHolder.isNotNull() && listener.isNotNull())
            // A holder whose class does not match the listener's screen throws ClassCastException
            // here. The same cast is repeated in each drawing callback below.
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(when (listener) {
                is CourseFragment -> (viewHolder as CourseAdapter.CoursesViewHolder).viewForeground
                is NewDetailedCourseAdapter -> (viewHolder as CourseContentViewHolder).viewForeground
                else -> null

            })
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    /**
     * There is no viewHolder null check here, because the parameter is non-null in this callback.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (listener.isNotNull())
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(when (listener) {
                is CourseFragment -> (viewHolder as CourseAdapter.CoursesViewHolder).viewForeground
                is NewDetailedCourseAdapter -> (viewHolder as CourseContentViewHolder).viewForeground
                else -> null
            })
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (listener.isNotNull())
            // The default UI util translates only the foreground view by dX and dY, so the row's
            // background stays still and shows through as the foreground slides away.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                    c, recyclerView, when (listener) {
                is CourseFragment -> (viewHolder as CourseAdapter.CoursesViewHolder).viewForeground
                is NewDetailedCourseAdapter -> (viewHolder as CourseContentViewHolder).viewForeground
                else -> null
            }, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (listener.isNotNull())
            // This is the same foreground-only handling, for drawing that happens after the
            // children are drawn.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
                    c, recyclerView, when (listener) {
                is CourseFragment -> (viewHolder as CourseAdapter.CoursesViewHolder).viewForeground
                is NewDetailedCourseAdapter -> (viewHolder as CourseContentViewHolder).viewForeground
                else -> null
            }, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * The position is the adapter position taken at swipe time, which may be -1 as noted in
     * onSwiped.
     */
    interface RecyclerItemTouchHelperListener {
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int)
    }
}
