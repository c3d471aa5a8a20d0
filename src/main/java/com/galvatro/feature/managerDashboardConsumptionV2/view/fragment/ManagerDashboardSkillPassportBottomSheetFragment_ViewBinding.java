/*
 * Attaches ten views from the skill passport bottom sheet's layout to fields of the fragment,
 * using Butter Knife's Unbinder contract. The constructor looks up each view by id under the given
 * root and stores it on the fragment. unbind later sets those same fields back to null. Call the
 * constructor once when the layout exists and unbind at most once after it; a second unbind call
 * throws.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ManagerDashboardSkillPassportBottomSheetFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled; unbind nulls this reference, which is how a repeated
     * unbind is detected.
     */
    private ManagerDashboardSkillPassportBottomSheetFragment target;

    /**
     * source is the root searched for every id; each lookup fails with an exception quoting the
     * given field description if the id is absent or the view is not of the requested class, so a
     * layout missing any of these ten views cannot bind at all.
     */
    @UiThread
    public ManagerDashboardSkillPassportBottomSheetFragment_ViewBinding(ManagerDashboardSkillPassportBottomSheetFragment target,
        View source) {
        this.target = target;

        target.mSkillPassportSectionContainer = Utils.findRequiredViewAsType(source,
                R.id.cl_mdSkillPassport_skillSection, "field 'mSkillPassportSectionContainer'", ConstraintLayout.class);
        target.mBadgeSectionContainer = Utils.findRequiredViewAsType(source,
                R.id.cl_mdSkillPassport_badgeSection, "field 'mBadgeSectionContainer'", ConstraintLayout.class);
        target.mCertificateSectionContainer = Utils.findRequiredViewAsType(source,
                R.id.cl_mdSkillPassport_certificateSection, "field 'mCertificateSectionContainer'", ConstraintLayout.class);
        target.mBackArrowBtn = Utils.findRequiredViewAsType(source,
                R.id.iv_mdSkillPassport_backArrow, "field 'mBackArrowBtn'", AppCompatImageButton.class);
        target.mSkillPassportRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.rv_mdSkillPassport, "field 'mSkillPassportRecyclerView'", RecyclerView.class);
        target.mBadgesRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.rv_mdBadgeList, "field 'mBadgesRecyclerView'", RecyclerView.class);
        target.mCertificateRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.rv_mdCertificateList, "field 'mCertificateRecyclerView'", RecyclerView.class);
        // The three empty-view containers are bound the same way as the section containers, with
        // no listeners attached.
        target.mClCertificateSectionEmptyView = Utils.findRequiredViewAsType(source,
            R.id.cl_certificateSection_emptyview, "field 'mClCertificateSectionEmptyView'", ConstraintLayout.class);
        target.mClBadgeSectionEmptyView = Utils.findRequiredViewAsType(source,
            R.id.cl_badgeSection_emptyview, "field 'mClBadgeSectionEmptyView'", ConstraintLayout.class);
        target.mClSkillsSectionEmptyView = Utils.findRequiredViewAsType(source,
            R.id.cl_skillSection_emptyview, "field 'mClSkillsSectionEmptyView'", ConstraintLayout.class);
    }

    /**
     * Clears every view field assigned in the constructor so the fragment stops referencing views
     * of a layout it no longer shows.
     */
    @Override
    public void unbind() {
        ManagerDashboardSkillPassportBottomSheetFragment target = this.target;
        // target is nulled on the first call, so a second call reaches this check and throws
        // instead of clearing fields silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets; the local copy is what the following lines use.
        this.target = null;

        target.mSkillPassportSectionContainer = null;
        target.mBadgeSectionContainer = null;
        target.mCertificateSectionContainer = null;
        target.mBackArrowBtn = null;
        target.mSkillPassportRecyclerView = null;
        target.mBadgesRecyclerView = null;
        target.mCertificateRecyclerView = null;
        target.mClCertificateSectionEmptyView = null;
        target.mClBadgeSectionEmptyView = null;
        target.mClSkillsSectionEmptyView = null;
    }
}
