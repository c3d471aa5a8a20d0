/*
 * Binds a channel mini card and handles following and unfollowing it. The constructor copies the
 * builder's values, including the organization primary color used to tint the follow button, and
 * binds only when the holder is a MiniCardV2ChannelViewHolder. A tap on follow disables the button
 * and flips its look at once. Unfollowing first needs a confirming dialog; the request then goes
 * through listener.followChannel. The callback re-enables the button. On success it flips
 * card.following, adjusts followersCount and the followers list, shows an info dialog and posts
 * UpdateChannel on EventBus. On failure it redraws the button from the unchanged card.following
 * and shows a toast. The card object is changed in place, so anything else holding it sees the new
 * state.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.galvatro.R
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ChannelViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import de.greenrobot.event.EventBus

class BindMiniCardV2ChannelUI(configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var viewHolder: MiniCardV2ChannelViewHolder? = null
    /**
     * Starts at 0 and is replaced by the builder's organization primary color; a null value makes
     * updateFollowButton fall back to mColorActive.
     */
    private var followColor: Int? = 0

    init {
        if (configureBuilder != null) {
            context = configureBuilder.getContext()
            card = configureBuilder.getCard()
            user = configureBuilder.getUser()
            organization = configureBuilder.getOrganization()
            adapter = configureBuilder.getAdapter()
            listener = configureBuilder.getMiniCardListener()
            followColor = configureBuilder.getColorOrgPrimary()

            if (configureBuilder.getViewHolder() is MiniCardV2ChannelViewHolder) {
                viewHolder = configureBuilder.getViewHolder() as MiniCardV2ChannelViewHolder
                bind(configureBuilder)
            }
        }
    }


    /**
     * There are three looks. If following is not allowed, the button gets the following
     * background, the disabled text and grey text. If following, it gets the following background,
     * the following text, and white text in dark theme or black otherwise. In every other case it
     * gets the follow background tinted with followColor, the follow text and white text. Example:
     * allowFollow true and isFollowing false gives the tinted background with white follow text.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        card?.let {
            viewHolder?.let {
                it.getFollowButton().background =
                    if (isFollowing || !card!!.allowFollow) it.getFollowingBackground() else DrawableUtil.getTintedDrawable(
                        context,
                        R.drawable.button_follow_background,
                        followColor ?: it.mColorActive
                    )
                it.getFollowButton().text =
                    if (!card!!.allowFollow) it.getFollowDisabledText() else if (isFollowing) it.getFollowingText() else it.getFollowText()
                it.getFollowButton().setTextColor(
                    if (!card!!.allowFollow)
                        it.mGreyColor
                    else if (isFollowing)
                        if (isTrue(context?.let { ctx -> ThemeHelper.isDarkThemeEnabled(ctx) })) it.mWhiteColor else it.mBlackColor
                    else
                        it.mWhiteColor
                )
            }
        }
    }

    /**
     * A count above zero shows both the label and the count; zero or less hides both. A null card
     * changes nothing.
     */
    private fun updateFollowers(card: Card?) {
        if (card != null) {
            if (card.followersCount > 0) {
                viewHolder?.let {
                    it.getFollowersLabel().visibility = View.VISIBLE
                    it.getFollowersCount().visibility = View.VISIBLE
                    // With exactly one follower, every "s" in the label's original text is deleted.
                    val label = it.getFollowersLabel()
                    // The tag keeps the label's first text. A later bind with, say, 2 followers
                    // then restores the plural after an earlier bind with 1 follower stripped the
                    // letters.
                    if (label.tag == null) {
                        label.tag = label.text.toString()
                    }
                    val labelText = label.tag as? String ?: label.text.toString()
                    label.text = if (card.followersCount == 1) labelText.replace("s", "", false) else labelText
                    it.getFollowersCount().text = card.followersCount.toString()
                }
            } else {
                viewHolder?.let {
                    it.getFollowersLabel().visibility = View.GONE
                    it.getFollowersCount().visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides the label, the count and the whole followers layout, then lets updateFollowers show
     * the label and count again. The followers layout itself stays GONE on this path.
     */
    private fun resetFollowers(card: Card?) {
        viewHolder?.let {
            it.getFollowersLabel().visibility = View.GONE
            it.getFollowersCount().visibility = View.GONE
            it.getFollowersLayout().visibility = View.GONE
        }
        viewHolder?.getFollowersLayout()?.let {
            it.visibility = View.GONE
        }
        updateFollowers(card)
    }

    /**
     * One listener serves both buttons. Positive flips the button look and sends the toggle; any
     * other button only re-enables the follow button that the click handler disabled. The
     * organization id falls back to 0 without a user.
     */
    private fun showUnfollowDialog(card: Card?) {
        val onClickListener =
            DialogInterface.OnClickListener { dialogInterface: DialogInterface, id: Int ->
                if (id == DialogInterface.BUTTON_POSITIVE) {
                    updateFollowButton(!card!!.following)
                    toggleFollow()
                } else {
                    viewHolder?.getFollowButton()?.isEnabled = true
                }
                dialogInterface.dismiss()
            }

        DialogBuilderUtil.showAlertDialog(
            context,
            viewHolder?.getUnfollowDialogTitle(),
            viewHolder?.getUnfollowDialogMessage(), viewHolder?.getUnfollowPositiveText(),
            viewHolder?.getUnfollowNegativeText(), onClickListener, onClickListener, false, user?.organizationId ?: 0
        )
    }

    /**
     * Posts on the default EventBus so other subscribers can refresh the same channel.
     */
    private fun postChannelUpdate(channel: Channel?) {
        val updateChannel = UpdateChannel()
        updateChannel.channel = channel
        EventBus.getDefault().post(updateChannel)
    }

    /**
     * Requests the opposite of card.following. The card is not flipped until onSuccess, so the
     * failure path redraws the button from the old value and undoes the early visual flip.
     */
    private fun toggleFollow() {
        card?.let {
            listener?.followChannel(
                ChannelEntityDataMapper.toChannelFromCard(card),
                !card!!.following,
                object : ApiRequestCallback {
                    override fun onFailure(autoTrigger: Boolean, t: Throwable) {
                        viewHolder?.getFollowButton()?.isEnabled = true
                        updateFollowButton(card!!.following)
                        // Show error Unable to follow/Unfollow
                        viewHolder?.let {
                            Toast.makeText(
                                context,
                                String.format(it.getFollowErrorFormat(), card!!.label),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    // Two specific status texts, compared ignoring case, mean the unfollow was
                    // refused. In that case the message is shown, the button is redrawn from the
                    // unchanged card, and nothing else is updated. Any other result counts as
                    // done. Example: following false with 4 followers becomes following true with
                    // 5, and the info dialog shows the followed message.
                    override fun onSuccess(autoTrigger: Boolean, result: ResponseResult?) {
                        // Dont update the card status for member of group reason
                        if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(
                                result?.status, ignoreCase = true
                            ) ||
                            "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(
                                result?.status, ignoreCase = true
                            )
                        ) {
                            listener?.showMessage(result?.status)
                            updateFollowButton(card!!.following)
                        } else {
                            card!!.following = !card!!.following
                            if (card!!.following) {
                                card!!.followersCount++
                            } else {
                                card!!.followersCount--
                            }
                            // Display the alert
                            showInfoDialog(card)
                            // Update the followers count
                            updateFollowers(card)
                            // Send event to update other view if any
                            card?.followers = DataUtils.updateFollowersList(
                                card?.followers,
                                card!!.following,
                                user
                            )
                            postChannelUpdate(ChannelEntityDataMapper.toChannelFromCard(card))
                        }
                        // Runs for both success branches. The tracking call then reports the
                        // card's following value after any flip.
                        viewHolder?.getFollowButton()?.isEnabled = true
                        // Audit event fired
                        CleverTapUtil.trackChannelFollowedUnFollowed(
                            ChannelEntityDataMapper.toChannelFromCard(card), user,
                            organization, card!!.following
                        )
                    }

                })
        }

    }

    /**
     * The name shown is the title when it has text, otherwise the label. The followed or
     * unfollowed format is chosen from card.following, which onSuccess has already flipped, so it
     * describes the new state. The formatted text is parsed as HTML.
     */
    private fun showInfoDialog(card: Card?) {
        val message = if (PresentationUtility.hasText(card?.title)) card!!.title else card!!.label
        viewHolder?.let {
            DialogBuilderUtil.showSpannedAlertDialog(
                context,
                it.getInfoDialogTitle(),
                if (card.following) HtmlUtils.fromHtml(
                    String.format(
                        it.getFollowedMessageFormat(),
                        message
                    )
                ) else HtmlUtils.fromHtml(
                    String.format(
                        it.getUnfollowedMessageFormat(), message
                    )
                ),
                it.getInfoDialogButtonText(), null, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                }, null, true, 0
            )
        }
    }

    private fun bindData(configureBuilder: ConfigureBuilder?) {
        card?.let {
            viewHolder?.let {
                // The title is parsed as HTML and falls back to the label when empty.
                it.getTitleTextView().text = HtmlCompat.fromHtml(
                    if (isNotNullOrEmpty(card!!.title)) card!!.title else card!!.label,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                // The channel label is hidden only on the screen type "discover_tab_screen_type",
                // compared ignoring case.
                if ("discover_tab_screen_type".equals(configureBuilder?.getScreenType(), ignoreCase = true)) {
                    it.getChannelLabel().visibility = View.GONE
                } else {
                    it.getChannelLabel().visibility = View.VISIBLE
                }
                it.getPrivateIcon().visibility = if (card?.isPrivate == true) View.VISIBLE else View.GONE
                // With a description, the title is limited to mIntegerOne lines to leave room for
                // it; without one, the title may take mIntegerTwo lines and the description is
                // hidden.
                if (isNotNullOrEmpty(card?.description)) {
                    it.getTitleTextView().maxLines = it.mIntegerOne
                    it.getDescriptionTextView().text = card?.description
                    it.getDescriptionTextView().visibility = View.VISIBLE
                } else {
                    it.getTitleTextView().maxLines = it.mIntegerTwo
                    it.getDescriptionTextView().visibility = View.GONE
                }

                AdapterItemCommonMethod.bindBannerImages(
                    it.getBannerImageView(),
                    it.getBannerBackgroundView(), context, card, user, it.getBannerPlaceholderView()
                )

                // Followers are reset before the follow button is drawn; a null following value
                // draws the not-following look.
                resetFollowers(card)
                updateFollowButton(card?.following ?: false)
                setClickListeners()
            }
        }
    }

    private fun bindBackground() {
        viewHolder?.let {
            // The bottom divider is hidden on every bind.
            it.getCardContainer().background = DrawableUtil.getTintedDrawable(context, it.getBackgroundColor(), it.mColorActive)
            it.getBottomDivider().visibility = View.GONE
        }
    }

    /**
     * Taps on the banner, title and description all pass the card to removeCard. The follow
     * listener is attached only when a card exists and does nothing when allowFollow is false.
     * Otherwise it disables the button until the dialog or the request callback re-enables it. A
     * followed card asks for confirmation first; an unfollowed card is followed at once.
     */
    private fun setClickListeners() {
        viewHolder?.let { viewHolder ->
            viewHolder.getBannerImageView().setOnClickListener { v: View? ->
                if (listener != null) {
                    listener?.removeCard(card)
                }
            }
            viewHolder.getTitleTextView().setOnClickListener { v: View? ->
                if (listener != null) {
                    listener?.removeCard(card)
                }
            }
            viewHolder.getDescriptionTextView().setOnClickListener { v: View? ->
                if (listener != null) {
                    listener?.removeCard(card)
                }
            }
            card?.let { card ->
                viewHolder.getFollowButton().setOnClickListener { v: View? ->
                    if (card.allowFollow!!) {
                        viewHolder.getFollowButton().isEnabled = false
                        if (card.following) {
                            showUnfollowDialog(card)
                        } else {
                            updateFollowButton(!card.following)
                            toggleFollow()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from init. bindData fills the content and listeners before bindBackground tints the
     * container.
     */
    fun bind(configureBuilder: ConfigureBuilder?) {
        bindData(configureBuilder)
        bindBackground()
    }

}
