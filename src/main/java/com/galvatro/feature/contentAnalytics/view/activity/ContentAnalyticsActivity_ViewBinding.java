/*
 * Connects ContentAnalyticsActivity to its layout through Butterknife. It looks up the toolbar
 * view and loads the bottom sheet title string into activity fields. unbind later drops the
 * toolbar reference.
 */
package com.galvatro.feature.contentAnalytics.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ContentAnalyticsActivity_ViewBinding implements Unbinder {
    private ContentAnalyticsActivity target;

    /**
     * Uses the window's decor view as the search root, so the toolbar lookup covers the whole
     * activity window.
     */
    @UiThread
    public ContentAnalyticsActivity_ViewBinding(ContentAnalyticsActivity contentAnalyticsActivity) {
        this(contentAnalyticsActivity, contentAnalyticsActivity.getWindow().getDecorView());
    }

    @UiThread
    public ContentAnalyticsActivity_ViewBinding(ContentAnalyticsActivity contentAnalyticsActivity, View view) {
        this.target = contentAnalyticsActivity;
        // findRequiredViewAsType fails with an exception if the id is absent or the view is not a
        // Toolbar, so a layout change surfaces here at bind time.
        contentAnalyticsActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Resources resources = view.getContext().getResources();
        contentAnalyticsActivity.mBottomSheetContentAnalytics = resources.getString(R.string.bottom_sheet_smart_card_insights);
    }

    /**
     * Only the toolbar is cleared; the string field keeps its value because it holds no view.
     * Clearing target makes a second unbind throw IllegalStateException rather than silently
     * running twice.
     */
    @Override
    public void unbind() {
        ContentAnalyticsActivity contentAnalyticsActivity = this.target;
        if (contentAnalyticsActivity != null) {
            this.target = null;
            contentAnalyticsActivity.mToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
