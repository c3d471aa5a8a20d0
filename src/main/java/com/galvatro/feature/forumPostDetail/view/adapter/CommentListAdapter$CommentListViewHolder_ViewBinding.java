/*
 * Fills a comment row's view holder. Seven views are looked up under the row's root and cast to
 * their AppCompat types. Then two like colours and two count labels are read from resources.
 * unbind() nulls only the seven view fields, so the colours and strings stay on the holder.
 */
package com.galvatro.feature.forumPostDetail.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CommentListViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CommentListAdapter$CommentListViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentListViewHolder target;

  @UiThread
  public CommentListAdapter$CommentListViewHolder_ViewBinding(CommentListAdapter.CommentListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view has a different
    // class, so the layout and this field must change together. The quoted text names the field in
    // that error.
    target.mCommenterProfileIcon = Utils.findRequiredViewAsType(source, R.id.commenter_profile_icon, "field 'mCommenterProfileIcon'", AppCompatImageView.class);
    target.mCommenterName = Utils.findRequiredViewAsType(source, R.id.commenter_name, "field 'mCommenterName'", AppCompatTextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", AppCompatTextView.class);
    target.mCommentMessage = Utils.findRequiredViewAsType(source, R.id.post_comment_description, "field 'mCommentMessage'", AppCompatTextView.class);
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.comment_likes, "field 'mLikes'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.comment_post_like, "field 'mPostLike'", AppCompatImageView.class);

    // Resources are read only after all seven views are found, so a failed lookup leaves these
    // four fields unset.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both colours resolve through the row's own context via ContextCompat, which applies that
    // context's theme where the platform supports themed colours.
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before any field, a repeated call stops at the check above instead
    // of touching the holder again.
    this.target = null;

    // Only view references are released; mLikeBlueColor, mLikeGrayColor, mLikesText and
    // mCommentsText keep their values.
    target.mCommenterProfileIcon = null;
    target.mCommenterName = null;
    target.mCommentTime = null;
    target.mCommentMessage = null;
    target.mImageAttachment = null;
    target.mLikes = null;
    target.mPostLike = null;
  }
}
