/*
 * Shows a searchable, paged list of groups for a card and lets the user pick groups, showing each
 * pick as a removable chip and reporting the picked list to the host activity. In onCreate the
 * host activity supplies the card, user, organization, screen source and session manager through
 * AssignCardToGroupV2FragmentListener. onCreateView builds the selection maps and the search box,
 * and onActivityCreated wires the presenter, builds the adapter and starts two loads. One load
 * pages through search results, which showTeamsAndIndividuals appends. The other pages through
 * groups already on the card, which showSelectedTeams and showRemovedTeams collect in
 * assignedGroups, requesting again until a page comes back empty. Selection state is kept in
 * selectedIdsByTab under the "Groups" key, in selectedGroups and in chipsById; every change goes
 * through updateSelection or a chip's close icon before the listener is told.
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
import com.galvatro.feature.shareAssignV2.presenter.GroupTabPresenter
import com.galvatro.feature.shareAssignV2.view.GroupTabView
import com.galvatro.feature.shareAssignV2.view.adapter.ShareAssignV2UserListAdapter
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.service.CardActionService
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.customviews.GlideChipView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements GroupTabView so the presenter can push results back. Its state is built across
 * onCreate, onCreateView and onActivityCreated, and later steps depend on earlier ones having run.
 */
class AssignGroupTabV2Fragment : BaseFragment(), GroupTabView {

    /**
     * Set to the host activity in onCreate and used for colors, services and utilities;
     * addSelectedChip calls getContext() directly when it builds a chip.
     */
    private var context: Context? = null
    /**
     * Injected in onActivityCreated, so it must not be used before then; it receives this fragment
     * as its view there and is destroyed in onDestroyView.
     */
    @Inject lateinit var mGroupTabPresenter: GroupTabPresenter
    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor: Int = 0

    /**
     * Fallback drawable passed to GlideChipView.loadChipIcon together with each group's image URL.
     */
    @BindDrawable(R.drawable.ic_channel_v2) lateinit var mChannelsDrawable: Drawable
    /**
     * Holds one chip per selected group; removeChip hides it once chipsById is empty.
     */
    @BindView(R.id.cg_selected_items) lateinit var mCgSelectedItems: ChipGroup
    @JvmField
    @BindColor(R.color.border_color) var mColorChipStroke: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2) var mColorTextSecondary: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    /**
     * Anchor for the no-internet snackbar in showSnackBar.
     */
    @BindView(R.id.coordinator_layout) lateinit var mCoordinateLayout: CoordinatorLayout
    @BindView(R.id.et_search_user) lateinit var mEtSearchUser: SearchView

    @JvmField
    @BindColor(R.color.text_primary_v2) var mPrimaryTextColor: Int = 0

    /**
     * Shown on forced searches and hidden after each page of search results; tinted with the
     * organization color in setupLoaderColor.
     */
    @BindView(R.id.progress_bar) lateinit var mProgressBar: ProgressBar

    /**
     * Group list; its adapter is built in setupAdapterView.
     */
    @BindView(R.id.rv_share_option) lateinit var mRvShareOptionList: RecyclerView

    @JvmField
    @BindColor(R.color.themeDefaultIconColor) var mThemeDefaultIconColor: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor) var mThemeDefaultPrimaryColor: Int = 0

    /**
     * Applied to the search plate so the search box has no background.
     */
    @JvmField
    @BindColor(R.color.black_shade_alpha_00) var mTransparentColor: Int = 0

    /**
     * Card being assigned or shared, taken from the host; when it is null, requestNextPage loads
     * nothing.
     */
    private var card: Card? = null
    private var selectedNames: HashMap<String, ArrayList<String>>? = null
    /**
     * Created with an empty Groups list in initSelectionMaps; configureUserSelection reads it
     * under the current tab.
     */
    private var selectedUserIds: HashMap<String, ArrayList<Int>>? = null
    /**
     * Key into selectedIdsByTab. performSearch sets it to Groups; while it is still null,
     * updateSelection and configureGroupSelection do nothing.
     */
    private var selectedTab: String? = null
    private var adapter: ShareAssignV2UserListAdapter? = null
    /**
     * Every search result received since resetSelectedLists, with duplicates removed after each
     * page.
     */
    private var teamItems: ArrayList<TeamListItem>? = null
    /**
     * Offset of the next search page: reset to 0 when the query changes and advanced by each
     * page's size in showTeamsAndIndividuals.
     */
    private var offset: Int = 0
    /**
     * Ids of the teams already on the card, filled in initSelectionFromCard; stays null if the
     * card has no teams list.
     */
    private var cardTeamIds: MutableList<Int>? = null
    /**
     * Selected group ids per tab name; only the Groups key is ever created, and every lookup goes
     * through selectedTab.
     */
    private var selectedIdsByTab: HashMap<String, ArrayList<Int>>? = null
    /**
     * Selected TeamListItems, created in resetSelectedLists and handed to the listener by
     * reference; the helpers that dereference it with !! need it created first.
     */
    private var selectedGroups: ArrayList<TeamListItem>? = null
    /**
     * Reassigned from the Groups entry on each updateSelectedGroups, so it is the same list object
     * as in selectedIdsByTab, not a copy.
     */
    private var selectedGroupIds: ArrayList<Int>? = null
    /**
     * Groups already assigned or shared, accumulated page by page in showSelectedTeams and
     * showRemovedTeams; its size is the offset of the next request.
     */
    private var assignedGroups: MutableList<TeamListItem> = ArrayList()
    private var query: String = ""
    /**
     * Page size for search requests built by buildSearchParameters.
     */
    private var limit: Int = 10
    /**
     * Gate for load more: cleared before a load-more request so a second scroll event cannot start
     * another, then set again from the result in showTeamsAndIndividuals.
     */
    private var hasMore: Boolean = true
    /**
     * One chip per selected group id; used to avoid duplicate chips and to find the chip to remove
     * when a group is unchecked.
     */
    private var chipsById: HashMap<Int, Chip> = HashMap()
    /**
     * Records the isInitialSearch flag of the last performSearch call.
     */
    private var initialSearch = true
    private var listener: AssignCardToGroupV2FragmentListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var organizationColor = 0
    private var screenType: String? = null
    private var unbinder: Unbinder? = null
    private var sessionManagerService: SessionManagerService? = null

    /**
     * Adapter callbacks for load-more paging and for group check changes; the user and channel
     * callbacks are left empty in this groups-only tab.
     */
    private val adapterListener = object : ShareAssignV2UserListAdapter.ShareAssignV2UserListAdapterListener {
        override fun onLoadMore() {
            try {
                // hasMore is cleared before the request, so repeated scroll callbacks do nothing
                // while a page is in flight.
                if (hasMore) {
                    hasMore = false
                    adapter?.addProgressItem()
                    // Not forced, so the adapter keeps its rows and the full-screen loader stays
                    // hidden; the progress row added above is removed when the page arrives.
                    performSearch(false, false)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in postToDiffTypesAdapterListener loadMore ==>> " + e.message)
            }
        }

        override fun onTeamItemChanged(
                collection: MutableList<TeamListItem>?,
                teamListItem: TeamListItem,
                isChecked: Boolean
        ) {
            try {
                // The small image URL goes through ensureHttpsPrefix before it becomes the chip
                // icon.
                updateSelection(
                        isChecked,
                        teamListItem.id,
                        teamListItem.name,
                        false,
                        PresentationUtility.ensureHttpsPrefix(teamListItem.imageUrls.small),
                        teamListItem
                )
                // Runs after every check and uncheck, so the host always gets the current
                // selectedGroups list.
                updateSelectedGroups()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in postToDiffTypesAdapterListener onGroupSelected ==>> " + e.message)
            }
        }

        override fun onUserAssignChanged(
                collection: MutableList<User>?,
                user: User,
                isChecked: Boolean
        ) {
        }

        override fun onChannelSelectionChanged(
                collection: MutableList<Channel>?,
                channel: Channel,
                removeItem: Boolean,
                position: Int
        ) {
        }
    }

    companion object {
        /**
         * The bundle is attached as given, including null.
         */
        fun newInstance(bundle: Bundle?): AssignGroupTabV2Fragment {
            val fragment = AssignGroupTabV2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must be implemented by the host activity. onCreate reads it only when the activity
     * implements it; otherwise the card, user, organization and screen source all stay null.
     */
    interface AssignCardToGroupV2FragmentListener {
        /**
         * Receives the fragment's own selectedGroups list, not a copy, after every selection
         * change and once at startup while the list is still empty.
         */
        fun onSelectedGroupsChanged(list: ArrayList<TeamListItem>?)
        fun getCard(): Card?
        fun getSource(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
    }

    /**
     * Order matters here. Injection must come before any presenter use, and resetSelectedLists
     * must create selectedGroups before the first notification and before adapter callbacks
     * dereference it. The adapter must also exist before performSearch resets it. Two loads then
     * start: the first search page and the first page of groups already on the card, at offset 0.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(ShareAssignComponent::class.java).injectAssignGroupTab(this)
        mGroupTabPresenter.setView(this)
        resetSelectedLists()
        notifySelectionChanged()
        // selectedTab is still null at this point, so the adapter is built with a null tab;
        // performSearch sets it to Groups on the next line.
        setupAdapterView(mRvShareOptionList)
        performSearch(true, true)
        requestNextPage(0)
    }

    /**
     * Reads what the fragment needs from the host before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is AssignCardToGroupV2FragmentListener) {
            listener = activity as AssignCardToGroupV2FragmentListener
        }
        if (listener != null) {
            card = listener!!.getCard()
            user = listener!!.getUser()
            screenType = listener!!.getSource()
            organization = listener!!.getOrganization()
            sessionManagerService = listener!!.getSessionManager()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share_assign_groups_tab_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Parses the organization's primary color string, using organization id 0 when there is no
        // user; the result colors the loader and the chips.
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        SystemUtil.setupHideKeyboardOnTouch(view, context as FragmentActivity?)
        // Must run before any selection change, because updateSelection and the chip close handler
        // look up selectedIdsByTab.
        initSelectionFromCard()
        // Also creates selectedUserIds and selectedNames through initSelectionMaps.
        setupLoaderColor()
        setupSearchView()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds the ButterKnife views first, then releases the presenter that was set up in
        // onActivityCreated.
        unbinder?.unbind()
        mGroupTabPresenter.destroy()
    }

    /**
     * Scans the chip ids for an exact match; with no chips it returns false at once.
     */
    private fun hasChipWithId(id: Int): Boolean {
        if (chipsById.isNotEmpty()) {
            for (channelId: Int in chipsById.keys) if (id == channelId) return true
        }
        return false
    }

    /**
     * Both helpers match by id rather than by object equality, and both assume selectedGroups has
     * been created.
     */
    private fun containsSelectedGroup(teamListItem: TeamListItem) =
            selectedGroups!!.any { it.id == teamListItem.id }

    private fun indexOfSelectedGroup(teamListItem: TeamListItem) =
            selectedGroups!!.indexOfFirst { it.id == teamListItem.id }

    /**
     * A null chip, meaning no chip exists for that id, still refreshes visibility: the chip group
     * is hidden once no chips remain and shown otherwise.
     */
    private fun removeChip(chip: Chip?) {
        chip?.let {
            mCgSelectedItems.removeView(it)
            chipsById.remove(it.id)
        }
        if (chipsById.size <= 0) hideSelectedItemsView() else collapseSelectedItemsView()
    }

    // Removes the item itself and then another entry with the same id, if one is left
    private fun removeSelectedGroup(teamListItem: TeamListItem?) {
        // Does nothing for null, or for an item whose id is not among the selected groups.
        if (teamListItem != null && containsSelectedGroup(teamListItem)) {
            selectedGroups!!.remove(teamListItem)
            val index = indexOfSelectedGroup(teamListItem)
            if (index != -1) selectedGroups!!.remove(selectedGroups!![index])
        }
    }

    private fun hideSelectedItemsView() {
        try {
            mCgSelectedItems.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideSelectedItemsView ==>> " + e.message)
            }
        }
    }

    /**
     * Only makes the chip group visible; addSelectedChip and removeChip call it whenever chips
     * remain.
     */
    private fun collapseSelectedItemsView() {
        try {
            mCgSelectedItems.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSelectedItemsView ==>> " + e.message)
            }
        }
    }

    private fun showLoader() {
        try {
            mProgressBar.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showLoader ==>> " + e.message)
            }
        }
    }

    private fun hideLoader() {
        try {
            mProgressBar.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideLoader ==>> " + e.message)
            }
        }
    }

    /**
     * Refreshes selectedGroupIds from the Groups id list and hands the current selectedGroups to
     * the listener, if there is one.
     */
    private fun updateSelectedGroups() {
        selectedGroupIds = selectedIdsByTab?.get("Groups")
        listener?.onSelectedGroupsChanged(selectedGroups)
    }

    /**
     * Sends the event through the session manager and, only on success, starts CardActionService
     * with the action name and card id as extras. Nothing is sent when the event is null or no
     * session manager is set.
     */
    private fun performCardAction(cardActionDataEvent: CardActionDataEvent<*>?, action: String) {
        if (cardActionDataEvent != null) {
            sessionManagerService?.sendCardAction(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(status: Boolean?) {
                    val intent = Intent(context?.applicationContext, CardActionService::class.java)
                    intent.putExtra("card_action", action)
                    intent.putExtra("card_id", cardActionDataEvent.cardId)
                    context?.startService(intent)
                }

                override fun onError(error: Throwable) {
                }
            }, cardActionDataEvent, cardActionDataEvent.cardId)
        }
    }

    /**
     * Creates at most one chip per id. The chip's view id is set to the group id, so chipsById and
     * the close handler can use chip.id as the group id.
     */
    private fun addSelectedChip(chipName: String?, chipId: Int, imageUrl: String?) {
        if (!hasChipWithId(chipId)) {
            collapseSelectedItemsView()
            val chip = GlideChipView(getContext())
            // Without an image URL the chip gets neither an icon nor icon padding.
            if (imageUrl != null) {
                chip.loadChipIcon(imageUrl, mChannelsDrawable)
                chip.setIconStartPadding(12.0f)
                chip.setIconEndPadding(8.0f)
            }
            // Falls back to the numeric id as the label; for example, group 42 with no name shows
            // "42".
            chip.text = chipName ?: chipId.toString()
            chip.isClickable = true
            chip.isCheckable = true
            // Colors are applied only when the host context is known; each state list pairs the
            // organization color, or white, with a default theme color.
            if (context != null) {
                chip.setChipBackgroundColor(CompatUtils.createColorStateList(organizationColor, mThemeDefaultPrimaryColor))
                chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                chip.setChipStrokeColor(CompatUtils.createColorStateList(organizationColor, mColorChipStroke))
            }
            chip.setChipStrokeWidth(1.0f)
            chip.id = chipId
            // Starts unchecked even though it is checkable.
            chip.isChecked = false
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.setCloseIconTint(CompatUtils.createColorStateList(mColorWhite, mColorChipStroke))
            chip.setCloseIconVisible(true)
            // Closing a chip removes its id from the current tab's id list and from chipsById. It
            // then asks the adapter to update the row with that id. It also removes the group
            // from selectedGroups and notifies the listener.
            chip.setOnCloseIconClickListener {
                if (selectedIdsByTab!![selectedTab ?: ""]!!.contains(chip.id)) {
                    val indexOf = selectedIdsByTab!![selectedTab ?: ""]!!.indexOf(chip.id)
                    if (indexOf > -1) selectedIdsByTab!![selectedTab ?: ""]!!.removeAt(indexOf)
                }
                adapter?.updateItemById(chip.id)
                mCgSelectedItems.removeView(chip)
                chipsById.remove(chip.id)
                // removeAll matches by id, so every entry with this id goes; removeSelectedGroup,
                // by contrast, removes at most two.
                selectedGroups?.removeAll { it.id == chip.id }
                updateSelectedGroups()
            }
            mCgSelectedItems.addView(chip)
            chipsById[chipId] = chip
        }
    }

    /**
     * Adds a chip for each group in the given team list whose id is in the Groups id list;
     * addSelectedChip skips ids that already have a chip.
     */
    private fun restoreSelectedChips(
            usersCollection: List<User>?,
            channelCollection: List<Channel>?,
            teamListItems: List<TeamListItem>?
    ) {
        try {
            if (selectedTab == "Groups" && teamListItems != null && teamListItems.isNotEmpty()) {
                for (teamListItem in teamListItems) {
                    if (selectedIdsByTab!![selectedTab!!]!!
                                    .contains(teamListItem.id)
                    ) {
                        addSelectedChip(
                                teamListItem.name,
                                teamListItem.id,
                                PresentationUtility.ensureHttpsPrefix(teamListItem.imageUrls.small)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addItemInSelectedList ==>> " + e.message)
            }
        }
    }

    /**
     * Styles the search box and wires two search triggers: every text edit through the
     * TextWatcher, and a keyboard submit.
     */
    private fun setupSearchView() {
        try {
            mEtSearchUser.setIconifiedByDefault(false)
            mEtSearchUser.findViewById<View>(R.id.search_plate)
                    .setBackgroundColor(mTransparentColor)
            val searchImageView = mEtSearchUser.findViewById<ImageView>(R.id.search_mag_icon)
            context?.let {
                ContextCompat.getColor(
                        it,
                        R.color.gray
                )
            }?.let { searchImageView?.setColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
            val searchCloseBtn = mEtSearchUser.findViewById<ImageView>(R.id.search_close_btn)
            context?.let {
                ContextCompat.getColor(
                        it,
                        R.color.gray
                )
            }?.let { searchCloseBtn?.setColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
            val et = mEtSearchUser.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            if (et != null) {
                et.setHintTextColor(mColorChipStroke)
                et.setTextColor(mPrimaryTextColor)
                // Queries are capped at 50 characters.
                et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            }
            et?.addTextChangedListener(object : TextWatcher {

                // Runs on every edit: resets paging and searches at once. For example, typing "de"
                // runs performSearch(true, false) from offset 0, while a cleared box runs it as an
                // initial search.
                override fun afterTextChanged(query: Editable?) {
                    offset = 0
                    this@AssignGroupTabV2Fragment.query = query.toString()
                    if (this@AssignGroupTabV2Fragment.query
                                    .isNotNullOrEmpty()) {
                        performSearch(true, false)
                    } else {
                        performSearch(true, true)
                    }
                }

                override fun beforeTextChanged(
                        query: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(
                        query: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                ) {
                }
            })
            mEtSearchUser.setOnQueryTextListener(object :
                    androidx.appcompat.widget.SearchView.OnQueryTextListener {
                // Submit hides the keyboard and repeats the current search from offset 0, so text
                // the TextWatcher has already searched is searched again.
                override fun onQueryTextSubmit(query: String): Boolean {
                    this@AssignGroupTabV2Fragment.query = query
                    offset = 0
                    SystemUtil.hideSearchViewKeyboard(
                            context, mEtSearchUser
                    )
                    performSearch(true, false)
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // Returning false leaves the event to the SearchView; the TextWatcher above
                    // already triggers the search.
                    return false
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheetDialog ==>> " + e.message)
            }
        }
    }

    private fun notifySelectionChanged() {
        updateSelectedGroups()
    }

    /**
     * Shows the no-internet snackbar in the coordinator layout, themed by organization id, or 0
     * when there is no user.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
                mCoordinateLayout,
                context,
                user?.organizationId ?: 0
        )
    }

    /**
     * Builds the main search request from query, offset and limit, then narrows its scope by the
     * user's permissions on the share and assign screens. performSearch sets selectedTab to Groups
     * before calling this, so on that path the non-Individuals branch runs. There, onlyMyTeams is
     * set when isGroupAvailableForAssign is true and isAdminOnlyUser is false. Other screen types
     * get only query, offset and limit.
     */
    private fun buildSearchParameters(): SearchOption {
        var searchOption = SearchOption()
        try {
            searchOption.query = query
            searchOption.offset = offset
            searchOption.limit = limit
            if ("share_card_screen" == screenType) {
                // On the share screen the current user's id is excluded from the results; the id
                // is null when there is no user.
                searchOption.excludedUsers = ArrayList()
                searchOption.excludedUsers?.add(user?.id)

                val isReportingManager = UserPermissionUtil.isReportingManager(user)
                val isInfluencer = UserPermissionUtil.isAdminOnlyUser(user)
                val isGroupAvailableForShare =
                        UserPermissionUtil.isGroupAvailableForAssign(context, organization)
                if ("Individuals" == selectedTab) {
                    // In the Individuals branch, a reporting manager gets directReports, which
                    // takes precedence over onlyMyTeams.
                    if (isReportingManager && !isInfluencer) {
                        searchOption.directReports = true
                    } else if (isGroupAvailableForShare && !isInfluencer) {
                        searchOption.onlyMyTeams = true
                    }
                } else {
                    if (isGroupAvailableForShare && !isInfluencer) {
                        searchOption.onlyMyTeams = true
                    }
                }
            }
            if ("assign_card_screen" == screenType) {
                val isReportingManager = UserPermissionUtil.isReportingManager(user)
                val isInfluencer = UserPermissionUtil.isAdminOnlyUser(user)
                val isGroupAvailableForShare =
                        UserPermissionUtil.isGroupAvailableForAssign(context, organization)
                if ("Individuals" == selectedTab) {
                    if (isReportingManager && !isInfluencer) {
                        searchOption.directReports = true
                        // On the assign screen the Individuals branch also passes the card id as
                        // accessibleCardId.
                        searchOption.accessibleCardId = card?.id
                    } else if (isGroupAvailableForShare && !isInfluencer) {
                        searchOption.onlyMyTeams = true
                        searchOption.accessibleCardId = card?.id
                    }
                } else {
                    if (isGroupAvailableForShare && !isInfluencer) {
                        searchOption.onlyMyTeams = true
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return searchOption
    }

    /**
     * Request for the card's teams: empty query, a fixed page of 10 at the given offset, and
     * searchType team.
     */
    private fun buildTeamSearchOption(offset: Int): SearchOption {
        var searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = 10
            searchOption.cardId = card?.id
            searchOption.searchType = "team"
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return searchOption
    }

    /**
     * Same as buildTeamSearchOption but without searchType; used for the share screen.
     */
    private fun buildShareSearchOption(offset: Int): SearchOption {
        var searchOption = SearchOption()
        try {
            searchOption.query = ""
            searchOption.offset = offset
            searchOption.limit = 10
            searchOption.cardId = card?.id
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return searchOption
    }

    /**
     * Requests one page of the groups already on the card, through getAssignedTeams on the assign
     * screen and getSharedTeams on the share screen. Nothing is requested without a card or for
     * any other screen type.
     */
    private fun requestNextPage(offset: Int) {
        if ("assign_card_screen" == screenType) {
            if (card != null) mGroupTabPresenter.getAssignedTeams(buildTeamSearchOption(offset))
        } else if ("share_card_screen" == screenType && card != null) {
            mGroupTabPresenter.getSharedTeams(buildShareSearchOption(offset))
        }
    }

    /**
     * Starts the adapter with empty channel, team and user collections; rows arrive later through
     * setCollectionData.
     */
    private fun setupAdapterView(recyclerView: RecyclerView) {
        try {
            recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
            val postTo = PostTo()
            postTo.channelCollection = ArrayList()
            postTo.teamListItems = ArrayList()
            postTo.userList = ArrayList()
            adapter = ShareAssignV2UserListAdapter(
                    context,
                    postTo,
                    selectedTab,
                    recyclerView,
                    false,
                    user,
                    organization,
                    card,
                    false,
                    screenType
            )
            adapter?.setListener(adapterListener)
            recyclerView.adapter = adapter
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCommonAdapterView ==>> " + e.message)
            }
        }
    }

    private fun setupLoaderColor() {
        // Tints the indeterminate progress drawable with organizationColor, so that color must be
        // set first, as onCreateView does.
        mProgressBar.indeterminateDrawable
                .setColorFilter(organizationColor, PorterDuff.Mode.SRC_IN)
        initSelectionMaps()
    }

    /**
     * The Groups id list starts empty, so nothing starts selected even when the card already has
     * teams; those teams are only recorded in cardTeamIds here.
     */
    private fun initSelectionFromCard() {
        selectedIdsByTab = hashMapOf()
        selectedIdsByTab?.put("Groups", ArrayList())
        selectedGroupIds = ArrayList()
        card?.teams?.let { teams ->
            cardTeamIds = ArrayList()
            for (team in teams) {
                cardTeamIds?.add(team.id)
            }
        }
    }

    private fun initSelectionMaps() {
        selectedUserIds = HashMap()
        selectedNames = HashMap()
        selectedUserIds?.put("Groups", ArrayList())
        selectedNames?.put("Groups", ArrayList())
    }

    /**
     * Sets each row's isChecked from whether its id is in the current tab's id list, so a group
     * picked before a new search shows as checked again when it reappears. Does nothing while
     * selectedTab is null.
     */
    private fun configureGroupSelection(teamList: MutableList<TeamListItem>) {
        try {
            if (selectedTab.isNotNull()) for (teamListItem in teamList) {
                val idsByTab = selectedIdsByTab ?: continue
                val key = selectedTab ?: continue
                teamListItem.isChecked = idsByTab.size > 0 && idsByTab[key].isNotNull() &&
                        idsByTab[key]?.contains(teamListItem.id) == true
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureGroupList ==>> %s", e.message)
            }
        }
    }

    /**
     * Sets each user's isAssign from selectedUserIds under the current tab, using an empty key
     * when no tab is set.
     */
    private fun configureUserSelection(userModel: MutableList<User>?) {
        try {
            if (userModel.isNotEmpty()) for (user in userModel!!) {
                val idsByTab = selectedUserIds ?: continue
                user.isAssign = idsByTab.size > 0 && idsByTab[selectedTab ?: ""] != null && idsByTab[selectedTab
                        ?: ""]!!.contains(user.id)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureUserList ==>> %s", e.message)
            }
        }
    }

    /**
     * Marks rows whose id is in assignedGroups as checked and already shared or assigned. It runs
     * after configureGroupSelection and can only turn rows checked. For example, with
     * assignedGroups ids 3 and 7, a page with ids 1, 3 and 7 ends with 3 and 7 flagged.
     */
    private fun configureAlreadyAssignedGroups(groups: MutableList<TeamListItem>) {
        try {
            val teams = assignedGroups
            if (groups.isNotEmpty() && assignedGroups.isNotEmpty()) {
                for (listItem in groups) {
                    for (model in teams) {
                        if (model.isNotNull() && listItem.isNotNull() && model.id == listItem.id) {
                            listItem.isChecked = true
                            listItem.isAlreadySharedOrAssigned = true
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
     * Passes the page to the adapter for the current tab, then ends the adapter's loading state.
     */
    private fun setCollectionData(postTo: PostTo?) {
        try {
            adapter?.setCollection(postTo, selectedTab)
            adapter?.finishLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollectionData ==>> " + e.message)
            }
        }
    }

    /**
     * Applies one check or uncheck to the selection state, and only when the current tab has an id
     * list. Checking adds the item, its id and a chip; the item and id are added without a
     * duplicate check, but the chip is created only once per id. Unchecking removes the item, one
     * occurrence of the id and the chip, and hides the chip group when no chips remain.
     */
    private fun updateSelection(
            isChecked: Boolean,
            id: Int,
            name: String,
            isCuratorChannel: Boolean,
            imageUrl: String?,
            teamListItem: TeamListItem?
    ) {
        try {
            if (selectedIdsByTab?.run {
                        this[selectedTab ?: ""] != null
                    } == true) {
                if (isChecked) {
                    // A checked item must be non-null: the !! throws, and the catch below logs the
                    // error before the id is recorded.
                    selectedGroups?.add(teamListItem!!)
                    selectedIdsByTab!![selectedTab ?: ""]?.add(id)
                    addSelectedChip(name, id, imageUrl)
                } else {
                    removeSelectedGroup(teamListItem)
                    if (selectedIdsByTab!![selectedTab ?: ""]!!.contains(id)) {
                        val indexOf = selectedIdsByTab!![selectedTab ?: ""]!!.indexOf(id)
                        if (indexOf > -1) selectedIdsByTab!![selectedTab ?: ""]!!.removeAt(indexOf)
                    }
                    removeChip(
                            chipsById[id]
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSelectedUnselectedAction ==>> " + e.message)
            }
        }
    }

    /**
     * Replaces the result and selection lists with new empty ones; the listener sees the new
     * selectedGroups only on its next notification.
     */
    private fun resetSelectedLists() {
        try {
            teamItems = ArrayList()
            selectedGroups = ArrayList()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearArrayList ==>> " + e.message)
            }
        }
    }

    /**
     * Sends the current query and offset to searchTeams. A forced search first empties the
     * adapter, calls removeUseCaseCallback on the presenter and shows the loader; load-more calls
     * are not forced, so rows accumulate. The caller sets the offset: text changes reset it to 0,
     * and load more keeps the running total.
     */
    private fun performSearch(performForcedSearch: Boolean, isInitialSearch: Boolean) {
        try {
            initialSearch = isInitialSearch
            // Fixed to Groups on every search, because buildSearchParameters and the selection
            // helpers read it.
            selectedTab = "Groups"
            if (performForcedSearch) {
                adapter?.resetAdapter()
                mGroupTabPresenter.removeUseCaseCallback()
                showLoader()
            }
            mGroupTabPresenter.searchTeams(buildSearchParameters())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSearch ==>> " + e.message)
            }
        }
    }

    /**
     * Appends a page of groups already on the card, passes them to the adapter and requests the
     * next page at the running total, stopping after an empty page. For example, pages of 10, 10
     * and 4 request offsets 10, 20 and 24, and the empty page at 24 ends the chain.
     */
    override fun showSelectedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        if (teamsAndIndividuals != null) {
            try {
                val teams = teamsAndIndividuals.teams
                if (teams != null) {
                    assignedGroups.addAll(teams)
                    adapter?.markTeamsAlreadyShared(teams)
                    if (teams.isNotEmpty()) requestNextPage(assignedGroups.size)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in renderAssignedGroupList ==>> " + e.message)
                }
            }
        }
    }

    /**
     * Same paging as showSelectedTeams over the same assignedGroups list, so the offset counts
     * groups from both callbacks; an empty page is ignored.
     */
    override fun showRemovedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        if (teamsAndIndividuals != null) {
            try {
                val teams = teamsAndIndividuals.teams
                if (teams != null) {
                    if (teams.isNotEmpty()) {
                        assignedGroups.addAll(teams)
                        adapter?.markTeamsAlreadyShared(teams)
                        if (teams.isNotEmpty()) requestNextPage(assignedGroups.size)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in configureChannelList ==>> " + e.message)
            }
        }
    }

    /**
     * Handles one page of search results: removes the load-more row, applies the selection and
     * already-assigned flags, hands the page to the adapter and advances offset. For example, a
     * first page of 10 moves offset from 0 to 10 and leaves hasMore true. A later empty or null
     * result sets hasMore false, which stops load more until a result with groups arrives.
     */
    override fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            adapter?.removeProgressItem()
            if (teamsAndIndividuals != null) {
                val teams = teamsAndIndividuals.teams
                if (teams != null) {
                    teamItems?.addAll(teams)
                    // Only teamItems is deduplicated; the adapter receives the page as it arrived.
                    teamItems = DataUtils.removeDuplicates(teamItems) as ArrayList<TeamListItem>?
                    configureGroupSelection(teams)
                    configureAlreadyAssignedGroups(teams)
                    val postTo = PostTo()
                    postTo.teamListItems = teams
                    setCollectionData(postTo)
                    offset += teams.size
                    // Chips are restored from adapter?.teamListItems rather than from this page
                    // alone.
                    restoreSelectedChips(null, null, adapter?.teamListItems)
                }
            }
            // The loader is hidden even when the result is null.
            hideLoader()
            hasMore = teamsAndIndividuals.isNotNull() && teamsAndIndividuals?.teams.isNotEmpty()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderGroupList ==>> " + e.message)
            }
        }
    }

    /**
     * The remaining GroupTabView callbacks do nothing in this groups tab.
     */
    override fun showReporters(reporters: Reporters?) {
    }

    override fun showUsers(userList: List<User>?) {
    }

    override fun showSearchUser(searchUser: User?) {
    }

    override fun showSearchChannel(searchChannel: Channel?) {
    }

    override fun hideProgress() {
    }
}
