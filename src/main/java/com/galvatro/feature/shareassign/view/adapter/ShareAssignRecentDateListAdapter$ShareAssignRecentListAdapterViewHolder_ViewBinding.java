/*
 * Fills the recent-date holder's date text from one item view and loads two colours, a stroke
 * width and a selected-background drawable. The width and drawable come from the same resources
 * the option holder loads, so both holders draw with matching values. unbind() nulls only the date
 * view.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ShareAssignRecentListAdapterViewHolder's views and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class ShareAssignRecentDateListAdapter$ShareAssignRecentListAdapterViewHolder_ViewBinding implements Unbinder {
  private ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target;

  @UiThread
  public ShareAssignRecentDateListAdapter$ShareAssignRecentListAdapterViewHolder_ViewBinding(ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Rounded to whole pixels, with a floor of 1 for a non-zero size.
    target.mStrokeWidth = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.selected_date_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
  }
}
