/*
 * Connects a ProjectDetailV2Fragment to its inflated layout using ButterKnife helpers. The
 * constructor looks up each required view by id, casts it to the type the fragment field expects
 * and stores it on the fragment. It then attaches debounced click listeners that forward taps to
 * fragment handler methods. After the views, it resolves colors, pixel sizes, drawables and
 * strings from the layout's context and stores those on the fragment too. unbind undoes the view
 * work in reverse: it clears the target, nulls the view fields, removes every listener it set and
 * finally calls the parent's unbind.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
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
import com.galvatro.util.RichEditor;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Extends the card-detail binding, so the views and values that parent binds are set up together
 * with the project-specific ones below and released together in unbind.
 */
public final class ProjectDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Fragment that receives the bindings; set once in the constructor and set to null by unbind,
   * which treats null as the sign that bindings were already cleared.
   */
  private ProjectDetailV2Fragment target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove the listener it attached; the
   * fragment never reads these.
   */
  private View viewProjectImageContainer;

  private View viewSeeAttachment;

  private View viewControllerPlay;

  private View viewVideoPlayIcon;

  private View viewAssignedCount;

  private View viewSubmittedCount;

  private View viewGradedCount;

  private View viewThumbnailContainer;

  private View viewViewSubmission;

  private View viewAddSubmission;

  private View viewRemoveSubmission;

  private View viewSubmissionLink;

  private View viewSubmitAssignment;

  /**
   * The info icon and the two audio seek buttons below are bound for clicks only, so these fields
   * are the only references to them held here.
   */
  private View viewInfoIcon;

  private View viewAudioForward;

  private View viewAudioRewind;

  /**
   * Each label view is paired with the count view of the same metric and calls the same fragment
   * handler, so tapping either the number or its label has the same effect.
   */
  private View viewAssignedCountLabel;

  private View viewSubmittedCountLabel;

  private View viewGradedCountLabel;

  /**
   * Must run on the main thread after the layout is inflated; source is the root searched for
   * every id. A missing id or a view of the wrong type throws IllegalStateException, so the
   * fragment gets either all of these bindings or none of the later ones.
   */
  @UiThread
  public ProjectDetailV2Fragment_ViewBinding(ProjectDetailV2Fragment target, View source) {
    // The parent binds first, so its views and values are already on the fragment before any
    // lookup in this constructor runs.
    super(target, source);

    this.target = target;
    // Reused for every view that needs both a field and a listener, or only a listener; it is
    // copied into a view* field before being overwritten.
    View view;

    // Required lookup: if this id is not in source's hierarchy, ButterKnife throws
    // IllegalStateException whose message includes the quoted description, so a removed or renamed
    // layout id fails here rather than as a later NullPointerException.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_projectDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_projectDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_projectDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_projectDetailV2_cardDetailFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_projectDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_project_attachment_container, "field 'mAttachmentContainer'", ConstraintLayout.class);
    // Views that need both a field and a click method are found untyped first, so the description
    // can name both the field and the method in the error. They are then cast separately, and
    // castView throws if the view is not a MaterialCardView.
    view = Utils.findRequiredView(source, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mProjectImageContainer' and method 'onImageContainerClick'");
    target.mProjectImageContainer = Utils.castView(view, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mProjectImageContainer'", MaterialCardView.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    viewProjectImageContainer = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread runs, so a quick double tap calls the handler once. The anonymous
    // listener holds target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageContainerClick();
      }
    });
    target.mIvProjectAttachmentImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizImage, "field 'mIvProjectAttachmentImage'", AppCompatImageView.class);
    target.mIvProjectAttachmentBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage, "field 'mIvProjectAttachmentBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment' and method 'onSeeAttachmentClick'");
    target.mBtnSeeAttachment = Utils.castView(view, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment'", MaterialButton.class);
    viewSeeAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeeAttachmentClick();
      }
    });
    // One listener serves both play and pause; the fragment's onAudioPlayPauseClick is left to
    // decide which action applies.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    viewControllerPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAudioPlayPauseClick();
      }
    });
    // No listener is attached to the seek bar here, so seek changes do not pass through this
    // binding.
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_multiQuestionAttachment_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    // A ConstraintLayout Group changes the visibility of all the views it references at once,
    // letting the fragment show or hide a whole block, such as the audio controls, by setting one
    // view.
    target.mAudioViewsGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_audioViews, "field 'mAudioViewsGroup'", Group.class);
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    target.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    viewVideoPlayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoPlayIconClick();
      }
    });
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionAttachment_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_multiQuestionAttachment_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_multiQuestionAttachment_playerViewContainer, "field 'mVideoPlayerViewContainer'", MaterialCardView.class);
    // This id must be present in the same inflated hierarchy as the fragment layout, since the
    // lookup searches only source and its descendants.
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    // Count views take both a field, for setting the number, and a click handler; the matching
    // label views bound near the end call the same handlers.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_assignedCount, "field 'mAssignedCountView' and method 'assignedUserOnClick'");
    target.mAssignedCountView = Utils.castView(view, R.id.appCompatTextView_projectDetailV2_assignedCount, "field 'mAssignedCountView'", AppCompatTextView.class);
    viewAssignedCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.assignedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_submittedCount, "field 'mSubmittedCountView' and method 'submittedUserOnClick'");
    target.mSubmittedCountView = Utils.castView(view, R.id.appCompatTextView_projectDetailV2_submittedCount, "field 'mSubmittedCountView'", AppCompatTextView.class);
    viewSubmittedCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submittedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_gradedCount, "field 'mGradedCountView' and method 'gradedUserOnClick'");
    target.mGradedCountView = Utils.castView(view, R.id.appCompatTextView_projectDetailV2_gradedCount, "field 'mGradedCountView'", AppCompatTextView.class);
    viewGradedCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gradedUserOnClick();
      }
    });
    // Group covering the metric views, so they can be shown or hidden together.
    target.mGroupMetricInfo = Utils.findRequiredViewAsType(source, R.id.group_projectDetailV2_metricInfoGroup, "field 'mGroupMetricInfo'", Group.class);
    // A second image card, separate from the attachment image card bound earlier; it calls
    // onProjectImageClicked, not onImageContainerClick.
    view = Utils.findRequiredView(source, R.id.materialCardView_projectDetailV2_projectImageContainer, "field 'mThumbnailContainer' and method 'onProjectImageClicked'");
    target.mThumbnailContainer = Utils.castView(view, R.id.materialCardView_projectDetailV2_projectImageContainer, "field 'mThumbnailContainer'", MaterialCardView.class);
    viewThumbnailContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProjectImageClicked();
      }
    });
    target.mIvProjectImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_projectDetailV2_projectImage, "field 'mIvProjectImage'", AppCompatImageView.class);
    target.mIvProjectBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_projectDetailV2_projectBlurImage, "field 'mIvProjectBlurImage'", AppCompatImageView.class);
    // Title and description are custom view types, so the layout must declare them as
    // ReadMoreTextView and RichEditor or the cast throws at bind time.
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_title, "field 'mTvProjectTitle'", ReadMoreTextView.class);
    target.mTvProjectDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_description, "field 'mTvProjectDescription'", RichEditor.class);
    target.mTvProjectGradeScaleValue = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_gradeScaleLabelValue, "field 'mTvProjectGradeScaleValue'", AppCompatTextView.class);
    target.mTvProjectGraderValue = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectDetailV2_graderValue, "field 'mTvProjectGraderValue'", AppCompatTextView.class);
    // The view and add submission buttons each go to their own handler; the fragment decides which
    // one is visible.
    view = Utils.findRequiredView(source, R.id.materialButton_projectDetailV2_viewSubmission, "field 'mViewSubmissionButton' and method 'viewSubmissionClick'");
    target.mViewSubmissionButton = Utils.castView(view, R.id.materialButton_projectDetailV2_viewSubmission, "field 'mViewSubmissionButton'", MaterialButton.class);
    viewViewSubmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewSubmissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialButton_projectDetailV2_addSubmission, "field 'mAddSubmissionButton' and method 'addSubmissionButtonClick'");
    target.mAddSubmissionButton = Utils.castView(view, R.id.materialButton_projectDetailV2_addSubmission, "field 'mAddSubmissionButton'", MaterialButton.class);
    viewAddSubmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addSubmissionButtonClick();
      }
    });
    target.mSubmissionPreviewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_addSubmissionPreview_submissionPreviewContainer, "field 'mSubmissionPreviewContainer'", ConstraintLayout.class);
    // Remove, link and submit views inside the submission preview each get their own debounced
    // handler, with the same lookup, cast and store steps as above.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_addSubmissionPreview_removeSubmission, "field 'mRemoveSubmission' and method 'removeSubmissionButtonClick'");
    target.mRemoveSubmission = Utils.castView(view, R.id.appCompatImageView_addSubmissionPreview_removeSubmission, "field 'mRemoveSubmission'", AppCompatImageView.class);
    viewRemoveSubmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.removeSubmissionButtonClick();
      }
    });
    target.mSubmissionFileType = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_addSubmissionPreview_fileType, "field 'mSubmissionFileType'", AppCompatImageView.class);
    target.mSubmissionUrlLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_addSubmissionPreview_urlLabel, "field 'mSubmissionUrlLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatTextView_addSubmissionPreview_submissionLink, "field 'mSubmissionLink' and method 'submissionLinkClick'");
    target.mSubmissionLink = Utils.castView(view, R.id.appCompatTextView_addSubmissionPreview_submissionLink, "field 'mSubmissionLink'", AppCompatTextView.class);
    viewSubmissionLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submissionLinkClick();
      }
    });
    target.mSubmissionGradeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_addSubmissionPreview_gradeLabel, "field 'mSubmissionGradeLabel'", AppCompatTextView.class);
    target.mSubmissionGradeCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_addSubmissionPreview_gradeCount, "field 'mSubmissionGradeCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_addSubmissionPreview_submitAssignment, "field 'mSubmitAssignment' and method 'submitAssignmentClick'");
    target.mSubmitAssignment = Utils.castView(view, R.id.materialButton_addSubmissionPreview_submitAssignment, "field 'mSubmitAssignment'", MaterialButton.class);
    viewSubmitAssignment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitAssignmentClick();
      }
    });
    // The remark card and message are bound as plain fields with no listener; taps on the info
    // icon below go to infoToastMsg instead.
    target.mRemarkContainer = Utils.findRequiredViewAsType(source, R.id.mv_viewRemarkContainer, "field 'mRemarkContainer'", MaterialCardView.class);
    target.mRemarkMessage = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkMessage'", AppCompatTextView.class);
    // Method-only binding: the description names just the method, and no fragment field is set
    // because the fragment does not keep this view.
    view = Utils.findRequiredView(source, R.id.iv_infoIcon, "method 'infoToastMsg'");
    viewInfoIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.infoToastMsg();
      }
    });
    // Forward and rewind are method-only bindings, unlike play/pause, which also stores its view
    // for the fragment.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioForward, "method 'onAudioForward'");
    viewAudioForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAudioForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioRewind, "method 'onAudioRewind'");
    viewAudioRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAudioRewind();
      }
    });
    // Label views route to the same handlers as their count views, so both parts of each metric
    // react to a tap in the same way.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_assignedCountLabel, "method 'assignedUserOnClick'");
    viewAssignedCountLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.assignedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_submittedCountLabel, "method 'submittedUserOnClick'");
    viewSubmittedCountLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submittedUserOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_projectDetailV2_gradedCountLabel, "method 'gradedUserOnClick'");
    viewGradedCountLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gradedUserOnClick();
      }
    });

    // Values come from the source view's context, so they reflect that context's theme and
    // configuration at bind time. They are read once and not updated until the next binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int and works the same on older API levels,
    // which lack the themed Context.getColor.
    target.mPrimaryColorV2 = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts to whole pixels by rounding, and any non-zero size becomes at
    // least one pixel. For example, 16dp at density 2.625 is 42.0 px, giving 42, and 1dp at
    // density 0.75 is 0.75 px, giving 1 rather than 0.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    // An sp size is scaled by the user's font scale as well as density; for example, 16sp at
    // density 2 with font scale 1.3 is 41.6 px, rounded to 42.
    target.mDimen16Sp = res.getDimensionPixelSize(R.dimen.dimen_16sp);
    // Drawables are resolved against the context's theme and stored for the fragment to apply
    // later.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mVideoPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mFullScreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen);
    target.mFullScreenExitIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen_exit);
    // Kept as strings exactly as written in resources; the fragment code that uses them decides
    // how they are interpreted.
    target.mProjectImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mInReviewLabel = res.getString(R.string.in_review_text);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mUrlLinkSubmissionLabel = res.getString(R.string.url_link_submission_label);
    target.mAddLabel = res.getString(R.string.add);
    target.mInsertLinkLabel = res.getString(R.string.insert_link_message);
    target.mGradeLabel = res.getString(R.string.grade_label);
    target.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mRemarksToaskMsg = res.getString(R.string.remarks_toast_msg);
  }

  /**
   * Releases this binding's view references and listeners, then the parent's. Must be called at
   * most once per binding.
   */
  @Override
  public void unbind() {
    ProjectDetailV2Fragment target = this.target;
    // A second call finds target already null and throws, so double release shows up at once
    // instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work so the binding no longer refers to the fragment, even
    // though the local copy is still used below.
    this.target = null;

    // After this, fragment code that touches these fields gets null. Color, size, drawable and
    // string values set by the constructor are not cleared here and stay on the fragment.
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mCommentFooterContainer = null;
    target.mMainContainer = null;
    target.mAttachmentContainer = null;
    target.mProjectImageContainer = null;
    target.mIvProjectAttachmentImage = null;
    target.mIvProjectAttachmentBlurImage = null;
    target.mBtnSeeAttachment = null;
    target.mIvControllerPlay = null;
    target.mSbAudioProgress = null;
    target.mTvAudioCurrentTime = null;
    target.mTvAudioRemainingTime = null;
    target.mAudioViewsGroup = null;
    target.mVideoThumbnailGroup = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mPbVideoLoader = null;
    target.mPlayerView = null;
    target.mVideoPlayerViewContainer = null;
    target.mUserInfoToolbarInfoParent = null;
    target.mAssignedCountView = null;
    target.mSubmittedCountView = null;
    target.mGradedCountView = null;
    target.mGroupMetricInfo = null;
    target.mThumbnailContainer = null;
    target.mIvProjectImage = null;
    target.mIvProjectBlurImage = null;
    target.mTvProjectTitle = null;
    target.mTvProjectDescription = null;
    target.mTvProjectGradeScaleValue = null;
    target.mTvProjectGraderValue = null;
    target.mViewSubmissionButton = null;
    target.mAddSubmissionButton = null;
    target.mSubmissionPreviewContainer = null;
    target.mRemoveSubmission = null;
    target.mSubmissionFileType = null;
    target.mSubmissionUrlLabel = null;
    target.mSubmissionLink = null;
    target.mSubmissionGradeLabel = null;
    target.mSubmissionGradeCount = null;
    target.mSubmitAssignment = null;
    target.mRemarkContainer = null;
    target.mRemarkMessage = null;

    // Removing each listener breaks the link from a view to the fragment held by the anonymous
    // listener, so a view that outlives the fragment's view does not keep the fragment alive. This
    // block covers every view* field, including the label and method-only views.
    viewProjectImageContainer.setOnClickListener(null);
    viewProjectImageContainer = null;
    viewSeeAttachment.setOnClickListener(null);
    viewSeeAttachment = null;
    viewControllerPlay.setOnClickListener(null);
    viewControllerPlay = null;
    viewVideoPlayIcon.setOnClickListener(null);
    viewVideoPlayIcon = null;
    viewAssignedCount.setOnClickListener(null);
    viewAssignedCount = null;
    viewSubmittedCount.setOnClickListener(null);
    viewSubmittedCount = null;
    viewGradedCount.setOnClickListener(null);
    viewGradedCount = null;
    viewThumbnailContainer.setOnClickListener(null);
    viewThumbnailContainer = null;
    viewViewSubmission.setOnClickListener(null);
    viewViewSubmission = null;
    viewAddSubmission.setOnClickListener(null);
    viewAddSubmission = null;
    viewRemoveSubmission.setOnClickListener(null);
    viewRemoveSubmission = null;
    viewSubmissionLink.setOnClickListener(null);
    viewSubmissionLink = null;
    viewSubmitAssignment.setOnClickListener(null);
    viewSubmitAssignment = null;
    viewInfoIcon.setOnClickListener(null);
    viewInfoIcon = null;
    viewAudioForward.setOnClickListener(null);
    viewAudioForward = null;
    viewAudioRewind.setOnClickListener(null);
    viewAudioRewind = null;
    viewAssignedCountLabel.setOnClickListener(null);
    viewAssignedCountLabel = null;
    viewSubmittedCountLabel.setOnClickListener(null);
    viewSubmittedCountLabel = null;
    viewGradedCountLabel.setOnClickListener(null);
    viewGradedCountLabel = null;

    // Parent cleanup runs last, the reverse of the constructor, where the parent bound first.
    super.unbind();
  }
}
