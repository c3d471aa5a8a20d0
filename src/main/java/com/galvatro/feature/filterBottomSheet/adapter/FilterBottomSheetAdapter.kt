package com.galvatro.feature.filterBottomSheet.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener

/**
 * The rows of the filter bottom sheet, one per filter model, with a check mark in the theme colour
 * on the selected row. A row's label is its string resource, or, for custom carousel tabs
 * (labelIsTabId), the tab label the listener gives, the model's labelId then being the tab id.
 */
class FilterBottomSheetAdapter(
    private val mContext: Context?,
    private val mFilters: List<BottomSheetFilterModel>?,
    private val labelIsTabId: Boolean,
    private val mThemeColor: Int
) : RecyclerView.Adapter<FilterBottomSheetAdapter.FilterViewHolder>() {

    private var mListener: FilterBottomSheetAdapterListener? = null

    fun setListener(listener: FilterBottomSheetAdapterListener?) {
        mListener = listener
    }

    /**
     * Moves the check mark to the row with this label id.
     */
    fun setSelectedLabel(labelId: Int?) {
        mFilters?.forEach { it.isSelected = labelId != null && it.labelId == labelId }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview, parent, false)
        return FilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mFilters?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = mFilters?.getOrNull(position) ?: return
        holder.mTvItem.text = if (labelIsTabId) mListener?.getLabel(position) else mContext?.getString(filter.labelId)
        // Both branches set the drawables because recycled holders keep the previous row's mark.
        if (filter.isSelected) {
            val checkMark = DrawableCompat.wrap(holder.mDrawableCheckMark.mutate())
            DrawableCompat.setTint(checkMark, mThemeColor)
            holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null)
        } else {
            holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        holder.mTvItem.setOnClickListener {
            val selected = mFilters.getOrNull(holder.adapterPosition)
            mListener?.onFilterSelected(selected?.labelId)
        }
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }
}
