/*
 * Finds the empty-state text view and its surrounding layout in one item view and stores them on
 * BigCardEmptyViewHolder. unbind clears both; this binding attaches no resources or listeners.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds BigCardEmptyViewHolder's views from one inflated view. Each instance binds one target and
 * can be unbound only once.
 */
public class BigCardEmptyViewHolder_ViewBinding implements Unbinder {
  private BigCardEmptyViewHolder target;

  @UiThread
  public BigCardEmptyViewHolder_ViewBinding(BigCardEmptyViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing from source or the view found there has a
    // different type.
    target.mEmptyTitleTV = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyTitleTV'", AppCompatTextView.class);
    target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_feed_layout, "field 'mEmptyViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigCardEmptyViewHolder target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyTitleTV = null;
    target.mEmptyViewLayout = null;
  }
}
