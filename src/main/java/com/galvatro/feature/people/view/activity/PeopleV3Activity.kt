/*
 * Shows a people list inside a toolbar that switches between a title with a search icon and a
 * search field. onCreate binds the views and reads an optional query from the intent, then starts
 * a chain of fetches. The user fetch themes the toolbar and leads to the organization fetch, which
 * sets the title; a failure at either step still creates the fragment. The fragment reads the
 * session, query, user and organization back through the listener getters. The fragment's
 * screenType, "search" or "all", decides whether back leaves search mode or closes the activity.
 */
package com.galvatro.feature.people.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment
import com.galvatro.feature.searchV3.di.component.DaggerSearchV3Component
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Activity hosting [PeopleV3Fragment] with a searchable toolbar.
 */
class PeopleV3Activity : BaseActivity(), HasComponent<SearchV3Component>,
    PeopleV3Fragment.PeopleFragmentListener {

    //region variables

    @BindView(R.id.iv_back_arrow)
    lateinit var mBackArrow: AppCompatImageView

    /**
     * Declared as a var because applyUserTheme replaces it with a tinted copy before it is shown.
     */
    @BindDrawable(R.drawable.ic_back_arrow)
    lateinit var mBackArrowDrawable: Drawable

    @BindView(R.id.et_search)
    lateinit var mEtSearch: SearchView

    @BindView(R.id.aciv_search_icon)
    lateinit var mSearchIcon: AppCompatImageView

    @BindDrawable(R.drawable.ic_search_accessory)
    lateinit var mSearchDrawable: Drawable

    @BindString(R.string.search)
    lateinit var mSearchText: String

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.actv_title)
    lateinit var mTitle: AppCompatTextView

    /**
     * Set to this in onCreate, so the async callbacks and keyboard helpers below can use it.
     */
    private lateinit var context: Context
    private lateinit var unbinder: Unbinder

    // Dagger Component
    private lateinit var searchComponent: SearchV3Component

    /**
     * Stays null until the organization fetch succeeds; if that fetch fails, getOrganization hands
     * the fragment null.
     */
    private var organization: Organization? = null
    /**
     * Set only when the user fetch in applyUserTheme succeeds; until then getCurrentUser returns
     * null and the organization id falls back to 0.
     */
    private var currentUser: User? = null
    /**
     * Assigned only in createPeopleFragment, after the fetch chain ends, so every use first checks
     * isPeopleFragmentSet.
     */
    private lateinit var peopleFragment: PeopleV3Fragment

    /**
     * Current search query
     */
    private var searchQuery: String? = null

    /**
     * Both subscribers are kept only so onDestroy can unsubscribe them, stopping late callbacks
     * from touching views after unbind.
     */
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    //endregion

    @OnClick(R.id.iv_back_arrow)
    fun onBackArrowPressed() {
        // While the fetches are still pending there is no fragment yet, so the arrow just closes
        // the activity.
        if (isPeopleFragmentSet()){
            // In search mode the arrow leaves search mode instead of closing: the title and icon
            // come back, and performSearch("") clears the field and sends an empty search to the
            // fragment.
            if (peopleFragment.screenType == "search"){
                // Modify the screen type
                peopleFragment.screenType = "all"

                // Manipulate View states
                CommonAdapterMethods.setViewVisibility(mSearchIcon, View.VISIBLE)
                CommonAdapterMethods.setViewVisibility(mTitle, View.VISIBLE)
                CommonAdapterMethods.setViewVisibility(mEtSearch, View.GONE)

                // Clear the text view
                performSearch("")
            }else finish()
        }else finish()

        // This transition runs after either branch, whether the activity finished or only left
        // search mode.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    @OnClick(R.id.aciv_search_icon)
    fun onSearchIconClicked() {

        // The views below switch to search mode even when there is no fragment yet to mark as
        // "search".
        if (isPeopleFragmentSet())
            peopleFragment.screenType = "search"

        CommonAdapterMethods.setViewVisibility(mSearchIcon, View.GONE)
        CommonAdapterMethods.setViewVisibility(mTitle, View.GONE)
        CommonAdapterMethods.setViewVisibility(mEtSearch, View.VISIBLE)
        SystemUtil.showSearchViewSoftKeyboard(context, mEtSearch)
    }

    override fun getSessionManager(): SessionManagerService = mSessionManagerService

    override fun getSearchQuery(): String? = searchQuery

    override fun getCurrentUser(): User? = currentUser

    override fun getOrganization(): Organization? = organization

    /**
     * A null user is ignored. Navigation happens only after fetchUserProfile succeeds; on error
     * nothing opens, and the log line is written only when enableFlag is set.
     */
    override fun onUserSelected(user: User?, screenType: String?) {
        if (user != null) {
            mSessionManagerService?.fetchUserProfile(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isUserSavedInCache: Boolean?) {
                    // isCurrentUser comes from comparing the signed-in user with the selected one,
                    // so the profile screen can tell the user's own profile apart.
                    navigateToProfile(context,
                        user.id,
                        EdDataUtility.isSameUser(currentUser, user),
                        screenType)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.")
                }
            }, user)
        }
    }

    override fun onQuerySubmitted(query: String) {
        performSearch(query)
    }

    // region Dagger Implementation

    /**
     * Get Searchv3Component
     */
    override fun getComponent(): SearchV3Component {
        // Built in onCreate before anything else, so a caller that asks for it earlier would hit
        // an uninitialized lateinit.
        return searchComponent
    }

    // endregion

    // region Util Methods

    /**
     * Set organization title
     */
    private fun loadOrganizationTitle() {
        // Runs only from the user fetch's success path, so currentUser has just been set.
        if (isNotNull(currentUser)) {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@PeopleV3Activity.organization = organization
                    // The label comes from the organization's teamFieldsConfig; when the
                    // organization is null, all three arguments are null.
                    mTitle.text = CustomTabConfigUtil
                        .getLocalizedLabel(context, this@PeopleV3Activity.organization?.teamFieldsConfig?.languageList,
                            this@PeopleV3Activity.organization?.teamFieldsConfig?.label,
                            this@PeopleV3Activity.organization?.teamFieldsConfig?.defaultLabel)
                    // The fragment is created only after organization and the title are set, so
                    // getOrganization already returns the fetched value.
                    createPeopleFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Unable to getLoggedInUserOrganization " + error.message)
                    // A failed organization fetch still creates the fragment, with organization
                    // left null.
                    createPeopleFragment()
                }
            }.also { organizationSubscriber = it }, currentUser?.organizationId ?: 0)
        }
    }

    /**
     * Initialize search component
     */
    private fun initSearchComponent() {
        searchComponent = DaggerSearchV3Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    /**
     * To check if people fragment is properly set or not
     */
    private fun isPeopleFragmentSet(): Boolean {
        // The isInitialized check avoids the exception that reading an unassigned lateinit would
        // throw.
        return if (::peopleFragment.isInitialized){
            isNotNull(peopleFragment)
        }else{
            false
        }
    }

    /**
     * Global Profile Navigator
     */
    private fun navigateToProfile(context: Context,
                                  userId: Int,
                                  isCurrentUser: Boolean,
                                  screenType: String?) {
        // A LaunchDarkly flag, checked for the current user, picks which of the two profile
        // screens opens.
        if (LaunchDarklyManager.isPicassoEnabled(this.context, currentUser))
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, screenType)
        else
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, screenType)
    }

    /**
     * Search people based on query
     */
    private fun performSearch(query: String) {
        // Any exception is caught and logged, so a failed search never reaches the caller.
        try {
            if (mEtSearch != null) {
                // Passing false sets the text without submitting, so onQueryTextSubmit does not
                // fire and the fragment is told directly below. For example, performSearch("")
                // empties the field, sets searchQuery to "" and asks the fragment to search "".
                mEtSearch.setQuery(query, false)
                searchQuery = query

                // Send query from this activity to fragment
                if (isPeopleFragmentSet())
                    peopleFragment.performSearch(query,true)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in performVoiceSearch ==>> " + e.message)
        }

    }

    /**
     * Configure the SearchView.
     */
    private fun setupSearchView() {

        mEtSearch.queryHint = mSearchText
        // With iconified off, the field shows expanded, not as a collapsed icon.
        mEtSearch.setIconifiedByDefault(false)

        // The SearchView is treated as a ViewGroup so its inner appcompat views can be looked up
        // by their ids.
        val searchViewLayout = mEtSearch as ViewGroup

        // Adjust text-color for search
        val searchTextView = searchViewLayout.findViewById<View>(R.id.search_src_text)
        val searchAutoCompleteTextView: AutoCompleteTextView? =
            if (searchTextView is AutoCompleteTextView) searchTextView else null
        if (searchAutoCompleteTextView != null) {
            searchAutoCompleteTextView.setHintTextColor(mSearchViewHintColor)
        }

        if (searchAutoCompleteTextView != null) {
            searchAutoCompleteTextView.setTextColor(mSearchViewHintColor)
        }

        // Set search maximum characters length
        if (searchAutoCompleteTextView != null) {
            // The filter caps typed input at 50 characters; the watcher below enforces the same
            // limit.
            searchAutoCompleteTextView.filters = arrayOf<InputFilter>(InputFilter
                .LengthFilter(50))
        }

        // Search Icon color
        val searchMagIcon = searchViewLayout.findViewById<View>(R.id.search_mag_icon) as ImageView?
        searchMagIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        val searchPlate = searchViewLayout.findViewById<View>(R.id.search_plate)
        // A transparent search plate lets the background drawable set below show through.
        searchPlate?.setBackgroundColor(mTransparentColor)

        val searchCrossIcon = searchViewLayout.findViewById<View>(R.id.search_close_btn) as ImageView?
        searchCrossIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        // Set background
        searchViewLayout.background = mSearchViewBackgroundDrawable

        // Keeps the query within the maximum character length.
        val view = mEtSearch.findViewById<View>(R.id.search_src_text)
        val editText = if (view is AutoCompleteTextView) view else null

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Non-empty text of at most 50 characters becomes searchQuery; longer text is replaced
            // with the last stored query. Empty text is skipped, so after typing "ann" and
            // deleting it, searchQuery is still "ann".
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length <= 50) {
                        searchQuery = s.toString()
                    } else {
                        mEtSearch.setQuery(searchQuery, false)
                    }
                }
            }
        })

        mEtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The query goes to the fragment only once it exists. Returning true marks the submit
            // as handled by this listener.
            override fun onQueryTextSubmit(query: String?): Boolean {

                if (isPeopleFragmentSet()) {

                    // Hide keyboard
                    SystemUtil.hideSearchViewKeyboard(context, mEtSearch)

                    // Perform search
                    peopleFragment.performSearch(query, true)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves the change to the SearchView's own handling, so no search
                // runs while typing.
                return false
            }
        })

        // Show keyboard when the search view gains focus
        mEtSearch.setOnQueryTextFocusChangeListener { focusedView, hasFocus ->
            if (hasFocus) {
                // findFocus gets the view inside the SearchView that actually holds focus, and the
                // keyboard is shown for it.
                SystemUtil.showSoftKeyboard(context, focusedView.findFocus())
            }
        }

    }

    /**
     * Create People Fragment
     */
    private fun createPeopleFragment() {
        peopleFragment = PeopleV3Fragment.create()
        // addFragment places the new fragment in the common container; each call makes a fresh
        // instance.
        addFragment(R.id.fragment_common_container, peopleFragment)
    }

    /**
     * Read search query from intent
     */
    private fun readSearchQueryFromIntent() {
        try {
            // The extra must be a String; anything else throws ClassCastException, which is caught
            // and logged, leaving searchQuery null.
            if (intent.getSerializableExtra("search_query_string") != null) {
                searchQuery =
                    intent.getSerializableExtra("search_query_string") as String
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getIntentData ==>> " + e.message)
        }
    }

    /**
     * Apply User Theme
     */
    private fun applyUserTheme() {
        // First step of the chain: its success themes the toolbar and loads the organization, and
        // its failure creates the fragment straight away.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                currentUser = user

                // Set action-bar properties
                ActionBarUtil.setupToolbar(context,
                    mToolbar,
                    null,
                    false,
                    true,
                    null,
                    currentUser?.organizationId ?: 0)

                // Set title color dynamically
                mTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context,
                    null,
                    currentUser?.organizationId ?: 0))

                // Modify the drawable color
                if (!ThemeHelper.isDarkTheme(context)) {
                    // The icons are tinted to the header text color only in the light theme; the
                    // dark theme keeps the original drawables.
                    mBackArrowDrawable = DrawableUtil.tintDrawable(mBackArrowDrawable, ActionBarUtil.getHeaderTextColor(context, null, currentUser?.organizationId ?: 0))
                    mSearchDrawable = DrawableUtil.tintDrawable(mSearchDrawable, ActionBarUtil.getHeaderTextColor(context, null, currentUser?.organizationId ?: 0))
                }

                // Set drawable
                mBackArrow.setImageDrawable(mBackArrowDrawable)
                mSearchIcon.setImageDrawable(mSearchDrawable)

                // The organization fetch needs currentUser's organizationId, so it can only start
                // here.
                loadOrganizationTitle()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager " + error.message)
                // On failure the fragment is created with currentUser null and no organization
                // title set.
                createPeopleFragment()
            }
        }.also { userSubscriber = it })
    }

    companion object {

        /**
         * Get intent of People Activity
         * @param context         Activity context
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // No search query extra is added, so readSearchQueryFromIntent leaves searchQuery null
            // for intents built here.
            return Intent(context, PeopleV3Activity::class.java)
        }

    }

    // endregion

    //region override methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_v3_search)
        // Binding has to come first, since every later step uses the bound views and resources.
        unbinder = ButterKnife.bind(this)
        context = this

        initSearchComponent()
        // Injection runs before applyUserTheme, which calls mSessionManagerService.
        getApplicationComponent().inject(this)
        // Read before the user fetch starts, so getSearchQuery() can return the intent's query
        // to the fragment.
        readSearchQueryFromIntent()
        applyUserTheme()
        // The SearchView listeners are attached after the user fetch has started.
        setupSearchView()
    }

    override fun onDestroy() {
        // Unsubscribing comes before super.onDestroy and unbind, so no pending callback writes to
        // views after they are released.
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        super.onDestroy()
        unbinder.unbind()
    }

    // Handle back button for fragments
    override fun onBackPressed() {
        // Same logic as onBackArrowPressed: in search mode, back only leaves search mode.
        if (isPeopleFragmentSet()){
            if (peopleFragment.screenType == "search"){
                // Modify the screen type
                peopleFragment.screenType = "all"

                // Manipulate View states
                CommonAdapterMethods.setViewVisibility(mSearchIcon, View.VISIBLE)
                CommonAdapterMethods.setViewVisibility(mTitle, View.VISIBLE)
                CommonAdapterMethods.setViewVisibility(mEtSearch, View.GONE)

                // Clear the text view
                performSearch("")
            }else finish()
        }else finish()

        // This transition is applied after either branch, whether the activity finished or not.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    //endregion

}
