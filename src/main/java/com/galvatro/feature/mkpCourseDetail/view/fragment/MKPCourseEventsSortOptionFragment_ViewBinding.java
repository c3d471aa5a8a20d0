/*
 * Binds the course event sort options view into MKPCourseEventsSortOptionFragment with
 * ButterKnife. It binds the two course date selection arrows and the apply, reset and close
 * controls, plus two colors, a dimension, two drawables and three labels. The constructor looks
 * each view up under source and attaches a debounced listener to all five clickable views. It
 * keeps each of those views in a field of its own so unbind can later detach it. unbind clears the
 * fragment's four view fields and all five listeners, and it refuses a second call.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MKPCourseEventsSortOptionFragment_ViewBinding implements Unbinder {
  private MKPCourseEventsSortOptionFragment target;

  private View ascView;

  private View descView;

  private View applyView;

  private View resetView;

  private View cancelView;

  @UiThread
  public MKPCourseEventsSortOptionFragment_ViewBinding(final MKPCourseEventsSortOptionFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvCourseDateSelectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseFilter_courseDateLabel, "field 'mTvCourseDateSelectionFilter'", AppCompatTextView.class);
    // The two course date selection views are each stored in a fragment field and wired to their
    // own handler. Both must be AppCompatImageView instances, or castView throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_mkpCourseFilter_courseDateSelection_asc, "field 'mCourseDateSelectionAsc' and method 'onCourseDateAsc'");
    target.mCourseDateSelectionAsc = Utils.castView(view, R.id.iv_mkpCourseFilter_courseDateSelection_asc, "field 'mCourseDateSelectionAsc'", AppCompatImageView.class);
    ascView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseDateAsc();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mkpCourseFilter_courseDateSelection_desc, "field 'mCourseDateSelectionDesc' and method 'onCourseDateDesc'");
    target.mCourseDateSelectionDesc = Utils.castView(view, R.id.iv_mkpCourseFilter_courseDateSelection_desc, "field 'mCourseDateSelectionDesc'", AppCompatImageView.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseDateDesc();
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
    // Reset is bound only to onClickReset; the fragment has no field for it, so resetView is the
    // only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.btn_mkpCourseFilter_reset, "method 'onClickReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReset();
      }
    });
    // The close view is likewise handler-only and dispatches to onCancelClick.
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectionWidgetDefaultColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // getDimensionPixelSize converts the dimension to whole pixels for the display density,
    // rounding so that a non-zero value gives at least one pixel.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    // The drawables are fetched once at bind time; unbind does not clear these or any other
    // resource fields, only the view fields and listeners.
    target.mAscArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_asc_arrow);
    target.mDescArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_desc_arrow);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
    target.mLocationsLabel = res.getString(R.string.locations_text);
    target.mAssessmentDateLabel = res.getString(R.string.sp_assessment_date_label);
  }

  @Override
  public void unbind() {
    MKPCourseEventsSortOptionFragment target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourseDateSelectionFilter = null;
    target.mCourseDateSelectionAsc = null;
    target.mCourseDateSelectionDesc = null;
    target.mApplyBtn = null;

    // Every listener set in the constructor is removed here, including those on reset and close,
    // which have no fragment field to clear.
    ascView.setOnClickListener(null);
    ascView = null;
    descView.setOnClickListener(null);
    descView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
