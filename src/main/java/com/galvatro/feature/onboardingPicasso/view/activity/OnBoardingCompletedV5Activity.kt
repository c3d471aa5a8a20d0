/*
 * Hosts the onboarding-completed screen: onCreate reads the screen type and brand-new-flow flag
 * from the intent, builds the Dagger component, then loads the user and, only on success, that
 * user's organization from the session manager. The completed fragment is added only after both
 * loads succeed, and it reads the component, user, organization, token and session manager back
 * through the listener overrides. Next saves the organization and navigates home, while back and
 * close finish the activity with an exit animation.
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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingPicasso.di.components.DaggerOnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingCompletedFragmentV5
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class OnBoardingCompletedV5Activity : BaseActivity(), HasComponent<OnBoardingV5Component>, OnBoardingCompletedFragmentV5.OnBoardingCompletedFragmentV5Listener {

    /**
     * user and organization stay null until the session manager loads succeed, so the listener
     * getters return null before that.
     */
    private var onBoardingComponent: OnBoardingV5Component? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null

    private var screenType: String? = null
    /**
     * Defaults to false when the extra is missing; when true, app lock verification is skipped in
     * onResume.
     */
    private var isBrandNewOnBoardingFlow: Boolean = false

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mColorStatusBar: Int = 0
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    companion object {
        /**
         * Creates a new intent for current activity
         *
         * @param context calling context
         * @return instance of intent
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // No extras are added, so callers must put "screen_type" and
            // "is_brand_new_on_boarding_flow" themselves, or these read as null and false.
            return Intent(context, OnBoardingCompletedV5Activity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        // Binding must come after setContentView and before mColorStatusBar is passed to
        // setStatusBarColor.
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        isBrandNewOnBoardingFlow = intent.getBooleanExtra("is_brand_new_on_boarding_flow", false)
        //setup status bar
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        // The component is built before loading starts, so getComponent is non-null by the time
        // the fragment is added.
        initComponent()
        loadUser()
    }

    /**
     * Initialize activity components ready to used by fragment
     */
    private fun initComponent() {
        onBoardingComponent = DaggerOnBoardingV5Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    override fun onResume() {
        super.onResume()
        // Lock verification runs only outside the brand-new flow and only when both application
        // flags are set; the backgrounded flag is cleared first, so it runs once per return to the
        // app.
        if (isBrandNewOnBoardingFlow.not() && GalvaTroApplication.isAppBackgrounded && GalvaTroApplication.isAppInForeground) {
            GalvaTroApplication.isAppBackgrounded = false
            startAppLockVerification()
        }
    }

    private fun loadUser() {
        // This starts the chain user, then organization, then fragment. A failure here shows a
        // message and is logged; no fragment is added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            // The user is stored before the organization load so getUser is ready when the
            // fragment appears.
            override fun onSuccess(user: User) {
                this@OnBoardingCompletedV5Activity.user = user
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
            }
        })
    }

    private fun loadOrganization(user: User?) {
        // A null user ends the chain without a message or a fragment.
        if (user != null) {
            // The organization is fetched by the user's organizationId; on success it is stored
            // before the fragment is added.
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingCompletedV5Activity.organization = organization

                    proceedToCompletedFragment()
                }

                override fun onError(e: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) Timber.e("Get Logged getOrganization onError ==>> %s", e.message)
                }
            }, user.organizationId)
        }
    }

    private fun proceedToCompletedFragment() {
        addCompletedFragment()
    }

    private var completedFragment: OnBoardingCompletedFragmentV5? = null

    private fun addCompletedFragment() {
        // Each call creates and adds a new fragment; the chain calls it once per successful load.
        val fragment = OnBoardingCompletedFragmentV5.newInstance()
        completedFragment = fragment
        addFragment(R.id.fragment_common_container, fragment)
    }

    override fun getComponent(): OnBoardingV5Component? {
        return onBoardingComponent
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun closeActivity() {
        // finish comes first, and the exit animation is applied right after it.
        this.finish()
        this.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override val token: String? get() {
        // The token given to the fragment is the screen type read from the intent, which may be
        // null.
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onNextClicked() {
        // The organization is saved before navigating home, with this activity as the context.
        PresentationUtility.saveOrganization(context, organization)
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
    }

    override fun onBackPressed() {
        // Back goes through closeActivity, so it uses the same exit animation as closing from the
        // fragment.
        closeActivity()
    }

}
