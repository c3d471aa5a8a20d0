/*
 * Binds the toolbar of a FeaturedProviderVerticalListActivity from its view hierarchy and loads
 * two strings from resources into the activity. unbind clears the toolbar reference and the stored
 * target, and throws if it is called a second time.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class FeaturedProviderVerticalListActivity_ViewBinding implements Unbinder {
  private FeaturedProviderVerticalListActivity target;

  @UiThread
  public FeaturedProviderVerticalListActivity_ViewBinding(FeaturedProviderVerticalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedProviderVerticalListActivity_ViewBinding(FeaturedProviderVerticalListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings stay on the activity after unbind, because only the toolbar reference is
    // cleared there.
    target.mFeaturedProviderHeaderText = res.getString(R.string.discover_premium_content);
    target.mVirtualLabText = res.getString(R.string.virtual_lab);
  }

  @Override
  public void unbind() {
    FeaturedProviderVerticalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
