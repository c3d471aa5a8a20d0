/*
 * Shows a list of strings in a RecyclerView, puts a check mark on the entry that matches the
 * preselected value, and reports taps to a listener. Each row is inflated in onCreateViewHolder,
 * and ButterKnife binds its views when the holder is built. onBindViewHolder then fills in the
 * text, the icon and the click handler.
 */
package com.galvatro.feature.onboardingV2.view.adapter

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

class AdditionalInfoAdapter(
    private val context: Context?,
    private val collection: List<String>?,
    private val selectedValue: String?,
    private val listener: AdditionalInfoAdapterListener?
) : RecyclerView.Adapter<AdditionalInfoAdapter.AdditionalInfoViewHolder>() {

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        collection?.let { items ->
            holder.mTvItem.text = items[position]
            // The comparison ignores case, so with selectedValue "Yes" a row "yes" is also
            // checked; a null selectedValue checks no row.
            if (items[position].equals(selectedValue, true)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    holder.mDrawableCheckMark,
                    null
                )
            } else {
                // Clearing the icon is needed because a recycled row may still carry the check
                // mark from an earlier item.
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            holder.mTvItem.setOnClickListener {
                // adapterPosition is read at tap time rather than taken from the bound position.
                // It is -1 while the holder is detached or pending, and the range check rejects
                // that.
                if (holder.adapterPosition in items.indices) {
                    listener?.onItemSelected(holder.adapterPosition, items[holder.adapterPosition])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return collection?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_simple_textview, parent, false)
        return AdditionalInfoViewHolder(view)
    }

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    interface AdditionalInfoAdapterListener {
        fun onItemSelected(position: Int, selectedText: String)
    }
}
