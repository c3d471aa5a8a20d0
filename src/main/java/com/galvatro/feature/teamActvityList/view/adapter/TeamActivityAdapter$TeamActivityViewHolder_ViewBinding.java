/*
 * Finds the row's title, duration and divider views inside the inflated layout, then copies one
 * color and ten strings from resources into the holder's fields. Every lookup happens in the
 * constructor, so a layout missing any of the three ids fails when the holder is created, not when
 * a row is bound. The color and strings are resolved once per holder and reused for every row that
 * holder later shows.
 */
package com.galvatro.feature.teamActvityList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds TeamActivityViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class TeamActivityAdapter$TeamActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, and that is how a second unbind is detected.
   */
  private TeamActivityAdapter.TeamActivityViewHolder target;

  @UiThread
  public TeamActivityAdapter$TeamActivityViewHolder_ViewBinding(TeamActivityAdapter.TeamActivityViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is absent or
    // the view has a different type.
    target.mActivityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileDashboardMyActivity_title, "field 'mActivityTitleTv'", AppCompatTextView.class);
    target.mActivityDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileDashboardMyActivity_duration, "field 'mActivityDurationTv'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_userProfileDashboardMyActivity_divider, "field 'mDividerView'");

    // Resources come from the row view's own context, so its theme and configuration decide the
    // color and the strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mLikedStr = res.getString(R.string.card_comment_post_liked);
    target.mCreatedStr = res.getString(R.string.card_comment_post_created);
    target.mCommentedStr = res.getString(R.string.card_commented_on_post_commented);
    target.mCompletedStr = res.getString(R.string.card_comment_post_completed);
    target.mUnCompletedStr = res.getString(R.string.uncompleted_label);
    target.mCreatedLiveStream = res.getString(R.string.created_live_stream);
    target.mSmartCardStr = res.getString(R.string.smartcard_label);
    target.mJourneyStr = res.getString(R.string.screen_label_journey);
    target.mPathwayStr = res.getString(R.string.screen_label_pathway);
    target.mAboutLabel = res.getString(R.string.about_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivityAdapter.TeamActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view references are released; the strings and the color stay assigned on the
    // holder.
    target.mActivityTitleTv = null;
    target.mActivityDurationTv = null;
    target.mDividerView = null;
  }
}
