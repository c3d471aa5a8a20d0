/*
 * Looks up each view the row holder needs in the inflated row by its id, checks its class, and
 * stores it in the holder. It also stores three resource values there, and unbind later clears the
 * view fields again. The constructor does all binding at once, so the holder can be used as soon
 * as it returns. unbind must come after it and only once: a second call finds target null and
 * throws. The color and dimension fields stay set after unbind because they are plain int values,
 * not views.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds PodCastExplorerBottomPodCastListViewHolder's views and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class PodCastExplorerBottomPodCastListAdapter$PodCastExplorerBottomPodCastListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until unbind, which uses null to mark
   * that bindings were already cleared.
   */
  private PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target;

  /**
   * Must run on the main thread. If an id is missing from source, or its view is of another class,
   * ButterKnife throws IllegalStateException naming the field from the quoted text. A layout
   * change that drops or retypes one of these views therefore fails at bind time rather than
   * later.
   */
  @UiThread
  public PodCastExplorerBottomPodCastListAdapter$PodCastExplorerBottomPodCastListViewHolder_ViewBinding(PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target, View source) {
    this.target = target;

    target.mCvBottomListItemThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_podcast_explorer_bottom_list_thumbnail_container, "field 'mCvBottomListItemThumbnailContainer'", MaterialCardView.class);
    target.mIvBottomListItemThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_thumbnail, "field 'mIvBottomListItemThumbnail'", AppCompatImageView.class);
    target.mIvBottomListItemPlayButton = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_play_button, "field 'mIvBottomListItemPlayButton'", AppCompatImageView.class);
    target.mTvBottomListItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_title, "field 'mTvBottomListItemTitle'", AppCompatTextView.class);
    target.mTvBottomListItemTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_label, "field 'mTvBottomListItemTimeLabel'", AppCompatTextView.class);
    target.mIvBottomListItemAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_author_image, "field 'mIvBottomListItemAuthorImage'", AppCompatImageView.class);
    target.mTvBottomListItemAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_author_name, "field 'mTvBottomListItemAuthorName'", AppCompatTextView.class);
    target.mIvBottomListItemAuthorDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_drawable_icon, "field 'mIvBottomListItemAuthorDrawableIcon'", AppCompatImageView.class);
    target.mTvBottomListItemAuthorIconText = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_icon_text, "field 'mTvBottomListItemAuthorIconText'", AppCompatTextView.class);
    target.mGroupBottomListItemDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_podcast_explorer_bottom_list_item_drawable_icon_view_container, "field 'mGroupBottomListItemDrawableIconContainer'", Group.class);
    target.mIvBottomListItemSuspendedUser = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_suspendedIcon, "field 'mIvBottomListItemSuspendedUser'", AppCompatImageView.class);
    target.mIvPodcastExplorerMoreItem = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_more, "field 'mIvPodcastExplorerMoreItem'", AppCompatImageView.class);
    // Bound as a plain View with no type check, so any view class in the layout works for the
    // divider.
    target.mDivider = Utils.findRequiredView(source, R.id.view_podcast_explorer_bottom_list_item_divider, "field 'mDivider'");

    // Resources are read from the row view's own context, so that view's theme and configuration
    // decide the color and size values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThumbnailDefaultBackgroundColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Converts the dimension to whole pixels. For example, a resource defined as 8dp on a screen
    // of density 2.0 gives 16.
    target.mThumbnailPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target = this.target;
    // Copying to a local and nulling the field before clearing means a second unbind throws
    // instead of clearing the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, so the holder no longer keeps the row's views reachable.
    // The three resource ints keep their values.
    target.mCvBottomListItemThumbnailContainer = null;
    target.mIvBottomListItemThumbnail = null;
    target.mIvBottomListItemPlayButton = null;
    target.mTvBottomListItemTitle = null;
    target.mTvBottomListItemTimeLabel = null;
    target.mIvBottomListItemAuthorImage = null;
    target.mTvBottomListItemAuthorName = null;
    target.mIvBottomListItemAuthorDrawableIcon = null;
    target.mTvBottomListItemAuthorIconText = null;
    target.mGroupBottomListItemDrawableIconContainer = null;
    target.mIvBottomListItemSuspendedUser = null;
    target.mIvPodcastExplorerMoreItem = null;
    target.mDivider = null;
  }
}
