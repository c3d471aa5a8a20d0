/*
 * The constructor fills the target's view fields by looking up ids under source and casting each
 * view to its field's type, then reads colors, one dimension, drawables, integers and strings from
 * the source view's context into the target's plain fields. unbind clears the stored target first
 * and then sets only the view fields back to null, so the resource values stay on the holder.
 * Construction happens on the UI thread and must come before unbind; a second unbind throws
 * because target is already null.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;

/**
 * Binds HeaderFooterViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class HeaderFooterViewHolder_ViewBinding implements Unbinder {
  /**
   * The only state of the binding: set in the constructor and reset to null by unbind, which is
   * how a repeated unbind is detected.
   */
  private HeaderFooterViewHolder target;

  @UiThread
  public HeaderFooterViewHolder_ViewBinding(HeaderFooterViewHolder target, View source) {
    // target is stored before any lookup; if a lookup below throws, the constructor fails and the
    // holder keeps only the fields assigned up to that point.
    this.target = target;

    // Utils.findRequiredViewAsType searches the whole tree under source and throws
    // IllegalStateException, quoting the field description, when the id is missing or the view is
    // not of the requested class; every lookup in this constructor is a required one, so each id
    // must exist in the inflated layout.
    target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_voterList, "field 'mVoterViewContainerRV'", RecyclerView.class);
    target.mMessageViewForEmptyVoterListTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_emptyMessage, "field 'mMessageViewForEmptyVoterListTV'", AppCompatTextView.class);
    target.cardAuthorDrawableIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_drawableIcon, "field 'cardAuthorDrawableIconIV'", AppCompatImageView.class);
    target.drawableIconViewContainerGroup = Utils.findRequiredViewAsType(source, R.id.group_bigHeader_drawableIconViewContainer, "field 'drawableIconViewContainerGroup'", Group.class);
    target.threeDotMenuIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_ThreeDotIcon, "field 'threeDotMenuIV'", AppCompatImageView.class);
    target.suspendedIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_suspendedIcon, "field 'suspendedIconIV'", AppCompatImageView.class);
    target.privateIconLockIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_privateCardLockIcon, "field 'privateIconLockIV'", AppCompatImageView.class);
    target.blinkerIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_blinkerIcon, "field 'blinkerIconIV'", AppCompatImageView.class);
    target.cardCompletedIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_cardCompletedIcon, "field 'cardCompletedIcon'", AppCompatImageView.class);
    target.cardAuthorIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_authorIcon, "field 'cardAuthorIconIV'", AppCompatImageView.class);
    target.cardAuthorNameAlphabetTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_iconText, "field 'cardAuthorNameAlphabetTV'", AppCompatTextView.class);
    target.cardAuthorNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_authorName, "field 'cardAuthorNameTV'", AppCompatTextView.class);
    target.cardAuthorBioTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_authorBio, "field 'cardAuthorBioTV'", AppCompatTextView.class);
    // Ids whose names point to other card layouts must still be found under source, or the whole
    // bind fails.
    target.privateCardView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'privateCardView'", ConstraintLayout.class);
    target.privateCardMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'privateCardMessageTV'", AppCompatTextView.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_bigCard_buyNowBtn, "field 'mBuyNowBtn'", AppCompatButton.class);
    target.mBuyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_buyNow_UI, "field 'mBuyNowUIContainer'", ConstraintLayout.class);
    // ProgressBar comes from android.widget, not AppCompat, so the platform class satisfies this
    // cast.
    target.mPaymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_payment_ui, "field 'mPaymentRequestProgressBar'", ProgressBar.class);
    // Cast to RoundedImageView, so the layout must use that class or a subclass under this id.
    target.mCuratorProfileIV = Utils.findRequiredViewAsType(source, R.id.iv_bigCardView_curatorImage, "field 'mCuratorProfileIV'", RoundedImageView.class);
    // Despite the tv_ id prefix, the view is cast to AppCompatImageView, and the layout must match
    // that type.
    target.mRejectCommentEditOptionIV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_rejectCommentEditOption, "field 'mRejectCommentEditOptionIV'", AppCompatImageView.class);
    target.mCuratorNameTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_curatorName, "field 'mCuratorNameTV'", AppCompatTextView.class);
    target.mCuratorCommentTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_rejectComment, "field 'mCuratorCommentTV'", AppCompatTextView.class);
    target.mCuratorRejectCommentContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_curateCommentContainer, "field 'mCuratorRejectCommentContainer'", ConstraintLayout.class);
    target.mRejectReasonCommentBoxContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_reasonForRejectionContainer, "field 'mRejectReasonCommentBoxContainer'", ConstraintLayout.class);
    // The reason box is an AppCompatEditText, the only editable view bound here.
    target.mEdtReasonForRejectionBox = Utils.findRequiredViewAsType(source, R.id.edt_bigCardView_reasonForRejection, "field 'mEdtReasonForRejectionBox'", AppCompatEditText.class);
    target.mCommentTextCountTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_commentLengthCount, "field 'mCommentTextCountTV'", AppCompatTextView.class);
    target.mBtnAccept = Utils.findRequiredViewAsType(source, R.id.btn_bigCardView_accept, "field 'mBtnAccept'", AppCompatButton.class);
    target.mBtnReject = Utils.findRequiredViewAsType(source, R.id.btn_bigCardView_reject, "field 'mBtnReject'", AppCompatButton.class);
    target.mTvAcceptRejectLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_acceptedRejectedLabel, "field 'mTvAcceptRejectLabel'", AppCompatTextView.class);
    target.mTvUndoLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_undoLabel, "field 'mTvUndoLabel'", AppCompatTextView.class);
    target.mCurateContentView = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_curateContentContainer, "field 'mCurateContentView'", ConstraintLayout.class);
    // Cast to ConstraintLayout's Group, which sets the visibility of the views it references
    // together.
    target.mCurateViewGroup = Utils.findRequiredViewAsType(source, R.id.group_bigCardView_forAcceptRejectBtn, "field 'mCurateViewGroup'", Group.class);
    target.mCuratedViewGroup = Utils.findRequiredViewAsType(source, R.id.group_bigCardView_forAcceptRejectUndoLabel, "field 'mCuratedViewGroup'", Group.class);
    // findRequiredView does no cast, so this divider field is typed as plain View and only the
    // id's presence is checked.
    target.mCardCommentsDividerView = Utils.findRequiredView(source, R.id.view_bigCard_commentsDivider, "field 'mCardCommentsDividerView'");
    target.mCardCommentsCountTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_commentsCount, "field 'mCardCommentsCountTV'", AppCompatTextView.class);
    target.mAddCommentTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_addComment, "field 'mAddCommentTV'", AppCompatTextView.class);
    // Same untyped required lookup as the comments divider.
    target.mCurateCommentViewDivider = Utils.findRequiredView(source, R.id.curate_divider, "field 'mCurateCommentViewDivider'");
    target.mCardLikesCountTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_likesCount, "field 'mCardLikesCountTV'", AppCompatTextView.class);
    target.mFooterLikeBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_likeIcon, "field 'mFooterLikeBtnIV'", AppCompatImageView.class);
    target.mFooterCommentBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_commentIcon, "field 'mFooterCommentBtnIV'", AppCompatImageView.class);
    target.mFooterShareBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_shareIcon, "field 'mFooterShareBtnIV'", AppCompatImageView.class);
    target.mFooterBookmarkBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bookmarkIcon, "field 'mFooterBookmarkBtnIV'", AppCompatImageView.class);
    target.mFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_footerContainer, "field 'mFooterLayoutContainer'", ConstraintLayout.class);
    // Another untyped required lookup; the text view after it is cast as usual.
    target.rationalTypeDivider = Utils.findRequiredView(source, R.id.rationalType_divider, "field 'rationalTypeDivider'");
    target.rationalTypeTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_rationalTypeText, "field 'rationalTypeTextView'", AppCompatTextView.class);
    // The id starts with tv_ but the field is cast to ConstraintLayout, so a text view under this
    // id would fail the bind.
    target.mPublishedDateContainer = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_publishedDateContainer, "field 'mPublishedDateContainer'", ConstraintLayout.class);
    target.mPublishedDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_publishedDateLabel, "field 'mPublishedDateLabelTV'", AppCompatTextView.class);
    target.mPublishedDateTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_publishedDate, "field 'mPublishedDateTV'", AppCompatTextView.class);

    // Resources are read through the source view's context, so its theme, locale and density
    // apply; the values are taken once here and this class never refreshes them.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color int, not the resource id, so these fields
    // can be passed straight to setTextColor or setColorFilter.
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mShamrockGreenShade = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mGeraldineRedShade = ContextCompat.getColor(context, R.color.accentColor);
    target.mThemeDefaultColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // Reads the same color resource as mThemeDefaultColor, so both fields hold the same value.
    target.mColorLightBlack = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mDefaultSourceColor = ContextCompat.getColor(context, R.color.default_source_drawable_color);
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    // getDimensionPixelSize converts to whole pixels for the current density and rounds; for
    // example, 3dp at density 1.5 is 4.5 px and becomes 5.
    target.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Drawables loaded from the same resource may share constant state, so changing tint, alpha or
    // color filter on one of these without calling mutate() first can show up on other holders
    // that loaded the same resource.
    target.mUserDefaultProfileDrawable = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mRejectReasonOptionBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.share_assign_bottom_sheet_rounded_corner);
    target.mDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_drop);
    target.mEditReasonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_edit_v2);
    target.mDeleteReasonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_content);
    target.mAcceptedCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_accepted);
    target.mRejectedCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rejected);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_like_icon);
    target.mDrawableLikeSelected = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_like_selected_icon);
    target.mDrawableBookmark = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_bookmark_icon);
    target.mDrawableBookmarkSelected = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_bookmark_selected_icon);
    target.bigCardCompletedStatusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_oval);
    target.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    target.mDefaultVideoPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.circularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    // The integer fields take their values from resources, so changing an integer resource changes
    // these fields with no edit to this class.
    target.mInteger8 = res.getInteger(R.integer.integer_8);
    target.mInteger100 = res.getInteger(R.integer.integer_100);
    target.mInteger30 = res.getInteger(R.integer.integer_30);
    target.mInteger10 = res.getInteger(R.integer.integer_10);
    target.maxLineFour = res.getInteger(R.integer.max_line_4);
    target.maxLineOne = res.getInteger(R.integer.max_line1);
    // maxLineSix and mMaxSixLine below both read max_line_6 and therefore hold the same number.
    target.maxLineSix = res.getInteger(R.integer.max_line_6);
    target.maxLineTwo = res.getInteger(R.integer.max_line_2);
    target.mMaxThreeLine = res.getInteger(R.integer.max_line_3);
    target.mMaxSixLine = res.getInteger(R.integer.max_line_6);
    target.mInteger24 = res.getInteger(R.integer.integer_24);
    target.mInteger14 = res.getInteger(R.integer.integer_14);
    // getString without format arguments returns the text unformatted, so any placeholders in it
    // are left for the code that uses the field.
    target.notAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.notAuthorizedLockedContentCardMessage = res.getString(R.string.not_authorized_locked_content_card_message);
    target.mEditReasonLabel = res.getString(R.string.edit_reason);
    target.mDeleteReasonLabel = res.getString(R.string.delete_reason);
    target.mCancelLable = res.getString(R.string.cancel);
    target.mYesLable = res.getString(R.string.yes);
    // mBindTheLabelWithColon and mBindLabelWithSlash are stored as read; joining labels with them
    // is left to the holder.
    target.mBindTheLabelWithColon = res.getString(R.string.bind_label_with_colon);
    target.mBindLabelWithSlash = res.getString(R.string.bind_label_with_slash);
    target.mBookMarkSmartCardLabel = res.getString(R.string.bookmark_msg);
    target.mUnBookMarkSmartCardLabel = res.getString(R.string.unbookmark_msg);
    target.journeyLabel = res.getString(R.string.screen_label_journey);
    target.pathwayLabel = res.getString(R.string.screen_label_pathway);
    target.smartCardLabel = res.getString(R.string.smartcard_label);
    target.userLabel = res.getString(R.string.live_stream_author_name_user);
    target.mCommentCountLabel = res.getString(R.string.detailedcard_comment_label);
    target.mAcceptedLabel = res.getString(R.string.accepted_label);
    target.mSkipLabel = res.getString(R.string.skip_label);
    target.mRejectedLabel = res.getString(R.string.rejected_label);
    target.mLikeCountLabel = res.getString(R.string.detailedcard_like_label);
    target.sourceLabel = res.getString(R.string.source_label);
    target.topicLabel = res.getString(R.string.topic_label);
    target.channelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.groupLabel = res.getString(R.string.group_icon_title);
    target.mFromLabel = res.getString(R.string.from_label);
    target.mAssignedByLabel = res.getString(R.string.manager_assignment_assigned_by_label);
    target.mDueLabel = res.getString(R.string.due_label);
    target.mDeferLabel = res.getString(R.string.defer_label);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
    target.mBlockLabel = res.getString(R.string.block_label);
    target.cardExplanationLabel = res.getString(R.string.card_explanation_label);
    target.shareWithTeamLabel = res.getString(R.string.You_are_seeing_this_card_because_you_are_member_of_team);
    target.youAreSeeingThisSmartCard = res.getString(R.string.You_are_seeing_this_smartcard_because_you_followed);
    target.uPCRationalLabel = res.getString(R.string.user_posted_content_rational_label);
    target.mRCRationalLabel = res.getString(R.string.machine_recommended_content_rational_label);
    target.mBookMarkFailed = res.getString(R.string.bookmark_failed);
    target.mUnBookmarkFailed = res.getString(R.string.unbookmark_failed);
    target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
    target.mBetheFirstOneToCommentMsg = res.getString(R.string.be_the_first_one_to_comment);
    target.mBetheFirstOneToLikeMsg = res.getString(R.string.be_the_first_one_to_like);
    target.mBeTheFirstOneToReact = res.getString(R.string.be_the_first_one_to_react);
    target.mNoLikeAndCommentMsgOne = res.getString(R.string.edc_be_the_first_to_comment_like);
    target.mPublishedDateLabel = res.getString(R.string.published_date_label);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
    target.mAspectRatio4By3 = res.getString(R.string.aspect_ratio_4_3);
    // The aspect-ratio values are kept as strings; the constructor does not parse them.
    target.mAspectRatio1By1 = res.getString(R.string.aspect_ratio_1_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be reset while the clears below still reach the
    // holder.
    HeaderFooterViewHolder target = this.target;
    // A second call on the same binding throws IllegalStateException with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting target here drops the binding's reference to the holder; the holder's own fields
    // still point at views until the lines below run.
    this.target = null;

    // Only the view fields are cleared; the colors, dimension, drawables, integers and strings set
    // in the constructor stay on the holder, and any code reading a view field after this gets
    // null.
    target.mVoterViewContainerRV = null;
    target.mMessageViewForEmptyVoterListTV = null;
    target.cardAuthorDrawableIconIV = null;
    target.drawableIconViewContainerGroup = null;
    target.threeDotMenuIV = null;
    target.suspendedIconIV = null;
    target.privateIconLockIV = null;
    target.blinkerIconIV = null;
    target.cardCompletedIcon = null;
    target.cardAuthorIconIV = null;
    target.cardAuthorNameAlphabetTV = null;
    target.cardAuthorNameTV = null;
    target.cardAuthorBioTV = null;
    target.privateCardView = null;
    target.privateCardMessageTV = null;
    target.mBuyNowBtn = null;
    target.mBuyNowUIContainer = null;
    target.mPaymentRequestProgressBar = null;
    target.mCuratorProfileIV = null;
    target.mRejectCommentEditOptionIV = null;
    target.mCuratorNameTV = null;
    target.mCuratorCommentTV = null;
    target.mCuratorRejectCommentContainer = null;
    target.mRejectReasonCommentBoxContainer = null;
    target.mEdtReasonForRejectionBox = null;
    target.mCommentTextCountTV = null;
    target.mBtnAccept = null;
    target.mBtnReject = null;
    target.mTvAcceptRejectLabel = null;
    target.mTvUndoLabel = null;
    target.mCurateContentView = null;
    target.mCurateViewGroup = null;
    target.mCuratedViewGroup = null;
    target.mCardCommentsDividerView = null;
    target.mCardCommentsCountTV = null;
    target.mAddCommentTV = null;
    target.mCurateCommentViewDivider = null;
    target.mCardLikesCountTV = null;
    target.mFooterLikeBtnIV = null;
    target.mFooterCommentBtnIV = null;
    target.mFooterShareBtnIV = null;
    target.mFooterBookmarkBtnIV = null;
    target.mFooterLayoutContainer = null;
    target.rationalTypeDivider = null;
    target.rationalTypeTextView = null;
    target.mPublishedDateContainer = null;
    target.mPublishedDateLabelTV = null;
    // Last view field; the clears here match the constructor's lookups one for one, 48 each.
    target.mPublishedDateTV = null;
  }
}
