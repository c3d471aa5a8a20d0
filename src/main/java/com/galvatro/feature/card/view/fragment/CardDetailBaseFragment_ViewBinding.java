/*
 * Wires a CardDetailBaseFragment to its inflated view tree with Butter Knife. The constructor
 * first lets the LoadDataFragment binding fill the inherited fields. It then looks up each author,
 * lock, buy-now and due-date view by id and stores it on the fragment, and reads colors, drawables
 * and strings from the view's resources into fragment fields. unbind reverses only the view
 * lookups and then hands off to the parent's unbind. The binding keeps one reference to the
 * fragment, which also marks that unbind has not yet run.
 */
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
 * Subclasses the parent binding instead of implementing Unbinder directly, so one unbind call
 * clears both this class's fields and those bound by the parent.
 */
public class CardDetailBaseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private CardDetailBaseFragment target;

  @UiThread
  public CardDetailBaseFragment_ViewBinding(CardDetailBaseFragment target, View source) {
    // Runs before any lookup here so the parent's fields are in place first; the parent receives
    // the same source view.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception, not null, when the id is missing from the source tree
    // or the view is not of the given class, and the quoted text names the field in that message.
    // So every id in this block must exist in any layout this fragment binds against.
    target.authorViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_consumptionDetailV2_authorViewContainer, "field 'authorViewContainer'", LinearLayout.class);
    target.ivAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_userImage, "field 'ivAuthorImage'", AppCompatImageView.class);
    target.ivDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_drawableIcon, "field 'ivDrawableIcon'", AppCompatImageView.class);
    target.tvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_iconText, "field 'tvDrawableIconText'", AppCompatTextView.class);
    target.ivPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'ivPrivateLockIcon'", AppCompatImageView.class);
    target.groupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_consumptionToolbarV2_drawableIconViewContainer, "field 'groupDrawableIconContainer'", Group.class);
    target.ivSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_suspendedIcon, "field 'ivSuspendedIcon'", AppCompatImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_userName, "field 'tvAuthorName'", AppCompatTextView.class);
    target.tvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_jobTitle, "field 'tvAuthorJobTitle'", AppCompatTextView.class);
    target.privateOrLockContainer = Utils.findRequiredViewAsType(source, R.id.cl_detailCardV2_privatePaidContainer, "field 'privateOrLockContainer'", ConstraintLayout.class);
    target.lockContainerV2 = Utils.findRequiredViewAsType(source, R.id.cl_detailCardV2_lockedContainer, "field 'lockContainerV2'", ConstraintLayout.class);
    target.mPrivateOrLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_detailCardV2_lockIcon, "field 'mPrivateOrLockIcon'", AppCompatImageView.class);
    target.privateOrLockMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCardV2_emptyMsgTitle, "field 'privateOrLockMessageTV'", AppCompatTextView.class);
    target.privateOrLockMessageSubTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCardV2_emptyMsgSubTitle, "field 'privateOrLockMessageSubTitleTV'", AppCompatTextView.class);
    target.buyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_buyNow_UI, "field 'buyNowUIContainer'", ConstraintLayout.class);
    target.buyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_bigCard_buyNowBtn, "field 'buyNowBtn'", AppCompatButton.class);
    target.paymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_payment_ui, "field 'paymentRequestProgressBar'", ProgressBar.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);

    // The context comes from the bound view, so colors and drawables resolve against that view's
    // theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color and drawables across Android versions, giving a packed ARGB
    // int and a Drawable.
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    target.drawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // Strings are copied into fields at bind time, so later locale changes do not reach them until
    // a new binding is made.
    target.cardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.cardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.somethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.deleteSuccessMessage = res.getString(R.string.delete_insight_successful_message);
    target.pleaseNoteStr = res.getString(R.string.please_note);
    target.markAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.confirmStr = res.getString(R.string.assign_confirm_text);
    target.cancelLabel = res.getString(R.string.cancel_label);
    target.dismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mPrivateDataStr = res.getString(R.string.private_data);
    target.notAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.notAuthorizedLockedContentCardMessage = res.getString(R.string.not_authorized_locked_content_card_message);
    target.lockedContentMessage = res.getString(R.string.lock_card_message);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.mDueLabel = res.getString(R.string.due_label);
    target.mAssignedByLabel = res.getString(R.string.user_assign_by);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local first, so the field can be nulled before the fragment's
    // views are cleared through the local.
    CardDetailBaseFragment target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colors, drawables and strings set in the constructor
    // stay on the fragment.
    target.authorViewContainer = null;
    target.ivAuthorImage = null;
    target.ivDrawableIcon = null;
    target.tvDrawableIconText = null;
    target.ivPrivateLockIcon = null;
    target.groupDrawableIconContainer = null;
    target.ivSuspendedIcon = null;
    target.tvAuthorName = null;
    target.tvAuthorJobTitle = null;
    target.privateOrLockContainer = null;
    target.lockContainerV2 = null;
    target.mPrivateOrLockIcon = null;
    target.privateOrLockMessageTV = null;
    target.privateOrLockMessageSubTitleTV = null;
    target.buyNowUIContainer = null;
    target.buyNowBtn = null;
    target.paymentRequestProgressBar = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByValueTV = null;

    // Called last, after this class's fields are cleared, so the parent's bindings are released in
    // the same unbind call.
    super.unbind();
  }
}
