/*
 * Connects a fragment to its inflated layout. The constructor looks up each required view under
 * the given root and stores it in the matching fragment field. It attaches click listeners and a
 * title text watcher that call back into the fragment. It then loads colors, one pixel dimension,
 * drawables and strings from the root's context into further fragment fields. unbind undoes the
 * view part: it clears the view fields and detaches every listener. Bind once, after the layout
 * exists and on the UI thread; unbind may run only once per binding.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.speedview.SpeedView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public final class PitchAnalyzeV2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving fields and callbacks; unbind sets it to null, and that null is the signal
   * that this binding is already cleared.
   */
  private PitchAnalyzeV2Fragment target;

  /**
   * Each view that gets a listener is also kept here, so unbind can still detach its listener
   * after it has nulled the fragment's own fields.
   */
  private View cancelLabelView;

  private View titleFieldView;

  /**
   * The watcher is kept because removeTextChangedListener needs the same object that was added; a
   * new watcher would leave the old one attached.
   */
  private TextWatcher titleFieldTextWatcher;

  private View publishActionView;

  private View draftButtonView;

  private View proceedToPublishView;

  private View paceQuestionView;

  private View fillerQuestionView;

  private View speechClarityQuestionView;

  private View retryButtonView;

  private View recordNewPitchView;

  private View retryPitchAnalysisView;

  /**
   * Each lookup needs its id under source; a missing id or wrong view type throws, and the quoted
   * text in the message names the field or method involved. Views bound earlier stay assigned when
   * a later lookup throws.
   */
  @UiThread
  public PitchAnalyzeV2Fragment_ViewBinding(final PitchAnalyzeV2Fragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for every view that needs both a field and a listener, or only
    // a listener.
    View view;
    target.mPYPProcessingContainer = Utils.findRequiredViewAsType(source, R.id.cl_pyp_processing_container, "field 'mPYPProcessingContainer'", ConstraintLayout.class);
    target.mPYPPostAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.cl_pyp_post_analysis_container, "field 'mPYPPostAnalysisContainer'", ConstraintLayout.class);
    target.mPitchAnalysisHeaderContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mPitchAnalysisHeaderContainer'", ConstraintLayout.class);
    // The description names both the field and the handler, so a lookup failure reports every use
    // of this view.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mPitchAnalysisCancelTextView' and method 'onCloseButtonClick'");
    // castView checks that the view found is an AppCompatTextView; the same instance then serves
    // as field and click source.
    target.mPitchAnalysisCancelTextView = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mPitchAnalysisCancelTextView'", AppCompatTextView.class);
    cancelLabelView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks, so a quick double tap reaches onCloseButtonClick once; the gate is shared, so a tap
    // on another debounced button in the same pass is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
    target.mPitchAnalysisHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mPitchAnalysisHeaderTitleTv'", AppCompatTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.pyp_video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edt_pitch_titleField, "field 'mPitchTitle' and method 'onTextChangeTitleTextView'");
    target.mPitchTitle = Utils.castView(view, R.id.edt_pitch_titleField, "field 'mPitchTitle'", AppCompatEditText.class);
    titleFieldView = view;
    // Only onTextChanged forwards to the fragment, with no arguments, so the fragment must read
    // the text itself. The call also fires when code calls setText on this field, not only when
    // the user types.
    titleFieldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeTitleTextView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(titleFieldTextWatcher);
    target.mTvAlreadyCreatedPitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_pyp_title_view, "field 'mTvAlreadyCreatedPitchTitle'", AppCompatTextView.class);
    target.mClFillerContainer = Utils.findRequiredViewAsType(source, R.id.cl_filter_container, "field 'mClFillerContainer'", CardView.class);
    target.mFillerChart = Utils.findRequiredViewAsType(source, R.id.filler_chart, "field 'mFillerChart'", BarChart.class);
    target.mTvNoFillerWords = Utils.findRequiredViewAsType(source, R.id.tv_no_filler_words, "field 'mTvNoFillerWords'", AppCompatTextView.class);
    target.mClPaceContainer = Utils.findRequiredViewAsType(source, R.id.cl_pace_container, "field 'mClPaceContainer'", CardView.class);
    target.mTvPaceText = Utils.findRequiredViewAsType(source, R.id.tv_pace_text, "field 'mTvPaceText'", AppCompatTextView.class);
    target.mAverageWordCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_average_word_count, "field 'mAverageWordCountTextView'", AppCompatTextView.class);
    target.mSpeedView = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'mSpeedView'", SpeedView.class);
    target.mIvStepImage = Utils.findRequiredViewAsType(source, R.id.iv_pyp_steps_image, "field 'mIvStepImage'", AppCompatImageView.class);
    target.mTvStepLabel = Utils.findRequiredViewAsType(source, R.id.tv_pyp_step_label, "field 'mTvStepLabel'", AppCompatTextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'", AppCompatTextView.class);
    target.mIvStep1Done = Utils.findRequiredViewAsType(source, R.id.iv_step_1_done, "field 'mIvStep1Done'", AppCompatImageView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvStep2'", AppCompatTextView.class);
    target.mIvStep2Done = Utils.findRequiredViewAsType(source, R.id.iv_step_2_done, "field 'mIvStep2Done'", AppCompatImageView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'mTvStep3'", AppCompatTextView.class);
    target.mIvStep3Done = Utils.findRequiredViewAsType(source, R.id.iv_step_3_done, "field 'mIvStep3Done'", AppCompatImageView.class);
    // The separators are bound as plain View with no type check, so any view type in the layout is
    // accepted.
    target.mStepSeparator1 = Utils.findRequiredView(source, R.id.step_separator_1, "field 'mStepSeparator1'");
    target.mStepSeparator2 = Utils.findRequiredView(source, R.id.step_separator_2, "field 'mStepSeparator2'");
    // A ConstraintLayout Group sets the visibility of all the views it references at once, so
    // these fields toggle whole blocks of the screen.
    target.mPYPFailureUIGroup = Utils.findRequiredViewAsType(source, R.id.group_pitchProcessing_failure, "field 'mPYPFailureUIGroup'", Group.class);
    target.mClSpeechClarityContainer = Utils.findRequiredViewAsType(source, R.id.cl_speech_clarity_container, "field 'mClSpeechClarityContainer'", CardView.class);
    target.mTvSpeechClarityScore = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_score, "field 'mTvSpeechClarityScore'", AppCompatTextView.class);
    target.mTvSpeechClarityError = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_error, "field 'mTvSpeechClarityError'", AppCompatTextView.class);
    target.mSaveDraftGroupView = Utils.findRequiredViewAsType(source, R.id.save_draft_group_view, "field 'mSaveDraftGroupView'", Group.class);
    // This button is kept in mPublishContainer, and its clicks call settingIconClick; keep the
    // field name and the handler name in step when editing either.
    view = Utils.findRequiredView(source, R.id.pyp_publish_action_view, "field 'mPublishContainer' and method 'settingIconClick'");
    target.mPublishContainer = Utils.castView(view, R.id.pyp_publish_action_view, "field 'mPublishContainer'", AppCompatButton.class);
    publishActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pitchAnalyze_draft, "field 'mDraftButton' and method 'onSaveContainerClick'");
    target.mDraftButton = Utils.castView(view, R.id.btn_pitchAnalyze_draft, "field 'mDraftButton'", MaterialButton.class);
    draftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pitchProcessing_proceedToPublish, "field 'mProceedToPublish' and method 'onContinueButtonClick'");
    target.mProceedToPublish = Utils.castView(view, R.id.btn_pitchProcessing_proceedToPublish, "field 'mProceedToPublish'", AppCompatButton.class);
    proceedToPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    // The question icons and the retry buttons below get only a listener and no fragment field, so
    // only this binding holds a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_pace_question, "method 'onPaceQuestionViewClick'");
    paceQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaceQuestionViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filler_question, "method 'onFillerQuestionViewClick'");
    fillerQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFillerQuestionViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speech_clarity_question, "method 'onSpeechClarityQuestionViewClick'");
    speechClarityQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeechClarityQuestionViewClick();
      }
    });
    // Two retry buttons call two different handlers: btn_pitchAnalyze_retry calls
    // onRetryButtonClicked and btn_pitchProcessing_retryPitchAnalysis calls
    // onRetryPitchAnalysisButton.
    view = Utils.findRequiredView(source, R.id.btn_pitchAnalyze_retry, "method 'onRetryButtonClicked'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pitchProcessing_recordNewPitch, "method 'onRecordNewPitchClick'");
    recordNewPitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordNewPitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pitchProcessing_retryPitchAnalysis, "method 'onRetryPitchAnalysisButton'");
    retryPitchAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryPitchAnalysisButton();
      }
    });

    // Resources come from the root view's context, so they reflect its theme and configuration at
    // bind time. They are copied once, so a later locale or theme change is not seen until the
    // view is bound again.
    final Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so the fragment can apply it straight to
    // views or chart bars.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mDoneColor = ContextCompat.getColor(context, R.color.pyp_step_done_color);
    target.mSeparatorDefaultColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
    target.mLikeBardColor = ContextCompat.getColor(context, R.color.like_bar);
    target.mSoBardColor = ContextCompat.getColor(context, R.color.violet_shade);
    target.mUmBardColor = ContextCompat.getColor(context, R.color.um_bar);
    target.mActuallyBardColor = ContextCompat.getColor(context, R.color.actually_bar);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // getDimensionPixelSize converts to whole pixels. For example, if the resource is 300dp, a
    // screen with density 2.0 yields 600 pixels.
    target.mVideoViewDefaultHeight = res.getDimensionPixelSize(R.dimen.dimen_300dp);
    // Each drawable is loaded once and shared by the fragment for as long as it keeps the
    // reference; unbind does not clear these fields.
    target.mAdvancedSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mDeleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_bucket);
    target.mEditDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit);
    target.mBackNavigationDrawable = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mPitchAnalyzingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pyp_analyzing);
    target.mStepDoneBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pyp_processing_done);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // The strings below are plain copies held by the fragment; unbind leaves them, the colors and
    // the drawables in place, so they survive a rebind without harm.
    target.mPitchUploadedSuccessStr = res.getString(R.string.pitch_uploaded_success_msg);
    target.mTotalFillerStaticText = res.getString(R.string.total_filler_text);
    target.averageLabelStaticText = res.getString(R.string.average_words_per_minute);
    target.mNoFillerWordsMessage = res.getString(R.string.no_filler_words_message);
    target.mFillerStaticText = res.getString(R.string.filler_words_text);
    target.mPaceText = res.getString(R.string.pace_text);
    target.mSpeechClarityLabel = res.getString(R.string.speech_clarity_text);
    target.mRetryText = res.getString(R.string.btn_text_retry);
    target.mRetrySubMessage = res.getString(R.string.retry_sub_message);
    target.mSaveLabel = res.getString(R.string.save_label);
    target.mSaveSubMessage = res.getString(R.string.save_sub_message);
    target.mPublishLabel = res.getString(R.string.publish_label);
    target.mPublishSubMessage = res.getString(R.string.publish_sub_message);
    // The clarity grade labels are loaded separately so the fragment can pick one per score
    // without a resource lookup at display time.
    target.mClarityAPlus = res.getString(R.string.clarity_a_plus);
    target.mClarityA = res.getString(R.string.clarity_a);
    target.mClarityBPlus = res.getString(R.string.clarity_b_plus);
    target.mClarityB = res.getString(R.string.clarity_b);
    target.mClarityCPlus = res.getString(R.string.clarity_c_plus);
    target.mScriptNotAddedMessage = res.getString(R.string.speech_clarity_script_not_added_label);
    target.mSpeechClarityFailedMessage = res.getString(R.string.speech_clarity_failed);
    target.mPitchCloseDialogMessage = res.getString(R.string.are_you_sure_want_cancel_label);
    // Reads the same resource as mConfirmDialogTitle further down, so the close dialog and the
    // delete confirm dialog always show the same title.
    target.mPitchCloseDialogTitle = res.getString(R.string.assign_confirm_text);
    target.mPitchTitleText = res.getString(R.string.pitch_analysis);
    target.mCloseItMessage = res.getString(R.string.close_it_message);
    target.mCancelText = res.getString(R.string.cancel);
    target.mYes = res.getString(R.string.yes);
    target.mNo = res.getString(R.string.no);
    target.mClose = res.getString(R.string.videostreamingplayer_close_button_text);
    target.mUnableToCreatePitchErrorMessage = res.getString(R.string.unable_create_pitch_error);
    target.mPitchQuestionViewMessage = res.getString(R.string.pitch_pace_helper_message);
    target.mFillerWordHelperMessage = res.getString(R.string.pitch_filler_words_helper_message);
    target.mSpeechClarityHelperMessage = res.getString(R.string.pitch_speech_clarity_helper_message);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mPitchTitleValidationMsg = res.getString(R.string.pitch_title_validation_msg);
    target.mPitchTitleMsg = res.getString(R.string.label_pitch_title);
    target.mDraftPitchText = res.getString(R.string.draft_pitch_text);
    target.mEditPitchLabel = res.getString(R.string.edit_pitch_text);
    target.mDeleteDialogMessage = res.getString(R.string.delete_confirm_message);
    // Same string as mPitchCloseDialogTitle; changing assign_confirm_text changes both dialogs.
    target.mConfirmDialogTitle = res.getString(R.string.assign_confirm_text);
    target.mConfirmPositiveText = res.getString(R.string.delete_confirm);
    target.mPitchDeletedSuccessfullyMessage = res.getString(R.string.pitch_delete_success_message);
    target.mPitchDeletedFailureMessage = res.getString(R.string.pitch_delete_failure_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mVideoProcessError = res.getString(R.string.not_able_to_process_speech);
    target.mRecordNewPitchConfirmationMessage = res.getString(R.string.record_new_pitch_confirmation_message);
    target.mRecordNewPitchText = res.getString(R.string.record_new_pitch_message);
    target.mProcessingText = res.getString(R.string.text_processing);
    target.mAnalyzingText = res.getString(R.string.text_analyzing);
    target.mDoneText = res.getString(R.string.pitch_done);
    target.mPerfectYourPitch = res.getString(R.string.post_insight_video_role_play);
    target.mUpdateLabel = res.getString(R.string.profile_update);
  }

  /**
   * Detaches the fragment from its views. The fragment is then left with no view references once
   * its view is destroyed.
   */
  @Override
  public void unbind() {
    PitchAnalyzeV2Fragment target = this.target;
    // A second call throws instead of failing later on null listener views, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, another call still
    // fails the check above.
    this.target = null;

    // Only view fields are nulled here. Colors, drawables and strings stay on the fragment, and
    // the listener-only views were never fragment fields.
    target.mPYPProcessingContainer = null;
    target.mPYPPostAnalysisContainer = null;
    target.mPitchAnalysisHeaderContainer = null;
    target.mPitchAnalysisCancelTextView = null;
    target.mPitchAnalysisHeaderTitleTv = null;
    target.mScrollView = null;
    target.mVideoPlayerView = null;
    target.mLoaderLayout = null;
    target.mProgressBar = null;
    target.mPitchTitle = null;
    target.mTvAlreadyCreatedPitchTitle = null;
    target.mClFillerContainer = null;
    target.mFillerChart = null;
    target.mTvNoFillerWords = null;
    target.mClPaceContainer = null;
    target.mTvPaceText = null;
    target.mAverageWordCountTextView = null;
    target.mSpeedView = null;
    target.mIvStepImage = null;
    target.mTvStepLabel = null;
    target.mTvStep1 = null;
    target.mIvStep1Done = null;
    target.mTvStep2 = null;
    target.mIvStep2Done = null;
    target.mTvStep3 = null;
    target.mIvStep3Done = null;
    target.mStepSeparator1 = null;
    target.mStepSeparator2 = null;
    target.mPYPFailureUIGroup = null;
    target.mClSpeechClarityContainer = null;
    target.mTvSpeechClarityScore = null;
    target.mTvSpeechClarityError = null;
    target.mSaveDraftGroupView = null;
    target.mPublishContainer = null;
    target.mDraftButton = null;
    target.mProceedToPublish = null;

    // Listeners are removed through the views this binding stored, because the fragment fields
    // pointing at them were nulled above. Otherwise the views would keep calling into a fragment
    // that no longer uses them.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    ((TextView) titleFieldView).removeTextChangedListener(titleFieldTextWatcher);
    // Cleared after removal, since the watcher must still be attached for
    // removeTextChangedListener to find it.
    titleFieldTextWatcher = null;
    titleFieldView = null;
    publishActionView.setOnClickListener(null);
    publishActionView = null;
    draftButtonView.setOnClickListener(null);
    draftButtonView = null;
    proceedToPublishView.setOnClickListener(null);
    proceedToPublishView = null;
    paceQuestionView.setOnClickListener(null);
    paceQuestionView = null;
    fillerQuestionView.setOnClickListener(null);
    fillerQuestionView = null;
    speechClarityQuestionView.setOnClickListener(null);
    speechClarityQuestionView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    recordNewPitchView.setOnClickListener(null);
    recordNewPitchView = null;
    retryPitchAnalysisView.setOnClickListener(null);
    retryPitchAnalysisView = null;
  }
}
