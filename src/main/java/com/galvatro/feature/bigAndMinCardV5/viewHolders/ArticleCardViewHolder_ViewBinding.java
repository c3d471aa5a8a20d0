/*
 * Wires ArticleCardViewHolder's fields to the views inside an item layout and to two resource
 * values. The constructor defers to the HeaderFooterViewHolder binding first. It then finds
 * eighteen views in source, most of them cast to a concrete widget type, and reads a pixel
 * dimension and a string from the source view's resources. unbind nulls the same eighteen view
 * fields, clears the target reference and then runs the base unbind.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.ReadMoreTextView;

public final class ArticleCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already
   * released.
   */
  private ArticleCardViewHolder target;

  /**
   * Runs on the UI thread; the base binding's fields are bound before any of this class's fields.
   */
  @UiThread
  public ArticleCardViewHolder_ViewBinding(ArticleCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // If any id is missing, or the view found is not of the requested class, construction throws
    // IllegalStateException, so the item layout must contain every one of these ids.
    target.bigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'bigTextCardMiddleContainer'", ConstraintLayout.class);
    target.bigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'bigCardTitleTV'", ReadMoreTextView.class);
    target.bigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'bigCardCardLevelTV'", AppCompatTextView.class);
    // findRequiredView returns a plain View with no cast, but it still throws
    // IllegalStateException if the id is absent from source.
    target.bigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'bigCardCardLevelDividerView'");
    target.bigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'bigCardContentTypeTV'", AppCompatTextView.class);
    target.contentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'contentTypeDivider'");
    target.bigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'bigCardDurationTV'", AppCompatTextView.class);
    target.bigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'bigCardPriceTV'", AppCompatTextView.class);
    target.bigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'bigCardBannerViewContainer'", CardView.class);
    target.bigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'bigCardBlurImage'", AppCompatImageView.class);
    target.bigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'bigCardBannerImage'", AppCompatImageView.class);
    target.articleDomainNameTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_hostName, "field 'articleDomainNameTV'", AppCompatTextView.class);
    target.articleDescriptionLTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_articleDescription, "field 'articleDescriptionLTV'", RichEditor.class);
    target.disableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'disableContainer'", ConstraintLayout.class);
    target.dueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'dueDateContainer'", LinearLayout.class);
    target.dueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'dueDateValueTv'", AppCompatTextView.class);
    target.assignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'assignedByViewContainer'", LinearLayout.class);
    target.assignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'assignedByValueTv'", AppCompatTextView.class);

    Resources res = source.getContext().getResources();
    // Stored as an int pixel count, so a 14sp value at a scaled density of 3.0 becomes 42; nothing
    // here recomputes it afterwards.
    target.mDimen14Sp = res.getDimensionPixelSize(R.dimen.dimen_14sp);
    target.HTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  @Override
  public void unbind() {
    // Throws if called a second time. Resource fields set in the constructor are left in place,
    // and only the view references are nulled.
    ArticleCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigTextCardMiddleContainer = null;
    target.bigCardTitleTV = null;
    target.bigCardCardLevelTV = null;
    target.bigCardCardLevelDividerView = null;
    target.bigCardContentTypeTV = null;
    target.contentTypeDivider = null;
    target.bigCardDurationTV = null;
    target.bigCardPriceTV = null;
    target.bigCardBannerViewContainer = null;
    target.bigCardBlurImage = null;
    target.bigCardBannerImage = null;
    target.articleDomainNameTV = null;
    target.articleDescriptionLTV = null;
    target.disableContainer = null;
    target.dueDateContainer = null;
    target.dueDateValueTv = null;
    target.assignedByViewContainer = null;
    target.assignedByValueTv = null;

    super.unbind();
  }
}
