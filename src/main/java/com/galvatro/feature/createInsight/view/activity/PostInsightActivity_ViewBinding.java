/*
 * Copies one color and ten strings from resources into the matching public fields of
 * PostInsightActivity. Both shorter constructors route to the Context form: the activity serves as
 * its own context, or the given view's context is used. No views are bound, so unbind has nothing
 * to release.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public class PostInsightActivity_ViewBinding implements Unbinder {
  @UiThread
  public PostInsightActivity_ViewBinding(PostInsightActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public PostInsightActivity_ViewBinding(PostInsightActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public PostInsightActivity_ViewBinding(PostInsightActivity target, Context context) {
    Resources res = context.getResources();
    // ContextCompat resolves the color through the context's theme on API levels that support it.
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mPathwayScreenTitle = res.getString(R.string.post_pathway_text);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mPhotoVideoLabel = res.getString(R.string.photo_video_label);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
  }

  /**
   * The copied strings and color are plain values, so they stay set on the activity after this is
   * called.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
