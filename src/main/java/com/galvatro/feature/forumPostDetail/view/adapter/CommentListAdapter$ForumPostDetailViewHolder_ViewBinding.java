/*
 * Fills the holder for a forum post's header row in the comment list. It looks up 24 views under
 * the row's root: author icon and name, title, body and time, the image and video attachment
 * blocks with their ripple wrappers, like and comment counters, and the load-previous-comments
 * control. It then reads five resource values: two like colours and three labels. unbind() nulls
 * all 24 view fields and leaves the five resource values set.
 */
package com.galvatro.feature.forumPostDetail.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

/**
 * Binds ForumPostDetailViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CommentListAdapter$ForumPostDetailViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ForumPostDetailViewHolder target;

  @UiThread
  public CommentListAdapter$ForumPostDetailViewHolder_ViewBinding(CommentListAdapter.ForumPostDetailViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first id that is missing or of the wrong class.
    // The thrown message carries that field's name.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mForumTitle = Utils.findRequiredViewAsType(source, R.id.forum_post_title, "field 'mForumTitle'", AppCompatTextView.class);
    target.mForumDescription = Utils.findRequiredViewAsType(source, R.id.forum_post_description, "field 'mForumDescription'", AppCompatTextView.class);
    target.mForumPostTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mForumPostTime'", AppCompatTextView.class);
    // Each ripple wrapper is bound as RippleView and the image inside it as AppCompatImageView, as
    // separate fields. Each id must therefore point at the matching class in the layout.
    target.mForumImageRV = Utils.findRequiredViewAsType(source, R.id.forum_image_ripple_view, "field 'mForumImageRV'", RippleView.class);
    target.mForumVideoImageRV = Utils.findRequiredViewAsType(source, R.id.forum_video_image_ripple_view, "field 'mForumVideoImageRV'", RippleView.class);
    target.mForumImage = Utils.findRequiredViewAsType(source, R.id.forum_image, "field 'mForumImage'", AppCompatImageView.class);
    target.mForumVideoImage = Utils.findRequiredViewAsType(source, R.id.forum_video_image, "field 'mForumVideoImage'", AppCompatImageView.class);
    target.mForumArticleImageTitle = Utils.findRequiredViewAsType(source, R.id.forum_article_image_title, "field 'mForumArticleImageTitle'", AppCompatTextView.class);
    target.mForumArticleImageDescription = Utils.findRequiredViewAsType(source, R.id.forum_article_image_desc, "field 'mForumArticleImageDescription'", AppCompatTextView.class);
    target.mForumVideoLinkTitle = Utils.findRequiredViewAsType(source, R.id.forum_video_link_title, "field 'mForumVideoLinkTitle'", AppCompatTextView.class);
    target.mForumVideoLinkDescription = Utils.findRequiredViewAsType(source, R.id.forum_video_link_description, "field 'mForumVideoLinkDescription'", AppCompatTextView.class);
    // The image-type and video-type containers are cast to RelativeLayout. Changing either
    // container's class in the layout breaks this cast when the row is bound.
    target.mForumImageTypeLayout = Utils.findRequiredViewAsType(source, R.id.forum_image_type_layout, "field 'mForumImageTypeLayout'", RelativeLayout.class);
    target.mForumVideoTypeLayout = Utils.findRequiredViewAsType(source, R.id.forum_video_type_layout, "field 'mForumVideoTypeLayout'", RelativeLayout.class);
    target.mForumImageResourcesRV = Utils.findRequiredViewAsType(source, R.id.image_resources_ripple_view, "field 'mForumImageResourcesRV'", RippleView.class);
    target.mForumImageResources = Utils.findRequiredViewAsType(source, R.id.forum_image_reources, "field 'mForumImageResources'", AppCompatImageView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mPostComment'", AppCompatImageView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", AppCompatTextView.class);
    // The load-previous-comments control takes three fields: its RelativeLayout container, a
    // ripple wrapper and its text label.
    target.mLoadMoreCommentsContainer = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    target.mLoadPreviousCommentContainerRV = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_container_ripple_view, "field 'mLoadPreviousCommentContainerRV'", RippleView.class);
    target.mLoadPreviousComments = Utils.findRequiredViewAsType(source, R.id.load_previous_comment, "field 'mLoadPreviousComments'", AppCompatTextView.class);

    // Resources are read only after every view lookup succeeds. A missing view aborts the
    // constructor before any of the fields below is set.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The blue and grey like colours are resolved once per holder through the row's context.
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
    // This label is read only for the header holder. The comment row holder reads the other four
    // resource values but not this one.
    target.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ForumPostDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, the guard above rejects any later call.
    this.target = null;

    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mForumTitle = null;
    target.mForumDescription = null;
    target.mForumPostTime = null;
    target.mForumImageRV = null;
    target.mForumVideoImageRV = null;
    target.mForumImage = null;
    target.mForumVideoImage = null;
    target.mForumArticleImageTitle = null;
    target.mForumArticleImageDescription = null;
    target.mForumVideoLinkTitle = null;
    target.mForumVideoLinkDescription = null;
    target.mForumImageTypeLayout = null;
    target.mForumVideoTypeLayout = null;
    target.mForumImageResourcesRV = null;
    target.mForumImageResources = null;
    // The like and comment views are released along with the rest, while the colour and text
    // fields keep their values after unbind.
    target.mLikes = null;
    target.mPostLike = null;
    target.mPostComment = null;
    target.mComments = null;
    target.mLoadMoreCommentsContainer = null;
    target.mLoadPreviousCommentContainerRV = null;
    target.mLoadPreviousComments = null;
  }
}
