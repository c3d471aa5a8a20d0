/*
 * Builds the dashboard's filter sheet from fields set by newInstance and reports the choice to a
 * listener. onCreateView uses screenType to decide which sections show, then fills the date
 * fields, the year spinner and the assignor check boxes, and wires Apply. Picking a date stores it
 * at once in startDate or endDate, and ticking a box writes straight into the matching User's
 * isSelected. Nothing reaches the listener until Apply, which sends either the year or the date
 * range followed by the assignors, then dismisses the sheet.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.DateTimeUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.Date

/**
 * The manager dashboard's filter sheet. Per tab (screenType) it offers a date range ("overview",
 * "assignment", "learning_history"), the assignors to include ("assignment", "learning_history")
 * or the due-date year ("learning_plan"), and reports the choice to the host on Apply.
 */
class ManagerDashBoardBottomSheetFilterFragment : BottomSheetDialogFragment() {

    /**
     * Which filters the sheet offers; ALL shows every filter the tab supports.
     */
    enum class BottomSheetType {
        ALL
    }

    interface ManagerDashBoardBottomSheetFilterFragmentListener {
        fun onDueDateYearSelected(selectedDueDateYear: Int?)
        fun onDateRangeSelected(selectStartDate: Date?, selectEndDate: Date?, screenType: String?)
        fun onAssignorsSelected(screenType: String?, selectedAssignorList: List<String>?)
        fun onFilterRequested(bottomSheetType: BottomSheetType, assignorList: List<User>?, screenType: String?)
    }

    private var user: User? = null
    /**
     * Held between picks and sent as they stand on Apply; null means no date was chosen.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var bottomSheetType: BottomSheetType = BottomSheetType.ALL
    private var assignorList: List<User>? = null
    private var screenType: String? = null
    /**
     * Year applied before, used to preselect the spinner; null selects the current year.
     */
    private var dueDateYear: Int? = null
    private var listener: ManagerDashBoardBottomSheetFilterFragmentListener? = null
    /**
     * Backs the spinner, so a spinner position is also an index into this list.
     */
    private val years = ArrayList<Int>()

    /**
     * Like the dashboard's other fragments this is an instance method: the new sheet gets its
     * fields set directly before it is shown.
     */
    fun newInstance(
        user: User?,
        startDate: Date?,
        endDate: Date?,
        bottomSheetType: BottomSheetType,
        assignorList: List<User>?,
        screenType: String?,
        dueDateYear: Int?
    ): ManagerDashBoardBottomSheetFilterFragment {
        val fragment = ManagerDashBoardBottomSheetFilterFragment()
        fragment.user = user
        fragment.startDate = startDate
        fragment.endDate = endDate
        fragment.bottomSheetType = bottomSheetType
        fragment.assignorList = assignorList
        fragment.screenType = screenType
        fragment.dueDateYear = dueDateYear
        return fragment
    }

    fun setListener(listener: ManagerDashBoardBottomSheetFilterFragmentListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_manager_dashboard_bottom_sheet_filter, container, false)
        // Any other screenType, including null, shows the date range with neither the year nor the
        // assignors.
        val isLearningPlan = "learning_plan" == screenType
        val hasAssignors = "assignment" == screenType || "learning_history" == screenType

        view.findViewById<View>(R.id.ll_managerDashboardFilter_dateRange).visibility =
            if (isLearningPlan) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.ll_managerDashboardFilter_dueDateYear).visibility =
            if (isLearningPlan) View.VISIBLE else View.GONE

        // Both date fields are wired even when the date section is hidden.
        setupDateField(view.findViewById(R.id.tv_managerDashboardFilter_startDate), true)
        setupDateField(view.findViewById(R.id.tv_managerDashboardFilter_endDate), false)
        if (isLearningPlan) {
            setupYearSpinner(view.findViewById(R.id.spinner_managerDashboardFilter_dueDateYear))
        }
        if (hasAssignors) {
            setupAssignors(view.findViewById(R.id.ll_managerDashboardFilter_assignors))
        }
        view.findViewById<MaterialButton>(R.id.btn_managerDashboardFilter_apply).setOnClickListener { applyFilters() }
        return view
    }

    private fun setupDateField(textView: AppCompatTextView, isStart: Boolean) {
        showDate(textView, if (isStart) startDate else endDate)
        textView.setOnClickListener {
            val calendar = Calendar.getInstance()
            (if (isStart) startDate else endDate)?.let { calendar.time = it }
            DatePickerDialog(textView.context, { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance()
                // Only year, month and day are set, so the stored time keeps the current time of
                // day. Month is 0-based in both DatePickerDialog and Calendar, so it passes
                // through unchanged.
                picked.set(year, month, dayOfMonth)
                if (isStart) startDate = picked.time else endDate = picked.time
                showDate(textView, picked.time)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    private fun showDate(textView: AppCompatTextView, date: Date?) {
        // A null date leaves the field's text as the layout set it.
        if (date != null) {
            textView.text = DateTimeUtil.formatDisplayDate(date)
        }
    }

    /**
     * The current year and the four before it; the sheet opens on the year last applied.
     */
    private fun setupYearSpinner(spinner: AppCompatSpinner) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        years.clear()
        // Counts down, so with current year Y the list is Y, Y-1, Y-2, Y-3, Y-4 and position 0 is
        // Y.
        for (year in currentYear downTo currentYear - 4) {
            years.add(year)
        }
        spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, years)
        val index = years.indexOf(dueDateYear ?: currentYear)
        // A saved year outside those five gives -1 and falls back to position 0, the current year.
        spinner.setSelection(if (index >= 0) index else 0)
    }

    /**
     * One check box per assignor; the check state is kept on each User's isSelected.
     */
    private fun setupAssignors(container: LinearLayout) {
        // A null assignor list leaves the section empty.
        assignorList?.forEach { assignor ->
            val checkBox = AppCompatCheckBox(container.context)
            checkBox.text = assignor.name
            checkBox.isChecked = assignor.isSelected
            // Changes the User objects of the list passed to newInstance, so a tick stays on them
            // even if the sheet closes without Apply.
            checkBox.setOnCheckedChangeListener { _, isChecked -> assignor.isSelected = isChecked }
            container.addView(checkBox)
        }
    }

    /**
     * The host's synthetic entries ("All" with id 0, "Not assigned" with id 1) are reported by
     * their label, real assignors by their id, as the tabs filter by.
     */
    private fun selectedAssignors(): List<String> {
        return assignorList?.filter { it.isSelected }?.map {
            // With ids 0, 1 and 57 selected, the result is the names of the first two and "57".
            // Nothing selected, or a null list, gives an empty list.
            if (it.id <= 1) it.name else it.id.toString()
        } ?: ArrayList()
    }

    private fun applyFilters() {
        if ("learning_plan" == screenType) {
            val spinner = view?.findViewById<AppCompatSpinner>(R.id.spinner_managerDashboardFilter_dueDateYear)
            // Reports null when the spinner is not found or has no valid selection, since
            // getOrNull returns null for -1 or any index past the list.
            listener?.onDueDateYearSelected(years.getOrNull(spinner?.selectedItemPosition ?: -1))
        } else {
            // The date range goes first, then the assignors; dates not picked go as null.
            listener?.onDateRangeSelected(startDate, endDate, screenType)
            listener?.onAssignorsSelected(screenType, selectedAssignors())
        }
        // Dismisses only after every listener call has returned.
        dismiss()
    }
}
