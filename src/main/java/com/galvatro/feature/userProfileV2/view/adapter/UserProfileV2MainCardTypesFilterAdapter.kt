/*
 * Shows card-type filters in a RecyclerView, each row a label and a checkbox that mirrors the
 * item's isSelected flag. A row whose slug equals "allSmartCards" (any case) becomes a nested row
 * that also hosts an inner list built from the organization's standard types, and tapping it
 * selects or deselects every inner item. Any other row toggles only its own flag. Selection is
 * kept on the item objects themselves, so getSelectedCardTypes reads it back from both lists and
 * clearSelections resets both.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.OrganizationStandardTypes
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView

/**
 * The list items are changed in place when rows are tapped or cleared, so callers holding the same
 * objects see those changes.
 */
class UserProfileV2MainCardTypesFilterAdapter(var mCardTypeFilterList: List<OrganizationStandardTypes>,
                                              private var organization: Organization?)
    : RecyclerView.Adapter<UserProfileV2MainCardTypesFilterAdapter.UserProfileV2MainCardTypesFilterViewHolder>() {

    inner class UserProfileV2MainCardTypesFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_userProfileV2_cardTypeContainer)
        lateinit var mContainerItem: ConstraintLayout

        @BindView(R.id.tv_userProfileV2_cardFilterName)
        lateinit var mTitleLabel: AppCompatTextView

        @BindView(R.id.cb_userProfileV2_selection)
        lateinit var mFilterChkBox: AppCompatCheckBox

        @BindView(R.id.userProfileV2_allSmartCardList_divider)
        lateinit var mNestedRVDivider: View

        @BindView(R.id.rv_userProfileV2_allSmartCardList)
        lateinit var mNestedItemRV: RecyclerView

        @JvmField
        @BindColor(R.color.border_color)
        var mBorderColor = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Both view types inflate the same layout; the type only chooses which bind method runs.
         */
        private const val VIEW_TYPE_NESTED = 1
        private const val VIEW_TYPE_CARD = 2
    }

    /**
     * Assigned only when a nested row is bound, and replaced on every rebind, so later code must
     * check isInitialized before use.
     */
    private lateinit var mUserProfileV2CardTypesFilterAdapter: UserProfileV2CardTypesFilterAdapter

    /**
     * The shared layout holds the nested list and divider, so plain card rows hide them and show
     * only the label and checkbox.
     */
    private fun bindCardItem(position: Int, viewHolder: UserProfileV2MainCardTypesFilterViewHolder?) {
        val type = mCardTypeFilterList[position]
        viewHolder?.apply {
            showView(mTitleLabel)
            showView(mFilterChkBox)
            hideView(mNestedRVDivider)
            hideView(mNestedItemRV)
            mTitleLabel.text = type.label
            mFilterChkBox.isChecked = type.isSelected
            // The checkbox is display-only; the container's click listener changes the flag and
            // then sets the checkbox to match.
            mFilterChkBox.isClickable = false
            val context = mContainerItem.context
            // Without an organization, the id 0 is passed to pick the tint color.
            val checkBoxColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
            CompatUtils.setButtonTint(checkBoxColor, mBorderColor, mFilterChkBox)
            // The listener keeps the position from bind time.
            mContainerItem.setOnClickListener {
                toggleSelection(position, viewHolder)
            }
        }

    }

    private fun bindNestedItem(position: Int, viewHolder: UserProfileV2MainCardTypesFilterViewHolder?) {
        val type = mCardTypeFilterList[position]
        viewHolder?.apply {
            showView(mTitleLabel)
            showView(mFilterChkBox)
            showView(mNestedRVDivider)
            showView(mNestedItemRV)
            mTitleLabel.text = type.label
            mFilterChkBox.isChecked = type.isSelected
            mFilterChkBox.isClickable = false
            mContainerItem.setOnClickListener {
                // Flip the flag first, then make the checkbox match it.
                mCardTypeFilterList[position].isSelected = !mCardTypeFilterList[position].isSelected
                mFilterChkBox.isChecked = mCardTypeFilterList[position].isSelected
                // type is the same object as the list entry, so it already holds the new value:
                // false becomes true, and every inner item is selected.
                if (type.isSelected) {
                    mUserProfileV2CardTypesFilterAdapter.selectAllItem()
                } else {
                    mUserProfileV2CardTypesFilterAdapter.deselectAllItem()
                }
            }
            mNestedItemRV.layoutManager = LinearLayoutManager(mContainerItem.context)
            // A new inner adapter is built on each bind and becomes the one that selection queries
            // and clearing use.
            mUserProfileV2CardTypesFilterAdapter = UserProfileV2CardTypesFilterAdapter(getOrganizationStandardTypes(), organization)
            mNestedItemRV.adapter = mUserProfileV2CardTypesFilterAdapter
        }
    }

    private fun getOrganizationStandardTypes(): List<OrganizationStandardTypes> {
        // With no organization the inner list is empty.
        return organization?.organizationStandardTypes ?: (ArrayList<OrganizationStandardTypes>())
    }

    override fun getItemCount(): Int {
        return mCardTypeFilterList.size
    }

    /**
     * A null slug does not match, so that row is bound as a plain card.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            "allSmartCards".equals(mCardTypeFilterList[position].slug, ignoreCase = true) -> VIEW_TYPE_NESTED
            else -> VIEW_TYPE_CARD
        }
    }

    fun getCardTypes(): List<OrganizationStandardTypes> {
        return mCardTypeFilterList
    }

    /**
     * Outer selections come first, then inner ones. For example, outer [A selected, All selected]
     * and inner [x selected, y not] give [A, All, x].
     */
    fun getSelectedCardTypes(): List<OrganizationStandardTypes> {
        val selectedCardTypes: MutableList<OrganizationStandardTypes> = ArrayList()
        selectedCardTypes.addAll(mCardTypeFilterList.filter { it.isSelected })
        if (::mUserProfileV2CardTypesFilterAdapter.isInitialized) {
            selectedCardTypes.addAll(mUserProfileV2CardTypesFilterAdapter.getFilterItems().filter {selected-> selected.isSelected })
        }
        return selectedCardTypes
    }

    override fun onBindViewHolder(holder: UserProfileV2MainCardTypesFilterViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_NESTED) {
            bindNestedItem(position, holder)
        } else {
            bindCardItem(position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): UserProfileV2MainCardTypesFilterViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_v2_card_types_filter_item, parent, false)
        return UserProfileV2MainCardTypesFilterViewHolder(view)
    }

    /**
     * Only this row's checkbox is updated, through the holder; no notify call is made.
     */
    fun toggleSelection(position: Int,  viewHolder: UserProfileV2MainCardTypesFilterViewHolder?) {
        mCardTypeFilterList[position].isSelected = !mCardTypeFilterList[position].isSelected
        viewHolder?.mFilterChkBox?.isChecked = mCardTypeFilterList[position].isSelected
    }

    fun clearSelections() {
        mCardTypeFilterList.forEach {
            it.isSelected = false
        }
        // Rebinding the visible rows unticks their checkboxes.
        notifyItemRangeChanged(0, mCardTypeFilterList.size)
        // Inner items are cleared only if a nested row has been bound at least once.
        if (::mUserProfileV2CardTypesFilterAdapter.isInitialized) {
            mUserProfileV2CardTypesFilterAdapter.deselectAllItem()
        }
    }
}
