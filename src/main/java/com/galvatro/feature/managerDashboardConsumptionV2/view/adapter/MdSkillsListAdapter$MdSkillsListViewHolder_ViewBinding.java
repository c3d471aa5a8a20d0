/*
 * Supplies the skills list holder with six views, four level drawables and four strings when
 * constructed. unbind() resets the six views and detaches the target, and leaves the drawables and
 * strings in place.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MdSkillsListViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class MdSkillsListAdapter$MdSkillsListViewHolder_ViewBinding implements Unbinder {
  private MdSkillsListAdapter.MdSkillsListViewHolder target;

  @UiThread
  public MdSkillsListAdapter$MdSkillsListViewHolder_ViewBinding(MdSkillsListAdapter.MdSkillsListViewHolder target, View source) {
    this.target = target;

    // A missing id or mismatched view type throws IllegalStateException naming the quoted field;
    // two of the six lookups expect AppCompatImageView and the other four AppCompatTextView.
    target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillPassportAdapter_skillTitle, "field 'mNameLabel'", AppCompatTextView.class);
    target.mDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillPassportAdapter_skillDesc, "field 'mDescriptionLabel'", AppCompatTextView.class);
    target.mRatingAvatorTv = Utils.findRequiredViewAsType(source, R.id.iv_mdSkillPassportAdapter_ratingAvatar, "field 'mRatingAvatorTv'", AppCompatImageView.class);
    target.mExperiencsValue = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillPassportAdapter_experience, "field 'mExperiencsValue'", AppCompatTextView.class);
    target.mStarIcon = Utils.findRequiredViewAsType(source, R.id.iv_mdSkillPassportAdapter_starIcon, "field 'mStarIcon'", AppCompatImageView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillPassportAdapter_date, "field 'mDateTv'", AppCompatTextView.class);

    // Drawables and strings come from the item view's context and are resolved once per binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat chooses the drawable lookup that fits the running API level; four drawables
    // are loaded, one for each level field.
    target.mDrawableSkillAdvanced = ContextCompat.getDrawable(context, R.drawable.ic_skill_advanced);
    target.mDrawableSkillIntermediate = ContextCompat.getDrawable(context, R.drawable.ic_skill_intermediate);
    target.mDrawableSkillBeginner = ContextCompat.getDrawable(context, R.drawable.ic_skill_beginner);
    target.mDrawableSkillNovice = ContextCompat.getDrawable(context, R.drawable.ic_skill_empty);
    // The three level strings and the unavailable-data string use the same resource ids as the
    // certificate holder binding.
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    MdSkillsListAdapter.MdSkillsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind() throw at the null check.
    this.target = null;

    // Only these six view references are cleared.
    target.mNameLabel = null;
    target.mDescriptionLabel = null;
    target.mRatingAvatorTv = null;
    target.mExperiencsValue = null;
    target.mStarIcon = null;
    target.mDateTv = null;
  }
}
