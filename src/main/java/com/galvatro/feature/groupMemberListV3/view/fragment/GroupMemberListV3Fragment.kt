/*
 * Shows a paged list of users in a RecyclerView, taking its source from the fragment arguments: a
 * group's joined or pending members, a user carousel, or suggested users. loadData asks the
 * injected presenter for the page that starts at offset. The presenter answers through the view
 * callbacks, which replace or append rows, remove the progress placeholder and advance offset.
 * Group, org or team admins get an edit mode for removing members and an invite sheet; these
 * changes are broadcast as GroupDetailUpdateEvent on the default EventBus. The order onCreate,
 * onCreateView, onActivityCreated matters: arguments and host data are read first, then views and
 * the adapter are built, and only then is the presenter injected and the first page requested.
 */
package com.galvatro.feature.groupMemberListV3.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.domain.feature.user.event.SyncSuggestedEdCastersEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupMemberListV3.di.components.GroupMemberListV3Component
import com.galvatro.feature.groupMemberListV3.presenter.GroupMemberListV3Presenter
import com.galvatro.feature.groupMemberListV3.view.GroupMemberListV3View
import com.galvatro.feature.groupMemberListV3.view.OnLoadMoreListener
import com.galvatro.feature.groupMemberListV3.view.adapter.GroupMemberListV3Adapter
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

import timber.log.Timber

/**
 * The host activity supplies the current user, organization and team through
 * GroupMemberListV3Listener, and the presenter reports results through the GroupMemberListV3View
 * overrides below.
 */
class GroupMemberListV3Fragment : LoadDataFragment(), GroupMemberListV3View {

    /**
     * onCreate picks this up only when the activity implements it. Otherwise listener stays null,
     * the user, organization and team item stay null, and profile navigation and onListEmpty are
     * skipped without notice.
     */
    interface GroupMemberListV3Listener {
        fun onViewPublicProfile(user: User?)
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun getTeamListItem(): TeamListItem?
        fun onListEmpty()
    }

    private var unbinder: Unbinder? = null

    /**
     * Injected in initComponent during onActivityCreated. The click and load-more listeners call
     * it, so they must not fire before then.
     */
    @Inject
    lateinit var mGroupMemberListV3Presenter: GroupMemberListV3Presenter
    @BindView(R.id.discover_see_more_recycler_view)
    lateinit var mSuggestedInfluencerListRV: RecyclerView

    @BindString(R.string.edit_smartbite_button_cancel)
    lateinit var mCancelString: String

    @Inject
    lateinit var mEventBus: EventBus


    /**
     * Stays null unless the hosting activity implements the listener interface.
     */
    private var listener: GroupMemberListV3Listener? = null

    @BindString(R.string.group_member_role_text)
    lateinit var mGroupMemberRoleStr: String
    @BindString(R.string.role_updated_successfully_msg)
    lateinit var mRoleUpdatedString: String
    @BindString(R.string.group_joined_member_remove)
    lateinit var mJoinedMemberRemoveMessage: String
    @BindString(R.string.group_pending_member_remove)
    lateinit var mPendingMemberRemoveMessage: String
    @BindString(R.string.invite_success_msg)
    lateinit var mInviteSuccessMsg: String
    @BindString(R.string.done_label)
    lateinit var mDoneStr: String
    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualLabel: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mAlertTitle: String
    @BindString(R.string.group_confirm_remove_message)
    lateinit var mAlertMessage: String
    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrong: String

    @BindDrawable(R.drawable.ic_user_plus_light)
    lateinit var mIcUserInvite: Drawable


    @BindDrawable(R.drawable.ic_edit_light)
    lateinit var mIcUserEdit: Drawable

    @BindView(R.id.discover_see_more_list_fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    /**
     * Created in setupRecyclerView with an empty list, and owns the list that the paging code
     * appends to and trims.
     */
    private var adapter: GroupMemberListV3Adapter? = null
    /**
     * True when the next batch replaces the list instead of extending it. showCardList and
     * showInfluencers set it from offset, and loadData passes it to loadCarousel.
     */
    private var isReset: Boolean = false
    /**
     * Number of items already received, used as the start of the next page. It grows by each
     * batch's size and is reset to 0 by reloads, events and first load.
     */
    private var offset = 0
    private var screenType: String? = null
    private var groupId = 0
    private var carouselType: String? = null
    private var carouselId: String? = null

    private var user: User? = null
    private var hostContext: Context? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Read from the organization config in onCreateView, before the first suggested-users load
     * uses it.
     */
    private var onlyTeamOnPeople: Boolean = false
    private var teamListItem: TeamListItem? = null
    /**
     * The menu references are set only in onCreateOptionsMenu for admins, so for other users they
     * stay null and the ?. updates do nothing.
     */
    var editMenuItem: MenuItem? = null
    var inviteMenuItem: MenuItem? = null
    var removeMenuItem: MenuItem? = null
    var removeTextView: TextView? = null
    var shareAssignFragment: ShareAssignBottomSheetFragment? = null
    /**
     * Gates onLoadMore. showInfluencers clears it when a batch arrives null, which stops further
     * paging until a reload sets it again.
     */
    private var canLoadMore = true

    /**
     * Adapter row callbacks. Each one either forwards to the presenter with this fragment's
     * groupId and screen type or forwards to the host listener.
     */
    private val itemClickListener = object : GroupMemberListV3Adapter.OnItemClickListener {


        override fun onUserTypeSelected(userType: String?) {
            showMessageToast(userType)
        }

        override fun onClickRemoveUser(user: User?) {
            // The pending flag is true only on the pending-members screen. The outcome returns
            // through showMemberRemoved, which then updates the list.
            user?.let { mGroupMemberListV3Presenter.removeUsers(groupId, listOf(it), "group_details_screen_pending_member_type".equals(screenType, true)) }
        }

        override fun onClickChangeUserRole(user: User?, role: String?, position: Int) {
            // The role is updated locally and in the adapter before the server replies.
            // showInviteUpdateResult then only reports the outcome.
            user?.role = role

            // The request carries the new role and a one-element userIds list holding the changed
            // user's id.
            var inviteUserGroup = InviteUserGroup().apply {
                this.role = role
            }
            var userIds = arrayListOf<String>().apply {
                add(0, user?.id.toString())
            }
            inviteUserGroup.userIds = userIds
            adapter?.updateUserRole(user, position)
            mGroupMemberListV3Presenter.changeUserRole(groupId, inviteUserGroup)
        }

        override fun onViewPublicProfile(user: User?) {
            listener?.onViewPublicProfile(user)
        }

        // The current user's uid is sent as the follower, falling back to 0 when no user is known.
        // A null influencer yields no Single for the adapter to subscribe to.
        override fun followUser(influencer: User?): Single<ResponseResult>? {
            val id = this@GroupMemberListV3Fragment.user?.uid ?: 0
            return if (influencer == null) null else mGroupMemberListV3Presenter.followUser(influencer.id, id)
        }

        override fun unfollowUser(influencer: User?): Single<ResponseResult>? {
            val id = this@GroupMemberListV3Fragment.user?.uid ?: 0
            return if (influencer == null) null else mGroupMemberListV3Presenter.unFollowUser(influencer.id, id)
        }

        override fun onLoginRequired() {
            showNoInternetSnackbar()
        }
    }

    /**
     * Appends a placeholder User typed PROGRESS_TYPE as the last row, then requests the next page.
     * The placeholder is removed by showCardList, by showInfluencers, or by onLoadMoreError when
     * it is the last row. For example, with 10 rows the placeholder lands at index 10, and
     * notifyItemInserted(10) is posted.
     */
    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            if (canLoadMore) {
                if (!SystemUtil.hasInternetConnection(hostContext)) {
                    showNoInternetSnackbar()
                } else {
                    val cardList = adapter?.userList
                    val progressUser = User()
                    progressUser.type = PROGRESS_TYPE
                    cardList?.add(progressUser)
                    // The insert notification is posted so that it runs after the current
                    // RecyclerView callback has returned.
                    mSuggestedInfluencerListRV.post {
                        if (cardList != null) {
                            adapter?.notifyItemInserted(cardList.size - 1)
                        }
                    }
                    loadData()
                }
            }
        }
    }

    companion object {
        /**
         * Marks the placeholder row that onLoadMoreError checks for before removing the last item.
         */
        const val PROGRESS_TYPE = "progress"
        const val SUGGESTED_INFLUENCER_HEADER = "suggested_influencer_header"
        /**
         * These arguments are stored in the fragment arguments, so each instance keeps its own
         * values and they survive a restore.
         */
        private const val ARG_SCREEN_TYPE = "screen_type"
        private const val ARG_GROUP_ID = "group_id"
        private const val ARG_CAROUSEL_TYPE = "carousel_type"
        private const val ARG_CAROUSEL_ID = "carousel_id"
        /**
         * Shared by every instance. setupRecyclerView clears it, and the invite sheet's selection
         * fills it before an invitation is built.
         */
        var emails: List<String>? = null

        /**
         * The values are written into arguments and read back in onCreate, so every instance must
         * be created here.
         */
        fun newInstance(screenType: String?, groupId: Int, carouselType: String?, carouselId: String?): GroupMemberListV3Fragment {
            val args = Bundle()
            args.putString(ARG_SCREEN_TYPE, screenType)
            args.putInt(ARG_GROUP_ID, groupId)
            args.putString(ARG_CAROUSEL_TYPE, carouselType)
            args.putString(ARG_CAROUSEL_ID, carouselId)
            val fragment = GroupMemberListV3Fragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Injects this fragment and attaches it to the presenter, so that presenter results reach the
     * view methods below. It must run before loadData.
     */
    private fun initComponent() {
        val groupMemberV3Component = getComponent(GroupMemberListV3Component::class.java)
        groupMemberV3Component.inject(this)
        mGroupMemberListV3Presenter.attachView(this)
        sessionManagerService = listener?.getSessionManagerService()
    }

    /**
     * Page size for group members and carousels. Suggested users use largeLimit instead.
     */
    private val pageSize = 10
    private val largeLimit = 20
    /**
     * Picks the source with case-insensitive string checks. The two group screen types fetch
     * members, passing the filter "pending" or "". Otherwise a carouselType of carouselUser loads
     * the carousel, and anything else loads suggested users. Every branch starts at the current
     * offset.
     */
    private fun loadData() {
        val userId = user?.uid ?: 0
        if ("group_details_screen_type".equals(screenType, true) || "group_details_screen_pending_member_type".equals(screenType, true)) {
            mGroupMemberListV3Presenter.fetchGroupMembers(userId, groupId, pageSize, offset, true, if ("group_details_screen_pending_member_type".equals(screenType, true)) "pending" else "")
        } else if ("carouselUser".equals(carouselType, true)) {
            mGroupMemberListV3Presenter.loadCarousel(user?.id ?: 0, userId, carouselId, isReset, pageSize, offset, PresentationUtility.isFeatureEnabled(hostContext, "multilingualContent", user?.organizationId ?: 0), "carouselUser")
        } else {

            // The loading state appears only on the very first suggested-users load, not on a
            // pull-to-refresh or reload, which set isReset.
            if (offset == 0 && !isReset) {
                showLoading()
            }
            mGroupMemberListV3Presenter.loadSuggestedUsers(largeLimit, offset, true, userId, onlyTeamOnPeople)
        }
    }

    /**
     * Sends the adapter's current selection for removal. The view argument is unused, and the
     * result comes back through showMemberRemoved.
     */
    private fun removeSelectedMembers(view: View) {
        val users = adapter?.selectedUsers
        users?.apply {
            mGroupMemberListV3Presenter.removeUsers(groupId, this, "group_details_screen_pending_member_type".equals(screenType, true))
        }
    }


    /**
     * When offline no load is started, so the refresh spinner is stopped here because no callback
     * would stop it.
     */
    private fun onRefresh() {
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternetSnackbar()
            hideRefreshing()
            return
        }
        reloadData()
    }

    private fun resetEmails() {
        emails = arrayListOf<String>()
    }

    /**
     * Needs user and screenType from onCreate. teamListItem is read here, before setHasOptionsMenu
     * triggers onCreateOptionsMenu, which checks it.
     */
    private fun setupRecyclerView() {
        resetEmails()
        teamListItem = listener?.getTeamListItem()
        val layoutManager = WrapContentLinearLayoutManager(activity)
        mSuggestedInfluencerListRV.layoutManager = layoutManager
        adapter = GroupMemberListV3Adapter(requireActivity(), mSuggestedInfluencerListRV, arrayListOf(), user, screenType)
        adapter?.itemClickListener = itemClickListener
        adapter?.setLoadMoreListener(loadMoreListener)
        mSuggestedInfluencerListRV.adapter = adapter
        setHasOptionsMenu(true)
    }

    /**
     * At offset 0 the adapter is cleared and the batch replaces the list. Otherwise the progress
     * row is dropped and the batch is appended. offset grows by the card count. For example,
     * offset 10 plus 10 cards gives 20. A null cardList adds nothing but still stops the refresh
     * spinner.
     */
    override fun showCardList(cardList: List<Card>?) {
        if (adapter.isNotNull()) {

            isReset = if (offset == 0) {
                adapter?.clearUsers()
                true
            } else {
                adapter?.removeProgressItem()
                false
            }
            cardList?.let { cards ->
                val users = UserEntityDataMapper.toUsersFromCards(cards)
                users?.apply {
                    adapter?.addUsers(this, isReset)
                    adapter?.onLoadMoreFinished()
                    canLoadMore = true
                    offset += cards.size
                }
            }

        }
        hideRefreshing()
    }

    fun hideRefreshing() {
        if (mSwipeNotificationList.isRefreshing) mSwipeNotificationList.isRefreshing = false
    }

    /**
     * Restarts paging from the first page and re-enables load-more. The batch that arrives then
     * replaces the current rows.
     */
    fun reloadData() {
        this.offset = 0
        isReset = true
        canLoadMore = true
        loadData()
    }

    /**
     * On success with a payload, posts an add_member event carrying the invited emails. On the
     * pending screen it also reloads from offset 0, so new invitees show up. The success toast
     * appears even without a payload.
     */
    override fun showInviteResult(success: Boolean, inviteUserGroup: InviteUserGroup?) {
        if (success) {
            if (inviteUserGroup != null) {
                val groupDetailUpdateEvent = GroupDetailUpdateEvent()
                groupDetailUpdateEvent.position = groupId
                groupDetailUpdateEvent.notificationType = screenType
                groupDetailUpdateEvent.type = "add_member"
                groupDetailUpdateEvent.memberNames = arrayListOf()
                (groupDetailUpdateEvent.memberNames as ArrayList<String>).addAll(inviteUserGroup.emails)
                EventBus.getDefault().post(groupDetailUpdateEvent)
                if ("group_details_screen_pending_member_type".equals(screenType, true)) {
                    offset = 0
                    loadData()
                }
            }
            showMessageToast(mInviteSuccessMsg)
        } else {
            showMessageToast(mSomethingWentWrong)
        }
    }

    /**
     * Acts only when removal succeeded and the list is non-null and non-empty. The rows are
     * removed locally, and a remove_member event is posted with the non-null user ids.
     */
    override fun showMemberRemoved(isMemberRemoved: Boolean?, selectedUserList: List<User>?) {
        if (isMemberRemoved == true && selectedUserList.isNotNull() && selectedUserList.isNotEmpty()) {
            if (selectedUserList != null) {
                adapter?.removeUsers(selectedUserList)
            }
            val groupDetailUpdateEvent = GroupDetailUpdateEvent()
            groupDetailUpdateEvent.position = groupId
            groupDetailUpdateEvent.notificationType = screenType
            groupDetailUpdateEvent.type = "remove_member"
            groupDetailUpdateEvent.memberIds = arrayListOf()
            selectedUserList?.forEach {
                it?.id?.apply {
                    (groupDetailUpdateEvent.memberIds as ArrayList<Int>).add(this)
                }
            }
            EventBus.getDefault().post(groupDetailUpdateEvent)
            if ("group_details_screen_type".equals(screenType, true) || "group_details_screen_pending_member_type".equals(screenType, true)) {
                // For admins, the menu leaves selection mode: edit is shown, invite only for team
                // admins, and remove and Done are hidden.
                if (UserPermissionUtil.isAdmin(user) || teamListItem?.isTeamAdmin == true || teamListItem?.isTeamSubAdmin == true) {

                    editMenuItem?.isVisible = true
                    inviteMenuItem?.isVisible = teamListItem != null && teamListItem!!.isTeamAdmin
                    removeMenuItem?.isVisible = false
                    removeTextView?.visibility = View.GONE
                    adapter?.disableSelectionMode()
                }
                showMessageToast(if ("group_details_screen_pending_member_type".equals(screenType, true)) mPendingMemberRemoveMessage else mJoinedMemberRemoveMessage)
                // Elvis binds tighter than <=, so a null adapter counts as 1 and never reports an
                // empty list.
                if (adapter?.itemCount ?: 1 <= 0) {
                    listener?.onListEmpty()
                }
            }
        } else {
            showMessageToast(mSomethingWentWrong)
        }

    }

    override fun showInviteUpdateResult(isRoleUpdated: Boolean, user: InviteUserGroup?) {
        if (isRoleUpdated) {
            showMessageToast(mRoleUpdatedString)
        } else {
            showMessageToast(mSomethingWentWrong)
        }
    }

    /**
     * When offset is above 0, the last row, which is the progress placeholder, is removed first.
     * For example, 20 users plus the placeholder: removeAt(20), then notifyItemRemoved(20) using
     * the new size. A null batch turns paging off.
     */
    override fun showInfluencers(users: List<User>?) {
        var success = false
        isReset = if (offset > 0) {
            adapter?.userList?.apply {
                this.removeAt(this.size - 1)
            }
            adapter?.userList?.apply {
                adapter?.notifyItemRemoved(this.size)
            }
            false
        } else {
            true
        }
        users?.let {
            adapter?.addUsers(it, isReset)
            adapter?.onLoadMoreFinished()
            hideRefreshing()
            offset += it.size
            canLoadMore = true
            success = true
        }
        if (!success) {
            canLoadMore = false
        }
    }

    // The loaded list is shown by the view updates themselves; only the empty state is cleared.
    override fun showContent() = hideEmptyState()

    /**
     * Network failures surface as the same snackbar that offline checks use.
     */
    override fun showNetworkError() {
        showNoInternetSnackbar()
    }

    fun showNoInternetSnackbar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, user?.organizationId ?: 0)
    }

    /**
     * The last row is dropped only if it is the progress placeholder, so a real user is never
     * removed. Load-more is then re-armed through onLoadMoreFinished.
     */
    override fun onLoadMoreError() {
        hideRefreshing()
        adapter?.userList?.apply {
            val user = this[this.size - 1]
            if (user.type.isNotNull() && user.type == PROGRESS_TYPE) {
                this.removeAt(this.size - 1)
                adapter?.notifyItemRemoved(this.size)
            }
            adapter?.onLoadMoreFinished()
        }
    }

    /**
     * Injection must come before loadData. The load is attempted even when offline, and the
     * snackbar is shown in addition.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponent()
        offset = 0
        loadData()
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternetSnackbar()
        }
    }

    /**
     * Arguments and host data are read here because onCreateView and the first load rely on
     * screenType, groupId, user and organization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            screenType = it.getString(ARG_SCREEN_TYPE)
            groupId = it.getInt(ARG_GROUP_ID)
            carouselType = it.getString(ARG_CAROUSEL_TYPE)
            carouselId = it.getString(ARG_CAROUSEL_ID)
        }
        hostContext = activity
        if (hostContext is GroupMemberListV3Listener) {
            listener = hostContext as GroupMemberListV3Listener?
        }
        user = listener?.getCurrentUser()
        organization = listener?.getOrganization()
        showSkillLimit(user?.organizationId ?: 0)
    }

    /**
     * Users who are not org admins, team admins or sub-admins get no menu from this fragment. For
     * admins, the remove item and its Done text start hidden until edit mode, and Done triggers
     * removeSelectedMembers.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!UserPermissionUtil.isAdmin(user) && teamListItem?.isTeamAdmin != true && teamListItem?.isTeamSubAdmin != true) {
            super.onCreateOptionsMenu(menu, inflater)
            return
        }
        inflater.inflate(R.menu.group_invite_remove_menu_v3, menu)
        editMenuItem = menu.findItem(R.id.edit_menu_item)
        inviteMenuItem = menu.findItem(R.id.invite_user_menu_item)
        if (teamListItem?.isTeamAdmin == true) {
            ActionBarUtil.tintMenuItemIcon(hostContext, mIcUserInvite, inviteMenuItem, user?.organizationId ?: 0)
            inviteMenuItem?.isVisible = true
        } else {
            inviteMenuItem?.isVisible = false
        }
        removeMenuItem = menu.findItem(R.id.remove_user_menu_item)
        removeMenuItem?.isVisible = false
        ActionBarUtil.tintMenuItemIcon(hostContext, mIcUserInvite, inviteMenuItem, user?.organizationId ?: 0)
        ActionBarUtil.tintMenuItemIcon(hostContext, mIcUserEdit, editMenuItem, user?.organizationId ?: 0)
        val properties = View.OnClickListener { view ->
            removeSelectedMembers(view)
        }
        removeTextView = ActionBarUtil.addMenuText(hostContext, menu, mDoneStr, R.id.remove_user_menu_item, properties, user?.organizationId
                ?: 0)
        removeTextView?.visibility = View.GONE
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Views are bound before setupRecyclerView because that method uses the bound RecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false)
        unbinder = ButterKnife.bind(this, inflate)
        onlyTeamOnPeople = OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL, organization)
        setupRecyclerView()
        mSwipeNotificationList.setColorSchemeColors(PresentationUtility.getOrgPrimaryColorForTV(hostContext, user?.organizationId
                ?: 0))
        mSwipeNotificationList.setOnRefreshListener { onRefresh() }

        return inflate
    }


    /**
     * Pairs with the registration in onStart. Because onStop does not unregister, events still
     * arrive while the fragment is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus?.unregister(this)
    }

    /**
     * Cancels presenter work and unbinds the views created in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mGroupMemberListV3Presenter.unsubscribe()
        unbinder?.unbind()
    }
    /**
     * EventBus calls this on the main thread. It reloads the list from offset 0, and an exception
     * is logged only when the debug flag is on.
     */
    fun onEventMainThread(event: SyncSuggestedEdCastersEvent) {
        try {
            event.count
            offset = 0
            canLoadMore = true
            loadData()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating Suggested EdCasters count in UI ==>> %s", e.message)
            }
        }
    }

    /**
     * Non-admins fall straight through. Edit switches to selection mode by swapping the visible
     * menu items. Invite opens the share sheet for this group, whose result arrives in
     * selectionDoneListener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(!UserPermissionUtil.isAdmin(user)&&teamListItem?.isTeamAdmin != true&&teamListItem?.isTeamSubAdmin != true){
            return super.onOptionsItemSelected(item)
        }
        when (item.itemId) {

            R.id.edit_menu_item -> {
                editMenuItem?.isVisible = false
                inviteMenuItem?.isVisible = false
                removeMenuItem?.isVisible = true
                removeTextView?.visibility = View.VISIBLE
                adapter?.enableSelectionMode()
            }
            R.id.invite_user_menu_item -> {
                shareAssignFragment = ShareAssignBottomSheetFragment.newInstance(mIndividualLabel, "invite_group_screen", arrayListOf(), null, null, null, groupId, null, null, null, null)
                shareAssignFragment?.setOnSelectionDoneListener(selectionDoneListener)
                shareAssignFragment?.apply {
                    shareAssignFragment?.show(this@GroupMemberListV3Fragment.childFragmentManager, shareAssignFragment?.tag)
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pause and resume stop and restart the presenter, matching the fragment's visible lifetime.
     */
    override fun onPause() {
        super.onPause()
        if (this.mGroupMemberListV3Presenter != null) {
            val apiPresenter = this.mGroupMemberListV3Presenter
            if (apiPresenter != null) {
                apiPresenter.stop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.mGroupMemberListV3Presenter != null) {
            val apiPresenter = this.mGroupMemberListV3Presenter
            if (apiPresenter != null) {
                apiPresenter.start()
            }
        }
    }

    /**
     * The isRegistered check prevents double registration when the fragment is restarted. The
     * registration stays until onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Refreshes the row of a user whose follow state changed elsewhere.
     */
    fun onEventMainThread(event: FollowUnFollowUserEvent) {
        event.user?.apply {
            adapter?.updateUser(this)
        }
    }


    /**
     * Gives the invite sheet the current user and organization, and receives its result.
     */
    private val selectionDoneListener = object : ShareAssignBottomSheetFragment.OnSelectionDoneListener {
        override val currentUser: User?
            get() = user

        override fun getOrganization(): Organization? {
            return organization
        }

        // Only cardType 1 while online sends invitations. The selected emails are copied into the
        // request with the member role string. Offline, or with no emails selected, nothing is
        // sent and nothing is shown.
        override fun onSelectionDone(cardType: Int) {
            if (cardType == 1) {
                if (SystemUtil.hasInternetConnection(hostContext)) {
                    emails = ShareAssignBottomSheetFragment.getSelectedEmails()
                    if (emails.isNotNull() && emails!!.isNotEmpty()) {

                       var inviteUserGroup = InviteUserGroup().apply {
                            roles = mGroupMemberRoleStr
                            val emailsArray = arrayListOf<String>()
                            Companion.emails?.let { emailsArray.addAll(it) }
                            // Inside apply, a bare emails refers to InviteUserGroup's property,
                            // which is why the line above names the companion list explicitly.
                            emails = emailsArray
                        }
                        mGroupMemberListV3Presenter.sendInvitation(groupId,inviteUserGroup)
                    }
                }
            }
        }

        override fun getUsersForScreen(screenType: String?): MutableList<User>? {
            return null
        }

    }
}
