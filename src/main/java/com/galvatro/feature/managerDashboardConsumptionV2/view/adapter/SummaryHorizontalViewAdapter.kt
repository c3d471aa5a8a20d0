/*
 * Shows a horizontal row of manager-dashboard summary cards built from a nullable list. Each item
 * gets one of three card layouts by its summaryType: skill-passport counts, assignment counts, or
 * a team bar chart. getItemViewType and onBindViewHolder use the same mapping, so the holder cast
 * while binding matches the holder made in onCreateViewHolder. Any item that is not the skill or
 * assignment type, including a null item, falls to the team graph. Every card is sized at creation
 * to a share of the screen width, and the inner holders share the adapter's mPrimaryColor and
 * mListener.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ManagerDashboardSummaryAdapterItem
import com.galvatro.domain.model.SkillsPassportStats
import com.galvatro.domain.model.SummaryType
import com.galvatro.domain.model.TeamCLCHours
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import timber.log.Timber

/**
 * mContext is used only to size cards, while inflation uses parent.context; mCollection is read by
 * position and never changed here.
 */
class SummaryHorizontalViewAdapter(
    private var mContext: Context?,
    private var mCollection: List<ManagerDashboardSummaryAdapterItem?>?,
    private val mPrimaryColor: Int,
    private var mListener: SummaryHorizontalViewListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * With 70 on a 1080px-wide display, each card is 1080 * 70 / 100 = 756px wide.
         */
        private const val WIDGET_WIDTH_PERCENT = 70
        /**
         * The three view types only need to be distinct; getItemViewType returns nothing else.
         */
        private const val VIEW_TYPE_SKILL_PASSPORT = 1
        private const val VIEW_TYPE_ASSIGNMENT = 2
        private const val VIEW_TYPE_TEAM_GRAPH = 3
    }

    private fun calculatePercentWidth(wm: WindowManager, widthPercentage: Int): Int {
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Multiplying before dividing keeps integer truncation to one step, so 1080 * 70 / 100
        // gives 756 rather than losing precision in 70 / 100.
        return size.x * widthPercentage / 100
    }

    // Sizes the widget to the given percentage of the screen width, with an 8dp margin on every side.
    private fun applyItemWidth(itemView: View, context: Context?, widthPercentage: Int) {
        // A null context makes this cast throw, and onCreateViewHolder does not catch it.
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val itemWidth = calculatePercentWidth(wm, widthPercentage)
        val params = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        val margin = PresentationUtility.dpToPx(context, 8f)
        params.setMargins(margin, margin, margin, margin)
        itemView.layoutParams = params
    }

    /**
     * A null collection shows no cards.
     */
    override fun getItemCount() = mCollection?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // A null item or null summaryType maps to the team graph type, which matches the else
        // branch in onBindViewHolder.
        return when (mCollection?.get(position)?.summaryType) {
            SummaryType.SKILL_TYPE -> VIEW_TYPE_SKILL_PASSPORT
            SummaryType.ASSIGNMENT_TYPE -> VIEW_TYPE_ASSIGNMENT
            else -> VIEW_TYPE_TEAM_GRAPH
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A failed holder cast or a bad index is caught here, so the row keeps whatever a recycled
        // holder showed before. The error is logged only when EdDataConstant.enableFlag is set.
        try {
            val item = mCollection?.get(position)
            when (item?.summaryType) {
                SummaryType.SKILL_TYPE -> {
                    val viewHolder = holder as SkillPassportWidgetViewHolder
                    // Only the stats are passed, and a null mdIndividualStats reaches the holder
                    // as null, which it ignores.
                    viewHolder.bindSkillPassportStats(item.mdIndividualStats?.skillsPassportStats)
                }
                SummaryType.ASSIGNMENT_TYPE -> {
                    val viewHolder = holder as AssignmentWidgetViewHolder
                    viewHolder.bindAssignmentItem(item)
                }
                else -> {
                    val viewHolder = holder as TeamGraphWidgetViewHolder
                    viewHolder.bindTeamItem(item)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBindViewHolder ==>> " + e.message)
            }
        }
    }

    /**
     * viewType can only be one of the three constants from getItemViewType, so the else branch is
     * never reached from this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_SKILL_PASSPORT -> {
                val view = inflater.inflate(
                    R.layout.layout_manager_dashboard_skill_passport_widget_view,
                    parent,
                    false
                )
                applyItemWidth(view, mContext, WIDGET_WIDTH_PERCENT)
                SkillPassportWidgetViewHolder(view)
            }
            VIEW_TYPE_ASSIGNMENT -> {
                val view = inflater.inflate(
                    R.layout.layout_manager_dashboard_assignment_widget,
                    parent,
                    false
                )
                applyItemWidth(view, mContext, WIDGET_WIDTH_PERCENT)
                AssignmentWidgetViewHolder(view)
            }
            VIEW_TYPE_TEAM_GRAPH -> {
                val view = inflater.inflate(
                    R.layout.layout_manager_dashboard_team_overview_graph_ui,
                    parent,
                    false
                )
                applyItemWidth(view, mContext, WIDGET_WIDTH_PERCENT)
                TeamGraphWidgetViewHolder(view)
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * The lateinit fields below have no initializers, so the views bound in init are not
     * overwritten when the later declarations run.
     */
    inner class SkillPassportWidgetViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }
        @BindView(R.id.cl_managerDashboard_skillPassportContainer)
        lateinit var mSkillPassportMainContainer: ConstraintLayout

        @BindView(R.id.tv_managerDashboard_totalSkillAddedCount)
        lateinit var mTotalSkillAddedCountTV: AppCompatTextView

        @BindView(R.id.tv_managerDashboard_totalBadgeEarnedCount)
        lateinit var mTotalBadgeEarnedTV: AppCompatTextView

        @BindView(R.id.tv_managerDashboard_certificateAddedCount)
        lateinit var mTotalCertificateAddedCountTV: AppCompatTextView


        /**
         * The tapped view is ignored, and with no listener set the tap does nothing.
         */
        private fun handleContainerClick(view: View) {
            mListener?.onSummaryClick()
        }

        fun bindSkillPassportStats(skillsPassportStats: SkillsPassportStats?) {
            // On null stats the texts and click listener stay as the recycled holder last had
            // them.
            if (skillsPassportStats != null) {
                mTotalSkillAddedCountTV.text = skillsPassportStats.skill.toString()
                mTotalBadgeEarnedTV.text = skillsPassportStats.badge.toString()
                mTotalCertificateAddedCountTV.text = skillsPassportStats.certificate.toString()
                // The listener is set again on each bind and replaces any earlier one.
                mSkillPassportMainContainer.setOnClickListener {
                    handleContainerClick(it)
                }
            }
        }
    }

    inner class AssignmentWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.tv_managerDashboard_totalAssignmentCount)
        lateinit var mTotalAssignmentPointsTV: AppCompatTextView

        @BindView(R.id.tv_managerDashboard_dueInWeeksCount)
        lateinit var mDueInWeeksTV: AppCompatTextView

        @BindView(R.id.tv_managerDashboard_overDueCount)
        lateinit var mOverDueTv: AppCompatTextView

        fun bindAssignmentItem(mdSummaryAdapterItem: ManagerDashboardSummaryAdapterItem?) {
            // Individual stats are applied first. If the item also has team stats, the block below
            // overwrites all three texts, so team values win. With neither, the texts are left
            // unchanged.
            mdSummaryAdapterItem?.mdIndividualStats?.assignmentStats?.let { assignmentStats ->
                mTotalAssignmentPointsTV.text = assignmentStats.assignedCount.toString()
                mDueInWeeksTV.text = assignmentStats.dueInTwoWeeksCount.toString()
                mOverDueTv.text = assignmentStats.overdueCount.toString()
            }

            mdSummaryAdapterItem?.mdTeamStats?.let { teamStats ->
                mTotalAssignmentPointsTV.text = teamStats.teamAssignmentsCount.toString()
                mDueInWeeksTV.text = teamStats.dueInTwoWeeksCount.toString()
                mOverDueTv.text = teamStats.overdueAssignmentsCount.toString()
            }
        }
    }


    /**
     * Callback for taps on the skill-passport card; it is the only card that reports clicks.
     */
    interface SummaryHorizontalViewListener {
        fun onSummaryClick()
    }

    inner class TeamGraphWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.tv_managerDashboard_teamLabel)
        lateinit var mTeamCountLabelTv: AppCompatTextView

        /**
         * Used as the format pattern for the team count in bindTeamItem.
         */
        @BindString(R.string.team_count_label)
        lateinit var mTeamCountLabel: String

        @BindView(R.id.chart_managerDashboard_team)
        lateinit var mTeamBarChart: BarChart

        private fun formatXAxisLabel(
            listOfCLCHoursSlotData: List<TeamCLCHours>,
            index: Float,
            axisBase: AxisBase
        ): String {
            // The slot name list is rebuilt on every label request, and the axis value is
            // truncated to an index: 1.0 labels the second slot. An index outside the list,
            // negative included, gives an empty label.
            return getSlotNames(listOfCLCHoursSlotData).getOrNull(index.toInt()) ?: ""
        }

        private fun formatYAxisLabel(value: Float, axisBase: AxisBase): String {
            // Labels show the raw float, so 2.0 is drawn as "2.0"; the axis is unused.
            return value.toString()
        }

        /**
         * Only the first TeamCLCHours is examined. The result is the largest slotHours size among
         * its slots, so sizes 3, 0 and 5 give 5. A null or empty list, or no slots, gives 0.
         */
        private fun getMaxSlotCount(listOfCLCHoursSlotData: List<TeamCLCHours>?): Int {
            if (listOfCLCHoursSlotData != null && listOfCLCHoursSlotData.isNotEmpty()) {
                val cLCHoursSlotList =
                    listOfCLCHoursSlotData[0].cLCHoursSlotList
                if (cLCHoursSlotList.isNotEmpty()) {
                    var maxValue = 0
                    cLCHoursSlotList.forEach {
                        if (it.slotHours.isNotEmpty() && maxValue < it.slotHours.size) maxValue =
                            it.slotHours.size
                    }
                    return maxValue
                }
            }
            return 0
        }


        /**
         * Names come from the first entry in slot order, so name i labels the bar placed at x = i
         * in setChartData.
         */
        private fun getSlotNames(listOfTeamCLCHours: List<TeamCLCHours>?): List<String> {
            val slotNames = mutableListOf<String>()
            if (listOfTeamCLCHours != null && listOfTeamCLCHours.isNotEmpty()) {
                val cLCHoursSlotList = listOfTeamCLCHours[0].cLCHoursSlotList
                if (cLCHoursSlotList.isNotEmpty()) {
                    cLCHoursSlotList.forEach {
                        slotNames.add(it.slotName)
                    }
                }
            }

            return slotNames
        }


        /**
         * Only the first TeamCLCHours is charted. Each slot becomes its own data set holding one
         * bar at x = slot index and y = the number of its slotHours, where null counts as 0. For
         * slots A with 3 entries and B with 1, the bars are (0, 3) and (1, 1).
         */
        private fun setChartData(listOfTeamCLCData: List<TeamCLCHours>?) {
            val listOfFilteredTeamClcHour = listOfTeamCLCData?.getOrNull(0)
            val iBarGraphDataSet: ArrayList<BarDataSet> = ArrayList()

            if (listOfFilteredTeamClcHour != null) {
                val slotFromObj: TeamCLCHours = listOfFilteredTeamClcHour
                val cLCHoursSlotList = slotFromObj.cLCHoursSlotList
                var index = 0f
                cLCHoursSlotList.forEach {
                    val y = ((it.slotHours?.size ?: 0).toFloat())

                    val list = mutableListOf<BarEntry>().apply {
                        add(
                            BarEntry(
                                index,
                                y
                            )
                        )
                    }
                    val barDataSet = BarDataSet(list, it.slotName).apply {
                        setDrawValues(false)
                        // Every bar uses the same color, and each data set carries the slot name
                        // as its label.
                        color = mPrimaryColor

                    }
                    iBarGraphDataSet.add(barDataSet)
                    index += 1
                }

            }

            // With no data sets, the chart keeps any data from a previous bind, and invalidate
            // still redraws it.
            if (iBarGraphDataSet.size > 0) {
                val data = BarData(iBarGraphDataSet.toList()).apply {
                    setValueTextSize(10f)
                    // Bars take 0.2 of the one-unit spacing between slot indices.
                    barWidth = 0.2f
                }

                mTeamBarChart.data = data
            }
            mTeamBarChart.invalidate()
        }

        fun bindTeamItem(managerDashboardSummaryAdapterItem: ManagerDashboardSummaryAdapterItem?) {
            // The label shows totalTeamCount minus one, so 5 shows 4. A null item or count shows
            // 0.
            val size = managerDashboardSummaryAdapterItem?.totalTeamCount?.minus(1) ?: 0
            mTeamCountLabelTv.text = String.format(mTeamCountLabel, size)
            managerDashboardSummaryAdapterItem?.mdTeamStats?.let { teamStats ->
                teamStats.teamClcHoursList?.let { listOfTeamClc ->
                    if (listOfTeamClc.isNotEmpty()) {
                        val xAxis: XAxis = mTeamBarChart.xAxis
                        xAxis.apply {
                            position = XAxis.XAxisPosition.BOTTOM
                            setDrawGridLines(false)
                            granularity = 1f
                            setDrawAxisLine(true)
                            setDrawLabels(true)
                            // The formatter captures this item's list and is replaced on each
                            // bind, so labels follow the bound item.
                            valueFormatter =
                                IAxisValueFormatter { value, axis ->
                                    formatXAxisLabel(
                                        listOfTeamClc,
                                        value,
                                        axis
                                    )
                                }
                        }

                        mTeamBarChart.axisRight.apply {
                            isEnabled = false
                        }

                        // The max slot count is used both as the axis top and as the label count.
                        // A count of 5 gives a 0 to 5 axis with 5 labels, and a count of 0
                        // collapses the axis to 0.
                        val count = getMaxSlotCount(listOfTeamClc)
                            mTeamBarChart.axisLeft.apply {
                                textColor = Color.BLACK
                                setDrawGridLines(false)
                                axisMaximum = count.toFloat()
                                axisMinimum = 0f
                                labelCount = count
                                granularity = 0.5f
                                valueFormatter =
                                    IAxisValueFormatter { value, axis -> formatYAxisLabel(value, axis) }
                                setDrawGridLines(false)

                            }

                        mTeamBarChart.apply {
                            description = null
                            setDrawBarShadow(false)

                            setDrawGridBackground(false)

                            // The 1500 ms rise animation replays every time the holder is bound.
                            animateY(1500)
                            setPinchZoom(false)
                            legend.isEnabled = false
                        }

                        // Data is applied after the axes are configured, and setChartData then
                        // redraws the chart.
                        setChartData(listOfTeamClc)
                    }
                }
            }
        }
    }
}
