/*
 * Wires the activity's toolbar, back button and title views, a back-arrow drawable and a title
 * string into the activity's fields. It also attaches a debounced click handler that forwards taps
 * on the back button to onBackArrowPressed. All binding happens in the constructor, and unbind()
 * releases the view references and the listener.
 */
package com.galvatro.feature.managerDashboardConsumption.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ManagerDashBoardConsumptionActivity's views, listeners and resource values from one
 * inflated view. Each instance binds one target and can be unbound only once.
 */
public class ManagerDashBoardConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a null here marks the bindings as already cleared.
   */
  private ManagerDashBoardConsumptionActivity target;

  /**
   * Kept so unbind() can detach the listener from the same view that received it.
   */
  private View viewAppCompatImageViewToolBarBackButton;

  @UiThread
  public ManagerDashBoardConsumptionActivity_ViewBinding(ManagerDashBoardConsumptionActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs. Otherwise the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerDashBoardConsumptionActivity_ViewBinding(ManagerDashBoardConsumptionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type. A layout that drops one of these ids therefore fails at bind time, not later
    // on first use.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton' and method 'onBackArrowPressed'");
    target.mAppCompatImageViewToolBarBackButton = Utils.castView(view, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton'", AppCompatImageView.class);
    viewAppCompatImageViewToolBarBackButton = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs
    // onBackArrowPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowPressed();
      }
    });
    target.mAppCompatTextViewtoolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_toolBarTitle, "field 'mAppCompatTextViewtoolBarTitle'", AppCompatTextView.class);

    // Resources are read through the source view's context, which for the one-argument constructor
    // is the activity's own window.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.ic_back_path);
    target.mTitleLabel = res.getString(R.string.manager_dashboard_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDashBoardConsumptionActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The drawable and title string stay on the activity.
    target.mToolBar = null;
    target.mAppCompatImageViewToolBarBackButton = null;
    target.mAppCompatTextViewtoolBarTitle = null;

    viewAppCompatImageViewToolBarBackButton.setOnClickListener(null);
    viewAppCompatImageViewToolBarBackButton = null;
  }
}
