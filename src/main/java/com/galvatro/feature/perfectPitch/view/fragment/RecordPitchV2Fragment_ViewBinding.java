/*
 * Binds RecordPitchV2Fragment's view fields, two click handlers, and a set of colour, drawable and
 * string values, after the superclass has bound its own members. The stop-recording image view and
 * the cancel container are kept in this class so that unbind() can detach their listeners.
 * unbind() may run only once. It clears the view fields and the listeners before handing off to
 * the superclass, and it leaves the colour, drawable and string fields as they are.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds RecordPitchV2Fragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class RecordPitchV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind(), which makes any second unbind throw.
   */
  private RecordPitchV2Fragment target;

  /**
   * Held here so unbind() can remove its click listener. The listener captures target, so leaving
   * it attached would keep the fragment reachable through this view.
   */
  private View viewPypStopRecordingImageView;

  /**
   * The only reference this binding has to the cancel container, because the fragment has no field
   * for it. Without it, unbind() could not detach that listener.
   */
  private View viewIvCardCreationV2CancelContainer;

  @UiThread
  public RecordPitchV2Fragment_ViewBinding(RecordPitchV2Fragment target, View source) {
    // Superclass bindings are made first, and unbind() undoes them last.
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the click method, because the same lookup serves
    // both. It appears only in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.pyp_stop_recording_image_view, "field 'mPYPStopRecordingIV' and method 'onClickStopRecordingButton'");
    // castView checks the view's type separately from the lookup and throws with the field
    // description if the view is not an AppCompatImageView.
    target.mPYPStopRecordingIV = Utils.castView(view, R.id.pyp_stop_recording_image_view, "field 'mPYPStopRecordingIV'", AppCompatImageView.class);
    viewPypStopRecordingImageView = view;
    // Butter Knife's DebouncingOnClickListener uses one flag shared by every debouncing listener.
    // After a click it ignores further clicks until a posted runnable re-enables them. A fast
    // double tap therefore calls onClickStopRecordingButton once, and a tap on the cancel
    // container in that same window is also ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor parameter, not the field, so the call still reaches the
        // fragment after this.target is cleared. That is why unbind() must remove the listener.
        target.onClickStopRecordingButton();
      }
    });
    target.mStopRecordingLabelView = Utils.findRequiredViewAsType(source, R.id.pyp_stop_recording_label_view, "field 'mStopRecordingLabelView'", AppCompatTextView.class);
    target.mPYPRecordingTimerView = Utils.findRequiredViewAsType(source, R.id.pyp_recording_timer_view, "field 'mPYPRecordingTimerView'", AppCompatTextView.class);
    target.mStopRecordingGroupView = Utils.findRequiredViewAsType(source, R.id.pyp_stop_recording_layout_group_view, "field 'mStopRecordingGroupView'", Group.class);
    target.mStartPYPButtonView = Utils.findRequiredViewAsType(source, R.id.start_pitch_button_view, "field 'mStartPYPButtonView'", AppCompatButton.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mActionBarTitle'", AppCompatTextView.class);
    target.mPYPScriptRecyclerView = Utils.findRequiredViewAsType(source, R.id.pyp_script_list_recycler_view, "field 'mPYPScriptRecyclerView'", RecyclerView.class);
    target.mActionBarCancel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mActionBarCancel'", AppCompatTextView.class);
    target.mScriptListGroupView = Utils.findRequiredViewAsType(source, R.id.hide_recycler_view_and_start_button_group, "field 'mScriptListGroupView'", Group.class);
    target.mReadyContainer = Utils.findRequiredViewAsType(source, R.id.ready_container, "field 'mReadyContainer'", ConstraintLayout.class);
    target.mLandingInfoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.landing_info_constraint_layout, "field 'mLandingInfoConstraintLayout'", ConstraintLayout.class);
    target.mLottieHandClap = Utils.findRequiredViewAsType(source, R.id.lottie_pyp_handClap, "field 'mLottieHandClap'", LottieAnimationView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.pyp_camera_recording_surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.pyp_main_container, "field 'mMainContainerLayout'", ConstraintLayout.class);
    target.mPYPVerticalMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.pyp_vertical_marquee_text_view, "field 'mPYPVerticalMarqueeTextView'", AppCompatTextView.class);
    target.mPYPVerticalMarqueeTitleTextView = Utils.findRequiredViewAsType(source, R.id.pyp_vertical_marquee_title_text_view, "field 'mPYPVerticalMarqueeTitleTextView'", AppCompatTextView.class);
    target.mPYPVerticalMarqueeScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_vertical_marquee_scroll_view, "field 'mPYPVerticalMarqueeScrollView'", ScrollView.class);
    // Looked up only for its click handler, so no cast or type check is made. The description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_cancelContainer, "method 'onClickCloseScreenButton'");
    viewIvCardCreationV2CancelContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseScreenButton();
      }
    });

    // Everything below is resolved once, from the source view's context, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour to an int and loads the drawable. Neither is cleared by
    // unbind().
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mScreenTitleStr = res.getString(R.string.perfect_your_pitch);
    target.mBottomSheetTitleStr = res.getString(R.string.finish_pitching_label);
    target.mBottomSheetMessageStr = res.getString(R.string.save_your_pitch_alert_label);
    target.mBottomSheetDiscardButtonStr = res.getString(R.string.discard_label);
    target.mBottomSheetSaveButtonStr = res.getString(R.string.save_label);
    target.mReryButtonStr = res.getString(R.string.retry_label);
    target.mDoneButtonStr = res.getString(R.string.done);
    target.mPublishButtonStr = res.getString(R.string.publish_label);
    target.mPitchUploadedSuccessStr = res.getString(R.string.pitch_uploaded_success_msg);
    target.mSelectOneScriptErrorMessage = res.getString(R.string.select_script_message);
    target.mSettingStr = res.getString(R.string.action_settings);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mStopPitchingMessage = res.getString(R.string.stop_pitching_dialog_message);
    target.mNoText = res.getString(R.string.no);
    target.mYesText = res.getString(R.string.yes);
    target.mScriptDeletedMsg = res.getString(R.string.script_deleted_succssfully);
    target.mRecordingLabel = res.getString(R.string.podcast_recording_text);
    target.mPermissionMissingForCameraAndAudio = res.getString(R.string.publishvideostream_hardware_permission_camera_audio);
    target.mPermissionMissingForCameraAndStorage = res.getString(R.string.publishvideostream_hardware_permission_camera_storage);
    // mAddScriptButtonStr and mAddNewScript both read add_script_label, so they always hold the
    // same text.
    target.mAddScriptButtonStr = res.getString(R.string.add_script_label);
    target.mAddNewScript = res.getString(R.string.add_script_label);
    target.mRecordingShortMessage = res.getString(R.string.recording_is_short_error_message);
    target.mCannotStopRecordingMessage = res.getString(R.string.cannot_stop_recording);
    target.mCannotStartRecording = res.getString(R.string.cannot_start_recording);
    target.mAddNewScriptTitle = res.getString(R.string.compose_or_paste_label);
    target.mPYPGetReadyLabel = res.getString(R.string.pyp_get_ready_label);
    target.mSampleScriptText = res.getString(R.string.select_script_sample_script_text);
    target.mSampleScriptContentText = res.getString(R.string.select_script_sample_script_content_text);
    target.mRecordingDefaultTime = res.getString(R.string.publishvideostream_stopwatch_reset);
  }

  @Override
  public void unbind() {
    RecordPitchV2Fragment target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. mBlackColor, mDrawableFollow and all the string fields keep
    // their values.
    target.mPYPStopRecordingIV = null;
    target.mStopRecordingLabelView = null;
    target.mPYPRecordingTimerView = null;
    target.mStopRecordingGroupView = null;
    target.mStartPYPButtonView = null;
    target.mHeaderLayoutContainer = null;
    target.mActionBarTitle = null;
    target.mPYPScriptRecyclerView = null;
    target.mActionBarCancel = null;
    target.mScriptListGroupView = null;
    target.mReadyContainer = null;
    target.mLandingInfoConstraintLayout = null;
    target.mLottieHandClap = null;
    target.mSurfaceView = null;
    target.mMainContainerLayout = null;
    target.mPYPVerticalMarqueeTextView = null;
    target.mPYPVerticalMarqueeTitleTextView = null;
    target.mPYPVerticalMarqueeScrollView = null;

    // Listeners are detached before the references are dropped. The views may outlive this
    // binding, and each anonymous listener captures target.
    viewPypStopRecordingImageView.setOnClickListener(null);
    viewPypStopRecordingImageView = null;
    viewIvCardCreationV2CancelContainer.setOnClickListener(null);
    viewIvCardCreationV2CancelContainer = null;
    // Runs last so the superclass clears its own members after this class has finished.
    super.unbind();
  }
}
