/*
 * Binds one card-type row of the channel list dialog: its container, name text, selection icon and
 * divider line, plus one color int read from resources. The row's root view is the search root for
 * every id. unbind() nulls the four views but leaves mBlackColor, an int that holds no reference.
 */
package com.galvatro.feature.curate.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CurateChannelListDialogViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder_ViewBinding implements Unbinder {
  private CurateChannelListDialogAdapter.CurateChannelListDialogViewHolder target;

  @UiThread
  public CurateChannelListDialogAdapter$CurateChannelListDialogViewHolder_ViewBinding(CurateChannelListDialogAdapter.CurateChannelListDialogViewHolder target, View source) {
    this.target = target;

    target.cardTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.card_type_item_container, "field 'cardTypeItemContainer'", ConstraintLayout.class);
    target.cardTypeNameTV = Utils.findRequiredViewAsType(source, R.id.card_type_name, "field 'cardTypeNameTV'", AppCompatTextView.class);
    target.cardTypeNameSelectionIV = Utils.findRequiredViewAsType(source, R.id.card_type_name_selection_iv, "field 'cardTypeNameSelectionIV'", AppCompatImageView.class);
    // Typed as a plain View, so any view class under this id is accepted.
    target.mDividerViewLine = Utils.findRequiredView(source, R.id.divider_view_line, "field 'mDividerViewLine'");

    Context context = source.getContext();
    // The color is resolved once through the row's context at bind time and is not refreshed
    // afterwards.
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurateChannelListDialogAdapter.CurateChannelListDialogViewHolder target = this.target;
    // Detects a repeated unbind() and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTypeItemContainer = null;
    target.cardTypeNameTV = null;
    target.cardTypeNameSelectionIV = null;
    target.mDividerViewLine = null;
  }
}
