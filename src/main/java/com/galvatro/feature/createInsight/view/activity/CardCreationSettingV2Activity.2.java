package com.galvatro.feature.createInsight.view.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.feature.createPathway.view.adapter.CredlyBadgeListAdapter;
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.filestack.FileLink;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity
        implements HasComponent<CardCreationSettingsV2Component>, UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {

    /**
     * The selected entry is marked by setting its type field to "selected". Listeners index into
     * this list by adapter position.
     */
    public List<UserBadges> badgeList;

    public List<UserBadges> credlyBadgeList;

    @BindView(R.id.btn_cardCreateSettingV2_uploadProviderLogo)
    public MaterialButton mUploadProviderLogoBtn;

    @BindView(R.id.iv_cardCreateSettingV2_deleteThumbnail)
    public AppCompatImageView mDeleteProviderThumbnail;

    @BindView(R.id.autoCompleteTv_cardCreateSettingV2_tagEditor)
    public AppCompatEditText mTagsEditor;

    @BindView(R.id.chipGroup_cardCreateSettingV2_tags)
    public ChipGroup mAddTagsChipGroup;

    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mThemeDefaultSecondaryColor;

    /**
     * The 0 initializer is replaced by the bound color once views are bound.
     */
    @BindColor(R.color.cardBackgroundColor)
    public int mChipBackgroundColor = 0;

    @BindColor(R.color.white)
    public int mWhiteLabel;

    @BindColor(R.color.text_secondary_v2)
    public int mTextSecondaryColor;

    @BindString(R.string.screen_label_channel)
    public String mAddChannel;

    @BindString(R.string.assign_my_group_list_title)
    public String mGroupStr;

    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualStr;

    @BindString(R.string.maximum_image_size_crossed_message)
    public String mUploadImageSizeAlert;

    @BindString(R.string.support_only_2048_characters)
    public String mSupportOnly2048Characters;

    @BindString(R.string.profile_update)
    public String mUpdateLabel;

    @BindView(R.id.chip_postToIndividual)
    public Chip mPostToIndividualChip;

    @BindView(R.id.chip_postToGroup)
    public Chip mPostToGroupChip;

    @BindView(R.id.chip_postToChannel)
    public Chip mPostToChannelChip;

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

    @BindView(R.id.cl_cardCreateSettingV2_languageSelection)
    public AppCompatTextView mSelectedLanguageLabelTV;

    @BindView(R.id.iv_badge_image)
    public AppCompatImageView mBadgeImageView;
    @BindView(R.id.select_badge_view)
    public AppCompatTextView mBadgePreviewText;
    @BindView(R.id.tv_cardCreateSettingV2_badgeErrorMsg)
    public AppCompatTextView mBadgeErrorTv;


    private CardCreationSetting cardCreationSetting;
    private String screenName;
    private Context context;
    private String cardType;
    private PostInsight postInsight;
    private String currency;
    /**
     * Defaults to the lowercase form of Card.FREE until a price type is chosen.
     */
    private String cardType2 = Card.FREE.toLowerCase();

    private int badgeSelectionCount = 0;
    private Dialog activeDialog;
    private int accentColor = 0;
    private AlertDialog alertDialog;
    private Boolean curatorChannel = false;
    private boolean badgeListSelected;
    private LanguageBottomSheetDialog languageBottomSheet = null;
    private long durationMillis = 0L;

    private BadgeListAdapter.BadgeListAdapterListener badgeListAdapterListener = new BadgeListAdapter.BadgeListAdapterListener() {
        @Override
        public void onBadgeClicked(UserBadges badge, int position) {
            try {
                // These three flags are always set to the inverse of the values used by the Credly
                // listener.
                setBadgeFlag(CardCreationSettingV2Activity.this, false);
                setDurationFlagOne(CardCreationSettingV2Activity.this, true);
                setDurationFlagTwo(CardCreationSettingV2Activity.this, false);

                mBadgeImageView.setVisibility(View.VISIBLE);
                mBadgePreviewText.setVisibility(View.VISIBLE);

                setSelectedBadge(CardCreationSettingV2Activity.this, badgeList.get(position));
                getUserBadges(CardCreationSettingV2Activity.this).selectedItemPosition = position;

                // Choosing a listed badge drops any custom badge URL, so the two never coexist.
                setCustomBadgeUrl(CardCreationSettingV2Activity.this, null);

                // Only one badge in this list may carry type "selected", so every entry is reset
                // before the clicked one is marked. An index outside badgeList throws and is
                // swallowed below.
                for (UserBadges badges : badgeList) {
                    badges.type = "";
                }
                badgeList.get(position).type = "selected";

                if (getBadgeListAdapter(CardCreationSettingV2Activity.this) != null) {
                    getBadgeListAdapter(CardCreationSettingV2Activity.this).notifyDataSetChanged();
                }

                clearBadgeState(CardCreationSettingV2Activity.this);

                ImageUtil.getInstance().loadImage(getActivityContext(CardCreationSettingV2Activity.this),
                        PresentationUtility.ensureHttpsPrefix(getUserBadges(CardCreationSettingV2Activity.this).imageUrl),
                        mBadgeImageView, true, getActivityUser(CardCreationSettingV2Activity.this));

                // Picking a regular badge resets the Credly list. The Credly listener clears this
                // list in turn, so at most one badge is selected across both lists.
                if (getCredlyBadgeAdapter(CardCreationSettingV2Activity.this) != null) {
                    getCredlyBadgeAdapter(CardCreationSettingV2Activity.this).resetSelection();
                }
            } catch (Exception exception) {
                if(EdDataConstant.DEBUG_LOG_ENABLED) {
                    Timber.e("Exception caught in BadgeListAdapterListener");
                }
            }

        }
    };

    private CredlyBadgeListAdapter.CredlyBadgeListAdapterListener credlyBadgeListAdapterListener = new CredlyBadgeListAdapter.CredlyBadgeListAdapterListener() {
        @Override
        public void onBadgeSelected(UserBadges badge, int position) {
            try {
                setBadgeFlag(CardCreationSettingV2Activity.this, true);

                setDurationFlagOne(CardCreationSettingV2Activity.this, false);
                setDurationFlagTwo(CardCreationSettingV2Activity.this, true);

                mBadgeImageView.setVisibility(View.VISIBLE);
                setSelectedBadge(CardCreationSettingV2Activity.this, credlyBadgeList.get(position));
                getUserBadges(CardCreationSettingV2Activity.this).selectedItemPosition = position;
                setCustomBadgeUrl(CardCreationSettingV2Activity.this, null);

                // This is the same single-selection rule as the regular badge list: reset all,
                // then mark the picked position.
                for (UserBadges badges : credlyBadgeList) {
                    badges.type = "";
                }
                credlyBadgeList.get(position).type = "selected";

                if (getCredlyBadgeAdapter(CardCreationSettingV2Activity.this) != null) {
                    getCredlyBadgeAdapter(CardCreationSettingV2Activity.this).notifyDataSetChanged();
                }

                // Only the Credly path hides the badge error text, and it does not show
                // mBadgePreviewText.
                mBadgeErrorTv.setVisibility(View.GONE);

                clearBadgeState(CardCreationSettingV2Activity.this);

                ImageUtil.getInstance().loadImage(getActivityContext(CardCreationSettingV2Activity.this),
                        PresentationUtility.ensureHttpsPrefix(getUserBadges(CardCreationSettingV2Activity.this).imageUrl),
                        mBadgeImageView, true, getActivityUser(CardCreationSettingV2Activity.this));

                // This clears the regular badge list so only the Credly pick remains selected.
                if (getBadgeListAdapter(CardCreationSettingV2Activity.this) != null) {
                    getBadgeListAdapter(CardCreationSettingV2Activity.this).clearSelection();
                }
            } catch (Exception exception) {
                if(EdDataConstant.DEBUG_LOG_ENABLED) {
                    Timber.e("Exception caught in credlyBadgeListAdapterListener");
                }
            }

        }
    };

    private LanguageBottomSheetDialog.LanguageBottomSheetDialogListener languageDialogListener = new LanguageBottomSheetDialog.LanguageBottomSheetDialogListener() {
        @Override
        public void onLanguageSelected(int position, @NonNull LanguageListItemsEntity mLanguageListItemsEntity) {
            // The language is stored only when a setting exists. The label, provider URL and
            // continue state are updated either way.
            if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mLanguageListItemsEntity = mLanguageListItemsEntity;
            }

            setProviderUrl(CardCreationSettingV2Activity.this, mLanguageListItemsEntity.name);

            mSelectedLanguageLabelTV.setText(mLanguageListItemsEntity.name);
            updateContinueState(CardCreationSettingV2Activity.this, isSettingValid(CardCreationSettingV2Activity.this));
            getLanguageDialog(CardCreationSettingV2Activity.this).closeSheet();
        }
    };

    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionDialogListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onSelectionUpdated(String postToType, HashMap<String, ArrayList<Integer>> postToTypeIDList, HashMap<String, ArrayList<String>> postToTypeNameList) {
            // The setting is created on demand so a selection made before it exists is not lost.
            if (getCardCreationSetting(CardCreationSettingV2Activity.this) == null) {
                setCardCreationSetting(CardCreationSettingV2Activity.this, new CardCreationSetting());
            }
            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList = postToTypeNameList;
            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeIDList = postToTypeIDList;
        }

        @Override
        public void onSelectionDone(String postToType, HashMap<String, ArrayList<Integer>> postToTypeIDList, HashMap<String, ArrayList<String>> postToTypeNameList, List<User> mIndividualsList, List<TeamListItem> mGroupList, List<Channel> mChannelList, boolean isSubmittable) {
            if (getCardCreationSetting(CardCreationSettingV2Activity.this) == null) {
                setCardCreationSetting(CardCreationSettingV2Activity.this, new CardCreationSetting());
            }

            // The submittable flag is applied before the lists, so the validity check at the end
            // sees both.
            setSubmittable(CardCreationSettingV2Activity.this, isSubmittable);

            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList = postToTypeNameList;
            getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeIDList = postToTypeIDList;
            // The type is matched case-insensitively. A branch runs only if the name list has an
            // entry for that type; otherwise every chip falls back to its default label.
            if ("Channel".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mChannelList = mChannelList;
                // The chip count comes from the size of the name list for this type, not from
                // mChannelList.
                mPostToChannelChip.setText(PresentationUtility.formatCountWithPlural("Channel", getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType).size()));
            } else if ("Group".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mGroupList = mGroupList;
                mPostToGroupChip.setText(PresentationUtility.formatCountWithPlural("Group", getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType).size()));
            } else if ("Individual".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                getCardCreationSetting(CardCreationSettingV2Activity.this).mIndividualsList = mIndividualsList;
                mPostToIndividualChip.setText(PresentationUtility.formatCountWithPlural("Individual", getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType).size()));
            } else if ("post_to_collaborators".equalsIgnoreCase(postToType)
                    && getCardCreationSetting(CardCreationSettingV2Activity.this).mPostToTypeNameList.get(postToType) != null) {
                // Collaborators arrive in the individuals list. No chip is updated for them;
                // permission state is refreshed instead.
                getCardCreationSetting(CardCreationSettingV2Activity.this).mCollaboratorList = mIndividualsList;
                refreshPermissionState(CardCreationSettingV2Activity.this);
            } else {
                // All three chips are reset together, even if only one type was cleared.
                mPostToChannelChip.setText(mAddChannel);
                mPostToGroupChip.setText(mGroupStr);
                mPostToIndividualChip.setText(mIndividualStr);
            }
            // Continue state is recomputed after every completed selection, including resets.
            updateContinueState(CardCreationSettingV2Activity.this, isSettingValid(CardCreationSettingV2Activity.this));
        }
    };

    // Handles Filestack upload results for the different attachment types.
    private BroadcastReceiver uploadBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String uploadingType = intent.getStringExtra("uploadingType");
            if ("pyp_image_attachment".equalsIgnoreCase(uploadingType)) {
                FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                Selection selection = intent.getParcelableExtra("selection");
                if (fileLink != null) {
                    Filestack filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink);
                    // Upload URLs longer than 2048 characters are rejected with an info dialog and
                    // are never applied. The same limit is checked in every branch below.
                    if(filestack.url.length() <= 2048) {
                        applyFilestack(CardCreationSettingV2Activity.this, false, filestack);
                    }
                    else {
                        DialogBuilderUtil.showFspEligibleInfoDialog(getActivityContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                    }
                }
            } else if ("custom_badge_attachment".equalsIgnoreCase(uploadingType)){
                FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                Selection selection = intent.getParcelableExtra("selection");
                if (fileLink != null) {
                    Filestack filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink);
                    if(filestack.url.length() <= 2048) {
                        // The stored badge URL is built from the file handle on the Filestack CDN
                        // host, not from filestack.url. Only the length check uses filestack.url.
                        saveCustomBadge(CardCreationSettingV2Activity.this, "https://cdn.filestackcontent.com/" + fileLink.getHandle());
                    }
                    else {
                        DialogBuilderUtil.showFspEligibleInfoDialog(getActivityContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                    }
                }
                // This refresh runs even when fileLink is null or the URL was rejected.
                refreshUploadOptions(CardCreationSettingV2Activity.this);
            } else {
                // This branch runs only while mIsProviderImageReadyForUpload is set. It is cleared
                // after a successful upload, so later broadcasts fall through to the status
                // branch.
                if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                        && getCardCreationSetting(CardCreationSettingV2Activity.this).mIsProviderImageReadyForUpload) {
                    FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    Selection selection = intent.getParcelableExtra("selection");
                    if (fileLink != null) {
                        Filestack filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink);
                        if(filestack.url.length() <= 2048) {
                            if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                                getCardCreationSetting(CardCreationSettingV2Activity.this).mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                                // Clearing the flag here makes sure the provider logo is applied
                                // at most once per pick.
                                getCardCreationSetting(CardCreationSettingV2Activity.this).mIsProviderImageReadyForUpload = false;
                            }
                            refreshCardState(CardCreationSettingV2Activity.this);
                        }
                        else {
                            DialogBuilderUtil.showFspEligibleInfoDialog(getActivityContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                            // A rejected provider logo is removed by triggering the
                            // delete-thumbnail click handler, so the logo that was just picked
                            // does not stay in place.
                            mDeleteProviderThumbnail.callOnClick();
                        }
                    }

                } else {
                    // Only a "complete" status is handled. Any other status, or a missing one, is
                    // ignored with no UI change.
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
                                DialogBuilderUtil.showFspEligibleInfoDialog(getActivityContext(CardCreationSettingV2Activity.this), mSupportOnly2048Characters, "", getDefaultColor(CardCreationSettingV2Activity.this), dialog -> dialog.dismiss());
                                // This uses the same rollback as above, so an over-long provider
                                // image URL is not left showing.
                                mDeleteProviderThumbnail.callOnClick();
                            }
                        }
                        refreshUploadOptions(CardCreationSettingV2Activity.this);
                    }
                }
            }
        }
    };

    /**
     * Returns the value it was given so the call can be used inline in a condition.
     */
    public static boolean setBadgeListSelected(CardCreationSettingV2Activity activity, boolean selected) {
        activity.badgeListSelected = selected;
        return selected;
    }

    /**
     * This does nothing when there is no setting: no chip is added and the editor keeps its text.
     * Pass isNewTag false for tags already in mTags, so the chip is shown without adding the tag
     * twice.
     */
    private void addTagChip(String tag, boolean isNewTag) {
        if (cardCreationSetting != null) {
            // The tag list is created lazily, so the first tag can be added to a fresh setting.
            if (cardCreationSetting.mTags == null) {
                cardCreationSetting.mTags = new ArrayList<>();
            }
            mAddTagsChipGroup.setVisibility(View.VISIBLE);
            mAddTagsChipGroup.addView(createTagChip(tag));
            if(isNewTag) {
                cardCreationSetting.mTags.add(tag);
            }
            // The editor is cleared only after the chip is added, and the create button state is
            // then recomputed.
            mTagsEditor.setText("");
            updateCreateButtonState(isSettingComplete());
        }
    }

    /**
     * Duplicates are matched case-insensitively, so "Java" and "java" count as the same tag.
     * Returns false when there is no setting or no tags.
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
}
