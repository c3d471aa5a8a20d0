/*
 * Shows a list of organization card-type filters as rows, each with a label and a checkbox tinted
 * in the organization's primary color. Selection lives in each item's isSelected flag. A tap on a
 * row flips the flag and the checkbox at once, while resetSelection, selectAllItem and
 * deselectAllItem set every flag and then ask the RecyclerView to rebind all rows. Because
 * getFilterItems hands back the adapter's own list, callers read the current selection from the
 * same objects the adapter changes.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.OrganizationStandardTypes
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView

import kotlin.jvm.JvmField

import timber.log.Timber

class UserProfileV2CardTypesFilterAdapter(
    var mCardTypeFilterList: List<OrganizationStandardTypes>, private var organization: Organization?
) : RecyclerView.Adapter<UserProfileV2CardTypesFilterAdapter.UserProfileV2CardTypesFilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProfileV2CardTypesFilterViewHolder {
        val cardTypesView = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_v2_card_types_filter_item, parent, false)
        return UserProfileV2CardTypesFilterViewHolder(cardTypesView)
    }

    override fun getItemCount(): Int {
        return mCardTypeFilterList.size
    }

    override fun onBindViewHolder(holder: UserProfileV2CardTypesFilterViewHolder, position: Int) {
        bindItem(position, holder)
    }

    private fun bindItem(position: Int, vh: UserProfileV2CardTypesFilterViewHolder?) {
        val organizationStandardType = mCardTypeFilterList[position]
        vh?.apply {
            mTitleLabel.text = organizationStandardType.label
            mFilterChkBox.isChecked = organizationStandardType.isSelected
            // The box itself takes no clicks, so every change goes through the container listener,
            // which updates the model flag along with the box.
            mFilterChkBox.isClickable = false
            hideView(mAllSmartCardList)
            // With no organization, the id 0 is passed to the color lookup.
            val primaryColor = PresentationUtility.getOrgPrimaryColorString(mContainerItem.context, organization?.id ?: 0)
            // Tint the checkbox with the border color and the organization's primary color
            CompatUtils.setButtonTint(Color.parseColor(primaryColor), mBorderColor, mFilterChkBox)
            // The listener keeps the position from this bind; a later bind of the holder replaces
            // it.
            mContainerItem.setOnClickListener {
                toggleItemSelection(position, this)
            }
        }
    }

    fun resetSelection() {
        // map is used only for its side effect, and the list it builds is dropped.
        getFilterItems().map {
            it.isSelected = false
        }
        // Rebinding positions 0 up to size minus one, e.g. 0..4 for five items, redraws every
        // checkbox from the cleared flags.
        notifyItemRangeChanged(0, getFilterItems().size)
    }

    fun toggleItemSelection(position: Int, vh: UserProfileV2CardTypesFilterViewHolder?) {
        // Flips the flag, e.g. false to true, and updates only the given holder's box without
        // notifying the adapter.
        mCardTypeFilterList[position].isSelected = !mCardTypeFilterList[position].isSelected
        vh?.apply{
            mFilterChkBox.isChecked = mCardTypeFilterList[position].isSelected
        }
    }

    fun getFilterItems(): List<OrganizationStandardTypes> {
        return mCardTypeFilterList
    }

    fun selectAllItem() {
        try {
            mCardTypeFilterList.map {
                it.isSelected = true
            }
            notifyItemRangeChanged(0, mCardTypeFilterList.size)
        } catch (e: Exception) {
            // Failures are only logged, and only when EdDataConstant.enableFlag is on; flags set
            // before the failure stay set.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in selectAllItem ==>> ${e.message}")
        }
    }

    fun deselectAllItem() {
        try {
            mCardTypeFilterList.map {
                it.isSelected = false
            }
            notifyItemRangeChanged(0, mCardTypeFilterList.size)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in deSelectAllItem ==>> ${e.message}")
        }
    }

    inner class UserProfileV2CardTypesFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_userProfileV2_cardTypeContainer)
        lateinit var mContainerItem: ConstraintLayout

        @BindView(R.id.tv_userProfileV2_cardFilterName)
        lateinit var mTitleLabel: AppCompatTextView

        @BindView(R.id.cb_userProfileV2_selection)
        lateinit var mFilterChkBox: AppCompatCheckBox

        @BindView(R.id.rv_userProfileV2_allSmartCardList)
        lateinit var mAllSmartCardList: RecyclerView

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
