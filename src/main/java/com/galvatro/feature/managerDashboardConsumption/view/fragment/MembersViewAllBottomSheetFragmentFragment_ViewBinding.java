/*
 * Wires the bottom sheet fragment's handle image and list to their views and attaches click
 * handlers for the handle and the cancel button. It also reads two colours, a peek-height
 * dimension and two drawables. With no parent binding, unbind() does all cleanup itself: it nulls
 * the two view fields and detaches both click listeners. The resource values remain on the
 * fragment.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MembersViewAllBottomSheetFragmentFragment's views, listeners and resource values from one
 * inflated view. Each instance binds one target and can be unbound only once.
 */
public class MembersViewAllBottomSheetFragmentFragment_ViewBinding implements Unbinder {
  private MembersViewAllBottomSheetFragmentFragment target;

  /**
   * Kept so unbind() can remove the click listener; the cancel button view below is held only for
   * that, since the fragment has no field for it.
   */
  private View viewIvBottomSheetBehaviorBar;

  private View viewBtnCancel;

  @UiThread
  public MembersViewAllBottomSheetFragmentFragment_ViewBinding(MembersViewAllBottomSheetFragmentFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the error text names both, so a
    // missing id points at each use.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    viewIvBottomSheetBehaviorBar = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run, so a rapid double tap calls onBottomSheetArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetArrowClick();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBottomSheetCancelButtonClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetCancelButtonClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    // getDimensionPixelSize converts to whole pixels; for example, 500dp at density 2.0 gives
    // 1000.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_500dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersViewAllBottomSheetFragmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBottomSheetBehaviorBar = null;
    target.mRvList = null;

    viewIvBottomSheetBehaviorBar.setOnClickListener(null);
    viewIvBottomSheetBehaviorBar = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
