/*
 * Shows a paged list of selectable topics, each row with a name and a checkbox tinted in the
 * organization color, and asks a listener for more topics when the user scrolls near the end. The
 * constructor takes its initial list from postTo.topicList, keeps the RecyclerView's
 * LinearLayoutManager if it has one and attaches a scroll listener. Once onLoadMore has been sent,
 * no further request goes out until clearLoading is called. Taps on a row or its checkbox go to
 * the listener with the list, the topic, its current selected flag and its position. The adapter
 * flips the flag itself only in toggleSelection and clears it in updateItemById, while
 * setCollection appends pages and resetAdapter empties the list.
 */
package com.galvatro.feature.createChannel.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import kotlin.jvm.JvmField
import timber.log.Timber

class CreateChannelTuningBottomSheetAdapter(
    private val context: Context?,
    postTo: PostTo,
    private var postType: String?,
    private val recyclerView: RecyclerView,
    private val user: User?,
    private val organization: Organization?
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Stays null when the RecyclerView uses another layout manager, and the scroll check then does
     * nothing.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Becomes true once onLoadMore is sent and stays true until clearLoading, so a burst of scroll
     * events requests only one page.
     */
    private var isLoading = false
    private var lastVisiblePosition = 0
    private var totalItemCount = 0

    /**
     * Resolved once at construction from the organization color for the user's organizationId, or
     * for 0 when there is no user; used to tint the selected checkbox.
     */
    private val primaryColor = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorString(
            context,
            if (user != null) user.organizationId else 0
        )
    )
    /**
     * How close to the end loading starts: with 20 items, 20 <= last + 2 first holds when the last
     * visible position reaches 18.
     */
    private val loadMoreThreshold = 2

    var listener: SearchOptionAdapterListener? = null
    /**
     * The setter is private. setCollection replaces this list, while toggleSelection,
     * updateItemById and resetAdapter change it in place.
     */
    var topics: MutableList<Topic>? = postTo.topicList
        private set

    /**
     * Holds one topic row, and ButterKnife fills its views, color, drawables and strings when the
     * holder is constructed.
     */
    class ChannelsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.writable_channel_item_container)
        lateinit var mChannelItemLayout: RelativeLayout

        @BindView(R.id.channel_name)
        lateinit var ChannelName: AppCompatTextView

        @BindView(R.id.check_mark_icon)
        lateinit var mChannelCheckbox: AppCompatCheckBox

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindDrawable(R.drawable.ic_channel_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        @BindString(R.string.schedule_stream_default_channel)
        lateinit var mScheduleStreamDefaultChannel: String

        @BindString(R.string.anyone_in_the)
        lateinit var mAnyoneInThe: String

        @BindString(R.string.private_only_you)
        lateinit var mPrivateOnlyYou: String

        @BindString(R.string.anyone_in_your_team_following_you)
        lateinit var mAnyoneInYourTeamFollowingYou: String

        @BindString(R.string.my_team)
        lateinit var mMyTeamString: String

        @BindString(R.string.view_text_followers)
        lateinit var mFollowersString: String

        init {
            // Must run before any lateinit field is read, otherwise reading one throws
            // UninitializedPropertyAccessException.
            ButterKnife.bind(this, itemView)
        }
    }

    init {
        // Only a LinearLayoutManager provides findLastVisibleItemPosition, which the scroll check
        // needs.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        addScrollListener()
    }

    private fun addScrollListener() {
        try {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                        if (layoutManager != null) {
                            totalItemCount = layoutManager?.itemCount ?: 0
                            lastVisiblePosition =
                                layoutManager?.findLastVisibleItemPosition() ?: 0
                            if (!isLoading
                                && totalItemCount <= lastVisiblePosition + loadMoreThreshold
                            ) {
                                // With no listener set, isLoading stays false, so the check runs
                                // again on later scrolls.
                                listener?.let {
                                    it.onLoadMore()
                                    isLoading = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in setScrollListener onScrolled ==>> %s", e.message)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setScrollListener ==>> %s", e.message)
            }
        }
    }

    private fun bindChannelViewHolder(channelsViewHolder: ChannelsViewHolder?) {
        try {
            channelsViewHolder?.run {
                // Captured at bind time and passed by both click handlers; handleChannelSelection
                // ignores it when it is NO_POSITION (-1).
                val position = this.adapterPosition
                this@CreateChannelTuningBottomSheetAdapter.topics?.let { topicList ->
                    val channel = topicList[this.adapterPosition]
                    ChannelName.text = channel.topicName
                    mChannelCheckbox.isChecked = channel.selected
                    // A selected topic gets the checked drawable tinted with primaryColor, and an
                    // unselected one gets the plain drawable.
                    mChannelCheckbox.buttonDrawable =
                        if (channel.selected)
                            DrawableUtil.tintDrawable(mSelectedDrawable, primaryColor)
                        else
                            mUnSelectedDrawable
                    // The row and the checkbox both call the same handler, so a tap on either
                    // reports the selection.
                    mChannelItemLayout.setOnClickListener {
                        handleChannelSelection(position, channel)
                    }
                    mChannelCheckbox.setOnClickListener {
                        handleChannelSelection(position, channel)
                    }
                    // Recycled holders are bound again here, so both views are re-enabled on every
                    // bind.
                    mChannelItemLayout.isEnabled = true
                    mChannelCheckbox.isEnabled = true
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureWriteableChannelsViewHolder ==>> " + e.message)
            }
        }
    }

    /**
     * Does not change selected itself. It sends the flag as it was before the tap as removeItem,
     * and any state change is left to the listener or to toggleSelection.
     */
    private fun handleChannelSelection(position: Int, channel: Topic) {
        if (position >= 0) {
            try {
                listener?.onChannelSelected(
                    this@CreateChannelTuningBottomSheetAdapter.topics!!,
                    channel,
                    this@CreateChannelTuningBottomSheetAdapter.topics!![position].selected,
                    position
                )
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in selectedChannel ==>> %s", e.message)
                }
            }
        }
    }

    /**
     * Clears the selection on every topic with a matching id, not only the first, and refreshes
     * each matching row.
     */
    fun updateItemById(id: Int) {
        try {
            this.topics?.let {
                if (it.isNotEmpty()) {
                    for ((index, channel) in this.topics!!.withIndex()) {
                        if (channel.id == id) {
                            channel.selected = false
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateItemById ==>> %s", e.message)
            }
        }
    }

    override fun getItemCount(): Int {
        try {
            return this.topics?.size ?: 0
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getItemCount ==>> %s", e.message)
            }
        }
        return 0
    }

    /**
     * Item ids are positions, so a topic's id changes when items are inserted before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every row uses type 1, which matches channelViewType and the only branch in
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val viewType = holder.itemViewType
            when (viewType) {
                1 -> bindChannelViewHolder(holder as ChannelsViewHolder)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBindViewHolder ==>> %s", e.message)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: ChannelsViewHolder? = null
        when (viewType) {
            1 -> try {
                viewHolder = ChannelsViewHolder(
                    inflater.inflate(
                        R.layout.layout_tuning_bottom_sheet_list_item,
                        viewGroup, false
                    )
                )
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onCreateViewHolder ==>> %s", e.message)
                }
            }
        }
        // If inflation threw and the exception was caught, viewHolder is still null and the !!
        // throws NullPointerException.
        return viewHolder!!
    }

    /**
     * Flips selected for the topic at position and redraws that row. For a negative position the
     * flip is skipped.
     */
    fun toggleSelection(position: Int) {
        try {
            if (position >= 0) {
                this.topics!![position].selected =
                        !this.topics!![position].selected
            }
            notifyItemChanged(position)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in markSelectedUnSelectChannelChannel ==>> %s", e.message)
            }
        }
    }

    fun resetAdapter() {
        try {
            // Empties the existing list instance instead of replacing it, so any holder of the
            // topics reference also sees it empty.
            this.topics?.clear()
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in resetAdapter ==>> %s", e.message)
            }
        }
    }

    /**
     * Appends the new page to the current topics, creating a list if there is none, then runs the
     * result through DataUtils.makeDistinct. For example, [A, B] plus [B, C] becomes [A, B, B, C]
     * before that call. postType is updated even when topicList is null.
     */
    fun setCollection(postTo: PostTo?, screenType: String?) {
        try {
            if (postTo != null) {
                postTo.topicList?.let { newChannelList ->
                    topics = (topics ?: mutableListOf()).apply { addAll(newChannelList) }
                    topics = DataUtils.makeDistinct(topics)
                }
                postType = screenType
                notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollection ==>> %s", e.message)
            }
        }
    }

    /**
     * Receives row taps and requests for the next page.
     */
    interface SearchOptionAdapterListener {
        fun onChannelSelected(collection: MutableList<Topic>?, channel: Topic, removeItem: Boolean, position: Int)
        fun onLoadMore()
    }

    /**
     * Re-arms the scroll trigger, and after onLoadMore no further request is sent until this is
     * called.
     */
    fun clearLoading() {
        isLoading = false
    }

    companion object {
        /**
         * The same value that getItemViewType returns for every row.
         */
        const val channelViewType = 1
    }
}
