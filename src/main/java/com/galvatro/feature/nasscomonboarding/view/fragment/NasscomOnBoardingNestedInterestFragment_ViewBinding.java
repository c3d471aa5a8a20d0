/*
 * Connects the nested interest fragment to its layout on top of the base bindings. It finds three
 * views, binds the next button as both a field and a click target, and reads four colors, a
 * drawable and three strings. unbind nulls the four view fields, detaches the button's listener
 * and then runs the base unbind.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds NasscomOnBoardingNestedInterestFragment's views, listeners and resource values on top of
 * the bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since
 * this class assigns it directly.
 */
public class NasscomOnBoardingNestedInterestFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NasscomOnBoardingNestedInterestFragment target;

  private View viewFbNext;

  @UiThread
  public NasscomOnBoardingNestedInterestFragment_ViewBinding(NasscomOnBoardingNestedInterestFragment target, View source) {
    super(target, source);

    this.target = target;

    // view serves as scratch for lookups that also need a listener; only fb_next uses it here.
    View view;
    target.mRvInterestList = Utils.findRequiredViewAsType(source, R.id.rv_interest_list, "field 'mRvInterestList'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvChooseRole = Utils.findRequiredViewAsType(source, R.id.tv_choose_role, "field 'mTvChooseRole'", AppCompatTextView.class);
    // If fb_next is absent, the error names both mFabNext and onNextButtonClick, since this one
    // lookup feeds both.
    view = Utils.findRequiredView(source, R.id.fb_next, "field 'mFabNext' and method 'onNextButtonClick'");
    target.mFabNext = Utils.castView(view, R.id.fb_next, "field 'mFabNext'", FloatingActionButton.class);
    viewFbNext = view;
    // Clicks go through the debouncer, so taps that arrive before it resets are dropped and
    // onNextButtonClick runs once per accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // These ints, the drawable and the strings are fixed at bind time from the source context and
    // survive unbind.
    target.mNasscomPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mSkillSetGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mDisabledColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mNextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
    target.mSelectJobRoleMessage = res.getString(R.string.select_job_role_message);
  }

  @Override
  public void unbind() {
    NasscomOnBoardingNestedInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInterestList = null;
    target.mToolbar = null;
    target.mTvChooseRole = null;
    target.mFabNext = null;

    // viewFbNext still holds the button after mFabNext has been nulled, which is why the listener
    // can be removed here.
    viewFbNext.setOnClickListener(null);
    viewFbNext = null;
    super.unbind();
  }
}
