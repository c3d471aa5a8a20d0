/*
 * Binds the fragment's coordinator layout, recycler view and swipe-refresh layout, plus two
 * drawables and a set of message strings, on top of the bindings its parent class makes.
 */
package com.galvatro.feature.groupMemberListV3.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class GroupMemberListV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupMemberListV3Fragment target;

  @UiThread
  public GroupMemberListV3Fragment_ViewBinding(GroupMemberListV3Fragment target, View source) {
    // The parent binding runs first, so the fields it owns are set before this class touches the
    // fragment.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSuggestedInfluencerListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedInfluencerListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Drawables and strings come from the source view's context, so they follow that context's
    // theme and locale at bind time.
    target.mIcUserInvite = ContextCompat.getDrawable(context, R.drawable.ic_user_plus_light);
    target.mIcUserEdit = ContextCompat.getDrawable(context, R.drawable.ic_edit_light);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mDoneStr = res.getString(R.string.done_label);
    target.mGroupMemberRoleStr = res.getString(R.string.group_member_role_text);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mInviteSuccessMsg = res.getString(R.string.invite_success_msg);
    target.mPendingMemberRemoveMessage = res.getString(R.string.group_pending_member_remove);
    target.mJoinedMemberRemoveMessage = res.getString(R.string.group_joined_member_remove);
    target.mAlertTitle = res.getString(R.string.assign_confirm_text);
    target.mAlertMessage = res.getString(R.string.group_confirm_remove_message);
    target.mCancelString = res.getString(R.string.edit_smartbite_button_cancel);
    target.mRoleUpdatedString = res.getString(R.string.role_updated_successfully_msg);
  }

  @Override
  public void unbind() {
    GroupMemberListV3Fragment target = this.target;
    // Repeated unbind throws before the parent's unbind can run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views are cleared; drawables and strings stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mSuggestedInfluencerListRV = null;
    target.mSwipeNotificationList = null;

    // The parent is unbound last, after this class's own fields are released.
    super.unbind();
  }
}
