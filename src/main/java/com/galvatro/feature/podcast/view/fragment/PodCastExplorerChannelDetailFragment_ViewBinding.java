/*
 * Looks up nineteen required views in the inflated channel-detail layout and assigns them to the
 * fragment after the base binding has done its own work. It also reads three colors, one drawable
 * and four strings. Every lookup goes through Utils.findRequiredViewAsType, which fails with the
 * quoted field name when an id is missing or its view has another class. unbind() clears only the
 * view fields and then hands over to the base class, so the base bindings are cleared last.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds PodCastExplorerChannelDetailFragment's views and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class PodCastExplorerChannelDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set from construction until unbind(). Its null value afterwards marks this binding as used up.
   */
  private PodCastExplorerChannelDetailFragment target;

  @UiThread
  public PodCastExplorerChannelDetailFragment_ViewBinding(PodCastExplorerChannelDetailFragment target, View source) {
    // The base binding runs first and gets the same root view, so the fields it owns are set
    // before this class assigns its own.
    super(target, source);

    this.target = target;

    // A missing id, or a view that is not of the named class, throws while the binding is being
    // built. The layout ids and the field types therefore have to change together.
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mChannelBlurImageThumbnail = Utils.findRequiredViewAsType(source, R.id.blur_thumbnail, "field 'mChannelBlurImageThumbnail'", AppCompatImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'mTvChannelTitle'", AppCompatTextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'mFollowBtn'", AppCompatButton.class);
    target.mChannelDescription = Utils.findRequiredViewAsType(source, R.id.channel_description, "field 'mChannelDescription'", ReadMoreTextView.class);
    target.mCtlCarouselLabelCountContainer = Utils.findRequiredViewAsType(source, R.id.ctl_carousel_label_count_container, "field 'mCtlCarouselLabelCountContainer'", CloudTagLayout.class);
    target.mCuratorProfileRV = Utils.findRequiredViewAsType(source, R.id.curator_profile_RV, "field 'mCuratorProfileRV'", RecyclerView.class);
    target.mTvCuratorText = Utils.findRequiredViewAsType(source, R.id.tv_curator_text, "field 'mTvCuratorText'", AppCompatTextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mProfileBarTitle = Utils.findRequiredViewAsType(source, R.id.profile_bar_title, "field 'mProfileBarTitle'", AppCompatTextView.class);
    target.mProfileIconContainer = Utils.findRequiredViewAsType(source, R.id.profile_icon_container, "field 'mProfileIconContainer'", RelativeLayout.class);
    target.mClCuratorContainer = Utils.findRequiredViewAsType(source, R.id.cl_curator_container, "field 'mClCuratorContainer'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_channel_card_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    // The podcast list is read from channel_recycler_view; the field name and the id do not match,
    // so a search by one will not find the other.
    target.mRvPodCastList = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field 'mRvPodCastList'", RecyclerView.class);

    // Colors and the drawable are resolved through the root view's context, and strings through
    // its Resources. Each is read once here and not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // mGrayColor holds the text_secondary_v2 color, so changing a resource named for gray would
    // not change this field.
    target.mGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Not cleared by unbind(), so the fragment still holds this drawable after its views are
    // dropped.
    target.mOverlayBackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_overlay_back);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mCuratorStaticText = res.getString(R.string.curator_static_text);
    // mComingSoonStr is read from the feed_constants_comingsoon_button resource, not from a
    // podcast-specific one.
    target.mComingSoonStr = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    PodCastExplorerChannelDetailFragment target = this.target;
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the colors, the drawable and the strings keep their values.
    target.mSwipeRefreshView = null;
    target.mProfileIcon = null;
    target.mChannelBlurImageThumbnail = null;
    target.mCoordinatorLayout = null;
    target.mTvChannelTitle = null;
    target.mFollowBtn = null;
    target.mChannelDescription = null;
    target.mCtlCarouselLabelCountContainer = null;
    target.mCuratorProfileRV = null;
    target.mTvCuratorText = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mProfileBarTitle = null;
    target.mProfileIconContainer = null;
    target.mClCuratorContainer = null;
    target.mToolbar = null;
    target.mShimmerFrameLayout = null;
    target.mLayoutMediaBottomSheet = null;
    target.mRvPodCastList = null;
    // The base class unbinds after this subclass, which is the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
