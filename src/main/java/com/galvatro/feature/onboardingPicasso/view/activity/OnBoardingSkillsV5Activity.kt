/*
 * Runs the onboarding skills screen. onCreate reads the intent extras and builds the Dagger
 * component, then loads the session user and, with that user's organizationId, its organization;
 * the skills fragment is added only after both loads succeed. The fragment talks back through the
 * listener methods: it reads the cached user, organization, source and session manager, and it
 * reports saves, user updates, back requests and completion. A skills save reloads the onboarding
 * initial data, attaches it to the user, posts the user on the EventBus, records analytics and
 * hands off to the onboarding navigator. A failure while loading the user, organization or initial
 * data shows the generic message and ends that chain.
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
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSkillsFragmentV5
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Exposes its Dagger component through HasComponent and is the listener the skills fragment calls
 * back into.
 */
class OnBoardingSkillsV5Activity : BaseActivity(),HasComponent<OnBoardingV5Component>,
        OnBoardingSkillsFragmentV5.OnBoardingSkillsV5Listener {

    /**
     * Built by injectDependencies during onCreate; null before that.
     */
    private var onBoardingComponent: OnBoardingV5Component? = null

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String


    /**
     * A public JVM field so ButterKnife can assign it; it stays 0 until bind runs in onCreate.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar: Int = 0

    /**
     * Set once the session user loads; onUserUpdated can later replace it, even with null.
     */
    private var user: User? = null

    /**
     * Taken from the "screen_type" extra and handed to the fragment through getSource.
     */
    private var screenType: String? = null

    private var organization: Organization? = null

    private var context: Context? = null

    private var unbinder: Unbinder? = null

    /**
     * Defaults to false. When true, onResume skips the app lock check and onBackRequested uses the
     * inherited back handling. The value is also passed to the navigator.
     */
    private var isBrandNewOnBoardingFlow = false

    /**
     * Null until the organization has loaded, so onBackPressed uses it to tell whether the screen
     * is ready.
     */
    private var skillsFragment: OnBoardingSkillsFragmentV5? = null


    /**
     * The Boolean from fetchUserStatus is ignored. On success, analytics are set up and logged
     * before navigating. On error, the same navigation runs without analytics. The navigator gets
     * initial data from the user argument but the user object from the activity field.
     */
    private fun trackAndNavigate(user: User) {
        mSessionManagerService?.fetchUserStatus(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isUserInfoUpdated: Boolean?) {
                // When isGalvaTroProduct is true, CleverTap is set up for the organization's host;
                // otherwise the default setup is used.
                if (PresentationUtility.isGalvaTroProduct()) {
                    CleverTapUtil.initializeCleverTapForHost(context, organization?.hostName)
                } else {
                    CleverTapUtil.initializeCleverTapDefault(context)
                }

                CleverTapUtil.trackLoginUser(user, organization, true, true,
                        user.onBoardingInitialData?.onBoardingCompleted.isTrue)
                AmplitudeUtil.trackUserLoginEvent(user, organization)
                CleverTapUtil.trackOnBoardingComplete()
                mOnBoardingNavigator.navigateOnBoarding(context, user.onBoardingInitialData,
                        "email", this@OnBoardingSkillsV5Activity.user, organization , isBrandNewOnBoardingFlow)
            }

            override fun onError(e: Throwable) {
                mOnBoardingNavigator.navigateOnBoarding(context, user.onBoardingInitialData,
                        "email", this@OnBoardingSkillsV5Activity.user, organization , isBrandNewOnBoardingFlow)
            }
        }, user)
    }

    /**
     * Called only after the organization loads; each call creates and adds a new fragment
     * instance.
     */
    private fun addSkillsFragment(){
        skillsFragment = OnBoardingSkillsFragmentV5.newInstance()
        addFragment(R.id.fragment_common_container, skillsFragment!!)
    }

    /**
     * Starts the load chain. A successful but null user reaches loadOrganization, which does
     * nothing, so no fragment and no message appear.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
            }
        })
    }

    /**
     * Stores the user and registers it for analytics before fetching the organization, so both
     * fields are set by the time the fragment exists.
     */
    private fun loadOrganization(user: User?) {
        if (user != null) {
            this@OnBoardingSkillsV5Activity.user = user
            // The field was assigned a non-null value on the line above.
            GalvaTroApplication.setUserInfoForAnalytics(this@OnBoardingSkillsV5Activity.user!!)
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingSkillsV5Activity.organization = organization
                    addSkillsFragment()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get Organization from session manager %s", error.message)
                    }
                }
            }, user.organizationId)
        }
    }

    /**
     * ButterKnife.bind must run before setStatusBarColor, or mColorStatusBar would still be 0.
     * loadUser runs last, after the component is built.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        this@OnBoardingSkillsV5Activity.context = this@OnBoardingSkillsV5Activity
        screenType = intent.getStringExtra("screen_type")
        isBrandNewOnBoardingFlow = intent.getBooleanExtra("is_brand_new_on_boarding_flow",false)
        ActionBarUtil.setStatusBarColor(this@OnBoardingSkillsV5Activity, mColorStatusBar)
        injectDependencies()
        loadUser()
    }

    /**
     * Checks the app lock only outside the brand-new flow, and only when both application flags
     * are set. Clearing isAppBackgrounded makes the check run once per return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (!isBrandNewOnBoardingFlow) {
            if (GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground) {
                GalvaTroApplication.isAppBackgrounded = false
                startAppLockVerification()
            }
        }
    }


    override fun onBackPressed() {
        if (skillsFragment != null) {
            // Once the fragment exists (after both the user and the organization have loaded),
            // it gets the first chance and the activity closes only when the fragment returns
            // false. Before that, a press uses the inherited back handling.
            if (!skillsFragment?.handleBackPress()!!) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun injectDependencies() {
        onBoardingComponent = DaggerOnBoardingV5Component.builder()
                .applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
    }

    override fun getComponent(): OnBoardingV5Component? {
        return onBoardingComponent
    }

    companion object {

        /**
         * A plain intent with no extras. Unless the caller adds them, screenType is null and
         * isBrandNewOnBoardingFlow is false.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, OnBoardingSkillsV5Activity::class.java)
        }
    }

    override fun getLearningTopics(): MutableList<Topic>? {
        return user?.profile?.learningTopics
    }

    override fun getSkillTopics(): MutableList<Topic>? {
        return user?.profile?.expertTopics
    }

    /**
     * Closes with the same slide-out animation as closeActivity.
     */
    override fun onNextRequested() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Returns 0 when no user has loaded.
     */
    override fun getUserId(): Int {
        return user?.id ?: 0
    }

    override fun getSource(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Replaces the cached user that the getters return and that trackAndNavigate passes to the
     * navigator.
     */
    override fun onUserUpdated(user: User?) {
        this.user = user
    }
    /**
     * Saves the organization's colors before opening home, marked "from_onboarding".
     */
    override fun onOnBoardingCompleted() {
        PresentationUtility.saveOrganizationColors(context, organization)
        OnBoardingNavigator.openHomeFromOnboarding(context, true, "from_onboarding")
    }

    /**
     * A null user stops here with the generic message. Otherwise the initial data is fetched and
     * attached to the user object that was passed in, not to the activity's field.
     */
    override fun onSkillsSaved(user: User?) {
        if (user == null) {
            showMessage(mStringSomethingWentWrong)
        } else {
            mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData>(){
                override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                    if (onBoardingInitialData == null) {
                        showMessage(mStringSomethingWentWrong)
                    } else {
                        user.onBoardingInitialData = onBoardingInitialData
                        // Posts the updated user before navigation starts.
                        EventBus.getDefault().post(user)
                        trackAndNavigate(user)
                    }
                }

                override fun onError(error: Throwable?) {
                    showMessage(mStringSomethingWentWrong)
                }
            })
        }
    }

    /**
     * In the brand-new flow, this calls the inherited handler directly and skips the fragment
     * check in onBackPressed. Otherwise the screen closes with the exit animation.
     */
    override fun onBackRequested() {
        if (isBrandNewOnBoardingFlow) {
            super.onBackPressed()
        } else {
            closeActivity()
        }
    }

}
