/*
 * Binds a skill-tab fragment's views and resources from an inflated layout, in the generated
 * Butterknife style. The constructor first lets the base binding run. It then looks up four
 * required views by id and stores them on the target fragment. Last, it resolves colors, drawables
 * and strings from the source view's context into the fragment's fields. unbind clears the view
 * references, then delegates to the base class, and can succeed only once per binding instance.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class UserProfileV2SkillTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept until unbind; a null value marks this binding as already cleared.
   */
  private UserProfileV2SkillTabFragment target;

  @UiThread
  public UserProfileV2SkillTabFragment_ViewBinding(UserProfileV2SkillTabFragment target,
      View source) {
    // The base binding runs first, so fields bound by the parent class are set before this class's
    // own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.mSkillOverviewRV = Utils.findRequiredViewAsType(source, R.id.rv_userSkillOverviewV2_skillOverviewCollection, "field 'mSkillOverviewRV'", RecyclerView.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    // Colors, drawables and strings come from the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mDrawableSkillAdvanced = ContextCompat.getDrawable(context, R.drawable.ic_skill_advanced);
    target.mDrawableSkillIntermediate = ContextCompat.getDrawable(context, R.drawable.ic_skill_intermediate);
    target.mDrawableSkillBeginner = ContextCompat.getDrawable(context, R.drawable.ic_skill_beginner);
    target.mEmptyPrivateIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_empty_icon);
    // Each label is read once here; later resource changes do not reach these fields until a new
    // binding is made.
    target.mOverViewLabel = res.getString(R.string.overview_label);
    target.mOverViewDescLabel = res.getString(R.string.manager_dashboard_skill_passport_desc);
    target.mSkillLabel = res.getString(R.string.learning_skills);
    target.mSkillsDescLabel = res.getString(R.string.manager_dashboard_skills_description);
    target.mBadgesLabel = res.getString(R.string.pathway_badges);
    target.mBadgeDescLabel = res.getString(R.string.manager_dashboard_badge_description);
    target.mCertificatesLabel = res.getString(R.string.certificates_label);
    target.mCertDescLabel = res.getString(R.string.manager_dashboard_certificate_description);
    target.mAssessmentLabel = res.getString(R.string.assessment_label);
    target.mAssessmentDescLabel = res.getString(R.string.assessment_desc_label);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mStringPathwayLabel = res.getString(R.string.screen_label_pathway);
    target.mStringJourneyLabel = res.getString(R.string.screen_label_journey);
    target.mPublicProfileFollowEmptyMsg = res.getString(R.string.public_profile_follow_empty_msg);
  }

  @Override
  public void unbind() {
    UserProfileV2SkillTabFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view references are nulled; the resolved colors, drawables and strings stay on
    // the target.
    target.mSkillOverviewRV = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;

    // The base class unbinds last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
