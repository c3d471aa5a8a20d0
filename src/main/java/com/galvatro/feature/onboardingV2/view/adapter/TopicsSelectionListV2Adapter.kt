/*
 * Shows topics as tappable rows and keeps its own selection. Tapping a row flips the topic's
 * selected flag, adds or removes the topic in selectedTopics, and swaps the row's icon between an
 * add drawable and a checked drawable tinted with the organization's primary colour. An add is
 * refused with onLimitReached when the host's already chosen topics plus this adapter's picks
 * reach the limit. It is refused with onDuplicateTopic when the host already holds a topic with
 * the same id. The host reads selectedTopics to collect picks and is never told of a successful
 * toggle.
 */
package com.galvatro.feature.onboardingV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import timber.log.Timber

class TopicsSelectionListV2Adapter(
    val mContext: Context?,
    var mTopicLimit: Int,
    var mListener: TopicsSelectionListV2AdapterListener,
    val user: User?,
) : RecyclerView.Adapter<TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder>() {

    private var topics: List<Topic>? = ArrayList()
    /**
     * Topics picked in this adapter, in tap order; readable from outside but changed only by taps
     * and setTopics.
     */
    var selectedTopics: ArrayList<Topic>? = ArrayList()
        private set
    private val themeColor: Int =
        Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, user?.organizationId ?: 0))

    /**
     * Clears selectedTopics but leaves each Topic's selected flag as it was, so Topic objects
     * passed in again still show as checked.
     */
    fun setTopics(topics: List<Topic>?) {
        this.topics = topics

        selectedTopics?.clear()

        notifyDataSetChanged()
    }

    /**
     * Matches topicId without regard to case against the host's list only, not against
     * selectedTopics.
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
                // The checked drawable is tinted with the theme colour at bind time; the add
                // drawable is used untinted.
                holder.mIvSelectionIcon.background = if(topic.selected) {
                    DrawableUtil.tintDrawable(holder.mAddedDrawable, themeColor)
                } else {
                    holder.mAddDrawable
                }
                setItemClickListener(holder, topic, position)
            }
        }
    }

    /**
     * Reattached on every bind so the click captures the holder, topic and position currently
     * shown.
     */
    private fun setItemClickListener(holder: TopicSelectionListV2ViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener { view ->
            handleItemClick(topic, holder, this, position, view)
        }
    }

    private fun handleItemClick(topic: Topic, holder: TopicSelectionListV2ViewHolder, adapter: TopicsSelectionListV2Adapter, adapterPosition: Int, view: View) {
        // Deselecting is never limited: the icon is reset, the topic is removed locally and its
        // flag is cleared.
        if (topic.selected) {
            holder.mIvSelectionIcon.background = holder.mAddDrawable
            // ArrayList.remove drops the first element equal to this topic, if any.
            adapter.selectedTopics?.remove(topic)
            topic.selected = !(topic.selected)
        } else {
            try {
                // A limit of 0 means no limit, so only the duplicate check applies.
                if (adapter.mTopicLimit != 0) {
                    // Topics chosen before plus the ones picked here must stay below the limit
                    if ((adapter.mListener.getSelectedTopics().size + adapter.selectedTopics?.size!!) < adapter.mTopicLimit) {
                        if(!adapter.isTopicSelected(topic)) {
                            holder.mIvSelectionIcon.background = DrawableUtil.tintDrawable(holder.mAddedDrawable, adapter.themeColor)
                            adapter.selectedTopics?.add(topic)
                            // Reached only when selected is false, so the flag always becomes true
                            // here.
                            topic.selected = if(topic.selected) false else true
                        } else {
                            adapter.mListener.onDuplicateTopic()
                        }
                    }
                    else {
                        // With a limit of 3, one host topic and one local pick, 1 + 1 = 2 is below
                        // 3 and the add goes ahead; the next add gives 1 + 2 = 3, which is not
                        // below 3, so it lands here.
                        adapter.mListener.onLimitReached()
                    }
                }
                else {
                    if(!adapter.isTopicSelected(topic)) {
                        holder.mIvSelectionIcon.background = DrawableUtil.tintDrawable(holder.mAddedDrawable, adapter.themeColor)
                        adapter.selectedTopics?.add(topic)
                        topic.selected = if(topic.selected) false else true
                    } else {
                        adapter.mListener.onDuplicateTopic()
                    }
                }
            } catch (e: Exception) {
                // Exceptions are swallowed; they are logged only when enableFlag is set.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setOnClickItem $e")
                }
            }
        }
        // Rebinds the row so onBindViewHolder reapplies the icon from the updated flag, even when
        // the tap was refused.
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

        /**
         * Loaded by ButterKnife.bind together with the views; the checked icon is tinted where it
         * is used, while the add icon is shown as is.
         */
        @BindDrawable(R.drawable.checkbox_checked)
        internal lateinit var mAddedDrawable: Drawable

        @BindDrawable(R.drawable.ic_onboarding_v2_search_list_add)
        internal lateinit var mAddDrawable: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Unlike the skills adapter's listener, it has no toggle callback, so successful picks are
     * reported only through selectedTopics.
     */
    interface TopicsSelectionListV2AdapterListener {
        fun onLimitReached()
        fun onDuplicateTopic()
        fun getSelectedTopics(): ArrayList<Topic>
    }
}
