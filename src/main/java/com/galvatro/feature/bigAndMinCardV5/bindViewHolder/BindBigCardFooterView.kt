/*
 * Reads the card, listener, user and screen type from the builder, then binds in one pass if the
 * holder fits. Like and bookmark taps call the listener with an ApiRequestCallback, and the tapped
 * button stays disabled until that callback answers. On success the shared card object is changed
 * in place, and bindCounts (and, for likes, bindVoters) redraw from it. Share, comment and
 * add-comment taps only forward the card id and screen type to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.viewHolders.HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.detailedCard.view.VoterViewAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility

/**
 * Binds the footer of a big card once, at construction: the like, comment, share and bookmark
 * buttons, the like and comment counts with the likers' avatars (or an invitation to react), and
 * the published date. Nothing is bound when the builder is null or its holder is not a
 * HeaderFooterViewHolder.
 */
class BindBigCardFooterView(configureBuilder: ConfigureBuilder?) {

    /**
     * Copied from the builder in init and read again by the click handlers and callbacks, so later
     * taps act on this same card object and holder.
     */
    private var card: Card? = null
    private var viewHolder: HeaderFooterViewHolder? = null
    private var context: Context? = null
    private var listener: BigCardListener? = null
    private var currentUser: User? = null
    private var screenType: String? = null

    init {
        configureBuilder?.let { builder ->
            context = builder.context
            card = builder.card
            listener = builder.listener
            currentUser = builder.user
            screenType = builder.screenType
            // The holder must be set before the bind steps, since each one returns at once while
            // viewHolder is null.
            builder.viewHolder?.let { viewHolder ->
                if (viewHolder is HeaderFooterViewHolder) {
                    this.viewHolder = viewHolder
                    bindCounts()
                    bindVoters()
                    bindButtons()
                    bindPublishedDate()
                }
            }
        }
    }

    /**
     * Redraws the icons, counts and invitation from the card's current fields; the like and
     * bookmark callbacks call it again after changing the card.
     */
    private fun bindCounts() {
        val holder = viewHolder ?: return
        val card = card ?: return
        holder.mFooterLikeBtnIV.setImageDrawable(if (card.upVoted) holder.mDrawableLikeSelected else holder.mDrawableLike)
        holder.mFooterBookmarkBtnIV.setImageDrawable(if (card.isBookmarked) holder.mDrawableBookmarkSelected else holder.mDrawableBookmark)

        // A count of zero or below hides its label. For example, votesCount 2 and commentsCount 0
        // show the likes label, hide the comments label and divider, and pick the first-to-comment
        // invitation.
        holder.mCardLikesCountTV.text = String.format(holder.mTwoStringBinder, card.votesCount.toString(), holder.mLikeCountLabel)
        holder.mCardLikesCountTV.visibility = if (card.votesCount > 0) View.VISIBLE else View.GONE
        holder.mCardCommentsCountTV.text = String.format(holder.mTwoStringBinder, card.commentsCount.toString(), holder.mCommentCountLabel)
        holder.mCardCommentsCountTV.visibility = if (card.commentsCount > 0) View.VISIBLE else View.GONE
        holder.mCardCommentsDividerView.visibility =
            if (card.votesCount > 0 && card.commentsCount > 0) View.VISIBLE else View.GONE

        // With no likes and no comments an invitation stands in their place.
        holder.mMessageViewForEmptyVoterListTV.text = when {
            card.votesCount <= 0 && card.commentsCount <= 0 -> holder.mBeTheFirstOneToReact
            card.votesCount <= 0 -> holder.mBetheFirstOneToLikeMsg
            card.commentsCount <= 0 -> holder.mBetheFirstOneToCommentMsg
            else -> ""
        }
        // The invitation shows whenever either count is zero or below. With both counts positive
        // the text is empty and the view is gone.
        holder.mMessageViewForEmptyVoterListTV.visibility =
            if (card.votesCount <= 0 || card.commentsCount <= 0) View.VISIBLE else View.GONE
    }

    /**
     * Without a current user, or with no voters, the avatar row is hidden. Otherwise it gets a
     * horizontal list over a copy of the voters, and tapping an avatar builds a
     * UserOnClickListener with the listener's session manager.
     */
    private fun bindVoters() {
        val holder = viewHolder ?: return
        val context = context ?: return
        val user = currentUser
        val voters = card?.voters
        if (user == null || voters.isNullOrEmpty()) {
            holder.mVoterViewContainerRV.visibility = View.GONE
            return
        }
        holder.mVoterViewContainerRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.mVoterViewContainerRV.adapter = VoterViewAdapter(context, ArrayList(voters), object : VoterViewAdapter.VoterViewListener {
            override fun getOnClickListener(context: Context?, user: User?): UserOnClickListener {
                return UserOnClickListener(context, listener?.getSessionManager(), user, currentUser, null)
            }
        }, user)
        holder.mVoterViewContainerRV.visibility = View.VISIBLE
    }

    private fun bindButtons() {
        val holder = viewHolder ?: return
        holder.mFooterLikeBtnIV.setOnClickListener { onLikeClick() }
        holder.mFooterBookmarkBtnIV.setOnClickListener { onBookmarkClick() }
        holder.mFooterShareBtnIV.setOnClickListener { listener?.openCardShare(card?.id, screenType) }
        // Commenting happens on the card's own screen.
        holder.mFooterCommentBtnIV.setOnClickListener { listener?.openCardDetail(card?.id, screenType) }
        holder.mAddCommentTV.setOnClickListener { listener?.openCardDetail(card?.id, screenType) }
    }

    /**
     * Asks the listener to flip the like state and disables the button until the callback answers,
     * so a second tap cannot start another request before then.
     */
    private fun onLikeClick() {
        val card = card ?: return
        val holder = viewHolder ?: return
        holder.mFooterLikeBtnIV.isEnabled = false
        listener?.likeCard(card, !card.upVoted, object : ApiRequestCallback {
            override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                holder.mFooterLikeBtnIV.isEnabled = true
                card.upVoted = isPositiveAction
                // The count is clamped at 0 on unlike: liking at 4 gives 5, and unliking at 0
                // stays 0.
                card.votesCount = if (isPositiveAction) card.votesCount + 1 else maxOf(0, card.votesCount - 1)
                val user = currentUser
                if (user != null) {
                    // The current user is removed by id and, on like, put first, so a repeated
                    // like never lists them twice.
                    val voters = ArrayList(card.voters ?: emptyList())
                    voters.removeAll { it.id == user.id }
                    if (isPositiveAction) voters.add(0, user)
                    card.voters = voters
                }
                // Both the counts and the avatars are redrawn from the changed card.
                bindCounts()
                bindVoters()
            }

            // On failure only the button comes back; the card and the views keep their old state.
            override fun onFailure(isPositiveAction: Boolean, throwable: Throwable) {
                holder.mFooterLikeBtnIV.isEnabled = true
            }
        })
    }

    /**
     * Unbookmarking waits for the Yes button of a dialog tinted with the organization's primary
     * color, using organization id 0 when there is no user. Bookmarking starts at once.
     */
    private fun onBookmarkClick() {
        val card = card ?: return
        val holder = viewHolder ?: return
        if (card.isBookmarked) {
            // Removing a bookmark is confirmed first.
            DialogBuilderUtil.showAlertDialogWithButtonColors(
                context, holder.mUnBookmarkText, holder.mUnbookmarkConfirmLabel, holder.mYesLable, holder.mCancelLable,
                { dialog, _ ->
                    dialog.dismiss()
                    requestBookmark(card, false)
                },
                { dialog, _ -> dialog.dismiss() }, true,
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0))
            )
        } else {
            requestBookmark(card, true)
        }
    }

    /**
     * Disables the bookmark button until the callback. On success the card's flag takes the
     * callback's value, a confirmation message shows, and bindCounts redraws the bookmark icon.
     */
    private fun requestBookmark(card: Card, isBookmark: Boolean) {
        val holder = viewHolder ?: return
        holder.mFooterBookmarkBtnIV.isEnabled = false
        listener?.bookmarkCard(card, isBookmark, object : ApiRequestCallback {
            override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                holder.mFooterBookmarkBtnIV.isEnabled = true
                card.isBookmarked = isPositiveAction
                listener?.showMessage(if (isPositiveAction) holder.mBookMarkSmartCardLabel else holder.mUnBookMarkSmartCardLabel)
                bindCounts()
            }

            override fun onFailure(isPositiveAction: Boolean, throwable: Throwable) {
                holder.mFooterBookmarkBtnIV.isEnabled = true
                // The failure message follows the callback's isPositiveAction, so it names the
                // action that was tried.
                listener?.showMessage(if (isPositiveAction) holder.mBookMarkFailed else holder.mUnBookmarkFailed)
            }
        })
    }

    /**
     * The date is parsed as a UTC timestamp with milliseconds. A missing publishedAt, or a null
     * parse result, hides the whole date row.
     */
    private fun bindPublishedDate() {
        val holder = viewHolder ?: return
        val publishedAt = card?.publishedAt
        val date = publishedAt?.let { DateTimeUtil.parseUtcDate(it, DateTimeUtil.isoMillisUtcPattern) }
        if (date == null) {
            holder.mPublishedDateContainer.visibility = View.GONE
            return
        }
        holder.mPublishedDateLabelTV.text = holder.mPublishedDateLabel
        holder.mPublishedDateTV.text = DateTimeUtil.toDisplayDate(date)
        holder.mPublishedDateContainer.visibility = View.VISIBLE
    }
}
