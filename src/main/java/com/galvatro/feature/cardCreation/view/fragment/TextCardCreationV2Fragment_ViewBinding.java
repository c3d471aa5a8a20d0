/*
 * Connects a TextCardCreationV2Fragment to its layout. After the superclass binding runs, the
 * constructor finds each required view by id and stores it on the fragment, then hooks four views
 * to fragment click handlers. It then reads colors, two integers and many strings from resources
 * into fragment fields. The click listeners are anonymous classes that capture the fragment.
 * unbind nulls the view fields, detaches the four listeners and only then calls the superclass
 * unbind; a second call throws because the target reference is already cleared.
 */
package com.galvatro.feature.cardCreation.view.fragment;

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
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class TextCardCreationV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TextCardCreationV2Fragment target;

  /**
   * These fields hold the views that have listeners, so unbind can detach each one. The upload
   * button has no fragment field, so its field here is the only reference to it.
   */
  private View cancelLabelView;

  private View nextButtonView;

  private View deleteThumbnailView;

  private View uploadButtonView;

  @UiThread
  public TextCardCreationV2Fragment_ViewBinding(final TextCardCreationV2Fragment target,
      View source) {
    // The superclass binding runs before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when an id is missing or the
    // view has another type, so the layout must contain every id used here with the matching
    // class.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The cancel label is fetched as a plain View so that one reference can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelLabelView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to
    // headerCancelViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    // The next button forwards its clicks to createCardButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_next, "field 'mNextCardBtn' and method 'createCardButtonClick'");
    target.mNextCardBtn = Utils.castView(view, R.id.btn_cardCreationV2_next, "field 'mNextCardBtn'", MaterialButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createCardButtonClick();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_cardCreationV2_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    target.mTvDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_descriptionLabel, "field 'mTvDescriptionLabel'", AppCompatTextView.class);
    // The description field must be a com.galvatro.util.RichEditor in the layout; a view of any
    // other class at this id makes binding throw.
    target.mEdtCardDescriptionView = Utils.findRequiredViewAsType(source, R.id.edt_cardCreationV2_descriptionField, "field 'mEdtCardDescriptionView'", RichEditor.class);
    target.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mThumbnailContainer'", ConstraintLayout.class);
    target.mThumbnailContainerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mThumbnailContainerCardView'", CardView.class);
    // The delete icon is both stored as mDeleteTheThumbnail and wired to
    // deleteThumbnailButtonClick.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail' and method 'deleteThumbnailButtonClick'");
    target.mDeleteTheThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThumbnailButtonClick();
      }
    });
    target.mRTCItemFooterCL = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_rTActionItemFooter, "field 'mRTCItemFooterCL'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescriptionLabel'", AppCompatTextView.class);
    target.mThumbnailIV = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mThumbnailIV'", AppCompatImageView.class);
    target.mTextCardTitleTotalCount = Utils.findRequiredViewAsType(source, R.id.text_card_title_count, "field 'mTextCardTitleTotalCount'", AppCompatTextView.class);
    // The upload button is looked up only for its click handler. Its description names a method
    // and no field, and no fragment field is set to this view.
    view = Utils.findRequiredView(source, R.id.btn_cardCreationV2_upload, "method 'thumbnailClick'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thumbnailClick();
      }
    });

    // Colors, integers and strings are resolved once from the bound view's context. unbind does
    // not reset them, and they do not change until a new binding is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    // getInteger throws Resources.NotFoundException if either integer resource cannot be resolved
    // for the current configuration.
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    target.integerFive = res.getInteger(R.integer.integer_5);
    target.mMaxLimitErrorMessage = res.getString(R.string.max_char_allow_for_card_title);
    target.mNextLabel = res.getString(R.string.next_button_text);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mDescPlaceholderLabel = res.getString(R.string.text_desc_placeholder);
    target.mTextLabel = res.getString(R.string.create_text_label);
    target.mEditTextLabel = res.getString(R.string.screen_label_edit_text);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mDescriptionLabel = res.getString(R.string.description_label);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCreateCardTypeLabel = res.getString(R.string.create_card_type_label);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  @Override
  public void unbind() {
    // The target is moved to a local and the field nulled first, so a repeated unbind fails at the
    // null check with IllegalStateException.
    TextCardCreationV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the fragment from referring to views of a layout being torn
    // down; the resource fields set in the constructor are left as they are.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mNextCardBtn = null;
    target.mMainContainer = null;
    target.mEdtCardTitleView = null;
    target.mTvDescriptionLabel = null;
    target.mEdtCardDescriptionView = null;
    target.mThumbnailContainer = null;
    target.mThumbnailContainerCardView = null;
    target.mDeleteTheThumbnail = null;
    target.mRTCItemFooterCL = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescriptionLabel = null;
    target.mThumbnailIV = null;
    target.mTextCardTitleTotalCount = null;

    // Setting each listener to null releases the anonymous listener and, with it, the listener's
    // captured reference to the fragment; the holder field is then cleared.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // The superclass unbind runs last, after this class's own references are released.
    super.unbind();
  }
}
