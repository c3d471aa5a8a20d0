/*
 * Hosts the learning-plan fragment after working out its toolbar title from the logged-in user's
 * organization. onCreate binds views, builds the Dagger component and starts an asynchronous
 * chain. The user fetch runs first; its success triggers the organization lookup by the user's
 * organization id. When that lookup finishes, it configures the toolbar on success and adds the
 * fragment whether it succeeds or fails. If the user fetch fails, the chain stops and no fragment
 * is added. The fragment reads the user, organization, toolbar and session manager back through
 * the listener getters, and onDestroy cancels both pending subscribers.
 */
package com.galvatro.feature.myLearningPlan.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.myLearningPlan.di.components.DaggerMyLearningPlanComponent
import com.galvatro.feature.myLearningPlan.di.components.MyLearningPlanComponent
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class MyLearningPlanActivity : BaseActivity(), HasComponent<MyLearningPlanComponent>, MyLearningPlanFragment.MyLearningPlanFragmentListener {

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.mlp_label)
    lateinit var mMlpLabel: String

    /**
     * Created only at the end of the organization lookup, so it is null before then.
     */
    private var fragment: MyLearningPlanFragment? = null
    private var component: MyLearningPlanComponent? = null
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Both subscribers are kept so onDestroy can cancel callbacks that arrive after the activity
     * is gone.
     */
    private var userSubscriber: SingleSubscriber<Any>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_learning_plan)
        // Binding must come before the toolbar callbacks, which read mToolbar and the bound label
        // strings.
        unbinder = ButterKnife.bind(this)
        context = this
        // initComponent runs the injection, so it must come before loadUser, which uses
        // mSessionManagerService.
        initComponent()
        loadUser()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops late callbacks from setting the toolbar or adding a fragment on a
        // destroyed activity.
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Load fragment by default
     */
    private fun addFragment() {
        fragment = MyLearningPlanFragment.newInstance()
        addFragment(R.id.fl_channelDetail_fragmentContainer, fragment!!)
    }

    /**
     * Get logged in user
     */
    private fun loadUser() {
        // On error this only logs, so the toolbar is never configured and no fragment is added.
        mSessionManagerService.fetchList(object : SingleSubscriber<Any>() {
            override fun onError(error: Throwable) {
                Timber.e("User Error:" + error.message)
            }

            override fun onSuccess(user: Any) {
                // The result is cast to User; any other type would throw here.
                this@MyLearningPlanActivity.user = user as User
                setupToolbar()
            }
        }.also { userSubscriber = it })
    }

    /**
     * Setup toolbar
     */
    private fun setupToolbar() {
        // Called only from the user callback after user is assigned, which is what the user!!
        // argument below relies on.
        if (isNotNull(mSessionManagerService)) mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@MyLearningPlanActivity.organization = organization
                // Plain label only when the organization has no label and no matching language entry
                val mlpLabel = if (organization.learningQueueConfig?.label.isNullOrEmpty() && !PresentationUtility.hasMatchingDefaultLanguage(context, organization.learningQueueConfig?.languageList)) {
                    mMlpLabel
                } else {
                    // An organization with a custom label or a matching language entry gets its
                    // title from the localized-label helper, which receives the language list, the
                    // custom label and the default label.
                    CustomTabConfigUtil.getLocalizedLabel(context, organization.learningQueueConfig?.languageList, organization.learningQueueConfig?.label, organization.learningQueueConfig?.defaultLabel)
                }
                // The organization id falls back to 0 when no user is held.
                ActionBarUtil.setupToolbar(context, mToolbar, mlpLabel, true, true, null, if (user != null) user!!.organizationId else 0)
                addFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager " + error.message)
                }
                // The fragment is still added on failure, but the toolbar stays unconfigured and
                // organization stays null.
                addFragment()
            }
        }.also { organizationSubscriber = it }, user!!.organizationId)
    }

    /**
     * Null until initComponent has run in onCreate.
     */
    override fun getComponent(): MyLearningPlanComponent? {
        return component
    }

    private fun initComponent() {
        component = DaggerMyLearningPlanComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        // Injects this activity's own fields from the application component, separately from the
        // feature component built above.
        getApplicationComponent().inject(this)
    }

    companion object {
        /**
         * Create intent
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MyLearningPlanActivity::class.java)
        }
    }

    override fun getToolbar(): Toolbar {
        return mToolbar
    }

    /**
     * Null until the user fetch succeeds. The organization getter below likewise stays null until
     * the lookup succeeds.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }
}
