/*
 * Lists FspCenter entries by their coLeadCenter text and marks the row that equals selectedValue
 * with a checkmark drawable. Rows share one inflated text layout, with fields bound through
 * ButterKnife in the holder. A click looks up the tapped item by the holder's adapter position and
 * reports its id and coLeadCenter through the listener. The list and the selected value are fixed
 * at construction.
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
import com.galvatro.domain.model.FspCenter

class FspCenterAdapter(
    private val context: Context?,
    private val items: List<FspCenter>?,
    private val selectedValue: String?,
    private val listener: FspCenterBottomSheetDialogListener?
) : RecyclerView.Adapter<FspCenterAdapter.AdditionalInfoViewHolder>() {

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        val item = items
        item?.let {
            holder.mTvItem.text = item[position].coLeadCenter

            // This is an exact string match, so only a coLeadCenter spelled and cased like
            // selectedValue gets the checkmark.
            if (item[position].coLeadCenter.equals(selectedValue)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    holder.mDrawableCheckMark,
                    null
                )
            } else {
                // Recycled holders keep earlier drawables, so an unselected row must be cleared
                // here or it could show a stale checkmark.
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            holder.mTvItem.setOnClickListener { v -> handleItemClick(this, holder, v) }
        }
    }

    override fun getItemCount(): Int = if (null == items) 0 else items.size

    /**
     * The second parameter is ignored because every row uses the same layout. The view is inflated
     * with attachToRoot false because RecyclerView attaches it itself.
     */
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

    interface FspCenterBottomSheetDialogListener {
        fun onItemSelected(position: Int, selectedText: String)
    }

    private fun handleItemClick(
        adapter: FspCenterAdapter,
        holder: AdditionalInfoViewHolder,
        view: View?
    ) {
        // The position is taken when the click happens rather than captured during binding, so it
        // stays correct after rows move.
        val info = adapter.items!![holder.adapterPosition]
        val t = info.id
        t?.let { id ->
            info.coLeadCenter?.let {
                // The id is converted to Int and passed in the position slot. The listener is not
                // called when the id or coLeadCenter is null.
                adapter.listener?.onItemSelected(id.toInt(), it)
            }
        }
    }
}
