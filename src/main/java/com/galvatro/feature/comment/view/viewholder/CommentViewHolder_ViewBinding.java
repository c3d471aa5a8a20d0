/*
 * Looks up the comment row's child views by id in one inflated layout and stores them on the
 * holder's fields. It also reads colors, pixel sizes, drawables and strings from that layout's
 * context and stores them on the holder. The constructor does all of this in one pass on the UI
 * thread. Later, unbind clears only the view fields, so the holder stops pointing at the layout
 * while the resource values stay set. A second unbind throws, so whoever owns the binding must
 * call it exactly once.
 */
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
  /**
   * Held only so unbind can reach the holder; unbind sets it to null, which marks this binding as
   * spent.
   */
  private CommentViewHolder target;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description given here, when the
    // id is absent from source or the view found is not of the requested class. A layout missing
    // any of these ids therefore fails at bind time rather than later when the field is first
    // used.
    target.cardTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'cardTime'", AppCompatTextView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'profileName'", AppCompatTextView.class);
    target.cardCommentMessage = Utils.findRequiredViewAsType(source, R.id.card_comment_message, "field 'cardCommentMessage'", ReadMoreTextView.class);
    target.postLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'postLike'", AppCompatImageView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", AppCompatTextView.class);
    target.replyView = Utils.findRequiredViewAsType(source, R.id.reply, "field 'replyView'", AppCompatTextView.class);
    target.commentParentLayout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'commentParentLayout'", RelativeLayout.class);
    target.groupFeedLayout = Utils.findRequiredViewAsType(source, R.id.group_feed_layout, "field 'groupFeedLayout'", RelativeLayout.class);
    target.feedCommentAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'feedCommentAction'", AppCompatTextView.class);
    target.nestedRv = Utils.findRequiredViewAsType(source, R.id.nested_group_list_rv, "field 'nestedRv'", RecyclerView.class);
    target.commentMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompactImageView_commentListItem_moreOption, "field 'commentMoreOption'", AppCompatImageView.class);
    target.imageAttachmentView = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'imageAttachmentView'", AppCompatImageView.class);
    target.likeDeleteParentLayout = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'likeDeleteParentLayout'", RelativeLayout.class);
    target.profileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'profileIcon'", AppCompatImageView.class);

    // Values are resolved through the view's own context, so that context's configuration, such as
    // night mode, screen density and locale, decides what is read below.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    // getDimensionPixelSize converts to whole pixels for the screen density, rounding, and gives
    // at least 1 for any nonzero size; for example 2.5dp at density 2.0 becomes 5 px.
    target.mdimen_16dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mdimen_5dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mdimen_8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Both drawables are read once per binding, and the holder keeps these two objects for as long
    // as it lives.
    target.drawableLike = ContextCompat.getDrawable(context, R.drawable.like_selected);
    target.drawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.groupFeedReplyString = res.getString(R.string.group_feed_reply);
    target.createdString = res.getString(R.string.card_comment_post_created);
    target.completedString = res.getString(R.string.card_comment_post_completed);
    target.likedString = res.getString(R.string.card_comment_post_liked);
    target.commentedString = res.getString(R.string.card_comment_post_commented);
    target.likeValue = res.getString(R.string.integer_value);
    target.mLikesText = res.getString(R.string.likes_text);
    target.commentsText = res.getString(R.string.comments_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a repeat call
    // hits the null check and throws IllegalStateException instead of silently doing nothing.
    CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fourteen view references are cleared; the colors, pixel sizes, drawables and
    // strings set in the constructor stay on the target.
    target.cardTime = null;
    target.profileName = null;
    target.cardCommentMessage = null;
    target.postLike = null;
    target.likes = null;
    target.replyView = null;
    target.commentParentLayout = null;
    target.groupFeedLayout = null;
    target.feedCommentAction = null;
    target.nestedRv = null;
    target.commentMoreOption = null;
    target.imageAttachmentView = null;
    target.likeDeleteParentLayout = null;
    target.profileIcon = null;
  }
}
