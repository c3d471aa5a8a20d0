/*
 * Binds thirteen views of the explorer layout into the fragment, twelve as typed lookups and one
 * container as a plain View, then reads nine strings from resources. The constructor and unbind()
 * are a pair: the constructor sets the fields, and unbind() nulls the same thirteen view fields
 * once and leaves the strings alone. There is no base binding to call, so every field this binding
 * touches is listed here.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * Binds PodCastExplorerFragment's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class PodCastExplorerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Nulling it is what makes a second unbind() fail.
   */
  private PodCastExplorerFragment target;

  @UiThread
  public PodCastExplorerFragment_ViewBinding(PodCastExplorerFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, and the error names the field given in
    // quotes.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cv_featured_podcast_coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvTopRowTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_top_row_title, "field 'mTvTopRowTitle'", AppCompatTextView.class);
    target.mRvFeaturedPodCastList = Utils.findRequiredViewAsType(source, R.id.rv_podcast_explorer_featured_list, "field 'mRvFeaturedPodCastList'", RecyclerView.class);
    target.mPbFeaturedPodCastLoader = Utils.findRequiredViewAsType(source, R.id.pb_podcast_explorer_featured_list_loader, "field 'mPbFeaturedPodCastLoader'", ProgressBar.class);
    target.mPbBottomPodCastListLoader = Utils.findRequiredViewAsType(source, R.id.pb_podcast_explorer_bottom_list_loader, "field 'mPbBottomPodCastListLoader'", ProgressBar.class);
    target.mTvBottomPodCastListTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_title, "field 'mTvBottomPodCastListTitle'", AppCompatTextView.class);
    target.mRvBottomPodCastList = Utils.findRequiredViewAsType(source, R.id.rv_podcast_explorer_bottom_list, "field 'mRvBottomPodCastList'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    // The snackbar fields are found through ids that start with creating_post, so the layout must
    // contain views with those ids even though the fields are named for a snackbar.
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    // findRequiredView without a type only checks that the id exists, so any View subclass is
    // accepted for the container.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_podcastDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);

    // Strings are read once while binding; they are not refreshed later unless the fragment
    // reassigns its own fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mPodCastTopRowTitle = res.getString(R.string.podcast_channel_list_title);
    // mBottomPodCastListTitle takes the play_now_text resource, not a resource named for the list.
    target.mBottomPodCastListTitle = res.getString(R.string.play_now_text);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mMarkedAsInCompleteSuccessMessage = res.getString(R.string.mark_as_incomplete_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerFragment target = this.target;
    // A second call finds the target null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the nine strings stay set on the fragment.
    target.mCoordinatorLayout = null;
    target.mTvTopRowTitle = null;
    target.mRvFeaturedPodCastList = null;
    target.mPbFeaturedPodCastLoader = null;
    target.mPbBottomPodCastListLoader = null;
    target.mTvBottomPodCastListTitle = null;
    target.mRvBottomPodCastList = null;
    target.mNestedScrollView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarAnimationView = null;
  }
}
