/*
 * Fills the profile activity's fields with its bottom-sheet layout and five localized strings,
 * taking them from the view hierarchy and resources. unbind() later clears only the view reference
 * and can run at most once.
 */
package com.galvatro.feature.userProfileV2.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class UserProfileV2Activity_ViewBinding implements Unbinder {
  private UserProfileV2Activity target;

  @UiThread
  public UserProfileV2Activity_ViewBinding(UserProfileV2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before binding or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileV2Activity_ViewBinding(UserProfileV2Activity target, View source) {
    this.target = target;

    // The quoted field text is used only in the exception message when the id is missing or the
    // view is not a ConstraintLayout.
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_profileV5_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    // Strings are resolved once at bind time from the view's context, so they follow the
    // configuration in effect at that moment.
    Resources res = source.getContext().getResources();
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    UserProfileV2Activity target = this.target;
    // A second unbind() on the same binder throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMediaBottomSheet = null;
  }
}
