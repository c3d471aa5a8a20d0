/*
 * Connects a PollDetailV2Fragment to its inflated views. After the base class binds its own views,
 * the constructor looks up each required view by id, casts it to the expected widget type, and
 * stores it in the fragment. It also reads colors, a dimension, a drawable and strings from
 * resources. The image container and the vote button also get debounced click listeners that
 * forward to the fragment. unbind reverses this by clearing the view fields and listeners, and it
 * may run only once per binding.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PollDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the binding as already
   * released.
   */
  private PollDetailV2Fragment target;

  /**
   * Kept so that unbind can remove the image container's click listener. The fragment field holds
   * the same view under its cast type.
   */
  private View thumbnailContainerView;

  private View voteButtonView;

  @UiThread
  public PollDetailV2Fragment_ViewBinding(final PollDetailV2Fragment target, View source) {
    // The base binding runs first, so the fields it sets are bound before the poll-specific views.
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_pollDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_pollDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_pollDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    // findRequiredView throws if the id is missing from the layout. Its message names both the
    // field and the click method that depend on that view.
    View view = Utils.findRequiredView(source, R.id.materialCardView_pollDetailV2_pollImageContainer, "field 'mThumbnailContainer' and method 'onImageContainerClick'");
    target.mThumbnailContainer = Utils.castView(view, R.id.materialCardView_pollDetailV2_pollImageContainer, "field 'mThumbnailContainer'", MaterialCardView.class);
    thumbnailContainerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps do not call onImageContainerClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageContainerClick();
      }
    });
    target.mIvPollImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pollDetailV2_pollImage, "field 'mIvPollImage'", AppCompatImageView.class);
    target.mIvPollBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pollDetailV2_pollBlurImage, "field 'mIvPollBlurImage'", AppCompatImageView.class);
    target.mTvPollTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pollDetailV2_title, "field 'mTvPollTitle'", AppCompatTextView.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_pollDetailV2_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mTotalVotesTv = Utils.findRequiredViewAsType(source, R.id.tv_pollDetailV2_totalPollVotesCount, "field 'mTotalVotesTv'", AppCompatTextView.class);
    // The local variable is reused here. Its earlier view is already kept in
    // thumbnailContainerView.
    view = Utils.findRequiredView(source, R.id.materialButton_pollDetailV2_vote, "field 'mVoteButton' and method 'onVoteButtonClick'");
    target.mVoteButton = Utils.castView(view, R.id.materialButton_pollDetailV2_vote, "field 'mVoteButton'", MaterialButton.class);
    voteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoteButtonClick();
      }
    });
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);

    // Resource values are read once, here, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mVoteButtonActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mVoteFailureMessage = res.getString(R.string.poll_post_failure_message);
    target.mTotalVotesPolledLabel = res.getString(R.string.total_votes_polled_label);
    target.mPollImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
  }

  @Override
  public void unbind() {
    PollDetailV2Fragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mThumbnailContainer = null;
    target.mIvPollImage = null;
    target.mIvPollBlurImage = null;
    target.mTvPollTitle = null;
    target.mRvOptionList = null;
    target.mTotalVotesTv = null;
    target.mVoteButton = null;
    target.mUserInfoToolbarInfoParent = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the fragment.
    thumbnailContainerView.setOnClickListener(null);
    thumbnailContainerView = null;
    voteButtonView.setOnClickListener(null);
    voteButtonView = null;

    super.unbind();
  }
}
