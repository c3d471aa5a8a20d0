/*
 * Hosts a search-results screen: it loads the session user and organization, places a
 * SearchAllFragment in the common container and acts as that fragment's listener, supplying user,
 * organization, query, source id and card view type, and handling card clicks, links, videos and a
 * card action sheet. Startup is a chain: onCreate reads intent extras, builds the search component
 * and calls loadUser. That call's success fetches suggestions, sets up the toolbar and calls
 * loadOrganization. Each success or error path in the chain ends by showing the fragment exactly
 * once. When the screen type extra matches, the options menu adds a SearchView whose submissions
 * and suggestion clicks update mSearchQuery and ask the fragment to refetch.
 */
package com.galvatro.feature.featuredProvider.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.search.di.components.DaggerSearchComponent
import com.galvatro.feature.search.di.components.SearchComponent
import com.galvatro.feature.search.view.adapter.SearchSuggestionAdapter
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import kotlin.jvm.JvmField
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class FeaturedProviderViewAllActivity : BaseActivity(), HasComponent<SearchComponent>,
    SearchAllFragment.SearchAllFragmentListener {
    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr : String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.post_to_channel_successful)
    lateinit var mPostToChannelSuccessfulMsg: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor = 0

    /**
     * Used as the SearchView hint color in styleSearchView.
     */
    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mLightGrayColor = 0

    @BindString(R.string.successful_assignment_label)
    lateinit var mSuccessfulAssignmentLabel: String

    @BindString(R.string.user_assign_to)
    lateinit var mTypeOfAssignmentString: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mTypeOfAssignmentIndividualString: String

    @BindString(R.string.user_assign_dialog_group_message)
    lateinit var mTypeOfAssignmentGroupString: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mMenuSearchIcon: Drawable

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.suggestion_list_container)
    lateinit var mSearchSuggestionContainer: LinearLayout

    @BindView(R.id.suggestion_list_recycler_view)
    lateinit var mSearchSuggestionRecyclerView: RecyclerView

    /**
     * searchQuery compares against this title and reports an empty query when the current query
     * equals it, ignoring case.
     */
    @BindString(R.string.featured_provider_empty_text_title2)
    lateinit var mBrowsAllCardsTitle: String

    /**
     * Set to this activity in onCreate and null before it; most helpers and navigators receive it
     * instead of this.
     */
    private var context: Context? = null
    /**
     * Built by setupComponent in onCreate; getComponent returns null if asked earlier.
     */
    private var searchComponent: SearchComponent? = null
    // The card action sheet currently shown, if any
    private var customBottomSheetDialog: CustomBottomSheetDialog? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var mSearchQuery: String? = null
    private var featuredPremiumContentId: String? = null
    private var searchView: SearchView? = null
    private var searchSuggestionAdapter: SearchSuggestionAdapter? = null
    private var searchAllFragment: SearchAllFragment? = null
    /**
     * Copied from the "screen_type" extra. It decides whether the search menu is inflated and is
     * returned as cardViewType.
     */
    private var screenType: String? = null

    private var unbinder: Unbinder? = null

    /**
     * If the user fetch fails, loadOrganization is never called, organization stays null and the
     * fragment is shown directly. On success, a null user still reaches setupToolbar, with
     * organization id 0, and loadOrganization, but suggestions are skipped.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(result: User?) {
                user = result
                if (isNotNull(user)) {
                    loadInitialSearchResults()
                }
                // mSearchQuery, read from the intent extra in onCreate, becomes the toolbar title.
                ActionBarUtil.setupToolbar(context, mToolbar, mSearchQuery, true, true, null, user?.organizationId ?: 0)
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                showSearchAllFragment()
            }
        })
    }

    /**
     * Both outcomes end in showSearchAllFragment, so the fragment appears whether or not an
     * organization was found. A null user sends id 0 to fetchByCode.
     */
    private fun loadOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(result: Organization?) {
                organization = result
                showSearchAllFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to getLoggedInUserOrganization from session manager %s", error.message)
                }
                showSearchAllFragment()
            }
        }, user?.organizationId ?: 0)
    }

    private fun setupComponent() {
        searchComponent = DaggerSearchComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    /**
     * Runs only with a network connection and a loaded user; otherwise nothing happens and
     * suggestionList keeps any earlier value. A failed fetch is silently ignored, so no adapter is
     * created and the search click listener never shows the suggestion container.
     */
    private fun loadInitialSearchResults() {
        try {
            if (SystemUtil.hasInternetConnection(context) && isNotNull(user)) {
                mGetInitialSearchResultPresenter.fetchInitialSearchResult(object : SingleSubscriber<List<String>?>() {
                    override fun onSuccess(suggestionStringList: List<String>?) {
                        // The result is stored in the companion-object list, so every instance of
                        // this activity sees the latest suggestions.
                        suggestionList = suggestionStringList as MutableList<String>?
                        mSearchSuggestionRecyclerView.layoutManager = LinearLayoutManager(context)
                        searchSuggestionAdapter = SearchSuggestionAdapter(suggestionList, context)
                        searchSuggestionAdapter?.setListenerInterface(searchSuggestionAdapterListener)
                        mSearchSuggestionRecyclerView.adapter = searchSuggestionAdapter
                    }

                    override fun onError(error: Throwable) {}
                }, user!!.id)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in setIntitialSearchResult %s", e.message)
            }
        }
    }

    /**
     * Collapses the SearchView if the menu created one and always hides the suggestion list;
     * exceptions are logged only when EdDataConstant.enableFlag is set.
     */
    private fun clearSearch() {
        try {
            if (searchView != null) {
                searchView!!.onActionViewCollapsed()
            }
            mSearchSuggestionContainer.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in setIntitialSearchResult %s", e.message)
            }
        }
    }

    /**
     * Runs from onCreateOptionsMenu, possibly before loadUser finishes; with a null user every
     * color lookup receives organization id 0.
     */
    private fun styleSearchView() {
        if (isNotNull(searchView)) {
            val searchIcon = searchView?.findViewById<AppCompatImageView>(R.id.search_button)
            if (isNotNull(searchIcon)) {
                ActionBarUtil.tintMenuItemIcon(context, mMenuSearchIcon, searchIcon, user?.organizationId ?: 0)
            }
            val close: ImageView? = searchView?.findViewById<AppCompatImageView>(R.id.search_close_btn)
            if (isNotNull(close) && close != null) {
                close.setColorFilter(
                    ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            val searchText = searchView?.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
            if (isNotNull(searchText)) {
                searchText?.setTextColor(
                    ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0)
                )
                searchText?.setHintTextColor(mLightGrayColor)
            }
            // Caps typed queries at 50 characters. It is applied through a safe call, so a missing
            // text view is skipped.
            searchText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        }
    }

    /**
     * Refetches only when a fragment exists and the query is non-null, not blank and different
     * from the current one ignoring case. For example, with mSearchQuery "Java", submitting "java"
     * does nothing, while "Kotlin" updates the title and fetches.
     */
    fun searchFor(query: String?) {
        if (isNotNull(searchAllFragment)) {
            if (isNotNull(query)) {
                // a query made only of whitespace is ignored
                val isBlankQuery = query != null && query.trim { it <= ' ' }.isEmpty()
                if (!isBlankQuery && !query.equals(mSearchQuery, ignoreCase = true)) {
                    mSearchQuery = query
                    if (isNotNull(supportActionBar)) {
                        supportActionBar?.title = mSearchQuery
                    }
                    if (isNotNull(searchAllFragment?.searchPresenter)) {
                        searchAllFragment?.showLoadingItem()
                    }
                    // No query is passed; the new text is what the searchQuery property returns
                    // from now on.
                    searchAllFragment?.fetchSmartSearchResults()
                }
            }
        }
    }

    /**
     * Creates a fresh fragment each call and replaces whatever occupies fragment_common_container;
     * searchFor and the listener methods act on this latest instance.
     */
    private fun showSearchAllFragment() {
        searchAllFragment = SearchAllFragment().createInstance(null, null, false)
        replaceFragment(R.id.fragment_common_container, searchAllFragment)
    }

    /**
     * Attached to the suggestion adapter when suggestions load. It decides between running a
     * search and only filling the search box.
     */
    var searchSuggestionAdapterListener: SearchSuggestionAdapter.SearchSuggestionAdapterListener =
        object : SearchSuggestionAdapter.SearchSuggestionAdapterListener {
            override fun onSearchItemClick(searchItem: String?) {
                if (isNotNull(searchView)) {
                    // mSearchQuery is set before the submitting setQuery call. The resulting
                    // onQueryTextSubmit then reaches searchFor with an unchanged query and skips
                    // its own fetch, so results are fetched once, below.
                    mSearchQuery = searchItem
                    searchView?.setQuery(mSearchQuery, true)
                }
                // Hides the suggestion list and collapses the view before setting the title and
                // fetching, so the results are visible under the toolbar.
                if (isNotNull(searchAllFragment)) {
                    clearSearch()
                    if (isNotNull(supportActionBar)) {
                        supportActionBar?.setTitle(mSearchQuery)
                    }
                    searchAllFragment?.fetchSmartSearchResults()
                }
            }

            // Passes false as the submit flag, so the text only fills the search box for editing
            // and no search runs.
            override fun onSearchTitleClick(searchTitle: String?) {
                if (isNotNull(searchView)) {
                    searchView?.setQuery(searchTitle, false)
                }
            }
        }

    /**
     * Called through onCardAction; a null card is only logged when EdDataConstant.enableFlag is
     * set, and nothing opens.
     */
    private fun openCard(card: Card?) {
        if (card == null) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Card is null")
            }
        } else {
            CardNavigator.openCardNavigation(context, card, EdDataConstant.searchCardType, user, null, mSessionManagerService)
        }
    }

    //From HasComponent start
    override fun getComponent(): SearchComponent? {
        return searchComponent
    }

    //End HasComponent

    //from SearchAllFragmentListener
    override val sourceId: String? get() {
        return featuredPremiumContentId
    }

    override val searchQuery: String? get() {
        // A null mSearchQuery returns null, because the nullable equals extension yields false.
        return if (mSearchQuery.equals(mBrowsAllCardsTitle, ignoreCase = true)) "" else mSearchQuery
    }

    override fun onSmartBiteAction(
        smartBite: Card?,
        smartBiteType: String?,
        isLikeRequest: Boolean,
        eventTriggeredFrom: String?
    ) {
        CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
    }

    override val cardViewType: String? get() {
        return screenType
    }

    /**
     * Plays the card through VideoNavigator, passing the clicked position along with the loaded
     * user.
     */
    override fun onCardPositionClicked(
        card: Card?,
        pos: Int
    ) {
        VideoNavigator.navigateToPlayCard(
            this,
            card,
            pos,
            user,
            mSessionManagerService,
            false
        )
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun openVideoStream(videoStreamCard: Card?) {
        VideoNavigator.navigateToViewPastStreamRecording(
            context,
            videoStreamCard,
            mSessionManagerService,
            user
        )
    }

    override fun onCardDeleted(card: Card?) {
        CardNavigator.navigateToCardDeleted(
            context,
            card
        )
    }

    /**
     * PDF links go through BrowserNavigator; every other link goes through PresentationUtility.
     * Both receive the user's organization id, or 0 without a user.
     */
    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        if (isPDF) {
            BrowserNavigator.openUrl(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        } else {
            PresentationUtility.openUrl(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        }
    }

    /**
     * Each click builds a new sheet and overwrites customBottomSheetDialog. The sheet receives the
     * activity's screenType field rather than the screenType parameter, and the query parameter is
     * handed back through getQuery.
     */
    override fun onCardItemClicked(
        card: Card?,
        screenType: String?,
        query: String?
    ) {
        val activity = this
        customBottomSheetDialog = CustomBottomSheetDialog(
            context,
            card,
            this.screenType,
            user,
            organization,
            mSessionManagerService, null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onCardAssign(
                    card: Card,
                    message: String
                ) {
                }

                // Returns no request, so the sheet gets null for any card id.
                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun onCardAction(card: Card, string: String, mMessageForDeleteCardString: String) {
                }

                override fun onCardDetails(card: Card) {
                }

                override fun onCardOpen(
                    card: Card
                ) {
                    // The sheet's promote item: the fragment promotes the card; does nothing if no
                    // fragment exists.
                    searchAllFragment?.promoteCard(card)
                }

                // The sheet's download item asks the fragment to mark the card as viewed; nothing
                // happens without a fragment.
                override fun onCardDownload(
                    card: Card
                ) {
                    searchAllFragment?.markCardViewed(card)
                }

                // The sheet's share item opens a please-note alert with the mark-as-incomplete
                // message. Only the confirm button dismisses it and asks the fragment to record a
                // dislike for the card.
                override fun onCardShare(
                    card: Card
                ) {
                    val onClickListener =
                        DialogInterface.OnClickListener {
                                dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            searchAllFragment?.requestCardDislike(card)
                        }

                    DialogBuilderUtil.showAlertDialog(
                        context, mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,  onClickListener, null, true, 0
                    )
                }

                // Returns the fragment's bookmark toggle Single, or null when no fragment exists.
                override fun updateCardStatus(
                    card: Card,
                    isFavorite: Boolean): Single<ResponseResult>? {
                    return searchAllFragment?.toggleBookmark(card, isFavorite)
                }

                override fun onCardFavorite(card: Card) {
                }

                override fun onCardRemove(card: Card?) {
                }

                override fun onCardEdit(card: Card?) {
                }

                override fun onCardPreview(
                    card: Card?
                ) {
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun getQuery(): String? {
                    return query
                }

                override fun showMessage(message: String) {
                    activity.showMessage(message)
                }

                override fun showPermissionError(message: String) {
                    activity.showMessage(message)
                }
            }, { first, second, third -> activity.handleBottomSheetResult(first, second, third) }
        )

        customBottomSheetDialog?.show()
    }

    //End SearchAllFragmentListener

    override fun onLoadComplete() {}
    /**
     * Finishes with the stay-still and out animations. The home button in onOptionsItemSelected
     * finishes without them.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        super.onBackPressed()
    }

    /**
     * Binding runs right after setContentView, because ButterKnife needs the inflated views and
     * resources before any helper touches the lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        unbinder = ButterKnife.bind(this)
        context = this
        // Extras are read before loadUser because the toolbar setup in its callback uses
        // mSearchQuery.
        mSearchQuery = intent.getStringExtra("search_query_string")
        featuredPremiumContentId = intent.getStringExtra("featured_premium_content_id")
        screenType = intent.getStringExtra("screen_type")
        // The component is built before loadUser, so getComponent returns it by the time the
        // fragment is added.
        setupComponent()
        loadUser()
    }

    /**
     * The search menu is inflated only when screenType equals
     * "featured_content_search_screen_type" ignoring case. For any other type searchView stays
     * null, and the search handlers are never attached.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isNotNull(screenType) && screenType.equals("featured_content_search_screen_type", ignoreCase = true)) {
            menuInflater.inflate(R.menu.activity_channel_filter_menu, menu)
            searchView =
                menu.findItem(R.id.menu_search).actionView as SearchView
            searchView!!.setIconifiedByDefault(true)
            searchView!!.queryHint = mSearchLabel
            setSearchViewOnQueryTextListener(searchView)
            styleSearchView()
            // The suggestion list opens only when an adapter exists and suggestionList is
            // non-empty. The current query then becomes the hint, and the toolbar title is cleared
            // so it does not show beside the expanded view.
            searchView!!.setOnSearchClickListener {
                try {
                    if (isNotNull(searchSuggestionAdapter) && isNotNull(suggestionList) && isNotEmpty(
                            suggestionList
                        )
                    ) {
                        mSearchSuggestionContainer.visibility = View.VISIBLE
                        if (searchView != null) {
                            searchView!!.queryHint = mSearchQuery
                        }
                        mToolbar.title = null
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error in setIntitialSearchResult %s", e.message)
                    }
                }
            }
            // Returns false so the SearchView still performs its own close handling after the
            // suggestions are hidden.
            searchView!!.setOnCloseListener {
                clearSearch()
                false
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The open card sheet is dismissed before super.onDestroy, so it does not outlive the activity
     * window. Views are unbound afterwards.
     */
    override fun onDestroy() {
        customBottomSheetDialog?.dismiss()
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * Only successful events with taskType "assignment_task" or "post_to_channel_task" show a
     * message; any other type is ignored.
     */
    fun onEventMainThread(taskUpdateEvent: TaskUpdateEvent?) {
        if (isNotNull(taskUpdateEvent) && taskUpdateEvent!!.success && isNotNull(taskUpdateEvent.taskType)) {
            if (taskUpdateEvent.taskType == "assignment_task") {
                super@FeaturedProviderViewAllActivity.showMessage(mSuccessfulAssignmentLabel)
            } else if (taskUpdateEvent.taskType == "post_to_channel_task") {
                super@FeaturedProviderViewAllActivity.showMessage(mPostToChannelSuccessfulMsg)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Entry point from the fragment listener; it delegates to openCard, which ignores null cards.
     */
    override fun onCardAction(card: Card?) {
        openCard(card)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, FeaturedProviderViewAllActivity::class.java)
        }

        /**
         * Lives in the companion object, so it is shared by every instance and survives after one
         * is destroyed. Only loadInitialSearchResults writes it.
         */
        private var suggestionList: MutableList<String>? = null
    }

    /**
     * Used only by onCreateOptionsMenu; a null view is ignored, and listener setup errors are
     * logged.
     */
    fun setSearchViewOnQueryTextListener(searchViewTmp: SearchView?) {
        if (searchViewTmp == null) {
            return
        }

        try {
            searchViewTmp.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(newText: String): Boolean {
                        // Focus is cleared and the view collapsed before searching, which hides
                        // the keyboard and the expanded box. Returning false lets SearchView apply
                        // its default submit behavior.
                        searchViewTmp.clearFocus()
                        searchViewTmp.onActionViewCollapsed()
                        searchFor(newText)
                        return false
                    }

                    // Each change narrows the suggestions through the adapter's filter; before
                    // suggestions load, no adapter exists and typing has no effect. Returning
                    // false keeps the default handling.
                    override fun onQueryTextChange(newText: String): Boolean {
                        if (isNotNull(searchSuggestionAdapter) &&
                            isNotNull(searchSuggestionAdapter!!.filter) &&
                            isNotNull(newText)
                        ) {
                            searchSuggestionAdapter!!.filter?.filter(newText)
                        }
                        return false
                    }
                }
            )
        } catch (e: Exception) {
            Timber.e("Exception Caught ==>> %s", e.message)
        }
    }
}
