/*
 * Routes an incoming deep link to its target screen, or to a login, MFA, onboarding or launcher
 * fallback. On creation, possibly after an app-lock unlock, it builds the dependency graph,
 * attaches the presenter and loads the logged-in user. It then installs the security provider,
 * whose success clears the pending deep-link state and calls the handler view's own reset. The
 * handler view drives navigateToDeepLink or startAuthFlow, and presenter results come back through
 * the DeepLinkView callbacks. Most successful routes open a screen and finish this activity one
 * second later; failures go through onDeepLinkFailed, which checks the stored session and either
 * continues in afterSessionVerification or saves the payload and opens the launcher.
 */
package com.galvatro.feature.deeplink.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.components.DaggerApplicationComponent
import com.galvatro.di.modules.ApplicationModule
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.EdPushNotification
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView
import com.galvatro.feature.deeplink.view.DeepLinkView
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.feature.security.SecurityProviderInstaller
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.BaseActivity
import com.google.android.gms.security.ProviderInstaller

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Abstract base for deep-link entry screens. deepLinkHandlerView is never assigned in this class,
 * so it stays null unless set from outside, and every call made on it here is null-safe.
 */
abstract class BaseDeepLinkActivity : BaseActivity(), DeepLinkView {
    companion object {
        /**
         * PROCESS_TYPE_MAIN makes afterSessionVerification check the paywall and then call the
         * handler view's handleDeepLink. PROCESS_TYPE_ONBOARDING makes it take the MFA or
         * onboarding-status branch. Any other value sends the user to the launcher.
         */
        const val PROCESS_TYPE_MAIN = 0
        const val PROCESS_TYPE_ONBOARDING = 1

        // The helper subscribers of this package reach the activity's context through this.
        fun getContextFor(activity: BaseDeepLinkActivity): Context? = activity.context

        /**
         * Gives the package's helpers access to the private saveDeepLinkBundle, which stores the
         * payload only when it is non-null.
         */
        fun saveDeepLinkBundleFor(activity: BaseDeepLinkActivity) = activity.saveDeepLinkBundle()

        /**
         * Gives the package's helpers access to the private afterSessionVerification, so they can
         * resume the flow with a resolved organization and user; either of these may be null.
         */
        fun proceedAfterSessionVerification(activity: BaseDeepLinkActivity, processType: Int, organization: Organization?, user: User?) =
            activity.afterSessionVerification(processType, organization, user)
    }

    private var applicationComponent: ApplicationComponent? = null
    /**
     * Created on the first install and reused afterwards, so installs triggered by onNewIntent or
     * by a return from an activity result share the same listener.
     */
    private var securityProviderInstaller: SecurityProviderInstaller? = null

    var deepLinkHandlerView: DeepLinkHandlerView? = null
    var user: User? = null
    var pushNotification: EdPushNotification? = null
    var deeplinkPayload: DeeplinkPayload? = null
    var unbinder: Unbinder? = null
    /**
     * Set by onActivityResult and read once by onPostResume, which runs after it, then cleared.
     */
    private var isReturningFromActivityResult: Boolean = false

    @Inject
    lateinit var mDeepLinkPresenter: DeepLinkPresenter

    @Inject
    lateinit var launchDarklyUseCase: LaunchDarklyUseCase

    @BindView(R.id.error_container)
    lateinit var mErrorContainerLayout: RelativeLayout

    @BindView(R.id.error_message_text_view)
    lateinit var mErrorMessageTextView: AppCompatTextView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout
    /**
     * Holds this activity once onCreate has run and is null before that, so getContextFor returns
     * null for an activity that has not been created yet.
     */
    private var context: Context? = null

    /**
     * pendingToken and pendingOrganizationName are read only by processMagicLink, and endpoint
     * only by initRestApiService. resetDeepLinkState clears the first two but leaves endpoint as
     * it is.
     */
    var pendingToken: String? = null
    var pendingOrganizationName: String? = null
    var endpoint: String? = null

    @BindString(R.string.qr_from_other_organization)
    lateinit var contentNotFromCurrentOrgMessage: String

    @BindString(R.string.user_suspended_default_message)
    lateinit var mLoginFailedAccountSuspenedDescription: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.security_provider_error_message)
    lateinit var mSecurityProviderDialogMessage: String

    @BindString(R.string.ok)
    lateinit var mOKString: String

    @BindString(R.string.create_smartcard)
    lateinit var createSmartCardLabel: String

    @BindString(R.string.smartCard_creation_permission_error)
    lateinit var permissionDeniedForSmartCardTab: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.login_login_to_org_error_same_org_login)
    lateinit var mUserAlreadyLoggedInWithSameOrganizationMessage: String

    @BindString(R.string.okay)
    lateinit var okayLabel: String


    /**
     * Runs the same three start-up steps as the non-biometric branch of onCreate, delayed until
     * the app lock reports an unlock.
     */
    private val appLockSecurityInterface = object : BaseActivity.AppLockSecurityInterface {
        override fun onAppUnlocked() {
            initApplicationComponent()
            attachPresenters()
            fetchLoggedInUser()
        }
    }

    /**
     * Views are bound and context is set before either start-up path runs, because showLoading,
     * the toolbar setup and the dialogs all rely on them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)
        unbinder = ButterKnife.bind(this)
        context = this
        // With biometric auth enabled, nothing is injected until onAppUnlocked fires, so the
        // @Inject fields stay uninitialised while the lock is showing.
        if (PresentationUtility.isBiometricAuthEnabled(this)) {
            registerAppLockListener()
        } else {
            initApplicationComponent()
            attachPresenters()
            fetchLoggedInUser()
        }
    }

    /**
     * Releases the ButterKnife bindings; unbinder is null only if onCreate never reached bind.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * Only request code 118 counts as a tracked return. Any other result clears the flag, so a
     * later resume does not reinstall the provider.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 118)
            isReturningFromActivityResult = true
        else
            isReturningFromActivityResult = false
    }

    /**
     * setIntent makes getIntent return the new link. Reinstalling the provider then runs
     * resetDeepLinkState again for that link.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        installSecurityProvider()
    }

    /**
     * Runs after onActivityResult in the resume sequence. The flag is cleared unconditionally so
     * that an ordinary resume never re-runs the install.
     */
    public override fun onPostResume() {
        super.onPostResume()
        if (isReturningFromActivityResult) {
            installSecurityProvider()
        }
        isReturningFromActivityResult = false
    }

    override fun getViewContext(): Context? {
        return this
    }

    /**
     * Tints the spinner with the organization's primary colour, using organization id 0 while no
     * user is loaded. Any Throwable is caught and logged, including parseColor rejecting the
     * colour string, so a bad colour leaves the progress layout hidden.
     */
    override fun showLoading() {
        try {
            mProgressBar.indeterminateDrawable.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
            mProgressBarLayout.visibility = View.VISIBLE
            setProgressBarIndeterminateVisibility(true)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showLoading ==>> %s ", e.message)
        }
    }

    /**
     * Called from onDeepLinkFailed and handleLoginVerification, so it may run while the spinner is
     * already hidden; setting GONE again has no further effect.
     */
    override fun hideLoading() {
        try {
            mProgressBarLayout.visibility = View.GONE
            setProgressBarIndeterminateVisibility(false)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideLoading ==>> %s ", e.message)
        }
    }

    /**
     * The interface is registered before verification starts, so that an unlock reported during
     * verification reaches onAppUnlocked.
     */
    fun registerAppLockListener() {
        setAppLockSecurityInterface(appLockSecurityInterface)
        startAppLockVerification()
    }

    /**
     * Dispatches on the normalised type. Some branches navigate and finish here; others ask the
     * presenter to load data and continue in the matching onSuccess or failure callback.
     */
    fun navigateToDeepLink(
        organization: Organization,
        user: User?,
        deepLinkType: String?,
        deepLinkIdentifier: String,
        deepLinkExtraPayload: DeepLinkExtraPayload? = null
    ) {
        // Strips characters up to and including space from both ends and lowercases the rest, so "
        // Card\n" becomes "card". A null type becomes "", which falls through to else and
        // onDeepLinkFailed.
        val type = deepLinkType?.trim { it <= ' ' }?.lowercase() ?: ""
        when (type) {
            "leaderboard" -> navigateToLeaderBoard(user, organization)
            "my-assignments", "org-groups", "register", "team-learning", "me", "feed", "home", "team",
            "discover", "notifications", "channels", "settings", "new-todays-learning-search" -> {
                // This MFA gate needs all three checks to pass. It then fetches the cache for the
                // user and opens the factor sign-in page, or the launcher if the fetch fails.
                // Otherwise the type and identifier are passed to home.
                if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user)
                    && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
                    && PresentationUtility.checkUserMFAStatus(user)) {
                    mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                        override fun onSuccess(cache: Cache?) {
                            openFactorSignInPage(user, organization, cache)
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) Timber.d("getCache onError ==> %s", error.message)
                            mBaseNavigator.navigateToLauncher(context)
                        }
                    }, Cache().apply {
                        uid = user?.id ?: 0
                        oid = user?.organizationId ?: 0
                    })
                } else {
                    navigateToDeepLinkType(type, deepLinkIdentifier)
                }
            }
            "journey", "show_livestream", "card", "show_pathway", "open_card" -> {
                // A blank identifier fails at once. Otherwise the result arrives in
                // onSuccessCardDetails or onCardDetailsFailure, with the uid taken from the
                // activity's user field rather than the user parameter.
                if (PresentationUtility.hasText(deepLinkIdentifier)) {
                    mDeepLinkPresenter.loadCardDetails(deepLinkIdentifier, true, this.user?.uid ?: 0, organization.id, deepLinkExtraPayload)
                } else {
                    onDeepLinkFailed()
                }
            }
            "course" -> {
                val courseMetaData = CourseMetaData()
                // The identifier must be a decimal integer, for example "42" gives id 42. It is
                // parsed here, before navigateToCourseDetail's try block is entered.
                courseMetaData.id = deepLinkIdentifier.toInt()
                navigateToCourseDetail(organization, courseMetaData, null)
            }
            "join_team" -> {
                if (PresentationUtility.hasText(deepLinkIdentifier)) {
                    // The final true passed to the presenter marks this as accepting the invite.
                    // The result comes back through the view callbacks.
                    mDeepLinkPresenter.acceptOrDeclineGroupInvite(user, organization, deepLinkIdentifier, true)
                } else {
                    onDeepLinkFailed()
                }
            }
            "group_invite", "groupinvite" -> {
                // Invite links skip any lookup and go straight to the pending-groups list.
                CardNavigator.openGroupList(context, "pending_group_screen")
                finishThisActivity()
            }
            "user_handle" -> mDeepLinkPresenter.loadPublicProfile(deepLinkIdentifier)
            "User", "user" -> mDeepLinkPresenter.loadUserDetails(deepLinkIdentifier)
            "teams" -> mDeepLinkPresenter.loadTeamDetails(deepLinkIdentifier, false, user, organization)
            "channel" -> mDeepLinkPresenter.loadChannelDetails(deepLinkIdentifier, deepLinkExtraPayload)
            "show_forum_post" -> {
                val courseMetaData = CourseMetaData()
                courseMetaData.id = deepLinkIdentifier.toInt()
                // Same parsing rule as the course branch; the extra type argument is passed to
                // CourseNavigator alongside the course.
                navigateToCourseDetail(organization, courseMetaData, "show_forum_post")
            }
            else -> onDeepLinkFailed()
        }
    }

    /**
     * Uses the same trimming and lowercasing as navigateToDeepLink, and an unknown or null type
     * likewise ends in onDeepLinkFailed.
     */
    fun startAuthFlow(deepLinkType: String?, user: User? = null, organization: Organization? = null) {
        val type = deepLinkType?.trim { it <= ' ' }?.lowercase() ?: ""
        when (type) {
            "login_user" -> handleLoginUserDeepLink()
            "sso_email_login" -> {
                // This is the same three-part MFA gate used by the other branches that check for
                // MFA.
                if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user)
                    && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
                    && PresentationUtility.checkUserMFAStatus(user)) {
                    mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                        override fun onSuccess(cache: Cache?) {
                            openFactorSignInPage(user, organization, cache)
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) Timber.d("getCache onError ==> %s", error.message)
                            mBaseNavigator.navigateToLauncher(context)
                        }
                    }, Cache().apply {
                        uid = user?.id ?: 0
                        oid = user?.organizationId ?: 0
                    })
                } else {
                    // When the gate does not apply, home is opened for the activity's user field,
                    // not for the user parameter passed to this method.
                    mBaseNavigator.navigateToHomeNewTask(context, this.user)
                }
            }
            "join_organization" -> navigateToSignUpViaDeepLink()
            "mfa_non_sso" -> processMfaNonSsoDeepLink()
            "magic_link" -> processMagicLink()
            else -> onDeepLinkFailed()
        }
    }

    /**
     * Takes the JWT from the payload's user and the name from the payload's organization. If
     * either is missing or blank, initRestApiService fails the link.
     */
    fun handleLoginUserDeepLink() {
        var organizationName: String? = null
        var token: String? = null
        val pushNotificationOrganization: Organization?
        if (isNotNull(deeplinkPayload?.user) && deeplinkPayload?.user?.jwtToken != null) {
            token = deeplinkPayload?.user?.jwtToken
        }
        if (isNotNull(deeplinkPayload?.organization)) {
            pushNotificationOrganization = deeplinkPayload?.organization
            if (pushNotificationOrganization != null) {
                organizationName = pushNotificationOrganization.name
            }
        }
        initRestApiService(token, organizationName)
    }

    /**
     * Looks up the organization by the user's organization id, which is 0 when there is no user.
     * It then marks the shared user as MFA-authenticated and refreshes its status before resuming
     * with PROCESS_TYPE_MAIN. A failure at either step ends in onDeepLinkFailed.
     */
    fun processMfaNonSsoDeepLink() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onError(e: Throwable?) {
                onDeepLinkFailed()
            }

            override fun onSuccess(organization: Organization) {
                // Changes the activity's user object in place, so later branches that read this
                // field see the flag.
                user?.apply { isUserMFAAuthenticated = true }
                mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isUserUpdated: Boolean?) {
                        afterSessionVerification(PROCESS_TYPE_MAIN, organization, user)
                    }

                    override fun onError(error: Throwable) {
                        onDeepLinkFailed()
                    }
                }, user)
            }
        }, user?.organizationId ?: 0)
    }

    /**
     * resetDeepLinkState nulls both pending values. Any value set before the security provider
     * finishes installing is therefore already gone when this method reads them.
     */
    fun processMagicLink() {
        initRestApiService(pendingToken, pendingOrganizationName)
    }

    /**
     * Requires initApplicationComponent to have run first. setView is what routes the presenter's
     * results into this class's DeepLinkView callbacks.
     */
    private fun attachPresenters() {
        mGetInitialSearchResultPresenter.onAttach()
        mDeepLinkPresenter.setView(this)
    }

    /**
     * The security provider is installed on success and on error alike, so the link is still
     * processed when no logged-in user can be read.
     */
    private fun fetchLoggedInUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@BaseDeepLinkActivity.user = user

                // isInitialized avoids touching the toolbar property if ButterKnife did not set
                // it.
                if (this@BaseDeepLinkActivity::mToolbar.isInitialized) {
                    ActionBarUtil.setupToolbar(
                        context, mToolbar, null, true, true,
                        null, this@BaseDeepLinkActivity.user?.organizationId ?: 0
                    )
                }
                installSecurityProvider()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get LoggedInUser Organization %s", error.message)
                installSecurityProvider()
            }
        })
    }

    /**
     * Success clears the pending deep-link state. Failure shows a dialog whose button dismisses it
     * and finishes the activity.
     */
    private fun installSecurityProvider() {
        if (securityProviderInstaller == null) {
            securityProviderInstaller = SecurityProviderInstaller(this, object : ProviderInstaller.ProviderInstallListener {
                override fun onProviderInstalled() {
                    resetDeepLinkState()
                }

                override fun onProviderInstallFailed(i: Int, intent: Intent?) {
                    showErrorDialogAndFinish()
                }
            })
        }
        securityProviderInstaller?.installSecurityProvider()
    }

    /**
     * Clears this class's copies of the link data and then asks the handler view to reset its own.
     */
    private fun resetDeepLinkState() {
        pushNotification = null
        deeplinkPayload = null
        pendingToken = null
        pendingOrganizationName = null
        deepLinkHandlerView?.resetDeepLinkState()
    }

    /**
     * Stores the payload under "deeplink_bundle_key" before the launcher is opened. Nothing is
     * stored when the payload is null.
     */
    private fun saveDeepLinkBundle() {
        if (isNotNull(deeplinkPayload)) {
            mSessionManagerService.openDeeplink("deeplink_bundle_key", deeplinkPayload)
        }
    }

    /**
     * Dismisses the dialog before finishing the activity; the colours come from the user's
     * organization, or id 0 when no user is loaded.
     */
    private fun showErrorDialogAndFinish() {
        val onClickListener = DialogInterface.OnClickListener { dialogInterface, _ ->
            dialogInterface.dismiss()
            this@BaseDeepLinkActivity.finish()
        }
        DialogBuilderUtil.showAlertDialog(context, null, mSecurityProviderDialogMessage, mOKString,
            null, onClickListener, null, false, user?.organizationId ?: 0)
    }

    override fun onUserDetailsFailure() {
        if (EdDomainConstant.isDebugMode) Timber.e("onFailureUserDetails")
        onDeepLinkFailed()
    }

    /**
     * The two known server messages are matched without regard to case and shown in fixed casing;
     * any other message, including null, is passed on as it is. The fallback then runs in every
     * case.
     */
    override fun onCardDetailsFailure(message: String?) {
        if (EdDomainConstant.isDebugMode) Timber.e("onFailureCardDetails")
        if ("You are not authorized to access this card".equals(message, ignoreCase = true))
            showMessage("You are not authorized to access this card")
        else if ("Record not found".equals(message, ignoreCase = true))
            showMessage("Record not found")
        else
            showMessage(message)
        onDeepLinkFailed()
    }

    override fun onTeamDetailsFailure() {
        if (EdDomainConstant.isDebugMode) Timber.e("onFailureTeamDetails")
        onDeepLinkFailed()
    }

    override fun onChannelDetailsFailure() {
        if (EdDomainConstant.isDebugMode) Timber.e("onFailureChannelDetails")
        onDeepLinkFailed()
    }

    override fun onLoginUserFailure() {
        if (EdDomainConstant.isDebugMode) Timber.e("onFailureLoginUser")
        onDeepLinkFailed()
    }

    override fun onErrorMessage(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * The card's progress is fetched before anything opens, and the card detail screen opens only
     * if that fetch succeeds. A null card, a failed fetch or any thrown error ends in
     * onDeepLinkFailed.
     */
    override fun onSuccessCardDetails(card: Card?, orgId: Int, deepLinkExtraPayload: DeepLinkExtraPayload?) {
        try {
            if (isNotNull(card)) {
                if (isNotNull(mSessionManagerService)) {
                    mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(isCardSaved: Boolean?) {
                            CardNavigator.openCardDetail(context, card, orgId, deepLinkExtraPayload, user)
                            finishThisActivity()
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessCardDetails ==>> %s ", error.message)
                            onDeepLinkFailed()
                        }
                    }, card, user?.uid ?: 0)
                } else {
                    // This branch finishes the activity without opening anything.
                    finishThisActivity()
                }
            } else {
                onDeepLinkFailed()
            }
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessCardDetails ==>> %s ", t.message)
            onDeepLinkFailed()
        }
    }

    /**
     * The profile user is cached before navigation, because the profile screen receives only the
     * id. The Picasso flag is evaluated for the logged-in user and selects the V2 screen or the V5
     * screen.
     */
    override fun onSuccessUserDetails(user: User?) {
        try {
            mSessionManagerService.fetchUserProfile(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isUserSavedInCache: Boolean?) {
                    if (EdDataConstant.enableFlag) Timber.d("User saved in Cache ==>> %s ", isUserSavedInCache)
                    if (LaunchDarklyManager.isPicassoEnabled(context, this@BaseDeepLinkActivity.user)) {
                        // isSameUser compares the activity's logged-in user with the user that was
                        // loaded, so the profile screen knows whether it shows the viewer's own
                        // profile.
                        ProfileNavigator.openUserProfileV2(context, user?.id ?: 0, EdDataUtility.isSameUser(this@BaseDeepLinkActivity.user, user), null)
                    } else {
                        ProfileNavigator.openProfileV5(context, user?.id ?: 0, EdDataUtility.isSameUser(this@BaseDeepLinkActivity.user, user), null)
                    }
                    finishThisActivity()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.")
                    onDeepLinkFailed()
                }
            }, user)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessUserDetails ==>> %s ", e.message)
            onDeepLinkFailed()
        }

    }

    /**
     * Only a non-null channel with allowFollow set is opened; it is tagged with type "deeplink"
     * first. Curate links take priority over view-all links, and any other link opens the channel
     * itself.
     */
    override fun onSuccessChannelDetails(channel: Channel?, deepLinkExtraPayload: DeepLinkExtraPayload?) {
        try {
            if (isNotNull(channel) && channel != null && channel.allowFollow) {
                channel.type = "deeplink"
                if (isNotNull(deepLinkExtraPayload) && deepLinkExtraPayload?.isCurateChannelDeepLink == true) {
                    CardNavigator.openCurateChannelContent(context, channel.id)
                } else if (isNotNull(deepLinkExtraPayload) && deepLinkExtraPayload?.isChannelViewAllTypeDeepLink == true) {
                    // When the view-all type is not recognised, the URL is null, so nothing opens
                    // here, but the activity still finishes below.
                    if (PresentationUtility.hasText(buildChannelViewAllUrl(deepLinkExtraPayload!!, channel.id))) {
                        CardNavigator.openHorizontalCarouselViewAll(
                            context,
                            "customtab",
                            "",
                            deepLinkExtraPayload.channelViewAllType,
                            buildChannelViewAllUrl(deepLinkExtraPayload, channel.id)
                        )
                    }
                } else {
                    CardNavigator.openChannel(
                        context,
                        channel,
                        channel.id, EdDataConstant.suggestedChannelType, deepLinkExtraPayload, user
                    )
                }
                finishThisActivity()
            } else {
                // A missing channel, or one that cannot be followed, shows the coming-soon label
                // and then runs the fallback.
                showMessage(mComingSoonLabel)
                onDeepLinkFailed()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessChannelDetails ==>> %s ", e.message)
            onDeepLinkFailed()
        }

    }

    /**
     * A null team or a pending team both open the pending-groups list. Only a joined team opens
     * its detail screen, which also receives the payload's extra data.
     */
    override fun onSuccessTeamDetails(team: TeamListItem?) {
        try {
            if (isNotNull(team)) {
                if (team?.isPending == true) {
                    CardNavigator.openGroupList(context, "pending_group_screen")
                } else {
                    BaseNavigator.navigateToGroupDetail(context, team, "notification_screen_type", user, deeplinkPayload?.deepLinkExtraPayload)
                }
            } else {
                CardNavigator.openGroupList(context, "pending_group_screen")
            }
            finishThisActivity()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessTeamDetails ==>> %s ", e.message)
            onDeepLinkFailed()
        }

    }

    /**
     * The error view is shown and the activity stays open; no navigation follows.
     */
    override fun onLoginUserAlreadyLoggedIn(token: String?, user: User?, organization: Organization?) {
        showErrorView(mUserAlreadyLoggedInWithSameOrganizationMessage)
    }

    /**
     * Runs only when user, organization and a non-blank token are all present; otherwise the
     * method returns without navigating or falling back. Messaging subscriptions are dropped and
     * the session is stored before anything reads the new login.
     */
    override fun onSuccessLoginUser(token: String?, user: User?, organization: Organization?) {
        try {
            if (isNotNull(user) && isNotNull(organization) && isNotNull(token) && TextUtils.getTrimmedLength(token) > 0) {
                PubNubMessagingService.getInstance(context).unsubscribeAll()
                GalvaTroApplication.setUserInfoForAnalytics(user)
                PresentationUtility.toggleAlexChatBotFeature(context, user)
                mRestApiServiceRequestUseCase.clearServiceData(token)
                mSessionManagerService.storeSession(user, EdDataUtility.buildCache(user, token), organization)
                // These filestack checks read the activity's user field, which was loaded at
                // start-up, rather than the user returned by the login.
                if (isNotNull(this.user) && PresentationUtility.hasText(this.user?.fileStackApiKey)) {
                    SecuredSharePreferenceUtil.putString(EdDataConstant.PREF_FILE_STACK_KEY, user?.fileStackApiKey)
                }
                if (isNotNull(this.user) && PresentationUtility.hasText(this.user?.filestackApp)) {
                    context?.let {
                        SecuredSharePreferenceUtil.saveFilestackApp(it, this.user?.filestackApp, this.user?.organizationId ?: 0)
                    }
                }
                if (isNotNull(this.user) && PresentationUtility.hasText(this.user?.filestackAppV2)) {
                    context?.let {
                        SecuredSharePreferenceUtil.saveFilestackAppV2(it, this.user?.filestackAppV2, this.user?.organizationId ?: 0)
                    }
                }
                // When onboarding is complete, the deep-link flag is true only if a payload is
                // present. A null or false onBoardingCompleted sends the user to onboarding with
                // the login's initial data.
                if (user?.onBoardingCompleted != null && user.onBoardingCompleted) {
                    if (isNotNull(deeplinkPayload)) {
                        navigateAfterLogin(user, organization, true)
                    } else {
                        navigateAfterLogin(user, organization, false)
                    }
                } else {
                    mOnBoardingNavigator.navigateOnBoarding(
                        context,
                        user?.onBoardingInitialData,
                        "email", user, organization, false
                    )
                }
            }
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessLoginUser ==>> %s ", t.message)
            onDeepLinkFailed()
        }
    }

    /**
     * When the MFA gate applies it takes priority over both home routes. Otherwise the deep-link
     * flag chooses between home with the payload and the plain org-switch home.
     */
    private fun navigateAfterLogin(user: User?, organization: Organization?, isDeepLinkWorkFlow: Boolean) {
        if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user)
            && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
            && PresentationUtility.checkUserMFAStatus(user)) {
            mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                override fun onSuccess(cache: Cache?) {
                    openFactorSignInPage(user, organization, cache)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.d("getCache onError ==> %s", error.message)
                    mBaseNavigator.navigateToLauncher(context)
                }
            }, Cache().apply {
                uid = user?.id ?: 0
                oid = user?.organizationId ?: 0
            })
        } else {
            if (isDeepLinkWorkFlow) {
                mBaseNavigator.navigateToHomeAfterDeeplink(context, deeplinkPayload, user, false)
            } else {
                mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, true)
            }
        }

    }

    /**
     * The type is matched without regard to case, and the channel id is inserted into the path.
     * For example "journeys" with id 7 gives
     * "/api/v2/channels/7/cards?card_type[]=journey&filter_by_language=true". Any other type, or a
     * null one, gives null.
     */
    private fun buildChannelViewAllUrl(deepLinkExtraPayload: DeepLinkExtraPayload, channelId: Int): String? {
        if ("Pathways".equals(deepLinkExtraPayload.channelViewAllType, ignoreCase = true)) {
            return "/api/v2/channels/" + channelId + "/cards?card_type[]=pack&filter_by_language=true"
        } else if ("Journeys".equals(deepLinkExtraPayload.channelViewAllType, ignoreCase = true)) {
            return "/api/v2/channels/" + channelId + "/cards?card_type[]=journey&filter_by_language=true"
        } else if ("Courses".equals(deepLinkExtraPayload.channelViewAllType, ignoreCase = true)) {
            return "/api/v2/channels/" + channelId +
                "/cards?card_type[]=course&card_type[]=scorm&filter_by_language=true"
        } else if ("Streams".equals(deepLinkExtraPayload.channelViewAllType, ignoreCase = true)) {
            return "/api/v2/channels/" + channelId + "/cards?card_type[]=video_stream&filter_by_language=true"
        } else if ("SmartCards".equals(deepLinkExtraPayload.channelViewAllType, ignoreCase = true)) {
            return "/api/v2/channels/" + channelId +
                "/cards?card_type[]=media&card_type[]=poll&card_type[]=training&card_type[]=project&card_type[]=quiz&filter_by_language=true"
        }
        return null
    }

    /**
     * Every failure path goes through here with PROCESS_TYPE_ONBOARDING. A logged-in user
     * therefore ends on onboarding, home or MFA rather than the link target, while a logged-out
     * user ends on the launcher.
     */
    fun onDeepLinkFailed() {
        hideLoading()
        verifyLoginSession(PROCESS_TYPE_ONBOARDING)
    }

    /**
     * An error from the session check is treated as a logged-out user.
     */
    private fun verifyLoginSession(processType: Int) {
        mSessionManagerService.fetchDefault(object : SingleSubscriber<Boolean>() {
            override fun onError(error: Throwable) {
                checkLoginAndNavigate(false, processType)
            }

            override fun onSuccess(isUserLoggedIn: Boolean?) {
                checkLoginAndNavigate(isUserLoggedIn!!, processType)
            }
        })
    }

    /**
     * The one-second delay lets the screen that was just started come up before this activity
     * closes. Handler() binds to the calling thread's looper, so this must be called from a thread
     * that has one.
     */
    fun finishThisActivity() {
        try {
            val activity = this
            Handler().postDelayed({ finishActivityFor(activity) }, 1000)
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in finishThisActivity ==>> %s ", t.message)
        }
    }

    private fun finishActivityFor(activity: BaseDeepLinkActivity) {
        activity.finish()
    }

    /**
     * With verification, the stored session is checked and the flow continues in
     * PROCESS_TYPE_MAIN. Without it, the handler view is asked to handle the link with no
     * organization or user.
     */
    fun handleLoginVerification(isUserAlreadyLoggedInVerificationRequired: Boolean) {
        hideErrorView()
        hideLoading()
        if (isUserAlreadyLoggedInVerificationRequired) {
            verifyLoginSession(PROCESS_TYPE_MAIN)
        } else {
            deepLinkHandlerView?.handleDeepLink(null, null)
        }
    }

    /**
     * Loads the user, updates analytics and the chat bot, reads the cache, resolves the
     * organization, then resumes. If the organization lookup fails, the flow still resumes with a
     * null organization. Every earlier failure, or a logged-out session, saves the payload and
     * opens the launcher.
     */
    fun checkLoginAndNavigate(isUserLoggedIn: Boolean, processType: Int) {
        if (isUserLoggedIn) {
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User?) {
                    if (isNotNull(user)) {
                        GalvaTroApplication.setUserInfoForAnalytics(user)
                        PresentationUtility.toggleAlexChatBotFeature(context, user)
                        mSessionManagerService.fetchWithCache(
                            object : SingleSubscriber<Cache>() {
                                override fun onSuccess(cache: Cache?) {
                                    // Resolve the user's organization before continuing
                                    mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                                        override fun onSuccess(organization: Organization) {
                                            afterSessionVerification(processType, organization, user)
                                        }

                                        override fun onError(error: Throwable?) {
                                            afterSessionVerification(processType, null, user)
                                        }
                                    }, user?.organizationId ?: 0)
                                }

                                override fun onError(error: Throwable) {
                                    saveDeepLinkBundle()
                                    mBaseNavigator.navigateToLauncher(context)
                                }
                            },
                            Cache().apply {
                                uid = user?.id ?: 0
                                oid = user?.organizationId ?: 0
                            }
                        )
                    } else {
                        saveDeepLinkBundle()
                        mBaseNavigator.navigateToLauncher(context)
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Get Logged User onError ==>> %s ", error.message)
                    saveDeepLinkBundle()
                    mBaseNavigator.navigateToLauncher(context)
                }
            })
        } else {
            saveDeepLinkBundle()
            mBaseNavigator.navigateToLauncher(context)
        }
    }

    /**
     * Any Throwable raised while this method picks a route shows the generic error view.
     * Throwables raised later in asynchronous callbacks are not caught here.
     */
    private fun afterSessionVerification(processType: Int, organization: Organization?, user: User?) {
        try {
            when (processType) {
                PROCESS_TYPE_MAIN -> {
                    // The paywall takes priority over the deep link. When deepLinkHandlerView is
                    // null, the MAIN path does nothing further.
                    if (OrganizationUtil.isPaywallRequired(context, organization, user) && isNotNull(mBaseNavigator)) {
                        mBaseNavigator.navigateToPayWall(context)
                    } else if (isNotNull(deepLinkHandlerView)) {
                        deepLinkHandlerView?.handleDeepLink(organization, user)
                    }
                }
                PROCESS_TYPE_ONBOARDING -> {
                    if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
                        && PresentationUtility.checkUserMFAStatus(user)) {
                        mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                            override fun onSuccess(cache: Cache?) {
                                openFactorSignInPage(user, organization, cache)
                            }

                            override fun onError(error: Throwable) {
                                if (EdDataConstant.enableFlag) Timber.d("getCache onError ==> %s", error.message)
                                mBaseNavigator.navigateToLauncher(context)
                            }
                        }, Cache().apply {
                            uid = user!!.id
                            oid = user.organizationId
                        })
                    } else {
                        // If onboarding data exists and is not marked complete, the organization
                        // colours are saved and onboarding opens. Null data or completed
                        // onboarding opens home. On error the spinner is hidden and the generic
                        // error view is shown.
                        OnBoardingRequestHolder().getOnBoardingStatusData(context, mGetOnBoardingInitialDataRequest, user, organization,
                            object : OnBoardingRequestCallBack {
                                override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                                    if (isNotNull(onBoardingInitialData) && !isTrue(onBoardingInitialData?.onBoardingCompleted)) {
                                        PresentationUtility.saveOrganizationColors(context, organization)

                                        mOnBoardingNavigator.navigateOnBoarding(context,
                                            onBoardingInitialData,
                                            "email", user, organization, false)
                                        finishThisActivity()
                                    } else {
                                        mBaseNavigator.navigateToHomeNewTask(context, user)
                                        finishThisActivity()
                                    }
                                }

                                override fun onError(errorMsg: String?) {
                                    if (EdDataConstant.enableFlag) Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
                                    hideLoading()
                                    showErrorView(null)
                                }
                            })
                    }
                }
                else -> mBaseNavigator.navigateToLauncher(context)
            }
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in afterSessionVerification ==>> %s ", t.message)
            showErrorView(null)
        }
    }

    /**
     * A null course does nothing and does not finish. The new course UI is used only when an
     * organization is present and the "androidNewCourseUi" feature is enabled for its id.
     */
    fun navigateToCourseDetail(organization: Organization?, course: CourseMetaData?, type: String?) {
        try {
            if (isNotNull(course)) {
                if (isNotNull(organization) && PresentationUtility.isFeatureEnabled(context, "androidNewCourseUi", organization?.id
                        ?: 0)) {
                    CourseNavigator.openNewCourseDetail(context, course, type)
                    finishThisActivity()
                } else {
                    CourseNavigator.openCourseDetail(context, course, type)
                    finishThisActivity()
                }
            }
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in navigateToDetailCourseScreen ==>> %s ", t.message)
            onDeepLinkFailed()
        }
    }

    /**
     * With no user the launcher opens. Otherwise the MFA gate is checked first, then leaderboard
     * permission; users without that permission are sent home.
     */
    fun navigateToLeaderBoard(user: User?, organization: Organization?) {
        try {
            if (isNotNull(user)) {
                if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
                    && PresentationUtility.checkUserMFAStatus(user)) {
                    mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                        override fun onSuccess(cache: Cache?) {
                            openFactorSignInPage(user, organization, cache)
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) Timber.d("getCache onError ==> %s", error.message)
                            mBaseNavigator.navigateToLauncher(context)
                        }
                    }, Cache().apply {
                        uid = user?.id ?: 0
                        oid = user?.organizationId ?: 0
                    })
                } else if (UserPermissionUtil.canGetLeaderboardInformation(user)) {
                    BaseNavigator.navigateToLeaderBoard(context, null)
                    finishThisActivity()
                } else {
                    mBaseNavigator.navigateToHomeNewTask(context, user)
                    finishThisActivity()
                }
            } else {
                mBaseNavigator.navigateToLauncher(context)
                finishThisActivity()
            }
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in navigateToLeaderBoardScreen ==>> %s ", t.message)
            onDeepLinkFailed()
        }
    }

    /**
     * Passes the whole payload to the sign-up landing screen and then finishes; a thrown error
     * falls back.
     */
    fun navigateToSignUpViaDeepLink() {
        try {
            mBaseNavigator.navigateToSignUpViaDeepLinkLanding(this, deeplinkPayload, false)
            finishThisActivity()
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in navigateToSignUpViaDeepLinkScreen ==>> %s ", t.message)
            onDeepLinkFailed()
        }
    }

    /**
     * Opens onboarding only when the user has initial data that is not marked complete, and
     * finishes in every case. A null onBoardingCompleted throws inside the try and so ends in
     * onDeepLinkFailed.
     */
    fun navigateToOnBoarding(organization: Organization?, user: User?) {
        try {
            if (isNotNull(user?.onBoardingInitialData) &&
                !(user != null && user.onBoardingInitialData != null && user.onBoardingInitialData?.onBoardingCompleted!!)) {
                mOnBoardingNavigator.navigateOnBoarding(
                    this,
                    user?.onBoardingInitialData,
                    "email", user, organization, false
                )
            }
            finishThisActivity()
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in navigateToOnBoardingScreen ==>> %s ", t.message)
            onDeepLinkFailed()
        }
    }

    /**
     * Hands the normalised type and the identifier to home, which receives the activity's user
     * field.
     */
    fun navigateToDeepLinkType(deepLinkType: String?, deepLinkIdentifier: String?) {
        mBaseNavigator.navigateToHomeWithDeepLink(context, deepLinkType, deepLinkIdentifier, user)
        finishThisActivity()
    }

    /**
     * This must run before attachPresenters, since the lateinit presenter fields throw
     * UninitializedPropertyAccessException until inject has filled them.
     */
    fun initApplicationComponent() {
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        // This screen's members (its presenter among them) come from the application's component:
        // a module built from an activity has no application context to build them with.
        getApplicationComponent().inject(this)
    }


    /**
     * Both token and organization name must be non-blank, otherwise the link fails. A non-null
     * endpoint field overrides the endpoint derived from the organization name. On success the
     * service data is cleared for the token and the presenter loads that token's user, whose
     * result returns through the view callbacks.
     */
    private fun initRestApiService(token: String?, organizationName: String?) {
        try {
            if (isNotNull(token) && TextUtils.getTrimmedLength(token) > 0 && isNotNull(organizationName) && TextUtils.getTrimmedLength(organizationName) > 0) {
                val restAPIServiceParameters = RestAPIServiceParameters()
                if (isNotNull(endpoint)) {
                    restAPIServiceParameters.endpoint = endpoint
                } else {
                    restAPIServiceParameters.endpoint = EdDataUtility.getApiEndPoint(context, organizationName)
                }
                mRestApiServiceRequestUseCase.executeSingle(object : SingleSubscriber<Boolean>() {
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("Initialize Rest API Service onError ==> %s", e.message)
                        onDeepLinkFailed()
                    }

                    override fun onSuccess(isInitialized: Boolean) {
                        if (EdDataConstant.enableFlag) Timber.d("Initialize Rest API Service onNext ==>> " + isInitialized)
                        mRestApiServiceRequestUseCase.clearServiceData(token)
                        mDeepLinkPresenter.loadLoggedInUserDetails(token)
                    }
                }, restAPIServiceParameters)
            } else {
                onDeepLinkFailed()
            }
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in processNewUserLogin ==>> %s ", t.message)
            onDeepLinkFailed()
        }

    }

    /**
     * A null or blank message falls back to the generic something-went-wrong text.
     */
    fun showErrorView(errorMessage: String?) {
        try {
            mErrorContainerLayout.visibility = View.VISIBLE
            mErrorMessageTextView.text = if (isNotNull(errorMessage) && TextUtils.getTrimmedLength(errorMessage) > 0) errorMessage else mSomethingWentWrongMessage
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showErrorView ==>> %s ", t.message)
        }
    }

    /**
     * The text is reset to the generic message, so the next showErrorView with a blank message
     * shows it without stale text.
     */
    private fun hideErrorView() {
        try {
            mErrorContainerLayout.visibility = View.GONE
            mErrorMessageTextView.text = mSomethingWentWrongMessage
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideErrorView ==>> %s ", t.message)
        }
    }

    /**
     * An enrolled user is sent to a browser at the organization's home page plus the JWT sign-in
     * path, with the cache's access token as the token query value. A null or unenrolled user goes
     * to the MFA screen instead.
     */
    fun openFactorSignInPage(user: User?, organization: Organization?, cache: Cache?) {
        if (user != null && user.isFactorEnrolled) {
            val webPageUrl = StringBuilder()
            webPageUrl.append(organization?.homePage)
            webPageUrl.append("/api/v2/users/factor_operations/sign_in_with_jwt.html?token=")
            webPageUrl.append(cache?.accessToken)
            BrowserNavigator.openUrl(context, webPageUrl.toString(), null, organization?.id ?: 0)
        } else
            BaseNavigator.navigateToMfa(context)
    }
}
