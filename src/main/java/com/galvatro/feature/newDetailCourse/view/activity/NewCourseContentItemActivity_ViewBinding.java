/*
 * Attaches the course content activity to its window. Seventeen views are found and assigned, four
 * of them also get click handlers that call the activity's navigation methods, and two colors are
 * read. The binding keeps its own references to those four clickable views. That way, unbind can
 * still detach each listener after nulling every view field on the activity. Each lookup starts
 * from the same root, and the first missing or mistyped view stops the constructor with an
 * exception, leaving earlier fields assigned.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds NewCourseContentItemActivity's views, listeners and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class NewCourseContentItemActivity_ViewBinding implements Unbinder {
  private NewCourseContentItemActivity target;

  /**
   * This is kept apart from the activity's field so the listener can be removed in unbind after
   * that field is nulled.
   */
  private View viewPreviousNavigation;

  private View viewNextNavigation;

  private View viewNavigationListArrow;

  private View viewCoursesItemListIndicator;

  @UiThread
  public NewCourseContentItemActivity_ViewBinding(NewCourseContentItemActivity target) {
    // With the decor view as root, lookups cover the whole window, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseContentItemActivity_ViewBinding(NewCourseContentItemActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that needs both a field and a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCourseCompletionProgressbar = Utils.findRequiredViewAsType(source, R.id.course_completion_progress, "field 'mCourseCompletionProgressbar'", ProgressBar.class);
    target.mCurrentIndexIndicator = Utils.findRequiredViewAsType(source, R.id.current_index_indicator, "field 'mCurrentIndexIndicator'", AppCompatTextView.class);
    target.mLastIndexIndicator = Utils.findRequiredViewAsType(source, R.id.last_index_indicator, "field 'mLastIndexIndicator'", AppCompatTextView.class);
    // The description names both the field and the click method, so a missing view reports every
    // member that depended on it.
    view = Utils.findRequiredView(source, R.id.previous_navigation, "field 'mPreviousNavigation' and method 'onPreviousNavigationClick'");
    target.mPreviousNavigation = Utils.castView(view, R.id.previous_navigation, "field 'mPreviousNavigation'", AppCompatImageView.class);
    viewPreviousNavigation = view;
    // Each debouncing listener drops a repeat click that arrives before its reset; for example, a
    // fast double tap on previous calls onPreviousNavigationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor parameter captured by the listener. The click therefore still
        // reaches the activity after unbind clears the field, until setOnClickListener(null) runs.
        target.onPreviousNavigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_navigation, "field 'mNextNavigation' and method 'onNextNavigationClick'");
    target.mNextNavigation = Utils.castView(view, R.id.next_navigation, "field 'mNextNavigation'", AppCompatImageView.class);
    viewNextNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextNavigationClick();
      }
    });
    target.mNavigationArrowContainer = Utils.findRequiredViewAsType(source, R.id.navigation_arrow_container, "field 'mNavigationArrowContainer'", RelativeLayout.class);
    target.mNavigationItemListRV = Utils.findRequiredViewAsType(source, R.id.navigation_list_rv, "field 'mNavigationItemListRV'", RecyclerView.class);
    target.mNavigationListRL = Utils.findRequiredViewAsType(source, R.id.navigation_list_container, "field 'mNavigationListRL'", RelativeLayout.class);
    // The list arrow and the list indicator follow the same pattern as the two navigation arrows:
    // one lookup, one field and one debounced handler.
    view = Utils.findRequiredView(source, R.id.navigation_list_arrow, "field 'mNavigationListArrow' and method 'onListArrowClick'");
    target.mNavigationListArrow = Utils.castView(view, R.id.navigation_list_arrow, "field 'mNavigationListArrow'", AppCompatImageView.class);
    viewNavigationListArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.courses_item_list_indicator, "field 'mCourseContentItemsListIndicator' and method 'onListIndicatorClick'");
    target.mCourseContentItemsListIndicator = Utils.castView(view, R.id.courses_item_list_indicator, "field 'mCourseContentItemsListIndicator'", AppCompatImageView.class);
    viewCoursesItemListIndicator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListIndicatorClick();
      }
    });
    target.mFooterHeader = Utils.findRequiredViewAsType(source, R.id.footer_content_header, "field 'mFooterHeader'", AppCompatTextView.class);
    target.mContentItemFooterCardView = Utils.findRequiredViewAsType(source, R.id.content_item_footer, "field 'mContentItemFooterCardView'", CardView.class);
    target.mCurrentModuleName = Utils.findRequiredViewAsType(source, R.id.current_module_name, "field 'mCurrentModuleName'", AppCompatTextView.class);
    target.mCurrentSequentialName = Utils.findRequiredViewAsType(source, R.id.current_sequential_name, "field 'mCurrentSequentialName'", AppCompatTextView.class);
    target.mOverlayContainer = Utils.findRequiredViewAsType(source, R.id.overlay_container, "field 'mOverlayContainer'", RelativeLayout.class);

    Context context = source.getContext();
    // Both colors are packed ints read once from the window's context, and unbind does not reset
    // them.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseContentItemActivity target = this.target;
    // Clearing target before anything else means a repeat call throws at once instead of
    // dereferencing the already-null saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen view fields are nulled before the listeners are detached. This order does not
    // matter for detaching, because the saved view references below are used rather than these
    // fields.
    target.mToolbar = null;
    target.mViewPager = null;
    target.mCourseCompletionProgressbar = null;
    target.mCurrentIndexIndicator = null;
    target.mLastIndexIndicator = null;
    target.mPreviousNavigation = null;
    target.mNextNavigation = null;
    target.mNavigationArrowContainer = null;
    target.mNavigationItemListRV = null;
    target.mNavigationListRL = null;
    target.mNavigationListArrow = null;
    target.mCourseContentItemsListIndicator = null;
    target.mFooterHeader = null;
    target.mContentItemFooterCardView = null;
    target.mCurrentModuleName = null;
    target.mCurrentSequentialName = null;
    target.mOverlayContainer = null;

    // Each listener is removed and its saved reference dropped, so neither the view nor the
    // binding keeps the listener reachable.
    viewPreviousNavigation.setOnClickListener(null);
    viewPreviousNavigation = null;
    viewNextNavigation.setOnClickListener(null);
    viewNextNavigation = null;
    viewNavigationListArrow.setOnClickListener(null);
    viewNavigationListArrow = null;
    viewCoursesItemListIndicator.setOnClickListener(null);
    viewCoursesItemListIndicator = null;
  }
}
