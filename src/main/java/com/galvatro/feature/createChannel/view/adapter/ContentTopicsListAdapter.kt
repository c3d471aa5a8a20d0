/*
 * Shows a tree of TaxonomyTopics as a flat list of rows in a RecyclerView, where expanding a node
 * inserts its children into the skills list right after it and collapsing removes them again. Rows
 * without children show a checkbox. Ticking one adds a Topic to selectedTopics up to skillLimit,
 * unticking removes it, and each outcome is reported to the listener. Rows are redrawn from
 * selectedTopics after each change, so that list decides which boxes are checked. setSkills must
 * supply the rows before anything is shown, and the dirty flag records whether the selection
 * changed.
 */
package com.galvatro.feature.createChannel.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.util.DrawableUtil
import kotlin.jvm.JvmField
import timber.log.Timber

class ContentTopicsListAdapter(
        val context: Context?, var skillLimit: Int,
        var listener: AdapterListener?,
        private val screenType: String?,
        private val primaryColor: Int
) : RecyclerView.Adapter<ContentTopicsListAdapter.ViewHolder>() {

    /**
     * Callbacks to the host. getSelectedTopics is read only while the adapter is constructed, to
     * seed the selection.
     */
    interface AdapterListener {
        fun onTopicSelected(topic: Topic?)
        fun onTopicDeselected(topic: Topic?)
        fun onLimitReached()
        fun getSelectedTopics(): ArrayList<Topic>?
        fun onTopicAlreadySelected()
    }

    /**
     * Starts true when the listener gave no earlier selection, and is set by every checkbox click.
     */
    private var dirty: Boolean = false
    /**
     * Rows currently visible, in display order, with each expanded node followed by its
     * descendants. It stays empty until setSkills is called.
     */
    private var skills: ArrayList<TaxonomyTopics>? = null
    val selectedTopics: ArrayList<Topic>?

    init {
        skills = ArrayList()
        // A non-empty list from the listener is kept as is, so adds and removes made here change
        // that list object. Otherwise a new empty list is used.
        selectedTopics = if (!listener?.getSelectedTopics().isNullOrEmpty()) listener?.getSelectedTopics() else java.util.ArrayList()
        skills = ArrayList()
        if (listener?.getSelectedTopics().isNullOrEmpty()) dirty = true
    }

    /**
     * Compares ids exactly, while containsTopic and deselectTopic ignore case.
     */
    private fun isTopicSelected(id: String): Boolean {
        if (selectedTopics != null) {
            for (topic in selectedTopics) {
                if (topic == null) continue
                if (topic.topicId == id) return true
            }
        }
        return false
    }

    /**
     * A CompoundButton flips its checked state before its click listener runs, so topic.selected
     * arrives inverted: true means the user just unticked the box.
     */
    private fun onTopicClicked(topic: Topic, position: Int) {
        dirty = true

        if (topic.selected) {
            // This also drops the row with the same id from the displayed rows.
            removeTopicFromSkills(topic)
            deselectTopic(topic.topicId)
            listener?.onTopicDeselected(topic)
        } else {
            try {
                // With skillLimit 3 and three topics already chosen, 3 < 3 fails and only
                // onLimitReached fires.
                if ((selectedTopics?.size ?: 0) < skillLimit) {
                    if (!containsTopic(topic)) {
                        selectedTopics?.add(topic)
                        // selected is false in this branch, so the toggle makes it true.
                        topic.selected = !topic.selected
                        listener?.onTopicSelected(topic)
                    } else {
                        listener?.onTopicAlreadySelected()
                    }
                } else {
                    listener?.onLimitReached()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setOnClickItem $e")
                }
            }
        }

        // Rebinding every row resets each checkbox from selectedTopics, so a box ticked past the
        // limit is shown unticked again.
        notifyDataSetChanged()
    }

    /**
     * Matches ids ignoring case and skips null ids safely through the safe calls.
     */
    private fun containsTopic(topic: Topic?): Boolean {
        if (selectedTopics != null) {
            for (t in selectedTopics) {
                if (t?.topicId.equals(topic?.topicId, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Turns the box's new checked state into the inverted selected flag that onTopicClicked
     * expects.
     */
    private fun handleCheckClick(topic: Topic, holder: ViewHolder, position: Int, v: View) {
        topic.selected = !holder.checkBox.isChecked
        onTopicClicked(topic, position)
    }

    override fun getItemCount(): Int = skills?.size ?: 0

    /**
     * Removes only the first row whose id matches, ignoring case, and stops at once, so the index
     * shift from the removal is never read. It sends no change notification.
     */
    fun removeTopicFromSkills(taxonomyTopic: Topic) {
        skills?.let {
            for (i in it.indices) {
                if (taxonomyTopic.topicId.equals(it[i].id, true)) {
                    taxonomyTopic.selected = false
                    it.remove(it[i])
                    break
                }
            }
        }
    }

    /**
     * Works like removeTopicFromSkills but leaves any Topic's selected flag alone.
     */
    fun removeSkillById(topicId: String) {
        skills?.let {
            for (i in it.indices) {
                if (topicId.equals(it[i].id, true)) {
                    it.remove(it[i])
                    break
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null skills list shows nothing.
        val list = skills ?: return
        val skillTopic = list[position]

        // The display name falls back from label to name to path.
        var skillName = skillTopic.label
        if (skillName == null) {
            skillName = skillTopic.name ?: skillTopic.path
        }

        // A new Topic is built on every bind, so click handlers never share one between rows.
        val topic = Topic()
        topic.topicId = skillTopic.id
        topic.label = skillName
        holder.checkBox.setOnClickListener { v -> handleCheckClick(topic, holder, position, v) }

        holder.nameView.text = skillName
        // toggleChildren reads these tags to find the clicked node and its row.
        holder.itemView.setTag(R.string.MODEL, skillTopic)
        holder.itemView.setTag(R.string.position, position)

        val layoutParams = holder.contentLayout.layoutParams as RelativeLayout.LayoutParams
        // Indents 24dp per tree level. At 320 dpi, 24dp is 48px, so a level-2 row gets a left
        // margin of 96px.
        if (context != null) layoutParams.setMargins(dpToPx(24f, context).toInt() * skillTopic.modelLevel, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)

        when (skillTopic.state) {
            TaxonomyTopics.STATE.CLOSED -> holder.arrowView.setImageResource(R.drawable.arrow_next)
            TaxonomyTopics.STATE.OPENED -> holder.arrowView.setImageResource(R.drawable.intercom_list_arrow_down)
            else -> {}
        }

        // Rows without children are leaves and get a checkbox. Rows with children get the arrow
        // instead.
        if (skillTopic.data.isEmpty()) {
            val isTopicSelectedStarted = isTopicSelected(skillTopic.id)
            if (isTopicSelectedStarted) {
                holder.arrowView.visibility = View.INVISIBLE
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.isChecked = true
            } else {
                holder.arrowView.visibility = View.INVISIBLE
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.isChecked = false
            }
        } else {
            holder.arrowView.visibility = View.VISIBLE
            holder.checkBox.visibility = View.INVISIBLE
            holder.checkBox.isChecked = false
        }

        val checkedDrawable = holder.checkedDrawable
        val uncheckedDrawable = holder.uncheckedDrawable
        // The drawables are null when context was null, and then the default checkbox image stays.
        if (checkedDrawable != null && uncheckedDrawable != null) {
            val drawable = if (holder.checkBox.isChecked)
                DrawableUtil.tintDrawable(checkedDrawable, primaryColor)
            else
                uncheckedDrawable
            holder.checkBox.buttonDrawable = drawable
        }
        // The whole list is passed so that expanding or collapsing edits the same rows the adapter
        // shows.
        holder.itemView.setOnClickListener { v -> toggleChildren(list, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.content_topics_adapter_item, parent, false)
        return ViewHolder(view)
    }

    private fun applyCheckBoxTint(holder: ViewHolder, checkbox: CheckBox) {
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(holder.mGrayDisableStateColor, primaryColor)
        val stateList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(checkbox, stateList)
    }

    // Expands a closed node by inserting its children below it, or collapses an opened node
    // by removing every following row nested deeper than it.
    private fun toggleChildren(skill: ArrayList<TaxonomyTopics>, v: View) {
        // Uses the position saved at bind time, which stays correct because every later row is
        // rebound after each insert or remove.
        val position = v.getTag(R.string.position) as Int
        val topics = v.getTag(R.string.MODEL) as TaxonomyTopics
        if (topics.data.isEmpty()) return

        when (topics.state) {
            TaxonomyTopics.STATE.CLOSED -> {
                // A closed node at row 4 with three children puts them at rows 5 to 7 and moves
                // the old row 5 to row 8.
                skill.addAll(position + 1, topics.data)
                notifyItemRangeInserted(position + 1, topics.data.size)
                notifyItemRangeChanged(topics.data.size + position,
                        skill.size - (topics.data.size + position))
                notifyItemRangeChanged(position, skill.size - position)
                topics.state = TaxonomyTopics.STATE.OPENED
            }
            TaxonomyTopics.STATE.OPENED -> {
                // Finds the first later row at the same or a higher level. Every deeper row before
                // it is a descendant and gets removed.
                var nextNodePosition = -1
                for (i in position + 1 until skill.size) {
                    if (skill[i].modelLevel <= topics.modelLevel) {
                        nextNodePosition = i
                        break
                    } else if (skill[i].state == TaxonomyTopics.STATE.OPENED) {
                        // Descendants come back later from data without their own children, so
                        // they must show closed.
                        skill[i].state = TaxonomyTopics.STATE.CLOSED
                    }
                }

                if (nextNodePosition == -1) {
                    // If no later row has the same or a higher level, the descendants run to the
                    // end of the list.
                    nextNodePosition = skill.size
                }
                // For a level-0 node at row 4 with descendants at rows 5 to 8 and a level-0 row at
                // 9, rows 5 to 8 are removed and four removals are reported.
                skill.subList(position + 1, nextNodePosition).clear()
                notifyItemRangeRemoved(position + 1, nextNodePosition - (position + 1))
                notifyItemRangeChanged(position + 1, nextNodePosition - (position + 1))
                notifyItemRangeChanged(position, skill.size - position)
                topics.state = TaxonomyTopics.STATE.CLOSED
            }
            else -> {}
        }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var nameView: TextView
        var arrowView: AppCompatImageView
        var contentLayout: RelativeLayout
        var checkBox: CheckBox

        @JvmField
        @BindColor(R.color.black)
        var mGrayDisableStateColor: Int = 0

        var checkedDrawable: Drawable?
        var uncheckedDrawable: Drawable?

        init {
            nameView = view.findViewById(R.id.tvName)
            arrowView = view.findViewById(R.id.imgArrow)
            contentLayout = view.findViewById(R.id.rlContent)
            checkBox = view.findViewById(R.id.viewDashed)
            // Both drawables stay null without a context.
            checkedDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_channel_checkbox_selected) }
            uncheckedDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_channel_checbox_unselected) }
        }

    }

    /**
     * Removes the first selected Topic whose id matches, ignoring case, clears its flag and
     * redraws. An unknown id changes nothing.
     */
    fun deselectTopic(id: String) {
        if (selectedTopics != null) {
            var topicToDelete: Topic? = null
            for (topic in selectedTopics) {
                if (topic?.topicId.equals(id, true)) {
                    topicToDelete = topic
                    break
                }
            }
            if (topicToDelete != null) {
                topicToDelete.selected = false
                selectedTopics.remove(topicToDelete)
                notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * densityDpi/160 is the px-per-dp factor, so 24dp at 480 dpi is 72px.
         */
        fun dpToPx(dp: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return dp * (metrics.densityDpi / 160f)
        }

        /**
         * The inverse of dpToPx, so 72px at 480 dpi is 24dp.
         */
        fun pxToDp(px: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return px / (metrics.densityDpi / 160f)
        }
    }

    /**
     * Lets the host mark changes made outside the checkbox clicks.
     */
    fun markDirty() {
        dirty = true
    }

    fun isDirty(): Boolean {
        return dirty
    }

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    /**
     * Keeps the given list itself, so expanding and collapsing change the caller's list. Passing
     * null leaves the list empty.
     */
    fun setSkills(list: ArrayList<TaxonomyTopics>?) {
        this.skills = list
        notifyDataSetChanged()
    }
}
