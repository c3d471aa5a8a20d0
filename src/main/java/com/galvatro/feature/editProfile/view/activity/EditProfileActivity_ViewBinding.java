/*
 * Looks up EditProfileActivity's toolbar and, at construction, copies one color and seven strings
 * from resources into the activity's fields. unbind() later clears the toolbar reference. The
 * one-argument constructor searches from the window's decor view, so it must run after the content
 * view is set, or the toolbar lookup fails.
 */
package com.galvatro.feature.editProfile.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is missing or is not a Toolbar; the quoted field name appears in that
    // error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.primaryColor);
    target.mSupportChangePassword = res.getString(R.string.setting_support_change_password);
    target.mEditProfileTitleStr = res.getString(R.string.setting_support_edit_profile);
    target.mProfileUpdateStr = res.getString(R.string.profile_update);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind() throws here, because the first call set target to null. Only the toolbar
    // view is released; the color int and the strings stay on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
