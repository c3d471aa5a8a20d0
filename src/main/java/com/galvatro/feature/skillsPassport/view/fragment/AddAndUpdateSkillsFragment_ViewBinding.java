/*
 * Connects an AddAndUpdateSkillsFragment to its inflated layout using ButterKnife helpers. The
 * constructor looks up each required view by id and stores it in a fragment field. It attaches
 * click or text-change listeners that call back into fragment methods, and then copies colors,
 * pixel sizes, drawables and strings from resources into fragment fields. The base
 * LoadDataFragment binding runs first and is unbound last, so its fields exist before this class's
 * own fields are set and remain until they are cleared. Views that carry listeners are also kept
 * in private fields here, so unbind can later detach exactly those listeners and then clear every
 * view field it set.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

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
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds the skill add/update screen, which covers the main form, the attachment area and an
 * embedded search panel, on top of the bindings the parent class already makes for the shared
 * load-data views.
 */
public final class AddAndUpdateSkillsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment between construction and unbind; unbind sets it to null, which also makes a
   * second unbind call fail.
   */
  private AddAndUpdateSkillsFragment target;

  /**
   * Each of these view fields keeps a view that received a listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View cancelView;

  private View moreView;

  private View skillNameSearchView;

  private View skillDescriptionView;

  /**
   * Kept alongside its view because removeTextChangedListener only removes the same watcher
   * instance that was added.
   */
  private TextWatcher descriptionTextWatcher;

  private View addUpdateButtonView;

  private View removeAttachmentView;

  private View searchEditView;

  private TextWatcher searchTextWatcher;

  private View searchBackView;

  private View addInterestView;

  /**
   * The upload button has no fragment field, so this is the only reference to it and the only way
   * unbind can reach it to clear its listener.
   */
  private View uploadButtonView;

  /**
   * Must be called on the UI thread after the layout is inflated, because every lookup below
   * requires its id to be present in source.
   */
  @UiThread
  public AddAndUpdateSkillsFragment_ViewBinding(AddAndUpdateSkillsFragment target, View source) {
    // The parent binds its own fields first, so anything the fragment inherits from
    // LoadDataFragment is already set before this class's fields are filled.
    super(target, source);

    this.target = target;

    // Scratch reference reused for each view that needs both a typed fragment field and a
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different type, and the quoted text names the field in that error message.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_skill_selection, "field 'mChipGroup'", ChipGroup.class);
    target.mChipDivider = Utils.findRequiredView(source, R.id.chip_skill_divider, "field 'mChipDivider'");
    // The lookup and the cast are separate steps here because the plain View is also needed for
    // the listener and for the cancelView field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIV'", AppCompatImageView.class);
    cancelView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so quick double taps invoke onClickCancelButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIV' and method 'onClickMoreButton'");
    target.mMoreIV = Utils.castView(view, R.id.iv_more, "field 'mMoreIV'", AppCompatImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreButton();
      }
    });
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    // The skill name box reacts to taps rather than typing, and each tap is routed to
    // onClickSearchBar.
    view = Utils.findRequiredView(source, R.id.et_skill_name, "field 'mSkillNameEditView' and method 'onClickSearchBar'");
    target.mSkillNameEditView = Utils.castView(view, R.id.et_skill_name, "field 'mSkillNameEditView'", AppCompatEditText.class);
    skillNameSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_skill_description, "field 'mSkillDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    target.mSkillDescriptionEditView = Utils.castView(view, R.id.et_skill_description, "field 'mSkillDescriptionEditView'", AppCompatEditText.class);
    skillDescriptionView = view;
    // Only onTextChanged forwards to the fragment. It fires on every edit, including text set from
    // code, and passes no arguments, so the fragment must read the current text itself.
    descriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(descriptionTextWatcher);
    // The remaining form views are plain fields without listeners, looked up with a typed lookup
    // that fails fast if the layout does not match.
    target.mSkillDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.skill_description_total_count, "field 'mSkillDescriptionTotalCount'", AppCompatTextView.class);
    target.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    target.mSkillExperienceEditView = Utils.findRequiredViewAsType(source, R.id.et_skill_experience_name, "field 'mSkillExperienceEditView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_update, "field 'mAddUpdateButton' and method 'onClickBtnAddUpdate'");
    target.mAddUpdateButton = Utils.castView(view, R.id.btn_add_update, "field 'mAddUpdateButton'", AppCompatButton.class);
    addUpdateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAddUpdate();
      }
    });
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    target.mFileAttachment = Utils.findRequiredViewAsType(source, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // Tapping the remove icon calls removeOnAttachment; the icon is also stored as a typed field
    // so the fragment can change it.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    removeAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeOnAttachment();
      }
    });
    // From here the views belong to the search panel: its container, the results list, the query
    // box, and the back and add controls.
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    searchEditView = view;
    // A second, independent watcher on the search box; each typed or set character calls
    // onTextChangedSearch with no arguments.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // Bound as a plain View because the fragment field needs no specific widget type.
    target.mAddSkillHeaderContainer = Utils.findRequiredView(source, R.id.add_skill_header_container, "field 'mAddSkillHeaderContainer'");
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "field 'mIVSearchBack' and method 'onClickSearchBack'");
    target.mIVSearchBack = Utils.castView(view, R.id.iv_onBoardingCommon_searchBack, "field 'mIVSearchBack'", AppCompatImageView.class);
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBack();
      }
    });
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    // Tapping the search panel's add label calls onClickAddInterest.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    target.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    addInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddInterest();
      }
    });
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    // These views show hints, loading state, no-result state and validation errors, and they have
    // no listeners.
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mSkillDateExperienceErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_experience_date_error, "field 'mSkillDateExperienceErrorMsg'", AppCompatTextView.class);
    target.mSkillNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_name_error, "field 'mSkillNameErrorMsg'", AppCompatTextView.class);
    target.mSkillLevelErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_level_error, "field 'mSkillLevelErrorMsg'", AppCompatTextView.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipViewItem'", ChipGroup.class);
    // The description names only the method, because this button is used for the tapOnAttachment
    // click handler alone.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'tapOnAttachment'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnAttachment();
      }
    });
    // The context comes from the bound view, so the values below are resolved once at bind time
    // and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mDisableColor and mPrimaryTextColor read the same color resource, so both hold the same int
    // value.
    target.mDisableColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mErrorDisableTextColor = ContextCompat.getColor(context, R.color.color_description);
    target.mColorRed = ContextCompat.getColor(context, R.color.red);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    // getDimensionPixelSize converts dp to whole pixels for the current density. For example, 3dp
    // at density 2.0 gives 6 px, and a nonzero size never rounds down to 0.
    target.mPadding6dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    // Each call returns a Drawable for the fragment to assign later, for example the two button
    // backgrounds it can switch between.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // Labels and messages are read once here, so the fragment can use them without touching
    // resources again.
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mSkillNameHintMsgStr = res.getString(R.string.sp_select_a_skill_label);
    target.mCertificateAddedSuccessfullyMsgStr = res.getString(R.string.skill_added_successfully_message);
    target.mCertificateUpdatedSuccessfullyMsgStr = res.getString(R.string.skill_updated_successfully_message);
    target.mCertificateDeletedSuccessfullyMsgStr = res.getString(R.string.skill_deleted_successfully_message);
    // mNoInternetConntection and mStringNoInternet read the same string resource, as do mCancel
    // and mCancelMsg further down, so each pair holds equal text.
    target.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mDeleteConfirmMessage = res.getString(R.string.sp_skills_delete_message);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mYes = res.getString(R.string.yes);
    target.mCancel = res.getString(R.string.cancel);
    // Only the message text is read here; this binding applies no length limit itself.
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mYearStr = res.getString(R.string.timestamp_year);
    target.mMonthStr = res.getString(R.string.timestamp_month);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mAddStr = res.getString(R.string.add);
    target.mAddSkillStr = res.getString(R.string.sp_add_skill_label);
    target.mEditSkillStr = res.getString(R.string.sp_edit_skill_label);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mAlertString = res.getString(R.string.alert);
    target.mSkillLevelLowerErrornMsg = res.getString(R.string.skill_level_lower_error_message);
    target.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
  }

  @Override
  public void unbind() {
    // Read into a local first because the field is cleared before the fragment's fields are
    // nulled.
    AddAndUpdateSkillsFragment target = this.target;
    // Calling unbind twice reaches here with a null target and throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so the binding no longer points to the fragment from this
    // point on.
    this.target = null;

    // Only view fields are nulled. The colors, sizes, drawables and strings stored in the fragment
    // are left as they are.
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mChipGroup = null;
    target.mChipDivider = null;
    target.mCancelIV = null;
    target.mMoreIV = null;
    target.mScreenTitle = null;
    target.mSkillNameEditView = null;
    target.mSkillDescriptionEditView = null;
    target.mSkillDescriptionTotalCount = null;
    target.mSkillLevelClearTextView = null;
    target.mSkillExperienceEditView = null;
    target.mAddUpdateButton = null;
    target.mBeginnerRadioButton = null;
    target.mIntermediateRadioButton = null;
    target.mAdvancedRadioButton = null;
    target.mSkillLevelRadioGroup = null;
    target.mUploadAttachment = null;
    target.mFileAttachment = null;
    target.mUploadAttachmentName = null;
    target.mRemoveImageAttachment = null;
    target.mCLSearchView = null;
    target.mRvSearchResult = null;
    target.mEtSearchTopic = null;
    target.mAddSkillHeaderContainer = null;
    target.mIVSearchBack = null;
    target.mTvSearchTitle = null;
    target.mTvSearchAdd = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mSkillDateExperienceErrorMsg = null;
    target.mSkillNameErrorMsg = null;
    target.mSkillLevelErrorMsg = null;
    target.mTvSearchProgress = null;
    target.mGroupSearchLoader = null;
    target.mChipViewItem = null;

    // Each listener captures the fragment, so removing it stops views that outlive the binding
    // from keeping the fragment alive or calling into it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    skillNameSearchView.setOnClickListener(null);
    skillNameSearchView = null;
    ((TextView) skillDescriptionView).removeTextChangedListener(descriptionTextWatcher);
    descriptionTextWatcher = null;
    skillDescriptionView = null;
    addUpdateButtonView.setOnClickListener(null);
    addUpdateButtonView = null;
    removeAttachmentView.setOnClickListener(null);
    removeAttachmentView = null;
    ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    addInterestView.setOnClickListener(null);
    addInterestView = null;
    // The upload button is reached only through this field, since the fragment never had a
    // reference to it.
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // The parent is unbound last, in the reverse order of the constructor, which bound the parent
    // first.
    super.unbind();
  }
}
