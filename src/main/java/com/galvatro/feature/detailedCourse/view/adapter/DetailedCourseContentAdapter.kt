/*
 * Renders a list of course content labels with two row layouts: an entry matching the
 * last-accessed label gets a row showing that label plus the last-accessed item, and every other
 * entry gets a plain content row. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching ButterKnife-bound holder, and onBindViewHolder casts the holder back by its type. Taps
 * are reported through CourseContentAdapterListener: the last-accessed row sends the stored
 * sequential id, and other rows send their own label.
 */
package com.galvatro.feature.detailedCourse.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.andexert.library.RippleView
import com.galvatro.R
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Adapter class for detailed course content items.
 */
class DetailedCourseContentAdapter(private val mContext: Context,
                                   val courseContentCollection: ArrayList<String>?,
                                   private val mLastAccessedLabel: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These type codes are shared by getItemViewType, onCreateViewHolder and onBindViewHolder;
         * they must stay distinct for the casts in onBindViewHolder to hold.
         */
        const val VIEW_TYPE_LAST_ACCESSED = 1
        const val VIEW_TYPE_CONTENT = 2
    }

    /**
     * Both values come from setLastAccessed and are read only when a last-accessed row binds or is
     * tapped.
     */
    private var lastAccessedItem: String? = null
    private var lastAccessedSequentialId: String? = null

    private var listener: CourseContentAdapterListener? = null

    init {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = courseContentCollection?.size ?: 0

    private fun bindLastAccessedViewHolder(holder: CourseContentLastAccessedViewHolder?, position: Int) {
        val courseContent = courseContentCollection?.get(position)
        holder?.mContentTitle?.text = courseContent
        holder?.mContentValue?.text = lastAccessedItem
        // The tap sends lastAccessedSequentialId as it is at tap time, not as it was at bind time.
        holder?.mRippleView?.setOnRippleCompleteListener {
            ripple ->
            onLastAccessedClicked(ripple)
        }
    }

    private fun onLastAccessedClicked(rippleView: RippleView) {
        listener?.onSequentialSelected(lastAccessedSequentialId)
    }

    private fun bindContentViewHolder(holder: CourseContentViewHolder?, position: Int) {
        val courseContent = courseContentCollection?.get(position)
        holder?.mContentTitle?.text = courseContent
        holder?.mRippleView?.setOnRippleCompleteListener {
            ripple ->
            onContentClicked(courseContent, ripple)
        }
        // Rows whose label equals the not-active string, ignoring case, hide the right arrow;
        // other rows show it again, which matters when a recycled holder had it hidden.
        if(courseContent.equals(holder?.mCourseNotActiveLabel, ignoreCase = true)) {
            holder?.mRightArrow?.visibility = View.GONE
        } else {
            holder?.mRightArrow?.visibility = View.VISIBLE
        }
    }

    private fun onContentClicked(contentName: String?, rippleView: RippleView) {
        listener?.onContentSelected(contentName)
    }

    override fun getItemViewType(position: Int): Int {
        val content = courseContentCollection?.get(position)
        // The match ignores case: with mLastAccessedLabel "Last accessed", the list ["LAST
        // ACCESSED", "Syllabus"] yields types 1 and 2; a null entry is always type 2.
        return if (content.isNotNull() && content.equals(mLastAccessedLabel, ignoreCase = true)) VIEW_TYPE_LAST_ACCESSED else VIEW_TYPE_CONTENT
    }

    fun getCourseContents(): ArrayList<String>? {
        return courseContentCollection
    }

    /**
     * Does not notify the adapter, so rows already bound keep the old item until they are bound
     * again.
     */
    fun setLastAccessed(lastAccessedItem: String?, lastAccessedSequentialId: String?) {
        this.lastAccessedItem = lastAccessedItem
        this.lastAccessedSequentialId = lastAccessedSequentialId
    }

    fun setListener(courseContentAdapterListener: CourseContentAdapterListener?) {
        this.listener = courseContentAdapterListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_LAST_ACCESSED -> bindLastAccessedViewHolder(holder as CourseContentLastAccessedViewHolder, position)
            VIEW_TYPE_CONTENT -> bindContentViewHolder(holder as CourseContentViewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            VIEW_TYPE_LAST_ACCESSED -> {
                val view = inflater.inflate(R.layout.detailed_course_last_accessed_content_item, parent, false)
                CourseContentLastAccessedViewHolder(view)
            }
            VIEW_TYPE_CONTENT -> {
                val view = inflater.inflate(R.layout.detailed_course_content_item, parent, false)
                CourseContentViewHolder(view)
            }
            else -> null
        }
        // Any view type other than the two constants leaves viewHolder null, and the !! then
        // throws a NullPointerException.
        return viewHolder!!
    }

    class CourseContentViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.content_title)
        lateinit var mContentTitle: AppCompatTextView

        @BindView(R.id.content_ripple_view)
        lateinit var mRippleView: RippleView

        @BindView(R.id.right_arrow)
        lateinit var mRightArrow: AppCompatImageView

        @BindString(R.string.detailedcourse_label_not_active)
        lateinit var mCourseNotActiveLabel: String

        /**
         * Binding in the constructor fills the lateinit views and the not-active string before any
         * bind call reads them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    class CourseContentLastAccessedViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.content_title)
        lateinit var mContentTitle: AppCompatTextView

        @BindView(R.id.content_value)
        lateinit var mContentValue: AppCompatTextView

        @BindView(R.id.content_ripple_view)
        lateinit var mRippleView: RippleView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface CourseContentAdapterListener {
        fun onSequentialSelected(sequentialId: String?)
        fun onContentSelected(contentName: String?)
    }
}
