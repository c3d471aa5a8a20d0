/*
 * Copies eleven string resources into fields of an AddAndUpdateBadgeActivity using the resources
 * of the source view's context. These cover camera, gallery, files and video picker labels,
 * permission messages, and the invalid-image prompt. They are the same eleven resources the
 * assessment binding reads, listed in another order. Because only strings are bound, unbind() has
 * nothing to release beyond the activity reference.
 */
package com.galvatro.feature.skillsPassport.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds AddAndUpdateBadgeActivity's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class AddAndUpdateBadgeActivity_ViewBinding implements Unbinder {
  private AddAndUpdateBadgeActivity target;

  @UiThread
  public AddAndUpdateBadgeActivity_ViewBinding(AddAndUpdateBadgeActivity target) {
    // The activity's decor view serves as the source view. A null target throws
    // NullPointerException at getWindow().
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAndUpdateBadgeActivity_ViewBinding(AddAndUpdateBadgeActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    // Every read is independent of the others, so the order of these assignments has no effect.
    // Values are captured once and do not follow later resource changes until the activity is
    // bound again.
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAndUpdateBadgeActivity target = this.target;
    // Unbinding twice throws IllegalStateException since target was cleared on the first call.
    // @CallSuper requires any override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
