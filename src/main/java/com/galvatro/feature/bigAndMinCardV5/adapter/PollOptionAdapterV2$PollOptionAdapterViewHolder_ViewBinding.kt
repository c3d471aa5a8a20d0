/*
 * Wires a PollOptionAdapterViewHolder to its item layout. The init block looks up five views by
 * resource id and loads a color, a pixel size, a drawable and two strings from the view's context
 * into the holder's fields. unbind later clears the view references. ButterKnife.bind in the
 * holder's init finds this class by its name, so the name must match the holder's JVM class name.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import android.widget.ProgressBar

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `PollOptionAdapterV2$PollOptionAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: PollOptionAdapterV2.PollOptionAdapterViewHolder,
    view: View
) :
    Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private var target: PollOptionAdapterV2.PollOptionAdapterViewHolder? = target

    init {
        // Each lookup fails with a message naming the field if the layout lacks the id or the view
        // has another type, so all five ids must exist in the inflated item layout.
        target.mTvOptionLabel = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatTextView_pollBigCardOption_label,
            "field 'mTvOptionLabel'",
            AppCompatTextView::class.java
        )
        target.mTvVotePercentage = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatText_PollBigCardOption_votePercentage,
            "field 'mTvVotePercentage'",
            AppCompatTextView::class.java
        )
        target.mTvNumberOfVotes = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatTextView_pollBigCardOption_numberOfVotes,
            "field 'mTvNumberOfVotes'",
            AppCompatTextView::class.java
        )
        target.mVoteProgress = Utils.findRequiredViewAsType(
            view,
            R.id.progressBar_pollBigCardOption_voteIndicator,
            "field 'mVoteProgress'",
            ProgressBar::class.java
        )
        target.mIvPollAttemptedIndicator = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator,
            "field 'mIvPollAttemptedIndicator'",
            AppCompatImageView::class.java
        )
        // These resource values are read once here, so a holder keeps them for its whole life, and
        // unbind does not clear them.
        val context = view.context
        val res = context.resources
        target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color)
        target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp)
        target.mPollAttemptDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_checked)
        target.mVotesStaticLabel = res.getString(R.string.total_poll_votes_label)
        target.mVoteStaticLabel = res.getString(R.string.total_poll_vote_label)
    }

    override fun unbind() {
        // A second unbind call throws instead of silently clearing nothing.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mTvOptionLabel = null
        target.mTvVotePercentage = null
        target.mTvNumberOfVotes = null
        target.mVoteProgress = null
        target.mIvPollAttemptedIndicator = null
    }
}
