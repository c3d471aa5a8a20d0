/*
 * Hosts the onboarding interests fragment. onCreate builds the DI component and starts a chain: it
 * fetches the current user from the session manager, then that user's organization by
 * organizationId, and adds the fragment only after both calls succeed. The fragment then talks
 * back through the listener methods to read the cached user, organization, topics and source key,
 * and to report updates. onProfileUpdated loads the initial onboarding data and copies names onto
 * the user. It posts the user on the EventBus and refreshes the user status, then moves to the
 * next onboarding screen.
 */
package com.galvatro.feature.onboardingV2.view.activity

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
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingInterestsV2Activity:
    BaseActivity(),
    HasComponent<OnBoardingV2Component>,
    OnBoardingInterestV2Fragment.OnBoardingInterestsV2Listener  {

    /**
     * Built by initComponent during onCreate, so getComponent returns null only before that point.
     */
    private var component: OnBoardingV2Component? = null

    /**
     * Set by ButterKnife.bind in onCreate and stays 0 until then, so the status bar color can only
     * be applied after binding.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar: Int = 0

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong :String

    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Read from the "screen_type" extra, returned as the source key and compared with
     * "from_profile" when onboarding completes.
     */
    private var screenType: String? = null
    /**
     * When true, onResume skips the return-from-background handling and onBack uses the default
     * back behavior; the navigator also receives this value.
     */
    private var isBrandNewOnBoardingFlow: Boolean = false
    /**
     * Stays null until the fetch chain succeeds and the fragment is added; onBackPressed uses it
     * to decide who handles back presses.
     */
    private var interestFragment: OnBoardingInterestV2Fragment? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, OnBoardingInterestsV2Activity::class.java)
        }
    }

    override fun getComponent(): OnBoardingV2Component? {
        return component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        // Must run before the status bar call below, because that call reads the bound color
        // field.
        unbinder= ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        isBrandNewOnBoardingFlow = intent.getBooleanExtra("is_brand_new_on_boarding_flow", false)

        ActionBarUtil.setStatusBarColor(this,mColorStatusBar)

        // Built before the fetch chain starts, so the component already exists when the fragment
        // is later added and asks for it.
        initComponent()
        fetchCurrentUser()
    }

    override fun onResume() {
        super.onResume()
        if (!isBrandNewOnBoardingFlow) {
            // Both application flags must be set, and the backgrounded flag is cleared first, so
            // the handler runs once for each return to the foreground.
            if (GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground) {
                GalvaTroApplication.isAppBackgrounded = false
                handleAppReturnedFromBackground()
            }
        }
    }

    private fun fetchCurrentUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            @Override
            override fun onSuccess(user: User) {
                this@OnBoardingInterestsV2Activity.user = user
                fetchOrganization(user)
            }

            // A user fetch failure shows a message and is logged, and the screen stays empty.
            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
            }
        })
    }

    /**
     * A null user does nothing. An organization fetch error shows a message, and the fragment is
     * then never added.
     */
    private fun fetchOrganization(user: User?) {
        user?.let {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                @Override
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingInterestsV2Activity.organization = organization
                    showInterestFragment()
                }

                override fun onError(e: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Logged getOrganization onError ==>> " + e.message)
                    }
                }
            }, user.organizationId)
        }
    }

    private fun addInterestFragment() {
        val fragment = OnBoardingInterestV2Fragment.newInstance()
        interestFragment = fragment
        replaceFragment(R.id.fragment_common_container, fragment)
    }

    private fun initComponent() {
        component = DaggerOnBoardingV2Component.builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .build()
    }

    private fun showInterestFragment() {
        addInterestFragment()
    }

    /**
     * Returns null when either the user or its profile is null; otherwise returns the profile's
     * learning topics.
     */
    override fun getLearningTopics(): List<Topic>? {
        user?.let {
            user?.profile?.let {
                return user?.profile?.learningTopics
            }
        }
        return null
    }

    /**
     * Finishes with the same stay-still and slide-out animation pair that closeActivity uses.
     */
    override fun onLoadStarted() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Replaces the cached user, so later getUser calls and the navigation calls pass the updated
     * object.
     */
    override fun onUserUpdated(user: User?) {
        this.user = user
    }

    /**
     * Same null handling as getLearningTopics, but returns the profile's expert topics.
     */
    override fun getExpertTopics(): List<Topic>? {
        user?.let {
            user?.profile?.let {
                return user?.profile?.expertTopics
            }
        }
        return null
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

    override fun getSourceKey(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * The match ignores case, so "FROM_PROFILE" also just closes the screen. Any other value,
     * including null, saves the organization colors and navigates home with the cached user.
     */
    override fun onOnboardingCompleted() {
        if ("from_profile".equals(screenType, ignoreCase = true)) {
            onLoadStarted()
        } else {
            PresentationUtility.saveOrganizationColors(context, organization)
            mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
        }
    }

    /**
     * A null initial-data object means no navigation happens; the source string passed to the
     * navigator is always "email".
     */
    private fun navigateToNextScreen(onBoardingInitialData: OnBoardingInitialData?) {
        onBoardingInitialData?.let {
            mOnBoardingNavigator.navigateOnBoarding(context, onBoardingInitialData, "email", user, organization, isBrandNewOnBoardingFlow)
        }
    }

    /**
     * The user passed in is the one that gets updated and posted, not the cached field; the cached
     * field and organization are only used later, for navigation.
     */
    override fun onProfileUpdated(user: User?) {
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData?>() {
            @Override
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                // If either the user or the data is null, the copy, post and status refresh are
                // skipped and navigation is attempted directly. With null data, that attempt does
                // nothing.
                if (user != null && onBoardingInitialData != null) {
                    user.onBoardingInitialData = onBoardingInitialData
                    if (isNotNull(onBoardingInitialData) && isNotNull(onBoardingInitialData.user)) {
                        user.firstName = onBoardingInitialData.user.firstName
                        user.lastName = onBoardingInitialData.user.lastName
                    }

                    // Subscribers receive the user with the copied names before the status refresh
                    // starts.
                    EventBus.getDefault().post(user)

                    // Move on whether or not the user info update succeeds
                    mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean?>() {
                        override fun onSuccess(isUserInfoUpdated: Boolean?) {
                            navigateToNextScreen(onBoardingInitialData)
                        }

                        override fun onError(e: Throwable) {
                            navigateToNextScreen(onBoardingInitialData)
                        }
                    }, user)

                } else {
                    navigateToNextScreen(onBoardingInitialData)
                }
            }

            // A failed data load only shows the message, and the user stays on the current screen.
            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    override fun onBackPressed() {
        // Until the fragment is added, back presses go straight to super. After
        // that, the fragment gets the first chance to handle them.
        interestFragment?.let {
            // The fragment returns true when it has consumed the press; false lets the activity
            // handle it normally.
            if (!interestFragment!!.onBackPressed()) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()

    }

    /**
     * In the brand-new flow this falls back to default back handling. Otherwise it finishes with
     * the exit animation, like closeActivity.
     */
    override fun onBack() {
        if (isBrandNewOnBoardingFlow) {
            super.onBackPressed()
        } else {
            closeActivity()
        }
    }

}
