/*
 * Binds CommentListFragment's views, click handlers and strings once the base LoadDataFragment
 * binding has run. The constructor looks up thirteen typed views, wires three debounced click
 * listeners to the fragment's load-more, post and retry methods, and copies eleven strings.
 * unbind() nulls the thirteen view fields and detaches the three listeners, then hands off to the
 * base unbind.
 */
package com.galvatro.feature.comment.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

/**
 * Binds CommentListFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class CommentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Cleared by unbind(); a null value means unbinding has already happened and a repeat call
   * throws.
   */
  private CommentListFragment target;

  /**
   * These three fields keep the clickable views so unbind() can remove their listeners, including
   * the retry button, which the fragment never stores.
   */
  private View viewLoadPreviousComment;

  private View viewPostCommentButton;

  private View viewButtonRetry;

  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    // The base bindings run first, so any fields they set exist before this class adds its own.
    super(target, source);

    this.target = target;

    // Reused for the three clickable views: each is found untyped, cast to its field type where it
    // is stored, and given a listener.
    View view;
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.card_comment_list_rv, "field 'mCommentListRV'", RecyclerView.class);
    target.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", AppCompatImageView.class);
    target.mNoCommentTitle = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentTitle'", AppCompatTextView.class);
    target.mNoCommentMessage = Utils.findRequiredViewAsType(source, R.id.be_the_first_to_comment, "field 'mNoCommentMessage'", AppCompatTextView.class);
    target.mNoCommentsContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoCommentsContainer'", RelativeLayout.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.comment_card_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    target.mLoadMoreCommentsContainer = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing-id error says which
    // binding needed the view. castView then fails if the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.load_previous_comment, "field 'mLoadPreviousCommentsTextView' and method 'onLoadMoreCommentsClick'");
    target.mLoadPreviousCommentsTextView = Utils.castView(view, R.id.load_previous_comment, "field 'mLoadPreviousCommentsTextView'", AppCompatTextView.class);
    viewLoadPreviousComment = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind()
    // removes it. Clicks arriving before the debounce re-enables are dropped, so taps within one
    // window call onLoadMoreCommentsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreCommentsClick();
      }
    });
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    // Posting is wired to postCardComment with the same debounce, so repeated taps within one
    // debounce window produce one call, not several.
    view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postCardComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
    viewPostCommentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCardComment();
      }
    });
    // The retry button only gets a listener and is never stored on the fragment, so
    // viewButtonRetry is the sole reference later used to detach it.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    viewButtonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });

    // Strings use the source view's context; they are plain values, and unbind() leaves them in
    // place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mNoCommentText = res.getString(R.string.no_comment_message);
    target.mNoCommentMessageText = res.getString(R.string.be_the_first_to_comment);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, so the fragment drops its references into
    // the view hierarchy.
    target.mCommentListRV = null;
    target.mCommentIcon = null;
    target.mNoCommentTitle = null;
    target.mNoCommentMessage = null;
    target.mNoCommentsContainer = null;
    target.mProgressBarLayout = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mPostComment = null;
    target.mLoadMoreCommentsContainer = null;
    target.mLoadPreviousCommentsTextView = null;
    target.mUserSuggestionRV = null;
    target.mPostCommentButton = null;

    // Detaching each listener breaks the view-to-fragment link the anonymous listeners held; the
    // local view references are then dropped.
    viewLoadPreviousComment.setOnClickListener(null);
    viewLoadPreviousComment = null;
    viewPostCommentButton.setOnClickListener(null);
    viewPostCommentButton = null;
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
    // The base unbind runs last, after this class's own cleanup, mirroring the constructor, where
    // the base binding ran first.
    super.unbind();
  }
}
