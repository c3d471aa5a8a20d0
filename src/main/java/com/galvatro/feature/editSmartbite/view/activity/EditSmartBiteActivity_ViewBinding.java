/*
 * Attaches an EditSmartBiteActivity to its window's views and resources: the toolbar is looked up
 * under a source view, and eleven message and label strings are read from that view's resources
 * into the activity's fields. The one-argument constructor takes the decor view as source, so it
 * must be used after the activity's layout is in the window.
 */
package com.galvatro.feature.editSmartbite.view.activity;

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
 * Binds EditSmartBiteActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class EditSmartBiteActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks this binding as already cleared.
   */
  private EditSmartBiteActivity target;

  @UiThread
  public EditSmartBiteActivity_ViewBinding(EditSmartBiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSmartBiteActivity_ViewBinding(EditSmartBiteActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or is not a Toolbar, so a missing toolbar fails at
    // bind time instead of leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    // Strings are resolved once, in the configuration the source's context has at bind time; a
    // later configuration change does not update them.
    Resources res = context.getResources();
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSmartBiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; the string fields keep their values after unbind.
    target.mToolbar = null;
  }
}
