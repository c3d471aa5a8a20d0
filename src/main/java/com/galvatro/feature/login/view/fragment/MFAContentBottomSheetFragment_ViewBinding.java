/*
 * Binds the MFA bottom sheet fragment with ButterKnife, implementing Unbinder directly with no
 * parent binding to call. The constructor stores the handle bar image and the next button on the
 * fragment and wires debounced clicks on the next and cancel buttons. It loads one color, a pixel
 * height and two drawables. unbind() clears the two view fields and detaches both listeners, and
 * may be called only once.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MFAContentBottomSheetFragment_ViewBinding implements Unbinder {
  private MFAContentBottomSheetFragment target;

  /**
   * Held so unbind() can detach the next button's listener.
   */
  private View viewNextButton;

  private View viewCloseButton;

  @UiThread
  public MFAContentBottomSheetFragment_ViewBinding(final MFAContentBottomSheetFragment target,
      View source) {
    // Unlike the other bindings, no super call is made, so every view this sheet needs is bound
    // here.
    this.target = target;

    View view;
    target.mIvBottomSheetBehaviorBar = Utils.findRequiredViewAsType(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBottomSheetNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomSheetNext();
      }
    });
    // The cancel button gets only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBottomSheetCancel'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomSheetCancel();
      }
    });

    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mUnSelectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    // getDimensionPixelSize converts to whole pixels by rounding, so 10.6 px is stored as 11, and
    // a non-zero size is never stored as 0.
    target.mBottomSheetPeakHeight = resources.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
  }

  @Override
  public void unbind() {
    MFAContentBottomSheetFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind() throw before any listener is touched.
    this.target = null;

    target.mIvBottomSheetBehaviorBar = null;
    target.mBtnNext = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    // The cancel view never had a fragment field, so only its listener and the local reference are
    // cleared here.
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
