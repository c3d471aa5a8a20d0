/*
 * Backs a searchable Android list of topics in which each row shows a label and a checkbox, or,
 * when a custom topic is allowed, an add icon on the first row. getView builds or recycles rows
 * through a cached view holder, and each tap flips the topic's selected flag, tells the listener
 * and redraws. updateTopics sets both the shown list and the list that searches scan. The filter
 * copies matching topics into a new list that replaces the shown one, so the scanned list stays
 * whole across searches.
 */
package com.galvatro.feature.genpactonboarding.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull

class GenpactTopicSearchAdapter(
    mContext: Context,
    mTopicList: MutableList<Topic>?,
    user : User?
) : BaseAdapter(), Filterable {
    private val context: Context = mContext
    private var topics: MutableList<Topic>? = mTopicList
    private val inflater: LayoutInflater
    private var listener: GenpactTopicSearchAdapterListener? = null
    private var customTopicRequired = false
    private var originalTopics: List<Topic>? = null
    private val filter: SearchTopicSelectionFilter
    /**
     * When the user or their organization id is null, the color is looked up for organization id
     * 0.
     */
    private val accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0))

    init {
        inflater = LayoutInflater.from(context)
        filter = SearchTopicSelectionFilter()
    }

    override fun getItem(position: Int): Topic? {
        return topics?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return topics?.size ?: 0
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {

        val v: View
        val viewHolder: GenpactTopicSearchViewHolder
        if (isNull(convertView)) {
            // This is a new view we need to inflate and associate a viewHolder with
            v = inflater.inflate(R.layout.genpact_topic_suggestion_item, parent, false)
            viewHolder = GenpactTopicSearchViewHolder(v)
            v.tag = viewHolder
        } else {
            // Recycling an old view, let's update it
            v = convertView!!
            // The holder was stored in the tag when the row was first inflated, so recycled rows
            // skip the id lookups.
            viewHolder = v.tag as GenpactTopicSearchViewHolder
        }

        val topic = getItem(position)
        viewHolder.mTvTopicName.text = topic?.topicLabel
        viewHolder.mCbTopicSelection.isChecked = topic?.selected ?: false

        // When a custom topic is allowed, position 0 is the custom entry. INVISIBLE keeps the
        // checkbox's space, so its label lines up with the labels below.
        if (customTopicRequired && position == 0) {
            viewHolder.mCbTopicSelection.visibility = View.INVISIBLE
            viewHolder.mIvAddCustomTopic.visibility = View.VISIBLE
        } else {
            viewHolder.mCbTopicSelection.visibility = View.VISIBLE
            viewHolder.mIvAddCustomTopic.visibility = View.GONE
        }

        CompatUtils.setButtonTint(accentColor, viewHolder.mDisableColor, viewHolder.mCbTopicSelection)

        // The handler keeps the bind-time position but reads the item again at click time, so it
        // acts on whatever list is shown then.
        viewHolder.mCbTopicSelection.setOnClickListener {

            val mTopic = getItem(position)
            if (mTopic != null && mTopic.selected) {
                mTopic.selected = false
                listener?.onTopicDeselected(mTopic)
            } else {
                // A null item lands in this branch, so the listener gets onTopicSelected(null).
                mTopic?.selected = true
                listener?.onTopicSelected(mTopic)
            }
            notifyDataSetChanged()
        }
        viewHolder.mClSuggestionContainer.setOnClickListener {
            val mTopic = getItem(position)
            // The custom row only passes its label on. It neither toggles a flag nor redraws.
            if (customTopicRequired && position == 0) {
                listener?.onCustomTopicClicked(mTopic?.topicLabel)
            } else {
                if (mTopic != null && mTopic.selected) {
                    mTopic.selected = false
                    listener?.onTopicDeselected(mTopic)
                } else {
                    mTopic?.selected = true
                    listener?.onTopicSelected(mTopic)
                }
                notifyDataSetChanged()
            }
        }
        return v
    }

    fun clearTopics() {
        // A null list returns early without a redraw. Right after updateTopics the shown list and
        // the search list are the same object, so clearing one empties both. After a search, only
        // the new filtered list is emptied.
        if (isNotNull(topics)) {
            topics!!.clear()
        } else {
            return
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: GenpactTopicSearchAdapterListener?) {
        this.listener = listener
    }

    fun updateTopics(collection: MutableList<Topic>?, isCustomTopicNotRequired: Boolean) {
        // A null or empty collection is ignored, and the previous list and custom-row flag stay.
        if (isNotNull(collection) && isNotEmpty(collection)) {
            customTopicRequired = !isCustomTopicNotRequired
            topics = collection
            // Setting the search source here makes later searches scan this list rather than the
            // list captured by an earlier search.
            originalTopics = collection
            notifyDataSetChanged()
        }
    }


    interface GenpactTopicSearchAdapterListener {
        fun onCustomTopicClicked(topicName: String?)

        fun onTopicSelected(topic: Topic?)

        fun onTopicDeselected(topic: Topic?)
    }

    inner class GenpactTopicSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_suggestion_container)
        lateinit var mClSuggestionContainer: ConstraintLayout

        @BindView(R.id.cb_topic_selection)
        lateinit var mCbTopicSelection: AppCompatCheckBox

        @BindView(R.id.tv_topic_name)
        lateinit var mTvTopicName: AppCompatTextView

        @BindView(R.id.iv_add_custom_topic)
        lateinit var mIvAddCustomTopic: AppCompatImageView

        @BindColor(R.color.grey)
        @JvmField
        var mDisableColor:Int = 0

        init {
            // Binding runs in init, after the annotated fields exist, so getView can use them
            // straight away.
            ButterKnife.bind(this, itemView)
        }
    }

    inner class SearchTopicSelectionFilter : Filter() {

        /**
         * Android runs this on a worker thread and hands the result to publishResults on the UI
         * thread.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {

            val results = FilterResults()
            val arrayList = ArrayList<Topic>()
            // The first filter call keeps the list shown at that moment; later searches scan
            // that same list until updateTopics swaps in another one.
            if (isNull(originalTopics)) {
                originalTopics = topics
            }

            // Keep the topics whose label contains the constraint
            if (originalTopics != null) {
                for (topic in originalTopics!!) {
                    // The match is case-sensitive. For example, "Ja" keeps "Java" but drops
                    // "java".
                    if (topic.topicLabel.contains(constraint, false)) {
                        arrayList.add(topic)
                    }
                }
            }
            results.values = arrayList
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(
            constraint: CharSequence?,
            results: FilterResults?
        ) {
            if ((results != null) && isNotNull(results.values)) {
                // Only the shown list changes. With a source of [Java, Kotlin], searching "K"
                // shows [Kotlin], and a later "J" still scans both.
                topics = results.values as ArrayList<Topic>
            }
            // The redraw runs even when no results came back.
            notifyDataSetChanged()
        }
    }
}
