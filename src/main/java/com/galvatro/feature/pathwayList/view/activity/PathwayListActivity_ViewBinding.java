/*
 * Looks up two required views and twelve string resources and stores them directly in a
 * PathwayListActivity's non-private fields. The constructor searches the source hierarchy for the
 * views and reads the strings from the source's resources. unbind later drops only the two view
 * references and leaves the strings in place. The layout must already be inflated when the
 * constructor runs, because a missing id fails binding at once.
 */
package com.galvatro.feature.pathwayList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PathwayListActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class PathwayListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private PathwayListActivity target;

  @UiThread
  public PathwayListActivity_ViewBinding(PathwayListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathwayListActivity_ViewBinding(PathwayListActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_commonActivity_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPathwaysStr = res.getString(R.string.pathways);
    target.mAssignedCardString = res.getString(R.string.assigned_card_string);
    target.mSharedCardString = res.getString(R.string.shared_card_string);
    target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
    target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
    target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathwayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayoutMediaBottomSheet = null;
  }
}
