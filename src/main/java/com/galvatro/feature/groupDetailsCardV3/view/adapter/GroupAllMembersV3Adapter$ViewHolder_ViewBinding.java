/*
 * Fills a GroupAllMembersV3Adapter.ViewHolder from its row view. Three view fields are looked up
 * by id, then two colors and a drawable are read from the row's Context. All binding happens in
 * the constructor, so the holder's fields are ready as soon as this object exists. unbind()
 * releases only the three view references, and the color ints and the drawable stay on the holder.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ViewHolder's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class GroupAllMembersV3Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null marks that the bindings were cleared.
   */
  private GroupAllMembersV3Adapter.ViewHolder target;

  @UiThread
  public GroupAllMembersV3Adapter$ViewHolder_ViewBinding(GroupAllMembersV3Adapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view is not of the given class; the quoted
    // field name appears in that error.
    target.groupLeaderImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_leaderImageIcon, "field 'groupLeaderImageView'", AppCompatImageView.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_groupLeaderItem_parent, "field 'mFlParent'", FrameLayout.class);
    target.totalCountTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2_leaderCount, "field 'totalCountTextView'", AppCompatTextView.class);

    // These values are looked up once, when the holder is bound, through the row's own Context.
    Context context = source.getContext();
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAllMembersV3Adapter.ViewHolder target = this.target;
    // A second unbind() on the same binding fails here, because the first one already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupLeaderImageView = null;
    target.mFlParent = null;
    target.totalCountTextView = null;
  }
}
