/*
 * Binds CreateChannelV2Activity to its layout. The constructor finds the toolbar view and copies
 * one drawable and three strings from resources into the activity, and unbind later clears only
 * the toolbar reference, leaving the resource values on the activity.
 */
package com.galvatro.feature.channelV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateChannelV2Activity_ViewBinding implements Unbinder {
  private CreateChannelV2Activity target;

  @UiThread
  public CreateChannelV2Activity_ViewBinding(CreateChannelV2Activity target) {
    // The search starts from the window's decor view, so the layout containing R.id.toolbar must
    // already be set on the activity or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChannelV2Activity_ViewBinding(CreateChannelV2Activity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAdvancedSettingsIcon = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mCreateHeader = res.getString(R.string.create_channel_label);
    target.mUpdateHeader = res.getString(R.string.update_channel_label);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  public void unbind() {
    CreateChannelV2Activity target = this.target;
    // The first unbind nulls target, so any second call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
