/*
 * Lists the users or teams that are currently assigned to, or shared with, one card, with
 * Individuals and Groups tabs, a search box for each, paged loading and per-row removal. The host
 * activity supplies the card, user, organization and screen name through
 * CurrentlyAssignedTabV2FragmentListener in onCreate. onActivityCreated injects the presenter,
 * builds the adapter and asks for the first page of individuals. Results come back through
 * showAssignedTeams, which hands each page to the adapter and moves offset forward, and the
 * adapter's onLoadMore asks for the next page. offset, hasMoreData, searchQuery,
 * showingIndividuals and tabType are shared by all these paths, so every tab switch, search and
 * removal resets them together before reloading.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.shareAssignV2.presenter.CurrentlyAssignedPresenter
import com.galvatro.feature.shareAssignV2.view.CurrentlyAssignedView
import com.galvatro.feature.shareAssignV2.view.adapter.CurrentlyAssignedV2ListAdapter
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * The overridden view methods showAssignedTeams and setRemoveVisible are where results and removal
 * outcomes arrive; everything else is driven by lifecycle callbacks, clicks and search input.
 */
class CurrentlyAssignedTabV2Fragment : LoadDataFragment(), CurrentlyAssignedView {
    companion object {
        /**
         * Takes no arguments: every input is read from the host activity in onCreate.
         */
        fun newInstance(): CurrentlyAssignedTabV2Fragment = CurrentlyAssignedTabV2Fragment()
        const val progressTag = "progress"
    }

    /**
     * Filled by injectDependencies in onActivityCreated, so any load or removal before that would
     * throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mCurrentlyAssignedPresenter: CurrentlyAssignedPresenter

    @BindView(R.id.et_search_groups)
    lateinit var mEtSearchGroups: SearchView

    @BindView(R.id.et_search_user)
    lateinit var mEtSearchUser: SearchView

    @BindView(R.id.cv_search_groups)
    lateinit var mCVSearchGroups: CardView

    @BindView(R.id.cv_search_user)
    lateinit var mCVSearchUser: CardView

    @BindView(R.id.tab_container)
    lateinit var mTabsContainer: LinearLayout

    @BindView(R.id.currently_individuals_button)
    lateinit var mCurrentlyIndividualsButton: MaterialButton

    @BindView(R.id.currently_groups_button)
    lateinit var mCurrentlyGroupsButton: MaterialButton

    @BindView(R.id.currently_assigned_individuals_container)
    lateinit var mIndividualsContainer: ConstraintLayout

    @BindView(R.id.currently_assigned_groups_container)
    lateinit var mGroupsContainer: ConstraintLayout

    @BindView(R.id.currently_assigned_empty_text)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindView(R.id.rv_currently_assigned)
    lateinit var mRVCurrentlyassignedList: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    /**
     * Background tint for whichever tab button is not selected.
     */
    @BindColor(R.color.fully_transparent)
    @JvmField
    var mLearningDefaultButtonBackground: Int = 0

    /**
     * Applied to each SearchView's search plate so that only the card behind it shows.
     */
    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mLearningDefaultButtonTextColor: Int = 0

    @BindString(R.string.font_sans_medium)
    lateinit var mFontSansSerifMedium: String

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String

    @BindString(R.string.currently_individuals_assigned_empty_text)
    lateinit var mAssignedIndividualsEmptyText: String

    @BindString(R.string.currently_individuals_shared_empty_text)
    lateinit var mSharedIndividualsEmptyText: String

    @BindString(R.string.currently_group_assigned_empty_text)
    lateinit var mAssignedGroupEmptyText: String

    @BindString(R.string.currently_group_shared_empty_text)
    lateinit var mSharedGroupEmptyText: String

    private var unbinder: Unbinder? = null
    private var fragmentListener: CurrentlyAssignedTabV2FragmentListener? = null
    /**
     * Running copies of the rows received so far; they stay null until clearArrayLists first runs,
     * which gives addAll a list to fill.
     */
    private var assignedUsers: ArrayList<User>? = null
    private var assignedTeams: ArrayList<TeamListItem>? = null
    private var adapter: CurrentlyAssignedV2ListAdapter? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var screenName: String? = null
    /**
     * Start index of the next page to request. Only showAssignedTeams moves it forward, and tab
     * switches, searches and removals set it back to 0.
     */
    private var offset: Int = 0
    /**
     * Org primary color for the selected tab button; tabTextColor is picked from it so the label
     * stays readable.
     */
    private var tabBackgroundColor = 0
    private var loaderColor = 0
    private var tabTextColor = 0
    /**
     * Chooses between users and teams in showAssignedTeams, onLoadMore and reloadAfterDelay; it
     * must agree with tabType, which is what the adapter receives.
     */
    private var showingIndividuals = false
    /**
     * Null until setCommonAdapterView sets it to "Individual"; the tab buttons switch it between
     * "Individual" and "Group".
     */
    private var tabType: String? = null
    /**
     * Cleared by onLoadMore before each request and set again only when a full page arrives, so at
     * most one page request is pending from scrolling.
     */
    private var hasMoreData = true
    /**
     * Must equal the limit of 10 used in every build*SearchOption; if they differ, a full page
     * would no longer be recognized and paging would stop early or run on.
     */
    private var pageSize = 10
    /**
     * Last query from either search box, reused when loading further pages and after a removal
     * reload; setRemoveVisible resets it to an empty string.
     */
    private var searchQuery: String = ""
    /**
     * Set to the host activity in onCreate. Unqualified uses of context in this class read this
     * field rather than Fragment.getContext().
     */
    private var context: Context? = null

    /**
     * Used only for unshare-screen requests: the query is always empty, no searchType is set, and
     * limit stays at 10 to match pageSize.
     */
    private fun buildDefaultSearchOption(offset: Int) = SearchOption().apply {
        try {
            query = ""
            this.offset = offset
            limit = 10
            cardId = card?.id
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
            }
        }
    }

    /**
     * Reads all inputs once from the host activity; if the activity does not implement the
     * listener, card stays null and loadUsers and loadGroups send nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is CurrentlyAssignedTabV2FragmentListener)
            fragmentListener = activity as CurrentlyAssignedTabV2FragmentListener
        if (fragmentListener != null) {
            card = fragmentListener?.getCard()
            user = fragmentListener?.getUser()
            organization = fragmentListener?.getOrganization()
            sessionManager = fragmentListener?.getSessionManager()
            screenName = fragmentListener?.getSource()
            loaderColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context, user?.id ?: 0
                )
            )
        }
        // The loader color is parsed from the organization's primary color string, with 0 passed
        // as the id when there is no organization; Color.parseColor throws if that string is not a
        // valid color.
        loaderColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context, organization?.id ?: 0
            )
        )
        // Tab color comes from the user's organizationId; isLightColor then gives black text on a
        // light tab and white text on a dark one.
        tabBackgroundColor = PresentationUtility.getOrgPrimaryColorForTV(
            getContext(),
            user?.organizationId ?: 0
        )
        tabTextColor = if (ActionBarUtil.isLightColor(tabBackgroundColor)) Color.BLACK
        else Color.WHITE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_currently_assigned_tab, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * The order matters: the presenter must be injected before loadUsers uses it, clearArrayLists
     * must turn the null lists into empty ones before results arrive, and the adapter must exist
     * before setPostType and the first page.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        // The adapter does not exist yet, so this only creates the two empty lists.
        clearArrayLists()
        setupUserSearchView()
        setupGroupSearchView()
        setCommonAdapterView(mRVCurrentlyassignedList)
        mIndividualsContainer.visibility = View.VISIBLE
        mGroupsContainer.visibility = View.GONE
        showingIndividuals = true
        adapter?.setPostType(tabType)
        updateTabButtonStyles()
        // First request: the Individuals tab, offset 0, no query.
        loadUsers(offset = offset, "")
    }

    /**
     * Selects the Individuals tab: restyles both buttons, then clears rows and paging state so the
     * list restarts at offset 0 with no query.
     */
    @OnClick(R.id.currently_individuals_button)
    fun currentlyIndividualsButtonClicked() {
        mIndividualsContainer.visibility = View.VISIBLE
        mGroupsContainer.visibility = View.GONE
        showingIndividuals = true
        styleTabButton(
            mCurrentlyIndividualsButton,
            tabBackgroundColor,
            tabTextColor,
            mFontSansSerifMedium
        )
        styleTabButton(
            mCurrentlyGroupsButton,
            mLearningDefaultButtonBackground,
            mLearningDefaultButtonTextColor,
            mFontSansSerif
        )
        offset = 0
        tabType = "Individual"
        adapter?.setPostType("Individual")
        clearArrayLists()
        loadUsers(offset = offset, "")
    }

    /**
     * Selects the Groups tab. The individuals container is shown for now; showAssignedTeams
     * switches to the groups container once a non-empty page arrives.
     */
    @OnClick(R.id.currently_groups_button)
    fun currentlyGroupsButtonClicked() {
        mIndividualsContainer.visibility = View.VISIBLE
        mGroupsContainer.visibility = View.GONE
        showingIndividuals = false
        styleTabButton(
            mCurrentlyGroupsButton, tabBackgroundColor, tabTextColor, mFontSansSerifMedium
        )
        styleTabButton(
            mCurrentlyIndividualsButton,
            mLearningDefaultButtonBackground,
            mLearningDefaultButtonTextColor,
            mFontSansSerif
        )
        offset = 0
        tabType = "Group"
        adapter?.setPostType("Group")
        clearArrayLists()
        loadGroups(offset = offset, "")
    }

    /**
     * Shows the no-internet snackbar in the coordinator layout, themed by the user's organization,
     * or by 0 when there is no user.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayout, context, user?.organizationId ?: 0
        )
    }

    /**
     * Attaches the presenter only when injection actually filled it, so attachView is never called
     * on an unset property.
     */
    private fun injectDependencies() {
        getComponent(ShareAssignComponent::class.java).injectCurrentlyAssignedTab(this)
        if (hasPresenter()) {
            mCurrentlyAssignedPresenter.attachView(this)
        }
    }

    private fun hasPresenter(): Boolean {
        return ::mCurrentlyAssignedPresenter.isInitialized
    }

    /**
     * Destroys the presenter before unbinding the views; any failure here is logged, not rethrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::mCurrentlyAssignedPresenter.isInitialized) {
                mCurrentlyAssignedPresenter.destroy()
            }
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${t.message}")
            }
        }
    }

    /**
     * Handles every page result for either tab. It first removes the load-more progress row and
     * hides the loader, then takes one of three outcomes: no data, an empty tab, or a page to
     * append.
     */
    override fun showAssignedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            adapter?.removeProgressItem()
            hideLoader()
            // A null result ends paging for the current tab and leaves the list as it is.
            if (teamsAndIndividuals == null) {
                hideLoader()
                hasMoreData = false
            } else {
                // An empty total for the tab being shown hides both lists but keeps the tab row,
                // so the user can still switch tabs. The empty message is worded for sharing on
                // the unshare screen and for assignment otherwise.
                if (teamsAndIndividuals.totalUsers == 0 && showingIndividuals) {
                    mIndividualsContainer.visibility = View.GONE
                    mGroupsContainer.visibility = View.GONE
                    mTabsContainer.visibility = View.VISIBLE
                    if ("unshare_card_screen" == screenName) {
                        mEmptyTextView.text = mSharedIndividualsEmptyText
                    } else {
                        mEmptyTextView.text = mAssignedIndividualsEmptyText
                    }
                    mEmptyTextView.visibility = View.VISIBLE
                } else if (teamsAndIndividuals.totalTeams == 0 && !showingIndividuals) {
                    mIndividualsContainer.visibility = View.GONE
                    mGroupsContainer.visibility = View.GONE
                    mTabsContainer.visibility = View.VISIBLE
                    if ("unshare_card_screen" == screenName) {
                        mEmptyTextView.text = mSharedGroupEmptyText
                    } else {
                        mEmptyTextView.text = mAssignedGroupEmptyText
                    }
                    mEmptyTextView.visibility = View.VISIBLE
                } else {
                    // The branch follows showingIndividuals, not the content of the result, so a
                    // response that arrives after a tab switch is drawn into the newly selected
                    // tab.
                    if (showingIndividuals) {
                        mIndividualsContainer.visibility = View.VISIBLE
                        mGroupsContainer.visibility = View.GONE
                        val users = teamsAndIndividuals.users
                        users?.let {
                            // The fragment's own copy gathers every page and is deduplicated after
                            // each addition. The adapter receives only the page that just arrived,
                            // through setCollectionData.
                            assignedUsers?.addAll(it)
                            assignedUsers = DataUtils.removeDuplicateUsers(assignedUsers) as ArrayList<User>?
                            val posToData = PostTo()
                            posToData.userList = users
                            setCollectionData(posToData)
                            // A full page means more results may follow
                            if (users!!.isNotEmpty() && (users.size) % pageSize == 0) {
                                hasMoreData = true
                                offset += users.size
                            } else {
                                hasMoreData = false
                            }
                        }
                    } else {
                        mIndividualsContainer.visibility = View.GONE
                        mGroupsContainer.visibility = View.VISIBLE
                        val teams = teamsAndIndividuals.teams
                        teams?.let {
                            assignedTeams?.addAll(it)
                            assignedTeams = DataUtils.removeDuplicateTeams(assignedTeams) as ArrayList<TeamListItem>?
                            val posToData = PostTo()
                            posToData.teamListItems = teams
                            setCollectionData(posToData)
                            // Same full-page rule as for users: 10 teams gives offset 0 -> 10 and
                            // paging continues, 4 teams or an empty page ends paging.
                            if (teams.isNotEmpty() && teams.size % pageSize == 0) {
                                hasMoreData = true
                                offset += teams.size
                            } else {
                                hasMoreData = false
                            }
                        }
                    }

                    // Any non-empty page shows the tab row and hides the empty message left over
                    // from an earlier empty result.
                    mTabsContainer.visibility = View.VISIBLE
                    mEmptyTextView.visibility = View.GONE

                }
            }
        } catch (e: Exception) {
            // If any step fails, the loader is still hidden so it cannot stay on screen.
            hideLoader()
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderAssignedGroupList ==>> ${e.message}")
            }
        }

    }

    /**
     * Passes the page and the current tabType to the adapter, then calls resetLoading on it.
     */
    private fun setCollectionData(data: PostTo) {
        try {
            adapter?.setCollection(data, tabType)
            adapter?.resetLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollectionData ==>> ${e.message}")
            }
        }
    }

    /**
     * Callbacks from the list adapter: load-more requests and row removals.
     */
    private val adapterListener = object : CurrentlyAssignedV2ListAdapter.CurrentlyAssignedV2ListAdapterListener {
        override fun onLoadMore() {
            try {
                // Clearing the flag first means repeated scroll callbacks cannot start a second
                // request for the same offset. showAssignedTeams sets it again only after a full
                // page, e.g. 10 rows.
                if (hasMoreData) {
                    hasMoreData = false
                    adapter?.addProgressItem()
                    if (showingIndividuals) {
                        loadUsers(offset, searchQuery)
                    } else {
                        loadGroups(offset, searchQuery)
                    }

                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in postToDiffTypesAdapterListener loadMore ==>> ${e.message}")
                }
            }
        }

        // Wraps the removed user's id in a single-element list and sends it with an empty list as
        // the second list argument. The request goes to removeAssignments or removeShared by
        // screen name, and any other screen name sends nothing.
        override fun onUserRemoved(user: User?, position: Int) {
            user?.let { removedUser ->
                val assignedList = ArrayList<Int>().apply {
                    add(removedUser.id)
                }
                val sharedList = ArrayList<Int>()
                card?.let {
                    it.id?.let { cardId ->
                        if (screenName.equals("unassign_card_screen")) {
                            mCurrentlyAssignedPresenter.removeAssignments(
                                cardId, sharedList, assignedList
                            )
                        } else if (screenName.equals("unshare_card_screen")) {
                            mCurrentlyAssignedPresenter.removeShared(
                                cardId, sharedList, assignedList
                            )
                        }
                    }
                }
            }
        }

        // Same as onUserRemoved, but the single-element list with the team id goes in the first
        // list argument and the empty list in the second.
        override fun onGroupRemoved(team: TeamListItem?, position: Int) {
            team?.let { group ->
                val assignedList = ArrayList<Int>().apply {
                    add(group.id)
                }
                val sharedList = ArrayList<Int>()
                card?.let {
                    it.id?.let { cardId ->
                        if (screenName.equals("unassign_card_screen")) {
                            mCurrentlyAssignedPresenter.removeAssignments(
                                cardId, assignedList, sharedList
                            )
                        } else if (screenName.equals("unshare_card_screen")) {
                            mCurrentlyAssignedPresenter.removeShared(
                                cardId, assignedList, sharedList
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the adapter over empty channel, team and user lists with tabType "Individual" and
     * registers adapterListener. If this throws, adapter stays null and every later adapter?. call
     * does nothing.
     */
    private fun setCommonAdapterView(rvCurrentlyAssignedList: RecyclerView) {
        try {
            rvCurrentlyAssignedList.layoutManager =
                WrapContentLinearLayoutManager(context)
            val data = PostTo()
            data.channelCollection = ArrayList()
            data.teamListItems = ArrayList()
            data.userList = ArrayList()
            tabType = "Individual"
            adapter =
                CurrentlyAssignedV2ListAdapter(
                    context,
                    data,
                    tabType,
                    rvCurrentlyAssignedList,
                    false,
                    user,
                    organization
                )
            adapter?.setListener(adapterListener)
            rvCurrentlyAssignedList.adapter = adapter
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCommonAdapterView ==>> ${e.message}")
            }
        }
    }


    /**
     * Restyles one tab button: background tint, text color, and a typeface built from the given
     * font family name.
     */
    private fun styleTabButton(
        button: MaterialButton, buttonBackground: Int, buttonTextColor: Int, typeFace: String
    ) {
        button.backgroundTintList = ColorStateList.valueOf(
            buttonBackground
        )
        button.setTextColor(buttonTextColor)
        button.setTypeface(Typeface.create(typeFace, Typeface.NORMAL))
    }

    /**
     * Styles the group SearchView to match the screen and ties its input to loadGroups. Every
     * change resets offset, so each new query restarts from the first page.
     */
    private fun setupGroupSearchView() {
        try {
            mEtSearchGroups.setIconifiedByDefault(false)
            // Tints the shared progress bar with the org loader color; setupUserSearchView applies
            // the same tint, so the setup order makes no difference.
            mProgressBar.indeterminateDrawable.setColorFilter(
                loaderColor, PorterDuff.Mode.SRC_IN
            )
            mEtSearchGroups.findViewById<View>(R.id.search_plate).setBackgroundColor(
                mTransparentColor
            )
            val magImage: ImageView? = mEtSearchGroups.findViewById(R.id.search_mag_icon)
            context?.let {
                val magColor = ContextCompat.getColor(it, R.color.gray)
                magImage?.setColorFilter(magColor, PorterDuff.Mode.SRC_ATOP)
            }

            val closeImage: ImageView? = mEtSearchGroups.findViewById(R.id.search_close_btn)
            context?.let {
                val closeBtn = ContextCompat.getColor(it, R.color.gray)
                closeImage?.setColorFilter(closeBtn, PorterDuff.Mode.SRC_ATOP)
            }

            // The inner text field is looked up by the platform search_src_text id; if that cast
            // fails, the hint color, text color, length limit and text watcher are all skipped.
            val tvUserInput = mEtSearchGroups.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            tvUserInput?.apply {
                setHintTextColor(mColorChipStroke)
            }
            tvUserInput?.apply {
                setTextColor(mPrimaryTextColor)
            }
            tvUserInput?.apply {
                // Limits input to 50 characters, the same bound that afterTextChanged checks.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            }
            tvUserInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit of non-empty text reloads page 0 with that text. Clearing the box
                // resets offset but sends no request and keeps the old searchQuery. Text longer
                // than 50 characters puts the previous query back and submits it.
                override fun afterTextChanged(s: Editable?) {
                    offset = 0
                    s?.apply {
                        if (this.isNotEmpty()) {
                            if (this.length <= 50) {
                                searchQuery = this.toString()
                                clearArrayLists()
                                loadGroups(offset, searchQuery)
                            } else {
                                mEtSearchGroups.setQuery(searchQuery, true)
                            }
                        }
                    }
                }

            })


            // Pressing submit hides the keyboard and reloads page 0 for the submitted query.
            mEtSearchGroups.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchQuery = query
                    offset = 0
                    SystemUtil.hideSearchViewKeyboard(context, mEtSearchUser)
                    clearArrayLists()
                    loadGroups(offset, searchQuery)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Returning false leaves text changes to SearchView's default handling; live
                    // search is driven by the TextWatcher above.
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
     * Same setup as setupGroupSearchView, but every query goes to loadUsers.
     */
    private fun setupUserSearchView() {
        try {
            mEtSearchUser.setIconifiedByDefault(false)
            mProgressBar.indeterminateDrawable.setColorFilter(
                loaderColor, PorterDuff.Mode.SRC_IN
            )
            mEtSearchUser.findViewById<View>(R.id.search_plate).setBackgroundColor(
                mTransparentColor
            )
            val magImage: ImageView? = mEtSearchUser.findViewById(R.id.search_mag_icon)
            context?.let {
                val magColor = ContextCompat.getColor(it, R.color.gray)
                magImage?.setColorFilter(magColor, PorterDuff.Mode.SRC_ATOP)
            }

            val closeImage: ImageView? = mEtSearchUser.findViewById(R.id.search_close_btn)
            context?.let {
                val closeBtn = ContextCompat.getColor(it, R.color.gray)
                closeImage?.setColorFilter(closeBtn, PorterDuff.Mode.SRC_ATOP)
            }
            val tvUserInput = mEtSearchUser.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            tvUserInput?.apply {
                setHintTextColor(mColorChipStroke)
            }
            tvUserInput?.apply {
                setTextColor(mPrimaryTextColor)
            }

            tvUserInput?.apply {
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            }
            tvUserInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit of non-empty text reloads page 0 of users; the empty-text and over-50
                // cases behave as in the group search.
                override fun afterTextChanged(s: Editable?) {
                    offset = 0
                    s?.apply {
                        if (this.isNotEmpty()) {
                            if (this.length <= 50) {
                                searchQuery = this.toString()
                                clearArrayLists()
                                loadUsers(offset = offset, searchQuery)
                            } else {
                                mEtSearchUser.setQuery(searchQuery, true)
                            }
                        }
                    }
                }

            })


            mEtSearchUser.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchQuery = query
                    offset = 0
                    SystemUtil.hideSearchViewKeyboard(
                        context, mEtSearchUser
                    )
                    clearArrayLists()
                    loadUsers(offset = offset, searchQuery)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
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
     * Gives both running lists fresh empty instances and resets the adapter. It does not touch
     * offset, so each caller resets offset itself.
     */
    private fun clearArrayLists() {
        try {
            assignedUsers = ArrayList()
            assignedTeams = ArrayList()
            adapter?.resetAdapter()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearArrayList ==>> ${e.message}")
            }
        }
    }

    /**
     * Starting style, matching onActivityCreated: Individuals selected, Groups in the default
     * style.
     */
    private fun updateTabButtonStyles() {
        styleTabButton(
            mCurrentlyIndividualsButton,
            tabBackgroundColor,
            tabTextColor,
            mFontSansSerifMedium
        )
        styleTabButton(
            mCurrentlyGroupsButton,
            mLearningDefaultButtonBackground,
            mLearningDefaultButtonTextColor,
            mFontSansSerif
        )
    }

    /**
     * Hides the base class loading state, then reloads the current tab with the offset and query
     * that setRemoveVisible reset to 0 and "".
     */
    private fun reloadAfterDelay() {
        hideLoading()
        if (showingIndividuals) {
            loadUsers(offset = offset, searchQuery)
        } else {
            loadGroups(offset = offset, searchQuery)
        }
    }

    /**
     * Handles a completed removal: clears rows and paging state, then reloads the current tab one
     * second later.
     */
    override fun setRemoveVisible(isRemove: Boolean) {
        clearArrayLists()
        offset = 0
        searchQuery = ""
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread.
        Handler().postDelayed({ reloadAfterDelay() }, 1000)
    }


    /**
     * The lateinit progress bar throws UninitializedPropertyAccessException if read before
     * binding; the catch turns that into a log line.
     */
    private fun showLoader() {
        try {
            mProgressBar?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showLoader ==>> ${e.message}")
            }
        }
    }

    private fun hideLoader() {
        try {
            mProgressBar?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideLoader ==>> ${e.message}")
            }
        }
    }

    /**
     * Team search for the assigned screen: the given query and offset, limit 10 to match pageSize,
     * searchType "team".
     */
    private fun buildGroupSearchOption(offset: Int, query: String) = SearchOption().apply {
        try {
            this.query = query
            this.offset = offset
            limit = 10
            cardId = card?.id
            searchType = "team"
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
            }
        }
    }

    private fun buildUserSearchOption(offset: Int, query: String) = SearchOption().apply {
        try {
            this.query = query
            this.offset = offset
            limit = 10
            cardId = card?.id
            searchType = "user"
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
            }
        }
    }

    /**
     * Does nothing without a card. On the assign screen, teams and users both go through
     * loadAssignedTeams, and only searchType separates them.
     */
    private fun loadGroups(offset: Int, query: String) {
        if (card != null) {
            showLoader()
            if ("unassign_card_screen" == screenName) {
                mCurrentlyAssignedPresenter.loadAssignedTeams(
                    buildGroupSearchOption(
                        offset, query
                    )
                )
            } else if ("unshare_card_screen" == screenName) {
                // The unshare request carries only offset, limit and card id, with no query and no
                // searchType.
                mCurrentlyAssignedPresenter.loadSharedTeams(buildDefaultSearchOption(offset))
            }
        }
    }

    private fun loadUsers(offset: Int, query: String) {
        if (card != null) {
            showLoader()
            if ("unassign_card_screen" == screenName) {
                mCurrentlyAssignedPresenter.loadAssignedTeams(
                    buildUserSearchOption(
                        offset, query
                    )
                )
            } else if ("unshare_card_screen" == screenName) {
                mCurrentlyAssignedPresenter.loadSharedTeams(buildDefaultSearchOption(offset))
            }
        }
    }

    /**
     * The host activity must implement this; onCreate reads all five values once, and nothing
     * reads them again later.
     */
    interface CurrentlyAssignedTabV2FragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getSource(): String?
        fun getCard(): Card?
    }
}
