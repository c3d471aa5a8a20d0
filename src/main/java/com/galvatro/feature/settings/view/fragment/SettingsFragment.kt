/*
 * Builds a settings screen made of five lists: account, profile, offline, support and legal. Each
 * list uses its own SettingsAdapter filled with SettingMenuOption rows, and one shared click
 * listener handles taps by matching the tapped row's visible label. onCreate takes the user,
 * organization and session service from the host activity, onCreateView binds the views, and
 * onActivityCreated injects the presenter and fills the lists from those fields, so these steps
 * depend on that order. The presenter answers through the SettingsView callbacks: onboarding data
 * decides whether a change-password row is added, a profile update after a language change
 * restores the screen, and a successful delete logs the user out. Logout stops the audio service
 * and posts two events on the default EventBus, and holding two hidden image views down together
 * notifies the host.
 */
package com.galvatro.feature.settings.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.logout.event.HandleMASLLogoutEvent
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.settings.di.components.SettingsComponent
import com.galvatro.feature.settings.presenter.SettingsPresenter
import com.galvatro.feature.settings.view.LogoutDialogListener
import com.galvatro.feature.settings.view.SettingsView
import com.galvatro.feature.settings.view.adapter.SettingsAdapter
import com.galvatro.feature.user.view.UserData
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.IntercomUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.media.controller.AudioPlayerService

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class SettingsFragment : LoadDataFragment(), SettingsView {

  // Touching both rectangles together notifies the host activity
  private fun bindTouchListeners() {
    // Each rectangle's listener sets its own flag on ACTION_DOWN and then calls onTouchesComplete,
    // so the check runs when the second rectangle goes down. ACTION_UP clears only that
    // rectangle's flag. Returning true consumes the ACTION_DOWN, which is what lets this listener
    // receive the matching ACTION_UP.
    mRectangle1.setOnTouchListener { v, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          rectangle1Touched = true
          onTouchesComplete()
        }
        MotionEvent.ACTION_UP -> {
          // The listener consumes the events itself, so performClick is called on release to still
          // run the view's click handling.
          v.performClick()
          rectangle1Touched = false
        }
      }
      true
    }

    // Mirrors the first rectangle's listener. Both flags are cleared together only in
    // onTouchesComplete and onResume.
    mRectangle2.setOnTouchListener { view, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          rectangle2Touched = true
          onTouchesComplete()
        }
        MotionEvent.ACTION_UP -> {
          view.performClick()
          rectangle2Touched = false
        }
      }
      true
    }
  }

  /**
   * Reads the flag that showOnBoardingData stores from the server's passwordChangeable value; the
   * default of false keeps the row hidden when nothing has been stored. settingsAdapter is the
   * support-list adapter created in setupLegalList, so this only adds a row after setupMenuOptions
   * has run; before that the safe call does nothing.
   */
  private fun addChangePasswordOption() {
    if (PreferenceUtil.getInstance(context).getBoolean("show.change.password.flag", false)) {
      settingsAdapter?.addSettingOption(SettingMenuOption(mChangePassword, ""))
    }
  }

  /**
   * Runs when the user confirms the dialog opened by the logout button. It disables the button,
   * shows loading, stops audio, and posts the logout events through logoutUser, then re-enables
   * the button as soon as logoutUser returns.
   */
  private val logoutDialogListener = object : LogoutDialogListener {
    override fun onLogout(dialog: Dialog?) {
      setRequestEnabled(false)
      showLoading()
      stopAudioPlayer()
      logoutUser()
      setRequestEnabled(true)
    }
  }

  /**
   * Callbacks from the settings screen to its host activity
   */
  interface SettingsListener {
    /**
     * Called once both hidden rectangles are down at the same time; both flags are already cleared
     * when this is called.
     */
    fun onTouchSequenceComplete()

    fun onMyDownloadClicked()

    fun onSwitchAccountClicked()

    fun onNotificationSettingsClicked()

    /**
     * Called when the dark-mode row is tapped; this fragment changes no theme itself and leaves
     * that to the host.
     */
    fun onRefreshRequested()

    /**
     * This fragment always passes false, because the change-password row opens through
     * ProfileNavigator instead of the host.
     */
    fun openEditProfile(changePassword: Boolean)

    fun openInterestsEdit()

    /**
     * Queried once in onCreate together with getUser and getOrganization, and the results are
     * cached in fields, so later changes on the host side are not seen here.
     */
    fun getSessionManagerService(): SessionManagerService?

    fun getUser(): User?

    fun getOrganization(): Organization?

    fun openWebPage(webViewUrl: String?, actionbarTitle: String?)

    fun openAdditionalInfoEdit()

    fun openOtherDetailsEdit()

    fun openOccupationEdit()

    /**
     * Called from showUserProfile, and only when the presenter returns a non-null user.
     */
    fun onSettingsLoaded()

    /**
     * Called when the version row of the legal list is tapped.
     */
    fun onVersionClicked()
  }

  /**
   * The views and strings below are filled by ButterKnife.bind in onCreateView and released by
   * unbind in onDestroyView. The strings also serve as the labels that the click listener compares
   * row names against.
   */
  @BindView(R.id.settings_fragment_layout)
  lateinit var mCoordinatorLayout: CoordinatorLayout

  @BindView(R.id.support_options_list)
  lateinit var mSupportRecyclerView: RecyclerView

  @BindView(R.id.offline_option_list)
  lateinit var mOfflineRecyclerView: RecyclerView

  @BindView(R.id.legal_options_list)
  lateinit var mLegalRecyclerView: RecyclerView

  @BindView(R.id.profile_info_list)
  lateinit var mProfileInfoRecyclerView: RecyclerView

  @BindView(R.id.account_info_list)
  lateinit var mAccountInfoRecyclerView: RecyclerView

  @BindView(R.id.logout_button)
  lateinit var mLogoutButton: AppCompatButton

  @BindView(R.id.delete_button)
  lateinit var mDeleteAccountButton : AppCompatButton

  /**
   * The two image views that make up the hidden two-touch gesture handled in bindTouchListeners.
   */
  @BindView(R.id.rectangle_1)
  lateinit var mRectangle1: AppCompatImageView

  @BindView(R.id.rectangle_2)
  lateinit var mRectangle2: AppCompatImageView

  @BindView(R.id.offline_header)
  lateinit var mOfflineHeader: AppCompatTextView

  @BindView(R.id.support_header)
  lateinit var mSupportHeader: AppCompatTextView

  @BindView(R.id.account_information)
  lateinit var mAccountInformationLabel: AppCompatTextView

  @BindView(R.id.settings_container)
  lateinit var mSettingContainerLayout: RelativeLayout

  /**
   * Shows the language-change message in place of the settings container while the profile update
   * runs; showUserProfile hides it again.
   */
  @BindView(R.id.progress_loading_message)
  lateinit var mProggressLoadingMessageView: AppCompatTextView

  @BindView(R.id.settings_scroll_view)
  lateinit var mSettingsScrollView: ScrollView

  @BindString(R.string.settings_logout)
  lateinit var mLogoutString: String

  @BindString(R.string.setting_tele_prompter)
  lateinit var mPrompterLabel: String

  @BindString(R.string.label_report_an_issue)
  lateinit var mLabelReportAnIssue: String

  @BindString(R.string.dark_mode_label)
  lateinit var mDarkModelLabel: String

  @BindString(R.string.notification_settings)
  lateinit var mNotificationSettingStr: String

  @BindString(R.string.languages_label)
  lateinit var mLanguagesLabel: String

  @BindString(R.string.cancel)
  lateinit var mCancelString: String

  @BindString(R.string.course_download_view_title)
  lateinit var mMyDownloadLabel: String

  @BindString(R.string.offline_settings)
  lateinit var mOfflineSettingsStr: String

  @Inject
  lateinit var mDownloadManagerService: DownloadManagerService

  /**
   * Label of the version row; that row's value holds the application version name.
   */
  @BindString(R.string.settings_Version)
  lateinit var mVersionLabel: String

  @BindString(R.string.home_logout_message)
  lateinit var mLogoutMsgString: String

  @BindString(R.string.delete_account_subject)
  lateinit var mDeleteAccountSubject : String

  @BindString(R.string.setting_support_change_password)
  lateinit var mChangePassword: String

  @BindString(R.string.setting_support_edit_profile)
  lateinit var mEditProfile: String

  @BindString(R.string.setting_support_edit_other_details)
  lateinit var mEditOtherDetails: String

  @BindString(R.string.setting_support_edit_occupation)
  lateinit var mEditOccupation: String

  @BindString(R.string.setting_support_edit_additional_info)
  lateinit var mEditAdditionalInfo: String

  /**
   * Format pattern that setupProfileList fills with the interest label, so it needs exactly one
   * string placeholder.
   */
  @BindString(R.string.onBoarding_v2_edit)
  lateinit var mStringEdit: String

  @BindString(R.string.onBoarding_v2_learning_goals_upper_case)
  lateinit var mStringLearningGoalsUpperCase: String

  @BindString(R.string.onBoarding_v2_skills_upper_case)
  lateinit var mStringSkillsUpperCase: String

  @BindString(R.string.settings_terms_of_service)
  lateinit var mTermsOfServiceLabel: String

  @BindString(R.string.settings_privacy_policy)
  lateinit var mPrivacyPolicyLabel: String

  @BindString(R.string.people_organizationswitcher_title)
  lateinit var switchAccountStr: String

  @BindString(R.string.setting_language_label)
  lateinit var mChooseLanguageLabel: String

  /**
   * Format pattern filled with the display name of the language just selected in the chooser.
   */
  @BindString(R.string.changed_language_message)
  lateinit var mChangedLanguageMessage: String

  @BindString(R.string.settings_calendar_feature_label)
  lateinit var mCalendarFeatureLabel: String

  @BindString(R.string.delete_account_msg)
  lateinit var mDeleteAccountMsg: String

  @BindString(R.string.settings_alex_chat_bot_feature_label)
  lateinit var mAlexChatBotFeatureLabel: String

  @BindColor(R.color.white)
  @JvmField
  var mColorWhite: Int = 0

  @BindString(R.string.settings_feedback_and_support)
  lateinit var mSettingsFeedbackAndSupport: String

  @BindString(R.string.ok)
  lateinit var mOkText: String

  /**
   * Set only when the host activity implements SettingsListener. Every call goes through a safe
   * call, so without it the rows that rely on the host do nothing.
   */
  private var settingsListener: SettingsListener? = null

  private var sessionManagerService: SessionManagerService? = null

  private var unbinder: Unbinder? = null

  /**
   * Set to the host activity in onCreate; most utility calls in this fragment take this value
   * rather than requireContext.
   */
  private var context: Context? = null

  /**
   * Reference taken from the host in onCreate; showUserProfile replaces its profile after a
   * successful language update.
   */
  private var user: User? = null

  private var organization: Organization? = null

  private var accountOptions: MutableList<SettingMenuOption>? = null

  private var profileOptions: MutableList<SettingMenuOption>? = null

  private var legalOptions: MutableList<SettingMenuOption>? = null

  private var supportOptions: MutableList<SettingMenuOption>? = null

  private var offlineOptions: MutableList<SettingMenuOption>? = null

  private var extraOptions: MutableList<SettingMenuOption>? = null

  /**
   * Press state of each hidden rectangle, set on ACTION_DOWN and cleared on release, on completion
   * or in onResume.
   */
  private var rectangle1Touched: Boolean = false

  private var rectangle2Touched: Boolean = false

  /**
   * Holds only the support-list adapter, which is the list addChangePasswordOption appends to.
   */
  private var settingsAdapter: SettingsAdapter? = null

  /**
   * Shared by all five lists. The tapped row is identified by comparing its name, ignoring case,
   * against each label in turn, and the first match wins, so two rows with the same text always
   * take the earlier branch. Taps that match no label do nothing.
   */
  var onItemClickListener: SettingsAdapter.OnItemClickListener = object : SettingsAdapter.OnItemClickListener {

    override fun onSettingClicked(settingOption: SettingMenuOption?) {
      val settingName = if (isNotNull(settingOption)) settingOption?.name else ""
      if (settingName.equals(mMyDownloadLabel, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Download")
        settingsListener?.onMyDownloadClicked()
      } else if (settingName.equals(mNotificationSettingStr, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Download")
        settingsListener?.onNotificationSettingsClicked()
      } else if (settingName.equals(mLabelReportAnIssue, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on report an Issue")
        // Shown only when an organization is known, and its id is passed along. Button index 0
        // only dismisses the dialog; any other index dismisses it and opens the diagnosis screen.
        organization?.let { DialogBuilderUtil.showReportIssueDialog(activity, DialogInterface.OnClickListener { dialog, which -> if (which == 0) dialog.dismiss() else { dialog.dismiss(); BaseNavigator.navigateToDiagnosis(context) } }, false, it.id) }
      } else if (settingName.equals(switchAccountStr, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Switch Account")
        settingsListener?.onSwitchAccountClicked()
      } else if (settingName.equals(mSettingsFeedbackAndSupport, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Feedback & Support")
        // Chooses the support channel by host name. One domain type opens a web portal in the
        // browser, a second case shows the in-app messenger, and everything else composes an
        // email. Nothing happens when the organization or its host name is null.
        if (organization != null && organization!!.hostName != null) {
          if (PresentationUtility.isDomainTypeSOrG(organization?.hostName)) {
            BrowserNavigator.openBrowser(context, "https://customer-portal.example/dwp/app/", null, false, user?.organizationId ?: 0)
          } else if (PresentationUtility.isSpecialDomainType("www") || (PresentationUtility.isGalvaTroBrand2() && PresentationUtility.isSpecialDomainType(organization?.hostName))) {
            IntercomUtil.showMessenger()
          } else {
            // Uses the organization's own support address when one is set, and the built-in
            // default address otherwise.
            val supportEmail = if (isNotNull(organization?.orgPrivacyOptions) && isNotNull(organization?.orgPrivacyOptions?.supportEmail)) organization?.orgPrivacyOptions?.supportEmail else "support@vendor.example"
            PresentationUtility.shareViaEmail(supportEmail, mSettingsFeedbackAndSupport, PresentationUtility.buildSupportEmailBody(context, user), context)
          }
        }
      } else if (settingName.equals(mDarkModelLabel, ignoreCase = true) && !PresentationUtility.equalsPConstant("www")) {
        // This branch is skipped under the same equalsPConstant check that keeps setupMenuOptions
        // from adding the dark-mode row.
        notifySettingsListener()
      } else if (settingName.equals(mChooseLanguageLabel, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Choose Language")
        showLanguageChooser()
      } else if (settingName.equals(mEditProfile, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Edit Profile")
        settingsListener?.openEditProfile(false)
      } else if (settingName.equals(interestLabel, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Edit Interests")
        settingsListener?.openInterestsEdit()
      } else if (settingName.equals(mEditAdditionalInfo, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Additional Info")
        settingsListener?.openAdditionalInfoEdit()
      } else if (settingName.equals(mEditOtherDetails, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Other Details")
        settingsListener?.openOtherDetailsEdit()
      } else if (settingName.equals(mEditOccupation, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Occupation")
        settingsListener?.openOccupationEdit()
      } else if (settingName.equals(mChangePassword, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) {
          Timber.d("Clicked on Edit Profile")
        }
        // Unlike the other profile rows, change password opens directly through ProfileNavigator
        // and not through the host.
        ProfileNavigator.openChangePassword(context)
      } else if (settingName.equals(mVersionLabel, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) {
          Timber.d("Clicked on Version")
        }
        settingsListener?.onVersionClicked()
      } else if (settingName.equals(mTermsOfServiceLabel, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Terms of Service")
        // Both legal links check connectivity first; when offline they show a no-internet snackbar
        // and open no page.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
          SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
        } else {
          // The organization's own terms URL takes precedence over the default one
          if (isNotNull(organization) && isNotNull(organization?.orgPrivacyOptions) && isNotNull(organization?.orgPrivacyOptions?.orgTermsOfService)) {
            settingsListener?.openWebPage(organization?.orgPrivacyOptions?.orgTermsOfService, mTermsOfServiceLabel)
          } else {
            settingsListener?.openWebPage("https://www.vendor.example/corp/terms-of-service/", mTermsOfServiceLabel)
          }
        }
      } else if (settingName.equals(mPrivacyPolicyLabel, ignoreCase = true)) {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Privacy Policy")
        if (!EdDomainUtility.isNetworkAvailable(context)) {
          SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
        } else {
          // The organization's own privacy policy URL takes precedence over the default one
          if (isNotNull(organization) && isNotNull(organization?.orgPrivacyOptions) && isNotNull(organization?.orgPrivacyOptions?.orgPrivacyPolicy)) {
            settingsListener?.openWebPage(organization?.orgPrivacyOptions?.orgPrivacyPolicy, mPrivacyPolicyLabel)
          } else {
            settingsListener?.openWebPage("https://www.vendor.example/corp/privacy-policy/", mPrivacyPolicyLabel)
          }
        }
      }
    }

    // Switch rows are matched on description, not on the visible name. The toggle is stored under
    // user id 0 when no user is known.
    override fun onSettingSwitched(settingOption: SettingMenuOption?) {
      val userId = user?.id ?: 0
      val settingName = if (isNotNull(settingOption)) settingOption?.description else ""
      if (settingName.equals("settings_calendar_feature", ignoreCase = true)) {
        PresentationUtility.toggleFeatureInSettings(context, "settings_calendar_feature", userId)
      } else if (settingName.equals("settings_alex_chat_bot_feature", ignoreCase = true)) {
        PresentationUtility.toggleFeatureInSettings(context, "settings_alex_chat_bot_feature", userId)
      }
    }
  }

  /**
   * Loaded from a raw resource only inside showLanguageChooser. showUserProfile accepts a returned
   * language only while this is non-null, so it has no effect if the chooser was never opened.
   */
  private var languageList: LanguageListEntity? = null

  @Inject
  lateinit var mSettingsPresenter: SettingsPresenter

  /**
   * Computed once in onCreate and left at 0 when there is no user; it is used for the logout
   * button's color in onActivityCreated.
   */
  private var organizationId = 0

  private var interestLabel: String? = null

  private var languageLabel: String? = null

  /**
   * Kept so the selection callback can dismiss the sheet after handling the chosen language.
   */
  private var languageDialog: LanguageBottomSheetDialog? = null

  /**
   * Fires only when both flags are true and then clears both, so continuing to hold the rectangles
   * does not fire again. For example, a press on rectangle 1 sets flag 1 and does nothing more; a
   * press on rectangle 2 then sets flag 2, and this call notifies the host once.
   */
  fun onTouchesComplete() {
    if (rectangle1Touched && rectangle2Touched) {
      rectangle1Touched = false
      rectangle2Touched = false
      settingsListener?.onTouchSequenceComplete()
    }
  }

  /**
   * Injection has to happen before setView and before any presenter call below. All lists are
   * built once here from the user and organization cached in onCreate.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    getComponent(SettingsComponent::class.java).inject(this)
    mSettingsPresenter.setView(this)
    if (!isTrue(context?.let { ThemeHelper.isDarkTheme(it) })) {
      // Color.parseColor throws IllegalArgumentException if the organization color string is not a
      // valid color.
      mLogoutButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)))
    } else {
      mLogoutButton.setTextColor(mColorWhite)
    }
    // The account list is hidden for every product other than these two. For these two it is
    // hidden when the user has non-null relatedOrgs, and shown otherwise, including when there is
    // no user at all.
    if (!PresentationUtility.isGalvaTroProduct() && !PresentationUtility.isGalvaTroBrand2()) {
      mAccountInfoRecyclerView.visibility = View.GONE
      mAccountInformationLabel.visibility = View.GONE
    } else if (isNotNull(user)) {
      if (isNotNull(user?.relatedOrgs)) {
        mAccountInfoRecyclerView.visibility = View.GONE
        mAccountInformationLabel.visibility = View.GONE
      } else {
        mAccountInfoRecyclerView.visibility = View.VISIBLE
        mAccountInformationLabel.visibility = View.VISIBLE
        setupAccountList()
      }
    } else {
      mAccountInfoRecyclerView.visibility = View.VISIBLE
      mAccountInformationLabel.visibility = View.VISIBLE
      setupAccountList()
    }
    setupProfileList()
    setupOfflineList()
    setupMenuOptions()
    // When online, the change-password row is added later from showOnBoardingData; when offline,
    // it is added now from the last stored flag.
    if (SystemUtil.hasInternetConnection(context)) {
      mSettingsPresenter.fetchOnBoardingInitialData()
    } else {
      addChangePasswordOption()
    }
  }

  /* For Change password */
  override fun showOnBoardingData(onBoardingInitialData: OnBoardingInitialData?) {
    // Stores passwordChangeable first and then adds the row from the stored flag, so if the data
    // or its user is missing, the previously stored value decides. Exceptions are swallowed and
    // logged only when enableFlag is set.
    try {
      if (isNotNull(onBoardingInitialData) && isNotNull(onBoardingInitialData?.user)) {
        val onBoardingUser = onBoardingInitialData?.user
        if (onBoardingUser != null) {
          PresentationUtility.setBooleanPreference(context, "show.change.password.flag", onBoardingUser.passwordChangeable)
        }
      }
      addChangePasswordOption()
    } catch (ex: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception Caught ==>> %s", ex.message)
      }
    }
  }
  /* End For Change password */

  override fun showDeleteUserResult(isEnableRequest: Boolean) {
    // Only a true result does anything: it shows the confirmation snackbar and then runs the same
    // logout steps as the logout dialog, without touching the button state.
    if (isEnableRequest) {
      SnackBarUtil.showActionSnackbar(context, mCoordinatorLayout, mDeleteAccountMsg, true, mOkText, null)
      showLoading()
      stopAudioPlayer()
      logoutUser()
    }
  }

  override fun setRequestEnabled(isEnableRequest: Boolean) {
    mLogoutButton.isEnabled = isEnableRequest
  }

  /**
   * Always restores the settings container and hides the language message. The returned profile is
   * taken over only when its language code appears in languageList, ignoring case, and the
   * selected language in DataUtils is updated only on secondary domains. The language-change
   * tracking call runs whenever the profile has a language, whether or not a match was found.
   */
  override fun showUserProfile(user: User?) {
    mProggressLoadingMessageView.visibility = View.GONE
    mSettingContainerLayout.visibility = View.VISIBLE
    if (user != null) {
      if (isNotNull(user.profile) && isNotNull(user.profile.language)) {
        val languages = languageList
        if (languages != null && languages.languageListItemsEntities.any { it.serverLanguageCode.equals(user.profile.language, ignoreCase = true) }) {
          if (isNotNull(organization) && isNotNull(organization?.hostName) && PresentationUtility.isSecondaryDomain(organization?.hostName)) {
            DataUtils.updateSelectedLanguage(context, user.profile.language, languages.languageListItemsEntities)
          }
          // Only the profile of the cached user is replaced, and then the whole user is saved
          // through UserData using the host's session service.
          this.user?.profile = user.profile
          UserData.getInstance().saveUser(sessionManagerService, this.user)
        }
        CleverTapUtil.trackChangeLanguage(this.user, user.profile.language)
      }
      settingsListener?.onSettingsLoaded()
    }
  }

  /**
   * Captures the host's collaborators before any view exists, because onActivityCreated builds the
   * lists from them.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    context = activity
    // The listener is taken only when the host implements the interface, so the host values below
    // stay null otherwise.
    if (activity is SettingsListener) {
      settingsListener = activity as SettingsListener
    }
    if (settingsListener != null) {
      sessionManagerService = settingsListener!!.getSessionManagerService()
      user = settingsListener!!.getUser()
      organization = settingsListener!!.getOrganization()
    }
    organizationId = if (isNotNull(user)) user?.organizationId ?: 0 else 0
    showSkillLimit(organizationId)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate the layout for this fragment
    val rootView = inflater.inflate(R.layout.settings_fragment, container, false)

    // Bind the bounded resources (Views, Adapters) to this fragment
    unbinder = ButterKnife.bind(this, rootView)

    // The touch listeners need the bound rectangle views, so this call has to come after
    // ButterKnife.bind.
    bindTouchListeners()
    return rootView
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The presenter is unsubscribed before the views bound in onCreateView are released.
    mSettingsPresenter.unsubscribe()
    if (unbinder != null) {
      unbinder!!.unbind()
    }
  }

  override fun onResume() {
    super.onResume()
    // Clears both flags so that a touch left unfinished before the pause cannot combine with a
    // touch made after resuming.
    rectangle1Touched = false
    rectangle2Touched = false
  }

  override fun onStart() {
    super.onStart()
  }

  fun showLanguageChooser() {
    // Starts from the stored language code, or the device language when none is stored. The loop
    // then swaps the code for the display name of the entry whose serverLanguageCode matches, so
    // the dialog receives a name; for example, a stored "es" becomes that entry's name. If no
    // entry matches, the raw code is passed unchanged.
    var selectedLanguage = PreferenceUtil.getInstance(context).getString("set.language", Locale.getDefault().language)
    var resourceId = R.raw.language_list
    // Secondary domains read a different raw language list, and showUserProfile applies the same
    // domain check when it updates the selected language.
    if (isNotNull(organization) && isNotNull(organization?.hostName) && PresentationUtility.isSecondaryDomain(organization?.hostName)) {
      resourceId = R.raw.hp_languages
    }
    languageList = DataUtils.getLanguageList(context, resourceId)
    if (languageList != null) {
      languageList?.languageListItemsEntities?.forEach {
        if (isNotNull(selectedLanguage) && selectedLanguage.equals(
            it.serverLanguageCode,
            ignoreCase = true
          )
        ) selectedLanguage = it.name
      }
      languageDialog = LanguageBottomSheetDialog(context, languageList?.languageListItemsEntities, mLanguagesLabel, selectedLanguage, object : LanguageBottomSheetDialog.LanguageBottomSheetDialogListener {
        // A valid choice saves the code, applies the configuration, swaps the settings for the
        // progress message and requests a profile update, whose result reaches showUserProfile.
        // The sheet is dismissed in every case, including an invalid model or an exception.
        override fun onLanguageSelected(position: Int, languageModel: LanguageListItemsEntity?) {
          try {
            if (languageModel != null && isNotNull(languageModel.name) && isNotNull(languageModel.serverLanguageCode)) {
              TranslationUtil.saveLanguage(context, languageModel.serverLanguageCode)
              TranslationUtil.applyLanguageConfiguration(context)
              mProggressLoadingMessageView.text = String.format(mChangedLanguageMessage, languageModel.name)
              mProggressLoadingMessageView.visibility = View.VISIBLE
              mSettingContainerLayout.visibility = View.GONE
              updateProfileLanguage(languageModel.serverLanguageCode)
            }
          } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Exception Caught in setLocale()")
            }
          }
          languageDialog?.dismiss()
        }
      })
      // Only reached when a language list was loaded; without one, no dialog is shown.
      languageDialog!!.show()
    }
  }

  /**
   * Sends the cached user's names and handle together with the new language code; without a user,
   * no request is made.
   */
  private fun updateProfileLanguage(language: String) {
    if (user != null) {
      val params = UpdateProfileParameters()
      params.firstName = user?.firstName
      params.lastName = user?.lastName
      params.handle = user?.handle
      val profileAttributes = ProfileAttributes()
      profileAttributes.language = language
      params.profileAttributes = profileAttributes
      mSettingsPresenter.updateProfile(user!!.id, user!!.organizationId, params)
    }
  }

  /**
   * The order of the add calls is the display order of the rows. The version row carries the
   * application version name as its value. Ends in setupLegalList, which attaches the adapters for
   * both the legal and the support lists.
   */
  fun setupMenuOptions() {
    legalOptions = ArrayList()
    legalOptions?.add(SettingMenuOption(mSettingsFeedbackAndSupport, ""))
    if (isNotNull(organization) && organization?.isTermsOfServiceEnabled == true) {
      legalOptions?.add(SettingMenuOption(mTermsOfServiceLabel, ""))
    }
    legalOptions?.add(SettingMenuOption(mPrivacyPolicyLabel, ""))
    legalOptions?.add(SettingMenuOption(mVersionLabel, EdDomainUtility.getApplicationVersionName(activity)))

    supportOptions = ArrayList()

    if (!PresentationUtility.equalsPConstant("www")) {
      supportOptions?.add(SettingMenuOption(mDarkModelLabel, ""))
    }

    supportOptions?.add(SettingMenuOption(mChooseLanguageLabel, ""))
    if (isNotNull(user) && OrganizationUtil.isNotificationSettingsAllowed(organization)) {
      supportOptions?.add(SettingMenuOption(mNotificationSettingStr, ""))
    }
    if (LaunchDarklyManager.isMobileApplicationDiagnosisFeatureEnabled(context, user)) {
      supportOptions?.add(SettingMenuOption(mLabelReportAnIssue, ""))
    }
    setupLegalList()
  }

  /**
   * Set up LegalList with it's options
   */
  private fun setupLegalList() {
    // Besides attaching both adapters, this sets the delete button's visibility and the logout
    // click handler. The support adapter is kept in settingsAdapter so a change-password row can
    // be appended to it later.
    mLegalRecyclerView.layoutManager = LinearLayoutManager(context)
    val adapter = SettingsAdapter(requireContext(), legalOptions, user)
    mLegalRecyclerView.adapter = adapter
    adapter.setOnItemClickListener(onItemClickListener)

    mSupportRecyclerView.layoutManager = LinearLayoutManager(context)
    val extraOptionsLegalAdapter = SettingsAdapter(requireContext(), supportOptions, user)
    settingsAdapter = extraOptionsLegalAdapter
    mSupportRecyclerView.adapter = settingsAdapter
    settingsAdapter?.setOnItemClickListener(onItemClickListener)

    // The delete button is visible only when the permission check for the
    // mobileRequestToDeleteAccount key passes for this user.
    mDeleteAccountButton.visibility = if (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileRequestToDeleteAccount")) View.VISIBLE else View.GONE

    mLogoutButton.setOnClickListener {
      // The dialog is tinted with the organization's primary color, and logoutDialogListener
      // carries out the logout once the user confirms.
      DialogBuilderUtil.showLogoutDialog(context, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)), logoutDialogListener)
    }
  }

  private fun notifySettingsListener() {
    settingsListener?.onRefreshRequested()
  }

  /**
   * Logs the user out by posting the session-expired and logout events
   */
  fun logoutUser() {
    // Feature toggles for the user are cleared first, using id 0 when there is no user. The
    // SessionExpiredEvent, with logoutType set to 3, is posted before the logout event; what
    // follows depends on the subscribers of the default EventBus.
    val userId = user?.id ?: 0
    PresentationUtility.toggleFeatureInSettingsUponLogout(context, userId)
    val sessionExpiredEvent = SessionExpiredEvent()
    sessionExpiredEvent.logoutType = 3
    EventBus.getDefault().post(sessionExpiredEvent)
    postLogoutEvent()
  }

  private fun postLogoutEvent() {
    val logoutEvent = HandleMASLLogoutEvent()
    logoutEvent.loggedOut = true
    EventBus.getDefault().post(logoutEvent)
  }

  /**
   * The edit-profile row always comes first. The interest row is added only when its custom tab is
   * visible; its label is the custom tab label passed through the edit pattern and is stored in
   * interestLabel so the click listener can match it. The remaining rows are each gated by
   * isPositive on an onboarding option.
   */
  private fun setupProfileList() {
    profileOptions = ArrayList()
    profileOptions?.add(SettingMenuOption(mEditProfile, ""))
    if (CustomTabConfigUtil.isSettingVisible(organization, "interest")) {
      interestLabel = PresentationUtility.getCustomTabLabel(context, organization, mStringLearningGoalsUpperCase)
      interestLabel = String.format(mStringEdit, interestLabel)
      profileOptions?.add(SettingMenuOption(interestLabel, ""))
    }
    if (isPositive(organization?.onBoardingOptions?.addAddress)) {
      profileOptions?.add(SettingMenuOption(mEditAdditionalInfo, ""))
    }
    if (isPositive(organization?.onBoardingOptions?.addAdditionalDetails)) {
      profileOptions?.add(SettingMenuOption(mEditOtherDetails, ""))
    }
    if (isPositive(organization?.onBoardingOptions?.addOccupation)) {
      profileOptions?.add(SettingMenuOption(mEditOccupation, ""))
    }
    mProfileInfoRecyclerView.layoutManager = LinearLayoutManager(context)
    val adapter = SettingsAdapter(requireContext(), profileOptions, user)
    mProfileInfoRecyclerView.adapter = adapter
    adapter.setOnItemClickListener(onItemClickListener)
  }

  /**
   * Kept so the confirm and cancel handlers can dismiss the sheet; a new dialog replaces it each
   * time the sheet opens.
   */
  private var deleteAccountDialog: BottomSheetDialog? = null
  /**
   * ButterKnife wires this method to the delete button when the views are bound in onCreateView.
   */
  @OnClick(R.id.delete_button)
  fun deleteAccountClicked() {
    if (EdDataConstant.enableFlag) Timber.d("Clicked on DeleteAccount")
    showDeleteAccountSheet()
  }

  private fun showDeleteAccountSheet() {
    // Inflates the sheet layout with no parent and wires its delete and cancel controls. The
    // built-in bottom-sheet container is then made transparent so the layout's own background
    // shows.
    val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val mView: View = inflater.inflate(R.layout.delete_account_bottomsheet, null)
    val deleteButton = mView.findViewById<AppCompatTextView>(R.id.tv_delete)
    deleteButton.setOnClickListener {
      confirmDeleteAccount()
    }
    val cancelButton = mView.findViewById<AppCompatButton>(R.id.tv_cancel)
    cancelButton.setOnClickListener {
      cancelDeleteAccount()
    }
    deleteAccountDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)

    // setting layout to bottom sheet
    deleteAccountDialog!!.setContentView(mView)
    val bottomSheetDialog = deleteAccountDialog?.window
    if (isNotNull(bottomSheetDialog)) {
      val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      bottomSheet?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fully_transparent))
    }
    deleteAccountDialog?.show()
  }

  private fun confirmDeleteAccount() {
    if (isNotNull(user)) {
      // Sends the user id as a string together with the uid and closes the sheet right away; the
      // outcome arrives later in showDeleteUserResult. With no user, nothing is sent and the sheet
      // stays open.
      mSettingsPresenter.deleteUser(user!!.id.toString(), user!!.uid)
      if (isNotNull(deleteAccountDialog)) {
        deleteAccountDialog!!.dismiss()
      }
    }
  }

  private fun cancelDeleteAccount() {
    deleteAccountDialog?.dismiss()
  }

  private fun setupAccountList() {
    // The account list always holds a single switch-account row.
    accountOptions = ArrayList()
    accountOptions?.add(SettingMenuOption(switchAccountStr, ""))
    mAccountInfoRecyclerView.layoutManager = LinearLayoutManager(context)
    val adapter = SettingsAdapter(requireContext(), accountOptions, user)
    mAccountInfoRecyclerView.adapter = adapter
    adapter.setOnItemClickListener(onItemClickListener)
  }

  private fun setupOfflineList() {
    // The offline section is shown only when there is a user and content download is not disabled
    // for the organization; otherwise the header and list are hidden and offlineOptions stays
    // null.
    if (isNotNull(user) && !PresentationUtility.isFeatureEnabled(context, "is_disable_download_content", user?.organizationId ?: 0)) {
      mOfflineHeader.visibility = View.VISIBLE
      mOfflineRecyclerView.visibility = View.VISIBLE
      mOfflineHeader.text = mOfflineSettingsStr
      offlineOptions = ArrayList()
      offlineOptions?.add(SettingMenuOption(mMyDownloadLabel, ""))
      mOfflineRecyclerView.layoutManager = LinearLayoutManager(context)
      val adapter = SettingsAdapter(requireContext(), offlineOptions, user)
      mOfflineRecyclerView.adapter = adapter
      adapter.setOnItemClickListener(onItemClickListener)
    } else {
      mOfflineHeader.visibility = View.GONE
      mOfflineRecyclerView.visibility = View.GONE
    }
  }

  private fun stopAudioPlayer() {
    // The service is stopped only when it is running, so calling this with no playback active does
    // nothing.
    if (SystemUtil.isServiceRunning(context, AudioPlayerService::class.java)) {
      requireContext().stopService(Intent(context, AudioPlayerService::class.java))
    }
  }

  /**
   * An inner class, so each option holds a reference to the fragment. name is both the display
   * text and the key for onSettingClicked, value is secondary text such as the version, and
   * description is the key onSettingSwitched matches.
   */
  inner class SettingMenuOption(var name: String?, var value: String) {
    var description: String? = null
  }

  companion object {
    /**
     * Create and return new instance of Settings fragment
     *
     * @return Settings fragment instance
     */
    fun create(): SettingsFragment {
      // Takes no arguments; all data comes from the host activity, which must implement
      // SettingsListener for the host-driven rows to work.
      return SettingsFragment()
    }
  }
}
