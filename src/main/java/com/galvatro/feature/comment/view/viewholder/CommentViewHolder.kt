package com.galvatro.feature.comment.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

import kotlin.jvm.JvmField

/**
 * Holds one comment row's views and resources, all filled by ButterKnife from the row view passed
 * in, so they are usable once construction finishes.
 */
class CommentViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * Each bound id must exist in the row layout; a missing required view makes binding throw.
     */
    @BindView(R.id.time)
    lateinit var mCardTime: AppCompatTextView

    @BindView(R.id.name)
    lateinit var mProfileName: AppCompatTextView

    @BindView(R.id.card_comment_message)
    lateinit var mCardCommentMessage: ReadMoreTextView

    @BindView(R.id.like)
    lateinit var mPostLike: AppCompatImageView

    @BindView(R.id.likes)
    lateinit var mLikes: AppCompatTextView

    @BindView(R.id.reply)
    lateinit var mReplyView: AppCompatTextView

    @BindView(R.id.comment_parent_layout)
    lateinit var mCommentParentLayout: RelativeLayout

    @BindView(R.id.group_feed_layout)
    lateinit var mGroupFeedLayout: RelativeLayout

    @BindView(R.id.action)
    lateinit var mFeedCommentAction: AppCompatTextView

    @BindView(R.id.nested_group_list_rv)
    lateinit var mNestedRv: RecyclerView

    @BindView(R.id.appCompactImageView_commentListItem_moreOption)
    lateinit var commentMoreOption: AppCompatImageView

    @BindView(R.id.image_attachment)
    lateinit var mImageAttachmentView: AppCompatImageView

    @BindView(R.id.like_image_view)
    lateinit var mLikeDeleteParentLayout: RelativeLayout

    @BindView(R.id.profile_icon)
    lateinit var mProfileIcon: AppCompatImageView

    @BindDrawable(R.drawable.like_selected)
    lateinit var mDrawableLike: Drawable
    @BindDrawable(R.drawable.ic_like_filled)
    lateinit var mDrawableLikeFilled: Drawable

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mLikeColor: Int = 0

    @BindColor(R.color.shamrock_green_shade)
    @JvmField
    var mGreenShadeColor: Int = 0

    @BindString(R.string.group_feed_reply)
    lateinit var mGroupFeedReplyString: String

    @BindString(R.string.card_comment_post_created)
    lateinit var mCreatedString: String

    @BindString(R.string.card_comment_post_completed)
    lateinit var mCompletedString: String

    @BindString(R.string.card_comment_post_liked)
    lateinit var mLikedString: String

    @BindString(R.string.card_comment_post_commented)
    lateinit var mCommentedString: String

    @BindString(R.string.integer_value)
    lateinit var mLikeValue: String

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindString(R.string.comments_text)
    lateinit var mCommentsText: String

    /**
     * An Int dimension binding receives the size already converted to whole pixels, not dp.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mdimen_16dp: Int = 0

    @BindDimen(R.dimen.dimen_5dp)
    @JvmField
    var mdimen_5dp: Int = 0

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mdimen_8dp: Int = 0

    init {
        // Must run in init so every lateinit field is set before the adapter touches the holder.
        ButterKnife.bind(this, v)
    }
}
