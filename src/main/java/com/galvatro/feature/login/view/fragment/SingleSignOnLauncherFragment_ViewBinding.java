/*
 * Lets the parent bind the single sign-on launcher fragment's shared views, then stores the
 * invalid-credentials message string on the fragment. There is no unbind() override, so unbinding
 * is left to the parent.
 */
package com.galvatro.feature.login.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class SingleSignOnLauncherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  @UiThread
  public SingleSignOnLauncherFragment_ViewBinding(SingleSignOnLauncherFragment target,
      View source) {
    super(target, source);

    target.mMsgInvalidLoginCredentials = source.getContext().getResources().getString(R.string.msg_invalid_login_credentials);
  }
}
