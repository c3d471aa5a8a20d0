/*
 * Wires the manager-list row holder to its inflated row. The constructor looks up fourteen views
 * by id and casts each one to the type of the holder's field. It then reads three pixel sizes and
 * one label from the row's resources. unbind() undoes only the view assignments, and it drops the
 * holder reference first so that a second call is refused.
 */
package com.galvatro.feature.myOrganization.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ManagerListAdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ManagerListAdapter$ManagerListAdapterViewHolder_ViewBinding implements Unbinder {
  private ManagerListAdapter.ManagerListAdapterViewHolder target;

  @UiThread
  public ManagerListAdapter$ManagerListAdapterViewHolder_ViewBinding(ManagerListAdapter.ManagerListAdapterViewHolder target, View source) {
    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // message names the quoted field. The row layout must therefore contain every id below with a
    // matching view class.
    this.target = target;

    target.mManagerLayout = Utils.findRequiredViewAsType(source, R.id.cl_managerLayout, "field 'mManagerLayout'", ConstraintLayout.class);
    target.mManagerImage = Utils.findRequiredViewAsType(source, R.id.iv_managerImage, "field 'mManagerImage'", AppCompatImageView.class);
    target.mManagerName = Utils.findRequiredViewAsType(source, R.id.tv_managerName, "field 'mManagerName'", AppCompatTextView.class);
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.cl_userLayout, "field 'mUserLayout'", ConstraintLayout.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'mUserImage'", AppCompatImageView.class);
    target.mUserPathImage = Utils.findRequiredViewAsType(source, R.id.iv_pathImage, "field 'mUserPathImage'", AppCompatImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mUserName'", AppCompatTextView.class);
    target.mReportersLayout = Utils.findRequiredViewAsType(source, R.id.cl_Reporters_Layout, "field 'mReportersLayout'", ConstraintLayout.class);
    target.mReportersImage = Utils.findRequiredViewAsType(source, R.id.iv_Reporters_Image, "field 'mReportersImage'", AppCompatImageView.class);
    target.mReportersName = Utils.findRequiredViewAsType(source, R.id.tv_reportersName, "field 'mReportersName'", AppCompatTextView.class);
    // No cast is made here, so any View subclass carrying this id is accepted.
    target.mReporterVerticalView = Utils.findRequiredView(source, R.id.view_Reporters_verticalLine, "field 'mReporterVerticalView'");
    target.mLastManagerLayout = Utils.findRequiredViewAsType(source, R.id.cl_LastReporters_Layout, "field 'mLastManagerLayout'", ConstraintLayout.class);
    target.mLastReportersImage = Utils.findRequiredViewAsType(source, R.id.iv_LastReporters_Image, "field 'mLastReportersImage'", AppCompatImageView.class);
    target.mLastReportersName = Utils.findRequiredViewAsType(source, R.id.tv_LastReportersName, "field 'mLastReportersName'", AppCompatTextView.class);

    // Sizes come from the row's own context, so they match its display density.
    // getDimensionPixelSize rounds to whole pixels; for example, a 5dp value at density 2.0 gives
    // 10.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDimen5Dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mDimen80Dp = res.getDimensionPixelSize(R.dimen.dimen_80dp);
    target.mDimen0Dp = res.getDimensionPixelSize(R.dimen.dimen_0dp);
    target.mYouString = res.getString(R.string.you_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and the null check
    // turns a second call into an IllegalStateException.
    ManagerListAdapter.ManagerListAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; mDimen5Dp, mDimen80Dp, mDimen0Dp and mYouString keep their
    // values. @CallSuper on unbind() makes any overriding class call this.
    target.mManagerLayout = null;
    target.mManagerImage = null;
    target.mManagerName = null;
    target.mUserLayout = null;
    target.mUserImage = null;
    target.mUserPathImage = null;
    target.mUserName = null;
    target.mReportersLayout = null;
    target.mReportersImage = null;
    target.mReportersName = null;
    target.mReporterVerticalView = null;
    target.mLastManagerLayout = null;
    target.mLastReportersImage = null;
    target.mLastReportersName = null;
  }
}
