/*
 * Displays a list of string resource IDs as bottom-sheet rows, each with a label and an icon.
 * Binding looks up the label text and picks the icon by matching the ID. A click reports the ID at
 * the row's current adapter position to an optional listener.
 */
package com.galvatro.feature.channelDetailV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * itemList holds string resource IDs, and a null list yields zero rows.
 */
class ChannelDetailBottomSheetAdapter(private val context: Context?, private val itemList: List<Int>?) : RecyclerView.Adapter<ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder>() {
    private var listener: ChannelDetailBottomSheetAdapterListener? = null

    override fun onBindViewHolder(bottomSheetViewHolder: ChannelDetailBottomSheetViewHolder, position: Int) {
        // getOrNull leaves the row unbound if the position is past the end of the list.
        val itemSrc = itemList?.getOrNull(position)
        itemSrc?.let { itemRes ->
            bottomSheetViewHolder.mTvBottomSheetLabel.text = context?.resources?.getString(itemRes)
            // Any ID not listed sets no icon, leaving the image view as it is.
            when (itemRes) {
                R.string.unfollow_channel_text -> bottomSheetViewHolder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_leave_option)
                R.string.edit_channel -> bottomSheetViewHolder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_bottom_sheet_edit_v2)
                // Both language labels share one icon.
                R.string.enable_preferred_language_label, R.string.enable_all_language_label -> bottomSheetViewHolder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_language_option)
                R.string.curate_content_label -> bottomSheetViewHolder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_curate)
            }
        }
        // The position is read at click time, so the ID follows the row's current place. At
        // NO_POSITION (-1), getOrNull gives null and the listener receives null.
        bottomSheetViewHolder.itemView.setOnClickListener {
            listener?.onLabelSelected(itemList?.getOrNull(bottomSheetViewHolder.adapterPosition))
        }
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChannelDetailBottomSheetViewHolder {
        // Context must be non-null here, or creating a row throws.
        val itemView = LayoutInflater.from(context!!).inflate(R.layout.channel_detail_bottom_sheet, viewGroup, false)
        return ChannelDetailBottomSheetViewHolder(itemView)
    }

    /**
     * Clicks made while no listener is set are dropped.
     */
    fun setListener(listener: ChannelDetailBottomSheetAdapterListener?) {
        this.listener = listener
    }

    inner class ChannelDetailBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatImageView_channelDetail_bottomSheetIcon)
        lateinit var mIvBottomSheetIcon: AppCompatImageView

        @BindView(R.id.appCompatTextView_channelDetail_bottomSheetLabel)
        lateinit var mTvBottomSheetLabel: AppCompatTextView

        init {
            // Binds the two lateinit views, and reading them before this runs throws.
            ButterKnife.bind(this, itemView)
        }
    }

    interface ChannelDetailBottomSheetAdapterListener {
        fun onLabelSelected(labelRes: Int?)
    }
}
