/*
 * Holds the view and resource references for one comment row in a RecyclerView list. ButterKnife
 * fills every annotated field from the row view when the holder is constructed, so an adapter can
 * use them as soon as the holder exists. The class holds no logic beyond this binding.
 */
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
 * The passed view must contain every id named by a BindView annotation here, because ButterKnife
 * treats these views as required and throws when one is missing.
 */
class CommentViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    @BindView(R.id.time)
    lateinit var cardTime: AppCompatTextView

    @BindView(R.id.name)
    lateinit var profileName: AppCompatTextView

    @BindView(R.id.card_comment_message)
    lateinit var cardCommentMessage: ReadMoreTextView

    @BindView(R.id.like)
    lateinit var postLike: AppCompatImageView

    @BindView(R.id.likes)
    lateinit var likes: AppCompatTextView

    @BindView(R.id.reply)
    lateinit var replyView: AppCompatTextView

    @BindView(R.id.comment_parent_layout)
    lateinit var commentParentLayout: RelativeLayout

    @BindView(R.id.group_feed_layout)
    lateinit var groupFeedLayout: RelativeLayout

    @BindView(R.id.action)
    lateinit var feedCommentAction: AppCompatTextView

    @BindView(R.id.nested_group_list_rv)
    lateinit var nestedRv: RecyclerView

    @BindView(R.id.appCompactImageView_commentListItem_moreOption)
    lateinit var commentMoreOption: AppCompatImageView

    @BindView(R.id.image_attachment)
    lateinit var imageAttachmentView: AppCompatImageView

    @BindView(R.id.like_image_view)
    lateinit var likeDeleteParentLayout: RelativeLayout

    @BindView(R.id.profile_icon)
    lateinit var profileIcon: AppCompatImageView

    @BindDrawable(R.drawable.like_selected)
    lateinit var drawableLike: Drawable
    @BindDrawable(R.drawable.ic_like_filled)
    lateinit var drawableLikeFilled: Drawable

    /**
     * Kotlin does not allow lateinit on Int, so the colour and dimension fields start at 0 and use
     * JvmField to expose a plain field that the generated binding code can assign.
     */
    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mLikeColor: Int = 0

    @BindColor(R.color.shamrock_green_shade)
    @JvmField
    var mGreenShadeColor: Int = 0

    @BindString(R.string.group_feed_reply)
    lateinit var groupFeedReplyString: String

    @BindString(R.string.card_comment_post_created)
    lateinit var createdString: String

    @BindString(R.string.card_comment_post_completed)
    lateinit var completedString: String

    @BindString(R.string.card_comment_post_liked)
    lateinit var likedString: String

    @BindString(R.string.card_comment_post_commented)
    lateinit var commentedString: String

    @BindString(R.string.integer_value)
    lateinit var likeValue: String

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindString(R.string.comments_text)
    lateinit var commentsText: String

    /**
     * For an Int field, ButterKnife stores the dimension converted to whole pixels.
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

    /**
     * The init block comes after all the field initializers, so the zero defaults are set first
     * and bind then overwrites them; if it were placed above those declarations, the initializers
     * would reset the bound values to 0.
     */
    init {
        ButterKnife.bind(this, v)
    }
}
