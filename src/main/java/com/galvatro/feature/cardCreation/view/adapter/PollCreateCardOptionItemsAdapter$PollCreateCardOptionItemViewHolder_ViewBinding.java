/*
 * Sets the poll option row holder's editor, divider and delete icon from an inflated row, and
 * reads its hint text from that row's resources. Unbind nulls the three views once and throws if
 * called again.
 */
package com.galvatro.feature.cardCreation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PollCreateCardOptionItemViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PollCreateCardOptionItemsAdapter$PollCreateCardOptionItemViewHolder_ViewBinding implements Unbinder {
  private PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder target;

  @UiThread
  public PollCreateCardOptionItemsAdapter$PollCreateCardOptionItemViewHolder_ViewBinding(PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder target, View source) {
    this.target = target;

    target.mPollOptionEditor = Utils.findRequiredViewAsType(source, R.id.edt_pollCardCreationV2_optionField, "field 'mPollOptionEditor'", AppCompatEditText.class);
    // The divider and the delete icon are found as plain Views, so no type check applies, but a
    // missing id still throws.
    target.mPollOptionDivider = Utils.findRequiredView(source, R.id.view_pollCardCreationV2_optionDivider, "field 'mPollOptionDivider'");
    target.mDeleteOptionIV = Utils.findRequiredView(source, R.id.iv_pollCardCreationV2_deleteOption, "field 'mDeleteOptionIV'");

    // The hint comes from the row's own context, so it follows that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPollOptionHint = res.getString(R.string.poll_option_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are reset; the hint string stays on the holder.
    target.mPollOptionEditor = null;
    target.mPollOptionDivider = null;
    target.mDeleteOptionIV = null;
  }
}
