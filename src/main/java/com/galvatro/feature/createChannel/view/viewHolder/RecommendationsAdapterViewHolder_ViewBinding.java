/*
 * Copies one view holder's container and year picker out of an inflated item view into the
 * holder's fields. It also reads two colors, a padding size and two strings from that view's
 * resources. Views are looked up by id once, at construction, and unbind clears the two view
 * fields again.
 */
package com.galvatro.feature.createChannel.view.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds RecommendationsAdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class RecommendationsAdapterViewHolder_ViewBinding implements Unbinder {
  private RecommendationsAdapterViewHolder target;

  @UiThread
  public RecommendationsAdapterViewHolder_ViewBinding(RecommendationsAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view has another type, so the
    // item layout must contain both ids.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mFromYear = Utils.findRequiredViewAsType(source, R.id.np_smartsearch_from_year, "field 'mFromYear'", NumberPicker.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are read from the source view's context, so they follow its theme and
    // configuration, and unbind leaves them set.
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mSelectStr = res.getString(R.string.select_text);
    target.mSearchFilterTextWithCount = res.getString(R.string.search_filter_text_with_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationsAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClParentContainer = null;
    target.mFromYear = null;
  }
}
