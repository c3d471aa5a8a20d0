/*
 * Gives a RecommendationsBottomSheetTabDialogue two resolved color ints and a no-results string
 * from a Context. It keeps no target reference, so unbind has nothing to clear. The View
 * constructor only forwards the view's Context.
 */
package com.galvatro.feature.createChannel.view.bottomsheet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class RecommendationsBottomSheetTabDialogue_ViewBinding implements Unbinder {
  /**
   * @deprecated Use {@link #RecommendationsBottomSheetTabDialogue_ViewBinding(RecommendationsBottomSheetTabDialogue, Context)} for direct creation.
   */
  @Deprecated
  @UiThread
  public RecommendationsBottomSheetTabDialogue_ViewBinding(
      RecommendationsBottomSheetTabDialogue target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public RecommendationsBottomSheetTabDialogue_ViewBinding(
      RecommendationsBottomSheetTabDialogue target, Context context) {
    Resources res = context.getResources();
    // Colors are resolved to ints once, here, so a later theme or configuration change is not
    // reflected until a new binding is made.
    target.mBlackColor = ContextCompat.getColor(context, com.galvatro.R.color.black);
    target.mTextPrimary = ContextCompat.getColor(context, com.galvatro.R.color.text_primary_v2);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
  }

  @Override
  public void unbind() {
  }
}
