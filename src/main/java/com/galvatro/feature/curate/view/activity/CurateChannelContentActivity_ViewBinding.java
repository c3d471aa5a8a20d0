/*
 * Looks up six required views of the curate content screen by id and assigns them, along with two
 * drawables and nine strings read from resources, straight into the activity's fields. All the
 * work happens in one pass at construction. unbind() later clears only the view fields, so the
 * resource values stay on the activity after unbinding.
 */
package com.galvatro.feature.curate.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds CurateChannelContentActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class CurateChannelContentActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind() and null afterwards, which is how a second unbind() is detected.
   */
  private CurateChannelContentActivity target;

  @UiThread
  public CurateChannelContentActivity_ViewBinding(CurateChannelContentActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window. The activity's content view must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurateChannelContentActivity_ViewBinding(CurateChannelContentActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
    // is missing from source or the view found is not of the given class. A layout change that
    // drops or retypes one of these ids therefore fails here, at bind time.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cdl_curateContent_mainContainer, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_curateContent, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_curateContent, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTvTotalAcceptCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_curateContent_acceptedCount, "field 'mTvTotalAcceptCountLabel'", AppCompatTextView.class);
    target.mTvTotalRejectCount = Utils.findRequiredViewAsType(source, R.id.tv_curateContent_rejectedCount, "field 'mTvTotalRejectCount'", AppCompatTextView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", Toolbar.class);

    // Drawables are read through ContextCompat with the source view's context, and strings through
    // that context's Resources, once at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.ic_accepted);
    target.mRejectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rejected);
    target.mAcceptedLabel = res.getString(R.string.accepted_label);
    target.mRejectedLabel = res.getString(R.string.rejected_label);
    target.mSubmitLabel = res.getString(R.string.submit_label);
    target.mStringBinder = res.getString(R.string.two_string_binder);
    target.mDoYouWantToLeaveThisPageLabel = res.getString(R.string.do_you_want_to_leave_this_page);
    target.mAllTheContentWillBeLostLabel = res.getString(R.string.all_the_content_will_be_lost);
    target.mYesLabel = res.getString(R.string.yes);
    target.mNoLabel = res.getString(R.string.no);
    target.mCurateForChannelStr = res.getString(R.string.curate_content_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurateChannelContentActivity target = this.target;
    // target is captured and checked before anything is cleared, so a second call throws without
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; mAcceptDrawable, the strings and the other resource values keep
    // what they were given.
    target.mCoordinatorLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTotalAcceptCountLabel = null;
    target.mTvTotalRejectCount = null;
    target.mToolbarLayout = null;
  }
}
