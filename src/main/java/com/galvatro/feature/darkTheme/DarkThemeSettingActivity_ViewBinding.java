/*
 * Finds the dark theme screen's toolbar and option list by id. It also reads the action bar color
 * and five strings for the heading and option labels into the activity. unbind() releases the two
 * views once; the color and strings stay set.
 */
package com.galvatro.feature.darkTheme;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds DarkThemeSettingActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class DarkThemeSettingActivity_ViewBinding implements Unbinder {
  private DarkThemeSettingActivity target;

  @UiThread
  public DarkThemeSettingActivity_ViewBinding(DarkThemeSettingActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarkThemeSettingActivity_ViewBinding(DarkThemeSettingActivity target, View source) {
    this.target = target;

    // A required lookup: binding throws if the layout lacks this id or the view found is not a
    // Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_darkTheme, "field 'mToolbar'", Toolbar.class);
    target.mDarkModeOptionRV = Utils.findRequiredViewAsType(source, R.id.rv_darkModeOptions, "field 'mDarkModeOptionRV'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // This int is read once here and not refreshed; the activity sees a new value only after it is
    // bound again.
    target.mActionBarColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDarkModeLabel = res.getString(R.string.dark_mode_label);
    target.mOnOptionLabel = res.getString(R.string.dark_mode_option_on);
    target.mOffOptionLabel = res.getString(R.string.dark_mode_option_off);
    target.mSystemDefaultLabel = res.getString(R.string.dark_mode_option_system_default);
    target.mSystemDefaultDescriptionLabel = res.getString(R.string.dark_mode_option_system_default_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkThemeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are cleared, so a second call fails the check above.
    this.target = null;

    target.mToolbar = null;
    target.mDarkModeOptionRV = null;
  }
}
