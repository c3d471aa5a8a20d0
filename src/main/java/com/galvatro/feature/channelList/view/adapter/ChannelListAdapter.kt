/*
 * Feeds a RecyclerView with channel rows and an optional trailing progress row, and asks its
 * listener for more data as the user scrolls near the end. The Channel list is shared with
 * callers: the update, add, replace and clear methods change it and then notify the adapter, while
 * onBindViewHolder reads it back through getItemViewType and bindChannelItem. A row either shows
 * shimmer placeholders while its channel is loading, or shows the channel's title, images, follow
 * button, overflow icon and followers. The scroll listener raises a flag after each load request,
 * and resetLoadingMore must be called before another request can fire.
 */
package com.galvatro.feature.channelList.view.adapter

import android.content.Context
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
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.ShimmerFrameLayout
import com.galvatro.view.viewholder.NoViewHolder
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.JvmField

/**
 * The recyclerView passed in must already have a LinearLayoutManager, because init casts it.
 * hideMembersList chooses between a horizontal list of follower avatars and a plain follower
 * count.
 */
class ChannelListAdapter(
    private val context: Context?,
    private var recyclerView: RecyclerView,
    private var channels: MutableList<Channel>?,
    private val organizationColor: Int,
    private val hideMembersList: Boolean,
    private val user: User?,
    private val screenType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var layoutManager: LinearLayoutManager
    private var listener: ChannelListAdapterListener? = null
    /**
     * This field and totalItemCount are refreshed on every scroll event and read only by the
     * load-more check.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Set once onLoadMore has been requested, and cleared only by resetLoadingMore, so each
     * request leads to at most one callback.
     */
    private var loadingMore: Boolean = false

    companion object {
        const val VIEW_TYPE_ITEM = 1

        const val VIEW_TYPE_PROGRESS = 2
    }


    /**
     * ButterKnife fills these fields when the holder is built. The view fields are nullable but
     * are used with non-null assertions, so they must not be read after the bindings are released.
     */
    inner class ChannelListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindDrawable(R.drawable.button_following_background)
        lateinit var mDrawableFollowing: Drawable

        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable


        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mFollowStateDrawable: Drawable

        @BindString(R.string.feed_constants_comingsoon_button)
        lateinit var mComingSoonLabel: String

        @BindString(R.string.follow_button_text)
        lateinit var mFollowLabel: String

        @BindString(R.string.following_button_text)
        lateinit var mFollowingLabel: String

        @BindString(R.string.ok)
        lateinit var mOkText: String

        @BindString(R.string.view_text_followers)
        lateinit var mStringFollowersTitleCount: String

        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor: Int = 0

        @BindColor(R.color.grey)
        @JvmField
        var mGreyColor: Int = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindView(R.id.shimmerFrameLayout_channelListItem)
        @JvmField
        var mShimmerLayout: ShimmerFrameLayout? = null

        @BindView(R.id.materialCardView_channelListItem_channelImageContainer)
        @JvmField
        var mChannelImageContainer: MaterialCardView? = null

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
        @JvmField
        var mIvChannelImage: AppCompatImageView? = null

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
        @JvmField
        var mIvChannelImageBlur: AppCompatImageView? = null

        @BindView(R.id.appCompatTextView_channelListItem_channelTitle)
        @JvmField
        var mTvChanelTitle: AppCompatTextView? = null


        @BindView(R.id.appCompatTextView_channelListItem_channelDescription)
        @JvmField
        var mTvChannelDescription: AppCompatTextView? = null

        @BindView(R.id.appCompatImageView_channelListItem_more)
        @JvmField
        var mIvMoreItem: AppCompatImageView? = null

        @BindView(R.id.recyclerView_channelListItem_followerList)
        @JvmField
        var mRvFollowerList: RecyclerView? = null

        @BindView(R.id.appCompatButton_channelListItem_follow)
        @JvmField
        var mBtnFollow: AppCompatButton? = null

        @BindView(R.id.tv_channelListItem_followersLabel)
        @JvmField
        var mTvFollowersLabel: AppCompatTextView? = null

        @BindView(R.id.tv_channelListItem_followersCount)
        @JvmField
        var mTvFollowersCount: AppCompatTextView? = null

        @BindView(R.id.iv_channelListItem_channel_lock_icon)
        @JvmField
        var mIvChannelListItemChannelLockIcon: AppCompatImageView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    init {
        // Throws ClassCastException if the RecyclerView has no layout manager yet or uses another
        // type. One scroll listener is added for each adapter instance.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        attachScrollListener()
    }


    fun removeProgressItem() {
        if (channels != null && channels!!.size > 0) {
            // Only a trailing item marked as a progress item is removed, so calling this twice, or
            // when no progress row was added, changes nothing.
            if (channels!!.getOrNull(channels!!.size - 1)?.type.equals("progress_type", ignoreCase = true)) {
                channels!!.removeAt(channels!!.size - 1)
                // After the removal the new size equals the removed index. For example, 11 items
                // lose index 10, the size becomes 10, and 10 is notified.
                notifyItemRemoved(channels!!.size)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list fall back to VIEW_TYPE_ITEM, because getOrNull yields null
        // there.
        return if ("progress_type".equals(channels?.getOrNull(position)?.type, ignoreCase = true)) VIEW_TYPE_PROGRESS else VIEW_TYPE_ITEM
    }

    interface ChannelListAdapterListener {
        fun onChannelClick(channelItem: Channel?)
        fun onFollowClick(channelItem: Channel?)
        fun onLoadMore()
        fun onClickOverflowMenu(channelItem: Channel?)
    }

    fun clearIfNotEmpty() {
        if (channels.isNotNullOrEmpty()) {
            channels?.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows carry no data, so only channel rows are bound.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) bindChannelItem(holder as ChannelListAdapterViewHolder, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        // getItemViewType returns only 1 or 2, so the fallback branch covers any other type with
        // an empty holder.
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val viewItem = inflater.inflate(R.layout.layout_my_channel_list_v2_item, viewGroup, false)
                viewHolder = ChannelListAdapterViewHolder(viewItem)
            }
            VIEW_TYPE_PROGRESS -> {
                val v2 = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = ProgressViewHolder(v2)
            }
            else -> {
                val view = inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
                viewHolder = NoViewHolder(view)
            }
        }
        return viewHolder
    }

    fun addProgressItem() {
        if (channels != null) {
            // The progress row is a blank Channel marked only by its type string.
            // removeProgressItem expects it to be the last item.
            val progressItem = Channel()
            progressItem.type = "progress_type"
            channels!!.add(progressItem)
            notifyItemInserted(channels!!.size - 1)
        }
    }

    fun clearItems() {
        // Unlike clearChannels, this does not notify the adapter, so the RecyclerView keeps
        // showing old rows until some later notify call.
        channels?.clear()
    }

    fun getChannels(): MutableList<Channel>? {
        // Returns the adapter's own list, so changes made through it bypass the adapter's
        // notifications.
        return channels
    }

    private fun bindChannelItem(holder: ChannelListAdapterViewHolder, position: Int) {
        val channel = channels?.getOrNull(position)
        if (channel != null) {
            // Holders are recycled, so every listener from an earlier binding is removed. This
            // keeps a tap on a placeholder row from acting on a stale channel.
            if (channel.isLoading) {
                holder.mIvMoreItem!!.visibility = View.GONE
                holder.mIvChannelListItemChannelLockIcon!!.visibility = View.GONE
                holder.mIvChannelImage!!.setOnClickListener(null)
                holder.mIvChannelImageBlur!!.setOnClickListener(null)
                holder.mTvChannelDescription!!.setOnClickListener(null)
                holder.mTvChanelTitle!!.setOnClickListener(null)
                holder.itemView.setOnClickListener(null)
                holder.mIvMoreItem!!.setOnClickListener(null)
                holder.mBtnFollow!!.setOnClickListener(null)
                showShimmer(holder)
            } else {
                clearBackgrounds(holder)
                bindChannel(holder, channel)
            }
            // All follower views are hidden first, then one mode turns its views back on. This
            // also overrides the follower-list visibility that bindChannel sets.
            holder.mTvFollowersLabel!!.visibility = View.GONE
            holder.mTvFollowersCount!!.visibility = View.GONE
            holder.mRvFollowerList!!.visibility = View.GONE
            if (!hideMembersList) {
                holder.mRvFollowerList!!.visibility = View.VISIBLE
                holder.mTvFollowersLabel!!.visibility = View.GONE
                // The label is hidden here, but bindFollowerList can still show the label and
                // count through bindFollowers when there are no members to list.
                bindFollowerList(holder, channel)
            } else {
                bindFollowers(holder, channel)
            }
        }
    }

    private fun clearBackgrounds(holder: ChannelListAdapterViewHolder) {
        holder.mShimmerLayout!!.stopShimmer()
        holder.mIvChannelImage!!.background = null
        holder.mTvChanelTitle!!.background = null
        holder.mTvChannelDescription!!.background = null
        holder.mBtnFollow!!.background = null
    }

    private fun bindFollowerList(holder: ChannelListAdapterViewHolder, channel: Channel?) {
        var populated = false
        val followers = channel?.followers?.followers
        // A fresh layout manager and member adapter are created on every bind, so no member state
        // carries over between recycled rows.
        val followerLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter: GroupMemberListAdapter? =
            if (context != null && user != null)
                GroupMemberListAdapter(context, followers as MutableList<User>?, channel?.followers?.total ?: 0, organizationColor, false, user, screenType)
            else
                null


        holder.mRvFollowerList!!.layoutManager = followerLayoutManager
        holder.mRvFollowerList!!.adapter = adapter
        // There are three outcomes. An empty list shows the count instead. A non-empty list with
        // an adapter fills the avatar row with the reported total. A null list, or no adapter, is
        // handled below.
        if (followers != null) {
            if (followers.isEmpty()) {
                resetMemberList(adapter)
                bindFollowers(holder, channel)
                populated = true
            } else {
                adapter?.loading = false
                if (adapter != null) {
                    adapter.updateMembers(followers as MutableList<User>, channel?.followers!!.total)
                    populated = true
                }
            }
        }

        if (!populated) {
            // Placeholder members shown while the channel is still loading
            if (channel?.isLoading == true) {
                // Four blank users act as avatar placeholders while loading is set. Their count,
                // 4, is passed as the total.
                val ditems: MutableList<User> = mutableListOf()
                ditems.add(User())
                ditems.add(User())
                ditems.add(User())
                ditems.add(User())
                adapter?.loading = true
                adapter?.updateMembers(ditems, ditems.size)
            } else {
                // Nothing to show and not loading, so the member row is emptied and the follower
                // count is shown.
                resetMemberList(adapter)
                bindFollowers(holder, channel)
            }
        }
    }

    private fun resetMemberList(groupMemberListAdapter: GroupMemberListAdapter?) {

        // Turns off the loading look, drops any members and redraws. A null adapter is skipped.
        groupMemberListAdapter?.let {
            it.loading = false
            it.clearMembers()
            it.notifyDataSetChanged()
        }

    }

    private fun bindChannel(holder: ChannelListAdapterViewHolder, channel: Channel) {
        // The label is parsed as HTML in legacy mode, so markup in it is rendered rather than
        // shown as text. The description is set as plain text.
        holder.mTvChanelTitle!!.text = HtmlCompat.fromHtml(channel.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.mTvChannelDescription!!.text = channel.description
        val imageUrl: String? = ImageUtil.getChannelProfileImageUrl(channel)
        // The same URL feeds the sharp image and the blurred backdrop. The blurred one falls back
        // to the white placeholder drawable.
        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mIvChannelImage, false, user)
        ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageUrl, holder.mIvChannelImageBlur, user, holder.mDrawableCustomPlaceHolder)
        bindFollowButton(channel, holder)
        // Coming-soon takes priority over the following state, so a channel that disallows follows
        // never reads as followed.
        holder.mBtnFollow!!.text = when {
            !channel.allowFollow -> holder.mComingSoonLabel
            channel.following -> holder.mFollowingLabel
            else -> holder.mFollowLabel

        }
        // The button and overflow icon swap places. For example, allowFollow true and following
        // true make the button INVISIBLE, so its space is kept, and show the icon. Not following
        // shows the button and hides the icon.
        if (!channel.allowFollow) {
            holder.mBtnFollow!!.visibility = View.VISIBLE
            holder.mIvMoreItem!!.visibility = View.GONE
        } else if (channel.following) {
            holder.mBtnFollow!!.visibility = View.INVISIBLE
            holder.mIvMoreItem!!.visibility = getFollowVisibility(channel)
        } else {
            holder.mBtnFollow!!.visibility = View.VISIBLE
            holder.mIvMoreItem!!.visibility = View.GONE
        }
        // On a channel that disallows follows, owners and channel managers still get the overflow
        // icon.
        if (!channel.allowFollow && (PresentationUtility.isChannelOwner(channel, user) || PresentationUtility.canManageChannel(context, channel, user))) {
            holder.mIvMoreItem!!.visibility = getFollowVisibility(channel)
        }
        // bindChannelItem resets this visibility right after bindChannel returns, based on
        // hideMembersList.
        holder.mRvFollowerList!!.visibility = if (!channel.allowFollow)
            View.GONE
        else View.VISIBLE

        holder.mIvChannelListItemChannelLockIcon!!.visibility = if (channel.isPrivate) View.VISIBLE else View.GONE

        // Every part of the row except the follow button and overflow icon opens the channel.
        holder.mIvChannelImage!!.setOnClickListener { listener?.onChannelClick(channel) }
        holder.mIvChannelImageBlur!!.setOnClickListener { listener?.onChannelClick(channel) }
        holder.mTvChannelDescription!!.setOnClickListener { listener?.onChannelClick(channel) }
        holder.mTvChanelTitle!!.setOnClickListener { listener?.onChannelClick(channel) }
        holder.itemView.setOnClickListener { listener?.onChannelClick(channel) }
        holder.mIvMoreItem!!.setOnClickListener { listener?.onClickOverflowMenu(channel) }

        holder.mBtnFollow!!.setOnClickListener {
            // For a coming-soon channel the button is visible but taps on it are ignored.
            if (channel.allowFollow) {
                listener?.onFollowClick(channel)
            }
        }
    }

    private fun bindFollowButton(channel: Channel, holder: ChannelListAdapterViewHolder) {

        // Only a followable, unfollowed channel gets the follow background tinted with the
        // organization color. Following and coming-soon share the following drawable.
        holder.mBtnFollow!!.background = when {
            !channel.following &&  channel.allowFollow ->
                DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, organizationColor)
            else -> holder.mDrawableFollowing
        }

        holder.mBtnFollow!!.setTextColor(
            when {
                // Grey marks coming-soon, black marks following, and white marks the follow state
                // on the tinted background.
                !channel.allowFollow -> holder.mGreyColor
                channel.following -> holder.mBlackColor
                else-> holder.mWhiteColor
            }
        )
    }

    private fun getFollowVisibility(channel: Channel?): Int {
        // Any one of three conditions makes the icon VISIBLE: following the channel, owning it, or
        // being able to manage it. Otherwise it is GONE.
        var visibility = if (channel != null && channel.following) View.VISIBLE else View.GONE
        visibility = if (PresentationUtility.isChannelOwner(channel, user))
            View.VISIBLE
        else
            visibility
        visibility = if (PresentationUtility.canManageChannel(context, channel, user))
            View.VISIBLE
        else
            visibility
        return visibility
    }

    fun clearChannels() {
        // Does nothing when there is no list. Otherwise it empties the list and redraws
        // everything.
        if (channels != null) {
            channels!!.clear()
            notifyDataSetChanged()
        }
    }

    fun replaceChannels(channels: MutableList<Channel>?) {
        if (channels != null) {
            // The given list is kept by reference and becomes the shared list. A null argument
            // leaves the current list in place.
            this.channels = channels
            notifyDataSetChanged()
        }
    }

    // Overwrites the first four items with the new ones and drops those that were not replaced
    fun updateChannels(channelsList: List<Channel>?, isFromLoadMore: Boolean) {
        // Without load-more, new items overwrite positions 0 to 3, old items at 1 to 3 that were
        // not overwritten are removed, and items after index 3 are kept. The current list must
        // hold at least four items. For example, old [A,B,C,D,E] with new [X] gives [X,E]. With
        // new [X,Y,Z,W,V] it gives [X,Y,Z,W,E,V]. An empty new list only triggers a redraw.
        if (channelsList != null && channels != null) {
            if (!isFromLoadMore) {
                if (channelsList.isNotEmpty()) {
                    when (channelsList.size) {
                        1 -> {
                            channels!![0] = channelsList[0]
                            val second = channels!![1]
                            val third = channels!![2]
                            val fourth = channels!![3]
                            channels!!.remove(second)
                            channels!!.remove(third)
                            channels!!.remove(fourth)
                        }
                        2 -> {
                            channels!![0] = channelsList[0]
                            channels!![1] = channelsList[1]
                            val third = channels!![2]
                            val fourth = channels!![3]
                            channels!!.remove(third)
                            channels!!.remove(fourth)
                        }
                        3 -> {
                            channels!![0] = channelsList[0]
                            channels!![1] = channelsList[1]
                            channels!![2] = channelsList[2]
                            channels!!.remove(channels!![3])
                        }
                        else -> {
                            channels!![0] = channelsList[0]
                            channels!![1] = channelsList[1]
                            channels!![2] = channelsList[2]
                            channels!![3] = channelsList[3]
                            for (channel in channelsList.subList(4, channelsList.size)) {
                                channels!!.add(channel)
                            }
                        }
                    }
                }
            } else {
                // Load-more results are simply appended after the existing items.
                channels!!.addAll(channelsList)
            }
            notifyDataSetChanged()
        }
    }

    fun addChannels(channelsList: MutableList<Channel>?) {
        // Null or empty input does nothing. When the adapter has no list the items are dropped,
        // but a redraw still happens.
        if (channelsList.isNotNullOrEmpty()) {
            if (channelsList != null)
            {
                channels?.addAll(channelsList)}
            notifyDataSetChanged()
        }
    }

    fun resetLoadingMore() {
        loadingMore = false
    }

    fun addAllChannels(channelsList: List<Channel>?) {
        // Unlike addChannels, an empty list still causes a full redraw.
        if (channelsList != null) {
            channels?.addAll(channelsList)
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: ChannelListAdapterListener) {
        this.listener = listener
    }

    fun updateChannel(channel: Channel?) {
        if (channel != null && channels != null) {
            // Finds the first item with the same id and replaces it in place. Nothing happens when
            // no id matches.
            var position = -1
            for (channel1 in channels!!) {
                if (channel1.id == channel.id) {
                    position = channels!!.indexOf(channel1)
                    // Keeps the follower data already loaded if the incoming copy has none, so the
                    // row does not fall back to placeholders.
                    if (channel.followers == null && channel1.followers != null)
                        channel.followers = channel1.followers
                    break
                }
            }

            if (position > -1) {
                channels!![position] = channel
                notifyItemChanged(position)
            }
        }
    }

    fun updateFollowers(followers: Followers?, channelId: Int) {
        if (channels != null) {
            for (channel in channels!!) {
                if (channelId == channel.id) {
                    // A null result becomes an empty Followers object. bindFollowerList then shows
                    // the count rather than loading placeholders.
                    if (followers.isNotNull())
                        channel.followers = followers
                    else {
                        val followers1 = Followers()
                        followers1.followers = arrayListOf()
                        channel.followers = followers1
                    }
                    notifyItemChanged(channels!!.indexOf(channel))
                    break
                }
            }
        }
    }

    fun updateFollowState(channelID: Int, following: Boolean) {
        if (channels != null) {
            for (items in channels!!) {
                if (items.id == channelID) {
                    items.following = following
                    // The follower list and the count are both adjusted for the current user. The
                    // count has no lower limit.
                    items.followers = DataUtils.updateFollowerList(items.followers, following, user)
                    var followerCount = items.followersCount
                    // For example, a count of 5 becomes 6 on follow and 4 on unfollow.
                    followerCount = when {
                        following -> followerCount + 1
                        else -> followerCount - 1
                    }
                    items.followersCount = followerCount
                    items.followersCount = followerCount
                    notifyItemChanged(channels!!.indexOf(items))
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return channels?.size ?: 0
    }

    private fun bindFollowers(holder: ChannelListAdapterViewHolder, channel: Channel?) {
        val followerCount = channel?.followersCount ?: 0
        // The label's first shown text is cached in its tag. After it is cut to the singular form,
        // a later count above 1 restores the full text instead of reusing the shortened one.
        if (followerCount > 0) {
            // For a count of exactly 1, every "s" is removed from the label's original text.
            val labelText = (holder.mTvFollowersLabel!!.tag as? String)
                ?: holder.mTvFollowersLabel!!.text.toString().also { holder.mTvFollowersLabel!!.tag = it }
            holder.mTvFollowersLabel!!.text = if (followerCount == 1) labelText.replace("s", "") else labelText
            holder.mTvFollowersCount!!.visibility = View.VISIBLE
            // The count comes from followersCount, not from the size of the follower list.
            holder.mTvFollowersCount!!.text = channel?.followersCount?.formatNumber()
            holder.mTvFollowersCount!!.visibility = View.VISIBLE
            holder.mTvFollowersLabel!!.visibility = View.VISIBLE
        } else {
            holder.mTvFollowersLabel!!.visibility = View.GONE
            holder.mTvFollowersCount!!.visibility = View.GONE
        }
    }

    private fun showShimmer(holder: ChannelListAdapterViewHolder) {
        // Texts and the image are cleared, and the views get a flat shimmer color.
        // clearBackgrounds undoes these backgrounds when real data is bound.
        holder.mTvChanelTitle!!.text = ""
        holder.mTvChannelDescription!!.text = ""
        holder.mIvChannelImage!!.setImageResource(0)
        holder.mIvChannelImage!!.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mTvChanelTitle!!.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mTvChannelDescription!!.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mBtnFollow!!.text = ""
        holder.mBtnFollow!!.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mShimmerLayout!!.startShimmer()
    }

    private fun attachScrollListener() {
        // The request fires once the last visible position is within two of the item count. For
        // example, with 20 items, a last visible position of 18 gives 20 <= 20 and triggers
        // onLoadMore.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager != null) {
                    totalItemCount = layoutManager.itemCount
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    // Because the flag blocks further calls until resetLoadingMore runs, continued
                    // scrolling does not repeat the request.
                    if (!loadingMore && (totalItemCount <= lastVisiblePosition + 2)) {
                        listener?.onLoadMore()
                        loadingMore = true
                    }
                }
            }
        })
    }
}
