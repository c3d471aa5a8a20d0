/*
 * Shows a paged list of external course items in a RecyclerView, with a loading row that can sit
 * at the end. The constructor keeps the RecyclerView's linear layout manager and adds a scroll
 * listener. That listener calls onLoadMore once the last visible row nears the end and sets
 * loading, which blocks further requests until loading is cleared from outside. Course rows and
 * the loading row share one list. getItemViewType picks the row kind from each item's type field,
 * and onCreateViewHolder and onBindViewHolder build and fill a course card or a progress row to
 * match. removeProgressItem only checks the last entry, so it has to run before addCourses appends
 * a new page.
 */
package com.galvatro.feature.learning.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import java.util.Locale

/**
 * The RecyclerView must already have its layout manager when the adapter is built, because init
 * reads it only once.
 */
class ELearningItemAdapter(
        var context: Context?, private var recyclerView: RecyclerView?,
        private var user: User?, val horizontalViewEnabled: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Course rows and the progress placeholder share this list, so an index here is also the
     * adapter position.
     */
    private val items: MutableList<ExternalLMSCourseItem> = ArrayList()
    /**
     * Stays null unless the RecyclerView's manager is a LinearLayoutManager or a subclass of it.
     */
    private var layoutManager: LinearLayoutManager? = null
    var listener: ELearningItemAdapterListener? = null
    /**
     * Set to true when a load is requested. Nothing in this class sets it back to false, so no
     * further onLoadMore call happens until it is cleared from outside.
     */
    var loading: Boolean = false

    companion object {
        /**
         * Written on every scroll and read only inside that same scroll callback.
         */
        private var lastVisiblePosition: Int = 0
        private var cachedItemCount: Int = 0
        private const val TYPE_PROGRESS = 1
        private const val TYPE_ITEM = 2
        private const val LOAD_MORE_THRESHOLD = 2
    }

    interface ELearningItemAdapterListener {
        fun onLoadMore()
    }

    init {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            this.layoutManager = layoutManager
        }
        attachScrollListener()
    }

    private fun attachScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 10 rows and the last visible row at position 8, 10 <= 8 + 2, so a
                // load is requested; at position 7 the check 10 <= 9 fails. With no linear manager
                // both values are 0, and 0 <= 2 holds on the first scroll.
                cachedItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                // Request more items once the last visible item is within the threshold of the list end
                if (!loading && cachedItemCount <= lastVisiblePosition + LOAD_MORE_THRESHOLD) {
                    // onLoadMore runs before loading is set, so if the listener clears loading
                    // synchronously, the next line sets it back to true.
                    listener?.onLoadMore()
                    loading = true
                }
            }
        })
    }

    /**
     * Appends one item and posts its insertion notice to the RecyclerView's message queue, which
     * keeps the change out of a running scroll or layout pass, where RecyclerView rejects adapter
     * notifications. Example: with 5 items, the new one lands at index 5 and position 5 is
     * notified. Null input is ignored; with no RecyclerView the item is stored but never notified.
     */
    private fun addItem(courseItem: ExternalLMSCourseItem?) {
        courseItem ?: return
        items.add(courseItem)
        // The size is read now, so the posted notice uses this insert's index even if more items
        // arrive before it runs.
        val size = items.size
        recyclerView?.post {
            notifyItemInserted(size - 1)
        }
    }

    /**
     * Fills every field of a recycled course card and sets or hides each one in both branches, so
     * nothing from a previous course stays visible. A null item leaves the holder untouched.
     */
    private fun bindCourseItem(viewHolder: ELearningItemViewHolder, courseItem: ExternalLMSCourseItem?) {
        courseItem ?: return
        val url = courseItem.course?.images
        ImageUtil.getInstance().loadImage(context, url, viewHolder.mCourseImageView!!, false, user)

        val ivSourceBgImageView = viewHolder.mCourseImageView!!
        // With WRAP_CONTENT width and adjustViewBounds, the width follows the image's aspect
        // ratio, capped by maxWidth, which is the integer resource converted from dp to pixels.
        ivSourceBgImageView.run {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxWidth = PresentationUtility.dpToPx(this@ELearningItemAdapter.context, viewHolder.mInteger130)
        }

        viewHolder.mCourseTitleTV!!.text = courseItem.name

        viewHolder.mCourseStatusStaticLabelTV!!.text = appendColon(viewHolder.mStatusLabel)
        // Cleared first because the status is only written when the item has one.
        viewHolder.mCourseStatusTV!!.text = ""

        courseItem.status.takeIf { it.isNotNullOrEmpty() }?.run {
            // Capitalizes only the first character using the default locale, so "in progress"
            // becomes "In progress"; all other characters are left as they are.
            viewHolder.mCourseStatusTV!!.text = replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }

        if (courseItem.startDate.isNotNullOrEmpty()) {
            viewHolder.mCourseStartDateStaticLabelTV!!.visibility = View.VISIBLE
            viewHolder.mCourseStartDateTV!!.visibility = View.VISIBLE
            viewHolder.mCourseStartDateStaticLabelTV!!.text = appendColon(viewHolder.mStartDateLabel)
            viewHolder.mCourseStartDateTV!!.text = DateTimeUtil
                    .formatCourseDate(courseItem.startDate, null, true)
        } else {
            viewHolder.mCourseStartDateStaticLabelTV!!.visibility = View.GONE
            viewHolder.mCourseStartDateTV!!.visibility = View.GONE
        }

        if (courseItem.endDate.isNotNullOrEmpty()) {
            viewHolder.mCompletionDateStaticLabelTV!!.visibility = View.VISIBLE
            viewHolder.mCompletionDateValueTV!!.visibility = View.VISIBLE
            viewHolder.mCompletionDateStaticLabelTV!!.text = appendColon(viewHolder.mCompletionDateLabel)
            viewHolder.mCompletionDateValueTV!!.text = DateTimeUtil
                    .formatCourseDate(courseItem.endDate, null, true)
        } else {
            viewHolder.mCompletionDateStaticLabelTV!!.visibility = View.GONE
            viewHolder.mCompletionDateValueTV!!.visibility = View.GONE
        }

        viewHolder.mCourseDurationStaticLabelTV!!.text = appendColon(viewHolder.mDurationLabel)
        viewHolder.mCourseDurationTV!!.text = courseItem.duration
        viewHolder.mContentTypeTV!!.text = courseItem.courseType

        // The click listener is reassigned on each bind so it captures the course this holder
        // currently shows.
        viewHolder.mMainContainer!!.setOnClickListener { onCourseClick(courseItem, it) }
    }

    private fun onCourseClick(item: ExternalLMSCourseItem, view: View?) {
        // When there is no user, organization id 0 is passed.
        PresentationUtility.redirectLink(context, item.deeplinkUrl, item.name, user?.organizationId
                ?: 0)
    }

    private fun appendColon(label: String) = "$label:"

    /**
     * Appends a placeholder whose type "progress" makes getItemViewType return TYPE_PROGRESS;
     * addItem notifies the insertion asynchronously.
     */
    fun addProgressItem() {
        addItem(ExternalLMSCourseItem().apply {
            type = "progress"
        })
    }

    /**
     * Null or empty input changes nothing; otherwise the whole list is redrawn. New items go after
     * whatever is last, including a progress row that has not been removed.
     */
    fun addCourses(courseList: List<ExternalLMSCourseItem>?) {
        if (courseList.isNotNullOrEmpty()) {
            items.addAll(courseList!!)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    /**
     * The type match ignores case, and a position outside the list yields TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return if ("progress".equals(item?.type, ignoreCase = true)) TYPE_PROGRESS else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        // The branch follows the holder's view type rather than the item, so it matches what
        // onCreateViewHolder built for that position.
        if (holder.itemViewType == TYPE_PROGRESS) {
            // A new configurer is created on each bind just to tint the progress row.
            ConfigureProgressViewHolder(context, user).tintProgress(holder as ProgressViewHolder)
        } else {
            bindCourseItem(holder as ELearningItemViewHolder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PROGRESS) {
            ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
        } else {
            ELearningItemViewHolder(inflater.inflate(R.layout.e_learning_item_list, parent, false))
        }
    }

    /**
     * Removes a progress row only when it is last. After removeAt, the size equals the removed
     * index, so notifyItemRemoved(items.size) names it: with 6 items, index 5 is removed, the size
     * becomes 5 and position 5 is notified.
     */
    fun removeProgressItem() {
        val lastIndex = items.size - 1
        if (items.size > 0 && "progress".equals(items[lastIndex].type, ignoreCase = true)) {
            items.removeAt(lastIndex)
            notifyItemRemoved(items.size)
        }
    }

    /**
     * When the list is already empty, this does nothing and sends no notification.
     */
    fun clear() {
        if (items.isNotNullOrEmpty()) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * ButterKnife.bind in init fills the annotated view, integer and string fields from itemView,
     * so they are set before onBindViewHolder reads them; the lateinit labels would throw if read
     * before that.
     */
    inner class ELearningItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField @BindView(R.id.cv_eLearningItem_parentContainer)
        var mMainContainer: CardView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_sourceImage)
        var mCourseImageView: AppCompatImageView? = null

        @JvmField @BindView(R.id.tv_eLearningItem_courseTitle)
        var mCourseTitleTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_status)
        var mCourseStatusStaticLabelTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_statusValue)
        var mCourseStatusTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_startDate)
        var mCourseStartDateStaticLabelTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_startDateValue)
        var mCourseStartDateTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_completionDate)
        var mCompletionDateStaticLabelTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_completionDateValue)
        var mCompletionDateValueTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_duration)
        var mCourseDurationStaticLabelTV: AppCompatTextView? = null

        @JvmField @BindView(R.id.iv_eLearningItem_durationValue)
        var mCourseDurationTV: AppCompatTextView? = null

        @JvmField  @BindView(R.id.iv_eLearningItem_contentType)
        var mContentTypeTV: AppCompatTextView? = null

        /**
         * Used as a dp amount when capping the course image width.
         */
        @JvmField @BindInt(R.integer.max_text_length_130) var mInteger130: Int = 0
        @JvmField @BindInt(R.integer.integer_90) var mDeviceWidth90Percentage: Int = 0
        @JvmField @BindInt(R.integer.integer_4) var mInteger4: Int = 0
        @JvmField @BindInt(R.integer.integer_260) var mInteger260: Int = 0

        @BindString(R.string.status)
        lateinit var mStatusLabel: String

        @BindString(R.string.promotion_course_start_date)
        lateinit var mStartDateLabel: String

        @BindString(R.string.completion_date_label)
        lateinit var mCompletionDateLabel: String

        @BindString(R.string.duration_text)
        lateinit var mDurationLabel: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
