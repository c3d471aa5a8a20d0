/*
 * Connects the live-event creation fragment's layout to its view fields and click handlers, and
 * fills its colour, drawable, integer and string fields from resources. The constructor first lets
 * the parent binding set its own fields. It then looks up each required view under source and
 * casts it to the expected type. Clickable views also get a debouncing listener that calls into
 * the fragment, and they are kept in private fields. unbind nulls the fragment's view fields,
 * detaches every listener and the title watcher through those kept references, and then runs the
 * parent's unbind. It can succeed once per binding: a second call finds target null and throws.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class CreateLiveEventV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment until unbind runs. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CreateLiveEventV2Fragment target;

  /**
   * This field and the other View fields below keep each view that received a listener. unbind
   * nulls the fragment's own fields first and still needs these references to clear the listeners
   * afterwards.
   */
  private View cancelLabelView;

  private View startDateFieldView;

  private View endDateFieldView;

  private View startTimeFieldView;

  private View endTimeFieldView;

  private View titleEditFieldView;

  /**
   * Kept so the same watcher instance can later be passed to removeTextChangedListener.
   */
  private TextWatcher titleTextWatcher;

  private View timeZoneFieldView;

  private View conferencingToolFieldView;

  private View removeImageAttachmentView;

  private View nextButtonView;

  private View startTimeAmView;

  private View startTimePmView;

  private View endTimeAmView;

  private View endTimePmView;

  /**
   * Unlike the other kept views, this one has no matching fragment field; it is bound only as a
   * click target.
   */
  private View uploadButtonView;

  @UiThread
  public CreateLiveEventV2Fragment_ViewBinding(
      final CreateLiveEventV2Fragment target, View source) {
    // Runs first, so the parent binding has set its fields on the same target before this class
    // adds its own.
    super(target, source);

    this.target = target;

    // Reused as scratch for every view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted description only feeds that message.
    target.mHeaderLayoutContainer =
        Utils.findRequiredViewAsType(
            source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The two-step form, findRequiredView followed by castView, is used because the raw View is
    // also needed to attach the listener and to keep it for unbind.
    view = Utils.findRequiredView(
      source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV =
        Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelLabelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one. A quick double tap on cancel therefore reaches headerCancelViewClick only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // This is the only handler that receives the clicked view; every other handler here is
            // called with no arguments.
            target.headerCancelViewClick(v);
          }
        });
    target.mScreenTitleTextView =
        Utils.findRequiredViewAsType(
            source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);

    // The start and end date and time fields are bound as AppCompatTextView rather than edit
    // fields, and each tap is forwarded to the fragment's matching method.
    view = Utils.findRequiredView(source, R.id.et_startDate_field, "field 'mStartDateField' and method 'startDateClick'");
    target.mStartDateField = Utils.castView(view, R.id.et_startDate_field, "field 'mStartDateField'",
      AppCompatTextView.class);
    startDateFieldView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startDateClick();
        }
      });

    view = Utils.findRequiredView(source, R.id.et_endDate_field, "field 'mEndDateField' and method 'endDateClick'");
    target.mEndDateField = Utils.castView(view, R.id.et_endDate_field, "field 'mEndDateField'",
      AppCompatTextView.class);
    endDateFieldView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.endDateClick();
        }
      });


    view = Utils.findRequiredView(source, R.id.et_startTime_field, "field 'mStartTimeField' and method 'startTimeClick'");
    target.mStartTimeField = Utils.castView(view, R.id.et_startTime_field, "field 'mStartTimeField'",
      AppCompatTextView.class);
    startTimeFieldView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.startTimeClick();
        }
      });

    view = Utils.findRequiredView(source, R.id.et_endTime_field, "field 'mEndTimeField' and method 'endTimeClick'");
    target.mEndTimeField = Utils.castView(view, R.id.et_endTime_field, "field 'mEndTimeField'",
      AppCompatTextView.class);
    endTimeFieldView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.endTimeClick();
        }
      });

    view = Utils.findRequiredView(source, R.id.edt_liveEvent_titleField,
      "field 'mTitleEditField' and method 'onTextChangeTitleEditView'");
    target.mTitleEditField = Utils.castView(view, R.id.edt_liveEvent_titleField, "field 'mTitleEditField'",
      AppCompatEditText.class);
    titleEditFieldView = view;
    // Only onTextChanged forwards to the fragment. It fires on every change to the title,
    // including changes made in code, and passes nothing on, so the fragment has to read
    // mTitleEditField itself. The watcher is attached through a TextView cast because
    // addTextChangedListener is declared on TextView.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    target.mTitleTextCount =
      Utils.findRequiredViewAsType(
        source, R.id.tv_liveEvent_titleLabel_count, "field 'mTitleTextCount'",
        AppCompatTextView.class);

    target.mTvLiveEventDescriptionLabel =
      Utils.findRequiredViewAsType(
        source, R.id.tv_liveEvent_descriptionLabel, "field " +
          "'mTvLiveEventDescriptionLabel'", AppCompatTextView.class);
    // The description field must be a RichEditor. castView-style type checking throws if the
    // layout holds a different view type under this id.
    target.mEdtLiveEventDescriptionField =
      Utils.findRequiredViewAsType(
        source, R.id.edt_liveEvent_descriptionField, "field " +
          "'mEdtLiveEventDescriptionField'", RichEditor.class);
    target.mTvLiveEventDescriptionLabelError =
      Utils.findRequiredViewAsType(
        source, R.id.tv_liveEvent_descriptionLabel_error, "field " +
          "'mTvLiveEventDescriptionLabelError'", AppCompatTextView.class);
    target.mRTCItemFooterCL =
      Utils.findRequiredViewAsType(
        source, R.id.cl_cardCreationV2_rTActionItemFooter, "field " +
          "'mRTCItemFooterCL'", ConstraintLayout.class);

    // The meeting details field is bound without a listener; it is a plain field only.
    target.mMeetingDetailField =
      Utils.findRequiredViewAsType(
        source, R.id.edt_liveEvent_meeting_descriptionField, "field " +
          "'mMeetingDetailField'", AppCompatEditText.class);

    // The time zone field is an AppCompatEditText, but it is bound as a click target, the same way
    // as the date fields.
    view = Utils.findRequiredView(source, R.id.et_liveEvent_timeZoneField, "field " +
      "'mTimeZoneField' and method 'timeZoneClick'");
    target.mTimeZoneField =
         Utils.castView(view, R.id.et_liveEvent_timeZoneField, "field " +
          "'mTimeZoneField'", AppCompatEditText.class);
    timeZoneFieldView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.timeZoneClick();
        }
      });

    // The conferencing tool field also only forwards taps; no text watcher is attached to it.
    view = Utils.findRequiredView(source,
      R.id.et_liveEvent_conferencingToolField, "field " +
      "'mConferencingToolField' and method 'conferenceItemClick'");
    target.mConferencingToolField = Utils.castView(view, R.id.et_liveEvent_conferencingToolField, "field " +
      "'mConferencingToolField'", AppCompatEditText.class);
    conferencingToolFieldView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.conferenceItemClick();
        }
      });

    // The upload and file attachment images are fields only. Their clicks, if any, are not wired
    // here.
    target.mUploadAttachment =
      Utils.findRequiredViewAsType(
        source, R.id.upload_attachment, "field " +
          "'mUploadAttachment'", AppCompatImageView.class);

    target.mFileAttachment =
      Utils.findRequiredViewAsType(
        source, R.id.file_attachment, "field " +
          "'mFileAttachment'", AppCompatImageView.class);

    // A tap on the remove icon calls removeOnAttachment with no arguments.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field " +
      "'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment =
      Utils.castView(view, R.id.remove_image_attachment, "field " +
          "'mRemoveImageAttachment'", AppCompatImageView.class);
    removeImageAttachmentView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.removeOnAttachment();
        }
      });


    // The next button's debounced click is the single path into createCardButtonClick from this
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_uploadCardCreationV2_next, "field " +
      "'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn =
      Utils.castView(view, R.id.btn_uploadCardCreationV2_next, "field " +
      "'mNextBtn'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.createCardButtonClick();
        }
      });

    // AM and PM for the start and end times are four separate views, each with its own handler.
    // The binding does not link them, so keeping one choice per pair is left to the fragment.
    view = Utils.findRequiredView(source, R.id.select_startTime_am, "field " +
      "'mStartTimeAM' and method 'onSetStartTimeAMLabel'");
    target.mStartTimeAM =
      Utils.castView(view, R.id.select_startTime_am, "field " +
      "'mStartTimeAM'", AppCompatTextView.class);
    startTimeAmView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSetStartTimeAMLabel();
        }
      });

    view = Utils.findRequiredView(source, R.id.select_startTime_pm, "field " +
      "'mStartTimePM' and method 'onSetStartTimePMLabel'");
    target.mStartTimePM =
      Utils.castView(view, R.id.select_startTime_pm, "field " +
        "'mStartTimePM'", AppCompatTextView.class);
    startTimePmView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSetStartTimePMLabel();
        }
      });

    view = Utils.findRequiredView(source, R.id.select_endTime_am, "field " +
      "'mEndTimeAM' and method 'onSetEndTimeAMLabel'");
    target.mEndTimeAM =
      Utils.castView(view, R.id.select_endTime_am, "field " +
          "'mEndTimeAM'", AppCompatTextView.class);
    endTimeAmView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSetEndTimeAMLabel();
        }
      });

    view = Utils.findRequiredView(source, R.id.select_endTime_pm, "field " +
      "'mEndTimePM' and method 'onSetEndTimePMLabel'");
    target.mEndTimePM =
      Utils.castView(view, R.id.select_endTime_pm, "field " +
          "'mEndTimePM'", AppCompatTextView.class);
    endTimePmView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSetEndTimePMLabel();
        }
      });

    target.mLiveEventTimeZoneLabel =
      Utils.findRequiredViewAsType(
        source, R.id.tv_liveEvent_timeZone_Label, "field " +
          "'mLiveEventTimeZoneLabel'", AppCompatTextView.class);

    // btn_upload is bound for its click only, which is why the description names just a method and
    // no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method " +
      "'tapOnAttachment'");
    uploadButtonView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tapOnAttachment();
        }
      });

    // Resources come from the root view's context, so colours, drawables and strings follow that
    // context's configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mDisableButtonBackgroundColor and mColorWhite read the same colour resource.
    target.mDisableButtonTextColor = ContextCompat.getColor(context, R.color.live_event_create);
    target.mDisableButtonBackgroundColor = ContextCompat.getColor(context, R.color.white);
    target.mUnchekedRadioButtonColor = ContextCompat.getColor(context, R.color.mlp_unchecked_radio);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawableDeavtiveButtonBackground =
      ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // mDrawableButtonBackground and mNextDrawableButtonBackground are loaded from the same
    // drawable id through separate getDrawable calls.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mNextDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // These integer fields take whatever values the integer resources hold; nothing in this class
    // sets or checks those values.
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    target.integerFive = res.getInteger(R.integer.integer_5);
    // Every label and message string is read once here. unbind does not clear these fields.
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mLiveEventText = res.getString(R.string.live_event_text);
    target.mEditLiveEventText = res.getString(R.string.screen_label_edit_live_event);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mUserLabel = res.getString(R.string.users);
    target.mDateLabel = res.getString(R.string.date);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mConferencingToolLabel = res.getString(R.string.conferecing_tool);
    target.mTimeZoneLabel = res.getString(R.string.time_zone);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mStartDateErrorMessage = res.getString(R.string.start_date_error_message);
    target.mRecordingUrlHintText = res.getString(R.string.recoding_url_hint);
    target.mCreatePostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreatePostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreatePostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mDescriptionLabel = res.getString(R.string.description_label);
    target.mDescPlaceholderLabel = res.getString(R.string.enter_smartCard_description_here_label);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared before the teardown uses the fragment. A
    // null value means unbind has already run.
    CreateLiveEventV2Fragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before any other step makes a later second call throw, even if a step below
    // fails.
    this.target = null;

    // Only view fields are nulled. Colours, drawables, integers and strings set by the constructor
    // stay on the fragment.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mStartDateField = null;
    target.mEndDateField = null;
    target.mStartTimeField = null;
    target.mEndTimeField = null;
    target.mTitleEditField = null;
    target.mTitleTextCount = null;
    target.mTvLiveEventDescriptionLabel = null;
    target.mEdtLiveEventDescriptionField = null;
    target.mTvLiveEventDescriptionLabelError = null;
    target.mRTCItemFooterCL = null;
    target.mMeetingDetailField = null;
    target.mTimeZoneField = null;
    target.mConferencingToolField = null;
    target.mUploadAttachment = null;
    target.mFileAttachment = null;
    target.mRemoveImageAttachment = null;
    target.mNextBtn = null;
    target.mStartTimeAM = null;
    target.mStartTimePM = null;
    target.mEndTimeAM = null;
    target.mEndTimePM = null;
    target.mLiveEventTimeZoneLabel = null;


    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so a view that outlives the fragment would otherwise keep it reachable.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    startDateFieldView.setOnClickListener(null);
    startDateFieldView = null;
    endDateFieldView.setOnClickListener(null);
    endDateFieldView = null;
    startTimeFieldView.setOnClickListener(null);
    startTimeFieldView = null;
    endTimeFieldView.setOnClickListener(null);
    endTimeFieldView = null;

    ((TextView) titleEditFieldView).removeTextChangedListener(titleTextWatcher);
    // The watcher is removed first, using the kept instance, and only then are both references
    // cleared; removal needs that same instance.
    titleTextWatcher = null;
    titleEditFieldView = null;

    // The time zone and conferencing tool listeners are detached in the same way as the date and
    // time ones.
    timeZoneFieldView.setOnClickListener(null);
    timeZoneFieldView = null;
    conferencingToolFieldView.setOnClickListener(null);
    conferencingToolFieldView = null;
    removeImageAttachmentView.setOnClickListener(null);
    removeImageAttachmentView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    startTimeAmView.setOnClickListener(null);
    startTimeAmView = null;
    startTimePmView.setOnClickListener(null);
    startTimePmView = null;
    endTimeAmView.setOnClickListener(null);
    endTimeAmView = null;
    endTimePmView.setOnClickListener(null);
    endTimePmView = null;
    // The upload button is detached like the others, even though the fragment never held a field
    // for it.
    uploadButtonView .setOnClickListener(null);
    uploadButtonView = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();


  }

}
