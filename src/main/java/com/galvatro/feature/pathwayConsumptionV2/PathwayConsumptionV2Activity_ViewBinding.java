/*
 * Attaches views and resources from the activity's layout to its fields, wires three click
 * handlers, and later undoes the view part in unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor does the lookups with the Utils.findRequired
 * helpers, which throw if an id is missing or has the wrong type. It then loads one drawable and
 * twenty-one strings. unbind may run once per binding: it clears the target, nulls the view fields
 * and detaches the listeners, but leaves the drawable and string fields set.
 */
package com.galvatro.feature.pathwayConsumptionV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;

/**
 * Keeps the target and the three clickable views so that unbind can detach exactly the listeners
 * this constructor attached.
 */
public final class PathwayConsumptionV2Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private PathwayConsumptionV2Activity target;

  /**
   * The complete button is also stored on the activity. The back arrow and overflow menu views
   * below exist only here, since they are bound for clicks and have no activity field.
   */
  private View pathwayCompleteButtonView;

  private View backArrowView;

  private View overflowMenuView;

  @UiThread
  public PathwayConsumptionV2Activity_ViewBinding(PathwayConsumptionV2Activity target) {
    // The decor view holds the layout only after the activity has set its content view. Binding
    // earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathwayConsumptionV2Activity_ViewBinding(final PathwayConsumptionV2Activity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only names the field in the exception message when the id is missing
    // or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.consumptionToolbarV2, "field 'mToolbar'", Toolbar.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_pageIndex, "field 'mTvPageIndex'", AppCompatTextView.class);
    target.mCardProgressContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_consumptionToolbarV2_progressBarContainer, "field 'mCardProgressContainer'", FrameLayout.class);
    target.mCardProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_consumptionToolbarV2_sectionProgress, "field 'mCardProgressBar'", ProgressBar.class);
    target.mConsumptionPathwayViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_pathwayConsumptionV2, "field 'mConsumptionPathwayViewPager'", NonSwipeableViewPager.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The snack bar container is bound as a plain View, so no type cast is checked for it.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_pathwayConsumption_customSnackBar, "field 'mCustomSnackBarContainer'");
    // The view is found once and then cast separately, because the same view is both a field and a
    // click target. The description names both uses.
    view = Utils.findRequiredView(source, R.id.appCompatBtn_completePathway, "field 'mPathwayCompleteButton' and method 'pathwayCompleteButtonClick'");
    target.mPathwayCompleteButton = Utils.castView(view, R.id.appCompatBtn_completePathway, "field 'mPathwayCompleteButton'", AppCompatButton.class);
    pathwayCompleteButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap calls pathwayCompleteButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pathwayCompleteButtonClick();
      }
    });
    // The back arrow is bound only to route clicks to onBackArrowClick; no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_backArrow, "method 'onBackArrowClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });
    // Bound the same way as the back arrow, forwarding clicks to onOverflowMenuClick.
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_overflowMenu, "method 'onOverflowMenuClick'");
    overflowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowMenuClick();
      }
    });

    // Resources come from the search root's context. When the one-argument constructor is used,
    // that root is the activity's own decor view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the drawable in a way that works across API levels; it is loaded once
    // at bind time.
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    // Strings are resolved once, using the configuration current at bind time. A later locale
    // change does not update them unless the activity is bound again.
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
    target.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mMarkAsCompleteString = res.getString(R.string.mark_as_complete);
    target.mWillDoThisLaterString = res.getString(R.string.will_do_tis_later);
    target.mPathwayCompleteMessage = res.getString(R.string.pathway_complete_bottom_sheet_message);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mVideoLabel = res.getString(R.string.post_insight_video_camera);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  public void unbind() {
    PathwayConsumptionV2Activity target = this.target;
    // A second unbind throws IllegalStateException instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any fields are reset, which marks this binding as spent even if
    // a later step throws.
    this.target = null;

    // Only view fields are nulled. mLockDrawable and the string fields stay assigned after unbind.
    target.mToolbar = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mTvPageIndex = null;
    target.mCardProgressContainer = null;
    target.mCardProgressBar = null;
    target.mConsumptionPathwayViewPager = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
    target.mPathwayCompleteButton = null;

    // Removing each listener stops the retained views from calling back into the activity once it
    // is unbound.
    pathwayCompleteButtonView.setOnClickListener(null);
    pathwayCompleteButtonView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
  }
}
