/*
 * Fills a chat row holder from its inflated view: it finds four views by id and reads two colours
 * and a string from the view's context once, at bind time. Unbinding clears only the views; the
 * colours and the string stay on the holder.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

/**
 * Binds ChatViewHolder's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class EdBotAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  private EdBotAdapter.ChatViewHolder target;

  @UiThread
  public EdBotAdapter$ChatViewHolder_ViewBinding(EdBotAdapter.ChatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the error names the
    // field.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mChatItemRV = Utils.findRequiredViewAsType(source, R.id.chat_item_rv, "field 'mChatItemRV'", RelativeLayout.class);
    target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'mChatMessage'", AppCompatTextView.class);
    target.mTagListLayout = Utils.findRequiredViewAsType(source, R.id.tag_list_layout, "field 'mTagListLayout'", CloudTagLayout.class);

    // The resource values are read through the inflated view's context, so they match the
    // configuration that view was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCoachChatColor = ContextCompat.getColor(context, R.color.black);
    target.mUserChatColor = ContextCompat.getColor(context, R.color.white);
    target.mStringOther = res.getString(R.string.edbot_string_other);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdBotAdapter.ChatViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mChatItemRV = null;
    target.mChatMessage = null;
    target.mTagListLayout = null;
  }
}
