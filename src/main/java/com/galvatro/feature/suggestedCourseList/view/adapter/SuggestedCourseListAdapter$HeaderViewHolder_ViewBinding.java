/*
 * Finds the header's text view by R.id.discover_see_more_header inside the holder's item view and
 * assigns it directly to the holder's field. unbind() sets that field back to null.
 */
package com.galvatro.feature.suggestedCourseList.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds HeaderViewHolder's views from one inflated view. Each instance binds one target and can be
 * unbound only once.
 */
public class SuggestedCourseListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SuggestedCourseListAdapter.HeaderViewHolder target;

  @UiThread
  public SuggestedCourseListAdapter$HeaderViewHolder_ViewBinding(SuggestedCourseListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Butterknife throws IllegalStateException if the id is missing from source or the view is not
    // an AppCompatTextView, so the header layout must contain it.
    target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedCourseListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeeMoreListHeader = null;
  }
}
