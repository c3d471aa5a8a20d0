/*
 * Runs the occupation step of onboarding. onCreate binds resources, colors the status bar, sets up
 * the toolbar, builds the DI component and starts an async chain: first the session user is
 * loaded, then that user's organization, and only when both succeed is the occupation fragment
 * added. The fragment reads the user, organization, source and session manager back through the
 * listener methods. It hands an updated user to onUserUpdated, which loads initial onboarding data
 * and a user status before navigating on. The user and organization fields stay null until their
 * callbacks fill them.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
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
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the occupation fragment's listener and as the holder of the onboarding DI component.
 */
class OnBoardingOccupationActivity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingOccupationFragment.OnBoardingOccupationListener {


    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField var mColorStatusBar: Int = 0

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.onBoarding_occupation)
    lateinit var mStringOccupation: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindView(R.id.toolbar_occupationDetailActivity)
    lateinit var mToolbar: Toolbar

    /**
     * Null until injectDependencies runs in onCreate, so getComponent returns null before then.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Read from the screen_type extra and returned as-is by getSource; it is null when the extra
     * is absent.
     */
    private var screenType: String? = null
    /**
     * True only when screen_type equals from_onboarding, ignoring case; when true, onResume skips
     * the return-from-background handling.
     */
    private var fromOnboarding = false

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, OnBoardingOccupationActivity::class.java)
        }
    }

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    private fun injectDependencies() {
        // Builds a new component from the base activity's application component and activity
        // module each time it is called; onCreate calls it once.
        onBoardingComponent = DaggerOnBoardingV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    /**
     * A null argument does nothing. The user and organization passed on are this activity's loaded
     * fields, not the user handed to onUserUpdated, so either may still be null.
     */
    private fun openNextScreen(onBoardingInitialData: OnBoardingInitialData?) {
        if (onBoardingInitialData != null) {
            mOnBoardingNavigator.navigateOnBoarding(
                context,
                onBoardingInitialData,
                "email",
                user,
                organization,
                false
            )
        }

    }

    private fun addOccupationFragment() {
        addFragment(
            R.id.fl_occupationDetailActivity_fragmentContainer,
            OnBoardingOccupationFragment.createInstance()
        )
    }

    /**
     * On failure a message is shown, and the error is logged only when the flag is on. No fragment
     * is added.
     */
    private fun loadUser() {
        // If the session manager reference is null, the whole chain is skipped and no fragment is
        // ever added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>(){
            override fun onSuccess(value: User) {
                user = value
                // Chained here so the organization lookup uses the organizationId of the user just
                // stored.
                loadOrganization(value)
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager ${error.message}")
                }
            }
        })
    }

    private fun showOccupationFragment() {
        addOccupationFragment()
    }

    override fun getSource(): String? = screenType

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    /**
     * Leaves onboarding for the home screen with the loaded user, which is still null if loading
     * has not finished.
     */
    override fun onScreenChanged() {
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun onUserUpdated(currentUser: User?) {
        // Fetches initial onboarding data, then branches. Null data shows an error. With data and
        // a non-null user, the data is stored on the user and a user status is fetched before
        // navigating. With data and a null user, it navigates at once with that data.
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData?>(){
            override fun onSuccess(data: OnBoardingInitialData?) {
                if (data != null) {
                    // apply returns the user itself, so the elvis branch after this block runs
                    // only when currentUser is null.
                    currentUser?.apply {
                        this.onBoardingInitialData = data
                        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean?>() {
                            override fun onSuccess(value: Boolean?) {
                                // This name resolves to the user's field, which was just set to
                                // data; the status value is ignored, and navigation happens the
                                // same way on success or error.
                                openNextScreen(onBoardingInitialData)
                            }

                            override fun onError(error: Throwable?) {
                                openNextScreen(onBoardingInitialData)
                            }
                        }, currentUser)
                    } ?: openNextScreen(data)
                }else {
                    showMessage(mStringSomethingWentWrong)
                }
            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    private fun loadOrganization(user: User?){
        // A null user does nothing, leaving the screen without a fragment.
        if (user != null) {
            mSessionManagerService?.fetchByCode(
                    object : SingleSubscriber<Organization>() {
                        override fun onSuccess(value: Organization) {
                            organization = value
                            // The toolbar is set up a second time now that the organization id is
                            // known; the call in onCreate passed 0 because organization was still
                            // null.
                            ActionBarUtil.setupToolbar(
                                    context,
                                    mToolbar,
                                    mStringOccupation,
                                    true,
                                    true,
                                    null,
                                    organization?.id ?: 0
                            )
                            // The fragment is added only here, so getOrganization is already
                            // non-null when it exists.
                            showOccupationFragment()
                        }

                        override fun onError(e: Throwable) {
                            showMessage(mStringSomethingWentWrong)
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Get Logged getOrganization onError ==>> ${e.message}")
                            }
                        }
                    }, user.organizationId
            )
        }
    }

    override fun closeActivity() {
        finish()
        // Called after finish so the given animations replace the default exit transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_occupation_details)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        // The literal is the receiver, so a missing extra (null screenType) gives false rather
        // than throwing.
        fromOnboarding = "from_onboarding".equals(screenType,true)
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        ActionBarUtil.setupToolbar(
                context,
                mToolbar,
                mStringOccupation,
                true,
                true,
                null,
                organization?.id?:0
        )
        injectDependencies()
        loadUser()
    }

    override fun onResume() {
        super.onResume()
        // Outside the onboarding flow, handle a return from background once
        if (!fromOnboarding && GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground){
            // Cleared before handling so that later resumes skip it until the flag is set again.
            GalvaTroApplication.isAppBackgrounded = false
            handleAppReturnedFromBackground()
        }
    }
}
