/*
 * Binds the my-activity view-all sheet's list and title, and hooks two separate back controls to
 * onClickBackIcon. The clickable views are kept so unbind() can remove their listeners, after
 * which the binder cannot be used again.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class UserProfileDashboardMyActivityViewAllBottomSheet_ViewBinding implements Unbinder {
  private UserProfileDashboardMyActivityViewAllBottomSheet target;

  private View backArrowView;

  private View viewAllBackView;

  @UiThread
  public UserProfileDashboardMyActivityViewAllBottomSheet_ViewBinding(
      final UserProfileDashboardMyActivityViewAllBottomSheet target, View source) {
    this.target = target;

    View view;
    // Both fields must exist with the declared types, or binding throws with the quoted field name
    // in the message.
    target.mMyActivityListRV = Utils.findRequiredViewAsType(source, R.id.rv_myActivityScreen_myActivityList, "field 'mMyActivityListRV'", RecyclerView.class);
    target.mMyActivityScreenTitleTv = Utils.findRequiredViewAsType(source, R.id.iv_myActivityScreen_title, "field 'mMyActivityScreenTitleTv'", AppCompatTextView.class);
    // The back arrow is not stored on the sheet; it is kept here only for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_myActivityScreen_backArrow, "method 'onClickBackIcon'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackIcon();
      }
    });
    // A second back control calls the same handler, so either one triggers identical behaviour.
    view = Utils.findRequiredView(source, R.id.iv_viewAll_bottom_sheet_back, "method 'onClickBackIcon'");
    viewAllBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileDashboardMyActivityViewAllBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyActivityListRV = null;
    target.mMyActivityScreenTitleTv = null;

    // Listener removal comes after target is nulled but uses the locally held views, so it still
    // reaches both back controls.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    viewAllBackView.setOnClickListener(null);
    viewAllBackView = null;
  }
}
