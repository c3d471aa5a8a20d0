/*
 * Binds ContentAnalyticsFragment to its inflated layout. After the parent binding runs, the
 * constructor finds the required tab layout and view pager by id and reads white and black color
 * values from the view's context. Later, unbind nulls the two views and then delegates to the
 * parent.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public final class ContentAnalyticsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ContentAnalyticsFragment target;

  @UiThread
  public ContentAnalyticsFragment_ViewBinding(ContentAnalyticsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_analytics_view_pager, "field 'mViewPager'", ViewPager.class);

    Context context = source.getContext();
    target.mWhite = ContextCompat.getColor(context, R.color.white);
    target.mBlack = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    ContentAnalyticsFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are released; the two color ints remain on the fragment.
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
