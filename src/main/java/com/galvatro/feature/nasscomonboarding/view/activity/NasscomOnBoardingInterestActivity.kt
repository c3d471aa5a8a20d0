/*
 * Hosts the interest-selection flow. On create it reads the screen type and an optional taxonomy
 * topic from the intent, loads the logged-in user and then that user's organization, and then
 * shows the top-level or nested interest fragment. The fragments read user, organization, screen
 * type, topic and the Dagger component through the listener getters and call back here. Saving
 * interests runs a user status update and then an onboarding-data fetch, and after either outcome
 * of both the user is sent home and the activity finishes.
 */
package com.galvatro.feature.nasscomonboarding.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import butterknife.BindColor
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.gson.GsonBuilder
import kotlin.jvm.JvmField
import rx.SingleSubscriber
import timber.log.Timber

class NasscomOnBoardingInterestActivity : BaseActivity(), HasComponent<OnBoardingComponent>, NasscomOnBoardingInterestFragment.NasscomOnBoardingInterestListener,
    NasscomOnBoardingNestedInterestFragment.NasscomOnBoardingNestedInterestListener {

    @BindColor(R.color.wef_primary_color)
    @JvmField var mPrimaryColor: Int = 0

    /**
     * Built in initComponent during onCreate and null before that.
     */
    private var onBoardingComponent: OnBoardingComponent? = null

    private var context: Context? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var taxonomyTopic: TaxonomyTopics? = null

    private var unbinder: Unbinder? = null

    override fun getComponent(): OnBoardingComponent?
        = onBoardingComponent

    override val sessionManager: SessionManagerService?
        get() = mSessionManagerService

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getScreenType(): String? = screenType

    override fun getTaxonomyTopic(): TaxonomyTopics? = taxonomyTopic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_no_actionbar)
        // Binding must come before setActionBarColor, or mPrimaryColor would still be 0.
        unbinder = ButterKnife.bind(this)
        context = this
        // Null when the intent has no such extra, as with createIntent.
        screenType = intent.getStringExtra("screen_type")
        val bundleExtra = intent.getBundleExtra("bundle_key")
        // Whether a topic is present later decides which fragment showFragment picks.
        if (bundleExtra.isNotNull() && bundleExtra?.containsKey("taxonomy_topic") == true) {
            taxonomyTopic = bundleExtra?.getSerializable("taxonomy_topic") as TaxonomyTopics?
        }

        ActionBarUtil.setActionBarColor(this, mPrimaryColor)
        // Built before the user load starts, so the component is ready by the time any fragment is
        // shown.
        initComponent()
        loadLoggedUser()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initComponent() {
        onBoardingComponent = DaggerOnBoardingComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    private fun loadLoggedUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                // A null user leaves the field null, but the organization fetch still runs, with
                // id 0.
                if (user.isNotNull()) {
                    GalvaTroApplication.setUserInfoForAnalytics(user)
                    this@NasscomOnBoardingInterestActivity.user = user
                }
                fetchUserOrganization()
            }

            // On failure the organization step is skipped and the fragment shown with a null user.
            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Get Logged User onError ==>> %s", e.message)
                }

                showFragment()
            }
        })
    }

    private fun fetchUserOrganization() {
        val getUserOrganization = object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@NasscomOnBoardingInterestActivity.organization = organization
                showFragment()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Get get LoggedInUser Organization onError ==>> %s", e.message)
                }

                showFragment()
            }
        }
        // Falls back to 0 when the user or its organizationId is null; the result is shown either
        // way.
        mSessionManagerService.fetchByCode(getUserOrganization, user?.organizationId ?: 0)
    }

    private fun showFragment() {
        // No topic in the intent shows the top-level list; a topic shows its nested list. It takes
        // the place of a fragment restored with the saved state, built before the user loaded.
        if (taxonomyTopic == null)
            replaceFragment(R.id.fragment_container, NasscomOnBoardingInterestFragment.newInstance())
        else
            replaceFragment(R.id.fragment_container, NasscomOnBoardingNestedInterestFragment.newInstance())
    }

    /**
     * Public entry to rerun the onboarding-data fetch and the move home that follows it.
     */
    fun reloadOnBoardingData() {
        fetchOnBoardingData()
    }

    /**
     * Uses the user and organization loaded during onCreate, which may be null if those fetches
     * failed.
     */
    private fun fetchOnBoardingData() {
        OnBoardingRequestHolder().getOnBoardingStatusData(
            context, mGetOnBoardingInitialDataRequest,
            user, organization, object : OnBoardingRequestCallBack {
                override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d(
                            "GetOnBoardingInitialData onSuccess ==>> %s",
                            GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData)
                        )
                    }
                    mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
                    // Finishing removes this screen once home has been opened.
                    finish()
                }

                // On failure the error is logged and the user goes home as on success.
                override fun onError(errorMsg: String?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
                    }
                    onSuccess(null)
                }
            }
        )
    }

    /**
     * Both outcomes continue to onInterestsProcessed, so a failed status update still leads home.
     */
    override fun updateUserInfo(user: User?) {
        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isUserInfoUpdated: Boolean?) {
                onInterestsProcessed()
            }

            override fun onError(e: Throwable) {
                onInterestsProcessed()
            }
        }, user)
    }

    /**
     * Hands the chosen topic and screen type to the navigator to open the next interest list.
     */
    override fun onNextStep(topics: TaxonomyTopics?, screenType: String?) {
        mOnBoardingNavigator.openTaxonomyTopicInterests(context, topics, screenType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife binding after the base teardown.
        unbinder?.unbind()
    }

    override fun onInterestsProcessed() {
        fetchOnBoardingData()
    }

    companion object {

        /**
         * Adds no extras, so screenType and taxonomyTopic stay null and the top-level fragment is
         * shown.
         */
        fun createIntent(context: Context?): Intent =
            Intent(context, NasscomOnBoardingInterestActivity::class.java)
    }
}
