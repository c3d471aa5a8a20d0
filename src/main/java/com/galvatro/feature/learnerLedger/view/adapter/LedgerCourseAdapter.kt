/*
 * Renders LedgerIncentiveModel items using the row layout and view holder of
 * LedgerMyActivitiesAdapter. Each row shows the course block and the assessment block only when
 * that part is present, shows the divider only when both are, and always hides the
 * competency-diagnostic block. bindStatus turns each part's status into text and colour. The View
 * details link builds a Ledger from the item's course, assessment and category and navigates to
 * its detail screen. updateLedgerItems is the only way to change the list, and it redraws every
 * row.
 */
package com.galvatro.feature.learnerLedger.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * The GIP tab's incentives (one list for courses, one for diagnostics): each item's course and
 * assessment with their price and incentive status, in the same rows as My Activities. View
 * details opens the ledger of that course and assessment.
 */
class LedgerCourseAdapter(val mContext: Context?, val mPrimaryColor: Int) :
    RecyclerView.Adapter<LedgerMyActivitiesAdapter.LedgerCourseViewHolder>() {

    private val ledgerItems: MutableList<LedgerIncentiveModel> = ArrayList()

    override fun getItemCount(): Int = ledgerItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LedgerMyActivitiesAdapter.LedgerCourseViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return LedgerMyActivitiesAdapter.LedgerCourseViewHolder(inflater.inflate(R.layout.ledger_my_activities_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: LedgerMyActivitiesAdapter.LedgerCourseViewHolder, position: Int) {
        val item = ledgerItems[position]
        val course = item.course
        if (course != null) {
            viewHolder.mCourseContainer.visibility = View.VISIBLE
            // The type and title labels are set only when non-null. A recycled row can therefore
            // keep a previous item's type or title when these are null.
            course.courseType?.let { viewHolder.mCourseTypeLabel.text = it.capitalize() }
            course.title?.let { viewHolder.mCourseTitleLabel.text = it }
            viewHolder.mCoursePriceValue.text = "\u20B9 " + course.price
            bindStatus(viewHolder, viewHolder.mCourseStatusValue, course)
        } else {
            viewHolder.mCourseContainer.visibility = View.GONE
        }
        val assessment = item.assessment
        if (assessment != null) {
            // The divider only separates the two blocks. With course and assessment it is visible;
            // with an assessment alone it is gone.
            viewHolder.mDivider.visibility = if (course != null) View.VISIBLE else View.GONE
            viewHolder.mAssessmentContainer.visibility = View.VISIBLE
            assessment.courseType?.let { viewHolder.mAssessmentTypeLabel.text = it.capitalize() }
            assessment.title?.let { viewHolder.mAssessmentTitleLabel.text = it }
            viewHolder.mAssessmentPriceValue.text = "\u20B9 " + assessment.price
            bindStatus(viewHolder, viewHolder.mAssessmentStatusValue, assessment)
        } else {
            viewHolder.mDivider.visibility = View.GONE
            viewHolder.mAssessmentContainer.visibility = View.GONE
        }
        viewHolder.mCompetencyDiagnosticContainer.visibility = View.GONE
        // The colour is reapplied on every bind because holders are recycled.
        viewHolder.mViewDetails.setTextColor(mPrimaryColor)
        // compoundDrawableTintList exists only from API 23 (M). Older devices keep the drawable's
        // own tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewHolder.mViewDetails.compoundDrawableTintList = ColorStateList.valueOf(mPrimaryColor)
        }
        // The listener captures this position's item. A fresh Ledger holding only course,
        // assessment and category is built on each click, not at bind time.
        viewHolder.mViewDetails.setOnClickListener {
            val ledger = Ledger()
            ledger.course = item.course
            ledger.assessment = item.assessment
            ledger.category = item.category
            BaseNavigator.navigateToLedgerDetail(mContext, ledger)
        }
    }

    /**
     * The same status colours as My Activities; an empty status shows whether the incentive can
     * be applied for.
     */
    private fun bindStatus(viewHolder: LedgerMyActivitiesAdapter.LedgerCourseViewHolder, statusView: AppCompatTextView, ledger: Ledger) {
        // A null status clears the text but leaves the colour from an earlier bind on this
        // recycled view.
        val status = ledger.status ?: run {
            statusView.text = ""
            return
        }
        // For an empty status, the eligibility label is shown with every "?" removed when
        // canApplyForIncentive is true; otherwise the text is blank. The colour is left unchanged
        // in both cases.
        if (status.isEmpty()) {
            statusView.text = if (ledger.canApplyForIncentive) viewHolder.mStringEligibleForGOIIncentive.replace("?", "") else ""
            return
        }
        statusView.text = status
        // Statuses outside these cases show their text as is and keep whatever colour the view
        // already had.
        when (status) {
            "Success" -> statusView.setTextColor(viewHolder.mAppliedTextColor)
            "Rejected" -> statusView.setTextColor(viewHolder.mRejectedTextColor)
            "Expired", "Applied" -> statusView.setTextColor(viewHolder.mPrimaryTextColor)
            "Credited to the Bank" -> {
                // With a credit date the text becomes the status followed by " on " and the
                // formatted date. Without one, only the status shows.
                statusView.text = if (ledger.creditDate.isNotNullOrEmpty())
                    "$status on ${DateTimeUtil.formatDisplayDateFromString(ledger.creditDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")}"
                else status
                statusView.setTextColor(viewHolder.mAppliedTextColor)
            }
        }
    }

    /**
     * Replaces the items shown with a copy of these.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateLedgerItems(items: List<LedgerIncentiveModel>?) {
        // The list is cleared first, so passing null empties the adapter.
        ledgerItems.clear()
        items?.let { ledgerItems.addAll(it) }
        notifyDataSetChanged()
    }
}
