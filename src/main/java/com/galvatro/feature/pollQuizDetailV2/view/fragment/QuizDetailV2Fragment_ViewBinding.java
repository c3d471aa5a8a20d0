/*
 * Connects a QuizDetailV2Fragment to its inflated layout with ButterKnife. The constructor looks
 * up each view by id into the fragment's fields, attaches click handlers that call the fragment's
 * handler methods, and loads colours, dimensions, drawables and strings once from the view's
 * context. unbind undoes this in three steps: it clears this class's view fields, then detaches
 * the eight click listeners, then hands over to the base binding. The base constructor runs first
 * and the base unbind runs last, so the base class's bindings enclose this class's.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds QuizDetailV2Fragment's views, listeners and resource values on top of the bindings made by
 * CardDetailBaseFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class QuizDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind. Null means the bindings are already cleared, which
   * makes a second unbind throw.
   */
  private QuizDetailV2Fragment target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind can detach that exact
   * listener later. Views bound without a listener are not kept here.
   */
  private View viewMaterialButtonQuizDetailV2Answer;

  private View viewMaterialButtonQuizDetailV2AnswerAgain;

  private View viewMaterialButtonMultiQuestionAttachmentSeeAttachment;

  private View viewMaterialCardViewMultiQuestionAttachmentQuizImageContainer;

  private View viewAppCompatImageViewMultiQuestionAttachmentAudioPlay;

  private View viewAppCompatImageViewMultiQuestionAttachmentVideoPlayIcon;

  private View viewAppCompatImageViewMultiQuestionAttachmentAudioForward;

  private View viewAppCompatImageViewMultiQuestionAttachmentAudioRewind;

  @UiThread
  public QuizDetailV2Fragment_ViewBinding(QuizDetailV2Fragment target, View source) {
    // Lets the base binding fill its own fields before this class does. A base lookup that fails
    // therefore aborts construction before any quiz field is set.
    super(target, source);

    this.target = target;

    // Reused as scratch for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted text names the field in that error.
    target.mTvQuizTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizDetailV2_title, "field 'mTvQuizTitle'", AppCompatTextView.class);
    target.mAppCompatTextViewQuizDetailV2Question = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizDetailV2_question, "field 'mAppCompatTextViewQuizDetailV2Question'", AppCompatTextView.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_quizDetailV2_optionList, "field 'mRvOptionList'", RecyclerView.class);
    // A view that needs both a field and a click handler is fetched untyped first. It is then cast
    // for the field, and the untyped reference gets the listener, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.materialButton_quizDetailV2_answer, "field 'mAnswerButton' and method 'onAnswerButtonClick'");
    target.mAnswerButton = Utils.castView(view, R.id.materialButton_quizDetailV2_answer, "field 'mAnswerButton'", MaterialButton.class);
    // Kept so unbind can remove this listener. Otherwise the detached button would still reference
    // the fragment through the listener.
    viewMaterialButtonQuizDetailV2Answer = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. A quick double tap on answer therefore calls onAnswerButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialButton_quizDetailV2_answerAgain, "field 'mAnswerAgainButton' and method 'onAnswerAgainButtonClick'");
    target.mAnswerAgainButton = Utils.castView(view, R.id.materialButton_quizDetailV2_answerAgain, "field 'mAnswerAgainButton'", MaterialButton.class);
    viewMaterialButtonQuizDetailV2AnswerAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerAgainButtonClick();
      }
    });
    // The attachment views use a different id set from the quiz views, but they must still exist
    // inside source, or construction throws here.
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment' and method 'onSeeAttachmentClick'");
    target.mBtnSeeAttachment = Utils.castView(view, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment'", MaterialButton.class);
    viewMaterialButtonMultiQuestionAttachmentSeeAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAttachmentClick();
      }
    });
    // The image container is a card that reacts to taps, and it gets a listener in addition to its
    // field.
    view = Utils.findRequiredView(source, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mQuizImageContainer' and method 'onImageContainerClick'");
    target.mQuizImageContainer = Utils.castView(view, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mQuizImageContainer'", MaterialCardView.class);
    viewMaterialCardViewMultiQuestionAttachmentQuizImageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageContainerClick();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_quizDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_quizDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_quizDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A Group lets the fragment show or hide all the audio controls with one visibility change
    // instead of one call per view.
    target.mAudioViewsGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_audioViews, "field 'mAudioViewsGroup'", Group.class);
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_multiQuestionAttachment_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    target.mAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_quizDetailV2_attachmentContainer, "field 'mAttachmentContainer'", ConstraintLayout.class);
    // The play button is kept as a field as well as given a listener, so the fragment can change
    // its icon between play and pause.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    viewAppCompatImageViewMultiQuestionAttachmentAudioPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPlayPauseClick();
      }
    });
    target.mIvQuizImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizImage, "field 'mIvQuizImage'", AppCompatImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_multiQuestionAttachment_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    target.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    target.mIvQuizBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage, "field 'mIvQuizBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    viewAppCompatImageViewMultiQuestionAttachmentVideoPlayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayIconClick();
      }
    });
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionAttachment_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_multiQuestionAttachment_playerViewContainer, "field 'mVideoPlayerViewContainer'", MaterialCardView.class);
    // The toolbar parent is looked up under the same source. A layout without this id fails
    // binding here even though it is not a quiz-specific view.
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_quizDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_quizDetailV2_footerContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    // Forward and rewind get listeners but no fragment field. Only the listener reference is kept,
    // in the view* fields, for unbind.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioForward, "method 'onAudioForward'");
    viewAppCompatImageViewMultiQuestionAttachmentAudioForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioRewind, "method 'onAudioRewind'");
    viewAppCompatImageViewMultiQuestionAttachmentAudioRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioRewind();
      }
    });

    // Resources are read once from the view's context, so these values follow the configuration in
    // force at bind time. A later locale or theme change is not picked up until binding runs
    // again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour through the context's theme on platforms that
    // support themed colours, and through plain resources otherwise.
    target.mActiveColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // getDimensionPixelSize converts to whole pixels by rounding. For example, 1dp on a screen of
    // density 2.0 gives 2, and any non-zero value that would round to 0 still returns at least 1.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    // Drawables from the same resource share constant state. A change such as a tint applied to
    // one of these can show up in other users of that drawable unless it is mutated first.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_tick);
    target.mVideoPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    // Strings are copied into fields as plain text. Placeholders in them, if any, are left for the
    // fragment to format.
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mSubmitQuizFailureMessage = res.getString(R.string.failed_to_submit_quiz);
    target.mYouBeingLeapToTheCardInThisPathwayLabel = res.getString(R.string.you_are_being_leaped_to_the_card_in_this_pathway);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mOkText = res.getString(R.string.ok);
    target.mReportDownloadedMessage = res.getString(R.string.report_downloaded_message);
    target.mQuizMandatoryMessage = res.getString(R.string.quiz_mandatory_message);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mLeapAheadLabel = res.getString(R.string.leap_ahead);
    target.mYouGotItRightLabel = res.getString(R.string.you_got_it_right);
    target.mQuizImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
  }

  /**
   * unbind clears the fields that point at views. It leaves the colour, dimension, drawable and
   * string fields set, since those do not hold the view tree.
   */
  @Override
  public void unbind() {
    QuizDetailV2Fragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above also blocks a second call that starts
    // while this one is still running.
    this.target = null;

    target.mTvQuizTitle = null;
    target.mAppCompatTextViewQuizDetailV2Question = null;
    target.mRvOptionList = null;
    target.mAnswerButton = null;
    target.mAnswerAgainButton = null;
    target.mBtnSeeAttachment = null;
    target.mQuizImageContainer = null;
    target.mMainContainer = null;
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mAudioViewsGroup = null;
    target.mSbAudioProgress = null;
    target.mTvAudioCurrentTime = null;
    target.mTvAudioRemainingTime = null;
    target.mAttachmentContainer = null;
    target.mIvControllerPlay = null;
    target.mIvQuizImage = null;
    target.mPlayerView = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvQuizBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mVideoThumbnailGroup = null;
    target.mPbVideoLoader = null;
    target.mVideoPlayerViewContainer = null;
    target.mUserInfoToolbarInfoParent = null;
    target.mNestedScrollView = null;
    target.mCommentFooterContainer = null;

    // Removing each listener drops the view-to-fragment link that the listener captured. Setting
    // the field to null then lets this binding release the view.
    viewMaterialButtonQuizDetailV2Answer.setOnClickListener(null);
    viewMaterialButtonQuizDetailV2Answer = null;
    viewMaterialButtonQuizDetailV2AnswerAgain.setOnClickListener(null);
    viewMaterialButtonQuizDetailV2AnswerAgain = null;
    viewMaterialButtonMultiQuestionAttachmentSeeAttachment.setOnClickListener(null);
    viewMaterialButtonMultiQuestionAttachmentSeeAttachment = null;
    viewMaterialCardViewMultiQuestionAttachmentQuizImageContainer.setOnClickListener(null);
    viewMaterialCardViewMultiQuestionAttachmentQuizImageContainer = null;
    viewAppCompatImageViewMultiQuestionAttachmentAudioPlay.setOnClickListener(null);
    viewAppCompatImageViewMultiQuestionAttachmentAudioPlay = null;
    viewAppCompatImageViewMultiQuestionAttachmentVideoPlayIcon.setOnClickListener(null);
    viewAppCompatImageViewMultiQuestionAttachmentVideoPlayIcon = null;
    viewAppCompatImageViewMultiQuestionAttachmentAudioForward.setOnClickListener(null);
    viewAppCompatImageViewMultiQuestionAttachmentAudioForward = null;
    viewAppCompatImageViewMultiQuestionAttachmentAudioRewind.setOnClickListener(null);
    viewAppCompatImageViewMultiQuestionAttachmentAudioRewind = null;
    // Runs last, so the base binding clears its own fields only after every quiz-specific
    // reference is gone.
    super.unbind();
  }
}
