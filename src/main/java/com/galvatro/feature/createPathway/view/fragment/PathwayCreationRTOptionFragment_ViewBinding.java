/*
 * Binds PathwayCreationRTOptionFragment's RecyclerView from its layout. It also loads eight
 * rich-text toolbar icons from the view's context, including plain and selected variants for
 * numbered and bulleted lists. unbind clears only the RecyclerView reference and may be called
 * once.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PathwayCreationRTOptionFragment_ViewBinding implements Unbinder {
  private PathwayCreationRTOptionFragment target;

  @UiThread
  public PathwayCreationRTOptionFragment_ViewBinding(PathwayCreationRTOptionFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if rv_rtOption is missing from source or is not a RecyclerView.
    target.mRTOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rtOption, "field 'mRTOptionRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    // A missing drawable id throws Resources.NotFoundException here rather than yielding null.
    target.mRTBoldDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bold);
    target.mRTItalicDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_italic);
    target.mRTUnderlineDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_underline);
    target.mRTNumberOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list);
    target.mRTNumberOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list_select);
    target.mRTBulletOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list);
    target.mRTBulletOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list_select);
    target.mRTLinkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_link);
  }

  @Override
  public void unbind() {
    PathwayCreationRTOptionFragment target = this.target;
    // A repeated unbind throws here. The drawables set in the constructor stay on the fragment;
    // only the view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRTOptionRecyclerView = null;
  }
}
