/*
 * Binds a FeaturedProviderViewAllActivity to its toolbar and its search suggestion views. It also
 * copies two colors, a search icon and twelve strings from resources into the activity's fields.
 * Views are looked up under the supplied root, which defaults to the window's decor view. unbind
 * drops the three view references and the target but leaves every resource value in place, and a
 * repeated unbind throws IllegalStateException.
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

public final class FeaturedProviderViewAllActivity_ViewBinding implements Unbinder {
  private FeaturedProviderViewAllActivity target;

  @UiThread
  public FeaturedProviderViewAllActivity_ViewBinding(FeaturedProviderViewAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedProviderViewAllActivity_ViewBinding(FeaturedProviderViewAllActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or resolves to a view of another class.
    // The layout must therefore contain toolbar, suggestion_list_recycler_view and
    // suggestion_list_container.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestion_list_recycler_view,
            "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
    target.mSearchSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_list_container,
            "field 'mSearchSuggestionContainer'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved color int rather than a resource id, so these
    // fields can be applied to views directly without another lookup.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mMenuSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
    target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
    target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
    target.mBrowsAllCardsTitle = res.getString(R.string.featured_provider_empty_text_title2);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    FeaturedProviderViewAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means any later unbind call fails at the check
    // above and does not touch the activity again.
    this.target = null;

    // Only the view fields are released. The colors, the drawable and the strings stay assigned on
    // the activity.
    target.mToolbar = null;
    target.mSearchSuggestionRecyclerView = null;
    target.mSearchSuggestionContainer = null;
  }
}
