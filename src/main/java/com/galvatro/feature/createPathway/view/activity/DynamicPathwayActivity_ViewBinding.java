/*
 * Copies three color ints, two pixel dimensions and three labels from resources into a
 * DynamicPathwayActivity when the binding is constructed, and keeps no view references.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class DynamicPathwayActivity_ViewBinding implements Unbinder {

  @UiThread
  public DynamicPathwayActivity_ViewBinding(DynamicPathwayActivity target) {
    // The activity doubles as the Context used for every lookup.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public DynamicPathwayActivity_ViewBinding(DynamicPathwayActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public DynamicPathwayActivity_ViewBinding(DynamicPathwayActivity target, Context context) {
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int, resolved against the context's theme where
    // the platform supports it.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // getDimensionPixelSize converts the value to whole pixels, so this text size is in pixels,
    // not sp. For example, a resource holding 6dp at a density of 2.0 gives 12.
    target.mSearchViewTextSize = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mSearchViewVoiceButtonPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mFromBookmarkTitle = res.getString(R.string.from_bookmark);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mDynamicPathwayLabel = res.getString(R.string.screen_label_dynamic_pathway);
  }

  @Override
  public void unbind() {
  }
}
