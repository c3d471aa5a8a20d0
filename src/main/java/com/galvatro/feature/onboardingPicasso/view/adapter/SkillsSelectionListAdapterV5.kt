/*
 * Shows a list of topics as selectable rows and passes each tap to a listener that owns the
 * selected skills. Rows show the topic label, or the ID when the label is empty. A tap on an
 * unselected topic is checked against the topic limit and against the listener's current selection
 * before it is passed on, and every tap redraws its row. updateTopics swaps the data and clears
 * the local selection list, and each holder binds its views when it is created.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.PresentationUtility

import timber.log.Timber

class SkillsSelectionListAdapterV5(val context: Context?, var topicLimit: Int,
                                   var listener: SkillsSelectionListV5AdapterListener,
                                   val user: User?) :
        RecyclerView.Adapter<SkillsSelectionListAdapterV5.TopicSelectionListV2ViewHolder>() {

    private var topics: List<Topic>? = ArrayList()
    val selectedTopics: ArrayList<Topic>? = ArrayList()
    private val organizationColor: Int

    init {
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                ?: 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSelectionListV2ViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.topics_selection_list_item, parent, false)
        return TopicSelectionListV2ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        // A null topic list binds nothing; getItemCount reports 0 in that case, so no position is
        // requested.
        topics?.get(position)?.let { topic ->
            if (topic.topicLabel.isEmpty()) {
                holder.mTvTopicName.text = topic.topicId
            } else {
                holder.mTvTopicName.text = topic.topicLabel ?: topic.topicId
            }
            // The click handler captures this topic and position, so a tap acts on the row as it
            // was bound.
            bindClickListener(holder, topic, position)
        }
    }

    private fun isTopicSelected(topic: Topic): Boolean {
        // Matches by ID ignoring case, so "Java" and "java" count as the same skill; a null entry
        // never matches.
        listener.selectedSkills().forEach { selectedTopic ->
            if (selectedTopic?.topicId.equals(topic.topicId, true)) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    fun updateTopics(topics: List<Topic>?) {
        this.topics = topics
        // Only the local list is cleared; the listener's selected skills stay as they were.
        selectedTopics?.clear()
        notifyDataSetChanged()
    }

    private fun bindClickListener(holder: TopicSelectionListV2ViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener {
            // Deselecting skips the limit and duplicate checks.
            if (topic.selected) {
                listener.onSkillToggled(topic)
            } else {
                try {
                    // A limit of 0 means no limit on the number of selected skills
                    if (topicLimit == 0 || listener.selectedSkills().size + selectedTopics?.size!! < topicLimit) {
                        if (!isTopicSelected(topic)) {
                            listener.onSkillToggled(topic)
                        } else {
                            listener.onDuplicateSkill()
                        }
                    } else {
                        listener.onTopicLimitReached()
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in setOnClickItem $e")
                }
            }
            notifyItemChanged(position)
        }
    }

    interface SkillsSelectionListV5AdapterListener {
        fun onSkillToggled(selectedSkill: Topic?)
        fun onTopicLimitReached()
        fun onDuplicateSkill()
        /**
         * Returns the list that the limit and duplicate checks read from.
         */
        fun selectedSkills(): ArrayList<Topic>
    }
    inner class TopicSelectionListV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        init {
            // Finds the generated binding by this class's binary name and fills the lateinit
            // fields, which must not be read before this runs.
            ButterKnife.bind(this, itemView)
        }
    }
}
