/*
 * Fills a people mini card view holder from a configuration builder and wires up its follow and
 * remove actions. The constructor copies the builder's context, card, viewer, adapter, listener
 * and accent color, and binds only when the builder's holder is a MiniCardV2PeopleViewHolder.
 * Binding writes the card's name, job title, avatar, banners and follower count, then draws the
 * follow button from the card's following flag. A follow tap flips the button at once, then either
 * asks to confirm an unfollow or sends the request through the listener, whose callback updates
 * the card and posts update events.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.core.text.HtmlCompat
import com.galvatro.R
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PeopleViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.UserPermissionUtil
import de.greenrobot.event.EventBus

class BindMiniCardV2PeopleUI(configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var viewHolder: MiniCardV2PeopleViewHolder? = null
    /**
     * Tint for the not-following button background; when the builder supplies null, the holder's
     * mColorActive is used instead.
     */
    private var accentColor: Int? = 0

    init {
        if (configureBuilder != null) {
            context = configureBuilder.context
            card = configureBuilder.card
            user = configureBuilder.user
            organization = configureBuilder.organization
            adapter = configureBuilder.adapter
            listener = configureBuilder.miniCardListener
            accentColor = configureBuilder.colorOrgPrimary
            val holder = configureBuilder.viewHolder
            // With any other holder type nothing is drawn, and a later bind() call also draws
            // nothing because viewHolder stays null.
            if (holder is MiniCardV2PeopleViewHolder) {
                viewHolder = holder
                bind()
            }
        }
    }

    fun bind() {
        bindCard()
    }

    private fun bindCard() {
        card?.run {
            viewHolder?.run {
                nameView.text = card?.name
                jobTitleView.text = card?.jobTitle
                val imageUrl = ImageUtil.getCardAvatarUrl(card)
                ImageUtil.getInstance().loadImage(context, imageUrl, avatarView, true, user)
                AdapterItemCommonMethod.bindBannerImages(
                    bannerLeftView,
                    bannerRightView,
                    context,
                    card,
                    user,
                    placeholder
                )

                // A null, zero or negative count hides both the label and the number.
                if (card?.followersCount != null && card?.followersCount!! > 0) {
                    followersLabel.visibility = View.VISIBLE
                    followersCountView.visibility = View.VISIBLE
                    // The layout's label is kept in the tag so a recycled holder can restore it.
                    val label = followersLabel.tag as? CharSequence
                        ?: followersLabel.text.also { followersLabel.tag = it }
                    // Singular label for exactly one follower
                    followersLabel.text = if (card?.followersCount == 1) {
                        // Example: with a stored label of "Followers", a count of 1 shows
                        // "Follower" and a count of 2 shows the stored label unchanged.
                        label.toString().removeSuffix("s")
                    } else {
                        label
                    }
                    followersCountView.text = card?.followersCount.toString()
                } else {
                    followersLabel.visibility = View.GONE
                    followersCountView.visibility = View.GONE
                }

                // Tapping the card body passes this card to the listener's removeCard.
                cardView.setOnClickListener {
                    listener?.removeCard(this@BindMiniCardV2PeopleUI.card)
                }

                // INVISIBLE rather than GONE keeps the follow button's space in the layout while
                // the suspended view is shown.
                if (card?.isSuspended == true) {
                    followButton.visibility = View.INVISIBLE
                    suspendedView.visibility = View.VISIBLE
                } else {
                    followButton.visibility = View.VISIBLE
                    suspendedView.visibility = View.GONE
                    card?.run {
                        updateFollowButton(card?.following!!, this)
                    }
                    // The tap disables the button until the request or dialog finishes, and draws
                    // the opposite state before any answer arrives; card.following itself changes
                    // only on success.
                    followButton.setOnClickListener {

                        followButton.isEnabled = false
                        updateFollowButton((!card?.following!!), this@BindMiniCardV2PeopleUI.card!!)
                        // card.following still holds the old value here, so true leads to the
                        // unfollow confirmation and false leads straight to a follow request.
                        if (card?.following!!) showUnfollowDialog() else requestFollow(card!!)
                    }


                }
            }
        }
    }

    /**
     * Draws from the given flag rather than from card.following, so callers can show a pending
     * state and later restore the stored one.
     */
    private fun updateFollowButton(following: Boolean, card: Card) {
        (viewHolder)?.run {
            // No follow button without permission or on the user's own card
            if (UserPermissionUtil.isUserFollowDisabled(user) || (user != null && user?.id == card.author?.id)) {
                followButton.visibility = View.GONE
                return
            }
            // Following uses the holder's drawable and primary text color; not following uses a
            // background tinted with the accent color and white text.
            followButton.background = if (following) followingDrawable
            else DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, accentColor ?: mColorActive)

            followButton.text = if (following) followingText else followText
            followButton.setTextColor(if (following) mTextPrimary else mWhiteColor)
        }
    }

    /**
     * Sends the inverse of card.following, so the same method follows from a not-following card
     * and unfollows after a confirmed dialog.
     */
    private fun requestFollow(card: Card) {

        if (listener != null) {
            listener?.followUser(UserEntityDataMapper.cardToUser(card), !card.following, object : ApiRequestCallback {
                override fun onFailure(isPositiveAction: Boolean, e: Throwable) {
                    viewHolder?.followButton?.isEnabled = true
                    // Failure redraws from the unchanged card.following, which undoes the flip
                    // made on tap.
                    updateFollowButton(card.following, card)
                }

                override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                    viewHolder?.followButton?.isEnabled = true
                    // The count moves before the flag flips: going from not following to following
                    // adds one (for example, 4 becomes 5), and going the other way subtracts one.
                    if (!card.following) card.followersCount += 1
                    else card.followersCount -= 1
                    card.following = !card.following
                    // Events are posted after the flip, so subscribers receive the new following
                    // state and count.
                    postUpdateEvents()
                    CleverTapUtil.trackUserFollowUnFollow(UserEntityDataMapper.cardToUser(card), card.following ?: false)
                }
            })
        }

    }

    private fun showUnfollowDialog() {
        // One listener serves both buttons: the positive button confirms the unfollow, and any
        // other button restores the following look and re-enables the button.
        val onUnfollowListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                requestFollow(card!!)
            } else {
                updateFollowButton(card?.following!!, card!!)
                viewHolder?.followButton?.isEnabled = true
            }
            dialog.dismiss()
        }

        // The card name is inserted into the holder's message format through String.format, and
        // the result is parsed as legacy HTML, so markup in the format is rendered in the dialog.
        val confirmText = HtmlCompat.fromHtml(String.format(viewHolder?.unfollowMessageFormat!!, card?.name), HtmlCompat.FROM_HTML_MODE_LEGACY)

        DialogBuilderUtil.showSpannedAlertDialog(context, "", confirmText, viewHolder?.positiveButtonText,
                viewHolder?.negativeButtonText, onUnfollowListener,
                onUnfollowListener, true, user?.organizationId ?: 0)

    }

    /**
     * Posts two events on the default EventBus, each carrying the card converted to a user: one as
     * a general user update and one as a follow change.
     */
    private fun postUpdateEvents() {
        val event = UserUpdateEvent()
        event.user = UserEntityDataMapper.cardToUser(card)
        EventBus.getDefault().post(event)

        val followUnfollowUSerEvent = FollowUnFollowUserEvent()
        followUnfollowUSerEvent.user = UserEntityDataMapper.cardToUser(card)
        EventBus.getDefault().post(followUnfollowUSerEvent)
    }

}
