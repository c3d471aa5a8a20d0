/*
 * Shows an editable list of quiz answer options in a RecyclerView, one row per option, each with a
 * text field, a correct-answer checkbox and a delete icon. Row edits, checkbox changes and
 * deletions write straight into the list passed to the constructor, then hand the whole list to
 * the listener through onOptionsChanged. Adding and deleting refresh every row with
 * notifyDataSetChanged, because each row's hint number and delete icon depend on the row's
 * position and the list size. The edit field's tag works as a touched flag: each bind sets it to
 * false, any focus change sets it to true, and only a touched field shows the empty-option error.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.QuestionOptionsAttribute

class QuestionOptionItemAdapter(mContext: Context?, mQuizOptionList: MutableList<QuestionOptionsAttribute>?) : RecyclerView.Adapter<QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder>() {

    /**
     * The caller's list is kept by reference, so every change made here is seen by the caller, and
     * getOptionList returns that same list.
     */
    private val quizOptionList = mQuizOptionList

    private var listener: QuestionOptionItemAdapterListener? = null
    private val context: Context? = mContext

    /**
     * A snapshot taken at construction; it relies on quizOptionList being initialized above it,
     * since a property declared later would still be null here and the count would come out as 1.
     */
    private var correctCount = countCorrectOptions()

    fun addOption(questionOptionsAttribute: QuestionOptionsAttribute) {
        quizOptionList?.apply {
            // Inserting at index size appends to the end; nothing happens when the list is null.
            this.add(this.size, questionOptionsAttribute)
            notifyDataSetChanged()
        }

    }

    fun getOptionList(): MutableList<QuestionOptionsAttribute>? = quizOptionList

    override fun onBindViewHolder(holder: MultiQuizCardCreationOptionItemViewHolder, position: Int) {

        // getOrNull returns null instead of throwing when the position is NO_POSITION or past the
        // end, and the whole bind is then skipped.
        val questionOptionsAttribute = quizOptionList?.getOrNull(holder.adapterPosition)

        // A recycled field must not keep the touched state of the row it showed before.
        holder.mEdtOptionLabel.tag = false

        questionOptionsAttribute?.let {
            // The watcher from the previous bind is removed before setText, so watchers do not
            // pile up and filling in the text does not report a change.
            holder.mTextWatcher?.let { w -> holder.mEdtOptionLabel.removeTextChangedListener(w) }
            holder.mEdtOptionLabel.setText(it.option)
            holder.mTVOptionsErrorMsg.visibility = View.GONE
            val pos = holder.adapterPosition + 1
            // Hints are numbered from 1, so index 0 gets "1".
            holder.mEdtOptionLabel.hint = holder.mQuizOptionHint.format(pos.toString())
            holder.mChkQuizSelection.isChecked = it.isCorrect
            // With 2 options both rows have pos 1 and 2, which is not above MIN_OPTIONS, so both
            // icons are hidden. With 3 or more, the check below shows the icon on every row whose
            // index is below 10.
            holder.mDeleteTheQuizOptionIV.visibility = if (pos > MIN_OPTIONS && holder.adapterPosition < MAX_OPTIONS)  View.VISIBLE else View.INVISIBLE
            if ((quizOptionList?.size ?: 0) > MIN_OPTIONS) {
                holder.mDeleteTheQuizOptionIV.visibility = if (holder.adapterPosition < MAX_OPTIONS)  View.VISIBLE else View.INVISIBLE
            }

            // Gaining or losing focus both mark the field as touched.
            holder.mEdtOptionLabel.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(holder, view, hasFocus) }

            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    val str = s.toString()

                    // Stops the write when the row's position is no longer inside the list, for
                    // example after a delete has shrunk it.
                    if (holder.adapterPosition < (quizOptionList?.size ?: 0) ) {
                        quizOptionList?.get(holder.adapterPosition)?.let {
                            it.option = str
                            quizOptionList[holder.adapterPosition] = it
                        }
                    }

                    listener?.onOptionsChanged(quizOptionList)

                    // An empty option counts as an error only once the user has focused the field.
                    if(str.isEmpty() && holder.mEdtOptionLabel.tag as Boolean){
                        holder.mTVOptionsErrorMsg.visibility = View.VISIBLE
                    }else{
                        holder.mTVOptionsErrorMsg.visibility = View.GONE
                    }

                }
            }
            holder.mTextWatcher = textWatcher
            holder.mEdtOptionLabel.addTextChangedListener(textWatcher)

            // The checkbox and delete handlers are attached again on each bind, so they act on the
            // holder's current position.
            holder.mChkQuizSelection.setOnCheckedChangeListener { buttonView, isChecked ->  onCorrectChanged(this, holder, buttonView, isChecked)}
            holder.mDeleteTheQuizOptionIV.setOnClickListener { onDeleteClicked(this, holder, it) }

        }

    }

    private fun onFocusChanged(holder: MultiQuizCardCreationOptionItemViewHolder, view: View, hasFocus: Boolean){
        holder.mEdtOptionLabel.tag = true
    }

    /**
     * Marks only the option in this row. Other options are left as they are, so several options
     * can be marked correct at once.
     */
    private fun onCorrectChanged(adapter: QuestionOptionItemAdapter, holder: QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder, buttonView: CompoundButton?, isChecked: Boolean){

        val questionOptionsAttribute = adapter.quizOptionList?.get(holder.adapterPosition)
        questionOptionsAttribute?.isCorrect = isChecked

        questionOptionsAttribute?.let { qo ->
            adapter.quizOptionList?.apply {
                set(holder.adapterPosition, qo)
            }
        }

        adapter.listener?.onOptionsChanged(adapter.quizOptionList)
    }

    /**
     * The listener gets the removed option first, then the shortened list. The minimum option
     * count is only enforced by hiding the delete icon.
     */
    private fun onDeleteClicked(adapter: QuestionOptionItemAdapter, holder: QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder, view: View){

        if (holder.adapterPosition != RecyclerView.NO_POSITION && (adapter.quizOptionList?.size ?: 0) > holder.adapterPosition) {
            val questionOptionsAttribute = adapter.quizOptionList?.get(holder.adapterPosition)
            adapter.listener?.onOptionDeleted(questionOptionsAttribute)
            adapter.quizOptionList?.removeAt(holder.adapterPosition)
            adapter.listener?.onOptionsChanged(adapter.quizOptionList)
            adapter.notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int
            = quizOptionList?.size ?: 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiQuizCardCreationOptionItemViewHolder {
        // attachToRoot is false, because RecyclerView attaches the row itself.
        val quizOptionItemView = LayoutInflater.from(context).inflate(R.layout.layout_multi_quiz_option_v2_item, viewGroup, false)
        return MultiQuizCardCreationOptionItemViewHolder(quizOptionItemView)
    }

    fun setListener(listener: QuestionOptionItemAdapterListener) {
        this.listener = listener
    }

    inner class MultiQuizCardCreationOptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cl_multiQuizQuestionOptionItem_container)
        lateinit var mQuizOptionParentContainer: ConstraintLayout

        @BindView(R.id.edt_multiQuizQuestionOptionItem_label)
        lateinit var mEdtOptionLabel: AppCompatEditText

        @BindView(R.id.tv_multiQuizQuestionOptionItem_errorMsg)
        lateinit var mTVOptionsErrorMsg: AppCompatTextView

        @BindView(R.id.chk_multiQuizQuestionOptionItem_selection)
        lateinit var mChkQuizSelection: AppCompatCheckBox

        @BindView(R.id.view_multiQuizQuestionOptionItem_label)
        lateinit var mQuizOptionDividerView: View

        @BindView(R.id.iv_multiQuizQuestionOptionItem_deleteOption)
        lateinit var mDeleteTheQuizOptionIV: AppCompatImageView

        @BindString(R.string.quiz_option_hint)
        lateinit var mQuizOptionHint: String

        /**
         * The watcher attached on the last bind, kept so the next bind can remove it.
         */
        var mTextWatcher: TextWatcher? = null

        init {
            // Fills the annotated fields from itemView, so it must run before any of them is read.
            ButterKnife.bind(this, itemView)
        }
    }

    // Without an option list one correct option is assumed
    private fun countCorrectOptions(): Int{

        if (quizOptionList == null) return 1

        // For options marked [false, true, true] the count is 2.
        var count = 0

        quizOptionList.forEach {
            if (it.isCorrect)
                count++
        }

        return count

    }

    companion object{
        /**
         * In this adapter the limit only controls the delete icon, and addOption does not check
         * it.
         */
        const val MAX_OPTIONS: Int = 10
        const val MIN_OPTIONS: Int = 2
    }

    interface QuestionOptionItemAdapterListener{
        fun onQuestionIndexChanged(questionIndex: Int)
        fun onOptionDeleted(questionOptionsAttribute: QuestionOptionsAttribute?)
        fun onOptionsChanged(optionList: MutableList<QuestionOptionsAttribute>?)
    }

}
