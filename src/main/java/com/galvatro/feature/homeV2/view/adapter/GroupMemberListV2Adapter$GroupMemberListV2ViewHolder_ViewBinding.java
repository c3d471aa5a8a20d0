/*
 * Binds a GroupMemberListV2ViewHolder to its item view with ButterKnife, storing the member image
 * and count text view and clearing both in unbind.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds GroupMemberListV2ViewHolder's views from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class GroupMemberListV2Adapter$GroupMemberListV2ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberListV2Adapter.GroupMemberListV2ViewHolder target;

  @UiThread
  public GroupMemberListV2Adapter$GroupMemberListV2ViewHolder_ViewBinding(GroupMemberListV2Adapter.GroupMemberListV2ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the row layout or the view is not the named
    // AppCompat type.
    target.mMemberImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mMemberImage'", AppCompatImageView.class);
    target.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupTabV2_leaderCount, "field 'mMemberCountView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListV2Adapter.GroupMemberListV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again.
    this.target = null;

    target.mMemberImage = null;
    target.mMemberCountView = null;
  }
}
