/*
 * Holds the layout and progress bar of the loading row in the big-card list, so calling code can
 * show or hide it while content loads.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class BigCardProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressViewLayout: RelativeLayout
    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * ButterKnife injects both views here once, so they are ready as soon as the holder exists.
     */
    init {
        //bind interface
        ButterKnife.bind(this, v)
    }
}
