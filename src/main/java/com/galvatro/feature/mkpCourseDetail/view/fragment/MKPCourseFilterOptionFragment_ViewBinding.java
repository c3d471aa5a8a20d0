/*
 * Binds MKPCourseFilterOptionFragment's cancel, language selection, apply and reset controls,
 * along with a color, a dimension and two labels, using ButterKnife. Each clickable view is found
 * under source and given a debounced listener that calls one fragment method. The binding keeps
 * each of those views in a field so unbind can detach it. unbind clears the three view fields and
 * four listeners, and a second call throws IllegalStateException.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MKPCourseFilterOptionFragment_ViewBinding implements Unbinder {
  private MKPCourseFilterOptionFragment target;

  private View cancelView;

  private View languageSelectionView;

  private View applyView;

  private View resetView;

  @UiThread
  public MKPCourseFilterOptionFragment_ViewBinding(final MKPCourseFilterOptionFragment target,
      View source) {
    this.target = target;

    View view;
    // Cancel is both stored in mTvBottomSheetCancel and wired to onCancelClick; a missing id, or a
    // view that is not an AppCompatTextView, aborts binding with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "field 'mTvBottomSheetCancel' and method 'onCancelClick'");
    target.mTvBottomSheetCancel = Utils.castView(view, R.id.tv_bottom_sheet_button_cancel, "field 'mTvBottomSheetCancel'", AppCompatTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mkpCourseFilter_languageSelection, "field 'mTvLanguageSelectionFilter' and method 'onLanguageSelectionClick'");
    target.mTvLanguageSelectionFilter = Utils.castView(view, R.id.tv_mkpCourseFilter_languageSelection, "field 'mTvLanguageSelectionFilter'", AppCompatTextView.class);
    languageSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageSelectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mkpCourseFilter_apply, "field 'mApplyBtn' and method 'onDoneButtonClick'");
    target.mApplyBtn = Utils.castView(view, R.id.btn_mkpCourseFilter_apply, "field 'mApplyBtn'", AppCompatButton.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneButtonClick();
      }
    });
    // Reset has no fragment field, so resetView is the only reference this binding keeps for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.btn_mkpCourseFilter_reset, "method 'onClickReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReset();
      }
    });
    // Resource values are read once from the source view's context; unbind leaves them in place
    // and resets only views and listeners.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectionWidgetDefaultColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
    target.mLocationsLabel = res.getString(R.string.locations_text);
  }

  @Override
  public void unbind() {
    MKPCourseFilterOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBottomSheetCancel = null;
    target.mTvLanguageSelectionFilter = null;
    target.mApplyBtn = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so these views
    // stop referencing it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    languageSelectionView.setOnClickListener(null);
    languageSelectionView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
