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

/**
 * Binds the article card holder's own views. Header and footer views are bound by
 * HeaderFooterViewHolder_ViewBinding before these.
 */
public final class ArticleCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  private ArticleCardViewHolder target;

  @UiThread
  public ArticleCardViewHolder_ViewBinding(ArticleCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Plain lookup with no type check, because the field needs only View. It still throws if the
    // id is absent.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mArticleDomainNameTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_hostName, "field 'mArticleDomainNameTV'", AppCompatTextView.class);
    target.mArticleDescriptionLTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_articleDescription, "field 'mArticleDescriptionLTV'", RichEditor.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);

    // Read once per binding from the item view's context. For example, 14sp at density 3.0 and
    // font scale 1.0 gives 42 pixels.
    Resources res = source.getContext().getResources();
    target.mDimen14Sp = res.getDimensionPixelSize(R.dimen.dimen_14sp);
    target.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  /**
   * A second call throws. The dimension and the HTML style string are left on the holder; only
   * views are cleared.
   */
  @Override
  public void unbind() {
    ArticleCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mArticleDomainNameTV = null;
    target.mArticleDescriptionLTV = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // The base class is cleared after this class's views, mirroring the constructor.
    super.unbind();
  }
}
