/*
 * Shows a list of users with avatars, names and follow buttons for live-stream screens, choosing
 * one of three row layouts from the screen type given at construction, plus a progress row for any
 * item whose type is "progress". Callers change the list through addUsers, replaceUsers,
 * updateUser, removeUser and the clear methods, which notify the RecyclerView; the bind methods
 * read entries by position from that same mutable list. A scroll listener attached in init calls
 * the OnLoadMoreListener once the last visible row is within two rows of the end, then stays quiet
 * until resetLoading is called. Follow buttons flip the user's follow flag at once, send the
 * change through the listener off the main thread, and flip it back if the call fails.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * mScreenType fixes the row layout for every non-progress item, and loggedInUser may be null, in
 * which case organization colors use id 0 and follow requests send uid 0.
 */
class PublishVideoStreamingWatchingUsersAdapter constructor(private val mContext: Context, private val mScreenType: String
, private val recyclerView: RecyclerView, private val loggedInUser: User?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once in init, so the RecyclerView must already have a LinearLayoutManager when the
     * adapter is built; otherwise this is null and load-more never fires.
     */
    private val layoutManager: LinearLayoutManager?

    private var adapterListener: PublishVideoStreamingWatchingUsersAdapterListener? = null

    private var loadMoreListener: OnLoadMoreListener? = null

    /**
     * Written only by the scroll listener, from the layout manager on each scroll event.
     */
    private var lastVisibleItem: Int = 0

    private var totalItemCount: Int = 0

    /**
     * Set to true as soon as onLoadMore is requested and cleared only by resetLoading, so each
     * page triggers a single load request.
     */
    private var isLoading: Boolean = false

    /**
     * With a threshold of 2 and 20 items, loading starts when the last visible position reaches
     * 18, because 20 <= 18 + 2.
     */
    private val prefetchThreshold = 2

    /**
     * Entries are read by adapter position, so list order is display order; addUsers replaces this
     * reference with the deduplicated list.
     */
    private var items: MutableList<User>? = ArrayList()

    init {
        // A safe cast, so a grid or custom layout manager that is not a LinearLayoutManager leaves
        // this null instead of throwing.
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        setupScrollListener()
        notifyDataSetChanged()
    }

    /**
     * Implemented by the hosting screen: row taps, follow requests and the no-connection notice
     * are all sent here.
     */
    interface PublishVideoStreamingWatchingUsersAdapterListener {
        fun onUserClicked(user: User?)
        /**
         * isFollowRequest carries the user's new follow flag after the toggle. A null result means
         * no request is sent, so the success and error handlers never run.
         */
        fun followUser(userId: Int, loggedInUserId: Int, screenType: String?, isFollowRequest: Boolean): Single<ResponseResult>?
        fun onNoInternetConnection()
    }

    /**
     * Holder for the TYPE_USER_V1 row, which shows handle, first name, follower count and a
     * text-style follow button.
     */
    inner class StreamWatchingUsersViewHolder(itemView: View):
            RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.user_image)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.user_handle)
        lateinit var mUserHandle: AppCompatTextView

        @BindView(R.id.user_first_name)
        lateinit var mUserName: AppCompatTextView

        @BindView(R.id.user_follower_label)
        lateinit var mUserFollowerLabelAndCount: AppCompatTextView

        @BindView(R.id.user_follower_count)
        lateinit var mUserFollowerCount: AppCompatTextView

        @BindView(R.id.user_follow_button)
        lateinit var mUserFollowButton: AppCompatTextView

        @BindString(R.string.following_button_text)
        lateinit var mFollowingButtonText: String

        @BindString(R.string.follow_button_text)
        lateinit var mFollowButtonText: String

        @BindString(R.string.publishvideostream_viewers_info_followers_label)
        lateinit var mPublishVideoStreamFollowers: String


        /**
         * ButterKnife fills the bound views and strings here, so every lateinit field is set
         * before the holder is bound.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for the TYPE_USER_V2 and TYPE_END_OVERVIEW rows; both use the same inflated layout
     * and differ only in how they are bound.
     */
    inner class StreamWatchingUsersViewHolderV2(itemView: View):
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.joined_profile_icon)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.joined_name)
        lateinit var mUserName: AppCompatTextView

        @BindView(R.id.follow_unfollow_button)
        lateinit var mFollowUnfollowButton: AppCompatButton

        @BindView(R.id.joined_users_layout)
        lateinit var mJoinedUsersLayout: ConstraintLayout

        @BindString(R.string.following_button_text)
        lateinit var mFollowingButtonText: String

        @BindString(R.string.follow_button_text)
        lateinit var mFollowButtonText: String

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0

        @BindColor(R.color.black_shade_alpha_00)
        @JvmField
        var mTransparentColor: Int = 0


        init {
            ButterKnife.bind(this, itemView)
        }
    }

    fun setAdapterListener(publishVideoStreamingWatchingUsersAdapterListener: PublishVideoStreamingWatchingUsersAdapterListener?) {
        this.adapterListener = publishVideoStreamingWatchingUsersAdapterListener
    }

    /**
     * Fills a V1 row from the entry at position. Handle and first name are written only when
     * present, so a recycled row keeps its previous text when they are null.
     */
    private fun bindUserV1(uHolder: StreamWatchingUsersViewHolder?, position: Int) {
        if (uHolder == null) {
            return
        }
        val user = items?.get(position) ?: return
        uHolder.mUserFollowerLabelAndCount.text = uHolder.mPublishVideoStreamFollowers
        val url = ImageUtil.getUserAvatarUrl(user)
        ImageUtil.getInstance().loadImage(mContext = mContext, mImageURL = url,
                mImageView = uHolder.mUserImage, mIsLoadWithGlide = true, mLoggedInUser = loggedInUser)
        if(isNotNull(user.handle)){
            uHolder.mUserHandle.text = user.handle
        }
        if(isNotNull(user.firstName)) {
            uHolder.mUserName.text = user.firstName
        }

        val followers = user.followersCount
        // Negative counts are shown as "0": a count of -1 displays "0", while 0 or more is shown
        // as it is.
        if (followers > -1) {
            uHolder.mUserFollowerCount.text = "" + followers
        } else {
            uHolder.mUserFollowerCount.text = "0"
        }
        // Restricted users get no follow button, but the click listener is still attached below to
        // the hidden view.
        if (UserPermissionUtil.isFollowRestricted(user, loggedInUser)) {
            uHolder.mUserFollowButton.visibility = View.GONE
        } else {
            applyFollowStateV1(user, uHolder)
            uHolder.mUserFollowButton.visibility = View.VISIBLE
        }
        // The lambda captures this entry object itself, so the toggle in onFollowClickedV1 changes
        // the user held in items.
        uHolder.mUserFollowButton.setOnClickListener {
            onFollowClickedV1(user, uHolder) }
    }

    /**
     * Styles the V1 button from user.following: followed uses the selected drawable tinted with
     * the organization's primary color and white text; not followed uses an outline stroke and
     * text in that color.
     */
    private fun applyFollowStateV1(user: User, holder: StreamWatchingUsersViewHolder?) {
        if (holder == null) {
            return
        }
        // Only NullPointerException is caught here; other errors from the color parse or the cast
        // below pass through to the caller.
        try {
            if (user.following) {
                holder.mUserFollowButton.text = holder.mFollowingButtonText
                val followsDrawable = ContextCompat.getDrawable(mContext, R.drawable.feed_card_button_selected)
                followsDrawable?.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, loggedInUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
                holder.mUserFollowButton.setBackgroundDrawable(followsDrawable)
                holder.mUserFollowButton.setTextColor(Color.WHITE)
            } else {
                holder.mUserFollowButton.text = holder.mFollowButtonText
                holder.mUserFollowButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.feed_card_button_unselected))
                // This requires the unselected drawable to be a GradientDrawable, since setStroke
                // exists only on that type.
                val drawable = holder.mUserFollowButton.background as GradientDrawable
                // Draws a 2-pixel outline in the organization's primary color around the
                // unselected button.
                drawable.setStroke(2, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, loggedInUser?.organizationId ?: 0)))
                holder.mUserFollowButton.setBackgroundDrawable(drawable)
                holder.mUserFollowButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, loggedInUser?.organizationId ?: 0)))
            }
        } catch (npe: NullPointerException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource %s", npe.message)
            }
        }
    }

    /**
     * Styles the V2 button: followed uses the following background with black text; not followed
     * uses the follow background tinted with the organization's primary color and white text.
     */
    private fun applyFollowStateV2(user: User, holder: StreamWatchingUsersViewHolderV2?) {
        if (holder == null) {
            return
        }
        try {
            if (user.following) {
                holder.mFollowUnfollowButton.text = holder.mFollowingButtonText
                val followsDrawable = ContextCompat.getDrawable(mContext, R.drawable.live_stream_following_button_background)
                holder.mFollowUnfollowButton.setBackgroundDrawable(followsDrawable)
                holder.mFollowUnfollowButton.setTextColor(holder.mBlackColor)
            } else {
                holder.mFollowUnfollowButton.text = holder.mFollowButtonText
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.live_stream_follow_button_background)
                drawable?.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, loggedInUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
                holder.mFollowUnfollowButton.setBackgroundDrawable(drawable)
                holder.mFollowUnfollowButton.setTextColor(holder.mWhiteColor)
            }
        } catch (npe: NullPointerException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught when trying to set follow/unfollow image resource %s", npe.message)
            }
        }
    }

    /**
     * Maps each view type to its layout. TYPE_END_OVERVIEW reuses the V2 layout and holder, and
     * only the bind step treats it differently.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_USER_V1 -> {
                val v1 = inflater.inflate(R.layout.publish_video_stream_user_item, parent, false)
                viewHolder = StreamWatchingUsersViewHolder(v1)
            }
            TYPE_USER_V2 -> {
                val v2 = inflater.inflate(R.layout.live_stream_joined_users_layout, parent, false)
                viewHolder = StreamWatchingUsersViewHolderV2(v2)
            }
            TYPE_END_OVERVIEW -> {
                val end = inflater.inflate(R.layout.live_stream_joined_users_layout, parent, false)
                viewHolder = StreamWatchingUsersViewHolderV2(end)
            }
            TYPE_PROGRESS -> {
                val pv = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(pv)
            }
        }

        // Any view type other than the four constants leaves viewHolder null, so the !! throws.
        return viewHolder!!
    }

    fun setOnLoadMoreListener(onItemClickListener: OnLoadMoreListener?) {
        this.loadMoreListener = onItemClickListener
    }

    /**
     * Dispatches on the holder's own view type, which matches the holder class chosen in
     * onCreateViewHolder, so each cast below fits.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = viewHolder.itemViewType
        when (itemViewType) {
            TYPE_USER_V1 -> {
                val uHolder = viewHolder as StreamWatchingUsersViewHolder
                bindUserV1(uHolder, position)
            }
            TYPE_USER_V2 -> {
                val holderV2 = viewHolder as StreamWatchingUsersViewHolderV2
                bindUserV2(holderV2, position)
            }
            TYPE_END_OVERVIEW -> {
                val endHolderV2 = viewHolder as StreamWatchingUsersViewHolderV2
                bindEndOverviewUser(endHolderV2, position)
            }
            TYPE_PROGRESS -> {
                // Progress rows hold no user data; only the spinner is tinted for the logged-in
                // user.
                ConfigureProgressViewHolder(mContext, loggedInUser).tintProgress(viewHolder as ProgressViewHolder)
            }
        }
    }

    /**
     * End-overview rows show only avatar and name on a transparent background with white text; the
     * follow button is hidden and no click listener is set.
     */
    private fun bindEndOverviewUser(holder: StreamWatchingUsersViewHolderV2?, position: Int) {
        val user = items?.get(position) ?: return
        holder?.mJoinedUsersLayout?.setBackgroundColor(holder.mTransparentColor)
        val url = ImageUtil.getUserAvatarUrl(user)
        ImageUtil.getInstance().loadImage(mContext = mContext, mImageURL = url,
                mImageView = holder?.mUserImage, mIsLoadWithGlide = true, mLoggedInUser = loggedInUser)
        holder?.mUserName?.setTextColor(holder.mWhiteColor)
        // The name is written only when present, so a recycled row with a null name keeps its old
        // text.
        if(user.name!=null && holder!=null) {
            holder.mUserName.text = user.name
        }
        holder?.mFollowUnfollowButton?.visibility = View.GONE
    }

    /**
     * Fills a V2 row and makes the whole row tappable, sending the entry to onUserClicked.
     */
    private fun bindUserV2(holder: StreamWatchingUsersViewHolderV2?, position: Int) {
        if (holder == null) {
            return
        }
        val user = items?.get(position) ?: return
        val url = ImageUtil.getUserAvatarUrl(user)
        ImageUtil.getInstance().loadImage(mContext = mContext, mImageURL = url,
                mImageView = holder.mUserImage, mIsLoadWithGlide = true, mLoggedInUser = loggedInUser)
        var userName = user.name
        // Falls back to first and last name only when name is null and both parts exist: firstName
        // "A" and lastName "B" give "A B"; otherwise the text may be set to null.
        if (isNull(userName) && isNotNull(user.firstName) && isNotNull(user.lastName)) {
            userName = "${user.firstName} ${user.lastName}"
        }
        holder.mUserName.text = userName
        if (UserPermissionUtil.isFollowRestricted(user, loggedInUser)) {
            holder.mFollowUnfollowButton.visibility = View.GONE
        } else {
            applyFollowStateV2(user, holder)
            holder.mFollowUnfollowButton.visibility = View.VISIBLE
        }
        // Like V1, the listener captures the list entry, so the optimistic toggle changes the held
        // user.
        holder.mFollowUnfollowButton.setOnClickListener {
            onFollowClickedV2(user, holder) }
        holder.mJoinedUsersLayout.setOnClickListener {
            adapterListener?.onUserClicked(user)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * A "progress" type on the item (any case) wins over the screen type; otherwise the screen
     * type picks the layout for every row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position)?.type
        if (isNotNull(item) && item.equals("progress",true)) {
            return TYPE_PROGRESS
        }
        return when (mScreenType) {
            "search_screen_type","live_stream_version_two" -> {
                TYPE_USER_V2
        }
            "live_stream_version_one" -> {
                TYPE_USER_V1
        }
            "live_stream_end_overview_screen" -> {
                TYPE_END_OVERVIEW
        }
            else -> {
                position
        }
        }
    }

    /**
     * Runs on every scroll event; itemCount counts all adapter rows, including any progress row.
     */
    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.run {
                    totalItemCount = itemCount
                    lastVisibleItem = findLastVisibleItemPosition()
                    // isLoading is set only after onLoadMore is called; the host must call
                    // resetLoading when the page arrives, or no further page is requested.
                    if (!isLoading && totalItemCount <= lastVisibleItem + prefetchThreshold) {
                        loadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }

    /**
     * Re-arms the scroll listener so the next scroll near the end can request another page.
     */
    fun resetLoading() {
        isLoading = false
    }

    /**
     * Appends the batch, then stores the list returned by DataUtils.removeDuplicates and redraws
     * everything; a null batch changes nothing.
     */
    fun addUsers(usersCollection: List<User>?) {
        if (usersCollection != null) {
            items?.addAll(usersCollection)
            items = DataUtils.removeDuplicates(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends only when no held entry has the same id; a null list or user is ignored.
     */
    fun addUser(user: User?) {
        if (items == null || user == null) {
            return
        }
        if (!containsUser(user)) {
            items?.add(items?.size ?: 0, user)
            notifyItemChanged(items?.size ?: 0)
        }
    }

    /**
     * Synchronized on the adapter, the same lock replaceUsers uses, so these two do not
     * interleave.
     */
    @Synchronized
    fun removeUser(user: User?) {
        if (user == null) {
            return
        }
        // Matching is by id, and removal is done first by equality, then through indexOfUser by
        // id, before the full list is redrawn.
        if (containsUser(user)) {
            items?.remove(user)
            val index = indexOfUser(user)
            if (index != -1) {
                items?.remove(items?.get(index))
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the first entry with the same id. A null user matches nothing, so the index stays
     * -1 and the list is not touched.
     */
    fun updateUser(user: User?, needToUpdateRVItems: Boolean) {
        try {
            items?.let { listOfUsers ->
                val updateIndex = listOfUsers.indexOfFirst { user != null && user.id == it.id }
                if (updateIndex != -1) {
                    listOfUsers[updateIndex] = user!!
                    if (needToUpdateRVItems) {
                        // Passing the user as the payload gives a partial-change hint, but
                        // onBindViewHolder here ignores payloads and binds the full row again.
                        notifyItemChanged(updateIndex, user)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in PublishVideoStreamingWatchingUsersAdapter updateUsers method ==>> %s", e.message)
            }
        }
    }

    /**
     * A null or empty list empties the adapter; otherwise the contents are swapped in order,
     * without dropping duplicates.
     */
    fun replaceUsers(users: List<User>?) {
        synchronized(this) {
            if (isNotNull(users) && isNotEmpty(users)) {
                items?.clear()
                users?.let { items?.addAll(it) }
                notifyDataSetChanged()
            } else {
                items?.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing, not even a notify, when items is null; resetUsers notifies in either case.
     */
    fun clearUsers() {
        items?.run {
            clear()
            notifyDataSetChanged()
        }
    }

    fun resetUsers() {
        items?.clear()
        notifyDataSetChanged()
    }

    /**
     * The held entry with the same id as user (matched like containsUser), or null.
     */
    fun findUser(user: User?): User? {
        if (user == null) return null
        return items?.getOrNull(indexOfUser(user))
    }

    /**
     * Compares by id only, so two User objects with different fields but the same id count as the
     * same user.
     */
    private fun containsUser(user: User): Boolean {
        return indexOfUser(user) != -1
    }

    /**
     * This method will return index of User from the items list, or -1
     */
    private fun indexOfUser(user: User): Int {
        val listOfUsers = items ?: return -1
        for (i in listOfUsers.indices) {
            val itemUser: User? = listOfUsers[i]
            if (itemUser != null && itemUser.id == user.id) {
                return i
            }
        }
        return -1
    }


    /**
     * Optimistic toggle: the flag flips and the button restyles at once, and the button is
     * disabled until the request returns. It is re-enabled on success, or flipped back and
     * re-enabled on error.
     */
    private fun onFollowClickedV1(user: User, viewHolder: StreamWatchingUsersViewHolder?) {
        if (viewHolder == null) {
            return
        }
        // Without a connection the flag is left as it is and only the listener is told.
        if (!SystemUtil.hasInternetConnection(mContext)) {
            adapterListener?.onNoInternetConnection()
        } else {
            user.following = !user.following
            applyFollowStateV1(user, viewHolder)
            viewHolder.mUserFollowButton.isEnabled = false
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the view changes in the callbacks run on the UI thread.
            adapterListener?.followUser(user.id, loggedInUser?.uid ?: 0, "livestream_viewer_screen_type_follow", user.following)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                        override fun onSuccess(responseResult: ResponseResult?) {
                            viewHolder.mUserFollowButton.isEnabled = true
                            CleverTapUtil.trackUserFollowUnFollow(loggedInUser, !(loggedInUser?.following ?: false))
                        }

                        override fun onError(t: Throwable) {
                            // Undoes the earlier flip so the row again shows the state before the
                            // tap.
                            user.following = !user.following
                            applyFollowStateV1(user, viewHolder)
                            viewHolder.mUserFollowButton.isEnabled = true
                        }
                    })
        }
    }

    /**
     * Same optimistic flow as onFollowClickedV1, applied to the V2 button and styling.
     */
    private fun onFollowClickedV2(user: User, viewHolder: StreamWatchingUsersViewHolderV2?) {
        if (viewHolder == null) {
            return
        }
        if (!SystemUtil.hasInternetConnection(mContext)) {
            adapterListener?.onNoInternetConnection()
        } else {
            user.following = !user.following
            applyFollowStateV2(user, viewHolder)
            viewHolder.mFollowUnfollowButton.isEnabled = false
            adapterListener?.followUser(user.id, loggedInUser?.uid ?: 0, "livestream_viewer_screen_type_follow", user.following)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                        override fun onSuccess(responseResult: ResponseResult?) {
                            viewHolder.mFollowUnfollowButton.isEnabled = true
                            CleverTapUtil.trackUserFollowUnFollow(loggedInUser, !(loggedInUser?.following ?: false))
                        }

                        override fun onError(t: Throwable) {
                            user.following = !user.following
                            applyFollowStateV2(user, viewHolder)
                            viewHolder.mFollowUnfollowButton.isEnabled = true
                        }
                    })
        }
    }

    /**
     * Removes the trailing row only when its type is "progress" (any case); with 11 items the
     * removal at index 10 leaves size 10, which is the position notified.
     */
    fun removeProgressItem(){
        if(isNotNull(items) && isNotEmpty(items)){
            val checkItem = items!![items!!.size - 1]
            if(isNotNull(checkItem) && checkItem.type.equals("progress",true)){
                items?.removeAt(items!!.size - 1)
                notifyItemRemoved(items!!.size)
            }
        }
    }

    /**
     * Returns the held entry with the same id only if its userInfoAvailable flag is set; otherwise
     * null, also when the list or user is null.
     */
    fun getAlreadyLoadedUser(user: User?): User? {
        return try {
            val listOfUsers = items ?: return null
            val u = listOfUsers.firstOrNull { user != null && user.id == it.id }
            when(u){
                null -> null
                else -> u.takeIf { it.userInfoAvailable }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in PublishVideoStreamingWatchersAdapters getAlreadyLoadedUser method ==>> %s", e.message)
            }
            null
        }
    }

    /**
     * The id is the position, so a row's id changes whenever entries before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the held list itself, not a copy, so callers see later changes made by the adapter.
     */
    val users: List<User>?
        get() = items

    /**
     * View type ids used by getItemViewType, onCreateViewHolder and onBindViewHolder;
     * TYPE_PROGRESS comes from the item's type and the others from the screen type.
     */
    companion object {
        const val TYPE_USER_V1 = 1
        const val TYPE_USER_V2 = 2
        const val TYPE_END_OVERVIEW = 3
        const val TYPE_PROGRESS = 4
    }
}
