package com.galvatro.feature.createInsight.view.activity;
import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.enums.StorageDirectory;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.CardTypeSelectionAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.StorageUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Settings screen for a new or edited card. It serves as the presenter's view, receives
 * upload-popup choices and supplies the DI component.
 */
@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>,
        UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {
    public List<UserBadges> badgeList;
    public List<OrganizationConfig> organizationConfigs;
    @BindView(R.id.mb_liveEvent_lastRegistrationDateButton)
    public MaterialButton mLastRegistrationDateButton;
    @BindView(R.id.edt_cardCreateSettingV2_providerNameEditor)
    public AppCompatEditText mProviderNameEditor;
    @BindView(R.id.iv_cardCreateSettingV2_providerThumbnail)
    public AppCompatImageView mProviderThumbnailIV;
    @BindView(R.id.iv_cardCreateSettingV2_deleteThumbnail)
    public AppCompatImageView mDeleteProviderThumbnail;
    @BindView(R.id.cardView_cardCreateSettingV2_thumbnailContainer)
    public CardView mProviderImageContainer;
    @BindView(R.id.tv_cardCreateSettingV2_socialSettingContainer)
    public ConstraintLayout mSocialSettingContainer;
    @BindView(R.id.ll_cardCreateSettingV2_priceListContainer)
    public LinearLayoutCompat mLLPriceListContainer;
    @BindView(R.id.cl_cardCreateSettingV2_restrictionContainer)
    public ConstraintLayout mRestrictionContainer;
    @BindView(R.id.cl_cardCreateSettingV2_languageContainer)
    public ConstraintLayout mLanguageSelectionContainer;
    @BindView(R.id.cl_cardCreateSettingV2_languageSelection)
    public AppCompatTextView mSelectedLanguageLabelTV;
    @BindView(R.id.radioGroup_cardCreateSettingV2_privacy)
    public RadioGroup mPrivacySettingRadioGroup;
    @BindView(R.id.chipGroup_cardCreateSettingV2_shares)
    public ChipGroup mPostToTypeChipGroup;
    @BindString(R.string.content_type_label)
    public String mContentTypeLabel;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.maximum_image_size_crossed_message)
    public String mUploadImageSizeAlert;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomethingWentWrong;
    @BindString(R.string.pathway_draft_share_error_msg)
    public String mPathwayDraftShareErrorMessage;
    @BindString(R.string.ok)
    public String mOKString;
    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;
    private UserBadges pendingBadge;
    private boolean pendingSubmit;
    private boolean badgeListSelected;
    private String pendingText;
    private BadgeListAdapter badgeAdapter;
    private PopupWindow popupWindow;
    private User user;
    private Context context;
    private Organization organization;
    private CardCreationSetting cardCreationSetting;
    private String attachmentSource;
    private CardCreationSettingsV2Component injectionComponent;
    private String cardType;
    private String screenName;
    private PostInsight postInsight;
    private UserBadges selectedBadge;

    /**
     * True for the create-pathway and edit-pathway screen names.
     */
    private boolean isPathwayScreen() {
        return "create_pathway_screen".equals(screenName) ||
                "edit_pathway_request".equals(screenName);
    }

    private AlertDialog alertDialog;
    private List<String> popupLabels;
    private int badgeSelectionCount = 0;
    private Unbinder butterKnifeUnbinder;

    /**
     * True only when a price for the currency (case ignored) exists and is marked isDestroy. A
     * null setting or null price list gives false.
     */
    private boolean hasPriceForCurrency(String currencyCode) {
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mPriceList == null) return false;
        }

        boolean hasPriceForCurrencyCard = false;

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

    private void applyUploadedImage(String filePath) {
        if (filePath != null) {
            File compressedFile = new File(filePath);
            // Files must be under 10 MiB (1024 * 1024 * 10 = 10,485,760 bytes). A file of exactly
            // that size is rejected with a toast. A null path does nothing.
            if (compressedFile.length() < 1024 * 1024 * 10) {
                // The badge flag is cleared here, so only one upload goes to the badge. Later
                // uploads fill the provider thumbnail.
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
                    // attachmentSource records which slot the upload below belongs to. It is set
                    // in both branches before uploadItem runs.
                    attachmentSource = "provider_image_attachment";
                }

                uploadItem(ImageUtil.R(compressedFile));
            } else {
                showToast(mUploadImageSizeAlert);
            }
        }
    }

    /**
     * Returns the position of the first matching currency (case ignored), or -1. Null entries
     * still count toward the position: in [null, USD, EUR], "eur" gives 2.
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

    private void updateLanguageLabel() {
        // With no user the feature check uses organization id 0.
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
        // pendingText follows the chosen language even when the language row is hidden.
        pendingText = getLanguageName();
    }

    private void initViews() {
        // Social settings are hidden on both pathway screens, except for "pack" cards.
        if (screenName != null && !"pack".equalsIgnoreCase(cardType)) {
            if (screenName.equals("create_pathway_screen") ||
                    screenName.equals("edit_pathway_request"))
                mSocialSettingContainer.setVisibility(View.GONE);
        }

        initPostToTypeLists();

        // The listener is attached after the chip lists are built. Checks made while building them
        // therefore don't reach onPostToChipChecked.
        mPostToTypeChipGroup.setOnCheckedChangeListener((group, checkedId) -> onPostToChipChecked(group, checkedId));

    }

    /**
     * Creates the setting and price list on first use. An existing currency is revived (isDestroy
     * cleared) with the new amount, and an unknown one is appended. Any exception is only logged,
     * and only when enableFlag is set.
     */
    private void addPriceInList(String currencyType, String priceVal) {
        try {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            if (cardCreationSetting.mPriceList == null) {
                cardCreationSetting.mPriceList = new ArrayList<>();
            }

            int priceIndex = findPriceIndex(currencyType);
            // The upper bound keeps a stale index from reaching get().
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
     * Returns true when the form may be submitted. All checks run without an early return, so
     * every missing field shows its error at once. A null setting counts as every field missing.
     */
    private boolean validateMandatoryFields() {
        boolean isError = false;

        if (isDurationOrgEnabled() && !"pack".equalsIgnoreCase(cardType)) {
            // Tags Check
            if (OrganizationUtil.isSmartCardTagsMandatory(organization)) {
                if (cardCreationSetting == null || !isNotEmpty(cardCreationSetting.mTags)) {
                    updateTagsLabel(true);
                    isError = true;
                }
            }

            // These card types skip the duration and content-type checks. The same list is in
            // isDurationMandatoryForCard, and both must change together.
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

                // Poll and quiz cards also skip the content-type check.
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
            if (OrganizationUtil.isPathwayTagsMandatory(organization)) {
                if (cardCreationSetting == null || !isNotEmpty(cardCreationSetting.mTags)) {
                    updateTagsLabel(true);
                    isError = true;
                }
            }
            return !isError;
        }
        return true;

    }

    /**
     * The privacy group's first child must be the private option and the second the public one.
     * Both must be RadioButtons.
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

        // Validation runs again even when the setting is null and nothing above changed.
        updateCreateButtonState(validateMandatoryFields());
    }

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

        int indexToRemove = -1;
        int totalChild = mLLPriceListContainer.getChildCount();

        if (totalChild > 0) {
            for (int i = 0; i < totalChild; i++) {
                // Every child of the price container must carry a non-null tag, or this lookup
                // throws.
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

        mLLPriceListContainer.setVisibility(View.VISIBLE);

        // The same-currency row is removed first, so a currency whose price is marked isDestroy
        // ends up with no row at all.
        if (!hasPriceForCurrency(currencyType)) {
            // Index childCount - 1 puts the row before the container's last child. On an empty
            // container that index is -1, which appends.
            mLLPriceListContainer.addView(priceView, mLLPriceListContainer.getChildCount() - 1);
        }
    }

    /**
     * Null organization gives false. The excluded card types must match those in
     * validateMandatoryFields.
     */
    private boolean isDurationMandatoryForCard() {
        return (organization != null && OrganizationUtil.isSmartCardDurationMandatory(organization))
                && !"pyp".equalsIgnoreCase(cardType) && !"video_stream".equalsIgnoreCase(cardType)
                && !"upcoming".equalsIgnoreCase(cardType) && !"audio".equalsIgnoreCase(cardType)
                && !"training".equalsIgnoreCase(cardType);
    }

    public void setProviderName(String providerName) {
        if (PresentationUtility.hasText(providerName)) {
            mProviderNameEditor.setText(providerName);
        }
    }

    /**
     * Custom badges are fetched only when the custom-badge config and both bucket name and region
     * are present. Otherwise the user's pathway badges are loaded, which needs a non-null user. A
     * null organization loads nothing.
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
     * The popup closes before the option runs. position must index popupLabels. The labels are
     * compared ignoring case.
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
     * "un" is sent when no language has been chosen.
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
     * Gives an empty string when no language has been chosen.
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
        // badgeSelectionCount is set before the permission request, which uses request code 2.
        badgeSelectionCount = 4;
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                2, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                mGrant, mCancelMsg, (user != null) ? user.organizationId : 0);
    }

    /**
     * Reuses the card-type filter layout, so its own title and bottom-sheet bar are hidden inside
     * this titled dialog.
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
        String label = getCardContentTypeLabel();
        CardTypeSelectionAdapter adapter = new CardTypeSelectionAdapter(context, getReadableCardTypes(),
                label, contentType -> setContentType(contentType), user, organization, CardTypeSelectionAdapter.SELECTION_MODE);
        cardTypeSelectionRecyclerView.setAdapter(adapter);
        builder.setView(view1);
        alertDialog = builder.create();
        // The window can be null, so the background is only tinted when one exists.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
        alertDialog.show();
    }

    public void closeActivity() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    /**
     * A draft may be saved only while no channel, group or user is set. Otherwise the share error
     * dialog is shown.
     */
    @OnClick(R.id.tv_cardCreateSettingV2_draftPathway)
    public void draftPathwayPathwayClick() {
        if (postInsight == null || !(PresentationUtility.isNotEmptyList(postInsight.channelIds) ||
                PresentationUtility.isNotEmptyList(postInsight.groupIds) || PresentationUtility.isNotEmptyList(postInsight.usersIds))) {
            // pendingSubmit is set even when postInsight is null and nothing is submitted.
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
     * Only logs, and only when enableFlag is set.
     */
    @Override
    public void hideLoading() {
        if (EdDataConstant.enableFlag) {
            Timber.e("credlyBadgesApiFailed API failed!!");
        }
    }

    /**
     * Both arguments are ignored, and flow continues with handleNextClick even when an error
     * message is passed.
     */
    @Override
    public void showFilestack(@Nullable Filestack filestack, @Nullable String errorMsg) {
        handleNextClick();
    }

    /**
     * A null badge result only shows the generic error toast.
     */
    @Override
    public void showBadge(Badge userBadges) {
        if (userBadges != null) {
            badgeList = userBadges.userBadgesList;
            setupBadgeList();
            updateBadgeList(badgeList);
        } else showToast(mSomethingWentWrong);
    }

    /**
     * Sets badgeSelectionCount to 2 before openCamera runs.
     */
    public void openGallery(boolean isPartnerImage) {
        this.badgeSelectionCount = 2;
        openCamera(isPartnerImage);
    }

    @OnClick(R.id.mb_liveEvent_lastRegistrationDateButton)
    public void lastRegistrationButtonClick() {
        // A null postInsight or an unreadable time zone lands in the outer catch, and the picker
        // is then never shown.
        try {
            final SimpleDateFormat d = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            d.setTimeZone(TimeZone.getTimeZone(postInsight.eventTimeZone));
            Date date = null;

            try {
                // DateFormat.parse reads only the leading text that matches "dd MMM yyyy" and
                // ignores the rest, in the event's time zone.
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
                        // The same formatter writes the label, so the button text always has the
                        // "dd MMM yyyy" shape. DatePicker months are 0-based, as are Calendar
                        // months.
                        mLastRegistrationDateButton.setText(d.format(calendar.getTime()));
                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, datePickerDialogListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                // The minimum sits one second before now, so today stays selectable while earlier
                // days are blocked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in lastRegistrationButtonClick ==>> %s ", ex.getMessage());
            }
        }
    }
}
