/*
 * Draws one learning-hours line chart per RecyclerView row, with a spinner that switches that
 * row's chart between the filters of its item. Binding a row loads the first filter's points into
 * the adapter-wide hours and dates lists and fills the spinner with readable filter names. It then
 * styles the chart and plots those lists. Picking another filter reloads the shared lists and
 * replots only that row. Because the lists are shared by all rows, each load must be followed at
 * once by bindChartData, which copies the labels into the chart. Each step catches its own
 * exceptions and logs them only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.LearningHoursFilter
import com.galvatro.domain.model.ManagerDashboardSummaryAdapterItem
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Keeps the list it is given by reference, so getItemCount and clearCollection act on the caller's
 * list object; primaryColor colours both the line and its fill.
 */
class SummaryVerticalViewAdapter(
    private var context: Context?,
    private var collection: MutableList<ManagerDashboardSummaryAdapterItem>?,
    private val primaryColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every row, not per holder: each loadHours call overwrites them, and bindChartData
     * gives each chart its own copy of the x-axis labels.
     */
    private val dates = mutableListOf<String>()
    /**
     * Values are stored as read from the data; they are divided by 60 only when turned into chart
     * entries.
     */
    private val hours = mutableListOf<Float>()
    var listener: SummaryVerticalViewAdapterListener? = null

    interface SummaryVerticalViewAdapterListener {
        fun onIdSelected(id: String?)
    }

    /**
     * ButterKnife fills the chart, spinner and colour fields during init, so every method that
     * uses them must run after construction.
     */
    inner class SummaryVerticalViewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.chart_managerDashboard_individualGraph)
        lateinit var mIndividualBarChart: LineChart

        @BindView(R.id.tv_managerDashboard_spinnerLabel)
        lateinit var mBarFilterSpinner: AppCompatSpinner

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mTextPrimaryColor: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Splits on underscores and capitalizes the first character of each piece, e.g. "last_30_days"
     * becomes "Last 30 Days"; the pieces are then joined with spaces.
     */
    private fun formatFilterName(rawString: String): String {
        val filterNameSplitArray = rawString.split("_").toMutableList()
        try {
            filterNameSplitArray.forEachIndexed { index, _ ->
                filterNameSplitArray[index] = filterNameSplitArray[index].capitalize()
            }
        } catch (e: IndexOutOfBoundsException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertCamelCardWord IndexOutOfBoundsException ==>> ${e.message}")
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertCamelCardWord:${e.message}")
            }
        }
        return filterNameSplitArray.joinToString(" ")
    }

    private fun loadHours(
        learningHoursFilterList: MutableList<LearningHoursFilter>?, position: Int
    ) {
        // Both lists are cleared together so an index in hours always matches the label at
        // the same index in dates. A bad position or a null list leaves both empty.
        hours.clear()
        dates.clear()
        learningHoursFilterList?.let {
            try {
                // The lambda parameter shadows the dates field, which is why the label is added
                // through this.dates; a blank hrs plots as 0, and a non-numeric one throws before
                // either add, so both lists keep only the entries read so far.
                it[position].dateRangeLearningHrsList.forEach { dates ->
                    hours.add(if (dates.hrs.isNotNullOrEmpty()) dates.hrs.toFloat() else 0f)
                    this.dates.add(dates.date)
                }
            } catch (e: IndexOutOfBoundsException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getData IndexOutOfBoundsException ==>> ${e.message}")
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getData : ${e.message}")
                }
            }
        }
    }

    /**
     * Names come out in the same order as the filter list, so a spinner position is also the index
     * that loadHours uses for that filter. A null or empty list gives an empty spinner.
     */
    private fun buildFilterNames(learningHoursFilterList: MutableList<LearningHoursFilter>?): MutableList<String> {
        val filterList = arrayListOf<String>()
        learningHoursFilterList?.let {
            try {
                if (it.isNotNullOrEmpty()) {
                    it.forEach { item ->
                        filterList.add(formatFilterName(item.filterName))
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getFilterList IndexOutOfBoundsException ==>> ${e.message}")
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getFilterList:${e.message}")
                }
            }
        }

        return filterList
    }

    private fun bindChartData(holder: SummaryVerticalViewViewHolder?) {
        holder?.let {
            try {
                val values = ArrayList<Entry>()
                var index = 0f
                // Points are placed at x = 0, 1, 2 … in list order, so x is also the index of the
                // point's label in dates.
                hours.forEach {
                    // Each stored value is divided by 60 before plotting, e.g. 90 becomes 1.5.
                    values.add(BarEntry(index, minutesToHours(it.toFloat())))
                    index++
                }
                // Each chart keeps its own copy of the labels, so binding another row later does
                // not change them.
                val labels = dates.toList()
                holder.mIndividualBarChart.xAxis.valueFormatter =
                    IAxisValueFormatter { value, _ -> labels.getOrNull(value.toInt()) ?: "" }
                // A recycled holder whose chart already has a data set keeps its styling; only the
                // points are swapped and the chart is told to recompute and redraw.
                if (holder.mIndividualBarChart.data != null && holder.mIndividualBarChart.data.dataSetCount > 0) {
                    (holder.mIndividualBarChart.data.getDataSetByIndex(0) as LineDataSet).values = values
                    holder.mIndividualBarChart.data.notifyDataChanged()
                    holder.mIndividualBarChart.notifyDataSetChanged()
                    holder.mIndividualBarChart.invalidate()
                } else {
                    // First bind of this chart: builds a smoothed, filled line with no point
                    // values or circles drawn.
                    val lineDataSet: LineDataSet = LineDataSet(values, "")
                    lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                    lineDataSet.cubicIntensity = 0.2f
                    lineDataSet.setDrawFilled(true)
                    lineDataSet.setDrawCircles(false)
                    lineDataSet.lineWidth = 1.8f
                    lineDataSet.circleRadius = 4f
                    lineDataSet.circleHoleColor = Color.RED
                    lineDataSet.setCircleColor(Color.RED)
                    lineDataSet.color = primaryColor
                    lineDataSet.fillColor = primaryColor
                    lineDataSet.fillAlpha = 180
                    lineDataSet.setDrawValues(false)
                    // setUpGraph sets the left axis minimum to 0 before this runs, so the fill
                    // reaches the bottom of the plot.
                    lineDataSet.fillFormatter = IFillFormatter { dataSet, dataProvider -> getFillLinePosition(holder,
                        dataSet,
                        dataProvider) }
                    val data = LineData(lineDataSet)
                    data.setValueTextSize(14f)
                    data.setDrawValues(false)
                    holder.mIndividualBarChart.data = data
                }
            } catch (e: IndexOutOfBoundsException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setData IndexOutOfBoundsException ==>> ${e.message}")
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setData:${e.message}")
                }
            }
        }
    }

    private fun setUpGraph(holder: SummaryVerticalViewViewHolder?) {
        holder?.let {
            try {
                // Turns off the description, legend and right axis, and allows dragging and
                // scaling without pinch zoom.
                holder.mIndividualBarChart.apply {
                    description.isEnabled = false
                    setTouchEnabled(true)
                    isDragEnabled = true
                    setScaleEnabled(true)
                    setPinchZoom(false)
                    setDrawGridBackground(false)
                    maxHighlightDistance = 0f
                    xAxis.apply {
                        position = XAxis.XAxisPosition.BOTTOM
                        setDrawGridLines(false)
                        // Up to four x labels, not forced, and granularity 1 so labels fall only
                        // on whole point indices.
                        setLabelCount(4, false)
                        granularity = 1f
                        setDrawLabels(true)
                        this.textColor = holder.mTextPrimaryColor
                        // This formatter reads the shared dates list; bindChartData replaces it
                        // with one bound to this chart's own copy.
                        valueFormatter = IAxisValueFormatter { value, axis -> getXAxisLabel(
                            value,
                            axis) }
                    }
                    axisLeft.apply {
                        setLabelCount(5)
                        textColor = holder.mTextPrimaryColor
                        // Starts the y-axis at 0 so the fill baseline in getFillLinePosition is
                        // the bottom of the plot.
                        axisMinimum = 0f
                        setDrawGridLines(false)
                        gridColor = holder.mTextPrimaryColor
                        valueFormatter = IAxisValueFormatter { value, axis -> getYAxisLabel(value, axis) }
                    }
                    axisRight.isEnabled = false
                    axisLeft.setDrawGridLines(false)
                    animateXY(1500, 1500)
                    legend.isEnabled = false
                    invalidate()
                }
                // Must run after the x-axis setup above, or the shared-list formatter set there
                // would stay on the chart.
                bindChartData(holder)
            } catch (e: IndexOutOfBoundsException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setUpGraphData IndexOutOfBoundsException ==>> ${e.message}")
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setUpGraphData ==>> ${e.message}")
                }
            }
        }
    }

    // The filled area reaches down to the left axis minimum
    private fun getFillLinePosition(
        holder: SummaryVerticalViewViewHolder,
        dataSet: ILineDataSet,
        dataProvider: LineDataProvider
    ): Float {
        return holder.mIndividualBarChart.axisLeft.axisMinimum
    }

    private fun getYAxisLabel(value: Float, axis: AxisBase?): String {
        // Drops the fraction, e.g. 2.7 is shown as "2".
        return value.toInt().toString()
    }

    private fun getXAxisLabel(value: Float, axis: AxisBase?): String {
        // Casts the x value to an index into the shared list, e.g. 2.0 reads dates[2].
        return dates[value.toInt()]
    }

    override fun getItemCount(): Int {
        // A null collection shows no rows.
        return collection?.size ?: 0
    }

    fun bindData(context: Context?, holder: SummaryVerticalViewViewHolder?) {
        holder?.let {
            try {
                // Reads the row from the holder's adapter position, not from onBindViewHolder's
                // position argument; a holder with no position makes get throw, and the catch
                // below skips the rest of the bind.
                val learningHoursFilterList =
                    collection?.get(holder.adapterPosition)?.mdIndividualStats?.learningHoursFilterList
                // The first filter is plotted on bind, before any spinner selection.
                loadHours(learningHoursFilterList, 0)
                // Without a context the spinner is left unset, but the chart is still drawn with
                // the first filter.
                context?.let {
                    val filterList =
                        buildFilterNames(learningHoursFilterList)
                    val spinnerAdapter = ArrayAdapter(context, R.layout.simple_spinner_item, filterList)
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    holder.mBarFilterSpinner.adapter = spinnerAdapter
                    // The spinner reports its first selection once the adapter is set; this flag
                    // lets that first report at position 0 be ignored, since filter 0 is already
                    // loaded.
                    var skipInitialSelection = true
                    holder.mBarFilterSpinner.onItemSelectedListener = (object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            adapterView: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The first filter is already loaded when the item is bound
                            val skip = skipInitialSelection && position == 0
                            // Cleared after the first report, so choosing position 0 again later
                            // does reload it.
                            skipInitialSelection = false
                            if (!skip) {
                                // The shared lists are overwritten here, so the chart must be
                                // rebound right away, before another row's bind changes them.
                                loadHours(learningHoursFilterList, position)
                                bindChartData(holder)
                            }
                        }

                        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                    })
                }
                // Runs after the spinner setup whether or not a context was present, and plots the
                // hours loaded for filter 0.
                setUpGraph(holder)
            } catch (e: IndexOutOfBoundsException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in bindData IndexOutOfBoundsException ==>> ${e.message}")
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in bindData ==>> ${e.message}")
                }
            }
        }
    }

    fun clearCollection() {
        try {
            this.collection?.let {
                // Empties the caller's list itself, then redraws with no rows; a null collection
                // is left alone without a notify.
                it.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The position argument is not used; bindData reads the holder's own adapter position,
            // and a holder of another type fails the cast and is only logged.
            bindData(context, holder as SummaryVerticalViewViewHolder?)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateViewHolder ==>> ${e.message}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_manager_dashboard_individual_overview_graph_ui, parent, false)
        return SummaryVerticalViewViewHolder(view)
    }

    private fun minutesToHours(n: Float): Float {
        // Zero returns 0 directly; any other value is divided by 60, e.g. 30 gives 0.5.
        return if (n == 0f) 0f else n / 60
    }
}
