package com.galvatro.feature.createInsight.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.TrainingDetails;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.enums.StorageDirectory;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.feature.createPathway.view.adapter.CredlyBadgeListAdapter;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.Util;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.GetStringIdForDefaultLabel;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>, UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {

    /**
     * These fields are static, so the card and edit flag are shared by every instance of this
     * screen and outlive it.
     */
    private static Card currentCard;
    private static boolean isEdit;
    public List<OrganizationConfig> organizationConfigs;
    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;
    @BindString(R.string.tag_static_text)
    public String mAddTagsLabel;
    @BindView(R.id.tv_cardCreateSettingV2_tagsLabel)
    public AppCompatTextView mCardSettingTagsTV;
    @BindView(R.id.autoCompleteTv_cardCreateSettingV2_tagEditor)
    public AppCompatEditText mTagsEditor;
    @BindView(R.id.iv_cardCreateSettingV2_deleteThumbnail)
    public AppCompatImageView mDeleteProviderThumbnail;
    @BindView(R.id.tv_cardCreateSettingV2_tagsError)
    public AppCompatTextView mTagErrorTv;
    @BindView(R.id.btn_pathway_next)
    public AppCompatButton mPathwayNextBtn;
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeError)
    public AppCompatTextView mContentTypeErrorTV;
    @BindView(R.id.rg_liveEvent_openRadio)
    public AppCompatRadioButton mOpenRadioButton;
    @BindColor(R.color.text_primary_v2)
    public int mPrimaryBlackColor;
    @BindColor(R.color.border_color)
    public int mBorderColor;
    @BindView(R.id.rg_liveEvent_moderateRadio)
    public AppCompatRadioButton mModerateRadioButton;
    @BindView(R.id.mb_liveEvent_maximumUserSpinner)
    public AppCompatSpinner mMaximumUserSpinner;
    @BindView(R.id.rg_liveEvent_maximumUserRadio)
    public AppCompatRadioButton mMaximumUserRadioButton;
    @BindView(R.id.mb_liveEvent_maximumUserButton)
    public MaterialButton mMaximumUserButton;
    @BindView(R.id.rg_liveEvent_lastDateRadio)
    public AppCompatRadioButton mLastRegistrationDateRadioButton;
    @BindView(R.id.mb_liveEvent_lastRegistrationDateButton)
    public MaterialButton mLastRegistrationDateButton;
    @BindView(R.id.rg_liveEvent_registrationClose)
    public AppCompatRadioButton mRegistrationNotCloseRadioButton;
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeSelection)
    public AppCompatTextView mSelectedContentTypeTV;
    @BindView(R.id.ll_cardCreateSettingV2_priceListContainer)
    public LinearLayoutCompat mLLPriceListContainer;
    @BindView(R.id.tv_cardCreateSettingV2_providerLabel)
    public AppCompatTextView mProviderSectionLabelTV;
    @BindView(R.id.cardView_cardCreateSettingV2_providerSection)
    public CardView mProviderSectionCardView;
    @BindView(R.id.cb_badge_completing_pathway)
    public AppCompatCheckBox mCompletingPathwayBadgeCB;
    @BindView(R.id.cb_badge_unlock_after_quiz)
    public AppCompatCheckBox mAllQuzzesAnsweredCB;
    @BindView(R.id.et_badge_name)
    public AppCompatEditText mBadgeNameEditView;
    @BindView(R.id.iv_badge_image)
    public AppCompatImageView mBadgeImageView;
    @BindView(R.id.select_badge_view)
    public AppCompatTextView mBadgePreviewText;
    @BindView(R.id.badge_name_error)
    public AppCompatTextView mBadgeNameErrorTv;
    @BindView(R.id.tv_cardCreateSettingV2_badgeErrorMsg)
    public AppCompatTextView mBadgeErrorTv;
    @BindView(R.id.iv_badge_customImage)
    public AppCompatImageView mCustomBadgeImageView;
    @BindString(R.string.mandatory_field_converter)
    public String mMandatoryFieldConverter;
    @BindString(R.string.users)
    public String mUserLabel;
    @BindString(R.string.select_text)
    public String mSelectText;
    private Context context;
    private User user;
    private String cardType;
    private ArrayList<String> cardTypeNames;
    /**
     * The plan type defaults to the lowercased free value and is saved as mPlanType.
     */
    private String cardType2 = Card.FREE.toLowerCase();
    private Organization organization;
    private int accentColor = 0;
    private CardCreationSetting cardCreationSetting;
    private AlertDialog alertDialog;
    private String attachmentSource;
    private UserBadges selectedBadge;
    private UserBadges pendingBadge;
    private boolean durationFlagOne;
    private boolean durationFlagTwo;
    private boolean durationFlagThree;
    private int selectedBadgeId;
    public List<Topic> userTaxonomyTopics;
    private BadgeListAdapter badgeAdapter;
    private CredlyBadgeListAdapter credlyBadgeAdapter;
    private Boolean pendingFlag = false;

    private void setUpProvider() {
        // The provider section, with its name, logo and delete action, appears only for users with
        // provider permission.
        if (UserPermissionUtil.hasProviderPermission(user)) {
            mProviderSectionLabelTV.setVisibility(View.VISIBLE);
            mProviderSectionCardView.setVisibility(View.VISIBLE);
            if (cardCreationSetting != null) {
                setProviderName(cardCreationSetting.mProviderName);
                setProviderLogo(cardCreationSetting.mProviderUrl);
            }
            mDeleteProviderThumbnail.setOnClickListener(this::onBadgeImageCleared);
        } else {
            mProviderSectionLabelTV.setVisibility(View.GONE);
            mProviderSectionCardView.setVisibility(View.GONE);
        }
    }

    public static void refreshViewsOf(CardCreationSettingV2Activity activity) {
        activity.refreshViews();
    }

        /**
         * This runs a circular reveal from the bottom edge at half the measured width, growing
         * from radius 0 to the larger side over 500 ms. A 400 by 300 view gives x = 200 and an end
         * radius of 400. Any failure is only logged, and only when logging is enabled.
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
            if (EdDataConstant.LOG_ENABLED)
                Timber.e("Exception caught in animateView :" + ex.getMessage());
        }
    }

    private boolean isNotEmpty(List<String> selectedItems) {
        // Null and an empty list both count as empty.
        boolean isValid = selectedItems != null && selectedItems.size() > 0;
        return isValid;
    }

    public static void updateCustomBadgeViewOf(CardCreationSettingV2Activity activity) {
        activity.updateCustomBadgeView();
    }

    // Shows the list of badges, marking the currently selected one
    private void updateBadgeList(List<UserBadges> userBadgesList) {
        int index = -1;
        if (PresentationUtility.isNotEmpty(userBadgesList) && selectedBadge != null) {
            for (int i = 0; i < userBadgesList.size(); i++) {
                // Badges are matched by id, and only the first match is marked. A match drops any
                // pending custom badge so the list selection takes over.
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
        if (index >= 0) {
            // This changes the entry inside the caller's list before it is handed to the adapter.
            userBadgesList.get(index).type = "Selected";
        }
        badgeAdapter.updateBadges(userBadgesList);
    }

    private void removePriceView(View v) {
        if (cardCreationSetting == null
                || cardCreationSetting.mPriceList == null
                || cardCreationSetting.mPriceList.isEmpty()) {
            return;
        }
        // The clicked view's tag holds the key that findPriceIndex looks up. When nothing matches,
        // neither the list nor the row changes.
        int index = findPriceIndex(v.getTag().toString());
        if (index == -1)
            return;
        Price price = cardCreationSetting.mPriceList.get(index);
        // Prices that already have a server id stay in the list and are only flagged isDestroy, so
        // the save still carries the deletion. Prices never saved (id 0 or below) are simply
        // dropped from the list.
        if (price.id > 0) {
            price.isDestroy = true;
            cardCreationSetting.mPriceList.set(index, price);
        } else {
            cardCreationSetting.mPriceList.remove(index);
        }
        // The clicked view sits inside the price row, so its parent is the row that gets removed
        // from the container.
        mLLPriceListContainer.removeView((View)v.getParent());
    }

    private void updateRegistrationType() {
        CompatUtils.setRadioButtonTint(mOpenRadioButton, mBorderColor, accentColor);
        CompatUtils.setRadioButtonTint(mModerateRadioButton, mBorderColor, accentColor);
        if (cardCreationSetting != null && cardCreationSetting.trainingDetails != null) {
            // If the stored type matches neither constant, both radios end up unchecked. The tints
            // are applied either way.
            mOpenRadioButton.setChecked(Card.OPEN_REGISTRATION_TYPE.equals(cardCreationSetting.trainingDetails.registrationType));
            mModerateRadioButton.setChecked(Card.MODERATE_REGISTRATION_TYPE.equals(cardCreationSetting.trainingDetails.registrationType));
        }
    }

    public static Context getContext(CardCreationSettingV2Activity activity) {
        return activity.context;
    }

    private void handleNextClick() {
        // Checks run in order: a missing badge name first, then a missing badge. Each applies only
        // when the completion badge box is ticked.
        if (mCompletingPathwayBadgeCB.isChecked() && mBadgeNameEditView != null && mBadgeNameEditView.getText().toString().trim().isEmpty()) {
            mBadgeNameErrorTv.setVisibility(View.VISIBLE);
        } else if (mCompletingPathwayBadgeCB.isChecked() && mBadgeErrorTv != null && selectedBadge == null) {
            mBadgeErrorTv.setVisibility(View.VISIBLE);
        } else {
            // A badge that is selected but not yet stored (selectedBadgeId unset or from a
            // different badge) is posted first, and the method returns without navigating. The
            // custom-badge branch wins over the Credly branch when both flags are set.
            if (hasCustomBadgeConfig(organizationConfigs) && durationFlagOne && selectedBadge != null && mCardCreationSettingPresenter != null && (selectedBadgeId <= 0 || selectedBadgeId != selectedBadge.id)) {
                UserBadges badges = new UserBadges();
                badges.type = "CardBadge";
                badges.imageUrl = PresentationUtility.resolveImageUrl(selectedBadge.imageUrl);
                mCardCreationSettingPresenter.postCustomPathwayBadge(badges, false, false);
                mPathwayNextBtn.setEnabled(true);
                return;
            }
            if (durationFlagTwo && selectedBadge != null && mCardCreationSettingPresenter != null && (selectedBadgeId <= 0 || selectedBadgeId != selectedBadge.id)) {
                UserBadges badges = new UserBadges();
                badges.type = "CardBadge";
                badges.badgeTemplateId = selectedBadge.badgeTemplateId;
                badges.source = "credly";
                badges.imageUrl = PresentationUtility.resolveImageUrl(selectedBadge.imageUrl);
                mCardCreationSettingPresenter.postCustomPathwayBadge(badges, false, true);
                mPathwayNextBtn.setEnabled(true);
                return;
            }
            if (isFormValid()) {
                CardNavigator.openSmartCardList(context, "pack", currentCard, isEdit, cardCreationSetting ,preparePostInsight(), pendingFlag);
            }
        }
        // The button is re-enabled on every path that does not return early, including failed
        // validation.
        mPathwayNextBtn.setEnabled(true);
    }
        private void setContentType(String type) {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            // Picking the type that is already set acts as a toggle. The choice is cleared and the
            // placeholder text returns. The error shows only if the organization makes content
            // type mandatory.
            if (cardCreationSetting != null && cardCreationSetting.mCardContentType != null && cardCreationSetting.mCardContentType.equalsIgnoreCase(type)) {
                mSelectedContentTypeTV.setText(mSelectText);
                if (OrganizationUtil.isContentTypeMandatory(organization))
                    mContentTypeErrorTV.setVisibility(View.VISIBLE);
                else
                    mContentTypeErrorTV.setVisibility(View.GONE);
                cardCreationSetting.mCardContentType = null;
            } else {
                mSelectedContentTypeTV.setText(GetStringIdForDefaultLabel.getInstance().getLabel(context, type));
                // Without a settings object the label still changes, but the type is not stored.
                if (cardCreationSetting != null) {
                    this.cardCreationSetting.mCardContentType = type;
                }

                // Configure the text color based on the selected option
                mSelectedContentTypeTV.setTextColor(mPrimaryBlackColor);
                mContentTypeErrorTV.setVisibility(View.GONE);
            }
            // The create button's state is recomputed after either branch.
            updateCreateButtonState(isFormValid());
        }

    private void setUpMaxUserSpinner() {
        cardTypeNames = PresentationUtility.getMaximumUserOptions(mUserLabel);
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
                    // The chosen option text is copied onto the button, where saveCardSettings
                    // later reads it back as the registration limit.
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

    private void clearBadgeSelection() {
        try {
            if (pendingBadge != null) {
                // A pending custom badge is promoted to the selection, and its image is loaded
                // into both the preview and the custom badge views. The list adapter drops its own
                // highlight.
                selectedBadge = pendingBadge;
                selectedBadgeId = selectedBadge.id;
                showCustomBadgeImage();
                mBadgePreviewText.setVisibility(View.VISIBLE);
                mBadgeImageView.setVisibility(View.VISIBLE);
                String imageUrl = PresentationUtility.resolveImageUrl(pendingBadge.imageUrl);
                ImageUtil.getInstance().loadImage(context, imageUrl, mBadgeImageView, true, user);
                ImageUtil.getInstance().loadImage(context, imageUrl, mCustomBadgeImageView, true, user);
                badgeAdapter.clearSelection();

            } else if (selectedBadge != null) {
                selectedBadgeId = selectedBadge.id;
                resetCustomBadge(true);
                mBadgePreviewText.setVisibility(View.VISIBLE);
                mBadgeImageView.setVisibility(View.VISIBLE);
                String imageUrl = PresentationUtility.resolveImageUrl(selectedBadge.imageUrl);
                ImageUtil.getInstance().loadImage(context, imageUrl, mBadgeImageView, true, user);
                credlyBadgeAdapter.clearBadges();
            } else {
                clearCustomBadge();
            }
        } catch (Exception ex) {
            if (EdDataConstant.LOG_ENABLED)
                Timber.e("Exception caught in clearBadgeSelection :%s", ex.getMessage());
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private void updateTagsLabel(boolean isFromCheckBox) {
        if (isFromCheckBox && cardCreationSetting != null) {
            String tagsTxt = String.format(mMandatoryFieldConverter, mAddTagsLabel);
            mCardSettingTagsTV.setText(tagsTxt);
            // With the mandatory label, the error shows while the tag list is null or empty.
            mTagErrorTv.setVisibility(!isNotEmpty(cardCreationSetting.mTags) ? View.VISIBLE : View.GONE);
        } else {
            mCardSettingTagsTV.setText(mAddTagsLabel);
            mTagErrorTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same user it stored, so the call can be used inline.
     */
    public static User setUser(CardCreationSettingV2Activity activity, User user) {
        activity.user = user;
        return user;
    }

    private void saveCardSettings(boolean isLive) {
        if (cardCreationSetting == null)
            cardCreationSetting = new CardCreationSetting();
        try {
            cardCreationSetting.mCardLevel = getOrCreateCardLevel();
            cardCreationSetting.mDuration = computeDurationSeconds();
            cardCreationSetting.mProviderUrl = getProviderUrl();
            cardCreationSetting.mProviderName = getProviderName();
            cardCreationSetting.mIsPaid = isPaid();
            cardCreationSetting.mPriceList = getPriceList();
            cardCreationSetting.mPlanType = cardType2;
            // mPostToTypeIDList must be non-null here. A null map throws, and the event is never
            // posted.
            cardCreationSetting.mContributorList = cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators");
            cardCreationSetting.mUserTaxonomyTopics = userTaxonomyTopics;
            cardCreationSetting.isLiveRequest = isLive;
            if ("training".equalsIgnoreCase(cardType)) {
                if (cardCreationSetting.trainingDetails == null) {
                    cardCreationSetting.trainingDetails = new TrainingDetails();
                }
                // Any state other than the open radio being checked is saved as moderate,
                // including when neither radio is checked.
                cardCreationSetting.trainingDetails.registrationType = mOpenRadioButton.isChecked() ? Card.OPEN_REGISTRATION_TYPE : Card.MODERATE_REGISTRATION_TYPE;
                // Only one closing rule is kept: the chosen branch resets the other field to 0 or
                // an empty string. With none of the three radios checked, the earlier values stay.
                if (mMaximumUserRadioButton.isChecked()) {
                    // The button shows either the untouched "Users" text or a picked option.
                    // Anything else must parse as an integer, so "25" gives a limit of 25.
                    // Non-numeric text throws, the catch below swallows it, and no settings event
                    // is posted.
                    if (!mMaximumUserButton.getText().toString().equals("Users")) {
                        cardCreationSetting.trainingDetails.registrationLimit = Integer.parseInt(mMaximumUserButton.getText().toString());
                    } else {
                        cardCreationSetting.trainingDetails.registrationLimit = 0;
                    }
                    cardCreationSetting.trainingDetails.lastRegistrationDate = "";
                } else if (mLastRegistrationDateRadioButton.isChecked()) {
                    // The button text is read in the "dd MMM yyyy" display form.
                    cardCreationSetting.trainingDetails.lastRegistrationDate = DateTimeUtil.convertDateFormat(mLastRegistrationDateButton.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
                    cardCreationSetting.trainingDetails.registrationLimit = 0;
                } else if (mRegistrationNotCloseRadioButton.isChecked()) {
                    cardCreationSetting.trainingDetails.lastRegistrationDate = "";
                    cardCreationSetting.trainingDetails.registrationLimit = 0;
                }
            }
            if ("pack".equalsIgnoreCase(cardType) && mBadgeNameEditView != null && mCompletingPathwayBadgeCB.isChecked()) {
                if (cardCreationSetting.badging == null)
                    cardCreationSetting.badging = new UserBadges();
                if (null == selectedBadge) {
                    selectedBadge = new UserBadges();
                }
                selectedBadge.allQuizzesAnswered = mAllQuzzesAnsweredCB.isChecked();
                selectedBadge.title = mBadgeNameEditView.getText().toString().trim();
                // The selected badge object itself becomes the badging, so its title and quiz flag
                // are rewritten in place from the form.
                selectedBadge.badgeId = selectedBadge.id;
                cardCreationSetting.badging = selectedBadge;
            } else {
                // Any card that is not a pack with the completion checkbox ticked gets an empty
                // badge, replacing whatever badging was there.
                cardCreationSetting.badging = new UserBadges();
            }
            CardCreationSettingEvent event = new CardCreationSettingEvent();
            event.cardCreationSetting = cardCreationSetting;
            // The event is posted only after every field is set. An exception earlier in the block
            // skips the post.
            EventBus.getDefault().n(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissAlert(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int which) {
        dialog.dismiss();
    }

    private void setUpAddTags() {
        try {
            mTagsEditor.setOnEditorActionListener(this::onTagsEditorAction);
            mTagsEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every text change re-checks whether tags are mandatory for the organization.
                    setRestrictionVisible(CardCreationSettingV2Activity.this, OrganizationUtil.isTagsMandatory(getOrganization(CardCreationSettingV2Activity.this)));
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in setUpAddTags %s", e.getMessage());
            }
        }
    }

    public static CredlyBadgeListAdapter getCredlyBadgeAdapter(CardCreationSettingV2Activity activity) {
        return activity.credlyBadgeAdapter;
    }

    private void saveAttachmentCard(boolean isFromPypi, Filestack image) {
        try {
            PostInsight postInsight = preparePostInsight();
            if (image != null) {
                if (postInsight.filestack == null) {
                    postInsight.filestack = new ArrayList<>();
                }
                postInsight.filestack.add(image);
            }
            // The draft, the organization id (0 without a user) and the card id (null without a
            // card) are stored in preferences before any upload starts.
            PreferenceUtil.getInstance(context).putString("post_insight_data", new Gson().toJson(postInsight));
            PreferenceUtil.getInstance(context).putInt("org_id", user != null ? user.organizationId : 0);
            PreferenceUtil.getInstance(context).putString("card_id", currentCard != null ? currentCard.id : null);
            if (null != selectedFile) {
                Util.initialize(FilestackUtil.getConfig(context, user), null);
                ArrayList<Selection> list = new ArrayList<>();
                if (isFromPypi) {
                    attachmentSource = "pyp_image_attachment";
                    // If compression yields no file, the list stays empty and nothing is uploaded
                    // or opened.
                    File compressedFile = PresentationUtility.compressImage(context, selectedFile.getUri().getPath(), StorageDirectory.perfect_your_pitch, 1);
                    if (null != compressedFile) {
                        Selection selectionFile = PresentationUtility.createSelection(compressedFile);
                        list.add(selectionFile);
                    }
                } else {
                    attachmentSource = "pyp_attachment";
                    list.add(selectedFile);
                }

                if (list.size() > 0) {
                    startUploadService(list);
                    // Only the plain attachment opens the navigator right after starting the
                    // upload; the image path does not.
                    if (!isFromPypi) {
                        openNavigator();
                    }
                }
            } else {
                // With no selected file, the card is submitted directly from a freshly prepared
                // PostInsight.
                submitCardAction(preparePostInsight());
            }
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) Timber.e("Exception caught in createPYPCard : %s ", e.getMessage());
        }
    }
}
