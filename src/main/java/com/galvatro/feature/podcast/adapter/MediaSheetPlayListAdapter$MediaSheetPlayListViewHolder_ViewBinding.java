/*
 * Binds a playlist view holder's nine view fields and seven style values from one item view. The
 * class implements Unbinder directly, so there is no superclass binding to run first or clear
 * afterwards. Colours, a pixel dimension and a drawable are resolved once from the item view's
 * context. unbind() may run only once, and it clears only the view fields.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds MediaSheetPlayListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class MediaSheetPlayListAdapter$MediaSheetPlayListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is active. unbind() uses it both to reach the holder and as
   * its "already cleared" check.
   */
  private MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target;

  /**
   * Expects source to be the holder's item view, because every id is looked up beneath it.
   */
  @UiThread
  public MediaSheetPlayListAdapter$MediaSheetPlayListViewHolder_ViewBinding(MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout or if the view has the wrong
    // type. One bad layout therefore stops the whole binding, and no later field is set.
    target.mClPlaylistItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_playlist_item_container, "field 'mClPlaylistItemContainer'", ConstraintLayout.class);
    target.mCvPlaylistThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_podcast_playlist_thumbnail_container, "field 'mCvPlaylistThumbnailContainer'", MaterialCardView.class);
    target.mIvPlaylistThumbnailImage = Utils.findRequiredViewAsType(source, R.id.iv_podcast_playlist_list_item_thumbnail, "field 'mIvPlaylistThumbnailImage'", AppCompatImageView.class);
    target.mIvPlaylistItemPlay = Utils.findRequiredViewAsType(source, R.id.iv_podcast_playlist_item_play, "field 'mIvPlaylistItemPlay'", AppCompatImageView.class);
    target.mTvPlaylistItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_title, "field 'mTvPlaylistItemTitle'", AppCompatTextView.class);
    target.mTvPlaylistItemDuration = Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_duration, "field 'mTvPlaylistItemDuration'", AppCompatTextView.class);
    target.mTvPlaylistItemAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_author_name, "field 'mTvPlaylistItemAuthorName'", AppCompatTextView.class);
    target.mIvPlaylistItemAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_playlist_item_author_image, "field 'mIvPlaylistItemAuthorImage'", AppCompatImageView.class);
    // findRequiredView returns a plain View, so no cast or type check is made for the divider.
    target.mViewPlaylistItemDivider = Utils.findRequiredView(source, R.id.view_podcast_playlist_item_divider, "field 'mViewPlaylistItemDivider'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved colour int, not a resource id, so these five
    // values can be applied directly.
    target.mCurrentlyPlayingItemBackgroundColor = ContextCompat.getColor(context, R.color.podcast_playlist_currently_playing_indicator_color);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mThumbnailDefaultBackgroundColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    target.mDividerColor = ContextCompat.getColor(context, R.color.black_shade_alpha_23);
    // getDimensionPixelSize converts the dimension to whole pixels. For example, a 4dp value at
    // density 2.0 yields 8. The conversion is done once here, not on every bind of the holder.
    target.mThumbnailPadding = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    // The drawable is loaded once per binding. Because it is not cleared in unbind(), the holder
    // keeps it.
    target.mSelectedBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.black_rectangle_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target = this.target;
    // A repeated unbind fails loudly instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine view fields are released. The colour ints, the padding and the drawable remain
    // on the holder.
    target.mClPlaylistItemContainer = null;
    target.mCvPlaylistThumbnailContainer = null;
    target.mIvPlaylistThumbnailImage = null;
    target.mIvPlaylistItemPlay = null;
    target.mTvPlaylistItemTitle = null;
    target.mTvPlaylistItemDuration = null;
    target.mTvPlaylistItemAuthorName = null;
    target.mIvPlaylistItemAuthorImage = null;
    target.mViewPlaylistItemDivider = null;
  }
}
