package com.galvatro.feature.groupList.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.GroupMember
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.view.ShimmerFrameLayout

import de.greenrobot.event.EventBus

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class GroupListV3TypeAdapter(
        var context: Context?,
        var user: User?,
        private var groupListRv: RecyclerView?, private val isHideGroupMembers: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutManager: LinearLayoutManager? = null
    var groupList: MutableList<TeamListItem>? = ArrayList()
        private set


    var listener: GroupListV3TypeAdapterListener? = null


    private var loadingMore: Boolean = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0

    val viewTypeProgress = 1
    val viewTypeItem = 2
    private var themeColor: Int? = null

    init {
        layoutManager = groupListRv?.layoutManager as LinearLayoutManager
        addScrollListener()
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    }

    private fun addScrollListener() {
        groupListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutManager?.let { manager ->
                    totalItemCount = manager.itemCount
                    lastVisibleItem = manager.findLastVisibleItemPosition()
                    // Request the next page once the end of the list is within two items
                    if (!loadingMore && totalItemCount <= lastVisibleItem + 2) {
                        listener?.onLoadMore()
                        loadingMore = true
                    }
                }
            }
        })
    }


    override fun getItemViewType(position: Int): Int {
        return if (GroupListV3TypeFragment.progressItemType.equals(groupList?.get(position)?.type, ignoreCase = true)) {
            viewTypeProgress
        } else {
            viewTypeItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val localList: TeamListItem? = groupList?.get(holder.adapterPosition)
        localList?.let {
            if (holder.itemViewType == viewTypeProgress) {
                val progressViewHolder: ProgressViewHolder = holder as ProgressViewHolder
                val configProgressVH = ConfigureProgressViewHolder(context, user)
                configProgressVH.tintProgress(progressViewHolder)
            } else {
                bindGroupItem(holder as GroupTabV3ViewHolder, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == viewTypeProgress) {
            val v1: View = mInflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            ProgressViewHolder(v1)
        } else {
            val v2: View = mInflater.inflate(R.layout.group_list_v3_item, parent, false)
            GroupTabV3ViewHolder(v2)
        }
    }


    override fun getItemCount(): Int {
        return groupList?.size ?: 0
    }

    private fun bindGroupMembers(groupMembersRecyclerView: RecyclerView, teamListItem: TeamListItem?) {
        val layoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        var groupMemberListAdapter: GroupMemberListAdapter? = null
        val currentContext = context
        val currentUser = user
        if (currentContext != null && currentUser != null) {
            val userList: List<User>? = teamListItem?.groupMembers?.users
            val membersCount: Int = teamListItem?.groupMembers?.total ?: 0
            val colorPrimary = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
            groupMemberListAdapter = GroupMemberListAdapter(currentContext, userList?.toMutableList(), membersCount, colorPrimary, false, currentUser, "group_tab")
        }

        groupMembersRecyclerView.layoutManager = layoutManager
        groupMembersRecyclerView.adapter = groupMemberListAdapter

        if (teamListItem.isNotNull() && (teamListItem?.isLoading == true)) {
            val shimmerList: MutableList<User> = ArrayList()
            for (item in 0..3) {
                shimmerList.add(User())
            }
            groupMemberListAdapter?.setLoading(true)
            groupMemberListAdapter?.updateMembers(shimmerList, shimmerList.size)
        } else if (teamListItem != null) {
            teamListItem.groupMembers?.users?.let {
                if (it.isNotEmpty()) {
                    groupMemberListAdapter?.setLoading(false)
                    teamListItem.groupMembers?.let { groupMembers ->
                        groupMemberListAdapter?.updateMembers(it, groupMembers.total)
                    }
                } else {
                    resetMemberAdapter(groupMemberListAdapter)
                }
            }
        }
    }

    private fun resetMemberAdapter(groupMemberListAdapter: GroupMemberListAdapter?) {
        groupMemberListAdapter?.setLoading(false)
        groupMemberListAdapter?.clearMembers()
        groupMemberListAdapter?.notifyDataSetChanged()
    }

    private fun bindGroupItem(holder: GroupTabV3ViewHolder, teamListItem: TeamListItem) {
        if (teamListItem.isLoading) {
            showShimmer(holder)
        } else {
            hideShimmer(holder)

            val url: String? = PresentationUtility.ensureHttpsPrefix(teamListItem.imageUrls?.medium)
            holder.mAppCompatImageViewGroupListV2ItemLockIconView.visibility = if (teamListItem.isPrivate) View.VISIBLE else View.GONE
            holder.mGroupTitleTv.text = teamListItem.name
            holder.mGroupDescriptionTv.text = teamListItem.description
            ImageUtil.getInstance().loadImage(context, url, holder.mIvGroupImage, false, user)
            ImageUtil.getInstance().loadBlurredImageWithFallback(context, url, holder.mIvGroupImageBlur, user, holder.mDrawableCustomPlaceHolder)
            // If have a pending invitation show ACCEPT DECLINE button
            if (teamListItem.isPending) {
                holder.mButtonGroupInvitedV2Accept.visibility = View.VISIBLE
                holder.mButtonGroupInvitedV2Decline.visibility = View.VISIBLE
                holder.mMoreOptionView.visibility = View.GONE
                holder.mButtonGroupInvitedV2Accept.text = holder.mAcceptText

                holder.mButtonGroupInvitedV2Accept.isEnabled = true
                holder.mButtonGroupInvitedV2Decline.isEnabled = true
                holder.mButtonGroupInvitedV2Accept.background = themeColor?.let { DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, it) }
                holder.mButtonGroupInvitedV2Accept.setTextColor(holder.mWhiteColor)

                holder.mButtonGroupInvitedV2Accept.setOnClickListener {
                    if (!SystemUtil.hasInternetConnection(context)) {
                        listener?.onNoNetwork()
                        return@setOnClickListener
                    }
                    sendInviteResponse(teamListItem, holder, true, false)
                }
                holder.mButtonGroupInvitedV2Decline.setOnClickListener {
                    if (!SystemUtil.hasInternetConnection(context)) {
                        listener?.onNoNetwork()
                        return@setOnClickListener
                    }
                    sendInviteResponse(teamListItem, holder, false, false)
                }
            } else if (!teamListItem.isPending && !teamListItem.isPrivate && !teamListItem.isMember && !teamListItem.isTeamSubAdmin && !teamListItem.isTeamAdmin) {
                holder.mButtonGroupInvitedV2Accept.visibility = View.VISIBLE
                holder.mButtonGroupInvitedV2Decline.visibility = View.GONE
                holder.mMoreOptionView.visibility = View.GONE

                holder.mButtonGroupInvitedV2Accept.text = holder.mJoinString
                holder.mButtonGroupInvitedV2Accept.isEnabled = true
                holder.mButtonGroupInvitedV2Decline.isEnabled = true
                holder.mButtonGroupInvitedV2Accept.background = themeColor?.let { DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, it) }
                holder.mButtonGroupInvitedV2Accept.setTextColor(holder.mWhiteColor)

                holder.mButtonGroupInvitedV2Accept.setOnClickListener {
                    if (!SystemUtil.hasInternetConnection(context)) {
                        listener?.onNoNetwork()
                        return@setOnClickListener
                    }
                    sendInviteResponse(teamListItem, holder, false, true)
                }
            } else {
                holder.mButtonGroupInvitedV2Accept.visibility = View.GONE
                holder.mButtonGroupInvitedV2Decline.visibility = View.GONE
                holder.mMoreOptionView.visibility = View.VISIBLE
                holder.mMoreOptionView.setOnClickListener {
                    listener?.onMoreOptionsClick(teamListItem)
                }
                if (!UserPermissionUtil.isAdminOnlyUser(user) && !teamListItem.isTeamSubAdmin && !teamListItem.isTeamAdmin &&
                        (teamListItem.isMandatory || teamListItem.isEveryoneTeam)) {
                    holder.mMoreOptionView.visibility = View.GONE
                } else {
                    holder.mMoreOptionView.visibility = View.VISIBLE
                }
            }

            holder.itemView.setOnClickListener {
                listener?.onGroupClick(teamListItem)
            }
        }


        if (!teamListItem.isTeamAdmin && !teamListItem.isTeamSubAdmin && isHideGroupMembers) {
            holder.mGroupMemberRv.visibility = View.INVISIBLE
            holder.mGroupMemberCountTv.visibility = View.VISIBLE
            holder.mGroupMemberTV.visibility = View.VISIBLE
            //This is to make group "group member" plural or singular
            if (teamListItem.membersCount == 1) {
                holder.mGroupMemberTV.text = holder.mGroupMemberText.removeSuffix("s")
            } else {
                holder.mGroupMemberTV.text = holder.mGroupMemberText
            }

            holder.mGroupMemberCountTv.text = teamListItem.membersCount.toString()
        } else {
            holder.mGroupMemberRv.visibility = View.VISIBLE
            holder.mGroupMemberCountTv.visibility = View.GONE
            holder.mGroupMemberTV.visibility = View.GONE
            if (teamListItem.groupMembers?.users?.isNotEmpty() == true) {
                bindGroupMembers(holder.mGroupMemberRv, teamListItem)
            } else {
                holder.mGroupMemberRv.visibility = View.INVISIBLE
                holder.mGroupMemberCountTv.visibility = View.VISIBLE
                holder.mGroupMemberTV.visibility = View.VISIBLE
                //This is to make group "group member" plural or singular
                if (teamListItem.membersCount == 1) {
                    holder.mGroupMemberTV.text = holder.mGroupMemberText.removeSuffix("s")
                } else {
                    holder.mGroupMemberTV.text = holder.mGroupMemberText
                }

                holder.mGroupMemberCountTv.text = teamListItem.membersCount.toString()
            }
        }
    }

    /**
     * Hides the shimmer effect for a given ViewHolder.
     *
     * @param holder The ViewHolder containing the shimmer effect.
     */
    private fun hideShimmer(holder: GroupTabV3ViewHolder) {
        holder.mShimmerLayout.stopShimmer()
        holder.mIvGroupImage.background = null
        holder.mGroupTitleTv.background = null
        holder.mGroupDescriptionTv.background = null
        holder.mMoreOptionView.visibility = View.VISIBLE
    }

    /**
     * Shows shimmer effect on the given ViewHolder.
     *
     * @param holder The ViewHolder to show the shimmer effect on.
     */
    private fun showShimmer(holder: GroupTabV3ViewHolder) {
        holder.mMoreOptionView.visibility = View.GONE
        holder.mGroupTitleTv.setText("")
        holder.mGroupDescriptionTv.setText("")
        holder.mIvGroupImage.setImageResource(0)
        holder.mIvGroupImage.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mGroupTitleTv.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mGroupDescriptionTv.setBackgroundColor(holder.mShimmerBackgroundColor)
        holder.mShimmerLayout.startShimmer()
    }


    fun clearLoadingMore() {
        loadingMore = false
    }

    fun removeItem(position: Int) {
        groupList?.let {
            if (it.size > position) {
                it.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    fun removeMembersFromGroup(groupId: Int, memberIds: List<Int?>?) {
        groupList?.let { groupListItems ->
            if (groupListItems.isNotEmpty() && memberIds.isNotEmpty()) {
                val index = groupListItems.indexOfFirst { it.id == groupId }

                if (index != -1) {
                    val groupItem = groupListItems[index]
                    val groupMembers = groupItem.groupMembers
                    groupMembers.users?.let { users ->
                        val filteredUsers = users.filter { user -> memberIds?.contains(user.id) != true }
                        groupMembers.users = filteredUsers
                        groupMembers.total = groupMembers.total - (memberIds?.size ?: 0)
                    }

                    groupItem.groupMembers = groupMembers
                    groupListItems[index] = groupItem
                    notifyItemChanged(index) // Update only the modified item
                }
            }
        }
    }

    fun removeLoadingItem() {
        groupList?.let {
            if (it.size > 0) {
                val paginationItem = it[it.size - 1]
                if (paginationItem?.isNotNull() == true && paginationItem.type.equals(GroupListV3TypeFragment.progressItemType, ignoreCase = true)) {
                    it.removeAt(it.size - 1)
                    notifyItemRemoved(it.size)
                }
            }
        }
    }

    fun postGroupRemovedEvent(groupId: Int) {
        val groupDetailUpdateEvent: GroupDetailUpdateEvent = GroupDetailUpdateEvent()
        groupDetailUpdateEvent.type = "remove_group_notification"
        groupDetailUpdateEvent.position = groupId
        EventBus.getDefault().post(groupDetailUpdateEvent)
    }

    private fun sendInviteResponse(teamListItem: TeamListItem, holder: GroupTabV3ViewHolder, isAcceptRequest: Boolean, isJoinRequest: Boolean) {
        groupList?.let {
            val positionOfItem: Int = holder.adapterPosition

            holder.mButtonGroupInvitedV2Accept.isEnabled = false
            holder.mButtonGroupInvitedV2Decline.isEnabled = false
            if (it.size > positionOfItem) {
                listener?.let { groupCardAdapterListener ->

                    val single: Single<ResponseResult>? = groupCardAdapterListener.sendGroupInviteResponse(teamListItem.id, isAcceptRequest, isJoinRequest)
                    single?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                                override fun onSuccess(value: ResponseResult) {
                                    teamListItem.isPending = false
                                    val currentPosition: Int = groupList?.indexOfFirst { group -> group.id == teamListItem.id } ?: -1
                                    if (!isJoinRequest) {
                                        if (currentPosition != -1) removeItem(currentPosition)
                                    } else {
                                        teamListItem.isMember = true
                                        teamListItem.membersCount = teamListItem.membersCount + 1
                                        if (currentPosition != -1) updateItem(currentPosition, teamListItem)
                                    }

                                    if (isAcceptRequest || isJoinRequest) {
                                        showDialog(holder.mStringJoinedTitle, String.format(holder.mStringJoinedMessage, teamListItem.name), holder.mStringOk)
                                    } else {
                                        showDialog(holder.mDeclinedTitle, String.format(holder.mDeclineGroupMessage, teamListItem.name), holder.mStringOk)
                                    }


                                    if (isJoinRequest) {
                                        CleverTapUtil.trackAcceptDeclineGroup(teamListItem, user, null, true)
                                    } else {
                                        CleverTapUtil.trackAcceptDeclineGroup(teamListItem, user, null, false)
                                    }

                                    postGroupRemovedEvent(teamListItem.id)
                                }

                                override fun onError(error: Throwable) {
                                    holder.mButtonGroupInvitedV2Accept.isEnabled = true
                                    holder.mButtonGroupInvitedV2Decline.isEnabled = true

                                    val currentPosition: Int = groupList?.indexOfFirst { group -> group.id == teamListItem.id } ?: -1
                                    if (currentPosition != -1) notifyItemChanged(currentPosition)

                                    listener?.onShowMessage(holder.mStringErrorTitle, holder.mStringAcceptDeclineFailMessage)
                                    if (EdDataConstant.enableFlag) Timber.e("Error occurred in acceptDeclineGroupInvite===>>>%s", error.message)
                                }
                            })
                }
            }
        }
    }

    fun setGroupListListener(groupListAdapterListener: GroupListV3TypeAdapterListener) {

        listener = groupListAdapterListener
    }

    fun showDialog(title: String, message: String, ok: String) {
        DialogBuilderUtil.showSpannedAlertDialog(context, title, Html.fromHtml(message), ok, null, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, null, true, 0)
    }

    fun addLoadingItem() {
        val progressItem: TeamListItem = TeamListItem()
        progressItem.type = GroupListV3TypeFragment.progressItemType
        groupList?.add(progressItem)
        groupList?.let {
            notifyItemInserted(it.size - 1)
        }
    }

    fun clearGroups() {
        groupList?.clear()
        notifyDataSetChanged()
    }


    fun updateItem(position: Int, item: TeamListItem?) {
        item?.let {
            groupList?.let { list ->
                list[position] = it
            }
            notifyItemChanged(position, groupList)
        }
    }

    fun updateGroupItem(item: TeamListItem?) {
        try {
            item?.let {
                groupList?.let {
                    val index: Int = it.indexOfFirst { group -> group.id == item.id }
                    if (index == -1) return
                    it[index] = item
                    notifyItemChanged(index)
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateGroupCollection ==>> " + exception.message)
        }
    }

    fun appendGroups(groupCollection: List<TeamListItem>?) {
        groupCollection?.let {
            groupList?.addAll(it)
            groupList = DataUtils.removeDuplicateTeams(groupList)
            notifyDataSetChanged()
        }
    }

    fun markNotMember(groupId: Int) {
        groupList?.let {
            val index: Int = it.indexOfFirst { group -> group.id == groupId }
            if (index == -1) return
            it[index].isMember = false
            it[index].isTeamAdmin = false
            it[index].isTeamSubAdmin = false
            notifyItemChanged(index)
        }
    }


    fun appendGroupMembers(groupMemberList: GroupMemberList?) {
        groupMemberList?.let { groupListItem ->
            groupList?.let {
                val index: Int = it.indexOfFirst { group -> groupListItem.groupId == group.id }
                if (index == -1) return
                val updatedGroupItem: TeamListItem = it[index]
                if (updatedGroupItem.groupMembers == null)
                    updatedGroupItem.groupMembers = GroupMember()

                if (updatedGroupItem.groupMembers.users == null) {
                    updatedGroupItem.groupMembers.users = ArrayList()
                }

                if (groupListItem.groupMember?.users.isNotNull() && groupListItem.groupMember?.users!!.size > 0) {
                    updatedGroupItem.groupMembers.users.addAll(groupListItem.groupMember.users!!)
                    if (groupListItem.groupMember.total.isNotNull()) {
                        updatedGroupItem.groupMembers.total = updatedGroupItem.groupMembers.total + groupListItem.groupMember.total
                    }
                }

                updatedGroupItem.isLoading = false
                groupList?.set(index, updatedGroupItem)
                notifyItemChanged(index, groupList)
            }

        }
    }

    interface GroupListV3TypeAdapterListener {
        fun onLoadMore()

        fun sendGroupInviteResponse(teamID: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult>?

        fun onGroupClick(teamListItem: TeamListItem?)

        fun onMoreOptionsClick(teamListItem: TeamListItem?)

        fun onShowMessage(title: String?, message: String?)

        fun onListEmpty()

        fun onNoNetwork()
    }

    class GroupTabV3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindDrawable(R.drawable.button_following_background)
        lateinit var mAcceptDrawable: Drawable

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0


        @BindView(R.id.group_title)
        lateinit var mGroupTitleTv: AppCompatTextView

        @BindView(R.id.group_description)
        lateinit var mGroupDescriptionTv: AppCompatTextView

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
        lateinit var mIvGroupImage: AppCompatImageView

        @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
        lateinit var mIvGroupImageBlur: AppCompatImageView

        @BindView(R.id.tv_groupListV2_groupMemberCount)
        lateinit var mGroupMemberCountTv: AppCompatTextView

        @BindView(R.id.tv_groupListV2_groupMemberText)
        lateinit var mGroupMemberTV: AppCompatTextView

        @BindView(R.id.recyclerView_groupListV2_groupMemberList)
        lateinit var mGroupMemberRv: RecyclerView

        @BindView(R.id.more_options_view)
        lateinit var mMoreOptionView: AppCompatImageView

        @BindView(R.id.appCompatButton_groupListAdapter_accept)
        lateinit var mButtonGroupInvitedV2Accept: AppCompatButton

        @BindView(R.id.appCompatButton_groupListAdapter_decline)
        lateinit var mButtonGroupInvitedV2Decline: AppCompatButton

        @BindString(R.string.join_string)
        lateinit var mJoinString: String

        @BindString(R.string.join_group_message)
        lateinit var mStringJoinedMessage: String

        @BindString(R.string.join_group_title)
        lateinit var mStringJoinedTitle: String

        @BindString(R.string.decline_group_message)
        lateinit var mDeclineGroupMessage: String

        @BindString(R.string.decline_group_title)
        lateinit var mDeclinedTitle: String

        @BindString(R.string.ok)
        lateinit var mStringOk: String

        @BindString(R.string.login_message_error1)
        lateinit var mStringErrorTitle: String

        @BindString(R.string.accept_decline_group_fail_message)
        lateinit var mStringAcceptDeclineFailMessage: String

        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable

        @BindView(R.id.appCompatImageView_groupListV2Item_lockIconView)
        lateinit var mAppCompatImageViewGroupListV2ItemLockIconView: AppCompatImageView

        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor: Int = 0

        @BindView(R.id.shimmerFrameLayout_groupListItem)
        lateinit var mShimmerLayout: ShimmerFrameLayout

        var mAcceptText: CharSequence = ""

        var mGroupMemberText: String = ""

        init {
            ButterKnife.bind(this, itemView)
            mAcceptText = mButtonGroupInvitedV2Accept.text
            mGroupMemberText = mGroupMemberTV.text.toString()
        }
    }
}
