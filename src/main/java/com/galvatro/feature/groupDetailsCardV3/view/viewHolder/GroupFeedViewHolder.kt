/*
 * Holds the views and resource strings for one group feed row in a RecyclerView, and fills all of
 * them through ButterKnife when the holder is built.
 */
package com.galvatro.feature.groupDetailsCardV3.view.viewHolder

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class GroupFeedViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * These ids must exist in the layout passed in, because ButterKnife treats the bound views as
     * required and fails the bind when one is missing.
     */
    @BindView(R.id.profile_icon)
    lateinit var mProfileIcon: AppCompatImageView

    @BindView(R.id.group_feed_layout)
    lateinit var mGroupFeedLayout: RelativeLayout

    @BindView(R.id.name)
    lateinit var profileName: AppCompatTextView

    @BindView(R.id.time)
    lateinit var mCardTime: AppCompatTextView

    //strings

    @BindString(R.string.card_comment_post_created)
    lateinit var createdString: String

    @BindString(R.string.card_comment_post_completed)
    lateinit var mCompletedString: String

    @BindString(R.string.card_comment_post_liked)
    lateinit var mLikedString: String

    @BindString(R.string.card_comment_post_commented)
    lateinit var mCommentedString: String

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindString(R.string.comments_text)
    lateinit var mCommentsText: String

    @BindString(R.string.group_feed_reply)
    lateinit var mGroupFeedReplyString: String

    init {
        // Fills every @BindView and @BindString field from the item view. The strings come from
        // that view's resources. Reading any lateinit field before this call would throw.
        ButterKnife.bind(this, v)
    }

}
