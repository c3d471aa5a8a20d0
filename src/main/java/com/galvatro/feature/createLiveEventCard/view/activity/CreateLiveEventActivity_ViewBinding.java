/*
 * Fills a CreateLiveEventActivity's string fields from app resources. The one-argument constructor
 * uses the activity as both target and view source, and the view constructor passes that view's
 * Context on, so every path ends in the Context constructor, which reads each string once.
 */
package com.galvatro.feature.createLiveEventCard.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CreateLiveEventActivity_ViewBinding implements Unbinder {

  @UiThread
  public CreateLiveEventActivity_ViewBinding(CreateLiveEventActivity target) {
    // The activity is itself a Context, so the strings come from the activity's own resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CreateLiveEventActivity_ViewBinding(CreateLiveEventActivity target, View source) {
    // Only the view's Context is used; the view itself is not kept.
    this(target, source.getContext());
  }

  @UiThread
  public CreateLiveEventActivity_ViewBinding(CreateLiveEventActivity target, Context context) {
    // Values are copied at bind time; a later configuration change does not update these fields
    // unless the binding runs again.
    Resources res = context.getResources();
      target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
      target.mLiveEventLabel = res.getString(R.string.live_event_text);
      target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
      target.mCancelMsg = res.getString(R.string.cancel);
      target.mGrant = res.getString(R.string.grant);
      target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
      target.mExternalStoragePermissionDeniedMsg =
          res.getString(R.string.external_storage_permission_denied);
      target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
      target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
      target.mConfirmLiveEventTitle = res.getString(R.string.assign_confirm_text);
      target.mCancelLiveEventMessage = res.getString(R.string.are_you_sure_want_cancel_label);
      target.mYesStr = res.getString(R.string.yes);
      target.mNoStr = res.getString(R.string.no);
  }

  /**
   * Nothing to release, since only plain strings were assigned and no views or listeners are held.
   */
  @Override
  public void unbind() {
  }
}
