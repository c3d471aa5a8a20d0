/*
 * Sets the link list row holder's label view from an inflated row and clears it on unbind.
 * Construct on the UI thread before the holder reads the label, and unbind at most once.
 */
package com.galvatro.feature.cardCreation.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LinkListItemViewHolder's views from one inflated view. Each instance binds one target and
 * can be unbound only once.
 */
public class DuplicateLinkListAdapter$LinkListItemViewHolder_ViewBinding implements Unbinder {
  private DuplicateLinkListAdapter.LinkListItemViewHolder target;

  @UiThread
  public DuplicateLinkListAdapter$LinkListItemViewHolder_ViewBinding(DuplicateLinkListAdapter.LinkListItemViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an AppCompatTextView, naming the field in the
    // message.
    target.mLinkLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_duplicateCardList_item, "field 'mLinkLabelTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuplicateLinkListAdapter.LinkListItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkLabelTv = null;
  }
}
