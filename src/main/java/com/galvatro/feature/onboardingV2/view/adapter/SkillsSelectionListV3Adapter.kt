/*
 * Shows topics as tappable rows whose check icon, tinted with the organization's primary colour,
 * is visible only while the topic's selected flag is set. The adapter never changes that flag
 * itself. A tap becomes a listener callback: onSkillToggled for a deselection or an allowed
 * selection, and onLimitReached or onDuplicateTopic otherwise. The row is then rebound so the icon
 * shows whatever the listener did to the topic. Limit and duplicate checks read the listener's own
 * list through getSelectedTopics.
 */
package com.galvatro.feature.onboardingV2.view.adapter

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

class SkillsSelectionListV3Adapter(
    val mContext: Context?,
    var mTopicLimit: Int,
    var mListener: SkillsSelectionListV3AdapterListener,
    val user: User?,
) : RecyclerView.Adapter<SkillsSelectionListV3Adapter.TopicSelectionListV2ViewHolder>() {

    private var topics: List<Topic>? = ArrayList()
    /**
     * Only setTopics touches this list, clearing it, yet it still enters the limit sum in
     * handleItemClick.
     */
    var selectedTopics: ArrayList<Topic>? = ArrayList()
        private set
    /**
     * Resolved once at construction; with no user the organization id falls back to 0.
     */
    private val themeColor: Int =
        Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, user?.organizationId ?: 0))

    /**
     * Replaces the whole list and clears the local selection; a full redraw follows because row
     * count and content may both differ.
     */
    fun setTopics(topics: List<Topic>?) {
        this.topics = topics
        selectedTopics?.clear()

        notifyDataSetChanged()
    }

    /**
     * Matches topicId without regard to case against the listener's list, so "Java" and "java"
     * count as the same topic.
     */
    private fun isTopicSelected(topic: Topic): Boolean {
        mListener.getSelectedTopics().forEach {
            if(it.topicId.equals(topic.topicId, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    override fun getItemCount() = if (topics == null) 0 else topics?.size!!

    override fun onBindViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        topics?.let { topics ->
            topics[position]?.let { topic ->
                holder.mTvTopicName.text = topic.topicLabel ?: topic.topicId
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same
                // whether selected or not.
                holder.mIvSelectionIcon.visibility = if (topic.selected) View.VISIBLE else View.INVISIBLE
                holder.mIvSelectionIcon.setColorFilter(themeColor)
                // Reattached on every bind so the click captures the topic and position this
                // holder currently shows.
                setItemClickListener(holder, topic, position)
            }
        }
    }

    private fun setItemClickListener(holder: TopicSelectionListV2ViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener { view ->
            handleItemClick(topic, this, position, view)
        }
    }

    private fun handleItemClick(topic: Topic, adapter: SkillsSelectionListV3Adapter, adapterPosition: Int, view: View) {
        if (topic.selected) {
            // Deselection is passed straight through with no limit or duplicate check.
            adapter.mListener.onSkillToggled(topic)
        } else {
            try {
                // A limit of 0 means no limit, so only the duplicate check applies.
                if (adapter.mTopicLimit != 0) {
                    // Skills chosen before plus the ones picked here must stay below the limit
                    if ((adapter.mListener.getSelectedTopics().size + adapter.selectedTopics?.size!!) < adapter.mTopicLimit) {
                        if (!adapter.isTopicSelected(topic)) {
                            adapter.mListener.onSkillToggled(topic)
                        } else {
                            adapter.mListener.onDuplicateTopic()
                        }
                    }
                    else {
                        // For example, with a limit of 5 and 5 topics already in the listener's
                        // list, 5 + 0 is not below 5, so the tap is refused here.
                        adapter.mListener.onLimitReached()
                    }
                }
                else {
                    if(!adapter.isTopicSelected(topic)) {
                        adapter.mListener.onSkillToggled(topic)
                    } else {
                        adapter.mListener.onDuplicateTopic()
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the callbacks are swallowed; they are logged only when
                // enableFlag is set.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setOnClickItem $e")
                }
            }
        }
        // Runs on every branch, refusals included, so the row is rebound from the topic's current
        // selected flag.
        adapter.notifyItemChanged(adapterPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSelectionListV2ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(com.galvatro.R.layout.topics_selection_list_item, parent, false)
        return TopicSelectionListV2ViewHolder(view)
    }

    inner class TopicSelectionListV2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        internal lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        internal lateinit var mTvTopicName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        internal lateinit var mIvSelectionIcon: AppCompatImageView

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Implemented by the host; getSelectedTopics is read on each tap and decides both the limit
     * and duplicate outcomes.
     */
    interface SkillsSelectionListV3AdapterListener {
        fun onSkillToggled(selectedSkill: Topic?)
        fun onLimitReached()
        fun onDuplicateTopic()
        fun getSelectedTopics(): ArrayList<Topic>
    }
}
