/*
 * Binds one suggested channel row. Six child views are found by id and cast, then three colors,
 * two drawables and twelve strings are resolved through the row's context and assigned to the
 * holder. Everything is bound eagerly in the constructor, so a row whose layout lacks any of the
 * six ids fails before the holder is used. unbind() clears only the six view fields, and the
 * resolved colors, drawables and strings remain on the holder.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SuggestedChannelListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class SuggestedChannelListAdapter$SuggestedChannelListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); the null check on it is the only
   * guard against unbinding twice.
   */
  private SuggestedChannelListAdapter.SuggestedChannelListViewHolder target;

  @UiThread
  public SuggestedChannelListAdapter$SuggestedChannelListViewHolder_ViewBinding(SuggestedChannelListAdapter.SuggestedChannelListViewHolder target, View source) {
    this.target = target;

    target.mSuggestedChannelsImageView = Utils.findRequiredViewAsType(source, R.id.suggested_channel_image_view, "field 'mSuggestedChannelsImageView'", AppCompatImageView.class);
    target.mSuggestedChannelsName = Utils.findRequiredViewAsType(source, R.id.suggested_channel_name, "field 'mSuggestedChannelsName'", AppCompatTextView.class);
    target.mSuggestedChannelsDescription = Utils.findRequiredViewAsType(source, R.id.suggested_channel_description, "field 'mSuggestedChannelsDescription'", AppCompatTextView.class);
    // Typed as AppCompatButton, so the layout must use that class or a subclass at this id, or
    // binding throws.
    target.mFollowChannelButton = Utils.findRequiredViewAsType(source, R.id.follow_channel_button, "field 'mFollowChannelButton'", AppCompatButton.class);
    // Bound as a RelativeLayout. Changing this view's type in the layout means changing the class
    // argument here as well, or the cast fails at bind time.
    target.mSuggestedChannelList = Utils.findRequiredViewAsType(source, R.id.suggested_channel_list, "field 'mSuggestedChannelList'", RelativeLayout.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'mFollowersCount'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These values are looked up again for every row bound rather than shared across rows, and
    // each holder keeps its own references.
    target.mColorGray = ContextCompat.getColor(context, R.color.grey);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // All twelve strings are read with getString() and no format arguments, so each holder stores
    // the raw resource text.
    target.mFeedConstantsFollowingButton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowButton = res.getString(R.string.follow_button_text);
    target.mFollowersStr = res.getString(R.string.profile_screen_followers);
    target.mComingSoonStr = res.getString(R.string.feed_constants_comingsoon_button);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the binding marks itself spent, and calling
    // unbind() again throws IllegalStateException.
    SuggestedChannelListAdapter.SuggestedChannelListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestedChannelsImageView = null;
    target.mSuggestedChannelsName = null;
    target.mSuggestedChannelsDescription = null;
    target.mFollowChannelButton = null;
    target.mSuggestedChannelList = null;
    target.mFollowersCount = null;
  }
}
