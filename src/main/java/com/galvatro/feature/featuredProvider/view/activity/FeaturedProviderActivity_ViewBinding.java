/*
 * Binds a FeaturedProviderActivity to its layout and resources under ButterKnife's Unbinder
 * contract. The constructor looks up three required views under a root view and copies one color,
 * a search icon drawable and seven strings into the activity's fields. Later, unbind clears only
 * the three view references, so the resource values stay on the activity after unbinding.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class FeaturedProviderActivity_ViewBinding implements Unbinder {
  private FeaturedProviderActivity target;

  @UiThread
  public FeaturedProviderActivity_ViewBinding(FeaturedProviderActivity target) {
    // The one-argument form searches from the window's decor view, so it only finds the views once
    // the activity's layout has been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedProviderActivity_ViewBinding(FeaturedProviderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mSearchSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestion_list_recycler_view,
        "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
    target.mSearchSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_list_container,
            "field 'mSearchSuggestionContainer'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Resources are read through the source view's context, so the strings and colors follow that
    // context's configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mMenuSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    FeaturedProviderActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchSuggestionRecyclerView = null;
    target.mSearchSuggestionContainer = null;
    target.mToolbar = null;
  }
}
