/*
 * Shows the child categories of one parent as a paged two-column grid, and lets roles other than
 * "user" add, edit, publish, unpublish and delete them. onCreateView sets up the repositories and
 * the broadcast receiver, and onViewCreated builds the adapter and asks for the first page; the
 * repositories report back through the onSuccess, onError, onEmpty and onSessionExpired callbacks
 * implemented here. currentPage is the paging offset and is reset to the adapter's item count
 * after each page arrives. Open list screens keep each other in step through local broadcasts:
 * adding or deleting a child here sends "refresh_category_list", so the parent's grid can update
 * that category's tile. initRepositories must run before onViewCreated, because appContext, the
 * repositories, the session manager and the adapter are lateinit and are set up only once per
 * instance.
 */
package org.talroro.sdk.feature.categorylist

import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.CategoryListCallback
import GarroNia.OPEN_BRACE.DeleteCategoryCallback
import GarroNia.OPEN_BRACE.FloatingOverlayManager
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.PublishCategoryCallback

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.player.sdk.R

import org.talroro.sdk.feature.applications.view.ApplicationListFragment
import org.talroro.sdk.feature.categorylist.categoryBottomSheet.CategoryOptionBottomSheet
import org.talroro.sdk.feature.guide.view.IPSDKGuideFragment
import org.talroro.sdk.feature.guide.view.IPSDKSearchGuideFragment
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.login.LoginFragment
import org.talroro.sdk.feature.postCategory.view.IPSDKCreateCategoryFragment
import org.talroro.sdk.feature.profile.InsightAnalyticsForLogoutRepository
import org.talroro.sdk.feature.profile.ProfileFragment
import org.talroro.sdk.feature.steplist.view.StepListFragment
import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.CategoryRequestData
import org.talroro.sdk.restapi.model.DeleteCategoryApiResponse
import org.talroro.sdk.restapi.model.DeleteCategoryBody
import org.talroro.sdk.restapi.model.PublishCategoryApiResponse
import org.talroro.sdk.restapi.model.PublishCategoryBody
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

/**
 * Acts as the callback target for three repositories, each registered in initRepositories, and for
 * the adapter's cell, publish and more-options clicks.
 */
class CategoryListFragment : NavigationFragment(), CategoryListCallback,
    CategoryListAdapter.CellClickListener, PublishCategoryCallback, DeleteCategoryCallback {

    /**
     * Registered for four actions in onCreateView and only unregistered in onDestroy. It therefore
     * keeps updating the adapter while this fragment sits on the back stack without a view.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "update_category_list" -> {
                    // listen to child categories updates
                    val targetParentId = intent.getStringExtra("parent_id")

                    // The Kotlin String?.equals extension treats two nulls as equal, so an intent
                    // with no parent_id still matches a fragment whose parentId is null.
                    if (targetParentId.equals(parentId)) {
                        // The sender must include this extra, because the cast to a non-null
                        // CategoryData throws if it is absent.
                        val updateCategory =
                            intent.getParcelableExtra<CategoryData>("update_category_data") as CategoryData
                        adapter.replaceCategory(updateCategory)
                    }
                }

                "add_category_list" -> {
                    // fires in the parent when a new category is added under it
                    val actualParentId = intent.getStringExtra("parent_id")

                    if (actualParentId.equals(parentId)) {
                        val categoryData =
                            intent.getParcelableExtra<CategoryData>("category_list_response") as CategoryData
                        adapter.addCategory(categoryData)
                        // Tells every open list screen that this parent gained a child, so the
                        // tile for this parent in the level above can update.
                        broadcastChildAdded(categoryData)
                    }
                }

                "refresh_category_list" -> {
                    val hasTour: String
                    val hasChild: String
                    val hasChildTag: String
                    val hasTourTag: String
                    val data: CategoryData?
                    val tour: TourPostTour?

                    if (intent.getStringExtra("has_tour") == "has_tour") {
                        // getStringExtra(...).toString() turns a missing extra into the text
                        // "null", which then matches none of the tags below, so nothing is
                        // updated.
                        hasTourTag = intent.getStringExtra("has_tour_tag").toString()
                        hasTour = intent.getStringExtra("has_tour").toString()
                        tour =
                            intent.getParcelableExtra<Parcelable>("tour_list_response") as TourPostTour
                        hasChild = ""
                        hasChildTag = ""
                        data = null
                    } else {
                        hasChildTag = intent.getStringExtra("has_child_tag").toString()
                        hasChild = intent.getStringExtra("has_child").toString()
                        data =
                            intent.getParcelableExtra<Parcelable>("category_list_response") as CategoryData
                        hasTour = ""
                        hasTourTag = ""
                        tour = null
                    }

                    // tour is non-null here, because hasTour can only equal "has_tour" when the
                    // first branch above assigned tour through a non-null cast.
                    if (hasTour != "" && hasTour == "has_tour") {
                        if (hasTourTag.equals("add")) {
                            adapter.updateTourCounts(hasTourTag, hasTour, tour!!)
                        } else if (hasTourTag.equals("remove")) {
                            adapter.updateTourCounts(hasTourTag, hasTour, tour!!)
                        } else if (hasTourTag.equals("publish")) {
                            adapter.updateTourCounts(hasTourTag, hasTour, tour!!)
                        } else if (hasTourTag.equals("unpublish")) {
                            adapter.updateTourCounts(hasTourTag, hasTour, tour!!)
                        }
                    } else {
                        // An "add" tag passes the child to updateChildCategory and a "remove" tag
                        // passes it to updateSubCategoryFlag. Any other tag is ignored.
                        if (hasChild != "" && hasChild == "has_child") {
                            if (hasChildTag.equals("add")) {
                                adapter.updateChildCategory(hasChildTag, hasChild, data!!)
                            } else if (hasChildTag.equals("remove")) {
                                adapter.updateSubCategoryFlag(hasChildTag, hasChild, data!!)
                            }
                        }
                    }
                }

                "tour_published_count" -> {
                    // Both extras reach the adapter as nullable strings, and this branch does not
                    // filter by parent_id.
                    val categoryId = intent.getStringExtra("category_id")
                    val tourCount = intent.getStringExtra("tour_is_published")
                    adapter.updatePublishCounts(categoryId, tourCount)
                }

                else -> Toast.makeText(context, "Action Not Found", Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * onCreateView reads the arguments back: category_id becomes parentId and category_title
         * becomes categoryTitle. A category_id of "0" is treated as the top level by the menu and
         * the action bar.
         */
        fun newInstance(category_id: String, category_title: String): CategoryListFragment {
            val myFragment = CategoryListFragment()
            val args = Bundle()
            args.putString("category_id", category_id)
            args.putString("category_title", category_title)
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Assigned from rootView in setupSearchContainer. Tapping it opens the guide search.
     */
    private var searchContainer: ConstraintLayout? = null
    private lateinit var appContext: Context
    private lateinit var categoryListRepository: CategoryListRepository
    private lateinit var categoryPublishRepository: CategoryPublishRepository
    private lateinit var categoryDeleteRepository: CategoryDeleteRepository
    private var insightAnalyticsRepository: InsightAnalyticsForLogoutRepository? = null
    private lateinit var appSessionManager: AppSessionManager
    private lateinit var adapter: CategoryListAdapter
    /**
     * The category whose children are listed. It is sent in every list request, and the
     * "user"-role request needs it non-null.
     */
    private var parentId: String? = null
    private var categoryTitle: String? = null
    /**
     * Set by the bottom-sheet result: true for edit, false for delete. It is passed to the create
     * screen when editing.
     */
    private var isFromEdit: Boolean = false
    /**
     * Caches the inflated layout so that onCreateView returns the same view when the fragment
     * comes back from the back stack, and the receiver registration and repository setup inside
     * that branch run only once.
     */
    private var rootView: View? = null
    /**
     * Makes onViewCreated set up the grid and start the first load only once, so the items already
     * in the adapter are kept when the view is reused.
     */
    private var isViewInitialized: Boolean = false

    /**
     * Number of items requested per page. A response of at least this many items makes onSuccess
     * call adapter.finishLoading.
     */
    private var pageSize: Int = 20

    // paging offset: the number of items loaded so far
    private var currentPage = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs before any view exists, so a screen saved by FloatingOverlayManager can replace
        // this one straight away.
        handlePendingNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.ipsdk_menu_app_switcher, menu)

        menu.apply {
            // Both items appear only on the top-level list ("0"); a null parentId hides them.
            findItem(R.id.ipsdk_action_apps).isVisible = parentId.equals("0")
            findItem(R.id.ipsdk_action_logout).isVisible = parentId.equals("0")
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Everything in this block needs the arguments and the context, and the one-time guard
        // stops the receiver from being registered again with duplicate filters.
        if (rootView == null) {
            parentId = arguments?.getString("category_id")
            categoryTitle = arguments?.getString("category_title")
            // Must come before the registrations, because appContext is first assigned inside
            // initRepositories.
            initRepositories()

            val filter = IntentFilter("update_category_list")
            // The same receiver is registered under four filters.
            // LocalBroadcastManager.unregisterReceiver drops all of a receiver's filters at once,
            // so the single call in onDestroy covers them all.
            LocalBroadcastManager.getInstance(appContext).registerReceiver(broadcastReceiver, filter)

            val newFilter = IntentFilter("add_category_list")
            LocalBroadcastManager.getInstance(appContext).registerReceiver(broadcastReceiver, newFilter)

            val newTourFilter = IntentFilter("refresh_category_list")
            LocalBroadcastManager.getInstance(appContext).registerReceiver(broadcastReceiver, newTourFilter)

            val publishCountFilter = IntentFilter("tour_published_count")
            LocalBroadcastManager.getInstance(appContext).registerReceiver(broadcastReceiver, publishCountFilter)

            rootView = inflater.inflate(R.layout.ipsdk_category_list_fragment, container, false)

            setupSearchContainer(rootView!!)
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        // If onCreateView never ran, appContext is still uninitialised and reading it would throw,
        // and in that case no receiver was ever registered.
        if (!::appContext.isInitialized) return
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isViewInitialized) {
            isViewInitialized = true
            // The adapter has to exist before loading starts, because onSuccess and the receiver
            // write into it.
            setupRecyclerView()

            setupSwipeRefresh()
            // Refresh stays off until the first non-empty page arrives or a load fails.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = false
            loadCategoriesIfOnline()
            // Called after the load request is sent; the add button's visibility depends only on
            // the user's role.
            updateAddButtonVisibility()
            setupAddButtonClick()
        }
    }

    private fun setupSearchContainer(view: View) {
        searchContainer = rootView?.findViewById(R.id.et_categoryListPage_searchContainer)

        searchContainer?.setOnClickListener {
            // Opens the guide search with an empty first argument and the title "Guides", and
            // clears the back stack before doing so.
            replaceFragmentClearingBackStack(
                R.id.container,
                IPSDKSearchGuideFragment.newInstance("", "Guides", true),
                IPSDKSearchGuideFragment::class.java.name
            )
        }
    }

    private fun initRepositories() {
        // Uses the activity rather than the application context; showDeleteFirstAlert builds an
        // AlertDialog from it, and an AlertDialog needs an Activity context.
        appContext = requireActivity()
        categoryListRepository = CategoryListRepository(appContext)
        categoryListRepository.setCategoryListResponse(this)
        categoryPublishRepository = CategoryPublishRepository(appContext)
        categoryPublishRepository.setCategoryPublishResponse(this)
        categoryDeleteRepository = CategoryDeleteRepository(appContext)
        categoryDeleteRepository.setCategoryDeleteResponse(this)
        appSessionManager = AppSessionManager(appContext)
        // Fragment.getView() is still null while onCreateView runs, so on this first pass only the
        // action bar is set; enableAddButton finds no view.
        setupHeaderIfTitled()
    }

    private fun setupRecyclerView() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.category_list_recycler_view)
        // Lays the categories out in two columns.
        recyclerView?.layoutManager = GridLayoutManager(context, 2)

        adapter = CategoryListAdapter()
        // The adapter starts with an empty list; onSuccess appends each page to it.
        adapter.setup(
            appSessionManager, requireView().findViewById(R.id.category_list_recycler_view),
            appContext, ArrayList()
        )
        adapter.setCellClickListener(this)
        view?.findViewById<RecyclerView>(R.id.category_list_recycler_view)
            ?.setAdapter(adapter)
    }

    private fun loadCategories() {
        categoryListRepository.fetchCategoryList(buildCategoryRequest())
    }

    private fun loadCategoriesIfOnline() {
        // When offline, swipe-to-refresh is turned on so the user can retry once the connection
        // returns.
        if (AndroidUtils.isNetworkAvailable(appContext)) {
            showProgress()
            loadCategories()
        } else {
            hideProgress()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = true
            showMessage(resources.getString(R.string.no_internet_message))
        }
    }

    /**
     * Builds the request from the session's application id, parentId, pageSize and the currentPage
     * offset. Example: role "user", application id "5", parentId "12", offset 20 gives (5, 12,
     * "1", 20, 20, "mobile"). Any other role sends "" in the third slot, and 0 in place of a null
     * parentId.
     */
    private fun buildCategoryRequest(): CategoryRequestData {
        val applicationId = appSessionManager.applicationId
        val user = appSessionManager.user
        return if (user.role.equals("user")) {
            CategoryRequestData(
                applicationId.toInt(), parentId!!.toInt(), "1", pageSize, currentPage, "mobile"
            )
        } else {
            if (parentId != null) CategoryRequestData(
                applicationId.toInt(),
                parentId!!.toInt(),
                "",
                pageSize,
                currentPage,
                "mobile"
            ) else CategoryRequestData(
                applicationId.toInt(),
                0,
                "",
                pageSize,
                currentPage,
                "mobile"
            )
        }
    }

    private fun setupSwipeRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
            ?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The offset is reset and the items cleared before reloading, so the fresh
                    // first page does not stack on top of the old pages. The indicator is hidden
                    // at once because the progress bar shows the load, and refresh stays off until
                    // onSuccess or a failed load turns it back on.
                    currentPage = 0
                    // Re-enables the add button, which setupAddButtonClick disables on every tap.
                    enableAddButton()
                    adapter.clearCategories()
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isRefreshing =
                        false
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
                        ?.isEnabled = false
                    loadCategoriesIfOnline()
                }
            })
    }

    private fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    /**
     * The empty-state text and the swipe layout are shown one at a time; showCategoryList swaps
     * them back.
     */
    private fun showEmptyState() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.visibility =
            View.GONE
        view?.findViewById<AppCompatTextView>(R.id.ipsdk_no_category_available)?.visibility =
            View.VISIBLE
    }

    private fun showCategoryList() {
        view?.findViewById<AppCompatTextView>(R.id.ipsdk_no_category_available)?.visibility =
            View.GONE
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.visibility =
            View.VISIBLE
    }

    /**
     * The intent carries no parent_id, so every registered list fragment takes it through the
     * child branch of the refresh handler, including this one.
     */
    private fun broadcastChildAdded(categoryData: CategoryData) {
        val updateIntent = Intent("refresh_category_list")
            .putExtra("has_child_tag", "add")
            .putExtra("has_child", "has_child")
            .putExtra("category_list_response", categoryData)

        AndroidUtils.sendLocalBroadcast(appContext, updateIntent)
    }

    /**
     * Same shape as broadcastChildAdded but with the "remove" tag, which the receivers route to
     * updateSubCategoryFlag.
     */
    private fun broadcastChildRemoved(categoryData: CategoryData) {
        val updateIntent = Intent("refresh_category_list")
            .putExtra("has_child_tag", "remove")
            .putExtra("has_child", "has_child")
            .putExtra("category_list_response", categoryData)

        AndroidUtils.sendLocalBroadcast(appContext, updateIntent)
    }

    /**
     * Reapplies the action bar title and up arrow, and re-enables the add button, each time
     * NavigationFragment invokes this hook.
     */
    override fun onDetached() {
        super.onDetached()
        setupHeaderIfTitled()
    }

    private fun updateAddButtonVisibility() {
        val user = appSessionManager.user

        // Only the role "user" hides the add button; every other role value shows it.
        if (user.role.equals("user")) {
            view?.findViewById<FloatingActionButton>(R.id.add_category_layout)
                ?.visibility = View.GONE // Hide the add button
        } else {
            view?.findViewById<FloatingActionButton>(R.id.add_category_layout)
                ?.visibility = View.VISIBLE
        }
    }

    private fun setupAddButtonClick() {
        requireView().findViewById<FloatingActionButton>(R.id.add_category_layout).setOnClickListener {
            // Disabled at once so that repeated taps cannot open the create screen more than once.
            // Only enableAddButton, called from onRefresh and setupHeaderIfTitled, turns it back
            // on.
            disableAddButton()
            // A null parentId is sent as "0", the top level. A null categoryTitle becomes the text
            // "null".
            if (parentId != null) {
                val instance = IPSDKCreateCategoryFragment.newInstance(parentId.toString(), categoryTitle.toString())
                replaceFragment(
                    R.id.container,
                    instance,
                    IPSDKCreateCategoryFragment::class.java.simpleName
                )
            } else {
                val instance = IPSDKCreateCategoryFragment.newInstance("0", categoryTitle.toString())
                replaceFragment(
                    R.id.container,
                    instance,
                    IPSDKCreateCategoryFragment::class.java.simpleName
                )
            }
        }
    }

    private fun setupHeaderIfTitled() {
        // Without a title, neither the action bar nor the add button is touched.
        if (categoryTitle != null) {
            setupActionBar()
            enableAddButton()
        }
    }

    private fun setupActionBar() {
        val appCompatActivity = activity as IPSDKHomeDialogActivity?
        val actionBar = appCompatActivity?.supportActionBar
        actionBar?.show()
        actionBar?.setTitle("")
        actionBar?.setDisplayShowTitleEnabled(true)
        // The top level ("0") shows the app name and no up arrow; deeper levels show the category
        // title and a back arrow.
        if (parentId.equals("0")) {
            actionBar?.setDisplayHomeAsUpEnabled(false)
            (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle(appSessionManager.appName)
        } else {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle(categoryTitle)
        }
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(appContext, R.color.white))
        actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(appContext, R.drawable.ipsdk_ic_back_arrow))
    }

    private fun disableAddButton() {
        view?.findViewById<FloatingActionButton>(R.id.add_category_layout)?.isEnabled =
            false
    }

    private fun enableAddButton() {
        view?.findViewById<FloatingActionButton>(R.id.add_category_layout)?.isEnabled = true
    }

    /**
     * Restores a screen that FloatingOverlayManager saved, matching savedToken against fully
     * qualified class names. The guide needs a non-empty category_id, the step list always opens,
     * and a category list opens only when its category_id is present and not "0". The saved state
     * is cleared only when navigation actually happens; otherwise it stays saved.
     */
    private fun handlePendingNavigation() {
        val savedBundle = FloatingOverlayManager.savedBundle
        if (savedBundle != null && FloatingOverlayManager.savedToken != null) {
            var fragment: Fragment? = null
            var tag = ""

            if (FloatingOverlayManager.savedToken == IPSDKGuideFragment::class.java.name) {
                fragment = IPSDKGuideFragment()
                fragment.arguments = savedBundle
                tag = IPSDKGuideFragment::class.java.simpleName
                if (savedBundle.containsKey("category_id")) {
                    val categoryId = savedBundle.getString("category_id")
                    if (!categoryId.isNullOrEmpty()) {
                        FloatingOverlayManager.clearSavedState()
                        replaceFragment(R.id.container, fragment, tag)
                    }
                }
            } else if (FloatingOverlayManager.savedToken == StepListFragment::class.java.name) {
                fragment = StepListFragment()
                fragment.arguments = savedBundle
                tag = StepListFragment::class.java.simpleName

                FloatingOverlayManager.clearSavedState()
                replaceFragment(R.id.container, fragment, tag)
            } else if (FloatingOverlayManager.savedToken == CategoryListFragment::class.java.name) {
                fragment = CategoryListFragment()
                fragment.arguments = savedBundle
                tag = CategoryListFragment::class.java.simpleName

                if (savedBundle.containsKey("category_id") &&
                    !savedBundle.getString("category_id").equals("0")
                ) {
                    FloatingOverlayManager.clearSavedState()
                    replaceFragment(R.id.container, fragment, tag)
                }
            }
        }
    }

    /**
     * Example with pageSize 20: a first page of 20 items is appended, finishLoading is called, and
     * the offset becomes 20. A next page of 7 makes it 27 without calling finishLoading. An empty
     * page after that changes nothing.
     */
    override fun onSuccess(list: MutableList<CategoryData>) {
        hideProgress()
        if (list.isNotEmpty()) {
            adapter.appendCategories(list)
            if (list.size >= pageSize) {
                adapter.finishLoading()
            }
            // The next request's offset is the number of items shown, not a page index.
            currentPage = adapter.getItemCount()
            view?.findViewById<RecyclerView>(R.id.category_list_recycler_view)
                ?.setAdapter(adapter)
            showCategoryList()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = true
        } else if (currentPage < 1) {
            showEmptyState()
        }
    }

    override fun onError(message: String?) {
        showMessage(message)
        hideProgress()
        // Turns refresh back on so the user can retry after the error dialog.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)?.isEnabled = true
    }

    private fun showMessage(message: String?) {
        CommonUtil.showAlertDialog(appContext, message)
    }

    override fun onEmpty() {
        // requireActivity throws once the fragment is detached, so the pop only happens while it
        // is still added.
        if (isAdded) {
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }
    }

    override fun onCategoryClick(categoryData: CategoryData) {
        val instance = newInstance(
            categoryData.category_id.toString(),
            categoryData.category_title.toString()
        )
        replaceFragment(
            R.id.container,
            instance,
            CategoryListFragment::class.java.simpleName
        )
    }

    override fun onLoadMore() {
        // With an offset of 0 or 1, nothing is requested; the first load is started from
        // onViewCreated instead.
        if (currentPage > 1) {
            loadCategoriesIfOnline()
        }
    }

    override fun onChildCategoryClick(categoryData: CategoryData) {
        // Only the positive button opens the guide screen for the category; cancel does nothing.
        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> onTourCategoryClick(categoryData)
            }
        }

        CommonUtil.showTitledConfirmDialog(
            appContext,
            getString(R.string.ipsdk_no_guide_alert_title),
            getString(R.string.ipsdk_no_guide_alert_desc),
            getString(R.string.ipsdk_create),
            getString(R.string.ipsdk_cancel),
            positiveListener
        )
    }

    override fun onTourCategoryClick(categoryData: CategoryData) {
        val guideFragment = IPSDKGuideFragment.newInstance(
            categoryData.category_id.toString(),
            categoryData.category_title.toString(), false
        )
        replaceFragment(
            R.id.container,
            guideFragment,
            IPSDKGuideFragment::class.java.simpleName
        )
    }

    /**
     * isPublish is sent as the publish field. "0" (unpublish) asks for confirmation first, and any
     * other value is sent right away.
     */
    override fun onPublishToggle(position: Int, categoryData: CategoryData, isPublish: String) {
        if (isPublish == "0") {
            val unpublishMessage =
                appContext.resources.getString(R.string.un_publish_category_message)
            showUnpublishConfirm(
                unpublishMessage,
                position,
                categoryData,
                categoryData.category_id.toString(),
                isPublish
            )
        } else {
            publishCategory(
                position, categoryData,
                categoryData.category_id.toString(), isPublish
            )
        }
    }

    private fun publishCategory(
        position: Int, categoryData: CategoryData,
        categoryId: String, isPublish: String
    ) {
        showProgress()
        categoryPublishRepository.publishCategory(
            position, categoryData,
            buildPublishBody(categoryId, isPublish)
        )
    }

    private fun buildPublishBody(categoryId: String, isPublish: String): PublishCategoryBody {
        val body = PublishCategoryBody()
        body.category_id = categoryId
        body.publish = isPublish
        return body
    }

    /**
     * Flips the local flag instead of reading it back from the response: "1" becomes "0" and
     * anything else becomes "1". A null message list shows as "null" in the toast.
     */
    override fun onSuccess(
        publishCategoryApiResponse: PublishCategoryApiResponse,
        position: Int,
        categoryData: CategoryData
    ) {
        hideProgress()
        Toast.makeText(
            context,
            publishCategoryApiResponse.message?.get(0).toString(),
            Toast.LENGTH_SHORT
        ).show()
        if (categoryData.is_published == "1") {
            categoryData.is_published = "0"
            adapter.updateItem(position, categoryData)
        } else {
            categoryData.is_published = "1"
            adapter.updateItem(position, categoryData)
        }
    }

    override fun onMoreClick(position: Int, categoryDataList: ArrayList<CategoryData>) {
        val sheet = CategoryOptionBottomSheet.newInstance(
            position,
            categoryDataList,
            appSessionManager.user
        )
        // Request code 1 routes the sheet's choice back to onActivityResult below.
        sheet.setTargetFragment(this, 1)
        sheet.show(
            requireActivity().supportFragmentManager,
            CategoryOptionBottomSheet::class.java.simpleName
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with result code 1 is handled; any other result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                val optionId = data.getIntExtra("type", -1)
                val position = data.getIntExtra("position", -1)
                val passedCategoryDataList =
                    data.getSerializableExtra("category_list") as ArrayList<CategoryData>

                // Option 4 opens the clicked category for editing and option 3 deletes it; other
                // option ids do nothing.
                if (optionId == 4) {
                    isFromEdit = true
                    openCreateCategory(position, passedCategoryDataList[position], isFromEdit)
                } else if (optionId == 3) {
                    isFromEdit = false
                    // A category whose has_child is "1" is not deleted; an alert is shown instead.
                    if (passedCategoryDataList[position].has_child.equals("1")) {
                        val deleteMessage =
                            appContext.resources.getString(R.string.ipsdk_delete_subcategory_first)
                        showDeleteFirstAlert(deleteMessage)
                    } else {
                        showProgress()
                        categoryDeleteRepository.deleteCategory(
                            passedCategoryDataList[position],
                            createDeleteBody(passedCategoryDataList[position].category_id.toString())
                        )
                    }
                }
            }
        }
    }

    private fun openCreateCategory(position: Int, categoryData: CategoryData, isFromEdit: Boolean) {
        val instance =
            IPSDKCreateCategoryFragment.newInstanceForEdit(position, categoryData, isFromEdit)
        replaceFragment(
            R.id.container,
            instance,
            IPSDKCreateCategoryFragment::class.java.simpleName
        )
    }

    private fun showUnpublishConfirm(
        message: String, position: Int, categoryData: CategoryData,
        categoryId: String, isPublish: String
    ) {
        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Runs only when the unpublish button is pressed, and sends the same request
                    // as an immediate publish.
                    publishCategory(position, categoryData, categoryId, isPublish)
                }
            }
        }

        CommonUtil.showTitledConfirmDialog(
            appContext, "", message,
            getString(R.string.unpublish), getString(R.string.ipsdk_cancel), positiveListener
        )
    }

    override fun onSuccess(
        deleteCategoryApiResponse: DeleteCategoryApiResponse,
        categoryData: CategoryData
    ) {
        hideProgress()
        Toast.makeText(
            context,
            appContext.resources.getString(R.string.ipsdk_category_deleted),
            Toast.LENGTH_SHORT
        ).show()
        // Removes the tile locally, then broadcasts the removal so the parent level's tile can
        // update its sub-category flag.
        adapter.removeCategory(categoryData)
        broadcastChildRemoved(categoryData)
    }

    private fun createDeleteBody(id: String): DeleteCategoryBody {
        val body = DeleteCategoryBody()
        body.category_id = id
        return body
    }

    private fun showDeleteFirstAlert(message: String?) {
        // Has only an OK button, which dismisses the dialog; it can also be cancelled from
        // outside.
        val builder = AlertDialog.Builder(appContext)
        builder.setMessage(message).setCancelable(true)
            .setNegativeButton(
                appContext.resources.getString(R.string.ipsdk_ok)
            ) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    override fun onSessionExpired() {
        // Only CategoryListCallback's default implementation is invoked, even though this fragment
        // also implements the other repository callbacks.
        super<CategoryListCallback>.onSessionExpired()
        Toast.makeText(
            appContext,
            getString(R.string.ipsdk_session_expire),
            Toast.LENGTH_SHORT
        ).show()
        // The session is cleared before the login screen is added on top.
        appSessionManager.logout()
        addFragmentToContainer(LoginFragment(), "LoginFragment")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ipsdk_action_apps -> {
                // Adds the applications list on top of this screen instead of replacing it.
                addFragmentToContainer(
                    ApplicationListFragment.newInstance(),
                    ApplicationListFragment::class.java.name
                )
            }

            R.id.ipsdk_action_logout -> {
                // The logout menu item opens the profile screen; no logout happens here.
                replaceFragment(
                    R.id.container,
                    ProfileFragment.newInstance(),
                    ProfileFragment::class.java.simpleName
                )
            }
        }

        // The result of the superclass call is returned even when an item was handled above.
        return super.onOptionsItemSelected(item)
    }
}
