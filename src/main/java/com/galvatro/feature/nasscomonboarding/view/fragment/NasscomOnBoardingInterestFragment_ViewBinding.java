/*
 * Wires the interest-selection fragment to its layout after the base class has bound its own
 * views. It finds seven views, attaches a click handler to the next button, and resolves eight
 * colors, one drawable and five strings from the source's context. unbind first nulls the fields
 * and detaches the listener, then hands off to the base unbind, so the base bindings are the last
 * to go.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds NasscomOnBoardingInterestFragment's views, listeners and resource values on top of the
 * bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class NasscomOnBoardingInterestFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NasscomOnBoardingInterestFragment target;

  private View viewFbNext;

  @UiThread
  public NasscomOnBoardingInterestFragment_ViewBinding(NasscomOnBoardingInterestFragment target, View source) {
    // The base bindings are made first, so the base class fields already hold their views when the
    // rest of this constructor runs.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click method. The description string names both, so
    // a missing fb_next reports which members needed it.
    view = Utils.findRequiredView(source, R.id.fb_next, "field 'mFabNext' and method 'onFabNextClick'");
    target.mFabNext = Utils.castView(view, R.id.fb_next, "field 'mFabNext'", FloatingActionButton.class);
    // The raw view is kept so that unbind can detach the listener even after target.mFabNext is
    // nulled.
    viewFbNext = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs, so a quick
    // double tap calls onFabNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the captured constructor parameter, not the field. The call therefore
        // still reaches the fragment after unbind clears this.target, until the listener is
        // removed.
        target.onFabNextClick();
      }
    });
    target.mRvInterestList = Utils.findRequiredViewAsType(source, R.id.rv_interest_list, "field 'mRvInterestList'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.nasscom_fragment_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mTvSelectMessage = Utils.findRequiredViewAsType(source, R.id.tv_select_message, "field 'mTvSelectMessage'", AppCompatTextView.class);
    target.mTvChangeAnyTime = Utils.findRequiredViewAsType(source, R.id.tv_change_anytime, "field 'mTvChangeAnyTime'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These resource values are resolved once here and are not cleared by unbind.
    target.mGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mDisabledColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mNasscomPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mNasscomWhiteShade2 = ContextCompat.getColor(context, R.color.nassscom_white_shade_2);
    target.mNasscomWhiteShadeColor = ContextCompat.getColor(context, R.color.nasscom_white_shade);
    target.mNasscomLightBgColor = ContextCompat.getColor(context, R.color.nasscom_light_background_color);
    target.mNextDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mChangeTechnologyMessage = res.getString(R.string.change_technology_message);
    target.mSelectTechnologyMessage = res.getString(R.string.select_technology_message);
    target.mDigitalSkillText = res.getString(R.string.digit_skill_text);
  }

  @Override
  public void unbind() {
    NasscomOnBoardingInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws before it touches viewFbNext, which is
    // already null by then.
    this.target = null;

    target.mFabNext = null;
    target.mRvInterestList = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mMainContainer = null;
    target.mTvSelectMessage = null;
    target.mTvChangeAnyTime = null;

    // The listener is removed before super.unbind, so this class's cleanup finishes before the
    // base class cleanup starts.
    viewFbNext.setOnClickListener(null);
    viewFbNext = null;
    super.unbind();
  }
}
