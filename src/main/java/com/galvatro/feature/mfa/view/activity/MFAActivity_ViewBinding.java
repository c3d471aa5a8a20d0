/*
 * Binds MFAActivity's views, click handlers and string labels, and undoes the view bindings later.
 * The constructor looks up three required views by id and stores two of them in activity fields.
 * It routes the next button and its container to onBtnNextClicked and the close icon to
 * onCloseScreen, then copies three string resources into fields. unbind clears the view fields and
 * listeners but leaves the strings in place.
 */
package com.galvatro.feature.mfa.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MFAActivity_ViewBinding implements Unbinder {
  private MFAActivity target;

  private View btnNextView;

  private View btnNextContainerView;

  private View closeView;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is set; otherwise findRequiredView fails for the missing ids.
   */
  @UiThread
  public MFAActivity_ViewBinding(MFAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MFAActivity_ViewBinding(final MFAActivity target, View source) {
    this.target = target;

    // The button and its container share one handler, so a tap on either runs onBtnNextClicked.
    // The debouncing listener ignores further clicks until the current one has been handled.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_container, "field 'mBtnNextContainer' and method 'onBtnNextClicked'");
    target.mBtnNextContainer = Utils.castView(view, R.id.btn_next_container, "field 'mBtnNextContainer'", FrameLayout.class);
    btnNextContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextClicked();
      }
    });
    // The close icon is only given a click handler and is not stored in a field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseScreen'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseScreen();
      }
    });
    // The strings are read once, through the root view's context, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mOkLabel = res.getString(R.string.ok);
    target.mMfaSetupIncompleteLabel = res.getString(R.string.mfa_setup_incomplete_label);
    target.mPleaseFollowStepsForSuccessfulSetupLabel = res.getString(R.string.please_follow_steps_for_a_successful_setup_label);
  }

  /**
   * A second call throws IllegalStateException because target has already been set to null.
   * Removing the listeners matters because the anonymous listeners capture target and would
   * otherwise keep the activity reachable.
   */
  @Override
  public void unbind() {
    MFAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mBtnNextContainer = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnNextContainerView.setOnClickListener(null);
    btnNextContainerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
