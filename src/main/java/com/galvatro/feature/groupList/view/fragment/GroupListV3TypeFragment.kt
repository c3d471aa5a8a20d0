/*
 * Shows one tab of a paged group list, with pull-to-refresh, loading placeholders, an empty state
 * and an options bottom sheet for each group. In onCreate the host activity supplies the
 * organization, the user and the team-selection callback. onActivityCreated then injects the
 * presenter and requests the first page. The presenter answers through the GroupListV3View
 * callbacks, which move offset and hasMoreItems forward, fill the adapter and then request member
 * details for the returned teams. Edit, delete and leave actions go from the bottom sheet through
 * confirmation dialogs to the presenter, and a successful result posts a GroupModelEvent on the
 * default EventBus.
 */
package com.galvatro.feature.groupList.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupDetailsCardV3.view.activity.GroupDetailedV3Activity
import com.galvatro.feature.groupList.presenter.GroupListTabPresenter
import com.galvatro.feature.groupList.view.GroupListV3View
import com.galvatro.feature.groupList.view.adapter.GroupListV3TypeAdapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import rx.Single

import timber.log.Timber

class GroupListV3TypeFragment : LoadDataFragment(), GroupListV3View {

    /**
     * Implemented by the host activity, which is read only once, in onCreate; if the activity does
     * not implement it, organization and user stay null and no page is ever requested.
     */
    interface GroupListV3TypeFragmentListener {
        fun getOrganization(): Organization?
        fun getUser(): User?
        val initialScreen: String?
        fun getToolbar(): Toolbar?
        fun onTeamSelected(teamListItem: TeamListItem?)
    }

    /**
     * Injected in injectDependencies, so it can only be used after onActivityCreated; the
     * lifecycle teardown guards it with isInitialized for that reason.
     */
    @Inject
    lateinit var mGroupListV3Presenter: GroupListTabPresenter

    /**
     * Registered in onStart and unregistered in onDestroyView, so the onEventMainThread handlers
     * run only while this fragment is registered.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.swipeRefreshLayout_groupListV3TypeFragment)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.rv_groupListV3TypeFragment_groupList)
    lateinit var mGroupListRv: RecyclerView

    @BindView(R.id.empty_view_container)
    lateinit var mNoGroupViewContainer: RelativeLayout

    @BindView(R.id.empty_icon)
    lateinit var mNoContentImageView: AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mNoGroupFoundMessage: AppCompatTextView

    @BindView(R.id.coordinateLayout_groupListV3TypeFragment)
    lateinit var mCoordinateLayoutGroupTabV2: CoordinatorLayout

    @BindString(R.string.no_group_found_message)
    lateinit var mEmptyMessage: String

    @BindString(R.string.group_list_filter_my_group)
    lateinit var mStringMyGroup: String

    @BindString(R.string.other_public_groups_text)
    lateinit var mOtherPublicGroupsString: String

    @BindString(R.string.invited_group_label)
    lateinit var mInvitedString: String

    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel: String

    @BindString(R.string.delete_group_label)
    lateinit var mDeleteGroupStr: String

    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String

    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String

    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String

    @BindString(R.string.leave)
    lateinit var mLeave: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.remove)
    lateinit var mRemoveStr: String

    @BindDrawable(R.drawable.ic_group_v2)
    lateinit var mDrawableGroup: Drawable

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.search_group_hint)
    lateinit var mSearchHintLabel: String

    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage: String

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0
    /**
     * Teams requested per page and also the "more pages" test: a page of exactly 10 teams means
     * another page may follow, while 7 teams ends paging.
     */
    private val pageSize = 10
    /**
     * Passed as the batch size to every fetchGroupMembers request made by requestTeamIds.
     */
    private val batchSize = 10

    lateinit var mButterKnifeUnBinder: Unbinder

    private var hostContext: Context? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var listener: GroupListV3TypeFragment.GroupListV3TypeFragmentListener? = null
    private var title: String? = null
    var tabName: String? = null

    /**
     * Offset of the next page; it grows by pageSize after each non-empty page, and a value of 0
     * means the next response replaces the whole list.
     */
    private var offset: Int = 0
    /**
     * Set only by refreshList and passed through to the presenter with each page request.
     */
    private var fromRefresh: Boolean = false
    /**
     * Gates onLoadMore; it is cleared whenever a page comes back short or empty, and by both
     * refreshList and resetList.
     */
    private var hasMoreItems: Boolean = false
    /**
     * Set when the options sheet opens; the bottom-sheet actions and the add and remove result
     * callbacks all act on this team.
     */
    private var selectedTeam: TeamListItem? = null
    /**
     * Read from the organization config in setupViews; when true, member details are requested
     * only for teams where the user is admin or sub-admin.
     */
    private var hideMembers: Boolean = false

    private var adapter: GroupListV3TypeAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * True only after refreshList, until the next requestTeamIds call passes it to the presenter
     * and clears it.
     */
    private var firstPage: Boolean = false


    private var adapterListener = object : GroupListV3TypeAdapter.GroupListV3TypeAdapterListener {
        override fun onMoreOptionsClick(teamListItem: TeamListItem?) {
            showTeamOptions(teamListItem)
        }

        override fun sendGroupInviteResponse(teamID: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult>? {
            return mGroupListV3Presenter.joinOrAcceptGroup(teamID, isAcceptRequest, isJoinRequest)
        }

        override fun onGroupClick(teamListItem: TeamListItem?) {
            // A private group whose membership is still pending shows the unauthorized snackbar
            // instead of being passed to the host as a selection.
            if (isNotNull(teamListItem) && teamListItem?.isPrivate == true && teamListItem.isPending) {
                super@GroupListV3TypeFragment.showMessage(mUnAuthorizedErrorMessage)
            } else {
                listener?.onTeamSelected(teamListItem)
            }
        }

        // Appends a loading row and fetches the page at the current offset; once a short page has
        // cleared hasMoreItems, scrolling to the end does nothing.
        override fun onLoadMore() {
            if (hasMoreItems) {
                adapter?.addLoadingItem()
                fetchGroups()
            }
        }

        override fun onListEmpty() {

        }

        override fun onShowMessage(title: String?, message: String?) {
            showMessage(message)
        }

        override fun onNoNetwork() {
            showNoNetworkMessage()
        }
    }

    /**
     * Dispatches on the drawable id of the tapped row; these ids must match the ones given to
     * CreateBottomSheetItem in showTeamOptions.
     */
    private val bottomSheetClickListener = object : GroupDetailsBottomSheetAdapter.OnItemClickListener {
        override fun onItemClick(imageId: Int) {
            when (imageId) {
                R.drawable.bottom_sheet_edit -> {
                    // Opens the create-group screen in edit mode for the selected team, with 0 as
                    // the id when no team is selected.
                    BaseNavigator.navigateToCreateGroup(hostContext, "edit_group_screen", selectedTeam?.id ?: 0, user)
                    bottomSheetDialog?.dismiss()
                }

                R.drawable.bottom_sheet_delete -> {
                    bottomSheetDialog?.dismiss()
                    // The sheet closes first; the presenter deletes the group only when the
                    // confirm button of the dialog is pressed, and cancel does nothing.
                    DialogBuilderUtil.showLeaveOrDeleteGroupDialog(hostContext, mConfirmStr,
                            String.format(mDeleteGroupMessage, selectedTeam?.name),
                            mRemoveStr, mCancel, user?.organizationId ?: 0,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.cancel()
                                mGroupListV3Presenter.deleteGroup(selectedTeam?.id ?: 0)
                            })
                }

                R.drawable.ic_leave_group -> {
                    bottomSheetDialog?.dismiss()
                    // Same pattern as delete: the presenter leaves the group only after
                    // confirmation, and its result arrives in onMemberRemoveResult.
                    DialogBuilderUtil.showLeaveOrDeleteGroupDialog(hostContext, mLeaveGroupStr,
                            mLeaveGroupMessageStr, mLeave, mCancel, user?.organizationId
                            ?: 0, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                        mGroupListV3Presenter.leaveGroup(selectedTeam?.id ?: 0, false)
                    })
                }
            }
        }
    }

    companion object {

        /**
         * The tab name is stored on the instance and decides, in fetchGroups, whether this tab
         * lists pending requests.
         */
        fun newInstance(tabName: String?): GroupListV3TypeFragment {
            val fragment = GroupListV3TypeFragment()
            fragment.tabName = tabName
            return fragment
        }

        var progressItemType = "progress"
        /**
         * Compared with tabName ignoring case, so a tab named "Pending" is treated as the
         * pending-requests tab.
         */
        var pendingRequestType = "pending"

    }

    /**
     * Any exception from setting visibility is caught and, when EdDataConstant.enableFlag is set,
     * logged instead of thrown.
     */
    private fun setViewVisibility(view: View?, state: Int) {
        try {
            view?.visibility = state
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleViewVisibility %s", ex.message)
        }

    }

    private fun injectDependencies() {
        if (activity is GroupDetailedV3Activity) {
            getComponent(HomeComponent::class.java).injectGroupListV3TypeFragment(this)
        } else {
            getComponent(HomeComponent::class.java).injectGroupListV3TypeFragment(this)
        }
        // Attaches this fragment as the view only after injection, because the presenter is
        // lateinit and all of its callbacks come back here.
        mGroupListV3Presenter.attachView(this)
    }

    /**
     * Does nothing while user is null. For the tab "pending" the request is sent with an empty tab
     * name and the pending flag set to true; any other tab name is sent unchanged with the flag
     * false.
     */
    private fun fetchGroups() {
        user?.let {
            // the pending tab is requested without a tab name
            val updatedTabName = if (pendingRequestType.equals(tabName, true)) {
                ""
            } else tabName

            mGroupListV3Presenter.fetchLeaderBoardGroups(it.uid, pageSize, offset, null, fromRefresh, updatedTabName, true,
                    pendingRequestType.equals(tabName, true))
        }
    }

    /**
     * With a null list nothing is requested. With hideMembers set and three teams of which the
     * user administers one, only that one id is sent; an empty list still reaches the presenter as
     * an empty id list.
     */
    private fun requestTeamIds(teams: List<TeamListItem>?, requestType: String?) {
        teams?.let {
            val teamIds = ArrayList<Int>()
            it.forEach {
                if (it.isTeamAdmin || it.isTeamSubAdmin || !hideMembers)
                    teamIds.add(it.id)
            }
            mGroupListV3Presenter.fetchGroupMembers(user?.uid ?: 0, teamIds, batchSize, 0, firstPage, requestType)
            firstPage = false
        }
    }

    private fun stopRefreshing() {
        mSwipeNotificationList.isRefreshing = false
    }

    /**
     * Resets paging state and shows placeholders before fetching, so the request goes out at
     * offset 0 and the response replaces the list.
     */
    private fun refreshList() {
        fromRefresh = true
        firstPage = true
        offset = 0
        hasMoreItems = false
        adapter?.clearGroups()
        showLoadingPlaceholders()
        mSwipeNotificationList.isRefreshing = true
        fetchGroups()
    }

    /**
     * Same reload as refreshList but without the swipe spinner, and without setting fromRefresh or
     * firstPage; used after group changes.
     */
    private fun resetList() {
        offset = 0
        hasMoreItems = false
        adapter?.clearGroups()
        showLoadingPlaceholders()
        fetchGroups()
    }

    private fun postGroupEvent(team: TeamListItem?, action: GroupModelEvent.GroupAction) {
        val groupModelEvent = GroupModelEvent()
        groupModelEvent.setTeam(team)
        groupModelEvent.setAction(action)
        EventBus.getDefault().post(groupModelEvent)
    }

    /**
     * Appends three rows marked isLoading as skeletons; when offset is 0, showGroupList calls
     * clearGroups before appending real teams.
     */
    private fun showLoadingPlaceholders() {
        val list = ArrayList<TeamListItem>()
        val itemList = TeamListItem()
        itemList.isLoading = true
        list.add(itemList)
        val secondItem = TeamListItem()
        secondItem.isLoading = true
        list.add(secondItem)
        val thirdItem = TeamListItem()
        thirdItem.isLoading = true
        list.add(thirdItem)
        adapter?.appendGroups(list)
    }

    private fun setupViews() {
        // set layout manager
        mGroupListRv.layoutManager = WrapContentLinearLayoutManager(context)

        // Must be computed before the adapter is built, because the adapter receives it as a
        // constructor argument.
        hideMembers = organization?.configs?.let { configs ->
            PresentationUtility.isOrgConfigEnabled(configs, "hide_members_group_list")
        } ?: false

        adapter = GroupListV3TypeAdapter(context, user, mGroupListRv, hideMembers)
        adapter?.setGroupListListener(adapterListener)
        mGroupListRv.adapter = adapter

        //Colour swipe refresh layout
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0)))

        // When offline, the swipe shows the no-network snackbar and stops the spinner without
        // clearing the list or changing the paging state.
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(hostContext)) {
                showNoNetworkMessage()
                mSwipeNotificationList.isRefreshing = false
            } else {
                refreshList()
            }
        }
        mNoGroupFoundMessage.typeface = Typeface.DEFAULT
        showLoadingPlaceholders()
    }

    /**
     * Chooses between list and empty view from the adapter's item count alone.
     */
    private fun updateEmptyState() {
        if (adapter?.itemCount == 0) {
            mNoGroupFoundMessage.text = mEmptyMessage
            mNoContentImageView.setImageDrawable(mDrawableGroup)
            setViewVisibility(mGroupListRv, View.GONE)
            setViewVisibility(mNoGroupViewContainer, View.VISIBLE)
        } else {
            setViewVisibility(mGroupListRv, View.VISIBLE)
            setViewVisibility(mNoGroupViewContainer, View.GONE)
        }
    }

    /**
     * Offset 0 with 10 teams sets hasMoreItems, appends them and moves offset to 10; a next page
     * of 4 teams clears hasMoreItems and moves offset to 20. An empty page clears hasMoreItems and
     * leaves offset unchanged.
     */
    override fun showGroupList(groupListCollection: TeamsAndIndividuals?) {
        adapter?.removeLoadingItem()
        adapter?.clearLoadingMore()
        if (offset == 0)
            adapter?.clearGroups()

        if (groupListCollection?.teams.isNotNullOrEmpty()) {
            hasMoreItems = groupListCollection?.teams?.size == pageSize
            adapter?.appendGroups(groupListCollection?.teams)
            offset += pageSize
        } else {
            hasMoreItems = false
        }
        // Member details are requested for the teams of this page only, even when the page is
        // empty.
        requestTeamIds(groupListCollection?.teams, "")
        stopRefreshing()
        updateEmptyState()
    }

    override fun showGroupListCollection(groupListCollection: TeamsAndIndividuals?) {

    }

    override fun showGroupMembers(groupMemberList: GroupMemberList?) {
        groupMemberList?.let {
            adapter?.appendGroupMembers(groupMemberList)
        }
    }

    /**
     * On success posts a DELETE event for the selected team and reloads from the first page; on
     * failure only shows the generic error.
     */
    override fun onMemberAddResult(isSuccess: Boolean, groupId: Int) {
        if (isSuccess) {
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.DELETE)
            resetList()
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * On success the group is marked as not joined in place rather than reloaded, and the leave is
     * tracked with false as the join flag.
     */
    override fun onMemberRemoveResult(isSuccess: Boolean, groupId: Int) {
        if (isSuccess) {
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.LEAVE)
            adapter?.markNotMember(groupId)
            CleverTapUtil.trackJoinOrLeaveGroup(selectedTeam, user, organization, false)
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Error path for a failed page: clears any loading rows and, on the first page, the whole
     * list, then shows the empty state and the error snackbar.
     */
    override fun hideRefreshing() {
        adapter?.removeLoadingItem()
        adapter?.clearLoadingMore()
        if (offset == 0)
            adapter?.clearGroups()
        stopRefreshing()
        updateEmptyState()
        showMessage(mSomethingWentWrongMessage)
    }

    /**
     * Injection and the first fetch happen here, after onCreate has read the user from the host
     * activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        fetchGroups()
    }

    /**
     * hostContext keeps the activity for dialogs, navigation and snackbars, and it stays null when
     * there is no activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity

        if (activity is GroupListV3TypeFragmentListener) {
            listener = activity as GroupListV3TypeFragmentListener
            organization = listener?.getOrganization()
            user = listener?.getUser()
            title = listener?.initialScreen
        }
    }

    /**
     * ButterKnife must bind before setupViews, because setupViews uses the bound views, strings
     * and colors.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.group_list_v3_type_fragment, container, false)
        mButterKnifeUnBinder = ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    /**
     * The isInitialized checks allow teardown to run even if injection never happened; any
     * failure, including in unbind, is logged instead of rethrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        try {
            if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
            if (::mGroupListV3Presenter.isInitialized) {
                mGroupListV3Presenter.unsubscribeAll()
            }
            mButterKnifeUnBinder.unbind()
        } catch (exp: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onDestroyView ==>> " + exp.message)
        }
    }

    /**
     * Called on the main thread by EventBus; only "remove_member" updates are handled, by removing
     * those member ids at the given adapter position.
     */
    fun onEventMainThread(event: GroupDetailUpdateEvent?) {
        if (event != null && "remove_member" == event.type) {
            adapter?.removeMembersFromGroup(event.position, event.memberIds)
        }
    }

    /**
     * Any group event that carries a team reloads the list from the first page.
     */
    fun onEventMainThread(event: GroupModelEvent) {
        if (isNotNull(event.getTeam())) {
            resetList()
        }
    }

    /**
     * The isRegistered check keeps repeated onStart calls from registering this fragment twice.
     */
    override fun onStart() {
        super.onStart()
        if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    /**
     * Admins, org admin-only users and sub-admins get Edit, and also Delete unless the group is
     * dynamic and not dynamically selected; anyone gets Leave unless the group is the everyone
     * group or mandatory.
     */
    fun showTeamOptions(teamListItem: TeamListItem?) {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
        val bottomSheetRv = view.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        bottomSheetRv.setHasFixedSize(true)
        val layoutManager = WrapContentLinearLayoutManager(hostContext)
        bottomSheetRv.layoutManager = layoutManager
        //if user is the group Admin
        val list = ArrayList<CreateBottomSheetItem>()
        teamListItem?.let {
            selectedTeam = teamListItem
            if (UserPermissionUtil.isAdminOnlyUser(user) || teamListItem.isTeamAdmin || teamListItem.isTeamSubAdmin) {
                list.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))
                if (!teamListItem.isDynamic || (teamListItem.isDynamic && teamListItem.isDynamicSelected)) {
                    list.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
                }
            }
            if (!teamListItem.isEveryoneTeam && !teamListItem.isMandatory) {
                list.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
            }
        }

        // With no options no sheet is shown, though selectedTeam has already been updated.
        if (list.size > 0) {
            val adapter = GroupDetailsBottomSheetAdapter(list)
            adapter.setOnItemClickListener(bottomSheetClickListener)
            bottomSheetRv.adapter = adapter
            // With no host context the dialog stays null, and the safe calls that follow skip
            // setup and show.
            bottomSheetDialog = hostContext?.let { BottomSheetDialog(it, R.style.MLPBottomSheetDialog) }
            bottomSheetDialog?.setContentView(view)
            // Applies the rounded-corner background to the dialog's internal design_bottom_sheet
            // frame.
            val bottomSheetInternal = bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetInternal?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            bottomSheetDialog?.show()
        }
    }

    /**
     * Skipped until the coordinator layout is bound, because the snackbar is attached to it.
     */
    fun showNoNetworkMessage() {
        if (::mCoordinateLayoutGroupTabV2.isInitialized) {
            SnackBarUtil.showNoInternetSnackbar(mCoordinateLayoutGroupTabV2, hostContext,
                    user?.organizationId ?: 0)
        }
    }

    /**
     * Null messages are ignored; otherwise the message is shown as an HTML snackbar on the
     * coordinator layout once it is bound.
     */
    override fun showMessage(message: String?) {
        if (message != null && ::mCoordinateLayoutGroupTabV2.isInitialized) {
            SnackBarUtil.showHtmlSnackbar(hostContext, mCoordinateLayoutGroupTabV2, message)
        }
    }

}
