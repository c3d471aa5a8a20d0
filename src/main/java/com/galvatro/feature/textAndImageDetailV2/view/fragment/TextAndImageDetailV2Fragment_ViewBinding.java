/*
 * Wires a text-and-image detail screen's layout into its fragment by assigning each required child
 * view to a fragment field after the base class has bound its own views. Both image views also get
 * click handlers that call onVideoPlayIconClick. The constructor then copies a color, a pixel
 * size, a drawable and two strings from resources into the fragment. unbind nulls only the view
 * fields and detaches the two listeners, and it may run once per binding.
 */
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

public final class TextAndImageDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Stays non-null from construction until unbind, which uses null here as its "already cleared"
   * marker.
   */
  private TextAndImageDetailV2Fragment fragment;

  /**
   * Kept only so unbind can detach the click listener set on the main image.
   */
  private View imageView;

  private View blurImageView;

  @UiThread
  public TextAndImageDetailV2Fragment_ViewBinding(final TextAndImageDetailV2Fragment fragment,
      View source) {
    super(fragment, source);

    this.fragment = fragment;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source layout or the view is not
    // of the given class, so a layout change surfaces here at bind time rather than later.
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_textAndImageDetailV2, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_textAndImageDetailV2, "field 'coordinatorLayout'", CoordinatorLayout.class);
    fragment.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_textAndImageDetailV2, "field 'nestedScrollView'", LockableNestedScrollView.class);
    fragment.constraintMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_textAndImageDetailV2_mainContainer, "field 'constraintMainContainer'", ConstraintLayout.class);
    fragment.tvCardInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_textAndImageDetailV2_cardInfo, "field 'tvCardInfoContainer'", ConstraintLayout.class);
    fragment.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_textAndImageDetailV2_title, "field 'tvCardTitle'", AppCompatTextView.class);
    fragment.tvCardDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_textAndImageDetailV2_desc, "field 'tvCardDescription'", RichEditor.class);
    fragment.materialCardImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_textAndImageDetailV2_imageContainer, "field 'materialCardImageContainer'", MaterialCardView.class);
    // The lookup and the cast are split because this view also needs a listener; the description
    // names both the field and the method so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_textAndImageDetailV2_image, "field 'ivTextImage' and method 'onVideoPlayIconClick'");
    fragment.ivTextImage = Utils.castView(view, R.id.appCompatImageView_textAndImageDetailV2_image, "field 'ivTextImage'", AppCompatImageView.class);
    imageView = view;
    // DebouncingOnClickListener ignores further clicks arriving in quick succession after one is
    // handled, so a double tap starts playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onVideoPlayIconClick();
      }
    });
    // The blurred image routes to the same handler as the main image, so a tap on either starts
    // the same action.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_textAndImageDetailV2_blurImage, "field 'ivTextBlurImage' and method 'onVideoPlayIconClick'");
    fragment.ivTextBlurImage = Utils.castView(view, R.id.appCompatImageView_textAndImageDetailV2_blurImage, "field 'ivTextBlurImage'", AppCompatImageView.class);
    blurImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onVideoPlayIconClick();
      }
    });
    fragment.userInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'userInfoToolbarInfoParent'", LinearLayout.class);

    // Resource values are read once at bind time and are not reset by unbind, since they hold no
    // view references.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.primaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Converts the dimension to whole pixels for the current display density.
    fragment.dimen16Sp = res.getDimensionPixelSize(R.dimen.dimen_16sp);
    fragment.drawableTextImagePlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    fragment.stringTextImageViewAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    fragment.htmlDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  @Override
  public void unbind() {
    TextAndImageDetailV2Fragment fragment = this.fragment;
    // A second unbind fails fast instead of silently nulling fields that may belong to a newer
    // binding.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.swipeRefreshLayout = null;
    fragment.coordinatorLayout = null;
    fragment.nestedScrollView = null;
    fragment.constraintMainContainer = null;
    fragment.tvCardInfoContainer = null;
    fragment.tvCardTitle = null;
    fragment.tvCardDescription = null;
    fragment.materialCardImageContainer = null;
    fragment.ivTextImage = null;
    fragment.ivTextBlurImage = null;
    fragment.userInfoToolbarInfoParent = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable after unbind.
    imageView.setOnClickListener(null);
    imageView = null;
    blurImageView.setOnClickListener(null);
    blurImageView = null;

    // The base class is unbound last, after this subclass has released its own fields.
    super.unbind();
  }
}
