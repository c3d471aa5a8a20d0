/*
 * Binds the assigned-content bottom sheet fragment to its inflated layout using ButterKnife. The
 * constructor looks up eight views by ID and writes them into the fragment's fields. It then
 * resolves the colors, drawables, a pixel dimension and strings the fragment reads later. unbind()
 * detaches the binding once and nulls only the view fields.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MDAssignedContentBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind() sets it to null, which is how a second unbind call is
   * detected.
   */
  private MDAssignedContentBottomSheetFragment target;

  /**
   * Call only after the layout holding every listed ID is inflated under source. Each
   * findRequiredViewAsType throws IllegalStateException, quoting the field description, if the ID
   * is absent or the view is another type, so a layout edit that drops an ID fails at bind time.
   */
  @UiThread
  public MDAssignedContentBottomSheetFragment_ViewBinding(MDAssignedContentBottomSheetFragment target,
      View source) {
    this.target = target;

    target.mCardTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_assignedContentBottomSheet_skillTitle, "field 'mCardTitleTv'", AppCompatTextView.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_assignedContentBottomSheet_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);
    target.mAssignedOnValueTv = Utils.findRequiredViewAsType(source, R.id.tv_assignedContentBottomSheet_assignedOnValue, "field 'mAssignedOnValueTv'", AppCompatTextView.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_assignedContentBottomSheet_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mDueDateImageView = Utils.findRequiredViewAsType(source, R.id.iv_assignedContentBottomSheet_dueDateImage, "field 'mDueDateImageView'", AppCompatImageView.class);
    target.mStatusValueTv = Utils.findRequiredViewAsType(source, R.id.tv_assignedContentBottomSheet_statusValue, "field 'mStatusValueTv'", AppCompatTextView.class);
    target.mLastSeenValueTV = Utils.findRequiredViewAsType(source, R.id.tv_assignedContentBottomSheet_lastSeenValue, "field 'mLastSeenValueTV'", AppCompatTextView.class);
    target.mBtnSendReminder = Utils.findRequiredViewAsType(source, R.id.btn_assignedContentBottomSheet_sendReminder, "field 'mBtnSendReminder'", AppCompatButton.class);

    // Resources come from the view's own context, so the inflated view's theme and configuration
    // decide the resolved values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDueDateColor = ContextCompat.getColor(context, R.color.assignment_due_date_color);
    target.mOverDueCloseColor = ContextCompat.getColor(context, R.color.assignment_overdue_close_color);
    target.mOverDueParColor = ContextCompat.getColor(context, R.color.assignment_overdue_color);
    // getDimensionPixelSize converts to whole pixels for the current density; for example, 100dp
    // on a density-2.0 screen gives 200.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_350dp);

    target.mDueDateDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignment_due_date_drawable);
    target.mDueDateCloseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignment_due_date_close_drawable);
    target.mDueDateParDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignment_due_date_par_drawable);

    // Strings
    target.mBindPercentage = res.getString(R.string.top_percentage_text);
    target.mNAString = res.getString (R.string.promotion_course_data_not_available);
  }

  @Override
  public void unbind() {
    MDAssignedContentBottomSheetFragment target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colors, drawables, height and strings set in the
    // constructor stay on the fragment.
    target.mCardTitleTv = null;
    target.mAssignedByValueTv = null;
    target.mAssignedOnValueTv = null;
    target.mDueDateValueTv = null;
    target.mDueDateImageView = null;
    target.mStatusValueTv = null;
    target.mLastSeenValueTV = null;
    target.mBtnSendReminder = null;
  }
}
