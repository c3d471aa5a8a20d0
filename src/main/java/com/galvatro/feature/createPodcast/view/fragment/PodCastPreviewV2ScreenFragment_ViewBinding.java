/*
 * Connects a PodCastPreviewV2ScreenFragment to its inflated layout and resources. The constructor
 * first lets the base binding handle its own part. It then finds each required view under source,
 * casts it into a fragment field and gives the clickable ones a debounced listener that calls a
 * fragment method. Last, it copies colors, drawables and strings into fields. The eight private
 * View fields keep the clickable views so unbind can detach their listeners. unbind works once per
 * instance and throws on a second call.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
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

/**
 * Extends the base fragment binding, so the fragment's inherited fields are bound and cleared by
 * the superclass.
 */
public final class PodCastPreviewV2ScreenFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared and makes
   * a repeat unbind fail.
   */
  private PodCastPreviewV2ScreenFragment target;

  /**
   * Each of these eight fields keeps a raw clickable view, separate from the typed fragment field,
   * so its listener can still be removed after the fragment fields are nulled.
   */
  private View viewCancelLabel;

  private View viewUploadThumbnail;

  private View viewDeleteThumbnail;

  private View viewPlayPause;

  private View viewRewind;

  private View viewForward;

  private View viewNext;

  private View viewRetry;

  /**
   * Precondition: source must contain every id below with a matching widget type. A missing or
   * mistyped view makes the lookup fail with an exception whose message includes the quoted field
   * description.
   */
  @UiThread
  public PodCastPreviewV2ScreenFragment_ViewBinding(final PodCastPreviewV2ScreenFragment target,
      View source) {
    // Runs before any lookup here, so the base class's views are bound first.
    super(target, source);

    this.target = target;

    View view;
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Clickable views are fetched as plain View and cast in a second step, because the same object
    // is both stored on the fragment and kept here for the listener. The description string names
    // the field and the method so an error message points at both.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'cancelPodcastClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    viewCancelLabel = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // dispatched, so a quick double tap on cancel calls cancelPodcastClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the fragment until unbind removes it.
        target.cancelPodcastClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_podCastCardCreationV2_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mUploadImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mUploadImageInfoContainer'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mCardViewImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mCardViewImageContainer'", CardView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mCardImageView'", AppCompatImageView.class);
    target.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_podCastCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'uploadThumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_podCastCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    viewUploadThumbnail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadThumbnailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail' and method 'deleteThumbnailImage'");
    target.mDeleteThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail'", AppCompatImageView.class);
    viewDeleteThumbnail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThumbnailImage();
      }
    });
    // The title editor is bound as a field only; no text or click handler is attached here.
    target.mEdtTitleEditor = Utils.findRequiredViewAsType(source, R.id.edt_podCastCardCreationV2_titleField, "field 'mEdtTitleEditor'", AppCompatEditText.class);
    target.mPodcastPlayerContainer = Utils.findRequiredViewAsType(source, R.id.cl_podCastCardCreationV2_podCastPlayerContainer, "field 'mPodcastPlayerContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_podCastCardCreationV2_playPauseImage, "field 'mPlayPauseImageView' and method 'playPauseAudioButtonPress'");
    target.mPlayPauseImageView = Utils.castView(view, R.id.iv_podCastCardCreationV2_playPauseImage, "field 'mPlayPauseImageView'", AppCompatImageButton.class);
    viewPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPauseAudioButtonPress();
      }
    });
    // Only the eight clickable views get handlers here; the seek bar and both time labels are
    // bound as fields only. Any progress listener has to be set up by the fragment itself.
    target.mPodCastProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_media_sheet_progress, "field 'mPodCastProgressSeekBar'", SeekBar.class);
    target.mSeekBarStartTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_podCastCardCreationV2_startTimer, "field 'mSeekBarStartTimeTV'", AppCompatTextView.class);
    target.mSeekBarEndTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_podCastCardCreationV2_endTimer, "field 'mSeekBarEndTimeTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_podCastCardCreationV2_audioRewind, "field 'mRewindTV' and method 'onRewindClick'");
    target.mRewindTV = Utils.castView(view, R.id.iv_podCastCardCreationV2_audioRewind, "field 'mRewindTV'", AppCompatImageView.class);
    viewRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_podCastCardCreationV2_audioForward, "field 'mForwardTV' and method 'onForwardClick'");
    target.mForwardTV = Utils.castView(view, R.id.iv_podCastCardCreationV2_audioForward, "field 'mForwardTV'", AppCompatImageView.class);
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_podCastCardCreationV2_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_podCastCardCreationV2_next, "field 'mNextBtn'", MaterialButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_podCastCardCreationV2_retry, "field 'mRetryBtn' and method 'onRetryClick'");
    target.mRetryBtn = Utils.castView(view, R.id.btn_podCastCardCreationV2_retry, "field 'mRetryBtn'", AppCompatButton.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });

    // Colors, drawables and strings come from the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved once to int values at bind time. A resource change after binding is not
    // reflected in these fields until a new binding is created.
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    // Each getDrawable call here stores its result on the fragment, which keeps that reference
    // after unbind.
    target.mUploadIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_card_upload);
    target.mPauseDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_big_card_v2_audio_play);
    target.mPlayDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_pause_pod_audio);
    // getString is called without format arguments, so any placeholders in these strings stay in
    // the text for the fragment to fill when it uses them.
    target.mCancelText = res.getString(R.string.create_forum_post_cancel);
    target.mPodCastPreviewText = res.getString(R.string.podcast_text);
    target.mChannelText = res.getString(R.string.screen_label_channel);
    target.mGroupText = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualText = res.getString(R.string.user_assign_dialog_member_message);
    target.mAddCoverImageText = res.getString(R.string.podcast_preview_add_cover_image);
    target.mListenText = res.getString(R.string.podcast_preview_listen_text);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mCreateAudioPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreateAudioPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mChangeImageText = res.getString(R.string.change_image);
    target.mYesStr = res.getString(R.string.yes);
    target.mNoStr = res.getString(R.string.no);
    target.mConfirmPodcastTitle = res.getString(R.string.assign_confirm_text);
    target.mCancelPodcastMessage = res.getString(R.string.are_you_sure_want_cancel_label);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mStringEditPodcast = res.getString(R.string.podcast_edit_text);
    target.mStringUpload = res.getString(R.string.create_upload_label);
    target.mStringUploadNewFile = res.getString(R.string.upload_new_file_text);
    target.mStringRetry = res.getString(R.string.retry_label);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringNext = res.getString(R.string.next_button_text);
    // Stored as the raw resource text like the others; any formatting with two values happens
    // where the fragment uses it.
    target.mTwoDoubleStringBinder = res.getString(R.string.bind_two_double_string);
    target.mDefaultTime = res.getString(R.string.tele_record_default_time);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  /**
   * Releases the fragment's view references and listeners. Call it once after the fragment's views
   * are no longer needed.
   */
  @Override
  public void unbind() {
    PodCastPreviewV2ScreenFragment target = this.target;
    // A second call finds target already null and throws, so calls must be paired one to one with
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the field before the rest of the work. If a later step throws, the binding is still
    // marked as cleared.
    this.target = null;

    // Only the view fields are nulled, which drops the fragment's hold on the view tree. The
    // color, drawable and string fields set in the constructor keep their values.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mMainContainer = null;
    target.mUploadImageInfoContainer = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescLabelTv = null;
    target.mCardViewImageContainer = null;
    target.mCardImageView = null;
    target.mVideoIconIv = null;
    target.mUploadThumbnailBtn = null;
    target.mDeleteThumbnail = null;
    target.mEdtTitleEditor = null;
    target.mPodcastPlayerContainer = null;
    target.mPlayPauseImageView = null;
    target.mPodCastProgressSeekBar = null;
    target.mSeekBarStartTimeTV = null;
    target.mSeekBarEndTimeTV = null;
    target.mRewindTV = null;
    target.mForwardTV = null;
    target.mNextBtn = null;
    target.mRetryBtn = null;

    // Listeners are removed through the saved raw views, because the matching fragment fields were
    // already nulled above. Each anonymous listener holds the fragment, so clearing it breaks the
    // link from view back to fragment.
    viewCancelLabel.setOnClickListener(null);
    viewCancelLabel = null;
    viewUploadThumbnail.setOnClickListener(null);
    viewUploadThumbnail = null;
    viewDeleteThumbnail.setOnClickListener(null);
    viewDeleteThumbnail = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewRewind.setOnClickListener(null);
    viewRewind = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;

    // The superclass is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
