/*
 * Copies eleven strings from resources into FspRegistrationActivity's fields when bound, reading
 * them through the context of the given view. The one-argument constructor binds against the
 * window's decor view. No views or listeners are bound, so unbind only drops the target reference
 * and leaves the strings in place.
 */
package com.galvatro.feature.fspregistration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds FspRegistrationActivity's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class FspRegistrationActivity_ViewBinding implements Unbinder {
  private FspRegistrationActivity target;

  @UiThread
  public FspRegistrationActivity_ViewBinding(FspRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FspRegistrationActivity_ViewBinding(FspRegistrationActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    // getString throws Resources.NotFoundException when an id has no value for the current
    // configuration. That would stop the binding part way, leaving the later fields unset.
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
  }

  @Override
  @CallSuper
  public void unbind() {
    FspRegistrationActivity target = this.target;
    // Guards against a second unbind. Subclasses that override unbind must call this one, as
    // @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
