/*
 * Binds the views of ContentAnalyticsAllTabFragment through Butterknife. These are the list, the
 * swipe-to-refresh layout, the coordinator root, and the empty-state title and message text views.
 * It also preloads the text for the empty states (general, comment and like variants) and for
 * restricted content. The base LoadDataFragment binding runs first on the same root view. unbind
 * clears the view fields here before delegating to the superclass.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Kept until unbind; a null value means the bindings have already been released.
 */
public final class ContentAnalyticsAllTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ContentAnalyticsAllTabFragment target;

    @UiThread
    public ContentAnalyticsAllTabFragment_ViewBinding(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment, View view) {
        // The superclass binding has to run first so the views shared with LoadDataFragment are
        // set before this subclass fills in its own.
        super(contentAnalyticsAllTabFragment, view);
        this.target = contentAnalyticsAllTabFragment;
        contentAnalyticsAllTabFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.content_analytics_all_list, "field 'mRecyclerView'", RecyclerView.class);
        contentAnalyticsAllTabFragment.mSwipeListLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
        contentAnalyticsAllTabFragment.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.content_analytics_all_tab_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        // Each required lookup throws if the id is missing or the view is not an
        // AppCompatTextView, so layout mismatches show up when the fragment binds.
        contentAnalyticsAllTabFragment.mEmptyTextViewTitle = Utils.findRequiredViewAsType(view, R.id.empty_textView_title, "field 'mEmptyTextViewTitle'", AppCompatTextView.class);
        contentAnalyticsAllTabFragment.mEmptyTextViewMsg = Utils.findRequiredViewAsType(view, R.id.empty_textView_msg, "field 'mEmptyTextViewMsg'", AppCompatTextView.class);
        // The strings are read once at bind time from the view's context resources. The fragment
        // then chooses among the empty and restricted texts without further resource lookups.
        Resources resources = view.getContext().getResources();
        contentAnalyticsAllTabFragment.mContentAnalyticsEmptyTitle = resources.getString(R.string.content_analytics_empty_title);
        contentAnalyticsAllTabFragment.mContentAnalyticsEmptyTitleComment = resources.getString(R.string.content_analytics_empty_title_comment);
        contentAnalyticsAllTabFragment.mContentAnalyticsEmptyTitleLike = resources.getString(R.string.content_analytics_empty_title_like);
        contentAnalyticsAllTabFragment.mContentRestrictedTitle = resources.getString(R.string.content_restricted_title);
        contentAnalyticsAllTabFragment.mContentRestrictedMessage = resources.getString(R.string.content_restricted_message);
    }

    /**
     * Only view fields are nulled; the string fields stay set because they hold no views. Clearing
     * target first makes a repeated unbind throw IllegalStateException.
     */
    @Override
    public void unbind() {
        ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment = this.target;
        if (contentAnalyticsAllTabFragment != null) {
            this.target = null;
            contentAnalyticsAllTabFragment.mRecyclerView = null;
            contentAnalyticsAllTabFragment.mSwipeListLayout = null;
            contentAnalyticsAllTabFragment.mCoordinatorLayout = null;
            contentAnalyticsAllTabFragment.mEmptyTextViewTitle = null;
            contentAnalyticsAllTabFragment.mEmptyTextViewMsg = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
