/*
 * Finds the fragment's views by ID in the inflated layout and stores them in the fragment. It also
 * routes clicks on the thumbnail card to the fragment and resolves colours, dimensions, drawables,
 * integers and strings once from the layout's context. The constructor lets the base binding run
 * first. unbind reverses this: it clears this class's views and listener, then hands over to the
 * base class. Resource values are not cleared by unbind and stay on the fragment.
 */
package com.galvatro.feature.journeyDetailV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.RichEditor;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds JourneyDetailV2Fragment's views, listeners and resource values on top of the bindings made
 * by CardDetailBaseFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class JourneyDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private JourneyDetailV2Fragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view. The fragment's own
   * reference is cleared separately.
   */
  private View viewCvJourneyDetailV2ThumbnailParent;

  @UiThread
  public JourneyDetailV2Fragment_ViewBinding(JourneyDetailV2Fragment target, View source) {
    // The base binding runs first, so base-class fields are already set before this class binds
    // its own views.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the ID is missing from the layout,
    // and the quoted description names the field in that error. A view of the wrong class also
    // fails at bind time, not at first use.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_journeyDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_journeyDetailV2_progressBarContainer, "field 'mProgressLayoutContainer'", FrameLayout.class);
    target.mJourneyBadgeIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_journeyDetailV2_badge, "field 'mJourneyBadgeIV'", AppCompatImageView.class);
    target.mJourneyBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_badgeName, "field 'mJourneyBadgeNameTV'", AppCompatTextView.class);
    target.mJourneyTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeyDetailV2_title, "field 'mJourneyTitleTv'", ReadMoreTextView.class);
    // This view is fetched untyped first because it serves two uses, the field and the click
    // listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.cv_journeyDetailV2_thumbnailParent, "field 'mJourneyImageBannerParent' and method 'onClickJourneyThumbnailContainer'");
    target.mJourneyImageBannerParent = Utils.castView(view, R.id.cv_journeyDetailV2_thumbnailParent, "field 'mJourneyImageBannerParent'", MaterialCardView.class);
    viewCvJourneyDetailV2ThumbnailParent = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step it posts. A quick double tap therefore calls onClickJourneyThumbnailContainer only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJourneyThumbnailContainer();
      }
    });
    target.mJourneyBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_thumbnail, "field 'mJourneyBannerIV'", AppCompatImageView.class);
    target.mJourneyBlurBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_thumbnailBlur, "field 'mJourneyBlurBannerIV'", AppCompatImageView.class);
    target.mJourneyProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_journeyDetailV2_sectionProgress, "field 'mJourneyProgressBar'", ProgressBar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_journeyDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mJourneyProgressPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_pathwayProgressPercentage, "field 'mJourneyProgressPercentageTV'", AppCompatTextView.class);
    target.mJourneyStartBtn = Utils.findRequiredViewAsType(source, R.id.btn_journeyDetailV2_start, "field 'mJourneyStartBtn'", AppCompatButton.class);
    target.mJourneyContinueBtn = Utils.findRequiredViewAsType(source, R.id.btn_journeyDetailV2_continue, "field 'mJourneyContinueBtn'", MaterialButton.class);
    target.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_journeyDetailV2_cardDetailContainer, "field 'mThumbnailContainer'", MaterialCardView.class);
    target.mJourneyDescriptionTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeyDetailV2_description, "field 'mJourneyDescriptionTv'", RichEditor.class);
    target.mJourneySubCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_journeyDetailV2_subCard, "field 'mJourneySubCardRecyclerView'", RecyclerView.class);
    // Fetched as a plain View, so any view class at that ID is accepted.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_journeyDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mMarkAsCompleteRequestingUI = Utils.findRequiredViewAsType(source, R.id.constraintLayout_markAsComplete_container, "field 'mMarkAsCompleteRequestingUI'", ConstraintLayout.class);
    target.mRequestingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_markAsComplete_requesting, "field 'mRequestingProgressBar'", ProgressBar.class);
    target.mRequestingTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_markAsComplete_requestingTV, "field 'mRequestingTextView'", AppCompatTextView.class);

    // Resources are resolved against the layout's context, so colours and drawables follow that
    // context's theme and configuration at bind time. They are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableStateColor = ContextCompat.getColor(context, R.color.disable_state_grey);
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDefaultColorCode = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    // getDimensionPixelSize rounds to whole pixels; for example, 16dp at a density of 2.0 gives
    // 32. The sp value also scales with the font-size setting in effect at bind time.
    target.mDimen16Sp = res.getDimensionPixelSize(R.dimen.dimen_16sp);
    target.mMarkAsCompleteIconPadding = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Each getDrawable call returns a separate Drawable object, but drawables from the same
    // resource can share constant state. Call mutate() before changing one in place.
    target.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    target.mBlueBackgroundBg = ContextCompat.getDrawable(context, R.drawable.tab_widget_unselected_shape);
    target.mMarkAsCompleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check_mark_v2);
    target.mCompletedStateDrawable = ContextCompat.getDrawable(context, R.drawable.mark_as_complete_border);
    target.mCustomProgressTintDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    target.mCornerShapeDrawable = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target.mInt8 = res.getInteger(R.integer.integer_8);
    target.mInt1 = res.getInteger(R.integer.integer_1);
    target.mMarkAsCompleteText = res.getString(R.string.mark_as_complete);
    target.mCompletedText = res.getString(R.string.user_assign_completed);
    target.mStartLabel = res.getString(R.string.user_assign_start);
    target.mContinueText = res.getString(R.string.continue_button_text);
    target.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
    target.mHiddenContainerTrue = res.getString(R.string.secret_enable_log_true);
    target.mHiddenContainerFalse = res.getString(R.string.secret_enable_log_false);
    target.mOKText = res.getString(R.string.ok);
    target.mTimeRestrictedDialogTitleMessage = res.getString(R.string.time_restricted_error_title_message);
    target.mTimeRestrictedDialogDescriptionMessage = res.getString(R.string.time_restricted_error_description_message);
    target.mStringJourneyProgressCount = res.getString(R.string.pathway_completed_count_lable);
    target.mJourneyPublishAlertMessage = res.getString(R.string.must_publish_journey_before_complete);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fields twice.
    JourneyDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The colours, drawables, integers and strings assigned in
    // the constructor remain on the fragment.
    target.mSwipeRefreshLayout = null;
    target.mProgressLayoutContainer = null;
    target.mJourneyBadgeIV = null;
    target.mJourneyBadgeNameTV = null;
    target.mJourneyTitleTv = null;
    target.mJourneyImageBannerParent = null;
    target.mJourneyBannerIV = null;
    target.mJourneyBlurBannerIV = null;
    target.mJourneyProgressBar = null;
    target.mCoordinatorLayout = null;
    target.mJourneyProgressPercentageTV = null;
    target.mJourneyStartBtn = null;
    target.mJourneyContinueBtn = null;
    target.mThumbnailContainer = null;
    target.mJourneyDescriptionTv = null;
    target.mJourneySubCardRecyclerView = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mMarkAsCompleteRequestingUI = null;
    target.mRequestingProgressBar = null;
    target.mRequestingTextView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    viewCvJourneyDetailV2ThumbnailParent.setOnClickListener(null);
    viewCvJourneyDetailV2ThumbnailParent = null;
    // The base class clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
