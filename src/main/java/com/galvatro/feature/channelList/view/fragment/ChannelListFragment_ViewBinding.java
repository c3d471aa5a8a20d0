/*
 * Wires a ChannelListFragment to its inflated layout. The constructor looks up ten views under the
 * given root and stores them in the fragment's fields, then reads colors, one dimension, drawables
 * and strings from the root's context into more fields. The fragment can rely on these fields only
 * after construction. unbind then drops the ten view references and clears the stored target, so a
 * second unbind fails. unbind leaves the resource fields set.
 */
package com.galvatro.feature.channelList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ChannelListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is non-null from construction until the first unbind, and that is how
   * a repeated unbind is detected.
   */
  private ChannelListFragment target;

  /**
   * Runs on the main thread, with source being the fragment's inflated root; every lookup searches
   * only source's subtree, so views outside it cannot be bound.
   */
  @UiThread
  public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is absent
    // from source or the view has another type. A layout missing any of these ten ids therefore
    // fails here rather than later with a null field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_channelList, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mChannelListTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_channelList, "field 'mChannelListTabLayout'", TabLayout.class);
    target.mChannelListViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_channelList, "field 'mChannelListViewPager'", NonSwipeableViewPager.class);
    target.mRvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channelList_searchedChannelList, "field 'mRvChannelList'", RecyclerView.class);
    // The two group empty-screen views are bound alongside the general empty-screen container, so
    // the layout must hold both sets of ids.
    target.mGroupDetailEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelListTabFragment_groupDetailEmptyScreen, "field 'mGroupDetailEmptyScreenContainer'", LinearLayout.class);
    target.mGroupEmptyViewIconIV = Utils.findRequiredViewAsType(source, R.id.group_empty_view_icon, "field 'mGroupEmptyViewIconIV'", AppCompatImageView.class);
    target.mEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelListTabFragment_emptyScreen, "field 'mEmptyScreenContainer'", ConstraintLayout.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mIvEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_icon_IV, "field 'mIvEmptyViewIcon'", AppCompatImageView.class);

    // Resources are read through the view's own context, so they follow its theme and
    // configuration as they stand at binding time; nothing here refreshes them later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // The search hint color and mPrimaryTextColor read the same color resource, so they always
    // hold equal values.
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    // Returns whole pixels rounded from the dimension, e.g. 8dp on a 2.0-density screen gives 16.
    target.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_home_v2);
    target.mDrawableChannel = ContextCompat.getDrawable(context, R.drawable.ic_channel_empty_v2);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mGroupEmptyIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_alt);
    // Strings are read once here, so a locale change reaches these fields only after a new binding
    // is built.
    target.mEmptyViewMessage = res.getString(R.string.no_channels_found_label);
    target.mSearchHintLabel = res.getString(R.string.search_channel_hint);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mChannelsLabel = res.getString(R.string.channels_label);
    target.mMyStr = res.getString(R.string.my_string);
    target.mScreenLabelAll = res.getString(R.string.screen_label_all);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field first, so a second unbind hits the check
    // and throws instead of clearing a fragment twice.
    ChannelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; colors, drawables and strings stay in the fragment after
    // unbind.
    target.mSwipeRefreshLayout = null;
    target.mChannelListTabLayout = null;
    target.mChannelListViewPager = null;
    target.mRvChannelList = null;
    target.mGroupDetailEmptyScreenContainer = null;
    target.mGroupEmptyViewIconIV = null;
    target.mEmptyScreenContainer = null;
    target.mTvEmptyViewDescription = null;
    target.mTvEmptyViewTitle = null;
    target.mIvEmptyViewIcon = null;
  }
}
