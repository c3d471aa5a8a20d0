/*
 * Binds a ReporteeSkillsViewHolder to its row layout. The constructor finds a MaterialButton, two
 * text views and a divider by id, and reads two label strings from the row's resources. unbind
 * nulls the four view fields once and throws on any later call.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

public final class ReporteeSkillsViewHolder_ViewBinding implements Unbinder {
  private ReporteeSkillsViewHolder target;

  @UiThread
  public ReporteeSkillsViewHolder_ViewBinding(ReporteeSkillsViewHolder target, View source) {
    this.target = target;

    // The button lookup requires a MaterialButton; any other class or a missing id throws
    // IllegalStateException naming mMaterialButtonRecommendToUpskill.
    target.mMaterialButtonRecommendToUpskill = Utils.findRequiredViewAsType(source, R.id.materialButton_recommend_to_upskill, "field 'mMaterialButtonRecommendToUpskill'", MaterialButton.class);
    target.mSkillName = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'mSkillName'", AppCompatTextView.class);
    target.mSkillLevel = Utils.findRequiredViewAsType(source, R.id.skill_level, "field 'mSkillLevel'", AppCompatTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read in the row context's current locale and configuration, and unbind does not
    // clear them.
    target.mHighestLevel = res.getString(R.string.highest_level_achieved);
    target.mRecommendSkillLevel = res.getString(R.string.recommended_skill_level);
  }

  @Override
  public void unbind() {
    ReporteeSkillsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialButtonRecommendToUpskill = null;
    target.mSkillName = null;
    target.mSkillLevel = null;
    target.mDivider = null;
  }
}
