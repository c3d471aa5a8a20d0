/*
 * Holds one pathway sub-card row for a RecyclerView, resolving its child views and the drawables,
 * strings, colors and integers used to show it. A single ButterKnife.bind call in the init block
 * fills every reference, so all of them are ready once the constructor returns. They stay fixed
 * while the holder is recycled across positions. The fields fall into groups for the card's
 * content, a buy-now area with price and progress bar, a locked overlay, and a paid-or-private
 * message box. Resource values are looked up once per holder rather than on every bind.
 */
package com.galvatro.feature.pathwayDetailV2.viewHolder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.google.android.material.card.MaterialCardView

/**
 * Holder class for holding the card view reference and other element association.
 * */
class PathwayDetailSubCardV2ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // CARD PROPERTIES VIEWS

    @BindView(R.id.cl_pathwaySubCardV2_parentView)
    lateinit var mParentViewContainer: ConstraintLayout

    @BindView(R.id.tv_pathwaySubCardV2_number)
    lateinit var mCardIndexTV: AppCompatTextView

    @BindView(R.id.iv_pathwaySubCardV2_pathwaySubCardScheduleStreamIcon)
    lateinit var scheduleStreamIcon: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_thumbnail)
    lateinit var mPathwayImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_pathwaySubCardV2_pathwaySubCardVideoPlayIcon)
    lateinit var videoAudioPlayIcon: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_blurThumbnail)
    lateinit var mPathwayBlurImageView: AppCompatImageView

    @BindView(R.id.cv_pathwaySubCardV2_thumbnailParent)
    lateinit var pathwayImageContainer: MaterialCardView

    @BindView(R.id.tv_pathwaySubCardV2_thumbnailPlaceholder)
    lateinit var mCardTypePlaceHolderIV: AppCompatImageView

    @BindView(R.id.iv_pathwaySubCardV2_cardCompletedStatus)
    lateinit var mPathwayCompletionStatus: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_title)
    lateinit var cardTitleTV: AppCompatTextView

    @BindView(R.id.tv_pathwaySubCardV2_cardDuration)
    lateinit var mPathwayDurationTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardTypeDivider)
    lateinit var mPathwayContentTypeDivider: View

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mPathwayContentLevelDivider: View

    @BindView(R.id.tv_pathwaySubCardV2_cardLevel)
    lateinit var mPathwayContentLevelTV: AppCompatTextView

    @BindView(R.id.tv_pathwaySubCardV2_cardContentType)
    lateinit var mPathwayContentTypeTV: AppCompatTextView

    @BindView(R.id.cl_pathwaySubCardV2_macContentLevelContainer)
    lateinit var mPathwayContentWrapper: ConstraintLayout

    /**
     * Resolved once when the holder is created, so code that shows an audio or video play
     * indicator can reuse these instances instead of loading the resource for each row.
     */
    @BindDrawable(R.drawable.ic_audio_play)
    lateinit var mAudioPlayIcon: Drawable

    @BindDrawable(R.drawable.ic_mini_card_video_play)
    lateinit var mVideoPlayIcon: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    // BUY NOW UI RELATED VIEWS

    @BindView(R.id.progressBar_pathwaySubCardV2_buyNowUI)
    lateinit var mPaymentRequestProgressBar: ProgressBar

    @BindView(R.id.constraintLayout_pathwaySubCardV2_buyNowContainer)
    lateinit var mBuyNowUIContainer: ConstraintLayout

    @BindView(R.id.tv_pathwaySubCardV2_price)
    lateinit var mTVPriceLabel: AppCompatTextView

    @BindView(R.id.appCompatButton_pathwaySubCardV2_buyNowBtn)
    lateinit var mBuyNowBtn: AppCompatButton

    // LOCKED UI RELATED VIEWS

    @BindView(R.id.constraintLayout_pathwaySubCardV2_lockContainer)
    lateinit var lockedCardContainer: ConstraintLayout

    @BindDrawable(R.drawable.image_video_placeholder_bg_drawable)
    lateinit var mRectBackgroundDrawable: Drawable

    @BindView(R.id.tv_pathwaySubCardV2_lock_icon)
    lateinit var iVCardPrivateLockIcon: AppCompatImageView

    // STRINGS

    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0

    @BindString(R.string.not_authorized_card_message)
    lateinit var mNotAuthorizedCardMessage: String

    @BindString(R.string.not_authorized_locked_content_card_message)
    lateinit var mNotAuthorizedLockedContentCardMessage: String

    @BindString(R.string.paid_content_message)
    lateinit var mPaidContentMessage: String

    @BindString(R.string.lock_card_message)
    lateinit var mLockedContentMessage: String

    // PAID and PRIVATE | MESSAGE
    @BindView(R.id.private_view_container_cl)
    lateinit var paidAndPrivateUIContainer : ConstraintLayout

    @BindView(R.id.private_view_message_tv)
    lateinit var mPaidAndPrivateMessageTV : AppCompatTextView

    @BindColor(R.color.poll_card_progress_color)
    @JvmField
    var mSubCardBgColor: Int = 0

    /**
     * Integer resources are bound into Int fields and, like the colors, hold 0 until
     * ButterKnife.bind completes.
     */
    @BindInt(R.integer.max_text_length_120)
    @JvmField
    var mMaxLength120: Int = 0

    @BindInt(R.integer.integer_90)
    @JvmField
    var mMaxLength90: Int = 0

    init {
        // This must run before any lateinit field is read, because reading one earlier throws
        // UninitializedPropertyAccessException. Passing itemView as the source limits the id
        // lookups to this row's layout. If a required @BindView id is missing from that layout,
        // bind throws instead of leaving the field unset.
        ButterKnife.bind(this, itemView)

    }
}
