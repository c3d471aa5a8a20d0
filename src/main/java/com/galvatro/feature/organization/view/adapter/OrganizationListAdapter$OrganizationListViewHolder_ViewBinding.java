/*
 * Looks up seven required views in one row's view, casts each to its field type and assigns it to
 * the view holder, then copies three colors into int fields. unbind nulls the view fields but
 * leaves the colors. No listeners are set here, so unbind has none to remove.
 */
package com.galvatro.feature.organization.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds OrganizationListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class OrganizationListAdapter$OrganizationListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to refuse a second call.
   */
  private OrganizationListAdapter.OrganizationListViewHolder target;

  @UiThread
  public OrganizationListAdapter$OrganizationListViewHolder_ViewBinding(OrganizationListAdapter.OrganizationListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a row
    // layout missing one of these views fails as soon as the binding is created.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.org_switcher_org_logo, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.org_switcher_user_handle, "field 'mHandle'", AppCompatTextView.class);
    target.mDomainName = Utils.findRequiredViewAsType(source, R.id.org_switcher_org_name, "field 'mDomainName'", AppCompatTextView.class);
    target.mLoggedInCheckMark = Utils.findRequiredViewAsType(source, R.id.org_checkbox, "field 'mLoggedInCheckMark'", AppCompatImageView.class);
    target.mOrgSwitcherLayoutRV = Utils.findRequiredViewAsType(source, R.id.org_details, "field 'mOrgSwitcherLayoutRV'", RelativeLayout.class);
    target.mSignOutLayout = Utils.findRequiredViewAsType(source, R.id.sign_out_layout, "field 'mSignOutLayout'", LinearLayout.class);
    target.mSignOutBtn = Utils.findRequiredViewAsType(source, R.id.sign_out_button, "field 'mSignOutBtn'", AppCompatImageView.class);

    // Colors are resolved once, from the row view's context, into ARGB ints.
    Context context = source.getContext();
    target.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationListAdapter.OrganizationListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mHandle = null;
    target.mDomainName = null;
    target.mLoggedInCheckMark = null;
    target.mOrgSwitcherLayoutRV = null;
    target.mSignOutLayout = null;
    target.mSignOutBtn = null;
  }
}
