package com.galvatro.feature.card.view.viewholder

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * The "loading more" row at the end of a paged list: a container and its spinner, which the
 * adapters tint with the organisation's colour.
 */
class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.progress_bar)
    lateinit var mProgress: ProgressBar

    init {
        ButterKnife.bind(this, itemView)
    }
}
