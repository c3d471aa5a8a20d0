/*
 * Shows up to two answer options of one quiz question in a RecyclerView. Each row is colored by
 * whether the quiz was attempted, whether this option's id is among the question's attempts, and
 * whether the question passed. The constructor counts the correct options once, and that count
 * decides whether rows show check boxes or radio buttons. onBindViewHolder reads the card's quiz,
 * then updateButtonVisibility, updateOptionBorder and updateOptionButton style the row. Taps
 * report the question index to the listener given through setListener.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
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
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isTrue

import kotlin.jvm.JvmField

/**
 * mQuestionIndex picks the entry of quiz.quizQuestions whose attempts and pass state every row
 * reads.
 */
class MiniQuizOptionAdapterV2(
    private val mContext: Context?,
    private val mQuizOptionList: List<QuizOption>?,
    private val mQuizCard: Card?,
    private val mQuestionIndex: Int
) : RecyclerView.Adapter<MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder>() {

    private var mListener: MiniQuizOptionAdapterV2Listener? = null
    /**
     * The starting value of 1 is replaced in init before any row is bound.
     */
    private var correctCount: Int = 1


    init {
        correctCount = countCorrectOptions()
    }

    private fun countCorrectOptions(): Int {
        // With a null list the result is 1, so radio buttons show. A list whose flags are true,
        // false, true gives 2, so check boxes show. A list with no correct option gives 0 and also
        // shows radio buttons.
        return mQuizOptionList?.count { it.isCorrect } ?: 1
    }


    // More than one correct option shows check boxes, otherwise radio buttons.
    private fun updateButtonVisibility(holder: MiniQuizOptionAdapterV2ViewHolder) {
        if (correctCount > 1) {
            holder.mCbQuizSelection?.visibility = View.VISIBLE
            holder.mRadioQuizSelection?.visibility = View.GONE
        } else {
            holder.mCbQuizSelection?.visibility = View.GONE
            holder.mRadioQuizSelection?.visibility = View.VISIBLE
        }
    }

    /**
     * Attempts are held as strings, so the option id is turned into text before contains. A null
     * question list or an index outside it gives false.
     */
    private fun isOptionAttempted(quiz: Quiz, option: QuizOption, questionIndex: Int): Boolean {
        val question = quiz.quizQuestions?.getOrNull(questionIndex)
        return question?.questionAttempts?.contains(option.id.toString()) ?: false
    }

    /**
     * A row shows as right only when the quiz was attempted, the option was attempted, the option
     * is correct and the question passed. For example, an attempted correct option on a question
     * that did not pass gets the wrong drawable and stays checked. Unattempted check boxes get the
     * default drawable tinted with mBorderColor, while the default radio drawable is used
     * untinted.
     */
    private fun updateOptionButton(holder: MiniQuizOptionAdapterV2ViewHolder, hasQuizAttempted: Boolean, hasOptionAttempted: Boolean, isCorrectAnswer: Boolean, passed: Boolean) {
        if (correctCount > 1) {
            if (hasQuizAttempted && hasOptionAttempted) {
                if (isCorrectAnswer && passed) {
                    holder.mCbQuizSelection?.buttonDrawable = holder.mCheckBoxCorrectDrawable
                } else {
                    holder.mCbQuizSelection?.buttonDrawable = holder.mCheckBoxWrongDrawable
                }
                holder.mCbQuizSelection?.isChecked = true
            } else {
                holder.mCbQuizSelection?.isChecked = false
                holder.mCbQuizSelection?.buttonDrawable = DrawableUtil.tintDrawable(holder.mDrawableDefaultCheckBox, holder.mBorderColor)
            }
        } else {
            if (hasQuizAttempted && hasOptionAttempted) {
                if (isCorrectAnswer && passed) {
                    holder.mRadioQuizSelection?.buttonDrawable = holder.mDrawableCorrectRadioCheck
                } else {
                    holder.mRadioQuizSelection?.buttonDrawable = holder.mDrawableIncorrectRadioCheck
                }
                holder.mRadioQuizSelection?.isChecked = true
            } else {
                holder.mRadioQuizSelection?.isChecked = false
                holder.mRadioQuizSelection?.buttonDrawable = holder.mDrawableDefaultRadioCheck
            }
        }
        // Both controls are disabled after every branch, so they show the result but take no
        // input.
        holder.mCbQuizSelection?.isEnabled = false
        holder.mRadioQuizSelection?.isEnabled = false
    }


    /**
     * The stroke changes only if the container's background is a GradientDrawable. Otherwise only
     * the label color changes. Colors follow the same right-only-when-correct-and-passed rule as
     * updateOptionButton.
     */
    private fun updateOptionBorder(holder: MiniQuizOptionAdapterV2ViewHolder, hasQuizAttempted: Boolean, hasOptionAttempted: Boolean, isCorrectAnswer: Boolean, canQuizReAnswerable: Boolean, option: QuizOption, passed: Boolean) {
        val gradientDrawable = holder.mQuizOptionParentContainer?.background as? GradientDrawable
        if (hasQuizAttempted && hasOptionAttempted) {
            if (isCorrectAnswer && passed) {
                gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizRightStatusColor)
                holder.mTvOptionLabel?.setTextColor(holder.mQuizRightStatusColor)
            } else {
                gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizWrongStatusColor)
                holder.mTvOptionLabel?.setTextColor(holder.mQuizWrongStatusColor)
            }
        } else {
            gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizDefaultBorderColor)
            holder.mTvOptionLabel?.setTextColor(holder.mPrimaryTextColor)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives no rows. A list of five gives 2 and a list of one gives 1, so options
        // past MAX_OPTION_COUNT never show.
        val optionCount = mQuizOptionList?.size ?: return 0
        return if (optionCount <= MAX_OPTION_COUNT) optionCount else MAX_OPTION_COUNT
    }

    override fun onBindViewHolder(holder: MiniQuizOptionAdapterV2ViewHolder, position: Int) {
        // getOrNull leaves the row unchanged if the position lies past the list.
        val quizOption = mQuizOptionList?.getOrNull(position)
        if (quizOption != null) {
            holder.apply {
                mTvOptionLabel?.text = quizOption.option
                // If the card or its quiz is null, only the label text is set. Visibility, colors
                // and listeners then stay as the view already had them.
                mQuizCard?.quiz?.let { quiz ->
                    updateButtonVisibility(this)
                    val hasOptionAttempted = isOptionAttempted(quiz, quizOption, mQuestionIndex)
                    updateOptionBorder(this, quiz.hasAttempted, hasOptionAttempted, quizOption.isCorrect, quiz.reAnswerable, quizOption, quiz.quizQuestions[mQuestionIndex].passed.isTrue())
                    updateOptionButton(this, quiz.hasAttempted, hasOptionAttempted, quizOption.isCorrect, quiz.quizQuestions[mQuestionIndex].passed.isTrue())
                    mQuizOptionParentContainer?.apply {
                        setOnClickListener { mListener?.onOptionClicked(adapterPosition) }
                    }
                    // Taps on the item and on the container both report mQuestionIndex, not the
                    // row position. The listener learns which question was tapped, not which
                    // option.
                    itemView.setOnClickListener { mListener?.onOptionClicked(mQuestionIndex) }
                    mQuizOptionParentContainer?.apply {
                        setOnClickListener { mListener?.onOptionClicked(mQuestionIndex) }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MiniQuizOptionAdapterV2ViewHolder {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_mini_quiz_option_v2_recycler_item, viewGroup, false)
        return MiniQuizOptionAdapterV2ViewHolder(itemView)
    }

    /**
     * Only one listener is kept, and a later call replaces it. Until one is set, taps do nothing.
     */
    fun setListener(mListener: MiniQuizOptionAdapterV2Listener) {
        this.mListener = mListener
    }

    interface MiniQuizOptionAdapterV2Listener {
        fun onOptionClicked(questionIndex: Int)
    }

    /**
     * The binding class writes every annotated field below when ButterKnife.bind runs in init.
     * Field names and types must match what that class assigns.
     */
    inner class MiniQuizOptionAdapterV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mQuizRightStatusColor: Int = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mQuizWrongStatusColor: Int = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mQuizDefaultBorderColor: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var m1Dp: Int = 0

        /**
         * lateinit fields throw if read before binding. Binding in init sets them all before the
         * holder is returned.
         */
        @BindDrawable(R.drawable.ic_mini_quiz_default_check_box_v2)
        lateinit var mDrawableDefaultCheckBox: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_correct_check_box_v2)
        lateinit var mCheckBoxCorrectDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_wrong_check_box_v2)
        lateinit var mCheckBoxWrongDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_wrong_check)
        lateinit var mDrawableIncorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable

        @BindView(R.id.constraintLayout_miniQuizOption_container)
        lateinit var mQuizOptionParentContainer: ConstraintLayout

        @BindView(R.id.appCompatTextView_miniQuizOption_label)
        lateinit var mTvOptionLabel: AppCompatTextView

        @BindView(R.id.appCompatCheckBox_miniQuizOption_answerSelection)
        lateinit var mCbQuizSelection: AppCompatCheckBox

        @BindView(R.id.appCompatRadioButton_miniQuizOption_radioSelection)
        lateinit var mRadioQuizSelection: AppCompatRadioButton

        /**
         * Binding must happen before any field is read. It throws if a required view is missing
         * from the inflated layout.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Caps the row count in getItemCount regardless of how many options the list holds.
         */
        const val MAX_OPTION_COUNT = 2
    }
}
