/*
 * Binds a channel card from a ConfigureBuilder into a DiscoverChannelV2BigView holder. The
 * constructor copies the builder's context, card, user, organization, listener and colour, then
 * binds at once, so each instance serves one bind. Binding fills in the title, description, banner
 * images and follow button, shows either a horizontal follower list or a follower count, and wires
 * the clicks. A follow tap disables the button, updates it optimistically (after a confirm dialog
 * when unfollowing) and sends the request through the MiniCardListener. The callback then flips
 * the card's state and count, shows a confirmation, posts an UpdateChannel event and re-enables
 * the button, or reverts the button on failure.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.DiscoverChannelV2BigView
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import de.greenrobot.event.EventBus

/**
 * Binder for discover channel v2 big view
 */
class BindDiscoverChannelV2BigView(builder: ConfigureBuilder?) {
    
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    /**
     * Organization primary colour from the builder; when it is null, updateFollowButton tints with
     * the holder's mColorActive instead.
     */
    private var color: Int? = 0
    private var viewHolder: DiscoverChannelV2BigView? = null
    /**
     * When true, bindFollowers skips the member list and leaves the display to
     * updateFollowerCount.
     */
    private var followersHidden: Boolean = false
    
    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            adapter = it.adapter
            listener = it.miniCardListener
            color = it.colorOrgPrimary
            // Reads the organization and user fields, so it must run after they are assigned
            // above.
            followersHidden = OrganizationUtil.isChannelFollowersListHidden(organization, user)

            val holder = it.viewHolder
            // Only a DiscoverChannelV2BigView holder is bound; with any other holder the fields
            // are set but nothing is drawn, and a null builder leaves every field at its default.
            if (holder != null && holder is DiscoverChannelV2BigView) {
                viewHolder = holder
                bind()
            }
        }
    }
    
    /**
     * Sets up the follower RecyclerView and then decides between the member list and the count
     * text.
     */
    private fun bindFollowers(followerRecyclerView: RecyclerView, followers: Followers?, card: Card) {
        if (!followersHidden) {
            val followerList = followers?.followers
            val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val ctx = context
            val currentUser = user
            // The adapter is built only when both context and user are present; otherwise the
            // RecyclerView gets a null adapter. The colour lookup falls back to organization id 0
            // when the id is missing.
            val adapt = if (ctx != null && currentUser != null) {
                GroupMemberListAdapter(
                    ctx,
                    followerList as MutableList<User>?,
                    followers?.total ?: 0,
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            context,
                            if (organization?.id != null) organization!!.id else 0
                        )
                    ),
                    false,
                    currentUser
                )
            } else {
                null
            }

            followerRecyclerView.layoutManager = layoutManager
            followerRecyclerView.adapter = adapt

            // Without a follower list only the follower count is shown
            val listFollower = followerList?.let {
                if (it.isNotEmpty()) {
                    // A non-empty list hides the count text and gives the members and total to the
                    // adapter; followers cannot be null here because the list was read from it.
                    viewHolder?.followersContainer?.visibility = View.VISIBLE
                    viewHolder?.followersCountView?.visibility = View.GONE
                    adapt?.setLoading(false)
                    adapt?.updateMembers(it as MutableList<User>, followers!!.total)
                }
            }

            // The let block yields Unit whenever followerList exists, so listFollower is null only
            // when the list itself is null.
            if (listFollower == null) {
                applyFollowerCount(this,card)
            }
        } else{
            // With the follower list hidden, followersCount alone decides what is shown.
            applyFollowerCount(this,card)
        }
    }

    /**
     * Asks the user to confirm an unfollow. On the positive button, the follow button is set to
     * the opposite of card.following and the request is sent. Any other button re-enables the
     * follow button that onFollowButtonClick disabled. Both listeners passed to the dialog behave
     * the same way.
     */
    private fun showUnfollowDialog(card: Card) {

        val view = this
        DialogBuilderUtil.showAlertDialog(
            context,
            viewHolder?.dialogTitle,
            viewHolder?.dialogMessage,
            viewHolder?.dialogPositiveText,
            viewHolder?.dialogNegativeText,
            DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    applyFollowState(view ,!card.following)
                    view.sendFollowRequest()
                } else {
                    viewHolder?.followButton?.isEnabled = true
                }
                dialog.dismiss()
            }, DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    applyFollowState(view ,!card.following)
                    view.sendFollowRequest()
                } else {
                    viewHolder?.followButton?.isEnabled = true
                }
                dialog.dismiss()
            },
            true, user?.organizationId ?: 0
        )
    }

    /**
     * Posts the changed channel on the default EventBus so that subscribers of UpdateChannel can
     * refresh.
     */
    private fun publishChannelUpdate(channel: Channel){
        val updateChannel = UpdateChannel()
        updateChannel.channel = channel
        EventBus.getDefault().post(updateChannel)
    }

    /**
     * Requests the opposite of card.following. The card itself changes only in onSuccess, so until
     * the callback runs the button shows the optimistic state while the card keeps the old one.
     */
    private fun sendFollowRequest() {
        card?.let { card ->
            listener?.followChannel(ChannelEntityDataMapper.toChannelFromCard(card), !(card.following), object : ApiRequestCallback {
                override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                    // Channels followed through a group the user belongs to cannot be unfollowed
                    if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, ignoreCase = true) ||
                        "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, ignoreCase = true)){
                        // The card was not changed, so resetting the button to card.following
                        // undoes the optimistic update.
                        listener?.showMessage(responseResult?.status)
                        applyFollowState(this@BindDiscoverChannelV2BigView,card.following)
                    } else {
                        // Example: following false with 4 followers becomes following true with 5;
                        // unfollowing from 5 gives 4.
                        card.following = !card.following
                        card.followersCount = if (card.following) card.followersCount + 1 else card.followersCount - 1

                        // The confirmation, the count and the published channel all read the card
                        // that was just flipped.
                        invokeShowFollowConfirmation(this@BindDiscoverChannelV2BigView, card)
                        applyFollowerCount(this@BindDiscoverChannelV2BigView,card)
                        invokePublishChannel(this@BindDiscoverChannelV2BigView,ChannelEntityDataMapper.toChannelFromCard(getCard(this@BindDiscoverChannelV2BigView)))
                    }
                    // Runs on both branches, ending the disabled state started by the tap.
                    getViewHolder(this@BindDiscoverChannelV2BigView)?.followButton?.isEnabled = true
                    // Tracking reports the state after this callback, which is unchanged when the
                    // unfollow was refused.
                    CleverTapUtil.trackChannelFollowedUnFollowed(
                        ChannelEntityDataMapper.toChannelFromCard(getCard(this@BindDiscoverChannelV2BigView)),
                        getUser(this@BindDiscoverChannelV2BigView),
                        getOrganization(this@BindDiscoverChannelV2BigView),
                        card.following
                    )
                }

                // On failure the card is untouched, so the button goes back to its stored state.
                override fun onFailure(isPositiveAction: Boolean, e: Throwable) {
                    getViewHolder(this@BindDiscoverChannelV2BigView)?.followButton?.isEnabled = true
                    applyFollowState(this@BindDiscoverChannelV2BigView,card.following)
                }
            })
        }
    }
    
    /**
     * Runs after the flip, so following true selects followingMessageFormat and false selects
     * unfollowMessageFormat. The title falls back to the label, and the message is rendered as
     * HTML in a one-button dialog.
     */
    private fun showFollowConfirmation(card: Card) {
        val title = if (PresentationUtility.hasText(card.title)) card.title else card.label
        viewHolder?.let {
            val message = if (card.following) {
                String.format(it.followingMessageFormat, title)
            } else {
                String.format(it.unfollowMessageFormat, title)
            }
            DialogBuilderUtil.showSpannedAlertDialog(context, it.spannedDialogTitle, HtmlUtils.fromHtml(message), it.dialogConfirmText, null, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, null, true, 0)
        }
    }
    
    private fun bindContent() {
        val card = this.card ?: return
        val holder = viewHolder ?: return

        // Falls back to the label when the title is null or empty, and renders the chosen text as
        // HTML in legacy mode.
        val titleText = if (isNotNullOrEmpty(card.title)) card.title else card.label
        holder.titleView.text = HtmlCompat.fromHtml(titleText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // With a description, the title is limited to mIntegerOne lines; without one, it gets
        // mIntegerTwo lines.
        if (isNotNullOrEmpty(card.description)) {
            holder.titleView.maxLines = holder.mIntegerOne
            holder.descriptionView.text = card.description
            holder.descriptionView.visibility = View.VISIBLE
        } else {
            holder.titleView.maxLines = holder.mIntegerTwo
            holder.descriptionView.visibility = View.GONE
        }

        AdapterItemCommonMethod.bindBannerImages(
            holder.coverImage, holder.coverImage2, context, this.card, user, holder.placeholderDrawable
        )

        // Draws the button from the card's stored state before any tap changes it.
        updateFollowButton(card.following)
        bindFollowers(holder.followersContainer, card.followers, card)

        bindClickListeners()
    }
    
    /**
     * Taps on the cover, title and description all pass the current card to the listener's
     * removeCard.
     */
    private fun bindClickListeners() {
        val holder = viewHolder ?: return
        holder.coverImage.setOnClickListener { onImageClick(this@BindDiscoverChannelV2BigView, it) }
        holder.titleView.setOnClickListener { onTitleClick(this@BindDiscoverChannelV2BigView, it) }
        holder.descriptionView.setOnClickListener { onDescriptionClick(this@BindDiscoverChannelV2BigView, it) }
        val b1 = card
        // The follow listener and the private indicator need the card; bindContent only reaches
        // this call with a non-null card.
        b1?.let { card ->
            holder.followButton.setOnClickListener {
                onFollowButtonClick(card, holder, this@BindDiscoverChannelV2BigView, it)
            }
            holder.privateIndicator.visibility = if (card.isPrivate) View.VISIBLE else View.GONE
        }
        
    }

    private fun onImageClick(view: BindDiscoverChannelV2BigView, v: View) {
        view.listener?.removeCard(view.card)
    }

    private fun onTitleClick(view: BindDiscoverChannelV2BigView, v: View) {
        view.listener?.removeCard(view.card)
    }

    private fun onDescriptionClick(view: BindDiscoverChannelV2BigView, v: View) {
        view.listener?.removeCard(view.card)
    }

    private fun onFollowButtonClick(
        card: Card,
        holder: DiscoverChannelV2BigView,
        view: BindDiscoverChannelV2BigView,
        it: View
    ) {
        // Cards that do not allow following ignore taps, and the button stays enabled.
        if (card.allowFollow) {
            // Blocks repeat taps until the dialog's other button or the request callback
            // re-enables it.
            holder.followButton.isEnabled = false
            val isFollowing = card.following
            if (isFollowing) {
                view.showUnfollowDialog(card)
            } else {
                applyFollowState(view,!isFollowing)
                view.sendFollowRequest()
            }
        }
    }

    /**
     * Draws the button for a given follow state, which may differ from card.following while a
     * request is pending.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        val card = this.card ?: return
        val holder = viewHolder ?: return
        val followButton = holder.followButton
        // Only a card that can still be followed gets the tinted background; following or
        // not-allowed cards use the holder's default.
        val backgroundDrawable = if (!isFollowing && card.allowFollow) {
            DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, color ?: holder.mColorActive)
        } else {
            holder.defaultButtonBackground
        }
        followButton.background = backgroundDrawable
        followButton.text = when {
            !card.allowFollow -> holder.followLabel
            isFollowing -> holder.followingText
            else -> holder.followText
        }
        val textColor = when {
            !card.allowFollow -> holder.mGreyColor
            // Needs a non-null context whenever following is allowed and active.
            isFollowing -> if (ThemeHelper.isDarkTheme(context!!)) holder.mWhiteColor else holder.mBlackColor
            else -> holder.mWhiteColor
        }
        followButton.setTextColor(textColor)
    }
    
    /**
     * Example: a count of 1 uses the singular format, 0 or 7 uses the plural format, and a
     * negative count shows the follower container instead of text.
     */
    private fun updateFollowerCount(card: Card) {
        val holder = viewHolder ?: return
        val followersCount = card.followersCount

        if (followersCount == 1) {
            holder.followersContainer.visibility = View.GONE
            holder.followersCountView.visibility = View.VISIBLE
            holder.followersCountView.text = String.format(holder.followersCountSingularFormat, card.followersCount)
        }else if (followersCount >= 0) {
            holder.followersContainer.visibility = View.GONE
            holder.followersCountView.visibility = View.VISIBLE
            holder.followersCountView.text = String.format(holder.followersCountPluralFormat, card.followersCount)
        } else {
            holder.followersContainer.visibility = View.VISIBLE
            holder.followersCountView.visibility = View.GONE
        }
    }
    
    /**
     * The init block calls this entry point; calling it again rebinds from the stored fields.
     */
    fun bind() {
        bindContent()
    }

    /**
     * Static wrappers that let the callback and click lambdas reach private members of a given
     * instance.
     */
    companion object {

        private fun invokeShowFollowConfirmation(view: BindDiscoverChannelV2BigView, card: Card) {
            view.showFollowConfirmation(card)
        }

        private fun getCard(view: BindDiscoverChannelV2BigView): Card? = view.card
        private fun getViewHolder(view: BindDiscoverChannelV2BigView): DiscoverChannelV2BigView? = view.viewHolder
        private fun getOrganization(view: BindDiscoverChannelV2BigView): Organization? = view.organization
        private fun getUser(view: BindDiscoverChannelV2BigView): User? = view.user

        private fun applyFollowState(view: BindDiscoverChannelV2BigView, isFollowing: Boolean) {
            view.updateFollowButton(isFollowing)
        }

        private fun applyFollowerCount(view: BindDiscoverChannelV2BigView, card: Card) {
            view.updateFollowerCount(card)
        }

        private fun invokePublishChannel(view: BindDiscoverChannelV2BigView, channel: Channel) {
            view.publishChannelUpdate(channel)
        }
    }
}
