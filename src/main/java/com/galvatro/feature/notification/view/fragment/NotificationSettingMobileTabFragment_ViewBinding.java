/*
 * Looks up the mobile tab's list and label views in the inflated source view and writes them into
 * the fragment's fields; unbind() later nulls them. The constructor must run before the single
 * allowed unbind().
 */
package com.galvatro.feature.notification.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds NotificationSettingMobileTabFragment's views on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class NotificationSettingMobileTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NotificationSettingMobileTabFragment target;

  @UiThread
  public NotificationSettingMobileTabFragment_ViewBinding(NotificationSettingMobileTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // If either id is missing from source or the found view is not of the given class, an
    // IllegalStateException is thrown; the quoted name is used only in that message.
    target.mRVMobileTab = Utils.findRequiredViewAsType(source, R.id.rv_notificationSettingsMobileFrag, "field 'mRVMobileTab'", RecyclerView.class);
    target.mTvNSMobileSettingTabActivityLabel = Utils.findRequiredViewAsType(source, R.id.tv_NSMobileSettingTab_activityLabel, "field 'mTvNSMobileSettingTabActivityLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingMobileTabFragment target = this.target;
    // Calling unbind() twice throws here, so the fields and the base bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVMobileTab = null;
    target.mTvNSMobileSettingTabActivityLabel = null;
    super.unbind();
  }
}
