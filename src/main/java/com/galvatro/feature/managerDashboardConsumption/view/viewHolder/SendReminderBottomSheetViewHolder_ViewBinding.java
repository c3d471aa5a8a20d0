/*
 * Fills SendReminderBottomSheetViewHolder's three typed views and its divider from the row layout,
 * then reads one color from the row's context. A missing ID or a view of another class makes Utils
 * throw IllegalStateException naming the quoted field. unbind nulls the four view fields but
 * leaves mUnSelectedColor set.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SendReminderBottomSheetViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class SendReminderBottomSheetViewHolder_ViewBinding implements Unbinder {
  private SendReminderBottomSheetViewHolder target;

  @UiThread
  public SendReminderBottomSheetViewHolder_ViewBinding(SendReminderBottomSheetViewHolder target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.viewer_profile_image, "field 'avatarImageView'", AppCompatImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.viewer_profile_name, "field 'nameTextView'", AppCompatTextView.class);
    // The layout's view must be an AppCompatCheckBox, since the typed lookup casts to that class
    // and throws otherwise.
    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_send_reminder_select, "field 'selectCheckBox'", AppCompatCheckBox.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");

    Context context = source.getContext();
    // ContextCompat.getColor resolves the resource to a packed ARGB int at bind time, so later
    // theme or configuration changes do not update this field.
    target.mUnSelectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendReminderBottomSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the view fields means a second unbind stops at the null check
    // above.
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.selectCheckBox = null;
    target.dividerView = null;
  }
}
