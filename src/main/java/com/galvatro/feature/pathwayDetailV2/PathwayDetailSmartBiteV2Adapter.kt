/*
 * Binds the sub-cards of a pathway card into RecyclerView rows, one row per entry of smartBites,
 * which starts as the pathway's packData list. onBindViewHolder picks a row state from the access
 * rules: accessible, inaccessible, not authorized, locked behind unfinished earlier cards, or
 * plain. Every state except the two blocked ones then goes through bindPackCard, which fills the
 * labels, thumbnail, play icons and title. Every tap on a row goes to the listener's showCardList
 * with the full list and the row's current position. updatePathwayCard, updateSmartBite and
 * removeCard change smartBites and notify the adapter so the rows rebind.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.CardDeleteCallback
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
import com.galvatro.feature.pathwayDetailV2.viewHolder.PathwayDetailSubCardV2ItemVH
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmpty
import timber.log.Timber

class PathwayDetailSmartBiteV2Adapter(
    var context: Context?,
    var pathwayCard: Card?,
    var user: User?,
    var organization: Organization?,
    var screenType: String?,
    private var listener: PathwayJourneyDetailV2FragmentListener?
): RecyclerView.Adapter<PathwayDetailSubCardV2ItemVH>() {

    /**
     * After init this is the same list object as pathwayCard.packData, so in-place changes here
     * also show in that card. It stays empty when packData is null.
     */
    var smartBites: MutableList<Card> = mutableListOf()

    init {
        pathwayCard?.packData?.let {
            smartBites = it
        }
    }
    /**
     * Reads holder.adapterPosition at tap time rather than the position from binding, so the index
     * stays right after rows above this one are removed.
     */
    private fun onThumbnailClick(card: Card, holder: PathwayDetailSubCardV2ItemVH, view: View) {
        dispatchCardClick(card, holder.adapterPosition)
    }

    private fun onTitleClick(card: Card, holder: PathwayDetailSubCardV2ItemVH, view: View) {
        dispatchCardClick(card, holder.adapterPosition)
    }

    /**
     * Sets clickability and the enabled state together so blocked rows ignore taps.
     */
    private fun setViewEnabled(view: View, enable: Boolean) {
        view.isClickable = enable
        view.isEnabled = enable
    }

    /**
     * Card types that get a thumbnail area in bindPackCard. For any other type,
     * pathwayImageContainer is hidden.
     */
    private fun isContentCard(card: Card): Boolean {
        return (CardTypeUtil.isMediaImage(card)
                || CardTypeUtil.isMediaVideo(card)
                || CardTypeUtil.isRolePlay(card)
                || CardTypeUtil.isMediaLink(card)
                || CardTypeUtil.isAudioTemplate(card)
                || CardTypeUtil.isMediaFile(card)
                || CardTypeUtil.isAssessmentPoll(card)
                || CardTypeUtil.isScorm(card)
                || CardTypeUtil.isQuiz(card)
                || CardTypeUtil.isSimpleVideoStream(card)
                || CardTypeUtil.isCourse(card)
                || CardTypeUtil.isMediaText(card)
                || CardTypeUtil.isViltTemplate(card)
                || CardTypeUtil.isSurveyPoll(card)
                || CardTypeUtil.isProject(card))
    }

    /**
     * Every type here is also a content type. These are the types that still get a placeholder
     * icon, instead of a hidden thumbnail, when there is no image URL.
     */
    private fun isMediaCard(card: Card): Boolean {
        return CardTypeUtil.isMediaImage(card)
            || CardTypeUtil.isMediaVideo(card)
            || CardTypeUtil.isRolePlay(card)
            || CardTypeUtil.isMediaLink(card)
            || CardTypeUtil.isAudioTemplate(card)
            || CardTypeUtil.isMediaFile(card)
            || CardTypeUtil.isSimpleVideoStream(card)
    }

    /**
     * Counts the leading run of cards before cardPagePosition that are completed (state compared
     * ignoring case) or attempted, stopping at the first card that is neither. Returns true only
     * when that run reaches cardPagePosition. Example: position 3 with cards 0 and 1 completed and
     * card 2 untouched gives a count of 2, so false. Position 0 is always true. An empty list, or
     * a negative position such as RecyclerView.NO_POSITION, gives false. The position must not
     * exceed the list size.
     */
    private fun arePreviousCardsCompleted(cardPagePosition: Int): Boolean {
        if (cardPagePosition == 0) {
            return true
        }
        if (smartBites.isNotEmpty() && smartBites.size > 0) {
            var prevCardPos = 0
            if (cardPagePosition > 0) {
                for (i in 0 until cardPagePosition) {
                    val card = smartBites[i]
                    if (Assignment.TYPE_COMPLETED.equals(card.completionState, true) || card.hasAttempted) {
                        prevCardPos++;
                    } else {
                        break
                    }
                }
            }
            return prevCardPos == cardPagePosition
        }
        return false
    }

    /**
     * Types that show a play icon or a scheduled-stream icon over the thumbnail.
     */
    private fun isVideoCard(card: Card): Boolean {
        return CardTypeUtil.isSimpleVideoStream(card)
            || CardTypeUtil.isMediaVideo(card)
            || CardTypeUtil.isAudioTemplate(card)
            || CardTypeUtil.isRolePlay(card)
    }

    /**
     * The listener receives the full smartBites list and the row position rather than the card.
     */
    private fun dispatchCardClick(card: Card, pos: Int) {
        listener?.showCardList(smartBites, pos)
    }

    /**
     * Fills the labels shared by every row state, including the blocked ones. The index is
     * 1-based, so position 0 shows "1".
     */
    private fun bindCardInfo(holder: PathwayDetailSubCardV2ItemVH, position: Int, card: Card) {
        // Card Index
        holder.mCardIndexTV.text = (position + 1).toString()
        // Card Type
        AdapterItemCommonMethod.bindCardType(
            holder.mPathwayContentTypeTV,
            context,
            card,
            organization
        )
        // Duration Labels
        AdapterItemCommonMethod.bindDuration(
            holder.mPathwayDurationTV,
            card,
            organization,
            user,
            context
        )
        // Pricing Label
        AdapterItemCommonMethod.bindPriceText(
            holder.mTVPriceLabel,
            holder.mTwoStringBinder,
            context,
            organization,
            card
        )

        // Content Level Label
        AdapterItemCommonMethod.bindCardLevel(
            context,
            holder.mPathwayContentLevelTV,
            holder.mPathwayContentLevelDivider,
            card,
            organization?.enabledBIA,
            organization
        )
        // Must run after bindDuration, since it copies the visibility that call left on the
        // duration label.
        holder.mPathwayContentTypeDivider.visibility =
            if (holder.mPathwayDurationTV.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Title text comes from packCard, the thumbnail type checks from subCard, and the image, video
     * and icon data from card; holder and viewHolder supply the views and drawables. Every call in
     * this adapter passes the same card three times and the same holder twice.
     */
    private fun bindPackCard(
        packCard: Card,
        holder: PathwayDetailSubCardV2ItemVH,
        position: Int,
        card: Card,
        subCard: Card,
        viewHolder: PathwayDetailSubCardV2ItemVH
    ) {
        holder.run {
            // Rows bound here never show the private lock icon, which a recycled blocked row may
            // have left visible.
            iVCardPrivateLockIcon.visibility = View.GONE
            bindCardInfo(this, position, card)
            // Content Completion Icon
            AdapterItemCommonMethod.bindCompletedIcon(mPathwayCompletionStatus, card)
            // Card Thumbnail
            var isImageAttached = false
            // isImageAttached ends true when an image loads and also when a media placeholder is
            // shown, and it picks the title length limit below.
            if (isContentCard(subCard)) {
                // HTML cards take their image URL from the HTML helper; all other cards use the
                // card profile image.
                val imageUrl = if (CardCreateExtensionUtil.isHtmlCard(card)) ImageDataUtil.getHtmlCardImageUrl(card) else ImageUtil.getCardProfileImageUrl(card)

                isImageAttached = imageUrl.isNotNullOrEmpty()
                if (isImageAttached) {
                    mCardTypePlaceHolderIV.visibility = View.GONE
                    // Video Icon
                    if (isVideoCard(card)) {
                        val videoStream = card.videoStream
                        // An upcoming video stream (status compared ignoring case) shows the
                        // schedule icon in place of the play icon.
                        if ("upcoming".equals(videoStream?.status, true)) {
                            scheduleStreamIcon.visibility = View.VISIBLE
                            videoAudioPlayIcon.visibility = View.GONE
                        } else {
                            scheduleStreamIcon.visibility = View.GONE
                            videoAudioPlayIcon.visibility = View.VISIBLE
                        }
                    } else {
                        scheduleStreamIcon.visibility = View.GONE
                        videoAudioPlayIcon.visibility = View.GONE
                    }
                    // The drawable is set even when the icon is hidden. The audio icon is chosen
                    // only when subCard's template type is audio.
                    videoAudioPlayIcon.setImageDrawable(
                        if ("audio".equals(
                                subCard.templateType,
                                true
                            )
                        ) viewHolder.mAudioPlayIcon else viewHolder.mVideoPlayIcon
                    )

                    // Blur Image
                    ImageUtil.getInstance().loadBlurredImageWithFallback(
                        context,
                        imageUrl,
                        mPathwayBlurImageView,
                        user,
                        mDrawableCustomPlaceHolder
                    )

                    // Image URL
                    ImageUtil.getInstance().loadImage(
                        context,
                        imageUrl,
                        mPathwayImageView,
                        false,
                        user
                    )
                } else if (isMediaCard(subCard)) {
                    // There is no image URL, but the card is a media type, so the rectangle
                    // background is shown with the card type's default icon on top.
                    mCardTypePlaceHolderIV.visibility = View.VISIBLE
                    mPathwayImageView.setImageDrawable(viewHolder.mRectBackgroundDrawable)
                    mCardTypePlaceHolderIV.setImageDrawable(CardTypeUtil.getSubCardTypeDefaultIcon(context, card))

                    // Video Icon
                    if (isVideoCard(card)) {
                        val videoStream = card.videoStream
                        if ("upcoming".equals(videoStream?.status, true)) {
                            scheduleStreamIcon.visibility = View.VISIBLE
                            videoAudioPlayIcon.visibility = View.GONE
                        } else {
                            scheduleStreamIcon.visibility = View.GONE
                            videoAudioPlayIcon.visibility = View.VISIBLE
                        }
                    } else {
                        scheduleStreamIcon.visibility = View.GONE
                        videoAudioPlayIcon.visibility = View.GONE
                    }
                    videoAudioPlayIcon.setImageDrawable(
                        if ("audio".equals(
                                subCard.templateType,
                                true
                            )
                        ) viewHolder.mAudioPlayIcon else viewHolder.mVideoPlayIcon
                    )
                    // Counts as attached so the title uses mMaxLength90, like a row with a real
                    // image.
                    isImageAttached = true
                } else {
                    // Content types outside the media set, such as quiz or course, get no
                    // thumbnail area when they have no image URL.
                    pathwayImageContainer.visibility = View.GONE
                }
                // Re-enabled on every bind, since a recycled holder may come from a row where
                // setViewEnabled turned it off.
                setViewEnabled(pathwayImageContainer, true)
                pathwayImageContainer.setOnClickListener {
                    onActionClick(card, this, it)
                }
            } else {
                // Non-content types hide the thumbnail. isImageAttached stays false, so the title
                // uses mMaxLength120.
                pathwayImageContainer.visibility = View.GONE
            }
            // Card Title
            setViewEnabled(cardTitleTV, true)
            // Falls back to message when title is empty. If both are empty, cardTitleTV is
            // cleared.
            val markdownText =
                if (packCard.title.isNotNullOrEmpty()) packCard.title else packCard.message
            if (markdownText.isNotNullOrEmpty()) {
                MarkDownToHtmlUtil.setMarkdownText(
                    context,
                    cardTitleTV,
                    markdownText,
                    if (isImageAttached) {
                        mMaxLength90
                    } else {
                        mMaxLength120
                    }
                )
            } else {
                cardTitleTV.text = ""
            }
            // Click Listeners
            mParentViewContainer.setOnClickListener {
                // Taps on the whole row, on the thumbnail container and on the title all end in
                // dispatchCardClick.
                onThumbnailClick(card, this, it)
            }
            cardTitleTV.setOnClickListener {
                onTitleClick(card, this, it)
            }
        }
    }

    /**
     * Same target as row and title taps; only the thumbnail container uses this handler.
     */
    private fun onActionClick(card: Card, holder: PathwayDetailSubCardV2ItemVH, cardView: View) {
        dispatchCardClick(card, holder.adapterPosition)
    }

    override fun getItemCount(): Int {
        return smartBites.size
    }

    /**
     * Returns the live list rather than a copy, typed as read-only.
     */
    fun getCardList(): List<Card> = smartBites

    /**
     * Access is checked first. Only rows that fail PresentationUtility.canAccessCard go on to the
     * inaccessible, not-authorized and locked checks, in that order.
     */
    override fun onBindViewHolder(viewHolder: PathwayDetailSubCardV2ItemVH, position: Int) {
        val card = smartBites[position]
        // Accessible rows reset the containers a recycled blocked row may have changed, and they
        // set up the buy-now button before the normal bind.
        if (PresentationUtility.canAccessCard(card, organization, user)) {
            viewHolder.run {
                lockedCardContainer.visibility = View.GONE
                paidAndPrivateUIContainer.visibility = View.GONE
                pathwayImageContainer.visibility = View.VISIBLE
                mPaidAndPrivateMessageTV.text = mPaidContentMessage
                // Background Changing
                mBuyNowBtn.background = DrawableUtil.getTintedDrawable(
                    this@PathwayDetailSmartBiteV2Adapter.context,
                    mDrawableButtonBackground,
                    mColorActive
                )
                AdapterItemCommonMethod.applyBuyNowState(
                    this@PathwayDetailSmartBiteV2Adapter.context,
                    mBuyNowUIContainer,
                    mPaymentRequestProgressBar,
                    mBuyNowBtn,
                    card,
                    organization,
                    null,
                    null,
                    user
                )
            }
            bindPackCard(card, viewHolder, position, card, card, viewHolder)
        } else {
            // Blocked rows bind only the shared labels and show the lock icon. Their title is
            // replaced with a fixed message, and both the thumbnail and the title are disabled.
            if (CardTypeUtil.isInaccessible(card)) {
                viewHolder.run {
                    paidAndPrivateUIContainer.visibility = View.GONE
                    mBuyNowUIContainer.visibility = View.GONE
                    pathwayImageContainer.visibility = View.GONE
                    lockedCardContainer.visibility = View.GONE
                    iVCardPrivateLockIcon.visibility = View.VISIBLE
                    bindCardInfo(this, position, card)
                    cardTitleTV.text =
                        mNotAuthorizedLockedContentCardMessage
                    // Disabling the disable views
                    setViewEnabled(pathwayImageContainer, false)
                    setViewEnabled(cardTitleTV, false)
                }
            } else {
                // A card whose message equals this text, ignoring case, gets the same blocked
                // layout as an inaccessible card but with mNotAuthorizedCardMessage.
                // updateSmartBite copies this message onto a card to put it into this state.
                if ("You are not authorized to access this card".equals(card.message, true)) {
                    viewHolder.run {
                        paidAndPrivateUIContainer.visibility = View.GONE
                        mBuyNowUIContainer.visibility = View.GONE
                        pathwayImageContainer.visibility = View.GONE
                        lockedCardContainer.visibility = View.GONE
                        iVCardPrivateLockIcon.visibility = View.VISIBLE
                        bindCardInfo(this, position, card)
                        cardTitleTV.text =
                            mNotAuthorizedCardMessage
                        // Disabling the disable views
                        setViewEnabled(pathwayImageContainer, false)
                        setViewEnabled(cardTitleTV, false)
                    }
                } else {
                    // Uses viewHolder.adapterPosition rather than position. A locked card is fully
                    // bound with lockedCardContainer shown over it only while some earlier card is
                    // neither completed nor attempted. Once every earlier card qualifies, it falls
                    // through to the plain branch.
                    if (card.locked && !arePreviousCardsCompleted(viewHolder.adapterPosition)) {
                        viewHolder.run {
                            paidAndPrivateUIContainer.visibility = View.GONE
                            mBuyNowUIContainer.visibility = View.GONE
                            iVCardPrivateLockIcon.visibility = View.GONE
                            pathwayImageContainer.visibility = View.VISIBLE
                            lockedCardContainer.visibility = View.VISIBLE
                        }
                        bindPackCard(card, viewHolder, position, card, card, viewHolder)
                    } else if (card.cardType.isNotNullOrEmpty()) {
                        // Rows that failed canAccessCard but are neither blocked nor still locked
                        // bind like accessible rows, with the buy-now area hidden. A card with an
                        // empty cardType matches no branch and is not bound in this call.
                        viewHolder.run {
                            paidAndPrivateUIContainer.visibility = View.GONE
                            pathwayImageContainer.visibility = View.VISIBLE
                            iVCardPrivateLockIcon.visibility = View.GONE
                            mBuyNowUIContainer.visibility = View.GONE
                            lockedCardContainer.visibility = View.GONE
                        }
                        bindPackCard(card, viewHolder, position, card, card, viewHolder)
                    }
                }
            }
        }
    }

    /**
     * Inflates with the parent for layout params but does not attach the view, because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PathwayDetailSubCardV2ItemVH {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_pathway_detail_subcard_v2_item_view,
            viewGroup,
            false
        )
        return PathwayDetailSubCardV2ItemVH(view)
    }

    /**
     * A null card is ignored. A new card with null or empty packData replaces pathwayCard but
     * keeps the current smartBites, and the list is rebound either way.
     */
    fun updatePathwayCard(card: Card?) {
        if (card != null) {
            pathwayCard = card
            card.packData?.let {
                if (it.isNotEmpty()) {
                    smartBites = it
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Finds the first card with the same id. If updatedCard carries the not-authorized message,
     * only that message is copied onto the existing card, so onBindViewHolder shows the blocked
     * state. Otherwise updatedCard replaces the existing card but keeps its old locked flag. Any
     * exception is caught and only logged when EdDataConstant.enableFlag is on.
     */
    fun updateSmartBite(updatedCard: Card) {
        try {
            if (smartBites.isNotEmpty()) {
                for (i in smartBites.indices) {
                    val pos = i + 1
                    val card = smartBites[i]
                    if (card.id.equals(updatedCard.id) && "You are not authorized to access this card".equals(updatedCard.message, true)) {
                        card.message = updatedCard.message
                        smartBites[i] = card
                        notifyItemChanged(i, card)
                        break
                    } else {
                        if (card.id.equals(updatedCard.id)) {
                            // updatedCard's own locked value is dropped in favour of the one
                            // already in the list.
                            updatedCard.locked = card.locked
                            smartBites[i] = updatedCard
                            // Example: with 5 cards and a match at i = 1, the range starts at row
                            // 1 with count 5 - 1 = 4, covering rows 1 to 4.
                            if (i < smartBites.size - 1) {
                                // Later rows' locked state depends on this card through
                                // arePreviousCardsCompleted, so following rows are refreshed too.
                                // Every row from i to the end of the list is refreshed. The last
                                // row refreshes only itself.
                                notifyItemRangeChanged(i, smartBites.size - i)
                            } else {
                                notifyItemChanged(i, updatedCard)
                            }
                            break
                        }
                    }
                }
            }
        } catch (e: Exception){
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateSmartBiteCollection ==>> ${e.message}")
            }
        }
    }

    /**
     * Removes only the first card whose id matches cardId, ignoring case; a card with a null id
     * never matches. onAllCardsDeleted fires before the rebind when the list becomes empty.
     */
    fun removeCard(cardId: String?, cardDeleteCallback: CardDeleteCallback) {
        if (smartBites.isNotEmpty()) {
            for (card in smartBites) {
                if (card.id?.equals(cardId, true) == true) {
                    smartBites.remove(card)
                    if (smartBites.isEmpty()) {
                        cardDeleteCallback.onAllCardsDeleted()
                    }
                    notifyDataSetChanged()
                    // The loop must end right after remove, because continuing a for-each over a
                    // list that was changed under its iterator fails for the standard list types.
                    break
                }
            }
        }
    }
}
