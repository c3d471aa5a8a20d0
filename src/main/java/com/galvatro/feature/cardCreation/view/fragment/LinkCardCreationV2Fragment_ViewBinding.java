/*
 * Connects a link-card creation fragment to its inflated layout. The constructor looks up each
 * required view by resource id and stores it in a fragment field, then hooks three clickable views
 * to fragment handlers through debounced listeners. It also preloads colors, a drawable and
 * strings from the view's context. The superclass binding is built first and torn down last, so
 * the base fragment's bindings stay in place around this class's work. unbind() reverses all of
 * this once; a second call throws.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CutCopyPasteEditText;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class LinkCardCreationV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment whose fields are filled here. It is cleared to null by unbind(), and that null is the
   * marker that the bindings are already gone.
   */
  private LinkCardCreationV2Fragment target;

  /**
   * This and the two fields below hold the clickable views only so unbind() can detach their
   * listeners. unbind() nulls the fragment's own view fields first, so these private references
   * are what is left to reach the views.
   */
  private View cancelButtonView;

  private View nextStepButtonView;

  private View uploadThumbnailButtonView;

  /**
   * Must run on the UI thread. The source is the root view whose subtree holds every id looked up
   * below. A missing id makes the Utils lookups throw, and the quoted field and method names in
   * each call only serve as text for that error message.
   */
  @UiThread
  public LinkCardCreationV2Fragment_ViewBinding(final LinkCardCreationV2Fragment target,
      View source) {
    // The superclass binds the LoadDataFragment part of the target before any fields of this
    // screen are touched.
    super(target, source);

    this.target = target;

    View view;
    // Finds and casts in one step, so a view declared in the layout with another class fails here
    // at bind time rather than later in the fragment.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Clickable views are looked up untyped first, so the same View can be cast into the field,
    // kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap reaches headerCancelViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    // The link field must be a CutCopyPasteEditText in the layout; the cast rejects a plain
    // EditText.
    target.mEdtLinkFieldView = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_linkField, "field 'mEdtLinkFieldView'", CutCopyPasteEditText.class);
    target.mLinkErrorMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreationV2_errorMessage, "field 'mLinkErrorMessageTv'", AppCompatTextView.class);
    target.mEdtTitleFieldView = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_titleField, "field 'mEdtTitleFieldView'", AppCompatEditText.class);
    target.mGroupLinkTitlesIds = Utils.findRequiredViewAsType(source, R.id.group_linkCardCreationV2_descriptionIds, "field 'mGroupLinkTitlesIds'", Group.class);
    target.mLinkInfoMainContainerView = Utils.findRequiredViewAsType(source, R.id.cl_linkCardCreationV2_linkInfoContainer, "field 'mLinkInfoMainContainerView'", ConstraintLayout.class);
    target.mImageAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mImageAttachmentContainer'", ConstraintLayout.class);
    target.mLinkImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mLinkImageView'", AppCompatImageView.class);
    target.mLinkMetaDataTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreationV2_linkTitleLabel, "field 'mLinkMetaDataTitleTV'", AppCompatTextView.class);
    target.mLinkTitlePreview = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_linkTitleField, "field 'mLinkTitlePreview'", AppCompatEditText.class);
    target.mLinkMetaDataDescTV = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreationV2_linkDescLabel, "field 'mLinkMetaDataDescTV'", AppCompatTextView.class);
    target.mLinkDescriptionPreview = Utils.findRequiredViewAsType(source, R.id.edt_linkCardCreationV2_linkDescField, "field 'mLinkDescriptionPreview'", AppCompatEditText.class);
    target.mLinkDescWordCounterTV = Utils.findRequiredViewAsType(source, R.id.tv_linkCardCreationV2_linkDescCounterLabel, "field 'mLinkDescWordCounterTV'", AppCompatTextView.class);
    target.mDuplicateLinkListRV = Utils.findRequiredViewAsType(source, R.id.rv_linkCardCreationV2_linkList, "field 'mDuplicateLinkListRV'", RecyclerView.class);
    // Same find, cast, keep and listen pattern as the cancel label, here routing taps to
    // createCardButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_linkCardCreationV2_next, "field 'mNextStepBtn' and method 'createCardButtonClick'");
    target.mNextStepBtn = Utils.castView(view, R.id.btn_linkCardCreationV2_next, "field 'mNextStepBtn'", MaterialButton.class);
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardButtonClick();
      }
    });
    // Upload button taps go to changeImageClick, with the same debouncing as the other handlers.
    view = Utils.findRequiredView(source, R.id.btn_linkCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'changeImageClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_linkCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImageClick();
      }
    });
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);

    // Colors, the drawable and strings are read once at bind time from the source view's context.
    // The fragment holds fixed copies that change only if the binding is built again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int for this context on every API level.
    target.mPrimaryBlueColor = ContextCompat.getColor(context, R.color.primaryColorDark);
    target.mRedColor = ContextCompat.getColor(context, R.color.linkDefaultColor);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mCreateButtonUnselectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    target.mCreateButtonSelectedColor = ContextCompat.getColor(context, R.color.white);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mDisableColor = ContextCompat.getColor(context, R.color.button_background_color_disabled);
    // The placeholder drawable is taken from the same context as the colors above.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Strings come straight from Resources, with no format arguments applied here.
    target.mArticleLabel = res.getString(R.string.screen_label_article);
    target.mEditArticleLabel = res.getString(R.string.screen_label_edit_article);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mUnAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
    target.mDuplicateSmartCardAlertMessage = res.getString(R.string.duplicate_smartCard_alert_message);
    target.mDuplicateSmartCardMessage = res.getString(R.string.duplicate_smartCard_message);
    target.mNotSecuredUrlErrorMessage = res.getString(R.string.url_start_http);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mMandatoryFiledConvertor = res.getString(R.string.mandatory_field_converter);
    target.mLinkTitleLabel = res.getString(R.string.link_title);
    target.mLinkDescriptionLabel = res.getString(R.string.description_label);
    target.mOkayStr = res.getString(R.string.okay);
    target.mOhLabel = res.getString(R.string.Oh_label);
    target.mNextLabel = res.getString(R.string.next_button_text);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mCheckForDuplicateLabel = res.getString(R.string.check_for_duplicates);
    target.mLinkTitleValidation = res.getString(R.string.link_url_title_validation_label);
    target.mLinkDescriptionValidation = res.getString(R.string.link_url_description_validation_label);
    target.mLinkErrorMsgValidation = res.getString(R.string.invalid_article_url);
    target.mContentImageLabel = res.getString(R.string.content_image);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  /**
   * Tears down in the reverse order of the constructor: this class's fields and listeners first,
   * then the superclass.
   */
  @Override
  public void unbind() {
    LinkCardCreationV2Fragment target = this.target;
    // A second unbind() finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields are touched, so a repeated call is rejected at once.
    this.target = null;

    // Nulling the view fields keeps the fragment from holding the old view hierarchy after
    // unbinding. Resource values are left in place because they hold no views.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mEdtLinkFieldView = null;
    target.mLinkErrorMessageTv = null;
    target.mEdtTitleFieldView = null;
    target.mGroupLinkTitlesIds = null;
    target.mLinkInfoMainContainerView = null;
    target.mImageAttachmentContainer = null;
    target.mLinkImageView = null;
    target.mLinkMetaDataTitleTV = null;
    target.mLinkTitlePreview = null;
    target.mLinkMetaDataDescTV = null;
    target.mLinkDescriptionPreview = null;
    target.mLinkDescWordCounterTV = null;
    target.mDuplicateLinkListRV = null;
    target.mNextStepBtn = null;
    target.mUploadThumbnailBtn = null;
    target.mAttachmentLabelTv = null;

    // Removing each listener matters because the anonymous listeners capture the fragment and
    // would otherwise keep it reachable from the views.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;
    uploadThumbnailButtonView.setOnClickListener(null);
    uploadThumbnailButtonView = null;

    // The superclass unbinds last, mirroring the constructor, which built it first.
    super.unbind();
  }
}
