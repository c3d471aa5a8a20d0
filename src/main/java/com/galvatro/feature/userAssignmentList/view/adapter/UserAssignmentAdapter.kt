/*
 * Holds a mutable list of assignments and binds each one to a two-sided row. The front is filled
 * from the assignment, falling back to its linked card, with texts picked by its state; the back
 * shows the assignor and the message. setItems, addItems and updateState change the list and send
 * the matching RecyclerView notification, while countByState only reads it. The open and status
 * clicks go to the listener, but the message links just turn the card.
 */
package com.galvatro.feature.userAssignmentList.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.feature.userAssignmentList.view.viewholder.UserAssignmentViewHolder
import com.galvatro.util.DateTimeUtil

/**
 * The assignment flip cards of UserAssignmentListFragment. The front shows the assigned content and
 * its state, with a button that starts or completes it; "view message" turns the card to its back,
 * which shows who assigned it and their message.
 */
class UserAssignmentAdapter(
    private val mAssignments: MutableList<Assignment>,
    private val mListener: OnAssignmentClickListener
) : RecyclerView.Adapter<UserAssignmentViewHolder>() {

    interface OnAssignmentClickListener {
        fun onAssignmentClick(assignment: Assignment)

        fun onAssignmentStatusClick(assignment: Assignment)
    }

    /**
     * Clears and refills the held list, then makes every visible row bind again.
     */
    fun setItems(assignments: List<Assignment>) {
        mAssignments.clear()
        mAssignments.addAll(assignments)
        notifyDataSetChanged()
    }

    fun addItems(assignments: List<Assignment>) {
        // The old size is where the new rows start: with 10 held and 10 added, the call is
        // notifyItemRangeInserted(10, 10).
        val start = mAssignments.size
        mAssignments.addAll(assignments)
        notifyItemRangeInserted(start, assignments.size)
    }

    fun updateState(assignableId: String, state: String?) {
        // Only the first row with this id changes, and an unknown id changes nothing; the new
        // state is written into the held Assignment, so the row's next bind shows it.
        val position = mAssignments.indexOfFirst { it.assignableId == assignableId }
        if (position >= 0) {
            mAssignments[position].state = state
            notifyItemChanged(position)
        }
    }

    /**
     * Case is ignored, and an item whose state is null never counts.
     */
    fun countByState(state: String): Int = mAssignments.count { state.equals(it.state, ignoreCase = true) }

    override fun getItemCount(): Int = mAssignments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAssignmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_assignment, parent, false)
        return UserAssignmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserAssignmentViewHolder, position: Int) {
        val assignment = mAssignments[position]
        val card = assignment.assignable
        holder.mAssignTitle.text = assignment.title ?: card?.title
        holder.mTag.text = card?.readableCardType
        // An empty image string from the assignment is not replaced by the card's; it shows the
        // placeholder.
        val imageUrl = assignment.imageUrl ?: card?.imageUrl
        // Both views get a visibility in each branch, since a recycled row may still show the
        // other one.
        if (imageUrl.isNullOrEmpty()) {
            holder.mCardTypeDefaultPlaceHolder.visibility = View.VISIBLE
            holder.mAssignSmartbiteImage.visibility = View.GONE
        } else {
            holder.mCardTypeDefaultPlaceHolder.visibility = View.GONE
            holder.mAssignSmartbiteImage.visibility = View.VISIBLE
            Glide.with(holder.itemView.context).load(imageUrl).into(holder.mAssignSmartbiteImage)
        }

        // The state decides the status line and what the button does next: start, then complete.
        when {
            // Completed is tested first; anything else, including a null or unknown state, gets
            // the assigned texts. Each branch sets all four views, so a recycled row keeps nothing
            // from its previous item.
            STATE_COMPLETED.equals(assignment.state, ignoreCase = true) -> {
                holder.mAssignSmartbiteStatus.text = holder.mAssignmentCompleted
                holder.mAssignSmartbiteDueStatus.text = holder.mAssignmentCompletedOnText + " " + DateTimeUtil.formatCourseDate(assignment.completedAt, null, false)
                holder.mLabel.text = holder.mAssignmentCompleted
                holder.mCheckMarkButtonContainer.visibility = View.GONE
            }
            STATE_STARTED.equals(assignment.state, ignoreCase = true) -> {
                holder.mAssignSmartbiteStatus.text = holder.mAssignmentStarted
                holder.mAssignSmartbiteDueStatus.text = holder.mAssignmentStartedOnText + " " + DateTimeUtil.formatCourseDate(assignment.startedAt, null, false)
                holder.mLabel.text = holder.mAssignCompleteText
                holder.mCheckMarkButtonContainer.visibility = View.VISIBLE
            }
            else -> {
                holder.mAssignSmartbiteStatus.text = holder.mAssignmentAssigned
                // An assignment with no due date gets an empty line rather than keeping the
                // previous row's date.
                holder.mAssignSmartbiteDueStatus.text = if (assignment.dueAt != null) holder.mAssignmentDueAtOnText + " " + DateTimeUtil.formatCourseDate(assignment.dueAt, null, false) else ""
                holder.mLabel.text = holder.mAssignStartText
                holder.mCheckMarkButtonContainer.visibility = View.VISIBLE
            }
        }

        // Back side: who assigned the content, and their message.
        holder.mName.text = holder.mUserAssignByText + " " + (assignment.assignor?.name ?: "")
        holder.mMessageTextView.text = assignment.message
        holder.mViewMessageTextView.text = holder.mViewMessageStr
        holder.mViewMessageTextView.visibility = if (assignment.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.mCloseMessageTextView.text = holder.mCloseMessageStr
        // The side is kept on the Assignment, not the holder, so a row that scrolls away and back
        // opens as it was left.
        showSide(holder, assignment.isFlipped)

        // These handlers capture this bind's assignment; the next bind of the same holder replaces
        // them.
        holder.mFrontSideLayout.setOnClickListener { mListener.onAssignmentClick(assignment) }
        holder.mCheckMarkButtonContainer.setOnClickListener { mListener.onAssignmentStatusClick(assignment) }
        holder.mViewMessageTextView.setOnClickListener {
            assignment.isFlipped = true
            showSide(holder, true)
        }
        holder.mCloseMessageTextView.setOnClickListener {
            assignment.isFlipped = false
            showSide(holder, false)
        }
    }

    private fun showSide(holder: UserAssignmentViewHolder, backSide: Boolean) {
        holder.mFrontSideLayout.visibility = if (backSide) View.GONE else View.VISIBLE
        holder.mBackSideLayout.visibility = if (backSide) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Must equal the fragment's constants of the same names, which the fragment sends to its
         * presenter and compares in its status click.
         */
        private const val STATE_STARTED = "started"
        private const val STATE_COMPLETED = "completed"
    }
}
