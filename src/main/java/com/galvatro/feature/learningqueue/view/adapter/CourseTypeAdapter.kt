/*
 * Flattens CourseTypes into one list in which a header string comes before each non-empty course
 * group, and shows headers and courses as two view types. buildRows() refills the shared rows
 * list, which every adapter callback indexes, so it must run before any notify call. Course rows
 * reuse CourseAdapter's holder and layout and report taps to the optional listener.
 */
package com.galvatro.feature.learningqueue.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.CourseTypes
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

/**
 * The course list grouped by course type: a header for each group (teaching, enrolled, completed)
 * followed by its courses. A tap on a course goes to the listener.
 */
class CourseTypeAdapter(
    private val mContext: Context,
    private var mCourseTypes: ArrayList<CourseTypes>,
    private val mUser: User
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: CoursesAdapterListener? = null

    /** Header titles (String) and courses (CourseMetaData), in display order. */
    private val rows = ArrayList<Any>()

    init {
        // Runs after the constructor properties are set, so the first getItemCount() already sees
        // the rows.
        buildRows()
    }

    fun setListener(coursesAdapterListener: CoursesAdapterListener?) {
        this.listener = coursesAdapterListener
    }

    fun setCourseTypes(courseTypes: ArrayList<CourseTypes>) {
        mCourseTypes = courseTypes
        // Rows are rebuilt before notifyDataSetChanged(), so the RecyclerView never reads
        // positions from the old list.
        buildRows()
        notifyDataSetChanged()
    }

    /**
     * Example: a teaching type with two courses, an enrolled type with none and a completed type
     * with one give rows [teaching label, course, course, completed label, course]. getItemCount()
     * is then 5, and position 3 is a header.
     */
    private fun buildRows() {
        rows.clear()
        for (courseType in mCourseTypes) {
            val courses = when (courseType.type) {
                "teachingCoursesList" -> courseType.teachingCoursesList
                "enrolledCoursesList" -> courseType.enrolledCoursesList
                "completedCoursesList" -> courseType.completedCoursesList
                else -> null
            }
            // An unknown type gives null above, and a null or empty group adds neither a header
            // nor courses, so a header never stands alone.
            if (!courses.isNullOrEmpty()) {
                rows.add(getTypeLabel(courseType.type))
                rows.addAll(courses)
            }
        }
    }

    private fun getTypeLabel(type: String?): String {
        // Only the three known types reach here from buildRows(), so the else branch serves
        // enrolledCoursesList.
        return when (type) {
            "teachingCoursesList" -> mContext.getString(R.string.course_type_teaching_label)
            "completedCoursesList" -> mContext.getString(R.string.course_type_completed_label)
            else -> mContext.getString(R.string.course_type_enrolled_label)
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is String) TYPE_HEADER else TYPE_COURSE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.learning_queue_course_type_header, parent, false))
        } else {
            CourseAdapter.CoursesViewHolder(inflater.inflate(R.layout.learning_queue_courses_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // Both the holder type and the row type are checked, so a mismatched pair binds nothing.
        if (holder is HeaderViewHolder && row is String) {
            holder.title.text = row
        } else if (holder is CourseAdapter.CoursesViewHolder && row is CourseMetaData) {
            holder.mCourseName?.text = row.name
            holder.mCourseDescription?.text = row.description
            holder.mCourseImage?.let {
                ImageUtil.getInstance().loadImage(mContext, PresentationUtility.ensureHttpsPrefix(row.image), it, false, mUser)
            }
            // Downloaded lectures and deletion belong to the download screen, not to this list.
            holder.mCourseDetailFooterLayout?.visibility = View.GONE
            holder.mCourseDeleteImage?.visibility = View.GONE
            // The listener is read at click time, so a listener set after binding still gets the
            // tap, and the captured row is passed as the course.
            holder.mCardView?.setOnClickListener {
                listener?.onCourseSelected(row)
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_courseTypeHeader_title)
    }

    interface CoursesAdapterListener {
        fun onCourseSelected(course: CourseMetaData?)
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_COURSE = 1
    }
}
