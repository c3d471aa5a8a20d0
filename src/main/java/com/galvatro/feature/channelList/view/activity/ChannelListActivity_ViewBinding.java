/*
 * Connects ChannelListActivity to its layout. The constructor looks up the create-channel button,
 * the toolbar and the coordinator layout in the given view tree and attaches the button's click
 * handler. It then reads three colours, a drawable and a string from resources into the activity's
 * fields. unbind() reverses only the view part: it clears the three view fields and the button's
 * listener, and the resource-derived fields keep their values.
 */
package com.galvatro.feature.channelList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds ChannelListActivity's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ChannelListActivity_ViewBinding implements Unbinder {
  private ChannelListActivity target;

  private View viewFloatingButtonChannelListV2CreateChannel;

  @UiThread
  public ChannelListActivity_ViewBinding(ChannelListActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set when this runs, or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelListActivity_ViewBinding(ChannelListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found in the source tree. The description string is used only to
    // name the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.floatingButton_channelListV2_createChannel, "field 'mFabCreateChannel' and method 'onCreateChannelButtonClick'");
    target.mFabCreateChannel = Utils.castView(view, R.id.floatingButton_channelListV2_createChannel, "field 'mFabCreateChannel'", FloatingActionButton.class);
    // Keeps its own reference to the button so unbind() can remove the listener after the target's
    // field has been nulled.
    viewFloatingButtonChannelListV2CreateChannel = view;
    // The debouncing listener collapses a rapid repeat tap into a single call, so
    // onCreateChannelButtonClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateChannelButtonClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_channeList, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

    // Colours and the drawable are resolved against the source view's context, so they follow that
    // context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDarkColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mCreateChannelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_create_channel);
    target.mChannelsHeader = res.getString(R.string.channels_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are touched, so a failure further down still leaves
    // this binding marked as unbound.
    this.target = null;

    target.mFabCreateChannel = null;
    target.mToolbar = null;
    target.mCoordinatorLayout = null;

    viewFloatingButtonChannelListV2CreateChannel.setOnClickListener(null);
    viewFloatingButtonChannelListV2CreateChannel = null;
  }
}
