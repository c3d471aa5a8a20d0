/*
 * Shows a searchable, paged list of users for assigning or sharing a card, and keeps the users
 * picked from it as removable chips above the list. The host activity supplies the card, current
 * user, source screen, organization and session manager through
 * AssignCardToIndividualV2FragmentListener and receives the selected users back. onCreate reads
 * the host data, onCreateView binds views and builds the selection maps, and onActivityCreated
 * injects the presenter, creates the adapter, starts the first search and begins loading already
 * assigned or shared users. The presenter answers through the IndividualTabView callbacks, chiefly
 * showSearchUser for result pages and showSelectedTeams or showRemovedTeams for existing
 * recipients. selectedIdsByType, selectedUsers and chipsById hold the selection and are changed
 * together; pageOffset and hasMore drive paging.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.content.Context
import android.content.res.ColorStateList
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

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserFields
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.shareAssignV2.presenter.IndividualTabPresenter
import com.galvatro.feature.shareAssignV2.view.IndividualTabView
import com.galvatro.feature.shareAssignV2.view.adapter.ShareAssignV2UserListAdapter
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.customviews.GlideChipView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject
import timber.log.Timber

class AssignIndividualTabV2Fragment : LoadDataFragment(), IndividualTabView {
    /**
     * Users ticked in the list, in pick order; null until clearSelectedLists runs in
     * onActivityCreated, so selection handling assumes that step has happened.
     */
    private var selectedUsers: ArrayList<User>? = null
    private var selectedUserFields: UserFields? = null
    /**
     * Custom profile-field filters from the filter bottom sheet; buildSearchOption sends them only
     * when non-empty.
     */
    private var customFields: MutableList<UserFields>? = null
    /**
     * Set to the host activity in onCreate; this shadows the Fragment's own getContext for code
     * inside this class.
     */
    private var context: Context? = null
    private var card: Card? = null
    /**
     * Either "assign_card_screen" or "share_card_screen" selects the request and filter branches
     * in requestUsers and buildSearchOption; any other value adds no request and no role filters.
     */
    private var source: String? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: AssignCardToIndividualV2FragmentListener? = null
    private var filterBottomSheet: AssignCardIndividualFieldsFilterBottomSheet? = null
    /**
     * Uids of card.usersWithAccess, filled only when the card has that list.
     */
    private var accessUserIds: MutableList<Int>? = null
    /**
     * After notifySelectionChanged this refers to the same list object as
     * selectedIdsByType["Individual"], so changes made through either name are visible through the
     * other.
     */
    private var selectedUserIds: MutableList<Int>? = null

    @BindView(R.id.iv_assignCardFilter_icon)
    lateinit var mAssignFilterIcon: AppCompatImageView

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindView(R.id.cl_assignCard_filter)
    lateinit var mCLFilter: ConstraintLayout

    @BindView(R.id.cg_selected_items)
    lateinit var mCgSelectedItems: ChipGroup

    @BindDrawable(R.drawable.ic_channel_v2)
    lateinit var mChannelsDrawable: Drawable

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinateLayout: CoordinatorLayout

    @BindView(R.id.et_search_user)
    lateinit var mEtSearchUser: SearchView

    @Inject
    lateinit var mIndividualTabPresenter: IndividualTabPresenter

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.rv_share_option)
    lateinit var mRvShareOptionList: RecyclerView

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    private var unbinder: Unbinder? = null
    /**
     * Organization primary color parsed in onCreateView; used for the progress bar, filter icon
     * tint and chip colors.
     */
    private var themeColor: Int = 0
    /**
     * Created with an empty "Individual" entry in initSelectionMaps; nothing else in this class
     * writes to it.
     */
    private var selectedNamesByType: HashMap<String, ArrayList<String>>? = null
    /**
     * Ids treated as already assigned; buildSearchOption replaces the "Individual" entry with a
     * copy of selectedUserIds on the assign screen, and configureUserList reads it to set
     * isAssign.
     */
    private var assignedIdsByType: HashMap<String, ArrayList<Int>>? = null
    /**
     * Set to "Individual" by every performSearch before the options are built; selection code
     * indexes the id map with it.
     */
    private var tabType: String? = null
    private var adapter: ShareAssignV2UserListAdapter? = null
    private var searchUsers: ArrayList<User>? = null
    /**
     * Offset of the next result page; reset to 0 for a new query and advanced by each received
     * page size in showSearchUser.
     */
    private var pageOffset = 0
    private var pageLimit = 10
    /**
     * Gate for load-more: cleared when a page is requested and set again only if the response held
     * at least one user, so a scroll cannot fire a second request while one is pending.
     */
    private var hasMore = true
    /**
     * Single "Individual" key mapping to the ids of currently selected users; created in
     * initSelectionData.
     */
    private var selectedIdsByType: HashMap<String, ArrayList<Int>>? = null
    /**
     * Users already holding the card, accumulated across the paged responses of getAssignedTeams
     * or getSharedTeams; its size is the next offset for that paging.
     */
    private var alreadyAssignedUsers: MutableList<User> = mutableListOf()
    private var searchQuery: String = ""
    /**
     * Chip per selected user id; the chip's view id is that user id, which is how chip close and
     * list unticking find each other.
     */
    private var chipsById: HashMap<Int, Chip> = HashMap()
    /**
     * Records whether the latest performSearch was the first one from onActivityCreated.
     */
    private var initialSearch = true

    /**
     * Matches by id rather than object identity, because the same user may arrive as a new object
     * on a later page.
     */
    private fun isUserSelected(user: User): Boolean {
        for (i in 0..selectedUsers?.size!!.minus(1)) {
            if (selectedUsers!![i].id == user.id) return true
        }
        return false
    }

    /**
     * Receives row events from the list adapter; only user ticks and load-more are handled here,
     * and team and channel events are ignored on this tab.
     */
    private val userListAdapterListener = object : ShareAssignV2UserListAdapter.ShareAssignV2UserListAdapterListener {
        override fun onUserAssignChanged(users: MutableList<User>?, user: User, checked: Boolean) {
            try {
                val id = user.id
                val name = user.name
                // Ticking or unticking a row goes through the same path as a chip, then the host
                // is told the new selection.
                updateSelection(
                    checked,
                    id,
                    name,
                    false,
                    ImageUtil.getUserAvatarUrl(user),
                    user
                )
                notifySelectionChanged()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in postToDiffTypesAdapterListener onUserSelected ==>> ${e.message}")
            }
        }

        override fun onLoadMore() {
            try {
                if (hasMore) {
                    // Cleared before the request so repeated scroll callbacks do not queue
                    // duplicate pages; showSearchUser sets it again from the response.
                    hasMore = false
                    adapter?.addProgressItem()
                    // Appends a page at the current pageOffset without clearing the adapter.
                    // Example: after a first page of 10 users pageOffset is 10, so this asks for
                    // offset 10, limit 10.
                    performSearch(false, false)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in postToDiffTypesAdapterListener loadMore ==>> ${e.message}")
            }
        }

        override fun onTeamItemChanged(teams: MutableList<TeamListItem>?, group: TeamListItem, checked: Boolean) {
        }

        override fun onChannelSelectionChanged(
            channels: MutableList<Channel>?,
            channel: Channel,
            forAdd: Boolean,
            position: Int
        ) {
        }
    }

    /**
     * perform search
     * @param all
     */
    private fun performSearch(all: Boolean, initialSearch: Boolean) {
        try {
            this.initialSearch = initialSearch
            tabType = "Individual"
            if (all) {
                adapter?.resetAdapter()
                mIndividualTabPresenter.removeUseCaseCallback()
                showLoader()
            }
            // The query, offset, limit and role filters all come from current fields, so callers
            // set searchQuery, pageOffset and customFields before calling.
            mIndividualTabPresenter.searchUsers(buildSearchOption())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in performSearch ==>> ${e.message}")
        }
    }

    /**
     * Keeps selectedIdsByType, selectedUsers and the chip group in step for one user; does nothing
     * unless the map already holds an entry for tabType.
     */
    private fun updateSelection(
        isChecked: Boolean, id: Int,
        name: String?, isCuratorChannel: Boolean, imageURL: String?, user: User
    ) {
        try {
            if (selectedIdsByType != null && selectedIdsByType!![tabType] != null) {
                if (isChecked) {
                    selectedIdsByType!![tabType]?.add(id)
                    selectedUsers?.add(user)
                    addChip(name, id, imageURL)
                } else {
                    // Unticking removes the user, the first occurrence of the id and the chip;
                    // removeChip still updates the chip group's visibility when no chip exists for
                    // that id.
                    removeUser(user)
                    if (selectedIdsByType!![tabType]!!.contains(id)) {
                        val i = selectedIdsByType!![tabType]!!.indexOf(id)
                        if (i > -1) {
                            selectedIdsByType!![tabType]!!.removeAt(i)
                        }
                    }
                    removeChip(chipsById[id])
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in performSelectedUnselectedAction ==>> ${e.message}")
        }
    }

    /**
     * Called from setupProgressBar, so both maps exist once onCreateView has finished.
     */
    private fun initSelectionMaps() {
        assignedIdsByType = HashMap()
        selectedNamesByType = HashMap()

        assignedIdsByType?.put("Individual", ArrayList())
        selectedNamesByType?.put("Individual", ArrayList())
    }

    /**
     * Hides the chip group once the last chip is gone, otherwise keeps it visible.
     */
    private fun removeChip(chip: Chip?) {
        if (chip != null) {
            mCgSelectedItems.removeView(chip)
            chipsById.remove(chip.id)
        }
        if (chipsById.size <= 0) {
            hideSelectedItems()
        } else {
            collapseSelectedItems()
        }
    }

    /**
     * Drops the user from selectedUsers, matching first by equality and then by id through
     * indexOfUser.
     */
    private fun removeUser(user: User?) {
        if (user != null && isUserSelected(user)) {
            selectedUsers?.remove(user)
            val i = indexOfUser(user)
            if (i != -1) {
                selectedUsers?.remove(selectedUsers!!.get(i))
            }
        }
    }

    /**
     * Send Updated Collection to Adapter
     */
    private fun setCollectionData(postTo: PostTo) {
        try {
            adapter?.setCollection(postTo, tabType)
            adapter?.finishLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setCollectionData ==>> ${e.message}")
        }
    }

    /**
     * Starts the adapter with empty channel, team and user collections; pages are added later
     * through setCollectionData. Must run before the first search so results have a target.
     */
    private fun setupCommonAdapter(recyclerView: RecyclerView) {
        try {
            recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
            val postTo = PostTo()
            postTo.channelCollection = ArrayList()
            postTo.teamListItems = ArrayList()
            postTo.userList = ArrayList()
            adapter = ShareAssignV2UserListAdapter(
                context, postTo, tabType, recyclerView, false,
                currentUser, organization, card, false, source
            )
            adapter?.setListener(userListAdapterListener)
            recyclerView.adapter = adapter
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setCommonAdapterView ==>> ${e.message}")
        }
    }

    /**
     * Styles the SearchView, caps input at 50 characters and wires both live text changes and
     * submit to a fresh search.
     */
    private fun setupSearchView() {
        try {
            // Keeps the search field expanded instead of collapsing to an icon.
            mEtSearchUser.setIconifiedByDefault(false)
            val searchPlate = mEtSearchUser.findViewById<View>(R.id.search_plate)
            searchPlate.setBackgroundColor(mTransparentColor)

            val searchMagIcon = mEtSearchUser.findViewById<View>(R.id.search_mag_icon) as ImageView?
            context?.let {
                searchMagIcon?.setColorFilter(
                    ContextCompat.getColor(it, R.color.gray),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            val searchCloseButton = mEtSearchUser.findViewById<View>(R.id.search_close_btn) as ImageView?
            context?.let {
                searchCloseButton?.setColorFilter(
                    ContextCompat.getColor(it, R.color.gray), PorterDuff.Mode.SRC_ATOP
                )
            }

            val searchEditText =
                mEtSearchUser.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchEditText?.setHintTextColor(mColorChipStroke)
            searchEditText?.setTextColor(mPrimaryTextColor)

            // Limits the query to 50 characters at input time.
            searchEditText?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(50)
            )

            searchEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit restarts from offset 0 with a full reset, so typing "ab" issues one
                // search for "a" and one for "ab".
                override fun afterTextChanged(s: Editable?) {
                    pageOffset = 0
                    if (s != null) {
                        if (s.isNotEmpty()) {
                            if (s.length <= 50) {
                                searchQuery = s.toString()
                                performSearch(true, false)
                            } else {
                                mEtSearchUser.setQuery(searchQuery, true)
                            }
                            // The filter container is shown only while a query is present.
                            mCLFilter.visibility = View.VISIBLE
                        } else {
                            // Clearing the text also clears the custom field filters and the
                            // query, then reloads the unfiltered list from offset 0 and hides the
                            // filter container.
                            customFields = ArrayList()
                            searchQuery = ""
                            if ((customFields?.size ?: 0) > 0) {
                                mAssignFilterIcon.imageTintList =
                                    ColorStateList.valueOf(themeColor)
                                mAssignFilterIcon.visibility = View.VISIBLE
                            } else {
                                mAssignFilterIcon.visibility = View.GONE
                            }
                            pageOffset = 0
                            performSearch(true, false)
                            mCLFilter.visibility = View.GONE
                        }
                    }
                }
            })

            mEtSearchUser.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting sets the query and offset, hides the keyboard, then runs the same
                // fresh search as typing.
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchQuery = query
                    pageOffset = 0
                    SystemUtil.hideSearchViewKeyboard(context, mEtSearchUser)
                    performSearch(true, false)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Returning false leaves text-change handling to the SearchView itself; live
                    // searching is done by the TextWatcher above.
                    return false
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showBottomSheetDialog ==>> ${e.message}")
        }
    }

    /**
     * Tints the indeterminate spinner with the organization color, and also creates the assigned
     * and selected-name maps.
     */
    private fun setupProgressBar() {
        mProgressBar.indeterminateDrawable.setColorFilter(
            themeColor,
            PorterDuff.Mode.SRC_IN
        )
        initSelectionMaps()
    }

    private fun collapseSelectedItems() {
        try {
            mCgSelectedItems.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showSelectedItemsView ==>> ${e.message}")
        }
    }

    /**
     * Add Items to array list of selected Collection
     */
    private fun addItemsToSelectedList(
        userCollection: List<User>?,
        channelCollection: List<Channel>?,
        groupCollection: List<TeamListItem>?
    ) {
        try {
            if (userCollection != null && isNotEmpty(userCollection)) {
                for (value in userCollection) {
                    // The selection map and tabType must already be set; an exception here is
                    // caught and logged, and no chips are added.
                    if (selectedIdsByType!![tabType!!]!!.contains(value.id)) {
                        val name = value.name
                        val id = value.id
                        val imageURL = ImageUtil.getUserAvatarUrl(value)
                        addChip(name, id, imageURL)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addItemInSelectedList ==>> ${e.message}")
        }
    }

    /**
     * clear arraylist of selected item
     */
    private fun clearSelectedLists() {
        try {
            searchUsers = ArrayList()
            selectedUsers = ArrayList()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearArrayList ==>> ${e.message}")
        }
    }

    /**
     * Sets assigned=true on each user in the page whose id matches an already assigned user.
     * Example: page ids [4, 7, 9] against assigned ids [7] marks only user 7.
     */
    private fun markAlreadyAssigned(users: List<User>) {
        try {
            val execute = alreadyAssignedUsers
            if (isNotEmpty(users) && isNotEmpty(alreadyAssignedUsers)) {
                for (user in users) {
                    for (alreadyAssignedUser in execute) {
                        if (isNotNull(alreadyAssignedUser) && isNotNull(user) && alreadyAssignedUser.id == user.id) {
                            user.assigned = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in configureAlreadyAssignedGroup ==>> %s", e.message)
        }
    }

    /**
     * hide loader
     */
    private fun hideLoader() {
        try {
            mProgressBar.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideLoader ==>> ${e.message}")
        }
    }

    /**
     * Sets isAssign on every user in the page from assignedIdsByType: true only when the tab's id
     * list contains the user id, false when the map is empty; users are left unchanged when the
     * map is null.
     */
    private fun configureUserList(userModel: List<User>) {
        try {
            if (isNotEmpty(userModel)) {
                for (value in userModel) {
                    if (assignedIdsByType == null) continue
                    val isAssign = if (assignedIdsByType!!.size > 0) {
                        assignedIdsByType!![tabType] != null && assignedIdsByType!![tabType]!!.contains(
                            value.id
                        )
                    } else false
                    value.isAssign = isAssign
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in configureUserList ==>> %s",
                e.message
            )
        }
    }

    /**
     * method to set search parameter to search_option
     */
    private fun buildUserSearchOption(offset: Int): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = 10
            searchOption.cardId = card?.id
            searchOption.searchType = "user"

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
        }
        return searchOption
    }

    /**
     * Request team and user from presenter
     * @param offset
     */
    private fun requestUsers(offset: Int) {
        if ("assign_card_screen" == source) {
            if (card != null) {
                mIndividualTabPresenter.getAssignedTeams(buildUserSearchOption(offset))
                mIndividualTabPresenter.getUserFields()
            }
        } else if ("share_card_screen" == source) {
            if (card != null) {
                mIndividualTabPresenter.getSharedTeams(buildShareSearchOption(offset))
                mIndividualTabPresenter.getUserFields()
            }
        }
    }

    /**
     * Position of the first selected user with the same id, or -1 when there is none.
     */
    private fun indexOfUser(user: User): Int {
        for (i in 0..selectedUsers?.size!!.minus(1)) {
            if (selectedUsers!![i].id == user.id) {
                return i
            }
        }
        return -1
    }

    /**
     * method to set search parameter to search_option
     */
    private fun buildSearchOption(): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = searchQuery
            searchOption.offset = pageOffset
            searchOption.limit = pageLimit

            if (!customFields.isNullOrEmpty()) {
                searchOption.customFields = customFields as ArrayList<UserFields>
            }

            val isShareScreen = "share_card_screen" == source

            // On the share screen the current user is excluded. A reporting manager who is not
            // admin-only sees only direct reports; otherwise a non-admin-only user sees only their
            // teams when the organization allows group assignment.
            if (isShareScreen) {
                searchOption.excludedUsers = arrayListOf(currentUser?.id)

                val isReportingManager =
                    UserPermissionUtil.isReportingManager(currentUser)
                val isAdminOnlyUser = UserPermissionUtil.isAdminOnlyUser(currentUser)
                val isGroupAvailableForAssign =
                    UserPermissionUtil.isGroupAvailableForAssign(context, organization)
                if ("Individual" == tabType) {
                    if (isReportingManager && !isAdminOnlyUser) {
                        searchOption.directReports = true
                    } else if (isGroupAvailableForAssign && !isAdminOnlyUser) {
                        searchOption.onlyMyTeams = true
                    }
                } else {
                    if (isGroupAvailableForAssign && !isAdminOnlyUser) {
                        searchOption.onlyMyTeams = true
                    }
                }
            }

            if ("assign_card_screen" == source) {
                val isReportingManager =
                    UserPermissionUtil.isReportingManager(currentUser)
                val isAdminOnlyUser = UserPermissionUtil.isAdminOnlyUser(currentUser)
                val isGroupAvailableForAssign =
                    UserPermissionUtil.isGroupAvailableForAssign(context, organization)

                // Refreshes the assigned ids from the live selection on each search, so
                // configureUserList marks currently selected users as assigned in the new page.
                assignedIdsByType?.put("Individual", ArrayList(selectedUserIds!!))

                // Same role rules as sharing, but the assign screen also passes the card id as
                // accessibleCardId for the restricted searches.
                if ("Individual" == tabType) {
                    if (isReportingManager && !isAdminOnlyUser) {
                        searchOption.directReports = true
                        searchOption.accessibleCardId = card?.id
                    } else if (isGroupAvailableForAssign && !isAdminOnlyUser) {
                        searchOption.onlyMyTeams = true
                        searchOption.accessibleCardId = card?.id
                    }
                } else {
                    if (isReportingManager && !isAdminOnlyUser) {
                        searchOption.onlyMyTeams = true
                    }
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
        }
        return searchOption
    }

    /**
     * method to set search parameter to search_option
     */
    private fun buildShareSearchOption(offset: Int): SearchOption {
        val searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = 10
            searchOption.cardId = card?.id
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
        }
        return searchOption
    }

    private fun hideSelectedItems() {
        try {
            mCgSelectedItems.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideSelectedItemsView ==>> ${e.message}")
        }
    }

    /**
     * Recomputes selectedUserIds and reports selectedUsers to the host.
     */
    private fun refreshSelectedIds() {
        notifySelectionChanged()
    }

    /**
     * show loader
     */
    private fun showLoader() {
        try {
            mProgressBar.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showLoader ==>> ${e.message}")
        }
    }

    /**
     * Init maps for selection containers
     */
    private fun initSelectionData() {
        selectedIdsByType = HashMap()
        selectedIdsByType!!["Individual"] = ArrayList()

        selectedUserIds = ArrayList()

        if (card?.usersWithAccess != null) {
            accessUserIds = ArrayList()
            card?.usersWithAccess?.let {
                for (user in it) {
                    accessUserIds?.add(user.uid)
                }
            }
        }
    }

    /**
     * Opens the custom-field filter sheet with the organization, the last fetched field values and
     * the current filters; its callbacks apply filters, fetch field values or clear filters.
     */
    @OnClick(R.id.iv_assignCardFilter_icon)
    fun clickOnFilter() {
        filterBottomSheet = AssignCardIndividualFieldsFilterBottomSheet.newInstance(organization, selectedUserFields, customFields,
            object : AssignCardIndividualFieldsFilterBottomSheet.AssignCardIndividualFieldsFilterInterface {
                override fun onApply(customFields: MutableList<UserFields>) {
                    // Applying stores the sheet's filters, tints the filter icon when any are set
                    // and reloads results from offset 0.
                    this@AssignIndividualTabV2Fragment.customFields = customFields
                    if ((this@AssignIndividualTabV2Fragment.customFields?.size ?: 0) > 0) {
                        mAssignFilterIcon.imageTintList =
                            ColorStateList.valueOf(themeColor)
                        mAssignFilterIcon.visibility = View.VISIBLE
                    } else {
                        mAssignFilterIcon.visibility = View.GONE
                    }
                    pageOffset = 0
                    performSearch(true, false)
                }

                override fun onFieldSelected(selectedField: String?) {
                    selectedField?.let {
                        // Field values are requested from the presenter; the answer reaches the
                        // sheet through showFieldValues or showFieldOptions.
                        mIndividualTabPresenter.getUserFieldsValues(it)
                    }
                }

                override fun reset() {
                    // Reset only clears the stored filters; results stay as they are until the
                    // next search.
                    customFields = ArrayList()
                }
            })

        filterBottomSheet?.show(childFragmentManager, filterBottomSheet?.tag)
    }

    /**
     * Order matters: the presenter is injected and attached first, the selection lists and adapter
     * are created, then the first search runs with a loader and already-assigned users load from
     * offset 0.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(ShareAssignComponent::class.java).injectAssignIndividualTab(this)
        mIndividualTabPresenter.setView(this)
        clearSelectedLists()
        setupCommonAdapter(mRvShareOptionList)
        performSearch(true, true)
        requestUsers(0)

    }

    /**
     * Reads card, user, source, organization and session manager from the host when it implements
     * the listener; otherwise they stay null and requestUsers sends nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is AssignCardToIndividualV2FragmentListener) {
            listener = activity as AssignCardToIndividualV2FragmentListener?
        }

        listener?.let {
            card = it.getCard()
            currentUser = it.getCurrentUser()
            source = it.getSource()
            organization = it.getOrganization()
            sessionManager = it.getSessionManager()
        }
    }

    /**
     * Binds views, computes the theme color and prepares selection state and the search view
     * before any search runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_share_assign_individual_tab_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        themeColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0))
        SystemUtil.setupUI(view, context as FragmentActivity?)
        // Runs before initSelectionData, so on first creation it reports the selection as it
        // stands then, with selectedUsers still null.
        refreshSelectedIds()
        initSelectionData()
        setupProgressBar()
        setupSearchView()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Unbinds the views and destroys the presenter with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder?.unbind()
        }
        mIndividualTabPresenter.destroy()
    }

    /**
     * Accumulates already-assigned users, flags them in the adapter, and if the page was non-empty
     * requests the next page at the accumulated count. Example: pages of 10, 3, then 0 users
     * request offsets 10, 13 and then stop.
     */
    override fun showSelectedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            if (teamsAndIndividuals != null && teamsAndIndividuals.users != null) {
                alreadyAssignedUsers.addAll(teamsAndIndividuals.users!!)
                adapter?.markUsersAssigned(teamsAndIndividuals.users)

                if (isNotEmpty(teamsAndIndividuals.users)) {
                    if (isNotEmpty(teamsAndIndividuals.users!!)) requestUsers(alreadyAssignedUsers.size)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderAssignedGroupList ==>> ${e.message}")
        }
    }

    /**
     * Gives every currently selected user id, as strings, the "member" role in the given team.
     */
    override fun showSelectedTeam(teamListItem: TeamListItem?) {
        if (teamListItem != null) {
            selectedUserIds?.let {
                val inviteUserGroup = InviteUserGroup()
                inviteUserGroup.role = "member"
                inviteUserGroup.userIds = ArrayList(it.map { it.toString() })
                mIndividualTabPresenter.changeGroupUserRole(teamListItem.id, inviteUserGroup)
            }
        }
    }

    /**
     * Stores field values so the next filter sheet opens with them.
     */
    override fun showFieldValues(userFields: UserFields?) {
        selectedUserFields = userFields
    }

    /**
     * Handles one page of search results: removes the loading row, merges and de-duplicates
     * searchUsers, flags assigned users, passes the page to the adapter, advances pageOffset by
     * the page size and restores chips for selected users.
     */
    override fun showSearchUser(searchUser: User?) {
        try {
            adapter?.removeProgressItem()

            if (searchUser != null && searchUser.searchUserList != null) {
                searchUsers?.addAll(searchUser.searchUserList!!)

                searchUsers = DataUtils.removeDuplicates(searchUsers) as ArrayList<User>?

                configureUserList(searchUser.searchUserList!!)
                markAlreadyAssigned(searchUser.searchUserList!!)

                val postTo = PostTo()
                postTo.userList = searchUser.searchUserList

                setCollectionData(postTo)
                pageOffset += searchUser.searchUserList!!.size
                addItemsToSelectedList(adapter?.getUsers(), null, null)
            }
            hideLoader()

            // A null or empty response ends paging until a fresh search resets the offset.
            hasMore = isNotNull(searchUser) && isNotEmpty(searchUser?.searchUserList)

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderUserList ==>> ${e.message}")
        }
    }

    override fun showReporters(reporters: Reporters?) {

    }

    override fun showSearchChannel(searchChannel: Channel?) {

    }

    override fun showUsers(userList: List<User>?) {
    }

    /**
     * Passes field options to the open filter sheet; nothing happens when no sheet has been
     * created.
     */
    override fun showFieldOptions(userFields: UserFields?) {
        filterBottomSheet?.onClickFieldItem(userFields)
    }

    override fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
    }

    override fun onGroupCreated(createdWithoutMember: Boolean, groupId: Int) {
    }

    override fun hideProgress() {

    }

    /**
     * Same accumulate-and-page logic as showSelectedTeams, but it ignores empty pages before
     * touching state; paging stops at the first empty page.
     */
    override fun showRemovedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            if (teamsAndIndividuals != null && teamsAndIndividuals.users != null && isNotEmpty(teamsAndIndividuals.users!!)) {
                alreadyAssignedUsers.addAll(teamsAndIndividuals.users!!)
                adapter?.markUsersAssigned(teamsAndIndividuals.users)

                if (isNotEmpty(teamsAndIndividuals.users!!)) {
                    requestUsers(alreadyAssignedUsers.size)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderSharedList ==>> ${e.message}")
        }
    }

    /**
     * Shows the no-internet snackbar, styled for the current user's organization or 0 when
     * unknown.
     */
    fun showSnackBarInternal() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinateLayout, context, currentUser?.organizationId ?: 0)
    }

    /**
     * Creates one checkable, closable chip per user id; calls for an id that already has a chip
     * are ignored. The label falls back to the id when the name is null.
     */
    private fun addChip(chipName: String?, chipId: Int, imageURL: String?) {
        if (!isChipPresent(chipId)) {
            collapseSelectedItems()
            val chip = GlideChipView(getContext())
            imageURL?.let {
                chip.loadChipIcon(it, mChannelsDrawable)
                chip.setIconStartPadding(12f)
                chip.setIconEndPadding(8f)
            }
            // Example: a user with id 42 and no name gets the chip text "42".
            chip.text = chipName ?: chipId.toString()
            chip.isClickable = true
            chip.isCheckable = true
            if (context != null) {
                chip.chipBackgroundColor = CompatUtils.createColorStateList(themeColor, mThemeDefaultPrimaryColor)
                chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                chip.chipStrokeColor = CompatUtils.createColorStateList(themeColor, mColorChipStroke)
            }
            chip.chipStrokeWidth = 1f
            // The view id is the user id; close handling and removeChip rely on it.
            chip.id = chipId
            chip.isChecked = false
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mColorChipStroke)
            chip.isCloseIconVisible = true
            // Closing a chip removes the id and every selected user with that id, updates that row
            // in the adapter, removes the chip and informs the host.
            chip.setOnCloseIconClickListener { v ->
                if (selectedIdsByType!![tabType]!!.contains(chip.id)) {
                    val i = selectedIdsByType!![tabType]!!.indexOf(chip.id)
                    if (i > -1) {
                        selectedIdsByType!![tabType]!!.removeAt(i)
                    }
                }
                selectedUsers?.removeAll { it.id == chip.id }
                adapter?.updateItemById(chip.id)
                mCgSelectedItems.removeView(chip)
                chipsById.remove(chip.id)
                notifySelectionChanged()
            }
            mCgSelectedItems.addView(chip)
            chipsById[chipId] = chip
        }
    }

    /**
     * Checks whether a chip already exists for the given user id.
     */
    private fun isChipPresent(id: Int): Boolean {
        if (isNotEmpty(chipsById)) {
            for (key in chipsById.keys) {
                if (id == key) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Points selectedUserIds at the live "Individual" id list and sends selectedUsers to the host.
     */
    private fun notifySelectionChanged() {
        selectedUserIds = selectedIdsByType?.get("Individual")
        listener?.onUsersSelected(selectedUsers)
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    companion object {
        /**
         * Creates the fragment with the given bundle as its arguments.
         */
        fun newInstance(bundle: Bundle?): AssignIndividualTabV2Fragment {
            val fragment = AssignIndividualTabV2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Contract the host activity must implement to provide card and session data and to receive
     * selection changes.
     */
    interface AssignCardToIndividualV2FragmentListener {
        fun getCard(): Card?
        fun onUsersSelected(selectedUsers: ArrayList<User>?)
        fun getSessionManager(): SessionManagerService?
        fun getOrganization(): Organization?
        fun getCurrentUser(): User?
        fun getSource(): String?
    }
}
