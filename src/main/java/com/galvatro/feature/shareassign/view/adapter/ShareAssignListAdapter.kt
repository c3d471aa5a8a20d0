/*
 * Shows one kind of share or assign target on a card in a RecyclerView: users with access,
 * contributors, teams or channels, picked by the constructor's type code and read straight from
 * the card's own mutable lists. Which rows are selected is not held here but in the static id and
 * name lists of ShareAssignBottomSheetFragment. A tap calls the listener's onItemSelected, reads
 * those lists again to learn the new state, plays an add or check animation, and then asks for the
 * row to be rebound so bind code draws it from the shared lists. Paging runs in a loop: the scroll
 * listener requests a page and sets loading, the caller adds rows with addUsers, addTeams or
 * addChannels, and only resetLoading lets the next request fire. Entries whose type field is
 * "progress" are drawn as a spinner row instead of a target.
 */
package com.galvatro.feature.shareassign.view.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.util.AVDWrapper
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * type picks both the card list shown and the listener callbacks used; alreadyPostedList holds ids
 * drawn disabled; groupId and screenType are used only by the invite-group path of
 * users-with-access rows.
 */
class ShareAssignListAdapter(
        private val context: Context,
        private val card: Card?,
        private val type: Int,
        private val recyclerView: RecyclerView,
        alreadyPostedList: List<Int>?,
        private val groupId: Int,
        private val screenType: String?,
        private val user: User?,
        private val organization: Organization?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Parsed once per adapter; with no user the organization id falls back to 0. Color.parseColor
     * throws IllegalArgumentException if the returned string is not a colour it can read.
     */
    private val accentColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    private var listener: ShareAssignListAdapterListener? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * True from the moment a page is requested until the caller calls resetLoading; while true,
     * scrolling requests nothing more.
     */
    private var loading = false
    /**
     * Ids in this list are drawn disabled by updateItemState unless they are also currently
     * selected.
     */
    private var alreadyPostedList: List<Int>? = alreadyPostedList
    /**
     * Scratch value shared by all click handlers; each tap overwrites it with the post-tap state
     * just before showAnimation reads it.
     */
    private var selected = false
    private val scrollListener: RecyclerView.OnScrollListener
    /**
     * Fetched once, so every row animates with the same two drawable instances.
     */
    private val addAnimation: AnimatedVectorDrawable?
    private val checkAnimation: AnimatedVectorDrawable?

    init {
        // Asks the listener for the next page once the list is scrolled near its end
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Stays null when the RecyclerView uses a layout manager other than
                // LinearLayoutManager, which turns paging off.
                if (layoutManager == null) return

                val totalItemCount = layoutManager?.itemCount ?: 0
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0

                // Fires when the last visible row is within two of the end: with 20 rows, last
                // visible index 18 gives 20 <= 20 and loads, while index 17 gives 20 <= 19 and
                // does not. An empty list reports -1 as last visible, so 0 <= 1 also fires.
                if (!loading && totalItemCount <= lastVisibleItem + 2) {
                    if (listener != null) {
                        when (type) {
                            TYPE_USERS -> listener?.onLoadUsers()
                            TYPE_TEAMS -> listener?.onLoadTeams()
                            TYPE_CHANNELS -> listener?.onLoadChannels()
                            // Contributors and collaborators share the same callback with false;
                            // only the trusted type passes true.
                            TYPE_CONTRIBUTORS -> listener?.onLoadCollaborators(false)
                            TYPE_USERS_ALT -> listener?.onLoadMoreUsers()
                            TYPE_COLLABORATORS -> listener?.onLoadCollaborators(false)
                            // The members type is routed to onLoadContributors, not to a user
                            // loader.
                            TYPE_MEMBERS -> listener?.onLoadContributors()
                            TYPE_GROUP_MEMBERS, TYPE_SECONDARY_MEMBERS -> listener?.onLoadMoreUsers()
                            TYPE_TRUSTED_COLLABORATORS -> listener?.onLoadCollaborators(true)
                        }
                    }
                    // Set even when no listener is attached, so a scroll before setListener stops
                    // paging until resetLoading is called.
                    loading = true
                }
            }
        }
        // Read only at construction; a layout manager set on the RecyclerView later is not picked
        // up.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        // Registered at construction, so paging is live as soon as the adapter exists.
        registerScrollListener()
        addAnimation = context.getDrawable(R.drawable.ic_add_animatable) as AnimatedVectorDrawable?
        checkAnimation = context.getDrawable(R.drawable.ic_check_animatable) as AnimatedVectorDrawable?
    }
    private fun registerScrollListener() {
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * selected is the state after the tap. True fills the circle with the org accent and plays the
     * add animation; false fills it with the secondary colour and plays the check animation. When
     * the wrapper reports the end, the row is rebound so the static icon from updateItemState
     * replaces the animation.
     */
    private fun showAnimation(view: View, viewHolder: ShareAssignListAdapterViewHolder, selected: Boolean, position: Int) {
        val animationDrawable: AnimatedVectorDrawable?
        val circleDrawable = viewHolder.mIvSelectItem.background
        (circleDrawable as GradientDrawable).setStroke(PresentationUtility.dpToPxUsingXdpi(context, 1), viewHolder.mCircleDefaultColor)
        if (selected) {
            circleDrawable.setColor(accentColor)
            animationDrawable = addAnimation
            viewHolder.mIvSelectItem.setImageDrawable(addAnimation)
            addAnimation?.setColorFilter(viewHolder.mThemeSecondaryColor, PorterDuff.Mode.SRC_ATOP)
            addAnimation?.start()
        } else {
            circleDrawable.setColor(viewHolder.mThemeSecondaryColor)
            animationDrawable = checkAnimation
            viewHolder.mIvSelectItem.setImageDrawable(checkAnimation)
            checkAnimation?.setColorFilter(viewHolder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP)
            checkAnimation?.start()
        }
        // Handler() binds to the looper of the calling thread; here that is the thread handling
        // the click.
        val avdWrapper = AVDWrapper(animationDrawable, Handler(), object : AVDWrapper.Callback {
            override fun onEnd() {
                // Posted rather than called directly, so notifyItemChanged runs outside the
                // animation callback; it refreshes the position captured at tap time.
                view.post { refreshItem(this@ShareAssignListAdapter, position) }
            }

            override fun onStart() {}
        })
        // The value is passed through to AVDWrapper unchanged.
        avdWrapper.start(500)
    }


    /**
     * Always called with this adapter; a null adapter does nothing.
     */
    private fun refreshItem(adapter: ShareAssignListAdapter?, position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /**
     * Confirms before a private channel is picked. The positive button does what an ordinary
     * channel tap does; the negative button only dismisses, so selection stays unchanged.
     */
    private fun showPrivateChannelDialog(view: View, viewHolder: ShareAssignListAdapterViewHolder, channel: Channel, type: Int, adapterPosition: Int) {
        DialogBuilderUtil.showAlertDialog(context, viewHolder.mConfirmTitle,
                viewHolder.mShareCardWithPrivateChannelMessage
                , viewHolder.mOkayStr, null, DialogInterface.OnClickListener
        { dialog, _ ->
            dialog.dismiss()
            listener?.onItemSelected(channel.id, type, channel.label, null)
            // Read after onItemSelected, so it reflects whatever the listener did to the shared
            // channel id list.
            selected = ShareAssignBottomSheetFragment.getChannelIds()?.contains(channel.id) ?: false
            showAnimation(view, viewHolder, selected, adapterPosition)
        },
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                true, user?.organizationId ?: 0)
    }

    /**
     * Channels carry no already-shared flag, so false is passed and only alreadyPostedList can
     * disable a channel row.
     */
    private fun bindChannelItem(viewHolder: ShareAssignListAdapterViewHolder, adapterPosition: Int) {
        val item = card?.channels?.get(adapterPosition)
        item?.let { channel ->
            updateItemState(viewHolder, channel.id, channel.label, ShareAssignBottomSheetFragment.getChannelIds(), alreadyPostedList, false)
            // Html.fromHtml renders markup and entities in the label rather than showing them raw.
            viewHolder.mTvProfileName.text = Html.fromHtml(channel.label)
            // The default channel, matched case-insensitively against its resource string, and a
            // null label both get the team-wide text; any other label gets the prefix plus the
            // label, e.g. "Design" gives "<mAnyoneInThe> Design".
            if (channel.label.isNotNull() && !channel.label.equals(viewHolder.mScheduleStreamDefaultChannel, ignoreCase = true)) {
                viewHolder.mTvProfileSubText.text = "${viewHolder.mAnyoneInThe} ${channel.label}"
            } else {
                viewHolder.mTvProfileSubText.text = viewHolder.mAnyoneInYourTeamFollowingYou
            }

            // The channel's own image is used only for non-default channels that have one;
            // otherwise the organization image is loaded if present, and if neither exists no
            // image is loaded for this row.
            if (channel.profileImageUrl.isNotNull() && !channel.label.equals(viewHolder.mScheduleStreamDefaultChannel, ignoreCase = true)) {
                ImageUtil.getInstance().loadImage(context, ImageUtil.getChannelProfileImageUrl(channel),
                        viewHolder.mIvProfileImage, true, user)
            } else if (organization.isNotNull()) {
                if (organization?.imageUrl.isNotNull())
                    organization?.imageUrl?.let {
                        ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(it),
                                viewHolder.mIvProfileImage, true, user)
                    }
            }
        }
    }

    private fun bindUserItem(viewHolder: ShareAssignListAdapterViewHolder, adapterPosition: Int) {
        card?.contributors?.get(adapterPosition)?.let { user ->
            updateItemState(viewHolder, user.id, user.name, ShareAssignBottomSheetFragment.getSelectedUserIds(),
                    alreadyPostedList, user.assigned)
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), viewHolder.mIvProfileImage, true, this@ShareAssignListAdapter.user)
            viewHolder.mTvProfileName.text = Html.fromHtml(user.name)
            // Contributors never show subtext.
            viewHolder.mTvProfileSubText.visibility = View.GONE
        }
    }

    /**
     * Disabled when the team says it is already shared or assigned, or its id is in
     * alreadyPostedList, unless it is selected.
     */
    private fun bindTeamItem(viewHolder: ShareAssignListAdapterViewHolder, adapterPosition: Int) {
        val team = card?.teams?.get(adapterPosition)
        team?.let { group ->
            updateItemState(viewHolder, group.id, group.name, ShareAssignBottomSheetFragment.getGroupIds(), alreadyPostedList,
                    group.isAlreadySharedOrAssigned)
            ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(group.imageUrls.medium),
                    viewHolder.mIvProfileImage, true, user)
            viewHolder.mTvProfileName.text = Html.fromHtml(group.name)
            // A count of 12 shows "12 " plus the member string; zero hides the line. Visibility is
            // set in both branches because rows are recycled.
            if (group.membersCount > 0) {
                viewHolder.mTvProfileSubText.text = "" + group.membersCount + " " + viewHolder.mTotalMemberString
                viewHolder.mTvProfileSubText.visibility = View.VISIBLE
            } else {
                viewHolder.mTvProfileSubText.visibility = View.GONE
            }
        }
    }

    /**
     * On the invite-group screen a row is disabled by invitation or membership, not by
     * alreadyPostedList or the assigned flag; on every other screen the regular rule applies.
     */
    private fun bindUserWithAccessItem(viewHolder: ShareAssignListAdapterViewHolder, adapterPosition: Int) {
        card?.usersWithAccess?.get(adapterPosition)?.let { user ->
            if ("invite_group_screen".equals(screenType,true)){
                // A user counts as invited if an invitation is pending or they already belong to the group
                var isAlreadyInvited = false
                run loop@{
                    user.pendingTeamInvitations?.forEach {
                        // Ids are compared as strings, so groupId 42 matches invitableId "42".
                        if(it.invitableId == groupId.toString()){
                            isAlreadyInvited = true
                            // Exits the run block and so stops the forEach at the first match.
                            return@loop
                        }
                    }
                }
                // Team membership is checked only when no pending invitation matched.
                if(!isAlreadyInvited && user.userTeams != null){
                  user.userTeams?.forEach { userTeamItem ->
                      if(userTeamItem.teamId == groupId.toString()){
                          isAlreadyInvited = true
                          // return@forEach only skips to the next element; the loop goes on, but
                          // the flag can only become true, so the result is the same.
                          return@forEach
                      }
                  }
                }
                updateInvitedItemState(viewHolder, user.id, user.name, ShareAssignBottomSheetFragment.getSelectedUserIds(), isAlreadyInvited)
            } else{
                updateItemState(viewHolder, user.id, user.name, ShareAssignBottomSheetFragment.getSelectedUserIds(), alreadyPostedList,
                        user.assigned)
            }
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), viewHolder.mIvProfileImage, true, this@ShareAssignListAdapter.user)
            viewHolder.mTvProfileName.text = Html.fromHtml(user.name)
            viewHolder.mTvProfileSubText.visibility = View.GONE
        }
    }

    /**
     * Reattached on every bind. The position is read at click time, not bind time, so the handler
     * follows the row after moves; it is -1 while the row has no adapter position, and such taps
     * are ignored.
     */
    private fun setItemClickListener(view: View?, viewHolder: RecyclerView.ViewHolder, type: Int) {
        view?.setOnClickListener { view ->
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition >= 0) {
                // Safe to cast here because the handler is only set on item rows from
                // onBindViewHolder.
                val shareTargetViewHolder = viewHolder as ShareAssignListAdapterViewHolder

                when (type) {

                    TYPE_USERS, TYPE_USERS_ALT, TYPE_COLLABORATORS, TYPE_MEMBERS, TYPE_GROUP_MEMBERS,
                    TYPE_SECONDARY_MEMBERS, TYPE_TRUSTED_COLLABORATORS -> {
                        // Taps do nothing until a listener is set and a card exists.
                        if (listener != null && card != null) {
                            // Guards against a position beyond the list, e.g. after the list was
                            // cleared but before the row was rebound.
                            if ((card.usersWithAccess?.size ?: 0) <= adapterPosition) return@setOnClickListener
                            card.usersWithAccess?.get(adapterPosition)?.let {
                                listener?.onItemSelected(it.id, type, it.name, it .email)
                                selected = ShareAssignBottomSheetFragment.getSelectedUserIds()?.contains(it.id) ?: false
                            }
                            // selected now holds the post-tap state read from the shared user id
                            // list.
                            showAnimation(view, shareTargetViewHolder, selected, adapterPosition)
                        }
                    }
                    TYPE_CONTRIBUTORS -> {
                        if (listener != null) {
                            if ((card?.contributors?.size ?: 0) <= adapterPosition) return@setOnClickListener
                            val item = card?.contributors?.get(adapterPosition)
                            // Read before onItemSelected, so this is the state before the tap;
                            // it is read again afterwards for the animation, as in the other
                            // branches. The limit therefore blocks only new picks: with 15 ids
                            // selected, tapping an unselected contributor calls
                            // onMaxSelectionReached and changes nothing, while deselecting is
                            // always allowed.
                            selected = ShareAssignBottomSheetFragment.getSelectedUserIds()?.contains(item?.id) ?: false
                            val size = ShareAssignBottomSheetFragment.getSelectedUserIds()?.size
                            if (size == MAX_SELECTION_COUNT && !selected) {
                                listener?.onMaxSelectionReached()
                                return@setOnClickListener
                            }
                            // The animation runs only when there is a card; the click otherwise
                            // ends after the limit check.
                            card?.let { card ->
                                item?.let { user ->
                                    listener?.onItemSelected(user.id, type, user.name, user.email)
                                    selected = ShareAssignBottomSheetFragment.getSelectedUserIds()?.contains(user.id) ?: false
                                }
                                showAnimation(view, shareTargetViewHolder, selected, adapterPosition)
                            }
                        }
                    }
                    TYPE_TEAMS -> {
                        if (listener != null && card != null) {
                            // Same order as users: notify the listener, re-read the shared group
                            // id list, then animate.
                            if ((card.teams?.size ?: 0) <= adapterPosition) return@setOnClickListener
                            card.teams?.get(adapterPosition)?.let { team ->
                                listener?.onItemSelected(team.id, type, team.name, null)
                                selected = ShareAssignBottomSheetFragment.getGroupIds()?.contains(team.id) ?: false
                            }
                            showAnimation(view, shareTargetViewHolder, selected, adapterPosition)
                        }
                    }
                    TYPE_CHANNELS -> {
                        // With no listener or card, channel taps are ignored entirely.
                        if (listener == null || card == null) return@setOnClickListener
                        if ((card.channels?.size ?: 0) <= adapterPosition) return@setOnClickListener
                        val channel = card.channels?.get(adapterPosition) ?: return@setOnClickListener
                        // Only picking a private channel that is not yet selected needs
                        // confirmation; deselecting a selected private channel goes straight
                        // through.
                        if (channel.isPrivate && ShareAssignBottomSheetFragment.getChannelIds()?.contains(channel.id) != true) {
                            showPrivateChannelDialog(view, shareTargetViewHolder, channel, type, adapterPosition)
                            return@setOnClickListener
                        }
                        listener?.onItemSelected(channel.id, type, channel.label, null)
                        selected = ShareAssignBottomSheetFragment.getChannelIds()?.contains(channel.id) ?: false
                        showAnimation(view, shareTargetViewHolder, selected, adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Three outcomes, checked in order: selected (accent check, enabled), selectable (add icon,
     * transparent fill, enabled), otherwise disabled. Selection wins over disabling: id 7 with
     * selected [7] and posted [7] is drawn selected, while id 7 with selected [] and posted [7] is
     * drawn disabled.
     */
    private fun updateItemState(shareTargetViewHolder: ShareAssignListAdapterViewHolder, id: Int, name: String, selectedIdList: List<Int?>?, selectedIdsToDisable: List<Int>?, isAlreadyAssignedAndShared : Boolean) {
        val circleDrawable = shareTargetViewHolder.mIvSelectItem.background
        (circleDrawable as GradientDrawable).setStroke(PresentationUtility.dpToPxUsingXdpi(context, 1), shareTargetViewHolder.mCircleDefaultColor)
        // Reset to white on each bind, since showAnimation recolours the same background and rows
        // are recycled.
        circleDrawable.setColor(shareTargetViewHolder.mWhiteColor)
        if (selectedIdList?.contains(id) == true) {
            shareTargetViewHolder.mClParentContainer.isEnabled = true
            shareTargetViewHolder.mIvSelectItem.setImageDrawable(shareTargetViewHolder.mSelectedDrawable)
            // A name is added to the shared names list only once and only while a listener exists;
            // onSelectionChanged fires just when a name is added.
            if (listener.isNotNull() && (ShareAssignBottomSheetFragment.getSelectedNames()?.contains(name
                            ) != true)) {
                ShareAssignBottomSheetFragment.getSelectedNames()?.add(name)
                listener?.onSelectionChanged()
            }
        } else if (!isAlreadyAssignedAndShared && (selectedIdsToDisable == null || selectedIdsToDisable.contains(id) == false)) {
            circleDrawable.setColor(shareTargetViewHolder.mTransparentColor)
            listener?.onSelectionChanged()
            shareTargetViewHolder.mClParentContainer.isEnabled = true
            shareTargetViewHolder.mIvSelectItem.setImageDrawable(shareTargetViewHolder.mAddDrawable)
        } else {
            shareTargetViewHolder.mIvSelectItem.setImageDrawable(shareTargetViewHolder.mSelectedDisabledDrawable)
            // A disabled container does not run its click listener, so taps on this row do
            // nothing.
            shareTargetViewHolder.mClParentContainer.isEnabled = false
        }
    }

    /**
     * Same drawing rules as updateItemState, but the disabled state comes only from
     * isAlreadyInvited; alreadyPostedList is not consulted.
     */
    private fun updateInvitedItemState(shareTargetViewHolder: ShareAssignListAdapterViewHolder, id: Int, name: String,
                                       selectedIdList: List<Int?>?, isAlreadyInvited: Boolean) {
        val circleDrawable = shareTargetViewHolder.mIvSelectItem.background
        (circleDrawable as GradientDrawable).setStroke(PresentationUtility.dpToPxUsingXdpi(context, 1), shareTargetViewHolder.mCircleDefaultColor)
        circleDrawable.setColor(shareTargetViewHolder.mWhiteColor)
        if (selectedIdList?.contains(id) == true) {
            shareTargetViewHolder.mClParentContainer.isEnabled = true
            shareTargetViewHolder.mIvSelectItem.setImageDrawable(shareTargetViewHolder.mSelectedDrawable)
            if (listener.isNotNull() && ShareAssignBottomSheetFragment.getSelectedNames()?.contains(name
                            ) != true) {
                ShareAssignBottomSheetFragment.getSelectedNames()?.add(name)
                listener?.onSelectionChanged()
            }
        } else if (isAlreadyInvited ) {
            shareTargetViewHolder.mIvSelectItem.setImageDrawable(shareTargetViewHolder.mSelectedDisabledDrawable)
            shareTargetViewHolder.mClParentContainer.isEnabled = false
        } else {
            circleDrawable.setColor(shareTargetViewHolder.mTransparentColor)
            listener?.onSelectionChanged()
            shareTargetViewHolder.mClParentContainer.isEnabled = true
            shareTargetViewHolder.mIvSelectItem.setImageDrawable(shareTargetViewHolder.mAddDrawable)
        }
    }

    /**
     * Appends to the card's existing list; with no list on the card the passed list itself becomes
     * it. A null batch only refreshes. None of the add methods clear loading, so callers still
     * need resetLoading.
     */
    fun addChannels(channels: MutableList<Channel>?) {
        if (card.isNotNull() && card?.channels.isNotNull()) {
            if (channels == null) {
                notifyDataSetChanged()
                return
            }
            // Mutates the card's list in place, so the channels getter sees the new rows as well.
            card?.channels?.addAll(channels)
            notifyDataSetChanged()
        } else {
            card?.channels = channels
            notifyDataSetChanged()
        }
    }

    fun addTeams(groups: MutableList<TeamListItem>?) {
        // Duplicates are removed only within the incoming batch here, not against rows already on
        // the card.
        val cleanedGroups = DataUtils.removeDuplicates(groups)
        if (card.isNotNull() && card?.teams.isNotNull()) {
            if (card?.teams == null) {
                notifyDataSetChanged()
                return
            }
            card.teams?.addAll(cleanedGroups)
            notifyDataSetChanged()
        } else {
            // Without an existing list the cleaned batch becomes the card's team list; with no
            // card this does nothing but refresh.
            card?.teams = cleanedGroups
            notifyDataSetChanged()
        }
    }

    /**
     * Must be called after each page lands; until then the scroll listener requests nothing more.
     */
    fun resetLoading() {
        loading = false
    }

    fun setListener(listener: ShareAssignListAdapterListener?) {
        this.listener = listener
    }

    /**
     * Contributors pages go to card.contributors, pages for every other type go to
     * card.usersWithAccess. The whole merged list is then passed through removeDuplicates, so a
     * user repeated across pages appears once.
     */
    fun addUsers(usersWithAccess: List<User>?) {
        card?.let { card ->
            usersWithAccess?.let { userList ->
                if (type == TYPE_CONTRIBUTORS) {
                    if (card.contributors.isNotNull()) {
                        card.contributors?.addAll(userList)
                    } else {
                        // The passed list becomes the card's list when the card has none yet.
                        card.contributors = userList
                    }
                    card.contributors = DataUtils.removeDuplicates(card.contributors)
                }else {
                    if(card.usersWithAccess.isNotNull()) card.usersWithAccess?.addAll(userList)
                    else card.usersWithAccess = userList
                    card.usersWithAccess = DataUtils.removeDuplicates(card.usersWithAccess)
                }
            }
        }
        // Refreshes even when the card or the batch is null.
        notifyDataSetChanged()
    }

    /**
     * Each type reads the same card list its bind method uses; any other type code yields 0 rows.
     */
    override fun getItemCount(): Int {
        when (type) {
            TYPE_USERS, TYPE_USERS_ALT, TYPE_COLLABORATORS, TYPE_MEMBERS, TYPE_GROUP_MEMBERS,
            TYPE_SECONDARY_MEMBERS, TYPE_TRUSTED_COLLABORATORS -> return card?.usersWithAccess?.size ?: 0
            TYPE_TEAMS -> {
                card?.teams?.let {
                    return it.size
                }
                return 0
            }
            TYPE_CHANNELS -> {
                card?.channels?.let {
                    return it.size
                }
                return 0
            }
            TYPE_CONTRIBUTORS -> {
                card?.contributors?.let {
                    return it.size
                }
                return 0
            }
        }
        return 0
    }

    /**
     * Progress rows are placeholder entries in the same data list whose type field equals
     * "progress", ignoring case; null entries count as items. Only the progress case leaves
     * progressViewType at VIEW_TYPE_PROGRESS, because the else branches overwrite it with
     * VIEW_TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        var itemViewType = VIEW_TYPE_ITEM
        var progressViewType = VIEW_TYPE_PROGRESS
        when (type) {
            TYPE_USERS, TYPE_USERS_ALT, TYPE_COLLABORATORS, TYPE_MEMBERS, TYPE_GROUP_MEMBERS,
                TYPE_SECONDARY_MEMBERS, TYPE_TRUSTED_COLLABORATORS -> if (card?.usersWithAccess?.get(position).isNotNull() && card?.usersWithAccess?.get(position)?.type.equals("progress", true)) {
                itemViewType = progressViewType
            } else {
                progressViewType = itemViewType
            }
            TYPE_TEAMS -> if (card?.teams?.get(position).isNotNull() && card?.teams?.get(position)?.type.equals("progress", true)) {
                itemViewType = progressViewType
            } else {
                progressViewType = itemViewType
            }
            TYPE_CHANNELS -> if (card?.channels?.get(position).isNotNull() && card?.channels?.get(position)?.type.equals("progress", true)) {
                itemViewType = progressViewType
            } else {
                progressViewType = itemViewType
            }
            TYPE_CONTRIBUTORS -> if (card?.contributors?.get(position).isNotNull() && card?.contributors?.get(position)?.type.equals("progress", true)) {
                itemViewType = progressViewType
            } else {
                progressViewType = itemViewType
            }
            else -> return 0
        }
        return progressViewType
    }

    fun clearItems() {
        when(type) {
            TYPE_USERS, TYPE_USERS_ALT, TYPE_COLLABORATORS, TYPE_MEMBERS, TYPE_GROUP_MEMBERS,
            TYPE_SECONDARY_MEMBERS, TYPE_TRUSTED_COLLABORATORS -> card?.usersWithAccess
            // Teams and contributors clear the list shown by that type. Channels are kept, because
            // typing in the sheet does not load them again.
            else -> if (type == TYPE_TEAMS) card?.teams
                    else if(type == TYPE_CONTRIBUTORS) card?.contributors else null
        }?.let {
            // Clears the card's list in place, so the public getters see it empty too.
            it.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                val shareTargetViewHolder = holder as ShareAssignListAdapterViewHolder
                // Tints are applied on every bind; the selected check always uses the org accent
                // colour.
                shareTargetViewHolder.mAddDrawable.setColorFilter(shareTargetViewHolder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP)
                shareTargetViewHolder.mCheckDrawable.setColorFilter(shareTargetViewHolder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP)
                shareTargetViewHolder.mSelectedDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
                // Set before the row is bound, so it exists even when the data at this position is
                // null.
                setItemClickListener(shareTargetViewHolder.mClParentContainer, holder, type)

                when(type) {
                    TYPE_USERS, TYPE_USERS_ALT, TYPE_COLLABORATORS, TYPE_MEMBERS, TYPE_GROUP_MEMBERS,
                    TYPE_SECONDARY_MEMBERS, TYPE_TRUSTED_COLLABORATORS ->
                        bindUserWithAccessItem(shareTargetViewHolder, position)
                    TYPE_TEAMS -> bindTeamItem(shareTargetViewHolder, position)
                    TYPE_CHANNELS -> bindChannelItem(shareTargetViewHolder, position)
                    TYPE_CONTRIBUTORS -> bindUserItem(shareTargetViewHolder, position)
                }
            }
            VIEW_TYPE_PROGRESS -> {
                val holder1 = holder as ProgressViewHolder
                // Progress rows only receive tinting; they carry no data.
                ConfigureProgressViewHolder(context, user).tintProgress(holder1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            // Only the two view types from getItemViewType are handled; any other value reaches
            // the !! below and throws NullPointerException.
            VIEW_TYPE_ITEM -> viewHolder = ShareAssignListAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_assign_list, parent, false))
            VIEW_TYPE_PROGRESS -> viewHolder = ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.progress_bar_load_more_item, parent, false))
        }
        return viewHolder!!
    }

    // The card's own list, so the screen's progress rows added to it show in this adapter
    val usersWithAccess: MutableList<User>?
        get() = card?.usersWithAccess

    // The card's own list, so the screen's progress rows added to it show in this adapter
    val teams: MutableList<TeamListItem>?
        get() = card?.teams

    // The card's own list, so the screen's progress rows added to it show in this adapter
    val channels: MutableList<Channel>?
        get() = card?.channels

    /**
     * Every tap reads the fragment's shared id lists right after onItemSelected to choose the
     * animation, so the implementation is expected to have updated them by the time the call
     * returns.
     */
    interface ShareAssignListAdapterListener {

        fun onLoadChannels()

        fun onLoadCollaborators(isTrustedCollaborators: Boolean)

        fun onLoadContributors()

        /**
         * An email is passed only for user rows; team and channel taps pass null.
         */
        fun onItemSelected(id: Int, type: Int, name: String?, userEmailId: String?)

        fun onLoadMoreUsers()

        fun onLoadTeams()

        fun onLoadUsers()

        /**
         * Called only from the contributors branch, when MAX_SELECTION_COUNT ids are already
         * selected and an unselected contributor is tapped.
         */
        fun onMaxSelectionReached()

        /**
         * Fired on every bind of a selectable row, and when a selected row's name is first added
         * to the shared names list.
         */
        fun onSelectionChanged()
    }

    /**
     * Every view, colour, drawable and string below is filled by ButterKnife.bind in init; they
     * must not be read before the holder is constructed.
     */
    inner class ShareAssignListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_parent_container)
        lateinit var mClParentContainer: ConstraintLayout

        @BindView(R.id.iv_select_item)
        lateinit var mIvSelectItem: AppCompatImageView

        @BindView(R.id.iv_profile_image)
        lateinit var mIvProfileImage: AppCompatImageView

        @BindView(R.id.tv_profile_name)
        lateinit var mTvProfileName: AppCompatTextView

        @BindView(R.id.tv_profile_sub_text)
        lateinit var mTvProfileSubText: AppCompatTextView

        @BindColor(R.color.black_shade_alpha_00)
        @JvmField
        var mTransparentColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mCircleDefaultColor: Int = 0

        @BindColor(R.color.themeDefaultSecondaryColor)
        @JvmField
        var mThemeSecondaryColor: Int = 0

        @BindDrawable(R.drawable.ic_add_vector)
        lateinit var mAddDrawable: Drawable

        @BindDrawable(R.drawable.ic_check_vector)
        lateinit var mCheckDrawable: Drawable

        @BindDrawable(R.drawable.channel_checkmark)
        lateinit var mSelectedDrawable: Drawable

        @BindDrawable(R.drawable.channel_check_mark_unchecked)
        lateinit var mSelectedDisabledDrawable: Drawable

        @BindString(R.string.assign_total_member)
        lateinit var mTotalMemberString: String

        @BindString(R.string.schedule_stream_default_channel)
        lateinit var mScheduleStreamDefaultChannel: String

        @BindString(R.string.anyone_in_the)
        lateinit var mAnyoneInThe: String

        @BindString(R.string.private_only_you)
        lateinit var mPrivateOnlyYou: String

        @BindString(R.string.anyone_in_your_team_following_you)
        lateinit var mAnyoneInYourTeamFollowingYou: String

        @BindString(R.string.share_card_with_private_channel_message)
        lateinit var mShareCardWithPrivateChannelMessage: String

        @BindString(R.string.okay)
        lateinit var mOkayStr: String

        @BindString(R.string.assign_confirm_text)
        lateinit var mConfirmTitle: String

        /**
         * Must run before any bind method reads the lateinit views.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * The type codes are public so callers can pick the list type; the two view-type values stay
     * apart from every type code used here.
     */
    companion object {

        /**
         * Limits only how many user ids can be selected from the contributors list; the other
         * lists have no cap here.
         */
        private const val MAX_SELECTION_COUNT = 15
        const val TYPE_USERS = 1
        const val TYPE_TEAMS = 2
        const val TYPE_CHANNELS = 3
        private const val VIEW_TYPE_ITEM = 4
        const val VIEW_TYPE_PROGRESS = 5
        const val TYPE_CONTRIBUTORS = 11
        const val TYPE_UNUSED = 12
        const val TYPE_USERS_ALT = 16
        const val TYPE_COLLABORATORS = 6
        const val TYPE_MEMBERS = 7
        const val TYPE_GROUP_MEMBERS = 8
        const val TYPE_SECONDARY_MEMBERS = 9
        const val TYPE_TRUSTED_COLLABORATORS = 10
    }
}
