/*
 * Connects one HomeCustomTabViewHolder's fields to the views of the row layout it was given. It
 * also reads a color and four strings from that view's context. unbind() releases the view
 * references but keeps the resource values.
 */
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
  /**
   * Null after unbind(), and a later unbind() call checks for that null.
   */
  private HomeCustomTabViewHolder target;

  @UiThread
  public HomeCustomTabViewHolder_ViewBinding(HomeCustomTabViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has a different view class, so a
    // mismatched row layout fails here when the holder is created.
    target.assignSmartbiteDueStatus = Utils.findRequiredViewAsType(source, R.id.assign_due_status, "field 'assignSmartbiteDueStatus'", AppCompatTextView.class);
    target.assignSmartbiteStatus = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_status, "field 'assignSmartbiteStatus'", AppCompatTextView.class);
    target.assignSmartbiteImage = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_image, "field 'assignSmartbiteImage'", AppCompatImageView.class);
    target.assignSmartbiteName = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_name, "field 'assignSmartbiteName'", AppCompatTextView.class);
    target.assignBy = Utils.findRequiredViewAsType(source, R.id.assign_by, "field 'assignBy'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color int for the view's context, not the
    // resource id.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // The four strings are read once per binding, so each row holder carries its own copy of these
    // texts.
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    target.statusString = res.getString(R.string.status_string);
    target.assignmentStartedOnText = res.getString(R.string.user_assign_started_on);
    target.assignmentDueAtOnText = res.getString(R.string.user_assign_dueat_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCustomTabViewHolder target = this.target;
    // A second unbind() on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five view fields are cleared; the color and the four strings stay set on the
    // holder.
    target.assignSmartbiteDueStatus = null;
    target.assignSmartbiteStatus = null;
    target.assignSmartbiteImage = null;
    target.assignSmartbiteName = null;
    target.assignBy = null;
  }
}
