/*
 * Hosts the onboarding skills fragment and answers its listener calls. onCreate reads the launch
 * extras, builds the Dagger component and starts a chain of session-manager lookups: first the
 * user, then that user's organization, and only after both succeed is the fragment added. The
 * fragment reads user, organization and topics back through the listener methods, which return
 * null or 0 until the chain has finished. When the fragment calls loadOnBoardingData, the activity
 * fetches the onboarding data, attaches it to the user, posts the user on EventBus, runs the
 * analytics calls and then navigates on.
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
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import rx.SingleSubscriber

import timber.log.Timber

/***
 * Activity for on boarding skills V2 flow, this screen will have topic selection and
 * once the on boarding data is loaded we open the next respective flow accordingly
 * **/
class OnBoardingSkillsV2Activity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingSkillsV2Fragment.OnBoardingSkillsV2Listener {

    /**
     * ButterKnife fills this in onCreate. Until then it is 0, and onCreate binds before
     * setStatusBarColor reads it.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar = 0

    /**
     * This is lateinit, so reading it before ButterKnife.bind throws. All the error callbacks use
     * it for their message.
     */
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    /**
     * Built in injectComponent during onCreate. getComponent returns null before that.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    /**
     * Set by loadOrganization and by setUser from the fragment. trackAndNavigate passes this
     * field, not its updatedUser argument, to the navigator.
     */
    private var user: User? = null
    /**
     * Read from the "screen_type" extra. It is null when the extra is missing, as it is for
     * createIntent.
     */
    private var screenType: String? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * From the "is_brand_new_on_boarding_flow" extra, default false. It decides how handleBack
     * behaves, turns off the onResume background check and is passed on to the navigator.
     */
    private var isBrandNewOnBoardingFlow = false
    /**
     * Stays null until the organization loads. Until then onBackPressed does nothing at all.
     */
    private var fragment: com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment? = null

    /**
     * Does nothing if mSessionManagerService is null. Both callbacks of fetchUserStatus navigate
     * with the same arguments, so a failed status fetch skips only the analytics and never blocks
     * navigation.
     */
    private fun trackAndNavigate(updatedUser: User) {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(isUserInfoUpdated: Boolean?) {
                    val isGalvaTroProduct = PresentationUtility.isGalvaTroProduct()
                    // The CleverTap client is set up before the login is tracked, using the
                    // organization's host on GalvaTro builds and defaults otherwise.
                    if (isGalvaTroProduct) CleverTapUtil.initializeCleverTapForHost(
                        context,
                        organization?.hostName
                    ) else CleverTapUtil.initializeCleverTapDefault(
                        context
                    )
                    // loadOnBoardingData set this to a non-null value just before calling here.
                    val onBoardingInitialData = updatedUser.onBoardingInitialData
                    CleverTapUtil.trackLoginUser(
                        updatedUser, organization, true, true,
                        isTrue(onBoardingInitialData?.onBoardingCompleted)
                    )
                    AmplitudeUtil.setUserIdentity(updatedUser, organization)
                    CleverTapUtil.trackOnBoardingComplete()
                    // The onboarding data comes from updatedUser, but the user argument is the
                    // activity's own user field.
                    mOnBoardingNavigator.navigateOnBoarding(
                        context,
                        updatedUser.onBoardingInitialData,
                        "email", user, organization, isBrandNewOnBoardingFlow
                    )
                }

                // This path makes no CleverTap or Amplitude calls and goes straight to the same
                // navigation.
                override fun onError(e: Throwable) {
                    mOnBoardingNavigator.navigateOnBoarding(
                        context,
                        updatedUser.onBoardingInitialData,
                        "email", user, organization, isBrandNewOnBoardingFlow
                    )
                }
            }, updatedUser)
        }
    }

    /**
     * The reference is kept so onBackPressed can ask the fragment first.
     */
    private fun addFragment() {
        fragment = com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment.newInstance()
        addFragment(R.id.fragment_common_container, fragment)
    }

    /**
     * Start of the user, organization and fragment chain. If the service is null, nothing loads
     * and the container stays empty.
     */
    private fun loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
                override fun onSuccess(user: User?) {
                    // A null user ends the chain silently, because loadOrganization skips null and
                    // shows no message.
                    loadOrganization(user)
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) Timber.e(
                        "Unable to get user from session manager " + error.message
                    )
                }
            })
        }
    }

    /**
     * The fragment is added only on organization success, so by then both user and organization
     * are set for its getters.
     */
    private fun loadOrganization(user: User?) {
        if (user != null) {
            this.user = user
            GalvaTroApplication.setUserInfoForAnalytics(user)
            // The lookup uses the loaded user's organizationId.
            mSessionManagerService.fetchByCode(object :
                SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingSkillsV2Activity.organization = organization
                    addFragment()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) Timber.e(
                        "Unable to get Organization from session manager " + error.message
                    )
                }
            }, user.organizationId)
        }
    }

    /**
     * Called in onCreate before loadUser, so the component exists before the fragment is added and
     * can ask for it.
     */
    private fun injectComponent() {
        onBoardingComponent = DaggerOnBoardingV2Component.builder().applicationComponent(getApplicationComponent()).activityModule(
            getActivityModule()
        ).build()
    }

    /**
     * Returns null if no user is loaded or the user has no profile. Otherwise it returns the
     * profile's learningTopics.
     */
    override fun getLearningTopics(): List<Topic>? {
        return if (user == null) null else if (user!!.profile == null) null else user!!.profile.learningTopics
    }

    override fun finishWithTransition() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    override fun setUser(user: User?) {
        this.user = user
    }

    /**
     * Same null rules as getLearningTopics, but returns the profile's expertTopics.
     */
    override fun getExpertTopics(): List<Topic>? {
        return if (user == null) null else if (user!!.profile == null) null else user!!.profile.expertTopics
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Returns 0 while no user is loaded.
     */
    override fun getUserId(): Int {
        return if (user == null) 0 else user!!.id
    }

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    /**
     * Does the same as finishWithTransition: finish, then the stay-still and out animations.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    override fun getScreenType(): String? {
        return screenType
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * The organization's colors are saved before the home navigation starts.
     */
    override fun openHomeScreen() {
        PresentationUtility.saveOrganizationColors(context, organization)
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
    }

    /**
     * A null user shows the error and sends no request. A null result or a failed request also
     * only shows the error. Only non-null data moves on to EventBus and trackAndNavigate.
     */
    override fun loadOnBoardingData(updatedUser: User?) {
        if (updatedUser == null) {
            showMessage(mStringSomethingWentWrong)
            return
        }
        mGetOnBoardingInitialDataRequest.execute(object :
            SingleSubscriber<OnBoardingInitialData?>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                if (onBoardingInitialData != null) {
                    updatedUser.onBoardingInitialData = onBoardingInitialData
                    // Subscribers on the default bus receive the user with its onboarding data
                    // already attached.
                    EventBus.getDefault().post(updatedUser)
                    trackAndNavigate(updatedUser)
                } else {
                    showMessage(mStringSomethingWentWrong)
                }
            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    /**
     * If the fragment returns false, the press was not consumed and the default back behaviour
     * runs.
     */
    override fun onBackPressed() {
        fragment?.let {
            // the fragment reports whether it consumed the back press itself
            if (!it.handleBackPress()!!) super.onBackPressed()
        }
    }

    /**
     * The order matters: views are bound before the status bar color is read, and the component is
     * built before loadUser can add the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        isBrandNewOnBoardingFlow =
            intent.getBooleanExtra("is_brand_new_on_boarding_flow", false)
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        injectComponent()
        loadUser()
    }

    override fun onResume() {
        super.onResume()
        // Runs only outside the brand-new flow, when the app has been marked backgrounded and is
        // now in the foreground.
        if (!isBrandNewOnBoardingFlow && GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground) {
            // The flag is cleared first, so handleAppReturnedFromBackground runs once for each return
            // from the background.
            GalvaTroApplication.isAppBackgrounded = false
            handleAppReturnedFromBackground()
        }
    }

    /**
     * The brand-new flow uses the default back behaviour without asking the fragment. Otherwise
     * the activity closes with the out transition.
     */
    override fun handleBack() {
        if (isBrandNewOnBoardingFlow) super.onBackPressed() else closeActivity()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, OnBoardingSkillsV2Activity::class.java)
        }
    }
}
