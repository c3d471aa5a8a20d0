/*
 * Holds the views and resources for one row of the recommendations list: a parent container, a
 * year number picker, two colours, a padding size and two strings. ButterKnife binds all of them
 * when the holder is constructed.
 */
package com.galvatro.feature.createChannel.view.viewHolder

import android.view.View
import android.widget.NumberPicker

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class RecommendationsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindColor(R.color.text_secondary_v2)
    @kotlin.jvm.JvmField
    var mLightGrayColor: Int = 0

    @BindDimen(R.dimen.dimen_16dp)
    @kotlin.jvm.JvmField
    var mPaddingNormal: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @kotlin.jvm.JvmField
    var mTransparentColor: Int = 0

    @BindString(R.string.select_text)
    lateinit var mSelectStr: String

    @BindString(R.string.search_filter_text_with_count)
    lateinit var mSearchFilterTextWithCount: String

    @BindView(R.id.cl_parent_container)
    lateinit var mClParentContainer: ConstraintLayout

    @BindView(R.id.np_smartsearch_from_year)
    lateinit var mFromYear: NumberPicker

    init {
        // Binding in init sets every field before an adapter can read it, and reading a lateinit
        // field before binding throws.
        ButterKnife.bind(this, itemView)
    }
}
