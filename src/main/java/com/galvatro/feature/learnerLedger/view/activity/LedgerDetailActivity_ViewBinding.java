/*
 * Binds LedgerDetailActivity to its layout through Butter Knife. The toolbar is found in the given
 * view tree, and a back-arrow drawable plus an error string and a title string are read from
 * resources. unbind clears the toolbar field once.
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

public final class LedgerDetailActivity_ViewBinding implements Unbinder {
  private LedgerDetailActivity target;

  @UiThread
  public LedgerDetailActivity_ViewBinding(LedgerDetailActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LedgerDetailActivity_ViewBinding(LedgerDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_otherDetailActivity, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    // The title comes from R.string.my_ledger, while LearnerLedgerActivity reads
    // R.string.my_ledger_label.
    target.mMyLedgerScreenTitle = res.getString(R.string.my_ledger);
  }

  @Override
  public void unbind() {
    LedgerDetailActivity target = this.target;
    // Fails fast on a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
