/*
 * Connects a share/assign bottom sheet's inflated layout to its fragment. The constructor looks up
 * each required view by id and stores it in the fragment's fields. It routes five tappable views
 * to the fragment's click methods, and copies colors, one pixel size, two drawables and many
 * strings from resources into further fields. The five clickable views are also kept here, so
 * unbind can detach their listeners after it has nulled the fragment's view fields. The
 * constructor must run once the layout exists under source, and unbind may run only once
 * afterwards.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ShareAssignBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and nulled by unbind, which
   * treats null as the sign that bindings were already cleared.
   */
  private ShareAssignBottomSheetFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the four view fields below
   * follow the same pattern.
   */
  private View behaviorBarView;

  private View doneButtonView;

  private View searchUserView;

  private View clearAllView;

  private View cancelView;

  /**
   * Must run on the main thread because it touches views and sets listeners. Each lookup throws an
   * IllegalStateException naming the field (and method) when the id is absent under source or the
   * view has another type. A layout change that drops or retypes one of these ids therefore fails
   * here rather than later with a null field.
   */
  @UiThread
  public ShareAssignBottomSheetFragment_ViewBinding(final ShareAssignBottomSheetFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener; the listener is set
    // on this plain View before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    behaviorBarView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has reset it, so a rapid double tap calls onBottomSheetArrowClick once. The clicked view is
    // ignored and the fragment method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton' and method 'onBottomSheetDoneClick'");
    target.mDoneButton = Utils.castView(view, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton'", AppCompatTextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetDoneClick();
      }
    });
    // The search field is wired as a clickable view: taps go to onSearchUserClick, while text
    // entry has no listener here.
    view = Utils.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser' and method 'onSearchUserClick'");
    target.mEtSearchUser = Utils.castView(view, R.id.et_search_user, "field 'mEtSearchUser'", AppCompatEditText.class);
    searchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchUserClick();
      }
    });
    // Views without handlers use findRequiredViewAsType, which finds and type-checks in one call.
    // Only views that also need a listener keep the View returned by findRequiredView.
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    target.mCvSearchUser = Utils.findRequiredViewAsType(source, R.id.cv_search_user, "field 'mCvSearchUser'", CardView.class);
    target.mRvItemList = Utils.findRequiredViewAsType(source, R.id.rv_item_list, "field 'mRvItemList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mClSelectedNamesContainer = Utils.findRequiredViewAsType(source, R.id.cl_selected_names_container, "field 'mClSelectedNamesContainer'", ConstraintLayout.class);
    target.mClearAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_clear_all_container, "field 'mClearAllContainer'", LinearLayout.class);
    target.mTvSelectedNames = Utils.findRequiredViewAsType(source, R.id.tv_selected_names, "field 'mTvSelectedNames'", AppCompatTextView.class);
    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyMessage'", AppCompatTextView.class);
    target.mTvShareAssignText = Utils.findRequiredViewAsType(source, R.id.tv_share_assign_static_label, "field 'mTvShareAssignText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "field 'mTvClearAll' and method 'onClearAllClick'");
    target.mTvClearAll = Utils.castView(view, R.id.tv_clear_all, "field 'mTvClearAll'", AppCompatTextView.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "field 'mTvCancel' and method 'onBottomSheetCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_bottom_sheet_button_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetCancelClick();
      }
    });

    // The root view's context supplies the resources, so that view's theme and configuration
    // decide which color, size, drawable and string variants are loaded. They are read once per
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density, for
    // example 10dp at density 1.5 gives 15 pixels. It rounds a fractional result so that a nonzero
    // size never becomes 0.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    // Labels, hints and messages are all read here at once, so the fragment can pick among them
    // later without further resource lookups.
    target.mShareIndividualText = res.getString(R.string.share_with_individual_text);
    target.mUserSelectText = res.getString(R.string.select_users_label);
    target.mSelectCollaboratorsText = res.getString(R.string.add_collaborators_label);
    target.mSelectTrustedCollaboratorsText = res.getString(R.string.select_trusted_collaborators_label);
    target.mSelectCuratorsText = res.getString(R.string.select_curators_label);
    target.mSelectLeaders = res.getString(R.string.select_leaders_label);
    target.mSelectAdmin = res.getString(R.string.select_admin_label);
    target.mSelectChannels = res.getString(R.string.select_channels_label);
    target.mSelectMembers = res.getString(R.string.select_members_label);
    target.mShareGroupText = res.getString(R.string.share_with_group_text);
    target.mShareChannelText = res.getString(R.string.share_with_channel_text);
    target.mAssignIndividualText = res.getString(R.string.assign_to_individual_text);
    target.mInviteIndividualText = res.getString(R.string.invite_to_individual_text);
    target.mAssignGroupText = res.getString(R.string.assign_to_group_text);
    target.mAssignChannelText = res.getString(R.string.assign_to_channel_text);
    target.mRestrictToIndividualText = res.getString(R.string.restrict_to_individual_text);
    target.mRestrictToGroupText = res.getString(R.string.restrict_to_group_text);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mShareWithStaticText = res.getString(R.string.share_with_static_text);
    target.mAssignToStaticText = res.getString(R.string.assign_to_text);
    target.mInviteToStaticText = res.getString(R.string.invite_to_text);
    target.mRestrictToStaticText = res.getString(R.string.card_restrict_to_text);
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
    target.mAdminLabel = res.getString(R.string.admin_label);
    target.mAddText = res.getString(R.string.add);
    // Reads the same string resource as mSelectCollaboratorsText above, so the two fields hold
    // equal text.
    target.mAddCollaboratorsLabel = res.getString(R.string.add_collaborators_label);
    target.mSelectedUsersLabel = res.getString(R.string.selected_users_label);
    target.mMaxCollaboratorsLimitMessage = res.getString(R.string.max_collaborators_selection_limit_message);
    target.mOkText = res.getString(R.string.ok);
    target.mSelectedLabel = res.getString(R.string.selected_label);
  }

  @Override
  public void unbind() {
    ShareAssignBottomSheetFragment target = this.target;
    // Because target is nulled below, a second call finds it null and throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the check above.
    this.target = null;

    // Only view references are nulled; the colors, pixel size, drawables and strings stay in the
    // fragment.
    target.mIvBottomSheetBehaviorBar = null;
    target.mDoneButton = null;
    target.mEtSearchUser = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mCvSearchUser = null;
    target.mRvItemList = null;
    target.mProgressBar = null;
    target.mClSelectedNamesContainer = null;
    target.mClearAllContainer = null;
    target.mTvSelectedNames = null;
    target.mTvEmptyMessage = null;
    target.mTvShareAssignText = null;
    target.mTvClearAll = null;
    target.mTvCancel = null;

    // Each listener is removed through the view kept in this class, because the fragment's own
    // field for that view was nulled above. Each listener captures the fragment, so leaving it set
    // would keep the fragment reachable from the view.
    behaviorBarView.setOnClickListener(null);
    behaviorBarView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    searchUserView.setOnClickListener(null);
    searchUserView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
