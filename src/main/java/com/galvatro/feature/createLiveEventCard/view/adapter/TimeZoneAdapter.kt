/*
 * Shows time zone options as plain text rows and puts a check drawable at the right end of the row
 * whose name equals selectedValue. Taps are reported to TimeZoneBottomSheetDialogListener with the
 * option's value and name. It follows the same pattern as the conferencing adapter, but has no
 * icon and one text view per row, inflated from a simple text layout. Rows come only from the
 * constructor's collection, and a null list gives zero rows.
 */
package com.galvatro.feature.createLiveEventCard.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.ConferencingTimeZoneOptions

class TimeZoneAdapter(
        private val context: Context?,
        private val collection: List<ConferencingTimeZoneOptions>?,
        private val selectedValue: String?,
        private val listener: TimeZoneBottomSheetDialogListener?
    ) :
        RecyclerView.Adapter<TimeZoneAdapter.AdditionalInfoViewHolder>() {

    interface TimeZoneBottomSheetDialogListener {
        /**
         * Both arguments are strings, and unlike the conferencing callback no resource id is
         * passed.
         */
        fun onOptionSelected(selectedValue: String, selectedName: String)
    }

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        /**
         * Binding in init makes mTvItem and the check drawable available before the first
         * onBindViewHolder.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {

        collection?.let { models->

                holder.mTvItem.text = models[position].optionName

                // The option's name is compared with selectedValue, so a null selectedValue
                // matches no option that has a name.
                if (models[position].optionName.equals(selectedValue)) {
                    holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        holder.mDrawableCheckMark,
                        null
                    )
                } else {
                    // Clearing all four compound drawables keeps a recycled row from showing a
                    // stale check mark for an unselected option.
                    holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }

                // A new listener replaces the previous one on each bind, so a recycled row reports
                // only its latest option.
                holder.itemView.setOnClickListener {
                    // The adapter position is read when the tap happens, so the option reported
                    // matches the row's current place in collection.
                    val options = collection[holder.adapterPosition]
                    listener?.onOptionSelected("${options.optionValue}",
                        "${options.optionName}")
                }
        }


    }

    override fun getItemCount(): Int {
        // Returns 0 when collection is null, which keeps onBindViewHolder from being called.
        return collection?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {
        val additionalLayout =
            LayoutInflater.from(context).inflate(R.layout.item_simple_textview, parent, false)
        return AdditionalInfoViewHolder(additionalLayout)
    }

}
