/*
 * Loads colors, drawables and strings for a CreateChannelTuningBottomSheetFragment from a Context.
 * It looks up no views, so there is nothing to release and unbind does nothing. The Context
 * constructor does the work, and the View constructor only takes the view's Context and passes it
 * on.
 */
package com.galvatro.feature.createChannel.view.bottomsheet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CreateChannelTuningBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * @deprecated Use {@link #CreateChannelTuningBottomSheetFragment_ViewBinding(CreateChannelTuningBottomSheetFragment, Context)} for direct creation.
   */
  @Deprecated
  @UiThread
  public CreateChannelTuningBottomSheetFragment_ViewBinding(CreateChannelTuningBottomSheetFragment target,
      View source) {
    this(target, source.getContext());
  }

  @UiThread
  public CreateChannelTuningBottomSheetFragment_ViewBinding(CreateChannelTuningBottomSheetFragment target,
      Context context) {
    // ContextCompat resolves colors and drawables against the context's theme where the platform
    // supports it, while the strings come straight from Resources.
    Resources res = context.getResources();
    // The color fields hold resolved ARGB ints, not resource ids, so they can go straight to
    // setters that take a color value.
    target.mTransparentColor = ContextCompat.getColor(context, com.galvatro.R.color.black_shade_alpha_00);
    target.mPrimaryTextColor = ContextCompat.getColor(context, com.galvatro.R.color.text_primary_v2);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, com.galvatro.R.color.themeDefaultIconColor);
    target.mColorWhite = ContextCompat.getColor(context, com.galvatro.R.color.white);
    target.mColorChipStroke = ContextCompat.getColor(context, com.galvatro.R.color.border_color);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, com.galvatro.R.color.themeDefaultPrimaryColor);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, com.galvatro.R.drawable.ic_channel_v2);
    target.mGroupsDrawable = ContextCompat.getDrawable(context, com.galvatro.R.drawable.ic_group_v2);
    target.mUsersDrawable = ContextCompat.getDrawable(context, com.galvatro.R.drawable.ic_users_drawable);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_result_for);
    target.mOkay = res.getString(R.string.okay);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
  }

  /**
   * Nothing to clear, since no view references are stored and no target is kept.
   */
  @Override
  public void unbind() {
  }
}
