/*
 * Hosts the search screen: it binds its views and resources, builds the screen's Dagger component
 * and seeds the search box from the launching intent. It then looks up the session user, and after
 * that the user's organization, and only when that chain ends does it add SearchV3Fragment. From
 * then on, text submitted in the box is forwarded to the fragment's search. The fragment calls
 * back through the listener methods for card taps and for the user, organization and session
 * manager this activity holds.
 */
package com.galvatro.feature.searchV3.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.searchV3.di.component.DaggerSearchV3Component
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * The app-wide search screen (BaseNavigator.navigateToSearch): a search box in the toolbar and
 * SearchV3Fragment below it, which lists what a query finds. The starting query comes in the
 * "search_query_string" extra.
 */
class SearchV3Activity : BaseActivity(), HasComponent<SearchV3Component>, SearchV3Fragment.SearchV3FragmentListener {

    /**
     * The intent carries no "search_query_string" extra, so a screen opened this way starts with
     * an empty box and a fragment created with a null query.
     */
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchV3Activity::class.java)
        }
    }

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_back_arrow)
    lateinit var mIvBackArrow: AppCompatImageView

    @BindView(R.id.et_search)
    lateinit var mEtSearch: SearchView

    @BindView(R.id.search_v3_primary_filters)
    lateinit var mSearchV3PrimaryFilters: AppCompatImageView

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView

    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindDrawable(R.drawable.ic_search_white)
    lateinit var mIcSearchWhite: Drawable

    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable

    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable

    @BindInt(R.integer.integer_12)
    @JvmField
    var mInteger12: Int = 0

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.search_hint_label)
    lateinit var mSearchText: String

    @BindString(R.string.content_label)
    lateinit var mContentLabel: String

    @BindString(R.string.people_label)
    lateinit var mPeopleLabel: String

    @BindString(R.string.channels_label)
    lateinit var mChannelsLabel: String

    @BindString(R.string.groups_label)
    lateinit var mGroupsLabel: String

    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String

    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String

    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String

    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String

    /**
     * Built in onCreate; calling getComponent before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchComponent: SearchV3Component
    private var unbinder: Unbinder? = null
    /**
     * Stays null until showSearchFragment runs, so every safe call on it before then silently does
     * nothing.
     */
    private var searchFragment: SearchV3Fragment? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Follows every edit in the search box, not only submits, so it can hold text the user typed
     * but never submitted.
     */
    private var query: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_v3)
        // Binding has to come before setupSearchView, which reads mEtSearch and mSearchText.
        unbinder = ButterKnife.bind(this)
        searchComponent = DaggerSearchV3Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        // Injection runs before loadUser, whose lookups use mSessionManagerService.
        applicationComponent.inject(this)
        // With no extra, query stays null and setupSearchView leaves the box empty.
        query = intent?.getStringExtra("search_query_string")
        setupSearchView()
        loadUser()
    }

    override fun onDestroy() {
        // Views are released before super.onDestroy so the bound references do not outlive the
        // layout.
        unbinder?.unbind()
        super.onDestroy()
    }

    override fun getComponent(): SearchV3Component = searchComponent

    @OnClick(R.id.iv_back_arrow)
    fun onBackArrowPressed() {
        finish()
        // Called right after finish so the closing uses these two animations instead of the
        // default transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    // The filters of the first commit's screen are not offered; the button re-runs the query.
    @OnClick(R.id.search_v3_primary_filters)
    fun onAllFiltersClicked() {
        // Because onQueryTextChange keeps query current, this searches whatever is in the box
        // right now; before the fragment is added the click has no effect.
        searchFragment?.search(query)
    }

    private fun setupSearchView() {
        mEtSearch.queryHint = mSearchText
        mEtSearch.setIconifiedByDefault(false)
        // Passing false puts the starting text in the box without firing onQueryTextSubmit.
        query?.let { mEtSearch.setQuery(it, false) }
        mEtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Stores the submitted text, sends it to the fragment when one exists and hides the
            // keyboard; returning true marks the submit as handled by this listener.
            override fun onQueryTextSubmit(query: String?): Boolean {
                this@SearchV3Activity.query = query
                searchFragment?.search(query)
                SystemUtil.hideSearchViewKeyboard(this@SearchV3Activity, mEtSearch)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                query = newText
                // Returning false leaves the SearchView to apply its default handling of text
                // changes.
                return false
            }
        })
    }

    // The fragment is shown once the session lookups finish, whatever their outcome, so it can
    // read the user and organization through the listener.
    private fun loadUser() {
        // On success the lookup continues into loadOrganization, so the fragment waits for both
        // calls; on failure it is shown at once and user stays null.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@SearchV3Activity.user = user
                loadOrganization(user.organizationId)
            }

            override fun onError(error: Throwable) {
                // Logging depends on EdDataConstant.enableFlag, but the fragment is shown either
                // way.
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager ${error.message}")
                showSearchFragment()
            }
        })
    }

    private fun loadOrganization(organizationId: Int) {
        // The organization id comes from the user found in loadUser.
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@SearchV3Activity.organization = organization
                // The toolbar is set up only on this success path; a null organization passes 0 as
                // the id.
                ActionBarUtil.setupToolbar(this@SearchV3Activity, mToolbar, null, false, true, null, organization?.id ?: 0)
                showSearchFragment()
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to getLoggedInUserOrganization ${throwable.message}")
                showSearchFragment()
            }
        }, organizationId)
    }

    /**
     * Each outcome of the lookups calls this, and the null check makes every call after the first
     * one do nothing.
     */
    private fun showSearchFragment() {
        if (searchFragment == null) {
            // The fragment is created with query as it stands at that moment, which may already
            // contain text typed while the lookups were still running.
            searchFragment = SearchV3Fragment.newInstance(query)
            searchFragment?.let { addFragment(R.id.frameLayout_searchV3_container, it) }
        }
    }

    override fun onCardSelected(card: Card?) {
        // user may be null here if the session lookup failed.
        CardNavigator.openCardNavigation(this, card, "search_screen_type", user, null, mSessionManagerService)
    }

    /**
     * Returns null until loadUser succeeds, and stays null if it fails.
     */
    override fun getCurrentUser(): User? = user

    /**
     * Null until the organization lookup succeeds; stays null if either lookup fails.
     */
    override fun getOrganization(): Organization? = organization

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService
}
