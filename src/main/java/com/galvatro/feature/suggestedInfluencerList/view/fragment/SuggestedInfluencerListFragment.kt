/*
 * Shows a paged, pull-to-refresh list of users in a RecyclerView, taken from one of three sources:
 * group members (joined or pending), a user carousel, or suggested users, chosen by the screen and
 * carousel types that newInstance stores. The fragment reads the user, organization and team item
 * from the host activity's listener and asks the presenter for data. The presenter answers through
 * the view callbacks, which append rows to the adapter and advance offset. offset, hasMore and
 * readyToLoad are shared by loadData, those callbacks and the load-more listener: a load-more
 * appends a progress row, and the next callback removes it. Admin users get a menu to select and
 * remove members or to invite by email, and each change is posted as a GroupDetailUpdateEvent.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment

import android.content.Context
import android.content.DialogInterface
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
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener
import com.galvatro.feature.suggestedInfluencerList.view.SuggestedInfluencerListView
import com.galvatro.feature.suggestedInfluencerList.view.adapter.SuggestedInfluencerListAdapter
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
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

class SuggestedInfluencerListFragment : LoadDataFragment(), SuggestedInfluencerListView {

    @BindView(R.id.discover_see_more_recycler_view)
    lateinit var mSuggestedInfluencerListRV: RecyclerView
    @BindView(R.id.discover_see_more_list_fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout
    @BindDrawable(R.drawable.ic_user_invite)
    lateinit var mIcUserInvite: Drawable
    @BindDrawable(R.drawable.ic_edit)
    lateinit var mIcUserEdit: Drawable

    @BindString(R.string.remove)
    lateinit var mRemoveStr: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mAlertTitle: String
    @BindString(R.string.group_confirm_remove_message)
    lateinit var mAlertMessage: String
    @BindString(R.string.edit_smartbite_button_cancel)
    lateinit var mCancelString: String
    @BindString(R.string.group_joined_member_remove)
    lateinit var mJoinedMemberRemoveMessage: String
    @BindString(R.string.group_pending_member_remove)
    lateinit var mPendingMemberRemoveMessage: String
    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrong: String
    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualLabel: String

    @BindString(R.string.invite_success_msg)
    lateinit var mInviteSuccessMsg: String

    @BindString(R.string.group_member_role_text)
    lateinit var mGroupMemberRoleStr: String

    /**
     * These stay null unless onCreateOptionsMenu inflated the admin menu, in which case every ?.
     * call on them does nothing.
     */
    var editMenuItem: MenuItem? = null
    var inviteMenuItem: MenuItem? = null
    var removeMenuItem: MenuItem? = null
    /**
     * Holds the text view that ActionBarUtil.addMenuText creates for the remove action; it is
     * visible only while the adapter is in selection mode.
     */
    var emptyView: TextView? = null
    var shareAssignFragment: ShareAssignBottomSheetFragment? = null
    /**
     * Set in onCreate only when the activity implements SuggestedInfluencerListener; while it is
     * null, user, organization and teamListItem also stay null.
     */
    private var listener: SuggestedInfluencerListFragment.SuggestedInfluencerListener? = null
    private var adapter: SuggestedInfluencerListAdapter? = null
    private var unbinder: Unbinder? = null
    /**
     * Passed to adapter.addInfluencers: a first page (offset 0) sets it true, and any later page
     * sets it false.
     */
    private var hasMore = false
    /**
     * Number of items received so far, sent as the paging offset; refreshList, the sync event and
     * a pending-screen invite reset it to 0.
     */
    private var offset = 0
    private var context: Context? = null
    /**
     * Gates onLoadMore. A page with data sets it true; a null user list sets it false, which
     * blocks load-more until refreshList or the sync event sets it again.
     */
    private var readyToLoad = true
    private var teamOnlyCarousel: Boolean = false
    /**
     * Group-member and carousel requests ask for 10 items on every page, while suggested users ask
     * for 20 on every page, the first included.
     */
    private val initialPageSize = 10
    private val pageSize = 20
    private var teamListItem: TeamListItem? = null
    private var sessionManagerService: SessionManagerService? = null

    @Inject
    lateinit var mSuggestedInfluencerListPresenter: SuggestedInfluencerListPresenter

    @Inject
    lateinit var mEventBus: EventBus

    private var organization: Organization? = null
    private var user: User? = null

    private fun initDependencies() {
        // Injection must come before attachView, because the presenter is lateinit and reading it
        // earlier throws.
        getComponent(SuggestedInfluencerComponent::class.java).injectSuggestedInfluencerListFragment(this)
        mSuggestedInfluencerListPresenter.attachView(this)
        sessionManagerService = listener?.getSessionManagerService()
    }

    /**
     * The source is chosen in a fixed order: group screens first, then the carousel, then
     * suggested users. For example, the screen type "group_details_screen_pending_member_type"
     * fetches members with status "pending", and "group_details_screen_type" passes an empty
     * status. The current user's uid falls back to 0 when there is no user.
     */
    private fun loadData() {
        val userId = user?.uid ?: 0
        if ("group_details_screen_type".equals(screenType, ignoreCase = true) || "group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) {
            mSuggestedInfluencerListPresenter.fetchGroupMembers(userId, groupId, initialPageSize, offset, true, if ("group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) "pending" else "")
        } else if ("carouselUser".equals(carouselType, ignoreCase = true)) {
            val enableMultiLingual = PresentationUtility.isFeatureEnabled(context, "multilingualContent", user?.organizationId ?: 0)
            mSuggestedInfluencerListPresenter.fetchCarouselData(user?.id ?: 0, userId, carouselId, hasMore, initialPageSize, offset, enableMultiLingual, "carouselUser")
        } else {
            // The full loading view appears only before the first page arrives, when offset is 0
            // and hasMore is false. refreshList sets hasMore to true, so a pull-to-refresh keeps
            // only the swipe spinner.
            if (offset == 0 && !hasMore) {
                showLoading()
            }
            mSuggestedInfluencerListPresenter.loadSuggestedUsers(pageSize, offset, true, userId, teamOnlyCarousel)
        }
    }

    private fun initEmailList() {
        // emailList lives in the companion object and is shared by all instances, so it is reset
        // each time a list is set up.
        emailList = ArrayList()
    }

    private fun setupRecyclerView() {
        initEmailList()
        teamListItem = listener?.getTeamListItem()
        mSuggestedInfluencerListRV.layoutManager = WrapContentLinearLayoutManager(activity)
        adapter = SuggestedInfluencerListAdapter(requireActivity(), mSuggestedInfluencerListRV, ArrayList(), user, screenType)
        adapter?.setItemClickListener(itemClickListener)
        adapter?.setLoadMoreListener(loadMoreListener)
        mSuggestedInfluencerListRV.adapter = adapter
        // teamListItem is read just above, before the menu is requested, because
        // onCreateOptionsMenu uses it to decide whether to inflate the admin menu.
        setHasOptionsMenu(true)
    }

    /**
     * Carousel results arrive as cards and are mapped to users. Offset 0 replaces the adapter
     * contents, and a later page first drops the progress row. Example: 10 cards at offset 0 are
     * added with hasMore true and offset becomes 10; a load-more then brings 10 more, the progress
     * row goes, hasMore becomes false and offset becomes 20.
     */
    override fun showCards(cardList: List<Card>?) {
        if (isNotNull(adapter)) {
            if (offset == 0) {
                adapter?.clearItems()
                hasMore = true
            } else {
                adapter?.removeProgressItem()
                hasMore = false
            }
            cardList?.let {
                UserEntityDataMapper.toUsersFromCards(cardList)?.let { users ->
                    adapter?.addInfluencers(users, hasMore)
                    adapter?.clearLoading()
                    readyToLoad = true
                    // offset grows by the number of cards received, not by the number of users the
                    // mapper returns.
                    offset += it.size
                }
            }
        }
        // Runs even when the adapter or the card list is null, so the spinner always stops.
        hideRefreshing()
    }

    override fun onInviteResult(isSuccess: Boolean, inviteUserGroup: InviteUserGroup?) {

        if (isSuccess) {
            if (null != inviteUserGroup) {
                val groupDetailUpdateEvent = GroupDetailUpdateEvent()
                // position carries the group id here, and notificationType carries the screen
                // type, so receivers can match the group and tab.
                groupDetailUpdateEvent.position = groupId
                groupDetailUpdateEvent.notificationType = screenType
                groupDetailUpdateEvent.type = "add_member"
                groupDetailUpdateEvent.memberNames = ArrayList()
                (groupDetailUpdateEvent.memberNames as ArrayList<String>).addAll(inviteUserGroup.emails)
                EventBus.getDefault().post(groupDetailUpdateEvent)
                // On the pending-member screen the list is fetched again from offset 0 after an
                // invite.
                if ("group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) {
                    offset = 0
                    loadData()
                }
            }
            // The success message shows even when no invite data came back.
            showMessage(mInviteSuccessMsg)
        } else {
            showMessage(mSomethingWentWrong)
        }
    }

    override fun onUserListUpdated(isMemberRemoved: Boolean?, selectedUserList: List<User>?) {

        // Counts as success only when the flag is true and the list is non-null and non-empty; any
        // other case shows the generic error.
        if (isMemberRemoved == true && isNotNull(selectedUserList) && isNotEmpty(selectedUserList)) {
            selectedUserList?.let { adapter?.removeSelectedUsers(it) }
            val groupDetailUpdateEvent = GroupDetailUpdateEvent()
            groupDetailUpdateEvent.position = groupId
            groupDetailUpdateEvent.notificationType = screenType
            groupDetailUpdateEvent.type = "remove_member"
            groupDetailUpdateEvent.memberIds = ArrayList()
            if (selectedUserList != null) {
                for (singleUser in selectedUserList) {
                    // Null entries are skipped, so memberIds may hold fewer ids than
                    // selectedUserList.
                    if (singleUser != null) {
                        val userId = singleUser.id
                        (groupDetailUpdateEvent.memberIds as ArrayList<Int>).add(userId)
                    }
                }
            }
            EventBus.getDefault().post(groupDetailUpdateEvent)
            if ("group_details_screen_type".equals(screenType, ignoreCase = true) || "group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) {
                // Uses the same admin test as onCreateOptionsMenu, so these menu items exist here.
                // Leaving selection mode shows edit again, shows invite only to team admins and
                // hides remove.
                if (teamListItem?.isTeamAdmin ?: false || UserPermissionUtil.isAdminOnlyUser(user)) {
                    editMenuItem?.isVisible = true
                    inviteMenuItem?.isVisible = teamListItem?.isTeamAdmin ?: false
                    removeMenuItem?.isVisible = false
                    emptyView?.visibility = View.GONE
                    adapter?.disableSelectionMode()
                }
                val message = if ("group_details_screen_pending_member_type".equals(screenType, ignoreCase = true)) mPendingMemberRemoveMessage else mJoinedMemberRemoveMessage
                showMessage(message)
                // The host is told through onListEmpty when the removal leaves no rows.
                if (null != adapter && adapter!!.itemCount <= 0) {
                    listener?.onListEmpty()
                }
            }
        } else {
            showMessage(mSomethingWentWrong)
        }
    }

    fun hideRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.setRefreshing(false)
        }
    }

    /**
     * Public so the host can trigger a reload. It only resets the paging state, and the adapter is
     * not cleared here; showCards clears it when offset is 0.
     */
    fun refreshList() {
        offset = 0
        hasMore = true
        readyToLoad = true
        loadData()
    }

    override fun showInfluencers(influencers: List<User>?) {
        if (offset > 0) {
            // Drop the trailing progress placeholder added while loading more
            val influencerCollection = adapter?.influencers
            influencerCollection?.removeAt(influencerCollection.size - 1)
            if (influencerCollection != null) {
                // After the removal, the list size equals the index of the removed row. For
                // example, 11 rows with the placeholder at index 10 become 10 rows, so index 10 is
                // reported as removed.
                adapter?.notifyItemRemoved(influencerCollection.size)
            }
            hasMore = false
        } else {
            hasMore = true
        }

        // An empty list keeps readyToLoad true and leaves offset unchanged, while a null list
        // stops further load-more.
        if (null != influencers) {
            adapter?.addInfluencers(influencers, hasMore)
            adapter?.clearLoading()
            hideRefreshing()
            offset += influencers.size
            readyToLoad = true
        } else {
            readyToLoad = false
        }
    }

    override fun showNoInternetMessage() {
        showSnackBar()
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Unlike showInfluencers, this removes the last row only when its type is progressType.
     * clearLoading then runs, so the adapter can ask for more rows again.
     */
    override fun dismissDialog() {
        hideRefreshing()
        val influencerCollection = adapter?.influencers
        if (influencerCollection != null) {
            if (influencerCollection.size > 0) {
                val user = influencerCollection[influencerCollection.size - 1]
                if (isNotNull(user.type) && user.type == progressType) {
                    influencerCollection.removeAt(influencerCollection.size - 1)
                    adapter?.notifyItemRemoved(influencerCollection.size)
                }
            }
            adapter?.clearLoading()
        }
    }

    private val itemClickListener = object : SuggestedInfluencerListAdapter.OnItemClickListener {
        // Returns the presenter's Single for the adapter to subscribe to, or null when there is no
        // influencer. It passes the influencer's id and the current user's uid, which is 0 when
        // absent.
        override fun followUser(influencer: User?): Single<ResponseResult>? {
            val userId = user?.uid ?: 0
            influencer?.let {
                return mSuggestedInfluencerListPresenter.followUser(influencer.id, userId)
            }
            return null
        }

        override fun unfollowUser(influencer: User?): Single<ResponseResult>? {
            val userId = user?.uid ?: 0
            influencer?.let {
                return mSuggestedInfluencerListPresenter.unFollowUser(influencer.id, userId)
            }
            return null
        }

        override fun onUserClick(influencer: User?) {
            listener?.onInfluencerSelected(influencer)

        }

        override fun onNoInternet() {
            showSnackBar()
        }

        // Shows the given user type string as a message.
        override fun onUserTypeSelected(userType: String?) {
            showMessage(userType)
        }
    }
    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            if (readyToLoad) {
                // When there is no connection, no placeholder is added and nothing is requested.
                if (!SystemUtil.hasInternetConnection(context)) {
                    showSnackBar()
                } else {
                    val influencerCollection = adapter?.influencers
                    // A bare User whose type is progressType serves as the loading row; the next
                    // showInfluencers, showCards or dismissDialog removes it.
                    val user = User()
                    user.type = progressType
                    influencerCollection?.add(user)
                    // The notification is posted to run after the current pass, because
                    // RecyclerView rejects adapter notifications made during layout or scrolling.
                    mSuggestedInfluencerListRV.post {
                        if (influencerCollection != null) {
                            adapter?.notifyItemInserted(influencerCollection.size - 1)
                        }
                    }
                    loadData()
                }
            }
        }
    }

    private val selectionDoneListener = object : ShareAssignBottomSheetFragment.OnSelectionDoneListener {
        override fun onSelectionDone(selectionDoneForScreen: Int) {
            // Acts only for selection screen code 1 with a connection; other codes, or no
            // connection, do nothing. The result returns through onInviteResult.
            if (selectionDoneForScreen == 1 && SystemUtil.hasInternetConnection(context)) {
                // Selected emails are read from the bottom sheet's static getter into the shared
                // companion emailList.
                emailList = ShareAssignBottomSheetFragment.getSelectedEmails()
                if (isNotNull(emailList) && isNotEmpty(emailList)) {
                    val addInviteGroup = InviteUserGroup()
                    // Every invited email gets the group member role string.
                    addInviteGroup.roles = mGroupMemberRoleStr
                    addInviteGroup.emails = ArrayList()
                    emailList?.let { addInviteGroup.emails.addAll(it) }
                    mSuggestedInfluencerListPresenter.inviteUserToGroup(groupId, addInviteGroup)
                }
            }
        }

        // No users are handed to the bottom sheet, so it starts with no preset selection from this
        // screen.
        override fun getUsersForScreen(screenType: String?): List<User>? {
            return null
        }

        override val currentUser: User? get() {
            return user
        }

        override fun getOrganization(): Organization? {
            return organization
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity serves as the context for every later call.
        context = activity
        if (context is SuggestedInfluencerListener) {
            listener = context as SuggestedInfluencerListener?
        }
        if (null != listener) {
            // The user and organization are read once here and are not refreshed afterwards.
            user = listener!!.getUser()
            organization = listener!!.getOrganization()
        }
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has built the adapter, so presenter callbacks find it. The first
        // page is requested even when offline, and the snackbar only reports that state.
        initDependencies()
        //Initially when fragment is created we load some data....
        loadData()

        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume and pause to the presenter.
        if (mSuggestedInfluencerListPresenter != null) {
            mSuggestedInfluencerListPresenter.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mSuggestedInfluencerListPresenter != null) {
            mSuggestedInfluencerListPresenter.onPause()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The admin menu appears only when there is a team item and the user is its admin or an
        // admin-only user; invite is shown only to team admins.
        if (isNotNull(teamListItem)) {
            if (teamListItem?.isTeamAdmin ?: false || UserPermissionUtil.isAdminOnlyUser(user)) {
                inflater.inflate(R.menu.group_invite_remove_menu, menu)
                editMenuItem = menu.findItem(R.id.edit_menu_item)
                inviteMenuItem = menu.findItem(R.id.invite_user_menu_item)
                if (teamListItem?.isTeamAdmin ?: false) {
                    ActionBarUtil.tintMenuItemIcon(context, mIcUserInvite, inviteMenuItem, user?.organizationId ?: 0)
                    inviteMenuItem?.isVisible = true
                } else {
                    inviteMenuItem?.isVisible = false
                }
                removeMenuItem = menu.findItem(R.id.remove_user_menu_item)
                removeMenuItem?.isVisible = false
                ActionBarUtil.tintMenuItemIcon(context, mIcUserInvite, inviteMenuItem, user?.organizationId ?: 0)
                ActionBarUtil.tintMenuItemIcon(context, mIcUserEdit, editMenuItem, user?.organizationId ?: 0)

                // The remove action is a text view bound to remove_user_menu_item; tapping it
                // opens the confirmation dialog for the selected users.
                emptyView = ActionBarUtil.addMenuText(context, menu, mRemoveStr, R.id.remove_user_menu_item, View.OnClickListener { showRemoveConfirmDialog(this@SuggestedInfluencerListFragment, it) }, user?.organizationId
                        ?: 0)

                emptyView?.visibility = View.GONE
            }

        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isNotNull(teamListItem)) {
            if (teamListItem?.isTeamAdmin ?: false || UserPermissionUtil.isAdminOnlyUser(user)) {
                when (item.itemId) {
                    // Entering edit mode hides edit and invite, shows remove and turns on row
                    // selection.
                    R.id.edit_menu_item -> {
                        editMenuItem?.isVisible = false
                        inviteMenuItem?.isVisible = false
                        removeMenuItem?.isVisible = true
                        emptyView?.visibility = View.VISIBLE
                        adapter?.enableSelectionMode()

                    }
                    R.id.invite_user_menu_item -> {
                        // Opens the invite picker for this group, with the result going to
                        // selectionDoneListener.
                        shareAssignFragment = ShareAssignBottomSheetFragment.newInstance(mIndividualLabel, "invite_group_screen", ArrayList(), null, null, null, groupId, null, null, null, null)
                        shareAssignFragment?.setOnSelectionDoneListener(selectionDoneListener)
                        shareAssignFragment?.show(childFragmentManager, shareAssignFragment?.tag)
                    }
                }
            }
        }
        // Always returns super's result, even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the Views
        val view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false)
        // Views must be bound before setupRecyclerView and the swipe setup use them.
        unbinder = ButterKnife.bind(this, view)
        // The organization config decides whether suggested users are limited to the team; the
        // value is passed to loadSuggestedUsers.
        teamOnlyCarousel = OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL, organization)
        setupRecyclerView()
        mSwipeNotificationList.setColorSchemeColors(*intArrayOf(PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0)))
        mSwipeNotificationList.setOnRefreshListener {
            // When offline, the spinner is stopped at once because no request will finish it.
            if (!SystemUtil.hasInternetConnection(context)) {
                showSnackBar()
                hideRefreshing()
            } else {
                refreshList()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the presenter and unbinds views; the bound views are invalid after this.
        mSuggestedInfluencerListPresenter.dispose()
        unbinder?.unbind()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment returns to the foreground, but unregister happens
        // only in onDestroy. The check avoids registering twice, which EventBus rejects; 10 is the
        // subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mEventBus != null) {
            mEventBus.unregister(this)
        }
    }

    /**
     * Passes the event's user to the adapter so its row can be updated; a null user is ignored.
     */
    fun onEventMainThread(event: FollowUnFollowUserEvent) {
        val followedUser = event.user
        if (followedUser != null) {
            adapter?.updateUser(followedUser)
        }
    }

    /**
     * Reloads from offset 0. Errors are logged only when EdDataConstant.enableFlag is set.
     */
    fun onEventMainThread(event: SyncSuggestedEdCastersEvent) {
        try {
            val suggestedCount = event.count
            offset = 0
            readyToLoad = true
            loadData()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating Suggested EdCasters count in UI ==>> %s", e.message)
            }
        }

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Contract the host activity must implement for data and callbacks; without it the fragment
     * has no user, organization or team item.
     */
    interface SuggestedInfluencerListener {
        fun getTeamListItem(): TeamListItem?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun onInfluencerSelected(user: User?)
        fun onListEmpty()
    }

    companion object {

        /**
         * Type value that marks the placeholder loading row in the adapter's list.
         */
        const val progressType = "progress"
        const val suggestedHeaderType = "suggested_influencer_header"
        /**
         * These are static and set by newInstance rather than stored in arguments. Every instance
         * therefore reads the values from the most recent newInstance call, and the values are not
         * kept in the fragment's saved state.
         */
        private var screenType: String? = null
        private var groupId: Int = 0
        private var carouselType: String? = null
        private var carouselId: String? = null
        var emailList: List<String>? = null

        fun newInstance(screenType: String?, groupId: Int, carouselType: String?, carouselId: String?): SuggestedInfluencerListFragment {
            SuggestedInfluencerListFragment.screenType = screenType
            SuggestedInfluencerListFragment.groupId = groupId
            SuggestedInfluencerListFragment.carouselType = carouselType
            SuggestedInfluencerListFragment.carouselId = carouselId
            return SuggestedInfluencerListFragment()
        }

        /**
         * Takes the fragment explicitly because it lives in the companion. No dialog opens when
         * the adapter has no selection. Cancel only dismisses; confirm asks the presenter to
         * remove the users, and the result arrives through onUserListUpdated.
         */
        private fun showRemoveConfirmDialog(fragment: SuggestedInfluencerListFragment, view: View) {
            val users = fragment.adapter?.selectedUsers
            users?.let {
                DialogBuilderUtil.showAlertDialog(fragment.context, fragment.mAlertTitle, fragment.mAlertMessage, fragment.mCancelString, fragment.mRemoveStr, DialogInterface.OnClickListener { dialog, which ->
                    dismissAlertDialog(dialog, which)
                }, DialogInterface.OnClickListener { dialog, which -> removeSelectedMembers(fragment, users, dialog, which) },
                        true, fragment.user?.organizationId ?: 0)
            }

        }

        private fun dismissAlertDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun removeSelectedMembers(fragment: SuggestedInfluencerListFragment, users: List<User>, dialog: DialogInterface, which: Int) {
            // The final flag is true only on the pending-member screen; groupId and screenType
            // come from the shared companion values.
            fragment.mSuggestedInfluencerListPresenter.removeUsersFromGroup(groupId, users, "group_details_screen_pending_member_type".equals(screenType, ignoreCase = true))
            dialog.dismiss()
        }
    }

}
