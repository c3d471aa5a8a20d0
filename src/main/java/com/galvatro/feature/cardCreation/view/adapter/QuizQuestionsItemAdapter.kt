/*
 * Drives an editable list of quiz questions in a RecyclerView, where each row holds a title field
 * and a nested option list run by its own QuestionOptionItemAdapter. Binding wires each row's
 * views to the shared mutable question list. Title edits and option changes are written back into
 * the element at the holder's current position, and then onQuestionsChanged is sent to the
 * registered listener. The flags set by addQuestion and removeQuestion decide whether binding
 * seeds a blank option into a row. The expanded flag switches a row between the full editor and a
 * compact preview.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.QuestionOptionsAttribute
import com.galvatro.domain.model.QuizQuestionsAttribute
import com.galvatro.util.kotlinExtensions.countOf
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView

/**
 * The list passed in is edited in place by this adapter, so the caller sees every added, removed
 * or changed question through its own reference.
 */
class QuizQuestionsItemAdapter(
    private val mContext: Context?, private var mQuizQuestionList: MutableList<QuizQuestionsAttribute>, private var mPrimaryColor: Int,
    private var isEditMode: Boolean = false
) : RecyclerView.Adapter<QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder>() {

    companion object {
        /**
         * Upper bound on options per question; the add-option button is hidden once a row reaches
         * it, for example at 10 options.
         */
        const val MAX_OPTION_COUNT = 10
    }

    /**
     * Stays null until setListener is called; every call goes through ?. so events before then are
     * dropped.
     */
    private var listener: QuizQuestionsQuizAdapterListener? = null
    /**
     * A single flag for the whole adapter, not one per row; toggleExpanded flips it whichever
     * row's icon is tapped.
     */
    private var expanded = false
    /**
     * Set by addQuestion so the next binds seed a blank option even in edit mode.
     */
    private var questionAdded = false
    /**
     * Set by removeQuestion and cleared by addQuestion; while true, binding adds no blank option.
     */
    private var questionRemoved = false

    interface QuizQuestionsQuizAdapterListener {
        fun onItemClicked(position: Int)

        fun onQuestionsChanged()
    }

    override fun getItemCount(): Int = mQuizQuestionList.size

    /**
     * Appends at the end, so the inserted position is size minus one; with 3 questions the new row
     * lands at index 3.
     */
    fun addQuestion(defaultQuestion: QuizQuestionsAttribute) {
        questionAdded = true
        questionRemoved = false
        mQuizQuestionList.add(defaultQuestion)
        notifyItemInserted(mQuizQuestionList.size - 1)
        listener?.onQuestionsChanged()
    }

    /**
     * Returns the same backing list under a read-only type, so it reflects later edits.
     */
    val questions:List<QuizQuestionsAttribute>
    get() = mQuizQuestionList

    override fun onBindViewHolder(holder: MultiQuizCardCreationItemViewHolder, position: Int) {
        // getOrNull makes a position outside the list give null, and then the whole bind is
        // skipped.
        val quizQuestionsAttribute = mQuizQuestionList.getOrNull(holder.adapterPosition)
        // The tag records whether the title field has gained focus yet
        holder.mEdtQuestionTitleField.tag = false
        if (quizQuestionsAttribute != null) {
            holder.mEdtQuestionTitleField.setText(quizQuestionsAttribute.question)
            // Labels are 1-based: the row at position 0 is shown as question 1.
            val questionPosition: Int = holder.adapterPosition.plus(1)
            holder.mTvQuestionTitleLabel.text = String.format(holder.mQuizQuestionHint, questionPosition.toString())
            // The first question never shows a remove button, so at least one question is kept
            // through the UI.
            if(holder.adapterPosition == 0) holder.mRemoveQuestionTextView.visibility = View.GONE else holder.mRemoveQuestionTextView.visibility = View.VISIBLE
            // A fresh option adapter is built on every bind from a new mutable copy of the stored
            // options.
            val quizOptionAdapter = QuestionOptionItemAdapter(mContext, quizQuestionsAttribute.questionOptionsAttributes?.toMutableList())
            // Example: in create mode with no removal since the last add, each bind appends a
            // blank option to the copy; in edit mode this happens only after addQuestion.
            if (questionRemoved.not() && (isEditMode.not() || questionAdded)){
                val questionOptionAttribute: QuestionOptionsAttribute =
                    QuestionOptionsAttribute()
                questionOptionAttribute.option = ""
                questionOptionAttribute.isCorrect = false
                quizOptionAdapter.addOption(questionOptionAttribute)
            }
            holder.mAddOptionTv.setTextColor(mPrimaryColor)
            // compoundDrawableTintList only exists from API 23, so older devices keep the default
            // icon tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mAddOptionTv.compoundDrawableTintList = ColorStateList.valueOf(mPrimaryColor)
            }
            holder.mRvOptionList.layoutManager = LinearLayoutManager(mContext)
            holder.mRvOptionList.adapter = quizOptionAdapter
            quizOptionAdapter.setListener(object: QuestionOptionItemAdapter.QuestionOptionItemAdapterListener{
                // The option adapter's index is ignored; the event is forwarded as a click on this
                // question's current position.
                override fun onQuestionIndexChanged(questionIndex: Int) {
                    listener?.onItemClicked(holder.adapterPosition)
                }

                override fun onOptionsChanged(quizOptionList: MutableList<QuestionOptionsAttribute>?) {
                    // A null list counts as zero options, so the add button stays visible.
                    if ((quizOptionList?.size ?: 0) >= MAX_OPTION_COUNT) {
                        holder.mAddOptionTv.hideView()
                    } else {
                        holder.mAddOptionTv.showView()
                    }
                    // The bounds check stops a stale holder position, after a removal, from
                    // indexing past the end of the list.
                    if (quizOptionList.isNotEmpty() && holder.adapterPosition < mQuizQuestionList.size) {
                        val questionsAttribute: QuizQuestionsAttribute =
                            mQuizQuestionList[holder.adapterPosition]
                        questionsAttribute.questionOptionsAttributes = quizOptionList
                        mQuizQuestionList[holder.adapterPosition] = questionsAttribute
                    }
                    listener?.onQuestionsChanged()
                    // The row error stays visible until at least one option is marked correct; a
                    // null list also shows it.
                    if(quizOptionList != null && hasCorrectOption(quizOptionList)) holder.mTvErrorMsg.hideView() else holder.mTvErrorMsg.showView()
                }

                override fun onOptionDeleted(questionOptionsAttribute: QuestionOptionsAttribute?) {

                }
            })

            holder.mExpandCollapseIcon.setOnClickListener { toggleExpanded(this, holder, questionPosition, quizOptionAdapter, it) }
            // Any focus change, gained or lost, arms the empty-title error through the tag.
            holder.mEdtQuestionTitleField.setOnFocusChangeListener { v, hasFocus ->
                onTitleFocusChanged(holder, v, hasFocus)
            }
            holder.mEdtQuestionTitleField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimmed text is stored, so a title of only spaces is saved as empty and
                    // counts as empty for the error.
                    val trim = s.toString().trim()
                    if (holder.adapterPosition < mQuizQuestionList.size) {
                        val questionsAttribute: QuizQuestionsAttribute =
                            mQuizQuestionList[holder.adapterPosition]
                        questionsAttribute.question = trim
                        mQuizQuestionList[holder.adapterPosition] = questionsAttribute
                    }
                    listener?.onQuestionsChanged()
                    // The empty-title error is only shown once the field has had focus
                    if(trim.isEmpty() && holder.mEdtQuestionTitleField.tag as Boolean) {
                        holder.mTvQuestionTitleLabelErrorMsg.setVisibility(View.VISIBLE)
                    } else holder.mTvQuestionTitleLabelErrorMsg.setVisibility(View.GONE)
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            holder.mAddOptionTv.setOnClickListener { view ->
                addOption(
                    quizOptionAdapter,
                    holder,
                    view
                )
            }
            holder.itemView.setOnClickListener { view ->
                onItemClicked(this, holder, view)
            }
            holder.mRemoveQuestionTextView.setOnClickListener { view ->
                removeQuestion(this, holder, view)
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiQuizCardCreationItemViewHolder = MultiQuizCardCreationItemViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.layout_multi_quiz_care_creation_item_adapter, viewGroup, false))

    /**
     * Inner class so its fields can be reached from the adapter's private helpers; all views and
     * resources are filled by ButterKnife.
     */
    inner class MultiQuizCardCreationItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_quizCardCreationScreen_addOption)
        lateinit var mAddOptionTv: AppCompatTextView

        @BindView(R.id.body_parent_layout)
        lateinit var mBodyParentLayout: ConstraintLayout

        @BindView(R.id.edt_quizCardCreationScreen_titleField)
        lateinit var mEdtQuestionTitleField: AppCompatEditText

        @BindView(R.id.edt_quizCardCreationScreen_titleField_preview)
        lateinit var mEdtQuizCardCreationScreenTitleFieldPreview: AppCompatTextView

        @BindView(R.id.iv_quizCardCreationScreen_expandCollapseIcon)
        lateinit var mExpandCollapseIcon: AppCompatImageView

        @BindString(R.string.quiz_question_hint)
        lateinit var mQuizQuestionHint: String

        @BindString(R.string.quiz_question_hint_preview)
        lateinit var quiz_question_hint_preview: String

        @BindView(R.id.tv_quizCardCreationScreen_removeQuestion)
        lateinit var mRemoveQuestionTextView: AppCompatTextView

        @BindView(R.id.rv_quizCardCreationScreen_optionList)
        lateinit var mRvOptionList: RecyclerView

        @BindView(R.id.tv_quizCardCreationScreen_errorMsg)
        lateinit var mTvErrorMsg: AppCompatTextView

        @BindView(R.id.tv_quizCardCreationScreen_titleLabel)
        lateinit var mTvQuestionTitleLabel: AppCompatTextView

        @BindView(R.id.tv_quizCardCreationScreen_titleField_errorMsg)
        lateinit var mTvQuestionTitleLabelErrorMsg: AppCompatTextView

        @BindView(R.id.tv_quizCardCreationScreen_titleLabel_preview)
        lateinit var mTvQuizCardCreationScreenTitleLabelPreview: AppCompatTextView

        @BindView(R.id.view_quizCardCreationScreen_titleDivider)
        lateinit var mViewQuestionTitleDivider: View

        @BindView(R.id.body_parent_layout_preview)
        lateinit var mBodyParentLayoutPreview: ConstraintLayout

        @BindDrawable(R.drawable.ic_arrow_up)
        lateinit var mIcArrowUp: Drawable

        @BindDrawable(R.drawable.icon_down_arrow_gray)
        lateinit var mIcDownArrow: Drawable

        init {
            // Binding must run here, before onBindViewHolder reads any lateinit field, or those
            // reads would throw.
            ButterKnife.bind(this, itemView)
        }
    }

    fun setListener(listener: QuizQuestionsQuizAdapterListener) {
        this.listener = listener
    }

    /**
     * The position argument is the 1-based question number from binding, not the adapter index.
     */
    private fun toggleExpanded(adapter: QuizQuestionsItemAdapter, holder: MultiQuizCardCreationItemViewHolder, position: Int, miniQuizAdapter: QuestionOptionItemAdapter, view: View) {
        adapter.expanded = adapter.expanded.not()
        if (adapter.expanded) {
            holder.mBodyParentLayoutPreview.visibility = View.VISIBLE
            holder.mBodyParentLayout.visibility = View.GONE
            // The preview label is filled with the question number and the current option count,
            // and the preview title copies the editor text at the moment of toggling.
            holder.mTvQuizCardCreationScreenTitleLabelPreview.text = String.format(holder.quiz_question_hint_preview, position.toString(), miniQuizAdapter.getOptionList().countOf())
            holder.mEdtQuizCardCreationScreenTitleFieldPreview.text = holder.mEdtQuestionTitleField.text
            holder.mExpandCollapseIcon.setImageDrawable(holder.mIcDownArrow)
        } else {
            holder.mBodyParentLayoutPreview.visibility = View.GONE
            holder.mBodyParentLayout.visibility = View.VISIBLE
            // Collapsing only swaps visibility back; the preview texts are left as they were and
            // refreshed on the next expand.
            holder.mExpandCollapseIcon.setImageDrawable(holder.mIcArrowUp)
        }
    }

    private fun onTitleFocusChanged(holder: MultiQuizCardCreationItemViewHolder, v: View, hasFocus : Boolean) {
        // The tag is set to true whatever hasFocus is, so after the first focus event an empty
        // title shows its error.
        holder.mEdtQuestionTitleField.tag = true

    }

    private fun addOption(miniQuizAdapter: QuestionOptionItemAdapter, holder: MultiQuizCardCreationItemViewHolder, view: View) {
        // A new option starts empty and not correct, the same as the blank option seeded during
        // binding.
        val questionOptionAttribute = QuestionOptionsAttribute()
        questionOptionAttribute.option = ""
        questionOptionAttribute.isCorrect = false
        miniQuizAdapter.addOption(questionOptionAttribute)
        // Only hides the button; showing it again is handled by onOptionsChanged when the count
        // drops below the cap.
        if (miniQuizAdapter.getOptionList().countOf() >= MAX_OPTION_COUNT) {
            holder.mAddOptionTv.hideView()
        }
    }

    private fun onItemClicked(adapter: QuizQuestionsItemAdapter, holder: MultiQuizCardCreationItemViewHolder, view: View) {
        // Reports the holder's current position, which can differ from the one it was bound at
        // after inserts or removals.
        adapter.listener?.run { this.onItemClicked(holder.adapterPosition) }
    }

    private fun removeQuestion(adapter: QuizQuestionsItemAdapter, holder: MultiQuizCardCreationItemViewHolder, view: View) {
        // The size check keeps the removed index below the list size.
        if (adapter.mQuizQuestionList.size > holder.adapterPosition) {
            val position = holder.adapterPosition
            adapter.mQuizQuestionList.removeAt(position)
            adapter.questionRemoved = true
            adapter.notifyItemRemoved(position)
            // The full refresh rebinds the remaining rows so their numbers and remove-button
            // visibility match their new positions.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Scans in order and returns on the first correct option; an empty list returns false.
     */
    private fun hasCorrectOption(questionOptionList: List<QuestionOptionsAttribute>) : Boolean {
        for (questionOptionAttribute in questionOptionList) {
            if (questionOptionAttribute.isCorrect) {
                return true
            }
        }
        return false
    }
}
