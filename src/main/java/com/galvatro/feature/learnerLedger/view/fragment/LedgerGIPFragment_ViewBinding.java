/*
 * Binds LedgerGIPFragment after its parent LoadDataFragment binding: a swipe-refresh layout, a
 * coordinator layout, one description text view, two recycler views and two strings. No click
 * listeners are attached, so unbind only nulls the five view fields before delegating to the
 * parent.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class LedgerGIPFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LedgerGIPFragment target;

  @UiThread
  public LedgerGIPFragment_ViewBinding(LedgerGIPFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is missing or
    // the view has another type.
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.ledger_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mGIPDescLabel1 = Utils.findRequiredViewAsType(source, R.id.gip_desc_label_1, "field 'mGIPDescLabel1'", AppCompatTextView.class);
    target.mLedgerCourseListRv = Utils.findRequiredViewAsType(source, R.id.ledger_course_rv, "field 'mLedgerCourseListRv'", RecyclerView.class);
    target.mLedgerDiagnosticsListRv = Utils.findRequiredViewAsType(source, R.id.diagnostics_rv, "field 'mLedgerDiagnosticsListRv'", RecyclerView.class);

    // Only Resources are needed because no colors or drawables are read, and the strings are
    // copied a single time.
    Resources res = source.getContext().getResources();
    // mStringRedirectToRegistration reads R.string.gip_step_1, whereas the detail fragment fills a
    // field of the same name from apply_goi_registration_label.
    target.mStringRedirectToRegistration = res.getString(R.string.gip_step_1);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
  }

  @Override
  public void unbind() {
    LedgerGIPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeListLayout = null;
    target.mCoordinatorLayout = null;
    target.mGIPDescLabel1 = null;
    target.mLedgerCourseListRv = null;
    target.mLedgerDiagnosticsListRv = null;

    super.unbind();
  }
}
