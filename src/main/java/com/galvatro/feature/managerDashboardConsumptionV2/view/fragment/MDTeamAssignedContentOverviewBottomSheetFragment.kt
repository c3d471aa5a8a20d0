/*
 * Shows, as a full-screen bottom sheet, a donut chart and three counts for a team's assigned
 * content, plus a button that passes a reminder request to a listener. The companion's newInstance
 * stores the listener, the matrix and the total in static fields before it creates the fragment,
 * and every instance reads those fields. setupDialog inflates, binds and sizes the sheet.
 * onActivityCreated then resolves the theme color and calls populateViews, which fills the text
 * views, builds labels and values, and hands them to setupChart and then setupChartData.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.util.PresentationUtility
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Implements OnChartValueSelectedListener so that setupChart can register this fragment on the pie
 * chart; both callbacks have empty bodies.
 */
class MDTeamAssignedContentOverviewBottomSheetFragment : BottomSheetDialogFragment(), OnChartValueSelectedListener {

    @BindView(R.id.tv_msAssignedContentOverview_label)
    lateinit var mSkillOverViewLabelTv: AppCompatTextView

    @BindView(R.id.chart_msAssignedContentOverview_teamOverview)
    lateinit var mTeamOverViewBarChart: PieChart

    @BindColor(R.color.team_assigned_content_overview_not_started_color)
    @JvmField
    var mGraphNotStartedColor: Int = 0

    @BindString(R.string.assignment_filter_not_started)
    lateinit var mNotStartedLabel: String

    @BindString(R.string.due_in_2_weeks)
    lateinit var mDueInTwoWeeksLabel: String

    @BindColor(R.color.team_assigned_content_overview_due_in_two_weeks_color)
    @JvmField
    var mGraphDueInTwoWeeksColor: Int = 0

    @BindColor(R.color.team_assigned_content_overview_overdue_color)
    @JvmField
    var mGraphOverDueColor: Int = 0

    @BindString(R.string.overdue)
    lateinit var mOverDueLabel: String

    @BindView(R.id.tv_msAssignedContentOverview_notStartedCount)
    lateinit var mNotStartedCountLabel: AppCompatTextView

    @BindView(R.id.tv_msAssignedContentOverview_dueInCount)
    lateinit var mDueInCountLabel: AppCompatTextView

    @BindView(R.id.tv_msAssignedContentOverview_overdueCount)
    lateinit var mOverdueCountLabel: AppCompatTextView

    @BindView(R.id.btn_msAssignedContentOverview_sendReminder)
    lateinit var mBtnSendReminder: AppCompatButton

    @BindString(R.string.assigned_title)
    lateinit var mAssignedLabel: String

    private var dialog: Dialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Shadows Fragment's getContext and is assigned in setupDialog, so the inflation there and
     * resolveThemeColor both depend on setupDialog having run first.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null

    /**
     * populateViews fills these in the order not started, due in two weeks, overdue;
     * setupChartData pairs each label with the value at the same index and the color at the same
     * position.
     */
    private var labels: MutableList<String> = mutableListOf()
    private var values: MutableList<Float> = mutableListOf()

    private var themeColor = 0
    private var organization: Organization? = null
    private var user: User? = null

    /**
     * The host implements this and passes it to newInstance; it supplies the user and organization
     * read in onCreate and receives the reminder click.
     */
    interface MDTeamSkillOverviewFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun onSendReminder()
    }


    private fun populateViews() {
        // With no matrix the title becomes null, the three count views keep their layout text and
        // values stays empty.
        mSkillOverViewLabelTv.text = assignedLearningMatrix?.cardTitle
        labels.add(mNotStartedLabel)
        labels.add(mDueInTwoWeeksLabel)
        labels.add(mOverDueLabel)

        // Values are added only when a matrix exists, and their order must match labels because
        // setupChartData pairs them by index.
        assignedLearningMatrix?.let {
            values.add(it.notStarted.toFloat())
            values.add(it.dueInTwoWeeksCount.toFloat())
            values.add(it.completed.toFloat())
            mNotStartedCountLabel.text = it.notStarted.toString()
            mDueInCountLabel.text = it.dueInTwoWeeksCount.toString()
            mOverdueCountLabel.text = it.completed.toString()
        }

        setupChart()
        setupChartData()
        mBtnSendReminder.setOnClickListener { handleSendReminderClick(it) }
    }

    /**
     * Falls back to organization id 0 when onCreate got no organization; Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private fun resolveThemeColor() {
        themeColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
    }

    /**
     * Example: with totalTeamsCount 42 the text is "42", a newline, then the assigned label, and
     * the 1.5x span covers indices 0 to 2, so only "42" is enlarged.
     */
    private fun buildCenterText(): SpannableString {
        val content = "$totalTeamsCount\n$mAssignedLabel"
        val spannableString = SpannableString(content)
        // Enlarge only the leading count
        spannableString.setSpan(RelativeSizeSpan(1.5f), 0, totalTeamsCount.toString().length, 0)
        return spannableString
    }

    /**
     * Sets up a donut chart: a white hole at 80 percent of the radius holds the center text, entry
     * labels and the description are off, and a tap highlights a slice and notifies this fragment.
     * Of the two setExtraOffsets calls, the second runs last, so its offsets are the ones in
     * effect.
     */
    private fun setupChart() {
        mTeamOverViewBarChart.apply {
            setUsePercentValues(true)
            description.isEnabled = false
            centerText = buildCenterText()
            setDrawEntryLabels(false)
            setExtraOffsets(5f, 10f, 5f, 5f)
            dragDecelerationFrictionCoef = 0.95f
            setExtraOffsets(20f, 0f, 20f, 0f)
            isDrawHoleEnabled = true
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(110)
            holeRadius = 80f
            setTransparentCircleRadius(0f)
            setDrawCenterText(true)
            rotationAngle = 0f
            isRotationEnabled = true
            isHighlightPerTapEnabled = true
            setOnChartValueSelectedListener(this@MDTeamAssignedContentOverviewBottomSheetFragment)

        }
        mTeamOverViewBarChart.legend.apply {
            setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            setOrientation(Legend.LegendOrientation.VERTICAL)
            setDrawInside(false)
            // Turning the legend off keeps it hidden despite the alignment and orientation set
            // above.
            isEnabled = false
        }


    }

    private fun setupChartData() {
        // If values is shorter than labels, as when no matrix was given, getOrElse supplies 0f, so
        // the chart still gets three entries, all zero in that case.
        val entries = labels.mapIndexed { index, label ->
            PieEntry(values.getOrElse(index) { 0f }, label)
        }
        val dataSet = PieDataSet(entries, "").apply {
            setSliceSpace(3f)
            setSelectionShift(5f)
            setDrawValues(false)
            // Colors are applied by entry position, so this list must stay in the same order as
            // labels.
            setColors(
                arrayListOf(
                    mGraphNotStartedColor, mGraphDueInTwoWeeksColor, mGraphOverDueColor
                )
            )
            setValueLinePart1OffsetPercentage(80f)
            setValueLinePart1Length(0.2f)
            setValueLinePart2Length(0.4f)
            setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        }

        val data = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter())
            setValueTextSize(11f)
            setValueTextColor(Color.BLACK)
        }
        mTeamOverViewBarChart.apply {
            setData(data)
            // Clearing highlights drops any selected slice before invalidate redraws the chart
            // with the new data.
            highlightValues(null)
            invalidate()
        }
    }

    /**
     * Runs after setupDialog has bound the views, so populateViews can write to them;
     * resolveThemeColor needs the context saved there and the organization read in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prepareState()
        resolveThemeColor()
        populateViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads from the static listener set by newInstance; once that listener is cleared, user
        // and organization stay null.
        user = listener?.getUser()
        organization = listener?.getOrganization()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        this.context = getContext()
        this.dialog = dialog
        val contentView: View =
            View.inflate(context, R.layout.layout_manager_team_assigned_content_overview_content_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)
        val window = dialog.window
        if (window != null) {
            val bottomSheet: FrameLayout =
                window.findViewById<View>(com.galvatro.R.id.design_bottom_sheet) as FrameLayout
            // Gives the sheet frame the rounded-corner drawable in place of its default
            // background.
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            // Lets the sheet close the fragment when it is dragged to the hidden state.
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val parent = contentView.parent as View
        parent.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        contentView.measure(0, 0)
        val displayMetrics = DisplayMetrics()

        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        bottomSheetBehavior?.setPeekHeight(screenHeight)

        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val behavior = layoutParams.behavior as BottomSheetBehavior<*>
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // With both peek height and layout height set to the full display height, the sheet opens
        // fully expanded and fills the screen.
        layoutParams.height = screenHeight
        parent.layoutParams = layoutParams

    }

    override fun onDestroy() {
        super.onDestroy()
        // The static listener outlives any one instance, so it is kept through a configuration
        // change and cleared only when the fragment is destroyed for good.
        if (activity?.isChangingConfigurations != true) {
            listener = null
        }
    }

    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dismissing on STATE_HIDDEN removes the fragment once the user swipes the sheet
                // away.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }

    private fun prepareState() {

    }

    companion object {
        // Held statically and read by the instance returned from newInstance
        private var listener: MDTeamSkillOverviewFragmentListener? = null
        private var assignedLearningMatrix: AssignedLearningMatrix? = null
        private var totalTeamsCount: Int = 0

        /**
         * The click handler runs this; it does not read the view and sends the action to whatever
         * listener the companion holds at that moment.
         */
        private fun handleSendReminderClick(view: View) {
            listener?.onSendReminder()
        }

        /**
         * Call this before the fragment is shown: the new instance gets no arguments and takes all
         * its data from these static fields, and a later call replaces them for every instance. A
         * non-null matrix's assignedTotal wins over the passed count. With assignedTotal 12 and
         * totalTeamsCount 30 the center shows 12; with a null matrix it shows 30.
         */
        @JvmStatic
        fun newInstance(
            listener: MDTeamSkillOverviewFragmentListener,
            assignedLearningMatrix: AssignedLearningMatrix?,
            totalTeamsCount: Int
        ): MDTeamAssignedContentOverviewBottomSheetFragment {
            this.assignedLearningMatrix = assignedLearningMatrix
            this.totalTeamsCount = assignedLearningMatrix?.assignedTotal ?: totalTeamsCount
            this.listener = listener
            return MDTeamAssignedContentOverviewBottomSheetFragment()
        }
    }
}
