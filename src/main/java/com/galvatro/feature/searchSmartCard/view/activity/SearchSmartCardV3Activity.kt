/*
 * Hosts a smart-card search screen. It reads a preselected card-id list and a screen type from the
 * launching intent and builds a search DI component. It then loads the user, and after that the
 * user's organization, from the session manager before attaching the search fragment. The toolbar
 * SearchView stores the current query and forwards each text change to the fragment once it
 * exists. The fragment reads its inputs back through the listener getters, and choosing done
 * navigates back through CardNavigator.
 */
package com.galvatro.feature.searchSmartCard.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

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
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardPicassoUIFragment
import com.galvatro.feature.searchV3.di.component.DaggerSearchV3Component
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import java.util.ArrayList

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class SearchSmartCardV3Activity : BaseActivity(), HasComponent<SearchV3Component>,
    SearchSmartCardPicassoUIFragment.SearchSmartCardV3FragmentListener {

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Builds a bare intent with no extras, so readIntentData finds a null id list and
            // screen type unless the caller adds "smartcard_id_list" and "screen_type" itself.
            return Intent(context, SearchSmartCardV3Activity::class.java)
        }
    }

    private lateinit var context: Context
    private lateinit var unbinder: Unbinder

    @BindView(R.id.et_search)
    lateinit var mEtSearch: SearchView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var user: User? = null

    private var organization: Organization? = null

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    /**
     * Assigned in initComponent during onCreate, so calling getComponent before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var searchComponent: SearchV3Component
    /**
     * Stays null until showSearchFragment runs after the user (and organization) loads, so typing
     * before then only updates query, which the fragment can read later through getSearchQuery.
     */
    private var searchFragment: SearchSmartCardPicassoUIFragment? = null
    private var query: String? = null

    private var screenType: String? = null
    var smartCardIdList: ArrayList<String>? = null

    @BindDrawable(R.drawable.ic_search_white)
    lateinit var mIcSearchWhite: Drawable

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindString(R.string.search)
    lateinit var mSearchText: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    private fun initComponent() {
        searchComponent = DaggerSearchV3Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    // Closes the screen with the slide-out transition
    @OnClick(R.id.iv_back)
    fun onBackArrowPressed() {
        // The transition override is called right after finish so it replaces the default exit
        // animation for this close.
        finish()
        overridePendingTransition( R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition( R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Depends only on searchFragment having been assigned by showSearchFragment, not on the
     * fragment's lifecycle state.
     */
    private fun isSearchFragmentAttached(): Boolean {
        return searchFragment != null && isNotNull(searchFragment)
    }

    private fun performVoiceSearch(query: String) {

        try {

            if (isNotNull(mEtSearch)) {
                // Passing true submits the query, so the listener set in setupSearchView also
                // runs, updating query and forwarding the text to the fragment when one is
                // attached.
                mEtSearch.setQuery(query, true)
                this.query = query
                SystemUtil.hideSearchViewKeyboard(context, mEtSearch)
            }

        } catch (e: Exception) {
            // Errors are logged only when EdDataConstant.enableFlag is set; otherwise the failure
            // is silently dropped.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in performVoiceSearch ==>> ${e.message}")
        }
    }

    /**
     * Lets the fragment push text, such as a spoken query, into the toolbar SearchView as if the
     * user had typed and submitted it.
     */
    override fun onSearchRequested(searchText: String) {
        performVoiceSearch(searchText)
    }

    private fun setupSearchView() {

        mEtSearch.queryHint = mSearchText
        mEtSearch.setIconifiedByDefault(false)

        val searchGroup: ViewGroup = mEtSearch
        // These are the AppCompat SearchView's inner views. The safe casts and ?. calls skip
        // styling when a view is missing. The length filter truncates input, so a 60-character
        // paste keeps its first 50 characters.
        val editText = searchGroup.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
        editText?.setHintTextColor(mSearchViewHintColor)
        editText?.setTextColor(mSearchViewHintColor)
        editText?.filters = arrayOf(InputFilter.LengthFilter(50))

        val searchIcon: ImageView? = searchGroup.findViewById(R.id.search_mag_icon)
        searchIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        val searchPlate: View? = searchGroup.findViewById(R.id.search_plate)
        searchPlate?.setBackgroundColor(mTransparentColor)

        val closeIcon: ImageView? = searchGroup.findViewById(R.id.search_close_btn)

        closeIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        searchGroup.background = mSearchViewBackgroundDrawable

        mEtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                this@SearchSmartCardV3Activity.query = query
                // Returning false lets the SearchView carry out its default submit handling; the
                // search itself is driven by onQueryTextChange.
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                this@SearchSmartCardV3Activity.query = query
                // Every keystroke triggers a fragment search, including the empty string when the
                // field is cleared.
                if(isSearchFragmentAttached()){
                    searchFragment?.performSearch(query, true)
                }
                return true
            }
        })
    }

    private fun readIntentData(){
        try {
            // Missing extras leave both fields null, which the fragment then receives from
            // getPreselectedCardIds and getPathwayId.
            smartCardIdList = intent?.extras?.getStringArrayList("smartcard_id_list")
            screenType = intent?.getStringExtra("screen_type")
        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> ${e.message}")
        }
    }

    private fun loadUser(){

        // Success chains into loadOrganization. Failure skips the organization and shows the
        // fragment with user still null, so the fragment is added on either outcome.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@SearchSmartCardV3Activity.user = user
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager ${error.message}")

                showSearchFragment()
            }
        })
    }

    private fun loadOrganization(){

        if (isNotNull(user)) {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@SearchSmartCardV3Activity.organization = organization
                    // Falls back to organization id 0 when the service returned a null
                    // organization.
                    ActionBarUtil.setupToolbar(context, mToolbar, null, false, true, null,
                        this@SearchSmartCardV3Activity.organization?.id ?: 0)
                    showSearchFragment()
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Unable to getLoggedInUserOrganization ${throwable.message}")

                    showSearchFragment()
                }
            }, user?.organizationId ?: 0)
        }
    }

    private fun showSearchFragment(){
        // A fragment restored after recreation is reused; otherwise a new instance is created and added.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? SearchSmartCardPicassoUIFragment
        if (restored != null) {
            searchFragment = restored
            return
        }
        // Reached from three callback paths, but only once per load because each path ends the
        // chain.
        searchFragment = SearchSmartCardPicassoUIFragment.newInstance()
        searchFragment?.let {
            addFragment(R.id.fragment_common_container, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_smartcard)
        // Views must be bound before setupSearchView touches mEtSearch, and context must be set
        // before the async callbacks use it.
        unbinder = ButterKnife.bind(this)
        context = this

        initComponent()
        // Injection comes from the application component rather than searchComponent.
        getApplicationComponent().inject(this)
        readIntentData()
        // The load runs before the SearchView is configured, so query text typed before the
        // fragment arrives is kept in query rather than searched.
        loadUser()
        setupSearchView()
    }

    /**
     * Card selection is ignored by this activity; the fragment handles it.
     */
    override fun onCardClick(card: Card?) {

    }

    override fun onCardUnselected(card: Card?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings created in onCreate.
        unbinder.unbind()
    }

    public override fun getComponent(): SearchV3Component {
        return searchComponent
    }

    override fun onDoneSelected() {
        // Leaves search and returns to the pathway screen.
        CardNavigator.navigateBackToPathway(this)
    }

    /**
     * The fragment pulls its state here. User and organization stay null until their loads
     * succeed, and getPathwayId returns the screen-type extra.
     */
    override fun getSessionManager(): SessionManagerService = mSessionManagerService
    override fun getUser() = user
    override fun getOrganization() = organization
    override fun getSearchQuery(): String? = query
    override fun getPathwayId() = screenType
    override fun getPreselectedCardIds(): java.util.ArrayList<String>? = smartCardIdList
}
