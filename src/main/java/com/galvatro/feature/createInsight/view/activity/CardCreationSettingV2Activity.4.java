package com.galvatro.feature.createInsight.view.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a card's settings: optional tags, a skill level shown only when the organization
 * enables it, and a pricing plan (free, paid, premium or subscription) with a list of amount and
 * currency pairs for paid cards.
 */
@Instrumented
public class CardCreationSettingV2Activity extends BaseActivity implements HasComponent<CardCreationSettingsV2Component>,
        UploadPopupAdapter.UploadPopupAdapterListener,
        CardCreationSettingView {

    private User user;
    private Organization organization;
    private Selection selectedFile;
    private boolean stateFlag;

    @BindView(R.id.btn_cardCreateSettingV2_addPrice)
    public MaterialButton mAddPriceBtn;
    @BindView(R.id.chipGroup_cardCreateSettingV2_tags)
    public ChipGroup mAddTagsChipGroup;
    @BindString(R.string.advanced_radio_text)
    public String mAdvancedRadioStr;
    @BindString(R.string.enter_amount_and_press_add)
    public String mAmountSelectionErrorMsg;
    @BindString(R.string.beginner_radio_text)
    public String mBeginnerRadioStr;
    @BindColor(R.color.border_color)
    public int mBorderColor;
    @BindView(R.id.cl_cardCreateSettingV2_cardLevelContainer)
    public ConstraintLayout mCardLevelContainer;
    @BindView(R.id.rg_cardCreateSettingV2_cardLevelGroup)
    public RadioGroup mCardLevelRadioGroup;
    @BindView(R.id.tv_level_clear)
    public AppCompatTextView mClearLevelTextView;
    @BindString(R.string.select_currency_type_label)
    public String mCurrencySelectionErrorMsg;
    @BindString(R.string.intermediate_radio_text)
    public String mIntermediateRadioStr;
    @BindView(R.id.ll_cardCreateSettingV2_priceListContainer)
    public LinearLayoutCompat mLLPriceListContainer;
    @BindString(R.string.amount_should_less_than_error_label)
    public String mMaxLimitAmountSelectionErrorMsg;
    @BindView(R.id.nestedScrollView_cardCreateSettingV2)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.cl_cardCreateSettingV2_priceContainer)
    public ConstraintLayout mPriceAddContainer;
    @BindView(R.id.edt_cardCreateSettingV2_priceEditor)
    public AppCompatEditText mPriceEditor;
    @BindView(R.id.tv_cardCreateSettingV2_pricingErrorLabel)
    public AppCompatTextView mPriceErrorMessageTV;
    @BindView(R.id.spinner_cardCreateSettingV2_priceTypeSelector)
    public Spinner mPriceTypeSpinner;
    @BindView(R.id.radioGroup_cardCreateSettingV2_pricingList)
    public RadioGroup mPricingItemRadioGroup;
    @BindView(R.id.radioBtn_cardCreateSettingV2_premium)
    public RadioButton mPricingItemRadioPremium;
    @BindView(R.id.radioBtn_cardCreateSettingV2_subscription)
    public RadioButton mPricingItemRadioSubscription;

    private String cardType;
    private String screenName;
    private Context context;
    private CardCreationSetting cardCreationSetting;
    private PostInsight postInsight;
    private String currency;
    private Dialog activeDialog;
    private String cardType2 = Card.FREE.toLowerCase();
    private int accentColor = 0;

    /**
     * The chip's tag string is the key removed from the tag list. A chip without a tag throws
     * NullPointerException here.
     */
    private void removeTagChip(View chip) {
        Chip tagChip = (Chip) chip;
        mAddTagsChipGroup.removeView(tagChip);
        removeTagFromList(tagChip.getTag().toString());
    }

    /**
     * Listens for filestack upload broadcasts. LocalBroadcastManager delivers only within this
     * process.
     */
    private void registerUploadReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadBroadcastReceiver, intentFilter);
    }

    /**
     * Static entry point that re-applies the organization theme on the given instance.
     */
    public static void refreshSettings(final CardCreationSettingV2Activity mInstance) {
        mInstance.applyOrganizationTheme();
    }

    /**
     * Does nothing when no dialog is tracked.
     */
    private void dismissDialog() {
        Dialog dialog = this.activeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Matches the View.OnLayoutChangeListener signature. Only the view itself is passed on.
     */
    private void onViewLayoutChange(View view, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        handleViewLayoutChange(view);
    }

    private void setupCardLevelSection() {
        if (organization != null && organization.enabledBIA) {
            mCardLevelContainer.setVisibility(View.VISIBLE);
            // The labels and tags are set only when at least three level buttons exist. The tags
            // use the same words that the saved level is compared against below.
            if (mCardLevelRadioGroup.getChildCount() > 2) {
                CompatUtils.tintRadioButton((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0), mBorderColor, accentColor);
                CompatUtils.tintRadioButton((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1), mBorderColor, accentColor);
                CompatUtils.tintRadioButton((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2), mBorderColor, accentColor);
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0))
                        .setText(OrganizationUtil.getDisplayLabel(context, organization, mBeginnerRadioStr));
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1))
                        .setText(OrganizationUtil.getDisplayLabel(context, organization, mIntermediateRadioStr));
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2))
                        .setText(OrganizationUtil.getDisplayLabel(context, organization, mAdvancedRadioStr));
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0)).setTag("Beginner");
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1)).setTag("Intermediate");
                ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2)).setTag("Advanced");
            }
            // A saved level that is not one of the three words leaves no button checked.
            if (cardCreationSetting != null && cardCreationSetting.mCardLevel != null) {
                if ("Beginner".equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(0)).setChecked(true);
                } else if ("Intermediate".equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(1)).setChecked(true);
                } else if ("Advanced".equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((AppCompatRadioButton) mCardLevelRadioGroup.getChildAt(2)).setChecked(true);
                }
            }
            // The clear link takes the organization accent color, like the tinted radio buttons.
            mClearLevelTextView.setTextColor(accentColor);
            mClearLevelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCardLevelRadioGroup.clearCheck();
                    // The clear link hides itself once nothing is selected.
                    mClearLevelTextView.setVisibility(View.GONE);
                    // mCardLevel is set to null rather than just its level, so the plan stored on
                    // the same CardLevel is dropped as well.
                    getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = null;
                    updateContinueState(CardCreationSettingV2Activity.this, isSettingValid(CardCreationSettingV2Activity.this));
                }
            });
            // The listener is attached only after the saved level has been checked above, so
            // restoring the selection does not run onCardLevelChecked.
            mCardLevelRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onCardLevelChecked(group, checkedId));
        } else {
            mCardLevelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point that runs initViews on the given instance.
     */
    public static void callInitViews(final CardCreationSettingV2Activity mInstance) {
        mInstance.initViews();
    }

    private void openNavigator() {
        BaseNavigator baseNavigator = new BaseNavigator();
        baseNavigator.openUserScreen(context, user, false, true);
    }

    private void scrollToPriceSection() {
        mNestedScrollView.l(View.FOCUS_DOWN);
    }

    private void setupPricingSection() {
        // The add button stays disabled until the editor has text (see onTextChanged).
        updateAddPriceButton(Boolean.FALSE);
        // cardType2 changes only when a CardLevel exists. A missing level or plan leaves the
        // default, so the screen opens on free.
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mCardLevel != null) {
                if (cardCreationSetting.mCardLevel.plan != null) {
                    cardType2 = cardCreationSetting.mCardLevel.plan;
                } else {
                    cardType2 = Card.FREE.toLowerCase();
                }
            }
        }
        if (mPricingItemRadioGroup.getChildCount() > 1) {
            CompatUtils.tintRadioButton(((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(0)), mBorderColor, accentColor);
            CompatUtils.tintRadioButton(((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(1)), mBorderColor, accentColor);
            CompatUtils.tintRadioButton(((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(2)), mBorderColor, accentColor);
            CompatUtils.tintRadioButton(((AppCompatRadioButton) mPricingItemRadioGroup.getChildAt(3)), mBorderColor, accentColor);
        }
        // Premium and subscription are offered only when the pricing-plans flag is on for this
        // user. Otherwise only free and paid are visible.
        if (LaunchDarklyManager.isGalvaTroPricingPlansEnabled(CardCreationSettingV2Activity.this.context, user)) {
            mPricingItemRadioPremium.setVisibility(View.VISIBLE);
            mPricingItemRadioSubscription.setVisibility(View.VISIBLE);
        } else {
            mPricingItemRadioPremium.setVisibility(View.GONE);
            mPricingItemRadioSubscription.setVisibility(View.GONE);
        }
        // This listener is set before the initial check below, so restoring the selection runs it
        // too. A restored free, premium or subscription plan therefore also resets mPriceList to
        // an empty list.
        mPricingItemRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioBtn_cardCreateSettingV2_free) {
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.FREE.toLowerCase());
                    mPriceAddContainer.setVisibility(View.GONE);
                    mLLPriceListContainer.setVisibility(View.GONE);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                            && getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel == null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = new CardLevel();
                    }
                    getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel.plan = getCardPricingType(CardCreationSettingV2Activity.this);

                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        // Choosing a non-paid plan throws away any prices entered earlier. Going
                        // back to paid then reloads them from the card, not from what was typed.
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = new ArrayList<>();
                    }

                } else if (checkedId == R.id.radioBtn_cardCreateSettingV2_paid) {
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.PAID.toLowerCase());
                    mPriceAddContainer.setVisibility(View.VISIBLE);
                    // Paid reuses prices already in memory first. Only when there are none does it
                    // fall back to the prices saved on the card.
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null && getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList != null && getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList.size() > 0) {
                        for (Price mPrice : getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList) {
                            applyStringPair(CardCreationSettingV2Activity.this, mPrice.amount, mPrice.currency);
                        }
                    } else {
                        if (getCard() != null
                                && getCard().priceMetaData != null && getCard().priceMetaData.prices != null
                                && getCard().priceMetaData.prices.size() > 0) {
                            // This assigns the card's own list object, not a copy.
                            getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = getCard().priceMetaData.prices;
                            for (Price mPrice : getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList) {
                                applyStringPair(CardCreationSettingV2Activity.this, mPrice.amount, mPrice.currency);
                            }
                        }
                    }

                } else if (checkedId == R.id.radioBtn_cardCreateSettingV2_premium) {
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.PREMIUM.toLowerCase());
                    mPriceAddContainer.setVisibility(View.GONE);
                    mLLPriceListContainer.setVisibility(View.GONE);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                            && getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel == null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = new CardLevel();
                    }
                    getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel.plan = getCardPricingType(CardCreationSettingV2Activity.this);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = new ArrayList<>();
                    }

                } else if (checkedId == R.id.radioBtn_cardCreateSettingV2_subscription) {
                    setCardPricingType(CardCreationSettingV2Activity.this, Card.SUBSCRIPTION.toLowerCase());
                    mPriceAddContainer.setVisibility(View.GONE);
                    mLLPriceListContainer.setVisibility(View.GONE);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null
                            && getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel == null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel = new CardLevel();
                    }
                    getCardCreationSetting(CardCreationSettingV2Activity.this).mCardLevel.plan = getCardPricingType(CardCreationSettingV2Activity.this);
                    if (getCardCreationSetting(CardCreationSettingV2Activity.this) != null) {
                        getCardCreationSetting(CardCreationSettingV2Activity.this).mPriceList = new ArrayList<>();
                    }

                }
                // The continue button is re-evaluated after every plan change, because switching
                // plans can add or clear prices.
                updateContinueState(CardCreationSettingV2Activity.this, isSettingValid(CardCreationSettingV2Activity.this));
            }
        });

        // Matching ignores case, so a stored plan such as "Paid" still selects the paid button. A
        // plan matching none of the four leaves the group unchecked.
        if (Card.FREE.toLowerCase().equalsIgnoreCase(cardType2)) {
            mPriceAddContainer.setVisibility(View.GONE);
            mLLPriceListContainer.setVisibility(View.GONE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(0)).setChecked(true);
        } else if (Card.PAID.toLowerCase().equalsIgnoreCase(cardType2)) {
            mPriceAddContainer.setVisibility(View.VISIBLE);
            mLLPriceListContainer.setVisibility(View.VISIBLE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(1)).setChecked(true);
            if (cardCreationSetting != null) {
                List<Price> priceList = cardCreationSetting.mPriceList;
                if (priceList != null && priceList.size() > 0) {
                    for (Price mPrice : cardCreationSetting.mPriceList) {
                        addPriceEntry(mPrice.amount, mPrice.currency);
                    }
                }
            }

        } else if (Card.PREMIUM.toLowerCase().equalsIgnoreCase(cardType2)) {
            mPriceAddContainer.setVisibility(View.GONE);
            mLLPriceListContainer.setVisibility(View.GONE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(2)).setChecked(true);
        } else if (Card.SUBSCRIPTION.toLowerCase().equalsIgnoreCase(cardType2)) {
            mPriceAddContainer.setVisibility(View.GONE);
            mLLPriceListContainer.setVisibility(View.GONE);
            ((RadioButton) mPricingItemRadioGroup.getChildAt(3)).setChecked(true);
        }
        mPriceEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();
                // This fires only when the whole text is "0", so "10" keeps its zero. Clearing the
                // text calls this method again with empty text, which disables the add button.
                if (inputText.length() == 1 && inputText.startsWith("0")) {
                    // Remove leading zero
                    mPriceEditor.setText("");
                }
                if (!TextUtils.isEmpty(s)) {
                    setAddPriceEnabled(CardCreationSettingV2Activity.this, Boolean.TRUE);
                } else {
                    setAddPriceEnabled(CardCreationSettingV2Activity.this, Boolean.FALSE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAddPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = "";
                if (mPriceEditor.getText() != null) {
                    amountStr = mPriceEditor.getText().toString();
                }
                if (getCurrency(CardCreationSettingV2Activity.this) != null) {
                    if (PresentationUtility.isValidNumber(amountStr)) {
                        // Checks run in order: currency chosen, valid number, then the cap. 999999
                        // is accepted and 1000000 shows the max-limit message.
                        if (Integer.parseInt(amountStr) > 999999) {
                            mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                            mPriceErrorMessageTV.setText(mMaxLimitAmountSelectionErrorMsg);
                        } else {
                            SystemUtil.hideKeyboard(getActivityContext(CardCreationSettingV2Activity.this), mPriceEditor);
                            setPriceFields(CardCreationSettingV2Activity.this, getCurrency(CardCreationSettingV2Activity.this), amountStr);
                            applyStringPair(CardCreationSettingV2Activity.this, amountStr, getCurrency(CardCreationSettingV2Activity.this));
                            mPriceErrorMessageTV.setVisibility(View.GONE);
                            // After a successful add, the editor is emptied and the spinner goes
                            // back to the first currency, ready for the next pair.
                            mPriceEditor.setText("");
                            mPriceTypeSpinner.setSelection(0);
                            triggerDurationUpdate(CardCreationSettingV2Activity.this);
                        }
                    } else {
                        mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                        mPriceErrorMessageTV.setText(mAmountSelectionErrorMsg);
                    }
                } else {
                    mPriceErrorMessageTV.setVisibility(View.VISIBLE);
                    mPriceErrorMessageTV.setText(mCurrencySelectionErrorMsg);
                }
            }
        });

        // The first currency becomes the default. With an empty or null list, currency keeps its
        // previous value.
        ArrayList<String> currencies = getCurrencyList();
        if (currencies != null && currencies.size() > 0) {
            currency = currencies.get(0);
        }
        ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_list, currencies);

        mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_list);
        // Apply the adapter to the spinner
        mPriceTypeSpinner.setAdapter(mSpinnerAdapter);
        mPriceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in the same list the adapter was built from, so the
                // index always lines up.
                setCurrency(CardCreationSettingV2Activity.this, currencies.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Static accessor for the instance's organization, which may be null.
     */
    public static Organization getOrganization(final CardCreationSettingV2Activity mInstance) {
        return mInstance.organization;
    }

    /**
     * post_insight is read only when create_card_settings is present. The other extras are read in
     * every case and may be null.
     */
    private void readIntentExtras() {
        Bundle argument = getIntent().getExtras();
        if (null != argument && null != argument.getSerializable("create_card_settings")) {
            cardCreationSetting = (CardCreationSetting) argument.getSerializable("create_card_settings");
            postInsight = (PostInsight) argument.getSerializable("post_insight");
        }

        cardType = getIntent().getStringExtra("card_creation_type");
        selectedFile = (Selection) getIntent().getParcelableExtra("video_selection");
        screenName = getIntent().getStringExtra("screen_type");

    }

    /**
     * Shared dialog button handler that only closes the dialog.
     */
    private static void dismissDialogOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
