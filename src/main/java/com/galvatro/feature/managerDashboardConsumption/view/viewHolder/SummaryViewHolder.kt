/*
 * Holds the label and count text views of one overview row, which ButterKnife fills from the item
 * view while the holder is being constructed.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * One figure of the overview: its label and its count.
 */
class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tv_overview_label)
    lateinit var labelTextView: AppCompatTextView

    @BindView(R.id.tv_overview_count)
    lateinit var countTextView: AppCompatTextView

    init {
        // Until this bind succeeds, reading either lateinit field throws.
        ButterKnife.bind(this, itemView)
    }
}
