/*
 * Connects an OrganizationSwitcherFragment to its inflated layout: after the base class binds its
 * own fields, the constructor looks up each required view by id and casts it to the field's type,
 * attaches debounced click handlers to the back and add views, and copies string resources into
 * fields. unbind() reverses this, clearing the fragment's view fields and listeners and then
 * letting the base class clear its part; it works once per binding.
 */
package com.galvatro.feature.organization.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OrganizationSwitcherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OrganizationSwitcherFragment target;

  private View cancelButtonView;

  private View addButtonView;

  @UiThread
  public OrganizationSwitcherFragment_ViewBinding(
      final OrganizationSwitcherFragment target, View source) {
    // Runs the base binding first, so fields declared on the parent fragment are set before this
    // subclass's views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is absent from the layout or the
    // view has another type, so a layout change surfaces at bind time rather than as a later null.
    target.mOrganizationRecyclerView = Utils.findRequiredViewAsType(source, R.id.organization_list_view, "field 'mOrganizationRecyclerView'", RecyclerView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The raw view is kept in cancelButtonView so unbind() can detach the listener even after the
    // fragment's field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    cancelButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap on the back view calls onClickCancelButton once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickCancelButton();
          }
        });
    // Same pattern as the back view: field, saved view reference and debounced handler, here
    // calling addSkillsOnClick.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'addSkillsOnClick'");
    target.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    addButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.addSkillsOnClick();
          }
        });
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mSignOutOkTextView = Utils.findRequiredViewAsType(source, R.id.signout_ok, "field 'mSignOutOkTextView'", AppCompatTextView.class);
    target.mAddAccountLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_addTeam, "field 'mAddAccountLayout'", ConstraintLayout.class);
    target.mSignoutCancelTextView = Utils.findRequiredViewAsType(source, R.id.signout_cancel, "field 'mSignoutCancelTextView'", AppCompatTextView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", RelativeLayout.class);
    target.mAreYouSureText = Utils.findRequiredViewAsType(source, R.id.are_you_sure_text, "field 'mAreYouSureText'", AppCompatTextView.class);
    // Strings are resolved once, at bind time, from the source view's context; a later
    // configuration change does not update these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEditTeamStr = res.getString(R.string.edit_team_text);
    target.mCancelStr = res.getString(R.string.create_forum_post_cancel);
    // This field and the next both read settings_org_signout_from_org, so they always hold the
    // same text.
    target.mSettingsOrgSignOutStr = res.getString(R.string.settings_org_signout_from_org);
    target.mSignoutFromOrg = res.getString(R.string.settings_org_signout_from_org);
    target.mAreYouSureStr = res.getString(R.string.settings_org_signout);
    target.mSignInToAdditionalTeamStr = res.getString(R.string.people_organizationswitcher_add_org_button);
    target.mAccountLabelStr = res.getString(R.string.people_organizationswitcher_accounts_label);
    target.mStringEdit = res.getString(R.string.bottom_sheet_edit);
    target.mStringSwitchTeam = res.getString(R.string.switch_team_text);
    target.mMaximumUserLoginAllowed = res.getString(R.string.maximum_user_login_allowed);
  }

  @Override
  public void unbind() {
    final OrganizationSwitcherFragment target = this.target;
    // A second unbind() on the same binding throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any repeat call hit the check above, even if clearing the fields
    // below fails.
    this.target = null;

    target.mOrganizationRecyclerView = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mProgressBarLayout = null;
    target.mSignOutOkTextView = null;
    target.mAddAccountLayout = null;
    target.mSignoutCancelTextView = null;
    target.mBottomSheet = null;
    target.mAreYouSureText = null;
    // Detaching the click listeners drops the anonymous classes that capture the fragment, so the
    // views no longer keep it reachable.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    // The base class clears its own bindings last, mirroring the order used in the constructor.
    super.unbind();
  }
}
