/*
 * Shows one row for each filter model, with a check mark beside the selected model. Setting a
 * filter id moves the check mark and redraws every row. Each tap reports the row's id together
 * with the fixed filter tab given at construction. Rows are rebound from the shared model list, so
 * the isSelected flags on those models are the only selection state.
 */
package com.galvatro.feature.learning.adapters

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
import com.galvatro.domain.model.ELearningBottomSheetFilterModel
import com.galvatro.feature.learning.listeners.ELearningBottomSheetFilterListener
import com.galvatro.feature.learning.view.ELearningFragment

/**
 * The rows of the e-learning filter sheet: each model's label, with a check mark on the selected
 * one. A tap reports the row's filter id for the filter this sheet edits.
 */
class ELearningFilterBottomSheetAdapter(
    private val mContext: Context?,
    private val mFilters: List<ELearningBottomSheetFilterModel>?,
    private val mFilterTab: ELearningFragment.FilterType
) : RecyclerView.Adapter<ELearningFilterBottomSheetAdapter.FilterViewHolder>() {

    /**
     * Stays null until setFilterListener is called, and taps are dropped while it is null.
     */
    private var mListener: ELearningBottomSheetFilterListener? = null

    fun setFilterListener(listener: ELearningBottomSheetFilterListener?) {
        mListener = listener
    }

    /**
     * Moves the check mark to the row with this filter id.
     */
    fun setSelectedFilter(labelId: String?) {
        // Marks every model whose id equals labelId and unmarks the rest. With ids "all" and
        // "course", passing "course" marks only the second row, and an id that matches no model
        // leaves no row marked.
        mFilters?.forEach { it.isSelected = it.id == labelId }
        // Selection can move between any two rows, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview, parent, false)
        return FilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mFilters?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // A position past the end of the list returns without binding, and the holder keeps
        // whatever it showed before.
        val filter = mFilters?.getOrNull(position) ?: return
        // labelId is used as a string resource id, and the text becomes null when there is no
        // context.
        holder.mTvItem.text = mContext?.getString(filter.labelId)
        if (filter.isSelected) {
            holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
        } else {
            // Recycled holders keep their last drawable, so unselected rows must clear it
            // explicitly.
            holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        holder.mTvItem.setOnClickListener {
            // Reads the position at tap time because rows may have moved since binding.
            // NO_POSITION, or a model with a null id, reports nothing.
            mFilters.getOrNull(holder.adapterPosition)?.id?.let { id ->
                mListener?.onFilterSelected(id, mFilterTab)
            }
        }
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            // Fills both lateinit fields; reading either one before this runs throws.
            ButterKnife.bind(this, view)
        }
    }
}
