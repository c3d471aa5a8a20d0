/*
 * Binds the activity's toolbar and four dialog strings onto the target's fields, resolving the
 * strings through the source view's context. Unbinding clears only the toolbar reference, so the
 * strings stay set, and a second unbind is rejected.
 */
package com.galvatro.feature.perfectPitch.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class AddScriptActivity_ViewBinding implements Unbinder {
    private AddScriptActivity target;

    @UiThread
    public AddScriptActivity_ViewBinding(AddScriptActivity target) {
        // The window's decor view becomes the search root, so the toolbar lookup covers the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddScriptActivity_ViewBinding(AddScriptActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mConfirmCreationTitle = res.getString(R.string.assign_confirm_text);
        target.mCancelCreationMessage = res.getString(R.string.are_you_sure_want_cancel_label);
        target.mYesStr = res.getString(R.string.yes);
        target.mNoStr = res.getString(R.string.no);
    }

    @Override
    public void unbind() {
        AddScriptActivity target = this.target;
        // The first unbind nulls the stored target, which makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
