/*
 * Binds UserImageDialog to a given view: it fills five view fields by id and caches the
 * view-profile string. It sets no click listeners, so unbind only clears the target and nulls the
 * view fields, and it throws if called a second time.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public final class UserImageDialog_ViewBinding implements Unbinder {
    private UserImageDialog target;

    @Override
    public void unbind() {
        UserImageDialog userImageDialog = this.target;
        if (userImageDialog != null) {
            this.target = null;
            userImageDialog.mImageRipple = null;
            userImageDialog.mViewProfileRipple = null;
            userImageDialog.mDialogUserImage = null;
            userImageDialog.mUserTitle = null;
            userImageDialog.mViewProfileText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public UserImageDialog_ViewBinding(UserImageDialog userImageDialog, View view) {
        // Each lookup throws IllegalStateException if the id is missing or the view has a
        // different type, leaving the earlier fields already assigned.
        this.target = userImageDialog;
        userImageDialog.mImageRipple = Utils.findRequiredViewAsType(view, R.id.user_image_ripple_effect, "field 'mImageRipple'", RippleView.class);
        userImageDialog.mViewProfileRipple = Utils.findRequiredViewAsType(view, R.id.view_profile_ripple_effect, "field 'mViewProfileRipple'", RippleView.class);
        userImageDialog.mDialogUserImage = Utils.findRequiredViewAsType(view, R.id.dialog_user_image, "field 'mDialogUserImage'", AppCompatImageView.class);
        userImageDialog.mUserTitle = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'mUserTitle'", AppCompatTextView.class);
        userImageDialog.mViewProfileText = Utils.findRequiredViewAsType(view, R.id.view_profile, "field 'mViewProfileText'", AppCompatTextView.class);
        // Read once at bind time; unbind does not clear it.
        userImageDialog.mViewProfile = view.getContext().getResources().getString(R.string.view_profile);
    }
}
