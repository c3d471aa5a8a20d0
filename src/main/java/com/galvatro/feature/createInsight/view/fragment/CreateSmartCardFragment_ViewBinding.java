/*
 * Wires the card-creation fragment to its layout. The constructor first lets
 * LoadDataFragment_ViewBinding bind its own members. It then looks up each view by ID, casts it to
 * the field's type, and attaches debounced click handlers that call the fragment's methods. Last,
 * it loads colors, drawables, integers and strings. Every view that gets a handler is also kept in
 * one of this class's own fields, so unbind() can remove the handler after it nulls the fragment's
 * view fields and before the superclass clears its own. Several IDs are looked up twice: once for
 * a field and once for a handler.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds CreateSmartCardFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class CreateSmartCardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind(). A null value is how a second unbind() call is detected.
   */
  private CreateSmartCardFragment target;

  /**
   * Each of these fields holds a view that got a handler together with its fragment field. It is
   * kept only so unbind() can remove that handler after the fragment's own field is gone.
   */
  private View viewCardCreationCancelTv;

  private View viewCardCreationSettingIv;

  private View viewCardCreatePollQuizCardAttachmentTv;

  private View viewCardCreatePostToChannelBtn;

  private View viewCardCreatePostToGroupBtn;

  private View viewCardCreatePostToIndividualBtn;

  private View viewCardCreateAttachmentIv;

  private View viewCardCreateLinkIv;

  private View viewCardCreateChangeImageLayout;

  private View viewCardCreateChangeVideoView;

  /**
   * Holds the poll/quiz add-option view. The fragment's mCardCreatePollQuizAddOptionTV is the same
   * view, bound by an earlier lookup.
   */
  private View view7f0a046e;

  /**
   * Holds the alignment icon, the same view as mActionAlignmentLink.
   */
  private View view7f0a0450;

  /**
   * Holds the bold icon, the same view as mActionBold.
   */
  private View view7f0a0451;

  /**
   * Holds the bullets icon, the same view as mActionBullets.
   */
  private View view7f0a0452;

  /**
   * Holds the poll/quiz create button, the same view as mCardCreatePollQuizPostButton.
   */
  private View view7f0a0471;

  /**
   * Holds the italic icon, the same view as mActionItalic.
   */
  private View view7f0a0453;

  /**
   * Holds the upload-thumbnail container, the same view as mUploadThumbnailContainer.
   */
  private View view7f0a0638;

  /**
   * Holds the remove_preview view, the same view as mRemoveCrossButtonIV.
   */
  private View view7f0a1350;

  /**
   * Holds the post-content button, the same view as mCardCreateSmartCardPostButton.
   */
  private View view7f0a0474;

  /**
   * Holds the link preview's description view, one of three views wired to createCardLinkView.
   */
  private View view7f0a045e;

  /**
   * Holds the link preview's title view, also wired to createCardLinkView.
   */
  private View view7f0a0460;

  /**
   * Holds the link preview's container, the third view wired to createCardLinkView.
   */
  private View view7f0a045d;

  /**
   * Holds the file item's change view, the same view as mChangeTheFileIcon.
   */
  private View view7f0a17cf;

  /**
   * Holds the file item's remove icon, the same view as mRemoveFileViewIcon.
   */
  private View view7f0a0dcc;

  /**
   * Holds the first schedule button. No fragment field refers to it, so this is its only reference
   * here.
   */
  private View view7f0a1436;

  /**
   * Holds the second schedule button, which has no fragment field either.
   */
  private View view7f0a1437;

  /**
   * Must run on the main thread, because it reads views and sets their click listeners.
   */
  @UiThread
  public CreateSmartCardFragment_ViewBinding(CreateSmartCardFragment target, View source) {
    // The superclass binds its members first, and unbind() calls the superclass last, so setup and
    // teardown nest.
    super(target, source);

    this.target = target;

    // One local is reused for every view that gets a handler. Each time, it is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws if the ID is not found under the source or the view has the
    // wrong type. The quoted text names the field in that error.
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.card_creation_parent_layout, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // For a view that needs both a field and a handler, the lookup and the cast are separate
    // steps. The same view object is typed for the field, kept in this class, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    viewCardCreationCancelTv = view;
    // The debounced listener ignores a click that comes in while an earlier debounced click is
    // still being handled. So a quick double tap on cancel does not call headerCancelViewClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so the fragment method receives the view itself.
        target.headerCancelViewClick(p0);
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "field 'mSettingIconImageView' and method 'headerSettingViewClick'");
    target.mSettingIconImageView = Utils.castView(view, R.id.card_creation_setting_iv, "field 'mSettingIconImageView'", AppCompatImageView.class);
    viewCardCreationSettingIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerSettingViewClick(p0);
      }
    });
    target.mProgressLoadingMessage = Utils.findRequiredViewAsType(source, R.id.progress_loading_message, "field 'mProgressLoadingMessage'", AppCompatTextView.class);
    target.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_createCard_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    // The description field must be the app's RichEditor in the layout, or the type check above
    // throws.
    target.mEdtCardDescriptionView = Utils.findRequiredViewAsType(source, R.id.edt_createCard_descriptionField, "field 'mEdtCardDescriptionView'", RichEditor.class);
    target.mGroupCardTitleViews = Utils.findRequiredViewAsType(source, R.id.group_cardCreate_titleView, "field 'mGroupCardTitleViews'", Group.class);
    target.mGroupDescriptionViews = Utils.findRequiredViewAsType(source, R.id.group_cardCreate_descriptionView, "field 'mGroupDescriptionViews'", Group.class);
    target.mTvDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_createCard_descriptionLabel, "field 'mTvDescriptionLabel'", AppCompatTextView.class);
    target.mTvTitleLabel = Utils.findRequiredViewAsType(source, R.id.tv_createCard_titleLabel, "field 'mTvTitleLabel'", AppCompatTextView.class);
    target.mLinkPreviewContainerView = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_container, "field 'mLinkPreviewContainerView'", CardView.class);
    // The thumbnail image and blur image are required like every other view. Their IDs must be
    // found under this fragment's view, or binding fails.
    target.mLinkPreviewImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mLinkPreviewImageView'", AppCompatImageView.class);
    target.mLinkPreviewImageViewBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mLinkPreviewImageViewBlur'", AppCompatImageView.class);
    target.mLinkPreviewInfoGroupViewsId = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_info_group_views, "field 'mLinkPreviewInfoGroupViewsId'", Group.class);
    target.mLinkPreviewTitleView = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_title, "field 'mLinkPreviewTitleView'", AppCompatTextView.class);
    target.mLinkPreviewDescriptionView = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_desc, "field 'mLinkPreviewDescriptionView'", AppCompatTextView.class);
    target.mRemoveCrossButtonIV = Utils.findRequiredViewAsType(source, R.id.remove_preview, "field 'mRemoveCrossButtonIV'", AppCompatImageView.class);
    target.mCardCreatePlayVideoIcon = Utils.findRequiredViewAsType(source, R.id.card_create_video_player_view, "field 'mCardCreatePlayVideoIcon'", AppCompatImageView.class);
    // The video player field is an ExoPlayer PlayerView, so the layout must declare that class at
    // this ID.
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mLinkUploadHintTextView = Utils.findRequiredViewAsType(source, R.id.card_create_link_and_upload_hint_text_view, "field 'mLinkUploadHintTextView'", AppCompatTextView.class);
    target.mCardCreatePollQuizCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_card_option_recycler_view, "field 'mCardCreatePollQuizCardRecyclerView'", RecyclerView.class);
    // The error text joins the field and the method, so a missing view is reported against both.
    view = Utils.findRequiredView(source, R.id.card_create_poll_quiz_card_attachment_tv, "field 'mAddAttachementLabelTV' and method 'clickOnPollQuizCardAttachment'");
    target.mAddAttachementLabelTV = Utils.castView(view, R.id.card_create_poll_quiz_card_attachment_tv, "field 'mAddAttachementLabelTV'", AppCompatTextView.class);
    viewCardCreatePollQuizCardAttachmentTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no view, so the tapped view is not passed on.
        target.clickOnPollQuizCardAttachment();
      }
    });
    // This view gets only its field here. Its click handler is attached later, through a second
    // lookup stored in view7f0a046e.
    target.mCardCreatePollQuizAddOptionTV = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_add_option_text_view, "field 'mCardCreatePollQuizAddOptionTV'", AppCompatTextView.class);
    // The three post-to buttons each call their own fragment method, which gets no view argument.
    view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn' and method 'postToChannelClick'");
    target.mPostToChannelBtn = Utils.castView(view, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn'", AppCompatButton.class);
    viewCardCreatePostToChannelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn' and method 'postToGroupClick'");
    target.mPostToGroupBtn = Utils.castView(view, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn'", AppCompatButton.class);
    viewCardCreatePostToGroupBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn' and method 'postToIndividualClick'");
    target.mPostToIndividualBtn = Utils.castView(view, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn'", AppCompatButton.class);
    viewCardCreatePostToIndividualBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToIndividualClick();
      }
    });
    // The two post buttons get only fields here. Their handlers are attached further down through
    // view7f0a0471 and view7f0a0474.
    target.mCardCreatePollQuizPostButton = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_card_create_btn, "field 'mCardCreatePollQuizPostButton'", AppCompatButton.class);
    target.mCardCreateSmartCardPostButton = Utils.findRequiredViewAsType(source, R.id.card_create_post_content_btn, "field 'mCardCreateSmartCardPostButton'", AppCompatButton.class);
    target.mCardCreateSmartCardFooterLayout = Utils.findRequiredViewAsType(source, R.id.card_create_smart_card_footer_layout, "field 'mCardCreateSmartCardFooterLayout'", ConstraintLayout.class);
    target.mCardCreatePollQuizCardFooterLayout = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_footer_layout, "field 'mCardCreatePollQuizCardFooterLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.card_create_attachment_iv, "field 'mActionAttachmentFileButton' and method 'clickOnAttachmentView'");
    target.mActionAttachmentFileButton = Utils.castView(view, R.id.card_create_attachment_iv, "field 'mActionAttachmentFileButton'", AppCompatImageView.class);
    viewCardCreateAttachmentIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnAttachmentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_link_iv, "field 'mAddLinkButton' and method 'clickOnLinkView'");
    target.mAddLinkButton = Utils.castView(view, R.id.card_create_link_iv, "field 'mAddLinkButton'", AppCompatImageView.class);
    viewCardCreateLinkIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLinkView(p0);
      }
    });
    // This line is kept as a plain View, with no cast, so any view type is accepted at this ID.
    target.mRichEditorBottomViewLine = Utils.findRequiredView(source, R.id.rich_editor_bottom_view_line, "field 'mRichEditorBottomViewLine'");
    // This field is a ConstraintLayout Group. It is bound only as a field and gets no handler
    // here.
    target.mPollQuizCardAttachmentFileButton = Utils.findRequiredViewAsType(source, R.id.poll_quiz_card_attachement_group_view, "field 'mPollQuizCardAttachmentFileButton'", Group.class);
    target.mCardCreatePostTypeContainer = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mCardCreatePostTypeContainer'", HorizontalScrollView.class);
    // The change-image layout and change-video view each call a fragment method with no arguments.
    view = Utils.findRequiredView(source, R.id.card_create_change_image_layout, "field 'mChangeImageLayout' and method 'clickOnChangeImageView'");
    target.mChangeImageLayout = Utils.castView(view, R.id.card_create_change_image_layout, "field 'mChangeImageLayout'", ConstraintLayout.class);
    viewCardCreateChangeImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnChangeImageView();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_change_video_view, "field 'mChangeVideoLayout' and method 'clickOnChangeVideo'");
    target.mChangeVideoLayout = Utils.castView(view, R.id.card_create_change_video_view, "field 'mChangeVideoLayout'", AppCompatTextView.class);
    viewCardCreateChangeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnChangeVideo();
      }
    });
    target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_videoPlayer, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
    // The player container uses the generic container ID. A view with that ID must be found under
    // the source and be a RelativeLayout.
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mVideoPlayerViewContainer'", RelativeLayout.class);
    // The four formatting icons get their fields here. Their click handlers are attached later,
    // through separate lookups of the same IDs.
    target.mActionBold = Utils.findRequiredViewAsType(source, R.id.card_create_action_bold_iv, "field 'mActionBold'", AppCompatImageView.class);
    target.mActionItalic = Utils.findRequiredViewAsType(source, R.id.card_create_action_italic_iv, "field 'mActionItalic'", AppCompatImageView.class);
    target.mActionBullets = Utils.findRequiredViewAsType(source, R.id.card_create_action_bullets_iv, "field 'mActionBullets'", AppCompatImageView.class);
    target.mActionAlignmentLink = Utils.findRequiredViewAsType(source, R.id.card_create_action_alignment_iv, "field 'mActionAlignmentLink'", AppCompatImageView.class);
    // The schedule group and value text are bound only as fields. The schedule buttons that call
    // updateScheduleButton are bound further down.
    target.mScheduleTimeGroupIds = Utils.findRequiredViewAsType(source, R.id.schedule_time_ids_group, "field 'mScheduleTimeGroupIds'", Group.class);
    target.mScheduleTimeValueTextView = Utils.findRequiredViewAsType(source, R.id.scheduled_time_value_textView, "field 'mScheduleTimeValueTextView'", AppCompatTextView.class);
    target.mUploadThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_uploadThumbnail_container, "field 'mUploadThumbnailContainer'", ConstraintLayout.class);
    target.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.file_type_item_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.file_type_image_view, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.file_type_name_tv, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.file_type_size_tv, "field 'mFileSizeTV'", AppCompatTextView.class);
    target.mRemoveFileViewIcon = Utils.findRequiredViewAsType(source, R.id.iv_fileItem_remove, "field 'mRemoveFileViewIcon'", AppCompatImageView.class);
    target.mChangeTheFileIcon = Utils.findRequiredViewAsType(source, R.id.tv_fileItem_change_file_view, "field 'mChangeTheFileIcon'", AppCompatTextView.class);
    // Second lookup of an ID already bound above. Both lookups return the same view, so the field
    // and the handler refer to one object.
    view = Utils.findRequiredView(source, R.id.card_create_poll_quiz_add_option_text_view, "method 'addQuizPollOption'");
    view7f0a046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addQuizPollOption();
      }
    });
    // Alignment, bold and italic pass the tapped view to their handlers. Bullets, further down,
    // passes nothing.
    view = Utils.findRequiredView(source, R.id.card_create_action_alignment_iv, "method 'clickOnAlignmentView'");
    view7f0a0450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnAlignmentView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_action_bold_iv, "method 'clickOnBoldView'");
    view7f0a0451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBoldView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_action_bullets_iv, "method 'clickOnBulletsView'");
    view7f0a0452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBulletsView();
      }
    });
    // The poll/quiz create button and the post-content button call separate fragment methods,
    // neither of which receives the view.
    view = Utils.findRequiredView(source, R.id.card_create_poll_quiz_card_create_btn, "method 'clickOnCreatePollQuizCard'");
    view7f0a0471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCreatePollQuizCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_action_italic_iv, "method 'clickOnItalicView'");
    view7f0a0453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnItalicView(p0);
      }
    });
    // The thumbnail container gets its click handler here, in addition to its field above.
    view = Utils.findRequiredView(source, R.id.cl_uploadThumbnail_container, "method 'clickOnUploadThumbnail'");
    view7f0a0638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnUploadThumbnail();
      }
    });
    // The remove cross clears the link preview through clickingOnRemoveLinkPreview, which takes no
    // view.
    view = Utils.findRequiredView(source, R.id.remove_preview, "method 'clickingOnRemoveLinkPreview'");
    view7f0a1350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickingOnRemoveLinkPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_content_btn, "method 'createCardButtonClick'");
    view7f0a0474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardButtonClick();
      }
    });
    // The description, title and container of the link preview all call createCardLinkView with
    // the tapped view. The method gets the same call from any of the three.
    view = Utils.findRequiredView(source, R.id.card_create_link_preview_desc, "method 'createCardLinkView'");
    view7f0a045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardLinkView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_link_preview_title, "method 'createCardLinkView'");
    view7f0a0460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardLinkView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_link_preview_container, "method 'createCardLinkView'");
    view7f0a045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardLinkView(p0);
      }
    });
    // The file item's change view and remove icon each get a handler here, in addition to their
    // fields above.
    view = Utils.findRequiredView(source, R.id.tv_fileItem_change_file_view, "method 'tapOnChangeFileItemView'");
    view7f0a17cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnChangeFileItemView();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fileItem_remove, "method 'tapOnFileItemRemoveIcon'");
    view7f0a0dcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnFileItemRemoveIcon();
      }
    });
    // Both schedule buttons call updateScheduleButton. The method can only tell them apart by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.update_schedule_button_1, "method 'updateScheduleButton'");
    view7f0a1436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateScheduleButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_schedule_button_2, "method 'updateScheduleButton'");
    view7f0a1437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateScheduleButton(p0);
      }
    });

    // Resource values are read after the views, through the source's Context. unbind() leaves
    // these fields set.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color and drawables through the context's theme.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mCardCreatePostButtonUnselectedBg = ContextCompat.getDrawable(context, R.drawable.card_create_post_button_unselected);
    target.mDefaultButtomColorBg = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mLeftAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_left_align_text);
    target.mRightAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_right_align_text);
    target.mCenterAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_rich_editor_alignment_icon);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    // Two integer resources are read here; their values are set in resources.
    target.integerFive = res.getInteger(R.integer.integer_5);
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    target.mEditLabel = res.getString(R.string.bottom_sheet_edit);
    target.mVideoStreamLabel = res.getString(R.string.dismiss_videostream);
    target.mCreateCardTypeLabel = res.getString(R.string.create_card_type_label);
    target.mCreateLabel = res.getString(R.string.post_pathway_button_text);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mAddAttachmentLabel = res.getString(R.string.add_attachment_label);
    target.mMyTeamName = res.getString(R.string.my_team);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mHttpValidUrlMsg = res.getString(R.string.http_missing_url_msg);
    target.mInsertLinkText = res.getString(R.string.insert_link_text);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mInsertLinkMessage = res.getString(R.string.insert_link_message);
    target.mInvalidLinkUrlStr = res.getString(R.string.invalid_link_url);
    target.mOhLabel = res.getString(R.string.Oh_label);
    target.mOkayStr = res.getString(R.string.okay);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDoneText = res.getString(R.string.done);
    target.mInsertLinkTitle = res.getString(R.string.title_label);
    target.mCancelPollLabel = res.getString(R.string.cancel_poll);
    target.mCancelQuizLabel = res.getString(R.string.cancel_quiz);
    target.mCancelPollMessage = res.getString(R.string.cancel_poll_message);
    target.mCancelQuizMessage = res.getString(R.string.cancel_quiz_message);
    target.mYesLabel = res.getString(R.string.yes);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mPollLabel = res.getString(R.string.poll);
    target.mPollCardEditorLabel = res.getString(R.string.start_typing_your_poll_label);
    target.mQuizCardEditorLabel = res.getString(R.string.start_typing_your_question_label);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mAskAPollLabel = res.getString(R.string.title_star_label);
    target.mAskAQuestionLabel = res.getString(R.string.ask_a_question_label);
    target.mAddChoiceLabel = res.getString(R.string.add_choice_label);
    target.mAddAnswerLabel = res.getString(R.string.add_answer_label);
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mSelectQuizOptionLabel = res.getString(R.string.please_select_correct_option_label);
    target.mAmaTenMinuteInFuture = res.getString(R.string.ama_error_message_schedule_ten_minutes_in_future);
    target.mCardUpdatedSuccessfully = res.getString(R.string.create_forum_post_updated_message);
    target.mScheduleStreamTimeMessage = res.getString(R.string.publishvideostream_show_shedule_stream_time_message);
    // These four labels are read from the same string IDs the activity's binding uses.
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadButtonText = res.getString(R.string.post_insight_upload_option);
    target.mAddOptionLabel = res.getString(R.string.add_option_label);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mProgressLoadingMessageText = res.getString(R.string.progress_loading_message);
    target.mDuplicateSmartCardAlertMessage = res.getString(R.string.duplicate_smartCard_alert_message);
    target.mDescriptionLabel = res.getString(R.string.description_label);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mTitleDescriptionValidationMessage = res.getString(R.string.title_description_validation_msg);
    target.mEditorHintLabel = res.getString(R.string.card_create_editor_hint_label);
    target.mAddLinkText = res.getString(R.string.add_link_text);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
  }

  @Override
  public void unbind() {
    CreateSmartCardFragment target = this.target;
    // A second call throws. The target is dropped before the fields are cleared, so if a later
    // step throws, a retry still hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled, so the fragment keeps no references to
    // the old views.
    target.mMainContainerView = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mSettingIconImageView = null;
    target.mProgressLoadingMessage = null;
    target.mEdtCardTitleView = null;
    target.mEdtCardDescriptionView = null;
    target.mGroupCardTitleViews = null;
    target.mGroupDescriptionViews = null;
    target.mTvDescriptionLabel = null;
    target.mTvTitleLabel = null;
    target.mLinkPreviewContainerView = null;
    target.mLinkPreviewImageView = null;
    target.mLinkPreviewImageViewBlur = null;
    target.mLinkPreviewInfoGroupViewsId = null;
    target.mLinkPreviewTitleView = null;
    target.mLinkPreviewDescriptionView = null;
    target.mRemoveCrossButtonIV = null;
    target.mCardCreatePlayVideoIcon = null;
    target.mVideoPlayerView = null;
    target.mLinkUploadHintTextView = null;
    target.mCardCreatePollQuizCardRecyclerView = null;
    target.mAddAttachementLabelTV = null;
    target.mCardCreatePollQuizAddOptionTV = null;
    target.mPostToChannelBtn = null;
    target.mPostToGroupBtn = null;
    target.mPostToIndividualBtn = null;
    target.mCardCreatePollQuizPostButton = null;
    target.mCardCreateSmartCardPostButton = null;
    target.mCardCreateSmartCardFooterLayout = null;
    target.mCardCreatePollQuizCardFooterLayout = null;
    target.mActionAttachmentFileButton = null;
    target.mAddLinkButton = null;
    target.mRichEditorBottomViewLine = null;
    target.mPollQuizCardAttachmentFileButton = null;
    target.mCardCreatePostTypeContainer = null;
    target.mChangeImageLayout = null;
    target.mChangeVideoLayout = null;
    target.mVideoPlayerProgressBar = null;
    target.mVideoPlayerViewContainer = null;
    target.mActionBold = null;
    target.mActionItalic = null;
    target.mActionBullets = null;
    target.mActionAlignmentLink = null;
    target.mScheduleTimeGroupIds = null;
    target.mScheduleTimeValueTextView = null;
    target.mUploadThumbnailContainer = null;
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mFileSizeTV = null;
    target.mRemoveFileViewIcon = null;
    target.mChangeTheFileIcon = null;

    // The listeners are removed through this class's own view fields, because the fragment's
    // fields are already null by now. Each listener holds the fragment, so removing it also drops
    // that reference from the view.
    viewCardCreationCancelTv.setOnClickListener(null);
    viewCardCreationCancelTv = null;
    viewCardCreationSettingIv.setOnClickListener(null);
    viewCardCreationSettingIv = null;
    viewCardCreatePollQuizCardAttachmentTv.setOnClickListener(null);
    viewCardCreatePollQuizCardAttachmentTv = null;
    viewCardCreatePostToChannelBtn.setOnClickListener(null);
    viewCardCreatePostToChannelBtn = null;
    viewCardCreatePostToGroupBtn.setOnClickListener(null);
    viewCardCreatePostToGroupBtn = null;
    viewCardCreatePostToIndividualBtn.setOnClickListener(null);
    viewCardCreatePostToIndividualBtn = null;
    viewCardCreateAttachmentIv.setOnClickListener(null);
    viewCardCreateAttachmentIv = null;
    viewCardCreateLinkIv.setOnClickListener(null);
    viewCardCreateLinkIv = null;
    viewCardCreateChangeImageLayout.setOnClickListener(null);
    viewCardCreateChangeImageLayout = null;
    viewCardCreateChangeVideoView.setOnClickListener(null);
    viewCardCreateChangeVideoView = null;
    // The views bound only for handlers are cleared the same way, including the two schedule
    // buttons that have no fragment field.
    view7f0a046e.setOnClickListener(null);
    view7f0a046e = null;
    view7f0a0450.setOnClickListener(null);
    view7f0a0450 = null;
    view7f0a0451.setOnClickListener(null);
    view7f0a0451 = null;
    view7f0a0452.setOnClickListener(null);
    view7f0a0452 = null;
    view7f0a0471.setOnClickListener(null);
    view7f0a0471 = null;
    view7f0a0453.setOnClickListener(null);
    view7f0a0453 = null;
    view7f0a0638.setOnClickListener(null);
    view7f0a0638 = null;
    view7f0a1350.setOnClickListener(null);
    view7f0a1350 = null;
    view7f0a0474.setOnClickListener(null);
    view7f0a0474 = null;
    view7f0a045e.setOnClickListener(null);
    view7f0a045e = null;
    view7f0a0460.setOnClickListener(null);
    view7f0a0460 = null;
    view7f0a045d.setOnClickListener(null);
    view7f0a045d = null;
    view7f0a17cf.setOnClickListener(null);
    view7f0a17cf = null;
    view7f0a0dcc.setOnClickListener(null);
    view7f0a0dcc = null;
    view7f0a1436.setOnClickListener(null);
    view7f0a1436 = null;
    view7f0a1437.setOnClickListener(null);
    view7f0a1437 = null;
    // The superclass clears its bindings last, the reverse of the constructor, which let it bind
    // first.
    super.unbind();
  }
}
