/*
 * Renders up to two poll options of one card as rows, each with a label and a progress bar whose
 * fill shows that option's share of all attempts. getItemCount caps the row count,
 * onCreateViewHolder inflates a row whose views ButterKnife binds, and onBindViewHolder fills it
 * from the card's option list. Once the card has been attempted, rows for options the user picked
 * get a check icon and a primary-color outline, and other rows get the default border color. A
 * click on any row asks the listener to remove the whole card.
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

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Adapter that renders the poll options of a mini card (at most two of them).
 */
class MiniCardV2PollOptionListAdapter(
    private val mContext: Context?,
    private val mCard: Card?,
    private val mMiniCardListener: MiniCardListener?,
    private var mPrimaryColor: Int
) : RecyclerView.Adapter<MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder>() {

    /**
     * Upper bound on shown rows; any options past the second are never bound.
     */
    private val maxItems = 2
    /**
     * Taken from the card when the adapter is built; adapter positions index straight into this
     * list.
     */
    private var options = mCard?.options

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: MiniCardV2PollOptionListViewHolder, position: Int) {
        // getOrNull gives null for a position past the list, and then the row is left untouched.
        val option = options?.getOrNull(position)
        option?.let {
            holder.mTvPollLabel.text = HtmlUtils.fromHtml(it.label)
            var percentage: Int
            // A percentage is drawn only when all three checks hold; any other case falls to the
            // else branch, which resets only the borders.
            if (mCard?.hasAttempted.isTrue() && mCard?.attemptCount.isPositive() && it.count.isPositive()) {
                // Integer division truncates, e.g. count 2 of attemptCount 3 gives 200 / 3 = 66.
                percentage = ((it.count.times(100)).div(mCard!!.attemptCount))
                holder.mPbPollPercent.max = 100
                holder.mPbPollPercent.progress = percentage

                //update poll options accordingly with user attempt
                val attemptedOptionId = mCard.attemptedOptions.firstOrNull { option ->
                    option.id == it.id
                }?.id ?: -1
                // Relies on the progress drawable's layers: index 0 is a GradientDrawable
                // background and index 2 is a ClipDrawable wrapping a GradientDrawable fill. These
                // casts sit before the try, so they are not covered by its catch.
                val layerDrawable = holder.mPbPollPercent.progressDrawable as LayerDrawable
                val background: GradientDrawable = layerDrawable.getDrawable(0) as GradientDrawable
                val clipDrawable: ClipDrawable = layerDrawable.getDrawable(2) as ClipDrawable
                val progress = clipDrawable.drawable as GradientDrawable
                try {
                    // attemptedOptionId is -1 when this option's id is not among the card's
                    // attempted options.
                    if (attemptedOptionId != -1) {

                        // show the check icon for the selected poll option
                        mContext?.let { ctx ->
                            if (ThemeHelper.isDarkTheme(ctx)) {
                                // In dark theme the check icon is shown untinted; in light theme
                                // it is tinted with the primary color.
                                holder.mTvPollLabel.setCompoundDrawablesWithIntrinsicBounds(
                                    holder.mDrawableCheck,
                                    null,
                                    null,
                                    null
                                )
                            } else {
                                holder.mTvPollLabel.setCompoundDrawablesWithIntrinsicBounds(
                                    DrawableUtil.tintDrawable(holder.mDrawableCheck, mPrimaryColor),
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                        // outline the selected option with the primary color
                        progress.setStroke(holder.mDimen1Dp, mPrimaryColor)
                        // Both the fill and the background get the stroke, so the outline covers
                        // the filled and the unfilled part alike.
                        background.setStroke(holder.mDimen1Dp, mPrimaryColor)
                    } else {
                        // Holders are recycled, so the check icon is cleared here; otherwise a row
                        // reused from a picked option would keep showing it.
                        holder.mTvPollLabel.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                        background.setStroke(holder.mDimen1Dp, holder.mBoarderColor)
                        progress.setStroke(holder.mDimen1Dp, holder.mBoarderColor)
                    }
                } catch (ex: Exception) {
                    // The exception is logged only when the flag is on, and it is swallowed either
                    // way, so binding still reaches the click listener.
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onBindViewHolder : ${ex.message}")
                }
            } else {
                // Same layer lookup as the branch above; here only the strokes are reset to the
                // border color.
                val layerDrawable = holder.mPbPollPercent.progressDrawable as LayerDrawable
                val clipDrawable: ClipDrawable = layerDrawable.getDrawable(2) as ClipDrawable
                val progress = clipDrawable.drawable as GradientDrawable
                val background: GradientDrawable = layerDrawable.getDrawable(0) as GradientDrawable

                background.setStroke(
                    holder.mDimen1Dp,
                    holder.mBoarderColor
                )
                progress.setStroke(
                    holder.mDimen1Dp,
                    holder.mBoarderColor
                )
            }
            // Inside this lambda, it is the clicked View, not the option.
            holder.mClPollOptionParent.setOnClickListener { onPollOptionClick(it) }
        }
    }

    private fun onPollOptionClick(view: View) {
        // Only the card goes to the listener; which option was clicked is not passed on.
        mMiniCardListener?.removeCard(mCard)
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the list size and maxItems, e.g. three options give 2; a null
        // list gives 0.
        options?.let {
            return if (it.size < maxItems) {
                it.size
            } else {
                maxItems
            }
        }
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): MiniCardV2PollOptionListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.layout_mini_card_v2_poll_option_list_item,
            parent,
            false
        )
        return MiniCardV2PollOptionListViewHolder(view)
    }

    inner class MiniCardV2PollOptionListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_miniV2PollOptionItem_parent)
        lateinit var mClPollOptionParent: ConstraintLayout

        @BindView(R.id.pb_miniV2PollOptionItem_pollPercent)
        lateinit var mPbPollPercent: ProgressBar

        @BindView(R.id.tv_miniV2PollOptionItem_pollLabel)
        lateinit var mTvPollLabel: AppCompatTextView

        @BindDrawable(R.drawable.ic_mini_poll_v2_radio_check)
        lateinit var mDrawableCheck: Drawable

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mDimen1Dp = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mBoarderColor: Int = 0

        init {
            // Binding in init fills every annotated field before onBindViewHolder first reads
            // them.
            ButterKnife.bind(this, itemView)
        }
    }
}
