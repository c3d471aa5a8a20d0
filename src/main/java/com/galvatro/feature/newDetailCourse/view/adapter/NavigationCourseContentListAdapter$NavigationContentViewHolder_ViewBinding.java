/*
 * Binds one navigation list row. Five views are found under the row's root and assigned to its
 * holder, and a color and a border drawable are read from the row's context. unbind nulls the five
 * view fields and leaves the color and drawable in place.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

/**
 * Binds NavigationContentViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class NavigationCourseContentListAdapter$NavigationContentViewHolder_ViewBinding implements Unbinder {
  private NavigationCourseContentListAdapter.NavigationContentViewHolder target;

  @UiThread
  public NavigationCourseContentListAdapter$NavigationContentViewHolder_ViewBinding(NavigationCourseContentListAdapter.NavigationContentViewHolder target, View source) {
    this.target = target;

    // Lookups search only below source, the row view, so each row resolves its own copies of these
    // ids.
    target.mCurrentContentTitle = Utils.findRequiredViewAsType(source, R.id.current_content_title, "field 'mCurrentContentTitle'", AppCompatTextView.class);
    // RippleView comes from an external library, and the lookup checks the found view against that
    // class.
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'mRippleView'", RippleView.class);
    target.mIndexIndicator = Utils.findRequiredViewAsType(source, R.id.index_indicator, "field 'mIndexIndicator'", AppCompatTextView.class);
    target.mContentItemImage = Utils.findRequiredViewAsType(source, R.id.content_item_image, "field 'mContentItemImage'", AppCompatImageView.class);
    target.mCurrentItemContainer = Utils.findRequiredViewAsType(source, R.id.current_content_item_container, "field 'mCurrentItemContainer'", RelativeLayout.class);

    Context context = source.getContext();
    target.mContainerColor = ContextCompat.getColor(context, R.color.new_detailed_course_module_collapsed_color);
    // The drawable is fetched once per bound row and is not cleared by unbind.
    target.mBorderDrawable = ContextCompat.getDrawable(context, R.drawable.selected_content_item_border);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationCourseContentListAdapter.NavigationContentViewHolder target = this.target;
    // A repeat unbind throws rather than clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentContentTitle = null;
    target.mRippleView = null;
    target.mIndexIndicator = null;
    target.mContentItemImage = null;
    target.mCurrentItemContainer = null;
  }
}
