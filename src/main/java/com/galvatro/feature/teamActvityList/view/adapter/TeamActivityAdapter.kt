/*
 * Shows team activity entries in a RecyclerView, using two kinds of row: activity rows built from
 * TeamActivityItem data, and a loading row that is an empty item tagged through its viewType. The
 * list passed to the constructor is the adapter's only storage, and it is not copied, so addItems,
 * clearItems and the loading-row methods edit the caller's list in place and then notify the view.
 * The scroll listener installed in init raises the loading flag and calls the listener. While that
 * flag is up, no further request is made until setLoaded lowers it.
 */
package com.galvatro.feature.teamActvityList.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.TeamActivityItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.SystemUtil

import java.util.Locale

import kotlin.jvm.JvmField

/**
 * The team's activity feed: one row a member's action ("<name> completed SmartCard: <title>"),
 * with how long ago it happened, and a trailing loading row while the next page loads. Scrolling
 * near the end asks the listener for more until setLoaded allows the next request.
 */
class TeamActivityAdapter(
    private val mContext: Context?,
    private val mRecyclerView: RecyclerView,
    private val mActivityList: MutableList<TeamActivityItem>,
    private val mUser: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, a scroll near the end still raises loading, but nobody is told, so the
     * flag stays up until setLoaded.
     */
    private var listener: TeamActivityAdapterListener? = null
    /**
     * Stays true from the moment a request is made until setLoaded, including when the request
     * ended in onNetworkError instead of onLoadMore.
     */
    private var loading = false
    /**
     * How many rows may remain beyond the last visible one before the next page is requested.
     */
    private val visibleThreshold = 5

    init {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only linear layouts are checked; with any other layout manager no page is ever
                // requested.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // With 20 rows and row 15 last visible, 20 <= 15 + 5 triggers a request; with row
                // 14 last visible it does not. An empty list reports -1 as the last visible
                // position, so 0 <= 4 triggers as well.
                if (!loading && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    // Raised before calling out, so further scroll events during the request
                    // cannot fire a second one.
                    loading = true
                    if (SystemUtil.hasInternetConnection(mContext)) listener?.onLoadMore() else listener?.onNetworkError()
                }
            }
        })
    }

    fun setListener(listener: TeamActivityAdapterListener?) {
        this.listener = listener
    }

    /**
     * The requested page has been handled, so the next scroll to the end may ask again.
     */
    fun setLoaded() {
        loading = false
    }

    fun getListSize(): Int = mActivityList.size

    /**
     * Appends after the current last row. If a loading row is still present, the new rows land
     * after it, so removeLoadingItem has to come first. Example: with 10 rows and 5 new items,
     * positions 10 to 14 are reported as inserted.
     */
    fun addItems(items: List<TeamActivityItem>) {
        val start = mActivityList.size
        mActivityList.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /**
     * Drops every row, a loading row included, and redraws the whole list, since no single range
     * describes the change.
     */
    fun clearItems() {
        mActivityList.clear()
        notifyDataSetChanged()
    }

    /**
     * The placeholder carries no data; only its viewType is ever read.
     */
    fun addLoadingItem() {
        val progressItem = TeamActivityItem()
        progressItem.viewType = PROGRESS_VIEW_TAG
        mActivityList.add(progressItem)
        // The list grows at once, but the notification is posted to the view's queue. This lets
        // the method be called from inside a scroll callback, where RecyclerView rejects direct
        // change notifications. The position is computed when the posted block runs.
        mRecyclerView.post { notifyItemInserted(mActivityList.size - 1) }
    }

    /**
     * Removes the trailing loading row, if the last row is one.
     */
    fun removeLoadingItem() {
        // Matches the tag ignoring case, and rows with a null viewType never match. With 11 rows
        // and the loader at index 10, the loader is removed, and the new size, 10, is the old
        // index passed to notifyItemRemoved.
        if (mActivityList.isNotEmpty() && PROGRESS_VIEW_TAG.equals(mActivityList[mActivityList.size - 1].viewType, true)) {
            mActivityList.removeAt(mActivityList.size - 1)
            notifyItemRemoved(mActivityList.size)
        }
    }

    fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
    }

    override fun getItemCount(): Int = mActivityList.size

    override fun getItemViewType(position: Int): Int {
        // Any viewType other than the progress tag, including null, renders as an activity row.
        return if (PROGRESS_VIEW_TAG.equals(mActivityList[position].viewType, true)) VIEW_TYPE_PROGRESS else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PROGRESS) {
            ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
        } else {
            TeamActivityViewHolder(inflater.inflate(R.layout.layout_user_profile_v2_dashboard_my_activity_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProgressViewHolder) {
            // The loading row has no content to bind; it is only tinted according to the current
            // user, and the activity binding is skipped.
            ConfigureProgressViewHolder(mContext, mUser).tintProgress(holder)
            return
        }
        // Every holder that is not a progress holder comes from the second branch of
        // onCreateViewHolder, so this cast agrees with getItemViewType.
        bindActivity(holder as TeamActivityViewHolder, position)
    }

    private fun bindActivity(holder: TeamActivityViewHolder, position: Int) {
        val activityItem = mActivityList[position]
        // Actions not listed here give an empty string, but the spaces around it are still
        // appended.
        val activityString = when (activityItem.action) {
            "smartbite_completed", "assignment_completed" -> holder.mCompletedStr
            "upvote" -> holder.mLikedStr
            "created_livestream" -> holder.mCreatedLiveStream
            "comment" -> holder.mCommentedStr
            "created_journey", "created_card", "created_pathway" -> holder.mCreatedStr
            "smartbite_uncompleted" -> holder.mUnCompletedStr
            else -> ""
        }
        // A null linkable, or a type not listed here, gives an empty label.
        val cardTypeString = when (activityItem.linkable?.type) {
            "card" -> holder.mSmartCardStr
            "collection" -> holder.mPathwayStr
            "journey" -> holder.mJourneyStr
            else -> ""
        }
        // The member who acted is named, in bold, before the action.
        val nameStr = activityItem.user?.name ?: ""
        val builder = SpannableStringBuilder()
        // The text is built as the name, a space, the action, a space, the type label, then a
        // colon and space, then the snippet. Only the name and the snippet are styled afterwards.
        builder.append(nameStr).append(" ").append(activityString).append(" ").append(cardTypeString).append(": ")
        val snippet = activityItem.snippet
        if (!snippet.isNullOrEmpty()) builder.append(snippet)
        // The name's spans run from 0 to its length, which holds only because the name is the
        // first text appended.
        if (nameStr.isNotEmpty()) {
            builder.setSpan(ForegroundColorSpan(holder.mPrimaryTextColor), 0, nameStr.length, 0)
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, nameStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!snippet.isNullOrEmpty()) {
            // The snippet was appended last, so its span is measured back from the end. With a
            // total length of 30 and a 5-character snippet, the span covers 25 to 30.
            builder.setSpan(ForegroundColorSpan(holder.mPrimaryTextColor), builder.length - snippet.length, builder.length, 0)
            builder.setSpan(StyleSpan(Typeface.BOLD), builder.length - snippet.length, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.mActivityTitleTv.setText(builder, TextView.BufferType.SPANNABLE)
        // Shows the lowercased about label followed by getTimeAgo's result. createdAt is read with
        // an ISO-style pattern that has milliseconds and a literal Z.
        holder.mActivityDurationTv.text = "${holder.mAboutLabel.lowercase(Locale.getDefault())} ${
            DateTimeUtil.getTimeAgo(mContext, activityItem.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")}"
        // Only the row at the list's last position hides its divider, so while a loading row
        // trails the list, every activity row keeps its divider.
        holder.mDividerView.visibility = if (position == mActivityList.size - 1) View.GONE else View.VISIBLE
        // adapterPosition is read at click time, so it reflects any moves since binding; rows
        // without a linkable ignore the click.
        holder.itemView.setOnClickListener {
            activityItem.linkable?.let { listener?.onCardClick(holder.adapterPosition, it.id.toString()) }
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in init, through the matching ViewBinding class,
     * which assigns them directly.
     */
    class TeamActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_userProfileDashboardMyActivity_title)
        lateinit var mActivityTitleTv: AppCompatTextView

        @BindView(R.id.tv_userProfileDashboardMyActivity_duration)
        lateinit var mActivityDurationTv: AppCompatTextView

        @BindView(R.id.view_userProfileDashboardMyActivity_divider)
        lateinit var mDividerView: View

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindString(R.string.card_comment_post_liked)
        lateinit var mLikedStr: String

        @BindString(R.string.card_comment_post_created)
        lateinit var mCreatedStr: String

        @BindString(R.string.card_commented_on_post_commented)
        lateinit var mCommentedStr: String

        @BindString(R.string.card_comment_post_completed)
        lateinit var mCompletedStr: String

        @BindString(R.string.uncompleted_label)
        lateinit var mUnCompletedStr: String

        @BindString(R.string.created_live_stream)
        lateinit var mCreatedLiveStream: String

        @BindString(R.string.smartcard_label)
        lateinit var mSmartCardStr: String

        @BindString(R.string.screen_label_journey)
        lateinit var mJourneyStr: String

        @BindString(R.string.screen_label_pathway)
        lateinit var mPathwayStr: String

        /**
         * Used, lowercased, as the prefix of the duration line.
         */
        @BindString(R.string.about_label)
        lateinit var mAboutLabel: String

        /**
         * Runs in the constructor, so every lateinit field above is set before the adapter binds
         * the holder.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * onCardClick receives the clicked position and the linkable id as text. onNetworkError is
     * called in place of onLoadMore when there is no connection.
     */
    interface TeamActivityAdapterListener {
        fun onCardClick(position: Int, cardId: String)
        fun onLoadMore()
        fun getSessionManager(): SessionManagerService?
        fun onNetworkError()
    }

    companion object {
        /**
         * Only the fact that these values differ matters; they decide which holder
         * onCreateViewHolder builds.
         */
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_PROGRESS = 2
        /**
         * Compared, ignoring case, against TeamActivityItem.viewType.
         */
        private const val PROGRESS_VIEW_TAG = "progress_view"
    }
}
