/*
 * Shows the group list screen and a create-group button whose colour depends on the user's
 * organization. onCreate binds views, reads the "screen_type" and "tab_type" extras, builds the
 * HomeComponent, injects fields and starts the load chain. The chain loads the user, tints the
 * button, loads the organization, titles the toolbar and then adds the list fragment. A failure,
 * or a missing user, skips the rest of the chain and adds the fragment anyway. Group events arrive
 * on the EventBus while the activity is registered (onStart to onDestroy); each one shows a banner
 * that hides itself 3000 ms later.
 */
package com.galvatro.feature.groupList.view.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The fragments call back into this activity through their listener interfaces, and HasComponent
 * hands them the HomeComponent built in onCreate.
 */
class GroupListV3Activity : BaseActivity(), GroupListV3Fragment.GroupListV3FragmentListener,
                            GroupListV3TypeFragment.GroupListV3TypeFragmentListener,
                            HasComponent<HomeComponent> {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mGroupsHeader: String

    @Inject
    lateinit var mEventBus: EventBus

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mDefaultColor: Int = 0

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindView(R.id.floatingButton_groupListV2_createChannel)
    lateinit var mFabCreateGroup: FloatingActionButton

    /**
     * Stays null until loadCurrentUser succeeds, so getUser returns null to any fragment that asks
     * earlier or after a failed load.
     */
    private var user: User? = null

    /**
     * Set only by a successful loadOrganization; resolveMyGroupsLabel reads it through null-safe
     * calls.
     */
    private var organization: Organization? = null

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    private var context: Context? = null

    private var tintColor = 0

    override fun getToolbar(): Toolbar {
        return mToolbar
    }

    /**
     * Returns the "screen_type" extra read in onCreate, or null when the intent has none, as with
     * newIntent.
     */
    override val initialScreen: String?
        get() = screenType

    override fun getDeepLinkTab(): String? =
        tabType

    /**
     * Passes the current user along, which is still null if the user load has not finished or has
     * failed.
     */
    override fun onTeamSelected(teamListItem: TeamListItem?) {
        BaseNavigator.navigateToGroupDetail(this, teamListItem, "group_details_screen_type",
                                            user)
    }

    private var listFragment: GroupListV3Fragment? = null
    private var homeComponent: HomeComponent? = null
    private var unbinder: Unbinder? = null
    private var handler: Handler? = null
    private var screenType: String? = null
    private var tabType: String? = null

    /**
     * Only toggles the create-group FAB. tintColor stays 0 until the user
     * has loaded.
     */
    override fun setCreateGroupFabVisibility(visbility: Boolean) {
        if (visbility && UserPermissionUtil.canCreateGroup(user)) {
            mFabCreateGroup.imageTintList = ColorStateList.valueOf(mWhiteColor)
            mFabCreateGroup.backgroundTintList = ColorStateList.valueOf(tintColor)
            mFabCreateGroup.setImageDrawable(mCreateGroupFabIcon)
            mFabCreateGroup.show()
            // The lambda reads the user field at click time, not when the listener is set.
            mFabCreateGroup.setOnClickListener {
                BaseNavigator.navigateToCreateGroup(context, null, 0, user)
            }
        } else {
            mFabCreateGroup.hide()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list_v2)
        // Must come after setContentView, because the bound views are looked up in the layout that
        // call inflates.
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        tabType = intent.getStringExtra("tab_type")
        initHomeComponent()
        // Fills mEventBus; onStart and onDestroy still guard against it being uninitialized.
        applicationComponent.inject(this)
        loadCurrentUser()
    }

    override fun getComponent(): HomeComponent? {
        return homeComponent
    }

    override fun onDestroy() {
        // Cancels a pending banner hide so it cannot run after the activity is gone.
        handler?.removeCallbacks(hideRunnable)
        super.onDestroy()
        // The isInitialized check avoids the exception Kotlin throws when an unset lateinit
        // property is read.
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * EventBus calls methods of this name on the main thread for each posted GroupModelEvent, so
     * the view updates are on the UI thread.
     */
    fun onEventMainThread(modelEvent: GroupModelEvent) {
        if (GroupModelEvent.GroupAction.CREATE == modelEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = mGroupCreatedSuccessfully
        } else if (GroupModelEvent.GroupAction.EDIT == modelEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = mGroupUpdatedMessage
        } else if (GroupModelEvent.GroupAction.DELETE == modelEvent.action) {
            // Delete and leave messages show only when the event carries a team; a null name is
            // formatted as an empty string, and Html.fromHtml renders any markup in the string
            // resource.
            val item = modelEvent.team
            if (item != null) {
                mGroupNotificationView.visibility = View.VISIBLE
                mGroupNotificationMessageView.text = Html.fromHtml(
                        String.format(mGroupDeleteSuccessfully, item.name ?: ""))
            }
        } else if (GroupModelEvent.GroupAction.LEAVE == modelEvent.action) {
            val item = modelEvent.team
            if (item != null) {
                mGroupNotificationView.visibility = View.VISIBLE
                mGroupNotificationMessageView.text = Html.fromHtml(
                        String.format(mLeaveGroupMessage, item.name ?: ""))
            }
        }
        // Runs for every event, including one that showed nothing, so a banner already visible is
        // hidden on the new schedule.
        scheduleHide()
    }

    private fun scheduleHide() {
        // Each event restarts the countdown: events at 0 s and 2 s hide the banner at 5 s, not 3
        // s.
        handler?.removeCallbacks(hideRunnable)
        // The old handler's callback is removed before it is replaced, so at most one hide is
        // pending.
        handler = Handler()
        handler?.postDelayed(hideRunnable, 3000)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like back, but the result still comes from super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registration is checked first because onStart runs again after every onStop, while
        // unregistering happens only in onDestroy.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    /**
     * A single instance, so removeCallbacks in scheduleHide and onDestroy matches the runnable
     * that was posted.
     */
    private var hideRunnable: Runnable = Runnable { hideNotificationView() }

    /**
     * Animates the banner height from its measured height down to 0 over 300 ms, then hides it.
     * A banner that has no height (never laid out, or already collapsed) is hidden at once.
     */
    private fun hideNotificationView() {
        val bannerHeight = mGroupNotificationView.height
        if (bannerHeight == 0) {
            mGroupNotificationView.visibility = View.GONE
            return
        }
        AnimationUtil.animateHeight(mGroupNotificationView, bannerHeight, 0, 300, true, object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // Puts back the height the animation shrank to 0, for example 120 px, so the
                // banner appears at full height the next time it is made visible.
                mGroupNotificationView.layoutParams.height = bannerHeight
                mGroupNotificationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }

    /**
     * Built from the application component and activity module; fragments get it through
     * getComponent.
     */
    private fun initHomeComponent() {
        homeComponent = DaggerHomeComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    /**
     * Every load path ends here once, and each call creates a new fragment and replaces whatever
     * is in the container.
     */
    private fun showGroupListFragment() {
        listFragment = GroupListV3Fragment.newInstance()
        replaceFragment(R.id.frameLayout_groupListV2_fragmentContainer, listFragment)
    }

    // Falls back to the plain "groups" header when the org has no custom label and no matching language.
    private fun resolveMyGroupsLabel(): String {
        // Each link is null-safe, so a missing organization or section gives a null label and null
        // languages.
        val groupLabel = this.organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label
        // The plain header is used only when there is no custom label and the languages list has
        // no default-language match; otherwise CustomTabConfigUtil picks the label from the
        // languages, the custom label and the default label.
        if (groupLabel.isNullOrEmpty() &&
                !PresentationUtility.hasMatchingDefaultLanguage(context,
                                                                this.organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages)) {
            return mGroupsHeader
        }
        return CustomTabConfigUtil.getLocalizedLabel(context,
                                                     this.organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages,
                                                     this.organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label,
                                                     this.organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.defaultLabel)
    }

    private fun loadCurrentUser() {

        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@GroupListV3Activity.user = user
                // The organization's primary colour string is looked up by organizationId, with 0
                // when the user has none, and falls back to mDefaultColor when ActionBarUtil
                // rejects it.
                tintColor = Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(context,
                                                                     this@GroupListV3Activity.user?.organizationId
                                                                             ?: 0))
                if (!ActionBarUtil.isValidColor(tintColor)) {
                    tintColor = mDefaultColor
                }
                // Sets up the button the same way as setCreateGroupFabVisibility, now that
                // tintColor holds the organization's colour.
                if (UserPermissionUtil.canCreateGroup(this@GroupListV3Activity.user)) {
                    mFabCreateGroup.backgroundTintList = ColorStateList.valueOf(tintColor)
                    mFabCreateGroup.imageTintList = ColorStateList.valueOf(mWhiteColor)
                    mFabCreateGroup.setImageDrawable(mCreateGroupFabIcon)
                    mFabCreateGroup.show()
                    mFabCreateGroup.setOnClickListener {
                        BaseNavigator.navigateToCreateGroup(context, null, 0,
                                                            this@GroupListV3Activity.user)
                    }
                } else {
                    mFabCreateGroup.hide()
                }
                // The organization is loaded only after the user, because the request needs the
                // user's organizationId.
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager inside GroupListV2Activity %s",
                             error.message)
                }
                // The list is still shown, with the user left null and the button untouched.
                showGroupListFragment()
            }
        })
    }

    private fun loadOrganization() {
        // The elvis branch runs when user is null, or when the lambda's call evaluates to null, as
        // it does when mSessionManagerService is null.
        user?.let { loggedInUser ->
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organizationResponse: Organization) {
                    this@GroupListV3Activity.organization = organizationResponse
                    // Runs after organization is assigned, because resolveMyGroupsLabel reads that
                    // field for the toolbar title.
                    ActionBarUtil.setupToolbar(this@GroupListV3Activity.context,
                                               mToolbar,
                                               resolveMyGroupsLabel(),
                                               true,
                                               true,
                                               null,
                                               user?.organizationId ?: 0)
                    showGroupListFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(
                                "Unable to getLoggedInUserOrganization in GroupListV2Activity %s",
                                error.message)
                    }
                    // On failure the toolbar is left as it was and only the list is shown.
                    showGroupListFragment()
                }
            }, loggedInUser.organizationId)
        } ?: showGroupListFragment()
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, GroupListV3Activity::class.java)
        }
    }
}
