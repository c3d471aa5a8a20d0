/*
 * Binds a ComparePriceOptionAdapterViewHolder's container, divider and compare button by id from
 * one item view, and stores three colors read from that view's context. No click listener is set,
 * so unbind() only nulls the three view fields. The colors stay set.
 */
package com.galvatro.feature.subscription.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds ComparePriceOptionAdapterViewHolder's views and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class CardSubscriptionBottomSheetAdapter$ComparePriceOptionAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the only state the binding has; null here means unbind() has already run.
   */
  private CardSubscriptionBottomSheetAdapter.ComparePriceOptionAdapterViewHolder target;

  @UiThread
  public CardSubscriptionBottomSheetAdapter$ComparePriceOptionAdapterViewHolder_ViewBinding(CardSubscriptionBottomSheetAdapter.ComparePriceOptionAdapterViewHolder target, View source) {
    // The target is stored before the lookups so that unbind() can reach it later.
    this.target = target;

    target.mParentItemView = Utils.findRequiredViewAsType(source, R.id.parent_item_view, "field 'mParentItemView'", ConstraintLayout.class);
    // The divider is bound as a plain View with no cast, so any view type at that id is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mComparePlansBtn = Utils.findRequiredViewAsType(source, R.id.compare_plans_btn, "field 'mComparePlansBtn'", MaterialButton.class);

    // The colors are resolved once from the item view's context and stored as ARGB ints, so they
    // are not refreshed while this binding lives.
    Context context = source.getContext();
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSubscriptionBottomSheetAdapter.ComparePriceOptionAdapterViewHolder target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No superclass unbind is called, since this class implements Unbinder directly. Any subclass
    // that overrides unbind() must call this version, as @CallSuper requires.
    target.mParentItemView = null;
    target.mDivider = null;
    target.mComparePlansBtn = null;
  }
}
