package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds SkillsListFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class SkillsListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SkillsListFragment target;

  private View viewTvAdd;

  private View viewIvBack;

  @UiThread
  public SkillsListFragment_ViewBinding(SkillsListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickMoreButton'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickCancelButton'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableSkillAdvanced = ContextCompat.getDrawable(context, R.drawable.ic_skill_advanced);
    target.mDrawableSkillIntermediate = ContextCompat.getDrawable(context, R.drawable.ic_skill_intermediate);
    target.mDrawableSkillBeginner = ContextCompat.getDrawable(context, R.drawable.ic_skill_beginner);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mStringSkillsTitle = res.getString(R.string.learning_skills);
    target.mStringNoSkillsEmptyMSG = res.getString(R.string.no_skills_label);
    target.mStringSkillListEmptyMSG = res.getString(R.string.skill_list_empty_msg);
  }

  @Override
  public void unbind() {
    SkillsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayoutContainer = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    super.unbind();
  }
}
