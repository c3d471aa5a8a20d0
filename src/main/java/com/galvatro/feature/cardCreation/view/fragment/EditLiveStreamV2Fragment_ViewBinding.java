/*
 * Binds the edit live stream fragment's views, click handlers, colors, drawables and strings after
 * the base LoadDataFragment binding has run. The constructor looks up each view by id in the
 * source layout and writes it onto the fragment. Seven of those views also get click listeners
 * that forward to fragment methods, and this class keeps those views in its own fields. unbind()
 * clears the fragment's view fields and detaches those listeners, then lets the base class unbind,
 * and it may be called only once per binding.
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
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public final class EditLiveStreamV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment and detect a second call; set to null once unbound.
   */
  private EditLiveStreamV2Fragment target;

  /**
   * This and the six fields below hold the clickable views so unbind can still detach their
   * listeners after the fragment's own view fields are nulled.
   */
  private View cancelLabelView;

  private View uploadButtonView;

  private View deleteThumbnailView;

  private View removeFileViewIconView;

  private View deleteUploadThumbnailView;

  private View uploadThumbnailButtonView;

  private View nextButtonView;

  @UiThread
  public EditLiveStreamV2Fragment_ViewBinding(final EditLiveStreamV2Fragment target,
      View source) {
    // The base binding runs first, so base-class fields are already set when this constructor
    // continues.
    super(target, source);

    this.target = target;

    // A required lookup throws IllegalStateException when the id is missing from the layout or the
    // view has another class; the quoted text names the field in that error.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    View view;
    // Clickable views are found untyped and then cast, so one lookup serves both the field and the
    // listener, and a missing id reports the dependent method as well as the field.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelLabelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable task has run on
    // the main thread, so a quick double tap calls headerCancelViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_uploadCardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mTitleLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_uploadCardCreationV2_titleLabel, "field 'mTitleLabelTv'", AppCompatTextView.class);
    target.mEdtTitleFieldView = Utils.findRequiredViewAsType(source, R.id.edt_uploadCardCreationV2_titleField, "field 'mEdtTitleFieldView'", AppCompatEditText.class);
    target.mUploadImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mUploadImageInfoContainer'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mCardViewImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mCardViewImageContainer'", CardView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mCardImageView'", AppCompatImageView.class);
    target.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    // The upload button forwards to tapOnAttachment through the same debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_upload, "field 'mUploadBtn' and method 'tapOnAttachment'");
    target.mUploadBtn = Utils.castView(view, R.id.btn_cardCreationV2_upload, "field 'mUploadBtn'", MaterialButton.class);
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tapOnAttachment();
      }
    });
    // This delete icon belongs to the main attachment thumbnail and calls deleteImageClick, not
    // the separate deleteThumbnailClick bound further down.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail' and method 'deleteImageClick'");
    target.mDeleteThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteImageClick();
      }
    });
    target.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_fileTypeCardCreationV2_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.iv_fileTypeCardCreationV2_fileImage, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_fileTypeCardCreationV2_fileName, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    // The remove icon on the file row forwards to tapOnFileItemRemoveIcon.
    view = Utils.findRequiredView(source, R.id.iv_fileTypeCardCreationV2_remove, "field 'mRemoveFileViewIcon' and method 'tapOnFileItemRemoveIcon'");
    target.mRemoveFileViewIcon = Utils.castView(view, R.id.iv_fileTypeCardCreationV2_remove, "field 'mRemoveFileViewIcon'", AppCompatImageView.class);
    removeFileViewIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tapOnFileItemRemoveIcon();
      }
    });
    // Looked up by the layout's generic id container, so renaming that id in the layout must be
    // matched here.
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mVideoPlayerViewContainer'", RelativeLayout.class);
    // The ExoPlayer PlayerView is only stored; no player is attached by this binding.
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mVideoPlayerView'", PlayerView.class);
    // The fields from here to the delete icon cover the separate upload-thumbnail section,
    // distinct from the attachment thumbnail above.
    target.mUploadThumbnailViewContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_uploadThumbnailContainer, "field 'mUploadThumbnailViewContainer'", ConstraintLayout.class);
    target.mUTAttachmentLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_uploadThumbnailAttachmentLabel, "field 'mUTAttachmentLabelTV'", AppCompatTextView.class);
    target.mUTAttachmentDescLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_uploadThumbnailAttachmentDescLabel, "field 'mUTAttachmentDescLabelTV'", AppCompatTextView.class);
    target.mUTThumbnailContainerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_uploadThumbnailImageContainer, "field 'mUTThumbnailContainerCardView'", CardView.class);
    target.mUTThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_uploadThumbnailImage, "field 'mUTThumbnailImageView'", AppCompatImageView.class);
    // Deleting the uploaded thumbnail calls deleteThumbnailClick, which is distinct from
    // deleteImageClick on the attachment thumbnail.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteUploadThumbnail, "field 'mDeleteUploadThumbnail' and method 'deleteThumbnailClick'");
    target.mDeleteUploadThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteUploadThumbnail, "field 'mDeleteUploadThumbnail'", AppCompatImageView.class);
    deleteUploadThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteThumbnailClick();
      }
    });
    // The thumbnail upload button forwards to onThumbnailClick.
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_uploadThumbnail, "field 'mUploadThumbnailBtn' and method 'onThumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_cardCreationV2_uploadThumbnail, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onThumbnailClick();
      }
    });
    // Cast as AppCompatButton, which also accepts subclasses such as MaterialButton if the layout
    // uses one.
    view = Utils.findRequiredView(source, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createCardButtonClick();
      }
    });

    // Colors and drawables come through ContextCompat on the source view's context, which applies
    // that context's theme where the platform supports it.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mCreateButtonUnselectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    // The selected button color uses the plain white resource rather than a dedicated one.
    target.mCreateButtonSelectedColor = ContextCompat.getColor(context, R.color.white);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mFileDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_placeholder);
    target.mCreateButtonDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCreateButtonUnselectedDrawable = ContextCompat.getDrawable(context, R.drawable.create_button_corner_bg_unselected);
    // Strings are resolved once at bind time and are not refreshed afterwards.
    target.mEditLiveStreamLabel = res.getString(R.string.edit_live_stream_label);
    target.mUploadThumbnailLabel = res.getString(R.string.upload_thumbnail);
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
    // Only the message text is loaded here; no character limit is checked by this binding.
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  @Override
  public void unbind() {
    EditLiveStreamV2Fragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before any other cleanup, so the guard trips on any later call even if a step below
    // throws.
    this.target = null;

    // Only view fields are cleared; the colors, drawables and strings stay on the fragment.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mMainContainer = null;
    target.mTitleLabelTv = null;
    target.mEdtTitleFieldView = null;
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
    target.mDeleteUploadThumbnail = null;
    target.mUploadThumbnailBtn = null;
    target.mNextBtn = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps it reachable.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    removeFileViewIconView.setOnClickListener(null);
    removeFileViewIconView = null;
    deleteUploadThumbnailView.setOnClickListener(null);
    deleteUploadThumbnailView = null;
    uploadThumbnailButtonView.setOnClickListener(null);
    uploadThumbnailButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // The base unbind runs last, clearing the base-class bindings after this class's own.
    super.unbind();
  }
}
