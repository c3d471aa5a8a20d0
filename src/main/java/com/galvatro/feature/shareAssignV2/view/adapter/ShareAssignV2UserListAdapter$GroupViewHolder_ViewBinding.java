/*
 * Attaches a group row's name text view, checkbox and container layout, plus three checkbox-state
 * drawables, to a ShareAssignV2UserListAdapter.GroupViewHolder. Views are found once in the
 * constructor; unbind clears the three view fields and leaves the drawables in place.
 */
package com.galvatro.feature.shareAssignV2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds GroupViewHolder's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class ShareAssignV2UserListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws IllegalStateException.
   */
  private ShareAssignV2UserListAdapter.GroupViewHolder target;

  @UiThread
  public ShareAssignV2UserListAdapter$GroupViewHolder_ViewBinding(ShareAssignV2UserListAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // If assignee_name is absent or not an AppCompatTextView, construction stops here with
    // IllegalStateException before any later field is set.
    target.mGroupNameTV = Utils.findRequiredViewAsType(source, R.id.assignee_name, "field 'mGroupNameTV'", AppCompatTextView.class);
    target.mGroupCheckbox = Utils.findRequiredViewAsType(source, R.id.assign_checkbox, "field 'mGroupCheckbox'", AppCompatCheckBox.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.assignment_list_items_container, "field 'mContainerLayout'", RelativeLayout.class);

    Context context = source.getContext();
    // Resolved with the row's context, so that context's theme decides any themed attributes
    // inside these drawables.
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_selected);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checbox_unselected);
    target.mDeSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_deselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignV2UserListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupNameTV = null;
    target.mGroupCheckbox = null;
    target.mContainerLayout = null;
  }
}
