/*
 * A fragment where the user searches cards from two sources, internal or organization content and
 * a content library, and ticks cards to add or remove, then posts the result as a
 * PathwayCardEvent. onCreate reads the user, organization, endpoints and preselected ids from the
 * host activity. onActivityCreated injects the presenter and builds a tab strip plus one
 * RecyclerView per source. performSearch queries both sources. The presenter returns pages through
 * showSmartSearchItem and openSearchItem, then card details through showCardList and
 * addCardToAdapter, where preselection is applied. UpdateCardEvent from the EventBus toggles
 * entries in selectedCards and deselectedCardIds, and the done button sends both.
 */
package com.galvatro.feature.searchSmartCard.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.createPathway.view.adapter.FromBookmarkListAdapter
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardPicassoUIPresenter
import com.galvatro.feature.searchSmartCard.view.SearchSmartCardPicassoUIView
import com.galvatro.feature.searchSmartCard.view.activity.SearchSmartCardV3Activity
import com.galvatro.feature.searchSmartCard.view.adapter.SearchSmartCardFilterAdapter
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as the SearchSmartCardPicassoUIView that the injected presenter calls back. Most
 * host-facing data, such as the query, user and preselected ids, comes through
 * SearchSmartCardV3FragmentListener, so the host activity must implement it for searching and
 * selection to work.
 */
class SearchSmartCardPicassoUIFragment : LoadDataFragment() , SearchSmartCardPicassoUIView{
    /**
     * Becomes true on the first performSearch call, even when no request is sent. Until then,
     * addCardToAdapter leaves the done button and the selected count untouched.
     */
    private var searchPerformed: Boolean = false
    private var filterAdapter: SearchSmartCardFilterAdapter? = null
    /**
     * Set to the host activity in onCreate and passed to the connectivity checks, the adapters and
     * the PresentationUtility calls. It stays null before onCreate.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Non-null only when the host activity implements the interface. When it is null, user,
     * organization and sessionManager are never filled in, and the adapterListener getters throw
     * on their !!.
     */
    private var listener: SearchSmartCardV3FragmentListener? = null
    var sessionManager: SessionManagerService? = null
    /**
     * Both offsets are only ever assigned 0, in onUserSwipe. performSearch and swipe refresh
     * therefore always request the first page, while later pages take their offset from the
     * adapter's collection size.
     */
    private var contentLibraryOffset: Int = 0
    private var internalOffset: Int = 0
    private var themeColor: Int = 0
    private var organizationId = 0
    private var topicsApiEndpoint: String? = null
    /**
     * This flag and libraryHasResults gate paging for their source. Each becomes false when a page
     * comes back with no cards, and true again after a page with cards or after the matching
     * hideLoading or showEmptyState callback.
     */
    private var internalHasResults: Boolean = true
    private var libraryHasResults: Boolean = true
    private var internalApiEndpoint: String? = null
    private var unbinder: Unbinder? = null
    private var internalAdapter: FromBookmarkListAdapter? = null
    private var libraryAdapter: FromBookmarkListAdapter? = null
    /**
     * Ids supplied by the host, in plain form or in the "ECL-" form. configureCardItem marks
     * matching cards selected, and onEventMainThread uses the list to decide whether an untick
     * must be recorded in deselectedCardIds.
     */
    private var preselectedCardIds: ArrayList<String>? = null
    private val pageSize = 10
    /**
     * Cards currently ticked, keyed by card id. doneButtonClick sends a copy of the values, and
     * enableOrDisablePostButton shows its size.
     */
    private val selectedCards = HashMap<String, Card>()
    /**
     * Ids of preselected cards that the user unticked. configureCardItem skips them so they are
     * not re-marked, and they are sent as the event's labels.
     */
    private var deselectedCardIds:  ArrayList<String>? = ArrayList()
    /**
     * The last query actually searched. It starts as "" so that the first tab tap with a non-empty
     * host query counts as changed in isQueryChanged.
     */
    var searchQuery: String? = ""
    /**
     * Tab definitions shared with filterAdapter. They stay empty until addTabFilters fills them
     * once.
     */
    var filters: MutableList<SearchV3Filter> = ArrayList()
    /**
     * The tab currently shown. Paging, empty-view logic, the selected count and event updates all
     * branch on it, not on which adapter raised the call.
     */
    var adapterType: AdapterType? = null
    /**
     * Both adapters share this listener, so it pages whichever source is visible. Example: the
     * internal adapter holds 10 items, so offset is 10, a progress row is appended, and the next
     * 10 are requested from offset 10.
     */
    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            try {
                when (adapterType) {
                    AdapterType.INTERNAL_CONTENT -> {
                        if (internalHasResults) {
                            if (SystemUtil.hasInternetConnection(context)) {
                                val smartBites = internalAdapter?.smartBiteCollection
                                // An empty collection means no search has produced results yet, so
                                // no page is requested.
                                if (smartBites != null && isNotEmpty(smartBites)) {
                                    val offset = smartBites.size
                                    // The progress row is removed when the presenter answers via
                                    // showSmartSearchItem, openSearchItem, hideLoading or
                                    // showEmptyState.
                                    internalAdapter?.addProgressItem()
                                    loadMoreInternalOrOrgContentList(offset)
                                }
                            } else {
                                showConnectionError()
                            }
                        }
                    }
                    AdapterType.CONTENT_LIBRARY -> {
                        if (libraryHasResults) {
                            if (SystemUtil.hasInternetConnection(context)) {
                                val smartBites = libraryAdapter?.smartBiteCollection
                                if (smartBites != null && isNotEmpty(smartBites)) {
                                    val offset = smartBites.size
                                    libraryAdapter?.addProgressItem()
                                    loadMoreOpenContentList(offset)
                                }
                            } else {
                                showConnectionError()
                            }
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Every catch block in this fragment logs only when EdDataConstant.enableFlag is
                // set, and otherwise swallows the exception silently.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getMoreSuggestedChannels ==>> ${e.message}")
            }
        }
    }
    @Inject
    lateinit var mSearchSmartCardV3Presenter: SearchSmartCardPicassoUIPresenter
    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.rv_open_content_library)
    lateinit var mOpenContentRv: RecyclerView

    @BindView(R.id.rv_internal_or_org_content)
    lateinit var mInternalOrOrgContentRv: RecyclerView

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mSearchFilterTypeOptionRV: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIconView: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessageView: AppCompatTextView

    @BindString(R.string.content_library_label)
    lateinit var mContentLibraryLabel: String

    @BindString(R.string.internal_content_label)
    lateinit var mInternalContentLabel: String

    @BindString(R.string.bookmar_add_content)
    lateinit var mAddContentLabel: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.enter_few_keywords_to_search_empty_msg)
    lateinit var mSearchSmartCardsEmptyMessage: String

    @BindView(R.id.done_button)
    lateinit var mDoneButton: AppCompatButton

    @BindDrawable(value = R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(value = R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactiveButtonBackground: Drawable

    @BindColor(value = R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(value = R.color.white_shade_gainsboro)
    @JvmField
    var mDoneInactiveColor: Int = 0
    @BindColor(value = R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindView(R.id.selected_count)
    lateinit var mSelectedCount: AppCompatTextView

    @BindColor(value = R.color.text_color_v2)
    @JvmField
    var mDefaultColor: Int = 0

    @BindDrawable(value = R.drawable.button_default_shape)
    @JvmField
    var mDrawableButtonDefaultShape: Drawable? = null

    @BindString(value = R.string.total_smartcards_selected_text)
    lateinit var mTotalSelectedText: String

    @BindView(R.id.coordinatorLayout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.layout_searchV3_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    /**
     * Both adapters receive this listener. Its getters force-unwrap the values copied from the
     * host in onCreate, so they throw if the host returned null for any of them.
     */
    private val adapterListener = object : FromBookmarkListAdapter.AdapterListener {
        override fun getUser(): User {
            return this@SearchSmartCardPicassoUIFragment.user!!
        }

        override fun getOrganization(): Organization {
            return this@SearchSmartCardPicassoUIFragment.organization!!
        }

        override fun getSessionManager(): SessionManagerService {
            return this@SearchSmartCardPicassoUIFragment.sessionManager!!
        }

        // Intentionally left empty: dismissing a card in this picker needs no action from the
        // fragment.
        override fun onCardDismissed(card: Card?, position: Int) {

        }

        override fun onSmartBitesSelected(smartBites: List<Card>?, selectedItemPosition: Int) {
            // Guards against a stale position. Only an index inside the list forwards the tapped
            // card to the host.
            if (smartBites != null && smartBites.size > selectedItemPosition) {
                val card = smartBites[selectedItemPosition]
                listener?.onCardClick(card)
            }
        }
    }

    /**
     * Handles a tab tap. It switches the visible list and refreshes the empty view. It re-searches
     * both sources only when the host query differs from the last searched one; otherwise a
     * non-empty query just clears the loading state. A filter with a null or unknown contentType
     * matches neither branch, and only the count is refreshed.
     */
    private val filterListener = object :
        SearchSmartCardFilterAdapter.SearchFilterAdapterListener {

        override fun onFilterSelected(smartSearchFilter: SearchV3Filter?) {
            when {
                smartSearchFilter?.contentType.equals(
                    "internal_content"
                ) -> {
                    adapterType = AdapterType.INTERNAL_CONTENT
                    handleSearchComponentVisibility(adapterType)
                    // A non-empty host query selects the "no results for" wording; an empty one
                    // selects the "enter keywords" prompt.
                    handleEmptyScreen(isNotNullOrEmpty(listener?.getSearchQuery()))
                    if (isQueryChanged()) {
                        searchQuery = listener?.getSearchQuery()
                        // The forced search clears both adapters, so results for the other tab are
                        // reloaded as well.
                        performSearch(searchQuery, true)
                    } else {
                        if (isNotNullOrEmpty(listener?.getSearchQuery())) {
                            finishLoading()
                        }
                    }
                }
                smartSearchFilter?.contentType.equals(
                    "content_library"
                ) -> {
                    adapterType = AdapterType.CONTENT_LIBRARY
                    handleSearchComponentVisibility(adapterType)
                    handleEmptyScreen(isNotNullOrEmpty(listener?.getSearchQuery()))
                    if (isQueryChanged()) {
                        searchQuery = listener?.getSearchQuery()
                        performSearch(searchQuery, true)
                    } else {
                        if (isNotNullOrEmpty(listener?.getSearchQuery())) {
                            finishLoading()
                        }
                    }
                }
            }
            // The count label reflects the selected count of the newly visible tab's adapter.
            handleSelectedCardsCount()
        }
    }
    /**
     * Called from onCreateView, which runs after onCreate has set themeColor, so the refresh
     * spinner uses the organization color.
     */
    private fun setSwipeListener() {
        try {
            mSwipeRefreshLayout.setColorSchemeColors(themeColor)
            mSwipeRefreshLayout.setOnRefreshListener {
                onSwipeRefresh()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setSwipeListener ==>> ${e.message}")
        }
    }

    /**
     * Without a connection, a snackbar is shown instead of refreshing.
     */
    private fun onSwipeRefresh() {
        if (SystemUtil.hasInternetConnection(context)) {
            onUserSwipe()
        } else {
            showNetworkError()
        }
    }
    /**
     * The filter list is still empty here. addTabFilters later adds the two tabs and pushes them
     * to this adapter.
     */
    private fun setupFilterList() {
        mSearchFilterTypeOptionRV.apply {
            val horizontalLayoutManager =
                WrapContentLinearLayoutManager(activity)
            horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            horizontalLayoutManager.canScrollVertically()
            this.layoutManager = horizontalLayoutManager

            // The adapter receives the filters list object itself, the same one addTabFilters
            // later appends to.
            filterAdapter = SearchSmartCardFilterAdapter(this@SearchSmartCardPicassoUIFragment.context, user)
            filterAdapter?.setFilters(filters)
            filterAdapter?.setListener(filterListener)
            this.adapter = filterAdapter
        }
    }

    /**
     * Internal-content list. The adapter is created only when the fragment is attached to an
     * activity; otherwise internalAdapter stays null and every later call on it is skipped through
     * ?.
     */
    private fun setupInternalList() {
        mInternalOrOrgContentRv.apply {
            this.layoutManager = WrapContentLinearLayoutManager(activity)
            this.addItemDecoration(SimpleDividerItemDecoration(this@SearchSmartCardPicassoUIFragment.context))
            this@SearchSmartCardPicassoUIFragment.internalAdapter = activity?.let {
                FromBookmarkListAdapter(
                    it,
                    ArrayList(),
                    "bookmark_pathway_screen",
                    mInternalOrOrgContentRv
                )
            }
            internalAdapter?.setAdapterListener(adapterListener)
            // Paging for this list goes through loadMoreListener, which reads adapterType to
            // choose the source.
            internalAdapter?.setLoadMoreListenerIfPresent(loadMoreListener)
            this.adapter = internalAdapter
        }
    }

    /**
     * Content-library list, built the same way as the internal list but bound to libraryAdapter
     * and mOpenContentRv.
     */
    private fun setupOpenContentList() {
        mOpenContentRv.apply {
            this.layoutManager = WrapContentLinearLayoutManager(activity)
            this.addItemDecoration(SimpleDividerItemDecoration(this@SearchSmartCardPicassoUIFragment.context))
            this@SearchSmartCardPicassoUIFragment.libraryAdapter = activity?.let {
                FromBookmarkListAdapter(
                    it,
                    ArrayList(),
                    "bookmark_pathway_screen",
                    mOpenContentRv
                )
            }
            libraryAdapter?.setAdapterListener(adapterListener)
            libraryAdapter?.setLoadMoreListenerIfPresent(loadMoreListener)
            this.adapter = libraryAdapter
        }
    }

    /**
     * Order matters. adapterType must be set before handleEmptyScreen runs, and filterAdapter must
     * exist before addTabFilters, which only adds tabs while that adapter is empty.
     */
    private fun setupUI() {
        try {
            adapterType = AdapterType.INTERNAL_CONTENT
            setupFilterList()
            setupInternalList()
            setupOpenContentList()
            // false shows the "enter keywords" prompt, since no search has run yet.
            handleEmptyScreen(false)
            mDoneButton.setText(mAddContentLabel)
            // The done button starts disabled because nothing is selected.
            enableOrDisablePostButton(false)
            addTabFilters()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in setupUI ==>> %s ",
                e.message
            )
        }
    }

    private fun showNetworkError() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, organizationId)
    }

    /**
     * Replaces the stored entry whose key matches the refreshed card, so the event sends
     * up-to-date data. A key matches the card's id, or CardTypeUtil.toEclId of its eclId or id,
     * ignoring case. A null id throws at the !! and is caught, leaving the map as it was.
     */
    private fun updateCardsInLocalList(cardToUpdate: Card?) {
        try {
            if (cardToUpdate != null) {
                if (isNotNull(selectedCards) && selectedCards.isNotEmpty()) {
                    for ((key, _) in selectedCards) {
                        if (cardToUpdate.id?.equals(key, ignoreCase = true)!! || (isNotNull(cardToUpdate.eclId) &&
                                    CardTypeUtil.toEclId(cardToUpdate.eclId).equals(key, ignoreCase = true)) ||
                            (isNotNull(cardToUpdate.id) && CardTypeUtil.toEclId(cardToUpdate.id).equals(key, ignoreCase = true))) {
                            // Only the value of an existing key is replaced, and the loop stops
                            // immediately, so the map is never resized while being iterated.
                            selectedCards[key] = cardToUpdate
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in updateCardsInLocalList ==>> %s ",
                e.message
            )
        }
    }

    /**
     * Builds one page request of pageSize, which is 10, from offset. Only internal calls add the
     * language list "en" and "un". If a step throws, the partly filled parameter is still
     * returned.
     */
    private fun getSearchParameter(
        query: String?,
        offset: Int,
        isInternalAPICall: Boolean
    ): SmartSearchParameter {
        val parameter = SmartSearchParameter()
        try {
            parameter.candidates =
                PresentationUtility.getSecuredStringForIndex(context, organizationId)
            parameter.limit = pageSize
            parameter.offset = offset
            parameter.aggsEnabled = false
            parameter.searchTerm = query
            parameter.loadHidden = false
            parameter.type = "search"
            parameter.contentType = CardTypeUtil.getSearchCardTypes()
            if (isInternalAPICall) {
                parameter.language = ArrayList<String>()
                parameter.language.add("en")
                parameter.language.add("un")
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> ${e.message}")
        }
        return parameter
    }

    /**
     * Reads the visible tab's adapter. Any type other than INTERNAL_CONTENT, including null, reads
     * the library adapter, and a missing adapter counts as 0.
     */
    private fun getSelectedCountBasedOnType(): Int {
        var selectedCount = 0
        try {
            if (adapterType == AdapterType.INTERNAL_CONTENT) {
                selectedCount = internalAdapter?.getSelectedCount() ?: 0
            } else {
                selectedCount = libraryAdapter?.getSelectedCount() ?: 0
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in getSelectedCountBasedOnType ==>> %s ",
                e.message
            )
        }
        return selectedCount
    }

    /**
     * Builds one tab entry. addTabFilters uses it with isFilterOption false and only the first tab
     * selected.
     */
    private fun getTabFilter(
        isFilterOption: Boolean,
        isSelected: Boolean,
        contentType: String?,
        labelName: String?
    ): SearchV3Filter {
        val textFilter = SearchV3Filter()
        try {
            textFilter.contentType = contentType
            textFilter.labelName = labelName
            textFilter.isSelected = isSelected
            textFilter.isFilterOption = isFilterOption

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getTabFilter ==>> ${e.message}")
        }
        return textFilter
    }

    /**
     * Picks the message, then shows the empty container when the visible tab's adapter is missing
     * or has zero items, and hides it otherwise. A null adapterType leaves the container's
     * visibility unchanged.
     */
    private fun handleEmptyScreen(fromApiResult: Boolean) {
        try {
            // The no-results text is formatted with the bold, escaped query from buildSearchLabel.
            // It is built even when the prompt text is used instead.
            val serachQuery = String.format(mNoSearchResultFoundMessage, buildSearchLabel())
            if (fromApiResult) {
                mEmptyViewMessageView.text = HtmlUtils.fromHtml(serachQuery)
            } else {
                mEmptyViewMessageView.text = HtmlUtils.fromHtml(mSearchSmartCardsEmptyMessage)
            }
            hideView(mEmptyIconView)
            when (adapterType) {
                AdapterType.INTERNAL_CONTENT -> {
                    if (isNotNull(internalAdapter) && internalAdapter?.itemCount != 0) {
                        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.GONE)
                    } else {
                        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE)
                    }
                }
                AdapterType.CONTENT_LIBRARY -> {
                    if (isNotNull(libraryAdapter) && libraryAdapter?.itemCount != 0) {
                        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.GONE)
                    } else {
                        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE)
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleEmptyScreen ==>> ${e.message}")
        }
    }

    /**
     * Shows exactly one of the two result lists. A null type leaves both as they are.
     */
    private fun handleRecyclerVisibility(setAdapterType: AdapterType?) {
        try {
            when (setAdapterType) {
                AdapterType.INTERNAL_CONTENT -> {
                    CommonAdapterMethods.setViewVisibility(
                        mInternalOrOrgContentRv,
                        View.VISIBLE
                    )
                    CommonAdapterMethods.setViewVisibility(mOpenContentRv, View.GONE)
                }
                AdapterType.CONTENT_LIBRARY -> {
                    CommonAdapterMethods.setViewVisibility(mOpenContentRv, View.VISIBLE)
                    CommonAdapterMethods.setViewVisibility(
                        mInternalOrOrgContentRv,
                        View.GONE)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleRecyclerVisibility ==>> ${e.message}")
        }
    }

    /**
     * Forwards only the two known tab types to handleRecyclerVisibility.
     */
    private fun handleSearchComponentVisibility(setAdapterType: AdapterType?) {
        try {
            when (setAdapterType) {
                AdapterType.INTERNAL_CONTENT, AdapterType.CONTENT_LIBRARY -> {
                    handleRecyclerVisibility(setAdapterType)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleSearchComponentVisibility ==>> ${e.message}")
        }
    }

    /**
     * Writes the selected count of the visible tab's adapter. enableOrDisablePostButton writes
     * selectedCards.size to the same label, so whichever runs last decides what is shown.
     */
    private fun handleSelectedCardsCount() {
        try {
            mSelectedCount.text = String.format(mTotalSelectedText, getSelectedCountBasedOnType())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in handleSelectedCardsCount ==>> %s ",
                e.message
            )
        }
    }

    /**
     * Injection happens only under SearchSmartCardV3Activity. Under any other host the lateinit
     * presenter is still uninitialized, so attachView throws and the exception ends in the catch.
     */
    private fun initialize() {
        try {
            if (activity is SearchSmartCardV3Activity) {
                getComponent(SearchV3Component::class.java).injectSearchSmartCardFragment(this)
            }
            mSearchSmartCardV3Presenter.attachView(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in initialize ==>> ${e.message}")
        }
    }

    /**
     * Uses structural inequality, so null versus "" counts as changed. Example: searchQuery is ""
     * and the host query is "java", so this returns true and a search runs.
     */
    private fun isQueryChanged(): Boolean {
        try {
            if (searchQuery != listener?.getSearchQuery()) {
                return true
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in isQueryChanged ==>> ${e.message}")
        }
        return false
    }

    /**
     * Requests the next internal page using the host's current query, not the stored searchQuery.
     */
    private fun loadMoreInternalOrOrgContentList(offset: Int) {
        try {
            mSearchSmartCardV3Presenter.loadInternalSearchContent(internalApiEndpoint, getSearchParameter(listener?.getSearchQuery(), offset, true))
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadMoreInternalOrOrgContentList ==>> ${e.message}")
        }
    }

    /**
     * Requests the next library page using the host's current query, with no language restriction.
     */
    private fun loadMoreOpenContentList(offset: Int) {
        try {
            mSearchSmartCardV3Presenter.loadOpenSmartSearch(topicsApiEndpoint, getSearchParameter(listener?.getSearchQuery(), offset, false))
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadMoreOpenContentList ==>> ${e.message}")
        }
    }

    /**
     * Resets libraryHasResults to true so paging can try again, removes the library progress row,
     * and ensures the tabs exist before loading is cleared.
     */
    override fun showEmptyState() {
        try {
            addTabFilters()
            finishLoading()
            libraryHasResults = true
            libraryAdapter?.removeProgressItem()
            handleSelectedCardsCount()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onFailureRenderOpenSmartSearch ==>> ${e.message}")
        }
    }

    override fun hideRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showNoResults() {
        showEmptyState()
    }

    /**
     * Handles a content-library page. Its cards are appended and their details requested. A null
     * or empty page sets libraryHasResults to false, which stops further paging for this source
     * until a later reset.
     */
    override fun openSearchItem(smartSearchItem: SmartSearchItem?) {
        try {
            addTabFilters()
            libraryAdapter?.removeProgressItem()
            if (isNotNull(smartSearchItem) && isNotEmpty(smartSearchItem?.cards)) {
                if (smartSearchItem != null) {
                    if (isNotEmpty(smartSearchItem.cards)) {
                        // Details are requested before the cards are added. They return through
                        // showCardList and addCardToAdapter, which replace these cards with
                        // configured, preselection-aware copies.
                        getCardsMetaData(getAllCardIds(smartSearchItem.cards), AdapterType.CONTENT_LIBRARY)
                        libraryAdapter?.addCards(smartSearchItem.cards)
                        libraryAdapter?.resetLoading()
                        libraryHasResults = true
                    } else {
                        libraryHasResults = false
                    }
                }
            } else {
                libraryHasResults = false
                handleSelectedCardsCount()
            }
            finishLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessRenderOpenSmartSearch ==>> ${e.message}")
        }
    }

    /**
     * The internal-content counterpart of showEmptyState. It overrides the base class hideLoading,
     * which is why finishLoading calls the superclass version explicitly.
     */
    override fun hideLoading() {
        try {
            addTabFilters()
            finishLoading()
            internalHasResults = true
            internalAdapter?.removeProgressItem()
            handleSelectedCardsCount()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onFailureRenderInternalContentSearchResults ==>> ${e.message}")
        }
    }

    /**
     * Handles an internal-content page the same way openSearchItem handles a library page, but
     * with internalAdapter and internalHasResults. It does not call addTabFilters.
     */
    override fun showSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        try {
            internalAdapter?.removeProgressItem()
            if (isNotNull(smartSearchItem) && isNotEmpty(smartSearchItem?.cards)) {
                if (smartSearchItem != null) {
                    if (isNotEmpty(smartSearchItem.cards)) {
                        getCardsMetaData(getAllCardIds(smartSearchItem.cards), AdapterType.INTERNAL_CONTENT)
                        internalAdapter?.addCards(smartSearchItem.cards)
                        internalAdapter?.resetLoading()
                        internalHasResults = true
                    } else {
                        internalHasResults = false
                    }
                }
            } else {
                internalHasResults = false
                handleSelectedCardsCount()
            }
            finishLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessRenderInternalContentSearchResults ==>> ${e.message}")
        }
    }

    private fun finishLoading() {
        handleEmptyScreen(true)
        // The call is qualified with super so that it reaches the base loading logic and not this
        // class's hideLoading override. The override calls finishLoading, so an unqualified call
        // would recurse.
        super@SearchSmartCardPicassoUIFragment.hideLoading()
        if (isNotNull(mSwipeRefreshLayout) && mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * When every requested id came back as a card, each card is pushed through addCardToAdapter.
     * Otherwise the whole id list is requested again through loadCardsData. Example: 10 ids but 8
     * cards, so all 10 ids are re-requested.
     */
    override fun showCardList(cardList: MutableList<Card>?, cardIdList: List<String>?, adapterType: AdapterType?) {
        if (isNotNull(cardList) && isNotNull(cardIdList) && cardList!!.size == cardIdList!!.size) {
            for (card: Card in cardList) {
                if (isNotNull(card)) {
                    addCardToAdapter(adapterType, card.id, card)
                }
            }
        } else if (isNotNull(mSearchSmartCardV3Presenter) && isNotNull(cardIdList)) {
            mSearchSmartCardV3Presenter.loadCardsData(cardIdList, adapterType, user?.uid ?: 0)
        }
    }
    /**
     * Swipe refresh affects only the visible tab. It resets that tab's offset to 0, clears its
     * cards and reloads the first page. With an empty query it just stops the spinner.
     */
    private fun onUserSwipe() {
        try {
            if (isNotNullOrEmpty(listener?.getSearchQuery())) {
                when (adapterType) {
                    AdapterType.INTERNAL_CONTENT -> {
                        internalOffset = 0
                        if (isNotNull(internalAdapter)) {
                            internalAdapter?.clearCards()
                        }
                        loadMoreInternalOrOrgContentList(internalOffset)
                    }
                    AdapterType.CONTENT_LIBRARY -> {
                        contentLibraryOffset = 0
                        if (isNotNull(libraryAdapter)) {
                            libraryAdapter?.clearCards()
                        }
                        loadMoreOpenContentList(contentLibraryOffset)
                    }
                    else -> {
                    }
                }
            } else {
                if (isNotNull(mSwipeRefreshLayout) && mSwipeRefreshLayout.isRefreshing) {
                    mSwipeRefreshLayout.isRefreshing = false
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onUserSwipe ==>> ${e.message}")
        }
    }

    /**
     * Adds the two tabs only while the filter adapter is empty, so the several callbacks that call
     * this add them once. Internal content starts selected.
     */
    private fun addTabFilters() {
        try {
            if (isNotNull(filterAdapter) && filterAdapter?.itemCount == 0 && isNotNull(filters)) {
                filters.add(getTabFilter(false, true, "internal_content", mInternalContentLabel))
                filters.add(getTabFilter(false, false, "content_library", mContentLibraryLabel))
                filterAdapter?.setFilters(filters)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addTabFilters ==>> ${e.message}")
        }
    }

    /**
     * Marks the card as a V3 card for internal content and not for library content, based on the
     * argument. It then sends the configured card to both adapters and to the selection map.
     */
    override fun addCardToAdapter(adapterType: AdapterType?, cardId: String?, card: Card?) {
        try {
            when (adapterType) {
                AdapterType.INTERNAL_CONTENT -> {
                    card?.isV3Card = true
                }
                AdapterType.CONTENT_LIBRARY -> {
                    card?.isV3Card = false
                }
                else -> {
                }
            }
            // configureCardItem returns the same card object on each call, after marking it, so
            // all three calls pass identical data. A configuration failure passes null instead.
            internalAdapter?.updateCard(configureCardItem(card))
            libraryAdapter?.updateCard(configureCardItem(card))
            // If configureCardItem has just stored the card under its id, this loop finds that
            // same key and rewrites the same entry.
            updateCardsInLocalList(configureCardItem(card))
            // Before the first performSearch, card updates change neither the done button nor the
            // count.
            if (searchPerformed) {
                enableOrDisablePostButton(selectedCards.size > 0)
                handleSelectedCardsCount()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessGetCard ==>> ${e.message}")
        }
    }

    /**
     * Removes the card with this id from the library list only.
     */
    override fun showMessage(cardId: String?) {
        try {
            libraryAdapter?.removeCardById(cardId)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onFailureGetCard ==>> ${e.message}")
        }
    }

    /**
     * A card counts as preselected when the host's list holds either its id or "ECL-" plus its
     * eclId, e.g. eclId 42 matches "ECL-42". Such cards, unless the user has unselected them, are
     * flagged selected and stored in selectedCards under their plain id.
     */
    private fun configureCardItem(cardData: Card?): Card? {
        try {
            if (cardData != null && isNotEmpty(preselectedCardIds)) {
                if ((preselectedCardIds!!.contains(cardData.id) || preselectedCardIds!!.contains(buildEclId(cardData.eclId))) &&
                    deselectedCardIds?.contains(cardData.id) != true) {
                    cardData.isSmartCardSelected = true
                    selectedCards[cardData.id] = cardData
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in configureCardItem ==>> %s ",
                e.message
            )
            return null
        }
        return cardData
    }

    /**
     * An enabled button gets the background tinted with the organization's themeColor and white
     * text. A disabled one gets the inactive background and secondary text. Both states write
     * selectedCards.size into the count label.
     */
    private fun enableOrDisablePostButton(enablePostButton: Boolean) {
        try {
            if (enablePostButton) {
                mDoneButton.background =
                    DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mDoneButton.isEnabled = true
                mDoneButton.setTextColor(mColorWhite)
                mSelectedCount.text = String.format(mTotalSelectedText, selectedCards.size)
            } else {
                mDoneButton.isEnabled = false
                mDoneButton.background = mDrawableDeactiveButtonBackground
                mDoneButton.setTextColor(mColorTextSecondary)
                mSelectedCount.text = String.format(mTotalSelectedText, selectedCards.size)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in enableOrDisablePostButton ==>> %s ",
                e.message
            )
        }
    }

    /**
     * Posts the selection on EventBus.getDefault(), then tells the host that the user is done. The
     * host's pathway id is sent in the action field.
     */
    @OnClick(R.id.done_button)
    fun doneButtonClick() {
        val pathwayCardEvent = PathwayCardEvent()
        pathwayCardEvent.action = listener?.getPathwayId()
        // A new list is made so the event's cards do not follow later changes to the map.
        pathwayCardEvent.cards = ArrayList(selectedCards.values)
        // Ids of preselected cards the user unticked travel in the labels field.
        pathwayCardEvent.labels = deselectedCardIds
        EventBus.getDefault().post(pathwayCardEvent)
        listener?.onDoneSelected()
    }

    /**
     * @param cards List<Card>
     * @return  List<String> id of card
     */
    private fun getAllCardIds(cards: List<Card>): List<String>? {
        // Stays null for an empty list, so getCardsMetaData skips the presenter call.
        var cardIds: MutableList<String>? = null
        try {
            if (isNotEmpty(cards)) {
                cardIds = ArrayList<String>()
                for (card in cards) {
                    cardIds.add(card.id)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAllCardIds ==>> ${e.message}")
        }
        return cardIds
    }

    /**
     * Asks the presenter for full details of the given ids, passing the user's id and uid, or 0
     * for each when the user is null. Results return through showCardList.
     */
    private fun getCardsMetaData(cardIds: List<String>?, adapterType: AdapterType?) {
        try {
            if (isNotNull(mSearchSmartCardV3Presenter) && isNotNull(cardIds)) mSearchSmartCardV3Presenter.loadCardList(
                cardIds,
                adapterType,
                user?.id ?: 0,
                user?.uid ?: 0
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCardsMetaData ==>> ${e.message}")
            }
        }
    }

    // Event Bus Code
    @Suppress("UNUSED", "unused")
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        // Applies a selection toggle. A ticked card is stored and removed from deselectedCardIds.
        // An unticked card is dropped, and its id is recorded only if it was preselected. Example:
        // a card with eclId 7 and "ECL-7" preselected is unticked, so its id goes into
        // deselectedCardIds and the button stays enabled.
        try {
            if (updateCardEvent != null && isNotNull(updateCardEvent.card)) {
                val card = updateCardEvent.card
                val cardIsSelectedOn = card.isSmartCardSelected
                if (cardIsSelectedOn) {
                    when (adapterType) {
                        AdapterType.INTERNAL_CONTENT -> {
                            updateCardEvent.card.isV3Card = true
                        }
                        AdapterType.CONTENT_LIBRARY -> {
                            updateCardEvent.card.isV3Card = false
                        }
                        else -> {
                        }
                    }
                    // Re-ticking a previously unticked preselected card removes it from
                    // deselectedCardIds, so it is no longer reported as removed.
                    selectedCards[updateCardEvent.card.id] = updateCardEvent.card
                    if (isNotNull(deselectedCardIds) && deselectedCardIds!!.contains(updateCardEvent.card.id)) {
                        deselectedCardIds!!.remove(updateCardEvent.card.id)
                    }
                } else {
                    card.isSmartCardSelected = false
                    selectedCards.remove(card.id)
                    if (isNotNull(deselectedCardIds) && isNotNull(preselectedCardIds) &&
                        (preselectedCardIds!!.contains(updateCardEvent.card.id) || preselectedCardIds!!.contains(buildEclId(updateCardEvent.card.eclId)))) {
                        deselectedCardIds!!.add(updateCardEvent.card.id)
                    }
                }

                // The button also stays enabled when nothing is ticked but some preselected card
                // was unticked, so that removal can still be submitted.
                enableOrDisablePostButton(selectedCards.size > 0 || deselectedCardIds!!.size > 0)
                // This overwrites the map size that enableOrDisablePostButton just wrote with the
                // visible adapter's selected count.
                handleSelectedCardsCount()
                // Only the visible tab's adapter receives the updated card.
                when (adapterType) {
                    AdapterType.INTERNAL_CONTENT -> {
                        if (isNotNull(internalAdapter)) {
                            internalAdapter?.updateCardInCollection(updateCardEvent.card)
                        }
                    }
                    AdapterType.CONTENT_LIBRARY -> {
                        if (isNotNull(libraryAdapter)) {
                            libraryAdapter?.updateCardInCollection(updateCardEvent.card)
                        }
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onUserSwipe ==>> ${e.message}")
        }
    }
    /**
     * Views are already bound by onCreateView at this point, so setupUI can use them. initialize
     * runs first to inject and attach the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
        setupUI()
    }

    /**
     * Copies everything the fragment needs from the host. If a step throws, for example
     * Color.parseColor on an unparsable color string, the remaining assignments are skipped and
     * keep their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            context = activity
            if (context is SearchSmartCardV3FragmentListener) {
                listener = context as SearchSmartCardV3FragmentListener
            }
            if (listener != null) {
                user = listener?.getUser()
                organization = listener?.getOrganization()
                sessionManager = listener?.getSessionManager()
                // The internal endpoint is derived from the user and organization, so it is set
                // only when a listener exists.
                internalApiEndpoint = PresentationUtility.getPremiumContentApiEndpoint(context, user, organization)
                preselectedCardIds = listener?.getPreselectedCardIds()
            }
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
            // The library endpoint is read from the app's properties file under a fixed key, and
            // is null if the key is absent.
            topicsApiEndpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
                .get("search.topics.api.endpoint.key") as String?
            organizationId = user?.organizationId ?: 0
            showSkillLimit(organizationId)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onCreate ==>> ${e.message}")
        }
    }

    /**
     * Binds the ButterKnife fields. The Unbinder is kept so onDestroyView can release them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_search_smartcard_picasso_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        setSwipeListener()
        return view
    }

    /**
     * Ends the EventBus registration made in onStart, releases the presenter, closes any custom
     * snackbar and unbinds the views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mEventBus.unregister(this)
            mSearchSmartCardV3Presenter.destroy()
            CustomSnackBarUtil.dismiss()
            unbinder?.unbind()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
        }
    }


    override fun onStart() {
        super.onStart()
        try {
            if (!mEventBus.isRegistered(this)) {
                // The isRegistered check prevents a second registration when onStart runs again
                // after onStop. The 10 is the subscriber priority passed to EventBus.
                mEventBus.register(this, 10)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> ${e.message}")
        }
    }

    /**
     * Called by the host. With a non-empty query it queries both sources at their stored offsets,
     * which are always 0. Forced mode first shows loading, stores the query, clears both lists and
     * calls removeGetCardCallback. An empty or null query sends nothing. searchPerformed is set
     * even when there is no connection.
     */
    fun performSearch(query: String?, performForcedSearch: Boolean) {
        try {
            searchPerformed = true
            if (SystemUtil.hasInternetConnection(context)) {
                if (isNotNullOrEmpty(query)) {
                    if (performForcedSearch) {
                        showLoading()
                        searchQuery = query
                        if (isNotNull(internalAdapter)) internalAdapter?.clearCards()
                        if (isNotNull(libraryAdapter)) libraryAdapter?.clearCards()
                        mSearchSmartCardV3Presenter.removeGetCardCallback()
                    }
                    mSearchSmartCardV3Presenter.loadInternalSearchContent(internalApiEndpoint, getSearchParameter(query, internalOffset, true))
                    mSearchSmartCardV3Presenter.loadOpenSmartSearch(topicsApiEndpoint, getSearchParameter(query, contentLibraryOffset, false))
                }
            } else {
                // Without a connection, the loading state is cleared through the base class
                // directly and a snackbar is shown.
                super@SearchSmartCardPicassoUIFragment.hideLoading()
                showNetworkError()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in performSearch ==>> ${e.message}")
        }
    }

    /**
     * Builds the "ECL-" form that preselected id lists may use for a card's eclId.
     */
    private fun buildEclId(id: String): String {
        return "ECL-$id"
    }

    /**
     * The query is wrapped in bold with HTML-escaped apostrophes for HtmlUtils.fromHtml. A null
     * query is concatenated as the text "null".
     */
    private fun buildSearchLabel(): String {
        return "<b>&apos;" + HtmlUtils.escapeHtml(listener?.getSearchQuery().toString()) + "&apos;</b>"
    }

    /**
     * Contract the host activity must implement. onCreate reads the user, organization, session
     * manager and preselected ids once, while getSearchQuery is called again on each tab switch,
     * swipe, page load and empty-view label.
     */
    interface SearchSmartCardV3FragmentListener {
        fun onCardClick(card: Card?)

        /**
         * May return null. buildSearchLabel then renders it as "null", and isQueryChanged treats
         * null as different from "".
         */
        fun getSearchQuery(): String?

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService

        fun getPreselectedCardIds(): ArrayList<String>?

        fun getPathwayId(): String?

        fun onSearchRequested(query: String)

        fun onCardUnselected(card: Card?)
        fun onDoneSelected()
    }

    private fun showConnectionError() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, organizationId)
    }

    companion object {
        /**
         * Takes no arguments. All inputs reach the fragment through the host listener in onCreate.
         */
        fun newInstance(): SearchSmartCardPicassoUIFragment {
            return SearchSmartCardPicassoUIFragment()
        }
    }

    /**
     * Each tab corresponds to a filter contentType: "internal_content" for INTERNAL_CONTENT and
     * "content_library" for CONTENT_LIBRARY.
     */
    enum class AdapterType {
        INTERNAL_CONTENT, CONTENT_LIBRARY
    }

}
