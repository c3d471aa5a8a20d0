/*
 * Looks up one layout, the media bottom sheet, and reads four strings from resources into the
 * activity. unbind() clears only the layout field.
 */
package com.galvatro.feature.profileV5.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ProfileV5Activity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class ProfileV5Activity_ViewBinding implements Unbinder {
  private ProfileV5Activity target;

  @UiThread
  public ProfileV5Activity_ViewBinding(ProfileV5Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileV5Activity_ViewBinding(ProfileV5Activity target, View source) {
    this.target = target;

    // Throws if the window holds no ConstraintLayout with this id; the quoted field name appears
    // in that error.
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_profileV5_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);

    // The strings are read once from the source view's context and are not cleared by unbind().
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileV5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind() fails at the check instead of running again.
    this.target = null;

    target.mLayoutMediaBottomSheet = null;
  }
}
