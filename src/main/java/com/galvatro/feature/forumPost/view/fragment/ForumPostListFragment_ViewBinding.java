/*
 * Connects ForumPostListFragment to its layout. It looks up the coordinator, swipe-refresh,
 * recycler, empty-state and floating-button views, wires the retry button to onButtonRetryClick,
 * and copies a color and several strings from resources. Construction runs the parent
 * LoadDataFragment binding first; unbind clears this class's references and then calls the parent,
 * reversing that order.
 */
package com.galvatro.feature.forumPost.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds ForumPostListFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class ForumPostListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private ForumPostListFragment target;

  /**
   * Kept only so unbind can detach the retry listener.
   */
  private View viewButtonRetry;

  @UiThread
  public ForumPostListFragment_ViewBinding(ForumPostListFragment target, View source) {
    // The parent's lookups run before these, so the source view must contain the ids both classes
    // require.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent from source or
    // the view has a different type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.forum_post_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mForumPostListRV = Utils.findRequiredViewAsType(source, R.id.forum_post_recycler_view, "field 'mForumPostListRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.no_forum_posts_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mFabForumPost = Utils.findRequiredViewAsType(source, R.id.fab_forum_post, "field 'mFabForumPost'", FloatingActionButton.class);
    // mNoForunPostsTitle and mNoForunPostsMessage hold the empty-state text views, while
    // mNoForumPostsTitle and mNoForumPostsMessage below hold string values; the names differ by
    // one letter.
    target.mNoForunPostsTitle = Utils.findRequiredViewAsType(source, R.id.no_forum_posts, "field 'mNoForunPostsTitle'", AppCompatTextView.class);
    target.mNoForunPostsMessage = Utils.findRequiredViewAsType(source, R.id.no_forum_posts_message, "field 'mNoForunPostsMessage'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    viewButtonRetry = view;
    // The listener debounces rapid repeat taps and calls the fragment through the captured target,
    // which ties the fragment to the button until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The color and strings are resolved once from the source view's context. They are plain
    // values, so unbind leaves them set.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mNoForumPostsTitle = res.getString(R.string.no_forum_posts);
    target.mNoForumPostsMessage = res.getString(R.string.no_forum_posts_message);
    target.mVideoResourceErrorMessage = res.getString(R.string.video_resource_error_message);
    target.mCommentText = res.getString(R.string.comments_text);
    target.mLikesText = res.getString(R.string.likes_text);
  }

  @Override
  public void unbind() {
    ForumPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeNotificationList = null;
    target.mForumPostListRV = null;
    target.mEmptyViewContainer = null;
    target.mFabForumPost = null;
    target.mNoForunPostsTitle = null;
    target.mNoForunPostsMessage = null;

    // Removing the listener drops the button's reference to the fragment; the parent's unbind runs
    // last.
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
    super.unbind();
  }
}
