/*
 * Connects a FeaturedProviderFragment to its inflated layout. The superclass binding runs first.
 * Then seventeen views are located and assigned: the list, pull-to-refresh, empty state, custom
 * snackbar, provider logo and banner. A placeholder drawable and four strings are also loaded from
 * resources. unbind nulls this class's view fields and then calls the superclass, so the base
 * fields are cleared last.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds FeaturedProviderFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class FeaturedProviderFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Separate from whatever the superclass holds; nulled in unbind to mark this layer as cleared.
   */
  private FeaturedProviderFragment target;

  @UiThread
  public FeaturedProviderFragment_ViewBinding(FeaturedProviderFragment target, View source) {
    // Runs first, so the base-class bindings exist before these; a missing base view throws before
    // any field here is set.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under source or names a different view class; fields
    // assigned before a failing lookup stay set.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.search_all_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFeaturedProviderRecyclerView = Utils.findRequiredViewAsType(source, R.id.featured_provider_recycler_view, "field 'mFeaturedProviderRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshFeatureProvider = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_feature_provider, "field 'mSwipeRefreshFeatureProvider'", SwipeRefreshLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", AppCompatImageView.class);
    target.mEmptyTextTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextTitle'", AppCompatTextView.class);
    target.mEmptyTextTitle1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyTextTitle1'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    // Bound as a plain View, so the field accepts whatever view class the layout uses for this id.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_featureProvider_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mIvProviderLogoContainer = Utils.findRequiredViewAsType(source, R.id.feature_provider_logo_container, "field 'mIvProviderLogoContainer'", ConstraintLayout.class);
    target.mIvProviderLogoImage = Utils.findRequiredViewAsType(source, R.id.feature_provider_logo, "field 'mIvProviderLogoImage'", AppCompatImageView.class);
    target.mCLBannerImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_providerImageContainer, "field 'mCLBannerImageContainer'", MaterialCardView.class);
    target.mIvBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvBannerImage'", AppCompatImageView.class);
    target.mIvBannerBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvBannerBlurImage'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded through ContextCompat with the source view's context rather than from res directly;
    // like the strings, it is not cleared by unbind.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // The four strings are read once, in the configuration the context has at bind time, and keep
    // their values after unbind.
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mFeaturedProviderEmptyText = res.getString(R.string.featured_provider_empty_text_title);
    target.mFeaturedProviderEmptyText1 = res.getString(R.string.featured_provider_empty_text_title1);
  }

  @Override
  public void unbind() {
    FeaturedProviderFragment target = this.target;
    // A second call throws here, before any field or the superclass is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mFeaturedProviderRecyclerView = null;
    target.mSwipeRefreshFeatureProvider = null;
    target.mEmptyIcon = null;
    target.mEmptyTextTitle = null;
    target.mEmptyTextTitle1 = null;
    target.mEmptyViewContainer = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mIvProviderLogoContainer = null;
    target.mIvProviderLogoImage = null;
    target.mCLBannerImageContainer = null;
    target.mIvBannerImage = null;
    target.mIvBannerBlurImage = null;
    // The superclass is reached only after this layer's fields are nulled; because a repeat call
    // throws above, the superclass unbind is not reached twice through this class.
    super.unbind();
  }
}
