/*
 * Wires the users bottom sheet by looking up its top-bar arrow, title, item list and empty-message
 * views. It attaches debounced click handlers that forward to the fragment's arrow and back-button
 * methods, and loads colors, a peek-height dimension, two drawables and many label strings. The
 * two clicked views are kept in this binder's own fields so unbind can detach their listeners.
 * Unbind nulls the four view fields, drops those listeners and throws on a second call.
 */
package com.galvatro.feature.channelDetail.view.bottomsheet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class UsersBottomSheetFragment_ViewBinding implements Unbinder {
  private UsersBottomSheetFragment target;

  /**
   * Held only so unbind can remove the arrow's click listener; the target's own reference to the
   * same view is nulled separately.
   */
  private View viewBottomSheetBehaviorBar;

  /**
   * The back button has no field on the target, so this is the only reference kept, and unbind
   * uses it to detach the listener.
   */
  private View viewBackButton;

  @UiThread
  public UsersBottomSheetFragment_ViewBinding(final UsersBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view serves both a field and a click handler, with
    // the cast done next. The description names both uses, so an error for a missing id says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    viewBottomSheetBehaviorBar = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's posted
    // reset, so a quick double tap calls onBottomSheetArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetArrowClick();
      }
    });
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    target.mRvItemList = Utils.findRequiredViewAsType(source, R.id.rv_item_list, "field 'mRvItemList'", RecyclerView.class);
    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyMessage'", AppCompatTextView.class);
    // The back button is only a click target and not a field, so there is no castView step.
    view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'onBackButtonClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mUserSelectText = res.getString(R.string.select_users_label);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mClearAllText = res.getString(R.string.clear_all_text);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDoneText = res.getString(R.string.done);
    target.mSearchUserHint = res.getString(R.string.search_user_hint);
    target.mSearchGroupsHint = res.getString(R.string.search_groups_hint);
    target.mNoUserFoundMessage = res.getString(R.string.no_user_sub_title);
    target.mStringInvite = res.getString(R.string.invite);
    target.mNoChannelFoundMessage = res.getString(R.string.no_channel_message);
    target.mNoGroupsFoundMessage = res.getString(R.string.no_group_found_message);
    target.mCuratorsLabel = res.getString(R.string.curators_label);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    target.mTrustedCollaboratorsLabel = res.getString(R.string.trusted_collaborators_label);
    target.mLeadersLabel = res.getString(R.string.leaders_label);
    target.mMembersLabel = res.getString(R.string.members_label);
    target.mAddText = res.getString(R.string.add);
    target.mAddCollaboratorsLabel = res.getString(R.string.add_collaborators_label);
    target.mSelectedUsersLabel = res.getString(R.string.selected_users_label);
    target.mMaxCollaboratorsLimitMessage = res.getString(R.string.max_collaborators_selection_limit_message);
    target.mOkText = res.getString(R.string.ok);
    target.mSelectedLabel = res.getString(R.string.selected_label);
  }

  @Override
  public void unbind() {
    UsersBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBottomSheetBehaviorBar = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mRvItemList = null;
    target.mTvEmptyMessage = null;

    // Listeners are removed before the view references are dropped; the target check above
    // guarantees these fields are still non-null here.
    viewBottomSheetBehaviorBar.setOnClickListener(null);
    viewBottomSheetBehaviorBar = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
