/*
 * Wires a SubscriptionBottomSheetAdapter.AdapterViewHolder to its item view. The constructor looks
 * up eight views, from the parent container to the bundle highlights RecyclerView. It then
 * resolves three colors, two border drawables and three strings from the item view's context and
 * resources. unbind() drops the eight view references and marks the binding as used, after which
 * those holder fields are null.
 */
package com.galvatro.feature.userProfileV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds AdapterViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class SubscriptionBottomSheetAdapter$AdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind() sets it to null, which is how a second unbind() is detected.
   */
  private SubscriptionBottomSheetAdapter.AdapterViewHolder target;

  @UiThread
  public SubscriptionBottomSheetAdapter$AdapterViewHolder_ViewBinding(SubscriptionBottomSheetAdapter.AdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the layout lacks the id or
    // holds a view of another type.
    target.mParentItemView = Utils.findRequiredViewAsType(source, R.id.parent_item_view, "field 'mParentItemView'", ConstraintLayout.class);
    target.mTvSubscriptionMostPopular = Utils.findRequiredViewAsType(source, R.id.tv_subscription_most_popular, "field 'mTvSubscriptionMostPopular'", AppCompatTextView.class);
    target.mTvSubscriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_subscription_title, "field 'mTvSubscriptionTitle'", AppCompatTextView.class);
    target.mTvSubscriptionDescription = Utils.findRequiredViewAsType(source, R.id.tv_subscription_description, "field 'mTvSubscriptionDescription'", AppCompatTextView.class);
    target.mTvSubscriptionAmount = Utils.findRequiredViewAsType(source, R.id.tv_subscription_amount, "field 'mTvSubscriptionAmount'", AppCompatTextView.class);
    target.mTvSubscriptionDuration = Utils.findRequiredViewAsType(source, R.id.tv_subscription_duration, "field 'mTvSubscriptionDuration'", AppCompatTextView.class);
    target.mSubscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribe_btn, "field 'mSubscribeBtn'", AppCompatButton.class);
    target.mBundleHighLightsRecyclerView = Utils.findRequiredViewAsType(source, R.id.bundle_high_lights_recycler_view, "field 'mBundleHighLightsRecyclerView'", RecyclerView.class);

    // Resources are read through the item view's context at bind time, so strings and colors
    // reflect the configuration in effect then and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mSubscriptionBorderViewDrawable = ContextCompat.getDrawable(context, R.drawable.subscription_border_view_drawable);
    target.mSubscriptionSelectedBorderViewDrawable = ContextCompat.getDrawable(context, R.drawable.subscription_selected_border_view_drawable);
    target.mSubscribeLabel = res.getString(R.string.feed_constants_subscribe_button);
    target.mMostPopularLabel = res.getString(R.string.most_popular_label);
    target.mPerLabel = res.getString(R.string.per_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it so the holder's fields can still be reached
    // below.
    SubscriptionBottomSheetAdapter.AdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Colors, drawables and strings assigned in the constructor are left on the holder; only view
    // references are nulled.
    target.mParentItemView = null;
    target.mTvSubscriptionMostPopular = null;
    target.mTvSubscriptionTitle = null;
    target.mTvSubscriptionDescription = null;
    target.mTvSubscriptionAmount = null;
    target.mTvSubscriptionDuration = null;
    target.mSubscribeBtn = null;
    target.mBundleHighLightsRecyclerView = null;
  }
}
