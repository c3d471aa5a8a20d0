/*
 * Shows Assignment rows from a list the adapter holds by reference. That list is replaced whole
 * through setAssignmentCollection or emptied in place through clearCollection. Each bind fills the
 * title, assignee and status line and installs a click handler that resolves the row's current
 * position before calling the listener.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Assignment

/**
 * The assignments tab's list: one row per (merged) assignment with its title, assignee and
 * counts. Tapping a row reports the assignment, for which the screen offers a reminder.
 */
class AssignmentsVerticalViewAdapter(
    private val context: Context?,
    private var assignments: ArrayList<Assignment>,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<AssignmentsVerticalViewAdapter.AssignmentViewHolder>() {

    /**
     * Null until set, and taps are ignored while it is null.
     */
    private var listener: AssignmentsVerticalViewAdapterListener? = null

    interface AssignmentsVerticalViewAdapterListener {
        fun onAssignmentSelected(assignment: Assignment?)
    }

    inner class AssignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_managerAssignmentItem_title)
        val assigneeView: AppCompatTextView = itemView.findViewById(R.id.tv_managerAssignmentItem_assignee)
        val statusView: AppCompatTextView = itemView.findViewById(R.id.tv_managerAssignmentItem_status)
    }

    fun setAssignmentsVerticalViewAdapterListener(listener: AssignmentsVerticalViewAdapterListener?) {
        this.listener = listener
    }

    /**
     * Clears the stored list in place, so the list object the caller passed in empties as well.
     */
    fun clearCollection() {
        assignments.clear()
        notifyDataSetChanged()
    }

    /**
     * Stores the caller's list itself, not a copy. Later edits to it appear only after another
     * notify. The scroll to 0 opens the new list at its top.
     */
    fun setAssignmentCollection(collection: ArrayList<Assignment>) {
        assignments = collection
        notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
    }

    override fun getItemCount(): Int = assignments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentViewHolder {
        // Falls back to the parent's context when the adapter was given none.
        val view = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.manager_dashboard_assignment_item, parent, false)
        return AssignmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssignmentViewHolder, position: Int) {
        val assignment = assignments[position]
        // Null falls back to the assignable's title, and then to the assignee's name on the next
        // line. If both sources are null, the view shows empty text.
        holder.titleView.text = assignment.title ?: assignment.assignable?.title
        holder.assigneeView.text = assignment.userFullName ?: assignment.assignee?.name
        // Null parts are dropped before joining. A state "X" with dueAt "Y" shows "X · Y", a null
        // dueAt shows just "X", and both null show an empty line.
        holder.statusView.text = listOfNotNull(assignment.state, assignment.dueAt).joinToString(" · ")
        holder.itemView.setOnClickListener {
            // Reads the position at click time, because the position bound earlier can be stale
            // after items move. NO_POSITION, for a row pending layout or removal, skips the
            // callback.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onAssignmentSelected(assignments[adapterPosition])
            }
        }
    }
}
