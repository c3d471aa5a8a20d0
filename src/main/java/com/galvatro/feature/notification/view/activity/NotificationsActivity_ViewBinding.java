/*
 * Binds NotificationsActivity's toolbar, a settings drawable and two strings from an inflated view
 * tree, and releases the toolbar reference on unbind. The one-argument constructor takes the
 * activity's decor view as root, so the toolbar must already be inflated.
 */
package com.galvatro.feature.notification.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds NotificationsActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // Throws if the toolbar id is missing or is not a Toolbar, naming mToolbar in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded through ContextCompat with the source view's context; like the strings, it is not
    // cleared on unbind.
    target.mNotificationSettingDrawable = ContextCompat.getDrawable(context, R.drawable.settings_icon);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mHomeActionbarTitleNotification = res.getString(R.string.home_actionbar_title_notification);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    // The target is nulled first, so any later unbind fails this check with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
