package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MyLearningPlanAdapter
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmField
import ru.slybeaver.slycalendarview.SlyCalendarDialog

// This excerpt holds one part of the fragment: the priority label builder, the
// date range and year filter code, the filter and label toggles, and the
// search and card empty-state handling.
// Used here, declared in other parts:
//   private val quotedSearchQuery: String
//   val tvEmptyResultMessage: AppCompatTextView
//   val yearFilterButton: MaterialButton
//   val dashString: String
//   val emptyResultContainer: RelativeLayout
//   val emptyResultIcon: LottieAnimationView
//   fun reloadData()
//   val emptyTextView: AppCompatTextView
//   val mlpYearFilterSpinner: AppCompatSpinner
//   val noSearchResultFoundMessage: String
//   val allLabel: String
//   val assigmentListRv: RecyclerView
//   val swipeRefreshLayout: SwipeRefreshLayout
//   interface MyLearningPlanFragmentListener
class UserProfileV2MyLearningPlanFragment :
    LoadDataFragment(),
    UserProfileV2MyLearningPlanView,
    AssignmentView {

    private var adapter: UserProfileV2MyLearningPlanAdapter? = null
    private var bigCardAdapter: BigCardAdapter? = null

    private var context: Context? = null

    private var sessionManager: SessionManagerService? = null
    private var organization: Organization? = null
    private var user: User? = null

    private var countText: AppCompatTextView? = null
    private var filterTextView: AppCompatTextView? = null
    private var clearIconIv: AppCompatImageView? = null
    private var contentLayout2: ConstraintLayout? = null

    private var startDate: Date? = null
    private var endDate: Date? = null

    private var assignmentTypeFilters: ArrayList<String>? = null
    private var statusFilters: ArrayList<String>? = null
    private var searchQuery: String? = null

    private var selectedYear: String? = null
    private var defaultYear: String? = null

    private val animDuration: Int
    private var showTeamsOptions: Boolean = false
    private var emptyStateLayout: ConstraintLayout? = null

    private var filterApplied: Boolean = false

    private var categoryName: String? = null
    private var listener: MyLearningPlanFragmentListener? = null

    /**
     * Only one priority label is added, taken in the order Mandatory, Recommended, Optional. If
     * Mandatory and Optional are both visible, only "Mandatory" goes in. When any label is
     * visible, the method returns early, keeps the existing type filters and sets
     * showTeamsOptions.
     */
    private fun buildPriorityLabels() {
        if (UserPermissionUtil.isAssignmentPriorityEnabled(organization)) {
            val priorityLabels = organization?.orgAssignmentPriorityLabels
            val isMandatory = priorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == true
            val isRecommended = priorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == true
            val isOptional = priorityLabels?.orgAssignmentPriorityLabelOptional?.visible == true

            if (isMandatory || isRecommended || isOptional) {
                when {
                    isMandatory -> assignmentTypeFilters?.add("Mandatory")
                    isRecommended -> assignmentTypeFilters?.add("Recommended")
                    else -> assignmentTypeFilters?.add("Optional")
                }
                showTeamsOptions = true
                return
            }
        }
        // This runs when priority is disabled or no label is visible. The type filters are
        // replaced with a new empty list.
        assignmentTypeFilters = arrayListOf()
    }

    private var adapterListener: UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterListener

    private var arrowImage: AppCompatImageView? = null
    private var filterBy: String? = null
    private var isLoadingMore: Boolean = false
    private var defaultGroup: Group? = null
    private var bookmarkGroup: Group? = null
    private var sharedGroup: Group? = null
    private var assignedGroup: Group? = null
    private var applyButton: AppCompatButton? = null

    private var dueFilter: String? = null
    private var filterType: String? = null
    private var filterTeamId: String? = null

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    private var calendarCallback: SlyCalendarDialog.Callback

    private var accentColor: Int = 0

    private lateinit var mYearFilterArray: Array<String>

    /**
     * The date label target is set to countText so updateDateRangeText writes the chosen range
     * there.
     */
    private fun onDateRangeClicked() {
        filterTextView = countText
        showCalendarDialog()
    }

    private fun setApplyButtonEnabled(status: Boolean) {
        applyButton?.isEnabled = status
    }

    /**
     * This toggles the filter panel. The arrow turns to -90° on collapse and back to 0° on expand.
     * Which groups show depends on the first status filter: "shared", "bookmarked", or anything
     * else, including no filters.
     */
    private fun onFilterToggleClick() {
        if (contentLayout2?.visibility == View.VISIBLE) {
            arrowImage?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
            contentLayout2?.visibility = View.GONE
        } else {
            arrowImage?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
            contentLayout2?.visibility = View.VISIBLE
            if (statusFilters?.firstOrNull() == "shared") {
                defaultGroup?.visibility = View.GONE
                assignedGroup?.visibility = View.GONE
                sharedGroup?.visibility = View.VISIBLE
            } else if (statusFilters?.firstOrNull() == "bookmarked") {
                defaultGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.VISIBLE
                assignedGroup?.visibility = View.GONE
            } else {
                defaultGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * This uses the same collapse and expand pattern as the filter toggle, with clearIconIv as the
     * arrow.
     */
    private fun onLabelToggleClick() {
        if (emptyStateLayout?.visibility == View.VISIBLE) {
            clearIconIv?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
            emptyStateLayout?.visibility = View.GONE
        } else {
            clearIconIv?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
            emptyStateLayout?.visibility = View.VISIBLE
        }
    }


    private fun setupRecyclerView() {
        assigmentListRv.apply {
            layoutManager = WrapContentLinearLayoutManager(this.context)
            // The fragment keeps the same adapter instance the RecyclerView uses, and this@apply
            // passes the RecyclerView itself.
            this@UserProfileV2MyLearningPlanFragment.adapter =
                UserProfileV2MyLearningPlanAdapter(this.context, user, organization, sessionManager, this@apply)
                    .also { it.setListener(adapterListener) }
            this.adapter = this@UserProfileV2MyLearningPlanFragment.adapter
        }
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(accentColor)
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        reloadData()
    }


    /**
     * An applied filter gets a stroke in its background colour, so no separate border shows. Other
     * buttons get a stroke in mPrimaryTextColor.
     */
    private fun styleFilterButton(
        button: com.google.android.material.button.MaterialButton,
        backgroundColor: Int,
        textColor: Int,
        fontFamily: String,
        isAppliedFilter: Boolean = false
    ) {
        button.backgroundTintList =
            android.content.res.ColorStateList.valueOf(backgroundColor)
        if (isAppliedFilter) {
            button.strokeColor =
                android.content.res.ColorStateList.valueOf(backgroundColor)
        } else {
            button.strokeColor =
                android.content.res.ColorStateList.valueOf(
                    mPrimaryTextColor
                )
        }
        button.setTextColor(textColor)
        button.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
    }


    /**
     * The calendar opens preselected on both stored dates, or on only the start when no end is
     * set. Otherwise it shows the last ninety days up to now, in the default time zone and locale.
     * An end date with no start date falls into that last branch.
     */
    private fun showCalendarDialog() {
        val min: Date?
        val max: Date?

        if (isNotNull(startDate) && isNotNull(endDate)) {
            min = startDate
            max = endDate
        } else if (isNotNull(startDate) && isNull(endDate)) {
            min = startDate
            max = null
        } else {
            min = DateTimeUtil.getNinetyDaysAgo()
            max = Calendar.getInstance(
                TimeZone.getDefault(),
                Locale.getDefault()
            ).time
        }

        SlyCalendarDialog()
            .Sd(false)
            .Od(accentColor)
            .Qd(accentColor)
            .Td(min)
            .Md(max)
            .setCallback(calendarCallback)
            .show(activity?.supportFragmentManager!!, "TAG")
    }

    /**
     * These branches match showCalendarDialog, so the label shows the range the dialog preselects,
     * for example "start - end" with dashString between.
     */
    private fun updateDateRangeText() {
        if (isNotNull(startDate) && isNotNull(endDate)) {
            filterTextView?.text = DateTimeUtil.formatMonthNameDate(startDate) + " " + dashString + " " + DateTimeUtil.formatMonthNameDate(endDate)
        } else if (isNotNull(startDate) && isNull(endDate)) {
            filterTextView?.text = DateTimeUtil.formatMonthNameDate(startDate)
        } else {
            filterTextView?.text = DateTimeUtil.ninetyDaysAgoDisplayDate() + " " + dashString + " " + DateTimeUtil.currentDisplayDate()
        }
    }

    /**
     * This forces the sheet fully expanded. The dialog must be a BottomSheetDialog containing
     * design_bottom_sheet, or the cast or the !! throws.
     */
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * An "All" selection, matched without regard to case, is reset to defaultYear before the
     * button text and spinner index are set.
     */
    private fun updateYearSpinner() {
        if (allLabel.equals(selectedYear, ignoreCase = true)) {
            selectedYear = defaultYear
        }
        val createdAt = user?.onboardingCompletedDate
        val firstYear = DateTimeUtil.extractYearFromIso(createdAt)
        // The year controls appear only when a year can be taken from the onboarding completion
        // date. Otherwise both are hidden.
        if (firstYear != null) {
            yearFilterButton.visibility = View.VISIBLE
            // The spinner is INVISIBLE rather than GONE, so it keeps its place in the layout while
            // the button is shown.
            mlpYearFilterSpinner.visibility = View.INVISIBLE
            yearFilterButton.text = selectedYear
            val isAllContentCompleted =
                filterBy == Assignment.FILTER_BY_ALL_CONTENTS && statusFilters?.get(0) == "completed"
            mYearFilterArray = PresentationUtility.getYearOptions(
                firstYear,
                isAllContentCompleted,
                context
            )
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                mYearFilterArray
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            mlpYearFilterSpinner.adapter = adapter
            // No selection listener is attached while the index is set below, so setting the
            // selection runs no listener.
            mlpYearFilterSpinner.onItemSelectedListener = null
            val index = PresentationUtility.indexOfIgnoreCase(mYearFilterArray, selectedYear)
            // A -1 means selectedYear is not among the options, and the spinner keeps its current
            // selection.
            if (index != -1) {
                mlpYearFilterSpinner.setSelection(index)
            }
        } else {
            yearFilterButton.visibility = View.GONE
            mlpYearFilterSpinner.visibility = View.GONE
        }
    }

    private fun updateSearchEmptyState() {
        if (isNotEmpty(adapter?.assignments)) {
            if ("" == searchQuery) {
                emptyTextView.visibility = View.VISIBLE
            } else {
                emptyResultContainer.visibility = View.VISIBLE
                val noResultMessage =
                    String.format(noSearchResultFoundMessage, quotedSearchQuery)
                tvEmptyResultMessage.text = Html.fromHtml(noResultMessage)
                emptyResultIcon.apply {
                    setAnimation(R.raw.no_search)
                    F(true)
                    H()
                }
            }
        } else {
            emptyResultContainer.visibility = View.GONE
            emptyTextView.visibility = View.GONE
        }
    }

    /**
     * There are three states. With cards present, both empty views are hidden. With no cards and a
     * search query equal to "", the plain empty text is shown. Otherwise the no-results view is
     * shown with the quoted query. A null searchQuery is not equal to "", so it takes the
     * no-results branch.
     */
    private fun updateCardEmptyState() {
        // A null adapter or card list counts as zero cards.
        val currentSize = (bigCardAdapter?.cards?.size ?: 0)
        if (currentSize > 0) {
            emptyResultContainer.visibility = View.GONE
            emptyTextView.visibility = View.GONE
        } else if ("" == searchQuery) {
            emptyTextView.visibility = View.VISIBLE
        } else {
            emptyResultContainer.visibility = View.VISIBLE
            val noResultMessage =
                String.format(noSearchResultFoundMessage, quotedSearchQuery)
            // The formatted message is parsed as HTML so any markup in the resource string is
            // rendered.
            tvEmptyResultMessage.text = Html.fromHtml(noResultMessage)
            emptyResultIcon.apply {
                setAnimation(R.raw.no_search)
                F(true)
                H()
            }
        }
    }

}
