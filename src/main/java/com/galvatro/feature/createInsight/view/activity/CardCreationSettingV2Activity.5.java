package com.galvatro.feature.createInsight.view.activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.feature.createPathway.view.adapter.CredlyBadgeListAdapter;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>,
        UploadPopupAdapter.UploadPopupAdapterListener,
        CardCreationSettingView {

    /**
     * Held in a static field and set by newIntent, so the value is shared by every instance and
     * the most recent newIntent call wins.
     */
    private static Card mCard;

    private static boolean mIsEdit;

    private User mUser;
    private Organization mOrganization;

    @BindColor(R.color.border_color)
    public int mBorderColor;

    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;

    private static String sSourceTag;

    private CardCreationSetting mCardCreationSetting;

    private PostInsight mPostInsight;

    @BindString(R.string.quiz_all_answers_are_correct_label)
    public String mQuizAllAnswerCorrectLabel;

    @BindString(R.string.no_need_of_select_criteria_label)
    public String mNoNeedOfSelectCriteriaLabel;

    @BindString(R.string.select_text)
    public String mSelectLabel;

    @BindView(R.id.nestedScrollView_cardCreateSettingV2)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.chk_cardCreateSettingV2_retakePolicyChk)
    public AppCompatCheckBox mChkRetakePolicy;

    @BindView(R.id.chk_cardCreateSettingV2_mandatoryPolicyChk)
    public AppCompatCheckBox mChkMandatoryPolicy;

    @BindView(R.id.spinner_cardCreateSettingV2_passingCriteriaSelection)
    public AppCompatSpinner mPassingCriteriaSpinner;

    @BindView(R.id.autoCompleteTv_cardCreateSettingV2_tagEditor)
    public AppCompatEditText mTagsEditor;

    @BindView(R.id.et_cardCreateSettingV2_hour)
    public AppCompatEditText mHourEditorTv;

    @BindView(R.id.et_cardCreateSettingV2_minute)
    public AppCompatEditText mMinutesEditorTv;

    @BindView(R.id.tv_cardCreateSettingV2_collaboratorLabel)
    public AppCompatTextView mTvCardCreateSettingV2CollaboratorLabel;

    @BindView(R.id.radioGroup_cardCreateSettingV2_privacy)
    public RadioGroup mPrivacySettingRadioGroup;

    @BindView(R.id.tv_level_clear)
    public AppCompatTextView mClearLevelTextView;

    @BindString(R.string.pathway_collaborators_desc_label)
    public String mPathwayCollaboratorsDescLabel;

    @BindString(R.string.pathway_collaborators_label)
    public String mPathwayCollaboratorsLabel;

    @BindString(R.string.smartCard_collaborators_desc_label)
    public String mSmartCardCollaboratorsDescLabel;

    @BindView(R.id.tv_cardCreateSettingV2_collaboratorDescLabel)
    public AppCompatTextView mTvCardCreateSettingV2CollaboratorDescLabel;

    @BindString(R.string.smartCard_collaborators_label)
    public String mSmartCardCollaboratorsLabel;

    @BindString(R.string.message_tag_already_present)
    public String mTagAlreadyPresentMsg;

    @BindView(R.id.tv_cardCreateSettingV2_privacySettingContainer)
    public ConstraintLayout mPrivateSettingContainer;

    @BindView(R.id.cl_cardCreateSettingV2_restrictionContainer)
    public ConstraintLayout mRestrictionContainer;

    @BindView(R.id.rv_cardCreateSettingV2_credlyBadgeList)
    public RecyclerView mCredlyBadgeRecyclerView;

    @BindView(R.id.rv_badge_list)
    public RecyclerView mRvBadgeList;

    @BindView(R.id.iv_badge_customImage_container)
    public ConstraintLayout mCustomBadgeImageContainer;

    @BindView(R.id.iv_badge_customImage)
    public AppCompatImageView mCustomBadgeImageView;

    @BindView(R.id.iv_badgeItem_checkMark)
    public AppCompatImageView mCustomBadgeCheckedIV;

    @BindView(R.id.btn_badge_upload)
    public MaterialButton mCustomBadgeUploadIcon;

    @BindView(R.id.iv_badge_deleteCustomImage)
    public AppCompatImageView mCustomBadgeDeleteIcon;

    @BindView(R.id.tv_cardCreateSettingV2_badgeLabel)
    public AppCompatTextView mBadgeSectionLabel;

    @BindView(R.id.cardView_cardCreateSettingV2_badgeSection)
    public CardView mBadgeCardViewContainer;

    private String cardType;

    private Context context;

    private AlertDialog alert;

    private String mPlan = Card.FREE.toLowerCase();

    private int mDefaultAccentColor = 0;

    // Badge fields
    public List<UserBadges> mBadgeList;
    public List<UserBadges> mCredlyBadgeList;
    private UserBadges pendingBadge;
    private boolean isCustomBadgeSelected;
    private int selectedPosition;
    private String pendingText;

    public List<Topic> mUserTaxonomyTopics;
    private BadgeListAdapter badgeAdapter;
    private CredlyBadgeListAdapter credlyBadgeAdapter;

    /**
     * Nothing goes into the Intent extras. The card, edit flag and source tag only reach the
     * activity through the static fields, so this must be called before each start.
     */
    public static Intent newIntent(Context packageContext, Card cardData, boolean isEdit, String fromSource) {
        mCard = cardData;
        mIsEdit = isEdit;
        sSourceTag = fromSource;
        Intent intentsArgs = new Intent(packageContext, CardCreationSettingV2Activity.class);
        return intentsArgs;
    }

    private void setupPrivacySection() {
        // The whole privacy and restriction area is hidden if the user cannot mark content
        // private, if pathway settings do not apply, or if an existing hidden card is being
        // edited.
        if (!UserPermissionUtil.canMarkAsPrivate(mUser) || !isPathwaySettingApplicable() || (mIsEdit && mCard != null && mCard.hidden)) {
            mPrivateSettingContainer.setVisibility(View.GONE);
            mRestrictionContainer.setVisibility(View.GONE);
        } else {
            // Tinting casts the first two children to AppCompatRadioButton, so it only runs when
            // at least two children exist.
            if (mPrivacySettingRadioGroup.getChildCount() > 1) {
                CompatUtils.setRadioButtonTint((AppCompatRadioButton) mPrivacySettingRadioGroup.getChildAt(0), mBorderColor, mDefaultAccentColor);
                CompatUtils.setRadioButtonTint((AppCompatRadioButton) mPrivacySettingRadioGroup.getChildAt(1), mBorderColor, mDefaultAccentColor);
            }
            // New cards, or edits with no card, start as private when the organization defaults to
            // private. Otherwise the saved flag is restored, and nothing is set when no settings
            // exist.
            if (UserPermissionUtil.isPrivateCardByDefault(mOrganization) && (mIsEdit == false || mCard == null)) {
                setPrivacy(true);
            } else {
                if (mCardCreationSetting != null)
                    setPrivacy(mCardCreationSetting.mIsPrivateContent);
            }
            // The listener is attached after the initial setPrivacy call, so that call is not run
            // a second time through onPrivacyChanged.
            mPrivacySettingRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                onPrivacyChanged(radioGroup, i);
            });
        }

    }

    private boolean onHourEditorAction(TextView view, int actionId, KeyEvent event) {
        // Both DONE and NEXT validate the duration. Returning true consumes NEXT as well, so focus
        // does not advance on its own.
        if (EditorInfo.IME_ACTION_DONE != actionId && EditorInfo.IME_ACTION_NEXT != actionId) {
            return false;
        }
        validateDuration();
        SystemUtil.hideKeyboard(context, mMinutesEditorTv);
        return true;
    }

    private void setupQuizPassingCriteria() {
        // Spinner layout: position 0 means no criteria, position 1 means all answers correct, and
        // positions 2 and up are question labels. The labels come only from questions not flagged
        // for destroy.
        if ("quiz".equalsIgnoreCase(cardType) && mPostInsight != null && mPostInsight.quiz != null && mPostInsight.quiz.getQuizQuestionsAttributes() != null) {
            ArrayList<String> prefix = new ArrayList<>();
            prefix.add(mNoNeedOfSelectCriteriaLabel);
            prefix.add(mQuizAllAnswerCorrectLabel);

            int totalQuestionCount = 0;
            // Checking the number of active question .
            for (int i = 0; i < mPostInsight.quiz.getQuizQuestionsAttributes().size(); i++) {

                if (!mPostInsight.quiz.getQuizQuestionsAttributes().get(i).getDestroy()) {

                    // The label is the question's 1-based position in the full list, not a running
                    // count. With destroy flags [false, true, false], the labels are "1" and "3"
                    // and totalQuestionCount is 2.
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
                        // Uses the size of the whole attribute list, which includes questions
                        // flagged for destroy.
                        mPostInsight.quiz.setPassingCriteria(mPostInsight.quiz.getQuizQuestionsAttributes().size());

                    } else if (position > 0) {
                        // Only this branch also stores the value in
                        // mCardCreationSetting.quizPassingCriteria. The parsed number is the
                        // question label shown at that position.
                        int passingCriteriaNumber = Integer.parseInt(prefix.get(position));
                        mCardCreationSetting.quizPassingCriteria = passingCriteriaNumber;
                        mPostInsight.quiz.setPassingCriteria(passingCriteriaNumber);

                    }
                    updateCreateButtonState(validateSettings());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
            CompatUtils.setCheckBoxTint(mChkRetakePolicy, mDefaultAccentColor, mDefaultAccentColor);
            CompatUtils.setCheckBoxTint(mChkMandatoryPolicy, mDefaultAccentColor, mDefaultAccentColor);

            // These listeners are attached before the saved state is restored below. A restored
            // value that changes a checkbox therefore also reaches mPostInsight.quiz.
            mChkRetakePolicy.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onRetakePolicyChanged(buttonView, isChecked);
            });
            mChkMandatoryPolicy.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onMandatoryPolicyChanged(buttonView, isChecked);
            });

            // Restore the values stored in the card creation settings.
            if (mCardCreationSetting != null) {
                mChkRetakePolicy.setChecked(mCardCreationSetting.mIsAllowRetryForQuiz);
                mChkMandatoryPolicy.setChecked(mCardCreationSetting.mIsMadatoryPolicy);
                // Checking the criteria is more than the active questions.
                if (mCardCreationSetting.quizPassingCriteria > totalQuestionCount) {
                    // A saved criterion above the active-question count selects position
                    // totalQuestionCount. With two active questions, that is position 2.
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
     * Creates the level on first use and stamps it with the lowercase plan and the HTML flag.
     * Returns null when there are no settings.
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

    private boolean onMinutesEditorAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            validateDuration();
            SystemUtil.hideKeyboard(context, mMinutesEditorTv);
            return true;
        }
        return false;
    }

    /**
     * The order matters at the end. The create button is validated last, after every section has
     * loaded its state.
     */
    private void initSettingViews() {
        registerUploadReceiver();
        setupQuizPassingCriteria();
        setUpAddTags();
        setupTagsSection();
        updateContentTypeText();
        setupCardLevelSection();
        updateRegistrationType();
        updateRegistrationOptions();
        setDurationFields();
        setupTimeSection();
        setupPrivacySection();
        setUpProvider();
        showUploadPopup();
        setupPricingSection();
        setupUserTaxonomyTopics();
        setupCollaboratorsSection();
        updatePostTargetChips();
        setupPackState();
        updateCreateButtonState(validateSettings());
    }

    private Chip createTagChip(String text) {
        Chip chip = new Chip(context);
        chip.setText(text);
        // The text is also stored as the view tag, so the close handler can identify which tag the
        // chip holds.
        chip.setTag(text);
        chip.setCloseIconVisible(true);
        chip.setOnCloseIconClickListener(view -> removeTagChip(view));
        return chip;
    }

    private void onPostToChipChecked(ChipGroup group, int checkedId) {
        if (checkedId == R.id.chip_postToChannel) {
            // Each chip opens the sheet with only its own list. mCardCreationSetting must be
            // non-null here.
            showSearchOptionsBottomSheet("Channel", null, null, mCardCreationSetting.mChannelList);
        } else if (checkedId == R.id.chip_postToGroup) {
            showSearchOptionsBottomSheet("Group", null, mCardCreationSetting.mGroupList, null);
        } else if (checkedId == R.id.chip_postToIndividual) {
            showSearchOptionsBottomSheet("Individual", mCardCreationSetting.mIndividualsList, null, null);
        }
    }

    private void setupUserTaxonomyTopics() {
        mUserTaxonomyTopics = new ArrayList<>();
        if (mCardCreationSetting != null && mCardCreationSetting.mUserTaxonomyTopics != null) {
            mUserTaxonomyTopics.addAll(mCardCreationSetting.mUserTaxonomyTopics);
            updateSkillsView();
        }
    }

    private void onProviderClearClicked(View view) {
        setProviderUrl("");
    }

    private boolean onTagEditorAction(TextView view, int actionId, KeyEvent event) {
        // The keyboard is hidden for any editor action, and a tag is only added on DONE. Returning
        // false leaves the IME's default handling in place.
        SystemUtil.hideKeyboard(context, mTagsEditor);
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            String tag = mTagsEditor.getText().toString();
            if (containsTag(tag)) {
                showMessage(mTagAlreadyPresentMsg);
            } else {
                addTagChip(tag, true);
            }
        }
        return false;
    }

    private void setupCollaboratorsSection() {
        if ("pack".equalsIgnoreCase(cardType)) {
            mTvCardCreateSettingV2CollaboratorLabel.setText(mPathwayCollaboratorsLabel);
            mTvCardCreateSettingV2CollaboratorDescLabel.setText(mPathwayCollaboratorsDescLabel);
        } else {
            mTvCardCreateSettingV2CollaboratorLabel.setText(mSmartCardCollaboratorsLabel);
            mTvCardCreateSettingV2CollaboratorDescLabel.setText(mSmartCardCollaboratorsDescLabel);
        }
        // Requires mCardCreationSetting to be non-null and the "post_to_collaborators" entries to
        // exist in both maps. addAll appends, so each call adds the card's contributors again.
        if (mCard != null && mCard.contributors != null && mCard.contributors.size() > 0) {
            mCardCreationSetting.mCollaboratorList = mCard.contributors;
            mCardCreationSetting.mPostToTypeIDList.get("post_to_collaborators")
                    .addAll(getUserIds(mCard.contributors));
            mCardCreationSetting.mPostToTypeNameList.get("post_to_collaborators")
                    .addAll(getUserNames(mCard.contributors));
            updateCollaboratorsCount();
        }
    }

    private String getContentTypeLabel() {
        return mCardCreationSetting != null && PresentationUtility.hasText(mCardCreationSetting.mCardContentType)
                ? mCardCreationSetting.mCardContentType : mSelectLabel;
    }

    private void onCardLevelChanged(RadioGroup group, int checkedId) {
        // When the group is cleared, checkedId is -1 and no view is found. The level is then
        // dropped instead of set.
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
            // When editing, the card's existing metadatum id is kept on the level so it refers to
            // that same record.
            if (mIsEdit && mCard != null && mCard.cardMetadatum != null) {
                mCardCreationSetting.mCardLevel.id = mCard.cardMetadatum.id;
            }
            updateCreateButtonState(validateSettings());
            mClearLevelTextView.setVisibility(View.VISIBLE);
        } else {
            if (mCardCreationSetting != null) {
                mCardCreationSetting.mCardLevel = null;
            }
        }
    }

    private List<Integer> getUserIds(List<User> users) {
        List<Integer> userIds = new ArrayList<>();
        // Null or empty input gives an empty list, and null users are skipped. getUserNames
        // follows the same rule.
        if (users != null && users.size() > 0) {
            for (User user : users) {
                if (user != null) {
                    userIds.add(Integer.valueOf(user.id));
                }
            }
        }
        return userIds;
    }

    private void onPrivacyChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioBtn_cardCreateSettingV2_private) {
            setPrivacy(true);
        } else {
            setPrivacy(false);
        }
    }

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

    private int getHours() {
        // Blank text yields 0. Text that is not a valid int, such as an out-of-range number, makes
        // parseInt throw NumberFormatException.
        return mHourEditorTv.getText() != null && PresentationUtility.hasText(mHourEditorTv.getText().toString())
                ? Integer.parseInt(mHourEditorTv.getText().toString()) : 0;
    }

    private void postScrollToPriceSection() {
        // Posting defers the scroll until after the pending layout pass, so the section's position
        // is measured first.
        mNestedScrollView.post(() -> scrollToPriceSection());
    }

    // Custom Badge methods
    private void setupBadgeList() {
        mRvBadgeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRvBadgeList.setAdapter(badgeAdapter = new BadgeListAdapter(context, mBadgeList, mUser, mDefaultAccentColor));
        badgeAdapter.setListener(badgeListAdapterListener);
    }

    private void setupCredlyBadgeList() {
        mCredlyBadgeRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mCredlyBadgeRecyclerView.setAdapter(credlyBadgeAdapter = new CredlyBadgeListAdapter(context, mCredlyBadgeList, mUser, mDefaultAccentColor));
        credlyBadgeAdapter.setListener(credlyBadgeListAdapterListener);
    }
    private void clearCustomBadge() {
        pendingBadge = null;
        // Resets the selection index to 0 along with hiding the custom image and its icons.
        selectedPosition = 0;
        mCustomBadgeImageContainer.setVisibility(View.GONE);
        mCustomBadgeImageView.setVisibility(View.GONE);
        mCustomBadgeCheckedIV.setVisibility(View.GONE);
        mCustomBadgeDeleteIcon.setVisibility(View.GONE);
        mCustomBadgeUploadIcon.setVisibility(View.VISIBLE);
    }
    private void setBadgeSectionVisible(boolean isVisible) {
        if (isVisible) {
            mBadgeSectionLabel.setVisibility(View.VISIBLE);
            mBadgeCardViewContainer.setVisibility(View.VISIBLE);
        } else {
            mBadgeSectionLabel.setVisibility(View.GONE);
            mBadgeCardViewContainer.setVisibility(View.GONE);
        }
    }
    private void showCustomBadgeImage() {

        // Both backgrounds are cast to GradientDrawable, so the layout must give these views shape
        // drawables or the cast throws. The stroke widths are dimension values truncated to whole
        // pixels.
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
    private void initCredlyBadges() {
        if (mOrganization != null && mOrganization.isCredlyBadgeEnabled) {
            // The adapter is attached before the request, so the fetched badges have a list to go
            // into.
            setupCredlyBadgeList();
            mCardCreationSettingPresenter.getCredlyBadges();
        }
    }

    /**
     * Requires both mPostInsight.quiz and mCardCreationSetting to be non-null. The quiz part holds
     * because this is only wired up in the quiz branch of setupQuizPassingCriteria.
     */
    private void onMandatoryPolicyChanged(CompoundButton buttonView, boolean isChecked) {
        mPostInsight.quiz.setMandatory(isChecked);
        mCardCreationSetting.mIsMadatoryPolicy = isChecked;
    }

    private void onRetakePolicyChanged(CompoundButton buttonView, boolean isChecked) {
        mPostInsight.quiz.setReAnswerable(isChecked);
        mCardCreationSetting.mIsAllowRetryForQuiz = isChecked;
    }

}
