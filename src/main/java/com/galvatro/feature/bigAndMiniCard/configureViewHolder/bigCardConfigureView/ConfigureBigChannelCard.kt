/*
 * Binds a channel Card into a BigCardChannelViewHolder and runs the follow and unfollow flow for
 * it. bind fills the banner, blurred background, title and follower count, then wires the follow
 * button and the card body. Following goes straight to toggleFollow, while unfollowing first asks
 * for confirmation in a dialog. The button is restyled and disabled before the request is sent
 * through the listener. Only a success that is not one of two refusal statuses flips
 * card.following and followersCount. The button is restored from the unchanged Card on a refusal
 * status or an error.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

import androidx.core.text.HtmlCompat

import com.galvatro.R
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardChannelViewHolder
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConfigureBigChannelCard(
    mContext: Context?,
    private val position: Int,
    private val card: Card?,
    private val holder: BigCardChannelViewHolder,
    private val listener: BigCardListener?,
    private val user: User,
    private val screenType: String,
    private val organization: Organization,
    private val orgColorCode: Int
) {

    /**
     * Nullable context passed to image loading, tinting, dialogs and the error Toast.
     */
    private val context: Context? = mContext

    fun bind() {
        card?.let {
            // The same URL feeds both the sharp banner and the blurred background behind it.
            val cardImageUrl = ImageUtil.getCardProfileImageUrl(card)

            //set channel image and blurred background
            ImageUtil.getInstance().loadImage(
                context,
                cardImageUrl,
                holder.mChannelBannerIV,
                false, user
            )
            ImageUtil.getInstance().loadBlurredImageWithFallback(
                context, cardImageUrl, holder.mChannelBlurIV, user,
                holder.mDrawableCustomPlaceHolder
            )

            //set channel title
            val title =
                if (card.title.isNotNullOrEmpty()) card.title else card.label
            // The title falls back to the label when the title is null or empty, and it is
            // rendered as HTML.
            holder.mChannelTitleTV
                .setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))

            //set followers count
            val positiveButtonCount = it.followersCount
            // Formats the count and label through holder.mTwoStringBinder, for example 12
            // followers.
            holder.mChannelCountTv.setText(
                String.format(
                    holder.mTwoStringBinder,
                    positiveButtonCount,
                    holder.mFollowersLabel
                )
            )

            setupFollowClick()
            // With a null listener, taps on the card body do nothing.
            holder.mConstraintLayoutWrapper.setOnClickListener {
                listener?.openChannel(ChannelEntityDataMapper.toChannelFromCard(card), screenType)
            }
        }

    }

    private fun setupFollowClick() {
        //set button background at bind time
        card?.let {
            // Sets the button's look from the Card's current following flag at bind time.
            applyFollowing(it.following)
        }

        holder.mChannelFollowUnfollowBtn.setOnClickListener {
            // Without a listener no request can be sent, so the tap is ignored and the button
            // stays enabled.
            if (listener == null) return@setOnClickListener

            // A null card or allowFollow other than true ignores the tap.
            if (card?.allowFollow == true) {
                // Disabling blocks repeat taps while the dialog or request is pending.
                holder.mChannelFollowUnfollowBtn.setEnabled(false)
                val isFollowing = card.following
                if (isFollowing) {
                    showUnfollowDialog(card)
                } else {
                    // Shows the followed look at once; toggleFollow applies the same value again
                    // because card.following is unchanged until success.
                    applyFollowing(!isFollowing)
                    toggleFollow()
                }
            }
        }
    }

    private fun showUnfollowDialog(card: Card) {
        // One listener serves both dialog buttons; any answer other than positive just re-enables
        // the button, since no request was made.
        val onClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    applyFollowing(!card.following)
                    toggleFollow()
                }
                else -> {
                    holder.mChannelFollowUnfollowBtn.setEnabled(true)
                }
            }
            dialog.dismiss()
        }

        DialogBuilderUtil.showAlertDialog(
            context, holder.mUnFollowDialogTitle,
            holder.mUnFollowDialogMessage, holder.mUnFollowDialogPositiveButtonText,
            holder.mUnFollowDialogNegativeButtonText,
            onClickListener, onClickListener, false, user.organizationId
        )
    }

    private fun toggleFollow() {
        applyFollowing(!(card?.following ?: false))
        holder.mChannelFollowUnfollowBtn.setEnabled(false)

        // Derived from the unchanged flag, so a card with following=false requests true.
        val newFollowing = !(card?.following ?: false)

        // If the listener returns no Single, nothing is subscribed and the button stays disabled.
        listener?.requestChannelLike(card?.id, newFollowing)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                override fun onSuccess(value: ResponseResult?) {
                    // A refusal status leaves the Card untouched, so the button is restored from
                    // card.following.
                    if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(
                            value?.status,
                            ignoreCase = true
                        )
                    ) {
                        listener?.showMessage(value?.status)
                        applyFollowing(card?.following ?: false)
                        holder.mChannelFollowUnfollowBtn.setEnabled(true)

                    } else if ("You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(
                            value?.status,
                            ignoreCase = true
                        )
                    ) {
                        listener?.showMessage(value?.status)
                        applyFollowing(card?.following ?: false)
                        holder.mChannelFollowUnfollowBtn.setEnabled(true)
                    } else {
                        holder.mChannelFollowUnfollowBtn.setEnabled(true)

                        // Update card state
                        card?.let {

                            // Toggle following state
                            it.following = !(card?.following ?: false)
                            // Adjust followers count
                            if(card?.following == true){
                                // For example, a card not yet followed that has 41 followers
                                // becomes followed with 42.
                                it.followersCount++
                            } else {
                                if (!card.following) {
                                    it.followersCount--
                                }
                            }
                        }

                        // Refreshes the count text from the just-adjusted followersCount.
                        holder.mChannelCountTv.setText(
                            String.format(
                                holder.mTwoStringBinder,
                                card?.followersCount,
                                holder.mFollowersLabel
                            )
                        )
                        // Show result dialog and notify listener
                        bindCard(card)
                        // Passes the mutated Card and its adapter position back to the listener.
                        listener?.updateCardPosition(card, position)
                        // Tracks the event with newFollowing, which matches the Card's flag after
                        // the toggle above.
                        CleverTapUtil.trackChannelFollowedUnFollowed(
                            ChannelEntityDataMapper.toChannelFromCard(card), user,
                            organization, newFollowing
                        )
                    }
                }

                // On failure nothing on the Card changed, so the look is restored and a Toast
                // shows the card label formatted into the access message.
                override fun onError(error: Throwable) {
                    holder.mChannelFollowUnfollowBtn.setEnabled(true)
                    card?.let { applyFollowing(it.following) }
                    holder?.let {
                        Toast.makeText(
                            context,
                            String.format(it.mNotAuthorizedAccessChannelMessage, card?.label),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })


    }

    /**
     * Shows a confirmation dialog rather than binding views; the message is chosen by the
     * already-toggled following flag, and the title falls back to the label.
     */
    private fun bindCard(card: Card?) {
        card?.let {
            val cardTitle =
                if (PresentationUtility.hasText(card.title)) card.title
                else card.label
            DialogBuilderUtil.showSpannedAlertDialog(
                context,
                holder.mChannelSuccessTitle,
                if (card.following) HtmlUtils.fromHtml(
                    String.format(
                        holder.mChannelFollowingMessage,
                        cardTitle
                    )
                )
                else HtmlUtils.fromHtml(
                    String.format(
                        holder.mChannelUnFollowedMessage,
                        cardTitle
                    )
                ),
                holder.mOkText,
                null,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                },
                null, true, 0
            )
        }
    }

    /**
     * Followed state uses mDrawableFollowing with black text, while the unfollowed state uses the
     * follow background tinted with orgColorCode and white text.
     */
    private fun applyFollowing(isFollowing: Boolean) {
        holder.mChannelFollowUnfollowBtn.setBackground(
            if (isFollowing)
                holder.mDrawableFollowing
            else DrawableUtil.getTintedDrawable(
                context, R.drawable.button_follow_background,
                orgColorCode
            )
        )
        holder.mChannelFollowUnfollowBtn
            .setText(if (isFollowing) holder.mFollowingBtnText else holder.mFolloBtnText)
        holder.mChannelFollowUnfollowBtn.setTextColor(
            if (isFollowing) holder.mBlackColor
            else holder.mWhiteColor
        )
    }
}
