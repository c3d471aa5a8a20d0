/*
 * On construction, looks up five required child views by id and casts each to its field's type. It
 * then fills one colour, three checkbox drawables and six strings through the source view's
 * context, so they follow that view's theme and configuration. unbind detaches the target and
 * nulls the five view fields, while the colour, drawables and strings stay on the holder.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ChannelsViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class SearchOptionBottomSheetAdapter$ChannelsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private SearchOptionBottomSheetAdapter.ChannelsViewHolder target;

  @UiThread
  public SearchOptionBottomSheetAdapter$ChannelsViewHolder_ViewBinding(SearchOptionBottomSheetAdapter.ChannelsViewHolder target, View source) {
    this.target = target;

    // The quoted field name is what the lookup reports in its error if the id is absent from the
    // layout or the view has another type.
    target.mChannelCheckbox = Utils.findRequiredViewAsType(source, R.id.check_mark_icon, "field 'mChannelCheckbox'", AppCompatCheckBox.class);
    target.ChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'ChannelName'", AppCompatTextView.class);
    target.ChannelMessage = Utils.findRequiredViewAsType(source, R.id.channel_message, "field 'ChannelMessage'", AppCompatTextView.class);
    target.mChannelIcon = Utils.findRequiredViewAsType(source, R.id.channel_icon, "field 'mChannelIcon'", AppCompatImageView.class);
    target.mChannelItemLayout = Utils.findRequiredViewAsType(source, R.id.writable_channel_item_container, "field 'mChannelItemLayout'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // These are the checkbox images for the selected, unselected and deselected states, the same
    // three drawables the group and user holder bindings load.
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_selected);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checbox_unselected);
    target.mDeSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_deselected);
    target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel);
    target.mAnyoneInThe = res.getString(R.string.anyone_in_the);
    target.mPrivateOnlyYou = res.getString(R.string.private_only_you);
    target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you);
    // This is the same string resource that the option sheet fragment binding reads into
    // mMyTeamName.
    target.mMyTeamString = res.getString(R.string.my_team);
    target.mFollowersString = res.getString(R.string.view_text_followers);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOptionBottomSheetAdapter.ChannelsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelCheckbox = null;
    target.ChannelName = null;
    target.ChannelMessage = null;
    target.mChannelIcon = null;
    target.mChannelItemLayout = null;
  }
}
