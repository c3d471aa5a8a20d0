/*
 * Binds a RecommendedReporterSkillsViewHolder to its layout. The constructor stores seven child
 * views found by id, among them a selection image and a disable overlay, plus two check-box
 * drawables from the row's context. unbind clears those seven view fields. A binding is used once:
 * after unbind, a second unbind throws IllegalStateException.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class RecommendedReporterSkillsViewHolder_ViewBinding implements Unbinder {
  private RecommendedReporterSkillsViewHolder target;

  @UiThread
  public RecommendedReporterSkillsViewHolder_ViewBinding(RecommendedReporterSkillsViewHolder target,
      View source) {
    this.target = target;

    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", AppCompatTextView.class);
    target.mProfileSubText = Utils.findRequiredViewAsType(source, R.id.profile_sub_text, "field 'mProfileSubText'", AppCompatTextView.class);
    target.mSkillLevel = Utils.findRequiredViewAsType(source, R.id.skill_level, "field 'mSkillLevel'", AppCompatTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // mSelectItem must be an AppCompatImageView, while mViewDisableLayout uses the untyped lookup
    // and accepts any View; both throw IllegalStateException if their id is missing.
    target.mSelectItem = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'mSelectItem'", AppCompatImageView.class);
    target.mViewDisableLayout = Utils.findRequiredView(source, R.id.viewDisableLayout, "field 'mViewDisableLayout'");

    Context context = source.getContext();
    // Loaded once per binding with the row's context and kept on the holder; unbind does not clear
    // them.
    target.mCheckBoxAdd = ContextCompat.getDrawable(context, R.drawable.ic_check_box_add);
    target.mCheckBoxAdded = ContextCompat.getDrawable(context, R.drawable.ic_check_box_added);
  }

  @Override
  public void unbind() {
    RecommendedReporterSkillsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be cleared after this.target is already null.
    this.target = null;

    target.mProfileImage = null;
    target.mProfileName = null;
    target.mProfileSubText = null;
    target.mSkillLevel = null;
    target.mDivider = null;
    target.mSelectItem = null;
    target.mViewDisableLayout = null;
  }
}
