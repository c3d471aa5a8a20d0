/*
 * Wires a BundleHighLightsAdapter.AdapterViewHolder to its item view: the constructor finds the
 * title and tick-or-cross views and resolves three colors and two drawables from the source's
 * context into the holder. unbind() clears just the two view references.
 */
package com.galvatro.feature.userProfileV2.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds AdapterViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class BundleHighLightsAdapter$AdapterViewHolder_ViewBinding implements Unbinder {
  private BundleHighLightsAdapter.AdapterViewHolder target;

  @UiThread
  public BundleHighLightsAdapter$AdapterViewHolder_ViewBinding(BundleHighLightsAdapter.AdapterViewHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is absent or the view has another
    // type.
    target.mBundleTitle = Utils.findRequiredViewAsType(source, R.id.tv_bundle_title, "field 'mBundleTitle'", AppCompatTextView.class);
    target.mIvTickOrCross = Utils.findRequiredViewAsType(source, R.id.iv_tick_or_cross, "field 'mIvTickOrCross'", AppCompatImageView.class);

    // Colors and drawables are resolved once, at bind time, against the item view's context.
    Context context = source.getContext();
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDisableStateGreyColor = ContextCompat.getColor(context, R.color.disable_state_grey);
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_topic_check);
    target.mCloseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close);
  }

  @Override
  @CallSuper
  public void unbind() {
    BundleHighLightsAdapter.AdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; colors and drawables stay on the holder.
    target.mBundleTitle = null;
    target.mIvTickOrCross = null;
  }
}
