/*
 * Shows a list of topic cards, each with an image, a label and a check mark, and lets the user
 * toggle topics up to maxLimit selections. The selected flag is stored on each Topic in the shared
 * list. The running count of selections lives in GenpactInterestFragment's static
 * getSelectedCount/setCount, so adapter and fragment read the same number. A click toggles a topic
 * and adjusts that count, then either refreshes the row or rolls back and tells the listener the
 * limit was hit. selectTopics pre-marks topics by id and redraws everything.
 */
package com.galvatro.feature.genpactonboarding.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import kotlin.jvm.JvmField

/**
 * A null topics list shows zero rows. The user is only passed on to the image loader.
 */
class GenpactInterestAdapter(
    private val context: Context,
    @JvmField val topics: MutableList<Topic>?,
    private val maxLimit: Int,
    private val user: User,
) : RecyclerView.Adapter<GenpactInterestAdapter.GenpactInterestViewHolder>() {
    private var listener: GenpactInterestAdapterListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GenpactInterestViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.genpact_interest_list_item, parent, false)
        return GenpactInterestViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: GenpactInterestViewHolder,
        position: Int,
    ) {
        val topic = topics?.get(position)
        //Load the Topic Img
        ImageUtil.getInstance()
            .apply {
                loadImage(context, topic?.topicImageUrl, holder.mIvTopicImage, false, user)
            }

        //Setting the Topic/Interest name
        holder.mTvTopicName.text = topic?.topicLabel
        // Both branches set the background and the check mark, because a recycled holder would
        // otherwise keep the previous row's look.
        if (topic?.selected == true) {
            holder.mCvTopicContainer.background = holder.mTopicSelectBg
            holder.mIvSelectedCheckMark.visibility = View.VISIBLE
        } else {
            holder.mCvTopicContainer.background = null
            holder.mIvSelectedCheckMark.visibility = View.GONE
        }
        //add the click listener for the Selected Topic
        holder.mCvTopicContainer.setOnClickListener {
            handleTopicClick(holder, topic, it)
        }
    }

    private fun handleTopicClick(
        holder: GenpactInterestViewHolder,
        topic: Topic?,
        view: View,
    ) {
        var listTopic: Topic? = null
        // A holder that is no longer bound to a position, such as one being removed, ignores the
        // click.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        topics?.let {
            listTopic = it[holder.adapterPosition]

        }
        if (isNotNull(topic)) {
            // The new flag is the inverse of the flag on the topic captured at bind time. It is
            // written to the list entry at the holder's current position.
            listTopic?.selected = !((topic?.selected) ?: false)

            if (listTopic?.selected == true) {
                GenpactInterestFragment.setCount(GenpactInterestFragment.getSelectedCount() + 1)
                // For example, with maxLimit 3 and the count at 3, a new selection raises the
                // count to 4. Since 4 > 3, the flag and the count go back to their old values and
                // onLimitReached fires. No row refresh is needed because nothing visible changed.
                if (GenpactInterestFragment.getSelectedCount() > this.maxLimit) {
                    listTopic?.selected = false
                    GenpactInterestFragment.setCount(GenpactInterestFragment.getSelectedCount() - 1)
                    if (listener != null) {
                        listener!!.onLimitReached()
                    }
                } else {
                    this.notifyItemChanged(holder.adapterPosition)
                }
            } else {
                // Deselecting always lowers the shared count and redraws the row without the
                // border.
                GenpactInterestFragment.setCount(GenpactInterestFragment.getSelectedCount() - 1)
                this.notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    fun getTopics(): MutableList<Topic>? {
        return topics
    }

    override fun getItemCount(): Int {
        return if (topics == null) 0 else topics.size
    }

    /**
     * For each incoming topic, the first list entry with the same topicId, ignoring letter case,
     * is marked selected. Incoming topics with a null id match nothing. The fragment's counter is
     * left as it is.
     */
    fun selectTopics(topicList: List<Topic>) {
        for (topic in topicList) {
            var itemPosition = -1
            var matchedTopic: Topic? = null
            run loop@{
                topics?.forEach {
                    if (isNotNull(topic.topicId) && topic.topicId.equals(
                            it.topicId,
                            ignoreCase = true
                        )
                    ) {
                        itemPosition = topics.indexOf(it)
                        it.selected = true
                        matchedTopic = it
                        // Leaves the search of the list as soon as the first match is found, then
                        // moves on to the next incoming topic.
                        return@loop
                    }
                }
            }

            if (itemPosition != -1 && matchedTopic != null) {
                topics?.set(itemPosition, matchedTopic!!)
            }
        }
        // One full refresh runs after all matches, rather than one per item.
        this.notifyDataSetChanged()
    }

    fun setListener(listener: GenpactInterestAdapterListener?) {
        this.listener = listener
    }

    interface GenpactInterestAdapterListener {
        fun onLimitReached()
    }

    inner class GenpactInterestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cv_topic_container)
        lateinit var mCvTopicContainer: CardView

        @BindView(R.id.iv_selected_check_mark)
        lateinit var mIvSelectedCheckMark: AppCompatImageView

        @BindView(R.id.iv_topic_image)
        lateinit var mIvTopicImage: AppCompatImageView

        @JvmField
        @BindDimen(R.dimen.dimen_4dp)
        var mTopicSelectedStrokeSize: Int = 0

        /**
         * This drawable becomes the card background while a topic is selected.
         */
        @BindDrawable(R.drawable.genpact_selected_topic_border)
        lateinit var mTopicSelectBg: Drawable

        @BindView(R.id.tv_topic_name)
        lateinit var mTvTopicName: AppCompatTextView

        /**
         * Binding fills the annotated fields. It must happen here, before onBindViewHolder reads
         * them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
