/*
 * Shows a user's channels as cards in a RecyclerView, with an optional trailing progress row while
 * more channels are fetched. Every row comes from the single mutable channels list, and a
 * placeholder Channel whose type equals progressItemType is rendered as the progress row by
 * getItemViewType. A scroll listener on the passed RecyclerView calls onLoadMore near the end and
 * sets isLoading; finishLoading must be called afterwards or no further load is requested. Clicks
 * on a card's image, blurred image or title are forwarded to the listener as onChannelClick.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.ShimmerFrameLayout

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * The init block casts channelListRv's layout manager to LinearLayoutManager, so one must be set
 * on the RecyclerView before this adapter is built; isBigView selects the card height used in
 * onCreateViewHolder.
 */
class UserProfileV2MyChannelsItemAdapter(
    var context: Context?,
    var user: User?,
    var channelListRv: RecyclerView,
    var isBigView: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: UserProfileV2MyChannelsItemAdapterListener? = null
    val channels: MutableList<Channel>? = mutableListOf()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Becomes true when onLoadMore is requested and stays true until finishLoading, so scrolling
     * cannot fire repeated load requests.
     */
    private var isLoading = false
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Parsed from the organization's primary color string; when user is null, organization id 0 is
     * used, and Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private var organizationColor: Int? = null
    init {
        layoutManager = channelListRv.layoutManager as LinearLayoutManager
        organizationColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        attachScrollListener()
    }

    private fun attachScrollListener() {
        channelListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutManager?.let { linearLayoutManager ->
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                    // Fires once the last visible row is within two of the end: with 20 items,
                    // last visible position 18 gives 20 <= 20 and triggers, while 17 gives 20 <=
                    // 19 and does not.
                    if (!isLoading && totalItemCount <= (lastVisiblePosition + 2)) {
                        listener?.onLoadMore()
                        // The flag is set even when no listener is attached, which blocks later
                        // triggers until finishLoading.
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_PROGRESS) {
            val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            viewHolder = ProgressViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.layout_user_profile_my_channel_item, parent, false)
            // Only channel cards get a fixed height, 94 for the big layout and 45 otherwise; the
            // progress row keeps its inflated size.
            AdapterItemCommonMethod.applyItemHeight(
                view,
                context,
                if (isBigView) BIG_ITEM_HEIGHT else SMALL_ITEM_HEIGHT
            )
            viewHolder = UserProfileV2MyChannelItemViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the item at the holder's adapter position; the progress placeholder is a non-null
        // Channel, so progress rows also pass the null check below.
        val channel = channels?.get(holder.adapterPosition) ?: null
        if (channel != null) {
            if (holder.itemViewType == VIEW_TYPE_PROGRESS) {
                val progressViewHolder = holder as ProgressViewHolder
                // Tints the progress spinner using the context and user given to this adapter.
                ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder)
            } else {
                val viewHolder = holder as UserProfileV2MyChannelItemViewHolder
                bindChannel(viewHolder, channel)
            }
        }
    }

    private fun bindChannel(holder: UserProfileV2MyChannelItemViewHolder?, channel: Channel) {
        holder?.let { viewHolder ->
            // channel Title
            viewHolder.mChannelTitleTv.text = HtmlCompat.fromHtml(channel.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // channelImageUrl
            val channelImageUrl = ImageUtil.getChannelProfileImageUrl(channel)
            ImageUtil.getInstance().loadImage(context, channelImageUrl, viewHolder.mIvChannelImage, false, user)
            ImageUtil.getInstance().loadBlurredImageWithFallback(
                context, channelImageUrl, viewHolder.mIvChannelImageBlur, user, viewHolder.mDrawableCustomPlaceHolder
            )
            // channel follow status
            viewHolder.mBtnChannelFollowing.text = when {
                !channel.allowFollow -> viewHolder.mComingSoonLabel
                channel.following -> viewHolder.mFollowingLabel
                else -> viewHolder.mFollowLabel
            }
            // channel followers count
            viewHolder.mChannelCountTv.text = String.format(
                viewHolder.mTwoStringBinder, formatNumber(channel.followersCount), viewHolder.mFollowersLabel
            )

            // Listeners are reassigned on every bind so a recycled holder reports the channel it
            // currently shows.
            viewHolder.mIvChannelImage.setOnClickListener {
                listener?.onChannelClick(channel)
            }
            viewHolder.mIvChannelImageBlur.setOnClickListener {
                listener?.onChannelClick(channel)
            }
            viewHolder.mChannelTitleTv.setOnClickListener {
                listener?.onChannelClick(channel)
            }
        }
    }

    /**
     * A null item is ignored; an out-of-range position throws IndexOutOfBoundsException from the
     * list set. The list is passed as payload, but onBindViewHolder here ignores payloads and
     * rebinds the whole row.
     */
    fun updateChannelAt(position: Int, item: Channel?) {
        item?.let { ch ->
            channels?.let { groupItems -> groupItems[position] = ch }
            notifyItemChanged(position, channels)
        }
    }

    /**
     * Removes only when the index is below the list size, so a stale position past the end is
     * ignored.
     */
    fun removeItem(adapterPosition: Int) {
        if (channels != null && channels.size > adapterPosition) {
            channels.removeAt(adapterPosition)
            notifyItemRemoved(adapterPosition)
        }
    }

    /**
     * Linear search by id that replaces and refreshes only the first match, then returns; with no
     * match nothing changes. Exceptions are logged only when EdDataConstant.enableFlag is set,
     * otherwise swallowed.
     */
    fun updateChannel(item: Channel?) {
        try {
            item?.let { updateGrp ->
                var i = -1
                channels?.let { groupItems ->
                    for (f in groupItems) {
                        i++
                        if (f.id == updateGrp.id) {
                            // Replacing an element is not a structural change, and the return
                            // right after it ends the loop, so the iteration is not disturbed.
                            channels[i] = updateGrp
                            notifyItemChanged(i)
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateGroupCollection ==>> ${e.message}")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type string is compared ignoring case; a null type or a channel of any other type is
        // a normal channel card.
        return if (GroupListV3TypeFragment.progressItemType.equals(channels?.get(position)?.type, ignoreCase = true)) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_CHANNEL
        }
    }

    override fun getItemCount(): Int {
        return channels?.size ?: 0
    }

    fun setAdapterListener(channelListAdapterListener: UserProfileV2MyChannelsItemAdapterListener) {
        listener = channelListAdapterListener
    }

    /**
     * Sets the same listener field as setAdapterListener, so whichever is called last wins.
     */
    fun setMyActivityCallback(userProfileV2MyChannelsItemAdapterListener: UserProfileV2MyChannelsItemAdapterListener) {
        listener = userProfileV2MyChannelsItemAdapterListener
    }

    fun clearChannels() {
        channels?.clear()
        // Full refresh because every row disappears at once.
        notifyDataSetChanged()
    }

    /**
     * Appends a placeholder Channel with only its type set, which getItemViewType turns into the
     * progress row at the new last index.
     */
    fun addLoadingItem() {
        val channel = Channel()
        channel.type = GroupListV3TypeFragment.progressItemType
        channels?.add(channel)
        channels?.let { items -> notifyItemInserted(items.size - 1) }
    }

    /**
     * Removes the last item only if it is the progress placeholder, so calling it without a
     * pending loading row leaves real channels untouched.
     */
    fun removeLoadingItem() {
        if (channels?.isNotEmpty() == true) {
            val item: Channel = channels[channels.size - 1]
            if (isNotNull(item) && item.type.equals(GroupListV3TypeFragment.progressItemType, ignoreCase = true)) {
                channels.removeAt(channels.size - 1)
                // After removal the size equals the old last index: with 11 items, index 10 is
                // removed and notifyItemRemoved(10) is sent.
                notifyItemRemoved(channels.size)
            }
        }
    }

    /**
     * Appends after the current items; with 10 existing and 5 new, rows 10 to 14 are reported
     * inserted. A null list is ignored, and isLoading is not reset here.
     */
    fun addChannels(groupCollection: List<Channel>?) {
        groupCollection?.let { collection ->
            val start = channels?.size ?: 0
            channels?.addAll(collection)
            notifyItemRangeInserted(start, collection.size)
        }
    }

    fun finishLoading() {
        isLoading = false
    }

    interface UserProfileV2MyChannelsItemAdapterListener {
        fun onLoadMore()
        fun onChannelClick(channel: Channel?)
    }

    /**
     * Holds a channel card's views and the string resources used while binding; all are injected
     * by ButterKnife when the holder is created.
     */
    class UserProfileV2MyChannelItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Channel Title
        @BindView(R.id.tv_userProfileMyChannel_title)
        lateinit var mChannelTitleTv: AppCompatTextView

        // Channel Count
        @BindView(R.id.tv_userProfileMyChannel_count)
        lateinit var mChannelCountTv: AppCompatTextView

        // mBtnChannelFollowing
        @BindView(R.id.btn_userProfileMyChannel_following)
        lateinit var mBtnChannelFollowing: AppCompatButton

        // mIvChannelImage
        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
        lateinit var mIvChannelImage: AppCompatImageView

        // mIvChannelImageBlur
        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
        lateinit var mIvChannelImageBlur: AppCompatImageView

        // mShimmerLayout
        @BindView(R.id.shimmerFrameLayout_userProfileMyChannel)
        lateinit var mShimmerLayout: ShimmerFrameLayout

        @JvmField
        @BindColor(R.color.black)
        var mBlackColor: Int = 0

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor: Int = 0

        @JvmField
        @BindColor(R.color.shimmer_default_background_color)
        var mShimmerBackgroundColor: Int = 0

        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable

        // "Coming Soon" label
        @BindString(R.string.feed_constants_comingsoon_button)
        lateinit var mComingSoonLabel: String

        // "Follow" label
        @BindString(R.string.follow_button_text)
        lateinit var mFollowLabel: String

        // "Following" label
        @BindString(R.string.following_button_text)
        lateinit var mFollowingLabel: String

        // "Followers" label
        @BindString(R.string.profile_screen_followers)
        lateinit var mFollowersLabel: String

        // "Two String" binder (like - "11 Followers")
        @BindString(R.string.two_string_binder)
        lateinit var mTwoStringBinder: String

        /**
         * Binding must happen in init, before bindChannel reads the lateinit fields, which would
         * otherwise throw UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * The two view types only need to differ from each other; the heights are the values passed to
     * applyItemHeight for big and small cards.
     */
    companion object {
        private const val VIEW_TYPE_PROGRESS = 1
        private const val VIEW_TYPE_CHANNEL = 2
        private const val BIG_ITEM_HEIGHT: Int = 94
        private const val SMALL_ITEM_HEIGHT: Int = 45
    }
}
