/*
 * Wires EdBotActivity to its layout and string resources. The constructor looks up the toolbar by
 * id and copies twelve string resources into fields of the activity, and unbind later releases the
 * view reference. The one-argument constructor binds against the window's decor view, so it must
 * run after the activity's content view is set, or the required toolbar lookup fails.
 */
package com.galvatro.feature.edBot.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class EdBotActivity_ViewBinding implements Unbinder {
  private EdBotActivity target;

  @UiThread
  public EdBotActivity_ViewBinding(EdBotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdBotActivity_ViewBinding(EdBotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.toolbar is missing or is not a Toolbar; the quoted
    // field name is only used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEdbotScreenTitle = res.getString(R.string.edbot_screen_title);
    target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
    target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
    target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
    target.mDissmissCardString = res.getString(R.string.dismiss_card);
    target.mDissmissVideoStreamString = res.getString(R.string.dismiss_videostream);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    EdBotActivity target = this.target;
    // A second unbind is rejected, because the first call clears target before touching any
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is nulled; the string fields keep their values after unbind.
    target.mToolbar = null;
  }
}
