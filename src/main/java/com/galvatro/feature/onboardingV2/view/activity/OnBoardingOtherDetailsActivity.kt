/*
 * Runs the other-details step of onboarding with the same load chain as the occupation step, but
 * with no bound toolbar. onCreate binds resources, colors the status bar, builds the DI component
 * and loads the session user, then that user's organization; only when both succeed is the details
 * fragment added. The fragment reads the user, organization, source and session manager through
 * the listener methods. It reports an updated user to onUserUpdated, which loads initial
 * onboarding data and a user status before navigating on. The back press and the home item both
 * close the activity with a custom exit animation.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem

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
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the other-details fragment's listener and as the holder of the onboarding DI component.
 */
class OnBoardingOtherDetailsActivity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingOtherDetailsFragment.OnBoardingOtherDetailsListener {

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField var mColorStatusBar: Int = 0

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.onBoarding_other_details)
    lateinit var mStringOtherDetails: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String


    /**
     * Null until injectDependencies runs in onCreate.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var screenType: String? = null
    /**
     * True only when screen_type equals from_onboarding, ignoring case; it gates the background
     * handling in onResume.
     */
    private var fromOnboarding = false



    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, OnBoardingOtherDetailsActivity::class.java)
        }
    }



    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    private fun injectDependencies() {
        onBoardingComponent = DaggerOnBoardingV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    private fun openNextScreen(onBoardingInitialData: OnBoardingInitialData?) {
        // Does nothing for null data; the user and organization passed are this activity's fields,
        // which stay null until the load chain fills them.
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

    private fun showOtherDetailsFragment() {
        addOtherDetailsFragment()
    }

    private fun addOtherDetailsFragment() {
        // The container id must exist in activity_fsp_registration, the layout set in onCreate.
        addFragment(R.id.fm_fsp_Container, OnBoardingOtherDetailsFragment.newInstance())
    }

    /**
     * On failure a toast is shown and the error is logged when the flag is on. No fragment is
     * added.
     */
    private fun loadUser() {
        // A null session manager reference skips the chain, so the fragment is never added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(value: User) {
                user = value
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

    private fun loadOrganization(user: User?) {
        // A null user does nothing; otherwise the organization is looked up by the user's
        // organizationId.
        if (user != null) {
            mSessionManagerService?.fetchByCode(
                    object : SingleSubscriber<Organization>() {
                        override fun onSuccess(value: Organization) {
                            organization = value
                            // Added only after the organization is stored, so getOrganization is
                            // non-null once this fragment exists.
                            showOtherDetailsFragment()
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

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun closeActivity() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    override fun getSource(): String? = screenType

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    /**
     * Goes home with the loaded user, which is still null if the load chain has not finished.
     */
    override fun onNavigateBack() {
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
    }

    override fun onUserUpdated(currentUser: User?) {
        // Once data arrives there are three outcomes. Null data shows an error. Data with a
        // non-null user is stored on that user, then a user status is fetched before navigating.
        // Data with a null user navigates at once. A request error also shows the error message.
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData?>(){
            override fun onSuccess(data: OnBoardingInitialData?) {
                if (data != null) {
                    // apply yields the user, so the elvis branch below runs only for a null
                    // currentUser.
                    currentUser?.apply {
                        this.onBoardingInitialData = data
                        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean?>() {
                            override fun onSuccess(value: Boolean?) {
                                // Resolves to the user's onBoardingInitialData, which was just set
                                // to data; the status value is not read, and both outcomes
                                // navigate alike.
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

    override fun onBackPressed() {
        // Routed through closeActivity so the back press uses the same exit animation as the home
        // item.
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        // The literal is the receiver, so a null screenType yields false.
        fromOnboarding = "from_onboarding".equals(screenType,true)
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        injectDependencies()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view and resource bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                closeActivity()
                // Returning true marks the item handled, so the base class does not also process
                // it.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside the onboarding flow, handle a return from background once
        if (!fromOnboarding && GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground){
            // Cleared first so the handling runs once per return, until the flag is set again.
            GalvaTroApplication.isAppBackgrounded = false
            handleAppReturnedFromBackground()
        }
    }
}
