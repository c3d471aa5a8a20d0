/*
 * Shows and edits the user's notification preferences in two tabs, mobile (push flags) and email
 * (email flags), or an empty state when no option can be configured. onCreate binds views, injects
 * the presenter and attaches this activity as its view, then starts an asynchronous chain: fetch
 * the user, then the organization. Only after the organization arrives are the toolbar and tabs
 * set up and settings loaded. Loaded settings are kept in notificationSettings. Each change
 * reported by a tab edits that shared list in place, then the whole list is regrouped into an
 * Option and sent back through the presenter.
 */
package com.galvatro.feature.notification.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.NotificationSettingsConfig
import com.galvatro.domain.model.Option
import com.galvatro.domain.model.OptionActivity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.UpdateNotificationSettings
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.di.components.DaggerNotificationSettingsComponent
import com.galvatro.feature.notification.di.components.NotificationSettingsComponent
import com.galvatro.feature.notification.presenter.NotificationSettingPresenter
import com.galvatro.feature.notification.view.adapter.NotificationSettingTabAdapter
import com.galvatro.feature.notification.view.listeners.NotificationSettingFragmentListener
import com.galvatro.feature.notification.view.listeners.NotificationSettingView
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.lowerCamelCase
import com.galvatro.view.BaseActivity
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the presenter's view (settings shown, fetch and update errors) and as the listener that
 * tab fragments report changes to.
 */
class NotificationSettingsActivity : BaseActivity(), HasComponent<NotificationSettingsComponent>,
    NotificationSettingView, NotificationSettingFragmentListener {

    @BindView(R.id.cdl_notificationSetting_mainContainer)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.tabLayout_notificationSetting)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.viewPager_notificationSetting)
    lateinit var mViewPager: NonSwipeableViewPager

    @BindView(R.id.cl_tabLayoutContainer)
    lateinit var mTabLayoutContainer: ConstraintLayout

    @BindView(R.id.rl_notificationSetting_emptyContainer)
    lateinit var mEmptyStateContainer: RelativeLayout

    @BindString(R.string.notification_settings)
    lateinit var mNotificationSettingsLabel: String

    @BindString(R.string.configuration_updated)
    lateinit var mConfigurationUpdate: String

    @BindView(R.id.toolbar)
    lateinit var mToolbarLayout: Toolbar

    @BindString(R.string.you_dont_have_access_msg)
    lateinit var mAccessErrorMsg: String

    /**
     * Filled by getApplicationComponent().inject(this) in onCreate. The isPresenterInitialized
     * checks guard every later use outside onCreate.
     */
    @Inject
    lateinit var mNotificationSettingPresenter: NotificationSettingPresenter

    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private var unbinder: Unbinder? = null
    /**
     * Set to this in onCreate and passed to the snackbar and toolbar helpers, so it is null before
     * onCreate.
     */
    private var context: Context? = null
    /**
     * Null until fetchUser succeeds. Its organizationId is used for the organization lookup and
     * the toolbar, with 0 as the fallback while it is null.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var component: NotificationSettingsComponent? = null
    /**
     * Tracks the visible tab as "mobile" (position 0) or "email" (any other position).
     */
    private var selectedTabType: String? = null
    /**
     * Null until setupTabs runs, so the tabAdapter?. calls in showSettings and onFetchError do
     * nothing before the organization has loaded.
     */
    private var tabAdapter: NotificationSettingTabAdapter? = null
    /**
     * The last non-null settings passed to showSettings. onSettingChanged mutates its option list
     * in place, and buildOptionsFromSettings reads that same list back.
     */
    private var notificationSettings: NotificationSettings? = null

    /**
     * The presenter got this activity as its view in onCreate, so the outcome is awaited through
     * the view callbacks rather than a return value.
     */
    private fun loadSettings() {
        if (isPresenterInitialized) {
            mNotificationSettingPresenter.loadNotificationSettings()
        }
    }

    // Assigns each option activity to the matching field of Option by its option id
    private fun buildOptionsFromSettings(): Option {
        // Starts from an empty Option. Fields whose option id is missing from the list keep
        // whatever default Option gives them.
        val options = Option()
        notificationSettings?.run {
            // Each optionId is converted to lower camel case before matching the OptionActivity
            // constants. Ids that match no constant are skipped. If two entries match the same
            // constant, the later one overwrites the earlier. Each continue@arrayOfActivity only
            // moves on to the next entry.
            arrayOfActivity@for (activityItem in notificationSettings!!.userConfig.optionsActivities) {
                when (activityItem.optionId.lowerCamelCase()) {
                    OptionActivity.NEW_SMARTBITE_COMMENT -> {
                        options.newSmartbiteComment = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.MENTION_IN_COMMENT -> {
                        options.mentionInComment = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.NEW_ACTIVITY_COMMENTED_SMARTBITE -> {
                        options.newActivityCommentedSmartbite = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.NEW_FOLLOWER -> {
                        options.newFollower = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.ASSIGNED_CONTENT -> {
                        options.assignedContent = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.AUTO_TEAM_ASSIGNMENT -> {
                        options.autoTeamAssignment = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.NEW_CONTENT_BY_FOLLOWED_USER -> {
                        options.newContentByFollowedUser = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.COMPLETED_ASSIGNMENT -> {
                        options.completedAssignment = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.ADDED_CURATOR -> {
                        options.addedCurator = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.ADDED_COLLABORATOR -> {
                        options.addedCollaborator = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.CURATED_CARD -> {
                        options.curatedCard = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.SKIPPED_CARD -> {
                        options.skippedCard = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.NEW_CARD_FOR_CURATION -> {
                        options.newCardForCuration = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.CONTENT_SHARED -> {
                        options.contentShared = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.START_SCHEDULED_STREAM -> {
                        options.startScheduledStream = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.REMINDED_CURATOR -> {
                        options.remindedCurator = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.VILT_ENROLLED -> {
                        options.viltEnrolled = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.VILT_APPROVED -> {
                        options.viltApproved = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.VILT_REJECTED -> {
                        options.viltRejected = activityItem
                        continue@arrayOfActivity
                    }
                    // Here and for THREE_DAY_LEFT, ASSIGNED_DUE, GROUP_SUMMARY_EMAIL and
                    // UPDATED_OCG_SKILL_LEVEL, the Option field name differs from the constant
                    // name. Searching by one name will not find the other.
                    OptionActivity.ONE_DAY_LEFT -> {
                        options.oneDayVilt = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.THREE_DAY_LEFT -> {
                        options.threeDaysVilt = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.ASSIGNED_DUE -> {
                        options.assignmentDue = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.NEW_CARD_TO_CHANNEL -> {
                        options.newCardToChannel = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.SEVEN_DAYS_TO_CLC_EXPIRATION -> {
                        options.sevenDaysToClcExpiration = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.THIRTY_DAYS_TO_CLC_EXPIRATION -> {
                        options.thirtyDaysToClcExpiration = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.WEEKLY_TRENDING_CONTENT_EMAIL -> {
                        options.weeklyTrendingContentEmail = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.GROUP_SUMMARY_EMAIL -> {
                        options.groupsSummaryEmail = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.PENDING_ASSIGNMENTS -> {
                        options.pendingAssignments = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.UPDATED_OCG_SKILL_LEVEL -> {
                        options.updateOcgSkillLevel = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.NEW_OCG_SKILL -> {
                        options.newOcgSkill = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.ASSESS_SKILL_USER_INVITATION -> {
                        options.assessSkillUserInvitation = activityItem
                        continue@arrayOfActivity
                    }
                    OptionActivity.CREDENTIAL_ADDED -> {
                        options.credentialAdded = activityItem
                        continue@arrayOfActivity
                    }
                }
            }
        }
        // Returns an empty Option when notificationSettings is null.
        return options
    }

    /**
     * Returns null until initComponent has run in onCreate.
     */
    override fun getComponent(): NotificationSettingsComponent? {
        return component
    }

    /**
     * Builds this screen's Dagger graph from the application component plus an ActivityModule
     * bound to this activity.
     */
    private fun initComponent() {
        component = DaggerNotificationSettingsComponent
            .builder().applicationComponent(getApplicationComponent()).activityModule(ActivityModule(this)).build()
    }

    /**
     * Null until fetchUser succeeds.
     */
    override fun getUser() = user

    /**
     * Null until fetchOrganization succeeds.
     */
    override fun getOrganization() = organization

    /**
     * Returns true as soon as one option has userConfigurable true, and stops scanning there. For
     * example, with flags [false, true, false] it stops at the second entry. Null settings or an
     * empty list give false.
     */
    private fun hasUserConfigurableOption(): Boolean {
        var hasUserConfigurableOption = false
        notificationSettings?.run {
            optionLoop@ for (it in notificationSettings!!.userConfig.optionsActivities) {
                if (it.userConfigurable.isTrue) {
                    hasUserConfigurableOption = true
                    break@optionLoop
                }
            }
        }
        return hasUserConfigurableOption
    }

    /**
     * The returned config is ignored. Success is only logged, when the enable flag is on, and
     * confirmed to the user with the "configuration updated" snackbar.
     */
    override fun onSettingsUpdated(notificationSettingsConfig: NotificationSettingsConfig?) {
        if (EdDataConstant.enableFlag) Timber.d("Notification setting updated successfully")
        showSnackBar(mConfigurationUpdate)
    }

    /**
     * Uses the property-reference isInitialized check on the lateinit field, so callers can skip
     * work instead of hitting an uninitialized-property exception.
     */
    private val isPresenterInitialized get() = ::mNotificationSettingPresenter.isInitialized

    private val isToolbarInitialized get() = ::mToolbarLayout.isInitialized

    /**
     * Only called after both user and organization are known, so updateTabs gets a loaded user.
     * The adapter is set before setupWithViewPager so the tabs are created from the adapter's
     * pages.
     */
    private fun setupTabs() {
        tabAdapter = NotificationSettingTabAdapter(this, supportFragmentManager)
        selectedTabType = "mobile"
        mViewPager.adapter = tabAdapter
        // Swiping between pages is turned off, so the selected tab changes the page through the
        // TabLayout link.
        mViewPager.setPagingEnabled(false)
        mTabLayout.setupWithViewPager(mViewPager)
        // Position 0 matches the initial "mobile" value set just above.
        tabAdapter?.updateTabs(0, mTabLayout, user)

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override
            fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override
            fun onPageSelected(position: Int) {
                // Position 0 gives "mobile". Every other position, for example 1, gives "email".
                selectedTabType = if (position == 0)
                    "mobile" else "email"

                tabAdapter?.updateTabs(position, mTabLayout, user)
            }

            override
            fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Sends every option in the stored list, not only the one that changed. It does nothing if the
     * presenter was never injected. The outcome is reported through onSettingsUpdated or
     * onUpdateError.
     */
    private fun saveSettings() {
        if (isPresenterInitialized) {
            val updateNotificationSettings = UpdateNotificationSettings()
            updateNotificationSettings.options = buildOptionsFromSettings()
            mNotificationSettingPresenter.updateNotificationSettings(updateNotificationSettings)
        }
    }

    private fun showSnackBar(message: String) {
        SnackBarUtil.showHtmlSnackbar(context, mCoordinatorLayout, message)
    }

    /**
     * A null argument is ignored, and the current screen state stays as it was. Non-null settings
     * are always stored, even when the empty state is shown.
     */
    override fun showSettings(notificationSettings: NotificationSettings?) {
        notificationSettings?.let {
            this.notificationSettings = it
            if (hasUserConfigurableOption()) {
                mEmptyStateContainer.setVisibility(View.GONE)
                mTabLayoutContainer.setVisibility(View.VISIBLE)
                mViewPager.setVisibility(View.VISIBLE)
                // If setupTabs has not run yet, tabAdapter is null and the tabs receive nothing.
                tabAdapter?.setNotificationSettings(notificationSettings)
            } else {
                mEmptyStateContainer.setVisibility(View.VISIBLE)
                mTabLayoutContainer.setVisibility(View.GONE)
                mViewPager.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Runs only when mSessionManagerService is present. On error the chain stops here, so the
     * organization, tabs and settings are never loaded and the screen stays unpopulated.
     */
    private fun fetchUser() {
        if (mSessionManagerService.isNotNull()) {
            mSessionManagerService.fetchList(object : rx.SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@NotificationSettingsActivity.user = user
                    fetchOrganization()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager "
                        + error.message)
                }
            })
        }
    }

    /**
     * Looks up the organization by the user's organizationId, or 0 when user is null. Both
     * branches of the expression body yield Unit.
     */
    private fun fetchOrganization() = if (mSessionManagerService.isNotNull()) {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@NotificationSettingsActivity.organization = organization
                ActionBarUtil.setupToolbar(
                    context, mToolbarLayout, mNotificationSettingsLabel, true, true, null,
                    user?.organizationId ?: 0
                )
                // setupTabs must come before loadSettings so tabAdapter exists by the time
                // showSettings hands it the settings.
                setupTabs()
                loadSettings()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get LoggedInUser Organization session manager "
                    + error.message)
                // Still tries to set up the toolbar on failure, but only if the toolbar view was
                // bound. The tabs and settings are not loaded on this path.
                if (isToolbarInitialized) {
                    ActionBarUtil.setupToolbar(
                        context, mToolbarLayout, mNotificationSettingsLabel, true, true, null,
                        user?.organizationId ?: 0
                    )
                }
            }
        }, user?.organizationId ?: 0)

    } else {
    }

    /**
     * Finds the option whose id matches the changed item. It then copies only the email flag for
     * tabType "email", or only the push flag for "mobile", and saves the whole set. For any other
     * tabType with a matching id, nothing is copied but saveSettings still runs.
     */
    override fun onSettingChanged(
        tabType: String,
        notificationSettingItemData: NotificationSettingItemData
    ) {
        notificationSettings?.run {
            var position = -1
            val optionActivityArrayList = notificationSettings!!.userConfig.optionsActivities
            val iterator = optionActivityArrayList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Both the incoming id and optionId are converted to lower camel case before
                // comparing. With no
                // match, position stays -1 and nothing is changed or saved.
                if (notificationSettingItemData.id?.lowerCamelCase() == item.optionId.lowerCamelCase()) {
                    // indexOf returns the index of the first element equal to item.
                    position = optionActivityArrayList.indexOf(item)
                    break
                }
            }
            if (position > -1) {
                when (tabType) {
                    "email" -> optionActivityArrayList[position].email =
                        notificationSettingItemData.email

                    "mobile" -> optionActivityArrayList[position].push =
                        notificationSettingItemData.push
                }
                saveSettings()
            }
        }
    }

    /**
     * Clears the adapter's settings, then shows the raw error message in a snackbar when one is
     * given. A null message clears silently.
     */
    override fun onFetchError(exception: String?) {
        tabAdapter?.setNotificationSettings(null)
        if (exception != null) {
            showSnackBar(exception)
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderNotificationSettingTabsDataFailed : " + exception)
        }
    }

    /**
     * Failures are only logged, with no message to the user. The in-place edit made in
     * onSettingChanged stays in notificationSettings even though it was not saved.
     */
    override fun onUpdateError(exception: String?) {
        if (exception != null) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderUpdateNotificationSettingTabsDataFailed : " + exception)
        }
    }

    /**
     * Order matters: the layout must exist before ButterKnife binds it, injection must precede
     * attachView, and fetchUser comes last because its async callbacks touch the bound views and
     * build the tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
        unbinder = ButterKnife.bind(this)
        context = this
        getApplicationComponent().inject(this)
        mNotificationSettingPresenter.attachView(this)
        initComponent()
        fetchUser()
    }

    /**
     * Releases the view bindings and the presenter's subscriptions. The unsubscribe is skipped if
     * injection never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        if (isPresenterInitialized) {
            mNotificationSettingPresenter.unsubscribe()
        }
    }

    /**
     * The home (up) button closes the screen with the exit animation. The event is still passed to
     * super afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(
                    R.anim.activity_transition_stay_still,
                    R.anim.activity_transition_out
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, NotificationSettingsActivity::class.java)
        }
    }
}
