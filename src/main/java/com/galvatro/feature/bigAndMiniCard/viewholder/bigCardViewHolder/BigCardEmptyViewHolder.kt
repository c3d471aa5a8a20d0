/*
 * Holds the title text and the wrapping layout of the row shown when the big-card list has nothing
 * to display, injected by ButterKnife on construction.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class BigCardEmptyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    @BindView(R.id.empty_view_text)
    lateinit var mEmptyTitleTV: AppCompatTextView
    @BindView(R.id.empty_feed_layout)
    lateinit var mEmptyViewLayout: RelativeLayout

    /**
     * Binds against the passed view, so both ids must be in that layout.
     */
    init {
        //bind interface
        ButterKnife.bind(this, v)
    }
}
