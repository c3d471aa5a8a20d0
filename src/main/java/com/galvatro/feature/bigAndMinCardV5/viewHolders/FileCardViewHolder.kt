/*
 * Holds the views of a file card's middle section and its due-date and assigner row, plus five
 * file-type icon drawables, all filled by ButterKnife from itemView while the holder is
 * constructed; the header and footer views live in HeaderFooterViewHolder. Every field here is
 * lateinit, so reading one before the bind in init has run throws
 * UninitializedPropertyAccessException. The class itself sets no text, visibility or icon; it only
 * keeps these references.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The big card of a file: title, banner, the file's type icon, name and size, due date and assigner.
 */
class FileCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    /**
     * The id names say image view, but ButterKnife casts each view to the field's type, so the
     * layout must put an AppCompatTextView or a subclass under these ids or the bind fails.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    /**
     * The file-type container, icon, name and size views below are cast to ConstraintLayout,
     * AppCompatImageView and AppCompatTextView, and the layout must match those types.
     */
    @BindView(R.id.cl_bigCardV2_fileTypeInfoContainer)
    lateinit var mFileTypeItemContainer: ConstraintLayout

    @BindView(R.id.iv_bigCardV2_fileTypeIcon)
    lateinit var mFileTypeImageView: AppCompatImageView

    @BindView(R.id.tv_bigCardV2_fileName)
    lateinit var mFileTypeNameTV: AppCompatTextView

    @BindView(R.id.tv_bigCardV2_fileSize)
    lateinit var mFileSizeTV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var disableContainer: ConstraintLayout

    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    @BindDrawable(R.drawable.ic_file_white_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_ppt)
    lateinit var mPPTTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_text)
    lateinit var mTextTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_doc)
    lateinit var mDocsTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_default)
    lateinit var mDefaultFileTypeDrawable: Drawable

    /**
     * Kotlin runs this block after the HeaderFooterViewHolder constructor returns, so the fields
     * declared in this class are still unset during that constructor.
     */
    init {
        // ButterKnife throws IllegalStateException here if any required id is missing from
        // itemView or a view has the wrong type, so the layout used for this holder must contain
        // every id above.
        ButterKnife.bind(this, itemView)
    }
}
