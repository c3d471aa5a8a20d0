/*
 * Shows a list of course chapters, where each row holds the chapter name and a nested vertical
 * list of that chapter's sequentials. Every bind builds a new CourseSequentialAdapter for the
 * row's chapter. Selections from any nested list go through sequentialListener to the one
 * ChapterAdapterListener set with setListener. sequentialListener reads listener only when a
 * selection happens, so setListener also takes effect for rows bound before it was called. A null
 * chapter list gives zero rows.
 */
package com.galvatro.feature.detailedCourse.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.CourseChapter
import com.galvatro.domain.model.CourseSequential
import com.galvatro.feature.detailedCourse.view.viewholder.CourseChapterViewHolder
import com.galvatro.util.kotlinExtensions.isNotEmpty

class CourseChapterAdapter : RecyclerView.Adapter<CourseChapterViewHolder> {


    /**
     * Stays null until setListener is called, and sequential selections are dropped while it is
     * null.
     */
    private var listener: ChapterAdapterListener? = null
    interface ChapterAdapterListener {
       fun onSequentialSelected(courseSequential: CourseSequential?)
    }

    // Forwards sequential selections from the nested adapters to this adapter's listener
    var sequentialListener: CourseSequentialAdapter.SequentialAdapterListener = object : CourseSequentialAdapter.SequentialAdapterListener {
        override fun onSequentialSelected(courseSequential: CourseSequential?) {
            listener?.onSequentialSelected(courseSequential)
        }
    }
    private val context: Context
    private val chapters: List<CourseChapter>?
    constructor(context: Context, chapters: List<CourseChapter>?) : super() {
        this.context = context
        this.chapters = chapters
        notifyDataSetChanged()
    }

    fun setListener(listener: ChapterAdapterListener?) {
        this.listener = listener
    }

    /**
     * Falls back to emptyName when s is null or "", so a chapter named "" shows holder.mEmptyName
     * instead.
     */
    private fun textOrDefault(s: String?, emptyName: String?): String? {
        return if(s.isNullOrEmpty()) emptyName else s
    }
    override fun getItemCount(): Int {
        // A null chapter list counts as zero rows, so onBindViewHolder is not reached.
        return chapters?.size ?: 0
    }

    override fun onBindViewHolder(holder: CourseChapterViewHolder, position: Int) {
        val chapter = chapters?.get(position)
        if(chapter != null){
            val sequentials = chapter.sequentials
            holder.mChapterName.text = textOrDefault(chapter.name, holder.mEmptyName)
            // The else branch clears the nested adapter, so a recycled row does not keep the
            // sequentials of the chapter it showed before.
            if (sequentials!=null && isNotEmpty(sequentials)) {
                // A new nested adapter is made on each bind and then wired to the shared
                // forwarding listener.
                val sequentialClient = CourseSequentialAdapter(context, sequentials)
                sequentialClient.setListener(sequentialListener)
                holder.mSequentialRecyclerView.layoutManager = LinearLayoutManager(context)
                holder.mSequentialRecyclerView.adapter = sequentialClient
            } else {
                holder.mSequentialRecyclerView.adapter = null
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseChapterViewHolder  {
        val itemView = (LayoutInflater.from(context).inflate(
            R.layout.course_chapter_list_item,
            parent,
            false
        ))
        return CourseChapterViewHolder(itemView)
    }
}
