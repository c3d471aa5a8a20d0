/*
 * Assigns ten permission, dialog and picker strings to WebBrowserSDKBaseActivity from the source
 * view's Resources. It finds no views and attaches no listeners. The browser activity bindings
 * call this constructor first and this unbind last, so the strings are set before their own fields
 * and stay set after unbind.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds WebBrowserSDKBaseActivity's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class WebBrowserSDKBaseActivity_ViewBinding implements Unbinder {
  private WebBrowserSDKBaseActivity target;

  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target) {
    // Resources are reached through the decor view's context, so the window must exist; no view
    // ids are looked up here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target, View source) {
    this.target = target;

    // The strings are copied once; unbind does not clear them, so they remain valid on the
    // activity afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mSaysText = res.getString(R.string.says_text);
    target.mOkStr = res.getString(R.string.ok);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserSDKBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nothing on the activity is nulled here, because only strings were bound. Clearing target
    // makes a second call throw, which also guards subclass unbinds that end by calling this.
    this.target = null;
  }
}
