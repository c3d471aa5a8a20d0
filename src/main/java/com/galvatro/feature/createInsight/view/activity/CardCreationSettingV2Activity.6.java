package com.galvatro.feature.createInsight.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardBadgingAttributes;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PermittedItem;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment;
import com.galvatro.service.CardActionService;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>,
        UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {
  private String cardType;

  private User user;
  private Organization organization;

  private boolean draftPathwayRequest;

  private RestrictToBottomSheetFragment restrictToFragment;

  /**
   * Static, so one card is shared by every instance of this screen and read through getCard(). A
   * non-null value makes submitCardAction send an edit instead of a create.
   */
  @Nullable
  private static Card currentCard;

  public List<Topic> userTaxonomyTopics;

  private String screenName;
  private PostInsight postInsight;
  /**
   * Starts as the lower-case free type. setCardPricingType replaces it.
   */
  private String cardPricingType = Card.FREE.toLowerCase();

  private Context context;

  private CardCreationSetting cardCreationSetting;
  private Boolean curatorChannel = false;

  private String attachmentSource;
  private PopupWindow popupWindow;
  private UserBadges selectedBadge;
  private UserBadges pendingBadge;
  @BindColor(R.color.border_color)
  public int mBorderColor;

  private LanguageBottomSheetDialog languageBottomSheet = null;
  private String pendingText;

  @BindView(R.id.cb_badge_unlock_after_quiz)
  public AppCompatCheckBox mAllQuzzesAnsweredCB;
  @BindView(R.id.tv_cardCreateSettingV2_badgeErrorMsg)
  public AppCompatTextView mBadgeErrorTv;
  @BindView(R.id.et_badge_name)
  public AppCompatEditText mBadgeNameEditView;
  @BindView(R.id.cb_badge_completing_pathway)
  public AppCompatCheckBox mCompletingPathwayBadgeCB;
  @BindView(R.id.iv_badgeItem_checkMark)
  public AppCompatImageView mCustomBadgeCheckedIV;
  @BindView(R.id.iv_badge_deleteCustomImage)
  public AppCompatImageView mCustomBadgeDeleteIcon;
  @BindView(R.id.iv_badge_customImage_container)
  public ConstraintLayout mCustomBadgeImageContainer;
  @BindView(R.id.iv_badge_customImage)
  public AppCompatImageView mCustomBadgeImageView;
  @BindView(R.id.btn_badge_upload)
  public MaterialButton mCustomBadgeUploadIcon;
  @BindView(R.id.et_cardCreateSettingV2_hour)
  public AppCompatEditText mHourEditorTv;
  @BindString(R.string.languages_label)
  public String mLanguagesLabel;
  @BindView(R.id.mb_liveEvent_lastRegistrationDateButton)
  public MaterialButton mLastRegistrationDateButton;
  @BindView(R.id.rg_liveEvent_lastDateRadio)
  public AppCompatRadioButton mLastRegistrationDateRadioButton;
  @BindView(R.id.cl_cardCreateSettingV2_mainContainer)
  public ConstraintLayout mMainContainerView;
  @BindView(R.id.mb_liveEvent_maximumUserButton)
  public MaterialButton mMaximumUserButton;
  @BindView(R.id.rg_liveEvent_maximumUserRadio)
  public AppCompatRadioButton mMaximumUserRadioButton;
  @BindView(R.id.rg_liveEvent_openRadio)
  public AppCompatRadioButton mOpenRadioButton;
  @BindView(R.id.chip_postToGroup)
  public Chip mPostToGroupChip;
  @BindView(R.id.chip_postToIndividual)
  public Chip mPostToIndividualChip;
  @BindView(R.id.tv_cardCreateSettingV2_restrictToSelectedTv)
  public AppCompatTextView mRestrictedItemSelectedTV;

  /**
   * The dialog opens only if the raw language list loads.
   */
  private void showLanguageDialog() {
    LanguageListEntity languageListEntity =
            DataUtils.loadRawEntity(context, R.raw.language_list);
    if (languageListEntity != null) {
      languageBottomSheet = new LanguageBottomSheetDialog(
              context, languageListEntity.languageListItemsEntities,
              mLanguagesLabel, pendingText, languageDialogListener);
      languageBottomSheet.showDialog();
    }
  }

  /**
   * Static accessors like this expose private state to callers outside the class.
   */
  public static LanguageBottomSheetDialog getLanguageBottomSheet(CardCreationSettingV2Activity activity) {
    return activity.languageBottomSheet;
  }

  /**
   * Gives an empty string when the field has no text.
   */
  private String getHourText() {
    return mHourEditorTv.getText() != null ? mHourEditorTv.getText().toString() : "";
  }

  private boolean isPathwaySettingApplicable() {
    // False only on the create or edit pathway screens when the card type is not "pack". In that
    // case the pathway-only handling in preparePostInsight applies.
    return !("create_pathway_screen".equals(screenName) || "edit_pathway_request".equals(screenName))
            || "pack".equalsIgnoreCase(cardType);
  }

  /**
   * Skipped while the activity is finishing, since a window cannot be shown on it then. The cast
   * requires context to be an Activity. update() applies the touch and focus changes to the window
   * already showing.
   */
  private void showPopupWindow() {
    if (context != null && !((Activity) context).isFinishing()) {
      popupWindow.showAtLocation(mMainContainerView, Gravity.BOTTOM, 0, 0);
      popupWindow.setTouchable(true);
      popupWindow.setFocusable(false);
      popupWindow.update();
    }
  }

  public static void callValidateDuration(CardCreationSettingV2Activity activity) {
      activity.validateDuration();
  }

  /**
   * Nothing is shown without a setting. Each preloaded list is handed over only when non-null and
   * only after show(). Any exception is logged and swallowed.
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
        if (allUser != null) {
          searchOptionBottomSheetFragment.loadUsersDelayed(allUser);
        }
        if (allTeams != null) {
          searchOptionBottomSheetFragment.loadGroupsDelayed(allTeams);
        }
        if (allChannels != null) {
          searchOptionBottomSheetFragment.loadChannelsDelayed(allChannels);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> %s",
            e.getMessage());
      }
    }
  }

  private void showRestrictToBottomSheet() {
    restrictToFragment = RestrictToBottomSheetFragment.newInstance();
    restrictToFragment.setListener(new RestrictToBottomSheetFragment.RestrictToListener() {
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
        // Never returns null. Teams come first, then users.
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
      public void onSelectionConfirmed(@NotNull List<PermittedItem> permittedUserList,
                                       @NotNull List<PermittedItem> permittedGroupList) {
        if (cardCreationSetting != null) {
          // The casts require the fragment to hand back ArrayLists. Any other List type throws
          // ClassCastException here.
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
   * Returns the position of the first entry equal to the number's text, ignoring case, e.g.
   * ["2","5"] with 5 gives 1. With no match or an exception it returns 0, the same as a match at
   * the first entry.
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
   * Reuses one PostInsight across calls, so a field skipped on this pass keeps the value from an
   * earlier pass. Returns null if any step throws, and submitCardAction then sends nothing.
   */
  private PostInsight preparePostInsight() {
    try {
      if (postInsight == null) {
        postInsight = new PostInsight();
      }

      // An empty setting is created so the field reads below run on defaults instead of throwing.
      if (cardCreationSetting == null) {
        cardCreationSetting = new CardCreationSetting();
      }

      postInsight.topics = cardCreationSetting.mTags;
      if (cardCreationSetting != null) {
        // Sent as the string "true" or "false", the inverse of the private flag.
        postInsight.isPublic = "" + !cardCreationSetting.mIsPrivateContent;
      } else {
        postInsight.isPublic = "" + (!(UserPermissionUtil.canMarkAsPrivate(user) && UserPermissionUtil.isPrivateCardByDefault(organization)));
      }

      postInsight.cardMetadatumAttributes = getOrCreateCardLevel();
      postInsight.language = getLanguage();
      if (organization != null && organization.isContentTypeStandardizationEnable) {
        // Audio cards are always sent as "podcast", whether or not standardization is on.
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

      // Live, upcoming and "pyp" cards take the duration already calculated on the card. With no
      // card or no metadata, duration is left as it was. Every other type computes it from the
      // form.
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
      // These keys match the four that initPostToTypeLists seeds.
      if (cardCreationSetting.mPostToTypeIDList != null && cardCreationSetting.mPostToTypeIDList.size() > 0) {
        postInsight.channelIds = cardCreationSetting.mPostToTypeIDList.get("Channel");
        postInsight.usersIds = cardCreationSetting.mPostToTypeIDList.get("Individual");
        postInsight.groupIds = cardCreationSetting.mPostToTypeIDList.get("Group");
        postInsight.contributorIds = cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators");
      }
      // A permission list is copied only when it has entries. An emptied list leaves the ids set
      // on an earlier pass.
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
      // A maximum-user limit takes precedence over a last registration date. Only one of them is
      // sent. The date is turned from the button's "dd MMM yyyy" text into "yyyy-MM-dd".
      if ("training".equalsIgnoreCase(cardType)) {
        postInsight.eventRegistrationType = mOpenRadioButton.isChecked() ? Card.OPEN_REGISTRATION_TYPE : Card.MODERATE_REGISTRATION_TYPE;
        if(mMaximumUserRadioButton.isChecked()) {
          postInsight.eventRegistrationLimit = mMaximumUserButton.getText().toString();
        } else if(mLastRegistrationDateRadioButton.isChecked()){
          postInsight.eventLastRegistrationDate = DateTimeUtil.reformatDate(mLastRegistrationDateButton.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd");
        }
      }
      if ("pack".equalsIgnoreCase(cardType)) {
        // A badge is attached only when one is selected and the completing-pathway box is checked.
        // The title is trimmed before it is sent.
        if(selectedBadge != null && mBadgeNameEditView != null && mCompletingPathwayBadgeCB.isChecked()) {
          selectedBadge.allQuizzesAnswered = mAllQuzzesAnsweredCB.isChecked();
          CardBadgingAttributes badgingAttributes = new CardBadgingAttributes();
          badgingAttributes.title = mBadgeNameEditView.getText().toString().trim();
          badgingAttributes.badgeId = selectedBadge.id;
          badgingAttributes.allQuizzesAnswered = selectedBadge.allQuizzesAnswered;
          postInsight.cardBadgingAttributes = badgingAttributes;
        }
      }
      if ("video_stream".equalsIgnoreCase(cardType) || "upcoming".equalsIgnoreCase(cardType)) {
        if (postInsight.videoStream == null) {
          postInsight.videoStream = new CreateStreamParameter();
        }
        // Start time and status are copied together, and only when the card has a start time.
        if (currentCard != null && currentCard.videoStream != null) {
          String startTime = currentCard.videoStream.startTime;
          if (startTime != null) {
            postInsight.videoStream.startTime = startTime;
            postInsight.videoStream.status = currentCard.videoStream.status;
          }
        }
      }
      // A new pathway, other than a pack, is always created hidden. Editing one keeps the card's
      // own hidden flag.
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
   * A null insight is ignored. Otherwise the work goes to CardActionService and the navigator
   * opens at once, without waiting for the result.
   */
  private void submitCardAction(PostInsight mPostInsight) {
    if (mPostInsight != null) {
      CardActionDataEvent cardActionDataEvent = new CardActionDataEvent();
      mPostInsight.isNativeSmartcardContributorAllowed = "true";
      cardActionDataEvent.requestData = mPostInsight;
      cardActionDataEvent.isDraftPathwayRequest = draftPathwayRequest;
      if(currentCard!=null){
        // For a quiz card the id is taken from its quiz object
        if (currentCard.cardType.equalsIgnoreCase("quiz")) {
          cardActionDataEvent.cardId = String.valueOf(currentCard.quiz.id);
        } else {
          cardActionDataEvent.cardId = currentCard.id;
        }
      }
      cardActionDataEvent.isCuratorChannel = curatorChannel;
      // The application context keeps the service intent free of this activity.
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
   * Runs only while the id map is empty. Both maps get all four keys, so later get() calls return
   * lists instead of null. Assumes mPostToTypeIDList itself is non-null.
   */
  private void initPostToTypeLists() {
    if (cardCreationSetting != null && cardCreationSetting.mPostToTypeIDList.isEmpty()) {
      boolean isPrivateCardPermissionAvailable = UserPermissionUtil.canMarkAsPrivate(user);
      // The group and individual chips show only for users who may mark content private.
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
   * Shows users plus teams, e.g. 2 users and 3 teams shows "5". The badge is hidden when the total
   * is 0.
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


  public static String setCardPricingType(CardCreationSettingV2Activity activity, String paid){
    activity.cardPricingType = paid;
    return paid;
  }

  /**
   * Matching ignores case, and only the first match is removed. The counter starts at -1 so it is
   * the zero-based index of the match. The create button is re-evaluated afterwards.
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
        updateCreateButtonState(isFormValid());
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in removeTagFromList %s", e.getMessage());
      }
    }
  }

  /**
   * Earlier Filestack selections are cleared before the new upload starts. The uploading dialog is
   * labelled with the file's URI path.
   */
  private void uploadItem(Selection selection) {
    if (selection != null) {
      try {
        Util.clearSelections(FilestackUtil.buildConfig(context, user), null);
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

  public static void applyStringPair(CardCreationSettingV2Activity activity, String subjectString, String imageUrl) {
    activity.setStringPair(subjectString, imageUrl);
  }

  /**
   * On failure the settings are still refreshed, so the screen is built without a user. On success
   * the user is stored before the pending setup runs.
   */
  private void loadCurrentUser() {

    mSessionManagerService.fetchUser(new SingleSubscriber<User>() {
      @Override
      public void onSuccess(User user) {
        setActivityUser(CardCreationSettingV2Activity.this, user);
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

  private void updateCustomBadgeView() {
      // A pending custom badge shows with a 3dp border and its delete and upload controls. The
      // cast requires the image background to be a GradientDrawable.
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
   * Does nothing without a context. attachmentSource tells the service which upload this is.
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
}
