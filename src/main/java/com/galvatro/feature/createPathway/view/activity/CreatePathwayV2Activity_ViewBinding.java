/*
 * Loads twelve localized strings from resources into fields of a CreatePathwayV2Activity when the
 * binding is constructed. They cover the permission-denied prompts, camera and gallery labels, the
 * create and cancel confirmations, and yes and no.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CreatePathwayV2Activity_ViewBinding implements Unbinder {

  @UiThread
  public CreatePathwayV2Activity_ViewBinding(CreatePathwayV2Activity target) {
    // An activity is itself a Context, so it serves as both the target and the source of
    // resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CreatePathwayV2Activity_ViewBinding(CreatePathwayV2Activity target, View source) {
    // Only the view's context is used, and the view itself is never stored.
    this(target, source.getContext());
  }

  @UiThread
  public CreatePathwayV2Activity_ViewBinding(CreatePathwayV2Activity target, Context context) {
    // Strings are read with the context's current configuration, so they are snapshots. A later
    // locale change does not reach these fields until a new binding is built.
    Resources res = context.getResources();
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mConfirmCreationTitle = res.getString(R.string.assign_confirm_text);
    target.mCancelCreationMessage = res.getString(R.string.are_you_sure_want_cancel_label);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
  }

  /**
   * There is nothing to release, because only strings were copied and this object keeps no
   * references.
   */
  @Override
  public void unbind() {
  }
}
