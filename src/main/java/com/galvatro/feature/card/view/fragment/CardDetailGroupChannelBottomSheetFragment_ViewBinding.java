/*
 * Binds the group/channel bottom sheet fragment's header label and list to their views and copies
 * a peek height and several messages from resources onto it. unbind clears only the two views, and
 * a second call throws.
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

public final class CardDetailGroupChannelBottomSheetFragment_ViewBinding implements Unbinder {
  private CardDetailGroupChannelBottomSheetFragment target;

  @UiThread
  public CardDetailGroupChannelBottomSheetFragment_ViewBinding(
      CardDetailGroupChannelBottomSheetFragment target, View source) {
    this.target = target;

    target.mTvBottomSheetHeaderLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheet_headerLabel, "field 'mTvBottomSheetHeaderLabel'", AppCompatTextView.class);
    target.mRvGroupChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupChannelBottomSheet_list, "field 'mRvGroupChannelList'", RecyclerView.class);

    // Only Resources is needed here, since no color or drawable is read.
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density, rounding, and gives at least one pixel for a non-zero size.
    target.mPeekHeight = res.getDimensionPixelSize(R.dimen.dimen_384dp);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mUnAuthorizedErrorMessage = res.getString(R.string.channel_group_un_authorized_access_error_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mNotAuthorizedAccessChannelMessage = res.getString(R.string.not_authorized_access_channel_message);
    target.mBracketStringBinder = res.getString(R.string.bracket_string_binder);
  }

  @Override
  public void unbind() {
    CardDetailGroupChannelBottomSheetFragment target = this.target;
    // The reference doubles as the flag that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBottomSheetHeaderLabel = null;
    target.mRvGroupChannelList = null;
  }
}
