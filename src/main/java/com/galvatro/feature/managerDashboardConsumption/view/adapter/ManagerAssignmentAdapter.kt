/*
 * Pages assignments into a RecyclerView, with an optional loading row at the end. addAssignments
 * appends each page and reports the new total through onItemCount, and setLoading adds or removes
 * the loading row. The scroll listener registered at construction calls onLoadMore once a downward
 * scroll reaches the last position. The scroll listener, getItemCount and getItemViewType all read
 * the isLoading flag. So setLoading(true) before a page is fetched both shows the row and stops
 * further onLoadMore calls, and setLoading(false) afterwards allows them again.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

/**
 * The assignments of the manager's reportees (learning plan and learning history tabs): one row
 * per assignment with its title, assignee and state or due date. A loading row is shown at the
 * end while a page loads; scrolling to the end asks the listener for the next page.
 */
class ManagerAssignmentAdapter(
    private val context: Context,
    private val user: User?,
    private val organization: Organization?,
    private val sessionManagerService: SessionManagerService?,
    private val recyclerView: RecyclerView,
    private val screenType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ASSIGNMENT = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    private val assignments: MutableList<Assignment> = ArrayList()
    private var listener: MyLearningPlanAdapterListener? = null
    /**
     * While true, the list has one extra row at the end and the scroll listener asks for no page.
     */
    private var isLoading = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any other layout manager turns paging off, since the last visible position comes
                // from LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // itemCount - 1 is the last position: with 20 assignments and no loading row it is
                // 19, so the call fires once row 19 shows. It fires on every such scroll event
                // until setLoading(true) is called.
                if (dy > 0 && !isLoading && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
                    listener?.onLoadMore()
                }
            }
        })
    }

    /**
     * Callbacks of the list; every one is optional.
     */
    interface MyLearningPlanAdapterListener {
        fun onClickNotification() {}
        fun onItemCount(count: Int) {}
        fun onLoadMore() {}
        fun onRefresh(refresh: Boolean) {}
    }

    inner class AssignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_managerAssignmentItem_title)
        val assigneeView: AppCompatTextView = itemView.findViewById(R.id.tv_managerAssignmentItem_assignee)
        val statusView: AppCompatTextView = itemView.findViewById(R.id.tv_managerAssignmentItem_status)
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setListener(listener: MyLearningPlanAdapterListener?) {
        this.listener = listener
    }

    /**
     * Shows or hides the loading row at the end of the list.
     */
    fun setLoading(loading: Boolean) {
        // Refreshes only when the value changes, so repeated calls with the same value do nothing.
        if (isLoading != loading) {
            isLoading = loading
            notifyDataSetChanged()
        }
    }

    fun clearAssignments() {
        assignments.clear()
        notifyDataSetChanged()
        listener?.onItemCount(0)
    }

    fun addAssignments(newAssignments: List<Assignment>?) {
        newAssignments?.let { assignments.addAll(it) }
        notifyDataSetChanged()
        listener?.onItemCount(assignments.size)
    }

    fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun getItemCount(): Int = assignments.size + if (isLoading) 1 else 0

    /**
     * Any position at or past the assignment count is the loading row. For example, 20 assignments
     * with loading on give 21 rows, and position 20 is the loading one.
     */
    override fun getItemViewType(position: Int): Int =
        if (position >= assignments.size) VIEW_TYPE_LOADING else VIEW_TYPE_ASSIGNMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == VIEW_TYPE_LOADING) {
            LoadingViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
        } else {
            AssignmentViewHolder(inflater.inflate(R.layout.manager_dashboard_assignment_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        if (holder !is AssignmentViewHolder) {
            return
        }
        val assignment = assignments[position]
        // Prefers the assignment's own title and falls back to its assignable's title; if both are
        // null, the row's text is empty.
        holder.titleView.text = assignment.title ?: assignment.assignable?.title
        holder.assigneeView.text = assignment.userFullName ?: assignment.assignee?.name
        // The history shows when an assignment was completed, the plan its state and due date.
        holder.statusView.text = if ("learning_history" == screenType) {
            assignment.completedAt
        } else {
            // Leaves out a null state or due date. Both present give "state · due", only one gives
            // that value alone, and neither gives an empty string.
            listOfNotNull(assignment.state, assignment.dueAt).joinToString(" · ")
        }
    }
}
