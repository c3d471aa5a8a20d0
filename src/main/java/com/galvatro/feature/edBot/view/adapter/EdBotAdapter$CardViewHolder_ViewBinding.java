/*
 * Looks up the card list RecyclerView by its id in the inflated item view and stores it in the
 * holder, and clears it again on unbind.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CardViewHolder's views from one inflated view. Each instance binds one target and can be
 * unbound only once.
 */
public class EdBotAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private EdBotAdapter.CardViewHolder target;

  @UiThread
  public EdBotAdapter$CardViewHolder_ViewBinding(EdBotAdapter.CardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, and
    // the quoted field name goes into that error message.
    target.mCardListRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_list_recycler_view, "field 'mCardListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdBotAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardListRecyclerView = null;
  }
}
