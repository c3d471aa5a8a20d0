/*
 * Connects a poll card creation fragment to its layout. The constructor finds each required view
 * by id, stores it in the fragment, and gives five clickable views debounced listeners that call
 * the fragment's cancel, delete-thumbnail, upload, next and add-option handlers. It then copies
 * colors and strings from the view's context into fields. The superclass binding wraps this work,
 * built first and unbound last. unbind() clears the view fields and listeners once and throws if
 * called again.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class PollCardCreationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind(); unbind() treats null as already unbound.
   */
  private PollCardCreationFragment target;

  /**
   * These five fields keep the clickable views so unbind() can remove their listeners after the
   * fragment's own view fields are nulled.
   */
  private View cancelButtonView;

  private View deleteThumbnailView;

  private View nextButtonView;

  private View addOptionView;

  private View uploadThumbnailButtonView;

  /**
   * UI-thread only. Any id absent from the source subtree, or a view of another class, makes the
   * Utils call throw with the quoted field description.
   */
  @UiThread
  public PollCardCreationFragment_ViewBinding(final PollCardCreationFragment target, View source) {
    // The base LoadDataFragment fields are bound before this screen's fields.
    super(target, source);

    this.target = target;

    View view;
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_pollCardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Looked up untyped so one View serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelButtonView = view;
    // Debounced, so a burst of taps landing before the first click is handled calls
    // headerCancelViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mThumbnailContainer'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mThumbnailCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mThumbnailCardView'", CardView.class);
    target.mThumbnailIV = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mThumbnailIV'", AppCompatImageView.class);
    // Taps on the delete icon call deleteThumbnailButtonClick, following the same pattern as the
    // cancel label.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail' and method 'deleteThumbnailButtonClick'");
    target.mDeleteTheThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteThumbnailButtonClick();
      }
    });
    // Taps on the upload button call thumbnailClick.
    view = Utils.findRequiredView(source, R.id.btn_pollCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'thumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_pollCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbnailClick();
      }
    });
    // Taps on the next button call createCardButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_pollCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_pollCardCreationV2_next, "field 'mNextBtn'", MaterialButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardButtonClick();
      }
    });
    target.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_pollCardCreationV2_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    target.mGroupCardTitleViews = Utils.findRequiredViewAsType(source, R.id.group_pollCardCreationV2_titleView, "field 'mGroupCardTitleViews'", Group.class);
    target.mRVOptionList = Utils.findRequiredViewAsType(source, R.id.rv_pollCardCreationV2_optionList, "field 'mRVOptionList'", RecyclerView.class);
    // The add-option label is also clickable and calls addOptionClick, under the same debounce as
    // the other handlers.
    view = Utils.findRequiredView(source, R.id.tv_pollCardCreationV2_addOption, "field 'mAddOptionTV' and method 'addOptionClick'");
    target.mAddOptionTV = Utils.castView(view, R.id.tv_pollCardCreationV2_addOption, "field 'mAddOptionTV'", AppCompatTextView.class);
    addOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOptionClick();
      }
    });

    // Colors and strings are resolved once from the source view's context. Later theme or locale
    // changes do not reach these fields unless the binding is built again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mPollLabel = res.getString(R.string.poll);
    target.mEditPollLabel = res.getString(R.string.screen_label_edit_poll);
  }

  /**
   * Undoes the constructor in reverse: view fields, then listeners, then the superclass.
   */
  @Override
  public void unbind() {
    PollCardCreationFragment target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. Colors and strings stay on the fragment because they hold no
    // views.
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mThumbnailContainer = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescLabelTv = null;
    target.mThumbnailCardView = null;
    target.mThumbnailIV = null;
    target.mDeleteTheThumbnail = null;
    target.mUploadThumbnailBtn = null;
    target.mNextBtn = null;
    target.mEdtCardTitleView = null;
    target.mGroupCardTitleViews = null;
    target.mRVOptionList = null;
    target.mAddOptionTV = null;

    // Each of the five listeners is removed, because the anonymous listeners keep a reference to
    // the fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    uploadThumbnailButtonView.setOnClickListener(null);
    uploadThumbnailButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    addOptionView.setOnClickListener(null);
    addOptionView = null;

    // The superclass is unbound last, matching its place first in the constructor.
    super.unbind();
  }
}
