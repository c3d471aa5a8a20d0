/*
 * Binds a CreateChannelFragment to its inflated view hierarchy and resources. The constructor
 * first lets the base binding bind its own fields. It then looks up each required view by id,
 * casts it to the expected widget type and stores it in a fragment field. It attaches three
 * TextWatchers that forward text changes to fragment callbacks, and it reads colors, drawables and
 * strings from the view's Context into more fields. unbind undoes the view part in reverse order,
 * and it may run only once per binding.
 */
package com.galvatro.feature.createChannel.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Extends the LoadDataFragment binding, so the superclass binds its own fields before this
 * constructor's lookups and unbinds them after this class has cleared its own.
 */
public final class CreateChannelFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound, set in the constructor and nulled in unbind; a null value here is how
   * unbind detects that the bindings were already cleared.
   */
  private CreateChannelFragment target;

  /**
   * Kept as a plain View so unbind can remove the watcher from the exact instance it was added to,
   * even after the fragment's own field for it has been nulled.
   */
  private View widgetBannerContentEditText;

  /**
   * Holds the anonymous watcher so unbind can pass the same object to removeTextChangedListener;
   * without this reference the listener could not be detached.
   */
  private TextWatcher widgetBannerContentEditTextTextWatcher;

  /**
   * Same role as the banner view reference, for the title edit text.
   */
  private View channelTitleEditText;

  /**
   * Watcher attached to the title edit text, kept for removal in unbind.
   */
  private TextWatcher channelTitleEditTextTextWatcher;

  /**
   * Same role as the banner view reference, for the description edit text.
   */
  private View channelDescriptionEditText;

  /**
   * Watcher attached to the description edit text, kept for removal in unbind.
   */
  private TextWatcher channelDescriptionEditTextTextWatcher;

  /**
   * Must run on the main thread because it reads and mutates views. Butter Knife's
   * findRequiredView and castView throw IllegalStateException when an id is missing from source or
   * the view has the wrong type, and the quoted field text goes into that message, so a layout
   * change that drops or retypes any of these ids fails here at bind time.
   */
  @UiThread
  public CreateChannelFragment_ViewBinding(CreateChannelFragment target, View source) {
    // Runs before any lookup below, so fields owned by the base binding are set first from the
    // same source view.
    super(target, source);

    // Stored only so unbind can reach the fragment later; the watchers below capture the
    // constructor parameter instead.
    this.target = target;

    // Scratch variable reused for the three edit texts that need both a typed field and a listener
    // on the raw view.
    View view;
    // findRequiredViewAsType combines the lookup and the cast in one call; it is used for every
    // view that needs no listener.
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mLayoutCreateChannelSettingsView = Utils.findRequiredViewAsType(source, R.id.layout_create_channel_settings_view, "field 'mLayoutCreateChannelSettingsView'", ConstraintLayout.class);
    target.mLayoutCreateChannelTuningView = Utils.findRequiredViewAsType(source, R.id.layout_create_channel_tuning_view, "field 'mLayoutCreateChannelTuningView'", ConstraintLayout.class);
    target.mLayoutCreateChannelWidgetView = Utils.findRequiredViewAsType(source, R.id.layout_create_channel_widget_view, "field 'mLayoutCreateChannelWidgetView'", ConstraintLayout.class);
    target.mEnableBannerWidgetChannelCheckBox = Utils.findRequiredViewAsType(source, R.id.enable_banner_widget_channel_check_box, "field 'mEnableBannerWidgetChannelCheckBox'", AppCompatCheckBox.class);
    target.mWidgetBannerContentContainer = Utils.findRequiredViewAsType(source, R.id.widget_banner_content_container, "field 'mWidgetBannerContentContainer'", ConstraintLayout.class);
    // Lookup and cast are done in two steps here because the uncast View is also kept for the
    // listener, and the message names both the field and the method since both depend on this id.
    view = Utils.findRequiredView(source, R.id.et_banner_widget_content_value, "field 'mEtBannerWidgetContentValue' and method 'onTextChangeChannelBanerWidgetEditView'");
    target.mEtBannerWidgetContentValue = Utils.castView(view, R.id.et_banner_widget_content_value, "field 'mEtBannerWidgetContentValue'", AppCompatEditText.class);
    widgetBannerContentEditText = view;
    // Only onTextChanged does work. The fragment callback takes no arguments, so it must read the
    // current text from its own field, and it fires on every change, including text set from code.
    widgetBannerContentEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The parameter target shadows the field here, so the callback reaches the fragment
        // through the captured parameter and does not depend on the field still being set.
        target.onTextChangeChannelBanerWidgetEditView();
      }

      // Left empty: the binding forwards only the onTextChanged notification.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Left empty for the same reason; the Editable is not passed on.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(widgetBannerContentEditTextTextWatcher);
    // The remaining plain views are bound without listeners; each pairs an add button with a
    // selection label and a clear icon for one list.
    target.mBtnAddContentTopics = Utils.findRequiredViewAsType(source, R.id.btn_add_content_topics, "field 'mBtnAddContentTopics'", MaterialButton.class);
    target.mContentTopicsSelectLabel = Utils.findRequiredViewAsType(source, R.id.content_topics_select_label, "field 'mContentTopicsSelectLabel'", AppCompatTextView.class);
    target.mClearContentTopicsIcon = Utils.findRequiredViewAsType(source, R.id.clear_content_topics_icon, "field 'mClearContentTopicsIcon'", AppCompatImageView.class);
    target.mBtnAddContentSources = Utils.findRequiredViewAsType(source, R.id.btn_add_content_sources, "field 'mBtnAddContentSources'", MaterialButton.class);
    target.mContentSourcesSelectLabel = Utils.findRequiredViewAsType(source, R.id.content_sources_select_label, "field 'mContentSourcesSelectLabel'", AppCompatTextView.class);
    target.mClearContentSourcesIcon = Utils.findRequiredViewAsType(source, R.id.clear_content_sources_icon, "field 'mClearContentSourcesIcon'", AppCompatImageView.class);
    target.mBtnAddContentTypes = Utils.findRequiredViewAsType(source, R.id.btn_add_content_types, "field 'mBtnAddContentTypes'", MaterialButton.class);
    target.mContentTypesSelectLabel = Utils.findRequiredViewAsType(source, R.id.content_types_select_label, "field 'mContentTypesSelectLabel'", AppCompatTextView.class);
    target.mClearContentTypesIcon = Utils.findRequiredViewAsType(source, R.id.clear_content_types_icon, "field 'mClearContentTypesIcon'", AppCompatImageView.class);
    target.mBtnAddLanguages = Utils.findRequiredViewAsType(source, R.id.btn_add_languages, "field 'mBtnAddLanguages'", MaterialButton.class);
    target.mLanguagesSelectLabel = Utils.findRequiredViewAsType(source, R.id.languages_select_label, "field 'mLanguagesSelectLabel'", AppCompatTextView.class);
    target.mClearLanguagesIcon = Utils.findRequiredViewAsType(source, R.id.clear_languages_icon, "field 'mClearLanguagesIcon'", AppCompatImageView.class);
    // The recommendations button and its container are bound as separate fields, so the fragment
    // can toggle the container independently of the button.
    target.mBtnAddMaxNoOfRecommendations = Utils.findRequiredViewAsType(source, R.id.btn_add_max_no_of_recommendations, "field 'mBtnAddMaxNoOfRecommendations'", MaterialButton.class);
    target.mMaxNoOfRecommendationsContainer = Utils.findRequiredViewAsType(source, R.id.max_no_of_recommendations_container, "field 'mMaxNoOfRecommendationsContainer'", ConstraintLayout.class);
    // The field name differs from its id, include_filter_bar; a rename in the layout must update
    // this id, not the field name.
    target.mSearchFilterLayout = Utils.findRequiredViewAsType(source, R.id.include_filter_bar, "field 'mSearchFilterLayout'", ConstraintLayout.class);
    target.mSearchFilterTypeOptionRV = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterTypeOptionRV'", RecyclerView.class);
    target.mCreateChannelButton = Utils.findRequiredViewAsType(source, R.id.create_channel_button, "field 'mCreateChannelButton'", AppCompatButton.class);
    // Same two-step pattern as the banner text, for the channel title.
    view = Utils.findRequiredView(source, R.id.channel_title_edit_text, "field 'mChannelTitleEditText' and method 'onTextChangeChannelTitleEditView'");
    target.mChannelTitleEditText = Utils.castView(view, R.id.channel_title_edit_text, "field 'mChannelTitleEditText'", AppCompatEditText.class);
    channelTitleEditText = view;
    // Forwards title edits to the fragment; removed again in unbind.
    channelTitleEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Reaches the fragment through the captured constructor parameter, as in the banner
        // watcher.
        target.onTextChangeChannelTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(channelTitleEditTextTextWatcher);
    // Same two-step pattern for the channel description.
    view = Utils.findRequiredView(source, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText' and method 'onTextChangeChannelDescriptionEditView'");
    target.mChannelDescriptionEditText = Utils.castView(view, R.id.channel_description_edit_text, "field 'mChannelDescriptionEditText'", AppCompatEditText.class);
    channelDescriptionEditText = view;
    // Forwards description edits to the fragment; removed again in unbind.
    channelDescriptionEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Reaches the fragment through the captured constructor parameter, as in the other
        // watchers.
        target.onTextChangeChannelDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(channelDescriptionEditTextTextWatcher);
    // These labels are assigned after the watchers are attached; nothing in this constructor
    // changes the edit texts' text, so no callback runs before they are set.
    target.mChannelTitleWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_title_words_count_label, "field 'mChannelTitleWordsCountLabel'", AppCompatTextView.class);
    target.mChannelDescriptionWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.channel_description_words_count_label, "field 'mChannelDescriptionWordsCountLabel'", AppCompatTextView.class);
    // The upload button, delete icon, image and container together make up the channel image
    // controls.
    target.mBtnChannelCreationUpload = Utils.findRequiredViewAsType(source, R.id.btn_channelCreation_upload, "field 'mBtnChannelCreationUpload'", MaterialButton.class);
    target.mIvChannelImageDelete = Utils.findRequiredViewAsType(source, R.id.iv_channel_image_delete, "field 'mIvChannelImageDelete'", AppCompatImageView.class);
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mChannelImageContainer = Utils.findRequiredViewAsType(source, R.id.channel_image_container, "field 'mChannelImageContainer'", ConstraintLayout.class);
    target.mBtnAddCurators = Utils.findRequiredViewAsType(source, R.id.btn_add_curators, "field 'mBtnAddCurators'", MaterialButton.class);
    target.mBtnAddCollaborators = Utils.findRequiredViewAsType(source, R.id.btn_add_collaborators, "field 'mBtnAddCollaborators'", MaterialButton.class);
    target.mBtnAddTrustedCollaborators = Utils.findRequiredViewAsType(source, R.id.btn_add_trusted_collaborators, "field 'mBtnAddTrustedCollaborators'", MaterialButton.class);
    target.mBtnAddTopics = Utils.findRequiredViewAsType(source, R.id.btn_add_topics, "field 'mBtnAddTopics'", MaterialButton.class);
    target.mCuratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.curators_select_label, "field 'mCuratorsSelectLabel'", AppCompatTextView.class);
    target.mCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.collaborators_select_label, "field 'mCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mTrustedCollaboratorsSelectLabel = Utils.findRequiredViewAsType(source, R.id.trusted_collaborators_select_label, "field 'mTrustedCollaboratorsSelectLabel'", AppCompatTextView.class);
    target.mTopicSelectLabel = Utils.findRequiredViewAsType(source, R.id.topic_select_label, "field 'mTopicSelectLabel'", AppCompatTextView.class);
    target.mCuratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_curators_icon, "field 'mCuratorsClearIcon'", AppCompatImageView.class);
    target.mCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_collaborators_icon, "field 'mCollaboratorsClearIcon'", AppCompatImageView.class);
    // The id order differs from its siblings, trusted_clear_collaborators_icon rather than
    // clear_..._icon; match it exactly when editing the layout.
    target.mTrustedCollaboratorsClearIcon = Utils.findRequiredViewAsType(source, R.id.trusted_clear_collaborators_icon, "field 'mTrustedCollaboratorsClearIcon'", AppCompatImageView.class);
    target.mIvTopicsClearIcon = Utils.findRequiredViewAsType(source, R.id.clear_topics_icon, "field 'mIvTopicsClearIcon'", AppCompatImageView.class);
    target.mCuratableChannelCheckBox = Utils.findRequiredViewAsType(source, R.id.curatable_channel_check_box, "field 'mCuratableChannelCheckBox'", AppCompatCheckBox.class);
    // Bound from cb_allow_follower_to_post_content, an id that does not follow the field name.
    target.mCurateFollowersContentCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_allow_follower_to_post_content, "field 'mCurateFollowersContentCheckBox'", AppCompatCheckBox.class);
    target.mCurateUserPostedContent = Utils.findRequiredViewAsType(source, R.id.curate_user_posted_content, "field 'mCurateUserPostedContent'", AppCompatCheckBox.class);
    target.mCurateUserPostedContentContainer = Utils.findRequiredViewAsType(source, R.id.curate_user_posted_content_container, "field 'mCurateUserPostedContentContainer'", ConstraintLayout.class);
    // Each chip group for curators, collaborators, trusted collaborators and topics is paired with
    // a MaxHeightScrollView bound just after it.
    target.mChipGroupChannelCurators = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_curators, "field 'mChipGroupChannelCurators'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelCurators = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_curators, "field 'mMaxHeightChipGroupChannelCurators'", MaxHeightScrollView.class);
    target.mChipGroupChannelCollaborators = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_collaborators, "field 'mChipGroupChannelCollaborators'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelCollaborators = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_collaborators, "field 'mMaxHeightChipGroupChannelCollaborators'", MaxHeightScrollView.class);
    target.mChipGroupChannelTrustedCollaborators = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_trusted_collaborators, "field 'mChipGroupChannelTrustedCollaborators'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelTrustedCollaborators = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_trusted_collaborators, "field 'mMaxHeightChipGroupChannelTrustedCollaborators'", MaxHeightScrollView.class);
    target.mChipGroupChannelTopics = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_topics, "field 'mChipGroupChannelTopics'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelTopics = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_topics, "field 'mMaxHeightChipGroupChannelTopics'", MaxHeightScrollView.class);
    target.mConstraintlayoutCreateChannel = Utils.findRequiredViewAsType(source, R.id.constraintlayout_create_channel, "field 'mConstraintlayoutCreateChannel'", ConstraintLayout.class);
    // The context comes from the bound view, so colors and drawables resolve against that view's
    // theme and configuration.
    Context context = source.getContext();
    // Used only for the string lookups below; colors and drawables go through ContextCompat.
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int and also works on API levels older than
    // Context.getColor.
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mGrayDisableStateColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // Drawables are loaded once here and stored on the fragment; unbind does not clear them.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mIcCheckCircle = ContextCompat.getDrawable(context, R.drawable.ic_check_circle);
    target.mDefaultButtomColorBg = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    // Strings are read once at bind time, so they reflect the configuration in effect at this
    // point; unbind leaves them in place.
    target.mCuratorsCollaboratorsFollowers = res.getString(R.string.curators_collaboratos_followers_label);
    target.mCuratorsCollaboratorsOnly = res.getString(R.string.curators_collaboratos_only_label);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCuratorsLabel = res.getString(R.string.curators_label);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    target.mTrustedCollaboratorsLabel = res.getString(R.string.trusted_collaborators_label);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTotalSelectedText = res.getString(R.string.total_selected_label);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mTopicsType = res.getString(R.string.topics_label);
    target.mSettingsLabel = res.getString(R.string.action_settings);
    target.mTuningLabel = res.getString(R.string.tuning_label);
    target.mChannelWidgetsLabel = res.getString(R.string.channel_widgets_label);
    target.mWidgetsLabel = res.getString(R.string.widgets_label);
    target.mContentTopicsType = res.getString(R.string.content_topics_label);
    target.mUpdateProgrammingSuccessLabel = res.getString(R.string.update_programming_success_label);
    target.mUpdateChannelLabel = res.getString(R.string.update_channel_label);
    target.mDiscardChangesLabel = res.getString(R.string.discard_changes_label);
    target.mYouHaveUnsavedChangesLabel = res.getString(R.string.you_have_unsaved_changes_label);
    target.mYouHaveUnsavedChangesDescriptionLabel = res.getString(R.string.you_have_unsaved_changes_description_label);
    target.mGoBackToPreviousStepLabel = res.getString(R.string.go_back_to_previous_step_label);
    target.mGoBackToPreviousStepDescriptionLabel = res.getString(R.string.go_back_to_previous_step_description_label);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mContinueLabel = res.getString(R.string.continue_button_text);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mChannelNameAlreadyTakenPleaseChooseAnotherLabel = res.getString(R.string.channel_name_already_taken_please_choose_another_label);
    target.mChannelUpdatedLabel = res.getString(R.string.channel_updated_label);
    target.mViewChannelLabel = res.getString(R.string.view_channel_label);
    // Last resource lookup; after this the fragment's view and resource fields are all assigned.
    target.mOkLabel = res.getString(R.string.ok);
  }

  /**
   * Clears state in roughly the reverse order of the constructor: marks the binding cleared, nulls
   * the fragment's view fields, detaches the watchers, then lets the base binding clean up.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the rest of the work.
    CreateChannelFragment target = this.target;
    // A second call throws IllegalStateException, so callers must unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding counts as cleared even if a later step
    // throws.
    this.target = null;

    // Only view fields are nulled, so the fragment stops holding the torn-down hierarchy; its
    // color, drawable and string fields keep their values.
    target.mProgressBarLayout = null;
    target.mLayoutCreateChannelSettingsView = null;
    target.mLayoutCreateChannelTuningView = null;
    target.mLayoutCreateChannelWidgetView = null;
    target.mEnableBannerWidgetChannelCheckBox = null;
    target.mWidgetBannerContentContainer = null;
    target.mEtBannerWidgetContentValue = null;
    target.mBtnAddContentTopics = null;
    target.mContentTopicsSelectLabel = null;
    target.mClearContentTopicsIcon = null;
    target.mBtnAddContentSources = null;
    target.mContentSourcesSelectLabel = null;
    target.mClearContentSourcesIcon = null;
    target.mBtnAddContentTypes = null;
    target.mContentTypesSelectLabel = null;
    target.mClearContentTypesIcon = null;
    target.mBtnAddLanguages = null;
    target.mLanguagesSelectLabel = null;
    target.mClearLanguagesIcon = null;
    target.mBtnAddMaxNoOfRecommendations = null;
    target.mMaxNoOfRecommendationsContainer = null;
    target.mSearchFilterLayout = null;
    target.mSearchFilterTypeOptionRV = null;
    target.mCreateChannelButton = null;
    target.mChannelTitleEditText = null;
    target.mChannelDescriptionEditText = null;
    target.mChannelTitleWordsCountLabel = null;
    target.mChannelDescriptionWordsCountLabel = null;
    target.mBtnChannelCreationUpload = null;
    target.mIvChannelImageDelete = null;
    target.mIvChannelImage = null;
    target.mChannelImageContainer = null;
    target.mBtnAddCurators = null;
    target.mBtnAddCollaborators = null;
    target.mBtnAddTrustedCollaborators = null;
    target.mBtnAddTopics = null;
    target.mCuratorsSelectLabel = null;
    target.mCollaboratorsSelectLabel = null;
    target.mTrustedCollaboratorsSelectLabel = null;
    target.mTopicSelectLabel = null;
    target.mCuratorsClearIcon = null;
    target.mCollaboratorsClearIcon = null;
    target.mTrustedCollaboratorsClearIcon = null;
    target.mIvTopicsClearIcon = null;
    target.mCuratableChannelCheckBox = null;
    target.mCurateFollowersContentCheckBox = null;
    target.mCurateUserPostedContent = null;
    target.mCurateUserPostedContentContainer = null;
    target.mChipGroupChannelCurators = null;
    target.mMaxHeightChipGroupChannelCurators = null;
    target.mChipGroupChannelCollaborators = null;
    target.mMaxHeightChipGroupChannelCollaborators = null;
    target.mChipGroupChannelTrustedCollaborators = null;
    target.mMaxHeightChipGroupChannelTrustedCollaborators = null;
    target.mChipGroupChannelTopics = null;
    target.mMaxHeightChipGroupChannelTopics = null;
    target.mConstraintlayoutCreateChannel = null;

    ((TextView) widgetBannerContentEditText).removeTextChangedListener(widgetBannerContentEditTextTextWatcher);
    // The watcher was just removed from the same view it was added to; without that removal the
    // view would keep calling the fragment's callback after unbind.
    widgetBannerContentEditTextTextWatcher = null;
    widgetBannerContentEditText = null;
    ((TextView) channelTitleEditText).removeTextChangedListener(channelTitleEditTextTextWatcher);
    // Same removal and release for the title edit text's watcher.
    channelTitleEditTextTextWatcher = null;
    channelTitleEditText = null;
    ((TextView) channelDescriptionEditText).removeTextChangedListener(channelDescriptionEditTextTextWatcher);
    // Same removal and release for the description edit text's watcher.
    channelDescriptionEditTextTextWatcher = null;
    channelDescriptionEditText = null;

    // Called last, mirroring the constructor's super call coming first, so the base binding's
    // fields are cleared after this class's own.
    super.unbind();
  }
}
