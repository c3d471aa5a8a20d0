/*
 * RecyclerView adapter that shows the label of each topic in a mutable list and reports row taps
 * to an optional listener, without saying which topic was tapped. addTopics appends to the same
 * list the adapter was built with, so the caller's list grows as well, and then refreshes every
 * row. Rows whose topic or label is null keep whatever a recycled view already showed.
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
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * The list is held by reference. addTopics changes this same object, and a null list can never
 * receive topics.
 */
class UserLearningTopicsAdapter(private val mContext: Context, private val mLearningTopics: MutableList<Topic>?) :
    RecyclerView.Adapter<UserLearningTopicsAdapter.UserLearningTopicsHolder>() {

    private var listener: UserLearningTopicsAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserLearningTopicsHolder {

        val viewLearningTopics = LayoutInflater.from(mContext).inflate(R.layout.learning_topic_item, parent, false)
        return UserLearningTopicsHolder(viewLearningTopics)
    }

    override fun onBindViewHolder(holder: UserLearningTopicsHolder, position: Int) {

        //Get learning topic
        val topic = mLearningTopics?.get(position)
        // A null topic skips both the text and the click binding, so a recycled row keeps its old
        // label and handler.
        topic?.let {

            //Set learning topic
            if (topic.topicLabel.isNotNull()) {
                holder.mLearningTopic.text = topic.topicLabel
            }

            //On Topic Item Click
            holder.mLearningTopic.setOnClickListener {
                if (listener.isNotNull()) {
                    listener?.onTopicsClicked()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mLearningTopics?.size ?: 0
    }

    /**
     * Appends and does not replace, and duplicates are kept. For example, 3 topics plus 2 added
     * gives 5 rows.
     */
    fun addTopics(topicList: List<Topic>?) {
        if (topicList != null) {
            mLearningTopics?.addAll(topicList)
        }
        // Runs even when nothing was added, so every visible row is rebound after each call.
        notifyDataSetChanged()
    }

    fun setListener(userLearningTopicsAdapterListener: UserLearningTopicsAdapterListener?) {
        this.listener = userLearningTopicsAdapterListener
    }

    interface UserLearningTopicsAdapterListener {
        fun onTopicsClicked()
    }


    /**
     * ButterKnife binds mLearningTopic in init, so it is set before any bind call.
     */
    inner class UserLearningTopicsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.learning_topic)
        lateinit var mLearningTopic: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
