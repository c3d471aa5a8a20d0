/*
 * Hosts the contact-details onboarding screen. On creation it reads the launch extras, builds the
 * Dagger component, then loads the logged-in user and, from that user's organization id, the
 * organization. The contact fragment is added only after both loads succeed, so the user and
 * organization it reads through the listener getters are already set. A profile update from the
 * fragment requests fresh onboarding data and hands it to the onboarding navigator. Continuing
 * instead saves the organization colors and opens the home screen, while both back paths close the
 * activity with an exit animation.
 */
package com.galvatro.feature.onboardingPicasso.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingPicasso.di.components.DaggerOnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingContactDetailsFragmentV5
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingContactDetailsV5Activity() : BaseActivity(),
    HasComponent<OnBoardingV5Component>,
    OnBoardingContactDetailsFragmentV5.OnBoardingContactDetailsV5FragmentListener {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(
                context,
                OnBoardingContactDetailsV5Activity::class.java
            )
        }
    }

    /**
     * Written by ButterKnife.bind in onCreate and applied as the status bar color right after
     * binding.
     */
    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mColorStatusBar: Int = 0

    /**
     * Bound in onCreate; every error path that reads it runs only after that binding, from
     * asynchronous callbacks.
     */
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String
    private var component: OnBoardingV5Component? = null
    /**
     * Null until the session fetch succeeds; read by the fragment through getUser and by
     * navigateForward.
     */
    private var user: User? = null
    /**
     * Null until loadOrganization succeeds; read through getOrganization, by navigateForward and
     * when saving colors in onContinue.
     */
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var fragment: OnBoardingContactDetailsFragmentV5? = null
    private var isFromOnboarding = false
    /**
     * Raw screen_type extra, returned unchanged through onboardingFlow.
     */
    private var screenType: String? = null
    /**
     * From the is_brand_new_on_boarding_flow extra, default false, and passed on to the navigator.
     */
    private var isBrandNewOnBoardingFlow: Boolean = false

    private fun loadLoggedUser() {
        // A null user on success is silently ignored: no fragment is added and no message is
        // shown; only the error path shows one.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                if (user != null) {
                    this@OnBoardingContactDetailsV5Activity.user = user
                    loadOrganization(user)
                }
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag) Timber.e("Get Logged User onError ==>> %s", error.message)
            }
        })
    }

    private fun showContactFragment() {
        val contactFragment = OnBoardingContactDetailsFragmentV5.newInstance()
        fragment = contactFragment
        addFragment(R.id.fragment_common_container, contactFragment)
    }

    private fun loadOrganization(user: User?) {
        if (user != null) {
            // Analytics user info is set before the organization request, so it is recorded even
            // if that request fails.
            GalvaTroApplication.setUserInfoForAnalytics(user)
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(org: Organization) {
                    organization = org
                    // This is the only place the fragment is added, so it never exists before both
                    // user and organization are stored.
                    showContactFragment()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) Timber.e("Unable to get Organization from session manager %s", error.message)
                }

            }, user.organizationId)
        }
    }

    private fun initComponent() {
        component = DaggerOnBoardingV5Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    /**
     * Null until initComponent runs in onCreate.
     */
    override fun getComponent(): OnBoardingV5Component? {
        return component
    }

    override fun onBack() {
        closeActivity()
    }

    private fun navigateForward(onBoardingInitialData: OnBoardingInitialData?) {
        if (onBoardingInitialData != null) {
            // Uses the cached user and organization fields, not the user passed to
            // onProfileUpdated, together with the fixed source string "email".
            mOnBoardingNavigator.navigateOnBoarding(
                context, onBoardingInitialData,
                "email", user, organization, isBrandNewOnBoardingFlow
            )
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override val onboardingFlow: String? get() {
        return screenType
    }

    override fun onContinue() {
        // Colors are saved before the home screen opens, with true and "from_onboarding" passed to
        // the navigator.
        PresentationUtility.saveOrganizationColors(context, organization)
        OnBoardingNavigator.navigateToHomeScreen(context, true, "from_onboarding")
    }

    override fun onProfileUpdated(user: User?) {

        // Null data on success is treated like a failure and only shows the generic error message.
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                if (onBoardingInitialData != null) {
                    if (user != null) {
                        // The fresh data is attached to the user the fragment passed in, and that
                        // same data is what navigateForward receives.
                        user.onBoardingInitialData = onBoardingInitialData
                        // Success and failure of the status fetch both call navigateForward, so
                        // the fetch only delays navigation and its result is never used.
                        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(value: Boolean?) {
                                navigateForward(user.onBoardingInitialData)
                            }

                            override fun onError(error: Throwable?) {
                                navigateForward(user.onBoardingInitialData)
                            }
                        }, user)
                    } else {
                        // Without a user the data is forwarded at once, with no status fetch.
                        navigateForward(onBoardingInitialData)
                    }
                } else {
                    showMessage(mStringSomethingWentWrong)
                }
            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    override fun onBackPressed() {
        closeActivity()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        // Compared case-insensitively, so "FROM_ONBOARDING" also sets the flag; a null screenType
        // gives false.
        isFromOnboarding = "from_onboarding".equals(screenType, ignoreCase = true)
        isBrandNewOnBoardingFlow = intent.getBooleanExtra("is_brand_new_on_boarding_flow", false)
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        initComponent()
        // Runs asynchronously; the fragment appears only when both the user fetch and the
        // organization fetch succeed.
        loadLoggedUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings after the base teardown.
        unbinder?.unbind()
    }

    override fun onStart() {
        super.onStart()
    }
}
