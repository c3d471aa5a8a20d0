/*
 * Shows a paged list of suggested channels in a RecyclerView. Each row is a header, a channel item
 * with a follow button, or a load-more progress row. The row type is chosen from the channel's
 * type string. The host supplies data through addChannels, removeProgressItem and updateChannel,
 * and gets events through OnItemClickListener. A scroll listener asks for the next page through
 * OnLoadMoreListener, then sets a loading flag that blocks further requests until the host calls
 * resetLoading. Follow and unfollow taps call the listener's requestFollow Single and write the
 * result back into the shared channels list.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import kotlin.jvm.JvmField

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SuggestedChannelListAdapter(mContext: Context, recyclerView: RecyclerView, channelsCollection: MutableList<Channel>?, mShowFollowingButton: Boolean, screenType: String?
                                  , mUser: User? ,  mOrganization: Organization?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for image loading, tinting, connectivity checks and dialogs, so it must stay valid for
     * as long as rows can be bound.
     */
    private val context = mContext
    /**
     * When false, updateFollowButton hides the follow button on every item row, so follow taps
     * cannot happen.
     */
    private val showFollowingButton: Boolean
    /**
     * Supplies the organization id used for button tint and the unfollow dialog. When null, the
     * tint falls back to organization 0 and the unfollow confirmation is never shown.
     */
    private val user: User?
    private val organization: Organization?

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Notified once each time the scroll position comes within loadMoreThreshold rows of the end
     * while loading is false.
     */
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Number of rows from the end that triggers a page request. For example, with 20 items, a last
     * visible position of 18 triggers a request (20 <= 18 + 2) but 17 does not.
     */
    private val loadMoreThreshold = 2

    /**
     * These values are overwritten on every scroll callback and are only read inside it.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Set to true right after onLoadMore fires and cleared only by resetLoading. Without that
     * reset, no further pages are requested.
     */
    private var loading: Boolean = false

    /**
     * Stays null unless the RecyclerView's layout manager is a LinearLayoutManager. In that case
     * the scroll listener never triggers load-more.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Passed back to the listener with every onChannelSelected call so the host can tell which
     * screen the tap came from.
     */
    private var screenType: String? = null

    private val recyclerView: RecyclerView
    /**
     * The same list object passed to the constructor, not a copy. Every add, remove and replace
     * here changes the caller's list, and it may contain placeholder header and progress entries
     * as well as real channels.
     */
    @JvmField val channels: MutableList<Channel>?

    interface OnItemClickListener {
        // Called after a follow or unfollow succeeds, with the holder's adapter position at that
        // moment.
        fun onItemClick(channel: Channel?, adapterPosition: Int)

        // Returns the network call that changes the follow state. The adapter subscribes to it on
        // the io scheduler and observes on the main thread. A null return means no request is made
        // and nothing in the row changes.
        fun requestFollow(channel: Channel?, isFollowingRequest: Boolean): Single<ResponseResult>?

        fun onUnfollowRestricted(message: String?)

        // Called after a successful change and also after a failed one, once the channel's
        // following flag has been set back.
        fun onFollowUpdated(channel: Channel?)

        // Fired when the whole row is tapped, not the follow button.
        fun onChannelSelected(channel: Channel?, screenType: String?)

        // Fired instead of a follow request when the device reports no connection.
        fun onNoInternet()
    }

    /**
     * Passing null turns off all callbacks, including requestFollow, so follow taps do nothing.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The scroll listener is attached here, so it is active from construction. It only reads
     * layoutManager, which is already set by this point.
     */
    init {
        this.showFollowingButton = mShowFollowingButton
        this.user = mUser
        this.organization = mOrganization
        if (recyclerView.layoutManager is LinearLayoutManager) {
            this.layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }

        // When screenType is null the field keeps its null default, so the end result is the same
        // either way.
        if (isNotNull(screenType)) {
            this.screenType = screenType
        }
        this.recyclerView = recyclerView
        addScrollListener()
        this.channels = channelsCollection
    }

    /**
     * The listener can be set or replaced after construction because the scroll callback reads
     * this field on every call.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Null entries are skipped. If the adapter was built with a null list, nothing is stored, but
     * notifyDataSetChanged still runs.
     */
    fun addChannels(channelsCollection: List<Channel?>?) {
        if (channelsCollection != null) {
            channelsCollection.forEach{channel ->
                if(channel==null) return@forEach
                channels?.add(channel) ?:return@forEach
            }
            // A full refresh is used rather than an insert range, so every visible row is rebound.
            notifyDataSetChanged()
        }
    }

    fun getChannels(): List<Channel>? {
        return channels
    }

    /**
     * Removes the first entry equal to channel, but notifies the position the caller gives. The
     * caller must pass the index that entry actually had.
     */
    fun removeChannel(channel: Channel?, position: Int) {
        if (isNotNull(channels) && isNotNull(channel) && -1 < position) {
            channels?.remove(channel)
            notifyItemRemoved(position)
        }

    }

    // Drops the trailing load-more placeholder, if there is one
    fun removeProgressItem() {
        // Only the last entry is checked, so a progress row elsewhere in the list is left in
        // place.
        if (isNotNull(channels) && channels.isNotEmpty()) {
            val cardPosition = channels?.size
            if (channels?.get(cardPosition?.minus(1)!!)?.type.equals("progress", true)) {
                channels?.removeAt(cardPosition!!.minus(1))
                // After removeAt, size equals the removed index. For example, with 10 entries,
                // index 9 is removed and size becomes 9, which is the position notified.
                notifyItemRemoved(channels!!.size)
            }
        }
    }


    /**
     * Also removes any header or progress placeholders, since they live in the same list.
     */
    fun clearChannels() {
        channels?.clear()
        notifyDataSetChanged()
    }

    /**
     * Matches by id, not by equality, and replaces only the first match. The channel is passed as
     * the change payload. Does nothing if no entry has that id.
     */
    fun updateChannel(channel: Channel?) {
        if (isNotNull(channel) && isNotNull(channels) && channels != null) {
            for ((index, channelObject) in (channels).withIndex()) {
                if (channelObject.id == channel!!.id) {
                    channels.set(index, channel)
                    notifyItemChanged(index, channel)
                    break
                }
            }
        }
    }


    /**
     * Counts placeholder rows too, since they are entries in the same list.
     */
    override fun getItemCount(): Int {
        return channels?.size ?: 0
    }

    /**
     * The comparison ignores case. A null or unknown type maps to VIEW_TYPE_ITEM, so any entry not
     * marked as progress or header is bound as a channel.
     */
    override fun getItemViewType(position: Int): Int {
        return if (channels?.get(position)?.type.equals("progress", true)) {
            VIEW_TYPE_PROGRESS
        } else if (channels?.get(position)?.type.equals("suggested_channel_header", true)) {
            VIEW_TYPE_HEADER
        } else
            VIEW_TYPE_ITEM
    }

    /**
     * Each holder is cast to the class that onCreateViewHolder made for the same view type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                bindHeader(viewHolder as HeaderViewHolder)
            }
            VIEW_TYPE_ITEM -> {
                bindChannelItem(viewHolder as SuggestedChannelListViewHolder, position)
            }
            VIEW_TYPE_PROGRESS -> {
                // A new ConfigureProgressViewHolder is built on every bind, just to tint the
                // spinner.
                ConfigureProgressViewHolder(context, user).tintProgress(viewHolder as ProgressViewHolder)
            }
        }
    }

    /**
     * getItemViewType only ever returns the three constants below, so one of these branches always
     * assigns viewHolder before the !! check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val viewHeader = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false)
                viewHolder = HeaderViewHolder(viewHeader)
            }
            VIEW_TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.suggested_channel_item, parent, false)
                viewHolder = SuggestedChannelListViewHolder(view)
            }

            VIEW_TYPE_PROGRESS -> {
                val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(view)
            }
        }
        return viewHolder!!
    }

    fun bindHeader(headerViewHolder: HeaderViewHolder?) {

        // The header text is the bound string resource, so every header row shows the same text
        // regardless of the entry behind it.
        headerViewHolder?.mSeeMoreListHeader?.text = headerViewHolder?.mSuggestedChannelHeader
    }

    /**
     * Reads the channel at holder.adapterPosition instead of the position argument. The click
     * listeners then capture that channel object.
     */
    fun bindChannelItem(holder: SuggestedChannelListViewHolder?, position: Int) {
        var channel: Channel? = null
        if(channels!=null && holder!=null){
            channel = channels[holder.adapterPosition]
        }

        if (channel != null) {
            val mImageUrl = ImageUtil.getChannelProfileImageUrl(channel)
            ImageUtil.getInstance().loadImage(context, mImageUrl, holder?.mSuggestedChannelsImageView, false, user)
            holder?.mSuggestedChannelsName?.text = channel!!.label
            holder?.mSuggestedChannelsDescription?.text = channel.description
            // Row taps go only to onChannelSelected, and the follow button below has its own
            // handler.
            holder?.mSuggestedChannelList?.setOnClickListener {
                onItemClickListener?.onChannelSelected(channel, screenType)
            }
            // A count of zero or less hides the label. Otherwise the formatted number is followed
            // by a space and the localized followers word.
            if (channel.followersCount > 0) {
                holder?.mFollowersCount?.text = channel.followersCount.formatNumber() + " " + holder?.mFollowersStr
                holder?.mFollowersCount?.visibility = View.VISIBLE
            } else
                holder?.mFollowersCount?.visibility = View.GONE

            updateFollowButton(holder, channel)

            // Follow tap order: connectivity check, then the allowFollow guard, then the current
            // row is refreshed. Only after that does an already-followed channel get a
            // confirmation dialog, while an unfollowed one is requested directly.
            holder?.mFollowChannelButton?.setOnClickListener(View.OnClickListener {
                if (!SystemUtil.hasInternetConnection(context)) {
                    onItemClickListener?.onNoInternet()
                    return@OnClickListener
                }
                if (!channel.allowFollow) {
                    return@OnClickListener
                }

                // adapterPosition is -1 when the holder is no longer bound to a position. In that
                // case the list write and notify are skipped.
                if (-1 < holder!!.adapterPosition) {
                    channels?.set(holder.adapterPosition, channel)
                    notifyItemChanged(holder.adapterPosition, channel)
                }

                if (channel.following) {
                    showUnfollowDialog(channel, holder)
                } else {
                    requestFollowChange(channel, holder)
                }
            })
        }

    }



     /**
      * Three button states. When follow is not allowed, it shows coming-soon text, gray, disabled,
      * with the following background. When following, it shows following text, black, with the
      * following background. Otherwise it shows follow text, white, with the follow background
      * tinted to the organization's primary color.
      */
     private fun updateFollowButton(holder: SuggestedChannelListViewHolder?, channel: Channel?) {
         if (holder != null && channel != null) {
             if (showFollowingButton) {
                 holder.mFollowChannelButton.visibility = View.VISIBLE
                 holder.mFollowChannelButton.background= if (!channel.following &&channel.allowFollow) DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, Color.parseColor(
                         PresentationUtility.getOrgPrimaryColorString(
                             context,user?.organizationId?:0))) else holder.mDrawableFollowing
                 holder.mFollowChannelButton.text = if (!channel.allowFollow)  holder.mComingSoonStr else if (channel.following) holder.mFeedConstantsFollowingButton else holder.mFeedConstantsFollowButton
                 holder.mFollowChannelButton.setTextColor(if (!channel.allowFollow)  holder.mColorGray else if (channel.following) holder.mColorBlack else holder.mColorWhite)
                 holder.mFollowChannelButton.isEnabled = channel.allowFollow
             } else {
                 holder.mFollowChannelButton.visibility = View.GONE
             }
         }
     }

    /**
     * The request flips the current state: a followed channel gets an unfollow request and an
     * unfollowed one gets a follow request.
     */
    private fun requestFollowChange(channel: Channel?, holder: SuggestedChannelListViewHolder?) {
        if (channel == null || holder == null) {
            return
        }

        val isFollowingRequest = !channel.following

        onItemClickListener?.requestFollow(channel, isFollowingRequest)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                override fun onSuccess(responseResult: ResponseResult?) {

                    // Two status texts are compared without case. On a match, the change is
                    // reported as restricted and the channel, list and row are left as they were.
                    if (isNotNull(responseResult) &&
                        ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult!!.status, true)
                                || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult.status, true))
                    ) {
                        onItemClickListener?.onUnfollowRestricted(responseResult.status)
                        return
                    }

                    // The local state changes only after the server responds. Until then the row
                    // keeps showing the old state.
                    channel.following = isFollowingRequest
                    if (-1 < holder.adapterPosition) {
                        channels?.set(holder.adapterPosition, channel)
                        notifyItemChanged(holder.adapterPosition, channel)
                    }

                    onItemClickListener?.onFollowUpdated(channel)
                    // Sent right after onFollowUpdated. The position may be -1 if the row was
                    // unbound in the meantime.
                    onItemClickListener?.onItemClick(channel, holder.adapterPosition)

                    // The result dialog is chosen from the updated following flag, so it shows the
                    // followed or unfollowed message to match.
                    showFollowResultDialog(holder, channel)
                    CleverTapUtil.trackChannelFollowedUnFollowed(channel, user, organization, isFollowingRequest)
                }

                override fun onError(e: Throwable) {
                    // The flag was not changed before the request, so this writes back the state
                    // it had when the request started. The row is then refreshed and the host
                    // notified.
                    channel.following = !isFollowingRequest
                    if (-1 < holder.adapterPosition) {
                        channels?.set(holder.adapterPosition, channel)
                        notifyItemChanged(holder.adapterPosition, channel)
                    }
                    onItemClickListener?.onFollowUpdated(channel)
                }
            })
    }

    /**
     * Ids are positions, so they shift whenever entries are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()

    }

    /**
     * Load-more is driven purely by scroll events, so a first page that fits on screen without
     * scrolling does not trigger a second page.
     */
    private fun addScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager != null) {
                    totalItemCount = layoutManager!!.itemCount
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    // Ask for the next page once the end of the list is within the threshold
                    if (!loading
                        && totalItemCount <= lastVisiblePosition + loadMoreThreshold
                    ) {
                        onLoadMoreListener?.onLoadMore()
                        loading = true
                    }
                }
            }
        })
    }

    /**
     * The host must call this after each page arrives, or after a failure, or no further page is
     * requested.
     */
    fun resetLoading() {
        loading = false
    }

    /**
     * The confirmation's positive button runs requestFollowChange, which sends the unfollow. The
     * negative button has no handler. Nothing is shown when user is null.
     */
    private fun showUnfollowDialog(channel: Channel?, holder: SuggestedChannelListViewHolder?) {
        if (user != null && holder != null) {
            DialogBuilderUtil.showAlertDialog(
                context
                , holder.mUnFollowDialogTitle
                , holder.mUnFollowDialogMessage
                , holder.mUnFollowDialogPositiveButtonText
                , holder.mUnFollowDialogNegativeButtonText
                , DialogInterface.OnClickListener { dialog, which ->
                    requestFollowChange(
                        channel,
                        holder
                    )
                }, null, true, user.organizationId
            )
        }
    }


    /**
     * The channel name replaces the format placeholder in the chosen message, or an empty string
     * when the label has no text. The result is parsed as HTML, so markup in the resource string
     * is rendered.
     */
    private fun showFollowResultDialog(holder: SuggestedChannelListViewHolder?, channel: Channel?) {
        if (holder != null) {
            val channelName = if (PresentationUtility.hasText(channel?.label)) channel?.label else ""
            val followMessage =
                if (channel!!.following) Html.fromHtml(String.format(holder.mChannelFollowingMessage, channelName)) else Html.fromHtml(
                    String.format(
                        holder.mChannelUnFollowedMessage,
                        channelName
                    )
                )
            DialogBuilderUtil.showSpannedAlertDialog(
                context,
                holder.mChannelSuccessTitle,
                followMessage,
                holder.mOkText,
                null,
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },
                null,
                true,
                0
            )
        }
    }

    /**
     * ButterKnife fills the header text view and string when the holder is built.
     */
    class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        @BindView(R.id.discover_see_more_header)
        lateinit var mSeeMoreListHeader: AppCompatTextView
        @BindString(R.string.suggested_channel_header)
        lateinit var mSuggestedChannelHeader: String

        init {
            ButterKnife.bind(this, v)
        }
    }


    /**
     * All views, colors, strings and drawables are injected by ButterKnife.bind in init. Reading
     * any lateinit field before that throws.
     */
    class SuggestedChannelListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.suggested_channel_image_view)
        lateinit var mSuggestedChannelsImageView: AppCompatImageView
        @BindView(R.id.suggested_channel_name)
        lateinit var mSuggestedChannelsName: AppCompatTextView
        @BindView(R.id.suggested_channel_description)
        lateinit var mSuggestedChannelsDescription: AppCompatTextView
        @BindView(R.id.follow_channel_button)
        lateinit var mFollowChannelButton: AppCompatButton
        @BindView(R.id.suggested_channel_list)
        lateinit var mSuggestedChannelList: RelativeLayout
        @BindView(R.id.followers_count)
        lateinit var mFollowersCount: AppCompatTextView
        @BindColor(R.color.grey)
        @JvmField
        var mColorGray: Int = 0
        @BindColor(R.color.black)
        @JvmField
        var mColorBlack: Int = 0
        @BindColor(R.color.white)
        @JvmField
        var mColorWhite: Int = 0

        @BindString(R.string.following_button_text)
        lateinit var mFeedConstantsFollowingButton: String
        @BindString(R.string.follow_button_text)
        lateinit var mFeedConstantsFollowButton: String
        @BindString(R.string.profile_screen_followers)
        lateinit var mFollowersStr: String
        @BindString(R.string.feed_constants_comingsoon_button)
        lateinit var mComingSoonStr: String
        @BindString(R.string.channel_success_title)
        lateinit var mChannelSuccessTitle: String
        @BindString(R.string.channel_following_success_message)
        lateinit var mChannelFollowingMessage: String
        @BindString(R.string.channel_unfollowed_success_message)
        lateinit var mChannelUnFollowedMessage: String
        @BindString(R.string.ok)
        lateinit var mOkText: String

        @BindString(R.string.unfollow_channel_text)
        lateinit var mUnFollowDialogTitle: String
        @BindString(R.string.channel_unfollow_message)
        lateinit var mUnFollowDialogMessage: String
        @BindString(R.string.unfollow)
        lateinit var mUnFollowDialogPositiveButtonText: String
        @BindString(R.string.cancel)
        lateinit var mUnFollowDialogNegativeButtonText: String
        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mDrawableFollow: Drawable
        @BindDrawable(R.drawable.button_following_background)
        lateinit var mDrawableFollowing: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }


    /**
     * Shared between getItemViewType, onCreateViewHolder and onBindViewHolder, so all three must
     * change together.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_ITEM = 2
        const val VIEW_TYPE_PROGRESS = 3
    }
}
