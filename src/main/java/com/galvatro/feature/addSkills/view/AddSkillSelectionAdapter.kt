/*
 * Shows topics as rows with a checkbox icon and tracks which ones are picked. A pick lives both in
 * each Topic's selected flag and as an entry in selectedTopics, which is seeded from the listener;
 * a row counts as picked when either says so, with ids compared ignoring case. A row click toggles
 * its topic, enforces skillLimit except on the create-channel screen, reports the change to the
 * listener and rebinds the row. deselect and removeSelected let outside code undo a pick.
 */
package com.galvatro.feature.addSkills.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Topic
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class AddSkillSelectionAdapter(val context: Context?, var skillLimit: Int, var listener: AddSkillSelectionAdapterListener?, private val screenType: String?, private val primaryColor: Int) :
        RecyclerView.Adapter<AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder>() {

    /**
     * When the listener's list is non-empty it is stored itself, not copied, so adds and removals
     * here act on that list.
     */
    var selectedTopics: ArrayList<Topic>? = null
        private set
    var allSelected: Boolean? = false

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged.
     */
    var topics: MutableList<Topic>? = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        selectedTopics = if (listener?.getSelectedTopics().isNotNullOrEmpty()) {
            listener?.getSelectedTopics()
        } else {
            arrayListOf()
        }
        if (listener?.getSelectedTopics().isNotNullOrEmpty()) {
            allSelected = true
        }
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return topics?.size ?: 0
    }

    override fun onBindViewHolder(holder: AddSkillSelectionAdapterViewHolder, position: Int) {
        val topic = topics?.get(position)

        topic?.let {
            holder.mTvSkillName.text = it.topicLabel

            // Binding writes selected = true back onto a topic found only in selectedTopics, so
            // the next click on that row takes the removal branch.
            holder.mIvSelectionIcon.background = if (it.selected || isSelected(it)) {
                it.selected = true
                // Only the selected icon is tinted with primaryColor; the unselected drawable is
                // shown as loaded.
                DrawableUtil.tintDrawable(holder.mAddedDrawable, primaryColor)

            } else {
                holder.mAddDrawable
            }

            bindClickListener(holder, it, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AddSkillSelectionAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.add_skill_selection_list_item, parent, false)
        return AddSkillSelectionAdapterViewHolder(view)
    }

    private fun isSelected(topic: Topic?): Boolean {

        // Ids are compared ignoring case, so "Java" matches "java", and two null ids also count as
        // a match.
        selectedTopics?.forEach {
            if (it?.topicId.equals(topic?.topicId, true)) {
                return true
            }
        }
        return false
    }

    private fun bindClickListener(holder: AddSkillSelectionAdapterViewHolder, topic: Topic, position: Int) {

        // The click lambda captures this bind's topic and position; notifyItemChanged at the end
        // rebinds the row, replacing both the icon and the listener.
        holder.mClContainer.setOnClickListener {
            allSelected = true
            if (topic.selected) {
                removeSelected(topic)
                topic.selected = !topic.selected
                topics?.set(position, topic)
                listener?.onTopicRemoved(topic)
            } else {
                try {
                    // On this screen type adding has no limit; every other screen stops at
                    // skillLimit.
                    if (screenType == "create_channel_screen") {
                        if (!isSelected(topic)) {
                            topic.selected = !topic.selected
                            selectedTopics?.add(topic)
                            topics?.set(position, topic)
                            listener?.onTopicAdded(topic)
                        } else {
                            listener?.onTopicAlreadySelected()
                        }
                    } else {
                        // With skillLimit 3 and three topics already picked, 3 < 3 fails and the
                        // listener only receives onLimitReached.
                        if ((selectedTopics?.size ?: 0) < skillLimit) {
                            if (!isSelected(topic)) {
                                topic.selected = !topic.selected
                                selectedTopics?.add(topic)
                                topics?.set(position, topic)
                                listener?.onTopicAdded(topic)
                            } else {
                                listener?.onTopicAlreadySelected()
                            }
                        } else {
                            listener?.onLimitReached()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the add path is swallowed, and it is logged only when
                    // enableFlag is set.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in setOnClickItem $e")
                    }
                }
            }
            notifyItemChanged(position)
        }
    }

    /**
     * Row flags are cleared on an exact, case-sensitive id match, while removeSelected matches
     * ignoring case. Only rows that matched are redrawn, and the selection entry is removed even
     * when no row shows the topic.
     */
    fun deselect(topic: Topic?) {

        if (topic != null) {
            if (topics == null) {
                removeSelected(topic)
            } else {
                if (topics.isNotNullOrEmpty()) {
                    var selected = false
                    topics?.forEachIndexed { index, item ->

                        if (item.topicId == topic.topicId) {
                            item.selected = false
                            // Each matching row triggers one removeSelected call, and each call
                            // removes at most one entry.
                            removeSelected(topic)
                            notifyItemChanged(index)
                            selected = true
                        }

                    }
                    if (!selected) {
                        removeSelected(topic)
                    }
                } else {
                    removeSelected(topic)
                }
            }
        }
    }

    fun removeSelected(topic: Topic?) {
        // A null selection list leaves nothing to remove.
        val iterator = selectedTopics?.iterator() ?: return
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (topic?.topicId.equals(next?.topicId, true)) {
                // Removal goes through the list, not the iterator, so the loop must stop at once;
                // calling next again would throw ConcurrentModificationException. Only the first
                // match is removed.
                selectedTopics?.remove(next)
                break
            }
        }
    }


    fun selectAll() {
        allSelected = true
    }

    inner class AddSkillSelectionAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvSkillName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @JvmField
        @BindColor(R.color.themeDefaultIconColor)
        var mThemeDefaultIconColor = 0

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        init {
            // This fills the annotated fields below before onBindViewHolder reads them.
            ButterKnife.bind(this, view)
        }
    }


    /**
     * Receives each click outcome, and supplies the initial selection read when the adapter is
     * built.
     */
    interface AddSkillSelectionAdapterListener {

        fun onTopicAdded(topic: Topic?)
        fun onTopicRemoved(topic: Topic?)
        fun onLimitReached()
        fun onTopicAlreadySelected()
        fun getSelectedTopics(): ArrayList<Topic>?
    }

}
