/*
 * Finds PYPDetailV2Fragment's coordinator, scroll, title, video and toolbar views inside the
 * inflated source view and stores them in the fragment's fields. It also wires a debounced click
 * on the play icon to onVideoPlayIconClick() and copies dimensions, a drawable and strings from
 * resources into the fragment. The superclass constructor binds first, so the base-class fields
 * are ready before these. unbind() reverses the view and listener work, then lets the base binding
 * clear its own.
 */
package com.galvatro.feature.pypDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds PYPDetailV2Fragment's views, listeners and resource values on top of the bindings made by
 * CardDetailBaseFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class PYPDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Held only so unbind() can reach the fragment and, by setting this field to null, reject a
   * second unbind.
   */
  private PYPDetailV2Fragment target;

  /**
   * Kept apart from the fragment's field so unbind() can still detach the click listener after
   * that field has been nulled.
   */
  private View viewAppCompatImageViewPypDetailV2VideoPlayIcon;

  @UiThread
  public PYPDetailV2Fragment_ViewBinding(PYPDetailV2Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
    // is absent from source or the view has another type. Every id here must therefore exist in
    // the layout being bound.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_pypDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFooterLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_pypDetailV2_cardDetailFooterContainer, "field 'mFooterLayout'", FrameLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_pypDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mTvPYPTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pypDetailV2_title, "field 'mTvPYPTitle'", AppCompatTextView.class);
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_pypDetailV2_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_pypDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_pypDetailV2_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pypDetailV2_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    target.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pypDetailV2_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pypDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    // The play icon is fetched as a plain View first because it is used twice: it is cast for the
    // field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_pypDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_pypDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    viewAppCompatImageViewPypDetailV2VideoPlayIcon = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a burst of taps calls onVideoPlayIconClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayIconClick();
      }
    });
    target.mVideoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_pypDetailV2_playerViewContainer, "field 'mVideoPlayerContainer'", MaterialCardView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_pypDetailV2_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize scales the dp value by screen density and rounds to whole pixels; for
    // example, 16dp at density 2.625 gives 42. All these resource values are read once, at bind
    // time.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    target.mVideoPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mAspectRatioForPYP = res.getString(R.string.aspect_ratio_1_1);
    target.mRecordingNotFoundError = res.getString(R.string.video_resource_error_message);
  }

  @Override
  public void unbind() {
    PYPDetailV2Fragment target = this.target;
    // Clearing target first is what makes a second unbind() throw here, before any view work is
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mFooterLayout = null;
    target.mNestedScrollView = null;
    target.mTvPYPTitle = null;
    target.mPbVideoLoader = null;
    target.mSwipeRefreshLayout = null;
    target.mVideoThumbnailGroup = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mMainContainer = null;
    target.mIvVideoPlayIcon = null;
    target.mVideoPlayerContainer = null;
    target.mPlayerView = null;
    // Only views are nulled. The dimensions, drawable and strings stay on the fragment.
    target.mUserInfoToolbarInfoParent = null;

    viewAppCompatImageViewPypDetailV2VideoPlayIcon.setOnClickListener(null);
    viewAppCompatImageViewPypDetailV2VideoPlayIcon = null;
    // Called last, so the base binding clears its fields after this class has released its own.
    super.unbind();
  }
}
