/*
 * The constructor looks up the header text view in the inflated row and reads the header string
 * from resources into the holder. unbind later clears the view reference through the saved target.
 */
package com.galvatro.feature.groupMemberListV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds HeaderViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class GroupMemberListV3Adapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GroupMemberListV3Adapter.HeaderViewHolder target;

  @UiThread
  public GroupMemberListV3Adapter$HeaderViewHolder_ViewBinding(GroupMemberListV3Adapter.HeaderViewHolder target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not an AppCompatTextView. The quoted field
    // name goes into that error message.
    target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSuggestedInfluencerHeader = res.getString(R.string.suggested_influencer_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListV3Adapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    // Only the view field is cleared. The header string stays set on the holder.
    target.mSeeMoreListHeader = null;
  }
}
