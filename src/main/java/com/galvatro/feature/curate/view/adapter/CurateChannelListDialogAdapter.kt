/*
 * Holds the views of one list row (a container, a name label, a selection image and a divider)
 * plus a text colour. The outer class only serves as a namespace for the holder.
 */
package com.galvatro.feature.curate.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class CurateChannelListDialogAdapter {
    class CurateChannelListDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.card_type_item_container)
        lateinit var cardTypeItemContainer: ConstraintLayout

        @BindView(R.id.card_type_name)
        lateinit var cardTypeNameTV: AppCompatTextView

        @BindView(R.id.card_type_name_selection_iv)
        lateinit var cardTypeNameSelectionIV: AppCompatImageView

        @BindView(R.id.divider_view_line)
        lateinit var mDividerViewLine: View

        /**
         * ButterKnife fills this from the colour resource during bind. Until then it stays 0.
         */
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mBlackColor: Int = 0

        /**
         * Binding runs during construction, so every annotated field is set before anyone outside
         * can read the holder.
         */
        init {
            ButterKnife.bind(this, v)
        }
    }
}
