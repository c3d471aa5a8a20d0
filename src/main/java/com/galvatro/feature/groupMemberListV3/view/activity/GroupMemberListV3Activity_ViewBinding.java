/*
 * Binds the toolbar view and three label strings into a GroupMemberListV3Activity when it is
 * created, and clears the view reference on unbind.
 */
package com.galvatro.feature.groupMemberListV3.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class GroupMemberListV3Activity_ViewBinding implements Unbinder {
  private GroupMemberListV3Activity target;

  @UiThread
  public GroupMemberListV3Activity_ViewBinding(GroupMemberListV3Activity target) {
    // Uses the window's decor view as the search root, so the toolbar is found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberListV3Activity_ViewBinding(GroupMemberListV3Activity target, View source) {
    this.target = target;

    // Fails with an exception naming mToolbar if the id is absent or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Resources res = source.getContext().getResources();
    // Strings are resolved once at bind time from the source view's resources and are left in
    // place by unbind.
    target.mInfluencersAndExperts = res.getString(R.string.influencers_and_experts);
    target.mGroupMemberLabel = res.getString(R.string.group_member_text);
    target.mGroupPendingMemberLabel = res.getString(R.string.group_pending_member);
  }

  @Override
  public void unbind() {
    GroupMemberListV3Activity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
