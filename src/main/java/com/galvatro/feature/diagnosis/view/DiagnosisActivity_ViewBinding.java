/*
 * Connects DiagnosisActivity to its layout. The constructor looks each view up in source by id,
 * stores the toolbar and settings icon in the activity's fields, attaches the two click handlers
 * and reads the toolbar label string. unbind clears those fields and removes both listeners. The
 * two views are kept in private fields so unbind can reach their listeners.
 */
package com.galvatro.feature.diagnosis.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds DiagnosisActivity's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class DiagnosisActivity_ViewBinding implements Unbinder {
  private DiagnosisActivity target;

  private View viewApivSettings;

  private View viewBtnBack;

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
    // With no view given, the ids are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with the quoted description in the message, when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.apiv_settings, "field 'mAPIVSettings' and method 'onClickSettingsIcon'");
    target.mAPIVSettings = Utils.castView(view, R.id.apiv_settings, "field 'mAPIVSettings'", AppCompatImageView.class);
    viewApivSettings = view;
    // The debouncing listener drops clicks that follow one another too closely, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettingsIcon();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackArrowPressed'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowPressed();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // A plain string, not a view, so unbind leaves it set.
    target.mDiagnosisToolbarLabel = res.getString(R.string.diagnosis_toolbar);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAPIVSettings = null;
    target.mToolbar = null;

    // Removing the listeners drops their references to the activity.
    viewApivSettings.setOnClickListener(null);
    viewApivSettings = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
