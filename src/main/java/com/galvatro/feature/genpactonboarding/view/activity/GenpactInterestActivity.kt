/*
 * Runs the interest-picking screen. On creation it reads a screen type, a get-started flag and a
 * deeplink payload from the launching intent, then asks the session manager for the current user.
 * When that lookup returns, it builds the onboarding DI component and adds the interest fragment,
 * passing on the three intent values. Through the fragment's listener interface the activity
 * supplies the component, the user and the session manager, and it handles the continue, back and
 * completion events. Until the lookup has returned, getComponent gives null and getUser gives
 * null.
 */
package com.galvatro.feature.genpactonboarding.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class GenpactInterestActivity :
    BaseActivity(),
    HasComponent<OnBoardingComponent?>,
    GenpactInterestFragment.GenpactInterestFragmentListener {
    private var component: OnBoardingComponent? = null
    private var context: Context? = null

    private var screenType: String? = null
    private var isGetStarted: Boolean = false
    private var deeplinkPayload: DeeplinkPayload? = null

    private var fragment: com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment? =
        null
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_no_actionbar)
        context = this
        screenType = getIntent().getStringExtra("screen_type")
        isGetStarted = getIntent().getBooleanExtra("is_get_started", false)
        // The payload is read from the "hostname" extra key. If the extra is absent, the nullable
        // cast yields null.
        deeplinkPayload = getIntent().getSerializableExtra("hostname") as DeeplinkPayload?
        loadUser()
    }

    // The component and fragment are set up once the session user lookup finishes, whether it succeeds or not
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                this@GenpactInterestActivity.user = user
                buildComponent()
                addFragment()
            }

            // On failure the user field stays null. getUser then hands null to the fragment, and
            // onBackRequested passes null to the navigator.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    // The error is logged only when EdDataConstant.enableFlag is set.
                    Timber.e("Unable to get user from session manager %s", error.message)
                buildComponent()
                addFragment()
            }
        })
    }

    /**
     * Wires the component from the base activity's applicationComponent and activityModule.
     */
    private fun buildComponent() {
        component = DaggerOnBoardingComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    private fun addFragment() {
        // The instance is kept in a field so onInterestsCompleted can later trigger its continue
        // handling.
        fragment = com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment.Companion.newInstance(
            screenType,
            isGetStarted,
            deeplinkPayload
        )
        super.addFragment(R.id.fragment_container, fragment)
    }

    override fun getComponent(): OnBoardingComponent? {
        return component
    }

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onContinueClicked() {
        // The current screen type and payload go to the navigator, which picks the next step.
        // finish() runs afterwards so this screen drops out of the back stack.
        OnBoardingNavigator.Companion.navigateNext(context, deeplinkPayload, screenType, false)
        finish()
    }

    override fun onBackRequested() {
        // The stored user goes to the home navigation. This method does not finish the activity
        // itself.
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, true)
    }

    /**
     * A value of "from_profile", in any letter case, simply closes the screen. Any other value,
     * including null, forwards to the fragment's continue-button handling, but only once the
     * fragment exists.
     */
    override fun onInterestsCompleted(screenType: String?) {
        if ("from_profile".equals(screenType, ignoreCase = true)) {
            finish()
        } else {
            if (fragment != null) {
                fragment!!.onContinueBtnClick()
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, GenpactInterestActivity::class.java)
        }
    }
}
