/*
 * Finds six views of GroupDetailedV2Activity by resource id, assigns them to the activity's
 * fields, and clears those fields again on unbind. Binding happens inside the constructor, against
 * either the activity's decor view or a root the caller supplies. The target field is the
 * binding's only state: it is set while bound and null after unbind(), which is what makes a
 * second unbind fail.
 */
package com.galvatro.feature.groupDetailsCardV2.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * Binds GroupDetailedV2Activity's views from one inflated view. Each instance binds one target and
 * can be unbound only once.
 */
public class GroupDetailedV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it to tell whether the fields have
   * already been cleared.
   */
  private GroupDetailedV2Activity target;

  @UiThread
  public GroupDetailedV2Activity_ViewBinding(GroupDetailedV2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailedV2Activity_ViewBinding(GroupDetailedV2Activity target, View source) {
    // The reference to the activity is stored before any lookup, but if a lookup throws, the
    // constructor fails and this binding is never returned to the caller.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is absent under source or
    // the view is not the given class. The quoted field name appears only in that message.
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_groupDetail_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    // Bound as a plain View, so only presence is checked, not type.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_groupDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailedV2Activity target = this.target;
    // Reached on a second unbind(), because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields set in the constructor are cleared; nothing else on the activity is
    // touched.
    target.mLayoutMediaBottomSheet = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
  }
}
