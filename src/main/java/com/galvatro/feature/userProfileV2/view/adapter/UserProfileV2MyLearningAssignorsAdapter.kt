/*
 * Shows a list of assignments, one row each, with who assigned it and when it was assigned,
 * started and completed. Callers pass a list to setAssignments, which copies its items into the
 * adapter's own list and redraws. getItemCount and onBindViewHolder then read that list by
 * position. Each row's views and localized strings are looked up once, when AssignorsViewHolder
 * runs ButterKnife.bind, so binding a row only sets text and visibility. Each present date goes
 * through DateTimeUtil.reformatIsoUtc with the pattern dd MMM yyyy.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmpty

class UserProfileV2MyLearningAssignorsAdapter(mContext: Context?, mUser: User?, mOrganization: Organization?) : RecyclerView.Adapter<UserProfileV2MyLearningAssignorsAdapter.AssignorsViewHolder>() {
    val context: Context? = mContext
    var user: User? = mUser
    var organization: Organization? = mOrganization
    /**
     * Starts empty. setAssignments clears and refills this same list in place rather than
     * replacing it.
     */
    private var assignments: MutableList<Assignment>?  = java.util.ArrayList()
    /**
     * These three colors are recomputed in onCreateViewHolder each time a row is created.
     */
    private var userColor = 0
    private var headerTextColor = 0
    private var organizationColor = 0


    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return if (assignments == null) {
            0
        } else assignments!!.size
    }

    /**
     * Rows are recycled, so every branch below sets visibility explicitly. Otherwise a row could
     * keep the VISIBLE or GONE state left by the assignment it showed before.
     */
    override fun onBindViewHolder(viewHolder: AssignorsViewHolder, position: Int) {
        assignments?.let {
            val assignment = it[position]
            if (assignment != null) {
                // Every ":" in the resource text is removed. For example, "By:" shows as "By".
                viewHolder.mAssignorsAssignedByLabel!!.text = viewHolder.mAssignedByText.replace(":", "")
                // The assignor name and the assigned-date row are only set when an assignor is
                // present. Without one, those views are hidden.
                if (assignment.assignor.isNotNull) {
                    // A null or empty assignor name hides the value view, but the label stays.
                    if (assignment.assignor.name.isNotNullOrEmpty) {
                        viewHolder.mAssignorsAssignedByValue!!.text = assignment.assignor.name.capitalize()
                        viewHolder.mAssignorsAssignedByValue!!.visibility = View.VISIBLE
                    } else viewHolder.mAssignorsAssignedByValue!!.visibility = View.GONE
                    if (assignment.assignedDate.isNotNullOrEmpty) {
                        // The label is the assigned-on text plus the colon resource, capitalized
                        // as a whole.
                        viewHolder.mAssignorsAssignDateLabel!!.text = (viewHolder.mAssignedOnText + viewHolder.mColonString).capitalize()
                        viewHolder.mAssignorsAssignDateLabel!!.visibility = View.VISIBLE
                        viewHolder.mAssignorsAssignDateValue!!.visibility = View.VISIBLE
                        viewHolder.mAssignorsAssignDateValue!!.text = DateTimeUtil.reformatIsoUtc(assignment.assignedDate, "dd MMM yyyy")
                    } else {
                        // A missing assigned date still shows the row, with the not-available text
                        // as its value.
                        viewHolder.mAssignorsAssignDateLabel!!.text = (viewHolder.mAssignedOnText + viewHolder.mColonString).capitalize()
                        viewHolder.mAssignorsAssignDateValue!!.text = viewHolder.mNotAvailableStr
                        viewHolder.mAssignorsAssignDateLabel!!.visibility = View.VISIBLE
                        viewHolder.mAssignorsAssignDateValue!!.visibility = View.VISIBLE
                    }
                } else {
                    // With no assignor, the assignor value and the whole assigned-date row are
                    // hidden.
                    viewHolder.mAssignorsAssignedByValue!!.visibility = View.GONE
                    viewHolder.mAssignorsAssignDateLabel!!.visibility = View.GONE
                    viewHolder.mAssignorsAssignDateValue!!.visibility = View.GONE
                }
                // The start-date row is always visible. Only its value falls back to the
                // not-available text when startedAt is null or empty.
                if (assignment.startedAt.isNotNullOrEmpty) {
                    viewHolder.mAssignorsStartDateLabel!!.text = viewHolder.mStartedOnText.capitalize()
                    viewHolder.mAssignorsStartDateValue!!.text =
                        if (assignment.startedAt.isNotNullOrEmpty) DateTimeUtil.reformatIsoUtc(
                            assignment.startedAt,
                            "dd MMM yyyy"
                        ) else viewHolder.mNotAvailableStr
                } else {
                    viewHolder.mAssignorsStartDateLabel!!.text = viewHolder.mStartedOnText.capitalize()
                    viewHolder.mAssignorsStartDateValue!!.text = viewHolder.mNotAvailableStr
                }
                // Unlike the start date, the completed-date row is shown only when completedAt has
                // a value.
                if (assignment.completedAt.isNotNullOrEmpty) {
                    viewHolder.mAssignorsCompleteDateLabel!!.visibility = View.VISIBLE
                    viewHolder.mAssignorsCompleteDateValue!!.visibility = View.VISIBLE
                    viewHolder.mAssignorsCompleteDateLabel!!.text =
                        viewHolder.mCompletedOnText.capitalize()
                    viewHolder.mAssignorsCompleteDateValue!!.text =
                        DateTimeUtil.reformatIsoUtc(assignment.completedAt, "dd MMM yyyy")
                } else {
                    // The text is still filled before hiding, so the row is complete if visibility
                    // changes later.
                    viewHolder.mAssignorsCompleteDateLabel!!.text =
                        viewHolder.mCompletedOnText.capitalize()
                    viewHolder.mAssignorsCompleteDateValue!!.text = viewHolder.mNotAvailableStr
                    viewHolder.mAssignorsCompleteDateLabel!!.visibility = View.GONE
                    viewHolder.mAssignorsCompleteDateValue!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Passing parent with attachToRoot false gives the inflated root the parent's layout params
     * but leaves attaching it to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignorsViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.my_learning_assignors_item, parent, false)
        // A null user or organization id falls back to 0. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a parsable color.
        userColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.id ?: 0))
        organizationColor = PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0)
        // Dark text on light organization colors, light text otherwise
        headerTextColor = if (ActionBarUtil.isLightColor(organizationColor)) Color.BLACK else Color.WHITE
        return AssignorsViewHolder(view)
    }

    /**
     * The items are copied, so later changes to the caller's list are not shown until this is
     * called again. A null or empty argument leaves the adapter with zero rows.
     * notifyDataSetChanged redraws every visible row.
     */
    fun setAssignments(assignorsList: List<Assignment>?) {
        if (assignments != null) assignments!!.clear()
        if (assignorsList.isNotEmpty()) assignorsList?.let { assignments?.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Holds one row's eight text views and the localized strings used to label them. All of them
     * are filled when the holder is built.
     */
    class AssignorsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.tv_assignors_assigned_by_label)
        var mAssignorsAssignedByLabel: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_assignors_assigned_by_value)
        var mAssignorsAssignedByValue: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_assignors_assignDate_label)
        var mAssignorsAssignDateLabel: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_assignors_assignDate_value)
        var mAssignorsAssignDateValue: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_assignors_startDate_label)
        var mAssignorsStartDateLabel: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_assignors_startDate_value)
        var mAssignorsStartDateValue: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_assignors_completeDate_label)
        var mAssignorsCompleteDateLabel: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_assignors_completeDate_value)
        var mAssignorsCompleteDateValue: AppCompatTextView? = null


        /**
         * lateinit because the binding class sets these after construction, inside
         * ButterKnife.bind in init.
         */
        @BindString(R.string.user_assign_started_on)
        lateinit var mStartedOnText: String

        @BindString(R.string.mlp_due_on)
        lateinit var mDueOnText: String

        @BindString(R.string.user_assign_completed_on)
        lateinit var mCompletedOnText: String

        @BindString(R.string.mlp_assigned_on)
        lateinit var mAssignedOnText: String

        @BindString(R.string.bookmarked_on_label)
        lateinit var mBookmarkedOnText: String

        @BindString(R.string.mlp_shared_on)
        lateinit var mSharedOnText: String

        @BindString(R.string.mlp_shared_by)
        lateinit var mSharedByText: String

        @BindString(R.string.mlp_bookmarked_by)
        lateinit var mBookmarkedByText: String

        @BindString(R.string.user_assign_by)
        lateinit var mAssignedByText: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mNotAvailableStr: String

        @BindString(R.string.colon)
        lateinit var mColonString: String

        /**
         * ButterKnife.bind locates the matching _ViewBinding class and runs its constructor
         * against itemView, which fills every field above.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
