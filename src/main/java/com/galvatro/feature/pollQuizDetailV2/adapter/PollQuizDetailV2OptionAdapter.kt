/*
 * A RecyclerView adapter that draws the options of one Card, either as poll rows or as quiz rows,
 * decided once for every row by isQuizCard. Binding reads each PollOption's isSelected, count and
 * isCorrect, together with the card's hasAttempted and attemptedOptions, to set borders, icons and
 * progress bars. Taps flip isSelected on the PollOption objects held in options and report the
 * change through the listener, which drops events while it is null. Polls keep a single choice
 * across rows through selectedPosition, while quizzes allow any number of selected options.
 * setCard swaps both the card and the options list and rebinds every row.
 */
package com.galvatro.feature.pollQuizDetailV2.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.pollQuizDetailV2.viewHolder.PollDetailOptionV2ViewHolder
import com.galvatro.feature.pollQuizDetailV2.viewHolder.QuizDetailOptionV2ViewHolder
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

import timber.log.Timber

class PollQuizDetailV2OptionAdapter(
    private val context: Context?,
    private var options: MutableList<PollOption>?,
    private val isQuizCard: Boolean,
    private var card: Card?,
    private val primaryColor: Int,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: PollQuizDetailV2OptionAdapterListener? = null
    /**
     * Index of the poll option currently chosen, or -1 when none is. Only poll taps change it, and
     * setCard does not reset it.
     */
    private var selectedPosition = -1

    @SuppressLint("NewApi")
    private fun bindPollOption(holder: PollDetailOptionV2ViewHolder, pos: Int) {
        val option = options?.get(pos)
        option?.let {
            holder.optionText.text = HtmlUtils.fromHtml(it.label)

            // isTrue turns the nullable attempt flag into a plain Boolean, which decides both how
            // results are shown and whether taps are honoured.
            val isAttempted = card?.hasAttempted.isTrue

            // Without an attempt, only the result layout is made visible. Its progress and texts
            // stay as the holder already has them.
            if (isAttempted) {
                updatePollResults(holder, card, option)
            } else {
                holder.resultLayout.visibility = View.VISIBLE
            }
            handlePollAttemptedUi(holder, card, option, pos)

            holder.progressBar.setOnClickListener { view ->
                if (!isAttempted) {
                    option.let {
                        //Selected Option
                        options?.let {
                            // adapterPosition is read at tap time instead of the bound pos because
                            // the row may have moved since binding. When it is NO_POSITION (-1),
                            // getOrNull gives null and the tap is ignored.
                            val position = holder.adapterPosition
                            it.getOrNull(position)?.let {
                                it.isSelected = !it.isSelected

                                //If another option is selected, deselect it
                                if (selectedPosition != -1 && selectedPosition != position) {
                                    val previousOption = options?.get(selectedPosition)
                                    previousOption?.let {
                                        it.isSelected = false
                                        options?.set(selectedPosition, it)
                                        listener?.onOptionDeselected(it)
                                    }
                                }

                                // Update selected position
                                selectedPosition = if (it.isSelected) position else -1

                                // Update the current option state
                                options?.set(position, it)

                                // Notify listener about selection or deselection
                                if (it.isSelected) {
                                    listener?.onOptionSelected(it)
                                } else {
                                    listener?.onOptionDeselected(it)
                                }
                                // A full rebind is used because up to two rows change, and every
                                // row's icon and border depend on selectedPosition.
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindQuizOption(holder: QuizDetailOptionV2ViewHolder, pos: Int) {
        val option = options?.get(pos)
        option?.let {
            holder.optionText.text = it.label
            // Without a card, only the label is set. Borders, icons and the click handler are not
            // bound.
            val quizCard = this.card ?: return@let
            val hasOptionAttempted = isOptionAttempted(quizCard, it)
            updateQuizBorder(
                holder,
                quizCard.hasAttempted,
                hasOptionAttempted,
                it.isCorrect,
                quizCard.canBeReanswered,
                it
            )
            updateQuizStatusIcons(
                holder,
                quizCard.hasAttempted,
                hasOptionAttempted,
                it.isCorrect,
                quizCard.canBeReanswered,
                it
            )
            // Once the quiz is attempted, the disabled container no longer delivers clicks.
            // setOnClickListener below makes it clickable but leaves it disabled.
            holder.optionContainer.isEnabled = !quizCard.hasAttempted

            // Quiz taps toggle only the tapped option, with no single-choice rule, so only that
            // row is refreshed.
            holder.optionContainer.setOnClickListener { view ->
                options?.let { list ->
                    val position = holder.adapterPosition
                    val selectedOption = list[position]
                    selectedOption.isSelected = !selectedOption.isSelected
                    if (selectedOption.isSelected) {
                        listener?.onOptionSelected(selectedOption)
                    } else {
                        listener?.onOptionDeselected(selectedOption)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun handlePollAttemptedUi(
        holder: PollDetailOptionV2ViewHolder,
        card: Card?,
        option: PollOption,
        position: Int
    ) {
        card ?: return
        // A result of -1 means this option is not among the card's attempted options. This relies
        // on real ids never being -1.
        val foundOptionId =
            card.attemptedOptions.firstOrNull { it.id == option.id }?.id ?: -1

        // In dark theme the icon is shown untinted. Otherwise it is tinted with primaryColor.
        if (ThemeHelper.isDarkTheme(context!!))
            holder.selectedIcon.setImageDrawable(
                holder.iconDrawable
            )
        else {
            holder.selectedIcon.setImageDrawable(
                DrawableUtil.tintDrawable(holder.iconDrawable, primaryColor)
            )
        }


        // The tick shows when the option was submitted earlier, or when it is the current,
        // still-selected choice at this position.
        if ((foundOptionId == -1) && (selectedPosition != position || !option.isSelected)) {
            holder.selectedIcon.visibility = View.INVISIBLE
        } else {
            holder.selectedIcon.visibility = View.VISIBLE
        }
        try {
            // This expects layer 0 to be a GradientDrawable and layer 2 a ClipDrawable that wraps
            // a GradientDrawable. Any other shape throws ClassCastException, which is caught below
            // and leaves the strokes unchanged.
            val progressBarDrawable: LayerDrawable = holder.progressBar.progressDrawable as LayerDrawable
            val gradientDrawable = progressBarDrawable.getDrawable(0) as GradientDrawable

            val progressBar: ClipDrawable = progressBarDrawable.getDrawable(2) as ClipDrawable
            val progressGradientDrawable =
                progressBar.drawable as GradientDrawable

            if ((foundOptionId == -1) && (selectedPosition != position || !option.isSelected)) {
                progressGradientDrawable.setStroke(
                    holder.mDimen1Dp,
                    holder.mBoarderColor
                )
                gradientDrawable.setStroke(
                    holder.mDimen1Dp,
                    holder.mBoarderColor
                )
            } else {
                progressGradientDrawable.setStroke(
                    holder.mDimen1Dp,
                    primaryColor
                )
                gradientDrawable.setStroke(
                    holder.mDimen1Dp,
                    primaryColor
                )
            }
        } catch (ex: Exception) {
            // The error is logged only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handlePollAttemptedUI : ${ex.message}")
        }

        // Bars of submitted options are disabled. The click handler also ignores every tap once
        // the card is attempted.
        holder.progressBar.isEnabled = foundOptionId == -1
    }

    /**
     * Performs a linear scan by id and skips null entries in attemptedOptions.
     */
    private fun isOptionAttempted(quizCard: Card, mOption: PollOption): Boolean {
        for (option in quizCard.attemptedOptions) {
            if (isNotNull(option) && mOption.id == option.id) return true
        }
        return false
    }

    private fun updateQuizStatusIcons(
        holder: QuizDetailOptionV2ViewHolder,
        hasQuizAttempted: Boolean,
        hasOptionAttempted: Boolean,
        isCorrectAnswer: Boolean,
        canQuizReAnswerable: Boolean,
        option: PollOption
    ) {
        // The status icon appears for options the user submitted. When the quiz can't be
        // re-answered, it also appears on the correct options, revealing the answer. The caller
        // passes option.isCorrect as isCorrectAnswer.
        if (hasQuizAttempted && (hasOptionAttempted || (!canQuizReAnswerable && option.isCorrect))) {
            holder.statusIcon.visibility = View.VISIBLE
            if (isCorrectAnswer) holder.statusIcon.setImageResource(R.drawable.ic_quiz_detail_correct_status_indicator)
            else holder.statusIcon.setImageResource(R.drawable.ic_quiz_detail_wrong_status_indicator)
        } else {
            holder.statusIcon.visibility = View.GONE
        }
        when {
            hasQuizAttempted && hasOptionAttempted -> {
                holder.checkboxIcon.setImageResource(
                    if (isCorrectAnswer) R.drawable.ic_quiz_detail_correct_checkbox
                    else R.drawable.ic_quiz_detail_wrong_checkbox
                )
            }

            option.isSelected -> {
                holder.checkboxIcon.setImageResource(R.drawable.ic_quiz_detail_selected_checkbox)
            }

            else -> {
                holder.checkboxIcon.setImageResource(R.drawable.ic_quiz_detail_default_checkbox)
            }
        }
    }

    private fun updateQuizBorder(
        holder: QuizDetailOptionV2ViewHolder,
        hasQuizAttempted: Boolean,
        hasOptionAttempted: Boolean,
        isCorrectAnswer: Boolean,
        canQuizReAnswerable: Boolean,
        option: PollOption
    ) {
        // When the background is not a GradientDrawable, no stroke is applied.
        val gradientDrawable = if (holder.optionContainer.background is GradientDrawable) {
            holder.optionContainer.background as GradientDrawable
        } else null
        val stroke: Int
        val color: Int
        when {
            // This uses the same condition as the status icon, so the border colour matches the
            // icon. A selected but unrevealed option gets the active 1dp border, and an untouched
            // one gets the 0.5dp inactive border.
            hasQuizAttempted && (hasOptionAttempted || (!canQuizReAnswerable && option.isCorrect)) -> {
                stroke = holder.mDimen1Dp
                color =
                    if (isCorrectAnswer) holder.mQuizRightStatusColor else holder.mQuizWrongStatusColor
            }

            option.isSelected -> {
                stroke = holder.mDimen1Dp
                color = holder.mActiveBoarderColor
            }

            else -> {
                stroke = holder.mDimenPoint5Dp
                color = holder.mInActiveBorderColor
            }
        }
        gradientDrawable?.setStroke(stroke, color)
    }

    private fun updatePollResults(
        holder: PollDetailOptionV2ViewHolder,
        pollCard: Card?,
        option: PollOption
    ) {

        // Example: a count of 3 with an attemptCount of 8 gives 37.5. The progress is set to 37
        // (truncated), and the text is formatted by PresentationUtility. The !! below relies on
        // this attemptCount check having passed.
        if (pollCard?.attemptCount.isPositive() && option.count > 0) {
            holder.resultLayout.visibility = View.VISIBLE
            val percentage = (option.count * 100.0) / pollCard!!.attemptCount
            val formattedPercentage =
                "${PresentationUtility.getVoterPercentageInRequiredFormat(percentage)}%"
            holder.progressBar.progress = percentage.toInt()
            holder.percentText.text = formattedPercentage
            // Counts above 1 use the plural format. A count of exactly 1 uses the singular format.
            if (option.count > 1)
                holder.countText.text = String.format(holder.countFormat, option.count)
            else
                holder.countText.text = String.format(holder.singleFormat, option.count)
        } else {
            // With no attempts or no votes for this option, the row shows 0%, an empty bar and a
            // count of 0 in the singular format.
            holder.resultLayout.visibility = View.VISIBLE
            holder.progressBar.progress = 0
            holder.percentText.text = "0%"
            holder.countText.text = String.format(holder.singleFormat, 0)
        }
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position has the same type, so a single adapter never mixes poll and quiz rows.
        return if (isQuizCard) VIEW_TYPE_QUIZ else VIEW_TYPE_POLL
    }

    /**
     * Returns the card currently held, either the one passed at construction or the one from the
     * last setCard call.
     */
    fun getCard(): Card? {
        return card
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // These casts match the holders made in onCreateViewHolder, because both choices hang on
        // isQuizCard.
        if (isQuizCard) bindQuizOption(viewHolder as QuizDetailOptionV2ViewHolder, position)
        else bindPollOption(viewHolder as PollDetailOptionV2ViewHolder, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // VIEW_TYPE_POLL inflates the poll row. Any other value inflates the quiz row.
        return if (viewType == VIEW_TYPE_POLL) {
            val viewItem = LayoutInflater.from(
                context!!
            ).inflate(
                R.layout.layout_poll_detail_v2_option_recycler_item,
                viewGroup, false
            )
            PollDetailOptionV2ViewHolder(viewItem)
        } else {
            val viewItem = LayoutInflater.from(
                context!!
            ).inflate(
                R.layout.layout_quiz_detail_v2_option_recycler_item,
                viewGroup, false
            )
            QuizDetailOptionV2ViewHolder(viewItem)
        }
    }

    fun setListener(adapterListener: PollQuizDetailV2OptionAdapterListener) {
        listener = adapterListener
    }

    /**
     * Replaces the options with card.options and rebinds all rows. selectedPosition is kept as it
     * was.
     */
    fun setCard(card: Card) {
        this.card = card
        options = card.options
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_QUIZ = 1
        private const val VIEW_TYPE_POLL = 2
    }

    /**
     * For polls, switching the choice fires onOptionDeselected for the old option before
     * onOptionSelected for the new one. Re-tapping the chosen option fires only
     * onOptionDeselected.
     */
    interface PollQuizDetailV2OptionAdapterListener {
        fun onOptionSelected(pollOption: PollOption)
        fun onOptionDeselected(pollOption: PollOption)
    }
}
