/*
 * RecyclerView adapter that shows each topic's label in an inflated chip row and reports any chip
 * tap to a single listener. The tap callback carries no position or topic, so the listener learns
 * only that some chip was pressed. A null topic list gives zero rows. The listener is optional and
 * may be set at any time, before or after rows are bound.
 */
package com.galvatro.feature.profile.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Topic

class TopicsChipViewAdapter(private val mContext: Context, private val mLearningTopics: List<Topic>?) :
    RecyclerView.Adapter<TopicsChipViewAdapter.UserLearningTopicsHolder>() {

    /**
     * Stays null until setListener is called, and taps are ignored until then.
     */
    private var chipListener: TopicsChipViewAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserLearningTopicsHolder {

        val viewLearningTopics = LayoutInflater.from(mContext).inflate(R.layout.custom_learning_goals_view, parent, false)
        return UserLearningTopicsHolder(viewLearningTopics)
    }

    override fun onBindViewHolder(holder: UserLearningTopicsHolder, position: Int) {

        //Get learning topic
        val topic = mLearningTopics?.get(position)

        //Set learning topic
        holder.mLearningTopic.text = topic?.topicLabel

        //On Topic Item Click
        holder.mLearningTopic.setOnClickListener {
            // The field is read when the tap happens, so a listener set after binding still
            // receives clicks.
            chipListener?.onChipClick()
        }
    }

    override fun getItemCount(): Int {
        // A null list reports no rows, so onBindViewHolder never reads from it.
        return mLearningTopics?.size ?: 0
    }

    fun setListener(topicsChipViewAdapterListener: TopicsChipViewAdapterListener) {
        chipListener = topicsChipViewAdapterListener
    }

    /**
     * ButterKnife fills mLearningTopic in init, so the view is bound before onBindViewHolder uses
     * it.
     */
    inner class UserLearningTopicsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_learningGoal_name)
        lateinit var mLearningTopic: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface TopicsChipViewAdapterListener {
        fun onChipClick()
    }
}
