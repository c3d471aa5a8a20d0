/*
 * Binds PodcastPreviewScreenActivity's toolbar and seven strings for permission and picker
 * prompts, searching the window's view tree. unbind drops the toolbar reference, may be called
 * once, and leaves the strings in place.
 */
package com.galvatro.feature.createPodcast.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PodcastPreviewScreenActivity_ViewBinding implements Unbinder {
  private PodcastPreviewScreenActivity target;

  @UiThread
  public PodcastPreviewScreenActivity_ViewBinding(PodcastPreviewScreenActivity target) {
    // The decor view is the root of the window, so setContentView must already have run; otherwise
    // the toolbar lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodcastPreviewScreenActivity_ViewBinding(PodcastPreviewScreenActivity target,
      View source) {
    this.target = target;

    // Throws if the toolbar id is absent or the view is not an androidx Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Resources res = source.getContext().getResources();
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  @Override
  public void unbind() {
    PodcastPreviewScreenActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
