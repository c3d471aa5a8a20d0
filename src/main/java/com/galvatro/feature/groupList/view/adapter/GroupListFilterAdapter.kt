/*
 * Shows a list of filter options as rows, with the selected option drawn in bold and with its
 * check icon visible. Selection lives in the `isSelected` flags of the model objects in the
 * supplied list. A click on another row moves that flag from the old row to the clicked one. It
 * then hands the whole list and the clicked model's `filterId` to the item listener, then calls
 * the adapter listener. The adapter never calls a notify method itself, so redrawing the rows
 * after a click is left to the listeners.
 */
package com.galvatro.feature.groupList.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.GroupListFilterModel
import com.galvatro.feature.groupList.view.fragment.GroupListFilterOptionBottomSheetDialog
import com.galvatro.util.kotlinExtensions.isNotNull

class GroupListFilterAdapter(
    private val mContext: Context, private val mGroupListFilterModels: List<GroupListFilterModel>?,
    private val mItemListener: GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener,
    private val mAdapterListener: GroupFilterAdapterListener?,
    private val mOrgColour: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the index of the selected row. It is set while rows are bound and refreshed from the
     * model list on each click, and stays 0 while no row is selected.
     */
    private var selectedPosition = 0

    /**
     * Every row uses the same layout; passing false for attachToRoot leaves adding the view to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val v: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview_imageview, viewGroup, false)
        return GroupListFilterViewHolder(v)
    }

    /**
     * The three fields start null and are filled by the bind call in init; onBindViewHolder
     * dereferences them with `!!`, so the layout must contain all three views.
     */
    inner class GroupListFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.cl_itemSimple_parent)
        var mConstraintLayoutParent: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.tv_itemSimple_title)
        var mTextViewTitle: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.iv_itemSimple_icon)
        var mImageViewCheck: AppCompatImageView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * A null model list gives zero rows.
     */
    override fun getItemCount(): Int {
        return mGroupListFilterModels?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val groupListFilterViewHolder = holder as GroupListFilterViewHolder

        // Styling is driven only by the model's flag, so a recycled holder is fully reset: bold
        // plus visible icon, or normal plus gone icon.
        val model = mGroupListFilterModels?.get(holder.adapterPosition)
        groupListFilterViewHolder.mTextViewTitle!!.text = model?.filterNameCount
        // Example: if the model at position 2 has `isSelected` set, binding it makes the title
        // bold, shows the icon and records 2 in `selectedPosition`.
        if (model != null && model.isSelected) {
            //default selected item
            groupListFilterViewHolder.mTextViewTitle!!.setTypeface(null, Typeface.BOLD)
            selectedPosition = holder.adapterPosition
            groupListFilterViewHolder.mImageViewCheck!!.visibility = View.VISIBLE
        } else {
            groupListFilterViewHolder.mTextViewTitle!!.setTypeface(null, Typeface.NORMAL)
            groupListFilterViewHolder.mImageViewCheck!!.visibility = View.GONE
        }

        // Example: models [A selected, B, C] and row 2 clicked: the index of the first selected
        // model is 0, so A is cleared, C is set, the item listener gets the list and C's
        // `filterId`, and the adapter listener fires. Clicking the already-selected row does
        // nothing. If no model is selected, the index is -1 and is ignored, so the last bound
        // value is kept.
        groupListFilterViewHolder.mConstraintLayoutParent!!.setOnClickListener {
            mGroupListFilterModels?.indexOfFirst { it.isSelected }?.takeIf { it >= 0 }?.let { selectedPosition = it }
            if (selectedPosition != position && isNotNull(mAdapterListener))
            {
                // The old flag is cleared before the new one is set, so the flag moves rather than
                // being duplicated.
                mGroupListFilterModels?.get(selectedPosition)?.isSelected = false
                mGroupListFilterModels?.get(position)?.isSelected = true
                mGroupListFilterModels?.get(holder.adapterPosition)?.let { model->
                    mItemListener.onFilterSelected(this.mGroupListFilterModels, model.filterId)
                }
                mAdapterListener?.onFilterSelected()
            }
        }
    }

    /**
     * A no-argument callback, fired after the item listener has received the updated list.
     */
    interface GroupFilterAdapterListener {
        fun onFilterSelected()
    }
}
