/*
 * Fills FilterViewHolder's label view and check-mark drawable from one inflated row, and unbind
 * clears the label reference so a released holder no longer points at that view.
 */
package com.galvatro.feature.filterBottomSheet.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds FilterViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class FilterBottomSheetAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterBottomSheetAdapter.FilterViewHolder target;

  @UiThread
  public FilterBottomSheetAdapter$FilterViewHolder_ViewBinding(FilterBottomSheetAdapter.FilterViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no tv_ItemSimpleText view or that view is not an AppCompatTextView;
    // the quoted field name only goes into the error message.
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_ItemSimpleText, "field 'mTvItem'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBottomSheetAdapter.FilterViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
  }
}
