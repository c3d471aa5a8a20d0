/*
 * Hosts the featured-provider screen: it loads the session user, then the user's organization,
 * then the premium content named by the intent extra, and only then adds a
 * FeaturedProviderFragment that reads those values back through the listener getters. Each load
 * starts from the callback of the one before, so the fields are filled in that order. Separately,
 * the options menu builds a SearchView whose suggestion list comes from a one-time fetch kept in
 * the companion object. Card actions from the fragment go either to navigators or to a bottom
 * sheet whose callbacks call back into the fragment.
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
import android.widget.AutoCompleteTextView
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
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.featuredProvider.di.component.DaggerFeaturedProviderComponent
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment
import com.galvatro.feature.search.view.adapter.SearchSuggestionAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import java.util.ArrayList

/**
 * Serves as both the Dagger component holder for its fragment and the fragment's listener, so the
 * fragment gets user, organization, content and navigation through this activity.
 */
class FeaturedProviderActivity : BaseActivity(), HasComponent<FeaturedProviderComponent>, FeaturedProviderFragment.FeaturedProviderFragmentListener {

    /**
     * Built in onCreate by initComponent and returned as-is by getComponent.
     */
    private var component: FeaturedProviderComponent? = null

    /**
     * Null until loadCurrentUser succeeds, so a fragment calling this earlier sees null.
     */
    override fun getUser(): User? = currentUser

    override fun getOrganization(): Organization? = currentOrganization


    /**
     * Set only by a non-null premium content result, so it is null when the fragment was added
     * from the error path.
     */
    override fun getPremiumContent(): PremiumContent? = loadedPremiumContent

    override fun getSourceId(): String? = featuredContentId

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    /**
     * Together with screenType, this is written by openCardWithType and read when showCardOptions
     * builds the bottom sheet.
     */
    private var selectedCard: Card? = null
    private var screenType: String? = null
    private var currentUser: User? = null
    private var currentOrganization: Organization? = null
    private var unbinder: Unbinder? = null
    private var featuredContentId: String? = null
    private var featuredContentTitle: String? = null
    private var loadedPremiumContent: PremiumContent? = null
    private var contentFragment: FeaturedProviderFragment? = null
    /**
     * Holds this activity itself, assigned in onCreate; every call that takes activityContext gets
     * null before that point.
     */
    private var activityContext: Context? = null
    private var searchView: SearchView? = null
    private var suggestionAdapter: SearchSuggestionAdapter? = null

    @BindView(R.id.suggestion_list_container)
    lateinit var mSearchSuggestionContainer: LinearLayout

    @BindView(R.id.suggestion_list_recycler_view)
    lateinit var mSearchSuggestionRecyclerView: RecyclerView

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mLightGrayColor: Int = 0
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String
    @BindDrawable(R.drawable.ic_search)
    lateinit var mMenuSearchIcon: Drawable

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String
    @BindString(R.string.post_to_channel_successful)
    lateinit var mPostToChannelSuccessfulMsg: String
    @BindString(R.string.successful_assignment_label)
    lateinit var mSuccessfulAssignmentLabel: String

    /**
     * Shared by each adapter that loadSuggestions creates. Tapping a suggestion opens the view-all
     * screen for the current featuredContentId, while tapping a title only puts the text into the
     * search box without submitting.
     */
    var suggestionListener: SearchSuggestionAdapter.SearchSuggestionAdapterListener = object : SearchSuggestionAdapter.SearchSuggestionAdapterListener {
        override fun onSearchItemClick(searchItem: String?) {
            mBaseNavigator.navigateToFeaturedProviderViewAll(activityContext, searchItem, featuredContentId, "featured_content_search_screen_type")
        }

        override fun onSearchTitleClick(searchTitle: String?) {
            searchView?.setQuery(searchTitle, false)
        }
    }

    /**
     * Uses the application component and activity module from BaseActivity plus a new
     * FeaturedProviderModule each time it is called, replacing any earlier component.
     */
    private fun initComponent() {
        this.component = DaggerFeaturedProviderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .featuredProviderModule(FeaturedProviderModule())
                .build()
    }


    /**
     * Clearing focus before hiding the container keeps the keyboard and the suggestion list from
     * staying out of step. Because this is also used from onOptionsItemSelected and onBackPressed,
     * any exception is swallowed and logged only when EdDataConstant.enableFlag is set.
     */
    private fun hideSearchSuggestions() {
        try {
            searchView?.clearFocus()

            mSearchSuggestionContainer.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in setIntitialSearchResult %s", e.message)
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_channel_filter_menu, menu)


        val searchItem = menu.findItem(R.id.menu_search)
        // The cast throws if the menu_search item has no SearchView action view, and searchView
        // keeps the view for later use by back handling and hideSearchSuggestions.
        searchView = searchItem.actionView as SearchView
        styleSearchView()

        searchView?.setIconifiedByDefault(true)
        searchView?.queryHint = mSearchLabel
        attachQueryListener(searchView)

        searchView?.setOnSearchClickListener {
            try {
                // Here the elvis binds tighter than the comparison, so this reads (size ?: 0) > 0.
                // The container opens only when suggestions have already loaded and the list is
                // not empty. For example, null gives 0 > 0, which is false.
                if (initialSearchResults.isNotNull() && initialSearchResults?.size ?: 0 > 0) {
                    mSearchSuggestionContainer.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error in setIntitialSearchResult %s", e.message)
                }
            }
        }

        searchView?.setOnCloseListener {
            hideSearchSuggestions()
            // Returning false lets SearchView run its normal close behaviour after the suggestions
            // are hidden.
            false
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Colours come from the organization id, and 0 is used when currentUser is still null because
     * the user fetch has not returned yet.
     */
    private fun styleSearchView() {
        // Style search icon.
        val searchIcon = searchView?.findViewById<AppCompatImageView>(R.id.search_button)
        ActionBarUtil.tintMenuItemIcon(activityContext, mMenuSearchIcon, searchIcon, currentUser?.organizationId ?: 0)

        val closeIcon = searchView?.findViewById<AppCompatImageView>(R.id.search_close_btn)
        if (closeIcon != null) {
            // Tint search close button.
            closeIcon.setColorFilter(ActionBarUtil.getHeaderTextColor(activityContext, null, currentUser?.organizationId
                    ?: 0), PorterDuff.Mode.SRC_ATOP)
        }

        var textView: AutoCompleteTextView? = null
        if (searchView != null) {
            // These lookups use the appcompat SearchView's internal view ids, so a layout without
            // them simply leaves the related styling undone.
            textView = searchView?.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete?
        }
        if (textView.isNotNull()) {
            textView?.setTextColor(ActionBarUtil.getHeaderTextColor(activityContext, null, currentUser?.organizationId
                    ?: 0))
            textView?.setHintTextColor(mLightGrayColor)
        }

        // Limit query length.
        textView?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        // Home finishes the screen only when searchView?.isIconified() returns true. Otherwise, including
        // when searchView is null, it hides suggestions, collapses the search view and consumes the event.
        if (id == android.R.id.home) {
            if (searchView?.isIconified() != true) {
                hideSearchSuggestions()
                searchView?.setQuery("", false)
                searchView?.isIconified = true
                return true
            }

            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_featured_provider)
        unbinder = ButterKnife.bind(this)
        activityContext = this
        // createIntent puts neither extra in the intent, so callers must add them. Without the id,
        // featuredContentId stays null, loadPremiumContent does nothing and no fragment is ever
        // added.
        featuredContentId = intent.getStringExtra("featured_premium_content_id")
        featuredContentTitle = intent.getStringExtra("featured_premium_content_title")
        // Starts the user, organization and content chain, and every later step runs from an
        // earlier step's callback instead of from onCreate.
        loadCurrentUser()
        initComponent()
    }


    private fun loadCurrentUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            // Sets up the toolbar title from the intent title only after the user is known,
            // because tinting depends on the user's organizationId.
            override fun onSuccess(user: User?) {

                currentUser = user
                ActionBarUtil.setupToolbar(activityContext, mToolbar, featuredContentTitle, true, true, null, currentUser?.organizationId
                        ?: 0)
                loadSuggestions()
                loadOrganization()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", e.message)
                }
                // Skips suggestions and the organization, but still tries to load content so the
                // screen does not stay empty.
                loadPremiumContent()
            }
        })

    }

    private fun loadOrganization() {
        val singleSubscriber = object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                currentOrganization = organization
                // Both the success path and the error path continue to loadPremiumContent, so an
                // organization failure still leaves currentOrganization null and the screen loads
                // anyway.
                loadPremiumContent()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", e.message)
                }
                loadPremiumContent()
            }
        }
        // A missing user or organization id is sent as 0.
        mSessionManagerService.fetchByCode(singleSubscriber, currentUser?.organizationId ?: 0)
    }

    private fun loadPremiumContent() {
        featuredContentId?.let {
            val singleSubscriber = object : SingleSubscriber<PremiumContent>() {
                override fun onSuccess(premiumContent: PremiumContent?) {
                    // A successful but null result adds no fragment, unlike onError, which always
                    // adds one.
                    if (premiumContent != null) {
                        loadedPremiumContent = premiumContent
                        contentFragment = FeaturedProviderFragment.newInstance()
                        // Each call adds a new fragment instance and replaces the contentFragment
                        // reference used by the bottom sheet callbacks.
                        addFragment(R.id.fragment_common_container, contentFragment)

                    }
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the getPremiumContent %s", e.message)
                    }
                    contentFragment = FeaturedProviderFragment.newInstance()
                    addFragment(R.id.fragment_common_container, contentFragment)
                }
            }
            mSessionManagerService.fetchByLabel(singleSubscriber, it)
        }
    }

    override fun openCardById(cardId: String?) {
        CardNavigator.openTextAndImageDetail(this, cardId, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases ButterKnife bindings after super.onDestroy, and the null check covers a bind
        // that never ran.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun getComponent(): FeaturedProviderComponent? {
        return component
    }

    override fun openLink(link: String?, title: String?, pdf: Boolean) {
        // PDFs open in the browser navigator, and all other links go through
        // PresentationUtility.redirectLink; both paths use the organization id, or 0 when it is
        // missing.
        if (pdf) {
            BrowserNavigator.openBrowser(this, link, title, pdf, currentUser?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, link, title, currentUser?.organizationId ?: 0)
        }
    }

    override fun openCardInScreen(card: Card?, screenType: String?) {
        openCard(card, null, screenType)
    }

    /**
     * Runs only once per user load, and only when online with a known user. Results go into the
     * companion-level initialSearchResults, which the search click listener checks before showing
     * the container.
     */
    private fun loadSuggestions() {
        try {
            if (SystemUtil.hasInternetConnection(activityContext) && currentUser.isNotNull()) {
                val singleSubscriber = object : SingleSubscriber<List<String>>() {
                    override fun onSuccess(searchResults: List<String>?) {

                        initialSearchResults = searchResults
                        mSearchSuggestionRecyclerView.layoutManager = LinearLayoutManager(activityContext)
                        // The adapter gets a mutable copy, so its filtering does not change the
                        // stored list.
                        suggestionAdapter = SearchSuggestionAdapter(initialSearchResults?.toMutableList(), activityContext)
                        suggestionAdapter?.setListenerInterface(suggestionListener)
                        mSearchSuggestionRecyclerView.adapter = suggestionAdapter

                    }

                    // A failed fetch leaves the previous initialSearchResults and adapter in
                    // place.
                    override fun onError(e: Throwable) {

                    }
                }
                mGetInitialSearchResultPresenter.fetchInitialSearchResult(singleSubscriber, currentUser?.id
                        ?: 0)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in setIntitialSearchResult %s", e.message)

            }
        }

    }

    fun attachQueryListener(searchView: SearchView?) {
        if (searchView != null) {
            try {
                // Handle search queries.
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // An empty or blank query does not trigger filtering, so the list keeps
                        // its last filtered state.
                        if (suggestionAdapter?.filter.isNotNull() && PresentationUtility.hasText(newText)) {
                            suggestionAdapter?.filter?.filter(newText)
                        }
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        hideSearchSuggestions()
                        mBaseNavigator.navigateToFeaturedProviderViewAll(activityContext, query, featuredContentId, "featured_content_search_screen_type")
                        // Returning false leaves SearchView's default submit handling in place
                        // after the navigation starts.
                        return false
                    }
                })
            } catch (e: Exception) {
                Timber.e("Exception Caught ==>> %s", e.message)
            }

        }
    }

    /**
     * A null card is only logged, and nothing is opened. assignmentId is accepted but never passed
     * on, since the navigator gets null in its place.
     */
    private fun openCard(card: Card?, assignmentId: String?, screenType: String?) {
        if (card == null) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Card is null")
            }

        } else {

            CardNavigator.openCardNavigation(activityContext, card, screenType, currentUser, null, mSessionManagerService)
        }
    }

    /**
     * A toast appears only for a successful event whose taskType is exactly assignment_task or
     * post_to_channel_task; any other type, or a failed event, is ignored.
     */
    fun onEventMainThread(taskUpdateEvent: TaskUpdateEvent?) {
        if (taskUpdateEvent.isNotNull() && taskUpdateEvent?.success == true && taskUpdateEvent.taskType.isNotNull()) {
            if (taskUpdateEvent.taskType == "assignment_task") {
                super@FeaturedProviderActivity.showMessage(mSuccessfulAssignmentLabel)
            } else if (taskUpdateEvent.taskType == "post_to_channel_task") {
                super@FeaturedProviderActivity.showMessage(mPostToChannelSuccessfulMsg)
            }
        }
    }

    override fun openVideoStreamCard(videoStreamCard: Card?) {
        if (videoStreamCard != null) {
            VideoNavigator.openVideoStream(this, videoStreamCard, mSessionManagerService, currentUser)
        }
    }

    override fun openCardWithType(card: Card?, screenType: String?, cardViewType: String?) {
        // The Card() is overwritten by card on the next line, so after this call selectedCard is
        // the passed value, and it may be null.
        selectedCard = Card()
        this.screenType = screenType
        selectedCard = card
        showCardOptions(cardViewType)
    }

    private fun showCardOptions(cardViewType: String?) {

        // A list holding only "bookmark" is passed to the dialog as its keysToRemove argument.
        val keysToRemove = ArrayList<String>()

        keysToRemove.add("bookmark")

        // The dialog receives the currentUser and currentOrganization values as they stand at this
        // moment, and either may still be null if their loads have not finished or have failed.
        val cardOption = CustomBottomSheetDialog(activityContext, selectedCard, screenType, currentUser, currentOrganization, mSessionManagerService, keysToRemove,

                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun onCardOpen(card: Card) {
                        // Open and download actions are handed to whichever fragment
                        // contentFragment currently points to, and nothing happens if it is null.
                        contentFragment?.promoteCard(card)
                    }

                    override fun onCardPreview(card: Card) {

                    }

                    override fun onCardDownload(card: Card) {
                        contentFragment?.dismissCard(card)
                    }

                    override fun onCardAction(card: Card, status: String, action: String) {

                    }

                    override fun onCardShare(card: Card) {
                        // The fragment update runs only after the user confirms in the alert, and
                        // cancelling does nothing.
                        val confirmClickListener = DialogInterface.OnClickListener { dialog, _ ->

                            dialog.dismiss()

                            contentFragment?.requestCardUpdate(card)
                        }
                        DialogBuilderUtil.showAlertDialog(activityContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, confirmClickListener, null, true, 0)
                    }

                    override fun getQuery(): String? {
                        // Hands back the cardViewType that openCardWithType received as the
                        // dialog's query.
                        return cardViewType
                    }

                    override fun showMessage(toastMessage: String) {
                        super@FeaturedProviderActivity.showMessage(toastMessage)

                    }

                    override fun updateCardStatus(card: Card, bookmarkCard: Boolean): Single<ResponseResult>? {

                        // Returns null when no fragment is attached, so the dialog gets no Single
                        // to subscribe to.
                        return contentFragment?.bookmarkCard(card, bookmarkCard)
                    }

                    override fun onCardFavorite(card: Card) {

                    }

                    override fun onCardRemove(card: Card) {

                    }

                    override fun onCardDetails(card: Card) {

                    }

                    override fun onDialogDismiss(listener: CustomBottomSheetDialog) {
                        listener.dismiss()
                    }

                    override fun onCardEdit(card: Card) {

                    }

                    override fun onCardAssign(card: Card, message: String) {

                    }

                    override fun showPermissionError(accessError: String) {

                        super@FeaturedProviderActivity.showMessage(accessError)

                    }

                    override fun requestData(assignmentId: String): Single<*>? {
                        return null
                    }

                },
                { first, second, third -> handleBottomSheetResult(first, second, third) }
        )

        cardOption.show()
    }

    override fun onCardClicked(card: Card?) {
        if (card != null) {
            CardNavigator.openCardDetail(activityContext, card)
        }
    }

    /**
     * The featuredContentId parameter shadows the field, so the id the fragment passes is used
     * rather than the intent extra.
     */
    override fun openTopicSearch(topiclabel: String?, featuredContentId: String?) {
        mBaseNavigator.navigateToFeaturedProviderViewAll(this, topiclabel, featuredContentId, "featured_content_screen_type")
    }

    override fun onBackPressed() {
        // Back leaves only when searchView?.isIconified() returns true. If the menu was never created,
        // searchView is null and back only hides suggestions.
        if (searchView?.isIconified() == true) {
            super.onBackPressed()
        } else {
            hideSearchSuggestions()
            searchView?.setQuery("", false)
            searchView?.isIconified = true
        }
    }

    companion object {


        /**
         * Lives in the companion object, so it is shared by every instance and outlives this
         * activity. A later screen can see suggestions loaded by an earlier one until
         * loadSuggestions replaces them.
         */
        private var initialSearchResults: List<String>? = null


        /**
         * Builds a bare intent without content id or title extras.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, FeaturedProviderActivity::class.java)
        }
    }
}
