/*
 * Finds the row's text view inside the item view and loads the checked-box drawable into the
 * holder through that view's context. unbind() clears only the text view field and leaves the
 * drawable set on the holder.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SubFilterOptionViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class MKPCourseSubFilterOptionAdapter$SubFilterOptionViewHolder_ViewBinding implements Unbinder {
  private MKPCourseSubFilterOptionAdapter.SubFilterOptionViewHolder target;

  @UiThread
  public MKPCourseSubFilterOptionAdapter$SubFilterOptionViewHolder_ViewBinding(MKPCourseSubFilterOptionAdapter.SubFilterOptionViewHolder target, View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_ItemSimpleText, "field 'mTvItem'", AppCompatTextView.class);

    Context context = source.getContext();
    // ContextCompat.getDrawable chooses the call that suits the device's API level, so the
    // drawable loads the same way on older Android versions.
    target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes a second call throw instead of passing silently.
    MKPCourseSubFilterOptionAdapter.SubFilterOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
  }
}
