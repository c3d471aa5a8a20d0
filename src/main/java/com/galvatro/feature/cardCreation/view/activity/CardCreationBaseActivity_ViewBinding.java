/*
 * Copies thirteen localized strings onto a CardCreationBaseActivity: picker option labels,
 * permission denial messages, and confirmation dialog text. The three constructors all end in the
 * Context overload, which does the work. No views are bound, so unbind has nothing to release.
 */
package com.galvatro.feature.cardCreation.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class CardCreationBaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public CardCreationBaseActivity_ViewBinding(CardCreationBaseActivity target) {
    // Passing the activity twice resolves to the Context overload, because an activity is a
    // Context and not a View.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CardCreationBaseActivity_ViewBinding(CardCreationBaseActivity target, View source) {
    // Only the view's context is used; no child views are searched.
    this(target, source.getContext());
  }

  @UiThread
  public CardCreationBaseActivity_ViewBinding(CardCreationBaseActivity target, Context context) {
    // Strings are read once here from the context's current resources, so a later configuration
    // change needs a new binding to pick up new text.
    Resources res = context.getResources();
    target.cameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.galleryLabel = res.getString(R.string.post_insight_gallery);
    target.videoLabel = res.getString(R.string.post_insight_video_camera);
    target.filesLabel = res.getString(R.string.post_insight_files);
    target.permissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.cancelMsg = res.getString(R.string.cancel);
    target.grant = res.getString(R.string.grant);
    target.cameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.externalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mConfirmCardCreationTitle = res.getString(R.string.assign_confirm_text);
    target.mCancelCardCreationMessage = res.getString(R.string.are_you_sure_want_cancel_label);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
  }

  /**
   * Empty because only strings were assigned; the activity keeps those values after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
