/*
 * Fills MyLedgerActivitiesFragment's coordinator layout, list and swipe-refresh fields from an
 * inflated view, and resolves one error string from that view's resources. The base class binds
 * its own members first, and unbind clears this class's views before handing off to the base
 * class.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds MyLedgerActivitiesFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class MyLedgerActivitiesFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment only while bound; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private MyLedgerActivitiesFragment target;

  @UiThread
  public MyLedgerActivitiesFragment_ViewBinding(MyLedgerActivitiesFragment target, View source) {
    // Runs first so the base class's members are bound before this class adds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted description if the id is missing or the view has a
    // different type, so a layout change fails here.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.ledger_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLedgerListRv = Utils.findRequiredViewAsType(source, R.id.ledger_my_activities_rv, "field 'mLedgerListRv'", RecyclerView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved once, using the context of the view passed in, and unbind does not
    // clear it.
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
  }

  @Override
  public void unbind() {
    MyLedgerActivitiesFragment target = this.target;
    // Reading and then clearing the field makes a second unbind throw rather than run silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mLedgerListRv = null;
    target.mSwipeListLayout = null;
    // Runs last, so the base class's members are still bound while this class clears its own.
    super.unbind();
  }
}
