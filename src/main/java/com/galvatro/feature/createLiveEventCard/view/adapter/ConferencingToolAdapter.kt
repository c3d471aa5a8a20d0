/*
 * Shows a list of conferencing options, each row an icon plus a name, and puts a check drawable on
 * the right of the row whose name equals selectedValue. A tapped row is reported through
 * ConferencingBottomSheetDialogListener. onCreateViewHolder inflates each row, and the holder
 * binds its views with ButterKnife. onBindViewHolder then fills those views from collection. A
 * null collection gives zero rows, so binding never runs on it.
 */
package com.galvatro.feature.createLiveEventCard.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.ConferencingTimeZoneOptions

class ConferencingToolAdapter(
    private val context: Context?,
    private val collection: List<ConferencingTimeZoneOptions>?,
    private val selectedValue: String?,
    private val listener: ConferencingBottomSheetDialogListener?
) :
    RecyclerView.Adapter<ConferencingToolAdapter.AdditionalInfoViewHolder>() {

    interface ConferencingBottomSheetDialogListener {
        /**
         * Receives the tapped option's value and name as strings, plus the same icon resource id
         * that the row displays.
         */
        fun onOptionSelected(selectedValue: String, selectedName: String, resourceId: Int)
    }

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.spinner_icon)
        lateinit var iconView: AppCompatImageView

        @BindView(R.id.spinner_text)
        lateinit var textView: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        /**
         * Views and the check drawable are injected here, so they are set before any
         * onBindViewHolder call reads them.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {

        collection?.let { models->

            holder.textView.text = models[position].optionName
            val resourceId = models[position].resourceId
            holder.iconView.setImageResource(resourceId)

            // Rows match on optionName, not optionValue, so selectedValue must hold the display
            // name. For example, an option named "Video" is checked only when selectedValue is
            // "Video".
            if (models[position].optionName.equals(selectedValue)) {
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    holder.mDrawableCheckMark,
                    null
                )
            } else {
                // Rows are recycled, so clearing the drawables here stops a reused row from
                // keeping the check mark of the option it showed before.
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }

            // The option is read at click time from holder.adapterPosition, not from the bound
            // position, so the callback gets the row's current index even if items shifted after
            // binding.
            holder.itemView.setOnClickListener {
                val options = collection[holder.adapterPosition]
                listener?.onOptionSelected("${options.optionValue}",
                    "${options.optionName}",
                    options.resourceId)
            }
        }


    }

    override fun getItemCount(): Int {
        // A null collection counts as empty.
        return collection?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {
        val additionalLayout =
            LayoutInflater.from(context).inflate(R.layout.live_event_conference_spinner_items, parent, false)
        return AdditionalInfoViewHolder(additionalLayout)
    }

}
