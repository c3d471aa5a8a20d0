/*
 * Copies one drawable and eleven strings from resources into FspDeclarationActivity's fields at
 * bind time, reading them through the context of the view it is given. The one-argument
 * constructor passes the window's decor view, so binding uses the activity's whole window. unbind
 * clears only the target reference; the resource fields keep their values.
 */
package com.galvatro.feature.fspregistration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds FspDeclarationActivity's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class FspDeclarationActivity_ViewBinding implements Unbinder {
  private FspDeclarationActivity target;

  @UiThread
  public FspDeclarationActivity_ViewBinding(FspDeclarationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FspDeclarationActivity_ViewBinding(FspDeclarationActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    // Values are read once here. A later change in resources does not reach these fields until a
    // new binding is made.
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    FspDeclarationActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
