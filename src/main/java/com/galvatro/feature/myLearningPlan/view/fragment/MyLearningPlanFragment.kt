/*
 * Shows the signed-in user's learning plan as a paged list of assignments, with queue and history
 * tabs, quarter and year filters, a search box and a bottom sheet for sorting and content filters.
 * All filter choices live in fields of the fragment, and every change goes through resetAndReload,
 * which zeroes the paging offset and calls loadAssignments. loadAssignments picks one of two
 * presenter calls, and the presenter answers through showAssignments, which either replaces or
 * appends a page and then updates the empty state. Setup has a fixed order: onCreate reads data
 * from the host activity, onCreateView binds the views, and onActivityCreated injects
 * dependencies, sets the default filters, starts the first load and builds the adapter and the
 * year list. The filter sheet stores the user's choices in pending fields and applies them only
 * when Done is pressed.
 */
package com.galvatro.feature.myLearningPlan.view.fragment

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDimen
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
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.myLearningPlan.di.components.MyLearningPlanComponent
import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter
import com.galvatro.feature.myLearningPlan.view.MyLearningPlanView
import com.galvatro.feature.myLearningPlan.view.adapter.MyLearningPlanAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * Host screen for the learning plan. The activity it is attached to must implement
 * MyLearningPlanFragmentListener, because onCreate casts to it.
 */
class MyLearningPlanFragment : LoadDataFragment(), MyLearningPlanView {

    /**
     * Used for the search text and hint, and also as the text color of every quarter button that
     * is not selected.
     */
    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mSearchViewHintColor: Int = 0
    /**
     * Background of the queue or history tab that is not selected, so that only the chosen tab
     * shows the accent color.
     */
    @JvmField
    @BindColor(R.color.fully_transparent)
    var mLearningDeafultButtonBackground: Int = 0
    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mLearningDeafultButtonTextColor: Int = 0
    @JvmField
    @BindColor(R.color.mlp_selected_button_background)
    var mEnableButtonBackgroundColor: Int = 0
    @JvmField
    @BindColor(R.color.white)
    var mLearningSelectedButtonTextColor: Int = 0
    @JvmField
    @BindColor(R.color.default_background)
    var mQuarterDeafultButtonBackground: Int = 0
    @JvmField
    @BindColor(R.color.mlp_quarter_default_button_text)
    var mQuaterDefaultButtonTextColor: Int = 0
    /**
     * Text color of the Done button while it is disabled. updateDoneButton switches between this
     * and the accent colors.
     */
    @JvmField
    @BindColor(R.color.live_event_create)
    var mDisableButtonTextColor: Int = 0
    /**
     * Background tint of the disabled Done button. updateDoneButton pairs it with
     * mDisableButtonTextColor.
     */
    @JvmField
    @BindColor(R.color.white)
    var mDisableButtonBackgroundColor: Int = 0
    @JvmField
    @BindColor(R.color.mlp_search_filter)
    var mSearchFilterColor: Int = 0
    /**
     * Color of unchecked radio buttons in the filter sheet. tintRadioButton pairs it with
     * accentColor for the checked state.
     */
    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary: Int = 0
    @JvmField
    @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor: Int = 0
    /**
     * Elevation put back on the host toolbar when the search action view collapses.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mToolbarElevation: Float = 0.0f
    /**
     * Suffix added after the organization's own tab label to build the text of the content-only
     * radio in the filter sheet.
     */
    @BindString(R.string.mlp_content_only)
    lateinit var mMyContentOnlyLabel: String
    /**
     * Year-spinner entry that means all years. Both loadAssignments and setupYearFilter compare
     * selectedYear against it.
     */
    @BindString(R.string.all_label)
    lateinit var mAllLabel: String
    @BindView(R.id.mlp_yearFilter_Button)
    lateinit var mYearFilterButton: MaterialButton
    @BindView(R.id.coordinatorLayout_mlp)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.mlp_learningHistory_button)
    lateinit var mLearningHistoryButton: MaterialButton
    @BindView(R.id.mlp_learningQueue_button)
    lateinit var mLearningQueueButton: MaterialButton
    @BindView(R.id.mlp_quarterOne_Button)
    lateinit var mQuarterOneButton: MaterialButton
    @BindView(R.id.mlp_quarterTwo_Button)
    lateinit var mQuarterTwoButton: MaterialButton
    @BindView(R.id.mlp_quarterThree_Button)
    lateinit var mQuarterThreeButton: MaterialButton
    @BindView(R.id.mlp_quarterFour_Button)
    lateinit var mQuarterFourButton: MaterialButton
    @BindView(R.id.mlp_untimed_Button)
    lateinit var mQuarterUntimedButton: MaterialButton
    @BindView(R.id.mlp_assignmentCount_tv)
    lateinit var mAssignmentCountTv: AppCompatTextView
    @BindString(R.string.total_lable)
    lateinit var mTotalLabel: String
    @BindView(R.id.mlp_assignmentList_rv)
    lateinit var mAssigmentListRv: RecyclerView
    @BindView(R.id.swipeRefreshLayout_mlp)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout
    @BindView(R.id.mlp_empty_textView)
    lateinit var mEmptyTextView: AppCompatTextView
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView
    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView
    @BindView(R.id.mlp_yearFilter_spinner)
    lateinit var mMlpYearFilterSpinner: AppCompatSpinner
    @BindView(R.id.mlp_quarters_group)
    lateinit var mQuartersGroup: Group
    @Inject
    lateinit var mEventBus: EventBus
    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable
    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable
    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable
    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String
    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @Inject
    lateinit var myLearningPlanPresenter: MyLearningPlanPresenter
    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String
    @BindString(R.string.font_sans_medium)
    lateinit var mFontSansSerifMedium: String
    /**
     * Tag of the All assignment-type radio. When the checked radio carries this tag, the
     * assignment-type filter list is left empty.
     */
    @BindString(R.string.all_label)
    lateinit var mAllRadioStr: String
    @BindString(R.string.assignment_type_mandatory_label)
    lateinit var mMandatoryRadioStr: String
    @BindString(R.string.assignment_type_recommended_label)
    lateinit var mRecommendedRadioStr: String
    @BindString(R.string.assignment_type_optional_label)
    lateinit var mOptionalRadioStr: String
    @BindString(R.string.content_does_not_exist)
    lateinit var mContentDoesNotExist: String

    private var mContext: Context? = null
    /**
     * Set when the organization's card content-type value equals notAllContentType, ignoring case.
     * It is passed to the presenter for queue loads.
     */
    private var isNotAllContentType = false
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: MyLearningPlanFragmentListener? = null
    /**
     * Organization primary color, parsed in onCreate. It is used only for the swipe-refresh
     * spinner.
     */
    private var themeColor: Int = 0
    /**
     * Black or white, whichever reads better on accentColor. It is used for selected buttons and
     * the enabled Done button.
     */
    private var accentTextColor: Int = 0
    private var accentColor: Int = 0
    /**
     * Paging offset for the next request. It is 0 before the first page and otherwise equals the
     * adapter's item count after the last page, and it also decides whether a load replaces or
     * appends.
     */
    private var itemCount: Int = 0
    /**
     * True only while a swipe refresh is in progress. With it set, the next result replaces the
     * list instead of appending, and hideRefreshing clears it.
     */
    private var isRefreshing = false
    /**
     * True until Done is pressed on the queue tab. While it is true, the filter sheet shows no
     * sort or order radio as checked, even though sortBy and orderBy hold their defaults.
     */
    private var isDefaultSort: Boolean = false
    private var adapter: MyLearningPlanAdapter? = null
    private var filterMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var filterDialog: BottomSheetDialog? = null
    private var unbinder: Unbinder? = null
    private var titleRadio: AppCompatRadioButton? = null
    private var durationRadio: AppCompatRadioButton? = null
    private var assignedOnRadio: AppCompatRadioButton? = null
    private var startedOnRadio: AppCompatRadioButton? = null
    private var dueOnRadio: AppCompatRadioButton? = null
    private var ascendingRadio: AppCompatRadioButton? = null
    private var descendingRadio: AppCompatRadioButton? = null
    private var assignmentTypeContainer: ConstraintLayout? = null
    private var assignmentTypeGroup: RadioGroup? = null
    private var allAssignmentTypeRadio: AppCompatRadioButton? = null
    private var mandatoryAssignmentTypeRadio: AppCompatRadioButton? = null
    private var recommendedAssignmentTypeRadio: AppCompatRadioButton? = null
    private var optionalAssignmentTypeRadio: AppCompatRadioButton? = null
    /**
     * True when initAssignmentTypeFilters preselected a type. showAssignments clears it, together
     * with the filter, the first time a load returns zero assignments.
     */
    private var hasAssignmentTypeFilter: Boolean = false
    private var cancelView: AppCompatTextView? = null
    private var doneButton: MaterialButton? = null
    private var allContentRadio: AppCompatRadioButton? = null
    private var contentOnlyRadio: AppCompatRadioButton? = null
    private var filterByGroup: Group? = null
    private var sortByGroup: Group? = null
    private var orderByGroup: Group? = null
    /**
     * Page size sent with every request. A response of exactly this many items is taken to mean
     * more pages may follow.
     */
    private val pageSize = 10
    /**
     * Once this is false, loadAssignments does not request anything until a reset or a refresh
     * sets it back to true.
     */
    private var hasMorePages = true
    /**
     * Starts as the current calendar year as a string. It can also hold the All label or any entry
     * of mYearFilterArray.
     */
    private var selectedYear: String? = Calendar.getInstance().get(Calendar.YEAR).toString()
    /**
     * Options of the year spinner. It is assigned only in setupYearFilter, which must run before
     * the year button is used.
     */
    private lateinit var mYearFilterArray: Array<String>
    /**
     * One of the Assignment quarter constants, or UNTIMED. It is sent only with queue loads and
     * history loads filtered to the user's own content.
     */
    private var quarterFilter: String? = null
    private var sortBy: String? = null
    private var orderBy: String? = null
    private var filterBy: String? = null
    /**
     * The first element tells the tabs apart: "completed" means history, and "assigned" (followed
     * by "started") means the queue. Many checks read element 0 only.
     */
    private var statusFilters: ArrayList<String>? = ArrayList()
    private var assignmentTypeFilters: ArrayList<String>? = ArrayList()
    /**
     * The sort field chosen in the sheet. It is copied into sortBy only when Done is pressed on
     * the queue tab.
     */
    private var pendingSortBy: String? = null
    private var pendingOrderBy: String? = null
    /**
     * The content filter chosen in the sheet. It is copied into filterBy only when Done is pressed
     * on the history tab.
     */
    private var pendingFilterBy: String? = null
    /**
     * The year that was selected before the last spinner choice. setupYearFilter falls back to it
     * when the All entry is selected.
     */
    private var pendingYear: String? = null
    /**
     * An empty string means there is no active search. The count label, the empty-state choice and
     * the collapse handler all compare against "".
     */
    private var searchQuery: String? = ""

    /**
     * The adapter calls onLoadMore to fetch the next page at offset itemCount, and
     * onContentNotFound to show a message when an item's content is gone.
     */
    private val adapterListener = object : MyLearningPlanAdapter.MyLearningPlanAdapterListener {
        override fun onLoadMore() {
            loadAssignments()
        }

        override fun onContentNotFound() {
            showMessage(mContentDoesNotExist)
        }
    }

    /**
     * Everything is read from the host before super.onCreate. The as-cast throws
     * ClassCastException if the activity does not implement the listener. Color.parseColor throws
     * IllegalArgumentException on a color string it cannot parse.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = activity
        listener = activity as MyLearningPlanFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        // Compared with the string receiver, so a null organization or a null value simply gives
        // false.
        isNotAllContentType =
            "notAllContentType".equals(organization?.mlpCardContentTypeValue, ignoreCase = true)
        sessionManager = listener?.getSessionManager()
        themeColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, user?.organizationId ?: 0))
        accentColor = PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0)
        // Picks the text color by the brightness of the accent. For example, a light accent gets
        // black text and a dark one gets white text.
        accentTextColor =
            if (ActionBarUtil.isLightColor(accentColor)) Color.BLACK else Color.WHITE
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching to the container, because the fragment manager
        // adds the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_my_learning_plan, container, false)
        // Binding must come before setupSwipeRefresh and any other use of the bound views. The
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView)
        // Asks for onCreateOptionsMenu so that the search and filter actions appear in the
        // toolbar.
        setHasOptionsMenu(true)
        setupSwipeRefresh()
        return rootView
    }

    /**
     * The order matters here. initialize injects the presenter and the event bus and starts the
     * first load. setupYearFilter fills mYearFilterArray before the year button can be tapped.
     * registerEventBus needs mEventBus to be injected already.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // During this first load the adapter has not been created yet, so the adapter calls inside
        // loadAssignments have no effect. The list is filled when the presenter answers.
        initialize()
        setupRecyclerView()
        setupYearFilter()
        registerEventBus()
    }

    private fun initialize() {
        // Injection fills the presenter and the event bus fields, and both are used right below.
        getComponent(MyLearningPlanComponent::class.java).inject(this)
        myLearningPlanPresenter.attachView(this)
        // The defaults must be set before loadAssignments, because it reads quarterFilter, sortBy,
        // orderBy, filterBy and statusFilters.
        setDefaultFilters()
        initAssignmentTypeFilters()
        loadAssignments()
    }

    /**
     * Restores the queue tab with the current quarter selected, sorted by id in descending order,
     * and with all content. Only the queue tab and the chosen quarter button are styled here, and
     * the other buttons keep the look from their layout.
     */
    private fun setDefaultFilters() {
        styleQuarterButton(
            mLearningQueueButton,
            accentColor,
            accentTextColor,
            mFontSansSerifMedium
        )
        var quarterButton = mQuarterOneButton
        var quarter = Assignment.QUARTER_ONE
        // Any quarter number other than 2, 3 or 4 keeps quarter one. For example, a result of 3
        // selects mQuarterThreeButton and QUARTER_THREE.
        when (DateTimeUtil.getCurrentQuarter(
            organization?.isCustomQuarterEnable ?: false,
            organization?.quarters
        )) {
            2 -> {
                quarterButton = mQuarterTwoButton
                quarter = Assignment.QUARTER_TWO
            }
            3 -> {
                quarterButton = mQuarterThreeButton
                quarter = Assignment.QUARTER_THREE
            }
            4 -> {
                quarterButton = mQuarterFourButton
                quarter = Assignment.QUARTER_FOUR
            }
        }
        styleQuarterButton(quarterButton, accentColor, accentTextColor, mFontSansSerifMedium)
        isDefaultSort = true
        hasMorePages = true
        itemCount = 0
        quarterFilter = quarter
        orderBy = Assignment.ORDER_BY_DESCENDING
        sortBy = Assignment.SORT_BY_ID
        filterBy = Assignment.FILTER_BY_ALL_CONTENTS
        // The list is cleared before the queue statuses are added, so repeated calls do not pile
        // up duplicate entries.
        statusFilters?.clear()
        statusFilters?.add("assigned")
        statusFilters?.add("started")
    }

    /**
     * Preselects at most one assignment type, in the order mandatory, recommended, optional, and
     * only when the organization allows the filter and shows at least one of those labels. For
     * example, if only recommended and optional are visible, the list becomes the recommended
     * string. Otherwise the filter is replaced with a new empty list.
     */
    private fun initAssignmentTypeFilters() {
        val mandatoryVisible =
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == true
        val recommendedVisible =
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == true
        val optionalVisible =
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.visible == true
        if (UserPermissionUtil.canFilterByAssignmentType(organization)
            && (mandatoryVisible || recommendedVisible || optionalVisible)
        ) {
            // Preselect the first assignment type the organization shows
            if (mandatoryVisible) {
                assignmentTypeFilters?.add(mMandatoryRadioStr)
            } else if (recommendedVisible) {
                assignmentTypeFilters?.add(mRecommendedRadioStr)
            } else if (optionalVisible) {
                assignmentTypeFilters?.add(mOptionalRadioStr)
            }
            hasAssignmentTypeFilter = true
            return
        }
        assignmentTypeFilters = ArrayList()
    }

    private fun setupRecyclerView() {
        // The layout manager must be set before the adapter. The adapter also receives the
        // RecyclerView itself.
        val recyclerView = mAssigmentListRv
        recyclerView.layoutManager = WrapContentLinearLayoutManager(recyclerView.context)
        adapter = MyLearningPlanAdapter(
            recyclerView.context, user, organization, sessionManager, recyclerView
        ).also {
            it.addAdapterListener(adapterListener)
        }
        recyclerView.adapter = adapter
    }

    /**
     * The isRegistered check keeps the fragment from being registered twice, and 10 is the
     * subscriber priority passed to the event bus. onDestroy unregisters it.
     */
    private fun registerEventBus() {
        if (hasEventBus() && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * The colors come from themeColor, so this must run after onCreate. Pulling to refresh goes
     * through onRefresh.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * Presenter callback with one page. It updates the count label, drops an empty preselected
     * type filter, replaces or appends the page in the adapter, then recomputes the paging state
     * and the empty view. A null collection only updates the empty view.
     */
    override fun showAssignments(assignmentCollection: AssignmentCollection?) {
        assignmentCollection?.run {
            // The total is shown only when it is positive and no search is active. For example,
            // with a count of 25 and no query, the label is mTotalLabel formatted with 25.
            if (this.assignmentCount > 0 && "" == searchQuery) {
                mAssignmentCountTv.visibility = View.VISIBLE
                mAssignmentCountTv.text = String.format(mTotalLabel, this.assignmentCount)
            } else {
                mAssignmentCountTv.visibility = View.GONE
                // When a preselected type gives zero results, the filter is dropped once and a
                // full reload starts. Because hasAssignmentTypeFilter becomes false, this happens
                // at most once.
                if (hasAssignmentTypeFilter && this.assignmentCount == 0) {
                    hasAssignmentTypeFilter = false
                    assignmentTypeFilters?.clear()
                    resetAndReload()
                }
            }
            adapter?.setLoading(false)
            // For a follow-up page, the load-more footer is removed and the items are appended. On
            // the first page or after a refresh, the old items are cleared first.
            if (!isRefreshing && itemCount != 0) {
                adapter?.hideLoadMore()
            } else {
                adapter?.clearItems()
            }
            adapter?.addItems(assignments)
            // With pageSize 10, a page of 10 keeps paging on, and a page of 7 ends it. A null list
            // compares as not equal, which also ends paging.
            hasMorePages = this.assignments?.size == pageSize
            // The next offset is the adapter's total. For example, after pages of 10 and 10, the
            // next request starts at 20.
            itemCount = adapter?.itemCount ?: 0
            hideRefreshing()
        }
        updateEmptyState()
    }

    /**
     * Without a network, the refresh spinner is stopped and a snackbar is shown, and no request is
     * sent. Otherwise the list restarts from offset 0, and the next result replaces it.
     */
    private fun onRefresh() {
        if (SystemUtil.isNetworkAvailable(mContext)) {
            isRefreshing = true
            hasMorePages = true
            itemCount = 0
            loadAssignments()
        } else {
            showErrorSnackBar()
            hideRefreshing()
        }
    }

    override fun showError(errorMessage: String?) {}

    /**
     * Lets the presenter hide both empty views before it delivers data.
     */
    override fun hideEmptyState2() {
        hideEmptyViews()
    }

    /**
     * Returns the activity captured in onCreate, so it is null before onCreate runs.
     */
    override fun getContext2(): Context? = mContext

    /**
     * The presenter is injected only in onActivityCreated, so the isInitialized check covers a
     * view destroyed before that point. Any throwable from unsubscribing or unbinding is caught,
     * and it is logged only when the data flag is on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::myLearningPlanPresenter.isInitialized) {
                myLearningPlanPresenter.unsubscribeAll()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }

    /**
     * Balances the registration done in registerEventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        searchView?.clearFocus()
    }

    /**
     * The event bus calls this on the main thread, based on the method name. A card that was
     * completed, dismissed, marked incomplete, deleted or started triggers a full reload from page
     * one. Events without a card, and all other states, are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        if (event.card != null) {
            val state = event.cardUpdateState
            if (UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT == state ||
                UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT == state ||
                UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT == state ||
                UpdateCardEvent.CardUpdateState.DELETE_EVENT == state ||
                UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT == state
            ) {
                resetAndReload()
            }
        }
    }

    /**
     * Inflates the shared menu with search and filter actions, tints both icons with the
     * organization's colors, configures the search view and wires its listeners, then makes both
     * items visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_channel_list_actvity, menu)
        filterMenuItem = menu.findItem(R.id.menuItem_channelList_filter)
        ActionBarUtil.tintMenuItemIcon(
            mContext, mFilterDrawable, filterMenuItem, organization?.id ?: 0
        )
        filterMenuItem?.icon = mFilterDrawable
        searchMenuItem = menu.findItem(R.id.menuItem_channelList_search)
        ActionBarUtil.tintMenuItemIcon(
            mContext,
            mSearchDrawable,
            searchMenuItem,
            organization?.id ?: 0
        )
        searchMenuItem?.icon = mSearchDrawable
        // This cast throws if the search item is missing or its action view is not an appcompat
        // SearchView.
        searchView = searchMenuItem?.actionView as SearchView
        // The safe cast leaves searchManager null when there is no context. In that case
        // setSearchableInfo receives null.
        val searchManager = mContext?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchView?.run {
            setSearchableInfo(
                searchManager?.getSearchableInfo(activity?.componentName)
            )
            queryHint = mSearchLabel
            setIconifiedByDefault(true)
            // Lets the expanded search view take the full toolbar width instead of a default
            // maximum.
            setMaxWidth(Integer.MAX_VALUE)
        }
        styleSearchView()
        setupSearchView(searchView)
        initSearchMenuItem(searchMenuItem)
        showMenuItems()
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    /**
     * Home goes back through the activity, and the filter action opens the sheet. The superclass
     * result is always returned, whatever the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val activity: Activity? = mContext as? Activity
                activity?.onBackPressed()
            }
            R.id.menuItem_channelList_filter -> showFilterSheet()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showMenuItems() {
        searchMenuItem?.isVisible = true
        filterMenuItem?.isVisible = true
    }

    /**
     * Public, so the host can hide both actions. showMenuItems reverses it.
     */
    fun hideMenuItems() {
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = false
    }

    /**
     * Expanding is always allowed. Collapsing restores the tinted filter icon and the toolbar
     * elevation, clears the query and reloads the unfiltered list.
     */
    private fun initSearchMenuItem(searchMenuItem: MenuItem?) {
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                filterMenuItem?.isVisible = true
                ActionBarUtil.tintMenuItemIcon(
                    mContext,
                    mFilterDrawable,
                    filterMenuItem,
                    organization?.id ?: 0
                )
                filterMenuItem?.icon = mFilterDrawable

                listener?.getToolbar()?.run {
                    this.elevation = mToolbarElevation
                }
                searchQuery = ""
                resetAndReload()
                return true
            }
        })
    }

    /**
     * Uses the first custom tab whose key, lowercased, contains myassignments. Its label is used,
     * or its default label when the label is empty, followed by mMyContentOnlyLabel. For example,
     * a label of Plan gives the text Plan plus the suffix. If no tab matches, the layout's text
     * stays.
     */
    private fun bindMyContentLabel(mMyContentTextView: AppCompatTextView) {
        organization?.run {
            if (this.orgFeedCustomTab.isNotEmpty() && this.orgFeedCustomTab.size > 0) {
                for (orgLabelMenuConfig in this.orgFeedCustomTab) {
                    if (orgLabelMenuConfig.carouselsKey.lowercase(Locale.US)
                            .contains("myassignments")
                    ) {
                        val label: String = if (orgLabelMenuConfig.label.isNotNullOrEmpty()) {
                            orgLabelMenuConfig.label
                        } else {
                            orgLabelMenuConfig.defaultLabel
                        }
                        mMyContentTextView.text = "$label $mMyContentOnlyLabel"
                        return
                    }
                }
            }
        }
    }

    /**
     * A submitted query is stored and the list reloads from the first page, while typing alone
     * changes nothing. Returning false leaves the SearchView's own submit handling in place.
     */
    private fun setupSearchView(searchView: SearchView?) {
        searchView?.run {
            try {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchQuery = query
                        resetAndReload()
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception Caught ==>> " + e.message)
                }
            }
        }
    }

    /**
     * The sheet is built once and then reused. Each time it opens, its radios are synced to the
     * committed filterBy, sortBy and orderBy, not to the pending values. The history tab shows the
     * content filter, and the queue tab shows the sort and order groups.
     */
    private fun showFilterSheet() {
        if (!isNotNull(filterDialog)) {
            createFilterSheet()
        }
        statusFilters?.run {
            // History is recognized by "completed" as the first status. The assignment-type
            // section is shown only for the my-content filter, and only when the organization
            // permits type filtering.
            if (this.size > 0 && "completed" == this[0]) {
                orderByGroup?.visibility = View.GONE
                sortByGroup?.visibility = View.GONE
                filterByGroup?.visibility = View.VISIBLE
                when (filterBy) {
                    Assignment.FILTER_BY_ALL_CONTENTS -> {
                        setRadioChecked(allContentRadio, true)
                        setRadioChecked(contentOnlyRadio, false)
                        assignmentTypeContainer?.visibility = View.GONE
                    }
                    Assignment.FILTER_BY_MY_CONTENTS -> {
                        setRadioChecked(allContentRadio, false)
                        setRadioChecked(contentOnlyRadio, true)
                        if (UserPermissionUtil.canFilterByAssignmentType(organization)) {
                            assignmentTypeContainer?.visibility = View.VISIBLE
                        } else {
                            assignmentTypeContainer?.visibility = View.GONE
                        }
                    }
                    else -> {
                        setRadioChecked(allContentRadio, true)
                        setRadioChecked(contentOnlyRadio, false)
                        assignmentTypeContainer?.visibility = View.GONE
                    }
                }
            } else {
                orderByGroup?.visibility = View.VISIBLE
                sortByGroup?.visibility = View.VISIBLE
                filterByGroup?.visibility = View.GONE
                // In default mode no order radio is checked, so Done stays disabled until the user
                // picks both an order and a sort field.
                if (isDefaultSort) {
                    setRadioChecked(ascendingRadio, false)
                    setRadioChecked(descendingRadio, false)
                } else if (Assignment.ORDER_BY_ASCENDING == orderBy) {
                    setRadioChecked(ascendingRadio, true)
                    setRadioChecked(descendingRadio, false)
                } else if (Assignment.ORDER_BY_DESCENDING == orderBy) {
                    setRadioChecked(ascendingRadio, false)
                    setRadioChecked(descendingRadio, true)
                } else {
                    setRadioChecked(ascendingRadio, false)
                    setRadioChecked(descendingRadio, false)
                }
                // Exactly one sort radio is checked, the one matching sortBy. For example,
                // SORT_BY_DUE checks only dueOnRadio. Default mode, or an unknown value, leaves
                // all five unchecked.
                if (isDefaultSort) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_TITLE == sortBy) {
                    setRadioChecked(titleRadio, true)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_CARD_DURATION == sortBy) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, true)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_ASSIGNED == sortBy) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, true)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_STARTED == sortBy) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, true)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_DUE == sortBy) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, true)
                } else {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                }
            }
        }
        // The Done state is recomputed after the radios are set, so it matches what the sheet
        // shows when it opens.
        updateDoneButton()
        filterDialog?.show()
    }

    // Done is enabled on the history tab, or once both an order and a sort field are chosen
    private fun updateDoneButton() {
        statusFilters?.run {
            val orderChosen = isNotNull(ascendingRadio) && ascendingRadio?.isChecked == true ||
                    isNotNull(descendingRadio) && descendingRadio?.isChecked == true
            val sortChosen = isNotNull(dueOnRadio) && dueOnRadio?.isChecked == true ||
                    isNotNull(startedOnRadio) && startedOnRadio?.isChecked == true ||
                    isNotNull(assignedOnRadio) && assignedOnRadio?.isChecked == true ||
                    isNotNull(durationRadio) && durationRadio?.isChecked == true ||
                    isNotNull(titleRadio) && titleRadio?.isChecked == true
            // && binds tighter than ||. So the history tab always enables Done, and the queue tab
            // needs one order radio and one sort radio checked. For example, with descending
            // checked but no sort field, Done is disabled.
            if (this.size > 0 && "completed" == this[0] || orderChosen && sortChosen) {
                doneButton?.backgroundTintList = ColorStateList.valueOf(accentColor)
                doneButton?.setTextColor(accentTextColor)
                setDoneEnabled(true)
            } else {
                doneButton?.backgroundTintList =
                    ColorStateList.valueOf(mDisableButtonBackgroundColor)
                doneButton?.setTextColor(mDisableButtonTextColor)
                setDoneEnabled(false)
            }
        }
    }

    private fun setDoneEnabled(btnEnabled: Boolean) {
        doneButton?.isEnabled = btnEnabled
    }

    /**
     * Inflates and wires the filter sheet once. It binds the radios and tints them, shows only the
     * assignment-type options the organization makes visible, tags them with the unlocalized label
     * strings, preselects one, and then attaches all listeners and creates the dialog.
     */
    private fun createFilterSheet() {
        val sheetViewContainer = layoutInflater.inflate(
            R.layout.mlp_filter_sort_bottomsheet_dialog,
            null
        )
        // The found view is cast to AppCompatTextView for bindMyContentLabel.
        bindMyContentLabel(sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_contentOnly))
        allContentRadio = sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_allContentRadio)
        contentOnlyRadio = sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_contentOnlyRadio)
        allContentRadio?.run {
            tintRadioButton()
        }
        contentOnlyRadio?.run {
            tintRadioButton()
        }
        titleRadio = sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_titleRadio)
        durationRadio =
            sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_durationRadio)
        assignedOnRadio =
            sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_assignedOnRadio)
        startedOnRadio =
            sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_startedOnRadio)
        dueOnRadio = sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_dueOnRadio)
        titleRadio?.run {
            tintRadioButton()
        }
        durationRadio?.run {
            tintRadioButton()
        }
        assignedOnRadio?.run {
            tintRadioButton()
        }
        startedOnRadio?.run {
            tintRadioButton()
        }
        dueOnRadio?.run {
            tintRadioButton()
        }
        ascendingRadio =
            sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_ascendingRadio)
        descendingRadio =
            sheetViewContainer.findViewById(R.id.rg_mlpBottomSheet_descendingRadio)
        ascendingRadio?.run {
            tintRadioButton()
        }
        descendingRadio?.run {
            tintRadioButton()
        }
        assignmentTypeContainer =
            sheetViewContainer.findViewById(R.id.assignment_type_container)
        // The type section needs the permission and at least one visible priority label, which is
        // the same test as in initAssignmentTypeFilters. showFilterSheet and the content radios
        // may override it later.
        if (UserPermissionUtil.canFilterByAssignmentType(organization)
            && (organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == true ||
                    organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == true ||
                    organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.visible == true)
        ) {
            assignmentTypeContainer?.visibility = View.VISIBLE
        } else {
            assignmentTypeContainer?.visibility = View.GONE
        }
        assignmentTypeGroup =
            sheetViewContainer.findViewById(R.id.rg_assignment_type)
        allAssignmentTypeRadio =
            sheetViewContainer.findViewById(R.id.rbtn_all_assignment_type)
        mandatoryAssignmentTypeRadio =
            sheetViewContainer.findViewById(R.id.rbtn_mandatory_assignment_type)
        recommendedAssignmentTypeRadio =
            sheetViewContainer.findViewById(R.id.rbtn_recommended_assignment_type)
        optionalAssignmentTypeRadio =
            sheetViewContainer.findViewById(R.id.rbtn_optional_assignment_type)
        allAssignmentTypeRadio?.run {
            tintRadioButton()
        }
        mandatoryAssignmentTypeRadio?.run {
            tintRadioButton()
        }
        recommendedAssignmentTypeRadio?.run {
            tintRadioButton()
        }
        optionalAssignmentTypeRadio?.run {
            tintRadioButton()
        }
        if (organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == true) {
            mandatoryAssignmentTypeRadio?.visibility = View.VISIBLE
        } else {
            mandatoryAssignmentTypeRadio?.visibility = View.GONE
        }
        if (organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == true) {
            recommendedAssignmentTypeRadio?.visibility = View.VISIBLE
        } else {
            recommendedAssignmentTypeRadio?.visibility = View.GONE
        }
        if (organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.visible == true) {
            optionalAssignmentTypeRadio?.visibility = View.VISIBLE
        } else {
            optionalAssignmentTypeRadio?.visibility = View.GONE
        }
        allAssignmentTypeRadio?.text =
            OrganizationUtil.getOrgAssignmentPriorityLabel(
                mContext,
                organization,
                mAllRadioStr
            )
        mandatoryAssignmentTypeRadio?.text =
            OrganizationUtil.getOrgAssignmentPriorityLabel(
                mContext,
                organization,
                mMandatoryRadioStr
            )
        recommendedAssignmentTypeRadio?.text =
            OrganizationUtil.getOrgAssignmentPriorityLabel(
                mContext,
                organization,
                mRecommendedRadioStr
            )
        optionalAssignmentTypeRadio?.text =
            OrganizationUtil.getOrgAssignmentPriorityLabel(
                mContext,
                organization,
                mOptionalRadioStr
            )
        // The tags hold the raw label strings, while the text shown may be the organization's
        // custom label. The checked-change listener reads the tags, not the text.
        allAssignmentTypeRadio?.tag = mAllRadioStr
        mandatoryAssignmentTypeRadio?.tag = mMandatoryRadioStr
        recommendedAssignmentTypeRadio?.tag = mRecommendedRadioStr
        optionalAssignmentTypeRadio?.tag = mOptionalRadioStr
        // Only the first entry decides the preselected radio, and the match is case-sensitive. An
        // empty filter list checks All.
        if ((assignmentTypeFilters?.size ?: 0) > 0) {
            if (assignmentTypeFilters?.get(0).equals(mAllRadioStr)) {
                allAssignmentTypeRadio?.isChecked = true
            } else if (assignmentTypeFilters?.get(0).equals(mMandatoryRadioStr)) {
                mandatoryAssignmentTypeRadio?.isChecked = true
            } else if (assignmentTypeFilters?.get(0).equals(mRecommendedRadioStr)) {
                recommendedAssignmentTypeRadio?.isChecked = true
            } else if (assignmentTypeFilters?.get(0).equals(mOptionalRadioStr)) {
                optionalAssignmentTypeRadio?.isChecked = true
            }
        } else {
            allAssignmentTypeRadio?.isChecked = true
        }
        // The listener is attached after the preselection, so the initial check above does not
        // fire it and change the filter.
        assignmentTypeGroup?.run {
            setOnCheckedChangeListener(
                onAssignmentTypeChecked()
            )
        }
        doneButton = sheetViewContainer.findViewById(R.id.mb_mlpBottomSheet_done)
        filterByGroup = sheetViewContainer.findViewById(R.id.group_mlpBottomSheet_filterByGroup)
        sortByGroup = sheetViewContainer.findViewById(R.id.group_mlpBottomSheet_sortByGroup)
        orderByGroup = sheetViewContainer.findViewById(R.id.group_mlpBottomSheet_OrderByGroup)
        cancelView = sheetViewContainer.findViewById(R.id.tv_mlpBottomSheet_cancel)
        cancelView?.setOnClickListener {
            onCancelClicked(it)
        }
        doneButton?.setOnClickListener {
            onDoneClicked(it)
        }
        allContentRadio?.setOnClickListener {
            onAllContentClicked(it)
        }
        contentOnlyRadio?.setOnClickListener {
            onContentOnlyClicked(it)
        }
        titleRadio?.setOnClickListener {
            onTitleSortClicked(it)
        }
        durationRadio?.setOnClickListener {
            onDurationSortClicked(it)
        }
        assignedOnRadio?.setOnClickListener {
            onAssignedSortClicked(it)
        }
        startedOnRadio?.setOnClickListener {
            onStartedSortClicked(it)
        }
        dueOnRadio?.setOnClickListener {
            onDueSortClicked(it)
        }
        ascendingRadio?.setOnClickListener {
            onAscendingClicked(it)
        }
        descendingRadio?.setOnClickListener {
            onDescendingClicked(it)
        }
        // The !! throws if mContext is null, which is the case before onCreate.
        filterDialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
        filterDialog?.run {
            setOnShowListener { onBottomSheetShow(it) }
            setContentView(sheetViewContainer)
        }
    }


    /**
     * Applies the type choice at once instead of waiting for Done, and it takes effect on the next
     * load. For example, the tag for mandatory is stored lowercased in Locale.US. The All tag, or
     * a radio without a tag, leaves the list empty.
     */
    private fun onAssignmentTypeChecked(): RadioGroup.OnCheckedChangeListener {
        return RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val radioButton: RadioButton? = group.findViewById(checkedId)
            assignmentTypeFilters?.clear()
            if (null != radioButton) {
                if (null != radioButton.tag && radioButton.tag.toString() != mAllRadioStr) {
                    assignmentTypeFilters?.add(
                        radioButton.tag.toString()
                            .lowercase(Locale.US)
                    )
                } else {
                    assignmentTypeFilters?.clear()
                }
            }
        }
    }

    /**
     * Forces the sheet fully open, so all of its options are visible without dragging. The !!
     * throws if the dialog has no design_bottom_sheet view.
     */
    private fun onBottomSheetShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(
            bottomSheet!!
        )
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Hides the sheet without applying anything. Pending values are not reset, so they carry over
     * to a later Done.
     */
    private fun onCancelClicked(view: View?) {
        filterDialog?.hide()
    }

    /**
     * The queue tab, recognized by "assigned" first, commits the pending sort and order and leaves
     * default mode. Any other status list commits the pending content filter instead. The year
     * options depend on filterBy, so they are rebuilt before the reload.
     */
    private fun onDoneClicked(view: View?) {
        statusFilters?.run {
            if (this.size > 0 && "assigned" == this[0]) {
                isDefaultSort = false
                sortBy = pendingSortBy
                orderBy = pendingOrderBy
            } else {
                filterBy = pendingFilterBy
            }
            setupYearFilter()
            resetAndReload()
            filterDialog?.hide()
        }
    }

    /**
     * Stages the all-content filter, unchecks the other content radio and hides the type section.
     */
    private fun onAllContentClicked(view: View?) {
        pendingFilterBy = Assignment.FILTER_BY_ALL_CONTENTS
        setRadioChecked(contentOnlyRadio, false)
        assignmentTypeContainer?.visibility = View.GONE
    }

    /**
     * Stages the my-content filter. The type section appears only when the organization permits
     * type filtering.
     */
    private fun onContentOnlyClicked(view: View?) {
        pendingFilterBy = Assignment.FILTER_BY_MY_CONTENTS
        setRadioChecked(allContentRadio, false)
        if (UserPermissionUtil.canFilterByAssignmentType(organization)) {
            assignmentTypeContainer?.visibility = View.VISIBLE
        } else {
            assignmentTypeContainer?.visibility = View.GONE
        }
    }

    /**
     * Stages due-date sorting, unchecks the other four sort radios and re-evaluates Done. The four
     * handlers below work the same way for their own fields.
     */
    private fun onDueSortClicked(view: View?) {
        pendingSortBy = Assignment.SORT_BY_DUE
        setRadioChecked(durationRadio, false)
        setRadioChecked(assignedOnRadio, false)
        setRadioChecked(startedOnRadio, false)
        setRadioChecked(titleRadio, false)
        updateDoneButton()
    }

    private fun onStartedSortClicked(view: View?) {
        pendingSortBy = Assignment.SORT_BY_STARTED
        setRadioChecked(durationRadio, false)
        setRadioChecked(assignedOnRadio, false)
        setRadioChecked(titleRadio, false)
        setRadioChecked(dueOnRadio, false)
        updateDoneButton()
    }

    private fun onAssignedSortClicked(view: View?) {
        pendingSortBy = Assignment.SORT_BY_ASSIGNED
        setRadioChecked(durationRadio, false)
        setRadioChecked(titleRadio, false)
        setRadioChecked(startedOnRadio, false)
        setRadioChecked(dueOnRadio, false)
        updateDoneButton()
    }

    private fun onTitleSortClicked(view: View?) {
        pendingSortBy = Assignment.SORT_BY_TITLE
        setRadioChecked(durationRadio, false)
        setRadioChecked(assignedOnRadio, false)
        setRadioChecked(startedOnRadio, false)
        setRadioChecked(dueOnRadio, false)
        updateDoneButton()
    }

    private fun onDurationSortClicked(view: View?) {
        pendingSortBy = Assignment.SORT_BY_CARD_DURATION
        setRadioChecked(titleRadio, false)
        setRadioChecked(assignedOnRadio, false)
        setRadioChecked(startedOnRadio, false)
        setRadioChecked(dueOnRadio, false)
        updateDoneButton()
    }

    /**
     * Stages ascending order, unchecks descending and re-evaluates Done. onDescendingClicked is
     * its mirror.
     */
    private fun onAscendingClicked(view: View?) {
        pendingOrderBy = Assignment.ORDER_BY_ASCENDING
        setRadioChecked(descendingRadio, false)
        updateDoneButton()
    }

    private fun onDescendingClicked(view: View?) {
        pendingOrderBy = Assignment.ORDER_BY_DESCENDING
        setRadioChecked(ascendingRadio, false)
        updateDoneButton()
    }

    /**
     * A null radio, for example before the sheet exists, is ignored.
     */
    private fun setRadioChecked(radioButton: AppCompatRadioButton?, status: Boolean) {
        radioButton?.run {
            isChecked = status
        }
    }

    /**
     * Switches to the history tab. The quarter buttons end up INVISIBLE, keeping their space, for
     * all content, and VISIBLE for my content. The year options are rebuilt for the completed list
     * before the reload.
     */
    @OnClick(R.id.mlp_learningHistory_button)
    fun mlpLearningHistoryButtonClicked() {
        if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy) {
            mQuartersGroup.visibility = View.GONE
            mQuartersGroup.visibility = View.INVISIBLE
        } else {
            mQuartersGroup.visibility = View.GONE
            mQuartersGroup.visibility = View.VISIBLE
        }
        styleQuarterButton(mLearningHistoryButton, accentColor, accentTextColor, mFontSansSerifMedium)
        styleQuarterButton(
            mLearningQueueButton,
            mLearningDeafultButtonBackground,
            mLearningDeafultButtonTextColor,
            mFontSansSerif
        )
        statusFilters?.clear()
        // A single "completed" status is what every history check looks for at index 0.
        statusFilters?.add("completed")
        setupYearFilter()
        resetAndReload()
    }

    /**
     * Switches back to the queue with the assigned and started statuses, shows the quarter buttons
     * and rebuilds the year options before reloading.
     */
    @OnClick(R.id.mlp_learningQueue_button)
    fun mlpLearningQueueButtonClicked() {
        mQuartersGroup.visibility = View.GONE
        mQuartersGroup.visibility = View.VISIBLE
        styleQuarterButton(mLearningQueueButton, accentColor, accentTextColor, mFontSansSerifMedium)
        styleQuarterButton(
            mLearningHistoryButton,
            mLearningDeafultButtonBackground,
            mLearningDeafultButtonTextColor,
            mFontSansSerif
        )
        statusFilters?.clear()
        statusFilters?.add("assigned")
        statusFilters?.add("started")
        setupYearFilter()
        resetAndReload()
    }

    /**
     * Highlights quarter one, resets the other four buttons to the default background with
     * mSearchViewHintColor text, then filters by QUARTER_ONE from page one. The next four handlers
     * follow the same pattern for their own quarter.
     */
    @OnClick(R.id.mlp_quarterOne_Button)
    fun mlpQuarterOneButtonCLicked() {
        styleQuarterButton(mQuarterOneButton, accentColor, accentTextColor, mFontSansSerifMedium)
        styleQuarterButton(
            mQuarterTwoButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterThreeButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterFourButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterUntimedButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        quarterFilter = Assignment.QUARTER_ONE
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterTwo_Button)
    fun mlpQuarterTwoButtonCLicked() {
        styleQuarterButton(mQuarterTwoButton, accentColor, accentTextColor, mFontSansSerifMedium)
        styleQuarterButton(
            mQuarterOneButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterThreeButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterFourButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterUntimedButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        quarterFilter = Assignment.QUARTER_TWO
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterThree_Button)
    fun mlpQuarterThreeButtonCLicked() {
        styleQuarterButton(mQuarterThreeButton, accentColor, accentTextColor, mFontSansSerifMedium)
        styleQuarterButton(
            mQuarterTwoButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterOneButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterFourButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterUntimedButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        quarterFilter = Assignment.QUARTER_THREE
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterFour_Button)
    fun mlpQuarterFourButtonCLicked() {
        styleQuarterButton(mQuarterFourButton, accentColor, accentTextColor, mFontSansSerifMedium)
        styleQuarterButton(
            mQuarterTwoButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterThreeButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterOneButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterUntimedButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        quarterFilter = Assignment.QUARTER_FOUR
        resetAndReload()
    }

    /**
     * Selects the untimed bucket, meaning assignments not tied to a quarter constant, and restyles
     * the four quarter buttons as unselected.
     */
    @OnClick(R.id.mlp_untimed_Button)
    fun mlpQuarterUntimedCLicked() {
        styleQuarterButton(mQuarterUntimedButton, accentColor, accentTextColor, mFontSansSerifMedium)
        styleQuarterButton(
            mQuarterTwoButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterThreeButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterFourButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        styleQuarterButton(
            mQuarterOneButton,
            mQuarterDeafultButtonBackground,
            mSearchViewHintColor,
            mFontSansSerif
        )
        quarterFilter = Assignment.UNTIMED
        resetAndReload()
    }

    /**
     * The visible button opens the invisible spinner. The selection listener is attached only
     * here, because setupYearFilter clears it, so rebuilding the adapter there does not trigger a
     * reload.
     */
    @OnClick(R.id.mlp_yearFilter_Button)
    fun mYearFilterClicked() {
        mMlpYearFilterSpinner.performClick()
        mMlpYearFilterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The previous year is kept in pendingYear. If the new choice is the All entry, a
                // later setupYearFilter puts that previous year back.
                pendingYear = selectedYear
                selectedYear = mYearFilterArray[position]
                mYearFilterButton.text = selectedYear
                resetAndReload()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Requests the next page at offset itemCount. It shows a load-more footer when appending, and
     * clears the list and hides the count when starting over. History with all content goes to the
     * completed-assignments call, and everything else goes to the general call.
     */
    private fun loadAssignments() {
        hideEmptyViews()
        if (hasMorePages) {
            adapter?.setLoading(true)
            // Appending happens only when this is not a refresh and some items are already loaded.
            // For example, the second page is requested with offset 10.
            if (!isRefreshing && itemCount != 0) {
                adapter?.showLoadMore()
            } else {
                mAssignmentCountTv.visibility = View.GONE
                adapter?.clearItems()
            }
            // Index 0 of statusFilters is read with !!, so the list is expected to be non-empty
            // whenever a load runs.
            if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy &&
                "completed" == statusFilters!![0]
            ) {
                mQuartersGroup.visibility = View.GONE
                mQuartersGroup.visibility = View.INVISIBLE
                myLearningPlanPresenter.loadCompletedAssignments(
                    pageSize,
                    itemCount,
                    isRefreshing,
                    Assignment.TYPE_COMPLETED.lowercase(Locale.getDefault()),
                    if (mAllLabel == selectedYear) Assignment.UNTIMED else selectedYear?.lowercase(
                        Locale.getDefault()
                    ),
                    searchQuery,
                    assignmentTypeFilters,
                    organization?.isMultiAssignmentsFlowEnabled == true
                )
                return
            }
            mQuartersGroup.visibility = View.GONE
            mQuartersGroup.visibility = View.VISIBLE
            // History filtered to my content always asks for descending order by id, whatever was
            // staged. The queue uses the committed sortBy and orderBy.
            myLearningPlanPresenter.loadAssignments(
                pageSize,
                itemCount,
                isRefreshing,
                statusFilters,
                selectedYear,
                searchQuery,
                if (Assignment.FILTER_BY_MY_CONTENTS == filterBy &&
                    "completed" == statusFilters!![0]
                ) Assignment.ORDER_BY_DESCENDING else orderBy,
                if (Assignment.FILTER_BY_MY_CONTENTS == filterBy &&
                    "completed" == statusFilters!![0]
                ) Assignment.SORT_BY_ID else sortBy,
                quarterFilter,
                assignmentTypeFilters,
                isNotAllContentType,
                organization?.isMultiAssignmentsFlowEnabled == true
            )
        }
    }

    /**
     * Every filter, tab, search or event change goes through here, so the list always restarts at
     * offset 0 with paging re-enabled.
     */
    private fun resetAndReload() {
        hasMorePages = true
        itemCount = 0
        loadAssignments()
    }

    /**
     * Stops the pull-to-refresh spinner if it is showing, and always clears isRefreshing so the
     * next page appends again.
     */
    private fun hideRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
        isRefreshing = false
    }

    /**
     * Rebuilds the year options and reselects the current year. The first option comes from the
     * year the user finished onboarding, or from the current year when that year cannot be read.
     * The two branches also use different spinner layouts.
     */
    private fun setupYearFilter() {
        // The All entry is replaced with the year saved in pendingYear, which may be null if no
        // spinner choice was made yet.
        if (mAllLabel.equals(selectedYear, true)) {
            selectedYear = pendingYear
        }
        val extractedYear = DateTimeUtil.extractYearFromIso(user?.onboardingCompletedDate)
        if (extractedYear != null) {
            mYearFilterButton.visibility = View.VISIBLE
            mMlpYearFilterSpinner.visibility = View.INVISIBLE
            mYearFilterButton.text = selectedYear
            val currentCompletedFilter =
                Assignment.FILTER_BY_ALL_CONTENTS == filterBy && "completed" == statusFilters!![0]
            mYearFilterArray = PresentationUtility.getYearOptions(
                extractedYear,
                currentCompletedFilter,
                mContext
            )
            val yearAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                requireContext(),
                R.layout.spinner_list,
                mYearFilterArray
            )
            yearAdapter.setDropDownViewResource(R.layout.spinner_list)
            mMlpYearFilterSpinner.adapter = yearAdapter
            // The listener is removed before setSelection, so a programmatic selection cannot call
            // resetAndReload.
            mMlpYearFilterSpinner.onItemSelectedListener = null
            val selectedYearIdx =
                PresentationUtility.indexOfIgnoreCase(mYearFilterArray, selectedYear)
            // When the selected year is not among the options, the index is -1 and the spinner
            // keeps its default position.
            if (selectedYearIdx != -1) mMlpYearFilterSpinner.setSelection(selectedYearIdx)
        } else {
            mYearFilterButton.visibility = View.VISIBLE
            mMlpYearFilterSpinner.visibility = View.INVISIBLE
            mYearFilterButton.text = selectedYear
            val currentYear: String = Calendar.getInstance().get(Calendar.YEAR).toString()
            val currentCompletedFilter =
                Assignment.FILTER_BY_ALL_CONTENTS == filterBy && "completed" == statusFilters?.get(0)
            mYearFilterArray = PresentationUtility.getYearOptions(
                currentYear,
                currentCompletedFilter,
                mContext
            )
            val yearAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                mYearFilterArray
            )
            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            mMlpYearFilterSpinner.adapter = yearAdapter
            mMlpYearFilterSpinner.onItemSelectedListener = null
            val selectedYearIdx =
                PresentationUtility.indexOfIgnoreCase(mYearFilterArray, selectedYear)
            if (selectedYearIdx != -1) mMlpYearFilterSpinner.setSelection(selectedYearIdx)
        }
    }

    /**
     * With no items, the plain empty text is shown when there is no search. With an active search,
     * the animated no-results view is shown and the message names the query. Any items hide both
     * views.
     */
    private fun updateEmptyState() {
        if ((adapter?.getItems()).isNullOrEmpty()) {
            if ("" == searchQuery) {
                mEmptyTextView.visibility = View.VISIBLE
            } else {
                mEmptyResultContainer.visibility = View.VISIBLE
                // The format string gets the bold, HTML-escaped query from buildQueryHtml, and
                // Html.fromHtml turns that markup into styled text.
                val message = String.format(mNoSearchResultFoundMessage, buildQueryHtml())
                mTvEmptyResultMessage.text = Html.fromHtml(message)
                mEmptyResultIcon.run {
                    setAnimation(R.raw.no_search)
                    loop(true)
                    playAnimation()
                }
            }
        } else {
            mEmptyResultContainer.visibility = View.GONE
            mEmptyTextView.visibility = View.GONE
        }
    }

    private fun hideEmptyViews() {
        mEmptyResultContainer.visibility = View.GONE
        mEmptyTextView.visibility = View.GONE
    }

    /**
     * Public, so other code can show the no-network snackbar tinted for the user's organization.
     */
    fun showErrorSnackBar() {
        SnackBarUtil.showNoNetworkSnackBar(
            mCoordinatorLayout,
            mContext,
            user?.organizationId ?: 0
        )
    }

    /**
     * The event bus is injected only in initialize, so this check keeps registerEventBus from
     * touching an uninitialized field.
     */
    private fun hasEventBus(): Boolean {
        return this::mEventBus.isInitialized
    }

    /**
     * Checked radios take the accent color and unchecked ones take the secondary text color. From
     * API 29 the blend mode is used, and older versions use the equivalent PorterDuff mode. It is
     * declared inside the fragment so that it can read those color fields.
     */
    fun AppCompatRadioButton.tintRadioButton() {
        buttonTintList =
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    mColorTextSecondary,
                    accentColor
                )
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            @Suppress("DEPRECATION")
            this.buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        this.invalidate()
    }

    /**
     * Restyles the inner views of the SearchView through their appcompat ids. The query is limited
     * to 50 characters, and the icons and text are recolored. The !! calls throw if mContext is
     * null.
     */
    private fun styleSearchView() {
        searchView?.run {
            val searchEditText = this.findViewById<View>(R.id.search_src_text)
            val searchAutoCompleteTextView: AutoCompleteTextView? =
                if (searchEditText is AutoCompleteTextView) searchEditText else null
            searchAutoCompleteTextView?.run {
                setHintTextColor(mSearchViewHintColor)
            }
            searchAutoCompleteTextView?.run {
                setTextColor(mSearchViewHintColor)
            }
            searchAutoCompleteTextView?.run {
                filters = arrayOf(InputFilter.LengthFilter(50))
            }
            this.findViewById<ImageView>(R.id.search_mag_icon)?.run {
                this.setColorFilter(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.text_primary_v2
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
            this.findViewById<View>(R.id.search_plate)?.run {
                this.setBackgroundColor(mTransparentColor)
            }
            this.findViewById<ImageView>(R.id.search_close_btn)?.run {
                this.setColorFilter(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.text_primary_v2
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
            this.background = mSearchViewBackgroundDrawable
        }
    }

    /**
     * Also used for the queue and history tabs. The typeface is created from a family name string,
     * such as the sans-serif medium font used for selected buttons.
     */
    private fun styleQuarterButton(
        quarterButton: MaterialButton,
        buttonBackgroundColor: Int,
        buttonTextColor: Int,
        font: String
    ) {
        quarterButton.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
        quarterButton.setTextColor(buttonTextColor)
        quarterButton.typeface = Typeface.create(font, Typeface.NORMAL)
    }

    /**
     * The query is HTML-escaped so its characters do not become markup. For example, a<b gives
     * <b>&apos;a&lt;b&apos;</b>.
     */
    private fun buildQueryHtml(): String {
        return "<b>&apos;${searchQuery?.let { TextUtils.htmlEncode(it) }}&apos;</b>"
    }

    /**
     * Implemented by the host activity. onCreate reads the user, organization and session once,
     * and the search-collapse handler fetches the toolbar.
     */
    interface MyLearningPlanFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getToolbar(): Toolbar?
    }

    companion object {

        var progressKey: String = "progress"

        @JvmStatic
        fun newInstance(): MyLearningPlanFragment {
            return MyLearningPlanFragment()
        }
    }
}
