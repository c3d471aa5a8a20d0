/*
 * Reads three colours and two strings through the source view's context into the dialogue and
 * binds no views. So unbind only clears its reference to the target, and the five values stay set.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds SearchV3BottomSheetTabDialogue's resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SearchV3BottomSheetTabDialogue_ViewBinding implements Unbinder {
  private SearchV3BottomSheetTabDialogue target;

  @UiThread
  public SearchV3BottomSheetTabDialogue_ViewBinding(SearchV3BottomSheetTabDialogue target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // Loaded from no_search_results_found. This is a different resource from the
    // no_search_result_for string that the option sheet fragment binding puts into a field of the
    // same name.
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
    target.mSearchText = res.getString(R.string.search);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchV3BottomSheetTabDialogue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
