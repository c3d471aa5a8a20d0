/*
 * Holds the views and resources of a project card so that an adapter can fill them in. The
 * constructor passes the root view to HeaderFooterViewHolder, then ButterKnife binds every
 * annotated field from that root and its resources. A lateinit field can be read only after that
 * bind. Because the init block runs the bind during construction, a new holder is ready to
 * populate as soon as it exists.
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

/**
 *  Project card reuses the Pathway and Journey card layout ids.
 */
class ProjectCardViewHolder(projectCardView : View) : HeaderFooterViewHolder(projectCardView) {

    @BindDimen(R.dimen.dimen_14sp)
    @JvmField
    var mDimen14Sp: Int = 0

    @BindString(R.string.html_default_font_style)
    lateinit var hTMLDefaultFontSize: String

    /**
     * ButterKnife casts the view it finds at each id to the declared type. The layout view at this
     * id must therefore be an AppCompatTextView or a subclass of it, or binding fails with a cast
     * error.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var bigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var bigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var bigCardPriceTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var bigCardDurationTV: AppCompatTextView
    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var contentTypeDivider: View
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var bigCardCardLevelDividerView: View
    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var bigCardBannerViewContainer: CardView
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var bigCardBlurImage: AppCompatImageView
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var bigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var bigCardProjectTitleTV: ReadMoreTextView

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var bigTextCardMiddleContainer: ConstraintLayout
    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var bigCardProjectDescriptionTV: RichEditor
   @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
   lateinit var disableContainer: ConstraintLayout
    @BindView(R.id.cl_bigCardV2_projectScaleContainer)
    lateinit var projectScaleGraderUIContainer: ConstraintLayout
    @BindView(R.id.tv_bigCardV2_gradeScaleLabelValue)
    lateinit var projectScaleTv: AppCompatTextView
    @BindView(R.id.tv_bigCardV2_graderValue)
    lateinit var projectGraderTv: AppCompatTextView
    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var assignedByValueTv: AppCompatTextView
    @BindView(R.id.ll_assignedBy_container)
    lateinit var assignedByViewContainer: LinearLayout
    @BindView(R.id.ll_dueDate_container)
    lateinit var dueDateContainer: LinearLayout
    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var dueDateValueTv: AppCompatTextView



    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay after the fields. If it were placed earlier, the = 0 initializer of mDimen14Sp would
     * run after bind and reset the bound value to 0.
     */
    init {

        ButterKnife.bind(this, projectCardView)
    }
}
