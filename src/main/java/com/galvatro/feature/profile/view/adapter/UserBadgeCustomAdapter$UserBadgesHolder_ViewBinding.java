/*
 * Connects a UserBadgesHolder, nested in UserBadgeCustomAdapter, to one badge row by filling its
 * container, title and image fields by id. unbind nulls the same three fields. Because of
 * @CallSuper, a subclass overriding unbind must call it so these fields are still cleared.
 */
package com.galvatro.feature.profile.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserBadgesHolder's views from one inflated view. Each instance binds one target and can be
 * unbound only once.
 */
public class UserBadgeCustomAdapter$UserBadgesHolder_ViewBinding implements Unbinder {
  private UserBadgeCustomAdapter.UserBadgesHolder target;

  @UiThread
  public UserBadgeCustomAdapter$UserBadgesHolder_ViewBinding(UserBadgeCustomAdapter.UserBadgesHolder target, View source) {
    this.target = target;

    // Each of the three lookups throws IllegalStateException if its id is missing or the view has
    // another type. A row missing any of them fails here, before the remaining fields are set.
    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.badge_container, "field 'mBadgeContainer'", RelativeLayout.class);
    target.mBadgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeTitle'", AppCompatTextView.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBadgeCustomAdapter.UserBadgesHolder target = this.target;
    // The first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three fields are nulled in the same order they were bound.
    target.mBadgeContainer = null;
    target.mBadgeTitle = null;
    target.mBadgeImage = null;
  }
}
