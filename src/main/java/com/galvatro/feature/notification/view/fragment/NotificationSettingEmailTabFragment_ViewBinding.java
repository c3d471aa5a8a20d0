/*
 * Looks up the email tab's list and label views in the inflated source view and stores them in the
 * fragment's fields, then clears them again in unbind(). Construction and unbind() are each meant
 * to run once, in that order.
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
 * Binds NotificationSettingEmailTabFragment's views on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class NotificationSettingEmailTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NotificationSettingEmailTabFragment target;

  @UiThread
  public NotificationSettingEmailTabFragment_ViewBinding(NotificationSettingEmailTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if either id is absent from source or the view is not of the
    // stated type; the quoted field name only feeds that error message.
    target.mRVEmailTab = Utils.findRequiredViewAsType(source, R.id.rv_notificationSettingsEmailFrag, "field 'mRVEmailTab'", RecyclerView.class);
    target.mTvNSEmailSettingTabActivityLabel = Utils.findRequiredViewAsType(source, R.id.tv_NSEmailSettingTab_activityLabel, "field 'mTvNSEmailSettingTabActivityLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingEmailTabFragment target = this.target;
    // A second unbind() fails here, before any field or the base class is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVEmailTab = null;
    target.mTvNSEmailSettingTabActivityLabel = null;
    super.unbind();
  }
}
