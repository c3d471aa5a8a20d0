/*
 * Binds one row of GroupLeaderBoardAdapter into LeaderBoardViewHolder: seven views by id, then one
 * drawable and four strings from the row's resources. The strings are a score label, follow and
 * following button texts and a not-available label. They are resolved once per binding, in the
 * constructor. unbind() clears the seven view fields only, so the drawable and strings remain set
 * on the holder.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LeaderBoardViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class GroupLeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private GroupLeaderBoardAdapter.LeaderBoardViewHolder target;

  @UiThread
  public GroupLeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding(GroupLeaderBoardAdapter.LeaderBoardViewHolder target, View source) {
    this.target = target;

    // Every lookup fails fast with the quoted field name if the id is missing from source or the
    // view class differs.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.user_score_textview, "field 'mScore'", AppCompatTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mName'", AppCompatTextView.class);
    target.mJobLable = Utils.findRequiredViewAsType(source, R.id.user_job_textview, "field 'mJobLable'", AppCompatTextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.user_rank_index, "field 'mIndex'", AppCompatTextView.class);
    target.mCurrentUserIndicator = Utils.findRequiredViewAsType(source, R.id.current_user_indicator, "field 'mCurrentUserIndicator'", AppCompatTextView.class);
    target.mLeaderBoardContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container, "field 'mLeaderBoardContainer'", LinearLayout.class);

    // Context and Resources are taken from source, so the drawable and strings are resolved in
    // that view's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableArrow = ContextCompat.getDrawable(context, R.drawable.icon_arrow_leaderboard);
    target.mScoreLabel = res.getString(R.string.leaderboard_user_score);
    target.mConstantFollowingButton = res.getString(R.string.following_button_text);
    target.mConstantFollowButton = res.getString(R.string.follow_button_text);
    target.mStringNaLabel = res.getString(R.string.promotion_course_data_not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLeaderBoardAdapter.LeaderBoardViewHolder target = this.target;
    // A second unbind() throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The drawable and strings set in the constructor are not nulled, unlike these view
    // references.
    target.mProfileIcon = null;
    target.mScore = null;
    target.mName = null;
    target.mJobLable = null;
    target.mIndex = null;
    target.mCurrentUserIndicator = null;
    target.mLeaderBoardContainer = null;
  }
}
