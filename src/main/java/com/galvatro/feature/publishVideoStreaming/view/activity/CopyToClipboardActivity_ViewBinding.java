/*
 * Copies one string resource into a field of the activity, reading it through whichever Context a
 * constructor is given; no views are bound, so unbind has nothing to clear.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CopyToClipboardActivity_ViewBinding implements Unbinder {
  @UiThread
  public CopyToClipboardActivity_ViewBinding(CopyToClipboardActivity target) {
    // The activity is itself a Context, so it serves as both the target and the source of
    // resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CopyToClipboardActivity_ViewBinding(CopyToClipboardActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public CopyToClipboardActivity_ViewBinding(CopyToClipboardActivity target, Context context) {
    Resources res = context.getResources();
    target.mScheduleAmaCopyToLinkMsg = res.getString(R.string.schedule_ama_copy_to_link_msg);
  }

  @Override
  public void unbind() {
  }
}
