/*
 * Extends the base card detail binding: the superclass constructor first binds its own views, then
 * this class finds each VILT detail view by resource id under the same source view, casts it and
 * writes it into the fragment's fields, attaching one debounced click listener to the main
 * container. It then resolves colors, a dimension, drawables, an integer and many strings once
 * from the source view's context. unbind() clears this class's view fields and listener before
 * delegating to the superclass, the reverse of construction, and may run only once.
 */
package com.galvatro.feature.viltDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.RoundedImageView;
import com.galvatro.util.customviews.LockableNestedScrollView;

/**
 * Binds VILTDetailV2Fragment's views, listeners and resource values on top of the bindings made by
 * CardDetailBaseFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class VILTDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * This class's own reference to the fragment, set only after the superclass constructor returns;
   * null after unbind(), which makes a repeated unbind() throw.
   */
  private VILTDetailV2Fragment target;

  private View viewConstraintLayoutViltDetailV2MainContainer;

  @UiThread
  public VILTDetailV2Fragment_ViewBinding(VILTDetailV2Fragment target, View source) {
    // The superclass binds its views first; if one of its required lookups throws, none of the
    // fields below are assigned.
    super(target, source);

    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_viltDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_viltDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_viltDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    // Fetched and cast in two steps because the same container view is also kept so unbind() can
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.constraintLayout_viltDetailV2_mainContainer, "field 'mMainContainer' and method 'onImageContainerClick'");
    target.mMainContainer = Utils.castView(view, R.id.constraintLayout_viltDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    viewConstraintLayoutViltDetailV2MainContainer = view;
    // Debounced, so repeated taps before the listener's main-thread reset call
    // onImageContainerClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageContainerClick();
      }
    });
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    // Cast to the app's RoundedImageView type; a layout that puts another view type under this id
    // makes the cast throw at bind time.
    target.mIvVILTBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_viltDetailV2_viltBlurImage, "field 'mIvVILTBlurImage'", RoundedImageView.class);
    target.mIvVILTImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_viltDetailV2_viltImage, "field 'mIvVILTImage'", AppCompatImageView.class);
    target.mTvVILTTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_title, "field 'mTvVILTTitle'", AppCompatTextView.class);
    target.mVILTThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_viltDetailV2_viltThumbnail, "field 'mVILTThumbnailGroup'", Group.class);
    target.mTvLimetCompleted = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_limitCompleted, "field 'mTvLimetCompleted'", AppCompatTextView.class);
    target.mDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viltDetailV2_dateTimeContainer, "field 'mDateTimeContainer'", ConstraintLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_dateLabel, "field 'mDateTv'", AppCompatTextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_timeLabel, "field 'mTimeTv'", AppCompatTextView.class);
    target.mRegistrationBtnContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viltDetailV2_registrationBtnContainer, "field 'mRegistrationBtnContainer'", ConstraintLayout.class);
    target.mProgressBarRegistrationRequesting = Utils.findRequiredViewAsType(source, R.id.progressBar_viltDetailV2_registrationRequesting, "field 'mProgressBarRegistrationRequesting'", ProgressBar.class);
    target.mRegistrationRequestingTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_registrationRequestingTV, "field 'mRegistrationRequestingTV'", AppCompatTextView.class);
    target.mVILTRegisterBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_viltDetailV2_registerButton, "field 'mVILTRegisterBtn'", AppCompatButton.class);
    target.mMeetingDetailLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_meetingDetailLabel, "field 'mMeetingDetailLabelTv'", AppCompatTextView.class);
    target.mMeetingDetailTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_meetingDetailValue, "field 'mMeetingDetailTv'", AppCompatTextView.class);

    // Context and resources come from the source view, so every value below follows that context's
    // theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved to integer values once at bind time; later theme or configuration
    // changes are not reflected in these fields.
    target.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mStarGolderColor = ContextCompat.getColor(context, R.color.golden_star_fill_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mCeruLeansBlueColor = ContextCompat.getColor(context, R.color.primaryColor);
    // getDimensionPixelSize converts to whole pixels with rounding: if the resource is 16dp, a
    // screen density of 2.0 gives 32 and 1.5 gives 24.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Each drawable is loaded once here and kept by the fragment for as long as the fragment holds
    // it.
    target.mRegistrationButtonFilledBg = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mRegistrationButtonWithCornerBg = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target.mVILTPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_vilt_placeholder);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Read as an int from an integer resource, not parsed from text.
    target.mIntTwo = res.getInteger(R.integer.integer_2);
    target.mRegistrationClosesOn = res.getString(R.string.registration_closes_on);
    target.mRegisteredLabel = res.getString(R.string.registered_label);
    target.mRegisterLabel = res.getString(R.string.register_label);
    target.mRequestingLabel = res.getString(R.string.requesting_label);
    target.mMaximumUserAllowed = res.getString(R.string.maximum_user_allowed);
    target.mCancelRegistrationMsg = res.getString(R.string.cancel_registration_msg);
    target.mUnRegisterLabel = res.getString(R.string.unregister_msg);
    target.mYesLabel = res.getString(R.string.yes);
    target.mNoLabel = res.getString(R.string.no);
    target.mAccessDeniedLabel = res.getString(R.string.access_denied_label);
    target.mRegisteredToGetDetailsLabel = res.getString(R.string.registered_to_get_details_label);
    target.mPendingApproval = res.getString(R.string.pending_approval_label);
    target.mDeniedLabel = res.getString(R.string.denied_label);
    target.mStringDateHasPassed = res.getString(R.string.date_has_passed);
    target.mStringMaxLimitReached = res.getString(R.string.maximum_limit_reached);
    target.mRegistrationSuccessToastMessage = res.getString(R.string.registration_success_toast_message);
    target.mUnRegistrationSuccessToastMessage = res.getString(R.string.unregistration_success_toast_message);
    target.mPendingApprovalToastMessage = res.getString(R.string.pending_approval_toast_message);
    target.mBuyNotToRegisterLabel = res.getString(R.string.buy_now__to_register_label);
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mMeetingDetailText = res.getString(R.string.meeting_detail_star_label);
    target.mRecordingUrlText = res.getString(R.string.recoding_url);
  }

  @Override
  public void unbind() {
    VILTDetailV2Fragment target = this.target;
    // A second unbind() fails here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors, dimension, drawables and strings stay set on the
    // fragment.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mMainContainer = null;
    target.mUserInfoToolbarInfoParent = null;
    target.mIvVILTBlurImage = null;
    target.mIvVILTImage = null;
    target.mTvVILTTitle = null;
    target.mVILTThumbnailGroup = null;
    target.mTvLimetCompleted = null;
    target.mDateTimeContainer = null;
    target.mDateTv = null;
    target.mTimeTv = null;
    target.mRegistrationBtnContainer = null;
    target.mProgressBarRegistrationRequesting = null;
    target.mRegistrationRequestingTV = null;
    target.mVILTRegisterBtn = null;
    target.mMeetingDetailLabelTv = null;
    target.mMeetingDetailTv = null;

    // The listener is detached before the reference is dropped, so the container no longer calls
    // into the fragment.
    viewConstraintLayoutViltDetailV2MainContainer.setOnClickListener(null);
    viewConstraintLayoutViltDetailV2MainContainer = null;
    // The superclass unbinds last, after this class has cleared its own bindings, the reverse of
    // the constructor's order.
    super.unbind();
  }
}
