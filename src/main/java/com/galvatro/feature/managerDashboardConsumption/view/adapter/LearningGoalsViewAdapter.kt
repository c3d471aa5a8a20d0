/*
 * Shows name and count pairs as rows of a RecyclerView. setCollection appends each map entry to
 * the goals list in the map's iteration order, and onBindViewHolder writes the name and the count
 * as text into a row. clearCollection empties the list, and both methods refresh the whole list.
 * The adapter changes the very list given to its constructor, so the caller's list holds the same
 * rows.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.User

/**
 * The overview's ranked lists (top learning goals, skill assessment): one row per name with its
 * count, in the order of the map handed in (the screen sorts it by count first).
 */
class LearningGoalsViewAdapter(
    private val context: Context?,
    private val user: User?,
    private val goals: ArrayList<Pair<String, Int>>
) : RecyclerView.Adapter<LearningGoalsViewAdapter.LearningGoalViewHolder>() {

    inner class LearningGoalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: AppCompatTextView = itemView.findViewById(R.id.appCompatTextView_learningGoal_name)
        val countView: AppCompatTextView = itemView.findViewById(R.id.learning_topic)
    }

    fun clearCollection() {
        goals.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to the rows already held: two calls with one entry each leave two rows unless
     * clearCollection runs between them. A null map adds nothing but still refreshes.
     */
    fun setCollection(collection: Map<String, Int>?) {
        collection?.forEach { (name, count) -> goals.add(Pair(name, count)) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = goals.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearningGoalViewHolder {
        // Uses the parent's context when none was given.
        val view = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.custom_learning_goals_view, parent, false)
        return LearningGoalViewHolder(view)
    }

    override fun onBindViewHolder(holder: LearningGoalViewHolder, position: Int) {
        val (name, count) = goals[position]
        holder.nameView.text = name
        holder.countView.text = count.toString()
    }
}
