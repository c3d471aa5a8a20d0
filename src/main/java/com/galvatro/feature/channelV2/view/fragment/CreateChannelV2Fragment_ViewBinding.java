/*
 * Connects a fragment's layout to its fields when the fragment's view is created. Each required id
 * is found in the source view, cast to its widget type and stored. The two edit texts get text
 * watchers, the camera icon gets a click listener, and colors, drawables and strings are resolved
 * from the view's context. The binding keeps the views that carry listeners so unbind can detach
 * them, and unbind may run only once.
 */
package com.galvatro.feature.channelV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CreateChannelV2Fragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class CreateChannelV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind. A second unbind detects that null and throws.
   */
  private CreateChannelV2Fragment target;

  /**
   * Kept so unbind can remove the watcher from the same view even after the fragment's field has
   * been cleared.
   */
  private View viewChannelTitleEditText;

  /**
   * Kept so the exact watcher instance added here can be removed in unbind.
   */
  private TextWatcher viewChannelTitleEditTextTextWatcher;

  private View viewChannelDescriptionEditText;

  private TextWatcher viewChannelDescriptionEditTextTextWatcher;

  /**
   * Kept so unbind can clear its click listener.
   */
  private View viewCameraIcon;

  @UiThread
  public CreateChannelV2Fragment_ViewBinding(CreateChannelV2Fragment target, View source) {
    // The parent binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.channel_title_edit_text, "field 'mChannelTitleEditText' and method 'onTextChangeChannelTitleEditView'");
    target.mChannelTitleEditText = Utils.castView(view, R.id.channel_title_edit_text, "field 'mChannelTitleEditText'", AppCompatEditText.class);
    viewChannelTitleEditText = view;
    // Only onTextChanged forwards to the fragment, on every change to the title text. The other
    // two callbacks are required by TextWatcher and left empty.
    viewChannelTitleEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeChannelTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewChannelTitleEditTextTextWatcher);
    // Same pattern as the title field, forwarding to onTextChangeChannelDescriptionEditView.
    view = Utils.findRequiredView(source, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText' and method 'onTextChangeChannelDescriptionEditView'");
    target.mChannelDescriptionEditText = Utils.castView(view, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText'", AppCompatEditText.class);
    viewChannelDescriptionEditText = view;
    viewChannelDescriptionEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeChannelDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewChannelDescriptionEditTextTextWatcher);
    // Views without listeners are found and cast in one call. The binding keeps no reference to
    // them, since unbind only nulls the fragment's fields.
    target.mChannelTitleWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_title_words_count_label, "field 'mChannelTitleWordsCountLabel'", AppCompatTextView.class);
    target.mChannelDescriptionWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_description_words_count_label, "field 'mChannelDescriptionWordsCountLabel'", AppCompatTextView.class);
    target.mCuratorsCollaboratorsRadioBtn = Utils.findRequiredViewAsType(source, R.id.curators_collaborators_radio_btn, "field 'mCuratorsCollaboratorsRadioBtn'", AppCompatRadioButton.class);
    target.mCuratorsCollaboratorsFollowersRadioBtn = Utils.findRequiredViewAsType(source, R.id.curators_collaborators_followers_radio_btn, "field 'mCuratorsCollaboratorsFollowersRadioBtn'", AppCompatRadioButton.class);
    target.mCreateChannelButton = Utils.findRequiredViewAsType(source, R.id.create_channel_button, "field 'mCreateChannelButton'", AppCompatButton.class);
    target.mCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.collaborators_select_label, "field 'mCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mCuratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.curators_select_label, "field 'mCuratorsSelectLabel'", AppCompatTextView.class);
    target.mShareRadioGroup = Utils.findRequiredViewAsType(source, R.id.share_radio_group, "field 'mShareRadioGroup'", RadioGroup.class);
    target.mCuratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_curators_icon, "field 'mCuratorsClearIcon'", AppCompatImageView.class);
    target.mIvTopicsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_topics_icon, "field 'mIvTopicsClearIcon'", AppCompatImageView.class);
    target.mTvTopicSelectLabel = Utils.findRequiredViewAsType(source, R.id.topic_select_label, "field 'mTvTopicSelectLabel'", AppCompatTextView.class);
    target.mCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_collaborators_icon, "field 'mCollaboratorsClearIcon'", AppCompatImageView.class);
    // The camera icon is both a field and a click target, so the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.camera_icon, "field 'mCameraIcon' and method 'editChannelImageOnClicked'");
    target.mCameraIcon = Utils.castView(view, R.id.camera_icon, "field 'mCameraIcon'", AppCompatImageView.class);
    viewCameraIcon = view;
    // DebouncingOnClickListener ignores a click that arrives before the UI thread re-enables
    // clicks. A fast double tap therefore calls editChannelImageOnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editChannelImageOnClicked();
      }
    });
    target.mCameraIconContainer = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mCameraIconContainer'", AppCompatImageView.class);
    target.mCameraIconContainerBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mCameraIconContainerBlur'", AppCompatImageView.class);
    target.mTrustedCollaboratorsContainer = Utils.findRequiredViewAsType(source, R.id.trusted_collaborators_container, "field 'mTrustedCollaboratorsContainer'", ConstraintLayout.class);
    target.mTrustedCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.trusted_collaborators_select_label, "field 'mTrustedCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mTrustedCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.trusted_clear_collaborators_icon, "field 'mTrustedCollaboratorsClearIcon'", AppCompatImageView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_image_view_main_container, "field 'mImageContainer'", ConstraintLayout.class);

    // ContextCompat.getColor and getDrawable use this context, so colors and drawables follow its
    // theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mDefaultButtomColorBg = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Strings are read once at bind time and kept as plain values in the fragment.
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    target.mTrustedCollaboratorsLabel = res.getString(R.string.trusted_collaborators_label);
    target.mCuratorsLabel = res.getString(R.string.curators_label);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTopicsType = res.getString(R.string.topics_label);
    target.mCuratorsCollaboratorsOnly = res.getString(R.string.curators_collaboratos_only_label);
    target.mCuratorsCollaboratorsFollowers = res.getString(R.string.curators_collaboratos_followers_label);
    target.mChannelNameAlreadyTakenPleaseChooseAnotherLabel = res.getString(R.string.channel_name_already_taken_please_choose_another_label);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the rest of unbind still uses the
    // fragment.
    CreateChannelV2Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. Colors, drawables and strings stay in the fragment.
    target.mChannelTitleEditText = null;
    target.mChannelDescriptionEditText = null;
    target.mChannelTitleWordsCountLabel = null;
    target.mChannelDescriptionWordsCountLabel = null;
    target.mCuratorsCollaboratorsRadioBtn = null;
    target.mCuratorsCollaboratorsFollowersRadioBtn = null;
    target.mCreateChannelButton = null;
    target.mCollaboratorsSelectLabel = null;
    target.mCuratorsSelectLabel = null;
    target.mShareRadioGroup = null;
    target.mCuratorsClearIcon = null;
    target.mIvTopicsClearIcon = null;
    target.mTvTopicSelectLabel = null;
    target.mCollaboratorsClearIcon = null;
    target.mCameraIcon = null;
    target.mCameraIconContainer = null;
    target.mCameraIconContainerBlur = null;
    target.mTrustedCollaboratorsContainer = null;
    target.mTrustedCollaboratorsSelectLabel = null;
    target.mTrustedCollaboratorsClearIcon = null;
    target.mImageContainer = null;

    ((TextView) viewChannelTitleEditText).removeTextChangedListener(viewChannelTitleEditTextTextWatcher);
    // The anonymous watcher refers to the fragment, so dropping it after removal lets go of that
    // reference.
    viewChannelTitleEditTextTextWatcher = null;
    viewChannelTitleEditText = null;
    ((TextView) viewChannelDescriptionEditText).removeTextChangedListener(viewChannelDescriptionEditTextTextWatcher);
    viewChannelDescriptionEditTextTextWatcher = null;
    viewChannelDescriptionEditText = null;
    // Clearing the listener lets go of the anonymous listener, which refers to the fragment.
    viewCameraIcon.setOnClickListener(null);
    viewCameraIcon = null;
    // Runs last, so the parent clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
