/*
 * Binds SignUpViaDeeplinkActivity's toolbar and its background colour from resources, and releases
 * the toolbar reference in unbind. The activity's content view must contain R.id.toolbar before
 * binding, or construction throws.
 */
package com.galvatro.feature.signup.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * This class is responsible to bind the panel {@link SignUpViaDeeplinkActivity}
 */

public final class SignUpViaDeeplinkActivity_ViewBinding implements Unbinder {
  private SignUpViaDeeplinkActivity target;

  @UiThread
  public SignUpViaDeeplinkActivity_ViewBinding(SignUpViaDeeplinkActivity target) {
    // Delegates with the decor view so the lookup spans the entire activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpViaDeeplinkActivity_ViewBinding(SignUpViaDeeplinkActivity target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarColor = ContextCompat.getColor(source.getContext(), R.color.pre_login_screen_background);
  }

  @Override public void unbind() {
    SignUpViaDeeplinkActivity target = this.target;
    // Calling unbind twice throws because target was cleared by the first call. Only the view
    // field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
