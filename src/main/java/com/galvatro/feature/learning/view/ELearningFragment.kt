/*
 * Shows a paged list of external LMS courses fetched through ELearningPresenter, with course-type
 * and status filters chosen in a bottom sheet. Setup is split: onCreate reads the host listener,
 * user and theme colour, and onActivityCreated injects, attaches the presenter, builds the views,
 * loads the first page and wires swipe refresh. loadData requests the current page with the
 * current filters, and onCoursesLoaded fills the adapter, decides whether more pages remain and
 * advances page. Swipe refresh, refresh() and the filter Done button reset page and hasMorePages
 * before reloading, while onLoadMore from the adapter asks for the next page. The filter listener,
 * the click handlers and buildFilterModels share filterTab and the two filter strings.
 */
package com.galvatro.feature.learning.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.ELearningBottomSheetFilterModel
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.learning.adapters.ELearningFilterBottomSheetAdapter
import com.galvatro.feature.learning.adapters.ELearningItemAdapter
import com.galvatro.feature.learning.di.ELearningComponent
import com.galvatro.feature.learning.listeners.ELearningBottomSheetFilterListener
import com.galvatro.feature.learning.listeners.ELearningView
import com.galvatro.feature.learning.presenter.ELearningPresenter
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * Serves as the presenter's ELearningView for results and errors, and as the item adapter's
 * listener so scrolling can trigger onLoadMore.
 */
class ELearningFragment : LoadDataFragment(), ELearningView, ELearningItemAdapter.ELearningItemAdapterListener {

    @Inject
    lateinit var mELearningPresenter: ELearningPresenter

    @BindView(R.id.swipeRefreshLayout_eLearningViewAll)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.cardView_eLeaningViewAll_filterContainer)
    lateinit var mFilterContainerCardView: CardView

    @BindView(R.id.tv_eLeaningViewAll_courseTypeFilterLabel)
    lateinit var mCourseTypeFilterLabelTV: AppCompatTextView

    @BindView(R.id.tv_eLeaningViewAll_statusFilterLabel)
    lateinit var mTvStatusFilterLabelTV: AppCompatTextView

    @BindView(R.id.constraintLayout_viewAll_container)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_viewAll_emptyTitle)
    lateinit var mEmptyViewTitle: AppCompatTextView

    @BindView(R.id.appCompatImageView_viewAll_emptyDescription)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.rv_eLeaningViewAll_filterItems)
    lateinit var mLearningItemsRecyclerView: RecyclerView

    @BindDrawable(R.drawable.sign_in_btn_style)
    @JvmField
    var mButtonColorBg: Drawable? = null

    @BindString(R.string.course_type)
    lateinit var mCourseTypeLabel: String

    @BindString(R.string.status)
    lateinit var mStatusLabel: String

    @BindString(R.string.no_smartbites_message)
    lateinit var mNoTodaysLearningTitle: String

    @BindString(R.string.today_empty_learning_message)
    lateinit var mNoTodaysLearningMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMsg: String

    private var context: Context? = null
    private var listener: ELearningFragmentListener? = null
    private var unbinder: Unbinder? = null

    private var itemAdapter: ELearningItemAdapter? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var filterDialog: BottomSheetDialog? = null
    private var filterLabel: String? = null
    private var filterModels: MutableList<ELearningBottomSheetFilterModel>? = null
    private var filterAdapter: ELearningFilterBottomSheetAdapter? = null
    /**
     * Set only by the two filter click handlers; buildFilterModels and filterOptionListener read
     * it, so reading it before a filter card is tapped throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterTab: FilterType
    private var courseApiEndpoint: String? = null

    // Variables for pagination and filters
    private var page: Int = 1
    private var pageSize: Int = 10
    /**
     * Both filters hold the ids used by buildFilterModels ("All", "Course", "Started",
     * "Completed"), not display text.
     */
    private var courseTypeFilter: String? = "All"
    private var statusFilter: String? = "All"
    private var hasMorePages: Boolean = true

    /**
     * ARGB value parsed once in onCreate and used to tint the filter sheet's Done button.
     */
    private var themeColor = 0

    companion object {
        fun newInstance(): ELearningFragment {
            return ELearningFragment()
        }
    }

    enum class FilterType {
        COURSE_TYPE, STATUS
    }

    /**
     * The choice is stored as soon as an option is tapped; the labels and the list change only in
     * onFilterDoneClick, so closing the sheet without Done keeps the new value without reloading.
     */
    private val filterOptionListener = object : ELearningBottomSheetFilterListener {
        override fun onFilterSelected(labelId: String, filterTab: FilterType) {
            filterAdapter?.setSelectedFilter(labelId)
            // The tab currently shown by the fragment decides which filter is updated
            if (this@ELearningFragment.filterTab == FilterType.COURSE_TYPE) {
                courseTypeFilter = labelId
            } else {
                statusFilter = labelId
            }
        }
    }

    /**
     * The host activity must implement ELearningFragmentListener or the cast throws
     * ClassCastException. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse, and organization id 0 is used when there is no user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.context = activity
        this.listener = this.context as ELearningFragmentListener
        this.user = this.listener!!.getUser()
        this.organization = this.listener?.getOrganization()
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, this.user?.organizationId ?: 0))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_e_learning, container, false)
        // Binds every @BindView, @BindString and @BindDrawable field; the Unbinder is kept so
        // onDestroyView can release them.
        this.unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters: the presenter is lateinit until injection, setupViews must create
        // itemAdapter and read courseApiEndpoint before loadData can request anything.
        injectDependencies()
        mELearningPresenter.attachView(this)
        setupViews()
        loadData()
        setupSwipeRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first stops presenter callbacks from reaching views that unbind is about to
        // release.
        mELearningPresenter.detachView()
        unbinder?.unbind()
    }

    /**
     * Public entry point that drops both filters back to "All" and reloads from page 1.
     */
    fun refresh() {
        resetFilters()
    }

    private fun setupViews() {
        // If the properties lack this key, courseApiEndpoint stays null and loadData never calls
        // the presenter.
        courseApiEndpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))["home.tab.external.course.api.endpoint.key"] as String?
        mEmptyViewTitle.text = mNoTodaysLearningTitle
        mEmptyViewMessage.text = mNoTodaysLearningMessage
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Inside with, this.context is the RecyclerView's context, not the fragment's private
        // field.
        with(mLearningItemsRecyclerView) {
            layoutManager = WrapContentLinearLayoutManager(this.context)
            itemAdapter = ELearningItemAdapter(this.context, this, user, false)
            adapter = itemAdapter
        }
        itemAdapter?.listener = this
    }

    private fun setupSwipeRefresh() {
        with(mSwipeRefreshLayout) {
            setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this@ELearningFragment.context, user?.organizationId ?: 0)))
            // Swipe refresh keeps the chosen filters and restarts paging from page 1.
            setOnRefreshListener {
                page = 1
                hasMorePages = true
                loadData()
            }
        }
    }

    /**
     * Once hasMorePages is false this does nothing. Page 1 shows the full-screen loader and clears
     * the list; later pages append a progress row that onCoursesLoaded removes.
     */
    private fun loadData() {
        if (hasMorePages) {
            itemAdapter?.loading = true
            if (page == 1) {
                showLoading()
                itemAdapter?.clear()
            } else {
                itemAdapter?.addProgressItem()
            }

            // Filters are lowercased with the default locale, e.g. "Started" becomes "started"; a
            // null filter passes through as null, and user id 0 is sent when there is no user.
            courseApiEndpoint?.let { endpoint ->
                mELearningPresenter.fetchCourses(endpoint, "json", user?.id ?: 0, page, pageSize, courseTypeFilter?.lowercase(Locale.getDefault()) ?: courseTypeFilter, statusFilter?.lowercase(Locale.getDefault()) ?: statusFilter)
            }
        }
    }

    /**
     * Every result hides both the loader and the swipe spinner before the list is updated.
     */
    override fun onCoursesLoaded(courseList: List<ExternalLMSCourseItem>?) {
        hideLoading()
        stopRefreshing()
        if (courseList != null && courseList.isNotEmpty()) {
            showContent()
            itemAdapter?.loading = false
            if (page == 1) {
                itemAdapter?.clear()
            } else {
                itemAdapter?.removeProgressItem()
            }
            itemAdapter?.addCourses(courseList as MutableList<ExternalLMSCourseItem>)
            // With pageSize 10, a page of 10 items sets page to 2; a page of 7 sets hasMorePages
            // false and leaves page unchanged, so the next loadData sends no request.
            hasMorePages = courseList.size == pageSize
            if (hasMorePages) page++
        } else {
            // An empty or null result on page 1 hides the filter bar, and showEmptyState only swaps
            // in the empty view on page 1. A later page removes the progress row that loadData added.
            itemAdapter?.loading = false
            if (page == 1) {
                mFilterContainerCardView.visibility = View.GONE
            } else {
                itemAdapter?.removeProgressItem()
            }
            showEmptyState()
        }
    }

    private fun stopRefreshing() {
        // Clears the spinner only when a swipe started it.
        mSwipeRefreshLayout?.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }
    }

    /**
     * Updates the filter labels to "All" before reloading so the bar matches the request.
     */
    private fun resetFilters() {
        page = 1
        hasMorePages = true
        courseTypeFilter = "All"
        statusFilter = "All"
        mCourseTypeFilterLabelTV.text = courseTypeFilter
        mTvStatusFilterLabelTV.text = statusFilter
        loadData()
    }

    @OnClick(R.id.cardView_eLeaningViewAll_courseTypeFilter)
    fun clickOnCourseTypeFilter() {
        // The heading and tab are set before the dialog is built because createFilterDialog and
        // buildFilterModels read them.
        this.filterLabel = mCourseTypeLabel
        this.filterTab = FilterType.COURSE_TYPE
        showFilterDialog()
    }

    @OnClick(R.id.cardView_eLeaningViewAll_statusFilter)
    fun clickOnStatusTypeFilter() {
        this.filterLabel = mStatusLabel
        this.filterTab = FilterType.STATUS
        showFilterDialog()
    }

    /**
     * A new dialog is built on each tap so its options reflect the current filter values.
     */
    private fun showFilterDialog() {
        createFilterDialog()
        filterDialog?.show()
    }

    override fun onLoadMore() {
        loadData()
    }

    override fun showErrorMessage() {
        showMessage(mSomethingWentWrongMsg)
    }

    /**
     * As an ELearningView override this can also be reached from the presenter; on later pages the
     * items already shown stay visible.
     */
    override fun showEmptyState() {
        if (page == 1) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mLearningItemsRecyclerView.visibility = View.GONE
            mFilterContainerCardView.visibility = View.GONE
        }
    }

    /**
     * Reverses showEmptyState, bringing the filter bar back after an empty first page.
     */
    private fun showContent() {
        mEmptyViewContainer.visibility = View.GONE
        mLearningItemsRecyclerView.visibility = View.VISIBLE
        mFilterContainerCardView.visibility = View.VISIBLE
    }

    private fun injectDependencies() {
        // The host activity picks the Dagger component: the view-all activity uses
        // ELearningComponent (the ?. call skips injection if the lookup returns null), any other
        // host uses HomeComponent.
        if (activity is ELearningViewAllActivity) {
            getComponent(ELearningComponent::class.java)?.inject(this)
        } else {
            getComponent(HomeComponent::class.java).injectELearningFragment(this)
        }
    }

    private fun createFilterDialog() {
        // Nothing is built while the fragment is detached from an activity.
        if (activity != null) {
            filterDialog = BottomSheetDialog(activity!!, R.style.MLPBottomSheetDialog)
            val bottomSheetView = View.inflate(activity, R.layout.layout_e_learning_tab_bottom_sheet_filter, null)
            filterDialog?.setContentView(bottomSheetView)
            // design_bottom_sheet is the Material bottom sheet's own container, so the rounded
            // background covers the whole sheet.
            val bottomSheet = filterDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

            val filterHeadingTextView: AppCompatTextView = bottomSheetView.findViewById(R.id.tv_eLearningTabFilter_heading)
            val filterListRecyclerView: RecyclerView = bottomSheetView.findViewById(R.id.rv_eLearningTabFilter_filterList)
            val doneButton: AppCompatButton = bottomSheetView.findViewById(R.id.btn_eLearningTabFilter_done)
            // The bound drawable is wrapped before tinting so DrawableCompat can apply themeColor
            // on every API level.
            val drawable = mButtonColorBg?.let { DrawableCompat.wrap(it) }
            if (drawable != null) {
                DrawableCompat.setTint(drawable, themeColor)
                doneButton.background = drawable
            }
            filterHeadingTextView.text = filterLabel
            doneButton.setOnClickListener { onFilterDoneClick() }

            // The adapter receives freshly built models whose selected flags match the current
            // filters, plus the tab they belong to.
            filterAdapter = ELearningFilterBottomSheetAdapter(activity, buildFilterModels(), filterTab)
            filterAdapter?.setFilterListener(filterOptionListener)
            filterListRecyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
            filterListRecyclerView.adapter = filterAdapter
        }
    }

    /**
     * Applying a filter restarts paging at page 1 and copies both stored filter ids into the
     * labels before loading.
     */
    private fun onFilterDoneClick() {
        filterDialog?.dismiss()
        page = 1
        hasMorePages = true
        mCourseTypeFilterLabelTV.text = courseTypeFilter
        mTvStatusFilterLabelTV.text = statusFilter
        loadData()
    }

    /**
     * Rebuilds the option list for the current tab: two options for course type, three for status,
     * each marked selected when its id equals the stored filter, e.g. statusFilter "Completed"
     * selects only the third status option.
     */
    private fun buildFilterModels(): MutableList<ELearningBottomSheetFilterModel>? {
        this.filterModels = mutableListOf()
        if (filterTab == FilterType.COURSE_TYPE) {
            this.filterModels?.add(ELearningBottomSheetFilterModel(R.string.assignment_filter_all, "All", this.courseTypeFilter == "All"))
            this.filterModels?.add(ELearningBottomSheetFilterModel(R.string.screen_label_course, "Course", this.courseTypeFilter == "Course"))
        } else {
            this.filterModels?.add(ELearningBottomSheetFilterModel(R.string.assignment_filter_all, "All", this.statusFilter == "All"))
            this.filterModels?.add(ELearningBottomSheetFilterModel(R.string.user_assign_started, "Started", this.statusFilter == "Started"))
            this.filterModels?.add(ELearningBottomSheetFilterModel(R.string.assignment_filter_completed, "Completed", this.statusFilter == "Completed"))
        }
        return this.filterModels
    }

    /**
     * Always returns 0.
     */
    fun getInitialOffset(): Int {
        return 0
    }
}
