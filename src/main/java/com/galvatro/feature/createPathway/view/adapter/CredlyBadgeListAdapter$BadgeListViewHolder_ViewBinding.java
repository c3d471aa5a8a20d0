/*
 * Connects a CredlyBadgeListAdapter.BadgeListViewHolder to its item view. Two image views are
 * found by id and one grey colour is resolved from the view's context. unbind() clears the two
 * image views but leaves mDisableColor set.
 */
package com.galvatro.feature.createPathway.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds BadgeListViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class CredlyBadgeListAdapter$BadgeListViewHolder_ViewBinding implements Unbinder {
  private CredlyBadgeListAdapter.BadgeListViewHolder target;

  /**
   * Runs on the main thread. Either lookup throws IllegalStateException naming the quoted field
   * when its id is missing or the view is not an AppCompatImageView.
   */
  @UiThread
  public CredlyBadgeListAdapter$BadgeListViewHolder_ViewBinding(CredlyBadgeListAdapter.BadgeListViewHolder target, View source) {
    this.target = target;

    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image_view, "field 'mBadgeImageView'", AppCompatImageView.class);
    target.mBadgeCheckMarkImageView = Utils.findRequiredViewAsType(source, R.id.iv_badgeItem_checkMark, "field 'mBadgeCheckMarkImageView'", AppCompatImageView.class);

    Context context = source.getContext();
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
  }

  /**
   * A second call throws because the first call nulls this.target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CredlyBadgeListAdapter.BadgeListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeImageView = null;
    target.mBadgeCheckMarkImageView = null;
  }
}
