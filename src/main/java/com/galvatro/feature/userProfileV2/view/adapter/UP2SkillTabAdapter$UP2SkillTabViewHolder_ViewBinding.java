/*
 * Wires a UP2SkillTabAdapter.UP2SkillTabViewHolder to its item view: the constructor finds six
 * views, among them a nested RecyclerView and an add-more button. It also stores two pixel sizes,
 * two visibility icons and four section labels read from the item view's resources. unbind()
 * clears only the six view references.
 */
package com.galvatro.feature.userProfileV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UP2SkillTabViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class UP2SkillTabAdapter$UP2SkillTabViewHolder_ViewBinding implements Unbinder {
  private UP2SkillTabAdapter.UP2SkillTabViewHolder target;

  @UiThread
  public UP2SkillTabAdapter$UP2SkillTabViewHolder_ViewBinding(UP2SkillTabAdapter.UP2SkillTabViewHolder target, View source) {
    this.target = target;

    // Any missing id or mismatched view type throws an IllegalStateException naming the field, so
    // the item layout must contain all six ids.
    target.mSectionTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_userSkillOverviewV2_title, "field 'mSectionTitleTv'", AppCompatTextView.class);
    target.mSectionDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_userSkillOverviewV2_description, "field 'mSectionDescriptionTv'", AppCompatTextView.class);
    target.mSectionVisibilityIv = Utils.findRequiredViewAsType(source, R.id.iv_userSkillOverviewV2_visibility, "field 'mSectionVisibilityIv'", AppCompatImageView.class);
    target.mSectionViewAll = Utils.findRequiredViewAsType(source, R.id.tv_userSkillOverviewV2_ViewAll, "field 'mSectionViewAll'", AppCompatTextView.class);
    target.mSectionRV = Utils.findRequiredViewAsType(source, R.id.rv_userSkillOverviewV2_overViewList, "field 'mSectionRV'", RecyclerView.class);
    target.mAddMoreButton = Utils.findRequiredViewAsType(source, R.id.btn_userSkillOverviewV2_addMore, "field 'mAddMoreButton'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels, rounding and keeping a
    // non-zero size at least one pixel; a 16dp value on a 2.0-density screen gives 32.
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mPaddingFourNormal = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    // Two drawables and four strings are fixed at bind time; a later locale or configuration
    // change does not update them on this holder.
    target.mPrivateVisibilityIcon = ContextCompat.getDrawable(context, R.drawable.ic_user_profile_v2_lock_icon);
    target.mPublicVisibilityIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye);
    target.mSkillLabel = res.getString(R.string.learning_skills);
    target.mBadgesLabel = res.getString(R.string.pathway_badges);
    target.mCertificatesLabel = res.getString(R.string.certificates_label);
    target.mAssessmentLabel = res.getString(R.string.assessment_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    UP2SkillTabAdapter.UP2SkillTabViewHolder target = this.target;
    // A cleared target means unbind() already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionTitleTv = null;
    target.mSectionDescriptionTv = null;
    target.mSectionVisibilityIv = null;
    target.mSectionViewAll = null;
    target.mSectionRV = null;
    target.mAddMoreButton = null;
  }
}
