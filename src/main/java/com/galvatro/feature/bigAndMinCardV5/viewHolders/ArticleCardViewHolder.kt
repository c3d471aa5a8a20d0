/*
 * Binds the views and resources of an article big card once, while the holder is constructed.
 * Every annotated field is assigned by the ButterKnife bind call in init. That call uses the same
 * view that is handed to HeaderFooterViewHolder. Until it finishes, the lateinit fields hold
 * nothing and the dimension field is 0.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.util.RichEditor
import com.galvatro.view.ReadMoreTextView

import kotlin.jvm.JvmField

class ArticleCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {

  @BindView(R.id.cardView_bigCard_imageContainer)
  lateinit var bigCardBannerViewContainer: CardView

  @BindView(R.id.appCompatIV_bigCard_bannerImage)
  lateinit var bigCardBannerImage: AppCompatImageView

  @BindView(R.id.appCompatIV_bigCard_blurImage)
  lateinit var bigCardBlurImage: AppCompatImageView

  @BindView(R.id.appCompatImageView_bigCard_cardContentType)
  lateinit var bigCardContentTypeTV: AppCompatTextView

  @BindView(R.id.appCompatImageView_bigCard_cardLevel)
  lateinit var bigCardCardLevelTV: AppCompatTextView

  /**
   * Typed as ReadMoreTextView, so the layout view with this id must be that class, or
   * ButterKnife's cast fails at bind time.
   */
  @BindView(R.id.appCompatTV_bigCard_title)
  lateinit var bigCardTitleTV: ReadMoreTextView

  @BindView(R.id.appCompatImageView_bigCard_cardDuration)
  lateinit var bigCardDurationTV: AppCompatTextView

  @BindView(R.id.appCompatImageView_bigCard_cardPrice)
  lateinit var bigCardPriceTV: AppCompatTextView

  @BindView(R.id.view_bigCard_cardLevelDivider)
  lateinit var bigCardCardLevelDividerView: View

  @BindView(R.id.view_bigCard_contentTypeDivider)
  lateinit var contentTypeDivider: View

  /**
   * Typed as RichEditor rather than a text view, so the layout must declare that class for this
   * id, or binding fails.
   */
  @BindView(R.id.appCompatTextView_bigCard_articleDescription)
  lateinit var articleDescriptionLTV: RichEditor

  @BindView(R.id.tv_bigCard_hostName)
  lateinit var articleDomainNameTV: AppCompatTextView

  @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
  lateinit var bigTextCardMiddleContainer: ConstraintLayout

  @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
  lateinit var disableContainer: ConstraintLayout

  // assignment date view

  @BindView(R.id.ll_dueDate_container)
  lateinit var dueDateContainer: LinearLayout

  @BindView(R.id.tv_bigCardView_dueDateValue)
  lateinit var dueDateValueTv: AppCompatTextView

  // Assigned By

  @BindView(R.id.ll_assignedBy_container)
  lateinit var assignedByViewContainer: LinearLayout

  @BindView(R.id.tv_bigCardView_assignedByValue)
  lateinit var assignedByValueTv: AppCompatTextView

  @BindString(R.string.html_default_font_style)
  lateinit var HTMLDefaultFontSize: String

  @BindDimen(R.dimen.dimen_14sp)
  @JvmField
  var mDimen14Sp: Int = 0

  init {
    // Runs after the superclass constructor, so each lateinit field is set once construction
    // returns. Reading one earlier throws UninitializedPropertyAccessException, and a required
    // view missing from the layout makes bind throw.
    ButterKnife.bind(this, textCardView)
  }
}
