/*
 * Binds LearningQueueFragment's tab strip and pager. The parent binding runs first, then the two
 * views are found in the layout, and unbind() clears them before the parent's unbind runs.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds LearningQueueFragment's views on top of the bindings made by LoadDataFragment_ViewBinding.
 * Every bound member must be non-private, since this class assigns it directly.
 */
public class LearningQueueFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LearningQueueFragment target;

  @UiThread
  public LearningQueueFragment_ViewBinding(LearningQueueFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is absent or belongs to another view class, and names the field in the
    // message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LearningQueueFragment target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    super.unbind();
  }
}
