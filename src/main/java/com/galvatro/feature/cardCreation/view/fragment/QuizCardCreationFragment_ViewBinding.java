/*
 * Wires a QuizCardCreationFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the fragment. It attaches click
 * handlers to five of those views, then loads colors, a drawable and strings from resources into
 * fragment fields. The anonymous click listeners capture the fragment, so unbind must run once the
 * view tree is discarded: it nulls the view fields, detaches the five listeners and then hands off
 * to the superclass binding. A second unbind call throws, because the first call clears the target
 * reference.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class QuizCardCreationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound; set in the constructor and cleared by unbind, which treats a null value
   * here as a sign that unbind already ran.
   */
  private QuizCardCreationFragment target;

  /**
   * Views that get click listeners are kept in these fields so unbind can remove each listener
   * after the fragment's own fields have been cleared.
   */
  private View cancelLabelView;

  private View deleteThumbnailView;

  private View uploadButtonView;

  private View addQuestionButtonView;

  private View nextButtonView;

  @UiThread
  public QuizCardCreationFragment_ViewBinding(final QuizCardCreationFragment target, View source) {
    // The superclass binding runs first, so whatever it binds is in place before this class binds
    // its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing from the
    // layout or the view has another type, so a layout change that drops or retypes one of these
    // views fails here at bind time.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_quizCardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_quizCardCreationV2, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Views that also have a click handler are first fetched as a plain View, so one reference can
    // be cast into the field and kept for the listener; the description names both the field and
    // the method, so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelLabelView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced before it forwards to headerCancelViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mThumbnailContainer'", ConstraintLayout.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mThumbnailCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mThumbnailCardView'", CardView.class);
    target.mThumbnailIV = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mThumbnailIV'", AppCompatImageView.class);
    // The delete icon and the upload button below are bound to separate ids and separate handlers,
    // deleteThumbnailButtonClick and thumbnailClick.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail' and method 'deleteThumbnailButtonClick'");
    target.mDeleteTheThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThumbnailButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quizCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'thumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_quizCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thumbnailClick();
      }
    });
    // The button stored as mAddQuestionBtn dispatches its clicks to addOptionClick.
    view = Utils.findRequiredView(source, R.id.btn_quizCardCreationV2_addQuestion, "field 'mAddQuestionBtn' and method 'addOptionClick'");
    target.mAddQuestionBtn = Utils.castView(view, R.id.btn_quizCardCreationV2_addQuestion, "field 'mAddQuestionBtn'", MaterialButton.class);
    addQuestionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOptionClick();
      }
    });
    // The next button dispatches its clicks to createCardButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_quizCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_quizCardCreationV2_next, "field 'mNextBtn'", MaterialButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createCardButtonClick();
      }
    });
    target.mRVOptionList = Utils.findRequiredViewAsType(source, R.id.rv_quizCardCreationV2_optionList, "field 'mRVOptionList'", RecyclerView.class);
    target.mEdtCardCreationV2TitleField = Utils.findRequiredViewAsType(source, R.id.edt_cardCreationV2_titleField, "field 'mEdtCardCreationV2TitleField'", AppCompatEditText.class);

    // Colors, the drawable and the strings are resolved once against the context of the bound
    // view, so they reflect that context's configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These resource fields are assigned only here; unbind does not reset them, so they keep their
    // values after the views are released.
    target.mDisableColor = ContextCompat.getColor(context, R.color.color_description);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mUploadIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_card_upload);
    target.mStringUpload = res.getString(R.string.create_upload_label);
    target.mStringUploadNewFile = res.getString(R.string.upload_new_file_text);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mMaxLimitErrorMessage = res.getString(R.string.max_char_allow_for_card_title);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mEditQuizLabel = res.getString(R.string.screen_label_edit_quiz);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a repeated
    // unbind hits the null check and throws IllegalStateException instead of clearing twice.
    QuizCardCreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the fragment from referring to views of a layout that is being
    // discarded.
    target.mMainContainer = null;
    target.mNestedScrollView = null;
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
    target.mAddQuestionBtn = null;
    target.mNextBtn = null;
    target.mRVOptionList = null;
    target.mEdtCardCreationV2TitleField = null;

    // Setting each listener to null releases the anonymous listener objects that capture target,
    // so the views stop referencing the fragment; the stored view fields are then nulled as well.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    addQuestionButtonView.setOnClickListener(null);
    addQuestionButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // The superclass unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
