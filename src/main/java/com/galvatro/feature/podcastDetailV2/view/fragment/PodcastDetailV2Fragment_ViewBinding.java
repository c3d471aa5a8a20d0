/*
 * Connects a PodcastDetailV2Fragment to its inflated layout. The constructor lets the base binding
 * attach inherited fields first, then looks up each required view by id and stores it on the
 * fragment, attaches debounced click handlers to four audio controls, and copies colors, pixel
 * sizes, drawables and strings from resources onto the fragment. unbind reverses the view part: it
 * detaches the fragment, nulls each view field, removes the four listeners and finally delegates
 * to the base binding. One binding supports a single unbind; a second call throws.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.material.card.MaterialCardView;

public final class PodcastDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, and that null is what marks the binding as cleared.
   */
  private PodcastDetailV2Fragment target;

  /**
   * The four views below are kept only so that unbind can remove the listeners attached to them.
   */
  private View viewAudioPlay;

  private View viewFastForward;

  private View viewAudioForward;

  private View viewAudioRewind;

  @UiThread
  public PodcastDetailV2Fragment_ViewBinding(final PodcastDetailV2Fragment target, View source) {
    // The base binding handles fields declared in the fragment's superclass and runs before any
    // lookup in this class.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source or if the view is not the
    // requested type. The quoted text names the field in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_podcastDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_podcastDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_podcastDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_podcastDetailV2_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mPodcastImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_podcastDetailV2_quizImageContainer, "field 'mPodcastImageContainer'", MaterialCardView.class);
    target.mIvPodcastImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_podcastDetailV2_quizImage, "field 'mIvPodcastImage'", AppCompatImageView.class);
    target.mIvPodcastBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_podcastDetailV2_quizBlurImage, "field 'mIvPodcastBlurImage'", AppCompatImageView.class);
    // Views that also get a click handler are first fetched untyped, so the same reference can be
    // cast into the field and also kept for listener removal. The two later controls have no field
    // and are kept only for that purpose.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_podcastDetailV2_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_podcastDetailV2_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    viewAudioPlay = view;
    // The debounced listener ignores further clicks until the main thread has processed the
    // current one, so rapid double taps do not run the handler twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioPlayPauseClick();
      }
    });
    target.mFlSeekBarContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_podcastDetailV2_audioProgressContainer, "field 'mFlSeekBarContainer'", FrameLayout.class);
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_podcastDetailV2_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_podcastDetailV2_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_podcastDetailV2_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatTextView_podcastDetailV2_fastForward, "field 'mTvPlaybackSpeed' and method 'onFastForwardClick'");
    target.mTvPlaybackSpeed = Utils.castView(view, R.id.appCompatTextView_podcastDetailV2_fastForward, "field 'mTvPlaybackSpeed'", AppCompatTextView.class);
    viewFastForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFastForwardClick();
      }
    });
    // Unlike the ids above, this id is not namespaced to podcastDetailV2, but it must still exist
    // within source.
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_podcastDetailV2_audioForward, "method 'onAudioForward'");
    viewAudioForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_podcastDetailV2_audioRewind, "method 'onAudioRewind'");
    viewAudioRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioRewind();
      }
    });
    // Values are read through the root view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Each dimension is converted to whole pixels for the current display density.
    target.mSideSpacingWhenAudioPlaying = res.getDimensionPixelSize(R.dimen.dimen_30dp);
    target.mSideSpacingWhenAudioPaused = res.getDimensionPixelSize(R.dimen.dimen_54dp);
    target.mPlayContainerTopMarginWhenAudioPaused = res.getDimensionPixelSize(R.dimen.dimen_64dp);
    target.mPlayContainerTopMarginWhenAudioPlaying = res.getDimensionPixelSize(R.dimen.dimen_24dp);
    target.mSeekBarThumbSizeIWhenPlaying = res.getDimensionPixelSize(R.dimen.dimen_22dp);
    target.mSeekBarThumbSizeWhenPaused = res.getDimensionPixelSize(R.dimen.dimen_12dp);
    target.mPodcastPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_big_card_podcast_placeholder);
    target.mDefaultImageDrawable = ContextCompat.getDrawable(context, R.drawable.ic_big_card_podcast_image_drawable);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mText1X = res.getString(R.string.text_1_x);
    target.mText1_2_5_x = res.getString(R.string.text_1_2_5_x);
    target.mText_1_5_X = res.getString(R.string.text_1_5_x);
    target.mDefaultTimeText = res.getString(R.string.tele_record_default_time);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared, so a repeated call
    // hits the check and throws instead of touching the views twice.
    PodcastDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here. The colors, sizes, drawables and strings set in the
    // constructor stay on the fragment.
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mTvTitle = null;
    target.mPodcastImageContainer = null;
    target.mIvPodcastImage = null;
    target.mIvPodcastBlurImage = null;
    target.mIvControllerPlay = null;
    target.mFlSeekBarContainer = null;
    target.mSbAudioProgress = null;
    target.mTvAudioCurrentTime = null;
    target.mTvAudioRemainingTime = null;
    target.mTvPlaybackSpeed = null;
    target.mUserInfoToolbarInfoParent = null;

    // Removing each listener stops the view from holding an anonymous handler that captures the
    // fragment.
    viewAudioPlay.setOnClickListener(null);
    viewAudioPlay = null;
    viewFastForward.setOnClickListener(null);
    viewFastForward = null;
    viewAudioForward.setOnClickListener(null);
    viewAudioForward = null;
    viewAudioRewind.setOnClickListener(null);
    viewAudioRewind = null;

    // Base cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }
}
