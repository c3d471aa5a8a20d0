/*
 * Binds a ReportItActivity's toolbar view and one string resource onto the activity's fields. The
 * one-argument constructor searches the whole window for the views. unbind clears only the toolbar
 * reference and marks the binding as spent.
 */
package com.galvatro.feature.repotIt.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ReportItActivity_ViewBinding implements Unbinder {
    private ReportItActivity target;

    @UiThread
    public ReportItActivity_ViewBinding(ReportItActivity reportItActivity) {
        // Passes the window's decor view as the lookup root, so R.id.toolbar is searched across
        // the entire activity layout.
        this(reportItActivity, reportItActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ReportItActivity reportItActivity = this.target;
        if (reportItActivity != null) {
            this.target = null;
            reportItActivity.mToolbar = null;
            return;
        }
        // Reached only when target is already null, so a second unbind call fails fast.
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public ReportItActivity_ViewBinding(ReportItActivity reportItActivity, View view) {
        this.target = reportItActivity;
        reportItActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The string is read once at bind time, and unbind leaves it in place.
        reportItActivity.mReasonToReportText = view.getContext().getResources().getString(R.string.reason_to_report_text);
    }
}
