/*
 * Binds the field-values filter bottom sheet to its layout. The constructor finds the list and the
 * title, hooks the done and back views to onClickDoneBtn and onCancelClick, and stores a peek
 * height read from resources. unbind clears those view fields and both listeners; calling it again
 * throws IllegalStateException.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class AssignCardIndividualFieldsValuesFilterBottomSheet_ViewBinding implements Unbinder {
  private AssignCardIndividualFieldsValuesFilterBottomSheet target;

  private View viewDone;

  private View viewBack;

  @UiThread
  public AssignCardIndividualFieldsValuesFilterBottomSheet_ViewBinding(
      final AssignCardIndividualFieldsValuesFilterBottomSheet target,
      View source) {
    this.target = target;

    target.mFieldsListRV = Utils.findRequiredViewAsType(source, R.id.rv_userFieldsFilterType_list, "field 'mFieldsListRV'", RecyclerView.class);
    // The title is bound as a field only, with no click handling, so the sheet can set its text.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTitle'", AppCompatTextView.class);
    View view;
    // One lookup serves both the mDoneButton field and the onClickDoneBtn listener; the
    // description names both, so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton' and method 'onClickDoneBtn'");
    target.mDoneButton = Utils.castView(view, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton'", AppCompatTextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDoneBtn();
      }
    });
    // The back icon has no field on the sheet; viewBack is its only reference, kept so unbind can
    // drop the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'onCancelClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    // Uses the same density scaling as the fields sheet, but reads a different dimension resource.
    target.mBottomSheetPeakHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_350dp);
  }

  @Override
  public void unbind() {
    AssignCardIndividualFieldsValuesFilterBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFieldsListRV = null;
    target.mTitle = null;
    target.mDoneButton = null;

    // Listeners are removed before the references are nulled, because each anonymous listener
    // captures the sheet and would otherwise keep it reachable from the view.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
