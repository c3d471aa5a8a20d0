/*
 * Looks up six views in an inflated view tree and three strings from resources, and writes them
 * into a NotificationSettingsActivity's fields. unbind later nulls the six view fields. The
 * one-argument constructor uses the activity window's decor view as the lookup root, so the
 * content view must already be in place. The two-argument form accepts any root view.
 */
package com.galvatro.feature.notification.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds NotificationSettingsActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private NotificationSettingsActivity target;

  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message, so a layout lacking these ids fails at bind time.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cdl_notificationSetting_mainContainer, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_notificationSetting, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_notificationSetting, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_tabLayoutContainer, "field 'mTabLayoutContainer'", ConstraintLayout.class);
    target.mEmptyStateContainer = Utils.findRequiredViewAsType(source, R.id.rl_notificationSetting_emptyContainer, "field 'mEmptyStateContainer'", RelativeLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", Toolbar.class);

    // Strings are read through the source view's context, so the root passed in decides which
    // resources are used.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNotificationSettingsLabel = res.getString(R.string.notification_settings);
    target.mConfigurationUpdate = res.getString(R.string.configuration_updated);
    target.mAccessErrorMsg = res.getString(R.string.you_dont_have_access_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    // A second unbind throws IllegalStateException, because the reference is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the three string fields set in the constructor stay on
    // the activity.
    target.mCoordinatorLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTabLayoutContainer = null;
    target.mEmptyStateContainer = null;
    target.mToolbarLayout = null;
  }
}
