/*
 * Copies four localized strings from resources into a LiveStreamingActivity when the binding is
 * built, and later lets the caller release the activity. The one-argument constructor uses the
 * activity window's decor view as the source, so the window must already exist. The resources are
 * read through that view's context.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds LiveStreamingActivity's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class LiveStreamingActivity_ViewBinding implements Unbinder {
  private LiveStreamingActivity target;

  @UiThread
  public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target) {
    // getWindow().getDecorView() creates the decor view if it is not there yet, so the strings can
    // be read before setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCancelLiveStreamMessage = res.getString(R.string.are_you_sure_want_cancel_label);
    target.mConfirmLiveStreamTitle = res.getString(R.string.assign_confirm_text);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamingActivity target = this.target;
    // A second unbind finds target already null and throws. Only this binding's reference is
    // dropped; the four string fields on the activity keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
