/*
 * Binds a MyTeamSkillsViewHolder to its row layout by looking up an arrow image, two text views
 * and a divider by id, then loading one arrow drawable from the row's context; unbind drops the
 * view references and can run only once.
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

public final class MyTeamSkillsViewHolder_ViewBinding implements Unbinder {
  private MyTeamSkillsViewHolder target;

  @UiThread
  public MyTeamSkillsViewHolder_ViewBinding(MyTeamSkillsViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not an
    // AppCompatImageView.
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", AppCompatImageView.class);
    target.mSkillName = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'mSkillName'", AppCompatTextView.class);
    target.mSkillCount = Utils.findRequiredViewAsType(source, R.id.skill_count, "field 'mSkillCount'", AppCompatTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");

    Context context = source.getContext();
    target.mIconRightArrowDrawable = ContextCompat.getDrawable(context, R.drawable.icon_right_arrow);
  }

  @Override
  public void unbind() {
    MyTeamSkillsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the check above; mIconRightArrowDrawable is
    // not cleared.
    this.target = null;

    target.mArrow = null;
    target.mSkillName = null;
    target.mSkillCount = null;
    target.mDivider = null;
  }
}
