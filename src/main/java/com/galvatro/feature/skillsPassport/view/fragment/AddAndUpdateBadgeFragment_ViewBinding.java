/*
 * Connects AddAndUpdateBadgeFragment's inflated layout to its fields and callbacks. The
 * constructor runs after the parent binding and looks up every required view by id, casting each
 * onto a fragment field. It then attaches text watchers to the search and badge fields and
 * debounced click listeners to buttons and date fields, and copies colors, dimensions, drawables
 * and strings out of resources. Each view that got a listener is also kept in a private field
 * here, so unbind can detach those listeners after it nulls the fragment's view fields.
 * Construction needs the layout already inflated, and unbind may run only once.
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
 * Binds AddAndUpdateBadgeFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class AddAndUpdateBadgeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound. unbind reads it to clear the fragment's fields and then sets it to
   * null, which is how the binding records that it has been released.
   */
  private AddAndUpdateBadgeFragment target;

  /**
   * Each view that receives a listener is stored here next to its watcher or click listener, so
   * unbind can remove exactly the listener that was added even after the fragment's own field for
   * that view has been nulled.
   */
  private View viewEtvOnBoardingCommonSearch;

  private TextWatcher viewEtvOnBoardingCommonSearchTextWatcher;

  private View viewTvOnBoardingCommonSearchAdd;

  private View viewEtBadgeName;

  private TextWatcher viewEtBadgeNameTextWatcher;

  private View viewEtBadgeIssuer;

  private TextWatcher viewEtBadgeIssuerTextWatcher;

  private View viewEtBadgeId;

  private TextWatcher viewEtBadgeIdTextWatcher;

  private View viewEtBadgeUrl;

  private TextWatcher viewEtBadgeUrlTextWatcher;

  private View viewEtBadgeDescription;

  private TextWatcher viewEtBadgeDescriptionTextWatcher;

  private View viewEtIssueDateName;

  private View viewEtExpiryDateName;

  private View viewUploadAttachment;

  private View viewRemoveImageAttachment;

  private View viewBtnAddUpdate;

  private View viewIvCancel;

  private View viewIvMore;

  private View viewIvOnBoardingCommonSearchBack;

  private View viewEtIssueDate;

  private View viewEtExpiryDate;

  /**
   * Holds the click_search_bar view, which is bound to a method but not to any fragment field;
   * unbind uses it to remove the onClickSearchBar listener.
   */
  private View view7f0a19b8;

  @UiThread
  public AddAndUpdateBadgeFragment_ViewBinding(AddAndUpdateBadgeFragment target, View source) {
    // The parent binding is applied first, so the fields that LoadDataFragment_ViewBinding sets
    // are in place before this constructor fills the rest.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not present in source, and castView throws if the view
    // is not an AppCompatEditText; the description string is what appears in that failure's
    // message.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    viewEtvOnBoardingCommonSearch = view;
    // onTextChanged fires on every edit, including programmatic setText calls, so text the
    // fragment writes into this field also runs onTextChangedSearch.
    viewEtvOnBoardingCommonSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The text, start and count arguments are dropped, so the fragment has to read the field's
        // current content itself.
        target.onTextChangedSearch();
      }

      // beforeTextChanged and afterTextChanged stay empty because TextWatcher requires all three
      // methods to be implemented.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtvOnBoardingCommonSearchTextWatcher);
    // Views with no listener are found and cast in one step. A missing id or a wrong type throws
    // during construction, so the field is never left null.
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipViewItem'", ChipGroup.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    // mTvSearchAdd is stored twice, on the fragment and in viewTvOnBoardingCommonSearchAdd,
    // because unbind nulls the fragment field before it detaches the click listener.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    target.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    viewTvOnBoardingCommonSearchAdd = view;
    // DebouncingOnClickListener ignores clicks on any view bound this way until the main thread
    // re-enables clicks after the current one, so a quick double tap calls onClickAddInterest only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddInterest();
      }
    });
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    // skill_main_container and sp_header_container are also looked up by the assessment list
    // binding, so each layout that uses either binding must put a ConstraintLayout at both ids.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    // The radio group and its three buttons are bound as fields only, and no checked-change
    // listener is attached here.
    target.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    target.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    target.mSkillLevelErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_level_error, "field 'mSkillLevelErrorMsg'", AppCompatTextView.class);
    // The badge name, issuer, id, url and description fields each get their own watcher that calls
    // a different fragment method, so editing one field never runs another field's callback.
    view = Utils.findRequiredView(source, R.id.et_badge_name, "field 'mBadgeNameEditView' and method 'onTextChangeNameEditView'");
    target.mBadgeNameEditView = Utils.castView(view, R.id.et_badge_name, "field 'mBadgeNameEditView'", AppCompatEditText.class);
    viewEtBadgeName = view;
    viewEtBadgeNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeNameEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtBadgeNameTextWatcher);
    // The error and count labels get no listener and are bound only as fields.
    target.mBadgeNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_name_error, "field 'mBadgeNameErrorMsg'", AppCompatTextView.class);
    target.mBadgeNameTotalCount = Utils.findRequiredViewAsType(source, R.id.badge_name_total_count, "field 'mBadgeNameTotalCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_issuer, "field 'mBadgeIssuerEditView' and method 'onTextChangeBadgeIssuerEditView'");
    target.mBadgeIssuerEditView = Utils.castView(view, R.id.et_badge_issuer, "field 'mBadgeIssuerEditView'", AppCompatEditText.class);
    viewEtBadgeIssuer = view;
    viewEtBadgeIssuerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeBadgeIssuerEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtBadgeIssuerTextWatcher);
    target.mBadgeIssuerErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_issuer_error, "field 'mBadgeIssuerErrorMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_id, "field 'mBadgeIdEditView' and method 'onTextChangeBadgeIdEditView'");
    target.mBadgeIdEditView = Utils.castView(view, R.id.et_badge_id, "field 'mBadgeIdEditView'", AppCompatEditText.class);
    viewEtBadgeId = view;
    viewEtBadgeIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeBadgeIdEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtBadgeIdTextWatcher);
    target.mBadgeIdErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_id_error, "field 'mBadgeIdErrorMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_url, "field 'mBadgeUrlEditView' and method 'onTextChangeBadgeUrlEditView'");
    target.mBadgeUrlEditView = Utils.castView(view, R.id.et_badge_url, "field 'mBadgeUrlEditView'", AppCompatEditText.class);
    viewEtBadgeUrl = view;
    viewEtBadgeUrlTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeBadgeUrlEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtBadgeUrlTextWatcher);
    target.mBadgeUrlErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_url_error, "field 'mBadgeUrlErrorMsg'", AppCompatTextView.class);
    // The description field has a total-count label bound for it but no error label, while the
    // name has both and the issuer, id and url have only an error label.
    view = Utils.findRequiredView(source, R.id.et_badge_description, "field 'mBadgeDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    target.mBadgeDescriptionEditView = Utils.castView(view, R.id.et_badge_description, "field 'mBadgeDescriptionEditView'", AppCompatEditText.class);
    viewEtBadgeDescription = view;
    viewEtBadgeDescriptionTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtBadgeDescriptionTextWatcher);
    target.mBadgeDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.badge_description_total_count, "field 'mBadgeDescriptionTotalCount'", AppCompatTextView.class);
    // The issue-date edit text reacts to clicks through onClickDateOfIssue rather than to typing.
    // The et_issue_date view bound later calls the same method through its own listener instance.
    view = Utils.findRequiredView(source, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView' and method 'onClickDateOfIssue'");
    target.mBadgeIssueDateEditView = Utils.castView(view, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView'", AppCompatEditText.class);
    viewEtIssueDateName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfIssue();
      }
    });
    // The expiry date follows the same pattern: this field and et_expiry_date both go to
    // onClickDateOfExpiry, each with a separate listener.
    view = Utils.findRequiredView(source, R.id.et_expiry_date_name, "field 'mBadgeExpiryDateEditView' and method 'onClickDateOfExpiry'");
    target.mBadgeExpiryDateEditView = Utils.castView(view, R.id.et_expiry_date_name, "field 'mBadgeExpiryDateEditView'", AppCompatEditText.class);
    viewEtExpiryDateName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfExpiry();
      }
    });
    // The attachment preview image and its label get no listener. Uploading and removing go
    // through the two image views bound next.
    target.mFileAttachment = Utils.findRequiredViewAsType(source, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // Upload and remove are separate views with separate listeners, and nothing in this binding
    // links their visibility or enabled state.
    view = Utils.findRequiredView(source, R.id.upload_attachment, "field 'mUploadAttachment' and method 'tapOnAttachment'");
    target.mUploadAttachment = Utils.castView(view, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    viewUploadAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    viewRemoveImageAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeOnAttachment();
      }
    });
    // One button id and one handler, onClickBtnAddUpdate, serve both adding and updating; this
    // binding does not tell the two apart.
    view = Utils.findRequiredView(source, R.id.btn_add_update, "field 'mAddUpdateButton' and method 'onClickBtnAddUpdate'");
    target.mAddUpdateButton = Utils.castView(view, R.id.btn_add_update, "field 'mAddUpdateButton'", AppCompatButton.class);
    viewBtnAddUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAddUpdate();
      }
    });
    // Debouncing is shared across views, so a cancel tap that arrives right after an add/update
    // tap, before the main thread re-enables clicks, is ignored.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIV'", AppCompatImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIV' and method 'onClickMoreButton'");
    target.mMoreIV = Utils.castView(view, R.id.iv_more, "field 'mMoreIV'", AppCompatImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreButton();
      }
    });
    // iv_onBoardingCommon_searchBack and iv_cancel call different fragment methods,
    // onClickSearchBack and onClickCancelButton.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "field 'mIVSearchBack' and method 'onClickSearchBack'");
    target.mIVSearchBack = Utils.castView(view, R.id.iv_onBoardingCommon_searchBack, "field 'mIVSearchBack'", AppCompatImageView.class);
    viewIvOnBoardingCommonSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBack();
      }
    });
    // mSelectedSkillCount and the header and search-hint fields after it have no listeners, but a
    // missing id among them still stops construction.
    target.mSelectedSkillCount = Utils.findRequiredViewAsType(source, R.id.tv_skill_count, "field 'mSelectedSkillCount'", AppCompatTextView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // mAddSkillHeaderContainer is kept as a plain View with no cast, so any view type at that id
    // satisfies the binding.
    target.mAddSkillHeaderContainer = Utils.findRequiredView(source, R.id.add_skill_header_container, "field 'mAddSkillHeaderContainer'");
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    // The last three ids bind only methods, not fields. Their View references exist only in this
    // class, so these listeners can be removed only through unbind.
    view = Utils.findRequiredView(source, R.id.et_issue_date, "method 'onClickDateOfIssue'");
    viewEtIssueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_expiry_date, "method 'onClickDateOfExpiry'");
    viewEtExpiryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfExpiry();
      }
    });
    // A click on the search bar goes to onClickSearchBar through the same shared debouncing as
    // every other clickable view.
    view = Utils.findRequiredView(source, R.id.click_search_bar, "method 'onClickSearchBar'");
    view7f0a19b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBar();
      }
    });

    // Resources are read once, from the source view's context at bind time. The fragment keeps the
    // resolved values, so they do not follow later configuration changes unless a new binding is
    // made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color through the context's theme on newer platforms and
    // falls back to the plain resource lookup on older ones.
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorRed = ContextCompat.getColor(context, R.color.red);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mErrorDisableTextColor = ContextCompat.getColor(context, R.color.color_description);
    // mDisableColor reads text_primary_v2, the same resource as mPrimaryTextColor, so both fields
    // hold equal values.
    target.mDisableColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts each dimension to whole pixels for the current density and
    // keeps any nonzero size at least 1 pixel; for example, 4dp at density 2.0 becomes 8.
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPadding6dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    // ContextCompat.getDrawable resolves each drawable with the context's theme, and all three are
    // fetched once per binding.
    target.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    // res.getString throws Resources.NotFoundException for an id with no value, so a missing
    // string makes the whole binding fail at construction.
    target.mAddBadgeStr = res.getString(R.string.sp_add_badge_label);
    target.mAddStr = res.getString(R.string.add);
    target.mEditBadgeStr = res.getString(R.string.sp_edit_badge_label);
    target.mGrant = res.getString(R.string.grant);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    // mCancel here and mCancelMsg below both read R.string.cancel, so they always hold the same
    // text.
    target.mCancel = res.getString(R.string.cancel);
    target.mYes = res.getString(R.string.yes);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mSkillNameHintMsgStr = res.getString(R.string.sp_select_a_skill_label);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    target.mCertificateAddedSuccessfullyMsgStr = res.getString(R.string.badge_added_successfully_message);
    target.mCertificateUpdatedSuccessfullyMsgStr = res.getString(R.string.badge_updated_successfully_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mCertificateDeletedSuccessfullyMsgStr = res.getString(R.string.badge_deleted_successfully_message);
    target.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    // mStringNoInternet and mNoInternetConntection read the same resource and hold identical
    // strings. mStringSomethingWentWrong and mStringSomethingWenWrong, below, read two different
    // resources.
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mYearStr = res.getString(R.string.timestamp_year);
    target.mMonthStr = res.getString(R.string.timestamp_month);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mDeleteConfirmMessage = res.getString(R.string.sp_badges_delete_message);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    // mUploadFailureMessage reads some_thing_wrong_message, which is a different resource from
    // both something_went_wrong strings above.
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
  }

  @Override
  public void unbind() {
    AddAndUpdateBadgeFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so if a later step throws, the binding still counts
    // as released and a retry throws.
    this.target = null;

    // Fragment view fields are nulled first so the fragment stops holding the view tree. Only
    // fields bound here are touched; the parent's are left to super.unbind.
    target.mEtSearchTopic = null;
    target.mChipViewItem = null;
    target.mTvSearchProgress = null;
    target.mGroupSearchLoader = null;
    target.mRvSearchResult = null;
    target.mTvSearchNoResultMessage = null;
    target.mTvSearchAdd = null;
    target.mLottieNoResultFound = null;
    target.mCLSearchView = null;
    target.mMainContainer = null;
    target.mSkillLevelRadioGroup = null;
    target.mAdvancedRadioButton = null;
    target.mIntermediateRadioButton = null;
    target.mBeginnerRadioButton = null;
    target.mSkillLevelClearTextView = null;
    target.mSkillLevelErrorMsg = null;
    target.mBadgeNameEditView = null;
    target.mBadgeNameErrorMsg = null;
    target.mBadgeNameTotalCount = null;
    target.mBadgeIssuerEditView = null;
    target.mBadgeIssuerErrorMsg = null;
    target.mBadgeIdEditView = null;
    target.mBadgeIdErrorMsg = null;
    target.mBadgeUrlEditView = null;
    target.mBadgeUrlErrorMsg = null;
    target.mBadgeDescriptionEditView = null;
    target.mBadgeDescriptionTotalCount = null;
    target.mBadgeIssueDateEditView = null;
    target.mBadgeExpiryDateEditView = null;
    target.mFileAttachment = null;
    target.mUploadAttachmentName = null;
    target.mUploadAttachment = null;
    target.mRemoveImageAttachment = null;
    target.mAddUpdateButton = null;
    target.mCancelIV = null;
    target.mScreenTitle = null;
    target.mMoreIV = null;
    target.mIVSearchBack = null;
    target.mSelectedSkillCount = null;
    target.mHeaderLayoutContainer = null;
    target.mAddSkillHeaderContainer = null;
    target.mTvSearchTitle = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;

    ((TextView) viewEtvOnBoardingCommonSearch).removeTextChangedListener(viewEtvOnBoardingCommonSearchTextWatcher);
    // The watcher reference is dropped only after removeTextChangedListener has used it, because
    // removal matches that exact instance.
    viewEtvOnBoardingCommonSearchTextWatcher = null;
    viewEtvOnBoardingCommonSearch = null;
    // Setting the click listener to null replaces any listener the view has, not only the one
    // added here.
    viewTvOnBoardingCommonSearchAdd.setOnClickListener(null);
    viewTvOnBoardingCommonSearchAdd = null;
    ((TextView) viewEtBadgeName).removeTextChangedListener(viewEtBadgeNameTextWatcher);
    viewEtBadgeNameTextWatcher = null;
    viewEtBadgeName = null;
    ((TextView) viewEtBadgeIssuer).removeTextChangedListener(viewEtBadgeIssuerTextWatcher);
    viewEtBadgeIssuerTextWatcher = null;
    viewEtBadgeIssuer = null;
    ((TextView) viewEtBadgeId).removeTextChangedListener(viewEtBadgeIdTextWatcher);
    viewEtBadgeIdTextWatcher = null;
    viewEtBadgeId = null;
    ((TextView) viewEtBadgeUrl).removeTextChangedListener(viewEtBadgeUrlTextWatcher);
    viewEtBadgeUrlTextWatcher = null;
    viewEtBadgeUrl = null;
    ((TextView) viewEtBadgeDescription).removeTextChangedListener(viewEtBadgeDescriptionTextWatcher);
    viewEtBadgeDescriptionTextWatcher = null;
    viewEtBadgeDescription = null;
    // Each stored click view is non-null at this point because the constructor either set all of
    // them or threw before this binding existed.
    viewEtIssueDateName.setOnClickListener(null);
    viewEtIssueDateName = null;
    viewEtExpiryDateName.setOnClickListener(null);
    viewEtExpiryDateName = null;
    viewUploadAttachment.setOnClickListener(null);
    viewUploadAttachment = null;
    viewRemoveImageAttachment.setOnClickListener(null);
    viewRemoveImageAttachment = null;
    viewBtnAddUpdate.setOnClickListener(null);
    viewBtnAddUpdate = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvOnBoardingCommonSearchBack.setOnClickListener(null);
    viewIvOnBoardingCommonSearchBack = null;
    viewEtIssueDate.setOnClickListener(null);
    viewEtIssueDate = null;
    viewEtExpiryDate.setOnClickListener(null);
    viewEtExpiryDate = null;
    view7f0a19b8.setOnClickListener(null);
    view7f0a19b8 = null;
    // super.unbind runs last, after this class's fields and listeners are gone, so the parent
    // releases its own bindings afterwards.
    super.unbind();
  }
}
