/*
 * Fills LiveStreamingActivity's nine string fields from string resources. Every constructor ends
 * in the Context form, which does the lookups.
 */
package com.galvatro.feature.agoraLiveStream.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class LiveStreamingActivity_ViewBinding implements Unbinder {

  @UiThread
  public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target) {
    // The activity serves as its own Context.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target, View source) {
    // Resources come from the given view's context.
    this(target, source.getContext());
  }

  @UiThread
  public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target, Context context) {
    // Lookups resolve against this context's resources, so the strings follow its current
    // configuration, such as its locale.
    Resources res = context.getResources();
    target.mAlertText = res.getString(R.string.alert);
    target.mOk = res.getString(R.string.ok);
    target.mAlreadyBroadcastingAlertMessage = res.getString(R.string.already_broadcasting_alert_message);
    target.mInternetDisconnectedLabel = res.getString(R.string.internet_disconnected_label);
    target.mInternetDisconnectedDescriptionLabel = res.getString(R.string.internet_disconnected_description_label);
    target.mConfirmLiveStreamTitle = res.getString(R.string.assign_confirm_text);
    target.mCancelLiveStreamMessage = res.getString(R.string.are_you_sure_want_cancel_label);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
  }

  /**
   * Nothing to release, since only strings were assigned and no views or listeners were bound.
   */
  @CallSuper
  @Override
  public void unbind() {
  }
}
