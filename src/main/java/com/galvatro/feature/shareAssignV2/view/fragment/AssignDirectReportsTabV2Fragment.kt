/*
 * Shows a paged, searchable list of the current user's direct reports, lets the user tick people
 * to assign or share a card, and mirrors each ticked person as a removable chip above the list.
 * The host activity supplies the card, user, organization, session and source screen through the
 * listener interface, and receives the selected users back after every change. The view callbacks
 * set up the views and selection maps. onActivityCreated then injects the presenter, builds the
 * adapter and starts the first direct-reports search, plus a paged fetch of users already assigned
 * or shared. The presenter answers through the DirectReportsTabView callbacks, which feed the
 * adapter, advance the paging offset and rebuild chips for users that are still selected.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.shareAssignV2.presenter.DirectReportsTabPresenter
import com.galvatro.feature.shareAssignV2.view.DirectReportsTabView
import com.galvatro.feature.shareAssignV2.view.adapter.ShareAssignV2UserListAdapter
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.service.CardActionService
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.GlideChipView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

class AssignDirectReportsTabV2Fragment : BaseFragment(), DirectReportsTabView {

    /**
     * Set in onCreate only when the host activity implements the listener interface. Otherwise it
     * stays null, and so do card, currentUser, sourceScreen, organization and sessionManager,
     * which are copied from it.
     */
    private var listener: AssignCardToDirectReportsV2FragmentListener? = null
    private var card: Card? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var sourceScreen: String? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * The activity captured in onCreate. It is used as the Context for the adapter, colors,
     * snackbar and keyboard, and is cast to FragmentActivity in onCreateView.
     */
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    private var tabTitles: HashMap<String, ArrayList<String>>? = null
    /**
     * Set to "Direct Reports" by performSearch. The selection and assignment maps are looked up
     * with this key, so the lookups that use !! depend on performSearch having already run.
     */
    private var currentTab: String? = null
    /**
     * Every user received across all pages. It is deduplicated after each page and recreated empty
     * by clearLists.
     */
    private var allUsers: ArrayList<User>? = null

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    /**
     * Parsed from the organization's primary color in onCreateView, before setupLoader and addChip
     * read it.
     */
    private var accentColor: Int = 0
    private var userIdsWithAccess: ArrayList<Int>? = null
    /**
     * Per-tab ids that updateAssignState checks to set isAssign. initSelectionMaps creates it with
     * one empty list under "Direct Reports".
     */
    private var assignedIdsByTab: HashMap<String, ArrayList<Int>>? = null
    /**
     * Ids ticked per tab, keyed only by "Direct Reports". handleSelection and the chip close icon
     * edit it, and restoreSelectedChips reads it.
     */
    private var selectedIdsByTab: HashMap<String, ArrayList<Int>>? = null
    /**
     * Selected user objects in the order they were ticked. This same list is what the host
     * receives in onSelectedUsersChanged.
     */
    private var selectedUsers: ArrayList<User>? = null
    private var selectedIds: ArrayList<Int>? = null
    /**
     * Users gathered from every page of assigned or shared team responses. Its size becomes the
     * offset of the next team request, and markAlreadyAssigned flags page users whose id appears
     * here.
     */
    private var assignedGroupUsers: MutableList<User> = ArrayList()
    /**
     * Last submitted search text. Typing only filters locally; only a submit changes this value.
     */
    private var query: String = ""
    /**
     * Number of direct-report users received so far, sent as the next request's offset. For
     * example, after pages of 10 and 4 users it is 14. Editing or submitting the text resets it to
     * 0.
     */
    private var offset: Int = 0
    private var pageSize: Int = 10
    private var adapter: ShareAssignV2UserListAdapter? = null
    /**
     * Gate for onLoadMore. Each result callback decides whether another page may be requested.
     */
    private var hasMoreUsers: Boolean = true
    /**
     * Maps a user id to its chip in the chip group. It is used to avoid duplicate chips and to
     * find a chip to remove.
     */
    private var chipsById: HashMap<Int, Chip> = HashMap()
    private var initialSearch: Boolean = true

    @Inject
    lateinit var mDirectReportsTabPresenter: DirectReportsTabPresenter

    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinateLayout: CoordinatorLayout

    @BindView(R.id.rv_share_option)
    lateinit var mRvShareOptionList: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.et_search_user)
    lateinit var mEtSearchUser: SearchView

    @BindView(R.id.cg_selected_items)
    lateinit var mCgSelectedItems: ChipGroup

    @BindDrawable(R.drawable.ic_channel_v2)
    lateinit var mChannelsDrawable: Drawable

    /**
     * Runs after onCreateView, so the views, maps and colors already exist. The presenter is
     * injected and attached here before any request is made.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (getComponent(ShareAssignComponent::class.java) as ShareAssignComponent).injectAssignDirectReportsTab(this@AssignDirectReportsTabV2Fragment)
        mDirectReportsTabPresenter.setView(this@AssignDirectReportsTabV2Fragment)

        // Lists are reset before the adapter and the first search, because the result callbacks
        // append to allUsers and selectedUsers.
        clearLists()
        setupAdapter(mRvShareOptionList)

        // Forced initial search: it resets the adapter, drops pending presenter callbacks, shows
        // the loader and requests the first page of direct reports.
        performSearch(true, true)

        // Starts paging of already assigned or shared users from offset 0. This paging is separate
        // from the direct-reports offset.
        searchUsers(0)
    }

    /**
     * Reads the card, user, source, organization and session manager from the host listener. If
     * the activity does not implement the listener, all of them remain null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = activity
        if (activityContext is AssignCardToDirectReportsV2FragmentListener) {
            listener = activityContext as AssignCardToDirectReportsV2FragmentListener?
        }
        listener?.let {
            card = it.getCard()
            currentUser = it.getUser()
            sourceScreen = it.getSource()
            organization = it.getOrganization()
            sessionManager = it.getSessionManager()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_share_assign_individual_tab_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        // If there is no current user, organization id 0 is used to look up the color string.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activityContext, currentUser?.organizationId ?: 0))
        SystemUtil.setupHideKeyboardOnTouch(view, activityContext as FragmentActivity)
        // Sends the current selection to the host before initCheckedState recreates the id maps
        // below.
        syncSelection()
        initCheckedState()
        setupLoader()
        setupSearchView()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Views are unbound and the presenter is destroyed each time the view goes away.
     * onActivityCreated injects it and sets the view again the next time the view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        mDirectReportsTabPresenter.destroy()
    }

    /* Show Searched Channel List */
    override fun showSearchChannel(searchChannel: Channel?) {
        //ignore
    }

    override fun showUsers(userList: List<User>?) {
        //ignore
    }

    fun showError() {
        //ignore
    }

    /* Show Searched User List */
    override fun showSearchUser(searchUser: User?) {
        // Handles a page of user search results. The load-more progress row is removed first, so
        // the new page is appended without it.
        try {
            adapter?.removeProgressItem()
            searchUser?.let {
                val userList = it.searchUserList
                if (userList != null) {
                    allUsers?.addAll(userList)
                    // Appending can repeat users already held. removeDuplicates rebuilds the list,
                    // and the result is cast back to ArrayList.
                    allUsers = DataUtils.removeDuplicates(allUsers) as ArrayList<User>?
                    updateAssignState(userList)
                    markAlreadyAssigned(userList)
                    val postToCommon = PostTo()
                    postToCommon.userList = userList
                    setCollectionData(postToCommon)
                    // The offset grows by the page size. For example, offset 10 plus a page of 7
                    // gives 17 for the next load-more.
                    offset += userList.size
                    restoreSelectedChips(adapter?.getUsers(), null, null)
                }
            }
            hideProgress()
            // More pages are allowed only if this response had a non-empty list. A null response
            // or an empty page stops load-more.
            hasMoreUsers = searchUser.isNotNull() && searchUser?.searchUserList.isNotEmpty()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderUserList ==>> ${e.message}")
            }
        }
    }

    /**
     * Pages through teams already holding the card. Each non-empty page is added to
     * assignedGroupUsers, and the next page is requested at that list's size. For example, pages
     * of 10, then 3, then 0 users request offsets 10 and 13, and then stop.
     */
    override fun showSelectedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        teamsAndIndividuals?.let { teams ->
            try {
                if (teams.users != null) {
                    assignedGroupUsers.addAll(teams.users)
                    adapter?.markUsersAssigned(teams.users)
                    if (teams.users.isNotEmpty() && assignedGroupUsers.isNotEmpty())
                        searchUsers(assignedGroupUsers.size)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in renderAssignedGroupList ==>> ${e.message}")
                }
            }

        }
    }

    override fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
        //ignore
    }

    /**
     * Same paging as showSelectedTeams, with the same offset rule. An empty or null user list ends
     * the chain before anything is added.
     */
    override fun showRemovedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        teamsAndIndividuals?.let { teams ->
            try {
                if (teams.users != null && teams.users.isNotEmpty()) {
                    assignedGroupUsers.addAll(teams.users)
                    adapter?.markUsersAssigned(teams.users)
                    if (assignedGroupUsers.isNotEmpty() && teams.users.isNotEmpty())
                        searchUsers(assignedGroupUsers.size)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in renderSharedList ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Handles a page of direct reports: the list is merged, flagged, shown in the adapter and
     * counted into the offset.
     */
    override fun showReporters(reporters: Reporters?) {
        try {
            adapter?.removeProgressItem()
            reporters?.let {
                val userList = it.users
                if (userList != null) {
                    allUsers?.addAll(userList)
                    allUsers = DataUtils.removeDuplicates(allUsers) as ArrayList<User>?
                    updateAssignState(userList)
                    markAlreadyAssigned(userList)
                    val postToCommon = PostTo()
                    postToCommon.userList = userList
                    setCollectionData(postToCommon)
                    // On the assign screen, the assigned teams are also requested, using the
                    // offset before this page is counted. For example, offset 0 and a page of 10
                    // users request offset 0, and offset then becomes 10.
                    if ("assign_card_screen" == sourceScreen) {
                        mDirectReportsTabPresenter.getAssignedTeams(buildUserSearchOption(offset))
                    }
                    offset += userList.size
                    restoreSelectedChips(adapter?.getUsers(), null, null)
                }
            }
            hideProgress()
            // Cleared after every reporters page, so onLoadMore does nothing until a later search
            // response reopens it.
            hasMoreUsers = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onSuccessGetReporters ==>> ${e.message}")
            }
        }
    }

    /**
     * Creates the per-tab maps with a single empty "Direct Reports" entry. Lookups by currentTab
     * depend on this entry.
     */
    private fun initSelectionMaps() {
        assignedIdsByTab = HashMap()
        tabTitles = HashMap()
        assignedIdsByTab?.put("Direct Reports", ArrayList<Int>())
        tabTitles?.put("Direct Reports", ArrayList<String>())
    }

    /**
     * The adapter starts with empty channel, team and user collections, and pages are pushed in
     * later through setCollectionData. It receives currentTab as it stands at this moment.
     */
    private fun setupAdapter(rvShareOptionList: RecyclerView) {
        try {
            rvShareOptionList.layoutManager = WrapContentLinearLayoutManager(activityContext)
            val commonPostTo = PostTo()
            commonPostTo.channelCollection = ArrayList()
            commonPostTo.teamListItems = ArrayList()
            commonPostTo.userList = ArrayList()
            adapter = ShareAssignV2UserListAdapter(
                activityContext,
                commonPostTo,
                this@AssignDirectReportsTabV2Fragment.currentTab,
                rvShareOptionList,
                false,
                this@AssignDirectReportsTabV2Fragment.currentUser,
                this@AssignDirectReportsTabV2Fragment.organization,
                this@AssignDirectReportsTabV2Fragment.card,
                false,
                this@AssignDirectReportsTabV2Fragment.sourceScreen
            )
            adapter?.setListener(adapterListener)
            rvShareOptionList.adapter = adapter
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCommonAdapterView ==>> ${e.message}")
            }
        }
    }

    /**
     * Hands each page to the adapter under the current tab, then redraws the whole list.
     */
    private fun setCollectionData(postTo: PostTo) {
        try {
            adapter?.setCollection(postTo, currentTab)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollectionData ==>> ${e.message}")
            }
        }
    }

    /**
     * Receives scroll and tick events from the adapter. Only the load-more and user-tick events do
     * anything.
     */
    private val adapterListener = object : ShareAssignV2UserListAdapter.ShareAssignV2UserListAdapterListener {
        override fun onLoadMore() {
            try {
                if (hasMoreUsers) {
                    // The gate is closed before the request, so repeated scroll triggers cannot
                    // send duplicate requests while a page is loading.
                    hasMoreUsers = false
                    adapter?.addProgressItem()
                    // Not forced: the adapter is kept, and the request continues with the current
                    // query and offset.
                    performSearch(false, false)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in postToDiffTypesAdapterListener loadMore ==>> ${e.message}")
                }
            }
        }

        // Builds the chip label and avatar from the ticked user, updates the selection, then
        // pushes the new selection to the host.
        override fun onUserAssignChanged(collection: MutableList<User>?, user: User, isChecked: Boolean) {
            try {
                val id = user.id
                val name = user.name
                val imageUrl = ImageUtil.getUserAvatarUrl(user)
                handleSelection(isChecked, id, name, false, imageUrl, user)
                notifySelectionChanged()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in postToDiffTypesAdapterListener onUserSelected ==>> ${e.message}")
                }
            }
        }

        override fun onChannelSelectionChanged(collection: MutableList<Channel>?, channel: Channel, removeItem: Boolean, position: Int) {
            //ignore
        }

        override fun onTeamItemChanged(collection: MutableList<TeamListItem>?, teamListItem: TeamListItem, isChecked: Boolean) {
            //ignore
        }
    }

    /**
     * Restyles the inner parts of the SearchView, found by appcompat ids. Each part is treated as
     * nullable in case it is not found.
     */
    private fun setupSearchView() {
        try {
            mEtSearchUser.setIconifiedByDefault(false)
            val searchPlate: View = mEtSearchUser.findViewById(androidx.appcompat.R.id.search_plate)
            searchPlate.setBackgroundColor(mTransparentColor)
            val mSearchIcon: ImageView? = mEtSearchUser.findViewById(androidx.appcompat.R.id.search_mag_icon)
            activityContext?.let { ctx ->
                mSearchIcon?.setColorFilter(ContextCompat.getColor(ctx, R.color.gray), PorterDuff.Mode.SRC_ATOP)
            }
            val closeButtonImage: ImageView? = mEtSearchUser.findViewById(androidx.appcompat.R.id.search_close_btn)
            activityContext?.let { ctx ->
                closeButtonImage?.setColorFilter(ContextCompat.getColor(ctx, R.color.gray), PorterDuff.Mode.SRC_ATOP)
            }
            val textView: AutoCompleteTextView? = mEtSearchUser.findViewById<View>(androidx.appcompat.R.id.search_src_text) as? AutoCompleteTextView
            textView?.setHintTextColor(mColorChipStroke)
            textView?.setTextColor(mPrimaryTextColor)
            // Caps typed search text at 50 characters.
            textView?.filters = arrayOf(InputFilter.LengthFilter(50))
            textView?.addTextChangedListener(object : TextWatcher {
                // Text edits only filter the rows the adapter already holds and make no server
                // request. The offset is reset so the next submit starts from page 0.
                override fun afterTextChanged(query: Editable?) {
                    offset = 0
                    if (query != null) {
                        initialSearch = false
                        filterUsers(query.toString())
                    }
                }

                override fun beforeTextChanged(query: CharSequence?, start: Int, count: Int, after: Int) {
                    //ignore
                }

                override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
                    //ignore
                }
            })

            mEtSearchUser.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit stores the query and runs a forced search, replacing the list with the
                // first server page for that text.
                override fun onQueryTextSubmit(query: String): Boolean {
                    this@AssignDirectReportsTabV2Fragment.query = query
                    offset = 0
                    SystemUtil.hideKeyboard(activityContext, mEtSearchUser)
                    performSearch(true, false)
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // Returning false leaves text changes to the SearchView; local filtering is
                    // done by the TextWatcher above.
                    return false
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheetDialog ==>> ${e.message}")
            }
        }
    }

    /**
     * Delegates to the adapter's Filter, which filters asynchronously on the text given.
     */
    private fun filterUsers(query: String) {
        adapter?.filter?.filter(query)
    }

    /**
     * Tints the spinner with the organization accent color and creates the assignment maps. Both
     * must be in place before the first results arrive.
     */
    private fun setupLoader() {
        mProgressBar.getIndeterminateDrawable().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        initSelectionMaps()
    }

    private fun collapseSelectedItems() {
        try {
            mCgSelectedItems.visibility = View.VISIBLE
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSelectedItemsView ==>> ${e.message}")
            }
        }

    }

    /**
     * Refreshes selectedIds from the map, then gives the host the live selectedUsers list rather
     * than a copy.
     */
    private fun notifySelectionChanged() {
        selectedIds = selectedIdsByTab?.get("Direct Reports")
        listener?.onSelectedUsersChanged(selectedUsers)
    }

    private fun startCardAction(event: CardActionDataEvent<*>?, action: String) {
        event?.let {
            sessionManager?.sendCardAction(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(status: Boolean?) {
                    val intent = Intent(activityContext?.applicationContext, CardActionService::class.java)
                    intent.putExtra("card_action", action)
                    intent.putExtra("card_id", event.cardId)
                    activityContext?.startService(intent)

                }

                override fun onError(error: Throwable) {
                }

            }, event, event.cardId)
        }
    }

    /**
     * Adds one chip per id. A second call with the same id does nothing.
     */
    private fun addChip(chipName: String, chipId: Int, imageUrl: String?) {
        if (!isChipAdded(chipId)) {
            collapseSelectedItems()
            val chip = GlideChipView(context)
            // An avatar icon is loaded only when an image URL exists, with the channel drawable
            // passed alongside the URL.
            imageUrl?.let {
                chip.loadChipIcon(it, mChannelsDrawable)
                chip.setIconStartPadding(12f)
                chip.setIconEndPadding(8f)
            }
            chip.text = chipName
            chip.isClickable = true
            chip.isCheckable = true
            // The checked and default color pairs are applied only while the fragment still has an
            // activity context.
            activityContext?.let {
                chip.chipBackgroundColor = CompatUtils.createColorStateList(accentColor, mThemeDefaultPrimaryColor)
                chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                chip.chipStrokeColor = CompatUtils.createColorStateList(accentColor, mColorChipStroke)
            }
            chip.chipStrokeWidth = 1f
            chip.id = chipId
            chip.isChecked = false
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mColorChipStroke)
            chip.isCloseIconVisible = true
            // Closing a chip reverses a tick: the id leaves the current tab's list, the user
            // leaves selectedUsers, the host is told, the adapter row is refreshed, and the chip
            // is removed from both the group and the map.
            chip.setOnCloseIconClickListener { view: View? ->
                if (selectedIdsByTab!!.get(currentTab)!!.contains(chip.id)) {
                    val foundIndex = selectedIdsByTab!!.get(currentTab)!!.indexOf(chip.id)
                    if (foundIndex > -1) {
                        selectedIdsByTab!!.get(currentTab)!!.removeAt(foundIndex)
                    }
                }
                selectedUsers?.removeAll { it.id == chip.id }
                notifySelectionChanged()
                adapter?.updateItemById(chip.id)
                mCgSelectedItems.removeView(chip)
                chipsById.remove(chip.id)
            }
            mCgSelectedItems.addView(chip)
            chipsById[chipId] = chip
        }
    }

    /**
     * Called after each page, it rebuilds chips for every adapter user whose id is selected in the
     * current tab. Ids that already have chips are skipped by addChip.
     */
    private fun restoreSelectedChips(userCollection: List<User>?, channelCollection: List<Channel>?, groupCollection: List<TeamListItem>?) {
        try {
            if (userCollection != null && userCollection.isNotEmpty()) {
                for (user in userCollection) {
                    if (selectedIdsByTab!![currentTab!!]!!.contains(user.id)) {
                        val chipName = user.name
                        addChip(chipName, user.id, ImageUtil.getUserAvatarUrl(user))
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addItemInSelectedList ==>> ${e.message}")
            }
        }
    }

    /**
     * Recreates the merged user list and the selected users, dropping earlier results and
     * selections.
     */
    private fun clearLists() {
        try {
            allUsers = ArrayList()
            selectedUsers = ArrayList()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearArrayList ==>> ${e.message}")
            }
        }
    }

    /**
     * Compares every page user with every assigned-group user by id and sets assigned to true on a
     * match. For example, a page with ids 4 and 9 and a group holding 9 flags only user 9. Flags
     * are only ever set here, never cleared.
     */
    private fun markAlreadyAssigned(users: MutableList<User?>) {
        try {
            var group = assignedGroupUsers
            if (users.isNotEmpty() && group.isNotEmpty()) {
                for (index in users.indices) {
                    for (grpId in group.indices) {
                        if (group[grpId].isNotNull() && users[index].isNotNull() && group[grpId].id == users[index]!!.id) {
                            users[index]?.assigned = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureAlreadyAssignedGroup ==>> %s", e.message)
            }
        }
    }

    /**
     * Sets isAssign for each user from the current tab's id list. An empty map or a missing entry
     * leaves every user false.
     */
    private fun updateAssignState(userModel: MutableList<User?>) {
        try {
            if (userModel.isNotEmpty()) {
                for (index in userModel.indices) {
                    val assignedMap = assignedIdsByTab
                    if (assignedMap != null) {
                        val checkInList = if (assignedMap.size > 0) assignedMap[currentTab] else null
                        userModel[index]?.isAssign = checkInList?.contains(userModel[index]!!.id)?:false
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureUserList ==>> %s", e.message)
            }
        }
    }

    /**
     * Hides the full-screen spinner. It is called after each result page, whether or not the page
     * had users.
     */
    override fun hideProgress() {
        try {
            if (mProgressBar != null) {
                mProgressBar.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideProgress ==>> ${e.message}")
            }
        }

    }

    /**
     * Request for users already assigned the card: empty query, fixed page size of 10, and the
     * card id, with search type "user".
     */
    private fun buildUserSearchOption(offset: Int): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = 10
            searchOption.cardId = card?.id
            searchOption.searchType = "user"
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
            }
        }

        return searchOption
    }

    /**
     * Picks the team request by source screen. A source other than the assign or share screen, or
     * a null card, sends nothing.
     */
    private fun searchUsers(offset: Int) {
        if ("assign_card_screen" == sourceScreen) {
            if (card != null) {
                mDirectReportsTabPresenter.getAssignedTeams(buildUserSearchOption(offset))
            }
        } else if ("share_card_screen" == sourceScreen) {
            if (card != null) {
                mDirectReportsTabPresenter.getSharedTeams(buildShareSearchOption(offset))
            }
        }
    }

    /**
     * Matches by id, not by object equality, so a different User instance with the same id counts
     * as selected.
     */
    private fun isUserSelected(user: User): Boolean {
        for (i in 0..(selectedUsers!!.size - 1)) {
            if (selectedUsers!![i].id == user.id) {
                return true
            }
        }
        return false
    }

    private fun indexOfSelectedUser(user: User): Int {
        for (i in 0..(selectedUsers!!.size - 1)) {
            if (selectedUsers!![i].id == user.id) {
                return i
            }
        }
        return -1
    }

    /**
     * First removes by equality, then looks the user up by id and removes the entry at that index
     * if one is found.
     */
    private fun removeSelectedUser(user: User?) {
        if (user != null) {
            if (isUserSelected(user)) {
                selectedUsers?.remove(user)
                val index = indexOfSelectedUser(user)
                if (index != -1) {
                    selectedUsers?.remove(selectedUsers!![index])
                }
            }
        }
    }

    /**
     * A null chip removes nothing, but the group's visibility is still updated from the remaining
     * chips.
     */
    private fun removeChip(chip: Chip?) {
        if (chip != null) {
            mCgSelectedItems?.removeView(chip)
            chipsById?.remove(chip.id)
        }

        // collapseSelectedItems shows the chip group and hideSelectedItemsView hides it, so it
        // stays visible only while chips remain.
        if (chipsById.size <= 0) {
            hideSelectedItemsView()
        } else {
            collapseSelectedItems()
        }
    }

    /**
     * Direct-reports request built from the current query, offset and page size. Unlike the team
     * requests, it carries no card id.
     */
    private fun buildDirectReportsSearchOption(): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = query
            searchOption.offset = offset
            searchOption.limit = pageSize
            searchOption.directReports = true
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
            }
        }

        return searchOption
    }

    /**
     * Same fields as buildUserSearchOption, including the fixed limit of 10 and the card id, but
     * with no search type.
     */
    private fun buildShareSearchOption(offset: Int): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = 10
            searchOption.cardId = card?.id
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
            }
        }

        return searchOption
    }

    private fun hideSelectedItemsView() {
        try {
            mCgSelectedItems.visibility = View.GONE
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideSelectedItemsView ==>> ${e.message}")
            }
        }

    }

    /**
     * Pushes the current selection to the host listener.
     */
    private fun syncSelection() {
        notifySelectionChanged()
    }

    /**
     * Starts the selection with one empty id list for the tab. If the card has users with access,
     * their uids are collected into userIdsWithAccess.
     */
    private fun initCheckedState() {
        selectedIdsByTab = HashMap()
        selectedIdsByTab?.put("Direct Reports", ArrayList<Int>())
        selectedIds = ArrayList()
        if (card != null) {
            val usersWithAccess = card?.usersWithAccess
            if (usersWithAccess != null) {
                userIdsWithAccess = ArrayList()
                for (user in usersWithAccess!!) {
                    userIdsWithAccess?.add(user.uid)
                }
            }
        }
    }

    /**
     * Returns true when the id is already a key in chipsById.
     */
    private fun isChipAdded(id: Int): Boolean {
        if (chipsById.isNotEmpty()) {
            for (key in chipsById!!.keys) {
                if (id == key) {
                    return true
                }
            }
        }
        return false
    }

    private fun showLoader() {
        try {
            if (mProgressBar != null) {
                mProgressBar.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showLoader ==>> ${e.message}")
            }
        }

    }

    /**
     * Every direct-reports request goes through here. currentTab is fixed to "Direct Reports"
     * before the request is built.
     */
    private fun performSearch(performForcedSearch: Boolean, isInitialSearch: Boolean) {
        try {
            initialSearch = isInitialSearch
            currentTab = "Direct Reports"
            if (performForcedSearch) {
                // A forced search clears the adapter and cancels pending presenter callbacks, so
                // an older response cannot append to the fresh list. The spinner is shown until
                // hideProgress runs.
                adapter?.resetAdapter()
                mDirectReportsTabPresenter?.removeUseCaseCallback()
                showLoader()
            }
            mDirectReportsTabPresenter.searchUsers(buildDirectReportsSearchOption())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSearch ==>> ${e.message}")
            }
        }
    }

    /**
     * Applies one tick or untick to the current tab's selection. Nothing happens if the map or the
     * tab entry is missing. A repeated tick adds the user and id again, but addChip still keeps
     * only one chip. An untick removes only the first matching id.
     */
    private fun handleSelection(isChecked: Boolean, id: Int, name: String, isCuratorChannel: Boolean, imageUrl: String?, user: User) {
        try {
            if (selectedIdsByTab != null) {
                if (selectedIdsByTab!![currentTab] != null) {
                    if (isChecked) {
                        selectedUsers?.add(user)
                        selectedIdsByTab!![currentTab]?.add(id)
                        addChip(name, id, imageUrl)
                    } else {
                        removeSelectedUser(user)
                        if (selectedIdsByTab!![currentTab]!!.contains(id)) {
                            val foundIndex = selectedIdsByTab!![currentTab]!!.indexOf(id)
                            if (foundIndex > -1) {
                                selectedIdsByTab!![currentTab]!!.removeAt(foundIndex)
                            }
                        }
                        removeChip(chipsById[id])
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSelectedUnselectedAction ==>> ${e.message}")
            }
        }

    }

    /**
     * Shows the no-internet snackbar in the coordinator layout. If there is no current user,
     * organization id 0 is used.
     */
    fun showOrganizationSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinateLayout, activityContext, currentUser?.organizationId
            ?: 0)
    }

    /**
     * The host activity must implement this interface to supply the card and context data read in
     * onCreate, and to receive the selected users after each change.
     */
    interface AssignCardToDirectReportsV2FragmentListener {

        fun getCard(): Card?

        fun onSelectedUsersChanged(collection: ArrayList<User>?)

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

        fun getSource(): String?

    }

    companion object {
        /**
         * Attaches the given bundle as the fragment's arguments. The card, user and source are
         * still read from the host listener in onCreate.
         */
        fun newInstance(arguments: Bundle?): AssignDirectReportsTabV2Fragment {
            val args = arguments
            val fragment = AssignDirectReportsTabV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }
}
