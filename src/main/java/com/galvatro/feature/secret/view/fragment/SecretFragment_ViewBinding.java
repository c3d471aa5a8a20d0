/*
 * Looks up SecretFragment's views in the given view and wires two listeners. The log switch
 * forwards its checked state to onSwitchLogs, and the apply button calls
 * onClickSwitchEnvironmentApplyChangesBtn. Both listener-bearing views are kept in fields so
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.galvatro.feature.secret.view.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SecretFragment's views and listeners from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class SecretFragment_ViewBinding implements Unbinder {
  private SecretFragment target;

  private View viewEnableLogValue;

  private View viewSwitchEnvironmentApplyChangesBtn;

  @UiThread
  public SecretFragment_ViewBinding(SecretFragment target, View source) {
    this.target = target;

    View view;
    // The enable_log_value view is looked up once and used twice: it is cast into mEnableValue and
    // given the checked-change listener, so it must be a SwitchCompat and therefore a
    // CompoundButton.
    view = Utils.findRequiredView(source, R.id.enable_log_value, "field 'mEnableValue' and method 'onSwitchLogs'");
    target.mEnableValue = Utils.castView(view, R.id.enable_log_value, "field 'mEnableValue'", SwitchCompat.class);
    viewEnableLogValue = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state; any change, whether made by the user or by code calling
        // setChecked, reaches onSwitchLogs.
        target.onSwitchLogs(p1);
      }
    });
    target.mVersionValue = Utils.findRequiredViewAsType(source, R.id.vesion_value, "field 'mVersionValue'", AppCompatTextView.class);
    target.mVersionCodeValue = Utils.findRequiredViewAsType(source, R.id.vesion_code_value, "field 'mVersionCodeValue'", AppCompatTextView.class);
    target.mBuildValue = Utils.findRequiredViewAsType(source, R.id.build_value, "field 'mBuildValue'", AppCompatTextView.class);
    target.mBranchValue = Utils.findRequiredViewAsType(source, R.id.branch_value, "field 'mBranchValue'", AppCompatTextView.class);
    target.mEndPointValue = Utils.findRequiredViewAsType(source, R.id.rest_api_endpoint_value, "field 'mEndPointValue'", AppCompatTextView.class);
    target.mAndroidSdkVersionValue = Utils.findRequiredViewAsType(source, R.id.android_sdk_version_value, "field 'mAndroidSdkVersionValue'", AppCompatTextView.class);
    target.mAndroidApiVersionValue = Utils.findRequiredViewAsType(source, R.id.android_api_version_value, "field 'mAndroidApiVersionValue'", AppCompatTextView.class);
    target.mSwitchEnvironmentRadioGroup = Utils.findRequiredViewAsType(source, R.id.environment_radio_group, "field 'mSwitchEnvironmentRadioGroup'", RadioGroup.class);
    target.mSwitchEnvironmentContainer = Utils.findRequiredViewAsType(source, R.id.switch_environment_container, "field 'mSwitchEnvironmentContainer'", RelativeLayout.class);
    // The apply button is required but not stored on the fragment; only this binding keeps it, so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.switch_environment_apply_changes_btn, "method 'onClickSwitchEnvironmentApplyChangesBtn'");
    viewSwitchEnvironmentApplyChangesBtn = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a rapid double tap runs onClickSwitchEnvironmentApplyChangesBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitchEnvironmentApplyChangesBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is cleared so the fragment holds no view references after unbind.
    target.mEnableValue = null;
    target.mVersionValue = null;
    target.mVersionCodeValue = null;
    target.mBuildValue = null;
    target.mBranchValue = null;
    target.mEndPointValue = null;
    target.mAndroidSdkVersionValue = null;
    target.mAndroidApiVersionValue = null;
    target.mSwitchEnvironmentRadioGroup = null;
    target.mSwitchEnvironmentContainer = null;

    ((CompoundButton) viewEnableLogValue).setOnCheckedChangeListener(null);
    // Listeners are removed from the kept views so they stop calling into the fragment once it is
    // unbound.
    viewEnableLogValue = null;
    viewSwitchEnvironmentApplyChangesBtn.setOnClickListener(null);
    viewSwitchEnvironmentApplyChangesBtn = null;
  }
}
