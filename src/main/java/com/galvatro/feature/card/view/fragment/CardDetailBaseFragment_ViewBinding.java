package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds the card detail views and resources onto the fragment's fields. The parent class binds its
 * own fields on the same fragment and view.
 */
public class CardDetailBaseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CardDetailBaseFragment target;

  /**
   * Reads and wires views, so it must run on the main thread.
   */
  @UiThread
  public CardDetailBaseFragment_ViewBinding(CardDetailBaseFragment target, View source) {
    // The parent binding runs first, so its fields are already set when the lines below run. If it
    // throws, none of the fields here are touched.
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // inflated layout or the view is not of the given class. A layout change therefore fails here,
    // not as a null later.
    target.mAuthorViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_consumptionDetailV2_authorViewContainer, "field 'mAuthorViewContainer'", LinearLayout.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    target.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_consumptionToolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    target.mPrivateOrLockContainer = Utils.findRequiredViewAsType(source, R.id.cl_detailCardV2_privatePaidContainer, "field 'mPrivateOrLockContainer'", ConstraintLayout.class);
    target.mLockContainerV2 = Utils.findRequiredViewAsType(source, R.id.cl_detailCardV2_lockedContainer, "field 'mLockContainerV2'", ConstraintLayout.class);
    target.mPrivateOrLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_detailCardV2_lockIcon, "field 'mPrivateOrLockIcon'", AppCompatImageView.class);
    target.mPrivateOrLockMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCardV2_emptyMsgTitle, "field 'mPrivateOrLockMessageTV'", AppCompatTextView.class);
    target.mPrivateOrLockMessageSubTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCardV2_emptyMsgSubTitle, "field 'mPrivateOrLockMessageSubTitleTV'", AppCompatTextView.class);
    target.mBuyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_buyNow_UI, "field 'mBuyNowUIContainer'", ConstraintLayout.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_bigCard_buyNowBtn, "field 'mBuyNowBtn'", AppCompatButton.class);
    target.mPaymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_payment_ui, "field 'mPaymentRequestProgressBar'", ProgressBar.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);

    // Colors, drawables and strings are read once, from the view's context. They follow that
    // context's theme and locale at bind time and are not refreshed if either changes afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mDeleteSuccessMessage = res.getString(R.string.delete_insight_successful_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mPrivateDataStr = res.getString(R.string.private_data);
    target.mNotAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.mNotAuthorizedLockedContentCardMessage = res.getString(R.string.not_authorized_locked_content_card_message);
    target.mLockedContentMessage = res.getString(R.string.lock_card_message);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.mDueLabel = res.getString(R.string.due_label);
    target.mAssignedByLabel = res.getString(R.string.user_assign_by);
  }

  @Override
  public void unbind() {
    CardDetailBaseFragment target = this.target;
    // A second unbind fails fast instead of quietly clearing the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the guard above.
    this.target = null;

    target.mAuthorViewContainer = null;
    target.mIvAuthorImage = null;
    target.mIvDrawableIcon = null;
    target.mTvDrawableIconText = null;
    target.mIvPrivateLockIcon = null;
    target.mGroupDrawableIconContainer = null;
    target.mIvSuspendedIcon = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJobTitle = null;
    target.mPrivateOrLockContainer = null;
    target.mLockContainerV2 = null;
    target.mPrivateOrLockIcon = null;
    target.mPrivateOrLockMessageTV = null;
    target.mPrivateOrLockMessageSubTitleTV = null;
    target.mBuyNowUIContainer = null;
    target.mBuyNowBtn = null;
    target.mPaymentRequestProgressBar = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByValueTV = null;

    // The parent is unbound last, after this class clears its own view fields. The color, drawable
    // and string fields set in the constructor are left in place.
    super.unbind();
  }
}
