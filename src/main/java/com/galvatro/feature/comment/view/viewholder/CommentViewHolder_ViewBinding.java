package com.galvatro.feature.comment.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * Binds CommentViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    target.mCardTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mCardTime'", AppCompatTextView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mCardCommentMessage = Utils.findRequiredViewAsType(source, R.id.card_comment_message, "field 'mCardCommentMessage'", ReadMoreTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    target.mReplyView = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReplyView'", AppCompatTextView.class);
    target.mCommentParentLayout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'mCommentParentLayout'", RelativeLayout.class);
    target.mGroupFeedLayout = Utils.findRequiredViewAsType(source, R.id.group_feed_layout, "field 'mGroupFeedLayout'", RelativeLayout.class);
    target.mFeedCommentAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mFeedCommentAction'", AppCompatTextView.class);
    target.mNestedRv = Utils.findRequiredViewAsType(source, R.id.nested_group_list_rv, "field 'mNestedRv'", RecyclerView.class);
    target.commentMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompactImageView_commentListItem_moreOption, "field 'commentMoreOption'", AppCompatImageView.class);
    target.mImageAttachmentView = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachmentView'", AppCompatImageView.class);
    target.mLikeDeleteParentLayout = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'mLikeDeleteParentLayout'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mdimen_16dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mdimen_5dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mdimen_8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.like_selected);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mGroupFeedReplyString = res.getString(R.string.group_feed_reply);
    target.mCreatedString = res.getString(R.string.card_comment_post_created);
    target.mCompletedString = res.getString(R.string.card_comment_post_completed);
    target.mLikedString = res.getString(R.string.card_comment_post_liked);
    target.mCommentedString = res.getString(R.string.card_comment_post_commented);
    target.mLikeValue = res.getString(R.string.integer_value);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardTime = null;
    target.mProfileName = null;
    target.mCardCommentMessage = null;
    target.mPostLike = null;
    target.mLikes = null;
    target.mReplyView = null;
    target.mCommentParentLayout = null;
    target.mGroupFeedLayout = null;
    target.mFeedCommentAction = null;
    target.mNestedRv = null;
    target.commentMoreOption = null;
    target.mImageAttachmentView = null;
    target.mLikeDeleteParentLayout = null;
    target.mProfileIcon = null;
  }
}
