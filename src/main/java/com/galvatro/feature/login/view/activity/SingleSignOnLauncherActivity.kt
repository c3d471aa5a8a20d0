/*
 * Runs the single sign-on step that starts from a VIEW deep link and then routes the signed-in
 * user onward. On a VIEW intent, onCreate injects dependencies and loads the stored user. When
 * that load succeeds or fails, the activity builds the login component and adds
 * SingleSignOnLauncherFragment. The fragment then uses the SingleSignOnListener methods: it gets
 * the cookie parsed from the launch URI, the user, the session service and the component. It
 * reports back through onSsoResult, which fetches onboarding status and picks onboarding or home.
 */
package com.galvatro.feature.login.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.login.di.components.DaggerLoginComponent
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.GoogleAnalyticsUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.google.gson.GsonBuilder
import rx.SingleSubscriber
import timber.log.Timber

class SingleSignOnLauncherActivity : BaseActivity(), HasComponent<LoginComponent>, SingleSignOnLauncherFragment.SingleSignOnListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var unbinder: Unbinder? = null
    /**
     * Stays null until a loadCurrentUser callback runs buildLoginComponent, and the fragment is
     * only added after that, so the fragment's getComponent call sees a value.
     */
    private var loginComponent: LoginComponent? = null
    /**
     * Holds this activity once onCreate runs, and is passed as the Context to the navigators and
     * utilities.
     */
    private var context: Context? = null
    /**
     * Set only when the session lookup succeeds; on error it stays null, and getUser returns null
     * to the fragment.
     */
    private var user: User? = null

    /**
     * Captured once in onCreate; the cookie is parsed again from it on every getResponseCookie
     * call.
     */
    private var launchUri: Uri? = null


    // Returns the "cookie" query parameter of a SAML sign-in deep link, or null for any other URI.
    private fun extractSamlCookie(data: Uri?): String? {
        var samlCookie: String? = null
        if (data != null) {
            val host = getString(R.string.login_saml_host)
            try {
                // On Android, Uri.getQueryParameterNames throws UnsupportedOperationException for
                // an opaque, non-hierarchical URI, which the catch below turns into a log line and
                // a null result.
                val params = data.queryParameterNames

                // All three checks must pass: the scheme, the host from the string resource, and a
                // "cookie" parameter. A matching link without that parameter returns null.
                if ("exampleapp" == data.scheme && host == data.host && params.contains("cookie")) {
                    // If "cookie" appears more than once, getQueryParameter returns the first
                    // value, and an empty value comes back as an empty string rather than null.
                    samlCookie = data.getQueryParameter("cookie")
                    if (EdDataConstant.enableFlag) Timber.d("SAML cookie received")
                }
            } catch (e: UnsupportedOperationException) {
                Timber.e("The URI is not an Sign in SAML URI  ==> %s", e.message)
            }
        }

        return samlCookie
    }

    private fun loadCurrentUser() {
        // Both callbacks end by building the component and adding the fragment, so the screen
        // continues either way. Only success stores the user and sets up the toolbar.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                buildLoginComponent()
                addLoginFragment()
            }

            override fun onSuccess(value: User?) {
                user = value
                ActionBarUtil.setupToolbar(context, mToolbar,
                        null, true, true, null, user?.organizationId ?: 0)
                buildLoginComponent()
                addLoginFragment()
            }

        })

    }

    private fun addLoginFragment() {
        // Must run after buildLoginComponent, because the fragment reads this activity's
        // component.
        addFragment(R.id.fragment_single_sign_on_container, SingleSignOnLauncherFragment.newInstance())
    }

    private fun buildLoginComponent() {
        this.loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * The onboarding status picks the destination. If onboarding is incomplete the user goes to
     * onboarding; if complete, tracking runs and then the home screen opens. Null data leaves this
     * screen in place with only a log; an error is logged and the home screen opens.
     */
    override fun onSsoResult(user: User?, organization: Organization?) {
        GalvaTroApplication.setUserInfoForAnalytics(user)
        PresentationUtility.toggleAlexChatBotFeature(context, user)
        OnBoardingRequestHolder().getOnBoardingStatusData(context, mGetOnBoardingInitialDataRequest, user, organization, object : OnBoardingRequestCallBack {
            override fun onSuccess(mOnBoardingInitialData: OnBoardingInitialData?) {
                if (EdDataConstant.enableFlag) {
                    val gson = GsonBuilder().setPrettyPrinting().create()
                    Timber.d("GetOnBoardingInitialData onSuccess ==>> %s", gson.toJson(mOnBoardingInitialData))
                }

                // This flag is reset before the branch, so it is also reset when the onboarding
                // data is null.
                PresentationUtility.setBooleanPreference(context, "show.change.password.flag", false)
                user?.onBoardingInitialData = mOnBoardingInitialData
                mSessionManagerService.clearUser(user)
                if (mOnBoardingInitialData != null) {
                    if (!mOnBoardingInitialData.onBoardingCompleted) {
                        mOnBoardingNavigator.navigateOnBoarding(context, mOnBoardingInitialData, "email", user, organization, false)
                    } else {
                        // Tracking needs a non-null organization. When it is null, tracking is
                        // skipped but the home screen still opens.
                        organization?.let { trackLoginComplete(user, it, mOnBoardingInitialData.onBoardingCompleted.isTrue()) }
                        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
                    }
                } else {
                    if (EdDataConstant.enableFlag) Timber.e("GetOnBoardingInitialData onError ==>> ")
                }
            }

            override fun onError(errorMsg: String?) {
                if (EdDataConstant.enableFlag) Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
                // The error path opens home without running trackLoginComplete.
                mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
            }
        })
    }

    override fun getComponent(): LoginComponent? {
        return loginComponent
    }

    override fun getUser(): User? {
        return user
    }

    override fun getSessionService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_sign_on_launcher)
        unbinder = ButterKnife.bind(this)
        context = this

        launchUri = intent.data
        val action = intent.action

        // This is the only place in this class that runs inject and loadCurrentUser. Any other
        // action, including the null action from createIntent, leaves the layout showing without
        // the fragment.
        if ("android.intent.action.VIEW".equals(action, ignoreCase = true)) {
            getApplicationComponent().inject(this)
            loadCurrentUser()
        } else {
            if (EdDataConstant.enableFlag) Timber.e("Issue_In_ActionView ==>> %s ", action)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder?.unbind()
    }

    /**
     * Analytics setup, tracking and preference writes all sit in one try, so any exception is
     * logged and does not stop navigation. In onSsoResult, navigation runs after this call
     * returns.
     */
    fun trackLoginComplete(user: User?, organization: Organization, isOnBoardingCompleted: Boolean) {
        try {
            // The CleverTap setup depends on the product. The GalvaTro product uses the
            // organization's hostName, and other products use the default setup.
            if (PresentationUtility.isGalvaTroProduct()) {
                CleverTapUtil.initializeCleverTapForHost(context, organization.hostName)
            } else {
                CleverTapUtil.initializeCleverTapDefault(context)
            }
            // Both flags are fixed to true because this path only runs after a successful SSO
            // login.
            val isLoginSuccess = true
            val isSamlType = true
            CleverTapUtil.trackLoginUser(user, organization, isLoginSuccess, isSamlType, isOnBoardingCompleted)
            AmplitudeUtil.setUserIdentity(user, organization)
            GoogleAnalyticsUtil.trackLogin("email")
            val preferenceUtil = PreferenceUtil.getInstance(context)
            preferenceUtil.putBoolean("prescreen.enabled", false)

            // Writes null to these stored strings, clearing any previous values.
            preferenceUtil.putString("access.google.calendar", null)
            preferenceUtil.putString("accountName", null)

            PresentationUtility.saveOrganization(context, organization)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }

    }

    override fun getResponseCookie(): String? {
        // Returns null when the activity was started without data or with a URI that is not the
        // SAML sign-in link.
        return extractSamlCookie(launchUri)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, SingleSignOnLauncherActivity::class.java)
        }

    }

}
