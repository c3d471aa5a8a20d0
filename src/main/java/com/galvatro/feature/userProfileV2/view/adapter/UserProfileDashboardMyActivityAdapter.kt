/*
 * Shows a user's activity feed in a RecyclerView: one styled sentence row per TeamActivityItem,
 * plus a spinner row while another page loads. The constructor takes the list's
 * LinearLayoutManager and attaches a scroll listener. When the last visible row comes within five
 * of the end, the listener calls onLoadMore and sets a loading flag that blocks further requests
 * until resetLoading is called. Callers grow the list with addProgressItem, addActivities or
 * appendActivities and shrink it with removeProgressItem. Each of these mutates mMyActivityList,
 * which the adapter renders directly, and then sends a change notification.
 */
package com.galvatro.feature.userProfileV2.view.adapter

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
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.util.kotlinExtensions.countOf

import java.util.Locale

import kotlin.jvm.JvmField

/**
 * mMyActivityList is modified in place, so the caller's reference sees every row added or removed
 * here. mPublicUser false makes the user's name the sentence subject, and true makes it the "you"
 * label.
 */
class UserProfileDashboardMyActivityAdapter(val mContext: Context, var mUser: User?,
                                            var mRecyclerView: RecyclerView,
                                            var mMyActivityList: MutableList<TeamActivityItem>,
                                            var mPublicUser: Boolean
                                            ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setMyActivityCallback is called, and until then clicks and load-more
     * requests are silently dropped.
     */
    private var callback: UserProfileDashboardMyActivityAdapterCallback? = null

    /**
     * Set only if the RecyclerView already has a LinearLayoutManager when this adapter is built. A
     * manager attached later is never seen, and with null both scroll counters read as 0.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var lastVisiblePosition = 0
    private var totalItemCount = 0
    /**
     * Becomes true when onLoadMore fires and stays true until resetLoading, so each page is
     * requested once.
     */
    private var loading: Boolean = false
    /**
     * Example: with 20 rows, a last visible position of 15 gives 20 <= 20 and loads, while 14
     * gives 20 <= 19 and does not.
     */
    private val visibleThreshold = 5

    companion object {
        private var viewTypeItem = 1
        private var viewTypeProgress = 2
        private var progressViewTag = "progress_view"
    }

    interface UserProfileDashboardMyActivityAdapterCallback {
        fun onItemClicked(cardId : Int, type : String?)
        fun onLoadMore()
    }

    init {

        // Read once at construction, so the RecyclerView must have its layout manager set before
        // this adapter is created.
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        }
        setupScrollListener()
    }


    /**
     * Adds rows only when itemList is non-null and the adapter currently holds no rows, so it can
     * fill a first page but never extends one.
     */
    fun appendActivities(itemList:List<TeamActivityItem>?){

        if(itemList!=null&&mMyActivityList.isNullOrEmpty()){
            mMyActivityList.addAll(itemList)
             notifyItemRangeChanged(0, mMyActivityList.size - 1)
        }
    }

    override fun getItemCount(): Int {
        return mMyActivityList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Case-insensitive match on the tag set by addProgressItem. A null or any other viewType
        // makes the row a normal activity row.
        if (mMyActivityList.get(position).viewType.equals(progressViewTag, true)) {
            return viewTypeProgress
        }
        return viewTypeItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            viewTypeItem -> {
                bindActivityItem(position, holder as UserProfileDashboardMyActivityViewHolder)
            }
            viewTypeProgress -> {
                val progressViewHolder = holder as ProgressViewHolder
                // Progress rows carry no data, so binding one only tints its spinner.
                ConfigureProgressViewHolder(mContext, mUser).tintProgress(progressViewHolder)
            }
        }
    }

    /**
     * Builds "subject action type: snippet", with the subject and the snippet bold in the primary
     * color. For example, name Ann and snippet Intro give "Ann <liked> <card label>: Intro".
     */
    private fun bindActivityItem(position: Int, holder: UserProfileDashboardMyActivityViewHolder) {
        val activityItem = mMyActivityList.get(position)

        var activityString = ""
        // An unrecognised action leaves the string empty, which leaves two spaces in the sentence.
        // The three "created_*" actions all share mCreatedStr.
        when (activityItem.action) {
            "smartbite_completed" -> activityString = holder.mCompletedStr
            "upvote" -> activityString = holder.mLikedStr
            "created_livestream" -> activityString = holder.mCreatedLiveStream
            "comment" -> activityString = holder.mCommentedStr
            "assignment_completed"->activityString= holder.mCompletedStr
            "created_journey"->activityString= holder.mCreatedStr
            "created_card"->activityString= holder.mCreatedStr
            "created_pathway"->activityString= holder.mCreatedStr
            "smartbite_uncompleted"->activityString=holder.mUnCompletedStr
        }

        var cardTypeString = ""
        // Any other linkable type leaves the type label empty.
        when (activityItem.linkable.type) {
            "card" -> cardTypeString = holder.mSmartCardStr
            "collection" -> cardTypeString = holder.mPathwayStr
            "journey" -> cardTypeString = holder.mJourneyStr
        }

        val activityTextView = holder.mActivityTitleTv

        val builder = SpannableStringBuilder()

        // Nullable because mUser or its name may be null when mPublicUser is false.
        var nameStr : String?

        if (! mPublicUser){
            nameStr = mUser?.name
        }else {
            nameStr =holder.mYouLabel
        }

        // A null subject appends nothing, so the sentence then starts with a space.
        builder.append(nameStr ?: "")
        builder.append(" ")
        builder.append(activityString)
        builder.append(" ")
        builder.append(cardTypeString)
        builder.append(":")

        builder.append(" ")
        // An absent or empty snippet leaves the text ending in ": ".
        if (activityItem.snippet != null && activityItem.snippet!!.isNotEmpty()) {
            builder.append(activityItem.snippet)
        }
        // The color span covers only the subject's characters, and a null subject gives an empty
        // 0..0 span.
        builder.setSpan(ForegroundColorSpan(holder.mPrimaryTextColor), 0, nameStr?.length ?: 0, 0)

        // the name is only bolded when there is one
        val nameLength = nameStr?.length
        if (nameLength != null) {
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, nameLength, SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (activityItem.snippet != null && activityItem.snippet!!.isNotEmpty()) {
            // The snippet is the last text appended, so its range is the final snippet-length
            // characters. For example, a 26-character builder with a 5-character snippet gives
            // 21..26.
            builder.setSpan(ForegroundColorSpan(holder.mPrimaryTextColor), builder.length - activityItem.snippet!!.length,
                    builder.length, 0)
            builder.setSpan(StyleSpan(Typeface.BOLD), builder.length - activityItem.snippet!!.length,
                    builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        activityTextView.setText(builder, TextView.BufferType.SPANNABLE)

        // Shows the lowercased "about" label followed by DateTimeUtil's time-ago text for
        // createdAt, parsed with the given pattern.
        holder.mActivityDurationTv.text = "${holder.mAboutLabel.lowercase(Locale.getDefault())} ${DateTimeUtil.getTimeAgo(mContext, activityItem.createdAt,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")}"

        showView(holder.mActivityDurationTv)

        // no divider below the last item
        if (position == mMyActivityList.countOf() - 1) {
            hideView(holder.mDividerView)
        } else {
            showView(holder.mDividerView)
        }

        // The listener captures this bind's activityItem and is replaced each time the holder is
        // rebound.
        holder.itemView.setOnClickListener {

            val itemClicked = activityItem.linkable

            if(itemClicked != null){
                callback?.onItemClicked(itemClicked.id, "notification_screen_type")
            }
        }
    }

    /**
     * Only the two view types are handled. Any other value leaves the lateinit holder unset, and
     * returning it throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater
        lateinit var viewHolder: RecyclerView.ViewHolder
        inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            viewTypeItem -> {
                var view = inflater.inflate(R.layout.layout_user_profile_v2_dashboard_my_activity_item, parent, false)
                viewHolder = UserProfileDashboardMyActivityViewHolder(view)
            }
            viewTypeProgress -> {
                var view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Skipped on an empty list, so no spinner appears before the first page. The tag makes
     * getItemViewType render this row as progress.
     */
    fun addProgressItem() {
        if(mMyActivityList.size>0) {
            val progressItem = TeamActivityItem()
            progressItem.viewType = progressViewTag
            mMyActivityList.add(progressItem)
            notifyItemInserted(mMyActivityList.size - 1)
        }
    }

    fun setMyActivityCallback(myActivityAdapterListener : UserProfileDashboardMyActivityAdapterCallback){
        this.callback = myActivityAdapterListener
    }

    /**
     * Removes the last row whatever it is, so the spinner must be last. With 11 rows, index 10 is
     * removed and notifyItemRemoved(10) uses the new size.
     */
    fun removeProgressItem() {
       if(mMyActivityList.size>0) {
           mMyActivityList.removeAt(mMyActivityList.size - 1)
           notifyItemRemoved(mMyActivityList.size)
       }
    }

    /**
     * Unlike appendActivities, this appends even when rows exist, then refreshes every position
     * from 0.
     */
    fun addActivities(activityList: List<TeamActivityItem>) {
       this.mMyActivityList.addAll(activityList)
       notifyItemRangeChanged(0, this.mMyActivityList.size)
    }

    private fun setupScrollListener() {

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Without a linear layout manager both values are 0, and 0 <= 0 + 5 triggers a
                // load on the first scroll event.
                totalItemCount = layoutManager?.itemCount?:0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition()?:0
                // ask for the next page once the end of the list is within reach
                if (!loading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    callback?.onLoadMore()
                    loading = true
                }

            }
        })
    }

    /**
     * Must be called once a requested page is handled, otherwise the scroll listener never asks
     * for another one.
     */
    fun resetLoading(){
        loading = false
    }


    /**
     * Inner class, so it holds the adapter instance. Its fields are empty until ButterKnife.bind
     * runs in init.
     */
    inner class UserProfileDashboardMyActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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
        lateinit var mLikedStr : String

        @BindString(R.string.card_comment_post_created)
        lateinit var mCreatedStr : String

        @BindString(R.string.card_commented_on_post_commented)
        lateinit var mCommentedStr : String

        @BindString(R.string.card_comment_post_completed)
        lateinit var mCompletedStr : String

        @BindString(R.string.uncompleted_label)
        lateinit var mUnCompletedStr : String

        @BindString(R.string.created_live_stream)
        lateinit var mCreatedLiveStream : String

        @BindString(R.string.created_pathway)
        lateinit var mCreatedPathway : String

        @BindString(R.string.created_journey)
        lateinit var mCreatedJourney : String

        @BindString(R.string.smartcard_label)
        lateinit var mSmartCardStr : String

        @BindString(R.string.screen_label_journey)
        lateinit var mJourneyStr : String

        @BindString(R.string.screen_label_pathway)
        lateinit var mPathwayStr : String

        @BindString(R.string.you_label)
        lateinit var mYouLabel : String

        @BindString(R.string.about_label)
        lateinit var mAboutLabel : String

        /**
         * Runs at construction, before onBindViewHolder can read any field.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
