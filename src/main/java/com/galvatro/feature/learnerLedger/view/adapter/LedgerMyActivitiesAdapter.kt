package com.galvatro.feature.learnerLedger.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Ledger
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

class LedgerMyActivitiesAdapter(val mContext: Context?, val mPrimaryColor: Int) : RecyclerView.Adapter<LedgerMyActivitiesAdapter.LedgerCourseViewHolder>() {

    /**
     * Starts as an empty list and is never reassigned here. The null checks elsewhere only guard
     * the nullable type.
     */
    private var ledgers :MutableList<Ledger>? =   ArrayList()

    /**
     * A null list is reported as zero items.
     */
    override fun getItemCount(): Int {
        return if (ledgers == null) 0
        else ledgers!!.size
    }

    /**
     * Every visibility is set on each bind, because holders are reused across positions.
     */
    override fun onBindViewHolder(viewHolder: LedgerCourseViewHolder, position: Int) {
        if(ledgers != null) {
            if (ledgers!![position].course != null) {
                viewHolder.mCourseContainer.visibility = View.VISIBLE
                ledgers!![position].course!!.courseType?.let { viewHolder.mCourseTypeLabel.text = capitalize(it) }
                ledgers!![position].course!!.title?.let { viewHolder.mCourseTitleLabel.text = it }
                viewHolder.mCoursePriceValue.text = "\u20B9 " + ledgers!![position].course!!.price
                val courseStatus = ledgers!![position].course!!.status
                if (courseStatus != null) {
                    if (courseStatus.isNotEmpty()) {
                        viewHolder.mCourseStatusValue.text = courseStatus

                        // Statuses not listed here keep the text set above and do not change the
                        // text color.
                        when (courseStatus) {
                            "Success" ->
                                viewHolder.mCourseStatusValue.setTextColor(viewHolder.mAppliedTextColor)

                            "Rejected" ->
                                viewHolder.mCourseStatusValue.setTextColor(viewHolder.mRejectedTextColor)

                            "Expired",
                            "Applied" ->
                                viewHolder.mCourseStatusValue.setTextColor(viewHolder.mPrimaryTextColor)

                            "Credited to the Bank" -> {
                                // This replaces the plain status text set above. With a credit
                                // date it reads "Credited to the Bank on <formatted date>". With a
                                // null or empty date only the status is shown.
                                viewHolder.mCourseStatusValue.text =
                                        if (ledgers!![position].course!!.creditDate.isNotNullOrEmpty())
                                            "$courseStatus on ${DateTimeUtil.formatDisplayDateFromString(ledgers!![position].course!!.creditDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")}"
                                        else "$courseStatus"
                                viewHolder.mCourseStatusValue.setTextColor(viewHolder.mAppliedTextColor)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } else {
                        // An empty (not null) status means nothing has been applied for yet. It
                        // shows the eligibility label with every "?" removed when the ledger can
                        // apply for an incentive, and blank text otherwise.
                        if (ledgers!![position].canApplyForIncentive)
                            viewHolder.mCourseStatusValue.text = viewHolder.mStringEligibleForGOIIncentive.replace("?", "")
                        else viewHolder.mCourseStatusValue.text = ""
                    }
                } else {
                    viewHolder.mCourseStatusValue.text = ""
                }
            } else {
                viewHolder.mCourseContainer.visibility = View.GONE
            }

            // A ledger may hold any mix of course, assessment and competency diagnostic. Each
            // block is shown or hidden by whether its entry is null.
            if (ledgers!![position].assessment != null) {
                viewHolder.mDivider.visibility = View.VISIBLE
                viewHolder.mAssessmentContainer.visibility = View.VISIBLE
                ledgers!![position].assessment!!.courseType?.let { viewHolder.mAssessmentTypeLabel.text = capitalize(it) }
                ledgers!![position].assessment!!.title?.let { viewHolder.mAssessmentTitleLabel.text = it }
                viewHolder.mAssessmentPriceValue.text = "\u20B9 " + ledgers!![position].assessment!!.price
                val assessmentStatus = ledgers!![position].assessment!!.status
                if (assessmentStatus != null) {
                    if (assessmentStatus.isNotEmpty()) {
                        viewHolder.mAssessmentStatusValue.text = assessmentStatus

                        when (assessmentStatus) {
                            "Success" ->
                                viewHolder.mAssessmentStatusValue.setTextColor(viewHolder.mAppliedTextColor)

                            "Rejected" ->
                                viewHolder.mAssessmentStatusValue.setTextColor(viewHolder.mRejectedTextColor)

                            "Expired",
                            "Applied" ->
                                viewHolder.mAssessmentStatusValue.setTextColor(viewHolder.mPrimaryTextColor)

                            "Credited to the Bank" -> {
                                // Same rule as the course block: the credit date is appended only
                                // when present.
                                viewHolder.mAssessmentStatusValue.text =
                                        if (ledgers!![position].assessment!!.creditDate.isNotNullOrEmpty())
                                            "$assessmentStatus on ${DateTimeUtil.formatDisplayDateFromString(ledgers!![position].assessment!!.creditDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")}"
                                        else "$assessmentStatus"
                                viewHolder.mAssessmentStatusValue.setTextColor(viewHolder.mAppliedTextColor)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } else {
                        // Same empty-status rule as the course block, based on the ledger's
                        // incentive flag.
                        if (ledgers!![position].canApplyForIncentive)
                            viewHolder.mAssessmentStatusValue.text = viewHolder.mStringEligibleForGOIIncentive.replace("?", "")
                        else viewHolder.mAssessmentStatusValue.text = ""
                    }
                }
            } else {
                // The divider is shown or hidden together with the assessment block.
                viewHolder.mDivider.visibility = View.GONE
                viewHolder.mAssessmentContainer.visibility = View.GONE
            }

            if (ledgers!![position].competencyDiagnostic != null) {
                viewHolder.mCompetencyDiagnosticContainer.visibility = View.VISIBLE
                ledgers!![position].competencyDiagnostic!!.courseType?.let { viewHolder.mCompetencyDiagnosticTypeLabel.text = capitalize(it) }
                ledgers!![position].competencyDiagnostic!!.title?.let { viewHolder.mCompetencyDiagnosticTitleLabel.text = it }
                viewHolder.mCompetencyDiagnosticPriceValue.text = "\u20B9 " + ledgers!![position].competencyDiagnostic!!.price
                val competencyDiagnosticStatus = ledgers!![position].competencyDiagnostic!!.status
                if (competencyDiagnosticStatus != null) {
                    if (competencyDiagnosticStatus.isNotEmpty()) {
                        viewHolder.mCompetencyDiagnosticStatusValue.text = competencyDiagnosticStatus

                        when (competencyDiagnosticStatus) {
                            "Success" ->
                                viewHolder.mCompetencyDiagnosticStatusValue.setTextColor(viewHolder.mAppliedTextColor)

                            "Rejected" ->
                                viewHolder.mCompetencyDiagnosticStatusValue.setTextColor(viewHolder.mRejectedTextColor)

                            "Expired",
                            "Applied" ->
                                viewHolder.mCompetencyDiagnosticStatusValue.setTextColor(viewHolder.mPrimaryTextColor)

                            "Credited to the Bank" -> {
                                viewHolder.mCompetencyDiagnosticStatusValue.text =
                                        if (ledgers!![position].competencyDiagnostic!!.creditDate.isNotNullOrEmpty())
                                            "$competencyDiagnosticStatus on ${DateTimeUtil.formatDisplayDateFromString(ledgers!![position].competencyDiagnostic!!.creditDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")}"
                                        else "$competencyDiagnosticStatus"
                                viewHolder.mCompetencyDiagnosticStatusValue.setTextColor(viewHolder.mAppliedTextColor)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } else {
                        // Same empty-status rule as the course block, based on the ledger's
                        // incentive flag.
                        if (ledgers!![position].canApplyForIncentive)
                            viewHolder.mCompetencyDiagnosticStatusValue.text = viewHolder.mStringEligibleForGOIIncentive.replace("?", "")
                        else viewHolder.mCompetencyDiagnosticStatusValue.text = ""
                    }
                }
            } else {
                viewHolder.mCompetencyDiagnosticContainer.visibility = View.GONE
            }
        }
        // The link uses the color passed to the constructor rather than a resource color.
        viewHolder.mViewDetails.setTextColor(mPrimaryColor)
        // compoundDrawableTintList exists only from API 23 (M). On older devices only the text
        // takes the primary color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewHolder.mViewDetails.compoundDrawableTintList = ColorStateList.valueOf(mPrimaryColor)
        }
        viewHolder.mViewDetails.setOnClickListener { BaseNavigator.navigateToLedgerDetail(mContext, ledgers!![position]) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LedgerCourseViewHolder {
        // The parent is passed so the item gets its layout params. attachToRoot is false because
        // RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(mContext)
        return LedgerCourseViewHolder(inflater.inflate(R.layout.ledger_my_activities_item, parent, false))
    }

    /**
     * Holds one item's views, colors and label string. ButterKnife fills them all in init, so they
     * are ready before the first bind.
     */
    class LedgerCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //Course fields
        @BindView(R.id.course_container)
        internal lateinit var mCourseContainer: ConstraintLayout

        @BindView(R.id.course_type_label)
        internal lateinit var mCourseTypeLabel: AppCompatTextView

        @BindView(R.id.course_title_label)
        internal lateinit var mCourseTitleLabel: AppCompatTextView

        @BindView(R.id.course_price_value)
        internal lateinit var mCoursePriceValue: AppCompatTextView

        @BindView(R.id.course_status_value)
        internal lateinit var mCourseStatusValue: AppCompatTextView

        @BindView(R.id.divider)
        internal lateinit var mDivider: AppCompatImageView

        //Assessment fields
        @BindView(R.id.assessment_container)
        internal lateinit var mAssessmentContainer: ConstraintLayout

        @BindView(R.id.assessment_type_label)
        internal lateinit var mAssessmentTypeLabel: AppCompatTextView

        @BindView(R.id.assessment_title_label)
        internal lateinit var mAssessmentTitleLabel: AppCompatTextView

        @BindView(R.id.assessment_price_value)
        internal lateinit var mAssessmentPriceValue: AppCompatTextView

        @BindView(R.id.assessment_status_value)
        internal lateinit var mAssessmentStatusValue: AppCompatTextView

        //competency diagnostic fields
        @BindView(R.id.competencyDiagnostic_container)
        internal lateinit var mCompetencyDiagnosticContainer: ConstraintLayout

        @BindView(R.id.competencyDiagnostic_type_label)
        internal lateinit var mCompetencyDiagnosticTypeLabel: AppCompatTextView

        @BindView(R.id.competencyDiagnostic_title_label)
        internal lateinit var mCompetencyDiagnosticTitleLabel: AppCompatTextView

        @BindView(R.id.competencyDiagnostic_price_value)
        internal lateinit var mCompetencyDiagnosticPriceValue: AppCompatTextView

        @BindView(R.id.competencyDiagnostic_status_value)
        internal lateinit var mCompetencyDiagnosticStatusValue: AppCompatTextView

        @BindView(R.id.view_details)
        internal lateinit var mViewDetails: AppCompatTextView

        /**
         * The 0 default is only a placeholder until ButterKnife.bind writes the resolved color.
         */
        @BindColor(R.color.shamrock_green_shade)
        @JvmField
        internal var mAppliedTextColor: Int = 0

        @BindColor(R.color.accentColor)
        @JvmField
        internal var mRejectedTextColor: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        internal var mPrimaryTextColor: Int = 0

        /**
         * The '?' characters in this string are stripped before display.
         */
        @BindString(R.string.eligible_for_goi_label)
        internal lateinit var mStringEligibleForGOIIncentive: String

        init {
            ButterKnife.bind(this, itemView)
        }

    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. A null or empty list leaves the adapter empty. Every row is rebound, which is
     * why the lint warning is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceLedgers(ledgerList: List<Ledger>?) {
        ledgers?.clear()
        if (ledgerList.isNotNullOrEmpty())
            ledgers?.addAll(ledgerList!!)
        notifyDataSetChanged()
    }

}
