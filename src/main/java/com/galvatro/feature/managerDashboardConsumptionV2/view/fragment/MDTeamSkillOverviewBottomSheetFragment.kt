/*
 * Shows a bottom sheet with a donut chart and per-level counts of how many team members hold one
 * skill at each of four levels, plus a button that passes the upskill action back to the host.
 * newInstance stores the skill matrix, a total and the listener in companion fields that all
 * instances share. onCreate reads user and organization from that listener, and setupDialog
 * inflates and binds the layout and sizes the sheet to the display height. onActivityCreated then
 * resolves the organization colour and runs bindData, which fills the parallel labels/values lists
 * and draws the chart. bindData touches views bound in setupDialog, so it relies on that step
 * having run first.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillMatrix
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
 * The class registers itself as the chart's selection listener, but both callbacks are empty, so
 * tapping a slice only highlights it.
 */
class MDTeamSkillOverviewBottomSheetFragment : BottomSheetDialogFragment(),
    OnChartValueSelectedListener {

    @BindView(R.id.tv_managerTeamOverview_noviceCount)
    lateinit var mTeamOverviewNoviceCountLabel: AppCompatTextView

    @BindView(R.id.tv_managerTeamOverview_beginnerCount)
    lateinit var mTeamOverviewBeginnerCountLabel: AppCompatTextView

    @BindView(R.id.tv_managerTeamOverview_intermediateCount)
    lateinit var mTeamOverviewIntermediateCountLabel: AppCompatTextView

    @BindView(R.id.tv_managerTeamOverview_advancedCount)
    lateinit var mTeamOverviewAdvancedCountLabel: AppCompatTextView

    @BindString(R.string.novice_label)
    lateinit var mNoviceLabel: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerLabel: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateLabel: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedLabel: String

    @BindString(R.string.no_level_label)
    lateinit var mNoLevel: String

    @BindDrawable(R.drawable.ic_manager_dashboard_graph_entry_indicator_bg)
    lateinit var mIndicatorDrawable: Drawable

    @BindColor(R.color.team_overview_graph_beginner_color)
    @JvmField
    var mGraphBeginnerColor: Int = 0

    @BindColor(R.color.team_overview_graph_intermediate_color)
    @JvmField
    var mGraphIntermediateColor: Int = 0

    @BindColor(R.color.team_overview_graph_advanced_color)
    @JvmField
    var mGraphAdvancedColor: Int = 0

    @BindColor(R.color.team_overview_graph_novice_color)
    @JvmField
    var mGraphNoviceColor: Int = 0

    @BindString(R.string.dynamic_skill_label)
    lateinit var mSkillLabel: String

    @BindString(R.string.recommended_skill_level)
    lateinit var mRecommendSkillLevel: String

    @BindString(R.string.highest_level_achieved)
    lateinit var mHighestLevel: String

    @BindString(R.string.team_member_text)
    lateinit var mTeamMembersLabel: String

    @BindView(R.id.chart_mdSkillOverView_teamOverview)
    lateinit var mTeamOverViewBarChart: PieChart

    @BindView(R.id.tv_mdSkillOverView_label)
    lateinit var mSkillOverViewLabelTv: AppCompatTextView

    @BindView(R.id.btn_mdSkillOverView_recommendedToUpSkill)
    lateinit var mBtnSkillOverview: AppCompatButton
    /**
     * Set in setupDialog only to apply the full-height peek height.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var unbinder: Unbinder? = null
    /**
     * Captured from getContext() in setupDialog; resolveOrganizationColor and the Activity cast in
     * setupDialog both read it.
     */
    private var context: Context? = null
    private var dialog: Dialog? = null
    /**
     * labels and values are parallel: values[i] is the slice size for labels[i], and
     * updateChartData indexes values by each label's position. Both are only appended to, so every
     * bindData call adds another set of entries.
     */
    private var labels: MutableList<String> = ArrayList()
    private var values: MutableList<Float> = ArrayList()
    private var organizationColor: Int = 0
    private var organization: Organization? = null
    private var user: User? = null


    /**
     * Picks one of two chart shapes through hasSkillData. With counts novice 2, beginner 0,
     * intermediate 3, advanced 1 it gives four labels and values [2, 0, 3, 1]. With all counts
     * zero it gives the single no-level label and value 1.0, which draws one full ring. The count
     * text views are set only when skillMatricesCount exists.
     */
    private fun bindData() {
        // mSkillLabel serves as the format pattern, and the skill name fills its placeholder.
        mSkillOverViewLabelTv.text = String.format(mSkillLabel, currentMatrix?.skillName)
        if (hasSkillData()) {
            labels.add(mNoviceLabel)
            labels.add(mBeginnerLabel)
            labels.add(mIntermediateLabel)
            labels.add(mAdvancedLabel)
        } else {
            labels.add(mNoLevel)
        }
        val skillMatricesCount = currentMatrix?.skillMatricesCount
        skillMatricesCount?.let {
            if (hasSkillData()) {
                values.add(skillMatricesCount.novice.toFloat())
                values.add(skillMatricesCount.beginner.toFloat())
                values.add(skillMatricesCount.intermidiate.toFloat())
                values.add(skillMatricesCount.advanced.toFloat())
            } else {
                values.add(1.0f)
            }
            mTeamOverviewNoviceCountLabel.text = skillMatricesCount.novice.toString()
            mTeamOverviewBeginnerCountLabel.text = skillMatricesCount.beginner.toString()
            mTeamOverviewIntermediateCountLabel.text = skillMatricesCount.intermidiate.toString()
            mTeamOverviewAdvancedCountLabel.text = skillMatricesCount.advanced.toString()
        }
        // without counts the single "no level" label still needs a slice value
        if (skillMatricesCount == null) {
            values.add(1.0f)
        }
        // "Advanced".lowercase() yields "advanced". Only a skillLevel whose string form is exactly
        // that selects the highest-level text, and a null level becomes "null" and gets the
        // recommend text.
        if (currentMatrix?.skillLevel.toString() == "Advanced".lowercase()) {
            mBtnSkillOverview.text = mHighestLevel
        } else {
            mBtnSkillOverview.text = mRecommendSkillLevel
        }
        // Chart styling and the centre text are applied before the data is set and the chart is
        // invalidated.
        setupChart()
        updateChartData()

    }

    /**
     * A missing organization falls back to id 0. Color.parseColor throws IllegalArgumentException
     * if the returned string is not a colour it can parse.
     */
    private fun resolveOrganizationColor() {
        organizationColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
    }



    /**
     * Enlarges only the number to 1.5x above the members label. For totalTeamsCount 12 the text is
     * "12\n" plus the label, and the span covers characters 0 to 2.
     */
    private fun buildCenterText(): SpannableString{
        val occupations = SpannableString(totalTeamsCount.toString()+ "\n" + mTeamMembersLabel)
        occupations.setSpan(
            RelativeSizeSpan(1.5f),
            0,
            totalTeamsCount.toString().length,
            0
        )
        return occupations
    }


    /**
     * Percent mode draws each slice as its share of the sum of values, so a zero count gets no
     * arc.
     */
    private fun setupChart() {

        mTeamOverViewBarChart.setUsePercentValues(true)
        mTeamOverViewBarChart.description.isEnabled = false
        val occupations = buildCenterText()

        mTeamOverViewBarChart.centerText = occupations
        mTeamOverViewBarChart.setDrawEntryLabels(false)

        mTeamOverViewBarChart.setExtraOffsets(5f, 10f, 5f, 5f)

        mTeamOverViewBarChart.dragDecelerationFrictionCoef = 0.95f

        // This call replaces the offsets set just above, leaving 20 on the left and right and none
        // at top and bottom.
        mTeamOverViewBarChart.setExtraOffsets(20f, 0f, 20f, 0f)

        mTeamOverViewBarChart.isDrawHoleEnabled = true
        mTeamOverViewBarChart.setHoleColor(Color.WHITE)

        mTeamOverViewBarChart.setTransparentCircleColor(Color.WHITE)
        mTeamOverViewBarChart.setTransparentCircleAlpha(110)

        // An 80 percent hole turns the pie into a thin ring around the centre text.
        mTeamOverViewBarChart.holeRadius = 80f
        mTeamOverViewBarChart.transparentCircleRadius = 0f

        mTeamOverViewBarChart.setDrawCenterText(true)

        mTeamOverViewBarChart.rotationAngle = 0f
        mTeamOverViewBarChart.isRotationEnabled = true
        mTeamOverViewBarChart.isHighlightPerTapEnabled = true
        mTeamOverViewBarChart?.setOnChartValueSelectedListener(this)

        // The legend is configured but then disabled, so it is never drawn.
        val legend = mTeamOverViewBarChart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        legend.isEnabled = false

    }

    /**
     * True when any of the four counts is above zero; a null matrix or null counts gives false.
     * bindData and updateChartData both call it, so labels, values and colours always follow the
     * same branch.
     */
    private fun hasSkillData(): Boolean {
        val skillMatricesCount = currentMatrix?.skillMatricesCount
        skillMatricesCount?.let {
            return skillMatricesCount.novice > 0.0f || skillMatricesCount.beginner > 0.0f || skillMatricesCount.intermidiate > 0.0f || skillMatricesCount.advanced > 0.0f
        }
        return false
    }

    /**
     * Builds one PieEntry per label. Colours are applied by slice index, so their order must match
     * the label order: novice, beginner, intermediate, advanced. The single no-level slice takes
     * the novice colour.
     */
    private fun updateChartData() {
        val entries = ArrayList<PieEntry>()
        for ((pos, label) in labels.withIndex()) {
            entries.add(PieEntry(values[pos], label))
        }

        val dataSet = PieDataSet(entries, "")

        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f
        dataSet.setDrawValues(false)

        val colors = ArrayList<Int>()
        if (hasSkillData()) {
            colors.add(mGraphNoviceColor)
            colors.add(mGraphBeginnerColor)
            colors.add(mGraphIntermediateColor)
            colors.add(mGraphAdvancedColor)
        } else {
            colors.add(mGraphNoviceColor)
        }
        dataSet.colors = colors

        dataSet.valueLinePart1OffsetPercentage = 80f
        dataSet.valueLinePart1Length = .2f
        dataSet.valueLinePart2Length = .4f
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

        val data = PieData(dataSet)

        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.BLACK)

        mTeamOverViewBarChart.data = data

        // undo all highlights
        mTeamOverViewBarChart.highlightValues(null)
        mTeamOverViewBarChart.invalidate()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    /**
     * Runs after setupDialog has bound the views, so bindData can write to them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        resolveOrganizationColor()
        bindData()
    }


    /**
     * When first initializing set the user and organization
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = listener?.getUser()
        organization = listener?.getOrganization()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static listener is kept across a configuration change, so a recreated fragment still
        // reaches the host. It is cleared only on a real destroy.
        if (activity?.isChangingConfigurations != true) {
            listener = null
        }
    }


    /**
     * The listener is notified before the sheet dismisses itself; with no listener the click only
     * dismisses.
     */
    @OnClick(R.id.btn_mdSkillOverView_recommendedToUpSkill)
    fun onRecommendToUpskillButtonClicked() {
        listener?.onRecommendToUpskill()
        dismiss()
    }

    /**
     * The setupDialog override is marked restricted in the support library, hence the suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        this.context = this.getContext()
        this.dialog = dialog
        // The view is inflated without a parent and bound by ButterKnife before becoming the
        // dialog content; unbinder keeps that binding.
        val contentView =
            View.inflate(
                context,
                R.layout.layout_manager_team_skill_overview_content_bottom_sheet,
                null
            )
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)

        // change background here
        dialog.window?.let {
            // design_bottom_sheet is the material library's container that holds the content; the
            // rounded background goes on it rather than on the inflated layout.
            val bottomSheet =
                it.findViewById(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // The content's parent holds the BottomSheetBehavior in its CoordinatorLayout params; the
        // callback lets a swipe to hidden dismiss the fragment.
        val view = (contentView.parent) as View
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            (behavior as BottomSheetBehavior<View>?)!!.setBottomSheetCallback(bottomSheetCallback)
        }

        val parent = contentView.parent as View
        parent.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        contentView.measure(0, 0)
        // Reading display metrics requires context to be an Activity, and the cast throws
        // otherwise.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        // Setting both peek height and layout height to the full display height makes the sheet
        // open at full height instead of a partial peek.
        bottomSheetBehavior?.peekHeight = height
        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        params.height = height
        parent.layoutParams = params
    }

    /**
     * The host implements this to handle the upskill action and to supply user and organization;
     * getSessionManagerService is not called in this class.
     */
    interface MDTeamSkillOverviewFragmentListener {
        fun onRecommendToUpskill()
        fun getSessionManagerService(): SessionManagerService?
        fun getOrganization(): Organization?
        fun getUser(): User?
    }


    /**
     * Dismisses when the sheet is dragged fully hidden so the dialog fragment is removed along
     * with it.
     */
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    /**
     * Fields here are shared by every instance, and each newInstance call overwrites all three.
     */
    companion object {
        private var currentMatrix: SkillMatrix? = null
        private var totalTeamsCount: Int = 0
        private var listener: MDTeamSkillOverviewFragmentListener? = null

        @JvmStatic
        fun newInstance(
            listener: MDTeamSkillOverviewFragmentListener,
            skillMatrix: SkillMatrix?,
            totalTeamsCount: Int
        ): MDTeamSkillOverviewBottomSheetFragment {
            currentMatrix = skillMatrix
            // The stored total comes from getTotalSkillCount applied to the matrix and feeds the
            // chart's centre number.
            this.totalTeamsCount = PresentationUtility.getTotalSkillCount(skillMatrix)
            this.listener = listener
            return MDTeamSkillOverviewBottomSheetFragment()
        }
    }
}
