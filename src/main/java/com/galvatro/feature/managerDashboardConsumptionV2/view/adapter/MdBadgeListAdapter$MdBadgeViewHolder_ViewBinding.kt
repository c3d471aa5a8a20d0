/*
 * Wires an MdBadgeViewHolder to its item layout. At construction it looks up six views by id,
 * casting each to the AppCompat type its holder field declares, and copies four string resources
 * into the holder. unbind only releases the stored holder reference.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `MdBadgeListAdapter$MdBadgeViewHolder_ViewBinding` @UiThread constructor(
    target: MdBadgeListAdapter.MdBadgeViewHolder, view: View)
    : Unbinder {
    /**
     * Set in init and cleared by unbind; null means the bindings were already released.
     */
    private var target: MdBadgeListAdapter.MdBadgeViewHolder? = null

    init {
        this.target = target

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view has another type, so the layout must contain all six ids.
        target.mBadgeTitleTv = Utils.findRequiredViewAsType(view, R.id.tv_mdBadgeAdapter_badgeTitle, "field 'mBadgeTitleTv'", AppCompatTextView::class.java)
        target.mDescriptionLabelTv = Utils.findRequiredViewAsType(view, R.id.tv_mdSkillBadgeAdapter_badgeDesc, "field 'mDescriptionLabelTv'", AppCompatTextView::class.java)
        target.mBadgeImageIV = Utils.findRequiredViewAsType(view, R.id.iv_mdBadgeAdapter_badgeImage, "field 'mBadgeImageIV'", AppCompatImageView::class.java)
        target.mBadgeLevelTv = Utils.findRequiredViewAsType(view, R.id.tv_mdBadgeAdapter_badgeLevel, "field 'mBadgeLevelTv'", AppCompatTextView::class.java)
        target.mBadgeVerifierIv = Utils.findRequiredViewAsType(view, R.id.iv_mdBadgeAdapter_badgeVerifyIcon, "field 'mBadgeVerifierIv'", AppCompatImageView::class.java)
        target.mDateTv = Utils.findRequiredViewAsType(view, R.id.tv_mdBadgeAdapter_date, "field 'mDateTv'", AppCompatTextView::class.java)


        // Strings come from the item view's context, so they follow that context's locale and
        // configuration at bind time.
        val res = view.context.resources
        target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text)
        target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text)
        target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text)
        target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available)
    }

    override fun unbind() {
        // Only the reference is dropped; the views and strings stay assigned on the holder. A
        // second call throws because target is already null.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
