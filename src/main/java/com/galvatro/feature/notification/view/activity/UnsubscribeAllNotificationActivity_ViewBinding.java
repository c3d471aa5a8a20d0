/*
 * Connects two clicks in an inflated layout to UnsubscribeAllNotificationActivity: the back arrow
 * calls onBackArrowPressed and the manage-subscription text calls onClickOnManageSubscription.
 * Both views are kept in fields so that unbind can detach their listeners again.
 */
package com.galvatro.feature.notification.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UnsubscribeAllNotificationActivity's listeners from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class UnsubscribeAllNotificationActivity_ViewBinding implements Unbinder {
  private UnsubscribeAllNotificationActivity target;

  private View viewImageviewBackArrow;

  private View viewTextviewManageSubscription;

  @UiThread
  public UnsubscribeAllNotificationActivity_ViewBinding(UnsubscribeAllNotificationActivity target) {
    // Searches for the ids under the window's decor view, so the lookup covers the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnsubscribeAllNotificationActivity_ViewBinding(UnsubscribeAllNotificationActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time when the id is absent from source. The description names the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.imageviewBackArrow, "method 'onBackArrowPressed'");
    viewImageviewBackArrow = view;
    // The debouncing listener drops a further click that arrives before it re-enables itself, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.textviewManageSubscription, "method 'onClickOnManageSubscription'");
    viewTextviewManageSubscription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnManageSubscription();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnsubscribeAllNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. The listeners must be removed because
    // each anonymous listener also holds the activity.
    this.target = null;

    viewImageviewBackArrow.setOnClickListener(null);
    viewImageviewBackArrow = null;
    viewTextviewManageSubscription.setOnClickListener(null);
    viewTextviewManageSubscription = null;
  }
}
