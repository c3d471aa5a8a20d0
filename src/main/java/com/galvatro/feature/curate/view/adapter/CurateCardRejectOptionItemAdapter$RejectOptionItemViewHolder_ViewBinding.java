/*
 * Wires one reject-reason row's four views into its view holder: a divider, a label, the row
 * container and a radio button, each found by id under the row's root view. The binding keeps the
 * holder until unbind(), which nulls the same four fields and refuses to run twice.
 */
package com.galvatro.feature.curate.view.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds RejectOptionItemViewHolder's views from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class CurateCardRejectOptionItemAdapter$RejectOptionItemViewHolder_ViewBinding implements Unbinder {
  private CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder target;

  @UiThread
  public CurateCardRejectOptionItemAdapter$RejectOptionItemViewHolder_ViewBinding(CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder target, View source) {
    this.target = target;

    // mDivider is fetched as a plain View, so no class check applies to it. The other three
    // lookups also fail if the view found is not of the named class.
    target.mDivider = Utils.findRequiredView(source, R.id.view_rejectOptionDivider, "field 'mDivider'");
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.rb_rejectOptionLabel, "field 'mLabel'", AppCompatTextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_rejectOptionContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_reject_option, "field 'mRadioBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivider = null;
    target.mLabel = null;
    target.mMainContainer = null;
    target.mRadioBtn = null;
  }
}
