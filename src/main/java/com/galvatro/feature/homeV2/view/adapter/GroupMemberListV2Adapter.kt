/*
 * Holds the views of one group member row, an image and a count text, in a RecyclerView view
 * holder; the outer class has no members beyond this nested holder.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class GroupMemberListV2Adapter {
    class GroupMemberListV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.user_image)
        lateinit var mMemberImage: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupTabV2_leaderCount)
        lateinit var mMemberCountView: AppCompatTextView

        init {
            // Looks up both ids in itemView when the holder is built, so each lateinit field is
            // set before any caller reads it.
            ButterKnife.bind(this, itemView)
        }
    }
}
