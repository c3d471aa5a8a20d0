/*
 * Connects the learning-hours filter sheet to its list, done button and two cancel controls,
 * loading a peek height and a label from resources. Clicks go through debouncing listeners to the
 * sheet's onClickDone and onCancelClick methods. The three clickable views are remembered here so
 * unbind() can detach their listeners, and the binder can be unbound only once.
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

public final class TotalLearningHoursFilterBottomSheet_ViewBinding implements Unbinder {
  private TotalLearningHoursFilterBottomSheet target;

  /**
   * These keep the clickable views only so unbind() can remove their listeners; the cancel ones
   * are never assigned to the sheet.
   */
  private View doneButtonView;

  private View cancelView;

  private View cancelButtonView;

  @UiThread
  public TotalLearningHoursFilterBottomSheet_ViewBinding(
      final TotalLearningHoursFilterBottomSheet target, View source) {
    this.target = target;

    View view;
    target.mLearningHourTypeListRV = Utils.findRequiredViewAsType(source, R.id.rv_learningHourFilterType_list, "field 'mLearningHourTypeListRV'", RecyclerView.class);
    // One lookup serves both the mDoneBtn field and the click handler, so the cast and the
    // listener act on the same view.
    view = Utils.findRequiredView(source, R.id.btn_learningHourFilterType_done, "field 'mDoneBtn' and method 'onClickDone'");
    target.mDoneBtn = Utils.castView(view, R.id.btn_learningHourFilterType_done, "field 'mDoneBtn'", AppCompatButton.class);
    doneButtonView = view;
    // DebouncingOnClickListener suppresses further clicks until the main thread resets it, so a
    // fast double tap calls onClickDone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
    // Two different views both route to onCancelClick, so text and button cancel behave
    // identically.
    view = Utils.findRequiredView(source, R.id.tv_learningHourFilterType_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    // The second cancel id must also be present in this sheet's layout, or binding throws here.
    view = Utils.findRequiredView(source, R.id.btn_capture_video_cancel, "method 'onCancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });

    Resources res = source.getContext().getResources();
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_450dp);
    // Stored on the sheet as a plain string; nothing here formats or clears it.
    target.mStringBinderLabel = res.getString(R.string.create_card_type_label);
  }

  @Override
  public void unbind() {
    TotalLearningHoursFilterBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearningHourTypeListRV = null;
    target.mDoneBtn = null;

    // Listeners are detached before dropping the references, so the views no longer keep anonymous
    // listeners that point back to the sheet.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
