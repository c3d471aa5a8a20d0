/*
 * Shows a user's skill levels as a radar chart inside a card, with a link that opens the skills
 * assessment in a browser. After the view exists, onActivityCreated injects the presenter and asks
 * for the organization's default_topics config. onOrganizationLoaded then resets the label and
 * entry lists and asks for the user's records, and onTopicsLoaded fills both lists and builds the
 * chart. The user and organization come from newInstance and live in the companion object, so
 * every instance reads the values from the latest call. onError, which also runs when no user is
 * set, hides the spinner, the chart and the card.
 */
package com.galvatro.feature.profile.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter
import com.galvatro.feature.profile.RadarMarkerView
import com.galvatro.feature.profile.SkillsMapView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the SkillsMapView that the presenter reports organization, topic and error results to.
 */
class SkillsMapFragment : BaseFragment(), SkillsMapView {

    //region variables
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    /**
     * Starts as the organization's default topics, then is replaced by the merged list in
     * onTopicsLoaded.
     */
    private var topics: List<Topic>? = null
    /**
     * Holds one axis label per topic, in the same order as entries.
     */
    private var topicLabels: MutableList<String>? = null
    /**
     * Holds one RadarEntry per topic, plotted at twice the topic's level, or 0 when the level is
     * missing.
     */
    private var entries: ArrayList<RadarEntry>? = null
    private var isTablet: Boolean = false
    /**
     * The organization's primary color, looked up with id 0 when no user is set. It tints the
     * progress spinner.
     */
    private var progressColor: Int = 0

    @Inject
    lateinit var mOnBoardingPresenter: OnBoardingPresenter

    @BindString(R.string.usergraph_skills_map_label)
    lateinit var mSkillMapsLabel: String

    @BindString(R.string.take_the_skills_assessment)
    lateinit var mTakeTheSkillAssessmentString: String
    //endregion

    //region view variables
    @BindView(R.id.skills_map_header)
    lateinit var mSkillMapsHeaderTextView: AppCompatTextView

    @BindView(R.id.take_the_skill_assessment)
    lateinit var mTakeTheSkillAssessment: AppCompatTextView

    @BindView(R.id.spider_chart_card_view)
    lateinit var mSpiderCardView: CardView

    @BindView(R.id.progress_bar)
    lateinit var mProgressbar: ProgressBar

    @BindView(R.id.chart)
    lateinit var mChart: RadarChart
    //endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so the bound views already exist when
        // presenter results start to arrive.
        initDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_skills_map, container, false)
        // Binds the @BindView fields and @BindString strings; every view access below depends on
        // this.
        unbinder = ButterKnife.bind(this, rootView)
        context = activity

        progressColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
            activity, user?.organizationId ?: 0))
        mProgressbar.indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        mSkillMapsHeaderTextView.text = mSkillMapsLabel
        mTakeTheSkillAssessment.text = mTakeTheSkillAssessmentString
        isTablet = SystemUtil.hasInternetConnection(context)
        // Only styles the chart here; axes and data are set later in setupChart, once topics load.
        configureChartStyle()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter subscriptions are dropped first, so pending results stop before the bound
        // views are released.
        mOnBoardingPresenter.unsubscribeAll()
        unbinder?.unbind()
    }

    @OnClick(R.id.take_the_skill_assessment)
    fun onTakeAssessmentClick() {
        // Without a token nothing happens, because the redirect URL is built from the token and
        // the organization host name.
        if (user?.jwtToken.isNotNull()) {
            val assessmentUrl = PresentationUtility.buildRedirectUrl(
                context, user?.jwtToken, user?.organizationHostName)
            // Passes the organization id to the browser helper along with the URL, using 0 when no
            // user is set.
            BrowserNavigator.openBrowser(
                context, assessmentUrl, null, false, user?.organizationId ?: 0)
        }
    }

    companion object {
        /**
         * These are held statically. Each newInstance call overwrites them for all instances, and
         * fetchSkillsMap and the click handler read them.
         */
        private var user: User? = null
        private var organization: Organization? = null

        fun newInstance(user: User?, organization: Organization?): SkillsMapFragment {
            Companion.user = user
            Companion.organization = organization
            return SkillsMapFragment()
        }

        // Labels longer than 8 characters are cut to 7 characters followed by ".."
        private fun formatXLabel(fragment: SkillsMapFragment, value: Float, axis: AxisBase): String? {
            return if (fragment.topicLabels != null) {
                // The x value picks its label by index modulo the list size. For example, with 5
                // labels a value of 6 uses index 1, and "Leadership" (10 characters) becomes
                // "Leaders..".
                if (fragment.topicLabels!![value.toInt() % fragment.topicLabels!!.size]?.length ?: 0 > 8)
                    "${fragment.topicLabels!![value.toInt() % fragment.topicLabels!!.size]?.substring(0, 7)}.."
                else
                    fragment.topicLabels!![value.toInt() % fragment.topicLabels!!.size]
            } else null
        }

        // Entries are plotted at twice the topic level, so the label shows the level again
        private fun formatYLabel(value: Float, axis: AxisBase?): String = "${value.toInt() / 2}"
    }

    private fun fetchSkillsMap() {
        // With no user there are no records to request, so the chart area is hidden right away.
        if (user == null) {
            onError(null)
        } else {
            // The spinner stays visible until onTopicsLoaded or onError hides it.
            mProgressbar.visibility = View.VISIBLE
            mOnBoardingPresenter.getPwcRecords(
                user!!.id, user!!.uid, isTablet)
        }
    }

    private fun initDependencies() {
        DaggerOnBoardingComponent.builder()
            .applicationComponent(GalvaTroApplication.getApplicationComponent())
            .activityModule(ActivityModule(requireActivity()))
            .build()
            .injectSkillsMapFragment(this)
        // Registers this fragment as the view that the presenter reports to.
        mOnBoardingPresenter.setSkillsMapView(this)

        val keys = ArrayList<String>()
        keys.add("default_topics")
        // Requests only the default_topics key of the organization config.
        mOnBoardingPresenter.getOrgConfigDetail(keys, "Organization")
    }

    private fun setupChart() {
        // Both axes animate for 1400 ms with ease-in-out.
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad)

        val xAxis = mChart.xAxis
        xAxis.setYOffset(0f)
        xAxis.setXOffset(0f)
        xAxis.setTextSize(8f)
        xAxis.textColor = Color.BLACK
        xAxis.setValueFormatter { value, axis -> formatXLabel(this, value, axis) }

        val yAxis = mChart.yAxis
        // Two labels, not forced, across a 0 to 6 range. Since entries are level × 2, the outer
        // ring is level 3, and formatYLabel shows labels in the range 0 to 3.
        yAxis.setLabelCount(2, false)
        yAxis.setTextSize(9f)
        yAxis.setAxisMaximum(6f)
        yAxis.setAxisMinimum(0f)
        yAxis.setValueFormatter { value, axis -> formatYLabel(value, axis) }
        yAxis.setDrawLabels(true)
        yAxis.textColor = Color.rgb(204, 204, 204)
        yAxis.setDrawTopYLabelEntry(true)
        // Data is attached after the axes are set up; the entries list must already be filled by
        // onTopicsLoaded.
        setupChartData()
        configureLegend()
    }

    private fun configureChartStyle() {
        mChart.setBackgroundColor(Color.WHITE)
        mChart.description.isEnabled = false
        mChart.webLineWidth = 1f
        mChart.webColor = Color.LTGRAY
        mChart.webLineWidthInner = 1f
        mChart.webColorInner = Color.LTGRAY
        mChart.webAlpha = 100
        mChart.setDrawWeb(true)
        mChart.isRotationEnabled = false
    }

    private fun configureLegend() {
        val legend = mChart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.setXEntrySpace(7f)
        legend.setYEntrySpace(5f)
        legend.textColor = Color.WHITE
        // The legend is disabled, so the placement settings above have no visible effect while it
        // stays off.
        legend.isEnabled = false
        legend.setWordWrapEnabled(true)
        mChart.setDrawWeb(true)
    }

    override fun onOrganizationLoaded(organization: Organization?) {
        // A null organization leaves the previous topics unchanged.
        organization?.let { topics = CustomTabConfigUtil.getDefaultTopics(it) }
        // New lists are made each time, so a second organization load does not append to old
        // labels and entries.
        topicLabels = ArrayList()
        entries = ArrayList()
        fetchSkillsMap()
    }

    override fun onError(error: Throwable?) {
        if (EdDataConstant.enableFlag) Timber.d("inside onAPIFailure : ")
        mProgressbar.visibility = View.GONE
        mChart.visibility = View.GONE
        mSpiderCardView.visibility = View.GONE
    }

    fun setupChartData() {
        // Wraps the entries list as built in onTopicsLoaded, with no label.
        val radarDataSet = RadarDataSet(entries, null)
        radarDataSet.setColor(Color.rgb(103, 110, 129))
        radarDataSet.setFillColor(Color.rgb(103, 110, 129))
        radarDataSet.setDrawFilled(true)
        radarDataSet.setFillAlpha(180)
        radarDataSet.setLineWidth(2f)
        radarDataSet.setDrawHighlightCircleEnabled(true)
        radarDataSet.setDrawHighlightIndicators(false)
        radarDataSet.setDrawIcons(false)
        radarDataSet.setDrawValues(true)

        val sets = ArrayList<IRadarDataSet>()
        sets.add(radarDataSet)

        val data = RadarData(sets)
        data.setValueTextSize(8f)
        // setDrawValues(false) at the data level turns value text off for the set, overriding the
        // set's own true.
        data.setDrawValues(false)
        data.setValueTextColor(Color.WHITE)
        mChart.data = data
        mChart.invalidate()
    }

    /**
     * Builds the labels and entries, attaches the marker and chart data, then swaps the spinner
     * for the chart.
     */
    override fun onTopicsLoaded(topicList: List<Topic>?) {
        try {
            // mergeTopics combines the organization defaults with the loaded list, and the result
            // replaces topics.
            topics = PresentationUtility.mergeTopics(topics, topicList)
            topics?.forEach {
                topicLabels?.add(it.topicLabel)
                // For example, level 2 plots at 4, which formatYLabel shows as 2; a topic with no
                // level plots at the center.
                if (it.level.isNotNull()) entries?.add(RadarEntry(it.level.toFloat() * 2))
                else entries?.add(RadarEntry(0f))
            }
            val markerView =
                topicLabels?.let { RadarMarkerView(context, R.layout.radar_marker_view, it) }
            markerView?.setChartView(mChart)
            mChart.marker = markerView
            // Both lists are null only if onOrganizationLoaded has not run, so in that case the
            // chart is left without data.
            if (topicLabels.isNotNull() && entries.isNotNull())
                setupChart()
            mProgressbar.visibility = View.GONE
            mChart.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside setPWCTopic() -> Error : $e")
        }
    }
}
