/*
 * Wires the top-ranked users header row of GroupLeaderBoardAdapter into
 * LeaderBoardTopRankedUsersViewHolder. The constructor looks up one header container and, for each
 * of three user slots, a score text, a name text, an image and a ConstraintLayout Group, thirteen
 * views in all. No resources are read, so unbind() clears every field the constructor set, in the
 * same order.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LeaderBoardTopRankedUsersViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class GroupLeaderBoardAdapter$LeaderBoardTopRankedUsersViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); once it is cleared, this binding no longer
   * refers to the holder.
   */
  private GroupLeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target;

  @UiThread
  public GroupLeaderBoardAdapter$LeaderBoardTopRankedUsersViewHolder_ViewBinding(GroupLeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another class, so the
    // layout must contain all thirteen ids with matching types.
    target.mLeaderBoardHeaderContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_header_container, "field 'mLeaderBoardHeaderContainer'", ConstraintLayout.class);
    target.mUser1ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user1_score, "field 'mUser1ScoreTextView'", AppCompatTextView.class);
    target.mUser1NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user1_name, "field 'mUser1NameTextView'", AppCompatTextView.class);
    target.mUser1ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user1_image, "field 'mUser1ImageView'", AppCompatImageView.class);
    target.mUser2ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user2_score, "field 'mUser2ScoreTextView'", AppCompatTextView.class);
    target.mUser2NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user2_name, "field 'mUser2NameTextView'", AppCompatTextView.class);
    target.mUser2ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user2_image, "field 'mUser2ImageView'", AppCompatImageView.class);
    target.mUser3ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user3_score, "field 'mUser3ScoreTextView'", AppCompatTextView.class);
    target.mUser3NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user3_name, "field 'mUser3NameTextView'", AppCompatTextView.class);
    target.mUser3ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user3_image, "field 'mUser3ImageView'", AppCompatImageView.class);
    // A ConstraintLayout Group applies its visibility to the views it references; which views each
    // of these three covers is set in the layout, not here.
    target.mUser1GroupView = Utils.findRequiredViewAsType(source, R.id.user1_group_view, "field 'mUser1GroupView'", Group.class);
    target.mUser2GroupView = Utils.findRequiredViewAsType(source, R.id.user2_group_view, "field 'mUser2GroupView'", Group.class);
    target.mUser3GroupView = Utils.findRequiredViewAsType(source, R.id.user3_group_view, "field 'mUser3GroupView'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target = this.target;
    // Reading into a local first means the null check and the reset use the same value; a second
    // unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's view tree be released even while the holder object
    // is still reachable.
    target.mLeaderBoardHeaderContainer = null;
    target.mUser1ScoreTextView = null;
    target.mUser1NameTextView = null;
    target.mUser1ImageView = null;
    target.mUser2ScoreTextView = null;
    target.mUser2NameTextView = null;
    target.mUser2ImageView = null;
    target.mUser3ScoreTextView = null;
    target.mUser3NameTextView = null;
    target.mUser3ImageView = null;
    target.mUser1GroupView = null;
    target.mUser2GroupView = null;
    target.mUser3GroupView = null;
  }
}
