/*
 * Shows a list of reject reasons, each row with a label and an icon, and reports the tapped reason
 * to the single listener given through setListener. The list may be null, which gives no rows. The
 * click handler is attached even when no item exists at a position, so the listener can receive
 * null.
 */
package com.galvatro.feature.curate.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.RejectReasonOption

class RejectCommentOptionBottomSheetAdapter(private val context: Context?, private val items: List<RejectReasonOption>?) :
    RecyclerView.Adapter<RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder>() {

    private var listener: RejectCommentOptionAdapterListener? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RejectCommentOptionViewHolder {
        // The row layout is not attached to the parent here (false); RecyclerView adds it itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.channel_detail_bottom_sheet, viewGroup, false)
        return RejectCommentOptionViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RejectCommentOptionViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing. The row then keeps whatever
        // label and icon it showed when it was last bound, since nothing is cleared.
        val rejectReasonOption = items?.getOrNull(position)
        rejectReasonOption?.let {
            viewHolder.mTvBottomSheetLabel.text = rejectReasonOption.label
            viewHolder.mIvBottomSheetIcon.setImageDrawable(rejectReasonOption.icon)
        }
        // The listener is read at tap time rather than at bind time, so setting it after rows are
        // bound still takes effect. A null listener makes the tap do nothing.
        viewHolder.itemView.setOnClickListener { view -> onItemClick(this, rejectReasonOption, view) }
    }

    private fun onItemClick(
        optionsBottomSheetAdapter: RejectCommentOptionBottomSheetAdapter,
        rejectReasonOption: RejectReasonOption?,
        view: View
    ) {
        optionsBottomSheetAdapter.listener?.onOptionSelected(rejectReasonOption)
    }

    fun setListener(listener: RejectCommentOptionAdapterListener?) {
        this.listener = listener
    }

    interface RejectCommentOptionAdapterListener {
        fun onOptionSelected(rejectReasonOption: RejectReasonOption?)
    }

    /**
     * ButterKnife binds the lateinit views in init, so they are ready before onBindViewHolder
     * touches them.
     */
    inner class RejectCommentOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_channelDetail_bottomSheetLabel)
        lateinit var mTvBottomSheetLabel: AppCompatTextView

        @BindView(R.id.appCompatImageView_channelDetail_bottomSheetIcon)
        lateinit var mIvBottomSheetIcon: AppCompatImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
