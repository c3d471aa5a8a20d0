/*
 * Attaches a ChannelListTabFragment to its inflated layout. The constructor finds eight views
 * under the given root, including a progress bar and a coordinator layout. It then copies one
 * color, one dimension, one drawable and a set of strings from the root's context into the
 * fragment. unbind nulls those eight view fields and forgets the fragment, so it can be called
 * only once per binding.
 */
package com.galvatro.feature.channelList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChannelListTabFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; whether it is null shows whether the
   * bindings are still live.
   */
  private ChannelListTabFragment target;

  /**
   * Must receive the fragment's inflated root as source, on the main thread, before the fragment
   * touches any of the fields below.
   */
  @UiThread
  public ChannelListTabFragment_ViewBinding(ChannelListTabFragment target, View source) {
    this.target = target;

    // Any missing id or mismatched view type makes this lookup throw an IllegalStateException that
    // names the field, stopping construction before later fields are set.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_channelListTabFragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_channelListTabFragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelListTabFragment_channelList, "field 'mRvChannelList'", RecyclerView.class);
    // These four empty-screen ids are also looked up by the channel list fragment's binding, so
    // both layouts must contain them.
    target.mEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelListTabFragment_emptyScreen, "field 'mEmptyScreenContainer'", ConstraintLayout.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mIvEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_icon_IV, "field 'mIvEmptyViewIcon'", AppCompatImageView.class);
    target.mPbLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_channelListTabFragment_loader, "field 'mPbLoader'", ProgressBar.class);

    // The context comes from source, so resources follow the theme and configuration of the
    // inflated view, read once at binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    // Rounded to whole pixels: 8dp at density 1.5 yields 12.
    target.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDrawableChannel = ContextCompat.getDrawable(context, R.drawable.ic_channel_empty_v2);
    target.mEmptyViewMessage = res.getString(R.string.no_channels_found_label);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    // The local copy plus the early null makes a repeated unbind throw rather than silently
    // succeed.
    ChannelListTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resource values set in the constructor are kept; only the eight view fields are released.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRvChannelList = null;
    target.mEmptyScreenContainer = null;
    target.mTvEmptyViewDescription = null;
    target.mTvEmptyViewTitle = null;
    target.mIvEmptyViewIcon = null;
    target.mPbLoader = null;
  }
}
