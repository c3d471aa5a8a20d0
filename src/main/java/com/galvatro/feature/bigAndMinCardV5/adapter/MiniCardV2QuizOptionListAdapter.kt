/*
 * Shows up to two options of a quiz card as tappable rows, each with a status icon, a border and a
 * text colour. The constructor copies the card's first options into visibleOptions and counts the
 * correct ones among them. That count decides between check-box and radio icons. onBindViewHolder
 * combines the card's attempted options, its hasAttempted flag and the first quiz question's
 * passed flag to colour each row, and a tap on a row hands the whole card to the listener's
 * removeCard.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue

import kotlin.jvm.JvmField

class MiniCardV2QuizOptionListAdapter(
    private val context: Context?,
    private val card: Card?,
    private val listener: MiniCardListener?,
) : RecyclerView.Adapter<MiniCardV2QuizOptionListAdapter.MiniCardV2QuizOptionListViewHolder>() {

    /**
     * The init loop stops copying when the index reaches this value, so a card with five options
     * yields two rows.
     */
    private val maxVisibleOptions = 2

    /**
     * This counts correct options among the visible rows only, not the full option list.
     */
    private var correctOptionCount = 1
    private var visibleOptions: ArrayList<PollOption>? = null

    init {
        card?.let {
            // visibleOptions stays null when card is null, so getItemCount returns 0 and
            // countCorrectOptions falls back to 1.
            visibleOptions = ArrayList()
            for ((index, option) in it.options.withIndex()) {
                if (index == maxVisibleOptions) {
                    break
                }
                visibleOptions?.add(option)
            }
        }
        // This must run after the copy loop because the count reads visibleOptions. Example:
        // options A, B and C, all correct, give visibleOptions [A, B] and a count of 2, so check
        // boxes are used; if only C were correct the count would be 0 and radio icons would be
        // used.
        correctOptionCount = countCorrectOptions()
    }

    private fun countCorrectOptions(): Int {
        return visibleOptions?.count { it.isCorrect } ?: 1
    }

    // Check boxes when more than one option is correct, radio buttons otherwise
    private fun pickIconDrawable(
        option: PollOption, holder: MiniCardV2QuizOptionListViewHolder, isOptionAttempted: Boolean
    ): Drawable {

        return if (isOptionAttempted) {
            if (option.isCorrect) {
                if (correctOptionCount > 1) {
                    holder.mDrawableCorrectCheckBox
                } else {
                    holder.mDrawableCorrectRadioCheck
                }
            } else {
                if (correctOptionCount > 1) {
                    holder.mDrawableInCorrectCheckBox
                } else {
                    holder.mDrawableIncorrectRadioCheck
                }
            }
        } else {
            if (correctOptionCount > 1) {
                holder.mDrawableDefaultCheckBox
            } else {
                holder.mDrawableDefaultRadioCheck
            }
        }
    }

    /**
     * Options are matched by id rather than by object; an empty attempted list gives false.
     */
    private fun isOptionAttempted(card: Card, option: PollOption): Boolean {
        card.attemptedOptions.forEach {
            if (option.id == it.id) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return if (visibleOptions.isNotNullOrEmpty()) {
            visibleOptions!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: MiniCardV2QuizOptionListViewHolder, position: Int) {
        // getOrNull leaves the row untouched instead of throwing when position is out of range.
        val option = visibleOptions?.getOrNull(position)

        option?.let {
            holder.mTvOption.isVisible = true
            holder.mTvOption.text = HtmlUtils.fromHtml(option.label)

            card?.let {

                val isOptionAttempted = isOptionAttempted(it, option)
                val iconDrawable = pickIconDrawable(option, holder, isOptionAttempted)
                // Every icon variant is tinted with the same theme colour, so state shows through
                // the icon shape and the border rather than the icon colour.
                val tintedIconDrawable: Drawable =
                    DrawableUtil.tintDrawable(iconDrawable, holder.mThemeDefaultIconColor)


                // mutate() gives this view its own drawable state, so setStroke here does not
                // change other views using the same background resource. A non-GradientDrawable
                // background casts to null, and then only the text colour and icon change.
                val backgroundDrawable = holder.mTvOption.background?.mutate()
                val gradientDrawable = backgroundDrawable as? GradientDrawable

                // An attempted option gets mColorCorrect only if it is correct and the first quiz
                // question is passed; any other attempted option gets mColorInCorrect. If the card
                // is not marked hasAttempted, every row gets the default border and primary text,
                // even an option already in attemptedOptions.
                if (it.hasAttempted && isOptionAttempted) {
                    if (option.isCorrect && it.quiz.quizQuestions[0].passed.isTrue()) {
                        gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mColorCorrect)
                        holder.mTvOption.setTextColor(holder.mColorCorrect)
                    } else {
                        gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mColorInCorrect)
                        holder.mTvOption.setTextColor(holder.mColorInCorrect)
                    }
                } else {
                    gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mColorDefault)
                    holder.mTvOption.setTextColor(holder.mPrimaryTextColor)
                }

                holder.mTvOption.setCompoundDrawablesWithIntrinsicBounds(
                    tintedIconDrawable, null, null, null
                )

                // Here the lambda's it is the card, not the option, so tapping any row passes the
                // whole card to removeCard.
                holder.mClParent.setOnClickListener { _ ->
                    listener?.removeCard(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, position: Int
    ): MiniCardV2QuizOptionListViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_mini_card_v2_quiz_option_list_item,
                parent, false
            )
        return MiniCardV2QuizOptionListViewHolder(view)
    }

    inner class MiniCardV2QuizOptionListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cl_miniV2QuizOptionList_parent)
        lateinit var mClParent: ConstraintLayout

        @BindView(R.id.tv_miniV2QuizOptionList_option)
        lateinit var mTvOption: AppCompatTextView


        @BindDrawable(R.drawable.ic_quiz_default_check_box_v2)
        lateinit var mDrawableDefaultCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        lateinit var mDrawableCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        lateinit var mDrawableInCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_wrong_check)
        lateinit var mDrawableIncorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable


        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mDimen1Dp: Int = 0

        @BindDrawable(R.drawable.background_quiz_big_card_v2)
        lateinit var mDrawableAnswerBackground: Drawable

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mColorCorrect: Int = 0


        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mThemeDefaultIconColor: Int = 0


        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mColorInCorrect: Int = 0


        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mColorDefault: Int = 0


        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        /**
         * Binding runs in the constructor; reading any lateinit field before this line would
         * throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
