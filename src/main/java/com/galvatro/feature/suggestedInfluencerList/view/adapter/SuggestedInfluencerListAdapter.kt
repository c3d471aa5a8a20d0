/*
 * Backs a RecyclerView of users with three kinds of rows, chosen by each User's type string: a
 * "progress" placeholder, a header and ordinary user rows that carry a follow button and a
 * selection checkbox. The adapter edits the caller's mutable list in place. A scroll listener
 * installed in init asks the OnLoadMoreListener for another page near the end, then blocks further
 * requests until clearLoading is called, while addProgressItem, addInfluencers and
 * removeProgressItem manage the tail of the list around each page. Follow and unfollow taps change
 * the row at once, run the listener's Single on the io scheduler and then, on the main thread,
 * keep the change and post a UserUpdateEvent on success or roll it back on error. Selection mode
 * swaps the follow button for a checkbox and collects checked users in selectedUsers.
 */
package com.galvatro.feature.suggestedInfluencerList.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import de.greenrobot.event.EventBus
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.Single
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Keeps a reference to influencerCollection rather than a copy, so every add, remove and set below
 * also changes the caller's list. When that list is null, every list operation is skipped and
 * getItemCount returns 0.
 */
class SuggestedInfluencerListAdapter(mContext: Context, recyclerView: RecyclerView, influencerCollection: MutableList<User>?, user: User?, screenType : String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val influencers : MutableList<User>?
    var animationUtil: ReboundAnimationUtil = ReboundAnimationUtil()
    private val context: Context
    /**
     * Computed once from the user's organizationId, or from 0 when user is null, and used to tint
     * the checkbox drawables.
     */
    private val orgPrimaryColor: Int
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Read once in init with a safe cast, so it stays null if the RecyclerView has no
     * LinearLayoutManager at construction time, and in that case the scroll listener never
     * requests more items.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set to true right after each onLoadMore request. Only clearLoading sets it back, so no
     * further page is requested until that call.
     */
    private var loading: Boolean = false
    /**
     * Compared case-insensitively with fixed keys in bindInfluencer. It is fixed for the adapter's
     * life, so every user row takes the same screen branches.
     */
    private var screenType: String? = "";
    private val visibleThreshold = 2
    private var lastVisiblePosition: Int = 0
    /**
     * Despite the name, this only records the layout manager's item count from the most recent
     * scroll event.
     */
    private var itemCount: Int = 0
    private val recyclerView: RecyclerView
    private val currentUser: User?
    var selectedUsers: MutableList<User>? = null
        private set
    private var selectionMode = false
    private var itemClickListener: OnItemClickListener? = null

    init {
        this.context = mContext
        this.recyclerView = recyclerView
        this.influencers = influencerCollection
        this.currentUser = user
        // Must come before addScrollListener, whose callback reads this field.
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        orgPrimaryColor = PresentationUtility.getOrgPrimaryColorForTV(mContext, user?.organizationId ?: 0)
        // Called after recyclerView and layoutManager are assigned, because the listener uses
        // both.
        addScrollListener()
        this.screenType = screenType;
    }

    /**
     * notifyDataSetChanged rebinds every row, so visible rows switch from the follow button to the
     * checkbox.
     */
    fun enableSelectionMode() {
        this.selectionMode = true
        notifyDataSetChanged()
    }

    /**
     * Leaves selectedUsers as it is, so checked users are still marked if selection mode is
     * enabled again.
     */
    fun disableSelectionMode() {
        this.selectionMode = false
        notifyDataSetChanged()
    }

    /**
     * remove() matches by User equality. Afterwards the selection is reset to null and the whole
     * list is redrawn. Any exception is swallowed, and it is logged only when enableFlag.
     */
    fun removeSelectedUsers(selectedUserList: List<User>) {
        try {
            for (user in selectedUserList) {
                influencers?.remove(user)
            }
            clearSelectedUsers()
            notifyDataSetChanged()
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeItemFromList ==>> %s", t.message)
            }
        }
    }

    private fun clearSelectedUsers() {
        selectedUsers = null
    }

    private fun addScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (layoutManager != null) {
                    // Worked example: with 20 items and the last visible position at 18, 20 <= 18
                    // + 2 holds and a page is requested. At position 17, 20 <= 19 fails and
                    // nothing happens.
                    itemCount = layoutManager!!.itemCount
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()

                    // Request the next page once the end of the list comes within the threshold
                    if (!loading && itemCount <= lastVisiblePosition + visibleThreshold) {
                        loadMoreListener?.onLoadMore()
                        // Set even when no listener is registered, so a listener added later is
                        // not called until clearLoading runs.
                        loading = true
                    }
                }
            }
        })
    }

    fun setItemClickListener(mItemClickListener: OnItemClickListener?) {
        this.itemClickListener = mItemClickListener
    }

    fun setLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = onLoadMoreListener
    }

    /**
     * A following user gets the "following" drawable and the primary text colour. Any other user
     * gets the follow background tinted with the colour passed in and the follow label.
     */
    private fun updateFollowButton(holder: SuggestedInfluencerListViewHolder?, isFollowing: Boolean, mColorOrgPrimary: Int) {
        if (holder != null) {
            holder.mFollowInfluencerButton.setBackground(if (isFollowing) holder.mFollowingDrawable else DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, mColorOrgPrimary))
            holder.mFollowInfluencerButton.setText(if (isFollowing) holder.mFollowingLabel else holder.mFollowLabel)
            holder.mFollowInfluencerButton.setTextColor(if (isFollowing) holder.mPrimaryTextColor else -0x1)
        }
    }

    /**
     * Does nothing unless both the holder and currentUser are present. The message formats
     * influencer.name into the confirmation string and parses the result as HTML. The positive
     * button sends the unfollow request, and the negative button restores the follow state.
     */
    private fun showUnfollowConfirmation(influencer: User, holder: SuggestedInfluencerListViewHolder?, position: Int) {
        if (holder != null && currentUser != null) {
            DialogBuilderUtil.showSpannedAlertDialog(context, "",
                    Html.fromHtml(String.format(holder.mStringUnfollowUserConfirmation, influencer.name)),
                    holder.mStringUnfollowLabel, holder.mStringCancel,
                    DialogInterface.OnClickListener { _, _ ->
                        itemClickListener?.unfollowUser(influencer)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleSubscriber<ResponseResult>() {
                            // Confirms the unfollow by setting following to false and lowering
                            // followersCount by one.
                            override fun onSuccess(value: ResponseResult?) {
                                influencer.following = false
                                --influencer.followersCount

                                // position is the index captured when the row was bound, not an
                                // index looked up in the list now.
                                if (position >= 0) {
                                    influencers?.set(position, influencer)
                                    notifyItemChanged(position, influencer)
                                }

                                influencer.let { CleverTapUtil.trackUserFollowUnFollow(it, false) }

                                // Post event
                                postUserUpdateEvent(influencer)
                            }

                            // Restores following to true so the row shows the user as followed
                            // again after a failed request.
                            override fun onError(throwable: Throwable) {
                                influencer.following = true
                                if (position >= 0) {
                                    influencers?.set(position, influencer)
                                    notifyItemChanged(position, influencer)
                                }
                            }
                        })
                    }, DialogInterface.OnClickListener { dialog, _ ->
                influencer.following = true
                if (position >= 0) {
                    influencers?.set(position, influencer)
                    notifyItemChanged(position, influencer)
                }
                dialog.dismiss()
            }, true, currentUser.organizationId)

        }
    }

    /**
     * Announces the changed user on the default EventBus so other subscribers can update their
     * copies.
     */
    private fun postUserUpdateEvent(user: User) {
        val event = UserUpdateEvent()
        event.user = user
        EventBus.getDefault().post(event)
    }

    /**
     * Appends a placeholder User whose type is "progress", which getItemViewType maps to the
     * progress row.
     */
    fun addProgressItem() {
        if (influencers != null) {
            val progressItem = User()
            progressItem.type = "progress"
            influencers.add(progressItem)
            // The insert is notified later on the RecyclerView's message queue, so it does not run
            // inside a scroll or layout pass. size - 1 is read when the runnable runs, not when
            // the item was added.
            recyclerView.post { notifyItemInserted(influencers.size - 1) }
        }
    }

    /**
     * Unlike clearInfluencers, this one redraws the list as well.
     */
    fun clearItems() {
        if (influencers != null) {
            influencers.clear()
            notifyDataSetChanged()
        }
    }

    fun bindHeader(headerViewHolder: HeaderViewHolder?) {
        if (headerViewHolder != null) {
            headerViewHolder.mSeeMoreListHeader.text = headerViewHolder.mSuggestedInfluencerHeader
        }
    }

    /**
     * Reads the user at holder.adapterPosition, not at the position parameter. The parameter is
     * used only by the unfollow path below.
     */
    fun bindInfluencer(holder: SuggestedInfluencerListViewHolder?, position: Int) {
        if (holder != null) {
            val influencer: User? = influencers?.get(holder.adapterPosition)
            if (influencer != null) {
                val avatarUrl = ImageUtil.getUserAvatarUrl(influencer)
                ImageUtil.getInstance().loadImage(context, avatarUrl, holder.mSuggestedInfluencerImageView, true, currentUser)
                holder.mSuspendedIcon.visibility = if (influencer.isSuspended) View.VISIBLE else View.GONE
                holder.mSuggestedInfluencerName.text = influencer.name

                // The job line needs the isShowUserJob check to pass, a profile to be present and
                // a non-blank profile.jobTitle. Otherwise it is removed from the layout.
                if (LaunchDarklyManager.isShowUserJob(context, currentUser) && isNotNull(influencer.profile) && PresentationUtility.hasText(influencer.profile.jobTitle)) {
                    holder.mDesignation.visibility = View.VISIBLE
                    holder.mDesignation.text = influencer.profile.jobTitle
                } else {
                    holder.mDesignation.visibility = View.GONE
                }

                // The follower count is hidden when it is zero or below, and on both group-details
                // screen types.
                if (influencer.followersCount > 0 && !"group_details_screen_type".equals(screenType, ignoreCase = true) && !"group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) {
                    holder.mFollowersCount.visibility = View.VISIBLE
                    holder.mFollowersCount.text = String.format(holder.mInfluencersFollowerCountText, influencer.followersCount)
                    // Singular form for a single follower
                    if (influencer.followersCount == 1) {
                        // Removes every lowercase "s" from the formatted text, not only a plural
                        // ending.
                        holder.mFollowersCount.text = holder.mFollowersCount.text.toString().replace("s", "")
                    }
                } else {
                    holder.mFollowersCount.visibility = View.GONE
                }
                // On this screen the follower line is replaced with influencer.jobTitle when the
                // job check passes, otherwise with the handle, and it is hidden if neither
                // applies. This reads the user's jobTitle field, not profile.jobTitle.
                if ("like_comment_insight".equals(screenType, ignoreCase = true)) {
                    if (LaunchDarklyManager.isShowUserJob(context, currentUser) && PresentationUtility.hasText(influencer.jobTitle)) {
                        holder.mFollowersCount.text = influencer.jobTitle
                        holder.mFollowersCount.visibility = View.VISIBLE
                    } else if (PresentationUtility.hasText(influencer.handle)) {
                        holder.mFollowersCount.text = influencer.handle
                        holder.mFollowersCount.visibility = View.VISIBLE
                    } else {
                        holder.mFollowersCount.visibility = View.GONE
                    }
                }

                // The crown is hidden on every bind, whatever the user.
                holder.mProfileCrown.visibility = View.GONE

                // The group screens use the same job-title-or-handle fallback. They also hide role
                // and email, give the divider 16dp side margins and make the name bold. Other
                // screen types leave these views as the layout sets them.
                if ("group_details_screen_type".equals(screenType, ignoreCase = true) || "group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) {
                    holder.mGroupMemberRole.visibility = View.GONE
                    holder.mGroupMemberEmail.visibility = View.GONE
                    if (LaunchDarklyManager.isShowUserJob(context, currentUser) && PresentationUtility.hasText(influencer.jobTitle)) {
                        holder.mFollowersCount.text = influencer.jobTitle
                        holder.mFollowersCount.visibility = View.VISIBLE
                    } else if (PresentationUtility.hasText(influencer.handle)) {
                        holder.mFollowersCount.text = influencer.handle
                        holder.mFollowersCount.visibility = View.VISIBLE
                    } else {
                        holder.mFollowersCount.visibility = View.GONE
                    }
                    val layoutParams = holder.mDividerView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(holder.mMargin16Dp, holder.mMargin0Dp, holder.mMargin16Dp, holder.mMargin0Dp)
                    holder.mDividerView.layoutParams = layoutParams
                    holder.mSuggestedInfluencerName.setTypeface(holder.mSuggestedInfluencerName.typeface, Typeface.BOLD)
                }

                // The avatar and the name both report the same user to onUserClick, and they do
                // nothing while no listener is set.
                holder.mSuggestedInfluencerImageView.setOnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener!!.onUserClick(influencer)
                    }
                }
                holder.mSuggestedInfluencerName.setOnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener!!.onUserClick(influencer)
                    }
                }
                // The checked state and drawable are reset on every bind because holders are reused
                // between rows.
                val isSelected = selectedUsers?.contains(influencer) == true
                holder.mUserCheckBox.isChecked = isSelected
                holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, if (isSelected) R.drawable.ic_plus_svg else R.drawable.unchecked_drawable, orgPrimaryColor))
                // The list is created on the first tap. A checked box adds the user and swaps in
                // the checked drawable, and an unchecked box removes the user and swaps back.
                holder.mUserCheckBox.setOnClickListener { view ->
                    val checkBox = view as CheckBox
                    if (selectedUsers == null) {
                        selectedUsers = ArrayList()
                    }
                    if (checkBox.isChecked) {
                        if (selectedUsers != null) {
                            selectedUsers!!.add(influencer)
                        }
                        holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.ic_plus_svg, orgPrimaryColor))
                    } else {
                        holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.unchecked_drawable, orgPrimaryColor))
                        if (selectedUsers != null) {
                            selectedUsers!!.remove(influencer)
                        }
                    }
                }

                // A follow-restricted or suspended user gets an INVISIBLE button, which still
                // takes its space, and no checkbox. In normal mode everyone else gets the button
                // styled from their following flag.
                if (UserPermissionUtil.isFollowRestricted(influencer, currentUser) || influencer.isSuspended) {
                    holder.mFollowInfluencerButton.visibility = View.INVISIBLE
                    holder.mUserCheckBox.visibility = View.GONE
                } else if (!selectionMode) {
                    holder.mFollowInfluencerButton.visibility = View.VISIBLE
                    holder.mUserCheckBox.visibility = View.GONE
                    updateFollowButton(holder, influencer.following, orgPrimaryColor)
                }

                // This runs after the block above, so in selection mode the checkbox shows on
                // every row except the current user's own, restricted and suspended rows included,
                // and the button is always hidden.
                if (selectionMode) {
                    if (isNotNull(currentUser) && currentUser!!.id == influencer.id) {
                        holder.mUserCheckBox.visibility = View.GONE
                    } else {
                        holder.mUserCheckBox.visibility = View.VISIBLE
                    }
                    holder.mFollowInfluencerButton.visibility = View.INVISIBLE
                }

                // Maps each spring value to the button's scale on both axes.
                val update = OnSpringUpdate { mappedValue -> holder.mFollowInfluencerButton.scaleX = mappedValue.toFloat()
                    holder.mFollowInfluencerButton.scaleY = mappedValue.toFloat() }

                // The listener below captures whatever getSpring returns right after this row's
                // setUpSpring call.
                this.animationUtil.setUpSpring(0.0, 1.0, 1.0, 0.2, update)

                holder.mFollowInfluencerButton.setOnTouchListener(object : View.OnTouchListener {
                    private var spring = animationUtil.getSpring()
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // Press drives the spring toward 1.0, and release or cancel drives it back
                        // to 0.0. Returning true consumes every event, so the follow logic runs
                        // only here, and performClick is called by hand.
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                spring.setEndValue(1.0)
                            }
                            MotionEvent.ACTION_UP -> {
                                // Without a connection the row only reports onNoInternet, and the
                                // follow state is left unchanged.
                                if (!SystemUtil.hasInternetConnection(context)) {
                                    if (itemClickListener != null) {
                                        itemClickListener!!.onNoInternet()
                                    }
                                } else {
                                    v.performClick()
                                    // Follow path: the row shows "following" before the request is
                                    // sent. If the listener or its Single is null, no request is
                                    // made and the row keeps that state.
                                    if (!influencer.following) {
                                        influencer.following = true

                                        if (holder.adapterPosition >= 0) {
                                            influencers?.set(holder.adapterPosition, influencer)
                                            notifyItemChanged(holder.adapterPosition, influencer)
                                        }

                                        // Both callbacks look up the user with indexOf because the
                                        // list may have shifted while the request ran. They skip
                                        // the redraw if the user is gone.
                                        itemClickListener?.followUser(influencer)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleSubscriber<ResponseResult>() {
                                            override fun onSuccess(value: ResponseResult?) {
                                                influencer.following = true
                                                // Confirms the follow by raising followersCount by
                                                // one.
                                                ++influencer.followersCount

                                                val index = influencers?.indexOf(influencer) ?: -1
                                                if (index >= 0) {
                                                    influencers?.set(index, influencer)
                                                    notifyItemChanged(index, influencer)
                                                }

                                                influencer.let { CleverTapUtil.trackUserFollowUnFollow(it, true) }

                                                // ReEvent it
                                                postUserUpdateEvent(influencer)
                                            }

                                            // Rolls the row back to not following.
                                            override fun onError(throwable: Throwable) {
                                                influencer.following = false
                                                val index = influencers?.indexOf(influencer) ?: -1
                                                if (index >= 0) {
                                                    influencers?.set(index, influencer)
                                                    notifyItemChanged(index, influencer)
                                                }
                                            }
                                        })

                                    } else if (currentUser != null) {
                                        influencer.following = false
                                        if (position >= 0) {
                                            influencers?.set(position, influencer)
                                            notifyItemChanged(position, influencer)
                                        }

                                        showUnfollowConfirmation(influencer, holder, position)
                                    }
                                }
                                // Runs after either path, and also when there is no connection.
                                spring.setEndValue(0.0)
                            }
                            MotionEvent.ACTION_CANCEL -> spring.setEndValue(0.0)
                        }
                        return true

                    }
                })
            }
        }
    }

    /**
     * Matches by id rather than by equality and replaces only the first match. Nothing happens if
     * no row has that id.
     */
    fun updateUser(user: User) {
        if (influencers != null) {
            for (i in influencers.indices) {
                if (user.id == influencers[i].id) {
                    influencers[i] = user
                    notifyItemChanged(i, user)
                    break
                }
            }
        }
    }

    /**
     * Empties the list without notifying, so the RecyclerView is not told until some later notify
     * call.
     */
    fun clearInfluencers() {
        if (influencers != null) {
            influencers.clear()
        }
    }

    fun clearLoading() {
        loading = false
    }

    /**
     * With fromRefreshItem the list is replaced by the batch. Otherwise the batch is appended. The
     * batch first passes through DataUtils.removeDuplicateUsers, a null batch changes nothing, and
     * an existing progress item is left in place.
     */
    fun addInfluencers(influencerCollection: List<User>?, fromRefreshItem: Boolean) {
        if (fromRefreshItem && isNotNull(influencerCollection)) {
            if (influencerCollection != null) {
                if (influencers != null) {
                    influencers.clear()
                }
                if (influencers != null) {
                    influencers.addAll(DataUtils.removeDuplicateUsers(influencerCollection))
                }
                notifyDataSetChanged()
            }
        } else {
            if (isNotNull(influencerCollection)) {
                if (influencerCollection != null) {
                    if (influencers != null) {
                        influencers.addAll(DataUtils.removeDuplicateUsers(influencerCollection))
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Removes the last item only when its type is "progress". Example: with 11 items and the
     * placeholder at index 10, the size becomes 10 after removal and notifyItemRemoved(10) names
     * the old index.
     */
    fun removeProgressItem() {
        if (isNotNull(influencers) && isNotEmpty(influencers)) {
            if (influencers != null) {
                if ("progress".equals(influencers[influencers.size - 1].type, ignoreCase = true)) {
                    influencers.removeAt(influencers.size - 1)
                    notifyItemRemoved(influencers.size)
                }
            }
        }
    }

    override fun getItemCount(): Int =  influencers?.size ?: 0

    /**
     * Types are matched case-insensitively. A null user or a null or other type gives an ordinary
     * user row.
     */
    override fun getItemViewType(position: Int): Int {
        val user: User? = influencers?.get(position)
        val type = user?.type
        if ("progress".equals(type, ignoreCase = true)) {
            return VIEW_TYPE_PROGRESS
        } else if ("suggested_influencer_header".equals(type, ignoreCase = true)) {
            return VIEW_TYPE_HEADER
        }
        return VIEW_TYPE_ITEM
    }

    /**
     * Progress rows are only tinted here. Header rows get their fixed text, and user rows get the
     * full bind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                bindInfluencer(viewHolder as SuggestedInfluencerListViewHolder, position)
            }
            VIEW_TYPE_HEADER -> {
                bindHeader(viewHolder as HeaderViewHolder)
            }
            VIEW_TYPE_PROGRESS -> {
                val progressViewHolder = viewHolder as ProgressViewHolder
                ConfigureProgressViewHolder(context, currentUser).tintProgress(progressViewHolder)
            }
        }

    }

    /**
     * getItemViewType returns only these three values. Any other viewType would leave viewHolder
     * null and make the !! throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_PROGRESS -> {
                val v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(v)
            }
            VIEW_TYPE_ITEM -> {
                val v = inflater.inflate(R.layout.user_feature_people_list_item_v2, parent, false)
                viewHolder = SuggestedInfluencerListViewHolder(v)
            }
            VIEW_TYPE_HEADER -> {
                val header = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false)
                viewHolder = HeaderViewHolder(header)
            }
        }
        return viewHolder!!
    }

    /**
     * The id equals the position, so a row's id changes whenever items before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * followUser and unfollowUser may return null, in which case the adapter sends no request and
     * gets no callback.
     */
    interface OnItemClickListener {
        fun onUserClick(user: User?)

        fun onUserTypeSelected(userType: String?)

        fun followUser(influencer: User?): Single<ResponseResult>?

        fun unfollowUser(influencer: User?): Single<ResponseResult>?

        fun onNoInternet()
    }

    /**
     * ButterKnife fills every annotated field in init, so the lateinit fields can be read as soon
     * as the holder is built.
     */
    class SuggestedInfluencerListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @field:BindView(R.id.tv_peopleListV2_groupMemberRole)
        lateinit var mGroupMemberRole: AppCompatTextView

        @field:BindView(R.id.iv_peopleListV2_userImage)
        lateinit var mSuggestedInfluencerImageView: AppCompatImageView

        @field:BindView(R.id.tv_peopleListV2_userName)
        lateinit var mSuggestedInfluencerName: AppCompatTextView

        @field:BindView(R.id.tv_peopleListV2_userDesignation)
        lateinit var mDesignation: AppCompatTextView

        @field:BindView(R.id.tv_peopleListV2_userFollowersCount)
        lateinit var mFollowersCount: AppCompatTextView

        @field:BindView(R.id.iv_peopleListV2_crown)
        lateinit var mProfileCrown: AppCompatImageView

        @field:BindView(R.id.btn_peopleListV2_followUnfollow)
        lateinit var mFollowInfluencerButton: AppCompatButton

        @field:BindView(R.id.cb_peopleListV2_checkBox)
        lateinit var mUserCheckBox: AppCompatCheckBox

        @field:BindDrawable(R.drawable.button_follow_background)
        lateinit var mFollowDrawable: Drawable

        @field:BindDrawable(R.drawable.button_following_background)
        lateinit var mFollowingDrawable: Drawable

        @field:BindString(R.string.follow_button_text)
        lateinit var mFollowLabel: String

        @field:BindString(R.string.following_button_text)
        lateinit var mFollowingLabel: String

        @field:BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor = 0

        @field:BindString(R.string.view_text_followers_colon)
        lateinit var mInfluencersFollowerCountText: String

        @field:BindView(R.id.tv_peopleListV2_userEmail)
        lateinit var mGroupMemberEmail: AppCompatTextView

        @field:BindView(R.id.divider_view)
        lateinit var mDividerView: View

        @field:BindDimen(R.dimen.dimen_16dp)
        @JvmField
        var mMargin16Dp = 0

        @field:BindDimen(R.dimen.dimen_0dp)
        @JvmField
        var mMargin0Dp = 0

        @field:BindString(R.string.unfollow_confirmation_message)
        lateinit var mStringUnfollowUserConfirmation: String

        @field:BindString(R.string.cancel)
        lateinit var mStringCancel: String

        @field:BindString(R.string.unfollow)
        lateinit var mStringUnfollowLabel: String

        @field:BindView(R.id.iv_peopleListV2_suspended)
        lateinit var mSuspendedIcon: AppCompatImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Shows the suggested-influencer header string in its single text view.
     */
    class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @field:BindView(R.id.discover_see_more_header)
        lateinit var mSeeMoreListHeader: AppCompatTextView

        @field:BindString(R.string.suggested_influencer_header)
        lateinit var mSuggestedInfluencerHeader: String

        init {
            ButterKnife.bind(this, v)
        }
    }

    /**
     * The three values are distinct, which lets getItemViewType, onCreateViewHolder and
     * onBindViewHolder agree on the row kind.
     */
    companion object {
        const val VIEW_TYPE_PROGRESS = 3

        const val VIEW_TYPE_ITEM = 2

        const val VIEW_TYPE_HEADER = 1
    }
}
