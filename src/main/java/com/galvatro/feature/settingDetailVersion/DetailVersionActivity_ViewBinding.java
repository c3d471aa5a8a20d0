/*
 * Looks up DetailVersionActivity's toolbar and four text views in the given view and reads two
 * strings from resources into the activity; unbind clears the view fields.
 */
package com.galvatro.feature.settingDetailVersion;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds DetailVersionActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class DetailVersionActivity_ViewBinding implements Unbinder {
  private DetailVersionActivity target;

  @UiThread
  public DetailVersionActivity_ViewBinding(DetailVersionActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailVersionActivity_ViewBinding(DetailVersionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersionNumber = Utils.findRequiredViewAsType(source, R.id.setting_version_number, "field 'mVersionNumber'", AppCompatTextView.class);
    // setting_version_build_Number and setting_version_build_text are separate ids, bound to
    // mBuildNumber and mSettingVersionBuild respectively.
    target.mBuildNumber = Utils.findRequiredViewAsType(source, R.id.setting_version_build_Number, "field 'mBuildNumber'", AppCompatTextView.class);
    target.mSettingVersionCodeNumber = Utils.findRequiredViewAsType(source, R.id.setting_version_code_number, "field 'mSettingVersionCodeNumber'", AppCompatTextView.class);
    target.mSettingVersionBuild = Utils.findRequiredViewAsType(source, R.id.setting_version_build_text, "field 'mSettingVersionBuild'", AppCompatTextView.class);

    // The strings are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSettingVersionDetail = res.getString(R.string.setting_version_detail_version);
    target.mSettingVersionDetailBuild = res.getString(R.string.setting_version_detail_build);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two strings stay on the activity after unbind; only view references are cleared.
    target.mToolbar = null;
    target.mVersionNumber = null;
    target.mBuildNumber = null;
    target.mSettingVersionCodeNumber = null;
    target.mSettingVersionBuild = null;
  }
}
