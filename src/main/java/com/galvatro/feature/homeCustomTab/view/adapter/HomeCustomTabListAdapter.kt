/*
 * Binds a mutable list of external course items to a RecyclerView, choosing a course card, a
 * load-more spinner or an empty placeholder row from each item's type string. The adapter installs
 * its own scroll listener on the given RecyclerView. That listener adds up vertical scroll and,
 * when the last visible row comes within two rows of the end, calls the listener's onLoadMore
 * once, then waits until finishLoading is called. Callers add pages with updateItems, which
 * changes the caller's list in place. Card rows show cover image, title, status, start and due
 * dates, and report clicks, or a missing connection, to the listener.
 */
package com.galvatro.feature.homeCustomTab.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.homeCustomTab.view.viewholder.HomeCustomTabViewHolder
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.viewholder.NoViewHolder
import timber.log.Timber

/**
 * items belongs to the caller and is mutated by updateItems. While it is null the adapter reports
 * zero rows and updates have no effect.
 */
class HomeCustomTabListAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val items: MutableList<ExternalLMSCourseItem>?,
    private val user: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CARD = 0
        private const val VIEW_TYPE_PROGRESS = 1
    }

    /**
     * This is set only if the RecyclerView already uses a WrapContentLinearLayoutManager when the
     * adapter is constructed. Otherwise it stays null and the load-more check in the scroll
     * listener never runs.
     */
    private var layoutManager: WrapContentLinearLayoutManager? = null
    /**
     * Running sum of every dy seen by the scroll listener, so scrolling back up subtracts from it.
     */
    @JvmField var scrollOffset: Int = 0
    @JvmField var listener: HomeCustomTabListAdapterClickListener? = null
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Blocks repeated onLoadMore calls. The scroll listener sets it, and only finishLoading clears
     * it.
     */
    private var isLoading: Boolean = false
    private val visibleThreshold: Int = 2

    init {
        if (recyclerView.layoutManager is WrapContentLinearLayoutManager) {
            this.layoutManager = recyclerView.layoutManager as WrapContentLinearLayoutManager?
        }
        // Called in init, so the scroll listener is attached once per adapter instance. A second
        // adapter on the same RecyclerView adds a second listener.
        setupScrollListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder?
        when (viewType) {
            VIEW_TYPE_CARD -> {
                val view = inflater.inflate(R.layout.home_custom_tab_item, parent, false)
                holder = HomeCustomTabViewHolder(view)
            }
            VIEW_TYPE_PROGRESS -> {
                val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                holder = ProgressViewHolder(view)
            }
            -5 -> {
                val view = inflater.inflate(R.layout.common_list_item_no_view, parent, false)
                holder = NoViewHolder(view)
                if (EdDataConstant.enableFlag) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented")
                }
            }
            else -> holder = null
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A progress row is tinted by a fresh ConfigureProgressViewHolder on each bind. A
        // placeholder row (-5) is only logged.
        when (holder.itemViewType) {
            VIEW_TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                val progressViewHolderConfigure =
                    ConfigureProgressViewHolder(context, user)
                progressViewHolderConfigure.tintProgress(progressViewHolder)
            }
            VIEW_TYPE_CARD -> bindCourseItem(holder as HomeCustomTabViewHolder, position)
            -5 -> {
                if (EdDataConstant.enableFlag) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented")
                }
            }
        }
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                // Example: with itemCount 20 and last visible position 18, 20 <= 18 + 2 holds and
                // a load is requested. With position 17 the check is 20 <= 19, so nothing happens.
                layoutManager?.let { manager ->
                    totalItemCount = manager.itemCount
                    lastVisibleItem = manager.findLastVisibleItemPosition()
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        listener?.onLoadMore()
                        // The flag is set after the callback runs, so later scroll events do
                        // nothing until finishLoading is called.
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The type string is compared ignoring case: "progress" gives 1, "card" gives 0, and null
        // or any other text gives the placeholder type -5.
        val courseItem = if (items != null) items[position] else null
        val myLearningItemType = courseItem?.type
        if (myLearningItemType.isNotNull() && myLearningItemType.equals(
                "progress",
                ignoreCase = true
            )
        ) {
            return VIEW_TYPE_PROGRESS
        } else if (myLearningItemType.isNotNull() && myLearningItemType.equals(
                "card",
                ignoreCase = true
            )
        ) {
            return VIEW_TYPE_CARD
        }
        return -5
    }

    private fun bindCourseItem(holder: HomeCustomTabViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        // The row is read through the holder's current adapter position, not the position
        // argument.
        val item = if (items != null) items[holder.adapterPosition] else null

        // Find the URL of the cover image for the course item
        // If the course or its image is missing, use the default image URL
        val imageUrl = if (item?.course.isNotNull())
            item?.course?.images.let {
                if (it.isNotNull()) it else PresentationUtility.getDefaultImageUrl(
                    context
                )
            }
        else
            PresentationUtility.getDefaultImageUrl(context)

        // Whichever URL was chosen goes through ensureHttpsPrefix before loading, and the cover
        // view is always made visible.
        ImageUtil.getInstance().loadImage(
            context, PresentationUtility.ensureHttpsPrefix(imageUrl), holder.assignSmartbiteImage,
            false, user
        )
        holder.assignSmartbiteImage.visibility = View.VISIBLE


        // Determine the course title
        val courseTitle = if (item?.name.isNotNull()) {
            // If the item name is not null, use it
            item?.name
        } else if (item?.course.isNotNull() && item?.course?.name.isNotNull()) {
            // Otherwise use the course name if it is not null
            item?.course?.name
        } else {
            // Otherwise there is no title
            null
        }

        // Set the title text or hide the view if title is null
        if (courseTitle != null) {
            holder.assignSmartbiteName.text = courseTitle
            holder.assignSmartbiteName.visibility = View.VISIBLE
        } else {
            holder.assignSmartbiteName.visibility = View.GONE

        }


        // Display course status if it's not null
        if (item?.status.isNotNull()) {
            // The status line is the holder's status label with the raw status appended. The start
            // and due lines below follow the same label-plus-value pattern.
            val status: String = holder.statusString + item?.status
            holder.assignBy.text = status
            holder.assignBy.visibility = View.VISIBLE
        } else {
            holder.assignBy.visibility = View.GONE
        }


        // Display course start date if it's not null
        if (item?.startDate.isNotNull()) {
            val duration: String = holder.assignmentStartedOnText +
                    DateTimeUtil.formatCourseDate(item?.startDate, null, false)
            holder.assignSmartbiteStatus.visibility = View.VISIBLE
            holder.assignSmartbiteStatus.text = duration
        } else {
            holder.assignSmartbiteStatus.visibility = View.GONE
        }


        // Display due status if it's not null
        if (holder.assignSmartbiteDueStatus.isNotNull()) {
            holder.assignSmartbiteDueStatus
                .setBackgroundColor(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            context,
                            user?.organizationId ?: 0
                        )
                    )
                )
            holder.assignSmartbiteDueStatus.setTextColor(holder.mWhiteColor)


            // The due line is shown only when an end date exists and the status is not the
            // completed type (compared ignoring case). So a completed course with an end date
            // hides it.
            if (item?.endDate.isNotNull() && !item?.status.equals(
                    EdDataConstant.completedType,
                    ignoreCase = true
                )
            ) {

                val dueStatus: String = holder.assignmentDueAtOnText +
                        DateTimeUtil.formatCourseDate(item?.endDate, null, false)

                holder.assignSmartbiteDueStatus.text = dueStatus
                holder.assignSmartbiteDueStatus.visibility = View.VISIBLE
            } else {
                holder.assignSmartbiteDueStatus.visibility = View.GONE
            }
        }


        // The connection is checked when the row is clicked, not when it is bound. With no
        // connection only onNoNetwork fires. The item reported is the one captured when the row
        // was bound.
        holder.itemView.setOnClickListener { v: View? ->
            if (!SystemUtil.hasInternetConnection(context)) {
                if (listener != null) listener!!.onNoNetwork()
                return@setOnClickListener
            }

            if (listener != null) {
                listener!!.onCourseClick(item, "home_custom_course_tab_screen_type")

            }
        }
    }

    /**
     * A read-only view of the same list object the adapter changes.
     */
    val itemList: List<ExternalLMSCourseItem>?
        get() = items


    // how far the list has been scrolled vertically
    fun getScrollOffset(): Int {
        return scrollOffset
    }

    /**
     * Smoothly scrolls to position 0 if any layout manager is set. The scroll listener then lowers
     * scrollOffset as the list moves.
     */
    fun scrollToTop() {
        if (recyclerView.layoutManager.isNotNull()
            && recyclerView.layoutManager != null
        ) {
            recyclerView.layoutManager!!
                .smoothScrollToPosition(recyclerView, null, 0)
        }
    }

    /**
     * With pullToRefresh the list is cleared before the new page is appended, otherwise the page
     * is appended. Example: with 10 items, a refresh with 5 leaves 5, and a plain update with 5
     * leaves 15.
     */
    fun updateItems(
        externalLMSCourseItems: List<ExternalLMSCourseItem>,
        pullToRefresh: Boolean
    ) {
        if (externalLMSCourseItems.isNotNull()) {
            if (pullToRefresh) {
                items?.clear()
                notifyDataSetChanged()
            }
            items?.addAll(externalLMSCourseItems)
            notifyDataSetChanged()


        }

    }

    /**
     * Must be called once a requested page has been handled. Until then the scroll listener never
     * calls onLoadMore again.
     */
    fun finishLoading() {
        this.isLoading = false
    }

    /**
     * Does the same as assigning the public listener field directly.
     */
    fun setListener(homeCustomTabListAdapterClickListener: HomeCustomTabListAdapterClickListener?) {
        this.listener = homeCustomTabListAdapterClickListener
    }

    interface HomeCustomTabListAdapterClickListener {
        fun getUser(): User?

        fun onCourseClick(course: ExternalLMSCourseItem?, type: String?)

        fun onLoadMore()

        fun onNoNetwork()
    }
}
