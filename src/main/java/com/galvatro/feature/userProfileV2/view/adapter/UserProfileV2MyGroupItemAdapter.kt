/*
 * Shows a user's groups as a paged list, where each row has a thumbnail, a member count and a join
 * or leave button. Callers fill the backing list through appendItems, addLoadingItem,
 * removeLoadingItem and clearItems. getItemViewType sends each entry to either a progress row or a
 * group row, and bindItem fills the group rows. bindItem hands the button to bindFollowButton and
 * bindFollowClick; a tap is passed to the listener, whose ApiRequestCallback updates the row. A
 * scroll listener asks for more data once, and it stays blocked until finishLoading clears the
 * loadingMore flag.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.ShimmerFrameLayout

/**
 * isBigView is read only when a row is created, and it picks the thumbnail size for that row.
 * mGroupListRv must already use a LinearLayoutManager, because the init block casts its layout
 * manager to that type.
 */
class UserProfileV2MyGroupItemAdapter(
    mContext: Context?,
    mUser: User?,
    private var mOrganization: Organization?,
    mGroupListRv: RecyclerView?,
    private var isBigView: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context? = mContext
    private var mUser: User? = mUser
    private var mGroupListRv: RecyclerView? = mGroupListRv
    private var listener: UserProfileV2MyGroupItemAdapterListener? = null
    /**
     * Holds both real groups and progress placeholders, told apart by their type string; getItems
     * returns this same list, not a copy.
     */
    private val mTeamListItemSecondaryList: MutableList<TeamListItem>? = ArrayList()
    /**
     * Set to true when onLoadMore fires and cleared only by finishLoading, so each page gets at
     * most one load request.
     */
    private var loadingMore = false
    private var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Organization primary color used to tint the join button; bindFollowButton falls back to the
     * holder's active color while this is null.
     */
    private var mFollowColor: Int? = null

    init {
        mLinearLayoutManager = mGroupListRv?.layoutManager as LinearLayoutManager
        addScrollListener()
        // Falls back to organization id 0 when there is no user.
        this.mFollowColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this.mContext
            , this.mUser?.organizationId ?: 0))
    }

    /**
     * These two are refreshed on every scroll event and are read only inside the listener.
     */
    private var cachedItemCount: Int = 0
    private var lastVisiblePosition: Int = 0

    private fun addScrollListener() {
        mGroupListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mLinearLayoutManager != null) {
                    cachedItemCount = mLinearLayoutManager!!.itemCount
                    lastVisiblePosition = mLinearLayoutManager!!.findLastVisibleItemPosition()
                    // Fires when the last visible row is within two of the end. With 10 items and
                    // last visible position 8, 10 <= 10 triggers; with last visible 7, 10 <= 9
                    // does not. The flag is set after the call whether or not a listener is
                    // present.
                    if (!loadingMore && cachedItemCount <= lastVisiblePosition + 2) {
                        listener?.onLoadMore()
                        loadingMore = true
                    }
                }
            }
        })
    }

    /**
     * Resources and views are injected by ButterKnife in init, and every lateinit field depends on
     * that step.
     */
    class UserProfileV2MyGroupItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        //CONSTANTS
        @JvmField
        @BindColor(R.color.black)
        var mBlackColor: Int = 0
        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor: Int = 0
        @JvmField
        @BindColor(R.color.text_color_v2)
        var mColorActive: Int = 0
        @JvmField
        @BindColor(R.color.grey)
        var mGreyColor: Int = 0
        @JvmField
        @BindColor(R.color.text_primary_v2)
        var mTextPrimary: Int = 0
        @JvmField
        @BindColor(R.color.shimmer_default_background_color)
        var mShimmerBackgroundColor: Int = 0

        /**
         * mAcceptDrawable and mDrawableFollowing resolve to the same drawable; only
         * mDrawableFollowing is read by the adapter.
         */
        @BindDrawable(R.drawable.button_following_background)
        lateinit var mAcceptDrawable: Drawable
        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable
        @BindDrawable(R.drawable.button_following_background)
        lateinit var mDrawableFollowing: Drawable
        @BindString(R.string.join_group_title)
        lateinit var mStringJoinedTitle: String
        @BindString(R.string.join_group_message)
        lateinit var mStringJoinedMessage: String
        @BindString(R.string.decline_group_title)
        lateinit var mDeclinedTitle: String
        @BindString(R.string.decline_group_message)
        lateinit var mDeclineGroupMessage: String
        @BindString(R.string.ok)
        lateinit var mOkText: String
        @BindString(R.string.login_message_error1)
        lateinit var mStringErrorTitle: String
        @BindString(R.string.accept_decline_group_fail_message)
        lateinit var mStringAcceptDeclineFailMessage: String
        @BindString(R.string.joined_title)
        lateinit var mJoinedString: String
        @BindString(R.string.ok)
        lateinit var mStringOk: String
        @BindString(R.string.assign_total_member)
        lateinit var mTotalMemberString: String
        @BindString(R.string.channel_success_title)
        lateinit var mGroupSuccessTitle: String
        @BindString(R.string.leave_group_message)
        lateinit var mStringLeaveMessage: String
        @BindString(R.string.join_string)
        lateinit var mJoinLabel: String
        @BindString(R.string.leave_group)
        lateinit var mLeaveGroupStr: String
        @BindString(R.string.leave)
        lateinit var mLeaveLabel: String
        @BindString(R.string.joined_title)
        lateinit var mJoinedLabel: String
        @BindString(R.string.leave_message)
        lateinit var mLeaveGroupMessageStr: String
        @BindString(R.string.cancel)
        lateinit var mCancel: String

        //INJECTIONS
        @BindView(R.id.tv_userProfileMyGroup_groupTitle)
        lateinit var mGroupTitleTv: AppCompatTextView
        @BindView(R.id.tv_userProfileMyGroup_count)
        lateinit var mGroupMemberCountTv: AppCompatTextView
        @BindView(R.id.btn_userProfileMyGroup_join)
        lateinit var mBtnGroupJoin: AppCompatButton
        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
        lateinit var mIvGroupImage: AppCompatImageView
        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
        lateinit var mIvGroupImageBlur: AppCompatImageView
        @BindView(R.id.iv_userProfileMyGroup_lockIcon)
        lateinit var mAppCompatImageViewGroupListV2ItemLockIconView: AppCompatImageView
        @BindView(R.id.shimmerFrameLayout_userProfileMyGroup)
        lateinit var mShimmerLayout: ShimmerFrameLayout

        init {
            // Must run before any lateinit member is read, because otherwise reading one throws.
            ButterKnife.bind(this, itemView)

        }
    }

    /**
     * Disables the button so repeated taps cannot start overlapping requests; the callback
     * re-enables it on both success and failure.
     */
    private fun followUnFollowAction(holder: UserProfileV2MyGroupItemViewHolder?, teamListItem: TeamListItem?, isFollowRequest: Boolean) {
        if(holder == null) return
        holder.mBtnGroupJoin.isEnabled = false

        listener?.onFollowUnFollow(teamListItem, isFollowRequest, object : ApiRequestCallback {
            // apiResponse is taken as the new membership state, so the button is rebuilt from it
            // and then the confirmation dialog and join/leave tracking follow.
            override fun onSuccess(apiResponse: Boolean, responseResult: ResponseResult?) {
                if (teamListItem != null) {
                    teamListItem.isMember = apiResponse
                }
                if(teamListItem == null) return

                teamListItem.isMember = apiResponse
                holder.mBtnGroupJoin.isEnabled = true
                bindFollowButton(holder, teamListItem)
                // The message picks join or leave from the request that was sent, not from
                // apiResponse.
                showFollowConfirmDialog(holder, teamListItem, isFollowRequest)
                CleverTapUtil.trackJoinOrLeaveGroup(teamListItem, mUser, mOrganization, apiResponse)
            }

            // The button comes back without a state change; a toast appears only when the
            // throwable carries a message.
            override fun onFailure(apiResponse: Boolean, throwable: Throwable) {
                holder.mBtnGroupJoin.isEnabled = true
                val message = throwable.message
                if (message != null) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Shows the dialog for follow confirmation
     */
    private fun showFollowConfirmDialog(holder: UserProfileV2MyGroupItemViewHolder?, teamListItem: TeamListItem?, isFollowRequest: Boolean) {
        // The join or leave message template is formatted with the group name and then parsed as
        // HTML, so markup in the template is rendered in the dialog.
        if(holder == null) return
        val group = teamListItem?.name
        val spanned: Spanned?
        spanned = if (isFollowRequest) {
            HtmlUtils.fromHtml(String.format(holder.mStringJoinedMessage, group))
        } else {
            HtmlUtils.fromHtml(String.format(holder.mStringLeaveMessage, group))
        }
        DialogBuilderUtil.showSpannedAlertDialog(mContext
            , holder.mGroupSuccessTitle, spanned, holder.mOkText, null,
            { dialog: DialogInterface, _: Int -> dialog.dismiss() }, null, true, 0)
    }

    /**
     * Undoes showShimmerPlaceholder. Holders are recycled, so a row that once showed the shimmer
     * would otherwise keep its grey backgrounds and running animation.
     */
    private fun resetHolderBackgrounds(holder: UserProfileV2MyGroupItemViewHolder) {
        holder.mShimmerLayout.stopShimmer()
        holder.mIvGroupImage.background = null
        holder.mGroupTitleTv.background = null
    }

    /**
     * Bind the follow/leave click on the join button of the holder
     *
     * @param holder holder of the view
     * @param teamListItem team detail of item
     * @param isFollowRequest whether the click is a follow request
     */
    private fun bindFollowClick(holder: UserProfileV2MyGroupItemViewHolder?, teamListItem: TeamListItem?, isFollowRequest: Boolean) {
        // Joining runs at once, but leaving first asks for confirmation; the dialog's positive
        // action closes it and then runs the same request.
        if(holder == null) return
        holder.mBtnGroupJoin.setOnClickListener{
            if (isFollowRequest) {
                followUnFollowAction(holder, teamListItem, isFollowRequest)
            } else {
                DialogBuilderUtil.showLeaveOrDeleteGroupDialog(mContext, holder.mLeaveGroupStr,
                    holder.mLeaveGroupMessageStr, holder.mLeaveLabel, holder.mCancel, mUser?.organizationId ?: 0,
                    DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                        dialog.cancel()
                        followUnFollowAction(holder, teamListItem, isFollowRequest)
                    })
            }
        }
    }

    /**
     * Picks one of three button states. The joined state needs the item not pending, member or
     * admin or sub-admin, and not mandatory. The join state needs not pending, not private and not
     * a member. Every other case hides the button. Example: a mandatory member fails the first
     * test because it is mandatory and fails the second because it is a member, so its button is
     * hidden.
     */
    private fun bindFollowButton(holder: UserProfileV2MyGroupItemViewHolder?, teamListItem: TeamListItem?) {
        var isFollowRequest = false
        if (teamListItem != null && holder != null) {
            /** User is a member or admin of a group that isn't mandatory: show the joined state */
            if (!teamListItem.isPending
                && (teamListItem.isMember || teamListItem.isTeamSubAdmin || teamListItem.isTeamAdmin)
                && !teamListItem.isMandatory) {
                isFollowRequest = false
                holder.mBtnGroupJoin.visibility = View.VISIBLE
                holder.mBtnGroupJoin.background = holder.mDrawableFollowing
                holder.mBtnGroupJoin.text = holder.mJoinedLabel
                holder.mBtnGroupJoin.setTextColor(holder.mTextPrimary)
            }
            else if (!teamListItem.isPending && !teamListItem.isPrivate && !teamListItem.isMember) {
                holder.mBtnGroupJoin.visibility = View.VISIBLE
                isFollowRequest = true
                // Uses the organization color, or the holder's active color if none was parsed.
                holder.mBtnGroupJoin.background = DrawableUtil.getTintedDrawable(mContext, R.drawable.button_follow_background
                    , mFollowColor ?: holder.mColorActive )
                holder.mBtnGroupJoin.text = holder.mJoinLabel
                holder.mBtnGroupJoin.setTextColor(holder.mWhiteColor)
            } else {
                // Here isFollowRequest stays false, so a click listener is still attached for
                // leaving even though the button is hidden.
                holder.mBtnGroupJoin.visibility = View.INVISIBLE
            }
        }

        //bind follow clicks
        bindFollowClick(holder, teamListItem, isFollowRequest)

    }

    /**
     * Blanks the title and image and paints both with the shimmer color so that the row reads as a
     * loading skeleton.
     */
    private fun showShimmerPlaceholder(holder: UserProfileV2MyGroupItemViewHolder) {
            holder.mGroupTitleTv.text = ""
            holder.mIvGroupImage.setImageResource(0)
            holder.mIvGroupImage.setBackgroundColor(holder.mShimmerBackgroundColor)
            holder.mGroupTitleTv.setBackgroundColor(holder.mShimmerBackgroundColor)
            holder.mShimmerLayout.startShimmer()
    }

    /**
     * Rows flagged isLoading only show the shimmer; every other row resets the placeholder look
     * and then binds text, images and the button.
     */
    private fun bindItem(holder: UserProfileV2MyGroupItemViewHolder?, teamListItem: TeamListItem) {
        if(holder == null) return

        // If item is just placed on the list for shimmering
        if (teamListItem.isLoading) {
            showShimmerPlaceholder(holder)
            return
        }

        resetHolderBackgrounds(holder)
        holder.mAppCompatImageViewGroupListV2ItemLockIconView.visibility = if (teamListItem.isPrivate) View.VISIBLE
        else View.GONE
        holder.mGroupTitleTv.text = teamListItem.name
        // For 12 members this gives "12" followed by a space and the member-count label.
        val memberCount = "${teamListItem.membersCount} ${holder.mTotalMemberString}"
        holder.mGroupMemberCountTv.text = memberCount

        // Only the medium image URL is used, and it is shared by the sharp thumbnail and the
        // blurred backdrop behind it.
        val thumbnailImageUrl = PresentationUtility.ensureHttpsPrefix(teamListItem.imageUrls?.medium)
        ImageUtil.getInstance().loadImage(this.mContext, thumbnailImageUrl
            , holder.mIvGroupImage, false, mUser)
        ImageUtil.getInstance().loadBlurredImageWithFallback(this.mContext, thumbnailImageUrl,
            holder.mIvGroupImageBlur, mUser, holder.mDrawableCustomPlaceHolder)

        // Sets a default visible state and re-enables the button, which a pending request in a
        // recycled holder may have left disabled. bindFollowButton then replaces the background
        // and text for the visible cases.
        if (!teamListItem.isPending) {
            holder.mBtnGroupJoin.visibility = View.VISIBLE
            holder.mBtnGroupJoin.text = holder.mJoinedString
            holder.mBtnGroupJoin.isEnabled = true
            holder.mBtnGroupJoin.background = mFollowColor?.let {
                DrawableUtil.getTintedDrawable(mContext, R.drawable.button_follow_background, it)
            }
            holder.mBtnGroupJoin.setTextColor(holder.mWhiteColor)
        } else {
            holder.mBtnGroupJoin.visibility = View.INVISIBLE
        }

        // The whole row opens the group through the listener; the join button has its own handler.
        holder.itemView.setOnClickListener { view: View? -> listener?.onItemClick(teamListItem) }

        // Runs last so its state choice overrides the defaults set above.
        bindFollowButton(holder, teamListItem)
    }

    fun getItems(): List<TeamListItem>? {
        return mTeamListItemSecondaryList
    }

    fun getListener(): UserProfileV2MyGroupItemAdapterListener? {
        return listener
    }

    fun setListener(listener: UserProfileV2MyGroupItemAdapterListener?) {
        this.listener = listener
    }

    /**
     * Removes the last entry only if it is a progress placeholder. It is never searched for
     * elsewhere in the list, so this should run before appendItems adds new rows after it.
     */
    fun removeLoadingItem() {
        if (mTeamListItemSecondaryList != null && mTeamListItemSecondaryList.size > 0) {
            val item = mTeamListItemSecondaryList[mTeamListItemSecondaryList.size - 1]
            if (isNotNull(item) && item.type.equals(GroupListV3TypeFragment.progressItemType, ignoreCase = true)) {
                mTeamListItemSecondaryList.removeAt(mTeamListItemSecondaryList.size - 1)
                // After removal the size equals the index the placeholder held, so this notifies
                // the right position.
                notifyItemRemoved(mTeamListItemSecondaryList.size)
            }
        }
    }

    fun finishLoading() {
        // Lets the scroll listener request the next page again.
        loadingMore = false
    }

    /**
     * This method, setListener and setMyActivityCallback all write the same field, so the last
     * call wins.
     */
    fun setGroupListAdapterListener(groupListAdapterListener: UserProfileV2MyGroupItemAdapterListener) {
        listener = groupListAdapterListener
    }

    fun appendItems(groupCollection: List<TeamListItem>?) {
        // The range notification starts at the old size, so only the new rows are bound; a null
        // list changes nothing.
        if (groupCollection == null) return
        val start = mTeamListItemSecondaryList?.size ?: 0
        mTeamListItemSecondaryList?.addAll(groupCollection)
        notifyItemRangeInserted(start, groupCollection.size)
    }

    override fun getItemCount(): Int {
        return mTeamListItemSecondaryList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Compares the type case-insensitively, so a null item or null type falls through to a
        // normal group row.
        return if (GroupListV3TypeFragment.progressItemType.equals(mTeamListItemSecondaryList?.get(position)?.type, true)) VIEW_TYPE_PROGRESS
        else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the entry through the holder's adapterPosition instead of the position argument.
        val cardEntity = mTeamListItemSecondaryList?.get(holder.adapterPosition) ?: return
        if(holder.itemViewType == VIEW_TYPE_PROGRESS) {
            val progressViewHolder = holder as ProgressViewHolder
            // Progress rows need no data from the entry; they only get their spinner tinted.
            ConfigureProgressViewHolder(mContext, mUser).tintProgress(progressViewHolder)
        }else{
            bindItem(holder as UserProfileV2MyGroupItemViewHolder?, cardEntity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_PROGRESS) {
            val progressItemView = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            viewHolder = ProgressViewHolder(progressItemView)
        } else {
            val view = layoutInflater.inflate(R.layout.layout_user_profile_my_group_item, parent, false)
            // Sizes the thumbnail at creation time, so changing isBigView later does not affect
            // rows that are already created.
            AdapterItemCommonMethod.setThumbnailSize(view, mContext, if(isBigView) BIG_IMAGE_SIZE else SMALL_IMAGE_SIZE)
            viewHolder = UserProfileV2MyGroupItemViewHolder(view)
        }
        return viewHolder
    }

    fun setMyActivityCallback(userProfileV2MyGroupItemAdapterListener: UserProfileV2MyGroupItemAdapterListener) {
        listener = userProfileV2MyGroupItemAdapterListener
    }


    /**
     * Appends a blank TeamListItem whose type marks it as a progress row, and getItemViewType
     * routes it to the spinner layout.
     */
    fun addLoadingItem() {
        val item = TeamListItem()
        item.type = GroupListV3TypeFragment.progressItemType
        mTeamListItemSecondaryList?.add(item)
        if (mTeamListItemSecondaryList != null) {
            notifyItemInserted(mTeamListItemSecondaryList.size - 1)
        }
    }

    /**
     * Empties the list and redraws everything; loadingMore is left as it was, so finishLoading is
     * still needed to allow the next load.
     */
    fun clearItems() {
        if (mTeamListItemSecondaryList != null) {
            mTeamListItemSecondaryList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The host receives row taps, join and leave requests together with a callback to report the
     * result, and requests for the next page.
     */
    interface UserProfileV2MyGroupItemAdapterListener {
        fun onItemClick(teamListItem: TeamListItem?)
        fun onFollowUnFollow(teamListItem: TeamListItem?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?)
        fun onLoadMore()
    }

    /**
     * The two view types only need to differ from each other; the size constants are passed
     * straight to setThumbnailSize.
     */
    companion object {
        // view types
        private const val VIEW_TYPE_PROGRESS = 1
        private const val VIEW_TYPE_ITEM = 2
        // thumbnail sizes
        private const val BIG_IMAGE_SIZE = 95
        private const val SMALL_IMAGE_SIZE = 45
    }
}
