/*
 * Lists filter values as rows with a checkbox icon and tracks which values are selected. Selection
 * starts from mCustomFields.values when that list is non-empty, lives in selectedValues, and is
 * matched without regard to case. Each bind picks the icon drawable and stores a selected flag in
 * the icon's tag. A tap on the icon reads the tag, adds or removes the value, and then rebinds the
 * row so the icon matches selectedValues. valuesPresent becomes true when starting values exist,
 * on any icon tap, or when markValuesPresent is called.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.UserFields
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import timber.log.Timber

class FilterValuesSelectionListAdapter(val mContext: Context?, val mCustomFields: UserFields?, private var mPrimaryColor: Int) :
        RecyclerView.Adapter<FilterValuesSelectionListAdapter.FilterValuesSelectionListViewHolder>() {

    /**
     * When starting values exist, selectedValues is the same list object as mCustomFields.values,
     * so the adds and removes here also change that list. The private setter stops outside code
     * from replacing it.
     */
    var selectedValues: ArrayList<String>? = if (mCustomFields?.values.isNotEmpty()) mCustomFields?.values else ArrayList()
        private set
    /**
     * Although typed as nullable, this is only ever assigned false or true in this class.
     */
    var valuesPresent: Boolean? = false
    private var values: MutableList<String>? = ArrayList()

    init {
        if (mCustomFields?.values.isNotEmpty()) {
            valuesPresent = true
        }
    }

    /**
     * Linear scan with case-insensitive equals: "Red" matches "red". A null value matches nothing
     * and returns false.
     */
    private fun isValueSelected(value: String?): Boolean {
        selectedValues?.let {
            for (valueSelectedToBeChecked in it) {
                if (valueSelectedToBeChecked.equals(value, true)) {
                    return true
                }
            }
        }
        return false
    }


    inner class FilterValuesSelectionListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvSkillName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mThemeDefaultIconColor = 0

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        /**
         * Fills the views and loads the colour and drawables before the first bind reads them.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }

    private fun setValueClickListener(holder: FilterValuesSelectionListAdapter.FilterValuesSelectionListViewHolder, value: String, position: Int) {
        // Only the icon is clickable, not the whole row. The lambda captures the value and
        // position of this bind.
        holder.mIvSelectionIcon.setOnClickListener { view ->
            onValueClicked(value, position, view)
        }
    }

    // The icon's tag holds whether the value is currently selected.
    private fun onValueClicked(value: String, position: Int, view: View) {
        valuesPresent = true
        // The tag was set to true or false in onBindViewHolder just before this listener was
        // attached. True means the value is currently shown as selected, so this tap deselects it.
        if (view.tag as Boolean) {
            deselectValue(value)
            view.tag = !(view.tag as Boolean)
            values?.set(position, value)
        } else {
            try {
                // A false tag normally means the value is not selected. If the list already holds
                // it anyway, it is removed instead. notifyItemChanged below recomputes the tag
                // from selectedValues either way.
                if (!isValueSelected(value)) {
                    view.tag = !(view.tag as Boolean)
                    selectedValues?.add(value)
                    values?.set(position, value)
                } else {
                    deselectValue(value)
                    view.tag = !(view.tag as Boolean)
                    values?.set(position, value)
                }
            } catch (e: Exception) {
                // Any exception in this branch is swallowed. It is logged only when
                // EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in setOnClickItem $e")
            }
        }
        // Rebinding this one row refreshes its drawable and tag from the updated selectedValues.
        notifyItemChanged(position)
    }

    /**
     * Removes only the first case-insensitive match. With ["Red","red"], deselecting "RED" leaves
     * ["red"]. The break also stops the loop from continuing over a list it has just modified.
     */
    fun deselectValue(valueName: String?) {
        selectedValues?.let {
            for (valueName_ in it) {
                if (valueName.equals(valueName_, true)) {
                    selectedValues?.remove(valueName_)
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return values?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterValuesSelectionListViewHolder, position: Int) {
        values?.let { it ->
            it[position]?.let {
                holder.mTvSkillName.text = it
                // Selected values get the checked drawable after DrawableUtil.tintDrawable applies
                // mPrimaryColor, and the tag is set to true. Other values get the plain unchecked
                // drawable and a false tag. The drawable is set as the icon's background.
                holder.mIvSelectionIcon.background = if (isValueSelected(it)) {
                    holder.mIvSelectionIcon.tag = true
                    DrawableUtil.tintDrawable(holder.mAddedDrawable, mPrimaryColor)
                } else {
                    holder.mIvSelectionIcon.tag = false
                    holder.mAddDrawable
                }
                // The listener is reattached on every bind so that recycled holders act on their
                // current value and position.
                setValueClickListener(holder, it, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): FilterValuesSelectionListViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.add_skill_selection_list_item, parent, false)
        return FilterValuesSelectionListViewHolder(itemView)
    }

    /**
     * The list is kept by reference, and onValueClicked writes back into it by position.
     */
    fun setValues(values: MutableList<String>?) {
        this.values = values
        notifyDataSetChanged()
    }

    /**
     * Lets a caller mark values as present without any icon being tapped.
     */
    fun markValuesPresent() {
        valuesPresent = true
    }

}
