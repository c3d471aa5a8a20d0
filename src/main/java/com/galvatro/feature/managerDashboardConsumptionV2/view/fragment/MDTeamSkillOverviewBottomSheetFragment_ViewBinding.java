/*
 * Binds the team skill overview bottom sheet fragment to its layout with ButterKnife, and it is
 * the only binding here that wires a click handler. The constructor binds a label, a PieChart, the
 * recommend button and four level-count labels. It sends debounced taps on the button to
 * onRecommendToUpskillButtonClicked. It then loads four graph colors, an indicator drawable and
 * nine strings. unbind() clears the view fields and removes the click listener.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.mikephil.charting.charts.PieChart;

public final class MDTeamSkillOverviewBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(); a null value marks a second unbind attempt.
   */
  private MDTeamSkillOverviewBottomSheetFragment target;

  /**
   * Kept so that unbind() can remove the click listener it installed on this button.
   */
  private View recommendButton;

  /**
   * Run after the layout is inflated under source; each required lookup throws
   * IllegalStateException naming the field if the ID is missing or has another type.
   */
  @UiThread
  public MDTeamSkillOverviewBottomSheetFragment_ViewBinding(
      MDTeamSkillOverviewBottomSheetFragment target,
      View source) {
    this.target = target;

    target.mSkillOverViewLabelTv = Utils.findRequiredViewAsType(source,
        R.id.tv_mdSkillOverView_label, "field 'mSkillOverViewLabelTv'",
        AppCompatTextView.class);
    target.mTeamOverViewBarChart = Utils.findRequiredViewAsType(source,
        R.id.chart_mdSkillOverView_teamOverview, "field 'mTeamOverViewBarChart'",
        PieChart.class);
    View view;
    // Finding and casting happen separately so the same view can serve as both the field and the
    // click target; the description names both, and a missing view reports which field and handler
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_mdSkillOverView_recommendedToUpSkill,
        "field 'mBtnSkillOverview' and method 'onRecommendToUpskillButtonClicked'");
    target.mBtnSkillOverview = Utils.castView(view,
        R.id.btn_mdSkillOverView_recommendedToUpSkill, "field 'mBtnSkillOverview'",
        AppCompatButton.class);
    recommendButton = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the constructor's target parameter, not this.target, so clicks still reach the
        // fragment until unbind removes the listener.
        target.onRecommendToUpskillButtonClicked();
      }
    });
    target.mTeamOverviewNoviceCountLabel = Utils.findRequiredViewAsType(source,
        R.id.tv_managerTeamOverview_noviceCount, "field 'mTeamOverviewNoviceCountLabel'",
        AppCompatTextView.class);
    target.mTeamOverviewBeginnerCountLabel = Utils.findRequiredViewAsType(source,
        R.id.tv_managerTeamOverview_beginnerCount, "field 'mTeamOverviewBeginnerCountLabel'",
        AppCompatTextView.class);
    target.mTeamOverviewIntermediateCountLabel = Utils.findRequiredViewAsType(source,
        R.id.tv_managerTeamOverview_intermediateCount, "field 'mTeamOverviewIntermediateCountLabel'",
        AppCompatTextView.class);
    target.mTeamOverviewAdvancedCountLabel = Utils.findRequiredViewAsType(source,
        R.id.tv_managerTeamOverview_advancedCount, "field 'mTeamOverviewAdvancedCountLabel'",
        AppCompatTextView.class);

    // The resources below resolve against the bound view's context and follow its theme.
    Context context = source.getContext();
    Resources resources = context.getResources();

    target.mGraphAdvancedColor = ContextCompat.getColor(context,
        R.color.team_overview_graph_advanced_color);
    target.mGraphIntermediateColor = ContextCompat.getColor(context,
        R.color.team_overview_graph_intermediate_color);
    target.mGraphBeginnerColor = ContextCompat.getColor(context,
        R.color.team_overview_graph_beginner_color);
    target.mGraphNoviceColor = ContextCompat.getColor(context,
        R.color.team_overview_graph_novice_color);
    // The indicator drawable is loaded once at bind time and held on the fragment.
    target.mIndicatorDrawable = ContextCompat.getDrawable(context,
        R.drawable.ic_manager_dashboard_graph_entry_indicator_bg);

    // These nine strings are read once here, so the fragment does not fetch them again.
    target.mNoviceLabel = resources.getString(R.string.novice_label);
    target.mNoLevel = resources.getString(R.string.no_level_label);
    target.mBeginnerLabel = resources.getString(R.string.beginner_radio_text);
    target.mIntermediateLabel = resources.getString(R.string.intermediate_radio_text);
    target.mAdvancedLabel = resources.getString(R.string.advanced_radio_text);
    target.mTeamMembersLabel = resources.getString(R.string.team_member_text);
    target.mSkillLabel = resources.getString(R.string.dynamic_skill_label);
    target.mHighestLevel = resources.getString(R.string.highest_level_achieved);
    target.mRecommendSkillLevel = resources.getString(R.string.recommended_skill_level);
  }

  @Override
  public void unbind() {
    MDTeamSkillOverviewBottomSheetFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkillOverViewLabelTv = null;
    target.mTeamOverViewBarChart = null;
    target.mBtnSkillOverview = null;
    target.mTeamOverviewNoviceCountLabel = null;
    target.mTeamOverviewBeginnerCountLabel = null;
    target.mTeamOverviewIntermediateCountLabel = null;
    target.mTeamOverviewAdvancedCountLabel = null;

    // Removing the listener ensures a late click cannot call back into a fragment whose views were
    // just cleared.
    recommendButton.setOnClickListener(null);
    recommendButton = null;
  }
}
