/*
 * Binds one dark mode option row: its container, option title, description text, selection image
 * and divider. Each is found by id under the row's root view. The binding keeps the holder until
 * unbind(), which nulls all five fields and throws if called again.
 */
package com.galvatro.feature.darkTheme;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds DarkThemeSettingOptionViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class DarkThemeSettingOptionAdapter$DarkThemeSettingOptionViewHolder_ViewBinding implements Unbinder {
  private DarkThemeSettingOptionAdapter.DarkThemeSettingOptionViewHolder target;

  @UiThread
  public DarkThemeSettingOptionAdapter$DarkThemeSettingOptionViewHolder_ViewBinding(DarkThemeSettingOptionAdapter.DarkThemeSettingOptionViewHolder target, View source) {
    this.target = target;

    target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_darkThemeOptionAdapter_itemContainer, "field 'mItemContainer'", ConstraintLayout.class);
    target.mOptionTV = Utils.findRequiredViewAsType(source, R.id.tv_darkThemeOptionAdapter_option, "field 'mOptionTV'", AppCompatTextView.class);
    // A required lookup, so the row layout must contain this id for every row or binding throws.
    target.mOptionDescriptionTV = Utils.findRequiredViewAsType(source, R.id.tv_darkThemeOptionAdapter_description, "field 'mOptionDescriptionTV'", AppCompatTextView.class);
    target.mSelectionView = Utils.findRequiredViewAsType(source, R.id.tv_darkThemeOptionAdapter_selection, "field 'mSelectionView'", AppCompatImageView.class);
    // Fetched as a plain View, so no class check applies.
    target.mDividerView = Utils.findRequiredView(source, R.id.tv_darkThemeOptionAdapter_dividerView, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkThemeSettingOptionAdapter.DarkThemeSettingOptionViewHolder target = this.target;
    // A second unbind() throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemContainer = null;
    target.mOptionTV = null;
    target.mOptionDescriptionTV = null;
    target.mSelectionView = null;
    target.mDividerView = null;
  }
}
