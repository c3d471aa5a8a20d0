/*
 * Edits the option rows of a poll being created, writing each typed label straight into the shared
 * PollOption list. Each row is rebound with a fresh TextWatcher, and the holder remembers it so
 * the next bind can detach it first. Every edit or deletion is reported to the callback listener
 * along with the whole current list. Adding and deleting both trigger a full refresh, so hints and
 * delete buttons are renumbered from the new positions.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty

class PollCreateCardOptionItemsAdapter(
    var context: Context?,
    var pollOptionList: MutableList<PollOption>,
    var mPollQuizAdapterCallbackListener: OnPollQuizAdapterCallbackListener
) :
    RecyclerView.Adapter<PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder>() {
    /**
     * Returns the same list the adapter edits, not a copy.
     */
    val optionList: MutableList<PollOption>
        get() = pollOptionList


    override fun getItemCount(): Int {
        return pollOptionList.size
    }

    fun addOption(pollOptions: PollOption) {
        // Inserting at index size appends the option at the end.
        pollOptionList.add(pollOptionList.size, pollOptions)
        notifyDataSetChanged()
    }

    /**
     * An empty list counts as not blank. Otherwise it is true only when no label has text: 3
     * options with 3 blank gives true, and 2 blank out of 3 gives false.
     */
    fun areAllOptionsBlank(): Boolean {
        var isAllOptionsBlank = false
        if (pollOptionList.isNotEmpty()) {
            var count = 0
            for (option in pollOptionList) {
                if (!PresentationUtility.hasText(option.label)) {
                    count++
                }
            }

            if (count == pollOptionList.size) {
                isAllOptionsBlank = true
            }
        }
        return isAllOptionsBlank
    }
    override fun onBindViewHolder(
        holder: PollCreateCardOptionItemViewHolder,
        position: Int
    ) {

        val option = pollOptionList[holder.adapterPosition]
        // The old watcher must be detached before setText, or filling the field for this option
        // would write its label into whatever option the recycled row showed before and fire the
        // edit callbacks.
        holder.mOptionWatcher?.let { holder.mPollOptionEditor.removeTextChangedListener(it) }
        holder.mPollOptionEditor.setText(option.label)
        val optionPos = holder.adapterPosition + 1
        holder.mPollOptionEditor.hint = String.format(holder.mPollOptionHint, optionPos.toString())

        // Delete shows only for positions 2 to 4, the third to fifth options, so the first two
        // options can never be removed. INVISIBLE keeps the icon's space, so rows stay aligned.
        holder.mDeleteOptionIV.visibility =
            if (optionPos > 2 && holder.adapterPosition < 5) View.VISIBLE else View.INVISIBLE

        holder.mDeleteOptionIV.setOnClickListener {
            // The position is read again on click and checked, since the row may have moved or
            // been detached (-1) since binding.
            if (holder.adapterPosition >= 0 && optionList.size > holder.adapterPosition) {
                val pollOption = optionList[holder.adapterPosition]
                // The listener hears about the removed option before it leaves the list, then gets
                // the shortened list.
                mPollQuizAdapterCallbackListener.onOptionRemoved(pollOption)
                optionList.removeAt(holder.adapterPosition)
                mPollQuizAdapterCallbackListener.onOptionsChanged(optionList)
                notifyDataSetChanged()
            }
        }

        val optionWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                val optionLabel = charSequence.toString()
                val optionList = optionList
                // The label is written only when the position is still in range. Both callbacks
                // fire either way.
                if (holder.adapterPosition < optionList.size) {
                    val optionTemp = optionList[holder.adapterPosition]
                    optionTemp.label = optionLabel
                    optionList[holder.adapterPosition] = optionTemp
                }
                mPollQuizAdapterCallbackListener.onOptionsChanged(optionList)
                mPollQuizAdapterCallbackListener.onOptionEdited()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        }
        holder.mPollOptionEditor.addTextChangedListener(optionWatcher)
        holder.mOptionWatcher = optionWatcher
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PollCreateCardOptionItemViewHolder {
        val view = LayoutInflater.from(
            context
        ).inflate(
            R.layout.layout_poll_card_create_v2_option_item,
            parent,
            false
        )
        return PollCreateCardOptionItemViewHolder(view)

    }

    /**
     * Inflated from the adapter's context rather than the parent's.
     */
    @Suppress("RedundantInnerClassModifier")
    inner class PollCreateCardOptionItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {


        @BindView(R.id.edt_pollCardCreationV2_optionField)
        lateinit var mPollOptionEditor: AppCompatEditText

        @BindView(R.id.view_pollCardCreationV2_optionDivider)
        lateinit var mPollOptionDivider: View


        @BindView(R.id.iv_pollCardCreationV2_deleteOption)
        lateinit var mDeleteOptionIV: View

        /**
         * Formatted with the 1-based option number to build each row's hint.
         */
        @BindString(R.string.poll_option_hint)
        lateinit var mPollOptionHint: String

        /**
         * Holds the watcher attached by the latest bind so onBindViewHolder can remove it before
         * rebinding.
         */
        var mOptionWatcher: TextWatcher? = null

        init {
            ButterKnife.bind(this, itemView)

        }
    }
}
