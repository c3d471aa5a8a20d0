/*
 * Collects the views and resource values that adapter code uses to fill the header, footer,
 * buy-now and curation parts of a card row in a RecyclerView. Every annotated field is filled
 * once, in the constructor, by ButterKnife. Views are looked up by id inside itemView, and
 * strings, colors, dimensions, integers and drawables are read from resources. The class has no
 * behaviour of its own: callers read these fields and change the views after construction. It is
 * open, so subclasses can add bindings on the same item view, and no field holds a bound value
 * until the init block at the end has run.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.util.RoundedImageView

open class HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //    ============================================================================================
    // region <<BIND VIEWS TO RESOURCES>>
//    ============================================================================================
    @BindView(R.id.recyclerView_voterList)
    lateinit var mVoterViewContainerRV: RecyclerView

    /**
     * Reading a lateinit view field before ButterKnife.bind in the init block throws
     * UninitializedPropertyAccessException. Nothing in this class reassigns these fields after
     * binding.
     */
    @BindView(R.id.tv_bigCard_emptyMessage)
    lateinit var mMessageViewForEmptyVoterListTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigHeader_drawableIcon)
    lateinit var cardAuthorDrawableIconIV: AppCompatImageView

    /**
     * A ConstraintLayout Group controls the visibility of every view it references at once.
     * Showing or hiding this group toggles the whole drawable icon block, and the group can
     * override a visibility set directly on one of its member views.
     */
    @BindView(R.id.group_bigHeader_drawableIconViewContainer)
    lateinit var drawableIconViewContainerGroup: Group

    @BindView(R.id.appCompatImageView_bigHeader_ThreeDotIcon)
    lateinit var threeDotMenuIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_suspendedIcon)
    lateinit var suspendedIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_privateCardLockIcon)
    lateinit var privateIconLockIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_blinkerIcon)
    lateinit var blinkerIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_cardCompletedIcon)
    lateinit var cardCompletedIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_authorIcon)
    lateinit var cardAuthorIconIV: AppCompatImageView

    @BindView(R.id.appCompatTextView_bigHeader_iconText)
    lateinit var cardAuthorNameAlphabetTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigHeader_authorName)
    lateinit var cardAuthorNameTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigHeader_authorBio)
    lateinit var cardAuthorBioTV: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var privateCardView: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var privateCardMessageTV: AppCompatTextView

    @BindView(R.id.appCompatButton_bigCard_buyNowBtn)
    lateinit var mBuyNowBtn: AppCompatButton

    @BindView(R.id.constraintLayout_buyNow_UI)
    lateinit var mBuyNowUIContainer: ConstraintLayout

    @BindView(R.id.progressBar_payment_ui)
    lateinit var mPaymentRequestProgressBar: ProgressBar

    @BindView(R.id.iv_bigCardView_curatorImage)
    lateinit var mCuratorProfileIV: RoundedImageView

    @BindView(R.id.tv_bigCardView_rejectCommentEditOption)
    lateinit var mRejectCommentEditOptionIV: AppCompatImageView

    @BindView(R.id.tv_bigCardView_curatorName)
    lateinit var mCuratorNameTV: AppCompatTextView

    @BindView(R.id.tv_bigCardView_rejectComment)
    lateinit var mCuratorCommentTV: AppCompatTextView

    @BindView(R.id.cl_bigCardView_curateCommentContainer)
    lateinit var mCuratorRejectCommentContainer: ConstraintLayout

    @BindView(R.id.cl_bigCardView_reasonForRejectionContainer)
    lateinit var mRejectReasonCommentBoxContainer: ConstraintLayout

    @BindView(R.id.edt_bigCardView_reasonForRejection)
    lateinit var mEdtReasonForRejectionBox: AppCompatEditText

    @BindView(R.id.tv_bigCardView_commentLengthCount)
    lateinit var mCommentTextCountTV: AppCompatTextView

    @BindView(R.id.btn_bigCardView_accept)
    lateinit var mBtnAccept: AppCompatButton

    @BindView(R.id.btn_bigCardView_reject)
    lateinit var mBtnReject: AppCompatButton

    @BindView(R.id.tv_bigCardView_acceptedRejectedLabel)
    lateinit var mTvAcceptRejectLabel: AppCompatTextView

    @BindView(R.id.tv_bigCardView_undoLabel)
    lateinit var mTvUndoLabel: AppCompatTextView

    @BindView(R.id.cl_bigCardView_curateContentContainer)
    lateinit var mCurateContentView: ConstraintLayout

    /**
     * mCurateViewGroup and mCuratedViewGroup are separate Group objects. Changing one does not
     * change the other, so switching between the accept/reject buttons and the
     * accepted/rejected/undo label needs both groups set.
     */
    @BindView(R.id.group_bigCardView_forAcceptRejectBtn)
    lateinit var mCurateViewGroup: Group

    @BindView(R.id.group_bigCardView_forAcceptRejectUndoLabel)
    lateinit var mCuratedViewGroup: Group

    @BindView(R.id.view_bigCard_commentsDivider)
    lateinit var mCardCommentsDividerView: View

    @BindView(R.id.tv_bigCard_commentsCount)
    lateinit var mCardCommentsCountTV: AppCompatTextView

    @BindView(R.id.tv_bigCardView_addComment)
    lateinit var mAddCommentTV: AppCompatTextView

    @BindView(R.id.curate_divider)
    lateinit var mCurateCommentViewDivider: View

    @BindView(R.id.tv_bigCard_likesCount)
    lateinit var mCardLikesCountTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_likeIcon)
    lateinit var mFooterLikeBtnIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_commentIcon)
    lateinit var mFooterCommentBtnIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_shareIcon)
    lateinit var mFooterShareBtnIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bookmarkIcon)
    lateinit var mFooterBookmarkBtnIV: AppCompatImageView

    /**
     * The footer container and the icon fields above it are bound independently. Hiding the
     * container hides the icons with it, but it does not change their own visibility values.
     */
    @BindView(R.id.constraintLayout_bigCard_footerContainer)
    lateinit var mFooterLayoutContainer: ConstraintLayout

    @BindView(R.id.rationalType_divider)
    lateinit var rationalTypeDivider: View

    @BindView(R.id.appCompatTextView_bigHeader_rationalTypeText)
    lateinit var rationalTypeTextView: AppCompatTextView

    @BindView(R.id.tv_bigCard_publishedDateContainer)
    lateinit var mPublishedDateContainer: ConstraintLayout

    @BindView(R.id.tv_bigCard_publishedDateLabel)
    lateinit var mPublishedDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_bigCard_publishedDate)
    lateinit var mPublishedDateTV: AppCompatTextView
    //    endregion <<BIND VIEWS TO RESOURCES>>


//    ============================================================================================
    // region <<BIND RESOURCES>>
//    ============================================================================================

    /**
     * Holds the content of R.string.not_authorized_card_message from the string file
     */
    @BindString(R.string.not_authorized_card_message)
    lateinit var notAuthorizedCardMessage: String

    /**
     * Holds the content of R.string.not_authorized_locked_content_card_message from the string file
     */
    @BindString(R.string.not_authorized_locked_content_card_message)
    lateinit var notAuthorizedLockedContentCardMessage: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mLightGrayColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.shamrock_green_shade)
    @JvmField
    var mShamrockGreenShade: Int = 0

    /**
     * This field is bound to R.color.accentColor, so it holds whatever that resource resolves to
     * in the current theme and configuration.
     */
    @BindColor(R.color.accentColor)
    @JvmField
    var mGeraldineRedShade: Int = 0

    /**
     * BindDimen  holds dimension of 8dp value
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Int = 0


    /**
     * Drawables loaded from the same resource share constant state between holders. Tinting or
     * changing the alpha of one of these without calling mutate() first can therefore show up on
     * other rows that use the same drawable.
     */
    @BindDrawable(R.drawable.ic_default_user)
    lateinit var mUserDefaultProfileDrawable: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.share_assign_bottom_sheet_rounded_corner)
    lateinit var mRejectReasonOptionBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_drop)
    lateinit var mDownArrowDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_edit_v2)
    lateinit var mEditReasonDrawable: Drawable

    /**
     * Strings are resolved once, when the holder is built, against the configuration in effect at
     * that time. A later locale change does not update them in an existing holder.
     */
    @BindString(R.string.edit_reason)
    lateinit var mEditReasonLabel: String

    @BindDrawable(R.drawable.ic_delete_content)
    lateinit var mDeleteReasonDrawable: Drawable

    @BindString(R.string.delete_reason)
    lateinit var mDeleteReasonLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelLable: String

    @BindString(R.string.yes)
    lateinit var mYesLable: String

    @BindString(R.string.bind_label_with_colon)
    lateinit var mBindTheLabelWithColon: String

    @BindString(R.string.bind_label_with_slash)
    lateinit var mBindLabelWithSlash: String

    @BindString(R.string.bookmark_msg)
    lateinit var mBookMarkSmartCardLabel: String

    @BindString(R.string.unbookmark_msg)
    lateinit var mUnBookMarkSmartCardLabel: String

    @BindString(R.string.screen_label_journey)
    lateinit var journeyLabel: String

    @BindString(R.string.screen_label_pathway)
    lateinit var pathwayLabel: String

    @BindString(R.string.smartcard_label)
    lateinit var smartCardLabel: String

    @BindString(R.string.live_stream_author_name_user)
    lateinit var userLabel: String

    @BindString(R.string.detailedcard_comment_label)
    lateinit var mCommentCountLabel: String

    @BindString(R.string.accepted_label)
    lateinit var mAcceptedLabel: String

    @BindDrawable(R.drawable.ic_accepted)
    lateinit var mAcceptedCardDrawable: Drawable

    @BindString(R.string.skip_label)
    lateinit var mSkipLabel: String

    @BindString(R.string.rejected_label)
    lateinit var mRejectedLabel: String

    @BindDrawable(R.drawable.ic_rejected)
    lateinit var mRejectedCardDrawable: Drawable

    @BindString(R.string.detailedcard_like_label)
    lateinit var mLikeCountLabel: String

    @BindString(R.string.source_label)
    lateinit var sourceLabel: String

    @BindString(R.string.topic_label)
    lateinit var topicLabel: String

    @BindString(R.string.home_actionbar_title_channel)
    lateinit var channelLabel: String

    @BindString(R.string.group_icon_title)
    lateinit var groupLabel: String

    @BindString(R.string.from_label)
    lateinit var mFromLabel: String

    @BindString(R.string.manager_assignment_assigned_by_label)
    lateinit var mAssignedByLabel: String

    @BindString(R.string.due_label)
    lateinit var mDueLabel: String

    @BindString(R.string.defer_label)
    lateinit var mDeferLabel: String

    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    @BindString(R.string.block_label)
    lateinit var mBlockLabel: String

    @BindString(R.string.card_explanation_label)
    lateinit var cardExplanationLabel: String

    /**
     * mThemeDefaultColor and mColorLightBlack both bind R.color.themeDefaultIconColor, so after
     * binding they hold the same value. To give them different colors, change the annotation on
     * one of them.
     */
    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultColor: Int = 0

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mColorLightBlack: Int = 0

    /**
     * Holds the default color of the source placeholder drawable
     */
    @BindColor(R.color.default_source_drawable_color)
    @JvmField
    var mDefaultSourceColor: Int = 0

    @BindString(R.string.You_are_seeing_this_card_because_you_are_member_of_team)
    lateinit var shareWithTeamLabel: String

    @BindString(R.string.You_are_seeing_this_smartcard_because_you_followed)
    lateinit var youAreSeeingThisSmartCard: String

    @BindString(R.string.user_posted_content_rational_label)
    lateinit var uPCRationalLabel: String

    @BindString(R.string.machine_recommended_content_rational_label)
    lateinit var mRCRationalLabel: String

    @BindString(R.string.bookmark_failed)
    lateinit var mBookMarkFailed: String

    @BindString(R.string.unbookmark_failed)
    lateinit var mUnBookmarkFailed: String

    /**
     * The like and bookmark footer icons each have an unselected and a selected drawable, bound
     * here as two pairs.
     */
    @BindDrawable(R.drawable.ic_picasso_card_footer_like_icon)
    lateinit var mDrawableLike: Drawable

    @BindDrawable(R.drawable.ic_picasso_card_footer_like_selected_icon)
    lateinit var mDrawableLikeSelected: Drawable

    @BindDrawable(R.drawable.ic_picasso_card_footer_bookmark_icon)
    lateinit var mDrawableBookmark: Drawable

    @BindDrawable(R.drawable.ic_picasso_card_footer_bookmark_selected_icon)
    lateinit var mDrawableBookmarkSelected: Drawable

    /**
     * Like the other drawables, this one comes from resources and may be tinted or resized by
     * whoever shows it. The mutate() note above applies to it as well.
     */
    @BindDrawable(R.drawable.ic_oval)
    lateinit var bigCardCompletedStatusDrawable: Drawable

    @BindString(R.string.card_footer_un_book_mark_text)
    lateinit var mUnBookmarkText: String

    @BindString(R.string.unbookmark_confirm_message)
    lateinit var mUnbookmarkConfirmLabel: String

    @BindString(R.string.be_the_first_one_to_comment)
    lateinit var mBetheFirstOneToCommentMsg: String

    @BindString(R.string.be_the_first_one_to_like)
    lateinit var mBetheFirstOneToLikeMsg: String

    @BindString(R.string.be_the_first_one_to_react)
    lateinit var mBeTheFirstOneToReact: String

    @BindString(R.string.edc_be_the_first_to_comment_like)
    lateinit var mNoLikeAndCommentMsgOne: String

    @BindString(R.string.published_date_label)
    lateinit var mPublishedDateLabel: String

    // endregion <<BIND RESOURCES>>

    //    ============================================================================================
    // region <<BIND INTEGER RESOURCES>>
//    ============================================================================================
    @BindInt(R.integer.integer_8)
    @JvmField
    var mInteger8: Int = 0

    /**
     * These values come from integer resources, so the number in a field's name does not set its
     * value; the resource file does. Also in this block, maxLineSix and mMaxSixLine both bind
     * R.integer.max_line_6 and so hold the same number. Changing one resource changes both fields.
     */
    @BindInt(R.integer.integer_100)
    @JvmField
    var mInteger100: Int = 0

    @BindInt(R.integer.integer_30)
    @JvmField
    var mInteger30: Int = 0

    @BindInt(R.integer.integer_10)
    @JvmField
    var mInteger10: Int = 0

    /**
     * Holds the max_line_4 value from the integer file
     */
    @BindInt(R.integer.max_line_4)
    @JvmField
    var maxLineFour: Int = 0

    /**
     * Holds the max_line1 value from the integer file
     */
    @BindInt(R.integer.max_line1)
    @JvmField
    var maxLineOne: Int = 0

    /**
     * Holds the max_line_6 value from the integer file
     */
    @BindInt(R.integer.max_line_6)
    @JvmField
    var maxLineSix: Int = 0

    /**
     * Holds the max_line_2 value from the integer file
     */
    @BindInt(R.integer.max_line_2)
    @JvmField
    var maxLineTwo: Int = 0

    /**
     * Holds the max_line_3 value from the integer file
     */
    @BindInt(R.integer.max_line_3)
    @JvmField
    var mMaxThreeLine: Int = 0

    /**
     * Holds the max_line_6 value from the integer file
     */
    @BindInt(R.integer.max_line_6)
    @JvmField
    var mMaxSixLine: Int = 0

    /**
     * Holds the integer_24 value from the integer file
     */
    @BindInt(R.integer.integer_24)
    @JvmField
    var mInteger24: Int = 0

    /**
     * Holds the integer_14 value from the integer file
     */
    @BindInt(R.integer.integer_14)
    @JvmField
    var mInteger14: Int = 0

    // endregion <<BIND INTEGER RESOURCES>>

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0

    /**
     * The aspect ratio values are kept as raw Strings. This class does not parse or check them.
     */
    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mAspectRatio4By3: String

    @BindString(R.string.aspect_ratio_1_1)
    lateinit var mAspectRatio1By1: String

    /**
     * The image and video placeholder drawables are bound separately, so each media type has its
     * own fallback.
     */
    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDefaultVideoPlaceHolder: Drawable

    @BindDrawable(R.drawable.circular_bg)
    lateinit var circularDrawable: Drawable

    init {
        // ButterKnife looks up the generated binding for the runtime class of this instance. A
        // subclass instance is therefore bound through that lookup, not only through the fields
        // declared here. The Unbinder that bind returns is not kept, so nothing in this class
        // unbinds these fields.
        ButterKnife.bind(this, itemView)
    }
}
