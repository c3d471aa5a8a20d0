/*
 * Binds a carousel view holder in GroupCarouselItemAdapter: eight child views are found under the
 * source view, and one color, one drawable and twelve strings are read from resources. Views go
 * through the required-lookup helpers, which throw if an id is missing or the type is wrong.
 * Resource values are read through the source view's Context. unbind() clears the view fields
 * only, so the color, drawable and strings stay on the holder afterward.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds HorizontalCarouselItemViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class GroupCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set for the lifetime of the binding and nulled by unbind(), which relies on it to reject a
   * second call.
   */
  private GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder target;

  /**
   * Only a two-argument constructor exists, so the caller must always supply the root view to
   * search.
   */
  @UiThread
  public GroupCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding(GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing under
    // source or the view has another class. Binding stops at the first failure, leaving the later
    // fields unset.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_homeTabV2_horizontalCarouseItem, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mShimmerEffectContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_homeTabV2_container, "field 'mShimmerEffectContainer'", ShimmerFrameLayout.class);
    target.mCarouselTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_carouselTitle, "field 'mCarouselTitleTv'", AppCompatTextView.class);
    target.mCarouselViewAllTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_carouselViewAll, "field 'mCarouselViewAllTv'", AppCompatTextView.class);
    target.mCarouselItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_homeTabV2_horizontalCarouseItem, "field 'mCarouselItemRecyclerView'", RecyclerView.class);
    // The empty-state container and its title and message views are also required, so the item
    // layout must contain them even when the carousel has items to show.
    target.mConstraintLayoutContentEmptyView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_contentTab_emptyView, "field 'mConstraintLayoutContentEmptyView'", ConstraintLayout.class);
    target.mTextViewEmptyTitle = Utils.findRequiredViewAsType(source, R.id.appCompactTextView_contentTabV2_emptyTitle, "field 'mTextViewEmptyTitle'", AppCompatTextView.class);
    target.mTextViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.appCompactTextView_contentTabV2_EmptyMessage, "field 'mTextViewEmptyMessage'", AppCompatTextView.class);

    // Resources are taken from the source view's Context, so the values follow that context's
    // configuration, such as its theme and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color and drawable consistently across API levels. A missing id
    // throws Resources.NotFoundException here, as it does for the getString calls below.
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    target.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg);
    // The twelve strings are read once, at bind time; a configuration change after binding does
    // not refresh them on this holder.
    target.mChannelsStr = res.getString(R.string.channels_label);
    target.mAssignedStr = res.getString(R.string.assigned_card_string);
    target.mFeaturedStr = res.getString(R.string.screen_label_featured);
    target.mSharedStr = res.getString(R.string.shared_card_string);
    target.mNoFeaturedCardTitle = res.getString(R.string.no_featured_card_title);
    target.mNoChannelsGroupTitle = res.getString(R.string.no_channel_title_group);
    target.mNoChannelGroupMessage = res.getString(R.string.no_channel_message_group);
    target.mNoCardSharedGroupTitle = res.getString(R.string.no_card_shared_title_group);
    target.mNoCardSharedGroupMessage = res.getString(R.string.no_card_shared_message_group);
    target.mNoAssignedCardGroupTitle = res.getString(R.string.no_assigned_card_title_group);
    target.mNoAssignedCardGroupMessage = res.getString(R.string.no_assigned_card_message_group);
    target.mNoFeaturedContentMessage = res.getString(R.string.featured_content_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a later unbind() hits the exception above instead of
    // clearing twice.
    this.target = null;

    // Only the eight view fields are reset. mBackgroundColor, mShimmerBg and the string fields
    // keep their values, so the holder still references the drawable after unbinding.
    target.mConstraintLayout = null;
    target.mShimmerEffectContainer = null;
    target.mCarouselTitleTv = null;
    target.mCarouselViewAllTv = null;
    target.mCarouselItemRecyclerView = null;
    target.mConstraintLayoutContentEmptyView = null;
    target.mTextViewEmptyTitle = null;
    target.mTextViewEmptyMessage = null;
  }
}
