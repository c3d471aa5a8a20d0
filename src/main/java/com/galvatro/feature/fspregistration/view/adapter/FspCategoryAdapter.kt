/*
 * Shows FspCategoryInfo titles as a RecyclerView list and puts a checkmark beside the row whose
 * title equals selectedValue. Every row is inflated from one simple text layout, and ButterKnife
 * binds the text view and drawable in the holder. A tap maps the holder's current adapter position
 * back to its item and sends that item's id and title to the listener. selectedValue is fixed when
 * the adapter is built, so the checkmark stays on that title until a new adapter is created.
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
import com.galvatro.domain.model.FspCategoryInfo

class FspCategoryAdapter(
    private val context: Context?,
    private val items: MutableList<FspCategoryInfo>?,
    private val selectedValue: String?,
    private val listener: FspCategoryBottomSheetDialogListener?
) : RecyclerView.Adapter<FspCategoryAdapter.AdditionalInfoViewHolder>() {

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        val item = items
        item?.let {
            holder.mTvItem.text = item[position].title

            // The match is exact and case-sensitive, so selectedValue "A" marks a row titled "A"
            // but not one titled "a".
            if (item[position].title.equals(selectedValue)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    holder.mDrawableCheckMark,
                    null
                )
            } else {
                // The drawable is cleared explicitly because rows are recycled. Without this, a
                // view that once showed the checkmark would keep it when rebound to another item.
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            holder.mTvItem.setOnClickListener { v -> handleItemClick(this, holder, v) }
        }
    }

    /**
     * A null list reports zero rows, so onBindViewHolder is never called to bind from it.
     */
    override fun getItemCount(): Int = if (null == items) 0 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder =
        AdditionalInfoViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_simple_textview, parent, false)
        )

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // ButterKnife fills both lateinit fields here, before any bind or click handler uses
            // them.
            ButterKnife.bind(this, view)
        }

        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

    }

    interface FspCategoryBottomSheetDialogListener {
        fun onItemSelected(position: Int, selectedText: String)
    }

    private fun handleItemClick(
        adapter: FspCategoryAdapter,
        holder: AdditionalInfoViewHolder,
        view: View?
    ) {
        // adapterPosition is read when the click happens, so it follows the row's current place
        // even if items shifted after binding.
        val info = adapter.items!![holder.adapterPosition]
        val t = info.id
        t?.let { id ->
            info.title?.let {
                // The first argument is the item's id converted to Int, not its row index. Nothing
                // is sent if either the id or the title is null.
                adapter.listener?.onItemSelected(id.toInt(), it)
            }
        }
    }
}
