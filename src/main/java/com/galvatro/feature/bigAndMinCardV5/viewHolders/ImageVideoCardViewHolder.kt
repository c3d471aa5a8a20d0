/*
 * Holds the views of one big image-or-video card so the code that binds data can reach them as
 * fields. The init block calls ButterKnife.bind on itemView inside the constructor, and that call
 * assigns each @BindView field from the item layout. Reading any lateinit field before that
 * assignment throws UninitializedPropertyAccessException. The layout passed as itemView must
 * contain every id bound here, because ButterKnife treats each of these bindings as required.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The big card of an image or video: title, banner with play icon, level, type, duration, price, due date and assigner.
 */
class ImageVideoCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {

    /**
     * The text, VILT and video-stream holders bind this same middle-container id with the same
     * type, so a change to its view class must be made in each of them.
     */
    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.parent_layout)
    lateinit var mParentLayout: CardView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    /**
     * This view is bound as AppCompatTextView even though its id contains appCompatImageView. The
     * view under this id in the layout must be a text view class, or binding fails.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.cardView_imageBanner_container)
    lateinit var mBigCardBannerViewContainer: CardView

    /**
     * The banner image is named thumbnailView and sits in cardView_imageBanner_container. The
     * video-stream holder binds the same pair, while the text and VILT holders use
     * cardView_bigCard_imageContainer.
     */
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var thumbnailView: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_videoIcon)
    lateinit var mBigCardVideoIcon: AppCompatImageView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * The due date and the assigner each have their own LinearLayout here. The quiz and text
     * holders instead bind one cl_dueDateView block that has separate label views.
     */
    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    init {
        ButterKnife.bind(this, itemView)
    }
}
