/*
 * Resolves one color resource through the bound view's Context and writes it into the holder's
 * mGrayDisableStateColor field. unbind() only drops the holder reference, since no views or
 * listeners are attached.
 */
package com.galvatro.feature.createChannel.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds ViewHolder's resource values from one inflated view. Each instance binds one target and can
 * be unbound only once.
 */
public class ContentTopicsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentTopicsListAdapter.ViewHolder target;

  @UiThread
  public ContentTopicsListAdapter$ViewHolder_ViewBinding(ContentTopicsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // ContextCompat.getColor reads the color from the source view's own Context.
    Context context = source.getContext();
    target.mGrayDisableStateColor = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentTopicsListAdapter.ViewHolder target = this.target;
    // A second call finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
