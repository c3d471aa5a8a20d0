/*
 * Shows the options of one quiz question as RecyclerView rows and keeps each option's choice in
 * the option's own isSelected flag. The number of correct options sets the mode: more than one
 * shows checkboxes, where a tap flips one option; otherwise radio buttons, where a tap selects one
 * option and clears the rest. Each change is reported through the listener and then redrawn, and
 * binding paints each row from the quiz's attempted flag, the option's attempt record and whether
 * the question passed. updateQuiz must be used when the card or question changes, so that the mode
 * is worked out again before rows rebind.
 */
package com.galvatro.feature.quiz.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isTrue

import kotlin.jvm.JvmField

class MultiQuestionQuizConsumptionOptionAdapter(
        private val context: Context?,
        private var mQuizCard: Card?,
        private var question: QuizQuestion?) : RecyclerView.Adapter<MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder>() {

    /**
     * Null until setOptionListener is called; until then, options still change but no one is told.
     */
    private var optionListener: MultiQuestionQuizConsumptionOptionAdapterListener? = null

    /**
     * Above 1 means checkbox mode, and 1 or less means radio mode; the view holders read it
     * through the inner-class link.
     */
    private var correctOptionCount = 1

    init {
        correctOptionCount = countCorrectOptions()
    }

    interface MultiQuestionQuizConsumptionOptionAdapterListener {
        fun onOptionToggled(willAdd: Boolean, questionId: Int, option: QuizOption)
    }

    fun setOptionListener(listener: MultiQuestionQuizConsumptionOptionAdapterListener) {
        optionListener = listener
    }

    /**
     * The mode is recomputed before notifyDataSetChanged so that rebound rows already see the new
     * checkbox-or-radio choice.
     */
    fun updateQuiz(quizCard: Card, question: QuizQuestion?) {
        mQuizCard = quizCard
        this.question = question
        correctOptionCount = countCorrectOptions()

        notifyDataSetChanged()
    }

    /**
     * A null question or option list gives 1 (radio mode), and an empty list gives 0, which is
     * also radio mode. Example: isCorrect values true, false, true give 2, so checkboxes are used.
     */
    private fun countCorrectOptions(): Int {
        return question?.questionOptions?.count { it.isCorrect } ?: 1
    }

    /**
     * Checkbox-mode change that flips only the tapped option and redraws only its row; getOrNull
     * turns an out-of-range index such as RecyclerView.NO_POSITION (-1) into a no-op.
     */
    private fun toggleOption(selectedIndex: Int) {
        val option = question?.questionOptions?.getOrNull(selectedIndex)
        option?.let {
            it.isSelected = !it.isSelected
            val isSelected = it.isSelected

            // willAdd carries the new state, so true means the option was just selected; a null
            // question is reported with id 0.
            optionListener?.onOptionToggled(isSelected, question?.id ?: 0, it)

            notifyItemChanged(selectedIndex)
        }
    }

    private fun updateSelectionViews(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder) {
        if (correctOptionCount > 1) {
            holder.mCbOptionSelection.visibility = View.VISIBLE
            holder.mRadioOptionSelection.visibility = View.GONE
        } else {
            holder.mCbOptionSelection.visibility = View.GONE
            holder.mRadioOptionSelection.visibility = View.VISIBLE
        }
    }

    /**
     * Radio-mode change that flips the tapped option, so tapping a selected option clears it, and
     * sets every other option to unselected; options are matched by id, not by position.
     */
    private fun selectSingleOption(selectedIndex: Int) {
        // An invalid index leaves selectedOption null, and the loop then clears every option and
        // reports each one as false.
        val selectedOption = question?.questionOptions?.getOrNull(selectedIndex);
        val questionOptions = question?.questionOptions ?: return
        questionOptions.forEachIndexed { _, it ->
            run {
                if (selectedOption != null && it.id == selectedOption.id) {
                    it.isSelected = !selectedOption.isSelected
                } else {
                    it.isSelected = selectedOption != null && it.id == selectedOption.id
                }

                // The listener gets one call per option on every tap, including options whose
                // state did not change.
                optionListener?.onOptionToggled(it.isSelected, question?.id ?: 0, it)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * An option counts as attempted when its id, as a string, is in the question's attempt list;
     * for example, id 42 matches the entry "42". A null question or list counts as not attempted.
     */
    private fun isOptionAttempted(question: QuizQuestion?, option: QuizOption): Boolean {
        return question?.questionAttempts?.contains(option.id.toString()) ?: false
    }

    override fun getItemCount(): Int {
        return question?.questionOptions?.size ?: 0
    }

    /**
     * When the card has no quiz, only the label and click handlers are set, and the selection,
     * border and enabled state are left as they were.
     */
    override fun onBindViewHolder(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder, position: Int) {
        val option = question?.questionOptions?.getOrNull(position)

        option?.let { it ->
            holder.mTvOptionLabel.text = HtmlUtils.fromHtml(it.option)

            val hasAttempted = isOptionAttempted(question, it)

            mQuizCard?.quiz?.let { quiz ->
                updateSelectionViews(holder)

                holder.bindBorderState(quiz.hasAttempted, hasAttempted, it.isCorrect, quiz.reAnswerable, question?.passed.isTrue())
                holder.bindSelectionState(quiz.hasAttempted, hasAttempted, quiz.reAnswerable, it, question?.passed.isTrue())

                // Once the quiz is attempted, the row and both buttons stop taking taps.
                holder.itemView.isEnabled = !quiz.hasAttempted
                holder.mCbOptionSelection.isEnabled = !quiz.hasAttempted
                holder.mRadioOptionSelection.isEnabled = !quiz.hasAttempted
            }

            // Handlers are set again on each bind and read holder.adapterPosition at tap time, so
            // they act on the row's current position; inside them, it is the clicked view.
            holder.itemView.setOnClickListener { onItemClick(holder, it) }
            holder.mCbOptionSelection.setOnClickListener { onCheckBoxClick(holder, it) }
            holder.mRadioOptionSelection.setOnClickListener { onRadioClick(holder, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiQuestionQuizConsumptionOptionAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_multi_question_consumption_option_recycler_item, parent, false)
        return MultiQuestionQuizConsumptionOptionAdapterViewHolder(view)
    }

    /**
     * A tap on the row body follows the current mode, while the checkbox and radio handlers below
     * each always use their own mode.
     */
    private fun onItemClick(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder, view: View) {
        if (correctOptionCount > 1) {
            toggleOption(holder.adapterPosition)
        } else {
            selectSingleOption(holder.adapterPosition)
        }
    }

    private fun onCheckBoxClick(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder, view: View) {
        toggleOption(holder.adapterPosition)
    }

    private fun onRadioClick(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder, view: View) {
        selectSingleOption(holder.adapterPosition)
    }

    /**
     * Inner so that bindSelectionState can read correctOptionCount; ButterKnife.bind in init fills
     * every annotated field before the first bind.
     */
    inner class MultiQuestionQuizConsumptionOptionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.constraintLayout_multiQuestionConsumptionOptionItem_parentContainer)
        lateinit var mClParentLayout: ConstraintLayout

        @BindView(R.id.appCompatTextView_multiQuestionConsumptionOptionItem_optionLabel)
        lateinit var mTvOptionLabel: AppCompatTextView

        @BindView(R.id.appCompatCheckBox_multiQuestionConsumptionOptionItem_selection)
        lateinit var mCbOptionSelection: AppCompatCheckBox

        @BindView(R.id.radioButton_multiQuestionConsumptionOptionItem_selection)
        lateinit var mRadioOptionSelection: AppCompatRadioButton

        @BindView(R.id.appCompatImageView_multiQuestionConsumptionOptionItem_answerState)
        lateinit var mIvAnswerState: AppCompatImageView

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        lateinit var mCheckBoxCorrectDrawable: Drawable

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        lateinit var mCheckBoxWrongDrawable: Drawable

        @BindDrawable(R.drawable.ic_multi_quiz_checkbox_default_state)
        lateinit var mCheckBoxNotSelectedState: Drawable

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor = 0

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mQuizRightStatusColor = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mQuizWrongStatusColor = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mQuizDefaultBorderColor = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var m1Dp = 0

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mThemeIconColor = 0

        @BindDrawable(R.drawable.ic_big_quiz_default_radio_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_big_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_big_quiz_radio_incorrect_check)
        lateinit var mDrawableIncorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_big_quiz_default_selected_radio)
        lateinit var mSelectedRadioDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The answer icon shows only when both the quiz and this option were attempted, and it
         * shows the correct status only for a correct option in a passed question; for example, a
         * correct option in a question that did not pass shows the wrong status.
         */
        @SuppressLint("RestrictedApi")
        fun bindSelectionState(hasQuizAttempted: Boolean, hasOptionAttempted: Boolean, canQuizReAnswerable: Boolean, option: QuizOption, quizPassed: Boolean) {

            if (hasQuizAttempted && hasOptionAttempted) {
                mIvAnswerState.visibility = View.VISIBLE

                if (option.isCorrect && quizPassed) {
                    mIvAnswerState.setImageResource(R.drawable.ic_quiz_big_card_v2_correct_status)
                } else {
                    mIvAnswerState.setImageResource(R.drawable.ic_quiz_big_card_v2_wrong_status)
                }

            } else {
                mIvAnswerState.visibility = View.GONE
            }

            // A selected option always gets the correct-check drawable, whatever its correctness.
            // An unselected but attempted option is shown checked with the correct or wrong
            // drawable, and any other option gets the default drawable and is unchecked.
            if (correctOptionCount > 1) {
                if (option.isSelected) {
                    mCbOptionSelection.buttonDrawable = mCheckBoxCorrectDrawable
                } else {
                    if (hasQuizAttempted && hasOptionAttempted) {
                        mCbOptionSelection.buttonDrawable = if (option.isCorrect && quizPassed) {
                            mCheckBoxCorrectDrawable
                        } else
                            mCheckBoxWrongDrawable

                        mCbOptionSelection.isChecked = true
                    } else {
                        DrawableUtil.tintDrawable(mCheckBoxNotSelectedState, mQuizDefaultBorderColor)
                        mCbOptionSelection.buttonDrawable = mCheckBoxNotSelectedState
                        mCbOptionSelection.isChecked = false
                    }
                }
            } else {
                // Radio mode follows the same cases, with the theme-tinted selected drawable for
                // the current choice.
                if (option.isSelected) {
                    mRadioOptionSelection.buttonDrawable = DrawableUtil.tintDrawable(mSelectedRadioDrawable, mThemeIconColor)
                } else {
                    if (hasQuizAttempted && hasOptionAttempted) {
                        mRadioOptionSelection.buttonDrawable = if (option.isCorrect && quizPassed) {
                            mDrawableCorrectRadioCheck
                        } else {
                            mDrawableIncorrectRadioCheck
                        }
                        mRadioOptionSelection.isChecked = true
                    } else {
                        mRadioOptionSelection.buttonDrawable = mDrawableDefaultRadioCheck
                        mRadioOptionSelection.isChecked = false
                    }
                }

            }
        }

        /**
         * Uses the same attempt rule as the icon: the right colour for an attempted correct option
         * in a passed question, the wrong colour for any other attempted option, and the default
         * border with primary text otherwise.
         */
        fun bindBorderState(hasQuizAttempted: Boolean, hasOptionAttempted: Boolean, isCorrectAnswer: Boolean, canQuizReAnswerable: Boolean, quizPassed: Boolean) {
            // When the background is not a GradientDrawable, the stroke is skipped but the label
            // colour is still set.
            val background = mClParentLayout.background as? GradientDrawable

            if (hasQuizAttempted && hasOptionAttempted) {
                if (isCorrectAnswer && quizPassed) {
                    background?.setStroke(m1Dp, mQuizRightStatusColor)
                    mTvOptionLabel.setTextColor(mQuizRightStatusColor)
                } else {
                    background?.setStroke(m1Dp, mQuizWrongStatusColor)
                    mTvOptionLabel.setTextColor(mQuizWrongStatusColor)
                }
            } else {
                background?.setStroke(m1Dp, mQuizDefaultBorderColor)
                mTvOptionLabel.setTextColor(mPrimaryTextColor)
            }
        }

    }
}
