/*
 * Connects an UploadCardCreationV2Fragment to its inflated layout. The constructor finds each
 * required view under source and stores it in a field on the fragment. It wires seven clickable
 * views to handler methods on the fragment, then loads colors, drawables, integers and strings
 * from resources into more fragment fields. Lookups go through ButterKnife's Utils, so a missing
 * or wrongly typed view throws IllegalStateException during construction and no field is left
 * null. The binding holds the fragment and the seven clickable views until unbind, which may run
 * at most once; it nulls the view fields, detaches the listeners and then calls the parent's
 * unbind.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

/**
 * Extends the parent binding, so the parent also receives the same target and source, and its own
 * unbind is called at the end of this one.
 */
public final class UploadCardCreationV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private UploadCardCreationV2Fragment target;

  /**
   * Each clickable view is kept here, one field per listener, so that unbind can call
   * setOnClickListener(null) on it after the fragment's own fields have been nulled.
   */
  private View cancelButtonView;

  private View uploadButtonView;

  private View deleteThumbnailView;

  private View removeFileView;

  private View deleteUploadThumbnailView;

  private View uploadThumbnailButtonView;

  private View nextButtonView;

  /**
   * Builds every binding at once. Each lookup below throws IllegalStateException naming the field
   * if the id is absent from source or its view has a different type, so a layout change that
   * drops or retypes one of these views fails on the first bind.
   */
  @UiThread
  public UploadCardCreationV2Fragment_ViewBinding(final UploadCardCreationV2Fragment target,
      View source) {
    // The parent binding gets the same target and source before this class touches any of its own
    // fields.
    super(target, source);

    this.target = target;

    // view is reused for each clickable view, because each one needs a typed field on the fragment
    // and also an untyped reference kept for unbind.
    View view;
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // same untyped View must also receive the listener. The description names both the field and
    // the handler, so a missing-view error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still pending, so a
    // quick double tap calls headerCancelViewClick once. The listener captures the final target
    // parameter, not this.target, so after unbind clears this.target it can still reach the
    // fragment. Removing the listener in unbind is what stops those calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_uploadCardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mTitleLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_uploadCardCreationV2_titleLabel, "field 'mTitleLabelTv'", AppCompatTextView.class);
    target.mEdtTitleFieldView = Utils.findRequiredViewAsType(source, R.id.edt_uploadCardCreationV2_titleField, "field 'mEdtTitleFieldView'", AppCompatEditText.class);
    target.mTvDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_descriptionLabel, "field 'mTvDescriptionLabel'", AppCompatTextView.class);
    target.mEdtCardDescriptionView = Utils.findRequiredViewAsType(source, R.id.edt_cardCreationV2_descriptionField, "field 'mEdtCardDescriptionView'", RichEditor.class);
    target.mRTCItemFooterCL = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_rTActionItemFooter, "field 'mRTCItemFooterCL'", ConstraintLayout.class);
    target.mUploadImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mUploadImageInfoContainer'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mCardViewImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mCardViewImageContainer'", CardView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mCardImageView'", AppCompatImageView.class);
    target.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    // Same bind-and-listen steps as cancel. castView requires a MaterialButton here, so a layout
    // that uses a plain button for this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_upload, "field 'mUploadBtn' and method 'tapOnAttachment'");
    target.mUploadBtn = Utils.castView(view, R.id.btn_cardCreationV2_upload, "field 'mUploadBtn'", MaterialButton.class);
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail' and method 'deleteImageClick'");
    target.mDeleteThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImageClick();
      }
    });
    target.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_fileTypeCardCreationV2_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.iv_fileTypeCardCreationV2_fileImage, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_fileTypeCardCreationV2_fileName, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fileTypeCardCreationV2_remove, "field 'mRemoveFileViewIcon' and method 'tapOnFileItemRemoveIcon'");
    target.mRemoveFileViewIcon = Utils.castView(view, R.id.iv_fileTypeCardCreationV2_remove, "field 'mRemoveFileViewIcon'", AppCompatImageView.class);
    removeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnFileItemRemoveIcon();
      }
    });
    // R.id.container is a generic id, and a lookup returns the first match under source. If
    // several views in the hierarchy share it, the first one reached is bound and must be a
    // RelativeLayout.
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mVideoPlayerViewContainer'", RelativeLayout.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mUploadThumbnailViewContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_uploadThumbnailContainer, "field 'mUploadThumbnailViewContainer'", ConstraintLayout.class);
    target.mUTAttachmentLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_uploadThumbnailAttachmentLabel, "field 'mUTAttachmentLabelTV'", AppCompatTextView.class);
    target.mUTAttachmentDescLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_uploadThumbnailAttachmentDescLabel, "field 'mUTAttachmentDescLabelTV'", AppCompatTextView.class);
    target.mUTThumbnailContainerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_uploadThumbnailImageContainer, "field 'mUTThumbnailContainerCardView'", CardView.class);
    target.mUTThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_uploadThumbnailImage, "field 'mUTThumbnailImageView'", AppCompatImageView.class);
    target.mFileNameUploadThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_fileNameUploadThumbnail, "field 'mFileNameUploadThumbnail'", AppCompatTextView.class);
    // This second delete icon is separate from iv_cardCreationV2_deleteThumbnail above and calls
    // deleteThumbnailClick, not deleteImageClick. Swapping the two ids would swap which handler
    // each icon triggers.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteUploadThumbnail, "field 'mDeleteUploadThumbnail' and method 'deleteThumbnailClick'");
    target.mDeleteUploadThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteUploadThumbnail, "field 'mDeleteUploadThumbnail'", AppCompatImageView.class);
    deleteUploadThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThumbnailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_uploadThumbnail, "field 'mUploadThumbnailBtn' and method 'onThumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_cardCreationV2_uploadThumbnail, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThumbnailClick();
      }
    });
    // The next button is an AppCompatButton, unlike the two MaterialButton upload buttons, so a
    // layout change to its type must match this class.
    view = Utils.findRequiredView(source, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createCardButtonClick();
      }
    });
    // Resources are resolved through the context of the source view, so colors and drawables
    // follow that context's theme and configuration. They are read once here and nothing in this
    // class reads them again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not a resource id, so these fields can
    // go straight to setters that take a color value.
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mCreateButtonUnselectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    target.mCreateButtonSelectedColor = ContextCompat.getColor(context, R.color.white);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mFileDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_placeholder);
    target.mCreateButtonDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCreateButtonUnselectedDrawable = ContextCompat.getDrawable(context, R.drawable.create_button_corner_bg_unselected);
    // res.getInteger throws Resources.NotFoundException if the resource is missing, as does each
    // getString below.
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    target.integerFive = res.getInteger(R.integer.integer_5);
    // Strings are read without format arguments, so any placeholders in them stay in the stored
    // text for the fragment to fill.
    target.mUploadLabel = res.getString(R.string.post_insight_upload_option);
    target.mEditUploadLabel = res.getString(R.string.screen_label_edit_upload);
    target.mUploadThumbnailLabel = res.getString(R.string.upload_thumbnail);
    target.mReplaceThumbnailLabel = res.getString(R.string.replace_thumbnail);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mNextLabel = res.getString(R.string.next_button_text);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mAttachmentlabelStr = res.getString(R.string.attachment_label);
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mDescriptionLabel = res.getString(R.string.description_label);
    target.mDescPlaceholderLabel = res.getString(R.string.text_desc_placeholder);
  }

  /**
   * Tears down in order: mark the binding cleared, null each view field on the fragment, detach
   * the seven listeners, then call the parent. The colors, drawables, integers and strings set in
   * the constructor stay on the fragment.
   */
  @Override
  public void unbind() {
    UploadCardCreationV2Fragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy, so a fragment
    // that outlives its views does not keep them alive. Fragment code that reads these fields
    // after unbind gets null.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mMainContainer = null;
    target.mTitleLabelTv = null;
    target.mEdtTitleFieldView = null;
    target.mTvDescriptionLabel = null;
    target.mEdtCardDescriptionView = null;
    target.mRTCItemFooterCL = null;
    target.mUploadImageInfoContainer = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescLabelTv = null;
    target.mCardViewImageContainer = null;
    target.mCardImageView = null;
    target.mVideoIconIv = null;
    target.mUploadBtn = null;
    target.mDeleteThumbnail = null;
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mRemoveFileViewIcon = null;
    target.mVideoPlayerViewContainer = null;
    target.mVideoPlayerView = null;
    target.mUploadThumbnailViewContainer = null;
    target.mUTAttachmentLabelTV = null;
    target.mUTAttachmentDescLabelTV = null;
    target.mUTThumbnailContainerCardView = null;
    target.mUTThumbnailImageView = null;
    target.mFileNameUploadThumbnail = null;
    target.mDeleteUploadThumbnail = null;
    target.mUploadThumbnailBtn = null;
    target.mNextBtn = null;

    // Each stored view has its listener removed before the reference is dropped. Without this, the
    // view would keep the listener, and through it the fragment it captured.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    removeFileView.setOnClickListener(null);
    removeFileView = null;
    deleteUploadThumbnailView.setOnClickListener(null);
    deleteUploadThumbnailView = null;
    uploadThumbnailButtonView.setOnClickListener(null);
    uploadThumbnailButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // The parent's unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
