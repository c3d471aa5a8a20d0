/*
 * Fills the row holder's image, name and checkbox views from one item view, then loads a border
 * colour and four drawables onto it for later use. Any of the three ids missing or of another
 * widget type makes the constructor throw. unbind() nulls the three views; the colour and
 * drawables stay on the holder.
 */
package com.galvatro.feature.shareassign.view.adapter;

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
 * Binds RestrictToItemListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class RestrictToItemListAdapter$RestrictToItemListViewHolder_ViewBinding implements Unbinder {
  private RestrictToItemListAdapter.RestrictToItemListViewHolder target;

  @UiThread
  public RestrictToItemListAdapter$RestrictToItemListViewHolder_ViewBinding(RestrictToItemListAdapter.RestrictToItemListViewHolder target, View source) {
    this.target = target;

    target.mRestrictItemImage = Utils.findRequiredViewAsType(source, R.id.iv_restrictToItem_image, "field 'mRestrictItemImage'", AppCompatImageView.class);
    target.mRestrictItemName = Utils.findRequiredViewAsType(source, R.id.tv_restrictToItem_name, "field 'mRestrictItemName'", AppCompatTextView.class);
    target.mRestrictItemSelectionCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_restrictToItem_checkbox, "field 'mRestrictItemSelectionCheckbox'", AppCompatImageView.class);

    // The colour is read through the item view's context, so that context's theme decides the
    // value.
    Context context = source.getContext();
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    // Drawables loaded from the same resource share constant state, so changing one of these
    // without mutate() can show in other rows too.
    target.mTeamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_placeholder);
    target.mUserDrawable = ContextCompat.getDrawable(context, R.drawable.ic_user_v2);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected);
    target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrictToItemListAdapter.RestrictToItemListViewHolder target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRestrictItemImage = null;
    target.mRestrictItemName = null;
    target.mRestrictItemSelectionCheckbox = null;
  }
}
