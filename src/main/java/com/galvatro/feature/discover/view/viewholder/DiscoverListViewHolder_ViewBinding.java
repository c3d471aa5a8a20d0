/*
 * Assigns every annotated field of a DiscoverListViewHolder from the holder's item view. Views are
 * found by id, the colour goes through ContextCompat, and the sizes and strings come from
 * Resources. The constructor is the only writer. unbind clears the seven view fields, leaves the
 * resource values in place, and succeeds only once per instance.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds one DiscoverListViewHolder: seven views, nine strings, a colour and six sizes.
 */
public final class DiscoverListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; a null here makes any later unbind
   * throw.
   */
  private DiscoverListViewHolder target;

  @UiThread
  public DiscoverListViewHolder_ViewBinding(DiscoverListViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source's view tree. When the id is absent or the view has another
    // class, ButterKnife throws IllegalStateException naming the quoted field, and the remaining
    // fields are never assigned.
    target.mDiscoverListContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_container, "field 'mDiscoverListContainer'", ConstraintLayout.class);
    target.mDiscoverListHeader = Utils.findRequiredViewAsType(source, R.id.discover_list_header, "field 'mDiscoverListHeader'", AppCompatTextView.class);
    target.mDiscoverListRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_list_recycler_view, "field 'mDiscoverListRecyclerView'", RecyclerView.class);
    target.mDiscoverListSeeMoreContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more_container, "field 'mDiscoverListSeeMoreContainer'", FrameLayout.class);
    target.mDiscoverListSeeMore = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more, "field 'mDiscoverListSeeMore'", AppCompatTextView.class);
    // progress_bar_layout and progress_bar are also the ids DiscoverV2ItemViewHolder binds, so
    // both row layouts must contain them.
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour through this context, so themed colour resources
    // take the context's theme; the result is a packed ARGB int.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts to pixels and rounds. For example, a 2dp dimension on a
    // density-1.5 screen gives 3 px, and a non-zero size never rounds down to 0.
    target.mLabelSize16 = res.getDimensionPixelSize(R.dimen.dimen_16sp);
    target.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);
    target.mDimen6Dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mDimen8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mViewAll = res.getString(R.string.view_all_label);
    target.mStreamsHeaderText = res.getString(R.string.streams);
    target.mPathwaysHeaderText = res.getString(R.string.pathways);
    target.mCoursesHeaderText = res.getString(R.string.courses_header);
    target.mSmartCardHeaderText = res.getString(R.string.smartcards);
    target.mJourneysHeaderText = res.getString(R.string.journeys);
    target.mFeaturedLabelString = res.getString(R.string.featured);
    target.mAllContentPostsStaticText = res.getString(R.string.all_content_posts);
    target.mFeaturedTopRecommenedStaticText = res.getString(R.string.screen_label_recommended);
  }

  /**
   * Only view references are released; the colour, sizes and strings remain readable after unbind.
   */
  @Override
  public void unbind() {
    DiscoverListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoverListContainer = null;
    target.mDiscoverListHeader = null;
    target.mDiscoverListRecyclerView = null;
    target.mDiscoverListSeeMoreContainer = null;
    target.mDiscoverListSeeMore = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
  }
}
