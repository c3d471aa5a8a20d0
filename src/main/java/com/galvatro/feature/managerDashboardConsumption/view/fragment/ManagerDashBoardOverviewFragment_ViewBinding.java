/*
 * Binds the overview fragment's three lists, two title cards and two text views from the inflated
 * layout, then loads eleven label strings from resources into fragment fields. The constructor
 * builds on the parent's bindings. unbind() nulls the seven view fields and then calls the
 * parent's unbind. The eleven strings stay set on the fragment after unbinding.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ManagerDashBoardOverviewFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class ManagerDashBoardOverviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Null once unbind() has run, which is what the check there tests.
   */
  private ManagerDashBoardOverviewFragment target;

  @UiThread
  public ManagerDashBoardOverviewFragment_ViewBinding(ManagerDashBoardOverviewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the fields
    // after it are never set.
    target.mRvSkillAssessment = Utils.findRequiredViewAsType(source, R.id.rv_skill_assessment, "field 'mRvSkillAssessment'", RecyclerView.class);
    target.mRvSummary = Utils.findRequiredViewAsType(source, R.id.rv_summary, "field 'mRvSummary'", RecyclerView.class);
    target.mAssessmentEmptyMessage = Utils.findRequiredViewAsType(source, R.id.assessment_empty_message, "field 'mAssessmentEmptyMessage'", AppCompatTextView.class);
    target.mRvTopLearningGoals = Utils.findRequiredViewAsType(source, R.id.rv_top_learning_goals, "field 'mRvTopLearningGoals'", RecyclerView.class);
    target.mTopLearningGoalTitleContainer = Utils.findRequiredViewAsType(source, R.id.top_learning_goal_title_container, "field 'mTopLearningGoalTitleContainer'", CardView.class);
    target.mSkillAssessmentTitleContainer = Utils.findRequiredViewAsType(source, R.id.skill_assessment_title_container, "field 'mSkillAssessmentTitleContainer'", CardView.class);
    target.mActvOverviewTitle = Utils.findRequiredViewAsType(source, R.id.actv_overview_title, "field 'mActvOverviewTitle'", AppCompatTextView.class);

    // Strings are read from the resources of the source view's context; unlike the views, none of
    // them is cleared later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // All eleven are plain getString calls with no format arguments, so any placeholders in these
    // resources are kept as written.
    target.mOverallActivityLabel = res.getString(R.string.overall_activity_label);
    target.mCardsCompletedLabel = res.getString(R.string.cards_completed_label);
    target.mCardsContributionLabel = res.getString(R.string.cards_contribution_label);
    target.mPointsScoredLabel = res.getString(R.string.points_scored_label);
    target.mLearningHoursLabel = res.getString(R.string.learning_hours_label);
    target.mActiveUsersLabel = res.getString(R.string.active_users_label);
    target.mAssignmentsOverdueLabel = res.getString(R.string.assignments_overdue_label);
    target.mCardsSharedLabel = res.getString(R.string.cards_shared_label);
    target.mSummaryOf = res.getString(R.string.summary_of_label);
    target.mHLabel = res.getString(R.string.h_label);
    target.mMLabel = res.getString(R.string.m_label);
  }

  @Override
  public void unbind() {
    ManagerDashBoardOverviewFragment target = this.target;
    // Calling unbind() twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Seven view fields are cleared, matching the seven lookups in the constructor.
    target.mRvSkillAssessment = null;
    target.mRvSummary = null;
    target.mAssessmentEmptyMessage = null;
    target.mRvTopLearningGoals = null;
    target.mTopLearningGoalTitleContainer = null;
    target.mSkillAssessmentTitleContainer = null;
    target.mActvOverviewTitle = null;
    // Parent cleanup comes last.
    super.unbind();
  }
}
