/*
 * Binds the skill passport widget holder's container and three count text views in the constructor
 * and clears the same four fields in unbind().
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SkillPassportWidgetViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class SummaryHorizontalViewAdapter$SkillPassportWidgetViewHolder_ViewBinding implements Unbinder {
  private SummaryHorizontalViewAdapter.SkillPassportWidgetViewHolder target;

  @UiThread
  public SummaryHorizontalViewAdapter$SkillPassportWidgetViewHolder_ViewBinding(SummaryHorizontalViewAdapter.SkillPassportWidgetViewHolder target, View source) {
    this.target = target;

    // The container must be a ConstraintLayout; a missing id or another view class throws
    // IllegalStateException naming the quoted field.
    target.mSkillPassportMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_managerDashboard_skillPassportContainer, "field 'mSkillPassportMainContainer'", ConstraintLayout.class);
    // The remaining three lookups follow the same rule, with AppCompatTextView as the expected
    // type.
    target.mTotalSkillAddedCountTV = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_totalSkillAddedCount, "field 'mTotalSkillAddedCountTV'", AppCompatTextView.class);
    target.mTotalBadgeEarnedTV = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_totalBadgeEarnedCount, "field 'mTotalBadgeEarnedTV'", AppCompatTextView.class);
    target.mTotalCertificateAddedCountTV = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_certificateAddedCount, "field 'mTotalCertificateAddedCountTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryHorizontalViewAdapter.SkillPassportWidgetViewHolder target = this.target;
    // A repeated unbind() meets the null target left by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy because the instance field was nulled just above; the container is
    // released along with the text views.
    target.mSkillPassportMainContainer = null;
    target.mTotalSkillAddedCountTV = null;
    target.mTotalBadgeEarnedTV = null;
    target.mTotalCertificateAddedCountTV = null;
  }
}
