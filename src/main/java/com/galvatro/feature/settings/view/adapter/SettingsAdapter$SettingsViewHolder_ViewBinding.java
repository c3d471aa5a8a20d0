package com.galvatro.feature.settings.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SettingsViewHolder's views from one inflated view. Each instance binds one target and can
 * be unbound only once.
 */
public class SettingsAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.SettingsViewHolder target;

  @UiThread
  public SettingsAdapter$SettingsViewHolder_ViewBinding(SettingsAdapter.SettingsViewHolder target, View source) {
    this.target = target;

    target.mSettingOptionValue = Utils.findRequiredViewAsType(source, R.id.setting_value, "field 'mSettingOptionValue'", AppCompatTextView.class);
    target.mSettingOptionName = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'mSettingOptionName'", AppCompatTextView.class);
    target.mSettingOptionItem = Utils.findRequiredViewAsType(source, R.id.setting_option_item, "field 'mSettingOptionItem'", RelativeLayout.class);
    target.mSettingOptionSwitch = Utils.findRequiredViewAsType(source, R.id.enable_feature, "field 'mSettingOptionSwitch'", SwitchCompat.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.SettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingOptionValue = null;
    target.mSettingOptionName = null;
    target.mSettingOptionItem = null;
    target.mSettingOptionSwitch = null;
    target.mArrow = null;
  }
}
