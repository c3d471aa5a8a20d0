/*
 * Finds BadgeListFragment's views by id in the inflated layout and wires the add and back views'
 * clicks to the fragment's handlers. It also copies colors and strings from resources into fields.
 * The constructor does all of this on the UI thread, after the superclass has made its own
 * bindings. unbind() reverses the work: it nulls the view fields and detaches both listeners, then
 * hands over to the superclass. The binding keeps the target and the two clickable views so that
 * unbind() can reach them, and it can be unbound only once.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds BadgeListFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class BadgeListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private BadgeListFragment target;

  private View viewTvAdd;

  private View viewIvBack;

  @UiThread
  public BadgeListFragment_ViewBinding(BadgeListFragment target, View source) {
    // The superclass binds first, so its fields are already set before any lookup in this
    // constructor can throw.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id, or if the view is not of the
    // requested class. The quoted text names the field in that error.
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    target.mTvEmptyResultTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'mTvEmptyResultTitle'", AppCompatTextView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    // A view that has both a field and a click handler is fetched once untyped and then cast. The
    // same instance gets the listener and is kept in viewTvAdd for unbind().
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'onClickMoreButton'");
    target.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    viewTvAdd = view;
    // The debouncing listener drops clicks that arrive before its reset has run on the main
    // thread, so a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This refers to the constructor parameter, not this.target, so clearing this.target in
        // unbind() does not stop the handler. Detaching the listener is what stops it.
        target.onClickMoreButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    target.mBadgeListRv = Utils.findRequiredViewAsType(source, R.id.skills_rv, "field 'mBadgeListRv'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.skills_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);

    // Colors and strings are read once at bind time from the source view's context. They are
    // snapshots and are not refreshed while this binding lives.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme where the platform
    // supports it, and returns a packed ARGB int.
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mStringBadgeListEmptyMSG = res.getString(R.string.badge_list_empty);
    target.mStringNoBadgesEmptyMSG = res.getString(R.string.no_badges_label);
    target.mStringBadgesTitle = res.getString(R.string.pathway_badges);
    target.mStringJourneyLabel = res.getString(R.string.screen_label_journey);
    target.mStringPathwayLabel = res.getString(R.string.screen_label_pathway);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
  }

  @Override
  public void unbind() {
    BadgeListFragment target = this.target;
    // A second unbind() throws rather than passing silently, since a null target is the only sign
    // that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The color and string fields keep their values because they
    // hold no view.
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultTitle = null;
    target.mTvEmptyResultMessage = null;
    target.mEmptyResultContainer = null;
    target.mSwipeNotificationList = null;
    target.mScreenTitle = null;
    target.mAddTV = null;
    target.mCancelIV = null;
    target.mBadgeListRv = null;
    target.mCoordinatorLayout = null;
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;

    // Listeners are removed through the kept view references, because the fragment's own view
    // fields were nulled just above.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // The superclass is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
