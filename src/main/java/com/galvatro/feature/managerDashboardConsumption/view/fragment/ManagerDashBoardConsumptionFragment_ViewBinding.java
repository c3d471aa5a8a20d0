/*
 * Connects ManagerDashBoardConsumptionFragment to its inflated layout after the base binding runs.
 * It assigns thirteen views by id and reads two drawables and eight strings from resources. It
 * also attaches click listeners to the back button, the filter icon and the view-all text, which
 * call the fragment's onBackArrowPressed, onToolbarFiltersPressed and onClickViewAllMember. The
 * three clickable views are kept in fields so unbind can detach their listeners; unbind then nulls
 * the view fields and lets the base class finish. One binding serves one fragment, and a second
 * unbind throws.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds ManagerDashBoardConsumptionFragment's views, listeners and resource values on top of the
 * bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class ManagerDashBoardConsumptionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ManagerDashBoardConsumptionFragment target;

  private View viewAppCompatImageViewToolBarBackButton;

  private View viewToolbarFilters;

  private View viewMemberViewAll;

  @UiThread
  public ManagerDashBoardConsumptionFragment_ViewBinding(ManagerDashBoardConsumptionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up first without a cast because it both fills a field and gets a
    // listener. The quoted text names both for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton' and method 'onBackArrowPressed'");
    // castView throws IllegalStateException if the view is not an AppCompatImageView.
    target.mAppCompatImageViewToolBarBackButton = Utils.castView(view, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton'", AppCompatImageView.class);
    // Kept so unbind can remove this listener later.
    viewAppCompatImageViewToolBarBackButton = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap calls the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's target parameter, not the field. Clearing the field in
        // unbind therefore does not stop it; only removing the listener does.
        target.onBackArrowPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_filters, "field 'mToolbarFilter' and method 'onToolbarFiltersPressed'");
    target.mToolbarFilter = Utils.castView(view, R.id.toolbar_filters, "field 'mToolbarFilter'", AppCompatImageView.class);
    viewToolbarFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarFiltersPressed();
      }
    });
    target.mAppCompatTextViewtoolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_toolBarTitle, "field 'mAppCompatTextViewtoolBarTitle'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayoutMainLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_main_layout, "field 'mCoordinatorLayoutMainLayout'", CoordinatorLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mMemberListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_member_list_view, "field 'mMemberListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.member_view_all, "field 'mMemberViewAll' and method 'onClickViewAllMember'");
    target.mMemberViewAll = Utils.castView(view, R.id.member_view_all, "field 'mMemberViewAll'", AppCompatTextView.class);
    viewMemberViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAllMember();
      }
    });

    // Resource values are read once here and are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableFiltersIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_white);
    target.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mOverviewLabel = res.getString(R.string.overview_label);
    target.mTitleLabel = res.getString(R.string.manager_dashboard_label);
    target.mLearningPlanLabel = res.getString(R.string.home_actionbar_title_learning_Plan);
    target.mAssignmentsLabel = res.getString(R.string.assignments_label);
    target.mLearningHistoryLabel = res.getString(R.string.mlp_learning_history);
    target.mPleaseSelectDateRangeLabel = res.getString(R.string.please_select_the_date_range);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mNotAssignedString = res.getString(R.string.not_assigned_label);
  }

  @Override
  public void unbind() {
    ManagerDashBoardConsumptionFragment target = this.target;
    // Clearing target first makes a second unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppCompatImageViewToolBarBackButton = null;
    target.mToolbarFilter = null;
    target.mAppCompatTextViewtoolBarTitle = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mToolBar = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayoutMainLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mDivider = null;
    target.mMemberListRecyclerView = null;
    target.mMemberViewAll = null;

    // Removing the listeners keeps taps on these views, should they remain on screen, from
    // reaching the fragment.
    viewAppCompatImageViewToolBarBackButton.setOnClickListener(null);
    viewAppCompatImageViewToolBarBackButton = null;
    viewToolbarFilters.setOnClickListener(null);
    viewToolbarFilters = null;
    viewMemberViewAll.setOnClickListener(null);
    viewMemberViewAll = null;
    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
