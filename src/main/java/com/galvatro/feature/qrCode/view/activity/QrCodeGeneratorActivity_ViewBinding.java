/*
 * Fills QrCodeGeneratorActivity's toolbar field and three resource strings when constructed, and
 * clears only the toolbar on unbind().
 */
package com.galvatro.feature.qrCode.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds QrCodeGeneratorActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class QrCodeGeneratorActivity_ViewBinding implements Unbinder {
  private QrCodeGeneratorActivity target;

  @UiThread
  public QrCodeGeneratorActivity_ViewBinding(QrCodeGeneratorActivity target) {
    // Searching from the window's decor view covers the whole activity layout. The toolbar id must
    // already be inflated, typically after setContentView(), or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeGeneratorActivity_ViewBinding(QrCodeGeneratorActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMessageBody = res.getString(R.string.qr_share_body_message);
    target.mQrCodeTitle = res.getString(R.string.qr_code_title);
    target.mShareUsingTitle = res.getString(R.string.share_using_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeGeneratorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three strings stay set on the activity. A repeated unbind() has already thrown above.
    target.mToolbar = null;
  }
}
