/*
 * Presents FspResourceCenter entries by their technology text and checks the row whose technology
 * equals selectedValue. Holders come from one shared text layout bound by ButterKnife. Unlike the
 * id-based callbacks, a tap hands the listener both the row's current adapter position and the
 * whole FspResourceCenter object. This lets the caller read any field of the chosen item.
 */
package com.galvatro.feature.fspregistration.view.adapter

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
import com.galvatro.domain.model.FspResourceCenter

class FspTechnologyAdapter(
    private val context: Context?,
    private val items: List<FspResourceCenter>?,
    private val selectedValue: String?,
    private val listener: FspTechnologyBottomSheetDialogListener?
) : RecyclerView.Adapter<FspTechnologyAdapter.AdditionalInfoViewHolder>() {

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        val item = items
        item?.let {
            holder.mTvItem.text = item[position].technology

            // The comparison is exact and case-sensitive. For example, selectedValue "Solar"
            // checks a row whose technology is "Solar" but not one whose technology is "solar".
            if (item[position].technology.equals(selectedValue)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    holder.mDrawableCheckMark,
                    null
                )
            } else {
                // Removing the drawable on non-matching rows stops a reused view from carrying
                // over a checkmark from its previous item.
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            holder.mTvItem.setOnClickListener { v -> handleItemClick(this, holder, v) }
        }
    }

    /**
     * A null list yields zero rows, which keeps onBindViewHolder from running against it.
     */
    override fun getItemCount(): Int = if (null == items) 0 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder =
        AdditionalInfoViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_simple_textview, parent, false)
        )

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            ButterKnife.bind(this, view)
        }

        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

    }

    interface FspTechnologyBottomSheetDialogListener {
        fun onItemSelected(position: Int, fspResourceCenter: FspResourceCenter)
    }

    private fun handleItemClick(
        adapter: FspTechnologyAdapter,
        holder: AdditionalInfoViewHolder,
        view: View?
    ) {
        val info = adapter.items!![holder.adapterPosition]
        // No fields are filtered here. The full item is passed as-is alongside its row index.
        adapter.listener?.onItemSelected(
            holder.adapterPosition,
            adapter.items!![holder.adapterPosition]
        )
    }
}
