/*
 * Assigns every view, colour, drawable and string field of
 * ForumPostListAdapter.ForumPostListViewHolder from one inflated row. ButterKnife.bind finds this
 * class by name: the holder's nested binary class name followed by _ViewBinding. The constructor
 * does every lookup at once, and each findRequiredViewAsType throws when its id is missing or the
 * view has a different type. unbind only drops the stored holder reference and rejects a second
 * call.
 */
package com.galvatro.feature.forumPost.view.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.andexert.library.RippleView
import com.galvatro.R

/**
 * ViewBinder for Forum Post ViewHolder
 */
class `ForumPostListAdapter$ForumPostListViewHolder_ViewBinding` @UiThread constructor(target: ForumPostListAdapter.ForumPostListViewHolder, view: View) : Unbinder {

    /**
     * Nullable so that unbind can clear it; null marks the bindings as already cleared.
     */
    private var target: ForumPostListAdapter.ForumPostListViewHolder? = target

    init {
        // Each lookup casts the found view to the given class. The quoted field description is
        // what appears in the error when the lookup fails.
        target.mFeedContentCardHeaderContainer = Utils.findRequiredViewAsType(view, R.id.feed_content_card_header_container, "field 'mFeedContentCardHeaderContainer'", RelativeLayout::class.java)
        target.mProfileIcon = Utils.findRequiredViewAsType(view, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView::class.java)
        target.mProfileName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mProfileName'", AppCompatTextView::class.java)
        target.mProfileTag = Utils.findRequiredViewAsType(view, R.id.tag, "field 'mProfileTag'", AppCompatTextView::class.java)
        target.mLiveStreamStatus = Utils.findRequiredViewAsType(view, R.id.live_stream_status, "field 'mLiveStreamStatus'", AppCompatTextView::class.java)
        target.mForumPostTime = Utils.findRequiredViewAsType(view, R.id.time, "field 'mForumPostTime'", AppCompatTextView::class.java)
        target.mSuspendedIcon = Utils.findRequiredViewAsType(view, R.id.suspended_icon, "field 'mSuspendedIcon'", AppCompatImageView::class.java)
        target.mForumTitle = Utils.findRequiredViewAsType(view, R.id.feed_article_title, "field 'mForumTitle'", AppCompatTextView::class.java)
        target.mForumDescription = Utils.findRequiredViewAsType(view, R.id.feed_article_description, "field 'mForumDescription'", AppCompatTextView::class.java)
        target.mForumImage = Utils.findRequiredViewAsType(view, R.id.feed_card_image, "field 'mForumImage'", AppCompatImageView::class.java)
        target.mForumArticleImageTitle = Utils.findRequiredViewAsType(view, R.id.feed_article_image_title, "field 'mForumArticleImageTitle'", AppCompatTextView::class.java)
        target.mForumArticleImageDescription = Utils.findRequiredViewAsType(view, R.id.feed_article_image_desc, "field 'mForumArticleImageDescription'", AppCompatTextView::class.java)
        target.mForumVideoImage = Utils.findRequiredViewAsType(view, R.id.video_link_image, "field 'mForumVideoImage'", AppCompatImageView::class.java)
        target.mVideoPlayButton = Utils.findRequiredViewAsType(view, R.id.play_button, "field 'mVideoPlayButton'", AppCompatImageView::class.java)
        target.mFeedCardRippleView = Utils.findRequiredViewAsType(view, R.id.feed_card_image_ripple_view, "field 'mFeedCardRippleView'", RippleView::class.java)
        target.mVideoCardRippleView = Utils.findRequiredViewAsType(view, R.id.video_card_ripple_view, "field 'mVideoCardRippleView'", RippleView::class.java)
        target.mLikes = Utils.findRequiredViewAsType(view, R.id.likes, "field 'mLikes'", AppCompatTextView::class.java)
        target.mComments = Utils.findRequiredViewAsType(view, R.id.comments, "field 'mComments'", AppCompatTextView::class.java)
        target.mMarkAsComplete = Utils.findRequiredViewAsType(view, R.id.mark_as_complete, "field 'mMarkAsComplete'", AppCompatTextView::class.java)
        target.mMarkAsCompleted = Utils.findRequiredViewAsType(view, R.id.completion_state_completed, "field 'mMarkAsCompleted'", AppCompatTextView::class.java)
        target.mPostLike = Utils.findRequiredViewAsType(view, R.id.like, "field 'mPostLike'", AppCompatImageView::class.java)
        target.mPostComment = Utils.findRequiredViewAsType(view, R.id.comment, "field 'mPostComment'", AppCompatImageView::class.java)
        target.mPathwayCardRippleView = Utils.findRequiredViewAsType(view, R.id.pathway_card_ripple_view, "field 'mPathwayCardRippleView'", RippleView::class.java)
        // Colours, drawables and strings are resolved from the row view's context, so they follow
        // that context's theme and configuration.
        val context: Context = view.context
        val res: Resources = context.resources
        target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor)
        // The !! turns a missing drawable into a NullPointerException during construction, before
        // the holder is used.
        target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like_v2)!!
        target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_selected_v2)!!
        target.mLikesText = res.getString(R.string.likes_text)
        target.mCommentsText = res.getString(R.string.comments_text)
    }

    override fun unbind() {
        // A second call finds target already null and throws IllegalStateException.
        this.target ?: throw IllegalStateException("Bindings already cleared.")

        // The holder's lateinit view fields cannot be set back to null from Kotlin
        this.target = null
    }
}
