/*
 * Shows up to three of a card's quiz questions as RecyclerView rows, each with a status icon and a
 * bordered container, plus a fourth underlined "open quiz" row when there are more than three. The
 * constructor reads the question list once. getItemCount caps the number of rows, and
 * onBindViewHolder picks a question row or the link row for each position. Both kinds of row
 * colour their border through updateBorderStroke, and tapping any row hands the whole card to the
 * listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isTrue

import kotlin.jvm.JvmField

class MiniCardV2MultiQuizOptionListAdapter(private val context: Context?,
                                           private val card: Card?, private val listener: MiniCardListener?,
                                           var primaryColor: Int) : RecyclerView.Adapter<MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder>() {

    /**
     * Captured in init. When it is null, getItemCount reports no rows and onBindViewHolder does
     * nothing.
     */
    private var quizQuestions: List<QuizQuestion>? = null
    private var currentCard: Card? = null

    companion object {

        /**
         * The number of question rows shown before the rest collapse into the single link row.
         */
        const val MAX_VISIBLE_OPTIONS = 3
    }

    init {
        this.currentCard = card
        this.quizQuestions = card?.quiz?.quizQuestions
    }

    inner class MiniCardV2MultiQuizOptionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.constraintLayout_bigCardViewV2_questionItemContainer)
        lateinit var mMainContainerView: ConstraintLayout
        @BindView(R.id.appCompatImageView_bigCardViewV2_questionTitle)
        lateinit var mQuestionTitleTv: AppCompatTextView
        @BindView(R.id.iv_bigCardViewV2_statusIcon)
        lateinit var mQuestionStatusIconIV: AppCompatImageView

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0
        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mDimen1Dp: Int = 0
        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mCorrectAnswerIcon: Drawable
        @BindDrawable(R.drawable.ic_quiz_wrong_option_icon)
        lateinit var mWrongAnswerIcon: Drawable
        @BindString(R.string.lock_card_message)
        lateinit var mPrivateContentMessage: String
        @BindDrawable(R.drawable.multiquiz_border_layout_background)
        lateinit var mMultiquizBorderLayoutBackground: Drawable
        @BindDrawable(R.drawable.ic_question_option_icon)
        lateinit var mDefaultQuestionOption: Drawable
        @BindString(R.string.open_quiz_label)
        lateinit var mOpenQuizMessage: String


        /**
         * Binding must run here, before onBindViewHolder reads any lateinit view, colour, drawable
         * or string field.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * mutate() gives this row its own drawable state, so changing the stroke does not alter other
     * views that share the same background resource. A passed answer gets a 1dp stroke in
     * primaryColor; false or null gets the neutral border colour.
     */
    private fun updateBorderStroke(holder: MiniCardV2MultiQuizOptionListViewHolder, isAnswerCorrect: Boolean?) {
        val drawable = holder.mMainContainerView.background?.mutate()
        val gradientDrawable = drawable as? GradientDrawable
        gradientDrawable?.setStroke(holder.mDimen1Dp, if (isAnswerCorrect == true) primaryColor else holder.mBorderColor)
        holder.mMainContainerView.background = gradientDrawable
    }

    override fun getItemCount(): Int {
        // Elvis binds tighter than >, so a null list counts as 0. For example, 5 questions give 4
        // rows (three questions plus the link row). 4 questions also give 4 rows, so the fourth
        // slot shows the link. 2 questions give 2 rows.
        return if (quizQuestions?.size ?: 0 > MAX_VISIBLE_OPTIONS) {
            4
        } else {
            quizQuestions?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: MiniCardV2MultiQuizOptionListViewHolder, position: Int) {
        if (quizQuestions != null) {
            // Only position 3 reaches this branch, because getItemCount never returns more than 4.
            if (position > MAX_VISIBLE_OPTIONS - 1) {
                var spanStr : SpannableString? = null
                spanStr = SpannableString(holder.mOpenQuizMessage);
                spanStr.setSpan(UnderlineSpan(), 0, spanStr.length, 0);
                holder.mQuestionTitleTv.text = spanStr

                holder.mQuestionTitleTv.setTextColor(primaryColor)
                holder.mQuestionStatusIconIV.setImageDrawable(holder.mDefaultQuestionOption)
                // Passing false always gives the link row the neutral border.
                updateBorderStroke(holder, false)
            } else {
                val quizQuestion = quizQuestions!![position]
                holder.mQuestionTitleTv.text = HtmlUtils.fromHtml(quizQuestion.question)
                // Before an attempt, every question shows the default icon. After an attempt, the
                // icon follows each question's passed flag.
                if (isTrue(currentCard?.quiz?.hasAttempted)) {
                    holder.mQuestionStatusIconIV.setImageDrawable(if (quizQuestion.passed) holder.mCorrectAnswerIcon else holder.mWrongAnswerIcon)
                } else {
                    holder.mQuestionStatusIconIV.setImageDrawable(holder.mDefaultQuestionOption)
                }
                // The border follows passed whether or not the quiz has been attempted.
                updateBorderStroke(holder, quizQuestion.passed)
            }

            // Every row, whether a question or the link, passes the whole card rather than the
            // tapped question.
            holder.mMainContainerView.setOnClickListener { listener?.removeCard(currentCard) }
        }
    }

    /**
     * The second parameter is the view type, and all rows inflate the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MiniCardV2MultiQuizOptionListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_multi_quiz_quetion_item_adapter_view, parent, false)
        return MiniCardV2MultiQuizOptionListViewHolder(view)
    }
}
