/*
 * Wires the views and resources of a ManagerDashBoardConsumptionV2Activity. It looks up the
 * toolbar, the back button image and the title text view under a root view, and stores them in the
 * activity's fields. It routes back button clicks to onBackArrowPressed and loads the back icon
 * drawable and the title label. unbind() clears the view fields and the click listener, and may be
 * called only once per binding.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ManagerDashBoardConsumptionV2Activity_ViewBinding implements Unbinder {
    private ManagerDashBoardConsumptionV2Activity activity;

    private View backButtonView;

    /**
     * When no root is given, the window's decor view is searched, so every view must already be
     * present in the activity's content.
     */
    @UiThread
    public ManagerDashBoardConsumptionV2Activity_ViewBinding(ManagerDashBoardConsumptionV2Activity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view has the wrong type. The quoted
     * text names the field in that error.
     */
    @UiThread
    public ManagerDashBoardConsumptionV2Activity_ViewBinding(final ManagerDashBoardConsumptionV2Activity activity, View source) {
        this.activity = activity;
        activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
        // One lookup serves both the field and the click handler, and the raw view is kept so
        // unbind() can detach the listener later.
        View view = Utils.findRequiredView(source, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton' and method 'onBackArrowPressed'");
        activity.mAppCompatImageViewToolBarBackButton = Utils.castView(view, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton'", AppCompatImageView.class);
        backButtonView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap triggers
        // onBackArrowPressed at most once before it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onBackArrowPressed();
            }
        });
        activity.mAppCompatTextViewtoolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_toolBarTitle, "field 'mAppCompatTextViewtoolBarTitle'", AppCompatTextView.class);
        // Resources are taken from the root view's context, which for the one-argument constructor
        // is the activity window's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        activity.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.ic_back_path);
        activity.mTitleLabel = res.getString(R.string.manager_dashboard_label);
    }

    /**
     * Calling unbind() a second time throws, because the activity reference is nulled on the first
     * call. The drawable and title fields keep their values.
     */
    @Override
    public void unbind() {
        ManagerDashBoardConsumptionV2Activity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mToolBar = null;
        activity.mAppCompatImageViewToolBarBackButton = null;
        activity.mAppCompatTextViewtoolBarTitle = null;
        // Removing the listener drops the anonymous class's hold on the activity, so the button
        // view no longer keeps the activity reachable.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
