/*
 * Binds SignUpViaDeeplinkFragment's layout views, its join-team click handler and several message
 * strings. This happens after LoadDataFragment_ViewBinding has bound the parent fields. unbind
 * nulls the views, detaches the click listener, then lets the parent release its fields. Each view
 * lookup is required, so a missing id throws during construction.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * This class is responsible to bind the panel {@link SignUpViaDeeplinkFragment}
 */

public final class SignUpViaDeeplinkFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SignUpViaDeeplinkFragment target;

  /**
   * Stored so unbind can detach the click listener from the same view it was set on.
   */
  private View joinTeamButtonView;

  @UiThread
  public SignUpViaDeeplinkFragment_ViewBinding(final SignUpViaDeeplinkFragment target, View source) {
    // The parent binds first, so the parent's fields are ready before these are set.
    super(target, source);

    this.target = target;
    Resources res = source.getContext().getResources();

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mOrgImage = Utils.findRequiredViewAsType(source, R.id.org_image, "field 'mOrgImage'", AppCompatImageView.class);
    target.mJoinOrgMessage = Utils.findRequiredViewAsType(source, R.id.join_org_message, "field 'mJoinOrgMessage'", AppCompatTextView.class);
    target.mOrgDomainName = Utils.findRequiredViewAsType(source, R.id.org_domain, "field 'mOrgDomainName'", AppCompatTextView.class);
    target.mSignupUserViaDeeplink = Utils.findRequiredViewAsType(source, R.id.signupUserViaDeeplinkMessage, "field 'mSignupUserViaDeeplink'", AppCompatTextView.class);
    // The untyped lookup lets the same view be cast for the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.org_join_team_button, "field 'mOrgJoinTeamButton' and method 'onClickJoinTeamButton'");
    target.mOrgJoinTeamButton = Utils.castView(view, R.id.org_join_team_button, "field 'mOrgJoinTeamButton'", AppCompatButton.class);
    joinTeamButtonView = view;
    // The debouncing listener ignores repeat clicks until the previous one has been handled, so a
    // double tap runs onClickJoinTeamButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickJoinTeamButton();
      }
    });

    // The strings are read once, when the binding is created, and are not cleared in unbind.
    target.mJoinOrgStringMessage = res.getString(R.string.org_join_invitation_message);
    target.mUrl = res.getString(R.string.url);
    target.mApiFailMessage = res.getString(R.string.onboarding_api_failure_msg);
    target.mJoinString = res.getString(R.string.join_string);
    target.mSignupUserViaDeeplinkMessage = res.getString(R.string.org_join_message);
    target.mDot = res.getString(R.string.dot);
  }

  @Override
  public void unbind() {
    SignUpViaDeeplinkFragment target = this.target;
    // Only one unbind is allowed: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mOrgImage = null;
    target.mJoinOrgMessage = null;
    target.mOrgDomainName = null;
    target.mSignupUserViaDeeplink = null;
    target.mOrgJoinTeamButton = null;

    // Detaching the listener stops the view from keeping the fragment alive through the anonymous
    // handler.
    joinTeamButtonView.setOnClickListener(null);
    joinTeamButtonView = null;

    // The parent unbinds last, so the fields are cleared from subclass to base.
    super.unbind();
  }
}
