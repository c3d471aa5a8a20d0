/*
 * Lists course sequentials in a RecyclerView, one inflated row per entry, showing each name or the
 * holder's empty-name text. A tap on a row's ripple view is passed on after the ripple finishes to
 * whatever listener was set through setListener; with no listener set, taps do nothing.
 */
package com.galvatro.feature.detailedCourse.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.galvatro.R
import com.galvatro.domain.model.CourseSequential
import com.galvatro.feature.detailedCourse.view.viewholder.CourseSequentialViewHolder
import com.galvatro.util.kotlinExtensions.isNotNull

class CourseSequentialAdapter(private val mContext: Context,
                              private val mSequentialCollection: List<CourseSequential>?) :
        RecyclerView.Adapter<CourseSequentialViewHolder>() {

    private var listener: SequentialAdapterListener? = null

    init {
        notifyDataSetChanged()
    }

    /**
     * Falls back to emptyText when the string is null or empty, so both a null name and "" show
     * holder.mEmptyName; any other value is returned unchanged.
     */
    private fun String?.textOrDefault(emptyText: String): String = if (isNullOrEmpty()) emptyText else this.toString()

    private fun onSequentialClicked(sequential: CourseSequential?, view: RippleView) {
        listener?.onSequentialSelected(sequential)
    }

    override fun getItemCount(): Int {
        // A null collection counts as empty, so the list shows zero rows instead of failing.
        return mSequentialCollection?.size ?: 0
    }

    override fun onBindViewHolder(holder: CourseSequentialViewHolder, position: Int) {

        val sequential = mSequentialCollection?.get(position)

        // A null entry leaves the holder's text and ripple listener as they were.
        if (sequential.isNotNull()) {

            holder.mSequentialName.text = sequential?.name.textOrDefault(holder.mEmptyName)

            holder.mSequentialRippleView.setOnRippleCompleteListener {
                view ->
                onSequentialClicked(sequential, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseSequentialViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.course_sequential_list_item, parent, false)
        return CourseSequentialViewHolder(view)
    }

    fun setListener(sequentialAdapterListener: SequentialAdapterListener?) {
        this.listener = sequentialAdapterListener
    }

    interface SequentialAdapterListener {
        fun onSequentialSelected(courseSequential: CourseSequential?)
    }
}
