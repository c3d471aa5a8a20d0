/*
 * Connects the my-content filter sheet to its card-type list and four clickable controls, and
 * loads a peek height and four labels from resources. Apply and reset call their own methods,
 * while a text cancel and an icon cancel both call onCancelClick, all through debouncing
 * listeners. unbind() nulls the two view fields, detaches all four listeners and refuses a second
 * call.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class UserProfileMyContentFilterBottomSheet_ViewBinding implements Unbinder {
  private UserProfileMyContentFilterBottomSheet target;

  private View applyButtonView;

  private View resetButtonView;

  private View cancelView;

  private View cancelIconView;

  @UiThread
  public UserProfileMyContentFilterBottomSheet_ViewBinding(
      final UserProfileMyContentFilterBottomSheet target, View source) {
    this.target = target;

    View view;
    target.mCardTypeListRV = Utils.findRequiredViewAsType(source, R.id.rv_contentFilterType_list, "field 'mCardTypeListRV'", RecyclerView.class);
    // The apply view is both stored as mApplyBtn and given the click handler, so it must be an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_contentFilterType_apply, "field 'mApplyBtn' and method 'onClickApply'");
    target.mApplyBtn = Utils.castView(view, R.id.btn_contentFilterType_apply, "field 'mApplyBtn'", AppCompatButton.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApply();
      }
    });
    // Reset has a handler but no field, so the sheet cannot reach this view directly.
    view = Utils.findRequiredView(source, R.id.btn_contentFilterType_reset, "method 'onClickReset'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReset();
      }
    });
    // Two cancel controls share onCancelClick; removing either id from the layout makes binding
    // throw, not just disable that control.
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contentFilterType_cancel, "method 'onCancelClick'");
    cancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });

    Resources res = source.getContext().getResources();
    // This sheet uses a smaller peek dimension than the learning-hours sheet, converted to whole
    // pixels once here.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_350dp);
    target.mStringBinderLabel = res.getString(R.string.create_card_type_label);
    target.mPathwayLabel = res.getString(R.string.screen_label_pathway);
    target.mJourneyLabel = res.getString(R.string.screen_label_journey);
    target.mAllSmartCardsLabel = res.getString(R.string.all_smartcards_label);
  }

  @Override
  public void unbind() {
    UserProfileMyContentFilterBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardTypeListRV = null;
    target.mApplyBtn = null;

    // Each listener is cleared and its reference dropped, so the views hold no callbacks into the
    // sheet after unbinding.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
  }
}
