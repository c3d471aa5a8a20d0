/*
 * Binds LedgerDetailFragment's detail screen after the parent LoadDataFragment binding. It looks
 * up a coordinator layout, a course panel and an assessment panel. Each panel holds a title-type
 * text view and eight rows of value, label and colon text views. It also binds an apply button
 * whose clicks go to onClickApplyGOIIncentive. It then reads colors, drawables and strings once
 * from resources. unbind nulls every view field in the order it was bound, detaches the button
 * listener, and only then calls the parent's unbind.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class LedgerDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Cleared by unbind and checked there to reject a second call.
   */
  private LedgerDetailFragment target;

  /**
   * Raw view of the apply button, held only so unbind can detach its click listener.
   */
  private View applyIncentiveButtonView;

  @UiThread
  public LedgerDetailFragment_ViewBinding(final LedgerDetailFragment target, View source) {
    // The parent binds first; if it throws, none of the fields below are set.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is
    // missing or the view has another type, so the layout must contain every id below.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The course fields run container, title-type view, eight values, eight labels, then eight
    // colons, and the assessment block repeats that pattern. A new row needs a value, a label and
    // a colon here, plus a matching null in unbind.
    target.mCourseContainer = Utils.findRequiredViewAsType(source, R.id.course_container, "field 'mCourseContainer'", ConstraintLayout.class);
    // mCourseTitleTypeValue is looked up under R.id.course_title_type_label, so the field and id
    // names differ. A layout rename must update this id and the quoted description together.
    target.mCourseTitleTypeValue = Utils.findRequiredViewAsType(source, R.id.course_title_type_label, "field 'mCourseTitleTypeValue'", AppCompatTextView.class);
    target.mCourseTitleValue = Utils.findRequiredViewAsType(source, R.id.course_title_value, "field 'mCourseTitleValue'", AppCompatTextView.class);
    target.mCourseTypeValue = Utils.findRequiredViewAsType(source, R.id.course_type_value, "field 'mCourseTypeValue'", AppCompatTextView.class);
    target.mCourseCategoryValue = Utils.findRequiredViewAsType(source, R.id.course_category_value, "field 'mCourseCategoryValue'", AppCompatTextView.class);
    target.mCourseCompletionDateValue = Utils.findRequiredViewAsType(source, R.id.course_completion_date_value, "field 'mCourseCompletionDateValue'", AppCompatTextView.class);
    target.mCoursePriceValue = Utils.findRequiredViewAsType(source, R.id.course_price_value, "field 'mCoursePriceValue'", AppCompatTextView.class);
    target.mCourseRequestIdValue = Utils.findRequiredViewAsType(source, R.id.course_request_id_value, "field 'mCourseRequestIdValue'", AppCompatTextView.class);
    target.mCourseIncentiveValue = Utils.findRequiredViewAsType(source, R.id.course_incentive_value, "field 'mCourseIncentiveValue'", AppCompatTextView.class);
    target.mCourseStatusValue = Utils.findRequiredViewAsType(source, R.id.course_status_value, "field 'mCourseStatusValue'", AppCompatTextView.class);
    target.mCourseTitleLabel = Utils.findRequiredViewAsType(source, R.id.course_title_label, "field 'mCourseTitleLabel'", AppCompatTextView.class);
    target.mCourseTypeLabel = Utils.findRequiredViewAsType(source, R.id.course_type_label, "field 'mCourseTypeLabel'", AppCompatTextView.class);
    target.mCourseCategoryLabel = Utils.findRequiredViewAsType(source, R.id.course_category_label, "field 'mCourseCategoryLabel'", AppCompatTextView.class);
    target.mCourseCompletionDateLabel = Utils.findRequiredViewAsType(source, R.id.course_completion_date_label, "field 'mCourseCompletionDateLabel'", AppCompatTextView.class);
    target.mCoursePriceLabel = Utils.findRequiredViewAsType(source, R.id.course_price_label, "field 'mCoursePriceLabel'", AppCompatTextView.class);
    target.mCourseRequestIdLabel = Utils.findRequiredViewAsType(source, R.id.course_request_id_label, "field 'mCourseRequestIdLabel'", AppCompatTextView.class);
    target.mCourseIncentiveLabel = Utils.findRequiredViewAsType(source, R.id.course_incentive_label, "field 'mCourseIncentiveLabel'", AppCompatTextView.class);
    target.mCourseStatusLabel = Utils.findRequiredViewAsType(source, R.id.course_status_label, "field 'mCourseStatusLabel'", AppCompatTextView.class);
    target.mCourseTitleColon = Utils.findRequiredViewAsType(source, R.id.course_title_colon, "field 'mCourseTitleColon'", AppCompatTextView.class);
    target.mCourseTypeColon = Utils.findRequiredViewAsType(source, R.id.course_type_colon, "field 'mCourseTypeColon'", AppCompatTextView.class);
    target.mCourseCategoryColon = Utils.findRequiredViewAsType(source, R.id.course_category_colon, "field 'mCourseCategoryColon'", AppCompatTextView.class);
    target.mCourseCompletionDateColon = Utils.findRequiredViewAsType(source, R.id.course_completion_date_colon, "field 'mCourseCompletionDateColon'", AppCompatTextView.class);
    target.mCoursePriceColon = Utils.findRequiredViewAsType(source, R.id.course_price_colon, "field 'mCoursePriceColon'", AppCompatTextView.class);
    target.mCourseRequestIdColon = Utils.findRequiredViewAsType(source, R.id.course_request_id_colon, "field 'mCourseRequestIdColon'", AppCompatTextView.class);
    target.mCourseIncentiveColon = Utils.findRequiredViewAsType(source, R.id.course_incentive_colon, "field 'mCourseIncentiveColon'", AppCompatTextView.class);
    target.mCourseStatusColon = Utils.findRequiredViewAsType(source, R.id.course_status_colon, "field 'mCourseStatusColon'", AppCompatTextView.class);
    // The assessment views mirror the course ones with assessment_ ids. Both panels are bound
    // unconditionally, so the layout must carry all of them.
    target.mAssessmentContainer = Utils.findRequiredViewAsType(source, R.id.assessment_container, "field 'mAssessmentContainer'", ConstraintLayout.class);
    // Same naming split as the course block: this value field reads the
    // assessment_title_type_label id.
    target.mAssessmentTitleTypeValue = Utils.findRequiredViewAsType(source, R.id.assessment_title_type_label, "field 'mAssessmentTitleTypeValue'", AppCompatTextView.class);
    target.mAssessmentTitleValue = Utils.findRequiredViewAsType(source, R.id.assessment_title_value, "field 'mAssessmentTitleValue'", AppCompatTextView.class);
    target.mAssessmentTypeValue = Utils.findRequiredViewAsType(source, R.id.assessment_type_value, "field 'mAssessmentTypeValue'", AppCompatTextView.class);
    target.mAssessmentCategoryValue = Utils.findRequiredViewAsType(source, R.id.assessment_category_value, "field 'mAssessmentCategoryValue'", AppCompatTextView.class);
    target.mAssessmentCompletionDateValue = Utils.findRequiredViewAsType(source, R.id.assessment_completion_date_value, "field 'mAssessmentCompletionDateValue'", AppCompatTextView.class);
    target.mAssessmentPriceValue = Utils.findRequiredViewAsType(source, R.id.assessment_price_value, "field 'mAssessmentPriceValue'", AppCompatTextView.class);
    target.mAssessmentRequestIdValue = Utils.findRequiredViewAsType(source, R.id.assessment_request_id_value, "field 'mAssessmentRequestIdValue'", AppCompatTextView.class);
    target.mAssessmentIncentiveValue = Utils.findRequiredViewAsType(source, R.id.assessment_incentive_value, "field 'mAssessmentIncentiveValue'", AppCompatTextView.class);
    target.mAssessmentStatusValue = Utils.findRequiredViewAsType(source, R.id.assessment_status_value, "field 'mAssessmentStatusValue'", AppCompatTextView.class);
    target.mAssessmentTitleLabel = Utils.findRequiredViewAsType(source, R.id.assessment_title_label, "field 'mAssessmentTitleLabel'", AppCompatTextView.class);
    target.mAssessmentTypeLabel = Utils.findRequiredViewAsType(source, R.id.assessment_type_label, "field 'mAssessmentTypeLabel'", AppCompatTextView.class);
    target.mAssessmentCategoryLabel = Utils.findRequiredViewAsType(source, R.id.assessment_category_label, "field 'mAssessmentCategoryLabel'", AppCompatTextView.class);
    target.mAssessmentCompletionDateLabel = Utils.findRequiredViewAsType(source, R.id.assessment_completion_date_label, "field 'mAssessmentCompletionDateLabel'", AppCompatTextView.class);
    target.mAssessmentPriceLabel = Utils.findRequiredViewAsType(source, R.id.assessment_price_label, "field 'mAssessmentPriceLabel'", AppCompatTextView.class);
    target.mAssessmentRequestIdLabel = Utils.findRequiredViewAsType(source, R.id.assessment_request_id_label, "field 'mAssessmentRequestIdLabel'", AppCompatTextView.class);
    target.mAssessmentIncentiveLabel = Utils.findRequiredViewAsType(source, R.id.assessment_incentive_label, "field 'mAssessmentIncentiveLabel'", AppCompatTextView.class);
    target.mAssessmentStatusLabel = Utils.findRequiredViewAsType(source, R.id.assessment_status_label, "field 'mAssessmentStatusLabel'", AppCompatTextView.class);
    target.mAssessmentTitleColon = Utils.findRequiredViewAsType(source, R.id.assessment_title_colon, "field 'mAssessmentTitleColon'", AppCompatTextView.class);
    target.mAssessmentTypeColon = Utils.findRequiredViewAsType(source, R.id.assessment_type_colon, "field 'mAssessmentTypeColon'", AppCompatTextView.class);
    target.mAssessmentCategoryColon = Utils.findRequiredViewAsType(source, R.id.assessment_category_colon, "field 'mAssessmentCategoryColon'", AppCompatTextView.class);
    target.mAssessmentCompletionDateColon = Utils.findRequiredViewAsType(source, R.id.assessment_completion_date_colon, "field 'mAssessmentCompletionDateColon'", AppCompatTextView.class);
    target.mAssessmentPriceColon = Utils.findRequiredViewAsType(source, R.id.assessment_price_colon, "field 'mAssessmentPriceColon'", AppCompatTextView.class);
    target.mAssessmentRequestIdColon = Utils.findRequiredViewAsType(source, R.id.assessment_request_id_colon, "field 'mAssessmentRequestIdColon'", AppCompatTextView.class);
    target.mAssessmentIncentiveColon = Utils.findRequiredViewAsType(source, R.id.assessment_incentive_colon, "field 'mAssessmentIncentiveColon'", AppCompatTextView.class);
    target.mAssessmentStatusColon = Utils.findRequiredViewAsType(source, R.id.assessment_status_colon, "field 'mAssessmentStatusColon'", AppCompatTextView.class);
    // One local View is reused so the raw button can be cast into its field and also saved for
    // listener removal.
    View view;
    // The description names the click method as well, so a missing button reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.apply_goi_incentive_btn, "field 'mApplyIncentiveBtn' and method 'onClickApplyGOIIncentive'");
    target.mApplyIncentiveBtn = Utils.castView(view, R.id.apply_goi_incentive_btn, "field 'mApplyIncentiveBtn'", AppCompatButton.class);
    // Kept as a plain View so unbind can still detach the listener after mApplyIncentiveBtn has
    // been nulled.
    applyIncentiveButtonView = view;
    // Debouncing drops a repeat tap that arrives before the listener re-enables, so one quick
    // double tap triggers the apply handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the final target parameter, not this.target, so clicks keep
        // reaching the fragment after unbind nulls the field. Only detaching the listener in
        // unbind stops them.
        target.onClickApplyGOIIncentive();
      }
    });

    // Colors and drawables resolve through the source view's context, so that context's theme
    // decides their values.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mWhiteColor and mPrimaryTextColor both resolve R.color.text_primary_v2, while mColorWhite
    // reads R.color.white.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mFullyTransparentBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    // Applied and rejected status colors come from R.color.shamrock_green_shade and
    // R.color.accentColor.
    target.mAppliedTextColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mRejectedTextColor = ContextCompat.getColor(context, R.color.accentColor);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // Both button backgrounds load button_common_solid_rounded_corner in separate getDrawable
    // calls. Such drawables share constant state, so call mutate() before altering one alone.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.fsp_gtc_deactivited_backround);
    target.mGTCDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // The strings are copied once here, so a later configuration change shows up only if the
    // fragment is bound again.
    target.mStringRedirectToRegistration = res.getString(R.string.apply_goi_registration_label);
    // The error text comes from R.string.something_went_wrong_error_message, not the
    // something_went_wrong string the activities read.
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringThankYouMsg = res.getString(R.string.thank_you_msg_applying_for_goi);
    target.mStringFspTermsConditions = res.getString(R.string.fsp_terms_and_conditions);
    target.mStringEligibleForGOIIncentive = res.getString(R.string.eligible_for_goi_label);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be nulled before the views are cleared; a second
    // call then throws.
    LedgerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are cleared in binding order. Colors, drawables and strings set in the
    // constructor stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mCourseContainer = null;
    target.mCourseTitleTypeValue = null;
    target.mCourseTitleValue = null;
    target.mCourseTypeValue = null;
    target.mCourseCategoryValue = null;
    target.mCourseCompletionDateValue = null;
    target.mCoursePriceValue = null;
    target.mCourseRequestIdValue = null;
    target.mCourseIncentiveValue = null;
    target.mCourseStatusValue = null;
    target.mCourseTitleLabel = null;
    target.mCourseTypeLabel = null;
    target.mCourseCategoryLabel = null;
    target.mCourseCompletionDateLabel = null;
    target.mCoursePriceLabel = null;
    target.mCourseRequestIdLabel = null;
    target.mCourseIncentiveLabel = null;
    target.mCourseStatusLabel = null;
    target.mCourseTitleColon = null;
    target.mCourseTypeColon = null;
    target.mCourseCategoryColon = null;
    target.mCourseCompletionDateColon = null;
    target.mCoursePriceColon = null;
    target.mCourseRequestIdColon = null;
    target.mCourseIncentiveColon = null;
    target.mCourseStatusColon = null;
    target.mAssessmentContainer = null;
    target.mAssessmentTitleTypeValue = null;
    target.mAssessmentTitleValue = null;
    target.mAssessmentTypeValue = null;
    target.mAssessmentCategoryValue = null;
    target.mAssessmentCompletionDateValue = null;
    target.mAssessmentPriceValue = null;
    target.mAssessmentRequestIdValue = null;
    target.mAssessmentIncentiveValue = null;
    target.mAssessmentStatusValue = null;
    target.mAssessmentTitleLabel = null;
    target.mAssessmentTypeLabel = null;
    target.mAssessmentCategoryLabel = null;
    target.mAssessmentCompletionDateLabel = null;
    target.mAssessmentPriceLabel = null;
    target.mAssessmentRequestIdLabel = null;
    target.mAssessmentIncentiveLabel = null;
    target.mAssessmentStatusLabel = null;
    target.mAssessmentTitleColon = null;
    target.mAssessmentTypeColon = null;
    target.mAssessmentCategoryColon = null;
    target.mAssessmentCompletionDateColon = null;
    target.mAssessmentPriceColon = null;
    target.mAssessmentRequestIdColon = null;
    target.mAssessmentIncentiveColon = null;
    target.mAssessmentStatusColon = null;
    // The button field is nulled with the other views, but its listener is detached through the
    // saved View below.
    target.mApplyIncentiveBtn = null;

    applyIncentiveButtonView.setOnClickListener(null);
    applyIncentiveButtonView = null;

    // The parent's unbind runs last, mirroring the constructor, which binds the parent first.
    super.unbind();
  }
}
