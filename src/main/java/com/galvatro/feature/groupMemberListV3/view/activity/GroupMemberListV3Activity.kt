/*
 * Hosts the group member list fragment. On create it reads the screen type, group id, team item
 * and carousel values from the intent, then builds the Dagger component. It then asks the session
 * service for the logged-in user, sets up the toolbar, and requests that user's organization
 * before it adds the fragment. The fragment calls back through the listener methods to get the
 * user, organization, team item, service and component, and asks the activity to open profiles or
 * close. sessionSubscriber keeps the latest pending session request so onDestroy can cancel it.
 */
package com.galvatro.feature.groupMemberListV3.view.activity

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
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.groupMemberListV3.di.components.DaggerGroupMemberListV3Component
import com.galvatro.feature.groupMemberListV3.di.components.GroupMemberListV3Component
import com.galvatro.feature.groupMemberListV3.view.fragment.GroupMemberListV3Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class GroupMemberListV3Activity : BaseActivity(), HasComponent<GroupMemberListV3Component>,
    GroupMemberListV3Fragment.GroupMemberListV3Listener {
    // region Fields - Component
    private var groupMemberComponent: GroupMemberListV3Component? = null

    // endregion

    // region Fields - Binding resources
    @BindString(R.string.group_member_text)
    lateinit var mGroupMemberLabel: String

    @BindString(R.string.influencers_and_experts)
    lateinit var mInfluencersAndExperts: String

    @BindString(R.string.group_pending_member)
    lateinit var mGroupPendingMemberLabel: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    // endregion

    // region Fields - Private
    private var user: User? = null
    /**
     * Null until the organization request succeeds, and it stays null if that request fails.
     */
    private var organization: Organization? = null
    private var context: Context? = null
    var screenType: String? = null
    var groupId: Int = 0
    @JvmField var teamListItem: TeamListItem? = null
    private var unbinder: Unbinder? = null
    private var carouselType: String? = null
    private var carouselId: String? = null
    /**
     * Holds only the most recently started session request; fetchOrganization replaces the user
     * subscriber, so onDestroy cancels whichever request is current.
     */
    private var sessionSubscriber: SingleSubscriber<*>? = null
    // endregion

    // region Private methods
    /**
     * Method to initialise component
     */
    private fun initComponent() {
        // Uses activityModule and applicationComponent from BaseActivity; it runs before any path
        // can add the fragment, so getComponent is set when the fragment asks for it.
        groupMemberComponent = DaggerGroupMemberListV3Component.builder().activityModule(activityModule)
                .applicationComponent(applicationComponent).build()
    }

    private fun openProfile(context: Context?, userId: Int, isSameUser: Boolean, screenType: String?) {
        // The flag is checked with the activity's stored context and user, not the passed context,
        // so the result can depend on whether fetchUser has already succeeded.
        if (LaunchDarklyManager.isPicassoEnabled(this.context, this.user)) {
            ProfileNavigator.openUserProfileV2(context, userId, isSameUser, screenType)
        } else {
            ProfileNavigator.openProfileV5(context, userId, isSameUser, screenType)
        }
    }

    /**
     * Method used to initialize activity and add fragment to container
     */
    private fun initializeActivity() {
        if (EdDataConstant.enableFlag) {
            Timber.d(" called initializeActivity ")
        }
        // Create fragment
        val groupMemberListV3Fragment = GroupMemberListV3Fragment.newInstance(screenType, groupId, carouselType, carouselId)
        // Add fragment in activity container layout
        replaceFragment(R.id.fragment_common_container, groupMemberListV3Fragment)
    }

    /**
     * Method to get toolbar title
     */
    private fun getToolbarTitle(): String? {
        var toolbarTitle: String?
        if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
            toolbarTitle = mGroupMemberLabel
        } else if ("group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) {
            toolbarTitle = mGroupPendingMemberLabel
        } else {
            // Any other screen type, including null, uses a caller-supplied title, and when that
            // has no text (for example absent or empty) the influencers and experts label is used
            // instead.
            toolbarTitle = intent.getStringExtra("toolbar_title")
            if (!PresentationUtility.hasText(toolbarTitle)) {
                toolbarTitle = mInfluencersAndExperts
            }
        }
        return toolbarTitle
    }

    /**
     * Fetch/Set Logged in user and organization object
     */
    private fun fetchUser() {
        val subscriber = object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@GroupMemberListV3Activity.user = user
                // The toolbar is set up only once the user result arrives, because the call takes
                // the user's organization id; 0 is passed when the result is null.
                ActionBarUtil.setupToolbar(this@GroupMemberListV3Activity.context, mToolbar, getToolbarTitle(), true, true,
                        null, this@GroupMemberListV3Activity.user?.organizationId ?: 0)
                // Chains the organization request, whose callbacks are where the fragment gets
                // added.
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                // On failure the organization step is skipped and the fragment is added at once,
                // without the toolbar setup done in onSuccess.
                initializeActivity()
            }
        }
        // Stored so onDestroy can unsubscribe if the activity ends before the result arrives.
        sessionSubscriber = subscriber
        mSessionManagerService.fetchList(subscriber)
    }

    /**
     * fetches organization of current user
     */
    private fun fetchOrganization() {
        if (user != null) {
            val subscriber = object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@GroupMemberListV3Activity.organization = organization
                    initializeActivity()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
                    }
                    // Both outcomes add the fragment; on error organization simply stays null.
                    initializeActivity()
                }
            }
            sessionSubscriber = subscriber
            // user was checked just above, so the non-null assertion holds here.
            mSessionManagerService.fetchByCode(subscriber, user!!.organizationId)
        }
    }
    // endregion

    // region Public methods
    override fun getTeamListItem(): TeamListItem? {
        return teamListItem
    }

    override fun getCurrentUser(): User? {
        return this.user
    }

    override fun getOrganization(): Organization? {
        return this.organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * A null selection is ignored. The profile opens only after the service reports success for
     * the selected user, and the Boolean only changes the debug log. On error nothing opens.
     */
    override fun onViewPublicProfile(selectedUser: User?) {
        selectedUser?.let { selectedUser ->
            mSessionManagerService.fetchUserProfile(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isUserSavedInCache: Boolean) {
                    if (EdDataConstant.enableFlag) {
                        if (isUserSavedInCache) {
                            Timber.d("User saved in Cache")
                        } else {
                            Timber.d("User already exists in Cache")
                        }
                    }
                    // The result of comparing the logged-in user with the selection is passed on
                    // as isSameUser, and peopleSuggestedType is passed as the screen type.
                    openProfile(this@GroupMemberListV3Activity.context, selectedUser.id, EdDataUtility.isSameUser(this@GroupMemberListV3Activity.user, selectedUser), EdDataConstant.peopleSuggestedType)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
                    }
                }

            }, selectedUser)
        }
    }
    // endregion

    // region Base methods
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        groupId = intent.getIntExtra("group_id", 0)
        // Casting to a nullable type yields null when the extra is absent rather than throwing.
        teamListItem = intent.getSerializableExtra(EdDataConstant.teamListItemType) as TeamListItem?
        carouselType = intent.getStringExtra("carousel_type")
        carouselId = intent.getStringExtra("carousel_id")
        // The component must exist before fetchUser, because that chain ends by adding the
        // fragment, which reads it.
        initComponent()
        fetchUser()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy and before unbinding stops a late callback from
        // touching mToolbar or adding a fragment after teardown.
        sessionSubscriber?.unsubscribe()
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button just finishes the activity.
        if (item.itemId == android.R.id.home) {
            onBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBack() {
        finish()
    }

    /**
     * Called by the fragment when its list has nothing to show, so the screen closes.
     */
    override fun onListEmpty() = onBack()

    override fun getComponent(): GroupMemberListV3Component? {
        return groupMemberComponent
    }
    // endregion

    // region Object
    companion object {
        // region Public methods (companion method)
        /**
         * Returns intent object
         *
         * @param context Context object
         * @return intent object
         */
        fun createIntent(context: Context?): Intent {
            // The intent carries no extras. Callers add screen_type, group_id, carousel_type,
            // carousel_id and the team item themselves; otherwise onCreate falls back to null and
            // 0.
            return Intent(context, GroupMemberListV3Activity::class.java)
        }

        // endregion
    }
    // endregion
}
