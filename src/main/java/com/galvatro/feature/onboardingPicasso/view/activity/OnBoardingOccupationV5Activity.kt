/*
 * Runs the occupation step of onboarding. On create it binds resources and builds the DI
 * component, then chains two session-manager fetches: first the user, then the organization looked
 * up by that user's organizationId. The occupation fragment is added only when both fetches
 * succeed. The fragment reads state back through the listener getters and calls closeActivity,
 * refreshSession or onUserLoaded. The screen_type extra sets both the reported source and whether
 * onResume may trigger app-lock verification.
 */
package com.galvatro.feature.onboardingPicasso.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import butterknife.BindColor
import butterknife.BindDrawable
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
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingPicasso.di.components.DaggerOnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingOccupationFragmentV5
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingOccupationFragmentV5.OnBoardingOccupationListener
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingOccupationV5Activity : BaseActivity(), OnBoardingOccupationListener, HasComponent<OnBoardingV5Component> {

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar: Int = 0

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.onBoarding_occupation)
    lateinit var mStringOccupation: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    /**
     * Stays null until initInjector runs in onCreate, so getComponent returns null before then.
     */
    private var component: OnBoardingV5Component? = null

    /**
     * user and organization stay null until their fetches succeed, and the fragment is added only
     * after both are set.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null

    private var unbinder: Unbinder? = null

    /**
     * This is null when the intent carries no screen_type extra; it is then treated as not coming
     * from onboarding.
     */
    private var screenType: String? = null

    private var fromOnboarding: Boolean = false

    /**
     * If the session manager is null, nothing is fetched and no message is shown, so the screen
     * stays empty.
     */
    private fun loadUser() {

        if (mSessionManagerService != null) {
            mSessionManagerService!!.fetchList(object : SingleSubscriber<User>() {

                override fun onSuccess(user: User) {
                    // The user is stored before the organization request so getUser already
                    // answers once the fragment appears.
                    this@OnBoardingOccupationV5Activity.user = user
                    requestOrganization(user)
                }

                // A failed user fetch shows a message and is logged; no fragment is shown.
                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag)
                        Timber.e("Unable to get user from session manager %s", error.message)
                }
            })
        }
    }

    private fun addOccupationFragment() {
        addFragment(R.id.fm_fsp_Container, OnBoardingOccupationFragmentV5.newInstance())
    }

    private fun showOccupationFragment() {
        addOccupationFragment()
    }

    /**
     * A null user or a null session manager skips the request silently.
     */
    private fun requestOrganization(user: User?) {
        if (user != null) {
            if (mSessionManagerService != null) {
                mSessionManagerService!!.fetchByCode(object : SingleSubscriber<Organization>() {
                    override fun onSuccess(organization: Organization) {
                        this@OnBoardingOccupationV5Activity.organization = organization
                        showOccupationFragment()
                    }

                    override fun onError(e: Throwable) {
                        showMessage(mStringSomethingWentWrong)
                        if (EdDataConstant.enableFlag)
                            Timber.e("Get Logged getOrganization onError ==>> %s", e.message)
                    }
                }, user!!.organizationId)
            }
        }
    }

    private fun initInjector() {
        // This must run before the fragment calls getComponent; onCreate calls it ahead of
        // loadUser.
        component = DaggerOnBoardingV5Component.builder().
                applicationComponent(getApplicationComponent()).
                activityModule(getActivityModule()).
                build()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        // Matching ignores case, so "FROM_ONBOARDING" gives true, while null or any other value
        // gives false.
        fromOnboarding = "from_onboarding".equals(screenType, ignoreCase = true)

        // This runs after bind, because before that the color is still 0.
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        initInjector()
        loadUser()

    }

    override fun onResume() {
        super.onResume()
        if (!fromOnboarding)
            if (GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground) {
                // The flag is cleared first so verification runs once per return from the
                // background.
                GalvaTroApplication.isAppBackgrounded = false
                startAppLockVerification()
            }
    }

    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override val source: String? get() = screenType

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun refreshSession() {
        OnBoardingNavigator.openNextScreen(context, true, "from_onboarding")
    }

    override fun onUserLoaded(user: User?) {
        // If the data is null, a message is shown. With no user, the code navigates with the data
        // directly. Otherwise the data is attached to the user and the user status is fetched.
        // Both status outcomes navigate with the same data, so the Boolean result is never used.
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(data: OnBoardingInitialData?) {
                if (data != null) {
                    if (user != null) {
                        user.onBoardingInitialData = data
                        mSessionManagerService!!.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(b: Boolean?) {
                                navigateToOnBoardingScreen(user.onBoardingInitialData)
                            }

                            override fun onError(throwable: Throwable?) {
                                navigateToOnBoardingScreen(user.onBoardingInitialData)
                            }
                        }, user)
                    } else
                        navigateToOnBoardingScreen(data)
                } else
                    showMessage(mStringSomethingWentWrong)
            }

            override fun onError(throwable: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }

        })
    }

    override fun getComponent(): OnBoardingV5Component? {
        return component
    }

    private fun navigateToOnBoardingScreen(onBoardingInitialData: OnBoardingInitialData?) {
        // Null data does nothing: no navigation and no message.
        if (onBoardingInitialData != null) {
            // This passes the activity's own user and organization fields, not the user argument
            // of onUserLoaded, along with the literal "email" and false.
            mOnBoardingNavigator.navigateOnBoarding(context, onBoardingInitialData, "email",
                    user, organization, false)
        }
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent = Intent(context, OnBoardingOccupationV5Activity::class.java)
    }
}
