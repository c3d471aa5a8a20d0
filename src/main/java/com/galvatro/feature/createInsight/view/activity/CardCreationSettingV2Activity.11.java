package com.galvatro.feature.createInsight.view.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CredlyBadgeList;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.feature.createPathway.view.adapter.CredlyBadgeListAdapter;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.Util;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Settings screen shown after a card's content is entered. It implements the presenter's view
 * callbacks and the upload popup listener, and it either submits the card or hands off to the
 * upload and pack flows.
 */
@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements
        HasComponent<CardCreationSettingsV2Component>, UploadPopupAdapter.UploadPopupAdapterListener,
        CardCreationSettingView {

    private Context context;
    private Organization organization;
    private User user;
    /**
     * Static, so every instance of this activity shares it and the value outlives the instance
     * that set it.
     */
    private static boolean isEdit;
    private Selection selectedFile;
    private String attachmentSource;

    /**
     * Static like isEdit. The edit paths read its id, or its quiz id, after the activity that set
     * it may be gone.
     */
    private static Card currentCard;
    private String cardType;
    private CardCreationSetting cardCreationSetting;
    private String screenName;
    private PostInsight postInsight;
    private BadgeListAdapter badgeAdapter;
    /**
     * Lowercase on purpose: onClickOnCreateBtn compares it against Card.PAID.toLowerCase().
     */
    private String cardType2 = Card.FREE.toLowerCase();
    /**
     * Records which media choice asked for permission. 1 continues into the media permission
     * request and 2 opens the camera once access is granted.
     */
    private int badgeSelectionCount = 0;
    private Boolean curatorChannel = false;

    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;
    @BindString(R.string.transaction_error_title_label)
    public String mAlertErrorTitle;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomethingWentWrong;
    @BindString(R.string.create_forum_post_successful_message)
    public String mCreateForumPostSuccessfulMessage;
    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    public String mCreateForumPostSuccessfulMessageForPathway;
    @BindString(R.string.create_forum_post_not_successful_message)
    public String mCreateForumPostNotSuccessfulMessage;
    @BindString(R.string.close_registration_date_error_msg)
    public String mCloseRegistrationErrorMessage;
    @BindString(R.string.ok)
    public String mOkayStr;
    @BindString(R.string.paid_empty_error_msg)
    public String mPaidEmptyErrorMsg;
    @BindString(R.string.forbidden_content_string)
    public String mForbiddenContentStr;

    @BindView(R.id.tv_cardCreateSettingV2_pricingErrorLabel)
    public AppCompatTextView mPriceErrorMessageTV;
    @BindView(R.id.mb_liveEvent_maximumUserSpinner)
    public AppCompatSpinner mMaximumUserSpinner;
    @BindView(R.id.rg_liveEvent_maximumUserRadio)
    public AppCompatRadioButton mMaximumUserRadioButton;
    @BindView(R.id.rg_liveEvent_lastDateRadio)
    public AppCompatRadioButton mLastRegistrationDateRadioButton;
    @BindView(R.id.mb_liveEvent_maximumUserButton)
    public MaterialButton mMaximumUserButton;
    @BindView(R.id.mb_liveEvent_lastRegistrationDateButton)
    public MaterialButton mLastRegistrationDateButton;
    @BindView(R.id.rg_liveEvent_moderateRadio)
    public AppCompatRadioButton mModerateRadioButton;
    @BindView(R.id.rg_liveEvent_openRadio)
    public AppCompatRadioButton mOpenRadioButton;
    @BindView(R.id.rg_liveEvent_registrationClose)
    public AppCompatRadioButton mRegistrationNotCloseRadioButton;
    @BindView(R.id.edt_cardCreateSettingV2_providerNameEditor)
    public AppCompatEditText mProviderNameEditor;
    @BindView(R.id.iv_cardCreateSettingV2_deleteThumbnail)
    public AppCompatImageView mDeleteProviderThumbnail;
    @BindView(R.id.iv_cardCreateSettingV2_providerThumbnail)
    public AppCompatImageView mProviderThumbnailIV;
    @BindView(R.id.cardView_cardCreateSettingV2_thumbnailContainer)
    public CardView mProviderImageContainer;
    @BindView(R.id.tv_cardCreateSettingV2_count)
    public AppCompatTextView mProviderTitleCountTv;
    @BindView(R.id.btn_pathway_next)
    public AppCompatButton mPathwayNextBtn;


    //Badge
    public List<UserBadges> badgeList;
    public List<UserBadges> credlyBadgeList;
    public List<Topic> userTaxonomyTopics;
    private UserBadges pendingBadge;
    private boolean badgeListSelected;
    private UserBadges selectedBadge;
    private int selectedBadgeId;

    @BindView(R.id.et_badge_name)
    public AppCompatEditText mBadgeNameEditView;
    @BindView(R.id.badge_name_total_count)
    public AppCompatTextView mBadgeNameTotalCount;
    @BindView(R.id.badge_name_error)
    public AppCompatTextView mBadgeNameErrorTv;
    @BindView(R.id.tv_cardCreateSettingV2_badgeErrorMsg)
    public AppCompatTextView mBadgeErrorTv;
    @BindView(R.id.iv_badge_image)
    public AppCompatImageView mBadgeImageView;
    @BindView(R.id.iv_badge_customImage)
    public AppCompatImageView mCustomBadgeImageView;
    @BindView(R.id.select_badge_view)
    public AppCompatTextView mBadgePreviewText;
    private CredlyBadgeListAdapter credlyBadgeAdapter;

    private Unbinder butterKnifeUnbinder;

    @OnClick(R.id.tv_cardCreateSettingV2_blockCollaborator)
    public void onClearCollaboratorsSelection() {
        clearSelection(11);
    }

    /**
     * The three "close registration" radios are kept exclusive by hand. Each handler unchecks the
     * other two and shows only its own control.
     */
    @OnClick(R.id.rg_liveEvent_maximumUserRadio)
    public void maximumUserRadioButtonClick() {
        mLastRegistrationDateRadioButton.setChecked(false);
        mRegistrationNotCloseRadioButton.setChecked(false);
        mMaximumUserButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the spinner laid out while the button is shown in its
        // place. The button opens it through performClick.
        mMaximumUserSpinner.setVisibility(View.INVISIBLE);
        mLastRegistrationDateButton.setVisibility(View.GONE);
        setUpMaxUserSpinner();
    }

    @OnClick(R.id.mb_liveEvent_maximumUserButton)
    public void maximumUserButtonClick() {
        // The button stands in for the spinner, so a tap on it opens the spinner's list.
        mMaximumUserSpinner.performClick();
    }

    @OnClick(R.id.rg_liveEvent_registrationClose)
    public void registrationNotCloseoButtonClick() {
        mMaximumUserRadioButton.setChecked(false);
        mLastRegistrationDateRadioButton.setChecked(false);
        mMaximumUserButton.setVisibility(View.GONE);
        mMaximumUserSpinner.setVisibility(View.GONE);
        mLastRegistrationDateButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.rg_liveEvent_lastDateRadio)
    public void lastRegistrationRadioButtonClick() {
        mMaximumUserRadioButton.setChecked(false);
        mRegistrationNotCloseRadioButton.setChecked(false);
        mLastRegistrationDateButton.setVisibility(View.VISIBLE);
        mMaximumUserButton.setVisibility(View.GONE);
        mMaximumUserSpinner.setVisibility(View.GONE);
    }

    /**
     * Moderate and open are also kept exclusive by hand, each unchecking the other.
     */
    @OnClick(R.id.rg_liveEvent_moderateRadio)
    public void moderateRadioButtonClick() {
        mOpenRadioButton.setChecked(false);
    }

    @OnClick(R.id.rg_liveEvent_openRadio)
    public void openRadioButtonClick() {
        mModerateRadioButton.setChecked(false);
    }

    @OnClick(2131363228)
    public void setOnLanguageSelectionClick(View view) {
        showLanguageDialog();
    }

    @OnTextChanged(R.id.et_badge_name)
    public void onTextChangeNameEditView() {
        int totalCount = 0;
        if (mBadgeNameEditView.getText() != null) {
            // Counts the trimmed text against a limit of 50. For example, "  Gold  " counts 4 and
            // shows "46/50". Past 50 the label keeps its last value instead of going negative.
            totalCount = 50 - mBadgeNameEditView.getText().toString().trim().length();
            if (totalCount >= 0) {
                mBadgeNameTotalCount.setText(totalCount + "/" + 50);
            }
            // Any edit hides the old name error. The create button state is still recomputed when
            // the text is null.
            mBadgeNameErrorTv.setVisibility(View.GONE);
        }
        updateCreateButtonState(isFormValid());
    }

    @OnTextChanged(R.id.edt_cardCreateSettingV2_providerNameEditor)
    public void onTextChangeProviderTitleEditView() {
        if (mProviderNameEditor.getText() != null) {
            // Unlike the badge name, this is untrimmed and only the remaining count is shown. For
            // example, 200 characters shows "55".
            int count = 255 - mProviderNameEditor.getText().toString().length();
            if (count >= 0) {
                mProviderTitleCountTv.setText(String.valueOf(count));
            }
        }
    }

    @OnClick(R.id.iv_cardCreateSettingV2_uploadThumbnail)
    public void uploadProviderLogoClick(View view) {
        if (context != null && mProviderNameEditor != null)
            SystemUtil.hideKeyboard(context, mProviderNameEditor);
        // Marks the next picked image as a provider logo rather than a badge. onActivityResult
        // routes on this flag.
        badgeListSelected = false;
        showPopupWindow();

    }

    @Override
    public void resetForm() {
        showMessage(mSomethingWentWrong);
    }

    @Override
    public void showCard(Card card) {
        if (card != null) {
            saveCard(card);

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

    @Override
    public void showError(String errorString) {
        if (errorString != null) {
            // Forbidden content ends the screen. The event carries the forbidden string as both
            // action and card id, which is how listeners can recognise it.
            if (errorString.contains(mForbiddenContentStr)) {
                PathwayCardEvent pathwayCardEvent = new PathwayCardEvent();
                pathwayCardEvent.setAction(mForbiddenContentStr);
                Card pathwayCard = new Card();
                pathwayCard.id = mForbiddenContentStr;
                pathwayCardEvent.setCard(pathwayCard);
                EventBus.getDefault().post(pathwayCardEvent);
                closeActivity();
            } else {
                // The create button was disabled before the request was sent, so it is recomputed
                // here to let the user retry after the message.
                updateCreateButtonState(isFormValid());
                showMessage(errorString);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back and cancel do the same thing: save the settings with false, then close.
        saveCardSettings(false);
        closeActivity();
    }

    public void setProviderLogo(String providerUrl) {
        // Stored even when empty, so clearing the URL also clears the saved logo.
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

    @OnClick(R.id.cardCreateSettingV2_cancelBtn)
    public void onClickCancelButton() {
        saveCardSettings(false);
        closeActivity();
    }

    @OnClick(2131363234)
    public void restrictToClick(View view) {
        showRestrictToBottomSheet();
    }

    @OnClick({2131363219, 2131363220, 2131363218})
    public void onAddSkillClick() {
        CardNavigator.navigateToAddSkill(context, userTaxonomyTopics,
                "card_settings_screen");
    }

    @OnClick(R.id.tv_cardCreateSettingV2_addCollaborator)
    public void onAddCollaboratorClick() {
        showSearchOptionsBottomSheet(
                "post_to_collaborators", cardCreationSetting.mCollaboratorList, null, null
        );
    }

    @OnClick(R.id.cardCreateSettingV2_createBtn)
    public void onClickOnCreateBtn() {
        try {
            // A paid card needs at least one price not marked isDestroy. Two prices both marked
            // isDestroy count as zero, and creation stops with the empty-price error.
            if (cardType2.equals(Card.PAID.toLowerCase())) {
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
            // Branch order matters. A new video_stream card only saves settings and closes without
            // submitting. A video card goes to the upload path only when no upload is pending.
            if ("video_stream".equalsIgnoreCase(cardType) &&
                    !isEdit) {
                saveCardSettings(true);
                closeActivity();
            } else if ("video".equalsIgnoreCase(cardType) &&
                    !isVideoUploadPending()) {
                // These values are stored for the upload flow. The org id falls back to 0 without
                // a user, and the card id is null without a current card.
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
                        // Set before the upload starts so the attachment is tagged as a video.
                        attachmentSource = "video_attachment";
                        Util.init(FilestackUtil.getFilestackConfig(context, user), null);
                        ArrayList<Selection> files = new ArrayList<>();
                        files.add(selectedFile);
                        if (files.size() > 0) {
                            startUploadService(files);
                            openNavigator();
                        }
                    } else {
                        // Without a picked file, the video card is submitted directly like other
                        // cards.
                        submitCardAction(preparePostInsight());
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in performCardTypeRequest : %s ", ex.getMessage());
                }
            } else {
                // A new pyp card is saved as an attachment card and skips form validation.
                if (!isEdit && "pyp".equals(cardType)) {
                    saveAttachmentCard(true, null);
                } else {
                    if ("training".equalsIgnoreCase(cardType)
                            && mLastRegistrationDateRadioButton.isChecked()) {
                        // The start date is reformatted from storage form into the display pattern
                        // used by the button text, so both sides compare in one format. A close
                        // date after the start shows an alert and stops creation.
                        if (postInsight != null && DateTimeUtil.isRegistrationDateAfterStart(DateTimeUtil.reformatDate(postInsight.eventStartDate, "yyyy-MM-dd' 'HH:mm:ss", "dd MMM yyyy, hh:mm  aa"), mLastRegistrationDateButton.getText().toString(), postInsight.eventTimeZone)) {
                            DialogBuilderUtil.showAlertDialog(context, mAlertErrorTitle, mCloseRegistrationErrorMessage,
                                    mOkayStr, null, (dialog, which) -> dismissDialogOnClick(dialog, which),
                                    null, true, organization.id);
                            return;
                        }
                    }
                    if (isFormValid()) {
                        // Disabled before the request so a second tap cannot submit again.
                        // showError recomputes it on failure.
                        updateCreateButtonState(false);
                        if ("create_pathway_screen".equals(screenName) ||
                                "edit_pathway_request".equals(screenName)) {
                            // handle pathway specific logic
                            if (isEdit) {
                                // Quiz and assessment poll cards are edited by their quiz id. All
                                // other cards are edited by card id.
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

    @OnClick(2131362781)
    public void onClickOnPathwayNextBtn() {
        // Disabled before handling so repeated taps do not run the next step twice.
        mPathwayNextBtn.setEnabled(false);
        handleNextClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_creation_setting_v2);
        // Views must be bound before anything touches them. The presenter exists only after
        // injectDependencies, so injection runs before loading the user.
        butterKnifeUnbinder = ButterKnife.bind(this);
        this.context = CardCreationSettingV2Activity.this;
        injectDependencies();
        loadCurrentUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the upload receiver and cancels pending presenter requests so no callback
        // reaches the destroyed screen.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadBroadcastReceiver);
        }

        if (butterKnifeUnbinder != null) butterKnifeUnbinder.unbind();

        if (mCardCreationSettingPresenter != null) {
            mCardCreationSettingPresenter.cancelRequests();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 120:
                if (data != null && data.getExtras() != null) {
                    // The returned topic list replaces the previous one as a whole.
                    userTaxonomyTopics = (List<Topic>) data.getExtras().getSerializable("add_skill_data");
                    updateSkillsView();
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    Bitmap bitmap = null;
                    try {
                        // Decoding only checks that the picked image can be read. If it fails, the
                        // pick is silently ignored.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (Exception e) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception caught in onActivityResult ==>> %s ", e.getMessage());
                    }
                    if (bitmap != null) {
                        if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                            // When read permission is still needed, it is requested and this pick
                            // is not used. The user must pick again.
                            SystemUtil.requestReadExternalStoragePermission(this);
                        } else {
                            if (badgeListSelected) {
                                CameraDataUtil.handleBadgeImage(context, imageUri);
                            } else {
                                CameraDataUtil.handleProviderImage(context, imageUri);
                            }
                        }
                    }
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // Only the local path of the cropped file is passed on. A crop error is shown
                    // to the user.
                    String resultUri = cropResult.getUri().getPath();
                    handleCroppedImage(resultUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = cropResult.getError();
                    showMessage("Cropping failed: " + error);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Grants for this request open the camera only when the camera was the chosen option.
            case 2:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            badgeSelectionCount == 2) {
                        openCamera(true);
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableFlag)
                        Timber.e(" Exception Caught in onRequestPermissionsResult %s", ex.getMessage());
                }
                break;
            case 3:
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


    @Override
    public void showUserBadgeList(@NonNull List<? extends UserBadges> badgeList) {
        // A null list is treated as a failed load and shows the generic error.
        if (badgeList != null) {
            this.badgeList = (List<UserBadges>) badgeList;
            setupBadgeList();
            updateBadgeList(this.badgeList);
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    @Override
    public void showUserBadges(@Nullable UserBadges userBadges, boolean isNoFilterRequired, boolean updateSelectedBadge) {
        if (userBadges != null) {
            mBadgeErrorTv.setVisibility(View.GONE);
            // Without filtering, the badge becomes both pending and selected, is shown in both
            // image views, and the list's own selection is cleared.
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
                    // Copies the new id into the current selection even when updateSelectedBadge
                    // is false.
                    selectedBadge.id = userBadges.id;
                }
                // The pack screen opens only when the form is valid. Otherwise nothing happens.
                if (isFormValid()) {
                    CardNavigator.navigateToPackScreen(context, "pack",
                            currentCard, isEdit, cardCreationSetting, preparePostInsight(), curatorChannel);
                }
            }
        }
    }

    @Override
    public void showCredlyBadges(@NonNull CredlyBadgeList credlyBadgeList) {
        // Results that arrive before the adapter exists are dropped.
        if (credlyBadgeList == null || credlyBadgeAdapter == null) {
            return;
        }
        this.credlyBadgeList = credlyBadgeList.credlyBadges;
        int index = -1;
        if (PresentationUtility.isNotEmptyList(this.credlyBadgeList)) {
            if (selectedBadge != null) {
                for (int i = 0; i < this.credlyBadgeList.size(); i++) {
                    // Matches on badge template id, ignoring case. Only the first match is marked,
                    // and a match resets the custom badge view.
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
            // The "Selected" type is how the adapter learns which Credly badge to show as chosen.
            this.credlyBadgeList.get(index).type = "Selected";
        }
        credlyBadgeAdapter.setBadges(this.credlyBadgeList);
    }

}
