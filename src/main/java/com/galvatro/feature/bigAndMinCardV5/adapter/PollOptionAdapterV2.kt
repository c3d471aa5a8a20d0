/*
 * Shows up to three options of a poll card in a RecyclerView. Each row shows a label, and once the
 * card has been attempted it also shows a vote share bar, a percentage, a vote count and a marker
 * for chosen options. onBindViewHolder sets the label, then for attempted cards calls
 * updateVoteProgress and handleAttemptedUI, and routes taps to the registered listener. Views and
 * resources reach each holder through ButterKnife when the holder is built. mPrimaryColor is
 * shared by the marker tint and the highlighted bar border.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

import kotlin.jvm.JvmField

import timber.log.Timber

class PollOptionAdapterV2(
    private val mContext: Context?,
    private val mPollCard: Card?,
    private val mPollOptionList: List<PollOption>?,
    private var mPrimaryColor: Int
) : RecyclerView.Adapter<PollOptionAdapterV2.PollOptionAdapterViewHolder>() {

    /**
     * Optional: while it is unset, taps on rows do nothing.
     */
    private var listener: PollOptionAdapterV2Listener? = null

    fun setListener(listener: PollOptionAdapterV2Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollOptionAdapterViewHolder {
        val layoutId: Int = R.layout.poll_big_cardv2_option_recycler_item
        val view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
        return PollOptionAdapterViewHolder(view)
    }

    /**
     * Rows of unattempted cards get only the label and a click handler, and their vote views are
     * not touched on this path.
     */
    override fun onBindViewHolder(holder: PollOptionAdapterViewHolder, position: Int) {
        val pollOption = mPollOptionList?.getOrNull(position)
        pollOption ?: return
        holder.mTvOptionLabel!!.text = HtmlUtils.fromHtml(pollOption.label)
        if (mPollCard?.hasAttempted.isTrue()) {
            updateVoteProgress(holder, mPollCard, pollOption)
            handleAttemptedUI(holder, mPollCard, pollOption)
        }
        // The listener learns only that some option was tapped, not which one.
        holder.itemView.setOnClickListener { onItemClicked(this, it) }
    }

    @SuppressLint("NewApi")
    private fun handleAttemptedUI(holder: PollOptionAdapterViewHolder, card: Card?, option: PollOption) {
        val optionId = option.id
        if (card != null) {
            // stays -1 unless this option is one of the card's attempted options
            var attemptedId = -1
            for (attemptedOption in card.attemptedOptions) {
                if (attemptedOption.id == optionId) {
                    attemptedId = optionId
                    break
                }
            }
            // The tinted checkbox drawable is set on every attempted row, and the visibility line
            // below decides whether it shows.
            holder.mIvPollAttemptedIndicator!!.setImageDrawable(
                DrawableUtil.tintDrawable(
                    holder.mPollAttemptDrawable!!,
                    mPrimaryColor
                )
            )
            holder.mIvPollAttemptedIndicator!!.visibility = if (attemptedId != -1) View.VISIBLE else View.GONE
            try {
                // Expects a layer list with a gradient shape at index 0 and a clip-wrapped
                // gradient at index 2. Any other shape makes a cast throw, the catch swallows the
                // error, and the borders stay unchanged.
                val layerDrawable =
                    holder.mVoteProgress!!.getProgressDrawable() as LayerDrawable
                val backgroundDrawable =
                    layerDrawable.getDrawable(0) as GradientDrawable
                val clipDrawable = layerDrawable.getDrawable(2) as ClipDrawable
                val progressDrawable = clipDrawable.drawable as GradientDrawable
                // Chosen options get a 1dp primary-color border on both the track and the fill,
                // and the others get the plain border color.
                if (attemptedId != -1) {
                    progressDrawable.setStroke(holder.mDimen1Dp, mPrimaryColor)
                    backgroundDrawable.setStroke(holder.mDimen1Dp, mPrimaryColor)
                } else {
                    backgroundDrawable.setStroke(holder.mDimen1Dp, holder.mBoarderColor)
                    progressDrawable.setStroke(holder.mDimen1Dp, holder.mBoarderColor)
                }
            } catch (e: Exception) {
                // Failures are logged only when EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleAttemptedUI : " + e.message)
            }
        }
    }

    private fun onItemClicked(pollOptionAdapter: PollOptionAdapterV2, view: View) {
        pollOptionAdapter.listener?.onOptionSelected()
    }

    override fun getItemCount(): Int {
        val length: Int = mPollOptionList?.size ?: return 0
        // For example, five options give 3 rows, two give 2 and a null list gives 0, so options
        // past index 2 are never bound.
        return if (length <= MAX_VISIBLE_OPTIONS) length else MAX_VISIBLE_OPTIONS
    }

    private fun updateVoteProgress(
        holder: PollOptionAdapterViewHolder,
        pollCard: Card?,
        option: PollOption
    ) {
        // Skipped unless isPositive holds for the card's attemptCount, which guards the division
        // below; options with a count of -1 are skipped too.
        if (pollCard?.attemptCount.isPositive() && option.count > -1) {
            // 7 votes out of 20 attempts give 35.0. 1 of 3 gives 33.33…, which the bar shows as 33
            // because toInt truncates, while the text uses PresentationUtility's formatting.
            val percentage = option.count * 100.0 / pollCard!!.attemptCount
            val readablePercentage =
                PresentationUtility.getVoterPercentageInRequiredFormat(percentage) + "%"
            holder.mVoteProgress!!.progress = percentage.toInt()
            holder.mTvVotePercentage!!.text = readablePercentage
            // Counts of 2 or more use the plural label, and 0 or 1 use the singular label.
            if (option.count > 1) {
                holder.mTvNumberOfVotes!!.text =
                    String.format(holder.mVotesStaticLabel, option.count)
            } else {
                holder.mTvNumberOfVotes!!.text =
                    String.format(holder.mVoteStaticLabel, option.count)
            }
        }
    }

    interface PollOptionAdapterV2Listener {
        fun onOptionSelected()
    }

    /**
     * As an inner class its JVM name is PollOptionAdapterV2$PollOptionAdapterViewHolder, which is
     * the prefix of the binding class that ButterKnife looks up.
     */
    inner class PollOptionAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.appCompatTextView_pollBigCardOption_label)
        var mTvOptionLabel: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.appCompatText_PollBigCardOption_votePercentage)
        var mTvVotePercentage: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.appCompatTextView_pollBigCardOption_numberOfVotes)
        var mTvNumberOfVotes: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.progressBar_pollBigCardOption_voteIndicator)
        var mVoteProgress: ProgressBar? = null

        @JvmField
        @BindView(R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator)
        var mIvPollAttemptedIndicator: AppCompatImageView? = null

        @JvmField
        @BindDrawable(R.drawable.checkbox_checked)
        var mPollAttemptDrawable: Drawable? = null

        @JvmField
        @BindColor(R.color.border_color)
        var mBoarderColor = 0

        @JvmField
        @BindDimen(R.dimen.dimen_1dp)
        var mDimen1Dp = 0

        /**
         * Assigned during ButterKnife.bind in init, so it is set before any bind reads it.
         */
        @BindString(R.string.total_poll_votes_label)
        lateinit var mVotesStaticLabel: String

        @BindString(R.string.total_poll_vote_label)
        lateinit var mVoteStaticLabel: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Caps getItemCount only; the option list itself may hold more.
         */
        const val MAX_VISIBLE_OPTIONS = 3
    }
}
