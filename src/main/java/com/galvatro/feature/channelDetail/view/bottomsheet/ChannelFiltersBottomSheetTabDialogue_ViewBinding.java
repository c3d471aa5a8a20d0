/*
 * Copies three colors and a no-results string from resources into the dialogue's fields. No views
 * are looked up, so unbind has nothing to clear and does nothing.
 */
package com.galvatro.feature.channelDetail.view.bottomsheet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class ChannelFiltersBottomSheetTabDialogue_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public ChannelFiltersBottomSheetTabDialogue_ViewBinding(ChannelFiltersBottomSheetTabDialogue target,
      View source) {
    // The deprecated view-based form only takes the view's context and delegates, so both forms
    // fill the same four fields.
    this(target, source.getContext());
  }

  @UiThread
  public ChannelFiltersBottomSheetTabDialogue_ViewBinding(ChannelFiltersBottomSheetTabDialogue target,
      Context context) {
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
  }

  @Override
  public void unbind() {
  }
}
