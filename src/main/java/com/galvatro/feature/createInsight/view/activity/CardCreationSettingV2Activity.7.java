package com.galvatro.feature.createInsight.view.activity;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PermittedItem;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.SingleSubscriber;

import timber.log.Timber;

    @Instrumented
    public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>, UploadPopupAdapter.UploadPopupAdapterListener, CardCreationSettingView {

        /**
         * Request codes let the permission result handling tell the camera rationale request (3)
         * apart from the combined media request (2).
         */
        private static final int CAMERA_PERMISSION_REQUEST = 3;
        private static final int PERMISSION_REQUEST_CODE = 2;
        private User user;
        private Organization organization;
        private ArrayList<String> cardTypeNames;
        public List<Topic> userTaxonomyTopics;
        public List<UserBadges> badgeList;
        private UserBadges selectedBadge;
        private String screenName;
        private long durationMillis = 0;
        private Context context;
        private String cardType2 = Card.FREE.toLowerCase();
        private int badgeSelectionCount = 0;
        private int accentColor=0;
        private Dialog activeDialog;
        private Boolean submittable = Boolean.FALSE;
        private CardCreationSetting cardCreationSetting;
        private String currency;
        private String pendingText;
        /**
         * On success the organization is stored and the card settings are refreshed before
         * initView runs, so the view is built from the new organization. On error initView still
         * runs, so the screen appears without organization data. Organization id 0 is used when
         * there is no user.
         */
        private void loadOrganization() {
            mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    CardCreationSettingV2Activity.setOrganization(CardCreationSettingV2Activity.this, organization);
                    CardCreationSettingV2Activity.refreshCardSettings(CardCreationSettingV2Activity.this);
                    CardCreationSettingV2Activity.initView(CardCreationSettingV2Activity.this);
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", e.getMessage());
                    }
                    CardCreationSettingV2Activity.initView(CardCreationSettingV2Activity.this);
                }
            },user!=null?user.organizationId:0);
        }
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
         * The context must be an Activity, since it is cast for the finishing check and the
         * inflater. Nothing is shown when the image path is null or the activity is finishing.
         */
        private void showUploadingDialog(Context context, String imageUri) {
            if (imageUri != null && context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                View uploadingAlertView = inflater.inflate(R.layout.layout_uploading_ui, null);
                AppCompatImageView userImage = uploadingAlertView.findViewById(R.id.iv_uploadingUi_userImage);
                ProgressBar uploadingProgressBar = uploadingAlertView.findViewById(R.id.pb_uploadingUi_userImageProgress);
                // The chosen file is decoded and dimmed to 25% behind a visible progress bar. If
                // the file cannot be decoded the image is left empty.
                userImage.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(new File(imageUri).getAbsolutePath()));
                userImage.setAlpha(0.25f);
                uploadingProgressBar.setVisibility(View.VISIBLE);
                builder.setView(uploadingAlertView);
                // The dialog cannot be dismissed by the user. It is kept in activeDialog so code
                // elsewhere can close it when the upload ends.
                builder.setCancelable(false);
                activeDialog = builder.create();
                activeDialog.show();
            }
        }

        public static void resetSelection(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.clearBadgeSelection();
        }

        /**
         * An empty or null minutes field counts as 0. Any other text must be a plain integer,
         * because Integer.parseInt throws NumberFormatException on letters or on values beyond int
         * range.
         */
        private int parseMinutes() {
            return mMinutesEditorTv.getText() != null && PresentationUtility.hasText(mMinutesEditorTv.getText().toString())
                    ? Integer.parseInt(mMinutesEditorTv.getText().toString()) : 0;
        }

        // Recomputes the duration, updates the submit state and shows the matching duration hint.
        private void validateDuration() {
            // Both editors must be bound before anything is computed, since computeDurationSeconds
            // and the hint below read them.
            if (mHourEditorTv != null && mMinutesEditorTv != null) {
                computeDurationSeconds();
                if (isDurationRequired()) {
                    // When a duration is required, submit also needs a positive hour or minute
                    // value on top of the general form check.
                    setSubmitEnabled(isFormValid() && (getHourValue() > 0 || parseMinutes() > 0));
                } else {
                    setSubmitEnabled(isFormValid());
                }
                // With no positive value, the hint depends on what was typed. Both fields filled
                // (for example "0" and "0") shows the duration error in red. Both empty shows the
                // required error in red. Only one filled shows the neutral prompt in the primary
                // color.
                if (getHourValue() <= 0 && parseMinutes() <= 0) {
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

        public static void setAddPriceEnabled(CardCreationSettingV2Activity cardCreationSettingV2Activity, Boolean bl) {
            cardCreationSettingV2Activity.updateAddPriceButton(bl);
        }

        private String getMinutesText() {
            return mMinutesEditorTv.getText() != null ? mMinutesEditorTv.getText().toString() : "";
        }

        @BindView(R.id.screen_title)
        public AppCompatTextView mScreenTitle;
        @BindView(R.id.iv_back)
        public AppCompatImageView mCancelIV;
        @BindView(R.id.sp_header_container)
        public ConstraintLayout mHeaderLayoutContainer;
        @BindView(R.id.tv_cardCreateSettingV2_durationDescLabel)
        public AppCompatTextView mDurationDescLabelTV;
        @BindView(R.id.et_cardCreateSettingV2_hour)
        public AppCompatEditText mHourEditorTv;
        @BindView(R.id.et_cardCreateSettingV2_minute)
        public AppCompatEditText mMinutesEditorTv;
        @BindView(R.id.edt_cardCreateSettingV2_providerNameEditor)
        public AppCompatEditText mProviderNameEditor;
        @BindView(R.id.cl_cardCreateSettingV2_addSkillSelectTextView)
        public AppCompatTextView mCardSettingAddSkillSelectTextView;
        @BindView(R.id.cl_cardCreateSettingV2_addSkillClearSelection)
        public AppCompatImageView mCardSettingAddSkillClearSelection;
        @BindView(R.id.tv_cardCreateSettingV2_collaboratorClearSelection)
        public AppCompatImageView mIvClearCollaboratorsSelection;
        @BindView(R.id.tv_cardCreateSettingV2_collaboratorSelectedTextView)
        public TextView mTvSelectCollaborators;
        @BindView(R.id.btn_pathway_next)
        public AppCompatButton mPathwayNextBtn;
        @BindView(R.id.btn_cardCreateSettingV2_addPrice)
        public MaterialButton mAddPriceBtn;
        @BindColor(R.color.text_primary_v2)
        public int mPrimaryBlackColor;
        @BindColor(R.color.text_secondary_v2)
        public int mTextSecondaryColor;
        @BindColor(R.color.themeDefaultSecondaryColor)
        public int mThemeDefaultSecondaryColor;
        @BindColor(R.color.border_color)
        public int mBorderColor;
        @BindColor(R.color.red)
        public int mRedColor;
        @BindColor(R.color.white)
        public int mWhiteLabel;
        @BindDrawable(R.drawable.button_common_solid_rounded_corner)
        public Drawable mDrawableButtonBackground;
        @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
        public Drawable mDrawableDeavtiveButtonBackground;
        @BindString(R.string.settings_title)
        public String mSettingLabel;
        @BindString(R.string.duration_error_message)
        public String mDurationErrorMessage;
        @BindString(R.string.duration_required_error_msg)
        public String mDurationRequiredErrorMessage;
        @BindString(R.string.please_enter_duration)
        public String mPleaseEnterValidDurationMessage;
        @BindString(R.string.select_text)
        public String mSelectText;
        @BindString(R.string.permission_denied_message)
        public String mPermissionDeniedMessage;
        @BindString(R.string.camera_permission_denied)
        public String mCameraPermissionDeniedMsg;
        @BindString(R.string.cancel)
        public String mCancelMsg;
        @BindString(R.string.grant)
        public String mGrant;
        private void setupActionBar() {
            mScreenTitle.setText(mSettingLabel);
            // Each header call uses organization id 0 when there is no user, the same fallback
            // used elsewhere in this class.
            ActionBarUtil.applyStatusBarTheme(context, null, true, null, user != null ? user.organizationId : 0);
            ActionBarUtil.applyHeaderBackground(context, mHeaderLayoutContainer, null, user != null ? user.organizationId : 0);
            Drawable backButtonDrawable = AppCompatResources.getDrawable(context, R.drawable.back_arrow);
            mCancelIV.setImageDrawable(ActionBarUtil.tintDrawable(backButtonDrawable, ActionBarUtil.getHeaderTextColor(context, null, user != null ? user.organizationId : 0)));
            mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user != null ? user.organizationId : 0));
        }



        public static void resetSkillsView(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.updateRestrictedItemCount();
        }

        private String getProviderUrl() {
            if (cardCreationSetting != null) {
                return cardCreationSetting.mProviderUrl;
            }
            // Falls back to an empty string when settings have not been loaded.
            return "";
        }


     /**
      * Only the create and edit pathway screens publish the card. "add" is used on create,
      * "update" on edit, and then the activity closes. On any other screen nothing is posted and
      * the activity stays open.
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
         * Returns the value it stores, so a caller can assign and use it in one expression.
         */
        public static Boolean setSubmittable(CardCreationSettingV2Activity cardCreationSettingV2Activity, Boolean bl) {
            cardCreationSettingV2Activity.submittable = bl;
            return bl;
        }

    /**
     * Returns the duration in seconds and also stores it in cardCreationSetting.mDuration,
     * creating the settings object if it is missing. For example, hour "1" and minutes "30" give
     * 3600 + 1800 = 5400, plus durationMillis, which starts at 0.
     */
    private long computeDurationSeconds() {
        String hourStr = getHourText();
        String minuteStr = getMinutesText();

        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }

        // Only the exact pair "0" and "0" keeps the stored duration unchanged. A pair like "00"
        // and "0" falls through and recomputes to 0 plus durationMillis.
        if (hourStr.equals("0") && minuteStr.equals("0")) {
            return cardCreationSetting.mDuration;
        }
        // When both fields are empty, none of these branches run and the previously stored
        // mDuration is returned as it is.
        if (hourStr.length() > 0 && minuteStr.length() > 0) {
            cardCreationSetting.mDuration =
                    TimeUnit.HOURS.toSeconds(getHourValue()) +
                            TimeUnit.MINUTES.toSeconds(parseMinutes()) +
                            durationMillis;
        } else if (hourStr.length() > 0) {
            cardCreationSetting.mDuration =
                    TimeUnit.HOURS.toSeconds(getHourValue()) +
                            durationMillis;
        } else if (minuteStr.length() > 0) {
            cardCreationSetting.mDuration =
                    TimeUnit.MINUTES.toSeconds(parseMinutes()) +
                            durationMillis;
        }

        return cardCreationSetting.mDuration; }
        /**
         * Builds the card type labels from the organization, sorted alphabetically. The current
         * card's content type is placed first only when it has text and is not already among them.
         */
        private List<String> getReadableCardTypes() {
            List<String> str = new ArrayList<>();
            try {
                if (organization != null) {
                    str = PresentationUtility.getOrganizationLabels(organization);
                }
                String str2 = getCardContentTypeLabel();
                // The membership check uses indexOf before sorting. Only whether a match exists
                // matters, so the position going stale after the sort is harmless.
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

        public static String getCurrency(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            return cardCreationSettingV2Activity.currency;
        }
        private void openCamera(boolean bl) {
            // On API 33 and above, one request covers camera and all three media permissions if
            // any media permission is missing. CAMERA itself is not checked here, so the file
            // picker opens once the three media permissions are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    // After a permission request this method returns without opening the picker.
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


        public static ArrayList getCardTypeNames(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            return cardCreationSettingV2Activity.cardTypeNames;
        }
        /**
         * Same API 33 pattern as openCamera, but it ends in the image picker. On API 23 to 32 only
         * camera permission is checked before opening it.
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
         * Like setSubmittable, this returns the stored value for inline use.
         */
        public static String setCurrency(CardCreationSettingV2Activity cardCreationSettingV2Activity, String string) {
            cardCreationSettingV2Activity.currency = string;
            return string;
        }

        /**
         * A new list is built on every call, so a caller changing it does not affect later calls.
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
         * The counter is set to 1 before the permission request, so it already holds 1 even when a
         * permission dialog appears instead of the picker.
         */
        private void startGalleryUpload() {
            this.badgeSelectionCount = 1;
            requestMediaPermissions();
        }
        /**
         * Keeps the order of the input list. The list itself must not be null.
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
            if (itemID == 11) {
                mTvSelectCollaborators.setTypeface(null, Typeface.NORMAL);
                mTvSelectCollaborators.setTextColor(mTextSecondaryColor);
                mTvSelectCollaborators.setText(mSelectText);
                mIvClearCollaboratorsSelection.setVisibility(View.GONE);
                // Either map may lack the collaborators key, so each list is cleared only when
                // present. The lists are cleared in place, so anyone else holding them sees them
                // empty. cardCreationSetting must be non-null on this path.
                if (cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators") != null) {
                    cardCreationSetting.mPostToTypeNameList.get("post_to_collaborators").clear();
                }
                if (cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators") != null) {
                    cardCreationSetting.mPostToTypeIDList.get("post_to_collaborators").clear();
                }
            } else if (itemID == 12) {
                mCardSettingAddSkillSelectTextView.setTypeface(null, Typeface.NORMAL);
                mCardSettingAddSkillSelectTextView.setTextColor(mTextSecondaryColor);
                mCardSettingAddSkillSelectTextView.setText("");
                mCardSettingAddSkillSelectTextView.setVisibility(View.GONE);
                // The skills clear icon stays visible even after clearing, matching the empty
                // branch of updateSkillsView.
                mCardSettingAddSkillClearSelection.setVisibility(View.VISIBLE);
                if (userTaxonomyTopics != null) {
                    userTaxonomyTopics.clear();
                }
            }
        }
        public static void setPriceFields(CardCreationSettingV2Activity cardCreationSettingV2Activity, String string, String string2) {
            cardCreationSettingV2Activity.applyPrice(string, string2);
        }
        public static void triggerDurationUpdate(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.scrollContentAfterLayout();
        }

        private List<Price> getPriceList() {
            if (cardCreationSetting != null && cardCreationSetting.mPriceList != null) {
                return cardCreationSetting.mPriceList;
            }
            // Returns null rather than an empty list when there are no settings or no prices, so
            // callers must check for null.
            return null;
        }

        /**
         * The name is trimmed. It is empty when the editor or its text is missing.
         */
        private String getProviderName() {
            return mProviderNameEditor != null && mProviderNameEditor.getText() != null ? mProviderNameEditor.getText().toString().trim() : "";
        }

        /**
         * The enabled background is the shared rounded drawable tinted with accentColor. The
         * disabled state uses a separate inactive drawable.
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
         * The comparison ignores case on both sides. cardType2 starts as the lower-cased free
         * type, so a card is not paid until it is changed.
         */
        private boolean isPaid() {
            return Card.PAID.toLowerCase(Locale.ROOT).equalsIgnoreCase(cardType2.toLowerCase());
        }
        /**
         * Returns 0 both when nothing is selected and when the selected badge is not in the list.
         * A result of 0 cannot tell these apart from a real match on the first badge.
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
         * Shows the number of selected topics in bold. With no topics the label is hidden and the
         * list is cleared in place.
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
         * Both states use the same text color and stroke width. Only stroke color, background tint
         * and the enabled flag differ.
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

        public static void refreshPermissionState(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
            cardCreationSettingV2Activity.updateCollaboratorsCount();
        }

        public static void onFileUploaded(CardCreationSettingV2Activity cardCreationSettingV2Activity, boolean bl, Filestack filestack) {
            cardCreationSettingV2Activity.handleUploadedFile(bl, filestack);
        }

}
