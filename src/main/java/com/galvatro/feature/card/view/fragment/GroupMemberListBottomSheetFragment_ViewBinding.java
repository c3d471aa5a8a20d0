/*
 * Binds GroupMemberListBottomSheetFragment to the same two view ids the group/channel sheet uses,
 * so both fragments need a layout with that header label and list. It also reads a peek height and
 * four messages, and unbind clears the two views once, throwing if called again.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class GroupMemberListBottomSheetFragment_ViewBinding implements Unbinder {
  private GroupMemberListBottomSheetFragment target;

  @UiThread
  public GroupMemberListBottomSheetFragment_ViewBinding(
      GroupMemberListBottomSheetFragment target, View source) {
    this.target = target;

    target.mTvBottomSheetHeaderLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheet_headerLabel, "field 'mTvBottomSheetHeaderLabel'", AppCompatTextView.class);
    target.mRvGroupChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupChannelBottomSheet_list, "field 'mRvGroupChannelList'", RecyclerView.class);

    Resources res = source.getContext().getResources();
    // Resolved to whole pixels for the current density, so the fragment gets a ready-to-use pixel
    // value.
    target.mPeekHeight = res.getDimensionPixelSize(R.dimen.dimen_384dp);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mUnAuthorizedErrorMessage = res.getString(R.string.channel_group_un_authorized_access_error_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    GroupMemberListBottomSheetFragment target = this.target;
    // Reads and clears the reference in this order so a repeated unbind is caught before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBottomSheetHeaderLabel = null;
    target.mRvGroupChannelList = null;
  }
}
