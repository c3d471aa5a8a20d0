/*
 * Runs the parent binding first, then finds the video fragment's title, description, image,
 * player, scroll and container views by id and stores them in the fragment's fields. The play icon
 * view also gets a click listener that calls onVideoPlayIconClick, and two pixel sizes, a
 * placeholder drawable and an aspect-ratio string are read from resources. unbind clears this
 * class's view fields and listener, then hands over to the parent's unbind, so teardown runs in
 * reverse order of binding. The resource-derived fields are left in place by unbind.
 */
package com.galvatro.feature.videoDetailV2.view.fragment;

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
 * Binds VideoDetailV2Fragment's views, listeners and resource values on top of the bindings made by
 * CardDetailBaseFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class VideoDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Kept apart from the parent's reference and typed as VideoDetailV2Fragment so the subclass
   * fields below can be assigned; null after unbind.
   */
  private VideoDetailV2Fragment target;

  /**
   * Same view as target.mIvVideoPlayIcon, held so its listener can still be removed after that
   * field is nulled.
   */
  private View viewAppCompatImageViewVideoDetailV2VideoPlayIcon;

  @UiThread
  public VideoDetailV2Fragment_ViewBinding(VideoDetailV2Fragment target, View source) {
    // The parent binds first; if one of its required lookups fails, it throws before any field
    // here is assigned.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoDetailV2_title, "field 'mTvVideoTitle'", AppCompatTextView.class);
    target.mTvVideoDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoDetailV2_description, "field 'mTvVideoDescription'", AppCompatTextView.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_videoDetailV2_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    target.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_videoDetailV2_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    // One lookup feeds both the field and the click listener, so they are always the same view.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_videoDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_videoDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    viewAppCompatImageViewVideoDetailV2VideoPlayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, so only removing the listener in unbind stops
        // these calls.
        target.onVideoPlayIconClick();
      }
    });
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_videoDetailV2_cardDetailFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    target.mVideoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_videoDetailV2_playerViewContainer, "field 'mVideoPlayerContainer'", MaterialCardView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_videoDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_videoDetailV2_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_videoDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_videoDetailV2_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_videoDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_videoDetailV2_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);

    // Resources are read after every view lookup, so a missing view aborts before any of these
    // four fields is set.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dp value to whole pixels for the current density, e.g.
    // 16dp at density 2.0 gives 32 and 48dp gives 96.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    // ContextCompat.getDrawable loads the drawable with the context's theme on both older and
    // newer API levels.
    target.mVideoPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    // Stored as the raw string; any parsing into a ratio happens wherever the fragment uses it.
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
  }

  @Override
  public void unbind() {
    VideoDetailV2Fragment target = this.target;
    // A second call throws here, so this method never reaches super.unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVideoTitle = null;
    target.mTvVideoDescription = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mCommentFooterContainer = null;
    target.mVideoPlayerContainer = null;
    target.mCoordinatorLayout = null;
    target.mPlayerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPbVideoLoader = null;
    target.mNestedScrollView = null;
    target.mMainContainer = null;
    target.mVideoThumbnailGroup = null;
    target.mUserInfoToolbarInfoParent = null;

    // Detached before the parent's unbind, so this class's views are released before the base
    // fields.
    viewAppCompatImageViewVideoDetailV2VideoPlayIcon.setOnClickListener(null);
    viewAppCompatImageViewVideoDetailV2VideoPlayIcon = null;
    // Kept last so the subclass fields are cleared before the parent clears its own fields and
    // reference.
    super.unbind();
  }
}
