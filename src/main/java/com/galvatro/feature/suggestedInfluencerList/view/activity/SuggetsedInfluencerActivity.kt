/*
 * Hosts the suggested-influencer list fragment and answers its listener calls. onCreate reads the
 * intent extras, builds the feature component and starts a chain: fetch the logged-in user, set up
 * the toolbar, fetch that user's organization, then add the fragment. Each branch of that chain
 * adds the fragment exactly once, so the fragment may start with a null user or organization when
 * a fetch fails. The fragment later reads the user, organization, component, team item and session
 * service through the listener getters. When it reports a selected influencer, the activity caches
 * that user and then opens the profile.
 */
package com.galvatro.feature.suggestedInfluencerList.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.suggestedInfluencerList.di.components.DaggerSuggestedInfluencerComponent
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class SuggetsedInfluencerActivity : BaseActivity(), HasComponent<SuggestedInfluencerComponent>, SuggestedInfluencerListFragment.SuggestedInfluencerListener {

    @BindString(R.string.influencers_and_experts)
    lateinit var mInfluencersAndExperts: String

    @BindString(R.string.group_member_text)
    lateinit var mGroupMemberLabel: String

    @BindString(R.string.group_pending_member)
    lateinit var mGroupPendingMemberLabel: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Built in initInjector and returned by getComponent; null until onCreate has run.
     */
    private var influencerComponent: SuggestedInfluencerComponent? = null
    /**
     * Assigned only when the session user fetch succeeds; it stays null before that or after a
     * failure.
     */
    private var loggedInUser: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    /**
     * screenType, groupId and currentTeamListItem come from intent extras in onCreate; groupId
     * falls back to 0 when the extra is absent.
     */
    var screenType: String? = null
    var groupId: Int = 0
    var currentTeamListItem: TeamListItem? = null
    private var unbinder: Unbinder? = null
    private var carouselType: String? = null
    private var carouselId: String? = null


    companion object {
        /**
         * The intent carries no extras, so callers add screen_type, group_id and the rest; without
         * them screenType is null and groupId is 0.
         */
        fun createIntent(context: Context?): Intent = Intent(context, SuggetsedInfluencerActivity::class.java)
    }

    /**
     * The feature component is kept for the fragment, while the activity itself is injected
     * through the application component.
     */
    private fun initInjector() {
        influencerComponent = DaggerSuggestedInfluencerComponent.builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .build()
        getApplicationComponent().inject(this)
    }

    private fun navigateToProfile(context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String?) {
        // The flag check uses the stored activity context and loggedInUser, not the context
        // parameter.
        if (LaunchDarklyManager.isPicassoEnabled(this.context, loggedInUser)) {
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, screenType)
        } else {
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, screenType)
        }
    }

    /**
     * Passes the extras read in onCreate to the fragment.
     */
    private fun initializeActivity() {
        if (EdDataConstant.enableFlag)
            Timber.d(" called initializeActivity ")
        addFragment(R.id.fragment_common_container,
                SuggestedInfluencerListFragment
                        .newInstance(screenType, groupId, carouselType, carouselId))
    }

    // Group screens use their fixed labels; otherwise the title passed in the intent, falling back to the default label.
    private fun resolveToolbarTitle(): String? = when {
        "group_details_screen_type".equals(screenType, true) -> mGroupMemberLabel
        "group_details_screen_pending_member_type".equals(screenType, true) -> mGroupPendingMemberLabel
        else -> {
            val toolbarTitle = intent.getStringExtra("toolbar_title")
            // For example, a missing or invalid toolbar_title extra gives mInfluencersAndExperts.
            if (PresentationUtility.isValidString(toolbarTitle)) toolbarTitle else mInfluencersAndExperts
        }
    }

    private fun loadCurrentUser() {
        // The first step of the load chain; loadOrganization runs only on success.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                loggedInUser = user
                // The toolbar is set up only on this success path, using organization id 0 when
                // the returned user is null.
                ActionBarUtil.setupToolbar(
                        context,
                        mToolbar,
                        resolveToolbarTitle(),
                        true, true,
                        null,
                        loggedInUser?.organizationId ?: 0)
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager %s", error.message)
                // On failure the toolbar setup is skipped and the fragment is added without a
                // user.
                initializeActivity()
            }
        })
    }

    private fun loadOrganization() {
        // With a null user nothing is fetched and the fragment is added directly.
        if (loggedInUser == null) initializeActivity()
        loggedInUser?.let {
            // On both success and error the fragment is added; on error organization stays null.
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    // The qualified this is needed because the parameter shadows the organization
                    // field.
                    this@SuggetsedInfluencerActivity.organization = organization
                    initializeActivity()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
                    initializeActivity()
                }

            }, it.organizationId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Views are bound before loadCurrentUser, whose callback uses mToolbar.
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        groupId = intent.getIntExtra("group_id", 0)
        // The safe-typed cast yields null when the extra is missing, but throws ClassCastException
        // if it holds another type.
        currentTeamListItem = intent.getSerializableExtra(EdDataConstant.teamListItemType) as TeamListItem?
        carouselType = intent.getStringExtra("carousel_type")
        carouselId = intent.getStringExtra("carousel_id")

        // Injection runs before the first session-manager call in loadCurrentUser.
        initInjector()
        loadCurrentUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button finishes the activity through the same path as an empty
            // list.
            onListEmpty()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onListEmpty() = finish()

    /**
     * The getters below may return null while loads are in progress or after a failed fetch.
     */
    override fun getTeamListItem() = currentTeamListItem

    override fun getComponent() = influencerComponent

    override fun getUser() = loggedInUser

    override fun getOrganization() = organization

    override fun getSessionManagerService() = mSessionManagerService

    // Caches the selected user before opening the profile, so it can be read after navigation.
    override fun onInfluencerSelected(user: User?) {
        user?.let {
            mSessionManagerService
                    .fetchUserProfile(object : SingleSubscriber<Boolean>() {
                        // No navigation happens when caching fails.
                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag)
                                Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
                        }

                        override fun onSuccess(isUserSaved: Boolean) {
                            if (EdDataConstant.enableFlag) {
                                if (isUserSaved)
                                    Timber.d("User saved in Cache")
                                else
                                    Timber.d("User already exists in Cache")
                            }
                            // isCurrentUser compares the selected user with loggedInUser; the
                            // screen type sent is the fixed suggested-people constant, not this
                            // activity's screenType.
                            navigateToProfile(context, it.id, EdDataUtility.isSameUser(loggedInUser, it),
                                    EdDataConstant.peopleSuggestedType)
                        }
                    }, it)
        }
    }
}
