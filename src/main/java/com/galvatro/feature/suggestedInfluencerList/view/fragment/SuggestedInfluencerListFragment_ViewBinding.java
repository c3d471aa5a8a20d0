/*
 * Extends the base data-loading fragment's binding with the list's recycler view, coordinator
 * layout and swipe-refresh layout, plus the icons and strings the fragment uses for its dialogs
 * and messages.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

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

/**
 * Binds SuggestedInfluencerListFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class SuggestedInfluencerListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Typed as SuggestedInfluencerListFragment so unbind() can reach the three view fields declared
   * on that class.
   */
  private SuggestedInfluencerListFragment target;

  @UiThread
  public SuggestedInfluencerListFragment_ViewBinding(SuggestedInfluencerListFragment target, View source) {
    // The parent constructor runs first, so the base fragment's bindings are in place before the
    // list views are looked up in the same source.
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time, naming the field, if its id is missing or belongs to a view
    // of another class.
    target.mSuggestedInfluencerListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedInfluencerListRV'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Icons and strings are resolved once per binding through the source view's context, and
    // unbind() does not clear them.
    target.mIcUserInvite = ContextCompat.getDrawable(context, R.drawable.ic_user_invite);
    target.mIcUserEdit = ContextCompat.getDrawable(context, R.drawable.ic_edit);
    target.mRemoveStr = res.getString(R.string.remove);
    target.mAlertTitle = res.getString(R.string.assign_confirm_text);
    target.mAlertMessage = res.getString(R.string.group_confirm_remove_message);
    target.mCancelString = res.getString(R.string.edit_smartbite_button_cancel);
    target.mJoinedMemberRemoveMessage = res.getString(R.string.group_joined_member_remove);
    target.mPendingMemberRemoveMessage = res.getString(R.string.group_pending_member_remove);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mInviteSuccessMsg = res.getString(R.string.invite_success_msg);
    target.mGroupMemberRoleStr = res.getString(R.string.group_member_role_text);
  }

  @Override
  public void unbind() {
    SuggestedInfluencerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw here, before super.unbind() could run a
    // second time.
    this.target = null;

    target.mSuggestedInfluencerListRV = null;
    target.mCoordinatorLayout = null;
    target.mSwipeNotificationList = null;
    // The parent is called last, so the subclass views are cleared before the base fragment
    // releases its own bindings.
    super.unbind();
  }
}
