/*
 * Attaches the add-manager activity's toolbar and reads the my-organization title string into it;
 * unbind drops the toolbar reference again.
 */
package com.galvatro.feature.myOrganization.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds AddManagerActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class AddManagerActivity_ViewBinding implements Unbinder {
  private AddManagerActivity target;

  @UiThread
  public AddManagerActivity_ViewBinding(AddManagerActivity target) {
    // Searches the window's decor view, so it must run once a content view holding R.id.toolbar is
    // set, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManagerActivity_ViewBinding(AddManagerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once from the source view's context and left set after unbind, which only clears the
    // toolbar.
    target.mMyOrganizationTitle = res.getString(R.string.my_organization_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddManagerActivity target = this.target;
    // this.target is nulled right after this check, so a repeated unbind fails here before
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
