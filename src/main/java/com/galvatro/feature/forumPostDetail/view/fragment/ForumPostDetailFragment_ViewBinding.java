/*
 * Connects ForumPostDetailFragment to its comment list, coordinator layout, comment input, send
 * button, swipe refresh layout and user suggestion list. It also routes clicks on the send button
 * to the fragment's postForumComment(). The parent binding runs first, and unbind() calls the
 * parent's unbind last.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

/**
 * Binds ForumPostDetailFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class ForumPostDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ForumPostDetailFragment target;

  /**
   * Kept apart from target.mPostCommentButton, so unbind() can still remove the listener after
   * that field has been nulled.
   */
  private View viewPostCommentButton;

  @UiThread
  public ForumPostDetailFragment_ViewBinding(ForumPostDetailFragment target, View source) {
    // Base-class bindings come first. A failure there stops this constructor before any field
    // below is assigned.
    super(target, source);

    this.target = target;

    View view;
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_comment_recycler_view, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.forum_post_detail_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // The button is first found as a plain View, so one reference serves both the click listener
    // and the typed cast below. The description names both the field and the method, so a
    // not-found error points at both.
    view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postForumComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
    viewPostCommentButton = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. This keeps rapid taps from triggering postForumComment() twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postForumComment();
      }
    });
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mUserSuggestionRv = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRv'", MaxHeightControlRecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // All three strings come from the fragment root's context, read after every view is bound.
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mWriteComment = res.getString(R.string.write_a_comment);
  }

  @Override
  public void unbind() {
    ForumPostDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentRecyclerView = null;
    target.mCoordinatorLayout = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;
    target.mSwipeNotificationList = null;
    target.mUserSuggestionRv = null;

    // Clearing the listener removes the anonymous class's reference to the fragment from the
    // retained button view.
    viewPostCommentButton.setOnClickListener(null);
    viewPostCommentButton = null;
    super.unbind();
  }
}
