/*
 * Finds the toolbar in the activity's window and stores it on the activity, keeping the activity
 * so that unbind can clear that field once.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class RecordVideoSettingActivity_ViewBinding implements Unbinder {
  private RecordVideoSettingActivity target;

  @UiThread
  public RecordVideoSettingActivity_ViewBinding(RecordVideoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVideoSettingActivity_ViewBinding(RecordVideoSettingActivity target, View source) {
    this.target = target;

    // Fails with an exception naming mToolbar if the id is absent or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RecordVideoSettingActivity target = this.target;
    // The first unbind nulls the stored target, so a second call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
