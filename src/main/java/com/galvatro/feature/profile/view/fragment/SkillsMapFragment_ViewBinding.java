/*
 * Connects SkillsMapFragment to its layout. Five views are looked up from the source view, the
 * assessment link gets a click listener that calls back into the fragment, and two label strings
 * are read from resources. unbind() clears the view fields and the listener but leaves the strings
 * in place.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * Binds SkillsMapFragment's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class SkillsMapFragment_ViewBinding implements Unbinder {
  private SkillsMapFragment target;

  /**
   * Holds the clicked view apart from target.mTakeTheSkillAssessment, because unbind() nulls that
   * field before it removes the listener.
   */
  private View viewTakeTheSkillAssessment;

  @UiThread
  public SkillsMapFragment_ViewBinding(SkillsMapFragment target, View source) {
    this.target = target;

    View view;
    target.mSkillMapsHeaderTextView = Utils.findRequiredViewAsType(source, R.id.skills_map_header, "field 'mSkillMapsHeaderTextView'", AppCompatTextView.class);
    // One lookup serves both the field and the listener: the id is resolved once, and castView
    // then checks the type.
    view = Utils.findRequiredView(source, R.id.take_the_skill_assessment, "field 'mTakeTheSkillAssessment' and method 'onTakeAssessmentClick'");
    target.mTakeTheSkillAssessment = Utils.castView(view, R.id.take_the_skill_assessment, "field 'mTakeTheSkillAssessment'", AppCompatTextView.class);
    viewTakeTheSkillAssessment = view;
    // Butterknife's debouncing listener drops a click that arrives before its posted reset has
    // run, so a quick double tap calls onTakeAssessmentClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeAssessmentClick();
      }
    });
    target.mSpiderCardView = Utils.findRequiredViewAsType(source, R.id.spider_chart_card_view, "field 'mSpiderCardView'", CardView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressbar'", ProgressBar.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", RadarChart.class);

    // The strings are read through the source view's context, so they reflect that context's
    // configuration at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSkillMapsLabel = res.getString(R.string.usergraph_skills_map_label);
    target.mTakeTheSkillAssessmentString = res.getString(R.string.take_the_skills_assessment);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillsMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call stops at the check above.
    this.target = null;

    target.mSkillMapsHeaderTextView = null;
    target.mTakeTheSkillAssessment = null;
    target.mSpiderCardView = null;
    target.mProgressbar = null;
    target.mChart = null;

    // Without this the view would keep the listener and, through it, the fragment after unbinding.
    viewTakeTheSkillAssessment.setOnClickListener(null);
    viewTakeTheSkillAssessment = null;
  }
}
