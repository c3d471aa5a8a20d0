/*
 * Keeps the option list and the quiz correct-answer marks in step as rows are bound, removed and
 * long-pressed. Every change is reported to the listener, and the host can read the current state
 * through getOptions() and correctAnswers. setOptions replaces the list as a whole, addOption
 * appends to it, and each row's delete button removes from it. correctAnswers is rebuilt on every
 * removal, so its keys keep pointing at the same options after the later rows shift up.
 */
package com.galvatro.feature.createInsight.view.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener

/**
 * The answer options of a poll or quiz card being written: one editable field per option, the
 * options beyond the first two removable. For a quiz, a long press on an option marks it as a
 * correct answer (or unmarks it); correctAnswers holds those marks by position.
 */
class CardCreationPollQuizCardOptionAdapter(
    private val context: Context?,
    private var options: MutableList<PollOption>,
    private val isPoll: Boolean,
    private val listener: OnPollQuizAdapterCallbackListener?,
    private val isEditMode: Boolean
) : RecyclerView.Adapter<CardCreationPollQuizCardOptionAdapter.OptionViewHolder>() {

    @JvmField
    var correctAnswers: SparseBooleanArray = SparseBooleanArray()

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editor: AppCompatEditText = itemView.findViewById(R.id.edt_pollCardCreationV2_optionField)
        val deleteView: View = itemView.findViewById(R.id.iv_pollCardCreationV2_deleteOption)
        // The watcher this holder last attached, kept so the next bind can remove it before
        // calling setText.
        var watcher: TextWatcher? = null
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip both the notify calls and
     * the listener.
     */
    fun getOptions(): MutableList<PollOption> = options

    fun setOptions(newOptions: List<PollOption>?) {
        // Copies into a new ArrayList, so later edits don't touch the caller's list; null becomes
        // an empty list. correctAnswers is not cleared here, so old marks stay under their
        // positions.
        options = ArrayList(newOptions ?: emptyList())
        notifyDataSetChanged()
    }

    fun addOption(option: PollOption) {
        options.add(option)
        // The listener is told after the insert is notified, so it always receives the list
        // already grown.
        notifyItemInserted(options.size - 1)
        listener?.onOptionsChanged(options)
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_poll_card_create_v2_option_item, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        // The old watcher is removed first so that setText cannot fire it. Otherwise a bound value
        // would be reported as a user edit, or a recycled row could write into the option it
        // showed before.
        holder.watcher?.let { holder.editor.removeTextChangedListener(it) }
        holder.editor.setText(option.label)
        holder.editor.hint = context?.getString(R.string.poll_option_hint, (position + 1).toString())
        // Positions 0 and 1 get an invisible, not gone, delete icon. This button can never bring
        // the list below two options, and the row layout keeps its width.
        holder.deleteView.visibility = if (position > 1) View.VISIBLE else View.INVISIBLE
        holder.deleteView.setOnClickListener {
            // The position is read at tap time, because earlier removals may have moved the row.
            // NO_POSITION (-1) fails the indices check, so a stale tap does nothing.
            val index = holder.adapterPosition
            if (index in options.indices) {
                listener?.onOptionRemoved(options[index])
                options.removeAt(index)
                correctAnswers.delete(index)
                // Keys above the removed index move down by one. For example, with marks at 1 and
                // 3, removing index 1 deletes key 1 and moves key 3 to 2, so the mark stays with
                // its option.
                val shifted = SparseBooleanArray()
                for (i in 0 until correctAnswers.size()) {
                    val key = correctAnswers.keyAt(i)
                    shifted.put(if (key > index) key - 1 else key, correctAnswers.valueAt(i))
                }
                correctAnswers = shifted
                // A full refresh rebinds every row, so hints and delete-icon visibility follow the
                // new positions.
                notifyDataSetChanged()
                listener?.onOptionsChanged(options)
            }
        }
        if (!isPoll) {
            // A row shows as selected if either the option's own flag or the mark at its position
            // is set.
            holder.editor.isSelected = option.isCorrect || correctAnswers.get(position)
            holder.editor.setOnLongClickListener {
                val index = holder.adapterPosition
                if (index in options.indices) {
                    // The toggle starts from the option's flag, not from correctAnswers, and
                    // writes the new value to both places. Returning true consumes the long press.
                    val correct = !options[index].isCorrect
                    options[index].isCorrect = correct
                    correctAnswers.put(index, correct)
                    holder.editor.isSelected = correct
                    listener?.onOptionEdited()
                }
                true
            }
        }
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The index check only guards the write. Both callbacks fire on every keystroke, even
            // when the row has no valid position.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val index = holder.adapterPosition
                if (index in options.indices) {
                    options[index].label = s?.toString()
                }
                listener?.onOptionsChanged(options)
                listener?.onOptionEdited()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        holder.editor.addTextChangedListener(holder.watcher)
    }
}
