/*
 * Connects AddSmartBiteToPathwayActivity's toolbar field to its view and loads its add-to-pathway
 * label from resources; unbind later releases the toolbar.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.activity;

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
 * Binds AddSmartBiteToPathwayActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class AddSmartBiteToPathwayActivity_ViewBinding implements Unbinder {
  private AddSmartBiteToPathwayActivity target;

  @UiThread
  public AddSmartBiteToPathwayActivity_ViewBinding(AddSmartBiteToPathwayActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content must
    // be set before this runs or the toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSmartBiteToPathwayActivity_ViewBinding(AddSmartBiteToPathwayActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string stays on the activity after unbind; only the toolbar is cleared.
    target.mAddToPathway = res.getString(R.string.add_to_pathway);
  }

  /**
   * Subclass bindings that override unbind must call this one too; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddSmartBiteToPathwayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
