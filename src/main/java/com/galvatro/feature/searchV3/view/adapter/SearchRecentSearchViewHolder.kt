package com.galvatro.feature.searchV3.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R

/**
 * A recent search: its text, the row that repeats the search and the action icon, tinted with
 * the search screen's icon colour.
 */
class SearchRecentSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mSearchRecentItem: AppCompatTextView = itemView.findViewById(R.id.tv_recentSearchItem_text)

    val mSearchRecentIcon: View = itemView.findViewById(R.id.cl_recentSearchItem_container)

    val mSearchRecentAction: AppCompatImageView = itemView.findViewById(R.id.iv_recentSearchItem_action)

    @JvmField
    val mSearchV3IconsColor: Int = ContextCompat.getColor(itemView.context, R.color.text_secondary_v2)
}
