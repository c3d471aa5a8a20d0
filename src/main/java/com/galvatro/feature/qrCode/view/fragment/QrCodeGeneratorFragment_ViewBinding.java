/*
 * Finds the QR image view and share button in the inflated source view and routes debounced share
 * clicks to shareViewClick(). It also copies two colors and a share string from resources into the
 * fragment. unbind() nulls the two views and detaches the listener.
 */
package com.galvatro.feature.qrCode.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds QrCodeGeneratorFragment's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class QrCodeGeneratorFragment_ViewBinding implements Unbinder {
  private QrCodeGeneratorFragment target;

  /**
   * Holds the share button untyped so unbind() can remove its listener after the fragment's field
   * is cleared.
   */
  private View viewShareView;

  @UiThread
  public QrCodeGeneratorFragment_ViewBinding(QrCodeGeneratorFragment target, View source) {
    this.target = target;

    View view;
    target.mQrImageView = Utils.findRequiredViewAsType(source, R.id.qr_image_view, "field 'mQrImageView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'shareViewClick'");
    target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", MaterialButton.class);
    viewShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareViewClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color through the source view's context, so themed or
    // configuration-specific color resources follow that context.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mShareText = res.getString(R.string.share_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeGeneratorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrImageView = null;
    target.mShareView = null;

    // The anonymous listener captures the fragment. Removing it keeps a view that outlives the
    // fragment from holding the fragment reachable.
    viewShareView.setOnClickListener(null);
    viewShareView = null;
  }
}
