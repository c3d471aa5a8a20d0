/*
 * Binds ChangePasswordActivity's toolbar view, primary color and two strings onto its fields at
 * construction, and on unbind clears only the view reference. The single-argument constructor uses
 * the activity window's decor view as the search root.
 */
package com.galvatro.feature.changePassword.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Searching from the decor view finds the toolbar anywhere in the window, but the content
        // view must already be set or the required-view lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        // Fails with an exception if R.id.toolbar is missing under source or is not a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The color and strings are read once, at bind time, from the source view's context.
        target.mPrimaryColor = ContextCompat.getColor(context, R.color.primaryColor);
        target.mSupportChangePassword = res.getString(R.string.setting_support_change_password);
        target.mProfileUpdateStr = res.getString(R.string.profile_update);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the toolbar is cleared; the color and strings are plain values and stay on the
        // activity.
        target.mToolbar = null;
    }
}
