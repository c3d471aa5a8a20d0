/*
 * Feeds a RecyclerView with a list of promotional courses, where each item's type string selects a
 * header row, a load-more spinner row or a course card. The adapter keeps the caller's mutable
 * list itself, so updateCourses and updateEnrollStatus change that list in place and then notify
 * the view. A scroll listener added at construction asks the OnLoadMoreListener for another page
 * when the last visible row nears the end. It then sets a loading flag that blocks further
 * requests until resetLoading is called. Course cards show name, teacher and fee, with a fallback
 * string for missing values, and pass taps to the OnCourseItemClickListener.
 */
package com.galvatro.feature.suggestedCourseList.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.suggestedCourseList.view.OnLoadMoreListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import timber.log.Timber

import rx.SingleSubscriber

/**
 * When promotionalCourses is null the list shows no rows and both update methods change nothing,
 * because every access goes through a safe call.
 */
class SuggestedCourseListAdapter(private val context: Context,
                                 private val recyclerView: RecyclerView,
                                 val promotionalCourses: MutableList<PromotionalCourse>?,
                                 private val user: User) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder match them
     * to pick the layout and binding for a row.
     */
    companion object {
        const val VIEW_TYPE_HEADER: Int = 1
        const val VIEW_TYPE_COURSE: Int = 2
        const val VIEW_TYPE_PROGRESS: Int = 3
    }

    //Reference is need while doing item click operation.
    interface OnCourseItemClickListener {
        fun onCourseClicked(promotionalCourseContent: PromotionalCourse?)
        fun getUser(): User?
        fun showError(error: String?)
        fun enrollCourse(singleSubscriber: SingleSubscriber<*>?, courseId: Int)
        fun onRefresh()
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * Stays null until setOnCourseItemClickListener is called; until then, taps on course cards
     * and enroll status updates do nothing.
     */
    private var itemClickListener: OnCourseItemClickListener? = null

    /**
     * Both values are overwritten on every scroll event and are read only inside the scroll
     * listener.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0

    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Set to true as soon as a load-more request goes out, and only resetLoading clears it, so a
     * scroll can trigger at most one request per page.
     */
    private var isLoading: Boolean = false


    /**
     * With 20 items, scrolling until row 18 is the last visible one gives 20 <= 18 + 2, so the
     * next page is requested two rows before the end.
     */
    private val loadMoreThreshold = 2
    private var layoutManager: LinearLayoutManager? = null

    var reboundAnimationUtil = ReboundAnimationUtil()

    /**
     * The listener is registered here, so creating the adapter already attaches it to the
     * RecyclerView. With a layout manager that is not a LinearLayoutManager, the listener never
     * requests more pages.
     */
    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            this.layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        setupScrollListener()
    }

    fun setOnCourseItemClickListener(onCourseItemClickListener: OnCourseItemClickListener?) {
        this.itemClickListener = onCourseItemClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = onLoadMoreListener
    }

    private fun updatePromotionalCourse(promotionalCourse: PromotionalCourse?) {
        // Returns without a call when the listener has no user or the user has no uid; the enroll
        // result is only logged, and only when enableFlag is set.
        if (promotionalCourse.isNotNull() && itemClickListener?.getUser().isNotNull()) {
            val userUid = itemClickListener?.getUser()?.uid ?: return
            itemClickListener?.getSessionManagerService()?.enrollPromotionalCourse(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(success: Boolean?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Promotional Course Enroll Status updated.")
                    }
                }
                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Promotional Course Enroll Status update failed.")
                    }
                }
            }, promotionalCourse, userUid)
        }
    }

    private fun setupScrollListener() {
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.let {
                    totalItemCount = it.itemCount
                    lastVisiblePosition = it.findLastVisibleItemPosition()
                    // lastVisiblePosition is -1 while no row is visible. The check runs on every
                    // scroll callback, including small moves, so the isLoading guard is what
                    // prevents repeated onLoadMore calls.
                    if (!isLoading && totalItemCount <= lastVisiblePosition + loadMoreThreshold) {
                        loadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }

    /**
     * Copies the enroll status onto the course with the same id and refreshes that item.
     * */
    fun updateEnrollStatus(promotionalCourseR: PromotionalCourse?) {
        if (promotionalCourseR != null) {
            try {
                // The return inside the inlined lambda leaves the whole method after the first
                // course whose id matches. If the list holds duplicate ids, only the earliest one
                // is updated and refreshed.
                promotionalCourses?.forEachIndexed { index, promotionalCourse ->
                    if (promotionalCourse.id == promotionalCourseR.id) {
                        promotionalCourse.enroll = promotionalCourseR.enroll
                        notifyItemChanged(index)
                        return
                    }
                }
            } catch (exception: Exception) {
                // Any exception thrown while updating or notifying is logged with its message and
                // not rethrown, so the caller gets no signal that the update failed.
                Timber.e("Exception caught while update course Enroll Status ==>> %s", exception.message)
            }
        }
    }

    override fun getItemCount(): Int {
        return promotionalCourses?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or a null type fails both string comparisons, so the row falls through to a
        // course card; the comparisons ignore case.
        val type = promotionalCourses?.get(position)?.type
        if (type.equals("progress", ignoreCase = true)) {
            return VIEW_TYPE_PROGRESS
        } else if (type.equals("suggested_course_header", ignoreCase = true)) {
            return VIEW_TYPE_HEADER
        }
        return VIEW_TYPE_COURSE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            VIEW_TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                bindHeader(headerViewHolder)
            }
            VIEW_TYPE_COURSE -> {
                val coursesViewHolder = holder as SuggestedCoursesViewHolder
                bindCourse(coursesViewHolder, position)
            }
            VIEW_TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                // A new configurer is built on every bind of a spinner row, and it only tints the
                // progress view with the adapter's user.
                val configureProgressViewHolder = ConfigureProgressViewHolder(context, user)
                configureProgressViewHolder.tintProgress(progressViewHolder)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val layoutView = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false)
                viewHolder = HeaderViewHolder(layoutView)
            }
            VIEW_TYPE_COURSE -> {
                val layoutView = inflater.inflate(R.layout.suggested_course_item, parent, false)
                viewHolder = SuggestedCoursesViewHolder(layoutView)
            }
            VIEW_TYPE_PROGRESS -> {
                val layoutView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(layoutView)
            }
        }
        // Only the three view type constants create a holder. Any other viewType leaves the holder
        // null, so the !! throws.
        return viewHolder!!
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.discover_see_more_header)
        lateinit var mSeeMoreListHeader: AppCompatTextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    class SuggestedCoursesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.suggested_course_image)
        lateinit var mCourseImage: AppCompatImageView

        @BindView(R.id.suggested_course_name)
        lateinit var mCourseName: AppCompatTextView

        @BindView(R.id.suggested_course_taught_by)
        lateinit var mCourseTaughtBy: AppCompatTextView

        @BindView(R.id.suggested_course_fee)
        lateinit var mCourseFee: AppCompatTextView

        @BindString(R.string.exception_message_generic)
        lateinit var mExceptionMessageGeneric: String

        @BindString(R.string.paid_courses_not_enroll_msg)
        lateinit var mNotEnrollMsg: String

        @BindString(R.string.suggested_course_fee)
        lateinit var mSuggestedCourseFeeText: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailable: String

        @BindString(R.string.profile_screen_my_courses_enroll_failed_message)
        lateinit var mEnrollmentFailed: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    fun bindHeader(headerViewHolder: HeaderViewHolder?) {
        if (headerViewHolder != null) {
            headerViewHolder.mSeeMoreListHeader.text = context.getString(R.string.suggested_course_header)
        }
    }

    // The course is looked up by the holder's own position, not the passed one.
    fun bindCourse(suggestedCoursesViewHolder: SuggestedCoursesViewHolder?, position: Int) {
        if (suggestedCoursesViewHolder != null) {
            val promotionalCourse = promotionalCourses?.get(suggestedCoursesViewHolder.position)
            if (promotionalCourse != null) {
                try {
                    // The image URL goes through ensureHttpsPrefix before loading. The adapter's
                    // context and user are passed to ImageUtil together with the target image
                    // view.
                    val imageUrl = PresentationUtility.ensureHttpsPrefix(promotionalCourse.imageUrl)
                    ImageUtil.getInstance().loadImage(this.context, imageUrl, suggestedCoursesViewHolder.mCourseImage, false, this.user)

                    // Data validation done for course title and taughtBy.
                    // If a value is missing, data not available is shown in its place.

                    val courseData = if (promotionalCourse.name.isNotNull()) {
                        promotionalCourse.name
                    } else {
                        suggestedCoursesViewHolder.mDataNotAvailable
                    }

                    val taughtBy = if (promotionalCourse.taughtBy.isNotNull()) {
                        promotionalCourse.taughtBy
                    } else {
                        suggestedCoursesViewHolder.mDataNotAvailable
                    }

                    suggestedCoursesViewHolder.mCourseName.text = courseData
                    suggestedCoursesViewHolder.mCourseTaughtBy.text = taughtBy

                    // For example, a fee of 49 with currency code USD is shown as the fee label,
                    // then " : 49 USD". Without a fee, the data-not-available text takes the place
                    // of the amount and currency.
                    if (promotionalCourse.fee.isNotNull()) {
                        val fee = promotionalCourse.fee
                        val amount = fee?.amount
                        val currencyCode = fee?.currencyCode
                        val suggestedCourseFeeText = "${suggestedCoursesViewHolder.mSuggestedCourseFeeText} : $amount $currencyCode"
                        suggestedCoursesViewHolder.mCourseFee.text = suggestedCourseFeeText
                    } else {
                        val suggestedCourseFeeText = "${suggestedCoursesViewHolder.mSuggestedCourseFeeText} : ${suggestedCoursesViewHolder.mDataNotAvailable}"
                        suggestedCoursesViewHolder.mCourseFee.text = suggestedCourseFeeText
                    }

                    // The click listener captures the course found at bind time. A rebound holder
                    // replaces it, so a tap reports the course the row currently shows.
                    suggestedCoursesViewHolder.itemView.setOnClickListener {
                        itemClickListener?.onCourseClicked(promotionalCourse)
                    }

                } catch (e: NullPointerException) {
                    // Only NullPointerException is caught and it is logged only when enableFlag is
                    // set. Text already set on the holder before the failure stays on the row.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("NullPointerException in configureCoursesViewHolder: $e")
                    }
                }
            }
        }
    }

    /**
     * The caller must call this once a requested page has been handled, whether it succeeded or
     * failed, or scrolling will never request another page.
     */
    fun resetLoading() {
        this.isLoading = false
    }

    fun updateCourses(courseCollection: List<PromotionalCourse?>?, isFromRefreshItem: Boolean) {
        // The old items are cleared only on a refresh that brings at least one entry, so a refresh
        // with a null or empty collection keeps the current rows.
        if (isFromRefreshItem && isNotNullOrEmpty(courseCollection)) {
            promotionalCourses?.clear()
        }
        courseCollection?.let {
            for (course in it) {
                // Null entries are skipped with continue, so only non-null courses are appended
                // after the existing items.
                promotionalCourses?.add(course ?: continue)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The id is just the row position, so it changes whenever items are inserted, removed or
     * cleared above that row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
