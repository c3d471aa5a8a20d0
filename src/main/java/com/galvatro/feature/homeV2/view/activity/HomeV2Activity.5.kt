package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.browser.manager.BrowserApiManager
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>, UnseenNotificationCountView, HomeV2View, AssignmentView, FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener, UserAssignmentListFragment.UserAssignmentListener,
    SearchAllFragment.SearchAllFragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener,
    ChannelListFragment.ChannelListFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener,
    DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener, RequiredTabFragment.RequiredTabListener {

    // UI references
    private var actionBar: ActionBar? = null

    private var card: Card? = null
    private var isLoadingFlag = false
    private var deepLinkIdentifier: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var feedTabFragment: HomeFeedTabV2Fragment? = null
    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null
    private var channelListFragment: ChannelListFragment? = null
    private var currentTab: Int = 0
    private var accentColor: Int = 0
    private var languageCode: String? = null
    private var languageBottomSheet: LanguageBottomSheetDialog? = null
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private var menuItem: MenuItem? = null
    private var pendingDeeplinkId: String? = null

    /**
     * view to show internet availability i.e visible or gone
     */
    @BindView(R.id.layout_homeActivity_internetAvailable)
    @JvmField
    var mViewInternetAvailable: View? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Every
     * navigation helper here depends on it.
     */
    private lateinit var mContext: Context

    companion object {
        /**
         * This makes createIntent callable from Java as a static method on HomeV2Activity.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HomeV2Activity::class.java)
        }
    }

    enum class BottomTabName {
        HOME,
        DISCOVER,
        GROUP,
        CHANNEL
    }

    private fun onBottomTabClick(bottomTabName: BottomTabName) {
        when (bottomTabName) {
            // HOME and DISCOVER lead to the same screen.
            BottomTabName.HOME, BottomTabName.DISCOVER -> {
                CardNavigator.openPostInsight(this.mContext, null, null, null, null)
            }
            BottomTabName.GROUP -> {
                BaseNavigator.navigateToCreateGroup(mContext, null, 0,user)

            }
            BottomTabName.CHANNEL -> {
                BaseNavigator.navigateToCreateChannelByFeatureFlag(mContext, "create", null, user)
            }
        }
    }

    /**
     * This method will hide the internet indicator on apps UI
     */
    private fun hideInternetBanner() {
        if (this.mViewInternetAvailable != null) {
            CommonAdapterMethods.setViewVisibility(this.viewInternetAvailable, View.GONE)
        }
    }

    /**
     * Method to consume SSO login consumer url if any
     */
    private fun consumeSSORedirectUrl() {
        try {
            val localUser = user

            if (localUser != null && localUser.id > 0) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
                // The redirect URL is stored per user, under a key ending in the user id, so a
                // user id above zero is needed to find it.
                val redirectUrl = prefs.getString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + localUser.id, null)

                // Nothing is fetched unless the stored URL has text and the user belongs to an
                // organization with an id above zero.
                if (PresentationUtility.hasText(redirectUrl) && localUser.organizationId > 0) {
                    val subscription = CompositeSubscription()
                    // The subscriber keeps a reference to this composite and unsubscribes it on
                    // success or on error. The returned cookies are not used here.
                    subscription.a(BrowserApiManager.getInstance(mContext)?.fetchLoginCookies(mContext, redirectUrl)
                        ?.g0(Schedulers.e())
                        ?.S(Schedulers.e())?.c0(object : SingleSubscriber<List<String>>() {
                            override fun onSuccess(cookies: List<String>) {
                                subscription.unsubscribe()
                            }

                            override fun onError(error: Throwable) {
                                subscription.unsubscribe()
                            }
                        }))
                }
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.isLogsEnable) {
                Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ", throwable.message)
            }
        }

    }

    private fun showCardBottomSheet(card: Card?, screenType: String, searchQueryString: String?) {
        // With a null card, no sheet is shown.
        if (card == null) return

        // User and organization are read once here, so the sheet keeps these values even if the
        // fields change while it is open.
        val localUser = user
        val localOrg = organization
        val sessionManager = mSessionManagerService
        val menuItems = buildBottomSheetActions(screenType)

        val dialog = CustomBottomSheetDialog(mContext, card, screenType, localUser, localOrg, sessionManager, menuItems, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            // This returns the query captured when the sheet was opened. It is null when the sheet
            // was not opened from a search.
            override val query: String?
                get() = searchQueryString

            override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun onCardDetails(card: Card) {
                // No action
            }

            override fun onCardOpen(card: Card) {
                homeV2Presenter.promoteCardRequest(card)
            }

            override fun onCardDownload(card: Card) {
                homeV2Presenter.unPromoteCardRequest(card)
            }

            override fun onCardShare(card: Card?) {
                // Nothing is marked incomplete until the user confirms. The cancel button has no
                // listener, so cancelling only closes the alert.
                DialogBuilderUtil.showAlertDialog(
                    mContext,
                    pleaseNoteStr,
                    markAsIncompleteMessageStr,
                    confirmStr,
                    cancelLabel,
                    { dialog, which -> onMarkAsIncompleteConfirmed(this@HomeV2Activity, card, dialog, which) },
                    null,
                    true,
                    0
                )
            }

            override fun onCardAssign(card: Card, deletedSuccessfulMessage: String?) {
                // With no loaded user id, the delete is skipped without any message.
                val currentUserId = user?.uid ?: return
                homeV2Presenter.deleteCardById(card.id, currentUserId, false, deletedSuccessfulMessage)
            }

            override fun onCardFavorite(card: Card) {
                homeV2Presenter.dismissCardById(card.id)
            }

            override fun onCardPreview(card: Card) {
                // With no loaded user, 0 is passed as the user id.
                assignmentPresenter.previewCard(card, user?.uid ?: 0, mContext)
            }

            override fun onCardRemove(card: Card?) {
                // No action
            }

            override fun onCardEdit(card: Card?) {
                // No action
            }

            override fun requestData(cardId: String): Single<ResponseResult>? {
                return homeV2Presenter.publishPathway(cardId)
            }

            override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
                return homeV2Presenter.toggleBookmark(card, isBookmark)
            }

            override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                homeV2Presenter.unPromoteCard(card, deletedSuccessfulMessage)
            }

            override fun showMessage(message: String) {
                this@HomeV2Activity.showMessage(message)
            }

            override fun showPermissionError(message: String) {
                this@HomeV2Activity.showMessage(message)
            }
        }, CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener { cardId, userId, searchActType ->
            onSearchScreenClick(this@HomeV2Activity, cardId, userId, searchActType)
        })
        dialog.show()
    }

    /**
     * This is to navigate to the channel list

     * @param isFollowingChannelRequest - A boolean flag which check whether channel is followed or not.
     * @param title - A string to show the list header.
     * @param screenType
     * @param tabType
     */
    private fun navigateToChannelList(
        isFollowingChannelRequest: Boolean,
        title: String,
        screenType: String? = null,
        tabType: String
    ) {
        BaseNavigator.navigateToChannelList(mContext, isFollowingChannelRequest, title, screenType,
            null, 0, tabType, false)
    }

    private fun onSearchScreenClick(
        activity: HomeV2Activity,
        cardId: String?,
        userId: String?,
        searchActType: String?
    ) {
        activity.openSearchResults(cardId,userId,searchActType)
    }
    /**
     * This method will create a list of items that need to be shown to the user as per the screen
     * type of the card.
     * @param screenType the screen on which the card is shown.
     * @return the names of the list items
     */
    private fun buildBottomSheetActions(screenType: String): List<String> {
        val list = mutableListOf<String>()
        // Comparisons here are case-sensitive. For example, "discover_tab_screen_type" gives
        // ["bookmark"], "home_today_learning_screen_type" gives ["dismiss"], and any other screen
        // type gives an empty list.
        if ("discover_tab_screen_type".equals(screenType, false) || "featuredproviders".equals(screenType,false)) {
            list.add("bookmark")
        }
        if ("home_today_learning_screen_type".equals(screenType, false)) {
            list.add("dismiss")
        }
        return list
    }

    /**
     * function will call to get user organizations to switch over to user switch to
     */
    private fun resolveOrganizationForDeeplink(deepLinkPayload: DeeplinkPayload) {
        mSessionManagerService?.fetchByFlag(object : SingleSubscriber<List<User>>() {
            // On error the failure is only logged. The unmatched-deeplink handler is not called on
            // this path.
            override fun onError(e: Throwable) {
                if (EdDataConstant.isLogsEnable) Timber.e("Exception caught in getOrganizationCollection ==>> ${e.message} ")
            }

            override fun onSuccess(userOrganizationList: List<User>) {
                if (EdDataConstant.isLogsEnable) Timber.b("getOrganization onSuccess")
                var flag = false
                userOrganizationList.forEach {
                    // Host names are compared ignoring case. Every matching entry triggers a
                    // switch, not just the first one.
                    if (it.organizationHostName.equals(deepLinkPayload.host_name, true)) {
                        user?.let { localUser ->
                            switchOrganizationForUser(it, localUser)
                        }
                        // The flag is set even when no user is loaded. In that case nothing is
                        // switched and the unmatched handler is not called either.
                        flag = true
                    }
                }

                if(!flag){
                    handleUnmatchedDeeplink(deepLinkPayload)
                }
            }
        }, true)
    }

    /**
     * Method which will be called to perform open card operation
     * @param card card sub model card model containing fields of given card
     * @param screenType screen type on which the card is shown
     */
    private fun openCard(card: Card?, screenType: String) {
        // With a null card, nothing is opened.
        if (card == null) return
        CardNavigator.openCardNavigation(mContext, card, screenType, user, null, mSessionManagerService)
    }

    /**
     * Load CLC credits when CLC is active for the organization
     */
    private fun loadClcCredits() {
        // Credits are requested only when the organization has CLC active and a user is loaded.
        if (organization?.isClcActive.isTrue() && user != null) {
            homeV2Presenter.fetchUserClcData(user!!.id, true)
        }
    }

    private fun loadHomeFeed() {
        homeV2Presenter.fetchOrganization()
    }

    /**
     * Open card list according to the type
     *
     * @param screenType
     * @param tabType
     */
    private fun openCardsByType(screenType: String? = null, tabType: String) {
        CardNavigator.openGroupList(mContext, screenType, tabType)

    }

    /**
     * Method to load current organization to save to memory
     *
     */
    private fun loadOrganizationInfo() {
        // Without a session manager, no organization is loaded and no error is logged.
        val sessionManager = mSessionManagerService ?: return

        sessionManager.fetchByCode(object : SingleSubscriber<Organization>() {

            override fun onSuccess(organization: Organization) {
                // The organization is applied only when the fetch succeeds. On error, the current
                // organization stays in place.
                applyOrganization(organization)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.isLogsEnable) {
                    Timber.e("getOrganizationInfo API error callback from database" + error.message)
                }
            }
        }, user?.organizationId ?: 0)


    }

    private fun loadChannelCards(channelId: String) {
        homeV2Presenter?.fetchChannelInfo(channelId)
    }

    /**
     * Open notifications
     */
    private fun showNotifications() {
        // Last-seen is updated to the current UTC time before navigating, so anything arriving
        // afterwards counts as unseen.
        notificationCountPresenter.updateLastSeen(DateTimeUtil.currentUtcIsoSecondsString())
        mBaseNavigator?.navigateToNotifications(this)
    }

    /**
     * Method to load channels page
     */

    private fun loadChannelsPage() {
        // With no loaded user, no request is made. Otherwise this asks for up to 1000 results
        // starting at offset 0.
        user?.let {
            homeV2Presenter.searchSourceContent(
                languageCode, 1000,
                0, null, it.id, it.uid
            )
        }
    }

    private fun onNotificationClick() {
        showNotifications()
    }

    private fun buildTabColorStateList(): ColorStateList {
        // A negative attribute matches views where that state is absent. ColorStateList picks the
        // first state set that matches, so unchecked items get gray and checked items get the
        // organization's primary color.
        val disabled = intArrayOf(-android.R.attr.state_checked)
        val enabled = intArrayOf(android.R.attr.state_checked)
        val states = arrayOf(disabled, enabled)
        // With no user, organization id 0 is passed when looking up the primary color.
        val colors = intArrayOf(Color.GRAY, PresentationUtility.getOrgPrimaryColorForTV(mContext, user?.organizationId ?: 0))
        return ColorStateList(states, colors)
    }

    private fun loadUserBookmarks() {
        if (user != null) {
            homeV2Presenter?.fetchSmartScoreCount(user!!.id, user!!.uid, true)
        }
    }

    /**
     * Method to post card update event to inform fragments about change so that they can act accordingly
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        // With a null card, no event is posted. Otherwise every subscriber to UpdateCardEvent
        // receives the card and its new state.
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = it
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.e().n(updateCardEvent)
        }
    }

    /**
     * Method to load recent activity
     */

    private fun loadRecentActivity() {
        homeV2Presenter.fetchGroups(user?.uid ?: 0, 10, 0)

    }

    /**
     * Method to load discover data
     */

    private fun loadDiscoverPage() {
        homeV2Presenter.fetchWritableChannels(1, 0)
    }

    /**
     * Handle bottom navigation tab click
     *
     * @param menuItem
     * @return always true
     */
    private fun onMenuItemClick(
        menuItem: MenuItem
    ): Boolean {
        handleMenuItem(menuItem)
        // Returns true for every item, whatever handleMenuItem does with it.
        return true
    }

    private fun refreshCards() {
        homeV2Presenter.fetchLearningHours()
    }

    private fun onMarkAsIncompleteConfirmed(activity: HomeV2Activity, card: Card?, dialog: DialogInterface, which: Int) {
        // The confirmation dialog is closed before the request starts, so it does not stay on
        // screen while the request runs.
        dialog.dismiss()
        activity.homeV2Presenter.markAsIncomplete(card, true, null, null)
    }
}
