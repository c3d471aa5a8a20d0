package com.galvatro.feature.createInsight.view.activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.TrainingDetails;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.di.components.DaggerCardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Shows the settings for creating a card.
 */
@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity
    implements HasComponent<CardCreationSettingsV2Component>, UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {

  /**
   * Static, so these survive this activity instance and are shared by every instance of the class.
   */
  private static Card mCurrentCard;
  private static boolean isEdit;
  private UserBadges selectedBadge;
  private UserBadges pendingBadge;
  @BindColor(R.color.themeDefaultSecondaryColor)
  public int mThemeDefaultSecondaryColor;
  @BindColor(R.color.text_primary_v2)
  public int mPrimaryBlackColor;
  @BindColor(R.color.red)
  public int mRedColor;
  @BindString(R.string.duration_text)
  public String mDurationLabel;
  @BindString(R.string.duration_required_error_msg)
  public String mDurationRequiredErrorMessage;
  @BindString(R.string.please_enter_duration)
  public String mPleaseEnterValidDurationMessage;
  @BindView(R.id.et_cardCreateSettingV2_hour)
  public AppCompatEditText mHourEditorTv;
  @BindView(R.id.et_cardCreateSettingV2_minute)
  public AppCompatEditText mMinutesEditorTv;
  @BindView(R.id.rg_liveEvent_maximumUserRadio)
  public AppCompatRadioButton mMaximumUserRadioButton;
  @BindView(R.id.rg_liveEvent_lastDateRadio)
  public AppCompatRadioButton mLastRegistrationDateRadioButton;
  @BindView(R.id.mb_liveEvent_maximumUserButton)
  public MaterialButton mMaximumUserButton;
  @BindView(R.id.mb_liveEvent_maximumUserSpinner)
  public AppCompatSpinner mMaximumUserSpinner;
  @BindView(R.id.mb_liveEvent_lastRegistrationDateButton)
  public MaterialButton mLastRegistrationDateButton;
  @BindView(R.id.rg_liveEvent_registrationClose)
  public AppCompatRadioButton mRegistrationNotCloseRadioButton;
  @BindColor(R.color.border_color)
  public int mBorderColor;
  @BindView(R.id.btn_cardCreateSettingV2_create)
  public MaterialButton mCreateCardBtn;
  @BindView(R.id.tv_cardCreateSettingV2_durationLabel)
  public AppCompatTextView mDurationLabelTV;
  @BindView(R.id.tv_cardCreateSettingV2_durationDescLabel)
  public AppCompatTextView mDurationDescLabelTV;
  @BindView(R.id.select_badge_view)
  public AppCompatTextView mBadgePreviewText;
  @BindView(R.id.iv_badge_image)
  public AppCompatImageView mBadgeImageView;
  @BindView(R.id.iv_badge_customImage)
  public AppCompatImageView mCustomBadgeImageView;
  @BindView(R.id.iv_badge_customImage_container)
  public ConstraintLayout mCustomBadgeImageContainer;
  @BindView(R.id.iv_badge_deleteCustomImage)
  public AppCompatImageView mCustomBadgeDeleteIcon;
  @BindView(R.id.iv_badgeItem_checkMark)
  public AppCompatImageView mCustomBadgeCheckedIV;
  @BindString(R.string.assign_my_group_list_title)
  public String mGroupStr;
  @BindString(R.string.user_assign_dialog_member_message)
  public String mIndividualStr;
  @BindString(R.string.screen_label_channel)
  public String mAddChannel;
  private boolean isDurationFlag;
  private String cardType;
  private User user;
  private Organization organization;
  private int badgeSelectionCount = 0;
  private CardCreationSettingsV2Component injectionComponent;
  @Inject
  public CardCreationSettingPresenter mCardCreationSettingPresenter;
  private PopupWindow popupWindow;
  private List<String> popupLabels;
  private ArrayList<String> cardTypeNames;
  @BindString(R.string.mandatory_field_converter)
  public String mMandatoryFieldConverter;
  @BindString(R.string.post_insight_gallery)
  public String mGalleryLabel;
  @BindString(R.string.total_selected_text)
  public String mTotalSelectedText;
  @BindView(R.id.tv_cardCreateSettingV2_collaboratorSelectedTextView)
  public TextView mTvSelectCollaborators;
  @BindView(R.id.tv_cardCreateSettingV2_collaboratorClearSelection)
  public AppCompatImageView mIvClearCollaboratorsSelection;
  @BindString(R.string.post_insight_camera_option)
  public String mCameraOptionStr;
  @BindView(R.id.chip_postToChannel)
  public Chip mPostToChannelChip;
  @BindView(R.id.chip_postToGroup)
  public Chip mPostToGroupChip;
  private boolean durationFlagOne;
  private long durationMillis = 0L;
  private boolean durationFlagTwo;
  private int accentColor = 0;
  private Context context;
  private CardCreationSetting cardCreationSetting;
  private PostInsight postInsight;

  private void injectDependencies() {
    // The built component is kept in injectionComponent, while the fields are injected through the
    // application component. The presenter gets this view only if injection set it.
    injectionComponent = DaggerCardCreationSettingsV2Component.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
    GalvaTroApplication.getGalvaTroApplicationComponent().inject(this);
    if (mCardCreationSettingPresenter != null) {
      mCardCreationSettingPresenter.setView(this);
    }
  }

  /**
   * True when either the pathway duration or the pathway tags are mandatory for the organization.
   */
  private boolean hasSpecialOrgAccess() {
    return (OrganizationUtil.isPathwayDurationMandatory(organization) || OrganizationUtil.isPathwayTagsMandatory(organization));
  }

  /**
   * True only when the list exists and both keys pass isOrgConfigFalse. A null list gives false.
   */
  private boolean hasCustomBadgeConfig(List<OrganizationConfig> orgConfigList) {
    return orgConfigList != null &&
        PresentationUtility.isOrgConfigFalse(orgConfigList, "custom_badges_bucket_name") &&
        PresentationUtility.isOrgConfigFalse(orgConfigList, "custom_badges_region");
  }

  private void setDurationFields() {
    try {

      // A saved setting wins over the card's own calculated duration, which is used only when
      // editing. A duration is shown only when its hour count is at most 999, the largest value
      // that fits the three characters the hour key listener treats as a full field. Otherwise the
      // fields stay as they are.
      if (cardCreationSetting != null && cardCreationSetting.mDuration > 0
          && PresentationUtility.secondsToHours(cardCreationSetting.mDuration) <= 999) {
        mHourEditorTv.setText(String.valueOf(PresentationUtility.secondsToHours(cardCreationSetting.mDuration)));
        mMinutesEditorTv.setText(String.valueOf(PresentationUtility.getMinutesComponent(cardCreationSetting.mDuration)));
        durationMillis = PresentationUtility.getSecondsPart(cardCreationSetting.mDuration);
      } else if (isEdit && mCurrentCard != null && mCurrentCard.eclDurationMetadata != null
          && mCurrentCard.eclDurationMetadata.calculatedDuration > 0
          && PresentationUtility.secondsToHours(mCurrentCard.eclDurationMetadata.calculatedDuration) <= 999) {
        mHourEditorTv.setText(String.valueOf(PresentationUtility.secondsToHours(mCurrentCard.eclDurationMetadata.calculatedDuration)));
        mMinutesEditorTv.setText(String.valueOf(PresentationUtility.getMinutesComponent(mCurrentCard.eclDurationMetadata.calculatedDuration)));
        durationMillis = PresentationUtility.getSecondsPart(mCurrentCard.eclDurationMetadata.calculatedDuration);

      }

      boolean isOrgEnabled;
      // Pack cards follow the pathway duration rule, and every other card type follows the smart
      // card rule.
      if ("pack".equalsIgnoreCase(cardType)) {
        isOrgEnabled = OrganizationUtil.isPathwayDurationMandatory(organization);
      } else {
        isOrgEnabled = OrganizationUtil.isSmartCardDurationMandatory(organization);
      }
      updateDurationLabels(isOrgEnabled);

      // The watchers are attached after the fields are filled above, so filling in a saved
      // duration does not itself call refreshSettings.
      mMinutesEditorTv.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Typing 6 to 9 as the first minute digit gets a leading zero, so "7" becomes "07". The
          // setText call fires this watcher again, but the first character is then '0', so it runs
          // only once per edit.
          if (s.length() > 0 && Character.getNumericValue(s.charAt(0)) > 5) {
            mMinutesEditorTv.setText("0" + s);
          } else {
            if (mMinutesEditorTv.length() > 0) {
              mMinutesEditorTv.setFocusableInTouchMode(true);
              mMinutesEditorTv.setSelection(mMinutesEditorTv.length());
              mMinutesEditorTv.requestFocus(View.FOCUS_RIGHT);
            }
          }
          refreshSettings();

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
      mMinutesEditorTv.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete with the cursor at the very start of the minutes field jumps back to the end
            // of the hour field. Any other delete only refreshes. Returning false lets the field
            // still handle the key.
            if (mMinutesEditorTv.getSelectionEnd() == 0) {
              if (mHourEditorTv.length() > 0) {
                mHourEditorTv.setFocusableInTouchMode(true);
                mHourEditorTv.setSelection(mHourEditorTv.length());
                mHourEditorTv.requestFocus(View.FOCUS_RIGHT);
              }
            } else {
              refreshSettings();
            }
          }
          return false;
        }
      });
      mMinutesEditorTv.setOnEditorActionListener(this::onMinutesEditorDone);

      mHourEditorTv.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
          // Once the hour field holds three characters, any key except delete moves focus to the
          // end of the minutes field. Returning false still lets the key reach the field.
          if (mHourEditorTv.length() == 3 && keyCode != KeyEvent.KEYCODE_DEL) {
            mMinutesEditorTv.setFocusableInTouchMode(true);
            mMinutesEditorTv.setSelection(mMinutesEditorTv.length());
            mMinutesEditorTv.requestFocus(View.FOCUS_RIGHT);
            refreshSettings();
          }

          return false;
        }
      });

      mHourEditorTv.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          refreshSettings();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });

      mHourEditorTv.setOnEditorActionListener(this::onMinutesEditorAction);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in setDuration %s", e.getMessage());
      }
    }

  }

  /**
   * True when any one of the smart card duration, tags or type fields is mandatory.
   */
  private boolean isDurationOrgEnabled() {
    return (OrganizationUtil.isSmartCardDurationMandatory(organization) || OrganizationUtil.isSmartCardTagsMandatory(organization) || OrganizationUtil.isSmartCardTypeMandatory(organization));
  }

  private void updateDurationLabels(boolean isOrgEnabled) {
    if (isOrgEnabled) {
      mDurationLabelTV.setText(String.format(mMandatoryFieldConverter, mDurationLabel));
      // For a mandatory duration, a positive hour or minute value shows the neutral hint. Only an
      // all-zero or empty duration shows the red required message.
      if (getHourValue() > 0 || parseMinutes() > 0) {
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

  private void applyOrganizationTheme() {
    // Color.parseColor throws on a string it cannot parse. Organization id 0 is passed when no
    // organization is set. accentColor stays 0 until this line runs, and it is set before the view
    // setup below.
    accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization != null ? organization.id : 0));
    readIntentExtras();
    setupViews();
    updateSectionVisibility();
  }

  private void updateRegistrationOptions() {
    CompatUtils.setRadioButtonTint(mMaximumUserRadioButton, mBorderColor, accentColor);
    CompatUtils.setRadioButtonTint(mLastRegistrationDateRadioButton, mBorderColor, accentColor);
    CompatUtils.setRadioButtonTint(mRegistrationNotCloseRadioButton, mBorderColor, accentColor);
    if (cardCreationSetting != null && cardCreationSetting.trainingDetails != null) {
      TrainingDetails trainingDetails = cardCreationSetting.trainingDetails;
      // The spinner is hidden, but its selection is still set to the entry whose text equals the
      // limit. If no entry matches, the selection is left unchanged.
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
      // A last registration date outranks a registration limit. If both are set, only the date
      // radio stays checked, even though the limit branch above checked the other one.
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
      // With neither limit nor date checked, the radios fall back to "registration does not
      // close", so exactly one of the three is checked.
      if (!(mMaximumUserRadioButton.isChecked()) && !(mLastRegistrationDateRadioButton.isChecked())) {
        mRegistrationNotCloseRadioButton.setChecked(true);
        mMaximumUserRadioButton.setChecked(false);
        mLastRegistrationDateRadioButton.setChecked(false);
      }
    }
  }

  private void addCardToSession(Card card) {
    // Nothing is added and nothing is reported when the session manager is absent.
    if (mSessionManagerService != null) {
      SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean added) {
          if (added) {
            handlePostCreationSuccess(card);
          } else if (EdDataConstant.enableFlag) {
            Timber.b("Got False from the addCard ");
          }
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the Addcard %s", e.getMessage());
          }
        }
      };
      // With no user, uid 0 is sent. A false result or an error is only logged, and only when
      // enableFlag is set. handlePostCreationSuccess runs only on a true result.
      mSessionManagerService.addCard(subscriber, card, user != null ? user.uid : 0);
    }
  }

  private void setUpUploadPopup() {
    View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.file_stack_pop_layout, null);
    RecyclerView popupRecyclerView = (RecyclerView) popupView.findViewById(R.id.popup_rv);
    popupRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    popupLabels = new ArrayList<>();
    // Labels and icons are parallel lists, so an option's label and icon must sit at the same
    // index. The grid shows up to three per row.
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
    popupView.addOnLayoutChangeListener(this::prepareView);
    // Dismiss the popup when the user touches outside of it.
    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // performClick runs for every touch. Only ACTION_OUTSIDE is consumed. Other touches return
        // false and reach the popup's own views.
        v.performClick();
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          AnimationUtil.dismissPopup(v, popupWindow);
          return true;
        }
        return false;
      }
    });
  }

  private void updateCollaboratorsCount() {
    try {
      // A missing setting or collaborator list throws here and ends in the catch below, which only
      // logs when enableFlag is set. With zero collaborators the selection is cleared instead.
      if (cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators").size() > 0) {
        mTvSelectCollaborators.setTextColor(accentColor);
        mTvSelectCollaborators.setTypeface(null, Typeface.BOLD);
        mTvSelectCollaborators.setText(String.format(mTotalSelectedText,
            cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators").size()));
        mIvClearCollaboratorsSelection.setVisibility(View.VISIBLE);
      } else {
        clearPostToSelection(11);
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in setCollaboratorsCount ==>> %s ", e.getMessage());
      }
    }
  }

  private void updateCreateButton(Boolean isEnabled) {
    // Pack cards use their own button styling. For other types the enabled and disabled looks
    // differ in stroke and background color only, and the text color stays the same.
    if ("pack".equalsIgnoreCase(cardType)) {
      updatePathwayCreateButton(isEnabled);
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

  private void resetCustomBadge(Boolean isReset) {
    // Only the pending badge is dropped. selectedBadge is kept, and false does nothing.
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
   * Tag chips are added before the post-to counts, and updatePostToViews runs only when a setting
   * exists.
   */
  private void updatePostTargetChips() {
    if (cardCreationSetting != null) {
      if (hasItems(cardCreationSetting.mTags)) {
        for (String tag : cardCreationSetting.mTags) {
          addTagChip(tag, false);
        }
      }
      HashMap<String, ArrayList<Integer>> postToTypeIdList = cardCreationSetting.mPostToTypeIDList;
      // When the map is non-empty, the "Channel", "Group" and "Individual" keys are each read for
      // a count. HashMap.get returns null for a missing key.
      if (postToTypeIdList != null && postToTypeIdList.size() > 0) {
        mPostToChannelChip.setText(PresentationUtility.formatCountLabel(mAddChannel,
            cardCreationSetting.mPostToTypeIDList.get("Channel").size()));
        mPostToGroupChip.setText(PresentationUtility.formatCountLabel(mGroupStr,
            cardCreationSetting.mPostToTypeIDList.get("Group").size()));
        mPostToIndividualChip.setText(PresentationUtility.formatCountLabel(mIndividualStr,
            cardCreationSetting.mPostToTypeIDList.get("Individual").size()));
      }
      updatePostToViews();
    }
  }

}
