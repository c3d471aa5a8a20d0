/*
 * Binds a MemberViewAllBottomSheetV2ViewHolder to its layout. The constructor finds six child
 * views by id under the source view, including the parent ConstraintLayout. It then loads one
 * pixel size, three drawables and one string from the source view's context into the holder.
 * unbind nulls the six view fields and the stored target, and throws IllegalStateException if
 * called again.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MemberViewAllBottomSheetV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on it.
   */
  private MemberViewAllBottomSheetV2ViewHolder target;

  @UiThread
  public MemberViewAllBottomSheetV2ViewHolder_ViewBinding(MemberViewAllBottomSheetV2ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field if the id is absent or the
    // view has a different class. mDivider uses the untyped lookup, so any View type is accepted
    // there.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mViewerProfileImage = Utils.findRequiredViewAsType(source, R.id.viewer_profile_image, "field 'mViewerProfileImage'", AppCompatImageView.class);
    target.mViewerProfileName = Utils.findRequiredViewAsType(source, R.id.viewer_profile_name, "field 'mViewerProfileName'", AppCompatTextView.class);
    target.mViewerProfileJobTitle = Utils.findRequiredViewAsType(source, R.id.viewer_profile_job_title, "field 'mViewerProfileJobTitle'", AppCompatTextView.class);
    target.mCheckItemView = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'mCheckItemView'", AppCompatImageView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");

    Context context = source.getContext();
    // Resources and drawables come from the row view's own context, so they follow its theme and
    // configuration.
    Resources res = context.getResources();
    // Converted to whole pixels at the current density, e.g. 10dp at density 3.0 gives 30 px.
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mDrawableGroup = ContextCompat.getDrawable(context, R.drawable.check_mark_gray);
    target.mDrawableGroupsImage = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all);
    target.mBgDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all_option);
    target.mMyTeam= res.getString(R.string.my_team);
  }

  @Override
  public void unbind() {
    MemberViewAllBottomSheetV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so later calls fail fast; the drawables and the string are left in place.
    this.target = null;

    target.mClParentContainer = null;
    target.mViewerProfileImage = null;
    target.mViewerProfileName = null;
    target.mViewerProfileJobTitle = null;
    target.mCheckItemView = null;
    target.mDivider = null;
  }
}
