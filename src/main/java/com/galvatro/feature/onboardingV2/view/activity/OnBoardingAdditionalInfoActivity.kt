/*
 * onCreate reads the screen_type extra, builds the onboarding component and starts a load chain:
 * the session user, then that user's organisation, and after both the toolbar and the fragment. If
 * either load fails, a message is shown and the chain stops, so the fragment never appears. The
 * fragment calls back through the listener methods. Continuing fetches the initial onboarding
 * data, attaches it to the user, asks the session for the user's status and opens the next
 * onboarding screen, whatever that status call returns. Back, home and a save made outside
 * onboarding all finish the activity with the same exit animation.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem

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
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Hosts the additional-information step of onboarding (or of the profile, outside onboarding).
 * The fragment is added once the user and the organisation have loaded; a saved or skipped step
 * moves on to the next onboarding screen.
 */
class OnBoardingAdditionalInfoActivity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingAdditionalInfoFragment.OnBoardingAdditionalInfoListener {

    @BindView(R.id.toolbar_additionalInfoActivity)
    lateinit var mToolbar: Toolbar

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField var mThemeIconColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField var mColorStatusBar: Int = 0

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.onBoarding_additional_info)
    lateinit var mStringAdditionalInfo: String

    /**
     * Null until injectDependencies runs in onCreate, so getComponent returns null before that
     * point.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * True only when screen_type matches "from_onboarding". It decides in onUserUpdated between
     * continuing onboarding and closing the screen, and it turns off the background-return check
     * in onResume.
     */
    private var fromOnboarding = false

    /**
     * user is filled by loadUser and organization by loadOrganization. A failed load leaves the
     * matching property null.
     */
    override var user: User? = null
    override var organization: Organization? = null

    /**
     * The raw "screen_type" extra, which is null when the caller did not set it.
     */
    override var source: String? = null

    /**
     * Exposes the base activity's mSessionManagerService through the overridden property.
     */
    override val sessionManager: SessionManagerService?
        get() = mSessionManagerService

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, OnBoardingAdditionalInfoActivity::class.java)
        }
    }

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    private fun injectDependencies() {
        // Relies on getApplicationComponent() and getActivityModule() from the base activity.
        // onCreate calls it before the first load starts.
        onBoardingComponent = DaggerOnBoardingV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    private fun openNextScreen(onBoardingInitialData: OnBoardingInitialData?) {
        // Null data makes this a no-op: there is no navigation and no message.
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

    private fun addAdditionalInfoFragment() {
        addFragment(R.id.fl_additionalInfoActivity_fragmentContainer, OnBoardingAdditionalInfoFragment.createFragment())
    }

    private fun loadUser() {
        // First step of the startup chain. Each step starts the next one only from onSuccess.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(value: User) {
                // Stored before the organisation fetch, so user is already set when the fragment
                // is added.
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
        // Only called with the non-null value from loadUser, so this check only narrows the
        // parameter type.
        if (user != null) {
            mSessionManagerService?.fetchByCode(
                object : SingleSubscriber<Organization>() {
                    override fun onSuccess(value: Organization) {
                        organization = value
                        // The toolbar waits for the organisation because it reads
                        // organization?.id, passing 0 when that id is null. The fragment is added
                        // last, after both values are set.
                        setupToolbar()
                        addAdditionalInfoFragment()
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

    private fun setupToolbar() {
        ActionBarUtil.setupToolbar(
            context,
            mToolbar,
            mStringAdditionalInfo,
            true,
            true,
            null,
            organization?.id ?: 0
        )
    }

    /**
     * In onboarding the flow moves on with the updated user; outside it the screen closes.
     */
    override fun onUserUpdated(user: User?) {
        if (fromOnboarding) {
            navigateToNextScreen(user)
        } else {
            closeActivity()
        }
    }

    override fun onSkip() {
        // Uses the user loaded at startup, not a user returned by the fragment.
        navigateToNextScreen(user)
    }

    private fun navigateToNextScreen(currentUser: User?) {
        // There are three outcomes. An error or null data shows the generic message. Data with a
        // null user opens the next screen at once. Data with a user goes through fetchUserStatus
        // first.
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData?>() {
            override fun onSuccess(data: OnBoardingInitialData?) {
                if (data != null) {
                    // apply returns its non-null receiver, so the ?: branch runs only when
                    // currentUser is null.
                    currentUser?.apply {
                        this.onBoardingInitialData = data
                        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean?>() {
                            override fun onSuccess(value: Boolean?) {
                                // Inside apply this resolves to the user's onBoardingInitialData,
                                // which was just set to data.
                                openNextScreen(onBoardingInitialData)
                            }

                            override fun onError(error: Throwable?) {
                                // A failed status fetch still continues, with the same data as on
                                // success.
                                openNextScreen(onBoardingInitialData)
                            }
                        }, currentUser)
                    } ?: openNextScreen(data)
                } else {
                    showMessage(mStringSomethingWentWrong)
                }
            }

            override fun onError(error: Throwable?) {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    override fun closeActivity() {
        // overridePendingTransition follows finish() so the exit animation applies to this closing
        // activity.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onBackPressed() {
        // Back goes through closeActivity, the same as the toolbar home button, so every exit uses
        // the same animation.
        closeActivity()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                closeActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before ButterKnife.bind, because bind looks up the @BindView views in
        // it.
        setContentView(R.layout.activity_onboarding_additional_info)
        unbinder = ButterKnife.bind(this)
        context = this
        source = intent.getStringExtra("screen_type")
        // The comparison ignores case. For example, "FROM_ONBOARDING" gives true, and a missing
        // extra (null) gives false.
        fromOnboarding = "from_onboarding".equals(source, true)
        // Called after bind, because mColorStatusBar is 0 until ButterKnife fills it.
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        injectDependencies()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbinder is null when bind never ran, and ?. then skips the unbind.
        unbinder?.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Runs only outside onboarding. isAppBackgrounded is cleared before the handler runs, so a
        // later resume does not handle the same return again.
        if (!fromOnboarding && GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground) {
            GalvaTroApplication.isAppBackgrounded = false
            handleAppReturnedFromBackground()
        }
    }
}
