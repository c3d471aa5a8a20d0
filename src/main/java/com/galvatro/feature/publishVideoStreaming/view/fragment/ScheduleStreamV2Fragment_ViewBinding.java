/*
 * Wires the schedule-stream form fragment to its layout on top of the base binding. It finds the
 * header, title field, thumbnail, date, time and AM/PM views in the given root and attaches
 * debounced click listeners that forward to the fragment's handler methods. It also preloads
 * colors, drawables and message strings. Each clickable view is kept in a private field so that
 * unbind can detach its listener. unbind nulls the fragment's view fields, removes those
 * listeners, drops the kept views and then lets the base binding clean up, while the colors,
 * drawables and strings stay set.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class ScheduleStreamV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by the first unbind, so that a second call fails instead of clearing things twice.
   */
  private ScheduleStreamV2Fragment target;

  /**
   * These fields keep each clickable view so unbind can remove its listener. They are needed
   * because unbind nulls the fragment's own view fields before it detaches the listeners.
   */
  private View cancelLabelView;

  private View nextButtonView;

  private View deleteThumbnailView;

  private View uploadImageView;

  private View startDateView;

  private View startTimeView;

  private View amLabelView;

  private View pmLabelView;

  @UiThread
  public ScheduleStreamV2Fragment_ViewBinding(final ScheduleStreamV2Fragment target, View source) {
    // The base binding is set up first, before any field of this class.
    super(target, source);

    this.target = target;

    // If the id is missing or the view has another type, this throws an exception naming the
    // field, so a layout without one of these ids fails at bind time.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // One local is reused for every clickable view. Each is found as a plain View first, so the
    // same object can be cast into the fragment's field, kept for unbind, and given a listener.
    View view;
    // The description names both the field and the click method, so a missing view reports both of
    // its users.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelLabelView = view;
    // The debouncing listener drops rapid repeat taps. It captures the final constructor
    // parameter, not this.target, so it keeps the fragment reachable after unbind nulls that
    // field; only removing the listener breaks that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    // The Next button follows the same pattern as the cancel label: find, cast, keep, then forward
    // clicks to onNextButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_scheduleStreamV2Screen_next, "field 'mNextCardBtn' and method 'onNextButtonClick'");
    target.mNextCardBtn = Utils.castView(view, R.id.btn_scheduleStreamV2Screen_next, "field 'mNextCardBtn'", MaterialButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_scheduleStreamV2Screen_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_scheduleStreamV2Screen_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    target.mUploadImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mUploadImageInfoContainer'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mCardViewImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mCardViewImageContainer'", CardView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mCardImageView'", AppCompatImageView.class);
    target.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    // The thumbnail's delete icon and the upload button below are bound the same way, with their
    // clicks going to deleteThumbnailButtonClick and thumbnailClick.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail' and method 'deleteThumbnailButtonClick'");
    target.mDeleteThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThumbnailButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scheduleStreamV2Screen_upload, "field 'mUploadImageBtn' and method 'thumbnailClick'");
    target.mUploadImageBtn = Utils.castView(view, R.id.btn_scheduleStreamV2Screen_upload, "field 'mUploadImageBtn'", MaterialButton.class);
    uploadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thumbnailClick();
      }
    });
    // Start date and start time are bound as text views whose taps go to onDateSelectedClick and
    // onTimeSelectedClick.
    view = Utils.findRequiredView(source, R.id.et_scheduleStreamV2Screen_startDateField, "field 'mStartDateField' and method 'onDateSelectedClick'");
    target.mStartDateField = Utils.castView(view, R.id.et_scheduleStreamV2Screen_startDateField, "field 'mStartDateField'", AppCompatTextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateSelectedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_scheduleStreamV2Screen_startTimeField, "field 'mStartTimeField' and method 'onTimeSelectedClick'");
    target.mStartTimeField = Utils.castView(view, R.id.et_scheduleStreamV2Screen_startTimeField, "field 'mStartTimeField'", AppCompatTextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSelectedClick();
      }
    });
    // AM and PM are separate clickable labels, each with its own listener and its own kept
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scheduleStreamV2Screen_AMLabel, "field 'mStartTimeAM' and method 'onSetAMLabel'");
    target.mStartTimeAM = Utils.castView(view, R.id.tv_scheduleStreamV2Screen_AMLabel, "field 'mStartTimeAM'", AppCompatTextView.class);
    amLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetAMLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scheduleStreamV2Screen_PMLabel, "field 'mStartTimePM' and method 'onSetPMLabel'");
    target.mStartTimePM = Utils.castView(view, R.id.tv_scheduleStreamV2Screen_PMLabel, "field 'mStartTimePM'", AppCompatTextView.class);
    pmLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetPMLabel();
      }
    });
    // Colors and drawables are resolved through ContextCompat against the source view's Context,
    // and strings come from that Context's Resources; all are read once here.
    Context context = source.getContext();
    Resources res = source.getContext().getResources();
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // Both drawable fields are loaded from the same drawable resource.
    target.mAMPMBg = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mAMAHeaderLabel = res.getString(R.string.create_card_ama);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mScheduleStreamTimeMessage = res.getString(R.string.publishvideostream_show_shedule_stream_time_message);
    target.mAmaTenMinuteInFuture = res.getString(R.string.ama_error_message_schedule_ten_minutes_in_future);
    target.mUploadThumbnailLabel = res.getString(R.string.upload_thumbnail);
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  @Override
  public void unbind() {
    ScheduleStreamV2Fragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled first, so the fragment holds no views after unbinding; the kept
    // references below are still available to detach the listeners.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mNextCardBtn = null;
    target.mMainContainer = null;
    target.mEdtCardTitleView = null;
    target.mUploadImageInfoContainer = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescLabelTv = null;
    target.mCardViewImageContainer = null;
    target.mCardImageView = null;
    target.mVideoIconIv = null;
    target.mDeleteThumbnail = null;
    target.mUploadImageBtn = null;
    target.mStartDateField = null;
    target.mStartTimeField = null;
    target.mStartTimeAM = null;
    target.mStartTimePM = null;

    // Each kept view loses its listener and is then dropped. Without this step the view would keep
    // a listener that still points at the fragment.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    uploadImageView.setOnClickListener(null);
    uploadImageView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    amLabelView.setOnClickListener(null);
    amLabelView = null;
    pmLabelView.setOnClickListener(null);
    pmLabelView = null;

    // The base binding cleans up last, which is the reverse of the order used in the constructor.
    super.unbind();
  }
}
