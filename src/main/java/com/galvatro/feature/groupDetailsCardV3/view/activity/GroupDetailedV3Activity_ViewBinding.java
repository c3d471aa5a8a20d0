/*
 * Binds a GroupDetailedV3Activity to its layout. The constructor looks up the media bottom sheet
 * and the custom snack bar's animation, message, two action buttons and container inside a root
 * view, and writes them straight into the activity's fields. It then copies seven message strings
 * from the resources. The one-argument constructor uses the window's decor view as that root, so
 * the layout must already be set. unbind() clears the view fields once, and the strings stay on
 * the activity.
 */
package com.galvatro.feature.groupDetailsCardV3.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class GroupDetailedV3Activity_ViewBinding implements Unbinder {

  /**
   * Held only until unbind(); once it is null, the bindings count as cleared.
   */
  private GroupDetailedV3Activity target;

  @UiThread
  public GroupDetailedV3Activity_ViewBinding(GroupDetailedV3Activity target) {
    // Searching from the decor view finds only views already inflated into the window, so this
    // must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailedV3Activity_ViewBinding(GroupDetailedV3Activity target, View source) {
    this.target = target;

    // Each typed lookup throws an exception naming the quoted field if the id is absent or the
    // view has another class, so a layout change fails here instead of leaving a null field.
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source,
        R.id.layout_groupDetail_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view,
        "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv,
        "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn,
        "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn,
        "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The container is bound as a plain View, so no class check is made for it.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_groupDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");

    // RESOURCES
    Resources res = source.getContext().getResources();
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);

    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);

    target.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
  }

  @Override
  public void unbind() {
    GroupDetailedV3Activity target = this.target;
    // target is nulled right after this check, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the string fields set in the constructor are left in place.
    target.mLayoutMediaBottomSheet = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
  }
}
