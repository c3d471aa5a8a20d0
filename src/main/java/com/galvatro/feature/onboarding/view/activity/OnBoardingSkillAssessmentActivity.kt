/*
 * Hosts the onboarding skill-assessment screen. It reads the initial onboarding data and a screen
 * type from the launching intent, styles the toolbar and builds the onboarding component. It then
 * asks the session service for the logged-in user before adding the assessment fragment. The
 * fragment's two listener callbacks use the stored user and intent data: skipping moves on to
 * interest selection, and taking the assessment opens a browser on a redirect URL.
 */
package com.galvatro.feature.onboarding.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.User
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class OnBoardingSkillAssessmentActivity : BaseActivity(), HasComponent<OnBoardingComponent>,
    OnBoardingSkillAssessmentFragment.OnBoardingSkillAssessmentListener {

    /**
     * Built in initComponent during onCreate and handed out through getComponent; null before
     * that.
     */
    private var component: OnBoardingComponent? = null
    /**
     * Set only when the session fetch succeeds with a non-null user; a failed fetch leaves it
     * null, so getUser and both callbacks can see null.
     */
    private var user: User? = null

    override fun getComponent(): OnBoardingComponent? = component

    override fun getUser(): User? = user
    /**
     * Taken from the intent extra under EdDataConstant.onboardingInitialDataKey; null when the
     * extra is absent, which blocks opening the assessment.
     */
    private var onBoardingInitialData: OnBoardingInitialData? = null
    /**
     * Passed unchanged to the interests screen when the user skips.
     */
    private var screenType: String? = null
    private var unbinder: Unbinder? = null

    @JvmField
    @BindColor(R.color.wef_primary_color)
    var mWefColorCode: Int = 0

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.wef_toolbar_layout)
    lateinit var mWefHeaderLayout: LinearLayout

    @BindView(R.id.wef_header_title)
    lateinit var mWefHeaderTitle: AppCompatTextView

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mOnboardingApiFailureMsg: String

    @BindString(R.string.digital_skills_assessment)
    lateinit var mDigitalSkillsAssessment: String

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, OnBoardingSkillAssessmentActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interest_layout)
        // Binding must come before setupToolbar, which writes to the bound toolbar, title and
        // header layout.
        unbinder = ButterKnife.bind(this)
        onBoardingInitialData =
            intent.getSerializableExtra(EdDataConstant.onboardingInitialDataKey) as OnBoardingInitialData?
        screenType = intent.getStringExtra("screen_type")
        setupToolbar()
        initComponent()
        // The fragment is added only from these callbacks. A failed lookup still shows it with
        // user left null, while a success with a null user adds nothing.
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                if (user != null) {
                    GalvaTroApplication.setUserInfoForAnalytics(user)
                    this@OnBoardingSkillAssessmentActivity.user = user
                    showAssessmentFragment()
                }
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Get Logged User onError ==>> %s", e.message)
                }

                showAssessmentFragment()
            }
        })
    }

    private fun showAssessmentFragment() {
        val assessmentFragment = OnBoardingSkillAssessmentFragment.newInstance()
        this.addFragment(R.id.fragment_common_container, assessmentFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    private fun initComponent() {
        component = DaggerOnBoardingComponent.builder().applicationComponent(applicationComponent)
            .activityModule(activityModule).build()
    }

    private fun setupToolbar() {
        this.setSupportActionBar(mToolbar)
        // Styling runs only when a support action bar exists after setSupportActionBar. The
        // toolbar and status bar share one colour, and the header shows the assessment title.
        if (supportActionBar != null) {
            mToolbar.setBackgroundColor(mWefColorCode)
            ActionBarUtil.setStatusBarColor(this, mWefColorCode)
            mWefHeaderTitle.text = mDigitalSkillsAssessment
            mWefHeaderLayout.visibility = View.VISIBLE
        }
    }

    override fun onSkipRequested() {
        // finish runs first so this screen leaves the back stack. The interests screen then
        // receives the original screen type and the user, which may be null.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        OnBoardingNavigator.openInterests(this,  false, screenType, false, user
        )
    }

    override fun onTakeAssessmentRequested() {
        // The token and organization host build the redirect URL, and the organization id goes to
        // the browser navigator. If any of them is missing, the failure message is shown instead.
        if (onBoardingInitialData != null && onBoardingInitialData!!.jwtToken != null && this.user != null) {
            val authUrl = PresentationUtility.buildRedirectUrl(
                this,
                onBoardingInitialData!!.jwtToken,
                this.user!!.organizationHostName
            )
            BrowserNavigator.openUrl(
                this,
                authUrl,
                null,
                false,
                this.user!!.organizationId
            )
            overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        } else {
            showMessage(mOnboardingApiFailureMsg)
        }
    }
}
