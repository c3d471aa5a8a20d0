/*
 * Backs a RecyclerView that lists sharing or assignment targets, either channels, groups (team
 * list items) or users, and shows only the list that matches the postType string. getItemViewType,
 * getItemCount, addProgressItem and the other per-type methods compare postType, ignoring case,
 * with fixed labels to pick the list. Each list can end in a sentinel entry whose type is
 * "progress", which is drawn as a spinner while another page loads. Scrolling near the end calls
 * onLoadMore once, and later calls wait until finishLoading. Pages arrive through setCollection,
 * checkbox taps flip model flags and go to the listener, and the filter narrows the user list by
 * name.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Construction adds a scroll listener to recyclerView and reads its layout manager at once, so a
 * LinearLayoutManager must already be set; with any other manager, layoutManager stays null and
 * onLoadMore is never called.
 */
class ShareAssignV2UserListAdapter(
    private val mContext: Context?,
    postTo: PostTo,
    private var postType: String?,
    private val recyclerView: RecyclerView,
    private val fromCreatePage: Boolean,
    private val currentUser: User?,
    private val organization: Organization?,
    private val mCard: Card?,
    private val mIsShareScreen: Boolean,
    private val mScreenType: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type constants are the values getItemViewType returns; it returns -5 when postType
     * matches no known label or the lookup throws, and onBindViewHolder only logs for -5.
     */
    companion object {
        const val VIEW_TYPE_CHANNEL = 1
        const val VIEW_TYPE_GROUP = 2
        const val VIEW_TYPE_USER = 3
        const val VIEW_TYPE_PROGRESS = 4
        /**
         * Compared with the type field of Channel, TeamListItem and User, ignoring case; an entry
         * with this type is a loading row, not a real item.
         */
        const val PROGRESS_TYPE = "progress"
    }

    /**
     * How many positions from the end count as near enough to load more; see the example in
     * setScrollListener.
     */
    private val loadThreshold = 2
    private var channels: MutableList<Channel>? = null
    /**
     * Public for Java callers; holds the same list that getTeamListItems returns.
     */
    @JvmField var teamListItems: MutableList<TeamListItem>? = null
    private var users: MutableList<User>? = null
    /**
     * The unfiltered user list that the filter searches; users holds only what is shown at the
     * moment.
     */
    private var allUsers: MutableList<User>? = null
    private var layoutManager: LinearLayoutManager? = null
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Set when onLoadMore is called and cleared only by finishLoading, so one request is in flight
     * at a time.
     */
    private var loading: Boolean = false
    private var listener: ShareAssignV2UserListAdapterListener? = null
    /**
     * Replaced in init by the organization's primary color, which tints the checked checkbox
     * drawable in all three row kinds.
     */
    private var selectedColor: Int = -1

    /**
     * The three lists are taken from postTo by reference, so in-place changes here, such as adding
     * a progress row or resetAdapter's clear, also show in postTo's lists until setCollection
     * replaces them.
     */
    init {
        this.channels = postTo.channelCollection
        this.teamListItems = postTo.teamListItems
        this.users = postTo.userList
        // allUsers starts as a copy of users, so clearing or adding to users leaves it as it is.
        this.allUsers = this.users?.toMutableList()
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, and init
        // has no catch around this step. A user with no organization id is looked up with 0.
        selectedColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext,
                currentUser?.organizationId ?: 0
            )
        )
        // Runs last in init, after layoutManager is set, because the listener reads layoutManager
        // on every scroll.
        setScrollListener()
    }

    /**
     * Picks the list by postType, then returns the progress type if the entry at position is the
     * sentinel. Example: postType "groups" and teamListItems[5].type "Progress" give
     * VIEW_TYPE_PROGRESS, because both comparisons ignore case.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            when {
                "Channel".equals(postType, true) -> {
                    // A position past the end, or a null list, gets the normal row type for the
                    // list instead of throwing.
                    if (channels != null && channels!!.size > position) {
                        if (PROGRESS_TYPE.equals(channels!![position].type, true)) {
                            VIEW_TYPE_PROGRESS
                        } else
                            VIEW_TYPE_CHANNEL
                    } else
                        VIEW_TYPE_CHANNEL
                }

                "Group".equals(postType, true) || "Groups".equals(
                    postType,
                    true
                ) -> {
                    if (teamListItems != null && teamListItems!!.size > position) {
                        if (PROGRESS_TYPE.equals(teamListItems!![position].type, true)) {
                            VIEW_TYPE_PROGRESS
                        } else
                            VIEW_TYPE_GROUP
                    } else
                        VIEW_TYPE_GROUP

                }

                "Individual".equals(postType, true) || "Individuals".equals(
                    postType,
                    true
                ) ||
                        "Direct Reports".equals(postType, true) || "Curators".equals(
                    postType,
                    true
                ) ||
                        "Collaborators".equals(postType, true) || "Trusted Collaborators".equals(
                    postType,
                    true
                ) -> {
                    // Six labels share the users list, so user rows serve individuals, direct
                    // reports, curators and both collaborator labels.
                    if (users != null && users!!.size > position) {
                        if (PROGRESS_TYPE.equals(users!![position].type, true)) {
                            VIEW_TYPE_PROGRESS
                        } else
                            VIEW_TYPE_USER
                    } else
                        VIEW_TYPE_USER
                }
                else -> {
                    -5
                }
            }
        } catch (e: Exception) {
            // Logging is gated by EdDataConstant.enableFlag, as in every catch in this adapter;
            // with it off, failures are silent.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getItemViewType ==>> %s", e.message)
            -5
        }
    }

    /**
     * Inflates one layout per view type. Channels use post_types_list_item, groups and users have
     * their own layouts, and progress uses the shared load-more layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolderToReturn: RecyclerView.ViewHolder? = null
        try {
            when (viewType) {
                VIEW_TYPE_CHANNEL -> viewHolderToReturn =
                    ChannelsViewHolder(layoutInflater.inflate(R.layout.post_types_list_item, parent, false))
                VIEW_TYPE_GROUP -> viewHolderToReturn =
                    GroupViewHolder(layoutInflater.inflate(R.layout.share_assign_v2_group_list_item, parent, false))
                VIEW_TYPE_USER -> viewHolderToReturn =
                    UserViewHolder(layoutInflater.inflate(R.layout.share_assign_user_list_v2, parent, false))
                VIEW_TYPE_PROGRESS -> viewHolderToReturn =
                    ProgressViewHolder(layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onCreateViewHolder ==>> %s", e.message)
        }
        return viewHolderToReturn!!
    }

    /**
     * The id is just the position, so it changes whenever items are inserted or removed ahead of
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Mirrors the label mapping of getItemViewType: the two group labels count teamListItems and
     * the six user labels count users, each 0 when the list is null.
     */
    override fun getItemCount(): Int {
        var count = 0
        try {
            count = when {
                "Channel".equals(postType, true) -> {
                    if (channels != null) {
                        channels!!.size
                    } else {
                        0
                    }
                }
                "Group".equals(postType, true) -> {
                    if (teamListItems != null) {
                        teamListItems!!.size
                    } else {
                        0
                    }
                }
                "Groups".equals(postType, true) -> {
                    if (teamListItems != null) {
                        teamListItems!!.size
                    } else {
                        0
                    }
                }
                "Individual".equals(postType, true) -> {
                    if (users != null) {
                        users!!.size
                    } else {
                        0
                    }
                }
                "Individuals".equals(postType, true) -> {
                    if (users != null) {
                        users!!.size
                    } else {
                        0
                    }
                }
                "Direct Reports".equals(postType, true) -> {
                    if (users != null) {
                        users!!.size

                    } else {
                        0
                    }
                }
                "Curators".equals(postType, true) -> {
                    if (users != null) {
                        users!!.size
                    } else {
                        0
                    }
                }
                "Collaborators".equals(postType, true) -> {
                    if (users != null) {
                        users!!.size
                    } else {
                        0
                    }
                }
                "Trusted Collaborators".equals(postType, true) -> {
                    if (users != null) {
                        users!!.size
                    } else {
                        0
                    }
                }
                else -> {
                    // An unknown postType counts channels here, while getItemViewType returns -5
                    // for the same labels.
                    if (channels != null) {
                        channels!!.size
                    } else {
                        0
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getItemCount ==>> %s", e.message)
        }
        return count
    }

    /**
     * Switches on the holder's view type, not on postType. Channel rows read their own
     * adapterPosition, while user and group rows use the position passed in.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (viewHolder.itemViewType) {
                VIEW_TYPE_CHANNEL -> configureWriteableChannelsViewHolder(viewHolder as ChannelsViewHolder)
                VIEW_TYPE_USER -> configureUserViewHolder(viewHolder as UserViewHolder, position)
                VIEW_TYPE_GROUP -> configureGroupViewHolder(viewHolder as GroupViewHolder, position)
                // Progress rows hold no data; the helper only tints the spinner using the context
                // and current user.
                VIEW_TYPE_PROGRESS -> ConfigureProgressViewHolder(
                    mContext,
                    currentUser
                ).tintProgress(viewHolder as ProgressViewHolder)
                -5 -> if (EdDataConstant.enableFlag) Timber.d("onBindViewHolder() ==>> View Not Implemented")
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onBindViewHolder ==>> %s", e.message)
        }
    }

    /**
     * Changes no state itself: it gives the listener the whole channel list and the channel's
     * current selectWriteableChannel flag, true meaning the channel is selected now. Toggling the
     * flag is left to markSelectedUnSelectChannelChannel. A negative position, as for a detached
     * holder, is ignored.
     */
    private fun selectChannel(adapterPosition: Int, channel: Channel) {
        try {
            if (adapterPosition >= 0) {
                listener?.onChannelSelectionChanged(
                    channels!!,
                    channel,
                    channels!![adapterPosition].selectWriteableChannel,
                    adapterPosition
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in selectedChannel ==>> %s", e.message)
        }
    }

    /**
     * Fills a channel row from channels[adapterPosition]. It reads the holder's adapter position
     * rather than the bound position and captures it for both click listeners.
     */
    private fun configureWriteableChannelsViewHolder(
        channelsViewHolder: ChannelsViewHolder?
    ) {
        channelsViewHolder?.let {
            try {
                val adapterPosition = it.adapterPosition
                // A null channels list skips binding; an out-of-range or negative position throws
                // and is caught below.
                channels?.get(it.adapterPosition)?.let { channel ->
                    it.mChannelName.text = HtmlUtils.fromHtml(channel.label)
                    it.mChannelMessage.visibility = View.GONE
                    // A channel with no profile image URL, or whose label matches the
                    // schedule-stream default channel string ignoring case, shows the organization
                    // image with an https prefix instead.
                    if (channel.profileImageUrl != null && !(channel.label.equals(
                            it.mScheduleStreamDefaultChannel,
                            ignoreCase = true
                        ))
                    ) {
                        ImageUtil.getInstance().loadImage(
                            mContext,
                            ImageUtil.getChannelProfileImageUrl(channel),
                            it.mChannelIcon,
                            true,
                            currentUser
                        )
                    } else {
                        organization?.apply {
                            imageUrl?.let { url ->
                                ImageUtil.getInstance().loadImage(
                                    mContext,
                                    PresentationUtility.ensureHttpsPrefix(url),
                                    it.mChannelIcon,
                                    true,
                                    currentUser
                                )
                            }
                        }
                    }
                    // Checked state and drawable come from selectWriteableChannel. A selected row
                    // gets the selected drawable tinted with selectedColor, and an unselected one
                    // gets the plain unselected drawable.
                    it.mChannelCheckbox.isChecked = channel.selectWriteableChannel
                    it.mChannelCheckbox.buttonDrawable = if (channel.selectWriteableChannel) {
                        (DrawableUtil.tintDrawable(it.mSelectedDrawable, selectedColor))
                    } else {
                        it.mUnSelectedDrawable
                    }
                    // The row and the checkbox both route to selectChannel, so a tap anywhere on
                    // the row has the same effect.
                    it.mChannelItemLayout.setOnClickListener {
                        selectChannel(adapterPosition, channel)
                    }
                    it.mChannelCheckbox.setOnClickListener {
                        selectChannel(adapterPosition, channel)
                    }

                    // Re-enabled on every bind because holders are recycled; a row locked for an
                    // earlier channel would otherwise stay disabled when reused.
                    it.mChannelItemLayout.isEnabled = true
                    it.mChannelCheckbox.isEnabled = true
                    // On the share screen, a channel the card is already in, listed either in
                    // nonCuratedChannelIds or in channels, is shown checked, disabled and with the
                    // deselected drawable.
                    if (mIsShareScreen && mCard != null) {
                        if (mCard.nonCuratedChannelIds != null) {
                            for (channelId in mCard.nonCuratedChannelIds) {
                                if (channel.isNotNull() && channel.id == channelId) {
                                    // This writes into the model, so the channel stays selected in
                                    // channels and in what the listener receives after the row
                                    // scrolls away.
                                    channel.selectWriteableChannel = true
                                    it.mChannelCheckbox.isChecked = true
                                    it.mChannelItemLayout.isEnabled = false
                                    it.mChannelCheckbox.isEnabled = false
                                    it.mChannelCheckbox.buttonDrawable =
                                        it.mDeSelectedDrawable
                                }
                            }
                        }
                        if (mCard.channels != null && isNotEmpty(mCard.channels)) {
                            for (curatedChannel in mCard.channels) {
                                if (channel.isNotNull() && channel.id == curatedChannel.id) {
                                    channel.selectWriteableChannel = true
                                    it.mChannelCheckbox.isChecked = true
                                    it.mChannelItemLayout.isEnabled = false
                                    it.mChannelCheckbox.isEnabled = false
                                    it.mChannelCheckbox.buttonDrawable =
                                        it.mDeSelectedDrawable
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in configureWriteableChannelsViewHolder ==>> %s", e.message)
            }
        }
    }

    /**
     * Fills a user row from users[position]. isAssign is the current pick, which the user can
     * toggle, while assigned marks a user already assigned, which locks the row below.
     */
    private fun configureUserViewHolder(
        userViewHolder: UserViewHolder?,
        position: Int
    ) {
        try {
            users?.get(position)?.let { user ->
                val avatarUrl = ImageUtil.getUserAvatarUrl(user)
                ImageUtil.getInstance().loadImage(
                    mContext,
                    avatarUrl,
                    userViewHolder?.mUserImageIV,
                    true,
                    currentUser
                )
                userViewHolder?.mUserNameTV?.text = HtmlUtils.fromHtml(user.name)
                userViewHolder?.mUserCheckbox?.tag = user
                // The tag holds the User so code reading the checkbox can get its row's model.
                userViewHolder?.mUserCheckbox?.isChecked = user.isAssign
                userViewHolder?.mUserCheckbox?.visibility = View.VISIBLE
                userViewHolder?.mUserCheckbox?.buttonDrawable = if (user.isAssign) {
                    DrawableUtil.tintDrawable(userViewHolder!!.mSelectedDrawable, selectedColor)
                } else {
                    userViewHolder?.mUnSelectedDrawable
                }

                // The click listeners capture the bound position, so a tap after items move
                // toggles whatever is then at that index.
                userViewHolder?.mUserCheckbox?.setOnClickListener {
                    clickOnUserItem(position)
                }
                userViewHolder?.mContainerLayout?.setOnClickListener {
                    clickOnUserItem(position)
                }
                // Reset on every bind so a recycled holder from a locked row is usable again.
                userViewHolder?.mContainerLayout?.isEnabled = true
                userViewHolder?.mUserCheckbox?.isEnabled = true
                // The handle row shows only when the handle is non-null and has text, and the
                // email row only when the email has text; otherwise each is GONE, so recycled rows
                // drop old values.
                if (user.handle.isNotNull() && PresentationUtility.hasText(user.handle)) {
                    userViewHolder?.mUserHandleTV?.visibility = View.VISIBLE
                    userViewHolder?.mUserHandleTV?.text = user.handle
                } else {
                    userViewHolder?.mUserHandleTV?.visibility = View.GONE
                }
                if (PresentationUtility.hasText(user.email)) {
                    userViewHolder?.mUserEmailTV?.text = user.email
                    userViewHolder?.mUserEmailTV?.visibility = View.VISIBLE
                } else {
                    userViewHolder?.mUserEmailTV?.visibility = View.GONE
                }
                // Only on the assign and share card screens, an already-assigned user shows
                // checked and disabled. Unlike the group case, isAssign in the model is not
                // changed here.
                if (("assign_card_screen" == mScreenType || "share_card_screen" == mScreenType)
                    && user.assigned
                ) {
                    userViewHolder?.mUserCheckbox?.isChecked = true
                    userViewHolder?.mContainerLayout?.isEnabled = false
                    userViewHolder?.mUserCheckbox?.isEnabled = false
                    userViewHolder?.mUserCheckbox?.buttonDrawable =
                        userViewHolder?.mDeSelectedDrawable
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in configureUserViewHolder ==>> %s", e.message)
        }
    }

    /**
     * Fills a group row from teamListItems[position]; isChecked drives the checkbox and drawable
     * in the same way as user rows.
     */
    private fun configureGroupViewHolder(groupViewHolder: GroupViewHolder?, position: Int) {
        try {
            teamListItems?.get(position)?.let { teamListItem ->
                groupViewHolder?.mGroupNameTV?.text = HtmlUtils.fromHtml(teamListItem.name)
                groupViewHolder?.mGroupCheckbox?.tag = teamListItem
                groupViewHolder?.mGroupCheckbox?.isChecked = teamListItem.isChecked
                groupViewHolder?.mGroupCheckbox?.buttonDrawable = if (teamListItem.isChecked) {
                    DrawableUtil.tintDrawable(groupViewHolder!!.mSelectedDrawable, selectedColor)
                } else {
                    groupViewHolder?.mUnSelectedDrawable
                }

                groupViewHolder?.mGroupCheckbox?.setOnClickListener {
                    clickOnGroupItem(position)
                }
                groupViewHolder?.mContainerLayout?.setOnClickListener {
                    clickOnGroupItem(position)
                }
                groupViewHolder?.mContainerLayout?.isEnabled = true
                groupViewHolder?.mGroupCheckbox?.isEnabled = true
                // Locking needs a card, one of the two card screens and isAlreadySharedOrAssigned,
                // which markTeamsAlreadyShared sets.
                if (("assign_card_screen" == mScreenType || "share_card_screen" == mScreenType)
                    && mCard != null && teamListItem.isAlreadySharedOrAssigned
                ) {
                    // Written back to the model, so a locked group also counts as checked in the
                    // list the listener sees.
                    teamListItem.isChecked = true
                    groupViewHolder?.mGroupCheckbox?.isChecked = true
                    groupViewHolder?.mContainerLayout?.isEnabled = false
                    groupViewHolder?.mGroupCheckbox?.isEnabled = false
                    groupViewHolder?.mGroupCheckbox?.buttonDrawable =
                        groupViewHolder?.mDeSelectedDrawable
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in configureGroupViewHolder ==>> %s", e.message)
        }
    }


    /**
     * Flips isAssign on users[position], then reports the whole list, the user and the new state.
     * If users is null, the exception is caught and logged and nothing changes.
     */
    private fun clickOnUserItem(position: Int) {
        try {
            var user = users!![position]
            user.isAssign = !user.isAssign
            users!![position] = user
            listener?.onUserAssignChanged(users, user, user.isAssign)
            // Rebinds just this row so the checkbox drawable and tint follow the new isAssign.
            notifyItemChanged(position)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in clickOnUserItem ==>> %s", e.message)
        }

    }

    /**
     * Same flow as clickOnUserItem for groups; a null teamListItems makes it do nothing.
     */
    private fun clickOnGroupItem(position: Int) {
        try {
            teamListItems?.let {
                var item = it[position]
                item.isChecked = !item.isChecked
                it[position] = item
                listener?.onTeamItemChanged(teamListItems, item, item.isChecked)
                notifyItemChanged(position)
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in clickOnGroupItem ==>> %s", e.message)
        }

    }

    /**
     * Android's Filter runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches users and notifies.
     */
    val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Both sides are lowercased with the default locale, giving a case-insensitive
            // substring match. Example: query "An" matches "Joanna".
            val query = constraint?.toString()?.lowercase(Locale.getDefault())
            val filterResults = FilterResults()
            // A null or empty query returns allUsers itself, so clearing the search brings back
            // every loaded user.
            filterResults.values = if (query?.isNotEmpty() == true) allUsers?.filter {
                it.name.lowercase(
                    Locale.getDefault()
                ).contains(query)
            } else allUsers
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The old users list is emptied in place before being replaced, so lists a caller got
            // from getUsers are emptied too. When results is null, users stays empty.
            users?.clear()
            results?.let {
                // The filtered list goes through DataUtils.removeDuplicateUsers, because allUsers
                // can hold the same user more than once after several setCollection calls.
                this@ShareAssignV2UserListAdapter.users =
                    DataUtils.removeDuplicateUsers(it.values as MutableList<User>) as ArrayList<User>?
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Callback for paging and selection changes, registered with setListener. Without a listener,
     * taps still change the model but nothing is reported, and paging never starts.
     */
    interface ShareAssignV2UserListAdapterListener {
        fun onLoadMore()
        /**
         * collection is the adapter's live users list, not a copy.
         */
        fun onUserAssignChanged(collection: MutableList<User>?, user: User, isChecked: Boolean)
        fun onTeamItemChanged(
            collection: MutableList<TeamListItem>?,
            teamListItem: TeamListItem,
            isChecked: Boolean
        )

        /**
         * removeItem carries the channel's selectWriteableChannel as it was at the tap, before any
         * change.
         */
        fun onChannelSelectionChanged(
            collection: MutableList<Channel>?,
            channel: Channel,
            removeItem: Boolean,
            position: Int
        )
    }

    /**
     * Calls onLoadMore when the last visible row is within loadThreshold of the end, then blocks
     * further calls until finishLoading.
     */
    private fun setScrollListener() {
        try {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                        if (layoutManager != null) {
                            totalItemCount = layoutManager!!.itemCount
                            lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                            // Example: with 20 items, last visible 18 gives 20 <= 20 and loads;
                            // last visible 17 gives 20 <= 19 and waits.
                            if (!loading && totalItemCount <= lastVisibleItem + loadThreshold) {
                                if (listener != null) {
                                    listener!!.onLoadMore()
                                    // loading is set only when a listener exists, so scrolling
                                    // without a listener keeps checking on every scroll event.
                                    loading = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception caught in setScrollListener onScrolled ==>> %s", e.message)
                    }
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setScrollListener ==>> %s", e.message)
        }
    }


    /**
     * Must be called after each page arrives, or fails, for onLoadMore to fire again.
     */
    fun finishLoading() {
        loading = false
    }

    /**
     * ButterKnife fills the annotated fields in init, so they are ready as soon as the holder is
     * built. The three drawables are used for the selected state (tinted when shown), the
     * unselected state and the locked state.
     */
    internal class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_image)
        lateinit var mUserImageIV: AppCompatImageView
        @BindView(R.id.user_name)
        lateinit var mUserNameTV: AppCompatTextView
        @BindView(R.id.user_handle)
        lateinit var mUserHandleTV: AppCompatTextView
        @BindView(R.id.user_email)
        lateinit var mUserEmailTV: AppCompatTextView
        @BindView(R.id.user_checkbox)
        lateinit var mUserCheckbox: AppCompatCheckBox
        @BindView(R.id.user_items_container)
        lateinit var mContainerLayout: ConstraintLayout
        @BindDrawable(R.drawable.ic_channel_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable
        @BindDrawable(R.drawable.ic_channel_checbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable
        @BindDrawable(R.drawable.ic_channel_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        init {
            // Reading any lateinit field before this bind throws
            // UninitializedPropertyAccessException.
            ButterKnife.bind(this, itemView)
        }
    }

    internal class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.assignee_name)
        lateinit var mGroupNameTV: AppCompatTextView
        @BindView(R.id.assign_checkbox)
        lateinit var mGroupCheckbox: AppCompatCheckBox
        @BindView(R.id.assignment_list_items_container)
        lateinit var mContainerLayout: RelativeLayout
        @BindDrawable(R.drawable.ic_channel_checkbox_selected)
        lateinit var mSelectedDrawable: Drawable
        @BindDrawable(R.drawable.ic_channel_checbox_unselected)
        lateinit var mUnSelectedDrawable: Drawable
        @BindDrawable(R.drawable.ic_channel_checkbox_deselected)
        lateinit var mDeSelectedDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Public, unlike the other two holders; the bound strings and white color are resolved from
     * resources when bound. This adapter reads only mScheduleStreamDefaultChannel, when choosing
     * the channel icon.
     */
    class ChannelsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.check_mark_icon)
        lateinit var mChannelCheckbox: AppCompatCheckBox
        @BindView(R.id.channel_name)
        lateinit var mChannelName: AppCompatTextView
        @BindView(R.id.channel_message)
        lateinit var mChannelMessage: AppCompatTextView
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

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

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
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Passing null stops both paging and selection callbacks.
     */
    fun setListener(listener: ShareAssignV2UserListAdapterListener?) {
        this.listener = listener
    }

    /**
     * Returns the live list, not a copy, and the filter or setCollection may replace it later, so
     * a caller's reference can go stale.
     */
    fun getUsers(): MutableList<User>? {
        return users
    }

    fun getTeamListItems(): MutableList<TeamListItem>? {
        return teamListItems
    }

    fun getChannels(): MutableList<Channel>? {
        return channels
    }

    /**
     * Lists are cleared in place rather than replaced, so references taken from the getters are
     * emptied too. allUsers is replaced with an empty list.
     */
    fun resetAdapter() {
        try {
            // postType and the loading flag are left unchanged here.
            users?.clear()
            channels?.clear()
            teamListItems?.clear()
            allUsers = mutableListOf()
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in resetAdapter ==>> %s", e.message)
        }

    }


    /**
     * Does not notify; callers must refresh the adapter, or the shown rows and counts won't match
     * the new type.
     */
    fun setPostType(postType: String?) {
        this.postType = postType
    }

    /**
     * Appends a new page to each list postTo carries, then replaces the list with DataUtils'
     * result. It also sets postType to screenType and redraws everything. A null postTo changes
     * nothing.
     */
    fun setCollection(postTo: PostTo?, screenType: String?) {
        try {
            if (postTo != null) {
                if (postTo.channelCollection != null) {
                    // Appending needs an existing list; when channels is null the new page is not
                    // added and only the DataUtils result is kept.
                    channels?.addAll(postTo.channelCollection)
                    channels = DataUtils.filterList(channels)
                }
                if (postTo.teamListItems != null) {
                    teamListItems?.addAll(postTo.teamListItems)
                    teamListItems = DataUtils.removeDuplicateTeamListItems(teamListItems)
                }
                if (postTo.userList != null) {
                    users?.addAll(postTo.userList)
                    // Example: 10 loaded users plus a page of 10 new ones gives 20 in users, while
                    // allUsers grows from 10 to 30 because all 20 are appended to it.
                    users = DataUtils.removeDuplicateUsers(users)
                    // allUsers receives the whole deduplicated list, not just the new page. It is
                    // replaced rather than added to, since a filter may be reading it.
                    allUsers = allUsers?.plus(users as MutableList<User>)?.toMutableList()
                }
                // After this call, screenType chooses which list getItemCount and getItemViewType
                // read.
                postType = screenType
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setCollection ==>> %s", e.message)
        }
    }

    /**
     * Sets assigned on each loaded user whose id appears in the given list and rebinds that row,
     * which locks it on the card screens. Flags are only ever set here, never cleared, and the
     * nested loop compares every pair.
     */
    fun markUsersAssigned(users: MutableList<User>) {
        if (isNotEmpty(users)) {
            if (this.users != null && isNotEmpty(this.users)) {
                for ((index, value) in this.users!!.withIndex()) {
                    for (user in users) {
                        if (value.id == user.id) {
                            // A user matched by two entries in the argument is notified twice,
                            // which only rebinds the row again.
                            value.assigned = true
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the selection on every entry with this id in the list for the current postType and
     * rebinds each one. An unknown postType does nothing.
     */
    fun updateItemById(id: Int) {
        try {
            when {
                "Channel".equals(postType, true) -> if (channels != null && isNotEmpty(channels)) {
                    for ((index, value) in channels!!.withIndex()) {
                        if (value.id == id) {
                            // Channels clear selectWriteableChannel, groups isChecked and users
                            // isAssign, the same flags the click paths toggle.
                            value.selectWriteableChannel = false
                            notifyItemChanged(index)
                        }
                    }
                }
                "Group".equals(postType, true) -> if (teamListItems != null &&
                    isNotEmpty(teamListItems)
                ) {
                    for ((index, value) in teamListItems!!.withIndex()) {
                        if (value.id == id) {
                            value.isChecked = false
                            notifyItemChanged(index)
                        }
                    }
                }
                "Groups".equals(postType, true) -> if (teamListItems != null &&
                    isNotEmpty(teamListItems)
                ) {
                    for ((index, value) in teamListItems!!.withIndex()) {
                        if (value.id == id) {
                            value.isChecked = false
                            notifyItemChanged(index)
                        }
                    }
                }
                "Individual".equals(postType, true) -> if (users != null && isNotEmpty(users)) {
                    for ((index, value) in users!!.withIndex()) {
                        if (value.id == id) {
                            value.isAssign = false
                            notifyItemChanged(index)
                        }
                    }
                }
                "Individuals".equals(postType, true) -> if (users != null && isNotEmpty(users)) {
                    for ((index, value) in users!!.withIndex()) {
                        if (value.id == id) {
                            value.isAssign = false
                            notifyItemChanged(index)
                        }
                    }
                }
                "Direct Reports".equals(postType, true) || "Curators".equals(
                    postType,
                    true
                ) ||
                        "Collaborators".equals(postType, true) || "Trusted Collaborators".equals(
                    postType,
                    true
                ) -> if (users != null && isNotEmpty(users)) {
                    for ((index, value) in users!!.withIndex()) {
                        if (value.id == id) {
                            value.isAssign = false
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateItemById ==>> %s", e.message)
        }
    }

    /**
     * Marks each matching group checked and already shared or assigned; configureGroupViewHolder
     * then locks those rows on the card screens when a card is present.
     */
    fun markTeamsAlreadyShared(teamListItems: MutableList<TeamListItem>) {
        if (isNotEmpty(teamListItems)) {
            if (this.teamListItems != null && isNotEmpty(this.teamListItems)) {
                for ((index, value) in this.teamListItems!!.withIndex()) {
                    for (team in teamListItems) {
                        if (value.id == team.id) {
                            value.isChecked = true
                            // This flag, not isChecked, is what keeps the row locked across
                            // rebinds.
                            value.isAlreadySharedOrAssigned = true
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips selectWriteableChannel at this index, the other half of selectChannel, which only
     * reports.
     */
    fun markSelectedUnSelectChannelChannel(adapterPosition: Int) {
        try {
            if (adapterPosition >= 0) {
                channels!![adapterPosition].selectWriteableChannel =
                        !channels!![adapterPosition].selectWriteableChannel
            }
            notifyItemChanged(adapterPosition)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in markSelectedUnSelectChannelChannel ==>> %s", e.message)
        }
    }

    /**
     * Appends a sentinel whose type is "progress" to the current list, only when that list is
     * already non-empty. Only channels, the two group labels and Individual, Individuals or Direct
     * Reports are handled; other user labels get no sentinel.
     */
    fun addProgressItem() {
        try {
            when {
                "Channel".equals(postType, true) -> if (channels != null && isNotEmpty(
                        channels
                    )
                ) {
                    channels!!.add(Channel().apply {
                        type = PROGRESS_TYPE
                    })
                    // Posting delays the notify until after the current scroll or layout pass,
                    // where RecyclerView rejects adapter changes; the index is read when the
                    // runnable runs.
                    recyclerView.post { notifyItemInserted(channels!!.size - 1) }
                }
                "Group".equals(postType, true) ||
                        "Groups".equals(postType, true) -> if (teamListItems != null &&
                    isNotEmpty(teamListItems)
                ) {
                    teamListItems!!.add(TeamListItem().apply {
                        type = PROGRESS_TYPE
                    })
                    recyclerView.post { notifyItemInserted(teamListItems!!.size - 1) }
                }
                "Individual".equals(postType, true) ||
                        "Individuals".equals(postType, true) || "Direct Reports".equals(
                    postType,
                    true
                ) -> if (users != null && isNotEmpty(users)) {
                    // The sentinel is a bare User, so users, and the lists the listener receives,
                    // hold it until removeProgressItem runs.
                    users!!.add(User().apply {
                        type = PROGRESS_TYPE
                    })
                    recyclerView.post { notifyItemInserted(users!!.size - 1) }
                }

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in addProgressItem ==>> ${e.message}")
        }
    }

    /**
     * Removes the last entry only if it is the sentinel, so calling it twice, or with no sentinel,
     * is harmless.
     */
    fun removeProgressItem() {
        try {
            when {
                "Channel".equals(postType, true) -> if (channels != null && isNotEmpty(channels)) {
                    if (PROGRESS_TYPE.equals(channels!![channels!!.size - 1].type, true)) {
                        channels!!.removeAt(channels!!.size - 1)
                        // After removeAt, size equals the removed index. Example: with 11 entries
                        // and the sentinel at 10, removal leaves size 10 and notifies position 10.
                        notifyItemRemoved(channels!!.size)
                    }
                }
                "Group".equals(postType, true) || "Groups".equals(
                    postType,
                    true
                )
                -> if (teamListItems != null && isNotEmpty(teamListItems)) {
                    if (PROGRESS_TYPE.equals(
                            teamListItems!![teamListItems!!.size - 1].type,
                            true
                        )
                    ) {
                        teamListItems!!.removeAt(teamListItems!!.size - 1)
                        notifyItemRemoved(teamListItems!!.size)
                    }
                }
                "Individual".equals(postType, true) || "Individuals".equals(
                    postType,
                    true
                )
                        || "Direct Reports".equals(
                    postType,
                    true
                )
                -> if (users != null && isNotEmpty(users)) {
                    // The user-side check covers the same three labels that addProgressItem
                    // covers.
                    if (PROGRESS_TYPE.equals(users!![users!!.size - 1].type, true)) {
                        users!!.removeAt(users!!.size - 1)
                        notifyItemRemoved(users!!.size)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeProgressItem ==>> " + e.message)
        }
    }


}
