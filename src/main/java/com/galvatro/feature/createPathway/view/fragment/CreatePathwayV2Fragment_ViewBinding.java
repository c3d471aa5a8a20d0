/*
 * Binds CreatePathwayV2Fragment to its layout. Seventeen views are found by id and stored in
 * fragment fields. Four clickable views get listeners that call cancelPathwayClick,
 * removeOnAttachment, postPathwayToServerClick and tapOnAttachment. Colors, drawables, one pixel
 * dimension, two integers and many strings are read from resources. The four clicked views are
 * also kept here, so unbind can remove their listeners after nulling the fragment's view fields.
 * Construction belongs on the UI thread, and unbind may run only once; a second call throws.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class CreatePathwayV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * This stays set between construction and unbind. Null means the bindings have been released.
   */
  private CreatePathwayV2Fragment target;

  /**
   * These four views are kept only so unbind can clear their listeners. uploadButtonView is the
   * only reference to btn_upload, since the fragment has no field for it.
   */
  private View cardCancelView;

  private View removeImageAttachmentView;

  private View nextButtonView;

  private View uploadButtonView;

  @UiThread
  public CreatePathwayV2Fragment_ViewBinding(final CreatePathwayV2Fragment target, View source) {
    // The parent binding runs first with the same fragment and root view. Its views are released
    // at the end of unbind.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing from this layout or the view has another class.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_pathwayCreation_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mAddTitleEditTextView = Utils.findRequiredViewAsType(source, R.id.et_add_title, "field 'mAddTitleEditTextView'", AppCompatEditText.class);
    target.mDescriptionLabelTV = Utils.findRequiredViewAsType(source, R.id.pathway_description_label, "field 'mDescriptionLabelTV'", AppCompatTextView.class);
    // The description input is a RichEditor, not an EditText. A layout that puts a different view
    // type under rd_pathwayCreation_view fails here.
    target.mAddDescriptionEditTextView = Utils.findRequiredViewAsType(source, R.id.rd_pathwayCreation_view, "field 'mAddDescriptionEditTextView'", RichEditor.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mCreatePathwayTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mCreatePathwayTextView'", AppCompatTextView.class);
    // The cancel text view is both stored and made clickable, so the description mentions the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCardCancelTv' and method 'cancelPathwayClick'");
    target.mCardCancelTv = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCardCancelTv'", AppCompatTextView.class);
    cardCancelView = view;
    // The listener captures the final target parameter. It keeps calling the fragment until unbind
    // replaces it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPathwayClick();
      }
    });
    // Both radio buttons, their RadioGroup and a ConstraintLayout Group are bound separately, so
    // the fragment can reach each one directly.
    target.mManuallyRadioButton = Utils.findRequiredViewAsType(source, R.id.manually_radio_btn, "field 'mManuallyRadioButton'", AppCompatRadioButton.class);
    target.mAutomaticallyRadioButton = Utils.findRequiredViewAsType(source, R.id.automatically_radio_btn, "field 'mAutomaticallyRadioButton'", AppCompatRadioButton.class);
    target.mMarkAsCompleteRadioGroup = Utils.findRequiredViewAsType(source, R.id.mark_as_complete_radio_group, "field 'mMarkAsCompleteRadioGroup'", RadioGroup.class);
    target.mMarkAsCompleteGroupView = Utils.findRequiredViewAsType(source, R.id.group_markAsComplete_idsList, "field 'mMarkAsCompleteGroupView'", Group.class);
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    target.mFileAttachment = Utils.findRequiredViewAsType(source, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    // The remove icon is stored in mRemoveImageAttachment, and its clicks run removeOnAttachment.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    removeImageAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeOnAttachment();
      }
    });
    target.mMarkAsCompleteLabel = Utils.findRequiredViewAsType(source, R.id.mark_as_complete_label, "field 'mMarkAsCompleteLabel'", AppCompatTextView.class);
    // btn_add_update is stored as mNextBtn, and its clicks go to postPathwayToServerClick.
    view = Utils.findRequiredView(source, R.id.btn_add_update, "field 'mNextBtn' and method 'postPathwayToServerClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_add_update, "field 'mNextBtn'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postPathwayToServerClick();
      }
    });
    target.mCardSettingIcon = Utils.findRequiredViewAsType(source, R.id.card_creation_setting_iv, "field 'mCardSettingIcon'", AppCompatImageView.class);
    // The upload button is bound only for its click method. No fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'tapOnAttachment'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnAttachment();
      }
    });
    // All resource values come from the root view's context at bind time. unbind does not clear
    // them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density. It
    // rounds, and it never returns zero for a non-zero size.
    target.mSpaceEightyEightMargin = res.getDimensionPixelSize(R.dimen.dimen_88dp);
    target.mIcPathwayPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_pathway_placeholder);
    target.mTransparentBlackBackround = ContextCompat.getDrawable(context, R.drawable.organization_background);
    target.mIcGallery = ContextCompat.getDrawable(context, R.drawable.ic_gallery);
    target.mIcAddImage = ContextCompat.getDrawable(context, R.drawable.ic_podcast_add);
    target.mSampleBadgeImageIcon = ContextCompat.getDrawable(context, R.drawable.ic_sample_add_badge);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // These are read from integer resources, so the fragment gets whatever the resource files
    // define for the current configuration.
    target.integerFive = res.getInteger(R.integer.integer_5);
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    // Each string is resolved once here. If the locale changes later, these fields keep the old
    // text until a new binding is made.
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mDoneText = res.getString(R.string.done);
    target.mCancelText = res.getString(R.string.cancel);
    target.mAddBadgeNameText = res.getString(R.string.add_badge_name_text);
    target.mSelectAddBadgeText = res.getString(R.string.select_badge_text);
    target.mCreatePathwayLabel = res.getString(R.string.create_pathway_label);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mTitleHintText = res.getString(R.string.title_star_label);
    target.mAddDescriptionText = res.getString(R.string.pathway_description_hint_label);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mDescriptionText = res.getString(R.string.description_label);
    target.mAddTagsLabel = res.getString(R.string.add_tags_label);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mPathwayTitleMandatoryMessage = res.getString(R.string.pathway_title_mandatory);
    target.mRemoveLabel = res.getString(R.string.remove);
    target.mAutomaticallyLabel = res.getString(R.string.automatically_label);
    target.mEditPathwayLabel = res.getString(R.string.edit_pathway_screen_title);
    target.mBadgeTitleLengthErrorMessage = res.getString(R.string.badge_title_length_err_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mMarkAsCompleteString = res.getString(R.string.mark_as_complete);
    target.mStringYesMessage = res.getString(R.string.yes);
    target.mStringNoMessage = res.getString(R.string.no);
    target.mStringAlertTitle = res.getString(R.string.alert);
    target.mOkLabel = res.getString(R.string.ok);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  @Override
  public void unbind() {
    CreatePathwayV2Fragment target = this.target;
    // Copying the target to a local and clearing the field first makes any second unbind throw
    // before it touches a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. Colors, drawables, integers and strings stay on the fragment.
    target.mMainContainer = null;
    target.mAddTitleEditTextView = null;
    target.mDescriptionLabelTV = null;
    target.mAddDescriptionEditTextView = null;
    target.mHeaderLayoutContainer = null;
    target.mCreatePathwayTextView = null;
    target.mCardCancelTv = null;
    target.mManuallyRadioButton = null;
    target.mAutomaticallyRadioButton = null;
    target.mMarkAsCompleteRadioGroup = null;
    target.mMarkAsCompleteGroupView = null;
    target.mUploadAttachment = null;
    target.mFileAttachment = null;
    target.mRemoveImageAttachment = null;
    target.mMarkAsCompleteLabel = null;
    target.mNextBtn = null;
    target.mCardSettingIcon = null;

    // Each stored click view has its listener removed before its reference is dropped. This also
    // releases the fragment reference held by each anonymous listener.
    cardCancelView.setOnClickListener(null);
    cardCancelView = null;
    removeImageAttachmentView.setOnClickListener(null);
    removeImageAttachmentView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // Parent bindings are released after this class has finished its own cleanup.
    super.unbind();
  }
}
