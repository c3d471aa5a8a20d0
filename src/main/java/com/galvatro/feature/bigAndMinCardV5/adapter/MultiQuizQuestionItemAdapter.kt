/*
 * Lists a quiz card's questions as rows and adds a fourth row linking to the whole quiz when there
 * are more than three. Each question row shows its HTML text, a status icon that reflects passed
 * only after the quiz is attempted, and a border coloured by passed. A tap on any row passes the
 * card to the listener's removeCard.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuestionItemViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isTrue

class MultiQuizQuestionItemAdapter(
    var context: Context?,
    private val quizCard: Card?,
    var listener: BigCardListener?,
    var primaryColor: Int
) : RecyclerView.Adapter<QuestionItemViewHolder>() {
    companion object {
        const val MAX_VISIBLE_ITEMS = 3
    }

    /**
     * Both fields are set once in init; a null card leaves the list null and getItemCount at 0.
     */
    private var quizQuestions: List<QuizQuestion>? = null
    private var card: Card? = null

    init {
        quizQuestions = quizCard?.quiz?.quizQuestions
        card = quizCard
    }

    /**
     * A true result gets primaryColor; false and null both fall back to the holder's border
     * colour.
     */
    private fun updateItemBorder(holder: QuestionItemViewHolder, isAnswerCorrect: Boolean?) {
        val gradientDrawable = holder.mainContainerView.background as? GradientDrawable
        isAnswerCorrect?.let {
            if (isAnswerCorrect) {
                gradientDrawable?.setStroke(holder.mDimen1Dp, primaryColor)
            } else {
                gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mBorderColor)
            }
        } ?: run {
            gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mBorderColor)
        }

        holder.mainContainerView.background = gradientDrawable
    }

    // Shows at most three questions plus one extra row that opens the whole quiz
    override fun getItemCount() =
        quizQuestions?.size?.let { if (it > MAX_VISIBLE_ITEMS) 4 else it } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_multi_quiz_quetion_item_adapter_view, null)
        return QuestionItemViewHolder(view, context)
    }

    override fun onBindViewHolder(viewHolder: QuestionItemViewHolder, position: Int) {
        quizQuestions?.apply {
            // Position 3 is the extra row that exists only when there are more than
            // MAX_VISIBLE_ITEMS questions. For example, five questions give rows 0 to 2 for
            // questions and row 3 for the link, and questions past index 2 are never bound.
            if (position > 2) {
                val content = SpannableString(viewHolder.openQuizMessage)
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                viewHolder.questionTitleTv.text = content
                viewHolder.questionTitleTv.setTextColor(primaryColor)
                viewHolder.questionStatusIconIV.setImageDrawable(viewHolder.defaultQuestionOption)
                // Passing false gives the link row the plain border colour.
                updateItemBorder(viewHolder, false)
            } else {
                val question = this[position]
                viewHolder.questionTitleTv.text = HtmlUtils.fromHtml(question.question)
                // Before an attempt, every question keeps the default icon.
                if (card?.quiz?.hasAttempted.isTrue()) {
                    viewHolder.questionStatusIconIV.setImageDrawable(
                        if (question.passed) {
                            viewHolder.correctAnswerIcon
                        } else {
                            viewHolder.wrongAnswerIcon
                        }
                    )
                } else {
                    viewHolder.questionStatusIconIV.setImageDrawable(viewHolder.defaultQuestionOption)
                }
                // The border follows passed even when the quiz has not been attempted.
                updateItemBorder(viewHolder, question.passed)
            }

            // This listener is set for both row kinds, so the link row also calls removeCard with
            // the card.
            viewHolder.mainContainerView.setOnClickListener {
                listener?.removeCard(quizCard)
            }
        }
    }
}
