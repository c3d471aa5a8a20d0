package com.galvatro.feature.homeCustomTab.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds HomeCustomTabViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class HomeCustomTabViewHolder_ViewBinding implements Unbinder {
  private HomeCustomTabViewHolder target;

  @UiThread
  public HomeCustomTabViewHolder_ViewBinding(HomeCustomTabViewHolder target, View source) {
    this.target = target;

    target.mAssignSmartbiteDueStatus = Utils.findRequiredViewAsType(source, R.id.assign_due_status, "field 'mAssignSmartbiteDueStatus'", AppCompatTextView.class);
    target.mAssignSmartbiteStatus = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_status, "field 'mAssignSmartbiteStatus'", AppCompatTextView.class);
    target.mAssignSmartbiteImage = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_image, "field 'mAssignSmartbiteImage'", AppCompatImageView.class);
    target.mAssignSmartbiteName = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_name, "field 'mAssignSmartbiteName'", AppCompatTextView.class);
    target.mAssignBy = Utils.findRequiredViewAsType(source, R.id.assign_by, "field 'mAssignBy'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    target.mStatusString = res.getString(R.string.status_string);
    target.mAssignmentStartedOnText = res.getString(R.string.user_assign_started_on);
    target.mAssignmentDueAtOnText = res.getString(R.string.user_assign_dueat_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCustomTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssignSmartbiteDueStatus = null;
    target.mAssignSmartbiteStatus = null;
    target.mAssignSmartbiteImage = null;
    target.mAssignSmartbiteName = null;
    target.mAssignBy = null;
  }
}
