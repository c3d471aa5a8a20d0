/*
 * Lists reject options in a RecyclerView as rows, each with a label and a radio button, and allows
 * one selection at a time. Tapping either the row or its radio button records that option's curate
 * state, tells the listener, and redraws all rows. Each option whose state equals the recorded one
 * is then checked. Selection is tracked by CurateStateEnum rather than by position, so two options
 * that share a state would both show as checked.
 */
package com.galvatro.feature.curate.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.RejectOption
import com.galvatro.feature.curate.interfaces.RejectOptionSelectionListener
import com.galvatro.util.kotlinExtensions.isNotNull

class CurateCardRejectOptionItemAdapter(
    private val context: Context?,
    private val rejectOptionSelectionListener: RejectOptionSelectionListener?,
    private val rejectOptionList: List<RejectOption>
) :
    RecyclerView.Adapter<CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder>() {

    /**
     * Null until the first tap, and while it is null no row is checked.
     */
    private var selectedCurateState: CurateStateEnum? = null

    private fun selectRejectOption(rejectOption: RejectOption) {
        selectedCurateState = rejectOption.curateState
        rejectOptionSelectionListener?.onRejectOptionSelected(rejectOption)
        // A full refresh is needed because the previously checked row must be unchecked as well as
        // the new one checked.
        notifyDataSetChanged()
    }

    private fun onRowClick(rejectOption: RejectOption, view: View) {
        selectRejectOption(rejectOption)
    }

    private fun onRadioClick(rejectOption: RejectOption, view: View) {
        selectRejectOption(rejectOption)
    }

    override fun onBindViewHolder(RejectOptionItemViewHolder: RejectOptionItemViewHolder, position: Int) {
        val rejectOption = rejectOptionList[position]

        RejectOptionItemViewHolder.mLabel.text = rejectOption.label

        // A row is checked only when both states are non-null and equal, so an option with a null
        // curateState never shows as checked, even right after it is tapped.
        if (rejectOption.curateState.isNotNull() && selectedCurateState.isNotNull()) {
            RejectOptionItemViewHolder.mRadioBtn.isChecked =
                rejectOption.curateState == selectedCurateState
        } else {
            RejectOptionItemViewHolder.mRadioBtn.isChecked = false
        }

        // Listeners are set again on every bind so a recycled holder acts on the option it shows
        // now.
        RejectOptionItemViewHolder.mMainContainer.setOnClickListener {
            onRowClick(rejectOption, it)
        }

        RejectOptionItemViewHolder.mRadioBtn.setOnClickListener {
            onRadioClick(rejectOption, it)
        }

        // Only the last row's divider is hidden. With three options, position 2 gets INVISIBLE,
        // which still keeps its space.
        RejectOptionItemViewHolder.mDivider.visibility =
            if (position == rejectOptionList.size - 1) View.INVISIBLE else View.VISIBLE

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RejectOptionItemViewHolder {
        val itemView =
            LayoutInflater.from(this.context).inflate(R.layout.layout_card_curate_reject_option_row, viewGroup, false)
        return RejectOptionItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return rejectOptionList.size
    }

    class RejectOptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.view_rejectOptionDivider)
        lateinit var mDivider: View

        @BindView(R.id.rb_rejectOptionLabel)
        lateinit var mLabel: AppCompatTextView

        @BindView(R.id.cl_bigCardView_rejectOptionContainer)
        lateinit var mMainContainer: ConstraintLayout

        @BindView(R.id.rb_reject_option)
        lateinit var mRadioBtn: RadioButton

        init {
            // Fills the lateinit @BindView fields from this row's views, and reading any of them
            // before this runs throws.
            ButterKnife.bind(this, itemView)
        }
    }
}
