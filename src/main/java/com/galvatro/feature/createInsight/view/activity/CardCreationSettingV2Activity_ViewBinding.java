/*
 * Binds the card-creation settings screen to its layout with ButterKnife. The constructor finds
 * each required view by id, stores it in a field on the activity, and attaches click and
 * text-change listeners that forward to the activity's handler methods. It then copies strings,
 * colors, a dimension, drawables and a string array from resources into more activity fields. A
 * missing id or a view of the wrong type throws an IllegalStateException, so the binding has to be
 * built after the activity's content view is inflated. unbind detaches the listeners through the
 * private View fields, nulls the activity's view fields, and may run only once.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class CardCreationSettingV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills and whose handlers the listeners call. It is
   * non-null from construction until unbind, and unbind uses the null state to reject a second
   * call.
   */
  private CardCreationSettingV2Activity target;

  /**
   * Each private View field below holds a view that got a listener, so unbind can detach that
   * listener later. These references are separate from the activity's own fields, which unbind
   * nulls first.
   */
  private View cancelButtonView;

  private View saveAsDraftView;

  private View languageSelectionView;

  private View contentTypeSelectionView;

  private View openRadioView;

  private View moderateRadioView;

  private View maximumUserRadioView;

  private View lastDateRadioView;

  private View registrationNotCloseRadioView;

  private View lastRegistrationDateButtonView;

  private View maximumUserButtonView;

  private View addSkillSelectView;

  private View addSkillClearSelectionView;

  private View collaboratorSelectView;

  private View collaboratorClearSelectionView;

  private View restrictionContainerView;

  /**
   * Kept together with its TextWatcher because removeTextChangedListener needs the exact instance
   * that was added. An EditText has no setter that clears all watchers.
   */
  private View providerNameEditorView;

  /**
   * The watcher instance added to the provider name editor. It is stored so unbind can remove that
   * same object.
   */
  private TextWatcher providerNameEditorTextWatcher;

  private View uploadProviderLogoView;

  private View badgeNameEditorView;

  /**
   * The watcher added to the badge name editor, kept for removal in unbind for the same reason as
   * the provider watcher.
   */
  private TextWatcher badgeNameEditorTextWatcher;

  private View createButtonView;

  private View pathwayNextButtonView;

  /**
   * This view is bound only for its click handler and has no matching activity field. Detaching
   * its listener in unbind is the only thing this reference is used for.
   */
  private View addSkillTextView;

  /**
   * Convenience constructor for an activity. It binds against the window's decor view, which
   * contains the content view, so every id lookup below searches the whole inflated screen.
   */
  @UiThread
  public CardCreationSettingV2Activity_ViewBinding(CardCreationSettingV2Activity target) {
    // getDecorView creates the decor on first access, but the layout's views exist only after
    // setContentView. Called any earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the binding against any root view that contains the layout. The order is view lookups and
   * listeners first, then resources. Any failed lookup throws before resources load, which leaves
   * the activity partly bound.
   */
  @UiThread
  public CardCreationSettingV2Activity_ViewBinding(CardCreationSettingV2Activity target,
      View source) {
    // The target is stored before any listener is created, although the anonymous listeners
    // capture the constructor parameter target directly, not this field.
    this.target = target;

    // Reused for each view that needs both a field and a listener. It holds the found view between
    // the lookup, the cast, the listener-field assignment and setOnClickListener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted text only names
    // the field in the exception message when the id is missing or the class does not match.
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_mainContainer, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_cardCreateSettingV2, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // When a view also has a handler, the lookup and the cast are split. The untyped view is kept
    // for the listener field, and the typed cast goes to the activity. The description names both
    // the field and the method, so an error message points at both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    // castView throws IllegalStateException if the view under this id is not an
    // AppCompatImageView. The layout therefore has to use that class or a subclass for this id.
    target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    // Stored so unbind can clear this listener, because the activity field mCancelIV is nulled
    // before listeners are detached.
    cancelButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // clicking. A double tap therefore runs the handler once. The suppression is shared across all
    // debounced listeners, so tapping two different bound views in quick succession also runs only
    // the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelButton();
      }
    });
    // The view with id tv_add goes to mSaveAsDraft, and its clicks call draftPathwayPathwayClick
    // with no arguments.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mSaveAsDraft' and method 'draftPathwayPathwayClick'");
    target.mSaveAsDraft = Utils.castView(view, R.id.tv_add, "field 'mSaveAsDraft'", AppCompatTextView.class);
    saveAsDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.draftPathwayPathwayClick();
      }
    });
    // Plain field bindings like this one only assign a view. They register nothing, so unbind only
    // nulls them.
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mQuizOptionContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_quizOptionContainer, "field 'mQuizOptionContainer'", ConstraintLayout.class);
    target.mChkRetakePolicy = Utils.findRequiredViewAsType(source, R.id.chk_cardCreateSettingV2_retakePolicyChk, "field 'mChkRetakePolicy'", AppCompatCheckBox.class);
    target.mChkMandatoryPolicy = Utils.findRequiredViewAsType(source, R.id.chk_cardCreateSettingV2_mandatoryPolicyChk, "field 'mChkMandatoryPolicy'", AppCompatCheckBox.class);
    // Bound as AppCompatSpinner. Any item-selection listener for it has to be set by the activity
    // itself, because none is attached here.
    target.mPassingCriteriaSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_cardCreateSettingV2_passingCriteriaSelection, "field 'mPassingCriteriaSpinner'", AppCompatSpinner.class);
    target.mCardSettingTagsTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_tagsLabel, "field 'mCardSettingTagsTV'", AppCompatTextView.class);
    target.mTagsEditor = Utils.findRequiredViewAsType(source, R.id.autoCompleteTv_cardCreateSettingV2_tagEditor, "field 'mTagsEditor'", AppCompatEditText.class);
    target.mTagErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_tagsError, "field 'mTagErrorTv'", AppCompatTextView.class);
    target.mAddTagsChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_cardCreateSettingV2_tags, "field 'mAddTagsChipGroup'", ChipGroup.class);
    target.mLanguageSelectionContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_languageContainer, "field 'mLanguageSelectionContainer'", ConstraintLayout.class);
    // This id starts with cl_ but must resolve to an AppCompatTextView, because castView checks
    // the real class.
    view = Utils.findRequiredView(source, R.id.cl_cardCreateSettingV2_languageSelection, "field 'mSelectedLanguageLabelTV' and method 'setOnLanguageSelectionClick'");
    target.mSelectedLanguageLabelTV = Utils.castView(view, R.id.cl_cardCreateSettingV2_languageSelection, "field 'mSelectedLanguageLabelTV'", AppCompatTextView.class);
    languageSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike most handlers here, this one receives the clicked view, so the activity can use
        // it, for example as an anchor.
        target.setOnLanguageSelectionClick(v);
      }
    });
    target.mContentSelectionContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_contentTypeContainer, "field 'mContentSelectionContainer'", ConstraintLayout.class);
    target.mContentTypeStaticLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_contentTypeLabel, "field 'mContentTypeStaticLabelTV'", AppCompatTextView.class);
    target.mContentTypeErrorTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_contentTypeError, "field 'mContentTypeErrorTV'", AppCompatTextView.class);
    // The content type selector's clicks go to clickOnContentType, which also receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.tv_cardCreateSettingV2_contentTypeSelection, "field 'mSelectedContentTypeTV' and method 'clickOnContentType'");
    target.mSelectedContentTypeTV = Utils.castView(view, R.id.tv_cardCreateSettingV2_contentTypeSelection, "field 'mSelectedContentTypeTV'", AppCompatTextView.class);
    contentTypeSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the same view stored in contentTypeSelectionView.
        target.clickOnContentType(v);
      }
    });
    target.mCardLevelContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_cardLevelContainer, "field 'mCardLevelContainer'", ConstraintLayout.class);
    target.mClearLevelTextView = Utils.findRequiredViewAsType(source, R.id.tv_level_clear, "field 'mClearLevelTextView'", AppCompatTextView.class);
    target.mCardLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_cardCreateSettingV2_cardLevelGroup, "field 'mCardLevelRadioGroup'", RadioGroup.class);
    target.mCardRegistrationTypeContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_cardRegistrationTypeContainer, "field 'mCardRegistrationTypeContainer'", ConstraintLayout.class);
    // The five registration radio buttons each get their own click listener and not a group change
    // listener. A handler therefore runs on every tap, including a tap on a button that is already
    // checked.
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_openRadio, "field 'mOpenRadioButton' and method 'openRadioButtonClick'");
    target.mOpenRadioButton = Utils.castView(view, R.id.rg_liveEvent_openRadio, "field 'mOpenRadioButton'", AppCompatRadioButton.class);
    openRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRadioButtonClick();
      }
    });
    // Moderate-registration radio. It is wired the same way as the open radio, and each tap calls
    // moderateRadioButtonClick.
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_moderateRadio, "field 'mModerateRadioButton' and method 'moderateRadioButtonClick'");
    target.mModerateRadioButton = Utils.castView(view, R.id.rg_liveEvent_moderateRadio, "field 'mModerateRadioButton'", AppCompatRadioButton.class);
    moderateRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moderateRadioButtonClick();
      }
    });
    // Maximum-user radio. Taps call maximumUserRadioButtonClick. The separate maximum-user button
    // and spinner are bound further down.
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_maximumUserRadio, "field 'mMaximumUserRadioButton' and method 'maximumUserRadioButtonClick'");
    target.mMaximumUserRadioButton = Utils.castView(view, R.id.rg_liveEvent_maximumUserRadio, "field 'mMaximumUserRadioButton'", AppCompatRadioButton.class);
    maximumUserRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maximumUserRadioButtonClick();
      }
    });
    // Last-date radio. It calls lastRegistrationRadioButtonClick, and the date button bound below
    // calls lastRegistrationButtonClick.
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_lastDateRadio, "field 'mLastRegistrationDateRadioButton' and method 'lastRegistrationRadioButtonClick'");
    target.mLastRegistrationDateRadioButton = Utils.castView(view, R.id.rg_liveEvent_lastDateRadio, "field 'mLastRegistrationDateRadioButton'", AppCompatRadioButton.class);
    lastDateRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastRegistrationRadioButtonClick();
      }
    });
    // The handler name registrationNotCloseoButtonClick must match the activity method exactly,
    // because the call below is plain Java and any rename has to happen in both places.
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_registrationClose, "field 'mRegistrationNotCloseRadioButton' and method 'registrationNotCloseoButtonClick'");
    target.mRegistrationNotCloseRadioButton = Utils.castView(view, R.id.rg_liveEvent_registrationClose, "field 'mRegistrationNotCloseRadioButton'", AppCompatRadioButton.class);
    registrationNotCloseRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registrationNotCloseoButtonClick();
      }
    });
    // A MaterialButton, separate from the last-date radio, with its own handler
    // lastRegistrationButtonClick.
    view = Utils.findRequiredView(source, R.id.mb_liveEvent_lastRegistrationDateButton, "field 'mLastRegistrationDateButton' and method 'lastRegistrationButtonClick'");
    target.mLastRegistrationDateButton = Utils.castView(view, R.id.mb_liveEvent_lastRegistrationDateButton, "field 'mLastRegistrationDateButton'", MaterialButton.class);
    lastRegistrationDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastRegistrationButtonClick();
      }
    });
    // Maximum-user button. Taps call maximumUserButtonClick with no arguments.
    view = Utils.findRequiredView(source, R.id.mb_liveEvent_maximumUserButton, "field 'mMaximumUserButton' and method 'maximumUserButtonClick'");
    target.mMaximumUserButton = Utils.castView(view, R.id.mb_liveEvent_maximumUserButton, "field 'mMaximumUserButton'", MaterialButton.class);
    maximumUserButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maximumUserButtonClick();
      }
    });
    // The id uses an mb_ prefix but is bound as an AppCompatSpinner. The class check in
    // findRequiredViewAsType is what decides the type, not the id.
    target.mMaximumUserSpinner = Utils.findRequiredViewAsType(source, R.id.mb_liveEvent_maximumUserSpinner, "field 'mMaximumUserSpinner'", AppCompatSpinner.class);
    target.mDurationContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_durationContainer, "field 'mDurationContainer'", ConstraintLayout.class);
    target.mDurationLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_durationLabel, "field 'mDurationLabelTV'", AppCompatTextView.class);
    target.mDurationDescLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_durationDescLabel, "field 'mDurationDescLabelTV'", AppCompatTextView.class);
    // Hour and minute editors are bound without watchers, so the activity reads their text when it
    // needs it.
    target.mHourEditorTv = Utils.findRequiredViewAsType(source, R.id.et_cardCreateSettingV2_hour, "field 'mHourEditorTv'", AppCompatEditText.class);
    target.mMinutesEditorTv = Utils.findRequiredViewAsType(source, R.id.et_cardCreateSettingV2_minute, "field 'mMinutesEditorTv'", AppCompatEditText.class);
    target.mPostToTypeChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_cardCreateSettingV2_shares, "field 'mPostToTypeChipGroup'", ChipGroup.class);
    // The three post-to chips are bound one by one in addition to their ChipGroup, so the activity
    // can reach each chip directly.
    target.mPostToChannelChip = Utils.findRequiredViewAsType(source, R.id.chip_postToChannel, "field 'mPostToChannelChip'", Chip.class);
    target.mPostToGroupChip = Utils.findRequiredViewAsType(source, R.id.chip_postToGroup, "field 'mPostToGroupChip'", Chip.class);
    target.mPostToIndividualChip = Utils.findRequiredViewAsType(source, R.id.chip_postToIndividual, "field 'mPostToIndividualChip'", Chip.class);
    target.mSkillContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_skillContainer, "field 'mSkillContainer'", ConstraintLayout.class);
    // The add-skill select text view. Taps call onAddSkillClick with no arguments.
    view = Utils.findRequiredView(source, R.id.cl_cardCreateSettingV2_addSkillSelectTextView, "field 'mCardSettingAddSkillSelectTextView' and method 'onAddSkillClick'");
    target.mCardSettingAddSkillSelectTextView = Utils.castView(view, R.id.cl_cardCreateSettingV2_addSkillSelectTextView, "field 'mCardSettingAddSkillSelectTextView'", AppCompatTextView.class);
    addSkillSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSkillClick();
      }
    });
    // Image view beside the skill selector. It is bound to a field and a click listener, which
    // calls onAddSkillClick.
    view = Utils.findRequiredView(source, R.id.cl_cardCreateSettingV2_addSkillClearSelection, "field 'mCardSettingAddSkillClearSelection' and method 'onAddSkillClick'");
    target.mCardSettingAddSkillClearSelection = Utils.castView(view, R.id.cl_cardCreateSettingV2_addSkillClearSelection, "field 'mCardSettingAddSkillClearSelection'", AppCompatImageView.class);
    addSkillClearSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSkillClick();
      }
    });
    target.mCollaboratorContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_CollaboratorContainer, "field 'mCollaboratorContainer'", ConstraintLayout.class);
    target.mTvCardCreateSettingV2CollaboratorLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_collaboratorLabel, "field 'mTvCardCreateSettingV2CollaboratorLabel'", AppCompatTextView.class);
    target.mTvCardCreateSettingV2CollaboratorDescLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_collaboratorDescLabel, "field 'mTvCardCreateSettingV2CollaboratorDescLabel'", AppCompatTextView.class);
    // Bound as a plain TextView, not the AppCompat variant used elsewhere, so the layout may use
    // any TextView subclass for this id.
    view = Utils.findRequiredView(source, R.id.tv_cardCreateSettingV2_collaboratorSelectedTextView, "field 'mTvSelectCollaborators' and method 'onAddCollaboratorClick'");
    target.mTvSelectCollaborators = Utils.castView(view, R.id.tv_cardCreateSettingV2_collaboratorSelectedTextView, "field 'mTvSelectCollaborators'", TextView.class);
    collaboratorSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCollaboratorClick();
      }
    });
    // Bound as an AppCompatImageView even though the id has a tv_ prefix. Taps call
    // onClearCollaboratorsSelection.
    view = Utils.findRequiredView(source, R.id.tv_cardCreateSettingV2_collaboratorClearSelection, "field 'mIvClearCollaboratorsSelection' and method 'onClearCollaboratorsSelection'");
    target.mIvClearCollaboratorsSelection = Utils.castView(view, R.id.tv_cardCreateSettingV2_collaboratorClearSelection, "field 'mIvClearCollaboratorsSelection'", AppCompatImageView.class);
    collaboratorClearSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCollaboratorsSelection();
      }
    });
    // This container id has a tv_ prefix but must be a ConstraintLayout.
    target.mSocialSettingContainer = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_socialSettingContainer, "field 'mSocialSettingContainer'", ConstraintLayout.class);
    target.mPrivateSettingContainer = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_privacySettingContainer, "field 'mPrivateSettingContainer'", ConstraintLayout.class);
    target.mPrivacySettingStaticLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_privacySettingLabel, "field 'mPrivacySettingStaticLabel'", AppCompatTextView.class);
    target.mPrivacySettingRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_cardCreateSettingV2_privacy, "field 'mPrivacySettingRadioGroup'", RadioGroup.class);
    // The whole restriction container is clickable, and it forwards the clicked container view to
    // restrictToClick.
    view = Utils.findRequiredView(source, R.id.cl_cardCreateSettingV2_restrictionContainer, "field 'mRestrictionContainer' and method 'restrictToClick'");
    target.mRestrictionContainer = Utils.castView(view, R.id.cl_cardCreateSettingV2_restrictionContainer, "field 'mRestrictionContainer'", ConstraintLayout.class);
    restrictionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restrictToClick(v);
      }
    });
    target.mRestrictedItemSelectedTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_restrictToSelectedTv, "field 'mRestrictedItemSelectedTV'", AppCompatTextView.class);
    target.mProviderContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_providerContainer, "field 'mProviderContainer'", ConstraintLayout.class);
    // The provider name editor has no click listener. Its binding is a TextWatcher that tells the
    // activity about every text change.
    view = Utils.findRequiredView(source, R.id.edt_cardCreateSettingV2_providerNameEditor, "field 'mProviderNameEditor' and method 'onTextChangeProviderTitleEditView'");
    target.mProviderNameEditor = Utils.castView(view, R.id.edt_cardCreateSettingV2_providerNameEditor, "field 'mProviderNameEditor'", AppCompatEditText.class);
    providerNameEditorView = view;
    // Of the watcher's three callbacks, only onTextChanged forwards. It runs for each edit,
    // including text set from code with setText, so the activity's handler also runs when the
    // activity fills the field itself.
    providerNameEditorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The handler gets no arguments. It has to read the current text from mProviderNameEditor,
        // which already holds the new text when onTextChanged runs.
        target.onTextChangeProviderTitleEditView();
      }

      // Left empty because the activity needs no notice before a change.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Left empty. Changes made to the Editable here would trigger the watcher again, and none
      // are needed.
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(providerNameEditorTextWatcher);
    // Probably the character counter for the provider name. It is only bound here, and the
    // text-change handler has to update it.
    target.mProviderTitleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_count, "field 'mProviderTitleCountTv'", AppCompatTextView.class);
    // The provider logo upload button. Its handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_cardCreateSettingV2_uploadProviderLogo, "field 'mUploadProviderLogoBtn' and method 'uploadProviderLogoClick'");
    target.mUploadProviderLogoBtn = Utils.castView(view, R.id.btn_cardCreateSettingV2_uploadProviderLogo, "field 'mUploadProviderLogoBtn'", MaterialButton.class);
    uploadProviderLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadProviderLogoClick(v);
      }
    });
    target.mProviderSectionLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_providerLabel, "field 'mProviderSectionLabelTV'", AppCompatTextView.class);
    // Provider section card, thumbnail container, thumbnail and delete icon are bound without
    // listeners. Any click handling for the delete icon is the activity's own.
    target.mProviderSectionCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreateSettingV2_providerSection, "field 'mProviderSectionCardView'", CardView.class);
    target.mProviderImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreateSettingV2_thumbnailContainer, "field 'mProviderImageContainer'", CardView.class);
    target.mProviderThumbnailIV = Utils.findRequiredViewAsType(source, R.id.iv_cardCreateSettingV2_providerThumbnail, "field 'mProviderThumbnailIV'", AppCompatImageView.class);
    target.mDeleteProviderThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_cardCreateSettingV2_deleteThumbnail, "field 'mDeleteProviderThumbnail'", AppCompatImageView.class);
    target.mPricingLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_pricingLabel, "field 'mPricingLabelTV'", AppCompatTextView.class);
    target.mPricingMainContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreateSettingV2_pricingContainer, "field 'mPricingMainContainer'", CardView.class);
    // The pricing radio group and its two buttons are bound separately, so the activity can check
    // a specific option without searching the group.
    target.mPricingItemRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_cardCreateSettingV2_pricingList, "field 'mPricingItemRadioGroup'", RadioGroup.class);
    target.mPricingItemRadioPremium = Utils.findRequiredViewAsType(source, R.id.radioBtn_cardCreateSettingV2_premium, "field 'mPricingItemRadioPremium'", RadioButton.class);
    target.mPricingItemRadioSubscription = Utils.findRequiredViewAsType(source, R.id.radioBtn_cardCreateSettingV2_subscription, "field 'mPricingItemRadioSubscription'", RadioButton.class);
    target.mLLPriceListContainer = Utils.findRequiredViewAsType(source, R.id.ll_cardCreateSettingV2_priceListContainer, "field 'mLLPriceListContainer'", LinearLayoutCompat.class);
    target.mPriceAddContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_priceContainer, "field 'mPriceAddContainer'", ConstraintLayout.class);
    target.mPriceEditor = Utils.findRequiredViewAsType(source, R.id.edt_cardCreateSettingV2_priceEditor, "field 'mPriceEditor'", AppCompatEditText.class);
    // Bound as a framework Spinner, unlike the AppCompatSpinner fields above, so the class check
    // accepts any Spinner here.
    target.mPriceTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_cardCreateSettingV2_priceTypeSelector, "field 'mPriceTypeSpinner'", Spinner.class);
    // The add-price button is bound without a listener, so the activity has to attach its own
    // click handling.
    target.mAddPriceBtn = Utils.findRequiredViewAsType(source, R.id.btn_cardCreateSettingV2_addPrice, "field 'mAddPriceBtn'", MaterialButton.class);
    target.mPriceErrorMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_pricingErrorLabel, "field 'mPriceErrorMessageTV'", AppCompatTextView.class);
    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreateSettingV2_badgeContainer, "field 'mBadgeContainer'", ConstraintLayout.class);
    target.mBadgeCardViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreateSettingV2_badgeSection, "field 'mBadgeCardViewContainer'", CardView.class);
    target.mBadgeSectionLabel = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_badgeLabel, "field 'mBadgeSectionLabel'", AppCompatTextView.class);
    // The badge name editor follows the same watcher pattern as the provider name editor. Each
    // text change calls onTextChangeNameEditView.
    view = Utils.findRequiredView(source, R.id.et_badge_name, "field 'mBadgeNameEditView' and method 'onTextChangeNameEditView'");
    target.mBadgeNameEditView = Utils.castView(view, R.id.et_badge_name, "field 'mBadgeNameEditView'", AppCompatEditText.class);
    badgeNameEditorView = view;
    // Only onTextChanged forwards. The before and after callbacks stay empty, as with the provider
    // watcher.
    badgeNameEditorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No arguments are passed, so the handler reads mBadgeNameEditView, which already contains
        // the changed text.
        target.onTextChangeNameEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(badgeNameEditorTextWatcher);
    // Badge name error, badge error and badge name counter are plain bindings that the activity
    // updates on its own.
    target.mBadgeNameErrorTv = Utils.findRequiredViewAsType(source, R.id.badge_name_error, "field 'mBadgeNameErrorTv'", AppCompatTextView.class);
    target.mBadgeErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateSettingV2_badgeErrorMsg, "field 'mBadgeErrorTv'", AppCompatTextView.class);
    target.mBadgeNameTotalCount = Utils.findRequiredViewAsType(source, R.id.badge_name_total_count, "field 'mBadgeNameTotalCount'", AppCompatTextView.class);
    target.mCompletingPathwayBadgeCB = Utils.findRequiredViewAsType(source, R.id.cb_badge_completing_pathway, "field 'mCompletingPathwayBadgeCB'", AppCompatCheckBox.class);
    target.mBadgeSubContainer = Utils.findRequiredViewAsType(source, R.id.badge_sub_container, "field 'mBadgeSubContainer'", ConstraintLayout.class);
    target.mAllQuzzesAnsweredCB = Utils.findRequiredViewAsType(source, R.id.cb_badge_unlock_after_quiz, "field 'mAllQuzzesAnsweredCB'", AppCompatCheckBox.class);
    // Bound as an AppCompatTextView although the id is select_badge_view.
    target.mBadgePreviewText = Utils.findRequiredViewAsType(source, R.id.select_badge_view, "field 'mBadgePreviewText'", AppCompatTextView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.iv_badge_image, "field 'mBadgeImageView'", AppCompatImageView.class);
    // Only the RecyclerView is bound. Its adapter and layout manager have to be set by the
    // activity before items appear.
    target.mRvBadgeList = Utils.findRequiredViewAsType(source, R.id.rv_badge_list, "field 'mRvBadgeList'", RecyclerView.class);
    target.mCustomBadgeImageContainer = Utils.findRequiredViewAsType(source, R.id.iv_badge_customImage_container, "field 'mCustomBadgeImageContainer'", ConstraintLayout.class);
    target.mCustomBadgeImageView = Utils.findRequiredViewAsType(source, R.id.iv_badge_customImage, "field 'mCustomBadgeImageView'", AppCompatImageView.class);
    target.mCustomBadgeCheckedIV = Utils.findRequiredViewAsType(source, R.id.iv_badgeItem_checkMark, "field 'mCustomBadgeCheckedIV'", AppCompatImageView.class);
    target.mCustomBadgeDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_badge_deleteCustomImage, "field 'mCustomBadgeDeleteIcon'", AppCompatImageView.class);
    // The custom badge upload control is bound as a MaterialButton without a listener, so its
    // clicks are handled outside this binding.
    target.mCustomBadgeUploadIcon = Utils.findRequiredViewAsType(source, R.id.btn_badge_upload, "field 'mCustomBadgeUploadIcon'", MaterialButton.class);
    // Create button. Clicks call onClickOnCreateBtn through the shared debounce, so a quick double
    // tap does not start a second create.
    view = Utils.findRequiredView(source, R.id.btn_cardCreateSettingV2_create, "field 'mCreateCardBtn' and method 'onClickOnCreateBtn'");
    target.mCreateCardBtn = Utils.castView(view, R.id.btn_cardCreateSettingV2_create, "field 'mCreateCardBtn'", MaterialButton.class);
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOnCreateBtn();
      }
    });
    // Bound as an AppCompatButton, not a MaterialButton. Clicks call onClickOnPathwayNextBtn.
    view = Utils.findRequiredView(source, R.id.btn_pathway_next, "field 'mPathwayNextBtn' and method 'onClickOnPathwayNextBtn'");
    target.mPathwayNextBtn = Utils.castView(view, R.id.btn_pathway_next, "field 'mPathwayNextBtn'", AppCompatButton.class);
    pathwayNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOnPathwayNextBtn();
      }
    });
    // This container is bound as a ConstraintLayout although its id has a cv_ prefix.
    target.mCredlyBadgeContainer = Utils.findRequiredViewAsType(source, R.id.cv_badge_credlyBadgeContainer, "field 'mCredlyBadgeContainer'", ConstraintLayout.class);
    target.mCredlyBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cardCreateSettingV2_credlyBadgeList, "field 'mCredlyBadgeRecyclerView'", RecyclerView.class);
    // Bound for its click only. The description names just the method, and only the untyped view
    // is kept, with no castView call.
    view = Utils.findRequiredView(source, R.id.cl_cardCreateSettingV2_addSkillTextView, "method 'onAddSkillClick'");
    addSkillTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSkillClick();
      }
    });
    // Resources come from the root view's context, so they follow that context's configuration
    // (locale, night mode, density) at bind time. Later configuration changes are not picked up
    // until the binding is built again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Copies the pricing_list string array once. The activity field holds this array, and
    // rebinding creates a new one.
    target.mPricingList = res.getStringArray(R.array.pricing_list);
    // ContextCompat.getColor returns a resolved ARGB int, so these color fields are plain values,
    // not references to the resource, and they do not update with the theme after binding.
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mChipBackgroundColor = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mWhiteLabel = ContextCompat.getColor(context, R.color.white);
    // Converts the 88dp dimension to whole pixels for the current density. For example, at density
    // 2.0 it becomes 176 px. A non-zero dimension rounds to at least one pixel.
    target.mSpaceEightyEightMargin = res.getDimensionPixelSize(R.dimen.dimen_88dp);
    // Loads the active and inactive button background drawables. Drawables loaded from the same
    // resource may share constant state, so changing one in place (a tint, for example) without
    // calling mutate() can affect others.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // From here on every string is resolved once in the current locale and stored as a plain
    // String field on the activity.
    target.mAddTagsLabel = res.getString(R.string.tag_static_text);
    target.mForbiddenContentStr = res.getString(R.string.forbidden_content_string);
    target.mSettingLabel = res.getString(R.string.settings_title);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mSelectLabel = res.getString(R.string.select_text);
    target.mUserLabel = res.getString(R.string.users);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mChooseLanguageLabel = res.getString(R.string.setting_support_choose_language);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    // Error-dialog title text, taken from a resource whose name refers to transactions.
    target.mAlertErrorTitle = res.getString(R.string.transaction_error_title_label);
    target.mCloseRegistrationErrorMessage = res.getString(R.string.close_registration_date_error_msg);
    target.mOkayStr = res.getString(R.string.ok);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mUploadImageSizeAlert = res.getString(R.string.maximum_image_size_crossed_message);
    // mMandatoryFieldConverter is loaded like any other string. The name suggests it is used as a
    // format pattern.
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mSetDurationLabel = res.getString(R.string.set_duration_label);
    target.mMaxLimitAmountSelectionErrorMsg = res.getString(R.string.amount_should_less_than_error_label);
    target.mPaidEmptyErrorMsg = res.getString(R.string.paid_empty_error_msg);
    target.mCurrencySelectionErrorMsg = res.getString(R.string.select_currency_type_label);
    target.mAmountSelectionErrorMsg = res.getString(R.string.enter_amount_and_press_add);
    target.mPathwayDraftShareErrorMessage = res.getString(R.string.pathway_draft_share_error_msg);
    target.mOKString = res.getString(R.string.ok);
    target.mDurationRequiredErrorMessage = res.getString(R.string.duration_required_error_msg);
    target.mDurationErrorMessage = res.getString(R.string.duration_error_message);
    target.mPleaseEnterValidDurationMessage = res.getString(R.string.please_enter_duration);
    target.mAlertTitle = res.getString(R.string.alert);
    target.mQuizAllAnswerCorrectLabel = res.getString(R.string.quiz_all_answers_are_correct_label);
    target.mNoNeedOfSelectCriteriaLabel = res.getString(R.string.no_need_of_select_criteria_label);
    target.mTagAlreadyPresentMsg = res.getString(R.string.message_tag_already_present);
    // mSomethingWentWrong is taken from a string resource named for onboarding API failures.
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mDraftTitleText = res.getString(R.string.save_draft);
    target.mCreateLabel = res.getString(R.string.home_tab_title_create);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mSelectText = res.getString(R.string.select_text);
    target.mAddCollaboratorsLabel = res.getString(R.string.add_collaborators_label);
    // The string resource name mentions a 2048-character limit. Enforcing it is left to the
    // activity.
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mPathwayCollaboratorsLabel = res.getString(R.string.pathway_collaborators_label);
    target.mPathwayCollaboratorsDescLabel = res.getString(R.string.pathway_collaborators_desc_label);
    target.mSmartCardCollaboratorsLabel = res.getString(R.string.smartCard_collaborators_label);
    target.mSmartCardCollaboratorsDescLabel = res.getString(R.string.smartCard_collaborators_desc_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the nulling below after the field is cleared.
    CardCreationSettingV2Activity target = this.target;
    // A second unbind finds target already null and throws, so the caller must unbind exactly
    // once, for example in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before any other work, so a failure partway
    // through still blocks a later second call.
    this.target = null;

    // Only view fields are nulled. The resource fields filled at the end of the constructor keep
    // their values.
    target.mMainContainerView = null;
    target.mNestedScrollView = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mSaveAsDraft = null;
    target.mScreenTitle = null;
    target.mQuizOptionContainer = null;
    target.mChkRetakePolicy = null;
    target.mChkMandatoryPolicy = null;
    target.mPassingCriteriaSpinner = null;
    target.mCardSettingTagsTV = null;
    target.mTagsEditor = null;
    target.mTagErrorTv = null;
    target.mAddTagsChipGroup = null;
    target.mLanguageSelectionContainer = null;
    target.mSelectedLanguageLabelTV = null;
    target.mContentSelectionContainer = null;
    target.mContentTypeStaticLabelTV = null;
    target.mContentTypeErrorTV = null;
    target.mSelectedContentTypeTV = null;
    target.mCardLevelContainer = null;
    target.mClearLevelTextView = null;
    target.mCardLevelRadioGroup = null;
    target.mCardRegistrationTypeContainer = null;
    target.mOpenRadioButton = null;
    target.mModerateRadioButton = null;
    target.mMaximumUserRadioButton = null;
    target.mLastRegistrationDateRadioButton = null;
    target.mRegistrationNotCloseRadioButton = null;
    target.mLastRegistrationDateButton = null;
    target.mMaximumUserButton = null;
    target.mMaximumUserSpinner = null;
    target.mDurationContainer = null;
    target.mDurationLabelTV = null;
    target.mDurationDescLabelTV = null;
    target.mHourEditorTv = null;
    target.mMinutesEditorTv = null;
    target.mPostToTypeChipGroup = null;
    target.mPostToChannelChip = null;
    target.mPostToGroupChip = null;
    target.mPostToIndividualChip = null;
    target.mSkillContainer = null;
    target.mCardSettingAddSkillSelectTextView = null;
    target.mCardSettingAddSkillClearSelection = null;
    target.mCollaboratorContainer = null;
    target.mTvCardCreateSettingV2CollaboratorLabel = null;
    target.mTvCardCreateSettingV2CollaboratorDescLabel = null;
    target.mTvSelectCollaborators = null;
    target.mIvClearCollaboratorsSelection = null;
    target.mSocialSettingContainer = null;
    target.mPrivateSettingContainer = null;
    target.mPrivacySettingStaticLabel = null;
    target.mPrivacySettingRadioGroup = null;
    target.mRestrictionContainer = null;
    target.mRestrictedItemSelectedTV = null;
    target.mProviderContainer = null;
    target.mProviderNameEditor = null;
    target.mProviderTitleCountTv = null;
    target.mUploadProviderLogoBtn = null;
    target.mProviderSectionLabelTV = null;
    target.mProviderSectionCardView = null;
    target.mProviderImageContainer = null;
    target.mProviderThumbnailIV = null;
    target.mDeleteProviderThumbnail = null;
    target.mPricingLabelTV = null;
    target.mPricingMainContainer = null;
    target.mPricingItemRadioGroup = null;
    target.mPricingItemRadioPremium = null;
    target.mPricingItemRadioSubscription = null;
    target.mLLPriceListContainer = null;
    target.mPriceAddContainer = null;
    target.mPriceEditor = null;
    target.mPriceTypeSpinner = null;
    target.mAddPriceBtn = null;
    target.mPriceErrorMessageTV = null;
    target.mBadgeContainer = null;
    target.mBadgeCardViewContainer = null;
    target.mBadgeSectionLabel = null;
    target.mBadgeNameEditView = null;
    target.mBadgeNameErrorTv = null;
    target.mBadgeErrorTv = null;
    target.mBadgeNameTotalCount = null;
    target.mCompletingPathwayBadgeCB = null;
    target.mBadgeSubContainer = null;
    target.mAllQuzzesAnsweredCB = null;
    target.mBadgePreviewText = null;
    target.mBadgeImageView = null;
    target.mRvBadgeList = null;
    target.mCustomBadgeImageContainer = null;
    target.mCustomBadgeImageView = null;
    target.mCustomBadgeCheckedIV = null;
    target.mCustomBadgeDeleteIcon = null;
    target.mCustomBadgeUploadIcon = null;
    target.mCreateCardBtn = null;
    target.mPathwayNextBtn = null;
    target.mCredlyBadgeContainer = null;
    target.mCredlyBadgeRecyclerView = null;

    // Listeners are removed after the activity fields are nulled. This works because the binding's
    // own View fields still point to each view. Each view field is nulled right after its listener
    // is removed.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    saveAsDraftView.setOnClickListener(null);
    saveAsDraftView = null;
    languageSelectionView.setOnClickListener(null);
    languageSelectionView = null;
    contentTypeSelectionView.setOnClickListener(null);
    contentTypeSelectionView = null;
    openRadioView.setOnClickListener(null);
    openRadioView = null;
    moderateRadioView.setOnClickListener(null);
    moderateRadioView = null;
    maximumUserRadioView.setOnClickListener(null);
    maximumUserRadioView = null;
    lastDateRadioView.setOnClickListener(null);
    lastDateRadioView = null;
    registrationNotCloseRadioView.setOnClickListener(null);
    registrationNotCloseRadioView = null;
    lastRegistrationDateButtonView.setOnClickListener(null);
    lastRegistrationDateButtonView = null;
    maximumUserButtonView.setOnClickListener(null);
    maximumUserButtonView = null;
    addSkillSelectView.setOnClickListener(null);
    addSkillSelectView = null;
    addSkillClearSelectionView.setOnClickListener(null);
    addSkillClearSelectionView = null;
    collaboratorSelectView.setOnClickListener(null);
    collaboratorSelectView = null;
    collaboratorClearSelectionView.setOnClickListener(null);
    collaboratorClearSelectionView = null;
    restrictionContainerView.setOnClickListener(null);
    restrictionContainerView = null;
    ((TextView) providerNameEditorView).removeTextChangedListener(providerNameEditorTextWatcher);
    // The watcher reference is dropped only after removal, because removeTextChangedListener finds
    // the watcher by instance and a null here would leave the original watcher attached.
    providerNameEditorTextWatcher = null;
    // The view reference is cleared last, after the cast call above has used it to remove the
    // watcher.
    providerNameEditorView = null;
    uploadProviderLogoView.setOnClickListener(null);
    uploadProviderLogoView = null;
    ((TextView) badgeNameEditorView).removeTextChangedListener(badgeNameEditorTextWatcher);
    // Same removal order as for the provider editor: remove the exact watcher instance first, then
    // drop both references.
    badgeNameEditorTextWatcher = null;
    badgeNameEditorView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    pathwayNextButtonView.setOnClickListener(null);
    pathwayNextButtonView = null;
    // The last detach covers the view bound only for onAddSkillClick, which has no activity field
    // and is reachable only through this reference.
    addSkillTextView.setOnClickListener(null);
    addSkillTextView = null;
  }
}
