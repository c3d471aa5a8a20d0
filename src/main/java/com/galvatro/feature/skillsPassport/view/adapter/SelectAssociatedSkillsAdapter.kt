/*
 * Shows a list of topics, each with a selection icon, and keeps a separate list of the topics the
 * user has selected. The icon is a radio button when mTopicLimit is 1 and a checkbox otherwise.
 * updateTopics builds the displayed list from the listener's preselected topics followed by the
 * new topics. Row clicks go through handleItemClick, which applies the limit, updates both the
 * selection list and each Topic's mutable selected flag, and reports to the listener.
 * deselectTopic undoes a selection from outside the list. Each change recolors mTvSearchAdd:
 * secondary text color when nothing is selected, the organization color otherwise.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty

import timber.log.Timber

class SelectAssociatedSkillsAdapter(
        val mContext: Context?, var mTopicLimit: Int, var mListener: SkillsSelectionListAdapterListener,
        val user: User?, val mTvSearchAdd: AppCompatTextView
) : RecyclerView.Adapter<SelectAssociatedSkillsAdapter.TopicSelectionListV2ViewHolder>() {

    /**
     * Parsed once at construction, with organizationId falling back to 0 when user is null;
     * Color.parseColor throws if the string is not a valid color.
     */
    private val themeColor: Int = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(mContext, user?.organizationId ?: 0)
    )
    /**
     * The rows on screen; it is replaced as a whole by clearTopics and updateTopics rather than
     * edited in place.
     */
    private var topics: List<Topic>? = ArrayList()

    /**
     * Selected topics in the order they were picked; its size is what handleItemClick compares
     * against mTopicLimit.
     */
    private var selectedTopics: ArrayList<Topic>? = ArrayList()
    fun getSelectedTopics(): ArrayList<Topic>? = selectedTopics

    /**
     * Runs on every bind, so the listener always holds the topic and position of the row's latest
     * bind.
     */
    private fun setItemClickListener(holder: TopicSelectionListV2ViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener { view ->
            handleItemClick(topic, this, holder, position, view)
        }
    }

    /**
     * Matches by topicId ignoring case, so "Java" and "java" count as the same topic; returns
     * false when selectedTopics is null.
     */
    private fun containsTopic(topicToAdd: Topic): Boolean {
        selectedTopics?.forEach { topic ->
            if (topic.topicId.equals(topicToAdd.topicId, ignoreCase = true)) return true
        }
        return false
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onBindViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        topics?.let { topicList ->
            val topic = topicList[position]
            topic?.let {
                holder.mTvTopicName.text = topic.topicLabel ?: topic.topicId
                // A limit of 1 uses the radio pair; any other limit, including 0 (no limit), uses
                // the checkbox pair; the selected icon is tinted with themeColor.
                if (mTopicLimit == 1) {
                    holder.mIvSelectionIcon.background = if (topic.selected)
                        DrawableUtil.tintDrawable(holder.mRadioSelectedDrawable, themeColor) else
                        holder.mRadioUnselectedDrawable
                } else
                    holder.mIvSelectionIcon.background = if (topic.selected)
                        DrawableUtil.tintDrawable(holder.mAddedDrawable, themeColor) else
                        holder.mAddDrawable
                setItemClickListener(holder, topic, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSelectionListV2ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.topics_selection_list_item, parent, false)
        return TopicSelectionListV2ViewHolder(itemView)
    }

    /**
     * Only the first entry whose topicId matches, ignoring case, is removed; selectedTopics is
     * never assigned null in this class.
     */
    fun removeSelectedTopic(topicToAdd: Topic?) {
        topicToAdd?.let { topic ->
            val subTopic = selectedTopics!!.firstOrNull { t ->
                t.topicId.equals(topic.topicId, ignoreCase = true)
            }
            subTopic?.let { selectedTopics?.remove(it) }
        }
    }

    /**
     * Drops the topic from the selection, then clears the flag and redraws every displayed row
     * with the same topicId. This id comparison is exact, unlike the case-insensitive one in
     * removeSelectedTopic. The text recolor below runs only when topics is non-null.
     */
    fun deselectTopic(topicToAdd: Topic?) {
        topicToAdd?.let { topicNotNull ->
            removeSelectedTopic(topicNotNull)
            topics?.let { topicLst ->
                if (topicLst.isNotEmpty()) {
                    topicLst.forEachIndexed { index, topic ->
                        if (topic.topicId == topicNotNull.topicId) {
                            topic.selected = false
                            notifyItemChanged(index)
                        }
                    }
                }

                if (selectedTopics?.isEmpty() == true) {
                    if (mContext != null)
                        mTvSearchAdd.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary_v2))
                } else
                    mTvSearchAdd.setTextColor(ActionBarUtil.getOrgColor(mContext, null, user?.organizationId ?: 0))
            }
        }
    }

    /**
     * Only the two lists are reset; selected flags on the old Topic objects keep their values.
     */
    fun clearTopics() {
        selectedTopics = ArrayList()
        topics = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Preselected topics go in first, so deduplication keeps them over copies in newTopics.
     * Example: preselected [A] and newTopics [A, B] give newList [A(pre), A, B] and topics
     * [A(pre), B]. When the listener returns an empty list, the previous selectedTopics is left
     * unchanged.
     */
    fun updateTopics(newTopics: List<Topic>?) {
        topics = ArrayList()
        val newList = ArrayList<Topic>()
        if (mListener.getPreselectedTopics() != null && mListener.getPreselectedTopics().size > 0) {
            newList.addAll(mListener.getPreselectedTopics())
            selectedTopics = ArrayList()
            for (topic in mListener.getPreselectedTopics()) {
                topic.selected = true
                selectedTopics?.add(topic)
            }
            mListener.onSelectionsLoaded()
            mTvSearchAdd.setTextColor(ActionBarUtil.getOrgColor(mContext, null, user?.organizationId ?: 0))
        }
        newTopics?.let { newList.addAll(it) }
        // keep only the first topic for each topicId
        val unique = HashSet<Any?>()
        val items = ArrayList<Topic>()
        for (value in newList) {
            // HashSet.add returns false for an id it has already seen; ids are compared exactly
            // here.
            if (unique.add(value.topicId)) {
                items.add(value)
            }
        }
        topics = items
        notifyDataSetChanged()
    }

    /**
     * ButterKnife fills the lateinit views and drawables in init, so they are usable as soon as
     * the holder is constructed.
     */
    inner class TopicSelectionListV2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mRadioSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mRadioUnselectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView

        init {
            ButterKnife.bind(this, view)
        }

    }


    /**
     * The host is told about additions, removals, a reached limit and repeated picks, and it
     * supplies the topics that start out selected.
     */
    interface SkillsSelectionListAdapterListener {
        fun onTopicAdded(topic: Topic)
        fun onTopicRemoved(topic: Topic)
        fun onLimitReached()
        fun onTopicAlreadySelected()
        fun onSelectionsLoaded()
        fun getPreselectedTopics(): ArrayList<Topic>
    }

    companion object {

        /**
         * For a selected topic, this resets the icon, removes the topic, clears its flag and
         * reports the removal. For an unselected topic, it checks the limit and then whether the
         * id is already selected before adding. Example: with limit 3 and 3 selected, a fourth
         * click only calls onLimitReached. With limit 1, picking a second topic does not swap the
         * choice; it reports the limit.
         */
        private fun handleItemClick(
                topic: Topic, adapter: SelectAssociatedSkillsAdapter,
                holder: TopicSelectionListV2ViewHolder, adapterPosition: Int, view: View
        ) {
            if (topic.selected) {
                if (adapter.mTopicLimit == 1)
                    holder.mIvSelectionIcon.background = holder.mRadioUnselectedDrawable
                else
                    holder.mIvSelectionIcon.background = holder.mAddDrawable
                // Removal here goes through the list's equality check on the Topic object, not
                // through a topicId comparison.
                adapter.selectedTopics?.remove(topic)
                topic.selected = !topic.selected

                adapter.mListener.onTopicRemoved(topic)

                if (adapter.selectedTopics?.isEmpty() == true) {
                    if (adapter.mContext != null)
                        adapter.mTvSearchAdd.setTextColor(ContextCompat.getColor(adapter.mContext, R.color.text_secondary_v2))
                } else
                    adapter.mTvSearchAdd.setTextColor(ActionBarUtil.getOrgColor(adapter.mContext, null, adapter.user?.organizationId
                            ?: 0))

            } else {
                try {
                    // A limit of 0 means any number of topics may be selected.
                    if (adapter.mTopicLimit == 0 || adapter.selectedTopics!!.size < adapter.mTopicLimit) {
                        if (!adapter.containsTopic(topic)) {
                            if (adapter.mTopicLimit == 1)
                                holder.mIvSelectionIcon.background = DrawableUtil.tintDrawable(holder.mRadioSelectedDrawable, adapter.themeColor)
                            else
                                holder.mIvSelectionIcon.background = DrawableUtil.tintDrawable(holder.mAddedDrawable, adapter.themeColor)

                            adapter.selectedTopics?.add(topic)
                            topic.selected = !topic.selected
                            adapter.mListener.onTopicAdded(topic)

                            // The topic was just added, so the list is non-empty and the
                            // organization-color branch is taken.
                            if (adapter.selectedTopics?.isEmpty() == true) {
                                if (adapter.mContext != null)
                                    adapter.mTvSearchAdd.setTextColor(ContextCompat.getColor(adapter.mContext, R.color.text_secondary_v2))
                            } else
                                adapter.mTvSearchAdd.setTextColor(ActionBarUtil.getOrgColor(adapter.mContext, null, adapter.user?.organizationId
                                        ?: 0))
                        } else {
                            adapter.mListener.onTopicAlreadySelected()
                        }
                    } else {
                        adapter.mListener.onLimitReached()
                    }
                } catch (e: Exception) {
                    // Exceptions in the add path are swallowed and logged only when
                    // EdDataConstant.enableFlag is set.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in setOnClickItem $e")
                    }
                }
            }
            // Rebinds the row at its bound position, so onBindViewHolder redraws the icon from
            // topic.selected in every case, including limit and duplicate rejections.
            adapter.notifyItemChanged(adapterPosition)
        }
    }
}
