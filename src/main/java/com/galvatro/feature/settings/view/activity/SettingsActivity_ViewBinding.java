/*
 * Binds the settings activity's toolbar view and its action-bar title string onto the activity's
 * fields, and clears the toolbar reference again on unbind.
 */
package com.galvatro.feature.settings.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class SettingsActivity_ViewBinding implements Unbinder {

    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the search root, so the toolbar is found wherever it
        // sits in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target,
                                        View source) {
        this.target = target;

        // A missing toolbar id or a view of another type makes binding fail here, during
        // construction.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        // Read once from resources at bind time; unbind leaves this string in place.
        target.mActionBarTitle = source.getContext().getResources().getString(R.string.action_settings);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
    }
}
