/*
 * Wires LearnerLedgerActivity to its layout through Butter Knife. The constructor finds the
 * toolbar in the given view tree and copies a back-arrow drawable and two strings onto the
 * activity. unbind drops the toolbar reference and may run only once.
 */
package com.galvatro.feature.learnerLedger.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class LearnerLedgerActivity_ViewBinding implements Unbinder {
  private LearnerLedgerActivity target;

  @UiThread
  public LearnerLedgerActivity_ViewBinding(LearnerLedgerActivity target) {
    // Searches from the decor view, so setContentView must have run first or the required toolbar
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnerLedgerActivity_ViewBinding(LearnerLedgerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_otherDetailActivity, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mMyLedgerScreenTitle = res.getString(R.string.my_ledger_label);
  }

  @Override
  public void unbind() {
    LearnerLedgerActivity target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
