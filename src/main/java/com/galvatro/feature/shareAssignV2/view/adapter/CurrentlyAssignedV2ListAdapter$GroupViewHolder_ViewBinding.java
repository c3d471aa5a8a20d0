/*
 * Attaches a group row's container layout, checkbox and name text view, plus a delete drawable, to
 * fields of a CurrentlyAssignedV2ListAdapter.GroupViewHolder. The constructor does every lookup at
 * once, and unbind later clears only the three view fields.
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
public class CurrentlyAssignedV2ListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder and doubles as the bound flag: unbind sets it to null, so a second
   * unbind sees null and throws.
   */
  private CurrentlyAssignedV2ListAdapter.GroupViewHolder target;

  @UiThread
  public CurrentlyAssignedV2ListAdapter$GroupViewHolder_ViewBinding(CurrentlyAssignedV2ListAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // source or its view is not of the given class.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.assignment_list_items_container, "field 'mContainerLayout'", RelativeLayout.class);
    target.mGroupCheckbox = Utils.findRequiredViewAsType(source, R.id.assign_checkbox, "field 'mGroupCheckbox'", AppCompatCheckBox.class);
    target.mGroupNameTV = Utils.findRequiredViewAsType(source, R.id.assignee_name, "field 'mGroupNameTV'", AppCompatTextView.class);

    Context context = source.getContext();
    // Resolved through the row's own context so that context's theme applies; this drawable stays
    // set on the holder after unbind.
    target.mDeleteBucketDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_bucket_v2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentlyAssignedV2ListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mGroupCheckbox = null;
    target.mGroupNameTV = null;
  }
}
