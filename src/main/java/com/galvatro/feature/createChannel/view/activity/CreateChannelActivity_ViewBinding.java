/*
 * Binds a CreateChannelActivity's header bar and its cancel and title text views, plus three
 * resource strings, and releases the three views on unbind. Construction runs on the UI thread,
 * either against the window's decor view or against an explicit root, and each binding can be
 * unbound only once.
 */
package com.galvatro.feature.createChannel.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateChannelActivity_ViewBinding implements Unbinder {
  private CreateChannelActivity target;

  @UiThread
  public CreateChannelActivity_ViewBinding(CreateChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChannelActivity_ViewBinding(CreateChannelActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // under source or the view is not of the requested class.
    target.mToolbarCreateChannel = Utils.findRequiredViewAsType(source, R.id.toolbar_create_channel, "field 'mToolbarCreateChannel'", ConstraintLayout.class);
    target.mTvCreateChannelCancel = Utils.findRequiredViewAsType(source, R.id.tv_create_channel_cancel, "field 'mTvCreateChannelCancel'", AppCompatTextView.class);
    target.mTvCreateChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_create_channel_title, "field 'mTvCreateChannelTitle'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCreateHeader = res.getString(R.string.create_channel_label);
    target.mSettingsLabel = res.getString(R.string.action_settings);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  public void unbind() {
    CreateChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.mToolbarCreateChannel = null;
    target.mTvCreateChannelCancel = null;
    target.mTvCreateChannelTitle = null;
  }
}
