/*
 * Shows one of three selectable lists (channels, teams or users) in a RecyclerView. The post type
 * string decides which list drives the item count, the view types and every add, remove or clear
 * call. Taps flip selection flags on the model objects in place and are passed to a
 * SearchOptionAdapterListener. Paging runs in a fixed order: the scroll listener calls onLoadMore
 * once, the caller may add a progress row, then removeProgressItem, setCollection with the next
 * page and resetLoading to allow the next load. The user list can also be narrowed by name through
 * getFilter, which always searches the allUsers pool.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import java.util.ArrayList
import java.util.Locale

import timber.log.Timber

/**
 * mPostTypeString selects the active list and can later be changed by setCollection. mCard with
 * mIsShareScreen locks channel rows, while mScreenType locks group and user rows. recyclerView
 * receives the scroll listener and the posted insert notifications.
 */
class SearchOptionBottomSheetAdapter(
    private val mContext: Context?, postTo: PostTo,
    private var mPostTypeString: String?, private val recyclerView: RecyclerView,
    private val isFromCreatePage: Boolean, private val user: User?, private val organization: Organization?,
    private val mCard: Card?, private val mIsShareScreen: Boolean, private val mScreenType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Item view type codes returned by getItemViewType. PROGRESS_TYPE is the marker written into a
     * model's type field to turn that item into a loading row.
     */
    companion object {
        const val PROGRESS_TYPE = "progress"
        const val CHANNEL_VIEW_TYPE = 1
        const val GROUP_VIEW_TYPE = 2
        const val USER_VIEW_TYPE = 3
        /**
         * Used for the loading row in all three lists, so getItemViewType checks an item's type
         * field before its list's normal view type.
         */
        const val PROGRESS_VIEW_TYPE = 4
    }

    /**
     * Replaced by setCollection. getSelectedCount reads its alreadySelectedList for the
     * collaborator limit.
     */
    private var postTo: PostTo? = null
    /**
     * The three lists start as whatever postTo returns. getChannels, getTeams and getUsers hand
     * them out, so outside changes to them show up here.
     */
    private var channels: MutableList<Channel>? = null
    private var teams: MutableList<TeamListItem>? = null
    private var users: MutableList<User>? = null
    @Volatile
    private var allUsers: MutableList<User>? = null
    /**
     * totalItemCount and lastVisibleItemPosition are refreshed on every scroll event and read only
     * inside that event.
     */
    private var totalItemCount = 0
    private var lastVisibleItemPosition = 0
    /**
     * Load more starts once the last visible index is within 2 of the item count. For example,
     * with 20 items it fires when index 18 becomes visible, because 20 <= 18 + 2.
     */
    private val loadMoreThreshold = 2
    /**
     * Set to true when onLoadMore is sent and cleared only by resetLoading, so each scroll pass
     * asks for at most one page.
     */
    private var isLoading = false
    private var listener: SearchOptionAdapterListener? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Colour used to tint the selected checkbox drawable in every row type.
     */
    private var themeColor = 0

    init {
        this.postTo = postTo
        channels = postTo.channelCollection
        teams = postTo.teamListItems
        users = postTo.userList
        // allUsers starts as a separate copy of users, so clearing or changing users leaves it
        // intact.
        allUsers = users?.toMutableList()

        // Only a LinearLayoutManager is kept. With any other manager this stays null, and the
        // scroll listener never asks for more items.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        }
        // When there is no user, organization id 0 is passed to look up the primary colour string.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, user?.organizationId ?: 0))
        setScrollListener()
    }

    /**
     * Matches only against allUsers, never against users, so each new query starts from the whole
     * pool rather than from the previous result.
     */
    private val searchFilter: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // Both the query and each name are lowercased with the same default locale, making the
            // match case-insensitive. The match is a substring test, so "ann" matches "Joanne".
            val charString = charSequence?.toString()?.lowercase(Locale.getDefault())
            val filteredList = if (charString == null || charString.isEmpty()) {
                // A null or empty query returns the allUsers list itself as the result.
                allUsers
            } else {
                allUsers?.filter { it.name.lowercase(Locale.getDefault()).contains(charString) }
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        // Runs on the main thread after performFiltering. It empties the current users list, then
        // points users at a new list built from the results, so a list reference taken earlier
        // from getUsers is left empty.
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            users?.clear()
            if (filterResults != null) {
                users = DataUtils.removeDuplicateUsers(filterResults.values as MutableList<User>) as ArrayList<User>
            }
            // A full refresh is needed because the whole user list object has been replaced.
            notifyDataSetChanged()
        }
    }

    /**
     * Function to maintain scroller listener of the recycler view
     */
    private fun setScrollListener() {
        try {
            // Registered once in init, so paging checks run on every scroll of this RecyclerView
            // for as long as it keeps the listener.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                        // Skipped when layoutManager is null, i.e. when the RecyclerView does not
                        // use a LinearLayoutManager.
                        if (layoutManager != null) {
                            totalItemCount = layoutManager?.itemCount ?: 0
                            lastVisibleItemPosition =
                                layoutManager?.findLastVisibleItemPosition() ?: 0
                            // When isLoading is true, further scrolling near the end sends nothing
                            // until resetLoading is called.
                            if (!isLoading && totalItemCount <= lastVisibleItemPosition + loadMoreThreshold) {
                                // isLoading is set only when a listener exists. Without one, every
                                // scroll near the end re-checks the condition but locks nothing.
                                listener?.let {
                                    it.onLoadMore()
                                    isLoading = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e(
                            "Exception caught in setScrollListener onScrolled ==>> %s",
                            e.message
                        )
                    }
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in setScrollListener ==>> %s",
                e.message
            )
        }
    }

    /**
     * Appends a loading row to the active list, using the same post type rules as getItemCount.
     * The row is added only when that list already has items, so an empty list never shows the
     * spinner. "Curators", "Collaborators" and "Trusted Collaborators" have no branch here and get
     * no loading row.
     */
    fun addProgressItem() {
        try {
            if ("Channel".equals(mPostTypeString, ignoreCase = true)) {
                if (channels != null && channels.isNotNullOrEmpty()) {
                    val channel = Channel()
                    channel.type = PROGRESS_TYPE
                    channels?.add(channel)
                    // The insert notice is posted to the RecyclerView's queue instead of being
                    // sent at once, so it is not raised while RecyclerView is inside a scroll or
                    // layout callback. One such case is a caller adding the row from onLoadMore.
                    // The index is the last position, where the marker was appended.
                    recyclerView.post { notifyItemInserted(channels!!.size - 1) }
                }
            } else if ("Group".equals(mPostTypeString, ignoreCase = true)
                || "Groups".equals(mPostTypeString, ignoreCase = true)
            ) {
                if (teams != null && teams.isNotNullOrEmpty()) {
                    val item = TeamListItem()
                    item.type = PROGRESS_TYPE
                    teams?.add(item)
                    recyclerView.post { notifyItemInserted(teams!!.size - 1) }
                }
            } else if ("Individual".equals(mPostTypeString, ignoreCase = true)
                || "Individuals".equals(mPostTypeString, ignoreCase = true)
                || "Direct Reports".equals(mPostTypeString, ignoreCase = true)
            ) {
                if (users != null && users.isNotNullOrEmpty()) {
                    val user = User()
                    user.type = PROGRESS_TYPE
                    users?.add(user)
                    // Collaborator lists share the user list, so the same marker handling follows
                    // below.
                    recyclerView.post { notifyItemInserted(users!!.size - 1) }

                }
            } else if ("post_to_collaborators".equals(mPostTypeString, ignoreCase = true)) {
                if (users != null && users.isNotNullOrEmpty()) {
                    val user = User()
                    user.type = PROGRESS_TYPE
                    users?.add(user)
                    recyclerView.post { notifyItemInserted(users!!.size - 1) }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in addProgressItem ==>> " + e
                    .message
            )
        }
    }

    /**
     * Returns the live list that currently backs the channel rows. After setCollection replaces
     * the list, a reference taken earlier no longer matches what is shown.
     */
    fun getChannels(): MutableList<Channel>? {
        return channels
    }

    fun getTeams(): MutableList<TeamListItem>? {
        return teams
    }

    fun getUsers(): MutableList<User>? {
        return users
    }

    /**
     * Select Channel for Post to
     * @param position Adapter Channel item view position
     * @param channel selected channel object
     */
    private fun selectChannel(position: Int, channel: Channel) {
        try {
            // A negative position, such as RecyclerView.NO_POSITION (-1) captured from a holder
            // that is not laid out, is ignored.
            if (position >= 0) {
                listener?.onChannelSelected(
                    channels!!,
                    channel,
                    channels!![position].selectWriteableChannel,
                    position
                )
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in selectedChannel ==>> %s", e.message
            )
        }
    }

    /**
     * Function to toggle channel item selection
     * @param position Adapter Channel item view position
     */
    fun toggleChannelSelection(position: Int) {
        try {
            if (position >= 0) {
                val channel = channels!![position]
                channel.selectWriteableChannel = !channels!![position].selectWriteableChannel
            }
            notifyItemChanged(position)
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in markSelectedUnSelectChannelChannel ==>> %s", e.message
            )
        }
    }

    /**
     * Removes the last item of the active list only when it carries the PROGRESS_TYPE marker. A
     * repeated call, or one made without addProgressItem, therefore changes nothing.
     */
    fun removeProgressItem() {
        try {
            if ("Channel".equals(mPostTypeString, ignoreCase = true)) {
                if (channels != null && channels.isNotNullOrEmpty()) {
                    if (PROGRESS_TYPE.equals(channels!![channels!!.size - 1].type, ignoreCase = true)) {
                        channels!!.removeAt(channels!!.size - 1)
                        // After removal the size equals the old last index. With 11 items, index
                        // 10 is removed, the size drops to 10, and position 10 is reported as
                        // removed.
                        notifyItemRemoved(channels!!.size)
                    }
                }
            } else if ("Group".equals(mPostTypeString, ignoreCase = true)
                || "Groups".equals(mPostTypeString, ignoreCase = true)
            ) {
                if (teams != null && teams.isNotNullOrEmpty()) {
                    if (PROGRESS_TYPE.equals(teams!![teams!!.size - 1].type, ignoreCase = true)) {
                        teams!!.removeAt(teams!!.size - 1)
                        notifyItemRemoved(teams!!.size)
                    }
                }
            } else if ("Individual".equals(mPostTypeString, ignoreCase = true)
                || "Individuals".equals(mPostTypeString, ignoreCase = true)
                || "Direct Reports".equals(mPostTypeString, ignoreCase = true)
            ) {
                if (users != null && users.isNotNullOrEmpty()) {
                    if (PROGRESS_TYPE.equals(users!![users!!.size - 1].type, ignoreCase = true)) {
                        users!!.removeAt(users!!.size - 1)
                        notifyItemRemoved(users!!.size)
                    }
                }
            } else if ("post_to_collaborators".equals(mPostTypeString, ignoreCase = true)) {
                if (users != null && users.isNotNullOrEmpty()) {
                    if (PROGRESS_TYPE.equals(users!![users!!.size - 1].type, ignoreCase = true)) {
                        users!!.removeAt(users!!.size - 1)
                        notifyItemRemoved(users!!.size)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in removeProgressItem ==>> " + e
                    .message
            )
        }
    }

    /**
     * Empties all three lists in place but leaves allUsers and isLoading as they were, so a later
     * filter query can still show users from the earlier pool.
     */
    fun resetAdapter() {
        try {
            //Reset users list
            if (users != null) {
                users!!.clear()
            }

            //Reset channels list
            if (channels != null) {
                channels!!.clear()
            }

            //Reset teams list
            if (teams != null) {
                teams!!.clear()
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in resetAdapter ==>> %s", e.message
            )
        }
    }

    /**
     * Appends each non-null collection from the new PostTo to the current lists instead of
     * replacing them, then replaces each list with the deduplicated result. The post type changes
     * only when postTo is non-null, and it changes before the single full refresh, so counts and
     * view types follow the new type.
     */
    fun setCollection(postTo: PostTo?, screenType: String?) {
        try {
            this.postTo = postTo

            //Set Channels if collection not null
            if (this.postTo != null) {
                if (this.postTo?.channelCollection != null) {
                    val collection = this.postTo?.channelCollection
                    channels?.addAll(collection!!)
                    // The merged channel list is passed through DataUtils.filterList, and the
                    // returned list becomes the new channel list.
                    channels = DataUtils.filterList(channels)
                }

                //Set Teams if collection not null
                if (this.postTo?.teamListItems != null) {
                    val collection = this.postTo?.teamListItems
                    teams?.addAll(collection!!)
                    teams = DataUtils.removeDuplicateTeams(teams)
                }

                //Set users if collection not null
                if (this.postTo?.userList != null) {
                    val collection = this.postTo?.userList
                    users?.addAll(collection!!)
                    users = DataUtils.removeDuplicateUsers(users)
                    // allUsers becomes a new list made of its old entries plus the whole merged
                    // users list, not just the new page. It can therefore repeat users, and
                    // publishResults runs its results through removeDuplicateUsers before showing
                    // them.
                    allUsers = allUsers?.plus(users!!)?.toMutableList()
                }
                mPostTypeString = screenType
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in setCollection ==>> %s", e.message
            )
        }
    }

    /**
     * Call this once the requested page has been applied, otherwise the scroll listener will never
     * send onLoadMore again.
     */
    fun resetLoading() {
        isLoading = false
    }

    fun setListener(listener: SearchOptionAdapterListener?) {
        this.listener = listener
    }

    /**
     * Function to mark team selected
     * @param teamList Teams to mark selected
     */
    fun markTeamsChecked(teamList: List<TeamListItem>) {
        if (teamList.isNotNullOrEmpty() && teams != null && teams.isNotNullOrEmpty()) {
            for ((k1, item) in teams!!.withIndex()) {
                for (sharedTeam in teamList) {
                    if (item.id == sharedTeam.id) {
                        item.isChecked = true
                        item.isAlreadySharedOrAssigned = true
                        notifyItemChanged(k1)
                    }
                }
            }
        }
    }

    /**
     * Function to mark assigned users
     * @param userList Users collection to mark assigned
     */
    fun markUsersAssigned(userList: List<User>) {
        if (userList.isNotNullOrEmpty() && users != null && users.isNotNullOrEmpty()) {
            for ((k1, item) in users!!.withIndex()) {
                for (assignedUser in userList) {
                    if (item.id == assignedUser.id) {
                        item.assigned = true
                        notifyItemChanged(k1)
                    }
                }
            }

        }
    }

    /**
     * Called with the position captured when the row was bound. It flips isChecked on the same
     * object, stores it back at that index, tells the listener the new state and rebinds the row.
     */
    private fun toggleGroupItem(position: Int) {
        try {
            if (teams != null) {
                val item = teams!![position]
                item.isChecked = !item.isChecked
                teams!![position] = item
                listener?.onTeamChecked(teams, item, item.isChecked)
                notifyItemChanged(position)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in clickOnGroupItem ==>> %s", e.message
            )
        }
    }

    private fun toggleUserItem(position: Int) {
        try {
            if (users != null && position >= 0 && users.isNotNullOrEmpty()) {
                // Unlike the rest of the adapter, this check is exact and case-sensitive, so only
                // the literal "post_to_collaborators" applies the collaborator limit.
                if ("post_to_collaborators" == mPostTypeString) {
                    val user1 = users!![position]
                    // Unchecking is always allowed. Checking is allowed only while postTo's
                    // already-selected collaborator list has fewer than 15 entries: with 14 the
                    // user is added, with 15 the maximum dialog appears instead. The count comes
                    // from alreadySelectedList, not from the isAssign flags in users.
                    if ((getSelectedCount("post_to_collaborators") < 15 && !user1.isAssign)
                        || user1.isAssign) {
                        user1.isAssign = !user1.isAssign
                        users!![position] = user1
                        listener?.onUserChecked(users, user1, user1.isAssign)
                        notifyItemChanged(position)
                    } else {
                        DialogBuilderUtil.showMaximumCollaboratorDialog(mContext)
                    }
                } else {
                    val user1 = users!![position]
                    user1.isAssign = !user1.isAssign
                    users!![position] = user1
                    listener?.onUserChecked(users, user1, user1.isAssign)
                    notifyItemChanged(position)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in clickOnUserItem ==>> %s", e.message
            )
        }
    }

    /**
     * Number of already selected items of the given type, 0 when unknown
     */
    private fun getSelectedCount(type: String): Int {
        return try {
            postTo?.alreadySelectedList!![type]!!.size
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in getSelectedCount ==>> %s", e.message
            )
            0
        }
    }

    /**
     * Reads the item at the holder's current adapterPosition rather than at a passed position.
     * Both click listeners capture that position together with the channel object.
     */
    private fun bindChannelViewHolder(channelsViewHolder: ChannelsViewHolder?) {
        if (channelsViewHolder != null) {
            try {
                val adapterPosition = channelsViewHolder.adapterPosition
                if (channels != null) {
                    val channel = channels!![channelsViewHolder.adapterPosition]
                    channelsViewHolder.ChannelName.text = HtmlUtils.fromHtml(channel.label)
                    channelsViewHolder.ChannelMessage.visibility = View.GONE
                    // The channel's own image is used unless it has none or its label matches the
                    // default schedule-stream channel text. In those cases the organization image
                    // is used, and if that is missing the icon is left as the recycled view had
                    // it.
                    if (channel.profileImageUrl != null
                        && !channel.label.equals(channelsViewHolder.mScheduleStreamDefaultChannel, ignoreCase = true)
                    ) {
                        ImageUtil.getInstance().loadImage(
                            mContext, ImageUtil.getChannelProfileImageUrl(channel),
                            channelsViewHolder.mChannelIcon, true, user
                        )
                    } else if (organization?.imageUrl != null) {
                        ImageUtil.getInstance().loadImage(
                            mContext, PresentationUtility.getImageUrl(organization.imageUrl),
                            channelsViewHolder.mChannelIcon, true, user
                        )
                    }
                    channelsViewHolder.mChannelCheckbox.isChecked = channel.selectWriteableChannel
                    channelsViewHolder.mChannelCheckbox.setButtonDrawable(
                        if (channel.selectWriteableChannel)
                            DrawableUtil.tintDrawable(channelsViewHolder.mSelectedDrawable, themeColor)
                        else channelsViewHolder.mUnSelectedDrawable
                    )
                    channelsViewHolder.mChannelItemLayout.setOnClickListener { selectChannel(adapterPosition, channel) }
                    channelsViewHolder.mChannelCheckbox.setOnClickListener { selectChannel(adapterPosition, channel) }
                    // Rows are recycled, so every bind re-enables the row and checkbox before the
                    // share-screen check may lock them again. Without this, a recycled locked row
                    // would stay disabled.
                    channelsViewHolder.mChannelItemLayout.isEnabled = true
                    channelsViewHolder.mChannelCheckbox.isEnabled = true

                    //Channels the card is already posted to stay selected and locked
                    if (mIsShareScreen) {
                        if (mCard != null) {
                            val nonCuratedChannelIds = mCard.nonCuratedChannelIds
                            if (nonCuratedChannelIds != null) {
                                for (channelId in nonCuratedChannelIds) {
                                    if (channel.isNotNull() && channel.id == channelId) {
                                        channel.selectWriteableChannel = true
                                        channelsViewHolder.mChannelCheckbox.isChecked = true
                                        channelsViewHolder.mChannelItemLayout.isEnabled = false
                                        channelsViewHolder.mChannelCheckbox.isEnabled = false
                                        channelsViewHolder.mChannelCheckbox.setButtonDrawable(channelsViewHolder.mDeSelectedDrawable)
                                    }
                                }
                            }
                            val cardChannels = mCard.channels
                            if (cardChannels != null && cardChannels.isNotNullOrEmpty()) {
                                for (cardChannel in cardChannels) {
                                    if (channel.isNotNull() && channel.id == cardChannel.id) {
                                        channel.selectWriteableChannel = true
                                        channelsViewHolder.mChannelCheckbox.isChecked = true
                                        channelsViewHolder.mChannelItemLayout.isEnabled = false
                                        channelsViewHolder.mChannelCheckbox.isEnabled = false
                                        channelsViewHolder.mChannelCheckbox.setButtonDrawable(channelsViewHolder.mDeSelectedDrawable)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e(
                    "Exception caught in configureWriteableChannelsViewHolder ==>> " + e.message
                )
            }
        }
    }

    /**
     * Same flow as the channel rows: fill the views, reset the enabled state, then lock if needed.
     * The click listeners capture the bind position.
     */
    private fun bindGroupViewHolder(holder: GroupViewHolder?, position: Int) {
        try {
            if (teams != null) {
                val item = teams!![position]
                ImageUtil.getInstance().loadImage(
                    mContext, PresentationUtility.getImageUrl(item.imageUrls.medium),
                    holder!!.mGroupIconIV, true, user
                )
                // The lock icon shows only for private teams, and the member count is filled from
                // the view_text_members format string.
                holder.mLockIconView.visibility = if (item.isPrivate) View.VISIBLE else View.GONE
                holder.mGroupNameTV.text = HtmlUtils.fromHtml(item.name)
                holder.mMemberCount.text = String.format(holder.mTotalMemberString, item.membersCount)
                holder.mGroupCheckbox.tag = item
                holder.mGroupCheckbox.isChecked = item.isChecked
                holder.mGroupCheckbox.setButtonDrawable(
                    if (item.isChecked) DrawableUtil.tintDrawable(holder.mSelectedDrawable, themeColor)
                    else holder.mUnSelectedDrawable
                )
                holder.mMemberCount.visibility = View.VISIBLE
                holder.mGroupCheckbox.setOnClickListener { toggleGroupItem(position) }
                holder.mContainerLayout.setOnClickListener { toggleGroupItem(position) }
                holder.mContainerLayout.isEnabled = true
                holder.mGroupCheckbox.isEnabled = true
                // A row is locked only on the assign or share card screens, when a card is present
                // and the team was marked by markTeamsChecked. The model is also forced to
                // isChecked so it stays selected.
                if (("assign_card_screen" == mScreenType || "share_card_screen" == mScreenType)
                    && mCard != null && item.isAlreadySharedOrAssigned
                ) {
                    item.isChecked = true
                    holder.mGroupCheckbox.isChecked = true
                    holder.mContainerLayout.isEnabled = false
                    holder.mGroupCheckbox.isEnabled = false
                    holder.mGroupCheckbox.setButtonDrawable(holder.mDeSelectedDrawable)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in configureGroupViewHolder ==>> %s", e.message
            )
        }
    }

    /**
     * The checkbox reflects isAssign unless the row is locked. Locking needs only the assign or
     * share screen and the assigned flag, and unlike groups it does not require a card.
     */
    private fun bindUserViewHolder(holder: UserViewHolder?, position: Int) {
        try {
            if (users != null) {
                val userItem = users!![position]
                ImageUtil.getInstance().loadImage(
                    mContext, ImageUtil.getUserAvatarUrl(userItem),
                    holder!!.mUserImageTV, true, user
                )
                holder.mUserNameTV.text = HtmlUtils.fromHtml(userItem.name)
                holder.mUserCheckbox.tag = userItem
                holder.mUserCheckbox.isChecked = userItem.isAssign
                holder.mUserCheckbox.visibility = View.VISIBLE
                holder.mUserCheckbox.setButtonDrawable(
                    if (userItem.isAssign) DrawableUtil.tintDrawable(holder.mSelectedDrawable, themeColor)
                    else holder.mUnSelectedDrawable
                )
                holder.mUserCheckbox.setOnClickListener { toggleUserItem(position) }
                holder.mContainerLayout.setOnClickListener { toggleUserItem(position) }
                holder.mContainerLayout.isEnabled = true
                holder.mUserCheckbox.isEnabled = true
                if (("assign_card_screen" == mScreenType || "share_card_screen" == mScreenType)
                    && userItem.assigned
                ) {
                    // The model's isAssign is not changed here, so a locked user shows as checked
                    // without being counted as a tapped selection.
                    holder.mUserCheckbox.isChecked = true
                    holder.mContainerLayout.isEnabled = false
                    holder.mUserCheckbox.isEnabled = false
                    holder.mUserCheckbox.setButtonDrawable(holder.mDeSelectedDrawable)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in configureUserViewHolder ==>> %s", e.message
            )
        }
    }

    /**
     * Unselects every item in the active list whose id matches and rebinds those rows. The
     * listener is not told. Unlike addProgressItem, this also covers "Curators", "Collaborators"
     * and "Trusted Collaborators", which all share the user list.
     */
    fun clearSelectionById(id: Int) {
        try {
            when {
                "Channel".equals(mPostTypeString, ignoreCase = true) -> {
                    if (channels != null && channels.isNotNullOrEmpty()) {
                        channels?.forEachIndexed { index, channel ->
                            if (channel.id == id) {
                                channel.selectWriteableChannel = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Group".equals(mPostTypeString, ignoreCase = true) -> {
                    if (teams != null && teams.isNotNullOrEmpty()) {
                        teams?.forEachIndexed { index, teamListItem ->
                            if (teamListItem.id == id) {
                                teamListItem.isChecked = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Groups".equals(mPostTypeString, ignoreCase = true) -> {
                    if (teams != null && teams.isNotNullOrEmpty()) {
                        teams?.forEachIndexed { index, teamListItem ->
                            if (teamListItem.id == id) {
                                teamListItem.isChecked = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Individual".equals(mPostTypeString, ignoreCase = true) -> {
                    if (users != null && users.isNotNullOrEmpty()) {
                        users?.forEachIndexed { index, user ->
                            if (user.id == id) {
                                user.isAssign = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Individuals".equals(mPostTypeString, ignoreCase = true) -> {
                    if (users != null && users.isNotNullOrEmpty()) {
                        users?.forEachIndexed { index, user ->
                            if (user.id == id) {
                                user.isAssign = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
                "Curators".equals(mPostTypeString, ignoreCase = true) ||
                        "Collaborators".equals(mPostTypeString, ignoreCase = true) ||
                        "Trusted Collaborators".equals(mPostTypeString, ignoreCase = true) ||
                        "Direct Reports".equals(mPostTypeString, ignoreCase = true) ||
                        "post_to_collaborators".equals(mPostTypeString, ignoreCase = true) -> {
                    //Clear user selection
                    if (users != null && users.isNotNullOrEmpty()) {
                        users?.forEachIndexed { index, user ->
                            if (user.id == id) {
                                user.isAssign = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in updateItemById ==>> %s", e.message
            )
        }
    }

    /**
     * Any post type not named here, including null, counts the channel list. Errors are logged and
     * give 0.
     */
    override fun getItemCount(): Int {
        var count = 0
        try {
            if ("Channel".equals(mPostTypeString, ignoreCase = true)) {
                count = channels?.size ?: 0
            } else if ("Group".equals(mPostTypeString, ignoreCase = true)
                || "Groups".equals(mPostTypeString, ignoreCase = true)
            ) {
                count = teams?.size ?: 0
            } else if ("Individual".equals(mPostTypeString, ignoreCase = true)
                || "Individuals".equals(mPostTypeString, ignoreCase = true)
                || "Direct Reports".equals(mPostTypeString, ignoreCase = true)
                || "Curators".equals(mPostTypeString, ignoreCase = true)
                || "Collaborators".equals(mPostTypeString, ignoreCase = true)
                || "Trusted Collaborators".equals(mPostTypeString, ignoreCase = true)
                || "post_to_collaborators".equals(mPostTypeString, ignoreCase = true)
            ) {
                count = users?.size ?: 0
            } else {
                count = channels?.size ?: 0
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in getItemCount ==>> %s", e.message
            )
        }
        return count
    }

    /**
     * Each branch checks the size before indexing, so a position past the end gets the list's
     * normal type instead of an exception.
     */
    override fun getItemViewType(position: Int): Int {
        // A return value of -5 means the view type could not be worked out;
        // onBindViewHolder only logs that case.
        var viewType = -5
        try {
            if ("Channel".equals(mPostTypeString, ignoreCase = true)) {
                viewType = when {
                    channels != null && channels!!.size > position && PROGRESS_TYPE.equals(
                        channels!![position].type, ignoreCase = true
                    ) -> {
                        PROGRESS_VIEW_TYPE
                    }
                    else -> {
                        CHANNEL_VIEW_TYPE
                    }
                }
            } else if ("Group".equals(mPostTypeString, ignoreCase = true)
                || "Groups".equals(mPostTypeString, ignoreCase = true)
            ) {
                viewType = when {
                    teams != null && teams!!.size > position && PROGRESS_TYPE.equals(
                        teams!![position].type, ignoreCase = true
                    ) -> {
                        PROGRESS_VIEW_TYPE
                    }
                    else -> {
                        GROUP_VIEW_TYPE
                    }
                }
            } else if ("Individual".equals(mPostTypeString, ignoreCase = true)
                || "Individuals".equals(mPostTypeString, ignoreCase = true)
                || "Direct Reports".equals(mPostTypeString, ignoreCase = true)
                || "Curators".equals(mPostTypeString, ignoreCase = true)
                || "Collaborators".equals(mPostTypeString, ignoreCase = true)
                || "Trusted Collaborators".equals(mPostTypeString, ignoreCase = true)
                || "post_to_collaborators".equals(mPostTypeString, ignoreCase = true)
            ) {
                viewType = when {
                    users != null && users!!.size > position && PROGRESS_TYPE.equals(
                        users!![position].type, ignoreCase = true
                    ) -> {
                        PROGRESS_VIEW_TYPE
                    }
                    else -> {
                        USER_VIEW_TYPE
                    }
                }
            } else {
                // Any post type not listed falls back to the channel list, as in getItemCount.
                viewType = if (channels != null && channels!!.size > position && PROGRESS_TYPE.equals(
                        channels!![position].type, ignoreCase = true
                    )
                ) PROGRESS_VIEW_TYPE else CHANNEL_VIEW_TYPE
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in getItemViewType ==>> %s", e.message
            )
        }
        return viewType
    }

    /**
     * Dispatches on the holder's own view type. The casts match the holders built in
     * onCreateViewHolder for the same codes.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (viewHolder.itemViewType) {
                CHANNEL_VIEW_TYPE -> bindChannelViewHolder(viewHolder as ChannelsViewHolder)
                GROUP_VIEW_TYPE -> bindGroupViewHolder(viewHolder as GroupViewHolder, position)
                USER_VIEW_TYPE -> bindUserViewHolder(viewHolder as UserViewHolder, position)
                PROGRESS_VIEW_TYPE -> {
                    val viewHolder1 = viewHolder as ProgressViewHolder
                    // Loading rows are only tinted with the organization colour, and they carry no
                    // data.
                    ConfigureProgressViewHolder(mContext, user).tintProgress(viewHolder1)
                }
                -5 -> if (EdDataConstant.enableFlag) Timber.d("onBindViewHolder() ==>> View Not Implemented")
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in onBindViewHolder ==>> %s", e.message
            )
        }
    }

    /**
     * Each view type inflates its own layout. The loading row uses the same progress layout and
     * holder in every list.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        try {
            when (viewType) {
                CHANNEL_VIEW_TYPE -> {
                    val channelView = layoutInflater.inflate(
                        R.layout.post_types_list_item, viewGroup, false
                    )
                    viewHolder = ChannelsViewHolder(channelView)
                }
                GROUP_VIEW_TYPE -> {
                    val groupView = layoutInflater.inflate(
                        R.layout.assignment_list_item, viewGroup, false
                    )
                    viewHolder = GroupViewHolder(groupView)
                }
                USER_VIEW_TYPE -> {
                    val userView = layoutInflater.inflate(R.layout.user_list_item, viewGroup, false)
                    viewHolder = UserViewHolder(userView)
                }
                PROGRESS_VIEW_TYPE -> {
                    val progressView = layoutInflater.inflate(
                        R.layout.progress_bar_load_more_item, viewGroup, false
                    )
                    viewHolder = ProgressViewHolder(progressView)
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in onCreateViewHolder ==>> %s", e.message
            )
        }
        return viewHolder!!
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows above it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Holder for channel rows. Views, drawables and strings are filled by ButterKnife from the
     * annotated ids when the holder is built.
     */
    class ChannelsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.check_mark_icon)
        lateinit var mChannelCheckbox: AppCompatCheckBox

        @BindView(R.id.channel_name)
        lateinit var ChannelName: AppCompatTextView

        @BindView(R.id.channel_message)
        lateinit var ChannelMessage: AppCompatTextView

        @BindView(R.id.channel_icon)
        lateinit var mChannelIcon: AppCompatImageView

        @BindView(R.id.writable_channel_item_container)
        lateinit var mChannelItemLayout: RelativeLayout

        @BindDrawable(R.drawable.ic_channel_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        /**
         * Compared against a channel's label to decide whether the organization image is shown
         * instead of the channel image.
         */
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

        //White color
        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor = 0

        /**
         * ButterKnife.bind must run before any lateinit field is read. Reading one earlier throws
         * UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Group View Holder consist all items ID's which is present to show group info.
     * In this ViewHolder we configure group details information field
     */
    class GroupViewHolder
    /**
     * Constructor with itemView as parameter
     * This constructor call the constructor of base class
     *
     * @param itemView pass View object as parameter
     */
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Holder for team rows. It shares the assignment list item layout and uses the same three
        // checkbox drawables as the channel holder.
        @BindView(R.id.assignment_list_items_container)
        lateinit var mContainerLayout: RelativeLayout

        @BindView(R.id.assignee_name)
        lateinit var mGroupNameTV: AppCompatTextView

        @BindView(R.id.assignee_image)
        lateinit var mGroupIconIV: AppCompatImageView

        @BindView(R.id.member_count)
        lateinit var mMemberCount: AppCompatTextView

        @BindView(R.id.assign_checkbox)
        lateinit var mGroupCheckbox: AppCompatCheckBox

        @BindView(R.id.lockIconView)
        lateinit var mLockIconView: AppCompatImageView

        // The selected drawable is tinted with themeColor when bound. The deselected drawable
        // marks rows that are locked.
        @BindDrawable(R.drawable.ic_channel_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        @BindString(R.string.view_text_members)
        lateinit var mTotalMemberString: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for user rows. The container is a LinearLayout here, unlike the RelativeLayout used
     * by the other two holders.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_items_container)
        lateinit var mContainerLayout: LinearLayout

        @BindView(R.id.user_image)
        lateinit var mUserImageTV: AppCompatImageView

        @BindView(R.id.user_name)
        lateinit var mUserNameTV: AppCompatTextView

        @BindView(R.id.user_checkbox)
        lateinit var mUserCheckbox: AppCompatCheckBox

        @BindDrawable(R.drawable.ic_channel_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_channel_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        /**
         * Like the other holders, fields are ready only after this bind call.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Listener for channel, team and user selection and for loading more items
     */
    interface SearchOptionAdapterListener {
        /**
         * Channel selection listener
         * @param collection Channels collection
         * @param channel Selected channel object
         * @param removeItem Current selection state of the channel
         * @param position Position of channel item object in collection
         */
        fun onChannelSelected(
            collection: MutableList<Channel>?,
            channel: Channel,
            removeItem: Boolean,
            position: Int
        )

        /**
         * Team selection listener
         * @param collection Teams collection
         * @param teamListItem Selected team object
         * @param isChecked Boolean param to indicate selected team
         */
        fun onTeamChecked(
            collection: MutableList<TeamListItem>?,
            teamListItem: TeamListItem,
            isChecked: Boolean
        )

        /**
         * User/Direct Reports selection listener
         * @param collection Users collection
         * @param user Selected User object
         * @param isChecked Boolean param to indicate selected user
         */
        fun onUserChecked(
            collection: MutableList<User>?,
            user: User,
            isChecked: Boolean
        )

        /**
         * Sent from the scroll listener at most once per loading cycle. The next call can come
         * only after resetLoading.
         */
        fun onLoadMore()
    }

    /**
     * Always returns the same Filter instance. Calling filter on it runs matching off the main
     * thread and then replaces users on the main thread.
     */
    fun getFilter(): Filter {
        return searchFilter
    }


}
