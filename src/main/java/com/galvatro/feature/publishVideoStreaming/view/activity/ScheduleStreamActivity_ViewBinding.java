/*
 * Binds the schedule-stream activity: it finds the toolbar under the window's decor view and
 * preloads permission, image-picker and confirmation strings into the activity's fields. Only the
 * toolbar is a view reference, so unbind clears just that field. The strings stay set on the
 * activity after unbinding.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ScheduleStreamActivity_ViewBinding implements Unbinder {
  private ScheduleStreamActivity target;

  @UiThread
  public ScheduleStreamActivity_ViewBinding(ScheduleStreamActivity target) {
    // The decor view is the root of the whole window, so the toolbar must already be in the
    // activity's content, or the lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleStreamActivity_ViewBinding(ScheduleStreamActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Strings are read once, at bind time, from the Resources of the source view's Context.
    Resources res = source.getContext().getResources();
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mConfirmCardCreationTitle = res.getString(R.string.assign_confirm_text);
    target.mCancelCardCreationMessage = res.getString(R.string.are_you_sure_want_cancel_label);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
  }

  @Override
  public void unbind() {
    ScheduleStreamActivity target = this.target;
    // The first unbind nulls the stored target, so any later call fails here before touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
