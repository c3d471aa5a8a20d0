/*
 * Looks up the reception screen's container and animation views in an inflated view tree and
 * stores them in a ReceptionActivity, along with one color and two strings read from resources.
 * unbind later clears the two view fields.
 */
package com.galvatro.feature.reception.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * Binds ReceptionActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class ReceptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as cleared, which is what
   * makes a second unbind throw IllegalStateException.
   */
  private ReceptionActivity target;

  @UiThread
  public ReceptionActivity_ViewBinding(ReceptionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceptionActivity_ViewBinding(ReceptionActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class at that id, makes the lookup throw, and the quoted
    // string names the field in that error.
    target.mInnerConstraintLayout = Utils.findRequiredViewAsType(source, R.id.inner_constraintlayout, "field 'mInnerConstraintLayout'", ConstraintLayout.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPreLoginScreenPrimaryColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSecurityProviderDialogMessage = res.getString(R.string.security_provider_error_message);
    target.mOKString = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two view fields are cleared. The color and strings written by the constructor keep
    // their values.
    target.mInnerConstraintLayout = null;
    target.mLottieAnimationView = null;
  }
}
