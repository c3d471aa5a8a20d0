/*
 * Holds the section header row for the adapter list; creating the holder makes ButterKnife fill
 * the see-more text view and the header string before anything else can use them.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class `AssignCardMemberListV2Adapter$HeaderViewHolder`(v: View) : RecyclerView.ViewHolder(v) {

    @BindString(R.string.suggested_influencer_header)
    lateinit var mSuggestedInfluencerHeader: String

    @BindView(R.id.discover_see_more_header)
    lateinit var mSeeMoreListHeader: AppCompatTextView

    init {
        ButterKnife.bind(this, v)
    }
}
