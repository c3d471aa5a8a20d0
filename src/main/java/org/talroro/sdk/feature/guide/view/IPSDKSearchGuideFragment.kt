/*
 * Searches guides by a typed query and lists the results page by page, letting the user open,
 * edit, delete, publish, unpublish or unlock a guide. onViewCreated runs setup in a fixed order:
 * first the search views are bound, then initViews creates the context, session and repositories
 * that register this fragment as their callback, and then the list adapter that needs them is
 * built. A query reaches guideRepository.fetchGuides through performSearch and loadGuides. Answers
 * come back through onTourListLoaded or onError, which share page, isLoading and searchQuery with
 * the request side. Bottom-sheet choices return via onActivityResult, and each successful change
 * updates the adapter and sends local broadcasts to other screens.
 */
package org.talroro.sdk.feature.guide.view

import GarroNia.OPEN_BRACE.AnalyticsEventBuilder
import GarroNia.OPEN_BRACE.AndroidUtils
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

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

/**
 * Acts as the callback for its own repositories and adapter; each listener method here is invoked
 * by an object that this class registered in initViews or setupRecyclerView.
 */
class IPSDKSearchGuideFragment : NavigationFragment(), TourListListener,
    TourUnlockListener,
    TourPublishListener,
    TourDeleteListener,
    PushClientListener,
    IPSDKGuideListAdapter.OnItemSelectListener {

    private var searchView: SearchView? = null
    private var searchInput: AutoCompleteTextView? = null
    private var clearButton: AppCompatImageView? = null
    private var backButton: AppCompatImageView? = null
    /**
     * Set to the host activity in initViews; anything that reads it earlier throws, which is why
     * bindSearchViews, the only step before initViews, does not use it.
     */
    private lateinit var context: Context
    private lateinit var adapter: IPSDKGuideListAdapter
    /**
     * Holds only the most recent non-empty page returned, replaced on each load, and is read by
     * the analytics call to look up a guide's application id.
     */
    private var tours: List<TourPostTour>? = null
    private lateinit var guideRepository: GuideRepository
    private lateinit var guideUnlockRepository: GuideUnlockRepository
    private lateinit var guidePublishRepository: GuidePublishRepository
    private lateinit var guideDeleteRepository: GuideDeleteRepository
    private lateinit var insightAnalyticsRepository: InsightAnalyticsForGuideSearchRepository
    private lateinit var appSessionManager: AppSessionManager
    /**
     * A row offset, not a page number: it starts at 0 and grows by pageSize per non-empty page, so
     * with the default size it goes 0, 10, 20.
     */
    private var page: Int = 0
    private var categoryId: String? = null
    private var categoryTitle: String? = null
    private var editMode: Boolean = false
    private var isSearchView = false
    /**
     * True from the moment a fetch is sent until onTourListLoaded or onError arrives; loadGuides
     * sends nothing while it is set.
     */
    private var isLoading: Boolean = false
    private var itemCount = 0
    private var listLoadedTime: Long = 0
    private var clickedTime: Long = 0
    private var pageSize = 10
    /**
     * The trimmed query last submitted; buildGuideRequest, onItemClick and onDestroy branch on
     * whether it is empty.
     */
    private var searchQuery: String = ""

    companion object {
        /**
         * The three argument keys written here must match those read in onCreateView, including
         * the "is_serch_view" spelling, or the values fall back to null and false.
         */
        fun newInstance(
            categoryId: String,
            categoryTitle: String,
            isSearchView: Boolean
        ): IPSDKSearchGuideFragment {
            val fragment = IPSDKSearchGuideFragment()
            val args = Bundle()
            args.putString("category_id", categoryId)
            args.putString("category_title", categoryTitle)
            args.putBoolean("is_serch_view", isSearchView)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the framework to call onPrepareOptionsMenu below, which hides two host menu
        // items.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        categoryId = arguments?.getString("category_id")
        categoryTitle = arguments?.getString("category_title")
        // A missing flag reads as false, which buildGuideRequest then treats as a non-search view.
        isSearchView = arguments?.getBoolean("is_serch_view") ?: false
        return inflater.inflate(R.layout.ipsdk_search_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AndroidUtils.attachHideKeyboardListeners(view, activity)
        // Must run first, since initViews and setupSearchListeners attach listeners to the views
        // it finds; if the search view is absent those listeners are skipped.
        bindSearchViews(view)
        initViews()
        // Runs after initViews because the adapter is initialized with appSessionManager and
        // context, both set there.
        setupRecyclerView()
        setupSwipeRefresh()
        // searchQuery is still empty here, so loadGuides only hides the progress bar; the first
        // fetch is made when the user types.
        loadGuides(searchQuery)
        // Pull-to-refresh stays off until a non-empty page arrives and re-enables it in
        // onTourListLoaded, or a load fails and onError does.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = false
        // One receiver handles four actions; LocalBroadcastManager keeps each filter as a separate
        // registration, and the single unregisterReceiver call in onDestroy drops them all.
        val updateTourListIntentFilter = IntentFilter("update_tour_list")
        LocalBroadcastManager.getInstance(context).registerReceiver(authReceiver, updateTourListIntentFilter)
        val addTourListIntentFilter = IntentFilter("add_tour_list")
        LocalBroadcastManager.getInstance(context).registerReceiver(authReceiver, addTourListIntentFilter)
        val updateTourUnlockIntentFilter = IntentFilter("update_tour_unlock")
        LocalBroadcastManager.getInstance(context).registerReceiver(authReceiver, updateTourUnlockIntentFilter)
        val updateTourPublishIntentFilter = IntentFilter("update_tour_publish")
        LocalBroadcastManager.getInstance(context).registerReceiver(authReceiver, updateTourPublishIntentFilter)
        setupSearchListeners()
    }

    private fun setupRecyclerView() {
        val rvGuideList = requireView().findViewById<RecyclerView>(R.id.rv_guide_list)
        rvGuideList.layoutManager = LinearLayoutManager(context)
        adapter = IPSDKGuideListAdapter()
        // Starts the adapter with an empty list; rows arrive later through appendTours.
        adapter.initialize(
            appSessionManager,
            requireView().findViewById(R.id.rv_guide_list),
            context,
            ArrayList()
        )
        adapter.setOnItemSelectListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_guide_list)?.adapter = adapter
    }

    /**
     * The cast requires the host to be IPSDKHomeDialogActivity or null; any other activity type
     * throws ClassCastException.
     */
    private fun setupActionBar() {
        val rootActivity = activity as IPSDKHomeDialogActivity?
        val actionBar = rootActivity?.supportActionBar
        // The bar is hidden before it is styled, so the title, background and up arrow set below
        // apply whenever it is shown.
        actionBar?.hide()
        actionBar?.setTitle("")
        (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle(categoryTitle)
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white))
        actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(context, R.drawable.ipsdk_ic_back_arrow))
    }

    private fun initViews() {
        // Every repository below takes this context and reports back to this fragment.
        context = requireActivity()
        guideRepository = GuideRepository(context)
        guideRepository.setGuideResponseInterface(this)
        guideUnlockRepository = GuideUnlockRepository(context)
        guideUnlockRepository.setUnlockResponseInterface(this)
        guidePublishRepository = GuidePublishRepository(context)
        guidePublishRepository.setPublishResponseInterface(this)
        guideDeleteRepository = GuideDeleteRepository(context)
        guideDeleteRepository.setDeleteResponseInterface(this)
        insightAnalyticsRepository = InsightAnalyticsForGuideSearchRepository(context)
        insightAnalyticsRepository.setResponseInterface(this)
        searchInput?.requestFocus()
        appSessionManager = AppSessionManager(context)
        // popBackStackImmediate is guarded by isAdded because requireActivity throws once the
        // fragment is detached; the keyboard is hidden either way.
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isAdded) {
                    requireActivity().supportFragmentManager.popBackStackImmediate()
                }
                hideKeyboard(context, v)
            }
        })
        // Focus gained by the requestFocus call above or by a tap opens the soft keyboard.
        searchInput?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    AndroidUtils.showSoftKeyboard(searchInput, activity)
                }
            }
        }
        setupContent()
    }

    /**
     * Receives the bottom sheet's result, which is routed here by the target fragment and the
     * request code 1 set in onMoreClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1; anything else, including a
        // dismissed sheet, is ignored.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            val type = data.getIntExtra("type", -1)
            // The "tour" extra must be present, because the cast to a non-null TourPostTour throws
            // on a missing value.
            val tour = data.getParcelableExtra<Parcelable>("tour") as TourPostTour
            // Action chosen in the guide bottom sheet: 1 delete, 2 publish toggle, 3 edit, 4 unlock
            when (type) {
                1 -> {
                    editMode = false
                    deleteTour(tour)
                }

                2 -> {
                    editMode = false
                    // Publishing a locked guide unlocks it first with the publish flag set, and
                    // onUnlockSuccess then calls publishTour; an unpublished, unlocked guide is
                    // published directly.
                    if (tour.is_published.equals("0")) {
                        if (tour.is_locked.equals("1")) {
                            unlockTour(tour, true)
                        } else {
                            publishTour(tour)
                        }
                    } else {
                        // Unpublishing goes through the same publishTour call after confirmation,
                        // because onPublishSuccess decides the new state by flipping the old
                        // value.
                        confirmUnpublish(tour)
                    }
                }

                3 -> {
                    editMode = true
                    openCreateGuide(tour, true)
                }

                4 -> {
                    editMode = false
                    unlockTour(tour, false)
                }
            }
        }
    }

    /**
     * Edit mode is passed through to the create screen, which replaces this fragment in
     * R.id.container.
     */
    private fun openCreateGuide(mTour: TourPostTour, editMode: Boolean) {
        val fragment = IPSDKCreateGuideFragment.newInstance(mTour, editMode)
        replaceFragment(R.id.container, fragment, IPSDKCreateGuideFragment::class.java.simpleName)
    }

    /**
     * Keeps the adapter in step with changes made on other screens; each branch casts its extra to
     * TourPostTour, so a sender must include it.
     */
    private val authReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "add_tour_list" -> {
                    val mTourPostTour =
                        intent.getParcelableExtra<Parcelable>("tour_list_response") as TourPostTour
                    // A guide added elsewhere is added to the adapter and then announced again on
                    // "refresh_category_list" with the "add" tag.
                    adapter.addTour(mTourPostTour)
                    broadcastTourAdded(mTourPostTour)
                }

                "update_tour_unlock" -> {
                    val tour = intent.getParcelableExtra<Parcelable>("tour") as TourPostTour
                    // An unlock notice always sets the guide to unlocked here, unlike
                    // onUnlockSuccess, which toggles the flag.
                    tour.is_locked = "0"
                    adapter.updateLocked(tour)
                }

                "update_tour_list" -> {
                    val tour = intent.getParcelableExtra<Parcelable>("update_tour_data") as TourPostTour
                    adapter.updateTour(tour)
                }

                "update_tour_publish" -> {
                    // Intents carrying "is_serch_view" come from broadcastPublishChange in this
                    // class, which has already updated the adapter, so they are skipped to avoid
                    // applying the change twice.
                    if (!intent.hasExtra("is_serch_view")) {
                        val tour = intent.getParcelableExtra<Parcelable>("tour") as TourPostTour
                        adapter.updateTour(tour)
                    }
                }

                else -> Toast.makeText(context, "Action Not Found", Toast.LENGTH_LONG)
                    .show()

            }
        }
    }

    /**
     * Runs from initViews and again from onDetached. A category title turns on the action-bar
     * setup and the refresh listener, and the list is shown in every case.
     */
    private fun setupContent() {
        if (categoryTitle != null) {
            setupActionBar()
            setupSwipeRefresh()
        }
        showList()
    }


    /**
     * Only attaches the listener; whether a pull is allowed is controlled separately through
     * isEnabled in onViewCreated, onTourListLoaded and onError. If the view is not yet available,
     * nothing is attached.
     */
    private fun setupSwipeRefresh() {
        val swipeToRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        if (swipeToRefresh != null) {
            swipeToRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The offset and the adapter must both be reset, otherwise the first page
                    // would be added after the old rows at a later offset.
                    page = 0
                    adapter.clearTours()
                    // Refresh restarts from row 0 with the current query, then turns itself off
                    // again until new rows arrive or the load fails.
                    loadGuides(searchQuery)
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
                        ?.setRefreshing(false)
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
                        ?.isEnabled = false
                }

            })
        }
    }

    private fun setupSearchListeners() {
        if (searchView != null) {
            // Setting the text to empty triggers afterTextChanged, which runs performSearch with
            // an empty query, clearing the list, and hides the button again.
            clearButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showProgress()
                    hideKeyboard(context, v)
                    searchQuery = ""
                    searchInput?.setText("")
                    hideClearButton()
                    setupSwipeRefresh()
                }

            })
            searchInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Search once more than two characters are typed; reset when the field is cleared
                override fun afterTextChanged(s: Editable) {
                    val query = s.toString().trim { it <= ' ' }
                    // For example, "ab" does nothing and "abc" searches; a field trimmed to empty
                    // also runs performSearch, which clears the list without fetching because
                    // loadGuides ignores an empty query.
                    if (query.length > 2) {
                        performSearch()
                        showClearButton()
                    } else {
                        val isEmpty = s.toString().trim { it <= ' ' }.isEmpty()
                        if (isEmpty) {
                            performSearch()
                            hideClearButton()
                        }
                    }
                }
            })
        }
    }

    /**
     * Every new query restarts from offset 0 with an emptied adapter; when the field is empty, the
     * caller hides the clear button shown here.
     */
    private fun performSearch() {
        searchQuery = searchInput?.text.toString().trim()
        page = 0
        adapter.clearTours()
        loadGuides(searchQuery)
        showClearButton()
    }

    private fun loadGuides(query: String) {
        // An empty query never fetches, and while a fetch is pending a new call takes the else
        // branch and only hides the progress bar.
        if (query.isNotEmpty() && !isLoading) {
            showProgress()
            isLoading = true
            guideRepository.fetchGuides(buildGuideRequest(query))
        } else {
            hideProgress()
        }
    }

    /**
     * Starts from positional constructor values and then overrides fields in two passes; the
     * checks read the fields searchQuery and categoryId, not the query parameter, and these agree
     * when called from loadGuides.
     */
    private fun buildGuideRequest(query: String): GuideRequestData {
        val requestCategoryId = categoryId ?: ""
        val applicationId = appSessionManager.applicationId ?: ""
        val requestData =
            GuideRequestData(
                appSessionManager.user.organizationId,
                if (isSearchView) applicationId else "",
                pageSize,
                page,
                "mobile",
                query,
                requestCategoryId,
                null,
                null,
                context.packageName
            )
        // With no query, the application id is sent only in search view; with a query, it is
        // always sent and tour_url is cleared.
        if (searchQuery == "") {
            requestData.category_id = requestCategoryId
            requestData.application_id =
                if (isSearchView) applicationId else ""
        } else {
            requestData.category_id = requestCategoryId
            requestData.application_id = applicationId
            requestData.tour_url = null
        }
        // A null or empty category overrides both earlier branches. For example, categoryId null,
        // isSearchView false and query "abc" end with an empty category and application id,
        // published_guides "1", and tour_url set to the current screen.
        val categoryId = this.categoryId
        if (categoryId == null || categoryId.isEmpty()) {
            requestData.category_id = ""
            requestData.application_id =
                if (isSearchView) applicationId else ""
            requestData.published_guides = if (!isSearchView) "1" else null
            requestData.tour_url = appSessionManager.currentScreen
        }
        return requestData
    }

    /**
     * The refresh_category_list helpers differ only in the "has_tour_tag" value (publish, add,
     * remove, unpublish), and all carry the guide under "tour_list_response".
     */
    private fun broadcastRefreshAdded(tourPostTour: TourPostTour) {
        val intent = Intent("refresh_category_list")
        intent.putExtra("has_tour_tag", "publish")
        intent.putExtra("has_tour", "has_tour")
        intent.putExtra("tour_list_response", tourPostTour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    private fun broadcastTourAdded(tourPostTour: TourPostTour) {
        val intent = Intent("refresh_category_list")
        intent.putExtra("has_tour_tag", "add")
        intent.putExtra("has_tour", "has_tour")
        intent.putExtra("tour_list_response", tourPostTour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    private fun broadcastRefreshRemoved(tourPostTour: TourPostTour) {
        val intent = Intent("refresh_category_list")
        intent.putExtra("has_tour_tag", "remove")
        intent.putExtra("has_tour", "has_tour")
        intent.putExtra("tour_list_response", tourPostTour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    private fun broadcastRefreshUnpublished(tourPostTour: TourPostTour) {
        val intent = Intent("refresh_category_list")
        intent.putExtra("has_tour_tag", "unpublish")
        intent.putExtra("has_tour", "has_tour")
        intent.putExtra("tour_list_response", tourPostTour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * Sends two intents: a count change keyed by category, and "update_tour_publish", whose
     * "is_serch_view" extra makes this fragment's own receiver skip it.
     */
    private fun broadcastPublishChange(tourPostTour: TourPostTour) {
        val categoryIntent = Intent("tour_published_count")
        categoryIntent.putExtra("tour_is_published", tourPostTour.is_published)
        categoryIntent.putExtra("category_id", tourPostTour.category_id)
        AndroidUtils.sendLocalBroadcast(context, categoryIntent)
        val intent = Intent("update_tour_publish")
        intent.putExtra("tour_is_published", tourPostTour.is_published)
        intent.putExtra("tour", tourPostTour)
        intent.putExtra("is_serch_view", true)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    private fun broadcastPublishNotify(tourPostTour: TourPostTour) {
        val intent = Intent("update_tour_publish_notify")
        intent.putExtra("tour_is_published", tourPostTour.is_published)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * Carries the guide after onUnlockSuccess has toggled its lock flag.
     */
    private fun broadcastUnlock(tourPostTour: TourPostTour) {
        val intent = Intent("update_tour_unlock")
        intent.putExtra("tour", tourPostTour)
        AndroidUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * Only tour_id is filled in; the same body serves both publish and unpublish.
     */
    private fun buildPublishBody(tourPostTour: TourPostTour): TourPublishBody {
        val body = TourPublishBody()
        body.tour_id = tourPostTour.tour_id
        return body
    }

    private fun buildUnlockBody(mTourPostTour: TourPostTour): TourUnlockBody {
        val body = TourUnlockBody()
        body.tour_id = mTourPostTour.tour_id
        return body
    }

    private fun buildDeleteBody(tourPostTour: TourPostTour): TourDeleteBody {
        val body = TourDeleteBody()
        body.tour_id = tourPostTour.tour_id.toString()
        return body
    }

    /**
     * Analytics are sent only for clicks on search results, and the click opens the guide's step
     * list in place of this fragment.
     */
    override fun onItemClick(position: Int, tour: TourPostTour, size: Int) {
        if (searchQuery.isNotEmpty()) {
            insightAnalyticsSearchClick(position, size, tour.tour_id.toString(), true)
        }
        val fragment = StepListFragment.newInstance(tour.tour_id.toString(), tour.tour_title.toString())
        replaceFragment(R.id.container, fragment, StepListFragment::class.java.simpleName)
    }

    /**
     * Request code 1 here is what onActivityResult checks before it accepts the sheet's result.
     */
    override fun onMoreClick(position: Int, tour: TourPostTour) {
        val bottomSheet = GuideBottomSheet.Factory.create(
            context,
            position,
            tour,
            appSessionManager.user
        )
        bottomSheet.setTargetFragment(
            this,
            1
        )
        bottomSheet.show(
            requireActivity().supportFragmentManager,
            GuideBottomSheet::class.java.simpleName
        )
    }

    /**
     * isPublishCall is handed to the repository and comes back in onUnlockSuccess to decide
     * whether publishing follows.
     */
    private fun unlockTour(mTourPostTour: TourPostTour, isPublishCall: Boolean) {
        showProgress()
        val unlockBody = buildUnlockBody(mTourPostTour)
        guideUnlockRepository.unlockTour(mTourPostTour, unlockBody, isPublishCall)
    }

    private fun publishTour(mTourPostTour: TourPostTour) {
        showProgress()
        val publishTour = buildPublishBody(mTourPostTour)
        guidePublishRepository.publishTour(mTourPostTour, publishTour)
    }

    private fun deleteTour(mTourPostTour: TourPostTour) {
        showProgress()
        guideDeleteRepository.deleteTour(mTourPostTour, buildDeleteBody(mTourPostTour))
    }

    /**
     * Treats this callback as an expired session: it warns, logs out through a fresh session
     * manager, and adds the login screen.
     */
    override fun onLoadStarted() {
        super<TourListListener>.onLoadStarted()
        val sessionManager = AppSessionManager(requireContext())
        Toast.makeText(context, getString(R.string.ipsdk_session_expire), Toast.LENGTH_SHORT).show()
        sessionManager.logout()
        addFragmentToContainer(LoginFragment(), "LoginFragment")
    }

    /**
     * isLoading is cleared in both branches so the next page or query can be fetched.
     */
    override fun onTourListLoaded(list: MutableList<TourPostTour>) {
        hideProgress()
        isLoading = false
        if (list.isNotEmpty()) {
            listLoadedTime = System.currentTimeMillis()
            this.tours = list
            adapter.appendTours(list)
            adapter.setLoading(false)
            // For example, after two full pages page is 20, which the next request uses as its
            // offset.
            page += pageSize
            showList()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = true
        } else {
            // An empty answer shows the empty state only on the first request; an empty later page
            // leaves the rows already shown.
            if (page < 1) {
                showEmptyState(list)
            }
            adapter.setLoading(true)
        }
    }

    /**
     * page above 1 means at least one page has loaded, so scrolling before any result cannot start
     * a fetch.
     */
    override fun onLoadMore() {
        if (page > 1) {
            loadGuides(searchQuery)
        }
    }

    override fun onListEmpty() {
        showEmptyState(java.util.ArrayList())
    }

    /**
     * Re-enables pull-to-refresh so the user can retry after a failure.
     */
    override fun onError(message: String?) {
        isLoading = false
        hideProgress()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = true
        showError(message)
    }

    override fun onPublishSuccess(
        tourPublishApiResponse: TourPublishApiResponse,
        tour: TourPostTour
    ) {
        hideProgress()
        // The new state is the opposite of the old one, so this handler serves both publish and
        // unpublish: "0" becomes "1" and shows the published dialog, while "1" becomes "0".
        val newIsPublishValue = if ("1" == tour.is_published) "0" else "1"
        showPublishToast(newIsPublishValue)
        tour.is_published = newIsPublishValue
        if ("1" == newIsPublishValue) {
            showPublishedDialog()
        }
        // The broadcast runs after the flag is updated, so listeners receive the new value.
        broadcastPublishChange(tour)
        tour.let { adapter.updatePublished(it) }
    }

    override fun onPushClientSuccess(pushClientApiResponse: PushClientApiResponse) {}

    /**
     * Removes the row locally and tells category screens through the "remove" tag.
     */
    override fun onDeleteSuccess(tourDeleteResponse: TourDeleteApiResponse, tour: TourPostTour) {
        hideProgress()
        Toast.makeText(
            context,
            context.resources.getString(R.string.ipsdk_guide_deleted),
            Toast.LENGTH_SHORT
        ).show()
        adapter.removeTour(tour)
        broadcastRefreshRemoved(tour)
    }

    override fun onUnlockSuccess(
        tourUnlockApiResponse: TourUnlockApiResponse,
        tour: TourPostTour,
        isPublishCall: Boolean
    ) {
        hideProgress()
        // Toggles rather than setting unlocked, so the flag ends as the opposite of what the tour
        // held when the call began.
        tour.is_locked = if ("1" == tour.is_locked) "0" else "1"
        adapter.updateLocked(tour)
        // In the publish path, the unlock message is skipped and publishTour follows; its success
        // handler shows its own toast.
        if (isPublishCall) {
            publishTour(tour)
        } else {
            val message = tourUnlockApiResponse.message[0]
            showToast(message)
        }
        broadcastUnlock(tour)
    }

    /**
     * Pops this fragment when the callback fires while it is still attached.
     */
    override fun onRefresh2() {
        if (isAdded) {
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Only the positive button acts; it calls publishTour, which on success flips the published
     * flag to "0".
     */
    private fun confirmUnpublish(tour: TourPostTour) {
        CommonUtil.showTitledConfirmDialog(context, "", getString(R.string.un_publish_guide_message),
            getString(R.string.unpublish), getString(R.string.ipsdk_cancel),
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> publishTour(tour)
                    DialogInterface.BUTTON_NEGATIVE -> {}
                }
            }
        )
    }

    private fun hideClearButton() {
        clearButton?.visibility = View.GONE
    }

    /**
     * The OK button takes no action of its own.
     */
    private val publishAlertDialogListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {}
            }
        }

    private fun showPublishedDialog() {
        CommonUtil.showTitledConfirmDialog(
            context,
            getString(R.string.ipsdk_guides_published_title),
            getString(R.string.ipsdk_guides_published_description),
            getString(R.string.ipsdk_ok),
            null,
            publishAlertDialogListener
        )
    }

    private fun showClearButton() {
        clearButton?.visibility = View.VISIBLE
    }

    private fun showPublishToast(newIsPublishValue: String) {
        if ("1" == newIsPublishValue) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.ipsdk_guide_published),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context,
                context.resources.getString(R.string.ipsdk_guide_unpublished),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reaches into SearchView's internal children by their androidx ids to get the text field and
     * the close button, hides the magnifier icon, and makes the underline plate transparent.
     */
    private fun bindSearchViews(view: View) {
        searchView = view.findViewById(R.id.et_guideListPage_searchView)
        backButton = view.findViewById(R.id.iv_searchGuide_Back)
        searchView?.let { sv ->
            searchInput = sv.findViewById(androidx.appcompat.R.id.search_src_text)
            clearButton = sv.findViewById(androidx.appcompat.R.id.search_close_btn)
            val icon =
                sv.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
            icon.visibility = View.GONE
            icon.setImageDrawable(null)
            val plate = sv.findViewById<View>(androidx.appcompat.R.id.search_plate)
            plate.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun showProgress() {
        view?.findViewById<View>(R.id.progress_bar)?.setVisibility(View.VISIBLE)
    }

    private fun hideProgress() {
        view?.findViewById<View>(R.id.progress_bar)?.setVisibility(View.GONE)
    }

    /**
     * showList and showEmptyState switch the same three containers in opposite directions.
     */
    private fun showList() {
        view?.findViewById<ViewGroup>(R.id.swipe_to_refresh)?.setVisibility(View.VISIBLE)
        view?.findViewById<ViewGroup>(R.id.rv_guide_list)?.setVisibility(View.VISIBLE)
        view?.findViewById<ViewGroup>(R.id.cl_emptyContainer_rootView)
            ?.setVisibility(View.GONE)
    }

    /**
     * The list argument is passed through to showEmptyMessage; the icon and the not-found title
     * are the same whatever it contains.
     */
    private fun showEmptyState(list: List<TourPostTour>) {
        view?.findViewById<ViewGroup>(R.id.swipe_to_refresh)?.setVisibility(View.GONE)
        view?.findViewById<ViewGroup>(R.id.rv_guide_list)?.setVisibility(View.GONE)
        view?.findViewById<ViewGroup>(R.id.cl_emptyContainer_rootView)
            ?.setVisibility(View.VISIBLE)
        view?.findViewById<AppCompatImageView>(R.id.iv_emptyContainer_icon)
            ?.setImageResource(R.drawable.ipsdk_ic_empty_guide)
        showEmptyMessage(list)
    }

    private fun showEmptyMessage(list: List<TourPostTour?>) {
        view?.findViewById<ViewGroup>(R.id.cl_emptyContainer_rootView)
            ?.setVisibility(View.VISIBLE)
        val titleView = view?.findViewById<TextView>(R.id.tv_emptyContainer_title)
        if (titleView != null) {
            titleView.text = context.resources.getString(R.string.ipsdk_search_guide_not_found)
        }
        view?.findViewById<TextView>(R.id.tv_emptyContainer_description)?.text = ""
    }

    private fun hideKeyboard(context: Context?, view: View) {
        CommonUtil.hideKeyboard(context, view)
    }

    private fun showLoginFragment() {
        replaceFragment(
            R.id.container,
            LoginFragment(),
            LoginFragment::class.java.simpleName
        )
    }

    /**
     * Reapplies the action-bar, refresh and list setup when this callback fires.
     */
    override fun onDetached() {
        super.onDetached()
        setupContent()
    }


    /**
     * Records the search query, the result count, the chosen guide id, and the load and click
     * times. The application id comes from tours at the given position, and the event is written
     * out locally before it is pushed.
     */
    private fun insightAnalyticsSearchClick(
        position: Int,
        resultsCounts: Int,
        id: String,
        isItemClicked: Boolean
    ) {
        // listLoadedTime was set when the last non-empty page arrived, so the two times bracket
        // the gap between the results appearing and the user acting.
        clickedTime = System.currentTimeMillis()
        val eventBody = AnalyticsEventBuilder.getInstance().buildSearchEventBody(
            appSessionManager, requireActivity(), searchQuery, resultsCounts, isItemClicked,
            id, tours?.get(position)?.application_id, listLoadedTime, clickedTime,
            "mi_search"
        )

        DeviceUtils.dumpPayload(context, eventBody)
        insightAnalyticsRepository.pushAnalytics(eventBody)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the apps and logout items for as long as this screen is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.ipsdk_action_apps)?.setVisible(false)
        menu.findItem(R.id.ipsdk_action_logout)?.setVisible(false)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * A non-empty query on the way out is reported as a search that ended without a click, using
     * position 0 and an empty id.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (searchQuery != "") {
            insightAnalyticsSearchClick(0, itemCount, "", false)
        }
        // Drops every registration made for this receiver in onViewCreated.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(authReceiver)
    }
}
