/*
 * Shows a list of topics, each with a checkbox icon, and tracks which ones the user has selected.
 * Selection is held in two places that must agree: each Topic's `selected` flag and the
 * `selectedTopics` list, matched by topicId. Binding a row sets its label and icon and installs a
 * click handler. That handler toggles selection, applies `skillLimit`, and reports each outcome to
 * the listener. The listener supplies the starting selection once, at construction.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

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

import kotlin.jvm.JvmField

import timber.log.Timber

class TopicsSelectionListAdapterV5(
    val context: Context?,
    var skillLimit: Int,
    var listener: TopicsSelectionListV5AdapterListener?,
    private val screenType: String?,
    private val primaryColor: Int,
) :
    RecyclerView.Adapter<TopicsSelectionListAdapterV5.TopicSelectionListV2ViewHolder>() {
    /**
     * Starts as an empty list; `setTopics` may set it to null, and `getItemCount` then reports 0.
     */
    private var topics: MutableList<Topic>? = null
    var selectedTopics: ArrayList<Topic>?
        private set
    var preselected: Boolean? = false

    init {
        // A null or empty selection from the listener is replaced by a new empty list, so
        // `selectedTopics` starts non-null.
        selectedTopics =
            if (listener?.getSelectedTopics().isNotNullOrEmpty()) listener?.getSelectedTopics() else ArrayList()
        topics = ArrayList()
        if (listener?.getSelectedTopics().isNotNullOrEmpty()) preselected = true
    }

    private fun setItemClickListener(
        holder: TopicSelectionListV2ViewHolder,
        topic: Topic,
        position: Int
    ) {
        holder.mClContainer.setOnClickListener {
            // Set on every click, even one refused by the limit or duplicate check.
            preselected = true
            if (topic.selected) {

                removeTopic(topic)
                topic.selected = !topic.selected
                topics?.set(position, topic)
                listener?.onTopicDeselected(topic)
            } else {
                try {
                    // The skill limit does not apply on the channel creation screen
                    if (screenType != "create_channel_screen" && (selectedTopics?.size ?: 0) >= skillLimit) {
                        listener?.onSkillLimitReached()
                    } else {
                        // Blocks a second Topic object with the same id (ignoring case) from being
                        // added; the listener hears `onTopicAlreadySelected` instead.
                        if (!containsTopic(topic)) {
                            topic.selected = !topic.selected
                            selectedTopics?.add(topic)
                            topics?.set(position, topic)
                            listener?.onTopicSelected(topic)
                        } else {
                            listener?.onTopicAlreadySelected()
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in setOnClickItem $e")
                }
            }
            // Rebinding the row redraws its icon and reinstalls this handler with the updated
            // topic.
            notifyItemChanged(position)
        }
    }

    /**
     * A linear scan with case-insensitive comparison; two topics whose ids are both null also
     * count as equal.
     */
    private fun containsTopic(topic: Topic?): Boolean {
        selectedTopics?.let {
            for (curr in it) {
                if (curr?.topicId.equals(topic?.topicId, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Removes at most the first topic with a matching id.
     */
    fun removeTopic(topic: Topic?) {
        if (selectedTopics != null) {
            for (curr in selectedTopics!!) {
                if (topic?.topicId.equals(curr?.topicId, true)) {
                    selectedTopics!!.remove(curr)
                    // Stopping right after the removal keeps the loop from stepping on past a list
                    // it has just changed, which would throw.
                    break
                }
            }
        }
    }

    /**
     * Clears the flag on every row whose id matches and refreshes those rows. Every path,
     * including a null or empty list, still removes the topic from `selectedTopics`.
     */
    fun unselectTopic(topic: Topic?) {
        topic ?: return
        topics?.let {
            if (it.isNotNullOrEmpty()) {
                var found = false
                it.forEachIndexed { position, elem ->
                    if (elem.topicId == topic.topicId) {
                        elem.selected = false
                        removeTopic(topic)
                        notifyItemChanged(position)
                        found = true
                    }
                }
                if (!found) {
                    removeTopic(topic)
                }
            } else {
                removeTopic(topic)
            }
        } ?: run {
            removeTopic(topic)
        }
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onBindViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        topics?.let {
            it[position]?.let { topic ->
                if (topic.topicLabel.isEmpty()) {
                    holder.mTvSkillName.text = topic.topicId
                } else {
                    holder.mTvSkillName.text = topic.topicLabel ?: topic.topicId
                }
                holder.mIvSelectionIcon.background =
                    if (topic.selected || containsTopic(topic)) {
                        topic.selected = true
                        DrawableUtil.tintDrawable(holder.mAddedDrawable, primaryColor)
                    } else {
                        holder.mAddDrawable
                    }
                // The handler captures the position as of this bind, which it uses to update
                // `topics`.
                setItemClickListener(holder, topic, position)
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopicSelectionListV2ViewHolder {
        return TopicSelectionListV2ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.add_skill_selection_list_item,
                parent,
                false
            )
        )
    }

    fun getTopicList(): MutableList<Topic>? = topics

    /**
     * Replaces the list reference and redraws all rows; `selectedTopics` is kept, so topics in it
     * show as checked.
     */
    fun setTopics(skills: MutableList<Topic>?) {
        topics = skills
        notifyDataSetChanged()
    }

    /**
     * No redraw happens here; visible rows keep their old icons until they are bound again.
     */
    fun updateSelectedTopics(skills: ArrayList<Topic>) {
        selectedTopics = skills
    }

    fun markPreselected() {
        preselected = true
    }

    /**
     * Only the adapter's constructor reads `getSelectedTopics`.
     */
    interface TopicsSelectionListV5AdapterListener {
        fun onTopicSelected(topic: Topic?)
        fun onTopicDeselected(topic: Topic?)
        fun onTopicAlreadySelected()
        fun onSkillLimitReached()
        fun getSelectedTopics(): ArrayList<Topic>?
    }


    /**
     * Its fields are filled in when `ButterKnife.bind` runs in `init`, through the matching
     * ViewBinding class.
     */
    inner class TopicSelectionListV2ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvSkillName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @JvmField
        @BindColor(R.color.themeDefaultIconColor)
        var mThemeDefaultIconColor: Int = 0

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }

    }


}
