/*
 * Connects SuggestedStreamActivity to its layout. It looks up the toolbar by id and copies ten
 * localized strings from resources into the activity's fields while the binding is constructed.
 * unbind() clears only the toolbar field, so the string fields keep their values after unbinding.
 */
package com.galvatro.feature.suggestedStreamList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SuggestedStreamActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SuggestedStreamActivity_ViewBinding implements Unbinder {
  private SuggestedStreamActivity target;

  @UiThread
  public SuggestedStreamActivity_ViewBinding(SuggestedStreamActivity target) {
    // Uses the window's decor view as the search root. The activity's content must already be set
    // before this runs, or the required toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestedStreamActivity_ViewBinding(SuggestedStreamActivity target, View source) {
    this.target = target;

    // Throws if no view with R.id.toolbar exists or if that view is not a Toolbar. The quoted
    // field name is used only in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // Strings are resolved through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mVideoLabelText = res.getString(R.string.suggested_stream_label_video);
    target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
    target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
    target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedStreamActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
