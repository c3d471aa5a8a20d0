/*
 * Fills a GroupListV3TypeFragment from its inflated layout. The superclass constructor binds the
 * base fragment's members first. Then six views are looked up by id, and three colors, one
 * drawable and seventeen strings are read from the source view's context. A missing view, or one
 * of a different type, makes the lookup throw, so the layout must contain every id used here.
 * unbind() nulls only the six views and then hands off to the superclass, so the colors, drawable
 * and strings stay set on the fragment.
 */
package com.galvatro.feature.groupList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds GroupListV3TypeFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class GroupListV3TypeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupListV3TypeFragment target;

  @UiThread
  public GroupListV3TypeFragment_ViewBinding(GroupListV3TypeFragment target, View source) {
    super(target, source);

    // Kept so unbind() knows which fragment to clear and can recognise a second call by finding it
    // null.
    this.target = target;

    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_groupListV3TypeFragment, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mGroupListRv = Utils.findRequiredViewAsType(source, R.id.rv_groupListV3TypeFragment_groupList, "field 'mGroupListRv'", RecyclerView.class);
    target.mNoGroupViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mNoGroupViewContainer'", RelativeLayout.class);
    target.mNoContentImageView = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mNoContentImageView'", AppCompatImageView.class);
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    target.mCoordinateLayoutGroupTabV2 = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_groupListV3TypeFragment, "field 'mCoordinateLayoutGroupTabV2'", CoordinatorLayout.class);

    // ContextCompat reads colors and drawables through this context, so theme-dependent values
    // follow the theme of the view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors arrive as resolved int values rather than resource ids, so the fragment can apply
    // them directly.
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDrawableGroup = ContextCompat.getDrawable(context, R.drawable.ic_group_v2);
    // Strings are read once, at bind time; they change only if a new binding is made.
    target.mEmptyMessage = res.getString(R.string.no_group_found_message);
    target.mStringMyGroup = res.getString(R.string.group_list_filter_my_group);
    target.mOtherPublicGroupsString = res.getString(R.string.other_public_groups_text);
    target.mInvitedString = res.getString(R.string.invited_group_label);
    target.mEditGroupLabel = res.getString(R.string.edit_group_label);
    target.mDeleteGroupStr = res.getString(R.string.delete_group_label);
    target.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    target.mLeave = res.getString(R.string.leave);
    target.mCancel = res.getString(R.string.cancel);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mRemoveStr = res.getString(R.string.remove);
    target.mStringOk = res.getString(R.string.ok);
    target.mSearchHintLabel = res.getString(R.string.search_group_hint);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong);
    target.mUnAuthorizedErrorMessage = res.getString(R.string.group_un_authorized_access_error_message);
  }

  @Override
  public void unbind() {
    GroupListV3TypeFragment target = this.target;
    // A second unbind() throws here instead of nulling an already cleared fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment once unbind()
    // returns.
    this.target = null;

    target.mSwipeNotificationList = null;
    target.mGroupListRv = null;
    target.mNoGroupViewContainer = null;
    target.mNoContentImageView = null;
    target.mNoGroupFoundMessage = null;
    target.mCoordinateLayoutGroupTabV2 = null;
    // Runs after this class's own fields are cleared, so the base fragment's bindings are released
    // last.
    super.unbind();
  }
}
