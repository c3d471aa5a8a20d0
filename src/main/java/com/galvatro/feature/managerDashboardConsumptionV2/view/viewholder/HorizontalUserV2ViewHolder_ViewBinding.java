/*
 * Binds a HorizontalUserV2ViewHolder to its row layout. The constructor looks up four child views
 * of the source view by id and stores them in the holder's fields. It also loads two pixel sizes,
 * five drawables and two strings from the source view's context into the holder. unbind releases
 * the view references. The constructor must run before the holder reads any of those fields, and
 * unbind can run only once per binding.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class HorizontalUserV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private HorizontalUserV2ViewHolder target;

  @UiThread
  public HorizontalUserV2ViewHolder_ViewBinding(HorizontalUserV2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException citing the quoted field name if the id is missing
    // from source or the view is not of the given class, so a layout mismatch fails here and not
    // at first use.
    target.mProfileImageImageView = Utils.findRequiredViewAsType(source, R.id.imageView_profile_image, "field 'mProfileImageImageView'", AppCompatImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_user_name, "field 'mUserNameTextView'", AppCompatTextView.class);
    target.mMemberCountTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView_member_count, "field 'mMemberCountTextView'", AppCompatTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // Dimensions are converted to whole pixels for the current screen density, e.g. 10dp at a
    // density of 2.0 gives 20 px.
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mDimen5Dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mDrawableGroup = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all);
    target.mIcContactPhoto = ContextCompat.getDrawable(context, R.drawable.ic_contact_photo);
    target.mAllOptionDrawable = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_all_option_icon_v2);
    target.mAllDeselectedOptionDrawable = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_deselected_all_option_icon_v2);
    target.mBgDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all_option);
    target.mTotalMemberLabel = res.getString(R.string.total_member_label);
    target.mMyTeam = res.getString(R.string.my_team);
  }

  @Override
  public void unbind() {
    HorizontalUserV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above. Only the four view fields
    // are nulled; the resource values stay on the holder.
    this.target = null;

    target.mProfileImageImageView = null;
    target.mUserNameTextView = null;
    target.mMemberCountTextView = null;
    target.mDivider = null;
  }
}
