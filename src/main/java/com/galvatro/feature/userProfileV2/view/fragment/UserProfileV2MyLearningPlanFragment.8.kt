package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.JvmField

class UserProfileV2MyLearningPlanFragment : LoadDataFragment(),
    UserProfileV2MyLearningPlanView, AssignmentView {

    private var contentLayout: ConstraintLayout? = null

    private var emptyStateLayout: ConstraintLayout? = null

    private var contentLayout1: ConstraintLayout? = null
    private var contentLayout2: ConstraintLayout? = null

    private var clearIconIv: AppCompatImageView? = null
    private var cancelText: AppCompatTextView? = null
    private var applyButton: AppCompatButton? = null
    private var bottomSheetTriggerButton: AppCompatButton? = null
    private var filterBy: String? = null
    private var arrowImage: AppCompatImageView? = null
    private var mContext: Context? = null
    private var isLoading = false
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var optionalRadio: AppCompatRadioButton? = null
    private var allContentRadio: AppCompatRadioButton? = null
    private var durationRadio: AppCompatRadioButton? = null
    private var allContentsRadio: AppCompatRadioButton? = null
    private var bookmarkedOnRadio: AppCompatRadioButton? = null
    private var assignedOnRadio: AppCompatRadioButton? = null
    private var quarterTwoRadio: AppCompatRadioButton? = null
    private var dueOnRadio: AppCompatRadioButton? = null
    private var ivSearchClear: AppCompatImageView? = null

    private var durationAscIcon: AppCompatImageView? = null
    private var durationDescIcon: AppCompatImageView? = null
    private var titleDescIcon: AppCompatImageView? = null
    private var dueOnAscIcon: AppCompatImageView? = null
    private var dueOnDescIcon: AppCompatImageView? = null
    private var bookmarkedOnAscIcon: AppCompatImageView? = null
    private var bookmarkedOnDescIcon: AppCompatImageView? = null

    private var dateRangeContainer: ConstraintLayout? = null
    private var assignmentTypeContainer: ConstraintLayout? = null
    private var assignmentTypeGroup: ConstraintLayout? = null
    private var assignedCheck: AppCompatCheckBox? = null
    private var bookmarkedCheck: AppCompatCheckBox? = null
    private var completedCheck: AppCompatCheckBox? = null
    private var assignedDateField: AppCompatTextView? = null
    private var startedDateField: AppCompatTextView? = null
    private var countText: AppCompatTextView? = null
    private var countTextView: AppCompatTextView? = null
    private var subtitleView: AppCompatTextView? = null
    private var assignedDateGroup: Group? = null
    private var dueDateGroup: Group? = null
    private var sharedGroup: Group? = null
    private var bookmarkGroup: Group? = null
    private var assignedGroup: Group? = null
    private var defaultGroup: Group? = null
    private var yearDateGroup: Group? = null
    private var hasLoaded = false
    private var selectedFilter: String? = null
    /**
     * When this equals selectedYear, the year label gets the currentStr suffix, e.g. "2024 "
     * followed by that text.
     */
    private var initialYear: String? = null
    private var selectedYear: String? = null

    private var yearSpinner: AppCompatSpinner? = null
    /**
     * Assigned only when the user has an onboarding year, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mYearFilterArray: Array<String>
    private var statusFilters: ArrayList<String>? = null
    private var assignmentTypeFilters: ArrayList<String>? = null
    private var user: User? = null
    private var organization: Organization? = null

    private var accentColor: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary: Int = 0

    /**
     * Builds the filter and sort sheet from the current state (filterBy, statusFilters,
     * assignmentTypeFilters, selectedYear), wires every listener and sets the dialog content. It
     * never calls show().
     */
    private fun showFilterSortBottomSheet() {
        // With a null parent the root's layout params are not applied; the dialog supplies its own
        // container through setContentView.
        val view =
            layoutInflater.inflate(R.layout.profile_v2_mlp_filter_sort_bottomsheet_dialog, null)
        updateTabLabel(view.findViewById(R.id.rg_mlpBottomSheet_contentOnly))
        arrowImage = view.findViewById(R.id.sort_by_expand_arrow)
        clearIconIv = view.findViewById(R.id.filter_by_expand_arrow)
        allContentRadio = view.findViewById(R.id.rg_mlpBottomSheet_allContentRadio)
        allContentsRadio = view.findViewById(R.id.rg_mlpBottomSheet_contentOnlyRadio)
        allContentRadio?.tintRadioButton()
        allContentsRadio?.tintRadioButton()

        optionalRadio = view.findViewById(R.id.rg_mlpBottomSheet_titleRadio)
        durationRadio = view.findViewById(R.id.rg_mlpBottomSheet_durationRadio)
        assignedOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_assignedOnRadio)
        quarterTwoRadio = view.findViewById(R.id.rg_mlpBottomSheet_startedOnRadio)
        dueOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_dueOnRadio)
        bookmarkedOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_bookmarkdOnRadio)
        ivSearchClear = view.findViewById(R.id.iv_mlpBottomSheet_title_asc)
        titleDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_title_desc)
        durationAscIcon = view.findViewById(R.id.iv_mlpBottomSheet_duration_asc)
        durationDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_duration_desc)
        dueOnAscIcon = view.findViewById(R.id.iv_mlpBottomSheet_dueOn_asc)
        dueOnDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_dueOn_desc)
        bookmarkedOnAscIcon = view.findViewById(R.id.iv_mlpBottomSheet_bookmarkedOn_asc)
        bookmarkedOnDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_bookmarkedOn_desc)
        optionalRadio?.tintRadioButton()
        durationRadio?.tintRadioButton()
        assignedOnRadio?.tintRadioButton()
        quarterTwoRadio?.tintRadioButton()
        dueOnRadio?.tintRadioButton()
        bookmarkedOnRadio?.tintRadioButton()

        // Each ascending and descending arrow pair starts with the ascending arrow in the accent
        // color and the descending one grey.
        val greyColor = mColorTextSecondary
        ivSearchClear?.imageTintList = ColorStateList.valueOf(accentColor)
        titleDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)
        durationAscIcon?.imageTintList = ColorStateList.valueOf(accentColor)
        durationDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)
        dueOnAscIcon?.imageTintList = ColorStateList.valueOf(accentColor)
        dueOnDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)
        bookmarkedOnAscIcon?.imageTintList = ColorStateList.valueOf(accentColor)
        bookmarkedOnDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)

        // Default sort order of each sort option
        optionalRadio?.tag = Assignment.ORDER_BY_ASCENDING
        // Each tag holds the order applied when that option is picked. The assigned-on and
        // started-on dates start descending, while the rest start ascending.
        durationRadio?.tag = Assignment.ORDER_BY_ASCENDING
        assignedOnRadio?.tag = Assignment.ORDER_BY_DESCENDING
        quarterTwoRadio?.tag = Assignment.ORDER_BY_DESCENDING
        dueOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        bookmarkedOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        sharedGroup = view.findViewById(R.id.sharedSortGroup)
        bookmarkGroup = view.findViewById(R.id.bookmarkedSortGroup)
        defaultGroup = view.findViewById(R.id.durationSortGroup)
        assignedGroup = view.findViewById(R.id.dueOnSortGroup)
        assignmentTypeContainer = view.findViewById(R.id.assignment_type_container)
      updatePriorityLabelsVisibility(
          View.VISIBLE)
        assignmentTypeGroup = view.findViewById(R.id.rg_assignment_type)
        assignedCheck = view.findViewById(R.id.rbtn_mandatory_assignment_type)
        bookmarkedCheck = view.findViewById(R.id.rbtn_recommended_assignment_type)
        completedCheck = view.findViewById(R.id.rbtn_optional_assignment_type)
        assignedDateField = view.findViewById(R.id.et_mlpBottomSheet_assignedDateField)
        startedDateField = view.findViewById(R.id.et_mlpBottomSheet_startedDateField)
        countText = view.findViewById(R.id.et_mlpBottomSheet_dueDateField)
        countTextView = view.findViewById(R.id.rg_mlpBottomSheet_due_date)
        subtitleView = view.findViewById(R.id.et_mlpBottomSheet_yearDateField)
        yearSpinner = view.findViewById(R.id.sp_mlpBottomSheet_yearSpinner)
        // The label reads "<year> <currentStr>" only for the initial year; any other year is shown
        // bare.
        if (initialYear == selectedYear) {
            subtitleView?.text = "$selectedYear $currentStr"
        } else {
            subtitleView?.text = selectedYear
        }

        // Without an onboarding year no year list can be built, so the whole year filter is
        // hidden.
        val onboardingYear = DateTimeUtil.extractYearFromIso(user?.onboardingCompletedDate)
        if (onboardingYear == null) {
            yearDateGroup?.isVisible = false
            yearSpinner?.isVisible = false
        } else {
            yearDateGroup?.isVisible = true
            subtitleView?.isVisible = true
            // INVISIBLE rather than GONE keeps the spinner laid out. The year text field is what
            // the user sees and taps.
            yearSpinner?.visibility = View.INVISIBLE
            if (initialYear == selectedYear) {
                subtitleView?.text = "$selectedYear $currentStr"
            } else {
                subtitleView?.text = selectedYear
            }
            // True only for all-contents with "completed" as the first status filter. The year
            // list is built differently in that case.
            val onlyCompleted = filterBy == Assignment.FILTER_BY_ALL_CONTENTS &&
                statusFilters?.get(0) == "completed"

            mYearFilterArray = PresentationUtility.getYearItemsInArrayString(
                onboardingYear,
                onlyCompleted,
                mContext
            )

            val adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_spinner_item, mYearFilterArray
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            yearSpinner?.adapter = adapter

            // Clear the listener before restoring the selection
            yearSpinner?.onItemSelectedListener = null

            // Restore the previously selected year if any
            val startIndex = PresentationUtility.indexOfIgnoreCase(mYearFilterArray, selectedYear)
            if (startIndex != -1) {
                yearSpinner?.setSelection(startIndex)
            }
        }

        // Taps on the visible year text open the hidden spinner's list.
        subtitleView?.setOnClickListener { openYearFilterSpinner(it) }

        // One "start - end" hint is shared by the assigned, started and due date fields.
        val headerText = "$startDateStr $dashString $endDateStr"
        dateRangeContainer = view.findViewById(R.id.date_range_container)
        assignedDateGroup = view.findViewById(R.id.assignedDateGroup)
        yearDateGroup = view.findViewById(R.id.yearDateGroup)
        contentLayout = view.findViewById(R.id.filter_by_container)
        emptyStateLayout = view.findViewById(R.id.filter_by_header)
        contentLayout1 = view.findViewById(R.id.sort_by_header)
        assignedDateField?.hint = headerText
        startedDateField?.hint = headerText
        countText?.hint = headerText
        assignedCheck?.tintCheckBox()
        bookmarkedCheck?.tintCheckBox()
        completedCheck?.tintCheckBox()

        // A null organization, missing labels or a null flag all count as hidden, because only an
        // explicit true shows the box.
        val mandatoryVisible =
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == true
        if (mandatoryVisible) {
            assignedCheck?.visibility = View.VISIBLE
        } else {
            assignedCheck?.visibility = View.GONE
        }

        val recommendedVisible =
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == true
        if (recommendedVisible) {
            bookmarkedCheck?.visibility = View.VISIBLE
        } else {
            bookmarkedCheck?.visibility = View.GONE
        }
        assignedCheck?.text = mandatoryRadioStr
        bookmarkedCheck?.text = recommendedRadioStr
        completedCheck?.text = optionalRadioStr
        // Tags are fixed keys compared with assignmentTypeFilters, kept apart from the localized
        // text set just above.
        assignedCheck?.tag = "Mandatory"
        bookmarkedCheck?.tag = "Recommended"
        completedCheck?.tag = "Optional"
        // Only the first stored type is restored, and at most one box starts checked. A null or
        // empty list leaves all unchecked. The nullable equals is null-safe, so no match also
        // leaves none checked.
        if ((assignmentTypeFilters?.size ?: 0) > 0) {
            if (assignmentTypeFilters?.get(0).equals("Mandatory")) {
                assignedCheck?.isChecked = true
            } else if (assignmentTypeFilters?.get(0).equals("Recommended")) {
                bookmarkedCheck?.isChecked = true
            } else if (assignmentTypeFilters?.get(0).equals("Optional")) {
                completedCheck?.isChecked = true
            }
        }

        assignedCheck?.setOnClickListener { onFirstCheckBoxClicked(it) }
        bookmarkedCheck?.setOnClickListener { onSecondCheckBoxClicked(it) }
        completedCheck?.setOnClickListener { onThirdCheckBoxClicked(it) }
        applyButton = view.findViewById(R.id.btn_apply)
        bottomSheetTriggerButton = view.findViewById(R.id.btn_reset)
        dueDateGroup = view.findViewById(R.id.group_mlpBottomSheet_filterByGroup)
        contentLayout2 = view.findViewById(R.id.sort_by_options)
        cancelText = view.findViewById(R.id.tv_mlpBottomSheet_cancel)
        cancelText?.setOnClickListener { onDismissClicked(it) }
        bottomSheetTriggerButton?.setOnClickListener { onApplyClicked(it) }
        applyButton?.setOnClickListener { onFilterApplyClicked(it) }
        allContentRadio?.setOnClickListener { onAllContentsSelected(it) }
        allContentsRadio?.setOnClickListener { onMyContentsSelected(it) }
        optionalRadio?.setOnClickListener { onSortByTitleClicked(it) }
        durationRadio?.setOnClickListener { onSortByDurationClicked(it) }
        assignedOnRadio?.setOnClickListener { onSortByAssignedClicked(it) }
        quarterTwoRadio?.setOnClickListener { onStartedSortClick(it) }
        dueOnRadio?.setOnClickListener { onDueSortClick(it) }
        bookmarkedOnRadio?.setOnClickListener { onProgressSortClick(it) }
        ivSearchClear?.setOnClickListener { onOrderAAscendingClick(it) }
        titleDescIcon?.setOnClickListener { onOrderADescendingClick(it) }
        durationAscIcon?.setOnClickListener { onOrderBAscendingClick(it) }
        durationDescIcon?.setOnClickListener { onOrderBDescendingClick(it) }
        dueOnAscIcon?.setOnClickListener { onOrderCAscendingClick(it) }
        dueOnDescIcon?.setOnClickListener { onOrderCDescendingClick(it) }
        bookmarkedOnAscIcon?.setOnClickListener { onOrderDAscendingClick(it) }
        bookmarkedOnDescIcon?.setOnClickListener { onOrderDDescendingClick(it) }
        assignedDateField?.setOnClickListener { onTitleTabClick(it) }

        startedDateField?.setOnClickListener { onSubtitleTabClick(it) }
        countText?.setOnClickListener { onDateRangeClicked(it) }
        arrowImage?.setOnClickListener { onFilterToggleClick(it) }
        clearIconIv?.setOnClickListener { onLabelToggleClick(it) }
        // The show listener expands the sheet as soon as it appears.
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setOnShowListener {
            expandBottomSheet(it)
        }
        // Content is set last, after every view has been bound and wired.
        bottomSheetDialog?.setContentView(view)
    }
}
