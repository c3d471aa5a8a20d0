/*
 * Wires the fields-filter bottom sheet to its inflated layout. The constructor finds the list and
 * the apply, reset and cancel views, sends their clicks to the sheet's handlers, and reads the
 * sheet's peek height from resources. unbind undoes that work once: it clears the sheet's view
 * fields and the three click listeners, and it throws if called a second time.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class AssignCardIndividualFieldsFilterBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there is how a second call is detected.
   */
  private AssignCardIndividualFieldsFilterBottomSheet target;

  /**
   * Kept only so unbind can detach the click listener; mApplyBtn holds the same view cast to
   * AppCompatButton.
   */
  private View viewApply;

  private View viewReset;

  private View viewCancel;

  @UiThread
  public AssignCardIndividualFieldsFilterBottomSheet_ViewBinding(
      final AssignCardIndividualFieldsFilterBottomSheet target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mFieldsListRV if the id is absent or the view is not a
    // RecyclerView, so a layout change fails here instead of later.
    target.mFieldsListRV = Utils.findRequiredViewAsType(source, R.id.rv_userFieldsFilterType_list, "field 'mFieldsListRV'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_userFieldsFilterType_apply, "field 'mApplyBtn' and method 'onClickApply'");
    target.mApplyBtn = Utils.castView(view, R.id.btn_userFieldsFilterType_apply, "field 'mApplyBtn'", AppCompatButton.class);
    viewApply = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // post, so a double tap on apply calls onClickApply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickApply();
      }
    });
    // The reset view gets no field on the sheet; viewReset is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_userFieldsFilterType_reset, "method 'onClickReset'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    // The result is in pixels: the dimension is scaled by screen density and rounded, so 100dp at
    // density 2.0 becomes 200.
    target.mBottomSheetPeakHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_500dp);
  }

  @Override
  public void unbind() {
    AssignCardIndividualFieldsFilterBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call stops at the check above instead of failing on a null
    // viewApply.
    this.target = null;

    target.mFieldsListRV = null;
    target.mApplyBtn = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
