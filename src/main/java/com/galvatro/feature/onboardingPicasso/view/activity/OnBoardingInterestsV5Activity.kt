/*
 * Hosts the interests onboarding screen with the same load sequence: onCreate reads the extras,
 * builds the Dagger component and fetches the logged-in user, then that user's organization, and
 * only then adds the interest fragment. The fragment reads the user, organization, topic lists,
 * source and session manager through the listener getters. It reports back through onUserSaved,
 * onProfileUpdated and onOnboardingCompleted. Completion either finishes this screen, when it was
 * opened from the profile, or saves organization colors and goes home. Back handling depends on
 * whether the fragment exists, its search view state and the brand-new-flow flag, and onResume may
 * start app-lock verification when the app returns from the background.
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
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingPicasso.di.components.DaggerOnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingInterestFragmentV5
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import de.greenrobot.event.EventBus

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingInterestsV5Activity : BaseActivity(),
    HasComponent<OnBoardingV5Component>, OnBoardingInterestFragmentV5.OnBoardingInterestsV5Listener {

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, OnBoardingInterestsV5Activity::class.java)
        }
    }

    /**
     * Written by ButterKnife.bind in onCreate, then applied as the status bar color.
     */
    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mColorStatusBar: Int = 0

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    private var component: OnBoardingV5Component? = null
    /**
     * Replaced by onUserSaved, so the topic getters and navigateForward see the latest user the
     * fragment saved.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Raw screen_type extra; compared with "from_profile" on completion and returned unchanged by
     * getSource.
     */
    private var screenType: String? = null
    private var isBrandNewOnBoardingFlow: Boolean = false
    /**
     * Null until the organization loads; onBackPressed falls back to the inherited handling while
     * it is null.
     */
    private var fragment: OnBoardingInterestFragmentV5? = null

    private fun loadLoggedUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            // Here the callback takes a non-null User, so the user is stored and passed on without
            // a null check.
            override fun onSuccess(user: User) {
                this@OnBoardingInterestsV5Activity.user = user
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
            }
        })
    }

    private fun addInterestFragment() {
        val interestFragment = OnBoardingInterestFragmentV5.newInstance()
        fragment = interestFragment
        addFragment(R.id.fragment_common_container, interestFragment)
    }

    private fun showInterests() {
        addInterestFragment()
    }

    private fun loadOrganization(user: User?) {
        // With a null user the organization request is skipped, and the fragment is never added.
        user?.let {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingInterestsV5Activity.organization = organization
                    // The fragment is added only after both user and organization are stored.
                    showInterests()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) Timber.e("Get Logged getOrganization onError ==>> %s", error.message)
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

    override fun getComponent(): OnBoardingV5Component? {
        return component
    }

    private fun navigateToHome() {
        PresentationUtility.saveOrganizationColors(context, organization)
        OnBoardingNavigator.navigateToHomeScreen(context,  true, "from_onboarding")
    }

    override fun getLearningTopics(): List<Topic>? {
        // Returns null, not an empty list, when there is no user or no profile.
        return user?.profile?.learningTopics
    }

    override fun onNextClicked() {
        // Same effect as closeActivity: finish with the stay-still and exit animations.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    override fun onUserSaved(user: User?) {
        // Accepts null, which clears the cached user; both topic getters then return null.
        this.user = user
    }

    override fun getExpertTopics(): List<Topic>? {
        return user?.profile?.expertTopics
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    override fun getSource(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onOnboardingCompleted() {
        // Case-insensitive match: "from_profile" or "FROM_PROFILE" just finishes this screen,
        // while any other value, including null, saves colors and opens home.
        if ("from_profile".equals(screenType, ignoreCase = true)) {
            onNextClicked()
        } else {
            navigateToHome()
        }
    }

    private fun navigateForward(onBoardingInitialData: OnBoardingInitialData?) {
        if (onBoardingInitialData != null) {
            mOnBoardingNavigator.navigateOnBoarding(
                context, onBoardingInitialData,
                "email", user, organization, isBrandNewOnBoardingFlow
            )
        }
    }

    override fun onProfileUpdated(user: User?) {
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                // When the user is null, the run branch forwards the data directly. When the data
                // is null, the inner let yields null, so the run branch also runs and
                // navigateForward does nothing. In that case no message is shown.
                user?.let {
                    onBoardingInitialData?.let {
                        user.onBoardingInitialData = onBoardingInitialData
                        // Only the first and last names are copied from the returned user into the
                        // passed user; all other fields keep their values.
                        if (isNotNull(onBoardingInitialData) && isNotNull(onBoardingInitialData.user)) {
                            val onBoardingInitialDataUser: User? = onBoardingInitialData.user
                            user.firstName = onBoardingInitialDataUser?.firstName
                            user.lastName = onBoardingInitialDataUser?.lastName
                        }
                        // The updated user is posted on the default EventBus before the status
                        // fetch, so subscribers get the new names whatever that fetch returns.
                        EventBus.getDefault().post(user)
                        // Success and failure both navigate forward with the same data, and the
                        // status result is not read.
                        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(isUserInfoUpdated: Boolean?) {
                                navigateForward(onBoardingInitialData)
                            }

                            override fun onError(error: Throwable) {
                                navigateForward(onBoardingInitialData)
                            }
                        }, user)
                    }
                } ?:run {
                    navigateForward(onBoardingInitialData)
                }
            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    /**
     * Back is checked against the fragment once it exists. Before the organization loads, a press
     * uses the inherited back handling.
     */
    override fun onBackPressed() {
        // Back is consumed by the fragment while its search view is showing
        fragment?.let {
            if (!it.isSearchViewShowing!!) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    override fun onBack() {
        if (isBrandNewOnBoardingFlow) {
            // In the brand-new flow, the fragment's back calls the inherited handling directly,
            // skipping this class's search-view check. Otherwise it closes with the exit
            // animation.
            super.onBackPressed()
        } else {
            closeActivity()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        // Defaults to false when the extra is missing, which enables the back-to-close path and
        // the app-lock check in onResume.
        isBrandNewOnBoardingFlow = intent.getBooleanExtra("is_brand_new_on_boarding_flow", false)
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        initComponent()
        loadLoggedUser()
    }

    override fun onResume() {
        super.onResume()
        // Runs only outside the brand-new flow, when the application flags show the app was
        // backgrounded and is now in the foreground. The backgrounded flag is cleared first, so
        // later resumes skip verification until it is set again.
        if (!isBrandNewOnBoardingFlow && GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground) {
            GalvaTroApplication.isAppBackgrounded = false
            startAppLockVerification()
        }

    }
}
