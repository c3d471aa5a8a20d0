/*
 * Hosts the notification list screen. It builds the notification component, loads the session user
 * and then that user's organization, and only after that sets up the toolbar and adds
 * NotificationListFragment. The fragment calls back through NotificationListListener, and the
 * activity turns those clicks into navigation. For some clicks it first registers a card or forum
 * post with the session manager. The settings menu item depends on the organization, so it is
 * updated both when the menu is created and when the organization arrives, whichever happens last.
 */
package com.galvatro.feature.notification.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.NotificationItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.notification.di.components.DaggerNotificationComponent
import com.galvatro.feature.notification.di.components.NotificationComponent
import com.galvatro.feature.notification.view.fragment.NotificationListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.gson.GsonBuilder
import rx.SingleSubscriber
import timber.log.Timber

class NotificationsActivity : BaseActivity(), HasComponent<NotificationComponent>,
    NotificationListFragment.NotificationListListener {
    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.home_actionbar_title_notification)
    lateinit var mHomeActionbarTitleNotification: String

    @BindDrawable(R.drawable.settings_icon)
    lateinit var mNotificationSettingDrawable: Drawable

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    /**
     * Built in initComponent and handed to the fragment through getComponent. It is null before
     * onCreate.
     */
    private var notificationComponent: NotificationComponent? = null
    /**
     * Holds this activity itself, assigned in onCreate. The navigation and toolbar helpers take it
     * as their context.
     */
    private var context: Context? = null
    /**
     * Filled by loggedInUser. It stays null if the session lookup fails or returns no user, in
     * which case uid and organizationId fall back to 0 where they are used.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    /**
     * The settings item, known only after onCreateOptionsMenu. Until then, the safe calls skip the
     * organization callback's updates to it.
     */
    private var menuItem: MenuItem? = null
    /**
     * Opens notification settings. It is reached only from the settings menu item.
     */
    private fun openSettings() {
        mBaseNavigator.navigateToNotificationSettings(context)
    }

    /**
     * Chains two lookups: first the session user, then the organization for that user's
     * organizationId. A null user ends the chain with no toolbar setup and no fragment. A failed
     * user lookup still adds the fragment.
     */
    private fun loggedInUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                if (user != null) {
                    this@NotificationsActivity.user = user
                    mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                        override fun onSuccess(organization: Organization?) {
                            this@NotificationsActivity.organization = organization
                            ActionBarUtil.setupToolbar(
                                context, mToolbar,
                                mHomeActionbarTitleNotification,
                                true,
                                true,
                                null,
                                this@NotificationsActivity.user?.organizationId ?: 0
                            )
                            showNotificationListFragment()
                            // If the menu already exists, its visibility and tint are set here
                            // from the freshly loaded organization. Otherwise onCreateOptionsMenu
                            // sets them later from the stored field.
                            menuItem?.isVisible = OrganizationUtil.isCreatorChoosePathway(
                                this@NotificationsActivity.organization
                            )
                            ActionBarUtil.tintMenuItemIcon(
                                context, mNotificationSettingDrawable, menuItem,
                                this@NotificationsActivity.organization?.id ?: 0
                            )
                        }

                        // The toolbar and list fragment are still set up, without an organization.
                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e(
                                    "Exception inside NotificationActivity while fetching organization : %s",
                                    error.message
                                )
                            }
                            ActionBarUtil.setupToolbar(
                                context, mToolbar,
                                mHomeActionbarTitleNotification,
                                true,
                                true,
                                null,
                                this@NotificationsActivity.user?.organizationId ?: 0
                            )
                            showNotificationListFragment()
                        }
                    }, user.organizationId)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                // In this case the fragment is added without any toolbar setup.
                showNotificationListFragment()
            }
        })
    }

    /**
     * Each call asks addFragment to place a new NotificationListFragment instance in the common
     * container.
     */
    private fun showNotificationListFragment() {
        addFragment(
            R.id.fragment_common_container,
            NotificationListFragment.create()
        )
    }

    private fun initComponent() {
        notificationComponent = DaggerNotificationComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
    }

    /**
     * Views are bound and the component is built before loggedInUser runs. Its callbacks use
     * mToolbar and context, and the fragment they add takes the component through getComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        getApplicationComponent().inject(this)
        loggedInUser()
    }

    /**
     * A null card is ignored. Otherwise the card and the user's uid (0 with no user) go to
     * fetchCardProgress. Only a true result opens the project submission view; a false result or
     * an error is just logged.
     */
    private fun addCardAndNavigate(card: Card?) {
        if (card != null) {
            mSessionManagerService
                ?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    private fun handleCardAdded(isAddedToCache: Boolean) {
                        if (isAddedToCache) {
                            BaseNavigator.navigateToProjectViewSubmission(context, card.id)
                        } else {
                            if (EdDataConstant.enableFlag) {
                                Timber.d("Got False from the addCard ")
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("executed onError of the Addcard %s", error.message)
                        }
                    }

                    override fun onSuccess(isAddedToCache: Boolean) {
                        handleCardAdded(isAddedToCache)
                    }
                }, card, user?.uid ?: 0)
        }
    }

    override fun onProjectSubmitClicked(card: Card?) {
        addCardAndNavigate(card)
    }

    /**
     * The clicked item, possibly null, is passed unchanged to navigateToPeopleFromNotification.
     */
    override fun onNotificationItemClicked(notificationItem: NotificationItem?) {
        mBaseNavigator.navigateToPeopleFromNotification(context, notificationItem)
    }

    /**
     * Read by the fragment. Returns null until the user lookup has succeeded.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * A null card shows the not-found message instead of navigating. The flag is first set to
     * true, so only cards matching the condition below are switched back, and each && group binds
     * before the ||. A video_stream card whose stream status is live keeps direct play. So does
     * one whose videoStream is null.
     */
    override fun openCardDetail(card: Card?, screenType: String?) {
        if (card == null) {
            showMessage(mExceptionMessageNotFound)
            return
        }
        card.isNeedToPlayDirectVideo = true
        // Non-live video streams and media videos are not played directly
        if (("video_stream" == card.cardType
                    && isNotNull(card.videoStream)
                    && !("live" == card.videoStream?.status)
                    || ("media" == card.cardType
                    && "video" == card.templateType))
        ) {
            card.isNeedToPlayDirectVideo = false
        }
        CardNavigator.openCardNavigation(
            context,
            card,
            screenType,
            user,
            null,
            mSessionManagerService
        )
    }

    /**
     * A null item and a pending team both open the group list on the pending screen. Only a
     * non-pending team opens its detail page, with the current user.
     */
    override fun onTeamClicked(teamListItem: TeamListItem?) {
        if (teamListItem == null) {
            CardNavigator.openGroupList(
                context,
                "pending_group_screen"
            )
        } else if (teamListItem.isPending) {
            CardNavigator.openGroupList(
                context,
                "pending_group_screen"
            )
        } else {
            BaseNavigator.navigateToGroupDetail(
                this@NotificationsActivity,
                teamListItem,
                "notification_screen_type",
                user
            )
        }
    }

    /**
     * Home closes the screen with the same exit animation used for back. The settings item opens
     * notification settings, and other items go to the base class.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                true
            }

            R.id.menu_notification_setting -> {
                openSettings()
                true
            }

            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * This can run before the organization has loaded. In that case the item is first set from a
     * null organization with tint id 0, and the organization callback corrects it later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification_setting, menu)
        menuItem = menu.findItem(R.id.menu_notification_setting)
        menuItem?.isVisible = OrganizationUtil.isCreatorChoosePathway(organization)
        ActionBarUtil.tintMenuItemIcon(context, mNotificationSettingDrawable, menuItem,
            organization?.id ?: 0)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The exit animation is applied after the base back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getComponent(): NotificationComponent? {
        return notificationComponent
    }

    /**
     * A null post is ignored. postForum is tried first, and a true result opens the post detail.
     * On false, updateForumPost is tried with the same post, and a true result there opens the
     * detail. A false from both steps, or an error at either one, is only logged.
     */
    override fun onForumPostClicked(forumPost: ForumPost?) {
        if (forumPost != null) {
            mSessionManagerService.postForum(object : SingleSubscriber<Boolean>() {
                private fun handleForumPostAdded(isAddedToCache: Boolean) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("executed onSuccess of the addForumPost ")
                    }
                    if (isAddedToCache) {
                        mCourseNavigator.openForumPostDetail(context, forumPost)
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Got False from the addForumPost ")
                        }
                        mSessionManagerService.updateForumPost(object :
                            SingleSubscriber<Boolean>() {
                            private fun handleForumPostUpdated(isForumPostGetsUpdated: Boolean) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.d("executed onSuccess of the updateForumPost ")
                                }
                                if (isForumPostGetsUpdated) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.d("Got True from the updateForumPost ")
                                        // The pretty-printed JSON is built only for logging, so it
                                        // is created only when the flag is on.
                                        val gson =
                                            GsonBuilder().setPrettyPrinting().create()
                                        val prettyJson = gson.toJson(forumPost)
                                        Timber.d(prettyJson)
                                    }
                                    mCourseNavigator
                                        .openForumPostDetail(context, forumPost)
                                } else {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.d("Got False from the updateForumPost ")
                                    }
                                }
                            }

                            override fun onError(error: Throwable) {
                                Timber.e("executed onError of the updateForumPost %s ", error.message)
                            }

                            override fun onSuccess(isCardGetsUpdated: Boolean) {
                                handleForumPostUpdated(isCardGetsUpdated)
                            }
                        }, forumPost)
                    }
                }

                override fun onError(error: Throwable) {
                    Timber.e("executed onError of the addForumPost %s", error.message)
                }

                override fun onSuccess(isForumPostGetsAdded: Boolean) {
                    handleForumPostAdded(isForumPostGetsAdded)
                }
            }, forumPost)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when onCreate never bound the views.
        if (unbinder != null) {
            unbinder?.unbind()
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }
}
