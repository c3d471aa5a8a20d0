/*
 * Binds the views of ContentAnalyticsAllTabFragmentV2 through Butterknife. These are the list, the
 * association header (container, title and divider), the swipe-to-refresh layout, the coordinator
 * root and the empty-state container. It also resolves one theme icon colour. The superclass
 * binding runs first and handles whatever LoadDataFragment itself binds. unbind reverses the work:
 * it clears the view fields held here, then hands over to the superclass, so the fragment stops
 * holding views after its view is destroyed.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Holds the fragment only between binding and unbind; null marks that the bindings were already
 * cleared.
 */
public final class ContentAnalyticsAllTabFragmentV2_ViewBinding extends LoadDataFragment_ViewBinding {
    private ContentAnalyticsAllTabFragmentV2 target;

    @UiThread
    public ContentAnalyticsAllTabFragmentV2_ViewBinding(ContentAnalyticsAllTabFragmentV2 contentAnalyticsAllTabFragmentV2, View view) {
        // The base binding must run before the subclass fields are set, because it binds the
        // shared LoadDataFragment views from the same root view.
        super(contentAnalyticsAllTabFragmentV2, view);
        this.target = contentAnalyticsAllTabFragmentV2;
        contentAnalyticsAllTabFragmentV2.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.content_analytics_all_list, "field 'mRecyclerView'", RecyclerView.class);
        contentAnalyticsAllTabFragmentV2.mAssociationContainer = Utils.findRequiredViewAsType(view, R.id.cl_allTabFragment_associationContainer, "field 'mAssociationContainer'", ConstraintLayout.class);
        contentAnalyticsAllTabFragmentV2.mSwipeListLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
        contentAnalyticsAllTabFragmentV2.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.content_analytics_all_tab_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        contentAnalyticsAllTabFragmentV2.mNoContentViewContainer = Utils.findRequiredViewAsType(view, R.id.empty_container, "field 'mNoContentViewContainer'", ConstraintLayout.class);
        contentAnalyticsAllTabFragmentV2.mAssociationTitle = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_allTabFragment_associationTitle, "field 'mAssociationTitle'", AppCompatTextView.class);
        // The divider is bound as a plain View with no type check, so any view type under that id
        // is accepted.
        contentAnalyticsAllTabFragmentV2.mAssociationDivider = Utils.findRequiredView(view, R.id.appCompatTextView_allTabFragment_associationDivider, "field 'mAssociationDivider'");
        // The colour is resolved once from the view's context and stored as an int. Later changes
        // to the resource are not seen until the fragment is bound again.
        contentAnalyticsAllTabFragmentV2.mThemeIconColor = ContextCompat.getColor(view.getContext(), R.color.themeDefaultIconColor);
    }

    /**
     * The subclass fields are nulled before super.unbind so each level clears its own references.
     * mThemeIconColor is left as is since it is a primitive. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        ContentAnalyticsAllTabFragmentV2 contentAnalyticsAllTabFragmentV2 = this.target;
        if (contentAnalyticsAllTabFragmentV2 != null) {
            this.target = null;
            contentAnalyticsAllTabFragmentV2.mRecyclerView = null;
            contentAnalyticsAllTabFragmentV2.mAssociationContainer = null;
            contentAnalyticsAllTabFragmentV2.mSwipeListLayout = null;
            contentAnalyticsAllTabFragmentV2.mCoordinatorLayout = null;
            contentAnalyticsAllTabFragmentV2.mNoContentViewContainer = null;
            contentAnalyticsAllTabFragmentV2.mAssociationTitle = null;
            contentAnalyticsAllTabFragmentV2.mAssociationDivider = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
