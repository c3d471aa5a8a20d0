/*
 * Binds the recording activity's toolbar from its layout and fills four strings used for
 * confirm-or-cancel prompts. The toolbar must be bound before unbind is called. Unbind clears only
 * the toolbar field, leaving the string fields untouched.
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

public final class RecordPitchActivity_ViewBinding implements Unbinder {
    private RecordPitchActivity target;

    @UiThread
    public RecordPitchActivity_ViewBinding(RecordPitchActivity target) {
        // Searching from the decor view lets the toolbar be found anywhere in the window's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordPitchActivity_ViewBinding(RecordPitchActivity target, View source) {
        this.target = target;
        // Fails with an exception naming mToolbar if no Toolbar with this id sits under source.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mConfirmCardCreationTitle = res.getString(R.string.assign_confirm_text);
        target.mCancelCardCreationMessage = res.getString(R.string.are_you_sure_want_cancel_label);
        target.mYesStr = res.getString(R.string.yes);
        target.mNoStr = res.getString(R.string.no);
    }

    @Override
    public void unbind() {
        RecordPitchActivity target = this.target;
        // A null target here means unbind already ran once, since it nulls the field below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
