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

/**
 * Screen for a card's creation settings. It serves as the view for CardCreationSettingPresenter,
 * receives upload popup callbacks through UploadPopupAdapterListener, and exposes its Dagger
 * component through HasComponent. All annotated fields below are filled by ButterKnife at bind
 * time, so they stay null until binding runs.
 */
@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>, UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {
    /**
     * The four public lists start as null and are read directly by other classes. Callers must
     * check for null before using them.
     */
    public List<UserBadges> badgeList;
    public List<UserBadges> credlyBadgeList;
    public List<Topic> userTaxonomyTopics;
    public List<OrganizationConfig> organizationConfigs;
    /**
     * This flag is static, so every instance of this activity shares it. It survives the activity
     * being recreated in the same process, and it goes back to false only when the process
     * restarts or when code writes to it.
     */
    private static boolean isEdit = false;
    /**
     * ButterKnife cannot inject private fields, which is why these bound fields are public. Each
     * string is resolved once at bind time, so a locale change after binding is not reflected
     * until the activity binds again.
     */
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
    /**
     * ButterKnife casts each bound view to the declared field type. The view with this id must
     * therefore be an AppCompatTextView or a subclass, otherwise binding fails with a
     * ClassCastException.
     */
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
    @BindString(R.string.mandatory_field_converter)
    public String mMandatoryFieldConverter;
    @BindString(R.string.languages_label)
    public String mLanguagesLabel;
    /**
     * Both this field and mSelectText bind R.string.select_text, so they always hold the same
     * text.
     */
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
    /**
     * Both this field and mOKString bind R.string.ok, so they always hold the same text.
     */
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
    /**
     * The color fields hold resolved ARGB color ints, not resource ids. Pass them to setTextColor
     * and similar methods directly, without another getColor lookup.
     */
    @BindColor(R.color.red)
    public int mRedColor;
    @BindColor(R.color.border_color)
    public int mBorderColor;
    @BindColor(R.color.text_primary_v2)
    public int mPrimaryBlackColor;
    /**
     * The same Drawable instance is shared with every view it is set on. Mutating its state
     * affects all of those views unless mutate() is called first.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    public Drawable mDrawableButtonBackground;
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    public Drawable mDrawableDeavtiveButtonBackground;
    @BindString(R.string.ok)
    public String mOKString;
    /**
     * A bound dimension is already converted from the dp resource into whole pixels for the
     * current screen density. For example, 88dp on an xxhdpi screen (3x) is 264px.
     */
    @BindDimen(R.dimen.dimen_88dp)
    public int mSpaceEightyEightMargin;
    /**
     * The entries come from the pricing_list string-array resource, in resource order. Any code
     * that pairs an index with a price type depends on that order.
     */
    @BindArray(R.array.pricing_list)
    public String[] mPricingList;
    /**
     * View bindings must match ids in this activity's layout. Binding fails if a required id is
     * missing from the layout.
     */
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
    /**
     * The cl_ prefix on this id does not reflect the view's type. The bound element must be an
     * AppCompatTextView.
     */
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
    /**
     * Despite the tv_ prefix on the id, this view is bound as an AppCompatImageView.
     */
    @BindView(R.id.tv_cardCreateSettingV2_collaboratorClearSelection)
    public AppCompatImageView mIvClearCollaboratorsSelection;
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeSelection)
    public AppCompatTextView mSelectedContentTypeTV;
    /**
     * The cl_ prefix on this id does not reflect the view's type. The bound element must be an
     * AppCompatTextView.
     */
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
    /**
     * The tv_ prefix on this id does not reflect the view's type. The element must be a
     * ConstraintLayout, or the cast fails at bind time.
     */
    @BindView(R.id.tv_cardCreateSettingV2_privacySettingContainer)
    public ConstraintLayout mPrivateSettingContainer;
    /**
     * This follows the same rule as the privacy container above: the element must be a
     * ConstraintLayout even though the id starts with tv_.
     */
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
    /**
     * This holds the Unbinder returned when views are bound. Calling unbind() sets the bound view
     * fields back to null, so no view field may be used after that call.
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * Dagger fills this field when the component injects this activity. Field injection requires
     * the field to be non-private, and it stays null until injection runs.
     */
    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;
    private User user;
    private Organization organization;
    private RestrictToBottomSheetFragment restrictToFragment;
    /**
     * This component is returned to callers through HasComponent. Fragments hosted here rely on it
     * being created before they ask for it.
     */
    private CardCreationSettingsV2Component injectionComponent;
    private PopupWindow popupWindow;
    private List<String> popupLabels;
    /**
     * The declared type is ArrayList rather than List, so the list can be passed to APIs that
     * require an ArrayList, such as Bundle.putStringArrayList.
     */
    private ArrayList<String> cardTypeNames;
    private String selectedTitle;
    private String attachmentSource;
    private Selection selectedFile;
    private UserBadges selectedBadge;
    private UserBadges pendingBadge;
    private boolean durationFlagOne;
    private boolean durationFlagTwo;
    private boolean durationFlagThree;
    private boolean badgeListSelected;
    private int selectedBadgeId;
    private String pendingText;
    /**
     * Like isEdit, this field and sourceTag are static and shared by every instance of the
     * activity. A value set by one launch remains visible to the next launch until it is
     * overwritten or the process ends.
     */
    private static Card currentCard;
    private static String sourceTag;
    private ShareAssignBottomSheetFragment shareAssignFragment;
    private BadgeListAdapter badgeAdapter;
    private CredlyBadgeListAdapter credlyBadgeAdapter;
    private Filestack filestack;

}
