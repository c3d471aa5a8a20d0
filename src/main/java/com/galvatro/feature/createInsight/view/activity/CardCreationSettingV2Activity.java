/*
 * Runs the settings step of creating or editing a card or a pathway ("pack"). It shows the
 * sections that suit the card type and the organization, keeps the user's choices in a
 * CardCreationSetting, and turns them into a PostInsight. That PostInsight is sent through
 * CardActionService or the presenter, or handed to the pathway card list. Setup runs as a chain:
 * onCreate binds views and injects the presenter, then loadCurrentUser, then loadOrganization,
 * then applyOrganizationTheme, which reads the intent extras and builds every section before
 * initViews prepares the post-to lists. newIntent stores the card and edit flag in static fields,
 * and anonymous listeners reach instance state through the static get/set helpers. Upload results
 * come back as local broadcasts routed by uploadingType, and leaving the screen posts the current
 * settings on EventBus.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.Unbinder;
import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.feature.createPathway.view.adapter.CredlyBadgeListAdapter;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import com.filestack.FileLink;
import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardBadgingAttributes;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.CredlyBadgeList;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.PermittedItem;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TrainingDetails;
import com.galvatro.enums.StorageDirectory;
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil;
import com.galvatro.feature.createInsight.di.components.DaggerCardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.view.adapter.CardTypeSelectionAdapter;
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.GetStringIdForDefaultLabel;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.StorageUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import de.greenrobot.event.EventBus;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Implements HasComponent so getComponent can return the component built in injectDependencies.
 * UploadPopupAdapterListener delivers taps from the camera/gallery popup to onUploadOptionClick.
 * CardCreationSettingView is the callback surface the presenter uses, through showCard, showError,
 * showUserBadges, showCredlyBadges and showOrganization.
 */
@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>, UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {
    /**
     * Badges shown in the regular badge row. showBadge and showUserBadgeList replace this list,
     * and the badge listener indexes it by adapter position, so it must match what the adapter
     * holds.
     */
    public List<UserBadges> badgeList;
    /**
     * Badges shown in the Credly row. showCredlyBadges replaces this list, and the Credly listener
     * indexes it by adapter position.
     */
    public List<UserBadges> credlyBadgeList;
    /**
     * Skills picked on the skill selection screen and returned in onActivityResult under request
     * code 120. saveCardSettings and preparePostInsight copy this list as it stands.
     */
    public List<Topic> userTaxonomyTopics;
    /**
     * Organization configs delivered to showOrganization. hasCustomBadgeConfig checks them in
     * handleNextClick before a list badge is posted as a custom image badge.
     */
    public List<OrganizationConfig> organizationConfigs;
    /**
     * Static, so every instance shares it. newIntent sets it before the activity starts. It
     * decides create-versus-update labels, the save-draft visibility and whether the create button
     * edits an existing card.
     */
    private static boolean isEdit = false;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.home_tab_title_create)
    public String mCreateLabel;
    @BindString(R.string.save_draft)
    public String mDraftTitleText;
    @BindString(R.string.forbidden_content_string)
    public String mForbiddenContentStr;
    @BindString(R.string.no_need_of_select_criteria_label)
    public String mNoNeedOfSelectCriteriaLabel;
    @BindString(R.string.quiz_all_answers_are_correct_label)
    public String mQuizAllAnswerCorrectLabel;
    @BindString(R.string.create_forum_post_successful_message)
    public String mCreateForumPostSuccessfulMessage;
    @BindString(R.string.create_forum_post_not_successful_message)
    public String mCreateForumPostNotSuccessfulMessage;
    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    public String mCreateForumPostSuccessfulMessageForPathway;
    @BindString(R.string.smartCard_collaborators_label)
    public String mSmartCardCollaboratorsLabel;
    @BindView(R.id.screen_title)
    public AppCompatTextView mScreenTitle;
    @BindString(R.string.smartCard_collaborators_desc_label)
    public String mSmartCardCollaboratorsDescLabel;
    @BindString(R.string.pathway_collaborators_label)
    public String mPathwayCollaboratorsLabel;
    @BindString(R.string.pathway_draft_share_error_msg)
    public String mPathwayDraftShareErrorMessage;
    @BindString(R.string.pathway_collaborators_desc_label)
    public String mPathwayCollaboratorsDescLabel;
    @BindString(R.string.add_collaborators_label)
    public String mAddCollaboratorsLabel;
    /**
     * Format string with one placeholder. String.format puts a label into it to mark a field as
     * mandatory, for tags, content type and duration.
     */
    @BindString(R.string.mandatory_field_converter)
    public String mMandatoryFieldConverter;
    @BindString(R.string.languages_label)
    public String mLanguagesLabel;
    @BindString(R.string.select_text)
    public String mSelectLabel;
    @BindString(R.string.select_currency_type_label)
    public String mCurrencySelectionErrorMsg;
    @BindString(R.string.amount_should_less_than_error_label)
    public String mMaxLimitAmountSelectionErrorMsg;
    @BindString(R.string.alert)
    public String mAlertTitle;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.transaction_error_title_label)
    public String mAlertErrorTitle;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomethingWentWrong;
    @BindString(R.string.duration_text)
    public String mDurationLabel;
    @BindString(R.string.duration_error_message)
    public String mDurationErrorMessage;
    @BindString(R.string.duration_required_error_msg)
    public String mDurationRequiredErrorMessage;
    @BindString(R.string.set_duration_label)
    public String mSetDurationLabel;
    @BindString(R.string.please_enter_duration)
    public String mPleaseEnterValidDurationMessage;
    @BindString(R.string.settings_title)
    public String mSettingLabel;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.ok)
    public String mOkayStr;
    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualStr;
    @BindString(R.string.assign_my_group_list_title)
    public String mGroupStr;
    @BindString(R.string.screen_label_channel)
    public String mAddChannel;
    @BindString(R.string.setting_support_choose_language)
    public String mChooseLanguageLabel;
    @BindString(R.string.tag_static_text)
    public String mAddTagsLabel;
    @BindString(R.string.message_tag_already_present)
    public String mTagAlreadyPresentMsg;
    @BindString(R.string.support_only_2048_characters)
    public String mSupportOnly2048Characters;
    @BindString(R.string.paid_empty_error_msg)
    public String mPaidEmptyErrorMsg;
    @BindString(R.string.beginner_radio_text)
    public String mBeginnerRadioStr;
    @BindString(R.string.intermediate_radio_text)
    public String mIntermediateRadioStr;
    @BindString(R.string.advanced_radio_text)
    public String mAdvancedRadioStr;
    @BindString(R.string.close_registration_date_error_msg)
    public String mCloseRegistrationErrorMessage;
    @BindString(R.string.enter_amount_and_press_add)
    public String mAmountSelectionErrorMsg;
    @BindString(R.string.content_type_label)
    public String mContentTypeLabel;
    @BindString(R.string.select_text)
    public String mSelectText;
    @BindColor(R.color.red)
    public int mRedColor;
    @BindColor(R.color.border_color)
    public int mBorderColor;
    @BindColor(R.color.text_primary_v2)
    public int mPrimaryBlackColor;
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    public Drawable mDrawableButtonBackground;
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    public Drawable mDrawableDeavtiveButtonBackground;
    @BindString(R.string.ok)
    public String mOKString;
    @BindDimen(R.dimen.dimen_88dp)
    public int mSpaceEightyEightMargin;
    @BindArray(R.array.pricing_list)
    public String[] mPricingList;
    @BindView(R.id.sp_header_container)
    public ConstraintLayout mHeaderLayoutContainer;
    @BindView(R.id.iv_back)
    public AppCompatImageView mCancelIV;
    @BindView(R.id.mb_liveEvent_lastRegistrationDateButton)
    public MaterialButton mLastRegistrationDateButton;
    @BindView(R.id.mb_liveEvent_maximumUserButton)
    public MaterialButton mMaximumUserButton;
    @BindView(R.id.rg_liveEvent_registrationClose)
    public AppCompatRadioButton mRegistrationNotCloseRadioButton;
    @BindView(R.id.rg_liveEvent_lastDateRadio)
    public AppCompatRadioButton mLastRegistrationDateRadioButton;
    @BindView(R.id.rg_liveEvent_maximumUserRadio)
    public AppCompatRadioButton mMaximumUserRadioButton;
    @BindView(R.id.rg_liveEvent_openRadio)
    public AppCompatRadioButton mOpenRadioButton;
    @BindView(R.id.rg_liveEvent_moderateRadio)
    public AppCompatRadioButton mModerateRadioButton;
    @BindView(R.id.mb_liveEvent_maximumUserSpinner)
    public AppCompatSpinner mMaximumUserSpinner;
    @BindView(R.id.cb_badge_unlock_after_quiz)
    public AppCompatCheckBox mAllQuzzesAnsweredCB;
    @BindView(R.id.cb_badge_completing_pathway)
    public AppCompatCheckBox mCompletingPathwayBadgeCB;
    @BindView(R.id.badge_name_total_count)
    public AppCompatTextView mBadgeNameTotalCount;
    @BindView(R.id.et_badge_name)
    public AppCompatEditText mBadgeNameEditView;
    @BindView(R.id.badge_name_error)
    public AppCompatTextView mBadgeNameErrorTv;
    @BindView(R.id.rv_badge_list)
    public RecyclerView mRvBadgeList;
    @BindView(R.id.cl_cardCreateSettingV2_addSkillClearSelection)
    public AppCompatImageView mCardSettingAddSkillClearSelection;
    @BindView(R.id.nestedScrollView_cardCreateSettingV2)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_badge_image)
    public AppCompatImageView mBadgeImageView;
    @BindView(R.id.select_badge_view)
    public AppCompatTextView mBadgePreviewText;
    @BindView(R.id.tv_add)
    public AppCompatTextView mSaveAsDraft;
    @BindView(R.id.badge_sub_container)
    public ConstraintLayout mBadgeSubContainer;
    @BindView(R.id.iv_badge_customImage_container)
    public ConstraintLayout mCustomBadgeImageContainer;
    @BindView(R.id.btn_pathway_next)
    public AppCompatButton mPathwayNextBtn;
    @BindView(R.id.cl_cardCreateSettingV2_cardRegistrationTypeContainer)
    public ConstraintLayout mCardRegistrationTypeContainer;
    @BindView(R.id.cv_badge_credlyBadgeContainer)
    public ConstraintLayout mCredlyBadgeContainer;
    @BindView(R.id.ll_cardCreateSettingV2_priceListContainer)
    public LinearLayoutCompat mLLPriceListContainer;
    @BindView(R.id.spinner_cardCreateSettingV2_priceTypeSelector)
    public Spinner mPriceTypeSpinner;
    @BindView(R.id.spinner_cardCreateSettingV2_passingCriteriaSelection)
    public AppCompatSpinner mPassingCriteriaSpinner;
    @BindView(R.id.tv_level_clear)
    public AppCompatTextView mClearLevelTextView;
    @BindView(R.id.et_cardCreateSettingV2_hour)
    public AppCompatEditText mHourEditorTv;
    @BindView(R.id.et_cardCreateSettingV2_minute)
    public AppCompatEditText mMinutesEditorTv;
    @BindView(R.id.btn_cardCreateSettingV2_create)
    public MaterialButton mCreateCardBtn;
    @BindView(R.id.btn_cardCreateSettingV2_addPrice)
    public MaterialButton mAddPriceBtn;
    @BindView(R.id.chk_cardCreateSettingV2_retakePolicyChk)
    public AppCompatCheckBox mChkRetakePolicy;
    @BindView(R.id.chk_cardCreateSettingV2_mandatoryPolicyChk)
    public AppCompatCheckBox mChkMandatoryPolicy;
    @BindView(R.id.edt_cardCreateSettingV2_priceEditor)
    public AppCompatEditText mPriceEditor;
    @BindView(R.id.tv_cardCreateSettingV2_pricingErrorLabel)
    public AppCompatTextView mPriceErrorMessageTV;
    @BindView(R.id.cardView_cardCreateSettingV2_badgeSection)
    public CardView mBadgeCardViewContainer;
    @BindView(R.id.rg_cardCreateSettingV2_cardLevelGroup)
    public RadioGroup mCardLevelRadioGroup;
    @BindView(R.id.cl_cardCreateSettingV2_cardLevelContainer)
    public ConstraintLayout mCardLevelContainer;
    @BindView(R.id.cl_cardCreateSettingV2_durationContainer)
    public ConstraintLayout mDurationContainer;
    @BindView(R.id.cl_cardCreateSettingV2_quizOptionContainer)
    public ConstraintLayout mQuizOptionContainer;
    @BindView(R.id.cl_cardCreateSettingV2_addSkillSelectTextView)
    public AppCompatTextView mCardSettingAddSkillSelectTextView;
    @BindView(R.id.cl_cardCreateSettingV2_languageContainer)
    public ConstraintLayout mLanguageSelectionContainer;
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeError)
    public AppCompatTextView mContentTypeErrorTV;
    @BindView(R.id.cl_cardCreateSettingV2_contentTypeContainer)
    public ConstraintLayout mContentSelectionContainer;
    @BindView(R.id.tv_cardCreateSettingV2_restrictToSelectedTv)
    public AppCompatTextView mRestrictedItemSelectedTV;
    @BindView(R.id.cl_cardCreateSettingV2_CollaboratorContainer)
    public ConstraintLayout mCollaboratorContainer;
    @BindView(R.id.tv_cardCreateSettingV2_collaboratorClearSelection)
    public AppCompatImageView mIvClearCollaboratorsSelection;
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeSelection)
    public AppCompatTextView mSelectedContentTypeTV;
    @BindView(R.id.cl_cardCreateSettingV2_languageSelection)
    public AppCompatTextView mSelectedLanguageLabelTV;
    @BindView(R.id.iv_cardCreateSettingV2_providerThumbnail)
    public AppCompatImageView mProviderThumbnailIV;
    @BindView(R.id.cl_cardCreateSettingV2_mainContainer)
    public ConstraintLayout mMainContainerView;
    @BindView(R.id.tv_cardCreateSettingV2_durationDescLabel)
    public AppCompatTextView mDurationDescLabelTV;
    @BindView(R.id.tv_cardCreateSettingV2_durationLabel)
    public AppCompatTextView mDurationLabelTV;
    @BindView(R.id.cardView_cardCreateSettingV2_providerSection)
    public CardView mProviderSectionCardView;
    @BindView(R.id.tv_cardCreateSettingV2_providerLabel)
    public AppCompatTextView mProviderSectionLabelTV;
    @BindView(R.id.cl_cardCreateSettingV2_providerContainer)
    public ConstraintLayout mProviderContainer;
    @BindView(R.id.cardView_cardCreateSettingV2_thumbnailContainer)
    public CardView mProviderImageContainer;
    @BindView(R.id.edt_cardCreateSettingV2_providerNameEditor)
    public AppCompatEditText mProviderNameEditor;
    @BindView(R.id.tv_cardCreateSettingV2_count)
    public AppCompatTextView mProviderTitleCountTv;
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeLabel)
    public AppCompatTextView mContentTypeStaticLabelTV;
    @BindView(R.id.chipGroup_cardCreateSettingV2_shares)
    public ChipGroup mPostToTypeChipGroup;
    @BindView(R.id.chipGroup_cardCreateSettingV2_tags)
    public ChipGroup mAddTagsChipGroup;
    @BindView(R.id.iv_badge_customImage)
    public AppCompatImageView mCustomBadgeImageView;
    @BindView(R.id.iv_badge_deleteCustomImage)
    public AppCompatImageView mCustomBadgeDeleteIcon;
    @BindView(R.id.btn_badge_upload)
    public MaterialButton mCustomBadgeUploadIcon;
    @BindView(R.id.iv_badgeItem_checkMark)
    public AppCompatImageView mCustomBadgeCheckedIV;
    @BindView(R.id.iv_cardCreateSettingV2_deleteThumbnail)
    public AppCompatImageView mDeleteProviderThumbnail;
    @BindView(R.id.chip_postToIndividual)
    public Chip mPostToIndividualChip;
    @BindView(R.id.chip_postToGroup)
    public Chip mPostToGroupChip;
    @BindView(R.id.chip_postToChannel)
    public Chip mPostToChannelChip;
    @BindView(R.id.cl_cardCreateSettingV2_skillContainer)
    public ConstraintLayout mSkillContainer;
    @BindView(R.id.tv_cardCreateSettingV2_privacySettingContainer)
    public ConstraintLayout mPrivateSettingContainer;
    @BindView(R.id.tv_cardCreateSettingV2_socialSettingContainer)
    public ConstraintLayout mSocialSettingContainer;
    @BindView(R.id.cl_cardCreateSettingV2_restrictionContainer)
    public ConstraintLayout mRestrictionContainer;
    @BindView(R.id.cl_cardCreateSettingV2_priceContainer)
    public ConstraintLayout mPriceAddContainer;
    @BindView(R.id.cl_cardCreateSettingV2_badgeContainer)
    public ConstraintLayout mBadgeContainer;
    @BindView(R.id.tv_cardCreateSettingV2_badgeLabel)
    public AppCompatTextView mBadgeSectionLabel;
    @BindView(R.id.tv_cardCreateSettingV2_pricingLabel)
    public AppCompatTextView mPricingLabelTV;
    @BindView(R.id.cardView_cardCreateSettingV2_pricingContainer)
    public CardView mPricingMainContainer;
    @BindView(R.id.tv_cardCreateSettingV2_privacySettingLabel)
    public AppCompatTextView mPrivacySettingStaticLabel;
    @BindView(R.id.tv_cardCreateSettingV2_tagsLabel)
    public AppCompatTextView mCardSettingTagsTV;
    @BindView(R.id.radioGroup_cardCreateSettingV2_privacy)
    public RadioGroup mPrivacySettingRadioGroup;
    @BindView(R.id.radioGroup_cardCreateSettingV2_pricingList)
    public RadioGroup mPricingItemRadioGroup;
    @BindView(R.id.radioBtn_cardCreateSettingV2_premium)
    public RadioButton mPricingItemRadioPremium;
    @BindView(R.id.radioBtn_cardCreateSettingV2_subscription)
    public RadioButton mPricingItemRadioSubscription;
    @BindView(R.id.rv_cardCreateSettingV2_credlyBadgeList)
    public RecyclerView mCredlyBadgeRecyclerView;
    @BindView(R.id.tv_cardCreateSettingV2_tagsError)
    public AppCompatTextView mTagErrorTv;
    @BindView(R.id.tv_cardCreateSettingV2_badgeErrorMsg)
    public AppCompatTextView mBadgeErrorTv;
    private Unbinder butterKnifeUnbinder;
    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;
    private User user;
    private Organization organization;
    private RestrictToBottomSheetFragment restrictToFragment;
    private CardCreationSettingsV2Component injectionComponent;
    private PopupWindow popupWindow;
    /**
     * Labels of the upload popup, in display order. onUploadOptionClick turns a tapped position
     * back into an action by comparing this text with mCameraOptionStr and mGalleryLabel.
     */
    private List<String> popupLabels;
    /**
     * Options of the maximum-user spinner, built by setUpMaxUserSpinner. The spinner listener and
     * updateRegistrationOptions look up positions in this list.
     */
    private ArrayList<String> cardTypeNames;
    private String selectedTitle;
    /**
     * Upload type sent with every upload as "uploadingType". The upload receiver branches on the
     * value echoed back, so it must be set before startUploadService runs.
     */
    private String attachmentSource;
    /**
     * File handed in as the "video_selection" extra. When it is present, creating a video or pyp
     * card uploads it rather than submitting straight away.
     */
    private Selection selectedFile;
    /**
     * Badge currently chosen from the regular list, the Credly list or a custom upload. It becomes
     * the pathway's badging in saveCardSettings and preparePostInsight.
     */
    private UserBadges selectedBadge;
    /**
     * Custom badge that came back from an upload. While it is non-null, updateCustomBadgeView
     * shows the custom image and its controls, and clearBadgeSelection can promote it to
     * selectedBadge.
     */
    private UserBadges pendingBadge;
    /**
     * The regular-list listener sets this flag to true and the Credly listener sets it to false.
     * handleNextClick reads it to post a list badge as a custom image badge.
     */
    private boolean durationFlagOne;
    /**
     * The reverse of durationFlagOne: true after a Credly pick. handleNextClick then posts the
     * badge with its template id and the "credly" source.
     */
    private boolean durationFlagTwo;
    private boolean durationFlagThree;
    /**
     * Set when the custom badge upload icon opens the picker and cleared by
     * uploadProviderLogoClick. applyUploadedImage reads it to send the cropped image to the badge
     * rather than to the provider logo.
     */
    private boolean badgeListSelected;
    /**
     * Id of the badge already saved for this pathway. handleNextClick posts the chosen badge only
     * when this is 0 or less, or differs from selectedBadge.id, so an unchanged badge is not
     * posted twice.
     */
    private int selectedBadgeId;
    /**
     * Name of the chosen language. updateLanguageLabel fills it, and showLanguageDialog passes it
     * to the bottom sheet as the current choice.
     */
    private String pendingText;
  /**
   * Card being edited, or null when creating. It is static so newIntent can set it before the
   * instance exists. submitCardAction picks "edit" or "create" by whether it is null.
   */
  @Nullable
  private static Card currentCard;
    private static String sourceTag;
    private ShareAssignBottomSheetFragment shareAssignFragment;
    private BadgeListAdapter badgeAdapter;
    private CredlyBadgeListAdapter credlyBadgeAdapter;
    private Filestack filestack;


    @BindView(R.id.btn_cardCreateSettingV2_uploadProviderLogo)
    public MaterialButton mUploadProviderLogoBtn;

    @BindView(R.id.autoCompleteTv_cardCreateSettingV2_tagEditor)
    public AppCompatEditText mTagsEditor;

    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mThemeDefaultSecondaryColor;

    @BindColor(R.color.cardBackgroundColor)
    public int mChipBackgroundColor = 0;

    @BindColor(R.color.white)
    public int mWhiteLabel;

    @BindColor(R.color.text_secondary_v2)
    public int mTextSecondaryColor;

    @BindString(R.string.maximum_image_size_crossed_message)
    public String mUploadImageSizeAlert;

    @BindString(R.string.profile_update)
    public String mUpdateLabel;

    @BindString(R.string.users)
    public String mUserLabel;

    @BindString(R.string.total_selected_text)
    public String mTotalSelectedText;

    @BindView(R.id.tv_cardCreateSettingV2_collaboratorSelectedTextView)
    public TextView mTvSelectCollaborators;

    @BindView(R.id.tv_cardCreateSettingV2_collaboratorLabel)
    public AppCompatTextView mTvCardCreateSettingV2CollaboratorLabel;

    @BindView(R.id.tv_cardCreateSettingV2_collaboratorDescLabel)
    public AppCompatTextView mTvCardCreateSettingV2CollaboratorDescLabel;


    private CardCreationSetting cardCreationSetting;
    private String screenName;
    private Context context;
    private String cardType;
    private PostInsight postInsight;
    private String currency;
    /**
     * Plan name compared by isPaid and onClickOnCreateBtn. It starts as the lower-cased free type,
     * and setupPricingSection replaces it only when the saved card level exists.
     */
    private String planType = Card.FREE.toLowerCase();

    /**
     * Records which media action started a permission request: 1 from startGalleryUpload, 2 from
     * openGallery and 4 from requestStoragePermission. onRequestPermissionsResult uses it to
     * continue with the right picker once permission is granted.
     */
    private int badgeSelectionCount = 0;
    /**
     * Non-cancelable uploading dialog shown by showUploadingDialog. isVideoUploadPending treats it
     * as "upload in progress" while it is showing, and refreshViews dismisses it.
     */
    private Dialog activeDialog;
    /**
     * Organization primary color, parsed in applyOrganizationTheme. It is 0 until then, so tinting
     * done before that runs uses 0.
     */
    private int accentColor = 0;
    private AlertDialog alertDialog;
    private Boolean curatorChannel = false;
    private LanguageBottomSheetDialog languageBottomSheet = null;
    /**
     * Holds what PresentationUtility.getSecondsPart returns for the saved duration.
     * computeDurationSeconds adds it to the hours and minutes typed, so that part of a saved
     * duration is carried over when the fields are re-saved.
     */
    private long durationMillis = 0L;

    /**
     * Runs when a badge in the regular row is tapped. It switches the flags so handleNextClick
     * treats the pick as a custom image badge, marks only that badge "selected", drops any custom
     * upload and clears the Credly selection, so exactly one source stays chosen. Any failure,
     * including a position outside badgeList, is only logged.
     */
    private BadgeListAdapter.BadgeListAdapterListener badgeListAdapterListener = new BadgeListAdapter.BadgeListAdapterListener() {
        @Override
        public void onBadgeClicked(UserBadges badge, int position) {
            try {
                setBadgeFlag(CardCreationSettingV2Activity.this, false);
                setDurationFlagOne(CardCreationSettingV2Activity.this, true);
                setDurationFlagTwo(CardCreationSettingV2Activity.this, false);

                mBadgeImageView.setVisibility(View.VISIBLE);
                mBadgePreviewText.setVisibility(View.VISIBLE);

                // position comes from the adapter and is used straight on badgeList. The list and
                // the adapter must hold the same items in the same order.
                setSelectedBadge(CardCreationSettingV2Activity.this, badgeList.get(position));
                getUserBadges(CardCreationSettingV2Activity.this).selectedItemPosition = position;

                setCustomBadgeUrl(CardCreationSettingV2Activity.this, null);

                // Every badge's type is reset first, so after the loop only the tapped badge
                // carries "selected" when the adapter redraws.
                for (UserBadges badges : badgeList) {
                    badges.type = "";
                }
                badgeList.get(position).type = "selected";

                if (getBadgeListAdapter(CardCreationSettingV2Activity.this) != null) {
                    getBadgeListAdapter(CardCreationSettingV2Activity.this).notifyDataSetChanged();
                }

                // Hides the custom badge views and sets pendingBadge to null, so a custom upload
                // and a list badge are never both shown as chosen.
                clearBadgeState(CardCreationSettingV2Activity.this);

                ImageUtil.getInstance().loadImage(getContext(CardCreationSettingV2Activity.this),
                        PresentationUtility.ensureHttpsPrefix(getUserBadges(CardCreationSettingV2Activity.this).imageUrl),
                        mBadgeImageView, true, getUser(CardCreationSettingV2Activity.this));

                // The Credly row is reset after the regular list has been updated, which leaves
                // that row with no visible choice.
                if (getCredlyBadgeAdapter(CardCreationSettingV2Activity.this) != null) {
                    getCredlyBadgeAdapter(CardCreationSettingV2Activity.this).resetSelection();
                }
            } catch (Exception exception) {
                if(EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in BadgeListAdapterListener");
                }
            }

        }
    };

    /**
     * Runs when a Credly badge is tapped. setBadgeFlag(true) drops the custom badge and shows the
     * preview, and the flags are set the reverse way from the regular list. The badge error is
     * hidden, the preview loads the Credly image and the regular row's selection is cleared.
     */
    private CredlyBadgeListAdapter.CredlyBadgeListAdapterListener credlyBadgeListAdapterListener = new CredlyBadgeListAdapter.CredlyBadgeListAdapterListener() {
        @Override
        public void onBadgeSelected(UserBadges badge, int position) {
            try {
                setBadgeFlag(CardCreationSettingV2Activity.this, true);

                setDurationFlagOne(CardCreationSettingV2Activity.this, false);
                setDurationFlagTwo(CardCreationSettingV2Activity.this, true);

                mBadgeImageView.setVisibility(View.VISIBLE);
                // Indexes credlyBadgeList by the adapter position, so the list set in
                // showCredlyBadges must be the one the adapter shows.
                setSelectedBadge(CardCreationSettingV2Activity.this, credlyBadgeList.get(position));
                getUserBadges(CardCreationSettingV2Activity.this).selectedItemPosition = position;
                setCustomBadgeUrl(CardCreationSettingV2Activity.this, null);

                for (UserBadges badges : credlyBadgeList) {
                    badges.type = "";
                }
                credlyBadgeList.get(position).type = "selected";

                if (getCredlyBadgeAdapter(CardCreationSettingV2Activity.this) != null) {
                    getCredlyBadgeAdapter(CardCreationSettingV2Activity.this).notifyDataSetChanged();
                }

                // Picking any Credly badge satisfies the "badge required" check, so the badge
                // error is hidden at once.
                mBadgeErrorTv.setVisibility(View.GONE);

                clearBadgeState(CardCreationSettingV2Activity.this);

                ImageUtil.getInstance().loadImage(getContext(CardCreationSettingV2Activity.this),
                        PresentationUtility.ensureHttpsPrefix(getUserBadges(CardCreationSettingV2Activity.this).imageUrl),
                        mBadgeImageView, true, getUser(CardCreationSettingV2Activity.this));

                if (getBadgeListAdapter(CardCreationSettingV2Activity.this) != null) {
                    getBadgeListAdapter(CardCreationSettingV2Activity.this).clearSelection();
                }
            } catch (Exception exception) {
                if(EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in credlyBadgeListAdapterListener");
                }
            }

        }
    };

    private LanguageBottomSheetDialog.LanguageBottomSheetDialogListener languageDialogListener = new LanguageBottomSheetDialog.LanguageBottomSheetDialogListener() {
        @Override
        public void onLanguageSelected(int position, @NonNull LanguageListItemsEntity mLanguageListItemsEntity) {
            // The chosen language entity is stored only when a setting exists.
            // getServerLanguageCode and getLanguageName later read it from there.
            if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mLanguageListItemsEntity = mLanguageListItemsEntity;
            }

            setProviderUrl(CardCreationSettingV2Activity.this, mLanguageListItemsEntity.name);

            mSelectedLanguageLabelTV.setText(mLanguageListItemsEntity.name);
            // Validation runs again because the language can be part of what makes the button
            // active. The sheet is then dismissed through the static getter, since
            // showLanguageDialog created it.
            updateCreateButton(isSettingValid(CardCreationSettingV2Activity.this));
            getLanguageBottomSheet(CardCreationSettingV2Activity.this).dismiss();
        }
    };

    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionDialogListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onSelectionCancelled(String postToType, HashMap<String, ArrayList<Integer>> postToTypeIDList, HashMap<String, ArrayList<String>> postToTypeNameList) {
            // Even on cancel, the maps the sheet returns replace the stored ones, so whatever the
            // sheet holds at that point stays in the setting.
            if (getCardCreationSetting(CardCreationSettingV2Activity.this) == null) {
                setCardCreationSetting(CardCreationSettingV2Activity.this, new CardCreationSetting());
            }
            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList = postToTypeNameList;
            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeIDList = postToTypeIDList;
        }

        @Override
        public void onSelectionSubmitted(String postToType, HashMap<String, ArrayList<Integer>> postToTypeIDList, HashMap<String, ArrayList<String>> postToTypeNameList, List<? extends User> mIndividualsList, List<? extends TeamListItem> mGroupList, List<? extends Channel> mChannelList, boolean isSubmittable) {
            // A missing setting is created first so the maps below always have somewhere to go.
            if (getCardCreationSetting(CardCreationSettingV2Activity.this) == null) {
                setCardCreationSetting(CardCreationSettingV2Activity.this, new CardCreationSetting());
            }

            setSubmittable(CardCreationSettingV2Activity.this, isSubmittable);

            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList = postToTypeNameList;
            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeIDList = postToTypeIDList;
            // The chip label becomes the type name with a count, for example two channels gives
            // formatCountWithPlural("Channel", 2). A type is used only when its name list exists;
            // any other type falls through to the reset branch.
            if ("Channel".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mChannelList = (List<Channel>) mChannelList;
                mPostToChannelChip.setText(PresentationUtility.formatCountWithPlural("Channel", getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType).size()));
            } else if ("Group".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mGroupList = (List<TeamListItem>) mGroupList;
                mPostToGroupChip.setText(PresentationUtility.formatCountWithPlural("Group", getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType).size()));
            } else if ("Individual".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mIndividualsList = (List<User>) mIndividualsList;
                mPostToIndividualChip.setText(PresentationUtility.formatCountWithPlural("Individual", getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType).size()));
            } else if ("post_to_collaborators".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mCollaboratorList = (List<User>) mIndividualsList;
                refreshPermissionState(CardCreationSettingV2Activity.this);
            } else {
                mPostToChannelChip.setText(mAddChannel);
                mPostToGroupChip.setText(mGroupStr);
                mPostToIndividualChip.setText(mIndividualStr);
            }
            updateCreateButton(isSettingValid(CardCreationSettingV2Activity.this));
        }
    };

    // Handles Filestack upload results for the different attachment types.
    private BroadcastReceiver uploadBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // uploadingType echoes the attachmentSource that startUploadService put on the upload.
            // It decides whether the result is a pyp image, a custom badge or a provider logo.
            String uploadingType = intent.getStringExtra("uploadingType");
            // Branch for a pyp image. Results with a URL longer than 2048 characters are refused
            // with a dialog. A shorter one goes to saveAttachmentCard with isFromPypi false, which
            // adds it to the PostInsight and uploads the selected file itself.
            if ("pyp_image_attachment".equalsIgnoreCase(uploadingType)) {
                FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                Selection selection = intent.getParcelableExtra("selection");
                if (fileLink != null) {
                    Filestack filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink);
                    if(filestack.url.length() <= 2048) {
                        onFileUploaded(CardCreationSettingV2Activity.this, false, filestack);
                    }
                    else {
                        DialogBuilderUtil.showFspEligibleInfoDialog(getContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                    }
                }
            } else if ("custom_badge_attachment".equalsIgnoreCase(uploadingType)){
                // Custom badge branch: the Filestack handle is made into a CDN URL and posted
                // through createCustomBadge. The result comes back to showUserBadges.
                FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                Selection selection = intent.getParcelableExtra("selection");
                if (fileLink != null) {
                    Filestack filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink);
                    if(filestack.url.length() <= 2048) {
                        saveCustomBadge(CardCreationSettingV2Activity.this, "https://cdn.filestackcontent.com/" + fileLink.getHandle());
                    }
                    else {
                        DialogBuilderUtil.showFspEligibleInfoDialog(getContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                    }
                }
                // Runs whether or not a file link arrived, so the uploading dialog is always
                // dismissed and the custom badge views redrawn.
                refreshViewsOf(CardCreationSettingV2Activity.this);
            } else {
                // Provider logo path used only while mIsProviderImageReadyForUpload is set. The
                // flag is cleared after a successful URL, so later broadcasts fall into the status
                // branch below.
                if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                        && getCardCreationSetting(CardCreationSettingV2Activity.this).mIsProviderImageReadyForUpload) {
                    FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    Selection selection = intent.getParcelableExtra("selection");
                    if (fileLink != null) {
                        Filestack filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink);
                        if(filestack.url.length() <= 2048) {
                            if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                                getCardCreationSetting(CardCreationSettingV2Activity.this).mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                                getCardCreationSetting(CardCreationSettingV2Activity.this).mIsProviderImageReadyForUpload = false;
                            }
                            refreshViewsOf(CardCreationSettingV2Activity.this);
                        }
                        else {
                            DialogBuilderUtil.showFspEligibleInfoDialog(getContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                            // Too-long URL: clicking the delete icon runs onProviderClearClicked,
                            // which blanks the stored logo URL and hides the thumbnail shown from
                            // the local file.
                            mDeleteProviderThumbnail.callOnClick();
                        }
                    }

                } else {
                    // Other uploads count only when their status is "complete". Other statuses
                    // leave the dialog open until a complete broadcast arrives.
                    String status = intent.getStringExtra("status");
                    if (status != null && status.equalsIgnoreCase("complete")) {
                        Selection selection = intent.getParcelableExtra("selection");
                        FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                        if (fileLink != null) {
                            Filestack filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink);
                            if(filestack.url.length() <= 2048) {
                                if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                                    getCardCreationSetting(CardCreationSettingV2Activity.this).mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                                }
                            }
                            else {
                                DialogBuilderUtil.showFspEligibleInfoDialog(getContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                                mDeleteProviderThumbnail.callOnClick();
                            }
                        }
                        refreshViewsOf(CardCreationSettingV2Activity.this);
                    }
                }
            }
        }
    };

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setBadgeListSelected(CardCreationSettingV2Activity activity, boolean selected) {
        activity.badgeListSelected = selected;
        return selected;
    }

    /**
     * Does nothing until a setting exists. isNewTag is false when restoring saved tags, so the
     * chip is drawn without adding a second copy to mTags. The editor is cleared and the submit
     * button re-checked after each chip.
     */
    private void addTagChip(String tag, boolean isNewTag) {
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mTags == null) {
                cardCreationSetting.mTags = new ArrayList<>();
            }
            mAddTagsChipGroup.setVisibility(View.VISIBLE);
            mAddTagsChipGroup.addView(createTagChip(tag));
            if(isNewTag) {
                cardCreationSetting.mTags.add(tag);
            }
            mTagsEditor.setText("");
            updateCreateButton(validateMandatoryFields());
        }
    }

    /**
     * Tags are compared without regard to case, so "Java" and "java" count as the same tag and
     * onTagEditorAction refuses the second.
     */
    private boolean containsTag(String tagText) {
        if (cardCreationSetting != null
                && isNotEmpty(cardCreationSetting.mTags)) {

            for (String tag : cardCreationSetting.mTags) {
                if (tag.equalsIgnoreCase(tagText)) {
                    return true;
                }
            }
        }
        return false;
    }
    private Boolean pendingFlag = false;

    /**
     * Users without provider permission never see the provider section, so name and logo are not
     * restored for them. Restoring needs an existing setting.
     */
    private void setUpProvider() {
        if (UserPermissionUtil.hasProviderPermission(user)) {
            mProviderSectionLabelTV.setVisibility(View.VISIBLE);
            mProviderSectionCardView.setVisibility(View.VISIBLE);
            if (cardCreationSetting != null) {
                setProviderName(cardCreationSetting.mProviderName);
                setProviderLogo(cardCreationSetting.mProviderUrl);
            }
            mDeleteProviderThumbnail.setOnClickListener(this::onProviderClearClicked);
        } else {
            mProviderSectionLabelTV.setVisibility(View.GONE);
            mProviderSectionCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry for the upload receiver, which runs after a result arrives and needs the dialog
     * dismissed and the badge views redrawn.
     */
    public static void refreshViewsOf(CardCreationSettingV2Activity activity) {
        activity.refreshViews();
    }

    /**
     * After an upload result: the uploading dialog goes away and the custom badge section shows
     * the current state.
     */
    private void refreshViews() {
        dismissDialog();
        updateCustomBadgeView();
    }

        /**
         * Plays a circular reveal on the upload popup each time it is laid out. The circle starts
         * at the middle of the bottom edge and grows over 500 ms from 0 to the larger of width and
         * height. For example, a 1080 by 400 popup grows to radius 1080. Failures are logged and
         * the popup still shows.
         */
        private void animateView(View view) {
            if (view == null)      return;
        try {
            final int x = view.getMeasuredWidth() / 2;
            final int y = view.getBottom();
            int startRadius = 0;
            int endRadius = (int) (Math.max(view.getWidth(), view.getHeight()));
            android.animation.Animator anim = null;
            anim = android.view.ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, endRadius);
            anim.setDuration(500);
            anim.start();

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in animateView :" + ex.getMessage());
        }
    }

    /**
     * Treats null and an empty list the same, so callers need no separate null check.
     */
    private boolean isNotEmpty(List<String> selectedItems) {
        return selectedItems != null && selectedItems.size() > 0;
    }

    /*
     * Static accessors through which the listeners and receivers of this screen reach its state.
     */
    public static CardCreationSetting getCardCreationSetting(CardCreationSettingV2Activity activity) {
        // These static helpers return or change fields of the given activity directly. The
        // anonymous listeners above use them, so they read the instance state as it is at call
        // time.
        return activity.cardCreationSetting;
    }

    public static void setCardCreationSetting(CardCreationSettingV2Activity activity, CardCreationSetting setting) {
        activity.cardCreationSetting = setting;
    }

    public static void setDurationFlagOne(CardCreationSettingV2Activity activity, boolean flag) {
        activity.durationFlagOne = flag;
    }

    public static void setDurationFlagTwo(CardCreationSettingV2Activity activity, boolean flag) {
        activity.durationFlagTwo = flag;
    }

    public static void setSelectedBadge(CardCreationSettingV2Activity activity, UserBadges badge) {
        activity.selectedBadge = badge;
    }

    public static UserBadges getUserBadges(CardCreationSettingV2Activity activity) {
        return activity.selectedBadge;
    }

    public static BadgeListAdapter getBadgeListAdapter(CardCreationSettingV2Activity activity) {
        return activity.badgeAdapter;
    }

    /**
     * A null URL drops the custom (uploaded) badge, so a listed badge and a custom one never
     * stand together.
     */
    public static void setCustomBadgeUrl(CardCreationSettingV2Activity activity, String url) {
        // Only null has an effect. A non-null URL leaves pendingBadge unchanged.
        if (url == null) {
            activity.pendingBadge = null;
        }
    }

    public static void clearBadgeState(CardCreationSettingV2Activity activity) {
        activity.clearCustomBadge();
    }

    public static boolean isSettingValid(CardCreationSettingV2Activity activity) {
        return activity.validateMandatoryFields();
    }

    public static void setProviderUrl(CardCreationSettingV2Activity activity, String providerUrl) {
        if (activity.cardCreationSetting != null) {
            activity.cardCreationSetting.mProviderUrl = providerUrl;
        }
    }

    /**
     * An upload is still running while its (non-cancelable) uploading dialog is showing.
     */
    private boolean isVideoUploadPending() {
        // An activeDialog that has been dismissed counts as no upload, so create runs normally
        // again.
        return activeDialog != null && activeDialog.isShowing();
    }

    /**
     * Both organization fields are written together because different methods read organization
     * and mOrganization.
     */
    public static void setOrganization(CardCreationSettingV2Activity activity, Organization organization) {
        activity.organization = organization;
        activity.mOrganization = organization;
    }

    /**
     * Once the user is known, the organization is loaded next (and then the views are built).
     */
    public static void runPendingSetup(CardCreationSettingV2Activity activity) {
        activity.loadOrganization();
    }

    public static void updateCustomBadgeViewOf(CardCreationSettingV2Activity activity) {
        activity.updateCustomBadgeView();
    }

    // Shows the list of badges, marking the currently selected one
    private void updateBadgeList(List<UserBadges> userBadgesList) {
        // Looks up the saved badge by id. A match means the saved badge is a list badge, so the
        // custom badge is dropped and its views hidden before the list is shown. The matching item
        // is typed "Selected". badgeAdapter must already exist; both callers run setupBadgeList
        // first.
        int index = -1;
        if (PresentationUtility.isNotEmptyList(userBadgesList) && selectedBadge != null) {
            for (int i = 0; i < userBadgesList.size(); i++) {
                if (userBadgesList.get(i).id == selectedBadge.id) {
                        index = i;
                    if (index >= 0) {
                        pendingBadge = null;
                        updateCustomBadgeView();
                        resetCustomBadge(false);
                    }
                    break;
                }
            }
        }
        // When selectedBadge is null or not in the list, no item is marked and any pending custom
        // badge stays in place.
        if (index >= 0) {
            userBadgesList.get(index).type = "Selected";
        }
        badgeAdapter.updateBadges(userBadgesList);
    }

    /**
     * v is a delete icon whose tag holds its row's currency. A saved price (id above 0) stays in
     * the list marked isDestroy so the deletion can be sent with the card. An unsaved one is
     * removed. For example, USD with id 7 becomes isDestroy while INR with id 0 is removed.
     */
    private void removePriceView(View v) {
        if (cardCreationSetting == null
                || cardCreationSetting.mPriceList == null
                || cardCreationSetting.mPriceList.isEmpty()) {
            return;
        }
        // The currency tag is the only link between a row and its price, so addPriceView must tag
        // the delete icon.
        int index = findPriceIndex(v.getTag().toString());
        if (index == -1)
            return;
        Price price = cardCreationSetting.mPriceList.get(index);
        if (price.id > 0) {
            price.isDestroy = true;
            cardCreationSetting.mPriceList.set(index, price);
        } else {
            cardCreationSetting.mPriceList.remove(index);
        }
        // The icon's parent is removed as the row, which relies on the icon sitting directly
        // inside the inflated row.
        mLLPriceListContainer.removeView((View)v.getParent());
    }

    /**
     * Tints both registration radios with the org color, then checks whichever one matches the
     * saved registration type. If there are no training details, neither radio is changed.
     */
    private void updateRegistrationType() {
        CompatUtils.setButtonTint(accentColor, mBorderColor, mOpenRadioButton);
        CompatUtils.setButtonTint(accentColor, mBorderColor, mModerateRadioButton);
        if (cardCreationSetting != null && cardCreationSetting.trainingDetails != null) {
            mOpenRadioButton.setChecked(Card.OPEN_REGISTRATION_TYPE.equals(cardCreationSetting.trainingDetails.registrationType));
            mModerateRadioButton.setChecked(Card.MODERATE_REGISTRATION_TYPE.equals(cardCreationSetting.trainingDetails.registrationType));
        }
    }

    public static Context getContext(CardCreationSettingV2Activity activity) {
        return activity.context;
    }

    /**
     * Validation for the pathway Next button comes first: a checked badge option needs a name,
     * then a badge. If a chosen badge is not yet saved, it is posted through the presenter and
     * this method returns without opening the list. Otherwise, once mandatory fields pass, the
     * pathway card list opens with the current card, settings and PostInsight.
     */
    private void handleNextClick() {
        if (mCompletingPathwayBadgeCB.isChecked() && mBadgeNameEditView != null && mBadgeNameEditView.getText().toString().trim().isEmpty()) {
            mBadgeNameErrorTv.setVisibility(View.VISIBLE);
        } else if (mCompletingPathwayBadgeCB.isChecked() && mBadgeErrorTv != null && selectedBadge == null) {
            mBadgeErrorTv.setVisibility(View.VISIBLE);
        } else {
            // Path for a regular-list badge. It is posted only when the organization has custom
            // badge storage configured and the badge differs from the saved selectedBadgeId. Its
            // image URL is given an https prefix first.
            if (hasCustomBadgeConfig(organizationConfigs) && durationFlagOne && selectedBadge != null && mCardCreationSettingPresenter != null && (selectedBadgeId <= 0 || selectedBadgeId != selectedBadge.id)) {
                UserBadges badges = new UserBadges();
                badges.type = "CardBadge";
                badges.imageUrl = PresentationUtility.ensureHttpsPrefix(selectedBadge.imageUrl);
                mCardCreationSettingPresenter.postCustomPathwayBadge(badges, false, false);
                mPathwayNextBtn.setEnabled(true);
                return;
            }
            // Path for a Credly badge. It carries the template id and the "credly" source, and the
            // last argument to postCustomPathwayBadge is true.
            if (durationFlagTwo && selectedBadge != null && mCardCreationSettingPresenter != null && (selectedBadgeId <= 0 || selectedBadgeId != selectedBadge.id)) {
                UserBadges badges = new UserBadges();
                badges.type = "CardBadge";
                badges.badgeTemplateId = selectedBadge.badgeTemplateId;
                badges.source = "credly";
                badges.imageUrl = PresentationUtility.ensureHttpsPrefix(selectedBadge.imageUrl);
                mCardCreationSettingPresenter.postCustomPathwayBadge(badges, false, true);
                mPathwayNextBtn.setEnabled(true);
                return;
            }
            // Reached when no badge needs posting. The badge name and selection errors above are
            // checked first, so a checked badge option never gets here without both.
            if (validateMandatoryFields()) {
                CardNavigator.openSmartCardList(context, "pack", currentCard, isEdit, cardCreationSetting ,preparePostInsight(), pendingFlag);
            }
        }
        // onClickOnPathwayNextBtn disables the button before calling this method, so each path
        // re-enables it, including the error paths.
        mPathwayNextBtn.setEnabled(true);
    }
        /**
         * Works as a toggle. Choosing the type already set clears it back to the "select" text and
         * shows the error if the org makes the type mandatory. For example, with "Article" stored,
         * choosing "article" clears it. Any other choice is stored and shown with its localized
         * label.
         */
        private void setContentType(String type) {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            // Case is ignored, matching how types are stored and compared elsewhere.
            if (cardCreationSetting != null && cardCreationSetting.mCardContentType != null && cardCreationSetting.mCardContentType.equalsIgnoreCase(type)) {
                mSelectedContentTypeTV.setText(mSelectText);
                if (OrganizationUtil.isSmartCardTypeMandatory(organization))
                    mContentTypeErrorTV.setVisibility(View.VISIBLE);
                else
                    mContentTypeErrorTV.setVisibility(View.GONE);
                cardCreationSetting.mCardContentType = null;
            } else {
                mSelectedContentTypeTV.setText(GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, type));
                if (cardCreationSetting != null) {
                    this.cardCreationSetting.mCardContentType = type;
                }

                // Configure the text color based on the selected option
                mSelectedContentTypeTV.setTextColor(mPrimaryBlackColor);
                mContentTypeErrorTV.setVisibility(View.GONE);
            }
            updateCreateButton(validateMandatoryFields());
        }

    /**
     * The options come from PresentationUtility.createNumberedOptions using the "users" label.
     * Picking one copies its text onto mMaximumUserButton, which saveCardSettings and
     * preparePostInsight later read back as the limit.
     */
    private void setUpMaxUserSpinner() {
        cardTypeNames = PresentationUtility.createNumberedOptions(mUserLabel);
        if (null != cardTypeNames) {
            // Create an ArrayAdapter with the maximum user options
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_list, cardTypeNames);
            adapter.setDropDownViewResource(R.layout.spinner_list);
            // Set the adapter to the spinner
            mMaximumUserSpinner.setAdapter(adapter);


            // Show the selected option on the maximum user button
            mMaximumUserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The button shows the spinner's choice because the spinner is made invisible
                    // and the button opens it.
                    mMaximumUserButton.setText((CharSequence) getCardTypeNames(CardCreationSettingV2Activity.this).get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    public static User getUser(CardCreationSettingV2Activity activity) {
        return activity.user;
    }

    /**
     * Runs when the custom badge image or its check mark is tapped. A pending custom badge becomes
     * the selected one, recorded as already saved, and both previews load it while the regular
     * list selection is cleared. Otherwise an existing selection is recorded as saved, the custom
     * views are hidden and the Credly badges are cleared. With neither, the custom badge is
     * cleared. Failures are logged.
     */
    private void clearBadgeSelection() {
        try {
            // Setting selectedBadgeId to the badge's own id here means handleNextClick will not
            // post this badge again.
            if (pendingBadge != null) {
                selectedBadge = pendingBadge;
                selectedBadgeId = selectedBadge.id;
                showCustomBadgeImage();
                mBadgePreviewText.setVisibility(View.VISIBLE);
                mBadgeImageView.setVisibility(View.VISIBLE);
                String imageUrl = PresentationUtility.ensureHttpsPrefix(pendingBadge.imageUrl);
                ImageUtil.getInstance().loadImage(context, imageUrl, mBadgeImageView, true, user);
                ImageUtil.getInstance().loadImage(context, imageUrl, mCustomBadgeImageView, true, user);
                badgeAdapter.clearSelection();

            } else if (selectedBadge != null) {
                // Same idea for a list or Credly badge: its id is recorded as saved before the
                // custom badge views are hidden.
                selectedBadgeId = selectedBadge.id;
                resetCustomBadge(true);
                mBadgePreviewText.setVisibility(View.VISIBLE);
                mBadgeImageView.setVisibility(View.VISIBLE);
                String imageUrl = PresentationUtility.ensureHttpsPrefix(selectedBadge.imageUrl);
                ImageUtil.getInstance().loadImage(context, imageUrl, mBadgeImageView, true, user);
                credlyBadgeAdapter.clearBadges();
            } else {
                clearCustomBadge();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in clearBadgeSelection :%s", ex.getMessage());
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * isFromCheckBox carries whether the org makes tags mandatory. When it does, the label gets
     * the mandatory marker and the error stays visible while no tag exists. Otherwise the plain
     * label shows and the error is hidden.
     */
    private void updateTagsLabel(boolean isFromCheckBox) {
        if (isFromCheckBox && cardCreationSetting != null) {
            String tagsTxt = String.format(mMandatoryFieldConverter, mAddTagsLabel);
            mCardSettingTagsTV.setText(tagsTxt);
            mTagErrorTv.setVisibility(!isNotEmpty(cardCreationSetting.mTags) ? View.VISIBLE : View.GONE);
        } else {
            mCardSettingTagsTV.setText(mAddTagsLabel);
            mTagErrorTv.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps user and mUser in step, since different methods read each. Returns the user so it can
     * be used inline.
     */
    public static User setUser(CardCreationSettingV2Activity activity, User user) {
        activity.user = user;
        activity.mUser = user;
        return user;
    }

    /**
     * Saves what the screen holds into the setting and posts it in a CardCreationSettingEvent,
     * which is how back, cancel and the live-stream create hand their state back. isLive is true
     * only for a new video_stream create. Any exception stops the copy and is only printed, so the
     * event is then not posted.
     */
    private void saveCardSettings(boolean isLive) {
        if (cardCreationSetting == null)
            cardCreationSetting = new CardCreationSetting();
        try {
            // buildCardLevel works on mCardCreationSetting and returns null when that field is
            // null, so the level here can end up null.
            cardCreationSetting.mCardLevel = buildCardLevel();
            cardCreationSetting.mDuration = computeDurationSeconds();
            cardCreationSetting.mProviderUrl = getProviderUrl();
            cardCreationSetting.mProviderName = getProviderName();
            cardCreationSetting.mIsPaid = isPaid();
            cardCreationSetting.mPriceList = getPriceList();
            cardCreationSetting.mPlanType = planType;
            // Reads the collaborator ids from the post-to map. A map without that key gives null.
            cardCreationSetting.mContributorList = cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators");
            cardCreationSetting.mUserTaxonomyTopics = userTaxonomyTopics;
            cardCreationSetting.isLiveRequest = isLive;
            // Training cards record open or moderated registration and at most one closing rule: a
            // user limit or a last registration date. The rule not chosen is cleared.
            if ("training".equalsIgnoreCase(cardType)) {
                if (cardCreationSetting.trainingDetails == null) {
                    cardCreationSetting.trainingDetails = new TrainingDetails();
                }
                cardCreationSetting.trainingDetails.registrationType = mOpenRadioButton.isChecked() ? Card.OPEN_REGISTRATION_TYPE : Card.MODERATE_REGISTRATION_TYPE;
                if (mMaximumUserRadioButton.isChecked()) {
                    // The literal button text "Users" counts as no limit picked and is stored as
                    // 0. Any other text must parse as an integer, or the whole save ends in the
                    // catch.
                    if (!mMaximumUserButton.getText().toString().equals("Users")) {
                        cardCreationSetting.trainingDetails.registrationLimit = Integer.parseInt(mMaximumUserButton.getText().toString());
                    } else {
                        cardCreationSetting.trainingDetails.registrationLimit = 0;
                    }
                    cardCreationSetting.trainingDetails.lastRegistrationDate = "";
                } else if (mLastRegistrationDateRadioButton.isChecked()) {
                    // The date is shown as "dd MMM yyyy" and converted to the stored timestamp
                    // pattern, which updateRegistrationOptions later reverses.
                    cardCreationSetting.trainingDetails.lastRegistrationDate = DateTimeUtil.formatLocalDate(mLastRegistrationDateButton.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
                    cardCreationSetting.trainingDetails.registrationLimit = 0;
                } else if (mRegistrationNotCloseRadioButton.isChecked()) {
                    cardCreationSetting.trainingDetails.lastRegistrationDate = "";
                    cardCreationSetting.trainingDetails.registrationLimit = 0;
                }
            }
            // For pathways with the badge option checked, selectedBadge (created empty when
            // nothing was picked) takes the quiz flag and trimmed title. Its id is copied into
            // badgeId, and the badge is stored as badging.
            if ("pack".equalsIgnoreCase(cardType) && mBadgeNameEditView != null && mCompletingPathwayBadgeCB.isChecked()) {
                if (cardCreationSetting.badging == null)
                    cardCreationSetting.badging = new UserBadges();
                if (null == selectedBadge) {
                    selectedBadge = new UserBadges();
                }
                selectedBadge.allQuizzesAnswered = mAllQuzzesAnsweredCB.isChecked();
                selectedBadge.title = mBadgeNameEditView.getText().toString().trim();
                selectedBadge.badgeId = selectedBadge.id;
                cardCreationSetting.badging = selectedBadge;
            } else {
                // Without a pathway badge, badging becomes an empty UserBadges rather than null.
                cardCreationSetting.badging = new UserBadges();
            }
            CardCreationSettingEvent event = new CardCreationSettingEvent();
            event.cardCreationSetting = cardCreationSetting;
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissAlert(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int which) {
        dialog.dismiss();
    }

    /**
     * Wires the tag editor. The keyboard action adds tags, and every keystroke refreshes the label
     * and error with the org's current "tags mandatory" flag. Failures are logged.
     */
    private void setUpAddTags() {
        try {
            mTagsEditor.setOnEditorActionListener(this::onTagEditorAction);
            mTagsEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    updateTagsLabel(OrganizationUtil.isSmartCardTagsMandatory(getOrganization(CardCreationSettingV2Activity.this)));
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setUpAddTags %s", e.getMessage());
            }
        }
    }

    public static CredlyBadgeListAdapter getCredlyBadgeAdapter(CardCreationSettingV2Activity activity) {
        return activity.credlyBadgeAdapter;
    }

    /**
     * Builds the PostInsight, appends the uploaded image if there is one, and stores it with the
     * org id and card id in preferences. With a selected file, a pyp call uploads a compressed
     * copy as "pyp_image_attachment" and waits for the broadcast. The follow-up call uploads the
     * file itself as "pyp_attachment" and goes home. With no file, the card is submitted at once.
     */
    private void saveAttachmentCard(boolean isFromPypi, Filestack image) {
        try {
            PostInsight postInsight = preparePostInsight();
            if (image != null) {
                if (postInsight.filestack == null) {
                    postInsight.filestack = new ArrayList<>();
                }
                postInsight.filestack.add(image);
            }
            // The JSON, org id and card id are stored before the upload starts, under the keys
            // "post_insight_data", "org_id" and "card_id". A missing user or card stores 0 or
            // null.
            PreferenceUtil.getInstance(context).putString("post_insight_data", new Gson().toJson(postInsight));
            PreferenceUtil.getInstance(context).putInt("org_id", user != null ? user.organizationId : 0);
            PreferenceUtil.getInstance(context).putString("card_id", currentCard != null ? currentCard.id : null);
            if (null != selectedFile) {
                Util.initializeClient(FilestackUtil.getConfig(context, user), null);
                ArrayList<Selection> list = new ArrayList<>();
                // If compression returns null the list stays empty, and no upload or navigation
                // happens.
                if (isFromPypi) {
                    attachmentSource = "pyp_image_attachment";
                    File compressedFile = PresentationUtility.compressImage(context, selectedFile.getUri().getPath(), StorageDirectory.perfect_your_pitch, 1);
                    if (null != compressedFile) {
                        Selection selectionFile = ImageUtil.getSelectionFromFile(compressedFile);
                        list.add(selectionFile);
                    }
                } else {
                    // This branch is reached from the broadcast for the pyp image, so the full
                    // file goes up after its compressed image has been added to the PostInsight.
                    attachmentSource = "pyp_attachment";
                    list.add(selectedFile);
                }

                if (list.size() > 0) {
                    startUploadService(list);
                    if (!isFromPypi) {
                        openNavigator();
                    }
                }
            } else {
                // preparePostInsight returns the same postInsight field each time, so an image
                // appended above is still included here.
                submitCardAction(preparePostInsight());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in createPYPCard : %s ", e.getMessage());
        }
    }
    private boolean stateFlag;

    /**
     * The chip's tag holds its text, set in createTagChip, and that text is what gets removed from
     * mTags.
     */
    private void removeTagChip(View chip) {
        Chip tagChip = (Chip) chip;
        mAddTagsChipGroup.removeView(tagChip);
        removeTagFromList(tagChip.getTag().toString());
    }

    /**
     * Listens only for local broadcasts with the Filestack upload action. onDestroy unregisters
     * the receiver through the same LocalBroadcastManager.
     */
    private void registerUploadReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadBroadcastReceiver, intentFilter);
    }

    /**
     * Builds the screen. loadOrganization calls it on success, and so does the error path of
     * loadCurrentUser, where loadOrganization and initViews do not run.
     */
    public static void refreshSettings(final CardCreationSettingV2Activity mInstance) {
        mInstance.applyOrganizationTheme();
    }

    /**
     * Dismisses the uploading dialog if one was created. A null dialog is skipped.
     */
    private void dismissDialog() {
        Dialog dialog = this.activeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Layout listener on the popup view. Any change of bounds replays the reveal in animateView.
     */
    private void onViewLayoutChange(View view, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        animateView(view);
    }

    /**
     * Shown only when the organization has enabledBIA. The first three radios get tints,
     * translated labels and the tags "Beginner", "Intermediate" and "Advanced", which
     * onCardLevelChanged stores in lower case. Clear unchecks the group, hides itself and removes
     * the level. Otherwise the section is hidden.
     */
    private void setupCardLevelSection() {
        if (organization != null && organization.enabledBIA) {
            mCardLevelContainer.setVisibility(View.VISIBLE);
            // The three children are set up only when the group has more than two children.
            if (mCardLevelRadioGroup.getChildCount() > 2) {
                CompatUtils.setButtonTint(accentColor, mBorderColor, (AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0));
                CompatUtils.setButtonTint(accentColor, mBorderColor, (AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1));
                CompatUtils.setButtonTint(accentColor, mBorderColor, (AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2));
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0))
                        .setText(OrganizationUtil.getTranslatedLabel(context, organization, mBeginnerRadioStr));
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1))
                        .setText(OrganizationUtil.getTranslatedLabel(context, organization, mIntermediateRadioStr));
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2))
                        .setText(OrganizationUtil.getTranslatedLabel(context, organization, mAdvancedRadioStr));
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0)).setTag("Beginner");
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1)).setTag("Intermediate");
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2)).setTag("Advanced");
            }
            // Saved levels are matched without regard to case, so the stored "intermediate" checks
            // the second radio.
            if (cardCreationSetting != null && cardCreationSetting.mCardLevel != null) {
                if ("Beginner".equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0)).setChecked(true);
                } else if ("Intermediate".equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1)).setChecked(true);
                } else if ("Advanced".equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2)).setChecked(true);
                }
            }
            mClearLevelTextView.setTextColor(accentColor);
            // Clearing relies on the setting existing, since it writes through
            // getCardCreationSetting without a null check.
            mClearLevelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCardLevelRadioGroup.clearCheck();
                    mClearLevelTextView.setVisibility(View.GONE);
                    getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = null;
                    updateCreateButton(isSettingValid(CardCreationSettingV2Activity.this));
                }
            });
            // The listener is attached only after the saved level has been checked above, so
            // restoring the selection does not run onCardLevelChanged.
            mCardLevelRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onCardLevelChanged(group, checkedId));
        } else {
            mCardLevelContainer.setVisibility(View.GONE);
        }
    }

    public static void callInitViews(final CardCreationSettingV2Activity mInstance) {
        mInstance.initViews();
    }

    /**
     * Goes to the home screen once a card is handed off. It is called after submitCardAction and
     * after an upload starts, so the user leaves before the upload finishes.
     */
    private void openNavigator() {
        BaseNavigator baseNavigator = new BaseNavigator();
        baseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, true);
    }

    /**
     * Scrolls the scroll view to the bottom, where the price list is.
     */
    private void scrollToPriceSection() {
        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Sets the starting plan and the paid-price rows. The four pricing radios get tints, and
     * premium and subscription appear only when the pricing-plans feature flag is on. The radio
     * listener stores the plan through setCardPricingType. Free, premium and subscription empty
     * the price list and store the plan in the card level; paid shows the add row and redraws
     * existing prices. The price editor, add button and currency spinner are wired last.
     */
    private void setupPricingSection() {
        updateAddPriceButton(Boolean.FALSE);
        // planType changes only when a CardLevel exists. A missing level or plan leaves the
        // default, so the screen opens on free.
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mCardLevel != null) {
                if (cardCreationSetting.mCardLevel.plan != null) {
                    planType = cardCreationSetting.mCardLevel.plan;
                } else {
                    planType = Card.FREE.toLowerCase();
                }
            }
        }
        if (mPricingItemRadioGroup.getChildCount() > 1) {
            CompatUtils.setButtonTint(accentColor, mBorderColor, ((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(0)));
            CompatUtils.setButtonTint(accentColor, mBorderColor, ((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(1)));
            CompatUtils.setButtonTint(accentColor, mBorderColor, ((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(2)));
            CompatUtils.setButtonTint(accentColor, mBorderColor, ((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(3)));
        }
        // The premium and subscription radios depend on a LaunchDarkly flag for this user.
        if (LaunchDarklyManager.isGalvaTroPricingPlansEnabled(CardCreationSettingV2Activity.this.context, user)) {
            mPricingItemRadioPremium.setVisibility(View.VISIBLE);
            mPricingItemRadioSubscription.setVisibility(View.VISIBLE);
        } else {
            mPricingItemRadioPremium.setVisibility(View.GONE);
            mPricingItemRadioSubscription.setVisibility(View.GONE);
        }
        // The listener is set before the initial radio is checked below, so that initial check
        // runs this handler too. For paid, rows are drawn here and again by addPriceView below,
        // and addPriceView removes the earlier row for the same currency.
        mPricingItemRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioBtn_cardCreateSettingV2_free) {
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.FREE.toLowerCase());
                    mPriceAddContainer.setVisibility(View.GONE);
                    mLLPriceListContainer.setVisibility(View.GONE);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                            && getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel == null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = new CardLevel();
                    }
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel.plan = getCardPricingType(CardCreationSettingV2Activity.this);
                    }

                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = new ArrayList<>();
                    }

                } else if (checkedId == R.id.radioBtn_cardCreateSettingV2_paid) {
                    // Paid redraws rows from the saved prices. When there are none it falls back
                    // to the edited card's priceMetaData, which then becomes the setting's list.
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.PAID.toLowerCase());
                    mPriceAddContainer.setVisibility(View.VISIBLE);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null && getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList != null && getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList.size() > 0) {
                        for (Price mPrice : getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList) {
                            applyStringPair(CardCreationSettingV2Activity.this, mPrice.amount, mPrice.currency);
                        }
                    } else {
                        if (getCard() != null
                                && getCard().priceMetaData != null && getCard().priceMetaData.prices != null
                                && getCard().priceMetaData.prices.size() > 0) {
                            getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = getCard().priceMetaData.prices;
                            for (Price mPrice : getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList) {
                                applyStringPair(CardCreationSettingV2Activity.this, mPrice.amount, mPrice.currency);
                            }
                        }
                    }

                } else if (checkedId == R.id.radioBtn_cardCreateSettingV2_premium) {
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.PREMIUM.toLowerCase());
                    mPriceAddContainer.setVisibility(View.GONE);
                    mLLPriceListContainer.setVisibility(View.GONE);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                            && getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel == null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = new CardLevel();
                    }
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel.plan = getCardPricingType(CardCreationSettingV2Activity.this);
                    }
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = new ArrayList<>();
                    }

                } else if (checkedId == R.id.radioBtn_cardCreateSettingV2_subscription) {
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.SUBSCRIPTION.toLowerCase());
                    mPriceAddContainer.setVisibility(View.GONE);
                    mLLPriceListContainer.setVisibility(View.GONE);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                            && getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel == null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = new CardLevel();
                    }
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel.plan = getCardPricingType(CardCreationSettingV2Activity.this);
                    }
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = new ArrayList<>();
                    }

                }
                updateCreateButton(isSettingValid(CardCreationSettingV2Activity.this));
            }
        });

        // The initial radio follows planType as set above. Children 0 to 3 are free, paid, premium
        // and subscription, in that order.
        if (Card.FREE.toLowerCase().equalsIgnoreCase(planType)) {
            mPriceAddContainer.setVisibility(View.GONE);
            mLLPriceListContainer.setVisibility(View.GONE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(0)).setChecked(true);
        } else if (Card.PAID.toLowerCase().equalsIgnoreCase(planType)) {
            mPriceAddContainer.setVisibility(View.VISIBLE);
            mLLPriceListContainer.setVisibility(View.VISIBLE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(1)).setChecked(true);
            if (cardCreationSetting != null) {
                List<Price> priceList = cardCreationSetting.mPriceList;
                if (priceList != null && priceList.size() > 0) {
                    for (Price mPrice : cardCreationSetting.mPriceList) {
                        addPriceView(mPrice.amount, mPrice.currency);
                    }
                }
            }

        } else if (Card.PREMIUM.toLowerCase().equalsIgnoreCase(planType)) {
            mPriceAddContainer.setVisibility(View.GONE);
            mLLPriceListContainer.setVisibility(View.GONE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(2)).setChecked(true);
        } else if (Card.SUBSCRIPTION.toLowerCase().equalsIgnoreCase(planType)) {
            mPriceAddContainer.setVisibility(View.GONE);
            mLLPriceListContainer.setVisibility(View.GONE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(3)).setChecked(true);
        }
        // A first character of "0" is erased at once, so typed amounts cannot start with zero. The
        // Add button is enabled only while there is text.
        mPriceEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();
                if (inputText.length() == 1 && inputText.startsWith("0")) {
                    // Remove leading zero
                    mPriceEditor.setText("");
                }
                if (!TextUtils.isEmpty(s)) {
                    setAddPriceEnabled(CardCreationSettingV2Activity.this, Boolean.TRUE);
                } else {
                    setAddPriceEnabled(CardCreationSettingV2Activity.this, Boolean.FALSE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Adds one price. A currency must be chosen, the amount must be numeric and at most
        // 999999, so "999999" is accepted and "1000000" shows the limit error. On success the list
        // entry is written before the row is drawn, then the editor and currency spinner reset and
        // the view scrolls to the prices.
        mAddPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = "";
                if (mPriceEditor.getText() != null) {
                    amountStr = mPriceEditor.getText().toString();
                }
                if (getCurrency(CardCreationSettingV2Activity.this) != null) {
                    if (PresentationUtility.isNumeric(amountStr)) {
                        if (Integer.parseInt(amountStr) > 999999) {
                            mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                            mPriceErrorMessageTV.setText(mMaxLimitAmountSelectionErrorMsg);
                        } else {
                            SystemUtil.hideKeyboard(getContext(CardCreationSettingV2Activity.this), mPriceEditor);
                            // The list is updated before the row is drawn. addPriceView skips
                            // currencies whose entry is marked destroyed, and addPriceInList
                            // clears that mark for a re-added currency.
                            setPriceFields(CardCreationSettingV2Activity.this, getCurrency(CardCreationSettingV2Activity.this), amountStr);
                            applyStringPair(CardCreationSettingV2Activity.this, amountStr, getCurrency(CardCreationSettingV2Activity.this));
                            mPriceErrorMessageTV.setVisibility(View.GONE);
                            mPriceEditor.setText("");
                            mPriceTypeSpinner.setSelection(0);
                            triggerDurationUpdate(CardCreationSettingV2Activity.this);
                        }
                    } else {
                        mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                        mPriceErrorMessageTV.setText(mAmountSelectionErrorMsg);
                    }
                } else {
                    mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                    mPriceErrorMessageTV.setText(mCurrencySelectionErrorMsg);
                }
            }
        });

        // The first currency, USD, is the default, matching the spinner's initial position.
        ArrayList<String> currencies = getCurrencyList();
        if (currencies != null && currencies.size() > 0) {
            currency = currencies.get(0);
        }
        ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_list, currencies);

        mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_list);
        // Apply the adapter to the spinner
        mPriceTypeSpinner.setAdapter(mSpinnerAdapter);
        // The spinner writes the chosen currency, which the Add button reads through getCurrency.
        mPriceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setCurrency(CardCreationSettingV2Activity.this, currencies.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public static Organization getOrganization(final CardCreationSettingV2Activity mInstance) {
        return mInstance.organization;
    }

    /**
     * The setting and PostInsight are read only when "create_card_settings" is present. Card type,
     * video selection and screen name are read from their own extras.
     */
    private void readIntentExtras() {
        Bundle argument = getIntent().getExtras();
        // Both copies of each value are assigned here, so code reading either field sees the same
        // setting and PostInsight.
        if (null != argument && null != argument.getSerializable("create_card_settings")) {
            cardCreationSetting = mCardCreationSetting = (CardCreationSetting) argument.getSerializable("create_card_settings");
            postInsight = mPostInsight = (PostInsight) argument.getSerializable("post_insight");
        }

        cardType = getIntent().getStringExtra("card_creation_type");
        selectedFile = (Selection) getIntent().getParcelableExtra("video_selection");
        screenName = getIntent().getStringExtra("screen_type");

    }

    private static void dismissDialogOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Static mirror of the card passed to newIntent. Privacy, collaborator and card level code
     * reads this copy.
     */
    private static Card mCard;

    private static boolean mIsEdit;

    private User mUser;
    private Organization mOrganization;

    private static String sSourceTag;

    private CardCreationSetting mCardCreationSetting;

    private PostInsight mPostInsight;

    private AlertDialog alert;

    /**
     * Plan name that buildCardLevel lower-cases into the level's plan. setCardPricingType writes
     * it together with cardPricingType.
     */
    private String mPlan = Card.FREE.toLowerCase();

    /**
     * Accent color used by the badge and quiz views. applyOrganizationTheme copies accentColor
     * into it.
     */
    private int mDefaultAccentColor = 0;

    // Badge fields
    public List<UserBadges> mBadgeList;
    public List<UserBadges> mCredlyBadgeList;
    private boolean isCustomBadgeSelected;
    private int selectedPosition;

    public List<Topic> mUserTaxonomyTopics;

    /**
     * Stores the card, edit flag and source in the static fields, including the mirrors, then
     * returns a bare Intent. Extras that readIntentExtras reads must be added to the returned
     * Intent.
     */
    public static Intent newIntent(Context packageContext, Card cardData, boolean isEdit, String fromSource) {
        mCard = cardData;
        currentCard = cardData;
        mCurrentCard = cardData;
        mIsEdit = isEdit;
        CardCreationSettingV2Activity.isEdit = isEdit;
        sSourceTag = fromSource;
        return new Intent(packageContext, CardCreationSettingV2Activity.class);
    }

    /**
     * Hidden when the user may not mark content private, when the screen is a pathway screen for a
     * non-pack card, or when editing a card that is already hidden. Otherwise a new card starts
     * private if the org defaults to private; an edit shows the saved choice.
     */
    private void setupPrivacySection() {
        if (!UserPermissionUtil.canMarkAsPrivate(mUser) || !isPathwaySettingApplicable() || (mIsEdit && mCard != null && mCard.hidden)) {
            mPrivateSettingContainer.setVisibility(View.GONE);
            mRestrictionContainer.setVisibility(View.GONE);
        } else {
            if (mPrivacySettingRadioGroup.getChildCount() > 1) {
                CompatUtils.setButtonTint(mDefaultAccentColor, mBorderColor, (AppCompatRadioButton) mPrivacySettingRadioGroup.getChildAt(0));
                CompatUtils.setButtonTint(mDefaultAccentColor, mBorderColor, (AppCompatRadioButton) mPrivacySettingRadioGroup.getChildAt(1));
            }
            // The org default applies only when not editing or when no card was passed.
            if (UserPermissionUtil.isPrivateCardByDefault(mOrganization) && (mIsEdit == false || mCard == null)) {
                updatePrivacySetting(true);
            } else {
                if (mCardCreationSetting != null)
                    updatePrivacySetting(mCardCreationSetting.mIsPrivateContent);
            }
            // The listener is attached after the initial updatePrivacySetting call, so that call is not run
            // a second time through onPrivacyChanged.
            mPrivacySettingRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                onPrivacyChanged(radioGroup, i);
            });
        }

    }

    /**
     * Done and Next both validate the duration and hide the keyboard. Returning true means the
     * editor does not run its own action too.
     */
    private boolean onHourEditorAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE != actionId && EditorInfo.IME_ACTION_NEXT != actionId) {
            return false;
        }
        validateDuration();
        SystemUtil.hideKeyboard(context, mMinutesEditorTv);
        return true;
    }

    /**
     * Fills the quiz passing-criteria spinner and the retake and mandatory checkboxes. It runs
     * only for quiz cards whose PostInsight holds questions. Position 0 means no criterion, 1
     * means all answers correct, and later positions are numbers of active questions.
     */
    private void setupQuizPassingCriteria() {
        if ("quiz".equalsIgnoreCase(cardType) && mPostInsight != null && mPostInsight.quiz != null && mPostInsight.quiz.getQuizQuestionsAttributes() != null) {
            // For example, four questions with the second marked destroyed give the options [none,
            // all, "1", "3", "4"] and totalQuestionCount 3.
            ArrayList<String> prefix = new ArrayList<>();
            prefix.add(mNoNeedOfSelectCriteriaLabel);
            prefix.add(mQuizAllAnswerCorrectLabel);

            int totalQuestionCount = 0;
            // Checking the number of active question .
            for (int i = 0; i < mPostInsight.quiz.getQuizQuestionsAttributes().size(); i++) {

                if (!mPostInsight.quiz.getQuizQuestionsAttributes().get(i).getDestroy()) {

                    prefix.add((i + 1) + "");
                    ++totalQuestionCount;
                }

            }
            ArrayAdapter<String> prefixAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, prefix);
            prefixAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mPassingCriteriaSpinner.setAdapter(prefixAdapter);
            mPassingCriteriaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        mPostInsight.quiz.setPassingCriteria(0);

                    } else if (position == 1) {
                        // "All correct" uses the size of the whole question list, destroyed ones
                        // included, so four questions with one destroyed store 4.
                        mPostInsight.quiz.setPassingCriteria(mPostInsight.quiz.getQuizQuestionsAttributes().size());

                    } else if (position > 0) {
                        // Numeric options are the only ones written to quizPassingCriteria.
                        // Positions 0 and 1 change only the quiz object.
                        int passingCriteriaNumber = Integer.parseInt(prefix.get(position));
                        mCardCreationSetting.quizPassingCriteria = passingCriteriaNumber;
                        mPostInsight.quiz.setPassingCriteria(passingCriteriaNumber);

                    }
                    updateCreateButton(validateMandatoryFields());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
            CompatUtils.setButtonTint(mDefaultAccentColor, mDefaultAccentColor, mChkRetakePolicy);
            CompatUtils.setButtonTint(mDefaultAccentColor, mDefaultAccentColor, mChkMandatoryPolicy);

            // The listeners are attached before the saved values are restored below, so restoring
            // also writes those values into the quiz object.
            mChkRetakePolicy.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onRetakePolicyChanged(buttonView, isChecked);
            });
            mChkMandatoryPolicy.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onMandatoryPolicyChanged(buttonView, isChecked);
            });

            // Restore the values stored in the card creation settings.
            if (mCardCreationSetting != null) {
                // Restores retake and mandatory from the setting.
                mChkRetakePolicy.setChecked(mCardCreationSetting.mIsAllowRetryForQuiz);
                mChkMandatoryPolicy.setChecked(mCardCreationSetting.mIsMadatoryPolicy);
                // Checking the criteria is more than the active questions.
                if (mCardCreationSetting.quizPassingCriteria > totalQuestionCount) {
                    // A saved value above the active count selects the option at index
                    // totalQuestionCount. In the example above, a saved 4 selects index 3, which
                    // is "3".
                    mPassingCriteriaSpinner.setSelection(totalQuestionCount);

                } else {
                    if (mCardCreationSetting.quizPassingCriteria == 0) {
                        mPassingCriteriaSpinner.setSelection(0);

                    } else {
                        mPassingCriteriaSpinner.setSelection(getIndex(prefix, mCardCreationSetting.quizPassingCriteria));
                    }
                }

            }
        }
    }

    /**
     * Returns the setting's own CardLevel object, created if missing, after marking it as HTML
     * content and setting its plan from mPlan. Returns null and creates nothing when
     * mCardCreationSetting is null.
     */
    private CardLevel buildCardLevel() {
        if (mCardCreationSetting != null) {
            if (mCardCreationSetting.mCardLevel == null) {
                mCardCreationSetting.mCardLevel = new CardLevel();
            }
            CardLevel cardLevel = mCardCreationSetting.mCardLevel;
            cardLevel.isHtmlContent = true;
            cardLevel.plan = mPlan.toLowerCase();
            return mCardCreationSetting.mCardLevel;
        }
        return null;
    }

    /**
     * Only Done is handled here. Next from the minutes field falls through to the default
     * behavior.
     */
    private boolean onMinutesEditorAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            validateDuration();
            SystemUtil.hideKeyboard(context, mMinutesEditorTv);
            return true;
        }
        return false;
    }

    /**
     * The order matters: the receiver is registered before any upload can start, the sections are
     * filled from the restored setting, and the create button's state is computed last, once every
     * restored value is in place.
     */
    private void initSettingViews() {
        registerUploadReceiver();
        setupQuizPassingCriteria();
        setUpAddTags();
        setUpAddTags();
        updateContentTypeText();
        setupCardLevelSection();
        updateRegistrationType();
        updateRegistrationOptions();
        setDurationFields();
        updateLanguageLabel();
        setupPrivacySection();
        setUpProvider();
        setUpUploadPopup();
        setupPricingSection();
        setupUserTaxonomyTopics();
        setupCollaboratorsSection();
        updatePostTargetChips();
        setupPackState();
        // Computed last so the enabled state reflects every restored field.
        updateCreateButton(validateMandatoryFields());
    }

    /**
     * The chip's tag holds its text so removeTagChip can find the matching entry in mTags. Its
     * close icon removes both the chip and the tag.
     */
    private Chip createTagChip(String text) {
        Chip chip = new Chip(context);
        chip.setText(text);
        chip.setTag(text);
        chip.setCloseIconVisible(true);
        chip.setOnCloseIconClickListener(view -> removeTagChip(view));
        return chip;
    }

    /**
     * Opens the post-to sheet for the checked chip, preloaded with the list already chosen for
     * that type. mCardCreationSetting must be non-null.
     */
    private void onPostToChipChecked(ChipGroup group, int checkedId) {
        if (checkedId == R.id.chip_postToChannel) {
            showSearchOptionsBottomSheet("Channel", null, null, mCardCreationSetting.mChannelList);
        } else if (checkedId == R.id.chip_postToGroup) {
            showSearchOptionsBottomSheet("Group", null, mCardCreationSetting.mGroupList, null);
        } else if (checkedId == R.id.chip_postToIndividual) {
            showSearchOptionsBottomSheet("Individual", mCardCreationSetting.mIndividualsList, null, null);
        }
    }

    /**
     * Starts a fresh mUserTaxonomyTopics and copies the saved topics into it. The skills row is
     * refreshed only when saved topics exist.
     */
    private void setupUserTaxonomyTopics() {
        mUserTaxonomyTopics = new ArrayList<>();
        if (mCardCreationSetting != null && mCardCreationSetting.mUserTaxonomyTopics != null) {
            mUserTaxonomyTopics.addAll(mCardCreationSetting.mUserTaxonomyTopics);
            updateSkillsView();
        }
    }

    /**
     * An empty URL hides the thumbnail and delete icon and clears the stored logo URL.
     */
    private void onProviderClearClicked(View view) {
        setProviderLogo("");
    }

    /**
     * The keyboard is hidden for any editor action, but only Done adds a tag. Blank text is
     * ignored, and a case-insensitive duplicate shows a message. Returning false lets the editor
     * run its default handling as well.
     */
    private boolean onTagEditorAction(TextView view, int actionId, KeyEvent event) {
        SystemUtil.hideKeyboard(context, mTagsEditor);
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            String tag = mTagsEditor.getText().toString();
            if (tag.trim().isEmpty()) {
                return false;
            }
            if (containsTag(tag)) {
                showMessage(mTagAlreadyPresentMsg);
            } else {
                addTagChip(tag, true);
            }
        }
        return false;
    }

    /**
     * Labels say "pathway" for pack cards and "smart card" otherwise. When editing a card that
     * already has contributors, they become the collaborator list and their ids and names are
     * appended to the "post_to_collaborators" lists, which must already exist in both maps.
     */
    private void setupCollaboratorsSection() {
        if ("pack".equalsIgnoreCase(cardType)) {
            mTvCardCreateSettingV2CollaboratorLabel.setText(mPathwayCollaboratorsLabel);
            mTvCardCreateSettingV2CollaboratorDescLabel.setText(mPathwayCollaboratorsDescLabel);
        } else {
            mTvCardCreateSettingV2CollaboratorLabel.setText(mSmartCardCollaboratorsLabel);
            mTvCardCreateSettingV2CollaboratorDescLabel.setText(mSmartCardCollaboratorsDescLabel);
        }
        if (mCard != null && mCard.contributors != null && mCard.contributors.size() > 0) {
            mCardCreationSetting.mCollaboratorList = mCard.contributors;
            mCardCreationSetting.mPostToTypeIDList.get("post_to_collaborators")
                    .addAll(getUserIds(mCard.contributors));
            mCardCreationSetting.mPostToTypeNameList.get("post_to_collaborators")
                    .addAll(getUserNames(mCard.contributors));
            updateCollaboratorsCount();
        }
    }

    /**
     * Falls back to the "select" text when no content type is stored. The content-type dialog uses
     * the result as its current choice.
     */
    private String getContentTypeLabel() {
        return mCardCreationSetting != null && PresentationUtility.hasText(mCardCreationSetting.mCardContentType)
                ? mCardCreationSetting.mCardContentType : mSelectLabel;
    }

    /**
     * Stores the checked radio's tag in lower case, so "Intermediate" becomes "intermediate". When
     * editing, the card metadatum id is kept so the server updates the existing level. clearCheck
     * reports id -1, findViewById finds nothing, and the level is removed.
     */
    private void onCardLevelChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        if (radioButton != null) {
            if (mCardCreationSetting == null) {
                mCardCreationSetting = new CardCreationSetting();
            }
            if (mCardCreationSetting.mCardLevel == null) {
                mCardCreationSetting.mCardLevel = new CardLevel();
            }
            mCardCreationSetting.mCardLevel.level = radioButton.getTag() != null
                    ? radioButton.getTag().toString().toLowerCase(Locale.US) : null;
            // Only edits carry an id. A new card's level has none.
            if (mIsEdit && mCard != null && mCard.cardMetadatum != null) {
                mCardCreationSetting.mCardLevel.id = mCard.cardMetadatum.id;
            }
            updateCreateButton(validateMandatoryFields());
            mClearLevelTextView.setVisibility(View.VISIBLE);
        } else {
            if (mCardCreationSetting != null) {
                mCardCreationSetting.mCardLevel = null;
            }
        }
    }

    /**
     * Builds the ids from the users, skipping null entries. Null or empty input gives an empty
     * list.
     */
    private List<Integer> getUserIds(List<User> users) {
        List<Integer> userIds = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (User user : users) {
                if (user != null) {
                    userIds.add(Integer.valueOf(user.id));
                }
            }
        }
        return userIds;
    }

    /**
     * The private radio's id means private. Any other checked id, including -1 from a cleared
     * group, means public.
     */
    private void onPrivacyChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioBtn_cardCreateSettingV2_private) {
            updatePrivacySetting(true);
        } else {
            updatePrivacySetting(false);
        }
    }

    /**
     * Same as getUserIds but collects names, in the same order and also skipping nulls.
     */
    private List<String> getUserNames(List<User> users) {
        List<String> userNames = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (User user : users) {
                if (user != null) {
                    userNames.add(user.name);
                }
            }
        }
        return userNames;
    }

    /**
     * Empty or null text counts as 0 hours. Non-numeric text throws, and validateDuration's
     * callers do not catch it.
     */
    private int getHours() {
        return mHourEditorTv.getText() != null && PresentationUtility.hasText(mHourEditorTv.getText().toString())
                ? Integer.parseInt(mHourEditorTv.getText().toString()) : 0;
    }

    /**
     * Posted to the scroll view so the scroll runs after the new price row has been laid out.
     * Otherwise the bottom would be measured without it.
     */
    private void postScrollToPriceSection() {
        mNestedScrollView.post(() -> scrollToPriceSection());
    }

    // Custom Badge methods
    private void setupBadgeList() {
        // Creates a new horizontal adapter on every call, so badge results replace the row. The
        // listener is attached right after.
        mRvBadgeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRvBadgeList.setAdapter(badgeAdapter = new BadgeListAdapter(context, mBadgeList, mUser, mDefaultAccentColor));
        badgeAdapter.setListener(badgeListAdapterListener);
    }

    /**
     * Credly row setup. showCredlyBadges returns early unless this has run first, which
     * initCredlyBadges does.
     */
    private void setupCredlyBadgeList() {
        mCredlyBadgeRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mCredlyBadgeRecyclerView.setAdapter(credlyBadgeAdapter = new CredlyBadgeListAdapter(context, mCredlyBadgeList, mUser, mDefaultAccentColor));
        credlyBadgeAdapter.setListener(credlyBadgeListAdapterListener);
    }
    /**
     * Removes the custom badge and hides its image, check mark and delete icon. The upload button
     * stays visible so another image can be picked.
     */
    private void clearCustomBadge() {
        pendingBadge = null;
        selectedPosition = 0;
        mCustomBadgeImageContainer.setVisibility(View.GONE);
        mCustomBadgeImageView.setVisibility(View.GONE);
        mCustomBadgeCheckedIV.setVisibility(View.GONE);
        mCustomBadgeDeleteIcon.setVisibility(View.GONE);
        mCustomBadgeUploadIcon.setVisibility(View.VISIBLE);
    }
    /**
     * Shows or hides the badge section label and its card together.
     */
    private void setBadgeSectionVisible(boolean isVisible) {
        if (isVisible) {
            mBadgeSectionLabel.setVisibility(View.VISIBLE);
            mBadgeCardViewContainer.setVisibility(View.VISIBLE);
        } else {
            mBadgeSectionLabel.setVisibility(View.GONE);
            mBadgeCardViewContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Gives the custom badge the selected look: accent-colored strokes on the image and check
     * backgrounds, with every custom control visible. The backgrounds must be GradientDrawables,
     * since they are cast directly.
     */
    private void showCustomBadgeImage() {

        // The stroke widths are dimension values truncated to whole pixels.
        GradientDrawable customBadgeImageViewBg = (GradientDrawable) mCustomBadgeImageView.getBackground();
        GradientDrawable customBadgeImageCheckIconBg = (GradientDrawable) mCustomBadgeCheckedIV.getBackground();
        customBadgeImageViewBg.setStroke((int) context.getResources().getDimension(R.dimen.dimen_6dp), mDefaultAccentColor);
        customBadgeImageCheckIconBg.setStroke((int) context.getResources().getDimension(R.dimen.dimen_2dp), mDefaultAccentColor);
        mCustomBadgeImageView.setVisibility(View.VISIBLE);
        mCustomBadgeCheckedIV.setVisibility(View.VISIBLE);
        mCustomBadgeDeleteIcon.setVisibility(View.VISIBLE);
        mCustomBadgeUploadIcon.setVisibility(View.VISIBLE);
        mCustomBadgeImageContainer.setVisibility(View.VISIBLE);
        resetCustomBadge(Boolean.FALSE);
    }
    /**
     * The Credly row is built and loaded only for organizations with Credly badges enabled.
     * Results arrive in showCredlyBadges.
     */
    private void initCredlyBadges() {
        if (mOrganization != null && mOrganization.isCredlyBadgeEnabled) {
            setupCredlyBadgeList();
            mCardCreationSettingPresenter.getCredlyBadges();
        }
    }

    /**
     * Keeps the quiz object and the setting in step, so the choice is both sent and restored.
     * mPostInsight must hold a quiz, which setupQuizPassingCriteria ensures before attaching this.
     */
    private void onMandatoryPolicyChanged(CompoundButton buttonView, boolean isChecked) {
        mPostInsight.quiz.setMandatory(isChecked);
        mCardCreationSetting.mIsMadatoryPolicy = isChecked;
    }

    /**
     * Same pairing for the retake option. preparePostInsight sends the setting's value as
     * canBeReanswered.
     */
    private void onRetakePolicyChanged(CompoundButton buttonView, boolean isChecked) {
        mPostInsight.quiz.setReAnswerable(isChecked);
        mCardCreationSetting.mIsAllowRetryForQuiz = isChecked;
    }


  /**
   * Sent as isDraftPathwayRequest with every card action.
   */
  private boolean draftPathwayRequest;
  /**
   * Plan chosen through the pricing radios. getCardPricingType returns it to the listener, which
   * stores it in the card level's plan.
   */
  private String cardPricingType = Card.FREE.toLowerCase();

  /**
   * Loads the language list from a raw resource. If it cannot be read, no sheet is shown. The
   * sheet opens with pendingText as the current choice and reports back through
   * languageDialogListener.
   */
  private void showLanguageDialog() {
    LanguageListEntity languageListEntity =
            DataUtils.getLanguageList(context, R.raw.language_list);
    if (languageListEntity != null) {
      languageBottomSheet = new LanguageBottomSheetDialog(
              context, languageListEntity.languageListItemsEntities,
              mLanguagesLabel, pendingText, languageDialogListener);
      languageBottomSheet.show();
    }
  }

  public static LanguageBottomSheetDialog getLanguageBottomSheet(CardCreationSettingV2Activity activity) {
    return activity.languageBottomSheet;
  }

  private String getHourText() {
    return mHourEditorTv.getText() != null ? mHourEditorTv.getText().toString() : "";
  }

  /**
   * False only on the pathway create or edit screens when the card is not a pack. In that case the
   * privacy section is hidden and preparePostInsight sets hidden. For example, an "article" on
   * "create_pathway_screen" gives false.
   */
  private boolean isPathwaySettingApplicable() {
    return !("create_pathway_screen".equals(screenName) || "edit_pathway_request".equals(screenName))
            || "pack".equalsIgnoreCase(cardType);
  }

  /**
   * Shown at the bottom of the main container. Nothing happens once the activity is finishing,
   * because showing a window then would fail.
   */
  private void showPopupWindow() {
    if (context != null && !((Activity) context).isFinishing()) {
      popupWindow.showAtLocation(mMainContainerView, Gravity.BOTTOM, 0, 0);
      popupWindow.setTouchable(true);
      popupWindow.setFocusable(false);
      popupWindow.update();
    }
  }

  /**
   * Static entry for validateDuration.
   */
  public static void callValidateDuration(CardCreationSettingV2Activity activity) {
      activity.validateDuration();
  }

  /**
   * elapsedTime carries the post-to type key ("Channel", "Group", "Individual" or
   * "post_to_collaborators"). The sheet gets the current id and name maps and reports through
   * searchOptionDialogListener. Preloaded lists are added after show. Nothing opens without a
   * setting, and failures are logged.
   */
  private void showSearchOptionsBottomSheet(String elapsedTime, List<User> allUser,
                                            List<TeamListItem> allTeams, List<Channel> allChannels) {
    try {
      if (cardCreationSetting != null) {
        SearchOptionBottomSheetFragment searchOptionBottomSheetFragment =
            new SearchOptionBottomSheetFragment(context);
        searchOptionBottomSheetFragment.configureFragment(elapsedTime, cardCreationSetting.mPostToTypeIDList,
            cardCreationSetting.mPostToTypeNameList, currentCard, true, "",
            user, organization, searchOptionDialogListener, false, false, cardType);
        searchOptionBottomSheetFragment.show(getSupportFragmentManager(), searchOptionBottomSheetFragment.getTag());
        // Each non-null list is added to the sheet as already loaded, so the sheet shows the
        // earlier choices.
        if (allUser != null) {
          searchOptionBottomSheetFragment.addLoadingUser(allUser);
        }
        if (allTeams != null) {
          searchOptionBottomSheetFragment.addLoadingGroup(allTeams);
        }
        if (allChannels != null) {
          searchOptionBottomSheetFragment.addLoadingChannel(allChannels);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> %s",
            e.getMessage());
      }
    }
  }

  /**
   * Opens the restrict-to sheet. It reads the current user, organization and permitted teams and
   * users through the listener. When the choice is confirmed, the user and team lists are stored
   * and the selected-count badge refreshes.
   */
  private void showRestrictToBottomSheet() {
    restrictToFragment = RestrictToBottomSheetFragment.newInstance();
    restrictToFragment.setRestrictToListener(new RestrictToBottomSheetFragment.RestrictToListener() {
      @Nullable
      @Override
      public User getCurrentUser() {
        return user;
      }

      @Nullable
      @Override
      public Organization getOrganization() {
        return organization;
      }

      @Nullable
      @Override
      public List<PermittedItem> getSelectedItems() {
        // Teams come before users in the merged list.
        ArrayList<PermittedItem> items = new ArrayList<>();

        if (cardCreationSetting != null && cardCreationSetting.teamsPermittedList != null && cardCreationSetting.teamsPermittedList.size() > 0) {
          items.addAll(cardCreationSetting.teamsPermittedList);
        }

        if (cardCreationSetting != null && cardCreationSetting.usersPermittedList != null && cardCreationSetting.usersPermittedList.size() > 0) {
          items.addAll(cardCreationSetting.usersPermittedList);
        }

        return items;
      }

      @Override
      public void onSelectionConfirmed(@NotNull List<? extends PermittedItem> permittedUserList,
                                       @NotNull List<? extends PermittedItem> permittedGroupList) {
        // The lists are stored only when a setting exists. resetSkillsView refreshes the
        // restricted count, not the skills row.
        if (cardCreationSetting != null) {
          cardCreationSetting.usersPermittedList = (ArrayList<PermittedItem>) permittedUserList;
          cardCreationSetting.teamsPermittedList = (ArrayList<PermittedItem>) permittedGroupList;
          resetSkillsView(CardCreationSettingV2Activity.this);
        }
      }
    });
    restrictToFragment.show(getSupportFragmentManager(), restrictToFragment.getTag());
  }

  public static PopupWindow getPopupWindow(CardCreationSettingV2Activity activity) {
    return activity.popupWindow;
  }

  /**
   * Returns the position whose label equals the number as text. For example 3 in [none, all, "1",
   * "3"] gives 3. No match, or an error, gives 0, the "no criteria" option.
   */
  private int getIndex(ArrayList<String> postToTypeItem, int userLocalPreferenceIndex) {
    try {
      for (int index = 0; index < postToTypeItem.size(); index++) {
        if (postToTypeItem.get(index).equalsIgnoreCase(String.valueOf(userLocalPreferenceIndex))) {
          return index;
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getIndex %s", e.getMessage());
      }
    }
    return 0;
  }

  /**
   * Fills and returns the postInsight field, creating it and the setting when missing. Because the
   * same object is returned every time, earlier additions such as a filestack entry are kept
   * across calls. Any exception is logged and null is returned, which submitCardAction ignores.
   */
  private PostInsight preparePostInsight() {
    try {
      if (postInsight == null) {
        postInsight = new PostInsight();
      }

      if (cardCreationSetting == null) {
        cardCreationSetting = new CardCreationSetting();
      }

      // Tags become the topics. isPublic is a string, so a public card sends "true".
      postInsight.topics = cardCreationSetting.mTags;
      if (cardCreationSetting != null) {
        postInsight.isPublic = "" + !cardCreationSetting.mIsPrivateContent;
      } else {
        postInsight.isPublic = "" + (!(UserPermissionUtil.canMarkAsPrivate(user) && UserPermissionUtil.isPrivateCardByDefault(organization)));
      }

      // The card level comes from mCardCreationSetting and can be null. The language falls back to
      // "un".
      postInsight.cardMetadatumAttributes = buildCardLevel();
      postInsight.language = getServerLanguageCode();
      // Audio cards always send "podcast". Other types send the slug for the chosen label when the
      // org standardizes content types, and the raw label otherwise.
      if (organization != null && organization.isContentTypeStandardizationEnable) {
        if("audio".equalsIgnoreCase(cardType)){
          postInsight.readableCardTypeName = "podcast";
        }else {
          postInsight.readableCardTypeName = PresentationUtility.getSlugForLabel(cardCreationSetting.mCardContentType,
                  organization);
        }
      } else {
        if("audio".equalsIgnoreCase(cardType)){
          postInsight.readableCardTypeName = "podcast";
        }else {
          postInsight.readableCardTypeName = cardCreationSetting.mCardContentType;
        }
      }

      // Streams, upcoming events and pyp cards reuse the duration already calculated for the card
      // being edited and leave it unchanged when there is none. Other types use the duration typed
      // on this screen.
      if ("video_stream".equalsIgnoreCase(cardType) || "upcoming".equalsIgnoreCase(cardType)) {
        if(currentCard!=null && currentCard.eclDurationMetadata!=null){
          postInsight.duration = currentCard.eclDurationMetadata.calculatedDuration;
        }
      } else {
        if ("pyp".equals(cardType)) {
          if(currentCard!=null && currentCard.eclDurationMetadata!=null){
            postInsight.duration = currentCard.eclDurationMetadata.calculatedDuration;
          }
        } else {
          postInsight.duration = computeDurationSeconds();
        }
      }
      // Ids are taken by fixed keys, so a missing key sends null for that target.
      if (cardCreationSetting.mPostToTypeIDList != null && cardCreationSetting.mPostToTypeIDList.size() > 0) {
        postInsight.channelIds = cardCreationSetting.mPostToTypeIDList.get("Channel");
        postInsight.usersIds = cardCreationSetting.mPostToTypeIDList.get("Individual");
        postInsight.groupIds = cardCreationSetting.mPostToTypeIDList.get("Group");
        postInsight.contributorIds = cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators");
      }
      // Permission ids are sent only for non-empty lists. An empty list leaves the earlier value
      // in place.
      if (cardCreationSetting.usersPermittedList != null && cardCreationSetting.usersPermittedList.size() > 0) {
        postInsight.usersWithPermissionIds = getPermittedItemIds(cardCreationSetting.usersPermittedList);
      }
      if (cardCreationSetting.teamsPermittedList != null && cardCreationSetting.teamsPermittedList.size() > 0) {
        postInsight.teamsWithPermissionIds = getPermittedItemIds(cardCreationSetting.teamsPermittedList);
      }
      postInsight.provider = getProviderName();
      postInsight.providerImage = getProviderUrl();
      postInsight.pricesAttributes = getPriceList();
      postInsight.isPaid = isPaid();
      postInsight.canBeReanswered = cardCreationSetting.mIsAllowRetryForQuiz;
      postInsight.userTaxonomyTopics = userTaxonomyTopics;
      // The training limit is sent as the button's text, and the last date is reformatted to
      // "yyyy-MM-dd".
      if ("training".equalsIgnoreCase(cardType)) {
        postInsight.eventRegistrationType = mOpenRadioButton.isChecked() ? Card.OPEN_REGISTRATION_TYPE : Card.MODERATE_REGISTRATION_TYPE;
        if(mMaximumUserRadioButton.isChecked()) {
          postInsight.eventRegistrationLimit = mMaximumUserButton.getText().toString();
        } else if(mLastRegistrationDateRadioButton.isChecked()){
          postInsight.eventLastRegistrationDate = DateTimeUtil.reformatDate(mLastRegistrationDateButton.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd");
        }
      }
      // A pathway sends its badge only when a badge exists and the badge option is checked. Title
      // is trimmed, and the quiz flag is copied to the badge and the attributes.
      if ("pack".equalsIgnoreCase(cardType)) {
        if(selectedBadge != null && mBadgeNameEditView != null && mCompletingPathwayBadgeCB.isChecked()) {
          selectedBadge.allQuizzesAnswered = mAllQuzzesAnsweredCB.isChecked();
          CardBadgingAttributes badgingAttributes = new CardBadgingAttributes();
          badgingAttributes.title = mBadgeNameEditView.getText().toString().trim();
          badgingAttributes.badgeId = selectedBadge.id;
          badgingAttributes.allQuizzesAnswered = selectedBadge.allQuizzesAnswered;
          postInsight.cardBadgingAttributes = badgingAttributes;
        }
      }
      // The edited card's start time and status are copied together, so a stream being edited
      // keeps its schedule.
      if ("video_stream".equalsIgnoreCase(cardType) || "upcoming".equalsIgnoreCase(cardType)) {
        if (postInsight.videoStream == null) {
          postInsight.videoStream = new CreateStreamParameter();
        }
        // Start time and status are copied together, and only when the card has a start time and
        // the screen before (the schedule screen) set none.
        if (currentCard != null && currentCard.videoStream != null) {
          String startTime = currentCard.videoStream.startTime;
          if (startTime != null && postInsight.videoStream.startTime == null) {
            postInsight.videoStream.startTime = startTime;
            postInsight.videoStream.status = currentCard.videoStream.status;
          }
        }
      }
      // On pathway screens for non-pack cards, a new card is always hidden. An edit keeps the
      // card's own hidden value.
      if(!isPathwaySettingApplicable()) {
        if ("create_pathway_screen".equals(screenName)) {
          postInsight.hidden = true;
        } else if ("edit_pathway_request".equals(screenName)) {
          if(currentCard != null)
            postInsight.hidden = currentCard.hidden;
        }
      }
      return postInsight;
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in preparePostInsight %s", e.getMessage());
      }
    }
    return null;
  }

  /**
   * Wraps the PostInsight in a CardActionDataEvent and starts CardActionService with "create" or
   * "edit", depending on whether a card was passed to newIntent. Then it goes home. A null
   * PostInsight does nothing.
   */
  private void submitCardAction(PostInsight mPostInsight) {
    if (mPostInsight != null) {
      CardActionDataEvent cardActionDataEvent = new CardActionDataEvent();
      // Every request sent through this method allows native smart card contributors.
      mPostInsight.isNativeSmartcardContributorAllowed = "true";
      cardActionDataEvent.requestData = mPostInsight;
      cardActionDataEvent.isDraftPathwayRequest = draftPathwayRequest;
      // Quiz cards are addressed by their quiz id and others by the card id. No card means no id,
      // which matches the create action below.
      if(currentCard!=null){
        // For a quiz card the id is taken from its quiz object
        if (currentCard.cardType.equalsIgnoreCase("quiz")) {
          cardActionDataEvent.cardId = String.valueOf(currentCard.quiz.id);
        } else {
          cardActionDataEvent.cardId = currentCard.id;
        }
      }
      cardActionDataEvent.isCuratorChannel = curatorChannel;
      Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
      if (currentCard != null) {
        intent.putExtra("card_action",
                "card_action_type_edit");
      } else {
        intent.putExtra("card_action",
                "card_action_type_create");
      }
      intent.putExtra("request_param", cardActionDataEvent);
      context.startService(intent);
      openNavigator();
    }
  }

  public static String getCardPricingType(CardCreationSettingV2Activity activity){
    return activity.cardPricingType;
  }

  /**
   * Runs only when the id map is empty, so a restored selection is kept. It adds empty lists under
   * the four post-to keys in both maps and shows the group and individual chips only to users who
   * may mark content private. The id map must not be null.
   */
  private void initPostToTypeLists() {
    if (cardCreationSetting != null && cardCreationSetting.mPostToTypeIDList.isEmpty()) {
      boolean isPrivateCardPermissionAvailable = UserPermissionUtil.canMarkAsPrivate(user);
      mPostToGroupChip.setVisibility(isPrivateCardPermissionAvailable ? View.VISIBLE : View.GONE);
      mPostToIndividualChip.setVisibility(!isPrivateCardPermissionAvailable ? View.GONE : View.VISIBLE);

      cardCreationSetting.mPostToTypeIDList.put("Channel", new ArrayList<>());
      cardCreationSetting.mPostToTypeIDList.put("Group", new ArrayList<>());
      cardCreationSetting.mPostToTypeIDList.put("Individual", new ArrayList<>());
      cardCreationSetting.mPostToTypeIDList.put("post_to_collaborators", new ArrayList<>());

      cardCreationSetting.mPostToTypeNameList.put("Channel", new ArrayList<>());
      cardCreationSetting.mPostToTypeNameList.put("Group", new ArrayList<>());
      cardCreationSetting.mPostToTypeNameList.put("Individual", new ArrayList<>());
      cardCreationSetting.mPostToTypeNameList.put("post_to_collaborators", new ArrayList<>());

    }
  }

  /**
   * Shows how many users and teams the card is restricted to. For example, 3 users and 2 teams
   * shows "5". A total of 0 hides the badge.
   */
  private void updateRestrictedItemCount() {
    if (cardCreationSetting != null) {
      int totalItemCount = 0;
      if (cardCreationSetting.usersPermittedList != null) {
        totalItemCount = totalItemCount + cardCreationSetting.usersPermittedList.size();
      }
      if (cardCreationSetting.teamsPermittedList != null) {
        totalItemCount = totalItemCount + cardCreationSetting.teamsPermittedList.size();
      }
      if (totalItemCount > 0) {
        mRestrictedItemSelectedTV.setVisibility(View.VISIBLE);
        mRestrictedItemSelectedTV.setText(String.valueOf(totalItemCount));
      } else {
        mRestrictedItemSelectedTV.setVisibility(View.GONE);
      }
    }
  }


  /**
   * Writes the plan to both cardPricingType and mPlan and returns it.
   */
  public static String setCardPricingType(CardCreationSettingV2Activity activity, String paid){
    activity.cardPricingType = paid;
    activity.mPlan = paid;
    return paid;
  }

  /**
   * Removes the first tag equal to title, ignoring case, then re-checks mandatory fields. The
   * index counts every tag passed, so it matches the tag's position in the list.
   */
  private void removeTagFromList(String title) {
    try {
      if (cardCreationSetting != null && isNotEmpty(cardCreationSetting.mTags)) {
        int tagIndexToBeDeleted = -1;
        boolean foundTagIndex = false;
        for (String tag : cardCreationSetting.mTags) {
          tagIndexToBeDeleted++;
          if (tag.equalsIgnoreCase(title)) {
            foundTagIndex = true;
            break;
          }
        }
        if (foundTagIndex) {
          if (tagIndexToBeDeleted < cardCreationSetting.mTags.size()) {
            cardCreationSetting.mTags.remove(tagIndexToBeDeleted);
          }
        }
        updateCreateButton(validateMandatoryFields());
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in removeTagFromList %s", e.getMessage());
      }
    }
  }

  /**
   * Sets up the Filestack client for this user, starts the upload and shows the uploading dialog
   * with the local file. The upload receiver later dismisses the dialog. Failures are logged and
   * no dialog appears.
   */
  private void uploadItem(Selection selection) {
    if (selection != null) {
      try {
        Util.initializeClient(FilestackUtil.getConfig(context, user), null);
        ArrayList<Selection> selectionList = new ArrayList<>();
        selectionList.add(selection);
        if (selectionList.size() > 0) {
          startUploadService(selectionList);
          showUploadingDialog(context, selection.getUri().getPath());
        }
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in uploadItem : ${e.message}");
        }
      }
    }
  }

  /**
   * Draws one price row; the first argument is the amount and the second the currency.
   */
  public static void applyStringPair(CardCreationSettingV2Activity activity, String subjectString, String imageUrl) {
    activity.addPriceView(subjectString, imageUrl);
  }

  /**
   * First link of the setup chain. On success the user is stored and the organization is loaded.
   * On failure the screen is built without a user, and initViews is not reached.
   */
  private void loadCurrentUser() {

    mSessionManagerService.fetchList(new SingleSubscriber<User>() {
      @Override
      public void onSuccess(User user) {
        setUser(CardCreationSettingV2Activity.this, user);
        runPendingSetup(CardCreationSettingV2Activity.this);
      }

      @Override
      public void onError(Throwable error) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Unable to get user from session manager %s", error.getMessage());
        }
        refreshSettings(CardCreationSettingV2Activity.this);
      }
    });
  }

  /**
   * Redraws the custom badge after an upload or a Credly match. A pending custom badge gets the
   * unselected look: a thin border in the border color and no check mark. This differs from the
   * accent stroke in showCustomBadgeImage. Without one, the custom controls are hidden but the
   * upload button is left as it is.
   */
  private void updateCustomBadgeView() {
      // A pending custom badge shows with a 3dp border and its delete and upload controls.
      if (pendingBadge != null) {
        ((GradientDrawable) mCustomBadgeImageView.getBackground()).setStroke((int) context.getResources().getDimension(R.dimen.dimen_3dp), mBorderColor);
        mCustomBadgeImageView.setVisibility(View.VISIBLE);
        mCustomBadgeCheckedIV.setVisibility(View.GONE);
        mCustomBadgeDeleteIcon.setVisibility(View.VISIBLE);
        mCustomBadgeUploadIcon.setVisibility(View.VISIBLE);
        mCustomBadgeImageContainer.setVisibility(View.VISIBLE);
        mBadgeErrorTv.setVisibility(View.GONE);
      } else {
        mCustomBadgeImageView.setVisibility(View.GONE);
        mCustomBadgeCheckedIV.setVisibility(View.GONE);
        mCustomBadgeDeleteIcon.setVisibility(View.GONE);
        mCustomBadgeImageContainer.setVisibility(View.GONE);
      }
  }

  /**
   * Sends the selections with the current attachmentSource to UploadService. Nothing is sent
   * without a context.
   */
  private void startUploadService(ArrayList<Selection> selectionList) {
    if (context != null) {
      Intent uploadServiceIntent = new Intent(context, UploadService.class);
      uploadServiceIntent.putExtra("selectionList", selectionList);
      uploadServiceIntent.putExtra("uploadingType", attachmentSource);
      context.startService(uploadServiceIntent);
    }
  }

  public static Card getCard() {
    return currentCard;
  }

        /**
         * Request code shared by the camera checks in requestCameraPermission.
         */
        private static final int CAMERA_PERMISSION_REQUEST = 3;
        /**
         * Used for media and storage requests. badgeSelectionCount tells
         * onRequestPermissionsResult which flow asked.
         */
        private static final int PERMISSION_REQUEST_CODE = 2;
        /**
         * Stores the sheet's isSubmittable flag through setSubmittable.
         */
        private Boolean submittable = Boolean.FALSE;
        /**
         * Fetches the organization by the user's org id, or 0 when there is no user. On success it
         * stores the organization, builds every section and then prepares the post-to lists. On
         * failure only initViews runs, so the sections are not filled.
         */
        private void loadOrganization() {
            mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    CardCreationSettingV2Activity.setOrganization(CardCreationSettingV2Activity.this, organization);
                    CardCreationSettingV2Activity.refreshSettings(CardCreationSettingV2Activity.this);
                    CardCreationSettingV2Activity.callInitViews(CardCreationSettingV2Activity.this);
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", e.getMessage());
                    }
                    CardCreationSettingV2Activity.callInitViews(CardCreationSettingV2Activity.this);
                }
            },user!=null?user.organizationId:0);
        }
        /**
         * Asks for CAMERA with a rationale and its denied message, using the org id for styling.
         * The result arrives under CAMERA_PERMISSION_REQUEST.
         */
        private void requestCameraPermission() {
            SystemUtil.requestPermissionWithRationale(context,
                    this,
                    Manifest.permission.CAMERA,
                    CAMERA_PERMISSION_REQUEST,
                    mPermissionDeniedMessage,
                    mCameraPermissionDeniedMsg,
                    mGrant,
                    mCancelMsg,
                    user!=null?user.organizationId:0);
        }
        /**
         * Builds a non-cancelable dialog that shows the image being uploaded at 25% opacity with a
         * progress bar. It is stored in activeDialog so refreshViews can dismiss it and
         * isVideoUploadPending can see it. Nothing shows when the activity is finishing.
         */
        private void showUploadingDialog(Context context, String imageUri) {
            if (imageUri != null && context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                View uploadingAlertView = inflater.inflate(R.layout.layout_uploading_ui, null);
                AppCompatImageView userImage = uploadingAlertView.findViewById(R.id.iv_uploadingUi_userImage);
                ProgressBar uploadingProgressBar = uploadingAlertView.findViewById(R.id.pb_uploadingUi_userImageProgress);
                // The preview is decoded from the local file path of the selection.
                userImage.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(new File(imageUri).getAbsolutePath()));
                userImage.setAlpha(0.25f);
                uploadingProgressBar.setVisibility(View.VISIBLE);
                builder.setView(uploadingAlertView);
                builder.setCancelable(false);
                activeDialog = builder.create();
                activeDialog.show();
            }
        }

        /**
         * Static entry used by the custom badge image and check mark.
         */
        public static void resetSelection(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.clearBadgeSelection();
        }

        /**
         * Empty or null minutes count as 0. Non-numeric text throws.
         */
        private int parseMinutes() {
            return mMinutesEditorTv.getText() != null && PresentationUtility.hasText(mMinutesEditorTv.getText().toString())
                    ? Integer.parseInt(mMinutesEditorTv.getText().toString()) : 0;
        }

        // Recomputes the duration, updates the submit state and shows the matching duration hint.
        private void validateDuration() {
            // Runs only once both duration fields are bound. computeDurationSeconds is called for
            // its side effect of storing the duration in the setting.
            if (mHourEditorTv != null && mMinutesEditorTv != null) {
                computeDurationSeconds();
                // When duration is mandatory for this card type, the button also needs at least
                // one non-zero field on top of the other mandatory checks.
                if (isDurationMandatoryForCard()) {
                    updateCreateButton(validateMandatoryFields() && (getHours() > 0 || parseMinutes() > 0));
                } else {
                    updateCreateButton(validateMandatoryFields());
                }
                // Hint text when both values are zero: both fields filled (such as "0" and "0")
                // gives the red invalid message, both empty gives the red required message, and
                // one empty gives the neutral hint.
                if (getHours() <= 0 && parseMinutes() <= 0) {
                    if (PresentationUtility.hasText(getHourText()) && PresentationUtility.hasText(getMinutesText())) {
                        mDurationDescLabelTV.setText(mDurationErrorMessage);
                        mDurationDescLabelTV.setTextColor(mRedColor);
                    } else if (!PresentationUtility.hasText(getHourText()) && !PresentationUtility.hasText(getMinutesText())) {
                        mDurationDescLabelTV.setText(mDurationRequiredErrorMessage);
                        mDurationDescLabelTV.setTextColor(mRedColor);
                    } else {
                        mDurationDescLabelTV.setText(mPleaseEnterValidDurationMessage);
                        mDurationDescLabelTV.setTextColor(mPrimaryBlackColor);
                    }
                } else {
                    mDurationDescLabelTV.setText(mPleaseEnterValidDurationMessage);
                    mDurationDescLabelTV.setTextColor(mPrimaryBlackColor);
                }
            }
        }

        /**
         * Static entry for the price editor's watcher.
         */
        public static void setAddPriceEnabled(CardCreationSettingV2Activity cardCreationSettingV2Activity, Boolean bl) {
            cardCreationSettingV2Activity.updateAddPriceButton(bl);
        }

        /**
         * Returns "" rather than null so the length checks in computeDurationSeconds work on empty
         * fields.
         */
        private String getMinutesText() {
            return mMinutesEditorTv.getText() != null ? mMinutesEditorTv.getText().toString() : "";
        }
        /**
         * Sets the title to "Settings" and colors the header, back arrow and title from the org's
         * header color. A missing user uses org id 0.
         */
        private void setupActionBar() {
            mScreenTitle.setText(mSettingLabel);
            ActionBarUtil.setupActionBar(context, null, true, null, user != null ? user.organizationId : 0);
            ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user != null ? user.organizationId : 0);
            Drawable backButtonDrawable = AppCompatResources.getDrawable(context, R.drawable.back_arrow);
            mCancelIV.setImageDrawable(DrawableUtil.tintDrawable(backButtonDrawable, ActionBarUtil.getHeaderTextColor(context, null, user != null ? user.organizationId : 0)));
            mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user != null ? user.organizationId : 0));
        }



        /**
         * Refreshes the restricted-to count.
         */
        public static void resetSkillsView(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.updateRestrictedItemCount();
        }

        /**
         * Returns the stored logo URL, or "" when no setting exists.
         */
        private String getProviderUrl() {
            if (cardCreationSetting != null) {
                return cardCreationSetting.mProviderUrl;
            }
            return "";
        }


     /**
      * Only on the pathway create or edit screens: posts a PathwayCardEvent with "add" or "update"
      * and the card, then closes. On other screens nothing happens.
      */
     private void publishPathwayCardEvent(Card card) {
            if ("create_pathway_screen".equals(screenName) || "edit_pathway_request".equals(screenName)) {
                PathwayCardEvent cardEvent = new PathwayCardEvent();
                if ("create_pathway_screen".equals(screenName)) {
                    cardEvent.setAction("add");
                } else {
                    cardEvent.setAction("update");
                }
                cardEvent.setCard(card);
                EventBus.getDefault().post(cardEvent);
                closeActivity();
            }
        }
        /**
         * Returns the stored value so it can be used inline.
         */
        public static Boolean setSubmittable(CardCreationSettingV2Activity cardCreationSettingV2Activity, Boolean bl) {
            cardCreationSettingV2Activity.submittable = bl;
            return bl;
        }

    /**
     * Turns the typed hours and minutes into seconds, adds durationMillis, and stores the result
     * in the setting as well as returning it. For example "1" and "30" with durationMillis 0 give
     * 3600 + 1800 = 5400. "2" with empty minutes gives 7200. Both empty leaves the stored value
     * unchanged.
     */
    private long computeDurationSeconds() {
        String hourStr = getHourText();
        String minuteStr = getMinutesText();

        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }

        // "0" in both fields keeps the earlier duration rather than storing zero.
        if (hourStr.equals("0") && minuteStr.equals("0")) {
            return cardCreationSetting.mDuration;
        }
        if (hourStr.length() > 0 && minuteStr.length() > 0) {
            cardCreationSetting.mDuration =
                    TimeUnit.HOURS.toSeconds(getHours()) +
                            TimeUnit.MINUTES.toSeconds(parseMinutes()) +
                            durationMillis;
        } else if (hourStr.length() > 0) {
            cardCreationSetting.mDuration =
                    TimeUnit.HOURS.toSeconds(getHours()) +
                            durationMillis;
        } else if (minuteStr.length() > 0) {
            cardCreationSetting.mDuration =
                    TimeUnit.MINUTES.toSeconds(parseMinutes()) +
                            durationMillis;
        }

        return cardCreationSetting.mDuration; }
        /**
         * Lists the org's content type labels in sorted order. If the current type is not among
         * them, it goes first. For example, labels [Video, Article] with current "Podcast" give
         * [Podcast, Article, Video]. Failures are logged and the list built so far is returned.
         */
        private List<String> getReadableCardTypes() {
            List<String> str = new ArrayList<>();
            try {
                if (organization != null) {
                    str = PresentationUtility.getOrganizationLabels(organization);
                }
                String str2 = getContentTypeLabel();
                // Taken before sorting, but only used to test whether the label is present, so the
                // sort does not affect it.
                int a = str.indexOf(str2);
                // sort the list
                Collections.sort(str);
                if (!(a > -1) && PresentationUtility.hasText(str2)) {
                    // add the current card content type at the first place - only if it doesn't match with the standard list
                    str.add(0, str2);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getReadableCardTypeListFromOrg :" + e.getMessage());
                }
            }
            return str;
        }

        /**
         * Returns the currency chosen in the spinner, which the Add button needs.
         */
        public static String getCurrency(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            return cardCreationSettingV2Activity.currency;
        }
        /**
         * Permission-gated file picker. On API 33 and later, if any of the three media permissions
         * is missing, all four permissions in the array are requested. On API 23 to 32 camera is
         * checked first, then read storage, and each missing one is requested in turn. Below 23
         * the picker opens at once.
         */
        private void openCamera(boolean bl) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                // Only the media permissions are tested one by one. CAMERA is included in the
                // request array but not checked here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                }else if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                }
                else {
                    CameraDataUtil.openFilePicker(context,bl);               }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each denial stops here, and onRequestPermissionsResult calls openCamera again
                // after a grant. For example, camera then storage takes two rounds before the
                // picker opens.
                if (!SystemUtil.hasCameraPermission(CardCreationSettingV2Activity.this)) {
                    requestCameraPermission();
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestStoragePermission();
                    } else {
                        CameraDataUtil.openFilePicker(context,bl);
                    }
                }
            } else {
                CameraDataUtil.openFilePicker(context,bl);
            }
        }


        /**
         * Raw ArrayList, so callers cast the elements, as the spinner listener does.
         */
        public static ArrayList getCardTypeNames(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            return cardCreationSettingV2Activity.cardTypeNames;
        }
        /**
         * Same permission ladder as openCamera, but it ends in the image picker. On API 23 to 32
         * only camera permission is checked.
         */
        private void requestMediaPermissions() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                } else if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                }
                else {
                    CameraDataUtil.openImagePicker(context);              }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!SystemUtil.hasCameraPermission(this)) {
                    requestCameraPermission();
                } else {
                    CameraDataUtil.openImagePicker(context);
                }
            } else {
                CameraDataUtil.openImagePicker(context);
            }
        }

        /**
         * Returns the currency it stores.
         */
        public static String setCurrency(CardCreationSettingV2Activity cardCreationSettingV2Activity, String string) {
            cardCreationSettingV2Activity.currency = string;
            return string;
        }

        /**
         * The order sets the spinner positions. Position 0, USD, is the default taken in
         * setupPricingSection.
         */
        private ArrayList<String> getCurrencyList() {
            ArrayList<String> currencyList = new ArrayList<>();
            currencyList.add("USD");
            currencyList.add("INR");
            currencyList.add("IDR");
            currencyList.add("EUR");
            currencyList.add("AED");
            currencyList.add("SKILLCOIN");
            return currencyList;
        }

        /**
         * Reached from the popup's camera option. Setting 1 first makes a later grant return to
         * requestMediaPermissions.
         */
        private void startGalleryUpload() {
            this.badgeSelectionCount = 1;
            requestMediaPermissions();
        }
        /**
         * Collects ids in list order. The list must not be null; callers check that first.
         */
        private List<Integer> getPermittedItemIds(ArrayList<PermittedItem> mPermittedItems) {
            List<Integer> permittedItemsIds = new ArrayList<>();
            for (PermittedItem permittedItem : mPermittedItems) {
                permittedItemsIds.add(permittedItem.id);
            }
            return permittedItemsIds;
        }

        // 11 clears the collaborators selection, 12 the skills selection
        private void clearSelection(int itemID) {
            // Collaborators: resets the label to the secondary style and "select" text, hides the
            // clear icon and empties both collaborator lists in the maps.
            if (itemID == 11) {
                mTvSelectCollaborators.setTypeface(null, Typeface.NORMAL);
                mTvSelectCollaborators.setTextColor(mTextSecondaryColor);
                mTvSelectCollaborators.setText(mSelectText);
                mIvClearCollaboratorsSelection.setVisibility(View.GONE);
                if (cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators") != null) {
                    cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators").clear();
                }
                if (cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators") != null) {
                    cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators").clear();
                }
            } else if (itemID == 12) {
                // Skills: hides the count and empties userTaxonomyTopics in place.
                mCardSettingAddSkillSelectTextView.setTypeface(null, Typeface.NORMAL);
                mCardSettingAddSkillSelectTextView.setTextColor(mTextSecondaryColor);
                mCardSettingAddSkillSelectTextView.setText("");
                mCardSettingAddSkillSelectTextView.setVisibility(View.GONE);
                mCardSettingAddSkillClearSelection.setVisibility(View.VISIBLE);
                if (userTaxonomyTopics != null) {
                    userTaxonomyTopics.clear();
                }
            }
        }
        /**
         * Second argument is the currency and third the amount, passed to addPriceInList in that
         * order.
         */
        public static void setPriceFields(CardCreationSettingV2Activity cardCreationSettingV2Activity, String string, String string2) {
            cardCreationSettingV2Activity.addPriceInList(string, string2);
        }
        /**
         * Scrolls to the price list after the layout pass.
         */
        public static void triggerDurationUpdate(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.postScrollToPriceSection();
        }

        /**
         * Null when no setting or list exists. onClickOnCreateBtn treats that as "no price" for
         * paid cards.
         */
        private List<Price> getPriceList() {
            if (cardCreationSetting != null && cardCreationSetting.mPriceList != null) {
                return cardCreationSetting.mPriceList;
            }
            return null;
        }

        /**
         * Trimmed provider name, or "" when the editor is unbound or has no text.
         */
        private String getProviderName() {
            return mProviderNameEditor != null && mProviderNameEditor.getText() != null ? mProviderNameEditor.getText().toString().trim() : "";
        }

        /**
         * Pathway variant of updateCreateButton: an accent-tinted active background and white text
         * when enabled, the inactive drawable and secondary text when not.
         */
        private void setPathwayNextEnabled(Boolean bl) {
            if (bl) {
                mPathwayNextBtn.setEnabled(true);
                mPathwayNextBtn.setBackground(DrawableUtil.tintDrawable(mDrawableButtonBackground, accentColor));
                mPathwayNextBtn.setTextColor(mWhiteLabel);
            } else {
                mPathwayNextBtn.setBackground(mDrawableDeavtiveButtonBackground);
                mPathwayNextBtn.setTextColor(mTextSecondaryColor);
                mPathwayNextBtn.setEnabled(false);
            }
        }

        /**
         * The comparison ignores case on both sides. planType starts as the lower-cased free
         * type, so a card is not paid until it is changed.
         */
        private boolean isPaid() {
            // Compares planType with the lower-cased paid type, ignoring case.
            return Card.PAID.toLowerCase(Locale.ROOT).equalsIgnoreCase(planType.toLowerCase());
        }
        /**
         * Returns 0 when nothing matches, which is also the first item's index.
         */
        private int getSelectedBadgeIndex() {
            if (selectedBadge == null || badgeList == null) {
                return 0;
            }
            for (int i = 0; i < badgeList.size(); i++) {
                if (selectedBadge.id == badgeList.get(i).id) {
                    return i;
                }
            }
            return 0;
        }
        /**
         * Shows how many skills are chosen, in bold. With none, the count is hidden and the list
         * emptied. The clear icon is visible in both cases.
         */
        private void updateSkillsView() {
            if (userTaxonomyTopics != null && userTaxonomyTopics.size() > 0) {
                mCardSettingAddSkillSelectTextView.setTextColor(mPrimaryBlackColor);
                mCardSettingAddSkillSelectTextView.setTypeface(null, Typeface.BOLD);
                mCardSettingAddSkillSelectTextView.setText(String.valueOf(userTaxonomyTopics.size()));
                mCardSettingAddSkillSelectTextView.setVisibility(View.VISIBLE);
                mCardSettingAddSkillClearSelection.setVisibility(View.VISIBLE);
            } else {
                mCardSettingAddSkillSelectTextView.setTypeface(null, Typeface.NORMAL);
                mCardSettingAddSkillSelectTextView.setTextColor(mTextSecondaryColor);
                mCardSettingAddSkillSelectTextView.setText("");
                mCardSettingAddSkillSelectTextView.setVisibility(View.GONE);
                mCardSettingAddSkillClearSelection.setVisibility(View.VISIBLE);
                if (userTaxonomyTopics != null) {
                    userTaxonomyTopics.clear();
                }
            }
        }

        /**
         * Styles the Add price button and sets whether it can be pressed. The stroke and fill use
         * the accent color when enabled, and the border and secondary colors when not.
         */
        private void updateAddPriceButton(Boolean bl) {
            if (bl) {
                mAddPriceBtn.setStrokeColor(ColorStateList.valueOf(accentColor));
                mAddPriceBtn.setStrokeWidth(1);
                mAddPriceBtn.setTextColor(ContextCompat.getColor(context,R.color.theme_default_btn_text_color));
                mAddPriceBtn.setBackgroundTintList(ColorStateList.valueOf(accentColor));
                mAddPriceBtn.setEnabled(true);
            } else {
                mAddPriceBtn.setStrokeColor(ColorStateList.valueOf(mBorderColor));
                mAddPriceBtn.setStrokeWidth(1);
                mAddPriceBtn.setTextColor(ContextCompat.getColor(context,R.color.theme_default_btn_text_color));
                mAddPriceBtn.setBackgroundTintList(ColorStateList.valueOf(mThemeDefaultSecondaryColor));
                mAddPriceBtn.setEnabled(false);
            }
        }

        /**
         * Refreshes the collaborator count after the sheet returns.
         */
        public static void refreshPermissionState(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.updateCollaboratorsCount();
        }

        /**
         * Static entry for the upload receiver. The flag is passed through as isFromPypi.
         */
        public static void onFileUploaded(CardCreationSettingV2Activity cardCreationSettingV2Activity, boolean bl, Filestack filestack) {
            cardCreationSettingV2Activity.saveAttachmentCard(bl, filestack);
        }

    /**
     * Accent color used for dialogs shown from the receiver.
     */
    public static int getDefaultColor(CardCreationSettingV2Activity activity) {
        return activity.accentColor;
    }

    /**
     * Sets up the draft/create buttons and the badge section for pathway ("pack") cards;
     * for other card types only the create button label is set.
     */
    private void setupPackState() {
        if ("pack".equalsIgnoreCase(cardType)) {
            mSaveAsDraft.setText(mDraftTitleText);
            // A published pathway being edited hides save-draft but keeps its space. Drafts and
            // new pathways show it.
            if (isEdit && currentCard != null && "published".equals(currentCard.state)) {
                mSaveAsDraft.setVisibility(View.INVISIBLE);
            } else if (currentCard !=null && "draft".equals(currentCard.state)){
                mSaveAsDraft.setVisibility(View.VISIBLE);
            } else{
                mSaveAsDraft.setVisibility(View.VISIBLE);
            }

            mSaveAsDraft.setTextColor(accentColor);
            mCreateCardBtn.setVisibility(View.GONE);
            mPathwayNextBtn.setVisibility(View.VISIBLE);
            // Needs the presenter, user and organization. It asks for the custom badge bucket name
            // and region, which decide in showOrganization where badges are loaded from.
            if (mCardCreationSettingPresenter != null && user != null && organization != null) {
                ArrayList<String> fields = new ArrayList<>();
                fields.add("custom_badges_bucket_name");
                fields.add("custom_badges_region");
                mCardCreationSettingPresenter.getOrgConfigDetail(fields,"Organization");
            }
            CompatUtils.setButtonTint(accentColor, accentColor, mCompletingPathwayBadgeCB);
            CompatUtils.setButtonTint(accentColor, accentColor, mAllQuzzesAnsweredCB);
            // Without badge permission, the custom badge controls and the whole badge section are
            // hidden.
            if(UserPermissionUtil.canAddCardBadgesPermission(user)) {
                initCredlyBadges();
                // A card that already has a badge shows it as the selected custom badge.
                // selectedBadgeId records it as saved so Next does not post it again.
                if(currentCard!=null && currentCard.badging!=null){
                    selectedBadge=currentCard.badging;
                    pendingBadge=currentCard.badging;
                    selectedBadgeId=currentCard.badging.id;
                    showCustomBadgeImage();
                    ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(currentCard.badging.imageUrl), mCustomBadgeImageView, true, user);
                    mBadgeErrorTv.setVisibility(View.GONE);
                }else{
                    clearCustomBadge();
                }
                // The flag is set before the popup opens so the cropped image is routed to the
                // badge in applyUploadedImage.
                mCustomBadgeUploadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before the picker popup opens, so the picked image goes to the badge.
                        setBadgeListSelected(CardCreationSettingV2Activity.this,true);
                        showPopupWindow();
                    }
                });

                mCustomBadgeDeleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearBadgeState(CardCreationSettingV2Activity.this);
                    }
                });

                mCustomBadgeCheckedIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetSelection(CardCreationSettingV2Activity.this);
                    }
                });

                mCustomBadgeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetSelection(CardCreationSettingV2Activity.this);
                    }
                });
            }else {
                hideCustomBadge();
            }

            // The checkbox shows or hides the badge details. Its checked state also decides
            // whether badging is saved and sent.
            mCompletingPathwayBadgeCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCompletingPathwayBadgeCB.isChecked()) {
                        mBadgeSubContainer.setVisibility(View.VISIBLE);
                    } else {
                        mBadgeSubContainer.setVisibility(View.GONE);
                    }
                }
            });
            // Badge names are limited to 50 characters, and the counter starts at the full 50
            // remaining.
            mBadgeNameEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            mBadgeNameTotalCount.setText("50/50");

            // Restores a badge saved on the setting, but only if it has a title. That counts as
            // "badge option on". The badge id is taken from badgeId, its image previewed when it
            // has one, and the name, quiz flag and counter filled in.
            if (cardCreationSetting != null && (cardCreationSetting.badging != null && cardCreationSetting.badging.title != null)) {
                mCompletingPathwayBadgeCB.setChecked(true);
                selectedBadge = cardCreationSetting.badging;
                // Setting both ids from badgeId makes selectedBadgeId equal selectedBadge.id, so
                // handleNextClick skips posting the restored badge.
                selectedBadgeId = selectedBadge.id = selectedBadge.badgeId;
                if (selectedBadge.imageUrl != null && !selectedBadge.imageUrl.isEmpty()) {
                    mBadgePreviewText.setVisibility(View.VISIBLE);
                    mBadgeImageView.setVisibility(View.VISIBLE);
                    ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(selectedBadge.imageUrl), mBadgeImageView, true, user);
                } else {
                    mBadgePreviewText.setVisibility(View.GONE);
                    mBadgeImageView.setVisibility(View.GONE);
                }

                mBadgeNameEditView.setText(selectedBadge.title);
                mAllQuzzesAnsweredCB.setChecked(selectedBadge.allQuizzesAnswered);

                // Marks the restored badge as a regular-list badge for handleNextClick.
                durationFlagOne = true;
                mBadgeSubContainer.setVisibility(View.VISIBLE);
                if (PresentationUtility.hasText(selectedBadge.title)) {
                    // Counts remaining characters of the untrimmed title. For example "Expert"
                    // gives "44/50".
                    mBadgeNameTotalCount.setText(50 -selectedBadge.title.length() + "/50");
                } else {
                    mBadgeNameTotalCount.setText("50/50");
                }
            }

        } else {
            // Non-pack cards never show save-draft. The create button says update or create
            // depending on isEdit.
            mSaveAsDraft.setVisibility(View.INVISIBLE);
            if (isEdit) {
                mCreateCardBtn.setText(mUpdateLabel);
            } else {
                mCreateCardBtn.setText(mCreateLabel);
            }
        }
    }


    /**
     * Sets which sections each card type shows. Pricing follows the org's smart card price
     * setting, and collaborators follow the smart card contribution setting. Packs differ: pricing
     * is hidden, the badge section depends on user permission, collaborators follow the card
     * contributor setting, and the Credly container follows the org. Unknown types get the default
     * set, with content type shown.
     */
    private void updateSectionVisibility() {

        // Polls show no skills, quiz options or content type.
        if ("poll".equalsIgnoreCase(cardType)) {
            mSkillContainer.setVisibility(View.GONE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mContentSelectionContainer.setVisibility(View.GONE);
            mPricingMainContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            mPricingLabelTV.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            setBadgeSectionVisible(false);
            mCollaboratorContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION,organization) ? View.VISIBLE: View.GONE);
        } else if ("quiz".equalsIgnoreCase(cardType)) {
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.VISIBLE);
            mContentSelectionContainer.setVisibility(View.GONE);
            mPricingMainContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            mPricingLabelTV.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            setBadgeSectionVisible(false);
            mCollaboratorContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION,organization) ? View.VISIBLE: View.GONE);
        } else if ("audio".equalsIgnoreCase(cardType)) {
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mLanguageSelectionContainer.setVisibility(View.VISIBLE);
            mContentSelectionContainer.setVisibility(View.GONE);
            mDurationContainer.setVisibility(View.GONE);
            mPricingMainContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            mPricingLabelTV.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            setBadgeSectionVisible(false);
            mCollaboratorContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION,organization) ? View.VISIBLE: View.GONE);

        } else if ("pyp".equalsIgnoreCase(cardType)) {
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mLanguageSelectionContainer.setVisibility(View.VISIBLE);
            mContentSelectionContainer.setVisibility(View.GONE);
            mProviderContainer.setVisibility(View.VISIBLE);
            mDurationContainer.setVisibility(View.GONE);
            setBadgeSectionVisible(false);
            mCardLevelContainer.setVisibility(View.GONE);
            mPricingMainContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            mPricingLabelTV.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            mCollaboratorContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION,organization) ? View.VISIBLE: View.GONE);

        } else if ("video_stream".equalsIgnoreCase(cardType) || "upcoming".equalsIgnoreCase(cardType)) {
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mContentSelectionContainer.setVisibility(View.GONE);
            mDurationContainer.setVisibility(View.GONE);
            mPricingMainContainer.setVisibility(View.GONE);
            mPricingLabelTV.setVisibility(View.GONE);
            setBadgeSectionVisible(false);
            mCollaboratorContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION,organization) ? View.VISIBLE: View.GONE);

        } else if ("training".equalsIgnoreCase(cardType)) {
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mCardRegistrationTypeContainer.setVisibility(View.VISIBLE);
            mPricingMainContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            mPricingLabelTV.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            setBadgeSectionVisible(false);
            mCollaboratorContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION,organization) ? View.VISIBLE: View.GONE);
        }else if("pack".equalsIgnoreCase(cardType)){
            // The pack branch reads organization.isCredlyBadgeEnabled directly, so it needs the
            // organization to be loaded.
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mDurationContainer.setVisibility(View.GONE);
            mContentSelectionContainer.setVisibility(View.GONE);
            setBadgeSectionVisible(UserPermissionUtil.canAddCardBadgesPermission(user));
            mPricingMainContainer.setVisibility(View.GONE);
            mPricingLabelTV.setVisibility(View.GONE);
            mCollaboratorContainer.setVisibility((OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_CARD_CONTRIBUTOR, organization)) ? View.VISIBLE : View.GONE);
            if (organization.isCredlyBadgeEnabled){
                mCredlyBadgeContainer.setVisibility(View.VISIBLE);
            } else {
                mCredlyBadgeContainer.setVisibility(View.GONE);
            }
        }
        else {
            // Every other type, such as articles, shows skills and content type but no quiz
            // options.
            mCollaboratorContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION,organization) ? View.VISIBLE: View.GONE);
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mContentSelectionContainer.setVisibility(View.VISIBLE);
            setBadgeSectionVisible(false);
            mPricingMainContainer.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ? View.VISIBLE : View.GONE);
            mPricingLabelTV.setVisibility(OrganizationUtil.isOrgConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD, organization) ?
                    View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates the content type label and the visibility of its error text.
     *
     * @param show whether the content type field is mandatory
     */
    private void updateContentTypeError(boolean show) {

        // Mandatory: the label gets the marker, and the error shows until a non-blank type is
        // stored. Optional: plain label and no error.
        if (show) {
            mContentTypeStaticLabelTV.setText(String.format(mMandatoryFieldConverter, mContentTypeLabel));
            if (cardCreationSetting != null
                    && cardCreationSetting.mCardContentType != null
                    && PresentationUtility.hasText(cardCreationSetting.mCardContentType)) {
                mContentTypeErrorTV.setVisibility(View.GONE);
            } else {
                mContentTypeErrorTV.setVisibility(View.VISIBLE);
            }
        } else {
            mContentTypeStaticLabelTV.setText(mContentTypeLabel);
            mContentTypeErrorTV.setVisibility(View.GONE);
        }
    }

    /**
     * true hides the custom badge and drops pendingBadge. false leaves it untouched.
     */
    public static void setBadgeFlag(CardCreationSettingV2Activity activity, Boolean flag) {
        activity.resetCustomBadge(flag);
    }

    /**
     * Hides every custom badge control and the whole badge section, for users who cannot add
     * badges.
     */
    private void hideCustomBadge() {
        mCustomBadgeImageView.setVisibility(View.GONE);
        mCustomBadgeCheckedIV.setVisibility(View.GONE);
        mCustomBadgeDeleteIcon.setVisibility(View.GONE);
        mCustomBadgeUploadIcon.setVisibility(View.GONE);
        mCustomBadgeImageContainer.setVisibility(View.GONE);
        setBadgeSectionVisible(false);

    }


    /* create custom badge */

    public static void saveCustomBadge(CardCreationSettingV2Activity activity, String url) {
        // Static entry for the upload receiver once the custom badge image has a CDN URL.
        activity.createCustomBadge(url);
    }

    /**
     * Posts a "CardBadge" with the https-prefixed URL. The second argument true marks it as an
     * uploaded custom badge, and the result comes back in showUserBadges.
     */
    private void createCustomBadge(String url) {
        UserBadges b = new UserBadges();
        b.type = "CardBadge";
        String formattedUrl = PresentationUtility.ensureHttpsPrefix(url);
        b.imageUrl = formattedUrl;
        mCardCreationSettingPresenter.postCustomPathwayBadge(b, true,false);
    }

    /**
     * Shows the stored content type or the "select" text, then applies the org's "type mandatory"
     * styling.
     */
    private void updateContentTypeText() {

        String label;
        if (cardCreationSetting != null) {
            if (PresentationUtility.hasText(cardCreationSetting.mCardContentType)) {
                label = cardCreationSetting.mCardContentType;
            } else {
                label = mSelectLabel;
            }
            mSelectedContentTypeTV.setText(label);
        } else {
            mSelectedContentTypeTV.setText(mSelectLabel);
        }

        updateContentTypeError(OrganizationUtil.isSmartCardTypeMandatory(organization));
    }

  /**
   * Static mirror of the card read by setDurationFields.
   */
  private static Card mCurrentCard;
  private boolean isDurationFlag;

  /**
   * Builds the feature component that getComponent returns. The presenter is injected through the
   * application component, and the view is attached so presenter callbacks reach this activity.
   */
  private void injectDependencies() {
    injectionComponent = DaggerCardCreationSettingsV2Component.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
    getApplicationComponent().inject(this);
    if (mCardCreationSettingPresenter != null) {
      mCardCreationSettingPresenter.setView(this);
    }
  }

  /**
   * True when the org makes pathway duration or pathway tags mandatory. validateMandatoryFields
   * checks pack rules only then.
   */
  private boolean hasSpecialOrgAccess() {
    return (OrganizationUtil.isPathwayDurationMandatory(organization) || OrganizationUtil.isPathwayTagsMandatory(organization));
  }

  /**
   * True only when the list exists and both keys pass isOrgConfigNotFalse. A null list gives false.
   */
  private boolean hasCustomBadgeConfig(List<OrganizationConfig> orgConfigList) {
    return orgConfigList != null &&
        PresentationUtility.isOrgConfigNotFalse(orgConfigList, "custom_badges_bucket_name") &&
        PresentationUtility.isOrgConfigNotFalse(orgConfigList, "custom_badges_region");
  }

  /**
   * Fills the duration fields from the saved setting or, when editing, from the card's calculated
   * duration, using only values of at most 999 hours. For example 5400 seconds show "1" and "30".
   * It then sets the labels and wires the watchers and key handling. Failures are logged.
   */
  private void setDurationFields() {
    try {

      // The 999-hour cap keeps the value within the hour field's three digits. Longer durations
      // leave the fields empty.
      if (cardCreationSetting != null && cardCreationSetting.mDuration > 0
          && PresentationUtility.secondsToHours(cardCreationSetting.mDuration) <= 999) {
        mHourEditorTv.setText(String.valueOf(PresentationUtility.secondsToHours(cardCreationSetting.mDuration)));
        mMinutesEditorTv.setText(String.valueOf(PresentationUtility.getMinutesComponent(cardCreationSetting.mDuration)));
        durationMillis = PresentationUtility.getSecondsPart(cardCreationSetting.mDuration);
      } else if (isEdit && mCurrentCard != null && mCurrentCard.eclDurationMetadata != null
          && mCurrentCard.eclDurationMetadata.calculatedDuration > 0
          && PresentationUtility.secondsToHours(mCurrentCard.eclDurationMetadata.calculatedDuration) <= 999) {
        // Only used when the setting has no duration.
        mHourEditorTv.setText(String.valueOf(PresentationUtility.secondsToHours(mCurrentCard.eclDurationMetadata.calculatedDuration)));
        mMinutesEditorTv.setText(String.valueOf(PresentationUtility.getMinutesComponent(mCurrentCard.eclDurationMetadata.calculatedDuration)));
        durationMillis = PresentationUtility.getSecondsPart(mCurrentCard.eclDurationMetadata.calculatedDuration);

      }

      // Packs follow the pathway mandatory setting and other cards the smart card one.
      boolean isOrgEnabled;
      if ("pack".equalsIgnoreCase(cardType)) {
        isOrgEnabled = OrganizationUtil.isPathwayDurationMandatory(organization);
      } else {
        isOrgEnabled = OrganizationUtil.isSmartCardDurationMandatory(organization);
      }
      updateDurationLabels(isOrgEnabled);

      // The watchers are attached after the fields are filled above, so filling in a saved
      // duration does not itself call validateDuration.
      mMinutesEditorTv.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // A first minutes digit above 5 gets a leading zero, so typing "7" becomes "07". setText
          // runs this watcher again with "07", whose first digit 0 leads to the else branch.
          if (s.length() > 0 && Character.getNumericValue(s.charAt(0)) > 5) {
            mMinutesEditorTv.setText("0" + s);
          } else {
            // Keeps the cursor at the end and focus on the minutes field while it has text.
            if (mMinutesEditorTv.length() > 0) {
              mMinutesEditorTv.setFocusableInTouchMode(true);
              mMinutesEditorTv.setSelection(mMinutesEditorTv.length());
              mMinutesEditorTv.requestFocus(View.FOCUS_RIGHT);
            }
          }
          validateDuration();

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
      mMinutesEditorTv.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
          // Delete with the cursor at the start of minutes moves focus back to the end of the
          // hours field. Any other delete re-validates.
          if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (mMinutesEditorTv.getSelectionEnd() == 0) {
              if (mHourEditorTv.length() > 0) {
                mHourEditorTv.setFocusableInTouchMode(true);
                mHourEditorTv.setSelection(mHourEditorTv.length());
                mHourEditorTv.requestFocus(View.FOCUS_RIGHT);
              }
            } else {
              validateDuration();
            }
          }
          return false;
        }
      });
      mMinutesEditorTv.setOnEditorActionListener(this::onMinutesEditorAction);

      mHourEditorTv.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
          // With three hour digits already typed, any key other than delete moves focus to
          // minutes, matching the 999-hour cap. Returning false lets the key still reach the
          // field.
          if (mHourEditorTv.length() == 3 && keyCode != KeyEvent.KEYCODE_DEL) {
            mMinutesEditorTv.setFocusableInTouchMode(true);
            mMinutesEditorTv.setSelection(mMinutesEditorTv.length());
            mMinutesEditorTv.requestFocus(View.FOCUS_RIGHT);
            validateDuration();
          }

          return false;
        }
      });

      // Every change to the hours re-validates the duration and the button.
      mHourEditorTv.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          validateDuration();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });

      mHourEditorTv.setOnEditorActionListener(this::onHourEditorAction);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in setDuration %s", e.getMessage());
      }
    }

  }

  /**
   * True when the org makes smart card duration, tags or type mandatory. validateMandatoryFields
   * checks the non-pack rules only when this is true.
   */
  private boolean isDurationOrgEnabled() {
    return (OrganizationUtil.isSmartCardDurationMandatory(organization) || OrganizationUtil.isSmartCardTagsMandatory(organization) || OrganizationUtil.isSmartCardTypeMandatory(organization));
  }

  /**
   * When mandatory, the label gets the marker and the hint is the red "required" text until hours
   * or minutes are non-zero. Otherwise the plain label and neutral hint show.
   */
  private void updateDurationLabels(boolean isOrgEnabled) {
    if (isOrgEnabled) {
      mDurationLabelTV.setText(String.format(mMandatoryFieldConverter, mDurationLabel));
      if (getHours() > 0 || parseMinutes() > 0) {
        mDurationDescLabelTV.setText(mPleaseEnterValidDurationMessage);
        mDurationDescLabelTV.setTextColor(mPrimaryBlackColor);
      } else {
        mDurationDescLabelTV.setText(mDurationRequiredErrorMessage);
        mDurationDescLabelTV.setTextColor(mRedColor);
      }
    } else {
      mDurationLabelTV.setText(mDurationLabel);
      mDurationDescLabelTV.setText(mPleaseEnterValidDurationMessage);
      mDurationDescLabelTV.setTextColor(mPrimaryBlackColor);
    }
  }

  /**
   * Takes the org's primary color (id 0 without an organization) for accentColor and
   * mDefaultAccentColor, then reads the extras, builds every section and applies the per-type
   * visibility. The color is set first because every section tints with it.
   */
  private void applyOrganizationTheme() {
    accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization != null ? organization.id : 0));
    mDefaultAccentColor = accentColor;
    readIntentExtras();
    initSettingViews();
    updateSectionVisibility();
  }

  /**
   * Tints the three closing options and restores the saved rule. A positive limit selects "maximum
   * users" and sets the spinner to that number. A saved date then overrides that choice and shows
   * it. With neither, registration stays open.
   */
  private void updateRegistrationOptions() {
    CompatUtils.setButtonTint(accentColor, mBorderColor, mMaximumUserRadioButton);
    CompatUtils.setButtonTint(accentColor, mBorderColor, mLastRegistrationDateRadioButton);
    CompatUtils.setButtonTint(accentColor, mBorderColor, mRegistrationNotCloseRadioButton);
    if (cardCreationSetting != null && cardCreationSetting.trainingDetails != null) {
      TrainingDetails trainingDetails = cardCreationSetting.trainingDetails;
      // For example, a saved limit of 25 selects "maximum users" and the spinner option whose text
      // is "25", if there is one.
      if (trainingDetails.registrationLimit > 0) {
        setUpMaxUserSpinner();
        mMaximumUserRadioButton.setChecked(true);
        mRegistrationNotCloseRadioButton.setChecked(false);
        mMaximumUserButton.setVisibility(View.VISIBLE);
        mMaximumUserSpinner.setVisibility(View.INVISIBLE);
        if (cardTypeNames != null) {
          for (String option : cardTypeNames) {
            if (option.equals(String.valueOf(cardCreationSetting.trainingDetails.registrationLimit))) {
              mMaximumUserSpinner.setSelection(cardTypeNames.indexOf(option));
              break;
            }
          }
        }
      } else {
        mMaximumUserRadioButton.setChecked(false);
      }
      // The date is converted back from the stored timestamp into "dd MMM yyyy" in the event's
      // time zone, so postInsight must be present whenever a date is saved.
      if (cardCreationSetting.trainingDetails.lastRegistrationDate != null && !cardCreationSetting.trainingDetails.lastRegistrationDate.isEmpty()) {
        mLastRegistrationDateRadioButton.setChecked(true);
        mRegistrationNotCloseRadioButton.setChecked(false);
        mMaximumUserRadioButton.setChecked(false);
        mLastRegistrationDateButton.setVisibility(View.VISIBLE);
        mLastRegistrationDateButton.setText(
            DateTimeUtil.reformatDateInZone(
                cardCreationSetting.trainingDetails.lastRegistrationDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'", "dd MMM yyyy", postInsight.eventTimeZone));
      } else {
        mLastRegistrationDateRadioButton.setChecked(false);
      }
      // Falls back to "registration does not close" whenever neither other option ended up
      // checked.
      if (!(mMaximumUserRadioButton.isChecked()) && !(mLastRegistrationDateRadioButton.isChecked())) {
        mRegistrationNotCloseRadioButton.setChecked(true);
        mMaximumUserRadioButton.setChecked(false);
        mLastRegistrationDateRadioButton.setChecked(false);
      }
    }
  }

  /**
   * After a card is created, asks the session manager to record it for the user (uid 0 without a
   * user). Only a true result publishes the pathway event. False and errors are logged.
   */
  private void addCardToSession(Card card) {
    if (mSessionManagerService != null) {
      SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean added) {
          if (added) {
            publishPathwayCardEvent(card);
          } else if (EdDataConstant.enableFlag) {
            Timber.d("Got False from the addCard ");
          }
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the Addcard %s", e.getMessage());
          }
        }
      };
      mSessionManagerService.fetchCardProgress(subscriber, card, user != null ? user.uid : 0);
    }
  }

  /**
   * Builds the upload popup: a three-column grid with a camera option and a gallery option,
   * reported to onUploadOptionClick. The window fills the width and is dismissed by touches
   * outside it. popupLabels is kept so taps can be matched by label.
   */
  private void setUpUploadPopup() {
    View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.file_stack_pop_layout, null);
    RecyclerView popupRecyclerView = (RecyclerView) popupView.findViewById(R.id.popup_rv);
    // Three columns with two options puts both on one row.
    popupRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    popupLabels = new ArrayList<>();
    List<Integer> popupIcons = new ArrayList<>();
    popupLabels.add(mCameraOptionStr);
    popupIcons.add(R.drawable.ic_create_card_option_camera);
    popupLabels.add(mGalleryLabel);
    popupIcons.add(R.drawable.ic_create_card_option_photo_video);
    UploadPopupAdapter adapter = new UploadPopupAdapter(context, popupLabels, popupIcons);
    adapter.setListener(this);
    popupRecyclerView.setAdapter(adapter);
    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setOutsideTouchable(true);
    popupView.addOnLayoutChangeListener(this::onViewLayoutChange);
    // Dismiss the popup when the user touches outside of it.
    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Outside touches dismiss the popup through AnimationUtil and are consumed. Other touches
        // go on as usual.
        v.performClick();
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          AnimationUtil.dismissPopup(v, popupWindow);
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Shows the number of chosen collaborators in bold accent color, for example 2 with
   * mTotalSelectedText. An empty list resets the section through clearSelection(11). A missing key
   * throws and is only logged.
   */
  private void updateCollaboratorsCount() {
    try {
      if (cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators").size() > 0) {
        mTvSelectCollaborators.setTextColor(accentColor);
        mTvSelectCollaborators.setTypeface(null, Typeface.BOLD);
        mTvSelectCollaborators.setText(String.format(mTotalSelectedText,
            cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators").size()));
        mIvClearCollaboratorsSelection.setVisibility(View.VISIBLE);
      } else {
        clearSelection(11);
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in setCollaboratorsCount ==>> %s ", e.getMessage());
      }
    }
  }

  /**
   * Packs use the Next button and other cards the create button. Disabled buttons take the border
   * and secondary colors.
   */
  private void updateCreateButton(Boolean isEnabled) {
    if ("pack".equalsIgnoreCase(cardType)) {
      setPathwayNextEnabled(isEnabled);
    } else if (isEnabled) {
      mCreateCardBtn.setStrokeColor(ColorStateList.valueOf(accentColor));
      mCreateCardBtn.setStrokeWidth(1);
      mCreateCardBtn.setTextColor(ContextCompat.getColor(context, R.color.theme_default_btn_text_color));
      mCreateCardBtn.setBackgroundTintList(ColorStateList.valueOf(accentColor));
      mCreateCardBtn.setEnabled(true);
    } else {
      mCreateCardBtn.setStrokeColor(ColorStateList.valueOf(mBorderColor));
      mCreateCardBtn.setStrokeWidth(1);
      mCreateCardBtn.setTextColor(ContextCompat.getColor(context, R.color.theme_default_btn_text_color));
      mCreateCardBtn.setBackgroundTintList(ColorStateList.valueOf(mThemeDefaultSecondaryColor));
      mCreateCardBtn.setEnabled(false);
    }
  }

  /**
   * true drops pendingBadge, shows the badge preview and hides the custom image, check, delete
   * icon and container. false does nothing.
   */
  private void resetCustomBadge(Boolean isReset) {
    if (isReset) {
      pendingBadge = null;
      mBadgePreviewText.setVisibility(View.VISIBLE);
      mBadgeImageView.setVisibility(View.VISIBLE);
      mCustomBadgeImageView.setVisibility(View.GONE);
      mCustomBadgeCheckedIV.setVisibility(View.GONE);
      mCustomBadgeDeleteIcon.setVisibility(View.GONE);
      mCustomBadgeImageContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Tag chips are added before the post-to counts, and updateRestrictedItemCount runs only when a setting
   * exists.
   */
  private void updatePostTargetChips() {
    if (cardCreationSetting != null) {
      if (PresentationUtility.isNotEmptyList(cardCreationSetting.mTags)) {
        for (String tag : cardCreationSetting.mTags) {
          addTagChip(tag, false);
        }
      }
      // Each chip gets its count. With a non-empty map, all three keys must be present, since each
      // list is read without a null check.
      HashMap<String, ArrayList<Integer>> postToTypeIdList = cardCreationSetting.mPostToTypeIDList;
      if (postToTypeIdList != null && postToTypeIdList.size() > 0) {
        mPostToChannelChip.setText(com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod.formatLabelWithCount(mAddChannel,
            cardCreationSetting.mPostToTypeIDList.get("Channel").size()));
        mPostToGroupChip.setText(com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod.formatLabelWithCount(mGroupStr,
            cardCreationSetting.mPostToTypeIDList.get("Group").size()));
        mPostToIndividualChip.setText(com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod.formatLabelWithCount(mIndividualStr,
            cardCreationSetting.mPostToTypeIDList.get("Individual").size()));
      }
      updateRestrictedItemCount();
    }
  }

    private boolean pendingSubmit;

    /**
     * True on the pathway create or edit screens.
     */
    private boolean isPathwayScreen() {
        return "create_pathway_screen".equals(screenName) ||
                "edit_pathway_request".equals(screenName);
    }

    /**
     * True only when the list holds a price for this currency, ignoring case, that is marked
     * isDestroy. addPriceView uses it so a deleted saved price is not drawn again. No setting or
     * no list gives false.
     */
    private boolean hasPriceForCurrency(String currencyCode) {
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mPriceList == null) return false;
        }

        boolean hasPriceForCurrencyCard = false;

        // The loop below needs a setting.
        if (cardCreationSetting == null) return hasPriceForCurrencyCard;

        for (Price price : cardCreationSetting.mPriceList) {
            if (price != null) {
                if (price.currency.equalsIgnoreCase(currencyCode) && price.isDestroy) {
                    hasPriceForCurrencyCard = true;
                    break;
                }
            }
        }

        return hasPriceForCurrencyCard;
    }

    /**
     * Takes the cropped image if it is under 10 MiB (10,485,760 bytes), otherwise shows the size
     * alert. A badge pick shows the custom badge views and uploads as "custom_badge_attachment".
     * Otherwise the provider thumbnail shows the local file at once and the upload goes as
     * "provider_image_attachment".
     */
    private void applyUploadedImage(String filePath) {
        if (filePath != null) {
            File compressedFile = new File(filePath);
            if (compressedFile.length() < 1024 * 1024 * 10) {
                // The flag is cleared as soon as it is read, so the next image goes to the
                // provider logo unless the badge icon sets it again.
                if (badgeListSelected) {
                    badgeListSelected = false;
                    showCustomBadgeImage();
                    attachmentSource = "custom_badge_attachment";
                } else if (mProviderThumbnailIV != null) {
                    mProviderImageContainer.setVisibility(View.VISIBLE);
                    mDeleteProviderThumbnail.setVisibility(View.VISIBLE);

                    File file = new File(filePath);
                    Bitmap myBitmap = BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());

                    mProviderThumbnailIV.setImageBitmap(myBitmap);
                    attachmentSource = "provider_image_attachment";
                }

                // The upload starts in both cases, with the attachmentSource chosen above. If
                // neither branch ran, it is sent with whatever source was set before.
                uploadItem(ImageUtil.getSelectionFromFile(compressedFile));
            } else {
                showMessage(mUploadImageSizeAlert);
            }
        }
    }

    /**
     * Returns the index of the first price with this currency, ignoring case. Null entries still
     * advance the index, so it matches list positions. Returns -1 when there is no match, no list
     * or no setting.
     */
    private int findPriceIndex(String currencyCode) {
        int priceFoundIndex = -1;

        if (cardCreationSetting != null) {
            if (cardCreationSetting.mPriceList == null) return priceFoundIndex;
        }

        boolean isPriceExists = false;

        if (cardCreationSetting != null) {

            for (Price price : cardCreationSetting.mPriceList) {
                ++priceFoundIndex;
                if (price != null) {
                    if (price.currency.equalsIgnoreCase(currencyCode)) {
                        isPriceExists = true;
                        break;
                    }
                }
            }
        }

        return isPriceExists ? priceFoundIndex : -1;
    }

    /**
     * The language row shows only with the multilingualContent feature, and shows the stored name
     * or nothing. pendingText is refreshed either way so the language sheet opens on the stored
     * choice.
     */
    private void updateLanguageLabel() {
        if (PresentationUtility.isFeatureEnabled(context, "multilingualContent",
                (user != null) ? user.organizationId : 0)) {
            mLanguageSelectionContainer.setVisibility(View.VISIBLE);
            if (cardCreationSetting != null) {
                if (cardCreationSetting.mLanguageListItemsEntity != null)
                    mSelectedLanguageLabelTV.setText(cardCreationSetting.mLanguageListItemsEntity.name);
                else mSelectedLanguageLabelTV.setText("");
            } else mSelectedLanguageLabelTV.setText("");
        } else {
            // hide Views
            mLanguageSelectionContainer.setVisibility(View.GONE);
        }
        pendingText = getLanguageName();
    }

    /**
     * Last setup step. On pathway screens, non-pack cards hide the social settings. The post-to
     * lists get their empty keys, and the chip group starts opening the search sheet.
     */
    private void initViews() {
        if (screenName != null && !"pack".equalsIgnoreCase(cardType)) {
            if (screenName.equals("create_pathway_screen") ||
                    screenName.equals("edit_pathway_request"))
                mSocialSettingContainer.setVisibility(View.GONE);
        }

        initPostToTypeLists();

        mPostToTypeChipGroup.setOnCheckedChangeListener((group, checkedId) -> onPostToChipChecked(group, checkedId));

    }

    /**
     * Updates or adds the price for a currency. An existing entry, even one marked destroyed, gets
     * the new amount and is revived. Otherwise a new Price is appended. For example, USD with id 5
     * marked destroyed and then re-added at "20" becomes active with amount "20".
     */
    private void addPriceInList(String currencyType, String priceVal) {
        try {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            if (cardCreationSetting.mPriceList == null) {
                cardCreationSetting.mPriceList = new ArrayList<>();
            }

            // The index is checked against the list size before it is used.
            int priceIndex = findPriceIndex(currencyType);
            if (priceIndex > -1 && priceIndex < cardCreationSetting.mPriceList.size()) {
                cardCreationSetting.mPriceList.get(priceIndex).isDestroy = false;
                cardCreationSetting.mPriceList.get(priceIndex).amount = priceVal;
            } else {
                Price price = new Price();
                price.currency = currencyType;
                price.amount = String.valueOf(priceVal);
                cardCreationSetting.mPriceList.add(price);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addPriceInList :" + ex.getMessage());
            }
        }
    }

    /**
     * Returns whether the org's mandatory fields are filled. Failed checks also restyle their
     * labels. Non-pack cards check tags, duration (except pyp, streams, upcoming, audio and
     * training) and content type (except poll and quiz). Packs check only tags. Labels are only
     * set on failure here, and other methods clear them.
     */
    private boolean validateMandatoryFields() {
        boolean isError = false;

        // Non-pack rules apply only when at least one smart card field is mandatory. Otherwise
        // everything passes.
        if (isDurationOrgEnabled() && !"pack".equalsIgnoreCase(cardType)) {
            // Tags Check
            if (OrganizationUtil.isSmartCardTagsMandatory(organization)) {
                if (cardCreationSetting == null || !isNotEmpty(cardCreationSetting.mTags)) {
                    updateTagsLabel(true);
                    isError = true;
                }
            }

            // These types take their duration from elsewhere, so neither duration nor content type
            // is checked for them.
            if (!"pyp".equalsIgnoreCase(cardType) && !"video_stream".equalsIgnoreCase(cardType)
                    && !"upcoming".equalsIgnoreCase(cardType) && !"audio".equalsIgnoreCase(cardType)
                    && !"training".equalsIgnoreCase(cardType)) {
                // Duration Check
                if (OrganizationUtil.isSmartCardDurationMandatory(organization)) {
                    if (cardCreationSetting == null || (cardCreationSetting.mDuration <= 0)) {
                        updateDurationLabels(true);
                        isError = true;
                    }

                }

                // Polls and quizzes have no content type to check.
                if (!"poll".equalsIgnoreCase(cardType) && !"quiz".equalsIgnoreCase(cardType)
                        && OrganizationUtil.isSmartCardTypeMandatory(organization)) {
                    if (cardCreationSetting == null || (!PresentationUtility.hasText(cardCreationSetting.mCardContentType))) {
                        updateContentTypeError(true);
                        isError = true;
                    }
                }
            }
            return !isError;
        } else if (hasSpecialOrgAccess() && "pack".equalsIgnoreCase(cardType)) {
            // Pathway duration is part of the gate but is not checked here. Only tags decide the
            // result.
            if (OrganizationUtil.isPathwayTagsMandatory(organization)) {
                if (cardCreationSetting == null || !isNotEmpty(cardCreationSetting.mTags)) {
                    updateTagsLabel(true);
                    isError = true;
                }
            }
            return !isError;
        }
        // No mandatory rule applies, so any state is valid.
        return true;

    }

    /**
     * Private checks child 0 and shows the restriction section, and public checks child 1 and
     * hides it. The flag is stored only when a setting exists, but the button is re-validated in
     * every case.
     */
    private void updatePrivacySetting(boolean enable) {
        if (cardCreationSetting != null) {
            if (enable) {
                mRestrictionContainer.setVisibility(View.VISIBLE);
                ((RadioButton) mPrivacySettingRadioGroup.getChildAt(0)).setChecked(true);
                cardCreationSetting.mIsPrivateContent = true;
            } else {
                mRestrictionContainer.setVisibility(View.GONE);
                ((RadioButton) mPrivacySettingRadioGroup.getChildAt(1)).setChecked(true);
                cardCreationSetting.mIsPrivateContent = false;
            }
        }

        updateCreateButton(validateMandatoryFields());
    }

    /**
     * Draws one price row tagged with its currency. The delete icon carries the same tag for
     * removePriceView. An existing row for that currency is replaced. The row is inserted before
     * the current last child; with an empty container the index is -1, which appends. Currencies
     * whose saved price is marked destroyed are not drawn.
     */
    private void addPriceView(String priceText, String currencyType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View priceView = layoutInflater.inflate(R.layout.layout_price_add_item, null);
        priceView.setTag(currencyType);
        AppCompatTextView priceTextView = priceView.findViewById(R.id.edt_cardCreateSettingV2_priceValue);
        AppCompatTextView priceTypeView = priceView.findViewById(R.id.spinner_cardCreateSettingV2_priceTypeTv);
        AppCompatImageView deleteSelectedPriceIV = priceView.findViewById(R.id.iv_cardCreateSettingV2_deleteSelectedPrice);

        priceTextView.setText(priceText);
        priceTypeView.setText(currencyType);
        deleteSelectedPriceIV.setTag(currencyType);
        deleteSelectedPriceIV.setOnClickListener(v -> removePriceView(v));

        priceView.setTag(currencyType);

        // Only the first row with this currency tag is removed, so at most one row per currency
        // stays after the insert.
        int indexToRemove = -1;
        int totalChild = mLLPriceListContainer.getChildCount();

        if (totalChild > 0) {
            for (int i = 0; i < totalChild; i++) {
                if (mLLPriceListContainer.getChildAt(i).getTag().equals(currencyType)) {
                    indexToRemove = i;
                    break;
                }
            }
        }

        // remove same currency view if exists.
        if (indexToRemove > -1) {
            mLLPriceListContainer.removeViewAt(indexToRemove);
        }

        // The container is made visible even when the row is skipped below.
        mLLPriceListContainer.setVisibility(View.VISIBLE);

        if (!hasPriceForCurrency(currencyType)) {
            mLLPriceListContainer.addView(priceView, mLLPriceListContainer.getChildCount() - 1);
        }
    }

    /**
     * True when the org makes smart card duration mandatory and the type is not pyp, stream,
     * upcoming, audio or training, the same exclusions used in validateMandatoryFields.
     */
    private boolean isDurationMandatoryForCard() {
        return (organization != null && OrganizationUtil.isSmartCardDurationMandatory(organization))
                && !"pyp".equalsIgnoreCase(cardType) && !"video_stream".equalsIgnoreCase(cardType)
                && !"upcoming".equalsIgnoreCase(cardType) && !"audio".equalsIgnoreCase(cardType)
                && !"training".equalsIgnoreCase(cardType);
    }

    /**
     * Blank names are ignored, so whatever the editor already holds stays.
     */
    public void setProviderName(String providerName) {
        if (PresentationUtility.hasText(providerName)) {
            mProviderNameEditor.setText(providerName);
        }
    }

    /**
     * Presenter callback with the organization and its configs. When custom badge storage is
     * configured, badges are loaded from that bucket and region. Otherwise the user's "CardBadge"
     * pathway badges are loaded, which needs a user.
     */
    @Override
    public void showOrganization(Organization organization) {
        if (organization != null) {
            organizationConfigs = organization.configs;
            String badgeType = PresentationUtility.getOrgConfigValue(organizationConfigs, "custom_badges_bucket_name");
            String badgeIconRegion = PresentationUtility.getOrgConfigValue(organizationConfigs, "custom_badges_region");
            if (hasCustomBadgeConfig(organizationConfigs) && badgeType != null && badgeIconRegion != null) {
                BucketInfoModel bucketInfoModel = new BucketInfoModel();
                bucketInfoModel.bucketName = badgeType;
                bucketInfoModel.bucketRegion = badgeIconRegion;
                mCardCreationSettingPresenter.getCustomPathwayBadges(bucketInfoModel);
            } else
                mCardCreationSettingPresenter.getPathwayBadge(user.uid, "CardBadge", true);
        }

    }

    /**
     * Dismisses the popup and matches the tapped label. The camera label goes to
     * startGalleryUpload, which checks permissions and opens the image picker. The gallery label
     * goes to openGallery, which opens the file picker.
     */
    @Override
    public void onUploadOptionClick(int position) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        String optionName = popupLabels.get(position);

        if (mCameraOptionStr.equalsIgnoreCase(optionName)) {
            startGalleryUpload();
        } else if (mGalleryLabel.equalsIgnoreCase(optionName)) {
            openGallery(true);
        }
    }

    /**
     * Component built in injectDependencies, null before onCreate has run it.
     */
    @Override
    public CardCreationSettingsV2Component getComponent() {
        return injectionComponent;
    }

    public Uri saveBitmapToUri(Bitmap bitmap, Bitmap.CompressFormat type, int qty) {
        bitmap.compress(type, qty, new ByteArrayOutputStream());
        return Uri.parse(StorageUtility.createMediaFile(context,
                StorageDirectory.perfect_your_pitch, 1).getPath());
    }

    /**
     * Code sent as the card's language, "un" when none is chosen.
     */
    public String getServerLanguageCode() {
        String serverLanguageCode = "un";

        if (cardCreationSetting != null) {
            if (cardCreationSetting.mLanguageListItemsEntity != null) {
                serverLanguageCode = cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode;
            }
        }

        return serverLanguageCode;
    }

    /**
     * Name of the chosen language, or "" when none.
     */
    public String getLanguageName() {
        String languageName = "";

        if (cardCreationSetting != null) {
            if (cardCreationSetting.mLanguageListItemsEntity != null) {
                languageName = cardCreationSetting.mLanguageListItemsEntity.name;
            }
        }

        return languageName;
    }

    public void requestStoragePermission() {
        // badgeSelectionCount is set before the permission request, which uses PERMISSION_REQUEST_CODE.
        badgeSelectionCount = 4;
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                mGrant, mCancelMsg, (user != null) ? user.organizationId : 0);
    }

    /**
     * Opens the content type dialog with the org's sorted labels and the current type marked. A
     * tap goes to setContentType, which dismisses this dialog through alertDialog.
     */
    @OnClick(R.id.tv_cardCreateSettingV2_contentType)
    public void clickOnContentType(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(mContentTypeLabel);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view1 = layoutInflater.inflate(R.layout.layout_custom_card_type_selection, null);
        AppCompatTextView curationChannelFilterDialogTitle = view1.findViewById(R.id.curate_channel_filter_dialog_title_tv);
        AppCompatImageView filterBehaviorBar = view1.findViewById(R.id.curate_channel_filter_iv_bottom_sheet_behavior_bar);
        curationChannelFilterDialogTitle.setVisibility(View.GONE);
        filterBehaviorBar.setVisibility(View.GONE);
        RecyclerView cardTypeSelectionRecyclerView = view1.findViewById(R.id.card_type_recycler_view);
        cardTypeSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The current type or the "select" text, which the adapter shows as selected.
        String label = getContentTypeLabel();
        CardTypeSelectionAdapter adapter = new CardTypeSelectionAdapter(context, getReadableCardTypes(),
                label, contentType -> setContentType(contentType), user, organization, CardTypeSelectionAdapter.SELECTION_MODE);
        cardTypeSelectionRecyclerView.setAdapter(adapter);
        builder.setView(view1);
        alertDialog = builder.create();
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
        alertDialog.show();
    }

    /**
     * Finishes with the screen's exit animation.
     */
    public void closeActivity() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    /**
     * Saves a pathway as a draft only when it is not shared with any channel, group or user. In
     * that case the PostInsight is submitted if one exists. Otherwise an alert explains that a
     * shared pathway cannot be a draft.
     */
    @OnClick(R.id.tv_cardCreateSettingV2_draftPathway)
    public void draftPathwayPathwayClick() {
        // A null postInsight also takes this branch, but then nothing is submitted.
        if (postInsight == null || !(PresentationUtility.isNotEmptyList(postInsight.channelIds) ||
                PresentationUtility.isNotEmptyList(postInsight.groupIds) || PresentationUtility.isNotEmptyList(postInsight.usersIds))) {
            pendingSubmit = true;
            if (postInsight != null) {
                submitCardAction(postInsight);
            }
        } else {
            DialogBuilderUtil.showAlertDialog(context, null, mPathwayDraftShareErrorMessage, mOKString, null,
                    (dialog, which) -> dismissDialog(dialog, which), (dialog, which) -> dismissAlert(dialog, which),
                    true, (user != null) ? user.organizationId : 0);
        }
    }

    /**
     * Presenter callback used when the Credly badge request fails. It only logs.
     */
    @Override
    public void hideLoading() {
        if (EdDataConstant.enableFlag) {
            Timber.e("credlyBadgesApiFailed API failed!!");
        }
    }

    /**
     * Presenter callback that continues the Next flow with handleNextClick. Its arguments are not
     * used.
     */
    @Override
    public void showFilestack(@Nullable Filestack filestack, @Nullable String errorMsg) {
        handleNextClick();
    }

    /**
     * Replaces the badge list, rebuilds the row and marks the saved badge. A null result shows the
     * generic error.
     */
    @Override
    public void showBadge(Badge userBadges) {
        if (userBadges != null) {
            badgeList = userBadges.userBadgesList;
            setupBadgeList();
            updateBadgeList(badgeList);
        } else showMessage(mSomethingWentWrong);
    }

    /**
     * Setting 2 first makes a later grant in onRequestPermissionsResult call openCamera again.
     */
    public void openGallery(boolean isPartnerImage) {
        this.badgeSelectionCount = 2;
        openCamera(isPartnerImage);
    }

    /**
     * Opens a date picker that starts on the day of the next half hour in the event's time zone.
     * The earliest date is now minus one second, so today can still be picked. The chosen date is
     * written as "dd MMM yyyy", the format saveCardSettings and preparePostInsight read back. A
     * missing postInsight ends in the catch, with no picker.
     */
    @OnClick(R.id.mb_liveEvent_lastRegistrationDateButton)
    public void lastRegistrationButtonClick() {
        try {
            final SimpleDateFormat d = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            d.setTimeZone(TimeZone.getTimeZone(postInsight.eventTimeZone));
            Date date = null;

            try {
                // If the date cannot be parsed, it stays null and no picker is shown.
                date = d.parse(DateTimeUtil.formatNextHalfHour(postInsight.eventTimeZone));
            } catch (ParseException e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in lastRegistrationButtonClick ==>> %s ", e.getMessage());
                }
            }

            if (date != null) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                DatePickerDialog.OnDateSetListener datePickerDialogListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        mLastRegistrationDateButton.setText(d.format(calendar.getTime()));
                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, datePickerDialogListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in lastRegistrationButtonClick ==>> %s ", ex.getMessage());
            }
        }
    }

    /**
     * Clears every chosen collaborator.
     */
    @OnClick(R.id.tv_cardCreateSettingV2_blockCollaborator)
    public void onClearCollaboratorsSelection() {
        clearSelection(11);
    }

    /**
     * The three closing options are handled by hand: choosing "maximum users" unchecks the others,
     * shows the button over the hidden spinner and rebuilds the spinner.
     */
    @OnClick(R.id.rg_liveEvent_maximumUserRadio)
    public void maximumUserRadioButtonClick() {
        mLastRegistrationDateRadioButton.setChecked(false);
        mRegistrationNotCloseRadioButton.setChecked(false);
        mMaximumUserButton.setVisibility(View.VISIBLE);
        mMaximumUserSpinner.setVisibility(View.INVISIBLE);
        mLastRegistrationDateButton.setVisibility(View.GONE);
        setUpMaxUserSpinner();
    }

    /**
     * The spinner is invisible, so the button opens its dropdown.
     */
    @OnClick(R.id.mb_liveEvent_maximumUserButton)
    public void maximumUserButtonClick() {
        mMaximumUserSpinner.performClick();
    }

    /**
     * Open-ended registration unchecks the other two and hides their controls.
     */
    @OnClick(R.id.rg_liveEvent_registrationClose)
    public void registrationNotCloseoButtonClick() {
        mMaximumUserRadioButton.setChecked(false);
        mLastRegistrationDateRadioButton.setChecked(false);
        mMaximumUserButton.setVisibility(View.GONE);
        mMaximumUserSpinner.setVisibility(View.GONE);
        mLastRegistrationDateButton.setVisibility(View.GONE);
    }

    /**
     * Last-date registration unchecks the other two and shows only the date button.
     */
    @OnClick(R.id.rg_liveEvent_lastDateRadio)
    public void lastRegistrationRadioButtonClick() {
        mMaximumUserRadioButton.setChecked(false);
        mRegistrationNotCloseRadioButton.setChecked(false);
        mLastRegistrationDateButton.setVisibility(View.VISIBLE);
        mMaximumUserButton.setVisibility(View.GONE);
        mMaximumUserSpinner.setVisibility(View.GONE);
    }

    /**
     * Open and moderated unchecks each other by hand.
     */
    @OnClick(R.id.rg_liveEvent_moderateRadio)
    public void moderateRadioButtonClick() {
        mOpenRadioButton.setChecked(false);
    }

    @OnClick(R.id.rg_liveEvent_openRadio)
    public void openRadioButtonClick() {
        mModerateRadioButton.setChecked(false);
    }

    @OnClick(R.id.cl_cardCreateSettingV2_languageSelection)
    public void setOnLanguageSelectionClick(View view) {
        showLanguageDialog();
    }

    /**
     * Shows how many of the 50 characters are left, counting the trimmed name. For example "  Gold
     * " gives "46/50". The missing-name error hides while typing, and the button is re-checked.
     */
    @OnTextChanged(R.id.et_badge_name)
    public void onTextChangeNameEditView() {
        int totalCount = 0;
        if (mBadgeNameEditView.getText() != null) {
            totalCount = 50 - mBadgeNameEditView.getText().toString().trim().length();
            if (totalCount >= 0) {
                mBadgeNameTotalCount.setText(totalCount + "/" + 50);
            }
            mBadgeNameErrorTv.setVisibility(View.GONE);
        }
        updateCreateButton(validateMandatoryFields());
    }

    /**
     * Shows how many of 255 characters are left. Unlike the badge name, spaces count.
     */
    @OnTextChanged(R.id.edt_cardCreateSettingV2_providerNameEditor)
    public void onTextChangeProviderTitleEditView() {
        if (mProviderNameEditor.getText() != null) {
            int count = 255 - mProviderNameEditor.getText().toString().length();
            if (count >= 0) {
                mProviderTitleCountTv.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Clearing badgeListSelected before the popup opens routes the picked image to the provider
     * logo.
     */
    @OnClick(R.id.iv_cardCreateSettingV2_uploadThumbnail)
    public void uploadProviderLogoClick(View view) {
        if (context != null && mProviderNameEditor != null)
            SystemUtil.hideKeyboard(context, mProviderNameEditor);
        badgeListSelected = false;
        showPopupWindow();

    }

    /**
     * Presenter failure callback. It only shows the generic error.
     */
    @Override
    public void resetForm() {
        showMessage(mSomethingWentWrong);
    }

    /**
     * Presenter success callback. The card is added to the session, which may close the screen on
     * pathway screens, and a success message matching the screen is shown with tracking. A null
     * card shows the failure message.
     */
    @Override
    public void showCard(Card card) {
        if (card != null) {
            addCardToSession(card);

            if ("create_pathway_screen".equals(screenName) ||
                    "edit_pathway_request".equals(screenName)) {
                showMessage(mCreateForumPostSuccessfulMessageForPathway);
            } else {
                showMessage(mCreateForumPostSuccessfulMessage);
            }

            CleverTapUtil.trackCreateCard(card);
        } else {
            showMessage(mCreateForumPostNotSuccessfulMessage);
        }
    }

    /**
     * Forbidden-content errors post a PathwayCardEvent whose action and card id are that string,
     * then close the screen. Other errors re-enable the button if valid and show the message.
     */
    @Override
    public void showError(String errorString) {
        if (errorString != null) {
            if (errorString.contains(mForbiddenContentStr)) {
                PathwayCardEvent pathwayCardEvent = new PathwayCardEvent();
                pathwayCardEvent.setAction(mForbiddenContentStr);
                Card pathwayCard = new Card();
                pathwayCard.id = mForbiddenContentStr;
                pathwayCardEvent.setCard(pathwayCard);
                EventBus.getDefault().post(pathwayCardEvent);
                closeActivity();
            } else {
                updateCreateButton(validateMandatoryFields());
                showMessage(errorString);
            }
        }
    }

    /**
     * Back saves the current settings, not live, and posts them before closing.
     */
    @Override
    public void onBackPressed() {
        saveCardSettings(false);
        closeActivity();
    }

    /**
     * Stores the URL before testing it, so a blank one also clears the stored logo. A setting must
     * exist. A non-blank URL loads into the thumbnail; a blank one hides it.
     */
    public void setProviderLogo(String providerUrl) {
        cardCreationSetting.mProviderUrl = providerUrl;
        if (PresentationUtility.hasText(providerUrl)) {
            mProviderImageContainer.setVisibility(View.VISIBLE);
            mDeleteProviderThumbnail.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadImage(context, providerUrl, mProviderThumbnailIV, false, user);
        } else {
            mDeleteProviderThumbnail.setVisibility(View.GONE);
            mProviderImageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel acts like back: the settings are saved, not live, before closing.
     */
    @OnClick(R.id.cardCreateSettingV2_cancelBtn)
    public void onClickCancelButton() {
        saveCardSettings(false);
        closeActivity();
    }

    @OnClick(R.id.restrict_to)
    public void restrictToClick(View view) {
        showRestrictToBottomSheet();
    }

    /**
     * All three add-skill views open the skill selection with the current skills and this screen's
     * source name.
     */
    @OnClick({R.id.add_skill_1, R.id.add_skill_2, R.id.add_skill_3})
    public void onAddSkillClick() {
        CardNavigator.openSkillSelection(context, userTaxonomyTopics,
                "card_settings_screen");
    }

    /**
     * The collaborator sheet opens with the existing collaborator list loaded. A setting must
     * exist.
     */
    @OnClick(R.id.tv_cardCreateSettingV2_addCollaborator)
    public void onAddCollaboratorClick() {
        showSearchOptionsBottomSheet(
                "post_to_collaborators", cardCreationSetting.mCollaboratorList, null, null
        );
    }

    /**
     * Paid cards need at least one price not marked destroyed. New video streams save their
     * settings live and close. Videos without a running upload store the PostInsight and upload
     * the selected file or submit. New pyp cards go through saveAttachmentCard. Everything else is
     * validated and sent, through the presenter on pathway screens or CardActionService elsewhere.
     * Failures are logged.
     */
    @OnClick(R.id.btn_cardCreateSettingV2_create)
    public void onClickOnCreateBtn() {
        try {
            // For example, a list with only a destroyed USD entry counts 0 and shows the
            // empty-price error.
            if (planType.equals(Card.PAID.toLowerCase())) {
                if (getPriceList() == null) {
                    mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                    mPriceErrorMessageTV.setText(mPaidEmptyErrorMsg);
                    return;
                }
                int count = 0;
                for (Price price : getPriceList()) {
                    if (!price.isDestroy) {
                        count++;
                    }
                }
                if (count == 0) {
                    mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                    mPriceErrorMessageTV.setText(mPaidEmptyErrorMsg);
                    return;
                }
            }
            // Editing a stream takes the general path below.
            if ("video_stream".equalsIgnoreCase(cardType) &&
                    !isEdit) {
                saveCardSettings(true);
                closeActivity();
            } else if ("video".equalsIgnoreCase(cardType) &&
                    !isVideoUploadPending()) {
                // The PostInsight, org id and card id are stored before the upload starts, as in
                // saveAttachmentCard, then the app goes home while the video uploads as
                // "video_attachment".
                PreferenceUtil.getInstance(context)
                        .putString("post_insight_data",
                                GsonInstrumentation.toJson(new Gson(), preparePostInsight()));
                PreferenceUtil.getInstance(context)
                        .putInt("org_id",
                                null != user ? user.organizationId : 0);
                PreferenceUtil.getInstance(context)
                        .putString("card_id",
                                null != currentCard ? currentCard.id : null);
                try {
                    if (null != selectedFile) {
                        attachmentSource = "video_attachment";
                        Util.initializeClient(FilestackUtil.getFilestackConfig(context, user), null);
                        ArrayList<Selection> files = new ArrayList<>();
                        files.add(selectedFile);
                        if (files.size() > 0) {
                            startUploadService(files);
                            openNavigator();
                        }
                    } else {
                        submitCardAction(preparePostInsight());
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in performCardTypeRequest : %s ", ex.getMessage());
                }
            } else {
                // A new pyp card starts with the compressed image upload, and the broadcast
                // continues the flow.
                if (!isEdit && "pyp".equals(cardType)) {
                    saveAttachmentCard(true, null);
                } else {
                    // A last registration date after the event start is refused with an alert, and
                    // nothing is sent.
                    if ("training".equalsIgnoreCase(cardType)
                            && mLastRegistrationDateRadioButton.isChecked()) {
                        if (postInsight != null && DateTimeUtil.isRegistrationDateAfterStart(DateTimeUtil.reformatDate(postInsight.eventStartDate, "yyyy-MM-dd' 'HH:mm:ss", "dd MMM yyyy, hh:mm  aa"), mLastRegistrationDateButton.getText().toString(), postInsight.eventTimeZone)) {
                            DialogBuilderUtil.showAlertDialog(context, mAlertErrorTitle, mCloseRegistrationErrorMessage,
                                    mOkayStr, null, (dialog, which) -> dismissDialogOnClick(dialog, which),
                                    null, true, organization.id);
                            return;
                        }
                    }
                    if (validateMandatoryFields()) {
                        // The button is disabled before sending. showError re-enables it on
                        // failure.
                        updateCreateButton(false);
                        if ("create_pathway_screen".equals(screenName) ||
                                "edit_pathway_request".equals(screenName)) {
                            // handle pathway specific logic
                            if (isEdit) {
                                // Quizzes and assessment polls are edited by quiz id, and other
                                // cards by card id.
                                if (CardTypeUtil.isQuiz(currentCard)
                                        || CardTypeUtil.isAssessmentPoll(currentCard)
                                ) {
                                    mCardCreationSettingPresenter.editSmartbite(String.valueOf(currentCard.quiz.id), preparePostInsight());
                                } else {
                                    mCardCreationSettingPresenter.editSmartbite(currentCard.id, preparePostInsight());
                                }
                            } else {
                                mCardCreationSettingPresenter.createInsight(preparePostInsight());
                            }
                        } else {
                            submitCardAction(preparePostInsight());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onClickOnCreateBtn : %s ", ex.getMessage());
        }
    }

    /**
     * Disabled first so a second tap cannot post the badge twice. handleNextClick re-enables it on
     * every path.
     */
    @OnClick(R.id.btn_pathway_next)
    public void onClickOnPathwayNextBtn() {
        mPathwayNextBtn.setEnabled(false);
        handleNextClick();
    }

    /**
     * Binds views before anything reads them and stores the context used throughout. It injects
     * the presenter, then starts the user, organization and section setup chain.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_creation_setting_v2);
        butterKnifeUnbinder = ButterKnife.bind(this);
        this.context = CardCreationSettingV2Activity.this;
        // Injection has to come before loadCurrentUser, since the chain's callbacks use the
        // presenter.
        injectDependencies();
        loadCurrentUser();
    }

    /**
     * Unregisters the upload receiver, unbinds views and cancels presenter requests so no callback
     * reaches a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadBroadcastReceiver);
        }

        if (butterKnifeUnbinder != null) butterKnifeUnbinder.unbind();

        if (mCardCreationSettingPresenter != null) {
            mCardCreationSettingPresenter.cancelRequests();
        }
    }

    /**
     * 120 returns the chosen skills. 200 is a picked image: once a bitmap can be read it goes to
     * cropping, or read permission is requested first. The crop result goes to applyUploadedImage,
     * and a crop error shows a message.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 120:
                if (data != null && data.getExtras() != null) {
                    userTaxonomyTopics = (List<Topic>) data.getExtras().getSerializable("add_skill_data");
                    updateSkillsView();
                }
                break;
            // A bitmap is read only to confirm the image can be opened. If it cannot, nothing more
            // happens.
            case 200:
                if (resultCode == RESULT_OK) {
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (Exception e) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception caught in onActivityResult ==>> %s ", e.getMessage());
                    }
                    if (bitmap != null) {
                        if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                            SystemUtil.requestReadExternalStoragePermission(this);
                        } else {
                            if (badgeListSelected) {
                                CameraDataUtil.startCropImage(context, imageUri);
                            } else {
                                CameraDataUtil.startCropImage(context, imageUri);
                            }
                        }
                    }
                }
                break;
            // The crop's local file path decides where the image goes and whether it is small
            // enough.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    String resultUri = cropResult.getUri().getPath();
                    applyUploadedImage(resultUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = cropResult.getError();
                    showMessage("Cropping failed: " + error);
                }
                break;
        }
    }

    /**
     * Only the first grant result is checked, which is CAMERA in the API 33 request array.
     * PERMISSION_REQUEST_CODE continues the media, gallery and storage flows by
     * badgeSelectionCount. CAMERA_PERMISSION_REQUEST continues only the first two. Denials end the
     * flow. Failures are logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Grants for this request continue with whichever media option was chosen.
            case PERMISSION_REQUEST_CODE:
                try {
                    // 1 repeats the media check and 2 or 4 reopen the file picker, which checks
                    // the next permission.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (badgeSelectionCount == 1) {
                            requestMediaPermissions();
                        } else if (badgeSelectionCount == 2 || badgeSelectionCount == 4) {
                            openCamera(true);
                        }
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableFlag)
                        Timber.e(" Exception Caught in onRequestPermissionsResult %s", ex.getMessage());
                }
                break;
            case CAMERA_PERMISSION_REQUEST:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (badgeSelectionCount == 1) {
                            requestMediaPermissions();
                        } else if (badgeSelectionCount == 2) {
                            openCamera(true);
                        }
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableFlag)
                        Timber.e(" Exception Caught in onRequestPermissionsResult %s", ex.getMessage());
                }
                break;
        }
    }


    /**
     * Presenter callback with the user's pathway badges. It replaces the list, rebuilds the row
     * and marks the saved badge. A null list shows the generic error.
     */
    @Override
    public void showUserBadgeList(@NonNull List<? extends UserBadges> badgeList) {
        if (badgeList != null) {
            this.badgeList = (List<UserBadges>) badgeList;
            setupBadgeList();
            updateBadgeList(this.badgeList);
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * isNoFilterRequired marks the result of an uploaded custom badge. That badge becomes both
     * pending and selected, both previews load it, and the regular list selection is cleared. Any
     * other result is a badge posted from Next. The pathway card list then opens once mandatory
     * fields pass.
     */
    @Override
    public void showUserBadges(@Nullable UserBadges userBadges, boolean isNoFilterRequired, boolean updateSelectedBadge) {
        if (userBadges != null) {
            mBadgeErrorTv.setVisibility(View.GONE);
            if (isNoFilterRequired) {
                pendingBadge = userBadges;
                selectedBadge = userBadges;
                selectedBadgeId = userBadges.id;
                showCustomBadgeImage();
                mBadgePreviewText.setVisibility(View.VISIBLE);
                mBadgeImageView.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(userBadges.imageUrl), mBadgeImageView, true, user);
                ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(userBadges.imageUrl), mCustomBadgeImageView, true, user);
                badgeAdapter.clearSelection();
            } else {
                // Update the selected badge before opening the pack screen
                if (updateSelectedBadge) {
                    selectedBadge = userBadges;
                    selectedBadgeId = userBadges.id;
                }
                if (selectedBadge != null) {
                    selectedBadge.id = userBadges.id;
                }
                // Opens the pathway card list with curatorChannel as the last argument.
                if (validateMandatoryFields()) {
                    CardNavigator.openSmartCardList(context, "pack",
                            currentCard, isEdit, cardCreationSetting, preparePostInsight(), curatorChannel);
                }
            }
        }
    }

    /**
     * Presenter callback with Credly badges. It needs the Credly adapter from initCredlyBadges.
     * When the saved badge's template id matches one, ignoring case, the custom badge is dropped
     * and that item is typed "Selected" before the row is redrawn.
     */
    @Override
    public void showCredlyBadges(@NonNull CredlyBadgeList credlyBadgeList) {
        if (credlyBadgeList == null || credlyBadgeAdapter == null) {
            return;
        }
        this.credlyBadgeList = credlyBadgeList.credlyBadges;
        int index = -1;
        if (PresentationUtility.isNotEmptyList(this.credlyBadgeList)) {
            if (selectedBadge != null) {
                for (int i = 0; i < this.credlyBadgeList.size(); i++) {
                    // A Credly badge without a template id would fail here. The saved badge's
                    // template id may be null, since equalsIgnoreCase then just returns false.
                    if (this.credlyBadgeList.get(i).badgeTemplateId.equalsIgnoreCase(selectedBadge.badgeTemplateId)) {
                        resetCustomBadge(true);
                        updateCustomBadgeView();
                        index = i;
                        break;
                    }
                }
            }
        }
        if (index >= 0) {
            this.credlyBadgeList.get(index).type = "Selected";
        }
        credlyBadgeAdapter.setBadges(this.credlyBadgeList);
    }

}
