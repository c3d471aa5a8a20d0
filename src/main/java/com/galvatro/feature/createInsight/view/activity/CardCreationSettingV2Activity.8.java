package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>
        , UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeError)
    public AppCompatTextView mContentTypeErrorTV;
    @BindView(R.id.tv_cardCreateSettingV2_contentTypeLabel)
    public AppCompatTextView mContentTypeStaticLabelTV;
    @BindString(R.string.content_type_label)
    public String mContentTypeLabel;
    @BindString(R.string.mandatory_field_converter)
    public String mMandatoryFieldConverter;
    @BindView(R.id.cl_cardCreateSettingV2_cardLevelContainer)
    public ConstraintLayout mCardLevelContainer;
    @BindView(R.id.cl_cardCreateSettingV2_contentTypeContainer)
    public ConstraintLayout mContentSelectionContainer;
    private String cardType;
    private User user;
    private Organization organization;
    /**
     * Static, so the card is shared by every instance of this activity and outlives any single
     * one.
     */
    private static Card currentCard;
    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;
    public List<UserBadges> badgeList;
    private UserBadges selectedBadge;
    private UserBadges pendingBadge;

    /**
     * Static, like currentCard, so the edit mode is shared across instances.
     */
    private static boolean isEdit;
    private boolean durationFlagOne;

    private int selectedBadgeId;

    private Context context;
    /**
     * Stays 0 until set. As an ARGB color int, 0 is fully transparent, so the draft text and
     * checkbox tints that use it would not be visible.
     */
    private int accentColor = 0;
    private CardCreationSetting cardCreationSetting;

    @BindView(R.id.cl_cardCreateSettingV2_skillContainer)
    public ConstraintLayout mSkillContainer;

    @BindView(R.id.cl_cardCreateSettingV2_quizOptionContainer)
    public ConstraintLayout mQuizOptionContainer;

    @BindView(R.id.cl_cardCreateSettingV2_languageContainer)
    public ConstraintLayout mLanguageSelectionContainer;

    @BindView(R.id.cl_cardCreateSettingV2_providerContainer)
    public ConstraintLayout mProviderContainer;

    @BindView(R.id.cl_cardCreateSettingV2_cardRegistrationTypeContainer)
    public ConstraintLayout mCardRegistrationTypeContainer;

    @BindView(R.id.cl_cardCreateSettingV2_CollaboratorContainer)
    public ConstraintLayout mCollaboratorContainer;

    @BindView(R.id.cl_cardCreateSettingV2_durationContainer)
    public ConstraintLayout mDurationContainer;

    @BindView(R.id.cardView_cardCreateSettingV2_pricingContainer)
    public CardView mPricingMainContainer;

    @BindView(R.id.tv_cardCreateSettingV2_pricingLabel)
    public AppCompatTextView mPricingLabelTV;

    @BindView(R.id.btn_cardCreateSettingV2_create)
    public MaterialButton mCreateCardBtn;
    @BindString(R.string.profile_update)
    public String mUpdateLabel;
    @BindString(R.string.home_tab_title_create)
    public String mCreateLabel;
    @BindView(R.id.btn_pathway_next)
    public AppCompatButton mPathwayNextBtn;
    @BindView(R.id.cb_badge_completing_pathway)
    public AppCompatCheckBox mCompletingPathwayBadgeCB;
    @BindView(R.id.cb_badge_unlock_after_quiz)
    public AppCompatCheckBox mAllQuzzesAnsweredCB;
    @BindView(R.id.iv_badge_image)
    public AppCompatImageView mBadgeImageView;
    @BindView(R.id.select_badge_view)
    public AppCompatTextView mBadgePreviewText;
    @BindView(R.id.tv_add)
    public AppCompatTextView mSaveAsDraft;
    @BindView(R.id.et_badge_name)
    public AppCompatEditText mBadgeNameEditView;
    @BindView(R.id.badge_name_total_count)
    public AppCompatTextView mBadgeNameTotalCount;
    @BindView(R.id.cv_badge_credlyBadgeContainer)
    public ConstraintLayout mCredlyBadgeContainer;
    @BindView(R.id.badge_sub_container)
    public ConstraintLayout mBadgeSubContainer;
    @BindView(R.id.btn_badge_upload)
    public MaterialButton mCustomBadgeUploadIcon;
    @BindView(R.id.iv_badge_customImage)
    public AppCompatImageView mCustomBadgeImageView;
    @BindView(R.id.iv_badge_deleteCustomImage)
    public AppCompatImageView mCustomBadgeDeleteIcon;
    @BindView(R.id.iv_badgeItem_checkMark)
    public AppCompatImageView mCustomBadgeCheckedIV;
    @BindView(R.id.tv_cardCreateSettingV2_badgeErrorMsg)
    public AppCompatTextView mBadgeErrorTv;
    @BindString(R.string.save_draft)
    public String mDraftTitleText;
    /**
     * Static accessor that returns the accent color of the given activity instance.
     */
    public static int getDefaultColor(CardCreationSettingV2Activity activity) {
        return activity.accentColor;
    }

    /**
     * Sets up the draft/create buttons and the badge section for pathway ("pack") cards;
     * for other card types only the create button label is set.
     */
    private void setupPackState() {
        // Putting the literal first means a null cardType takes the else branch instead of
        // throwing.
        if ("pack".equalsIgnoreCase(cardType)) {
            mSaveAsDraft.setText(mDraftTitleText);
            // A published pathway opened for editing hides the draft button. INVISIBLE keeps its
            // layout space, and every other state shows it.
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
            // The org config request for the custom badge bucket name and region is sent only when
            // the presenter, user and organization are all present.
            if (mCardCreationSettingPresenter != null && user != null && organization != null) {
                ArrayList<String> fields = new ArrayList<>();
                fields.add("custom_badges_bucket_name");
                fields.add("custom_badges_region");
                mCardCreationSettingPresenter.getOrgConfigDetail(fields,"Organization");
            }
            CompatUtils.setCheckBoxTint(mCompletingPathwayBadgeCB, accentColor, accentColor);
            CompatUtils.setCheckBoxTint(mAllQuzzesAnsweredCB, accentColor, accentColor);
            // Users without the badge permission get the custom badge controls hidden, and no
            // click handlers are attached to them.
            if(UserPermissionUtil.canAddCardBadgesPermission(user)) {
                initCredlyBadges();
                // An existing card badge becomes both the selected and the pending badge, and its
                // image is loaded over an https URL.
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
                // setOnClickListener replaces any earlier listener, so calling this method again
                // does not stack handlers.
                mCustomBadgeUploadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview is refreshed after the selection flag is set.
                        setBadgeListSelected(CardCreationSettingV2Activity.this,true);
                        refreshPreviewState(CardCreationSettingV2Activity.this);
                    }
                });

                mCustomBadgeDeleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetCustomBadgeState(CardCreationSettingV2Activity.this);
                    }
                });

                // Tapping the check mark and tapping the image both reset the selection.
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

            // The badge sub-section follows the checkbox state on every click.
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
            // Caps the badge name at 50 characters. The counter starts at "50/50", meaning all 50
            // are still free.
            mBadgeNameEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            mBadgeNameTotalCount.setText("50/50");

            // Runs after the card-badging block above, so a saved setting with a titled badge
            // replaces the badge taken from currentCard. A badge without a title is not restored
            // here.
            if (cardCreationSetting != null && (cardCreationSetting.badging != null && cardCreationSetting.badging.title != null)) {
                mCompletingPathwayBadgeCB.setChecked(true);
                selectedBadge = cardCreationSetting.badging;
                // The chained assignment copies badgeId into the badge's own id as well as into
                // selectedBadgeId. This changes the object held by cardCreationSetting.badging,
                // because selectedBadge points to that same object.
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

                // This flag is set only when a saved badge is restored here.
                durationFlagOne = true;
                mBadgeSubContainer.setVisibility(View.VISIBLE);
                if (PresentationUtility.hasText(selectedBadge.title)) {
                    // The counter shows characters left, not characters used. For example, a
                    // 12-character title shows "38/50", which matches the 50-character
                    // LengthFilter set above.
                    mBadgeNameTotalCount.setText(50 -selectedBadge.title.length() + "/50");
                } else {
                    mBadgeNameTotalCount.setText("50/50");
                }
            }

        } else {
            // For non-pathway cards the draft button is never shown, and the create button reads
            // as update when editing.
            mSaveAsDraft.setVisibility(View.INVISIBLE);
            if (isEdit) {
                mCreateCardBtn.setText(mUpdateLabel);
            } else {
                mCreateCardBtn.setText(mCreateLabel);
            }
        }
    }


    /**
     * Shows or hides the settings sections for the current card type. Each branch sets only the
     * containers it names, so the others keep their previous visibility. For example, poll leaves
     * the language and duration containers as they were. A null or unknown type falls to the last
     * branch.
     */
    private void updateSectionVisibility() {

        if ("poll".equalsIgnoreCase(cardType)) {
            mSkillContainer.setVisibility(View.GONE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mContentSelectionContainer.setVisibility(View.GONE);
            // Pricing and its label follow the same org flag, so they are always shown or hidden
            // together.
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
            mSkillContainer.setVisibility(View.VISIBLE);
            mQuizOptionContainer.setVisibility(View.GONE);
            mDurationContainer.setVisibility(View.GONE);
            mContentSelectionContainer.setVisibility(View.GONE);
            // Only users with the badge permission see the badge section on pathways.
            setBadgeSectionVisible(UserPermissionUtil.canAddCardBadgesPermission(user));
            mPricingMainContainer.setVisibility(View.GONE);
            mPricingLabelTV.setVisibility(View.GONE);
            // Pathways use the card contributor flag, while the other types use the smart card
            // contribution flag.
            mCollaboratorContainer.setVisibility((OrganizationUtil.isOrgConfigEnabled(Organization.ORG_CONFIG_ENABLE_CARD_CONTRIBUTOR, organization)) ? View.VISIBLE : View.GONE);
            // This branch reads organization directly, so organization must be set before this
            // runs for a pathway.
            if (organization.isCredlyBadgeEnabled){
                mCredlyBadgeContainer.setVisibility(View.VISIBLE);
            } else {
                mCredlyBadgeContainer.setVisibility(View.GONE);
            }
        }
        else {
            // Only this fallback branch shows content type selection.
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
            // When the field is optional, the plain label is restored and the error is always
            // hidden.
            mContentTypeStaticLabelTV.setText(mContentTypeLabel);
            mContentTypeErrorTV.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point that passes the flag to the given activity's resetCustomBadge.
     */
    public static void setBadgeFlag(CardCreationSettingV2Activity activity, Boolean flag) {
        activity.resetCustomBadge(flag);
    }

    /**
     * Hides every custom badge control and then the whole badge section.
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
        activity.createCustomBadge(url);
    }

    /**
     * The new badge carries only its type and an https-prefixed image URL. The presenter handles
     * the upload.
     */
    private void createCustomBadge(String url) {
        UserBadges b = new UserBadges();
        b.type = "CardBadge";
        String formattedUrl = PresentationUtility.ensureHttpsPrefix(url);
        b.imageUrl = formattedUrl;
        mCardCreationSettingPresenter.postCustomPathwayBadge(b, true,false);
    }

    /**
     * Falls back to the select label when there is no setting or its content type has no text. The
     * error state is refreshed after the label is set.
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
}
