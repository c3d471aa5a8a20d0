/*
 * Binds the views, three click handlers and a set of resources of JourneyConsumptionV2Activity
 * with Butter Knife. The constructor looks up each view by id under a root view and fails if an id
 * is missing or has the wrong type. It then attaches debouncing listeners that forward taps to
 * activity methods and reads a colour, a drawable and strings into activity fields. unbind
 * reverses the view part once: it clears the view fields and detaches the listeners. The resource
 * fields are left as they are.
 */
package com.galvatro.feature.journeyConsumptionV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;

public final class JourneyConsumptionV2Activity_ViewBinding implements Unbinder {
  /**
   * A non-null value marks the binding as live. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private JourneyConsumptionV2Activity target;

  /**
   * The three click-target views are kept only so unbind can remove their listeners.
   */
  private View completeJourneyView;

  private View overflowMenuView;

  private View backArrowView;

  @UiThread
  public JourneyConsumptionV2Activity_ViewBinding(JourneyConsumptionV2Activity target) {
    // Lookups start from the window's decor view, so the activity's content view must be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JourneyConsumptionV2Activity_ViewBinding(final JourneyConsumptionV2Activity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent under source or the view is not the given
    // type. The quoted text names the field in that failure message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.consumptionToolbarV2, "field 'mToolbar'", Toolbar.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_pageIndex, "field 'mTvPageIndex'", AppCompatTextView.class);
    target.mCardProgressContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_consumptionToolbarV2_progressBarContainer, "field 'mCardProgressContainer'", FrameLayout.class);
    target.mCardProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_consumptionToolbarV2_sectionProgress, "field 'mCardProgressBar'", ProgressBar.class);
    // The overflow icon is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_overflowMenu, "field 'mThreeDotMenuTV' and method 'onOverflowMenuClick'");
    target.mThreeDotMenuTV = Utils.castView(view, R.id.iv_consumptionToolbarV2_overflowMenu, "field 'mThreeDotMenuTV'", AppCompatImageView.class);
    overflowMenuView = view;
    // Taps go through DebouncingOnClickListener, so rapid repeated taps reach onOverflowMenuClick
    // once and not several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowMenuClick();
      }
    });
    target.mJourneyConsumptionViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_journeyConsumptionV2, "field 'mJourneyConsumptionViewPager'", NonSwipeableViewPager.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The snackbar container is kept as a plain View, so no cast or type check is done for it.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_journeyConsumption_customSnackBar, "field 'mCustomSnackBarContainer'");
    // The same find, cast and keep pattern as the overflow icon; the button forwards taps to
    // onJourneyPathwayComplete.
    view = Utils.findRequiredView(source, R.id.appCompatBtn_completeJourney, "field 'mComleteJourneyBtn' and method 'onJourneyPathwayComplete'");
    target.mComleteJourneyBtn = Utils.castView(view, R.id.appCompatBtn_completeJourney, "field 'mComleteJourneyBtn'", AppCompatButton.class);
    completeJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJourneyPathwayComplete();
      }
    });
    // The back arrow is bound only to a method. No activity field is set for it, so unbind has
    // only its listener to clear.
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_backArrow, "method 'onBackArrowClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });

    // Resources are resolved through the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat handles the colour and drawable lookups across platform versions. Each string
    // is read once here, and none of these values is reloaded after a configuration change unless
    // the binding is rebuilt.
    target.mBackgroundV2Color = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mLockDrawable = ContextCompat.getDrawable(context,  R.drawable.ic_lock_private_card);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mJourneyCompletedStr = res.getString(R.string.journey_completed);
    target.mOk = res.getString(R.string.ok);
    target.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mMarkAsCompleteString = res.getString(R.string.mark_as_complete);
    target.mWillDoThisLaterString = res.getString(R.string.will_do_tis_later);
    target.mJourneyCompleteMessage = res.getString(R.string.journey_complete_bottom_sheet_message);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mAccessItOnDateLabel = res.getString(R.string.you_will_be_access_it_on);
    target.mToAccessThisContentLabel = res.getString(R.string.to_access_this_content);
    target.mDaysTimeLeftLabel = res.getString(R.string.date_time_label);
    target.mDayLabel = res.getString(R.string.day_label);
    target.mHrsLabel = res.getString(R.string.duration_unit_hr);
    target.mMinLabel = res.getString(R.string.duration_unit_min);
    target.mProgressiveLockLabel = res.getString(R.string.progressive_lock);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws IllegalStateException. Clearing this.target first makes any
    // later call hit that check.
    JourneyConsumptionV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. The colour, the drawable and all the strings stay on the
    // activity after unbind.
    target.mToolbar = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mTvPageIndex = null;
    target.mCardProgressContainer = null;
    target.mCardProgressBar = null;
    target.mThreeDotMenuTV = null;
    target.mJourneyConsumptionViewPager = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
    target.mComleteJourneyBtn = null;

    // Each anonymous listener holds the activity, so detaching them stops the views from keeping
    // it reachable through their click listeners.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    completeJourneyView.setOnClickListener(null);
    completeJourneyView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
