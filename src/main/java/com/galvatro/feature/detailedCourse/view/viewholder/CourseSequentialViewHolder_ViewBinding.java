/*
 * Connects CourseSequentialViewHolder to the sequential name text and its RippleView in the item
 * view, and reads the empty-name fallback string. Unbind drops both view references, while the
 * string remains.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

/**
 * Binds CourseSequentialViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class CourseSequentialViewHolder_ViewBinding implements Unbinder {
  private CourseSequentialViewHolder target;

  @UiThread
  public CourseSequentialViewHolder_ViewBinding(CourseSequentialViewHolder target, View source) {
    this.target = target;

    target.mSequentialName = Utils.findRequiredViewAsType(source, R.id.sequential_name, "field 'mSequentialName'", AppCompatTextView.class);
    // The ripple view has its own id, separate from the name text's id, and it must be a
    // RippleView.
    target.mSequentialRippleView = Utils.findRequiredViewAsType(source, R.id.sequential_name_ripple_view, "field 'mSequentialRippleView'", RippleView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // This is the same course_empty_name resource that the chapter holder's binding uses for
    // mEmptyName.
    target.mEmptyName = res.getString(R.string.course_empty_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSequentialViewHolder target = this.target;
    // The target is null after the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSequentialName = null;
    target.mSequentialRippleView = null;
  }
}
