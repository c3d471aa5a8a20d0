package com.galvatro.feature.textAndImageDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.RichEditor;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds this fragment's views, click handlers and resource values from the inflated layout.
 * unbind() clears the views again so the fragment holds none of them after its view is gone.
 */
public final class TextAndImageDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  private TextAndImageDetailV2Fragment fragment;

  /**
   * Kept only so unbind() can remove the click listener from this view.
   */
  private View imageView;

  private View blurImageView;

  @UiThread
  public TextAndImageDetailV2Fragment_ViewBinding(final TextAndImageDetailV2Fragment fragment,
      View source) {
    // The base class binds its own fields first, so shared views are already set when this class
    // binds its own.
    super(fragment, source);

    this.fragment = fragment;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so layout
    // ids and field types must stay in step.
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_textAndImageDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_textAndImageDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_textAndImageDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    fragment.mConstraintMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_textAndImageDetailV2_mainContainer, "field 'mConstraintMainContainer'", ConstraintLayout.class);
    fragment.mTvCardInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_textAndImageDetailV2_cardInfo, "field 'mTvCardInfoContainer'", ConstraintLayout.class);
    fragment.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_textAndImageDetailV2_title, "field 'mTvCardTitle'", AppCompatTextView.class);
    fragment.mTvCardDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_textAndImageDetailV2_desc, "field 'mTvCardDescription'", RichEditor.class);
    fragment.mMaterailCardImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_textAndImageDetailV2_imageContainer, "field 'mMaterailCardImageContainer'", MaterialCardView.class);
    // Both the image and the blur image send taps to onVideoPlayIconClick. The debouncing listener
    // drops rapid repeated taps, so the handler does not run twice for one quick double tap.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_textAndImageDetailV2_image, "field 'mIvTextImage' and method 'onVideoPlayIconClick'");
    fragment.mIvTextImage = Utils.castView(view, R.id.appCompatImageView_textAndImageDetailV2_image, "field 'mIvTextImage'", AppCompatImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onVideoPlayIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_textAndImageDetailV2_blurImage, "field 'mIvTextBlurImage' and method 'onVideoPlayIconClick'");
    fragment.mIvTextBlurImage = Utils.castView(view, R.id.appCompatImageView_textAndImageDetailV2_blurImage, "field 'mIvTextBlurImage'", AppCompatImageView.class);
    blurImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onVideoPlayIconClick();
      }
    });
    fragment.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);

    // Resources are read once, through the source view's context, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // This is a pixel size, already converted from the sp dimension.
    fragment.mDimen16Sp = res.getDimensionPixelSize(R.dimen.dimen_16sp);
    fragment.mDrawableTextImagePlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    fragment.mStringTextImageViewAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    fragment.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  @Override
  public void unbind() {
    // unbind() works once only. The reference is cleared before anything else, so a second call
    // throws.
    TextAndImageDetailV2Fragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mSwipeRefreshLayout = null;
    fragment.mCoordinatorLayout = null;
    fragment.mNestedScrollView = null;
    fragment.mConstraintMainContainer = null;
    fragment.mTvCardInfoContainer = null;
    fragment.mTvCardTitle = null;
    fragment.mTvCardDescription = null;
    fragment.mMaterailCardImageContainer = null;
    fragment.mIvTextImage = null;
    fragment.mIvTextBlurImage = null;
    fragment.mUserInfoToolbarInfoParent = null;

    // Removing the listeners drops the views' hold on the fragment through the anonymous
    // listeners.
    imageView.setOnClickListener(null);
    imageView = null;
    blurImageView.setOnClickListener(null);
    blurImageView = null;

    // The base class clears its own fields after this class.
    super.unbind();
  }
}
