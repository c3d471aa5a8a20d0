/*
 * Loads seven strings for CreatePodcastActivity from its resources. It binds no views, so unbind
 * has nothing to release.
 */
package com.galvatro.feature.createPodcast.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CreatePodcastActivity_ViewBinding implements Unbinder {
  @UiThread
  public CreatePodcastActivity_ViewBinding(CreatePodcastActivity target) {
    // The activity is itself a Context, so it is passed straight to the Context overload.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CreatePodcastActivity_ViewBinding(CreatePodcastActivity target, View source) {
    // Only the view's context is used; the view tree itself is never searched.
    this(target, source.getContext());
  }

  @UiThread
  public CreatePodcastActivity_ViewBinding(CreatePodcastActivity target, Context context) {
    // A missing string id throws Resources.NotFoundException.
    Resources res = context.getResources();
    target.mRecordAudioPermissionGranted = res.getString(R.string.record_audio_permission_granted);
    target.mStoragePermissionGranted = res.getString(R.string.storage_permission_granted);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
    target.mConfirmPodcastTitle = res.getString(R.string.assign_confirm_text);
    target.mCancelPodcastMessage = res.getString(R.string.are_you_sure_want_cancel_label);
  }

  /**
   * Unlike the bindings that hold views, calling this more than once does not throw.
   */
  @Override
  public void unbind() {
  }
}
