/*
 * Shows a paged, searchable list of guides (TourPostTour rows) and lets the user delete, publish,
 * unpublish, unlock, edit or open them. onViewCreated runs setup once: it binds the search
 * widgets, builds the repositories with this fragment as their callback, creates the list adapter,
 * requests the first page and registers one local broadcast receiver. Requests go out through
 * loadGuides and buildRequestData, which read the shared page offset and searchText. Results come
 * back through the listener overrides, which append rows, advance the offset and switch between
 * the list and the empty view. Row actions chosen in GuideBottomSheet return through
 * onActivityResult, and completed changes are sent to other screens as local broadcasts.
 */
package org.talroro.sdk.feature.guide.view

import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.AnalyticsEventBuilder
import GarroNia.OPEN_BRACE.DeviceUtils
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.PushClientListener
import GarroNia.OPEN_BRACE.TourDeleteListener
import GarroNia.OPEN_BRACE.TourListListener
import GarroNia.OPEN_BRACE.TourPublishListener
import GarroNia.OPEN_BRACE.TourUnlockListener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.player.sdk.R

import org.talroro.sdk.feature.guide.GuideDeleteRepository
import org.talroro.sdk.feature.guide.GuidePublishRepository
import org.talroro.sdk.feature.guide.GuideRepository
import org.talroro.sdk.feature.guide.GuideUnlockRepository
import org.talroro.sdk.feature.guide.InsightAnalyticsForGuideSearchRepository
import org.talroro.sdk.feature.guide.guideBottomSheet.GuideBottomSheet
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.login.LoginFragment
import org.talroro.sdk.feature.postGuide.view.IPSDKCreateGuideFragment
import org.talroro.sdk.feature.steplist.view.StepListFragment
import org.talroro.sdk.restapi.model.GuideRequestData
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody
import org.talroro.sdk.restapi.model.PushClientApiResponse
import org.talroro.sdk.restapi.model.TourDeleteApiResponse
import org.talroro.sdk.restapi.model.TourDeleteBody
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourPublishApiResponse
import org.talroro.sdk.restapi.model.TourPublishBody
import org.talroro.sdk.restapi.model.TourUnlockApiResponse
import org.talroro.sdk.restapi.model.TourUnlockBody
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

class IPSDKGuideFragment : NavigationFragment(), TourListListener , TourUnlockListener ,
    TourPublishListener, TourDeleteListener,PushClientListener,
    IPSDKGuideListAdapter.OnItemSelectListener {

    /**
     * Inflated once and returned again by onCreateView, so a fragment coming back from the back
     * stack gets the same view hierarchy with its rows and listeners still in place.
     */
    private var rootView: View? = null
    /**
     * Guards the one-time setup in onViewCreated; because rootView is reused, running it again
     * would register the receiver a second time and reload the first page.
     */
    private var isInitialized = false

    private var searchView: SearchView? = null
    private var searchEditText: AutoCompleteTextView? = null
    private var searchCloseButton: AppCompatImageView? = null
    private var searchLayout: LinearLayout? = null

    private lateinit var context: Context

    private lateinit var listAdapter: IPSDKGuideListAdapter
    private lateinit var guideRepository: GuideRepository
    private lateinit var unlockRepository: GuideUnlockRepository
    private lateinit var publishRepository: GuidePublishRepository
    private lateinit var deleteRepository: GuideDeleteRepository
    private lateinit var insightRepository: InsightAnalyticsForGuideSearchRepository
    private lateinit var sessionManager: AppSessionManager

    /**
     * A row offset, not a page number: it starts at 0 and grows by pageSize after each non-empty
     * result (0, 10, 20...). Search and refresh reset it to 0.
     */
    private var page = 0
    private var categoryId : String? = null
    private var categoryTitle : String? = null
    /**
     * Set true only for the Edit action in onActivityResult and false for the other actions.
     */
    private var refreshPending: Boolean = false
    private var isSearchView: Boolean = false
    /**
     * Set by loadGuides and cleared by a result or an error; onTourListLoaded appends rows only
     * while it is true.
     */
    private var isLoading: Boolean = false
    private var listSize: Int = 0
    /**
     * Start and end of a search session for the analytics event: the start is stamped when a
     * non-empty page is appended, the end when the event is built.
     */
    private var searchStartTime: Long = 0
    private var searchEndTime: Long = 0


    private var pageSize : Int = 10
    /**
     * Current trimmed query; an empty value means plain browsing, and buildRequestData branches on
     * it.
     */
    private var searchText :String = ""
    /**
     * Holds only the most recent non-empty page, which logInsightAnalytics indexes by position to
     * read application_id.
     */
    private var tourList: List<TourPostTour>? = null

    companion object{
        /**
         * The argument keys written here are the ones onCreateView reads back, including the
         * "is_serch_view" spelling, so both sides must change together.
         */
        fun newInstance(category_id: String, title :String, isSearchView: Boolean): IPSDKGuideFragment {
            val fragment = IPSDKGuideFragment()
            val args = Bundle()
            args.putString("category_id", category_id)
            args.putString("category_title", title)
            args.putBoolean("is_serch_view",isSearchView)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Looks the layout up through the current view, so it does nothing before the view exists.
     * Each call replaces the previous refresh listener.
     */
    private fun setupSwipeRefresh(){
        val swipeRefreshLayout: SwipeRefreshLayout? = view?.findViewById(R.id.swipe_to_refresh)

        swipeRefreshLayout?.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // The offset restarts at 0 and old rows are cleared so the first page is not
                // appended after stale rows. Refresh is then disabled until a non-empty result
                // or a failed load re-enables it.
                page = 0
                // Clearing before the load keeps the first page from being appended after rows
                // from the previous query.
                listAdapter.clearTours()
                loadGuides(searchText)
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isRefreshing = false
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = false

            }
        })
    }

    /**
     * The search field acts only on the trimmed text: length 0 reloads the full list, length 1 or
     * 2 does nothing, and 3 or more runs a search. For example "ab" keeps the current rows, while
     * "abc" resets the offset and fetches matches.
     */
    private fun setupSearchListeners() {
        searchView?.let {
            // Clearing the text fires the TextWatcher below with an empty value, and that path
            // reloads the unfiltered list; this handler only resets the state and the close icon.
            searchCloseButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    showProgress()
                    hideKeyboard(context, p0)
                    searchText = ""
                    searchEditText?.setText("")
                    hideSearchClose()
                    setupSwipeRefresh()
                }
            })

            searchEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // trim with it <= ' ' strips spaces and control characters, so a query made
                    // only of whitespace counts as empty.
                    if (editable.toString().trim { it <= ' ' }.length <= 2) {
                        if(editable.toString().trim { it <= ' ' }.length == 0){
                            performSearch()
                            hideSearchClose()
                            // On an empty query the add button comes back for every role except
                            // "user", and showAddButton still keeps it hidden inside the search
                            // screen.
                            if (sessionManager.getUser().role.equals("user")){
                                hideAddButton()
                            }else{
                                showAddButton()
                            }
                            updateLoginButton()
                        }
                    }else{
                        // While a query is active, the add button is hidden for all roles and the
                        // close icon is shown.
                        performSearch()
                        showSearchClose()
                        hideAddButton()
                        updateLoginButton()
                    }
                }
            })
        }

    }

    /**
     * One receiver serves the five actions registered in onViewCreated. Each sender must put a
     * TourPostTour under the key read here, because the !! throws if the extra is missing.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "update_tour_list" -> {
                    val updatedTour = intent.getParcelableExtra<TourPostTour>("update_tour_data")
                    listAdapter.updateTour(updatedTour!!)
                }
                "step_count" -> {
                    val updatedTour = intent.getParcelableExtra<TourPostTour>("tour")
                    listAdapter.updateTour(updatedTour!!)
                }
                "update_tour_publish" -> {
                    val updatedTour = intent.getParcelableExtra<TourPostTour>("tour")
                    listAdapter.updateTour(updatedTour!!)
                }
                "add_tour_list" ->{
                    val newTour = intent.getParcelableExtra<TourPostTour>("tour_list_response")
                    listAdapter.addTour(newTour!!)
                    broadcastAdd(newTour)
                }
                "update_tour_unlock" ->{
                    val unlockTourData = intent.getParcelableExtra<TourPostTour>("tour")
                    // The lock flag is forced to "0" from the broadcast rather than toggled, so
                    // repeated unlock broadcasts leave the row unlocked.
                    unlockTourData!!.is_locked = "0"
                    listAdapter.updateLocked(unlockTourData)
                }
                else -> Toast.makeText(context, "Action Not Found", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The action bar and pull-to-refresh are set up only when a category title was passed in; the
     * list is shown and the add button re-enabled in every case. Runs from initRepositories and
     * again from onDetached.
     */
    private fun setupViews() {
        if ((categoryTitle != null)) {
            setupActionBar()
            setupSwipeRefresh()
        }

        showList()
        enableAddButton()
    }

    private fun setupAddButton() {
        val addButton = requireView().findViewById<FloatingActionButton>(R.id.add_guide_layout)
        addButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                // Disabled before navigating so a quick second tap cannot open a second create
                // screen; setupViews turns it back on.
                disableAddButton()
                val openCreateGuide = IPSDKCreateGuideFragment.newInstance(
                    categoryId.toString(), categoryTitle.toString()
                )
                replaceFragment(R.id.container, openCreateGuide, IPSDKCreateGuideFragment::class.java.simpleName)
            }
        })
    }

    /**
     * The local parameter carries the query text, while buildRequestData branches on the
     * searchText field, so callers keep the two equal. The result comes back through
     * onTourListLoaded, onListEmpty, onError or onLoadStarted.
     */
    private fun loadGuides(searchText: String) {
        showProgress()
        isLoading = true
        val request = buildRequestData(searchText)
        guideRepository.fetchGuides(request)

    }

    private fun openLogin() {
        replaceFragment(R.id.container, LoginFragment(), LoginFragment::class.java.simpleName)
    }

    /**
     * Opens the dedicated search screen with an empty title and search mode on, passing "" when no
     * category is set.
     */
    private fun openSearch(){
        replaceFragment(R.id.container, IPSDKSearchGuideFragment.newInstance(
            categoryId?:"", "",true),
            IPSDKSearchGuideFragment::class.java.simpleName)
    }

    /**
     * Reads the field again rather than trusting searchText, resets the offset and clears the rows
     * so results start at the first page.
     */
    private fun performSearch() {
        searchText = searchEditText?.text.toString().trim()
        page = 0
        listAdapter.clearTours()
        loadGuides(searchText)
        showSearchClose()
    }

    /**
     * An OK-only dialog: the negative label is null and OK just dismisses it.
     */
    private fun showPublishedDialog() {
        CommonUtil.showTitledConfirmDialog(
            context,
            getString(R.string.ipsdk_guides_published_title),
            getString(R.string.ipsdk_guides_published_description),
            getString(R.string.ipsdk_ok),
            null,
            DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
        )
    }

    /**
     * Request code 1 matches setTargetFragment(this, 1) in onMoreClick, and result code 1 is what
     * the bottom sheet returns when an action was chosen. The "type" extra selects 1 delete, 2
     * publish toggle, 3 edit, 4 unlock.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == 1) {
            if (data == null) return
            val action = data.getIntExtra("type", -1)
            // The sheet must supply the tour; the cast throws if the extra is absent.
            val selectedTour = data.getParcelableExtra<Parcelable>("tour") as TourPostTour
            when (action) {
                1 -> { // Delete
                    refreshPending = false
                    deleteGuide(selectedTour)
                }
                2 -> { // Publish/Unpublish
                    refreshPending = false
                    if (selectedTour.is_published.equals("0")) {
                        // A locked, unpublished guide is unlocked first with isPublishCall true,
                        // and onUnlockSuccess then continues with publishGuide.
                        if (selectedTour.is_locked.equals("1")) {
                            unlockGuide(selectedTour, true)
                        } else {
                            publishGuide(selectedTour)
                        }
                    } else {
                        // Unpublishing goes through a confirmation dialog; publishing starts at
                        // once.
                        confirmUnpublish(selectedTour)
                    }
                }
                3 -> { // Edit
                    refreshPending = true
                    openCreateGuide(selectedTour, true)
                }
                4 -> { // Unlock
                    refreshPending = false
                    unlockGuide(selectedTour, false)
                }
            }
        }
    }

    override fun onCreate(onSavedInstanceState: Bundle?) {
        super.onCreate(onSavedInstanceState)
        // Needed so onPrepareOptionsMenu is called for this fragment and can hide the app and
        // logout items.
        setHasOptionsMenu(true)
    }

    /**
     * Arguments are read on every view creation, but the layout is inflated only the first time;
     * later calls return the stored rootView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        categoryId= arguments?.getString("category_id")
        categoryTitle= arguments?.getString("category_title")
        isSearchView= arguments?.getBoolean("is_serch_view")?: false

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ipsdk_guidelist, container, false)
        }
        return rootView

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun hideAddButton(){
        val addBtn = view?.findViewById<FloatingActionButton>(R.id.add_guide_layout)
        addBtn?.visibility = View.GONE
    }

    private fun disableAddButton(){
        val addBtn = view?.findViewById<FloatingActionButton>(R.id.add_guide_layout)
        addBtn?.isEnabled = false
    }

    private fun enableAddButton(){
        val addBtn = view?.findViewById<FloatingActionButton>(R.id.add_guide_layout)
        addBtn?.isEnabled = true
    }

    /**
     * In search mode the button stays hidden whatever the role; elsewhere it becomes visible.
     */
    private fun showAddButton(){
        if (isSearchView){
            val addBtn = view?.findViewById<FloatingActionButton>(R.id.add_guide_layout)
            addBtn?.visibility = View.GONE
        }else{
            val addBtn = view?.findViewById<FloatingActionButton>(R.id.add_guide_layout)
            addBtn?.visibility = View.VISIBLE
        }
    }

    // Creators and owners may add guides, plain users may not
    private fun applyRoleVisibility() {
        // Any other role value leaves the button's visibility as it was.
        when (sessionManager.getUser().role) {
            "creator" -> showAddButton()
            "owner" -> showAddButton()
            "user" -> hideAddButton()
        }
    }

    private fun showProgress(){
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    private fun hideProgress(){
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
    }

    private fun showSearchClose(){
        searchCloseButton?.visibility = View.VISIBLE
    }

    private fun hideSearchClose(){
        searchCloseButton?.visibility = View.GONE
    }

    /**
     * Needs sessionManager and context, so it must run after initRepositories. The fragment
     * registers as the item listener and receives onItemClick, onMoreClick and onLoadMore.
     */
    private fun setupRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_guide_list)
        rv.layoutManager = LinearLayoutManager(context)
        listAdapter = IPSDKGuideListAdapter().also {
            it.initialize(sessionManager, requireView().findViewById(R.id.rv_guide_list), context, ArrayList())
            it.setOnItemSelectListener(this)
        }
        view?.findViewById<RecyclerView>(R.id.rv_guide_list)?.adapter = listAdapter
    }

    private fun setupActionBar() {
        // The host must be an IPSDKHomeDialogActivity, or the cast throws; a null activity just
        // skips the calls.
        val activity = getActivity() as IPSDKHomeDialogActivity?
        val actionBar: ActionBar? = activity?.supportActionBar
        actionBar?.show()
        actionBar?.setTitle("")
        // The up arrow appears only for a logged-in session; the visible title comes from the
        // activity's setToolbarTitle while the action bar's own title is left blank.
        actionBar?.setDisplayHomeAsUpEnabled(sessionManager.isLoggedIn)
        actionBar?.setDisplayShowTitleEnabled(true)
        val mActivity = getActivity() as IPSDKHomeDialogActivity?
        mActivity?.setToolbarTitle(categoryTitle)
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white))
        actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(context, R.drawable.ipsdk_ic_back_arrow))
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.ipsdk_action_apps)?.isVisible = false
        menu.findItem(R.id.ipsdk_action_logout)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Setup order matters: bindViews fills searchLayout before initRepositories attaches its click
     * handler; initRepositories sets context and sessionManager, which the adapter and the request
     * builder read; and the adapter must exist before the first page returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isInitialized) {
            isInitialized = true

            bindViews(view)

            initRepositories()

            setupRecyclerView()

            setupSwipeRefresh()

            loadGuides(searchText)

            // Pull-to-refresh stays off until the first non-empty page arrives; onTourListLoaded
            // or onError turns it back on.
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = false

            setupAddButton()

            applyRoleVisibility()

            updateLoginButton()

            // The same receiver is registered once per action;
            // LocalBroadcastManager.unregisterReceiver in onDestroy removes all five registrations
            // at once.
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("update_tour_list"))
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("add_tour_list"))
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("update_tour_unlock"))
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("update_tour_publish"))
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("step_count"))
        }

    }

    /**
     * Builds the list request from the fragment's state. The application id is sent only in search
     * mode unless a query is active. Browsing with no category outside search mode sends category
     * "", application id "", published_guides "1" and the current screen as tour_url. Searching
     * "abc" in category "5" sends category "5", the session's application id and a null tour_url.
     */
    private fun buildRequestData(searchText: String) : GuideRequestData{

        val category_id = categoryId?:""
        var published_guide : String = ""
        var application_id = sessionManager.applicationId?:""

        // page is the row offset, not a page index, and "mobile" plus the package name identify
        // the calling client.
        val data = GuideRequestData(
            sessionManager.getUser().organizationId,
            if (isSearchView) application_id else "",
            pageSize,
            page,
            "mobile",
            searchText,
            category_id,
            null,
            null,
            context.packageName
        )

        // Browsing branch: the category and application id are restated as constructed, and an
        // empty category switches to the published-guides-for-this-screen request.
        if (this.searchText == ""){
            data.category_id = category_id
            data.application_id = if (isSearchView) application_id else ""
            if (categoryId.isNullOrEmpty()) {
                data.category_id = ""
                data.application_id = if (isSearchView) application_id else published_guide
                data.published_guides = if (!isSearchView) "1" else null
                data.tour_url = sessionManager.getCurrentScreen()
            }
        }else{
            // Search branch: the application id is always sent and tour_url is cleared, unless no
            // category is set, which applies the same published-guides override as browsing.
            data.category_id = category_id
            data.application_id = application_id
            data.tour_url = null
            if (categoryId.isNullOrEmpty()) {
                data.category_id = ""
                data.application_id = if (isSearchView) application_id else published_guide
                data.published_guides = if (!isSearchView) "1" else null
                data.tour_url = sessionManager.getCurrentScreen()
            }
        }
        return data
    }

    private fun initRepositories() {
        // The host activity serves as the context for the repositories, the session manager,
        // toasts and the broadcast manager for the rest of the fragment's life.
        context = requireActivity()

        // Each repository is given this fragment as its callback, so every network result arrives
        // at one of the listener overrides below.
        guideRepository = GuideRepository(context).also {
            it.setGuideResponseInterface(this)
        }
        unlockRepository = GuideUnlockRepository(context).also {
            it.setUnlockResponseInterface(this)
        }
        publishRepository = GuidePublishRepository(context).also {
            it.setPublishResponseInterface(this)
        }
        deleteRepository = GuideDeleteRepository(context).also {
            it.setDeleteResponseInterface(this)
        }

        insightRepository = InsightAnalyticsForGuideSearchRepository(context).also {
            it.setResponseInterface(this)
        }

        sessionManager = AppSessionManager(context)

        setupViews()

        // The creator-login button closes the keyboard and swaps this screen for LoginFragment.
        requireView().findViewById<AppCompatButton>(R.id.btCreatorLogin).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                hideKeyboard(context,requireView().findViewById<AppCompatButton>(R.id.btCreatorLogin))
                openLogin()
            }
        })

        // Tapping the search bar opens the search screen instead of filtering here.
        searchLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openSearch()
            }
        })
    }

    /**
     * The isAdded check keeps requireActivity from throwing after detachment; the pop returns to
     * the previous screen at once.
     */
    override fun onRefresh2() {
        if (isAdded) {
            val activity = requireActivity()
            activity.supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Handled as an expired session: a toast, a logout through a fresh AppSessionManager, then the
     * login screen is added on top.
     */
    override fun onLoadStarted() {
        super<TourListListener>.onLoadStarted()
        val sessionManager = AppSessionManager(requireContext())
        Toast.makeText(context, getString(R.string.ipsdk_session_expire), Toast.LENGTH_SHORT).show()
        sessionManager.logout()
        addFragmentToContainer(LoginFragment(), "LoginFragment")
    }

    /**
     * Every load ends here or in onError, onListEmpty or onLoadStarted, and each hides the
     * progress bar.
     */
    override fun onTourListLoaded(tours: MutableList<TourPostTour>) {
        hideProgress()
        if (!tours.isEmpty()) {
            // Rows are appended only for a load this fragment started; the offset still moves
            // forward and refresh is re-enabled either way.
            if (isLoading){
                searchStartTime = System.currentTimeMillis()
                isLoading = false
                tourList = tours
                listAdapter.appendTours(tours)
            }

            listAdapter.setLoading(false)
            // The offset grows by pageSize even when fewer rows came back, e.g. 0 to 10 after a
            // first page of 4.
            page += pageSize
            showList()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = true

        } else {
            // An empty result shows the empty view only for the first page; an empty later page
            // leaves the rows already shown.
            if (page < 1) {
                showEmptyState(tours)
            }
            // After an empty page the adapter is given true through setLoading, while a non-empty
            // page gives it false.
            listAdapter.setLoading(true)
        }
    }

    private fun showList() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rv_guide_list)?.visibility =  View.VISIBLE
        view?.findViewById<ConstraintLayout>(R.id.cl_emptyContainer_rootView)?.visibility = View.GONE
    }

    /**
     * Passes an empty list so updateEmptyMessage chooses the no-guides texts.
     */
    override fun onListEmpty() {
        showEmptyState(ArrayList())
    }


    private fun showPublishToast(newIsPublishValue: String) {
        if (newIsPublishValue == "1") {
            Toast.makeText(context, context.resources.getString(R.string.ipsdk_guide_published), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, context.resources.getString(R.string.ipsdk_guide_unpublished), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The published flag is flipped locally from its old value: "0" becomes "1" and gets the
     * dialog, "1" becomes "0" and gets a toast. The response body is not read.
     */
    override fun onPublishSuccess(tourPublishApiResponse: TourPublishApiResponse, tour: TourPostTour) {
        hideProgress()
        var newIsPublishValue : String = if (tour.is_published == "1") "0" else "1"
        tour.is_published = newIsPublishValue

        if (newIsPublishValue == "1") {
            showPublishedDialog()
        } else {
            showPublishToast(newIsPublishValue)
        }

        // Sends the new state and category id so other screens can adjust their published counts
        // before the row itself is redrawn.
        broadcastPublishedCount(tour)
        listAdapter.updatePublished(tour)

    }

    /**
     * All category refresh broadcasts share the "refresh_category_list" action and differ only in
     * has_tour_tag: publish, unpublish, remove or add.
     */
    private fun broadcastPublish(tour: TourPostTour) {
        val intent = Intent("refresh_category_list")
            .putExtra("has_tour_tag", "publish")
            .putExtra("has_tour", "has_tour")
            .putExtra("tour_list_response", tour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * Carries only the new published flag and the category id, not the tour itself.
     */
    private fun broadcastPublishedCount(newTour: TourPostTour) {
        val intent = Intent("tour_published_count")
            .putExtra("tour_is_published", newTour.is_published)
            .putExtra("category_id", newTour.category_id)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    private fun broadcastUnpublish(tour: TourPostTour) {

        val intent = Intent("refresh_category_list")
            .putExtra("has_tour_tag", "unpublish")
            .putExtra("has_tour", "has_tour")
            .putExtra("tour_list_response", tour)
        AndroidUtils.sendLocalBroadcast(context, intent)

    }

    /**
     * Carries only the published flag, with no tour id.
     */
    private fun broadcastPublishNotify(tour: TourPostTour) {
        val intent = Intent("update_tour_publish_notify")
            .putExtra("tour_is_published", tour.is_published)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    override fun onError(errorMessage: String?) {
        // Clearing the flag lets the next load append rows again.
        isLoading = false
        hideProgress()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = true
        showError(errorMessage)
    }

    /**
     * The same create screen opens in edit mode when isFromEdit is true.
     */
    private fun openCreateGuide(mTour: TourPostTour, isFromEdit: Boolean) {
        val createGuideFragment = IPSDKCreateGuideFragment.newInstance(mTour, isFromEdit)
        replaceFragment(R.id.container, createGuideFragment, IPSDKCreateGuideFragment::class.java.simpleName)
    }

    /**
     * Tells category screens a tour was removed, with the tour in the same extra used by the add
     * broadcast.
     */
    private fun broadcastRemove(deletedTour: TourPostTour) {
        val intent = Intent("refresh_category_list")
            .putExtra("has_tour_tag", "remove")
            .putExtra("has_tour", "has_tour")
            .putExtra("tour_list_response", deletedTour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    private fun broadcastAdd(newTour: TourPostTour) {
        val intent = Intent("refresh_category_list")
            .putExtra("has_tour_tag", "add")
            .putExtra("has_tour", "has_tour")
            .putExtra("tour_list_response", newTour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * A click is logged for analytics only while a query is active; the step list then opens by
     * tour id and title.
     */
    override fun onItemClick(position:Int, mTour: TourPostTour,tourListSize: Int) {
        if (searchText.length > 0){
            logInsightAnalytics(position,tourListSize,mTour.tour_id.toString(), true)
        }

        val stepListFragment =  StepListFragment.newInstance(
            mTour.tour_id.toString(), mTour.tour_title.toString())
        replaceFragment(R.id.container, stepListFragment, StepListFragment::class.java.simpleName);
    }

    /**
     * The end time is taken now and the start time from the last appended page. The application id
     * is read from tourList at the given position, which holds only the most recent page. The
     * event is dumped, then pushed, and the push reply arrives in onPushClientSuccess.
     */
    private fun logInsightAnalytics(position: Int,size: Int,tourId: String? ,isClick: Boolean){
        searchEndTime = System.currentTimeMillis()

        val analyticsEventMessage: InsightAnalyticsPushClientBody = AnalyticsEventBuilder.getInstance()
            .buildSearchEventBody(
                sessionManager, requireActivity(), searchText, size, isClick,
                tourId, tourList?.get(position)?.application_id, searchStartTime, searchEndTime, "mi_search"
            )

        DeviceUtils.dumpPayload(context, analyticsEventMessage)
        insightRepository.pushAnalytics(analyticsEventMessage)
    }

    override fun onMoreClick(position: Int, mTour: TourPostTour) {
        val guideBottomSheetDialog = GuideBottomSheet.Factory.create(
            context, position, mTour, sessionManager.getUser())
        // Target fragment and request code 1 route the sheet's choice back into onActivityResult.
        guideBottomSheetDialog.setTargetFragment(this, 1)
        guideBottomSheetDialog.show(requireActivity().supportFragmentManager, GuideBottomSheet::class.java.simpleName);

    }

    /**
     * Delete, unlock and publish all show progress before the request; the matching success
     * callback or onError hides it.
     */
    private fun deleteGuide(mTourPostTour: TourPostTour) {
        showProgress()
        val request = buildDeleteBody(mTourPostTour)
        deleteRepository.deleteTour(mTourPostTour, request)
    }

    private fun unlockGuide(mTourPostTour: TourPostTour,isPublishCall: Boolean) {
        showProgress()
        val request = buildUnlockBody(mTourPostTour)
        unlockRepository.unlockTour(mTourPostTour, request, isPublishCall)
    }

    /**
     * One call serves both publishing and unpublishing, and onPublishSuccess flips the local flag.
     */
    private fun publishGuide(mTourPostTour: TourPostTour){
        showProgress()
        val request = buildPublishBody(mTourPostTour)
        publishRepository.publishTour(mTourPostTour, request)
    }

    private fun buildUnlockBody(tour: TourPostTour) : TourUnlockBody {
        val body = TourUnlockBody()
        body.tour_id = tour.tour_id
        return body
    }

    private fun buildPublishBody(tour: TourPostTour) : TourPublishBody {
        val body = TourPublishBody()
        body.tour_id = tour.tour_id
        return body
    }

    private fun buildDeleteBody(tour: TourPostTour) : TourDeleteBody {
        val body = TourDeleteBody()
        // The delete body takes the id as a string, while the unlock and publish bodies take it as
        // it is.
        body.tour_id = tour.tour_id.toString()
        return body
    }

    /**
     * Reaches into the SearchView's internal AppCompat views by their library ids to get the text
     * field, close icon and background plate.
     */
    private fun bindViews(view: View) {
        searchLayout = view.findViewById(R.id.ll_search_guide)
        searchView = view.findViewById(R.id.et_guideListPage_searchView)
        searchView?.let {
            searchEditText = it.findViewById(androidx.appcompat.R.id.search_src_text)
            searchCloseButton = it.findViewById(androidx.appcompat.R.id.search_close_btn)
            // With no key listener the field takes no keyboard input, and searchLayout's click
            // handler opens the search screen.
            searchEditText?.setKeyListener(null)
            val searchMagIcon = it.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)

            // A transparent plate removes the SearchView's default background.
            val searchBackground = it.findViewById<View>(androidx.appcompat.R.id.search_plate)
            searchBackground.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Toggles the lock flag locally rather than reading it from the response.
     */
    override fun onUnlockSuccess(tourUnlockApiResponse: TourUnlockApiResponse, tour: TourPostTour, isPublishCall: Boolean) {
        hideProgress()
        val newIsLockedValue = if (tour.is_locked == "1") "0" else "1"
        tour.is_locked = newIsLockedValue

        listAdapter.updateLocked(tour)

        // When the unlock was the first step of publishing, publishing follows at once and no
        // unlock message is shown; otherwise the server's first message is shown as a toast.
        if (isPublishCall) publishGuide(tour)
        else {
            showToast(tourUnlockApiResponse.message[0])
        }
    }

    /**
     * The row is removed from the adapter and category screens are told through a "remove"
     * broadcast.
     */
    override fun onDeleteSuccess(tourDeleteApiResponse: TourDeleteApiResponse, deletedTour: TourPostTour) {
        hideProgress()
        Toast.makeText(context, context.resources.getString(R.string.ipsdk_guide_deleted), Toast.LENGTH_SHORT).show()
        listAdapter.removeTour(deletedTour)
        broadcastRemove(deletedTour)
    }

    /**
     * Hides the list and refresh layout, shows the empty container with the guide icon, then fills
     * its texts by role.
     */
    private fun showEmptyState(tours: List<TourPostTour>){
        view?.findViewById<ConstraintLayout>(R.id.cl_emptyContainer_rootView)?.visibility = View.VISIBLE
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.rv_guide_list)?.visibility = View.GONE

        view?.findViewById<AppCompatImageView>(R.id.iv_emptyContainer_icon)?.setImageResource(R.drawable.ipsdk_ic_empty_guide)

        updateEmptyMessage(tours)
    }

    private fun updateEmptyMessage(tours: List<TourPostTour>) {
        view?.findViewById<ConstraintLayout>(R.id.cl_emptyContainer_rootView)?.visibility = View.VISIBLE

        // Plain users with no rows get the no-guides title and a single-space description. Other
        // roles with no rows get the alert title and a prompt to add a guide.
        if (sessionManager.getUser().role!! == "user") {
            if (tours.size == 0) {
                view?.findViewById<AppCompatTextView>(R.id.tv_emptyContainer_title)?.text = context.resources.getString(R.string.no_guide_available)
                view?.findViewById<AppCompatTextView>(R.id.tv_emptyContainer_description)?.text = " "
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tv_emptyContainer_description)?.text = context.resources.getString(R.string.no_guide_available)
            }
        } else if (tours.size == 0) {
            view?.findViewById<AppCompatTextView>(R.id.tv_emptyContainer_title)?.text = context.resources.getString(R.string.ipsdk_no_guide_alert_title)
            view?.findViewById<AppCompatTextView>(R.id.tv_emptyContainer_description)?.text = context.resources.getString(R.string.ipsdk_add_new_guide)
        } else if (searchEditText?.text.toString().trim() != "" && tours.size == 0) {
            view?.findViewById<AppCompatTextView>(R.id.tv_emptyContainer_description)?.text = context.resources.getString(R.string.ipsdk_search_guide_not_found)
        }
    }

    /**
     * Hidden for normal or SSO logins, and also hidden while a query is typed; otherwise shown.
     */
    private fun updateLoginButton() {
        if (sessionManager.isLoggedIn || sessionManager.isSsoLogin) {
            requireView().findViewById<AppCompatButton>(R.id.btCreatorLogin)?.visibility = View.GONE
        } else {
            if (searchEditText?.text.toString().trim().isNotEmpty()) {
                requireView().findViewById<AppCompatButton>(R.id.btCreatorLogin)?.visibility = View.GONE
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btCreatorLogin)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The confirmation has no title; only the positive button (DialogInterface.BUTTON_POSITIVE,
     * -1) sends the unpublish request, and cancel just closes it.
     */
    private fun confirmUnpublish(selectedTour: TourPostTour) {
        CommonUtil.showTitledConfirmDialog(
            context,
            "",
            getString(R.string.un_publish_guide_message),
            getString(R.string.unpublish),
            getString(R.string.ipsdk_cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    if (i == -1) {
                        publishGuide(selectedTour)
                    }
                }
            }
        )
    }

    private fun hideKeyboard(context: Context?, view: View) {
        CommonUtil.hideKeyboard(context, view)
    }

    override fun onPushClientSuccess(pushClientApiResponse: PushClientApiResponse) {

    }

    /**
     * Loads the next page only once the offset is past 1, meaning after at least one non-empty
     * page; before the first page lands the adapter's request is ignored.
     */
    override fun onLoadMore() {
        if (page > 1){
            loadGuides(searchText)
        }

    }

    override fun onDetached() {
        super.onDetached()
        // Runs the view setup again, restoring the action bar, the list and the enabled add
        // button.
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When a query was still active, a non-click search event with an empty tour id is logged
        // before the receiver is unregistered.
        if (searchText != ""){
            logInsightAnalytics(0,listSize,"", false)
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

}
