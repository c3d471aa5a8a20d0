/*
 * Binds the completion screen of an OnBoardingCompletedFragmentV5. It looks up the icon view and
 * the next button in the inflated layout, routes button clicks to onClickNext, and copies three
 * colors and an icon drawable from resources. The superclass binding runs first; unbind clears
 * this class's references and listener before handing off to the superclass.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OnBoardingCompletedFragmentV5_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Nulled by unbind, which also uses null as its already-unbound marker.
   */
  private OnBoardingCompletedFragmentV5 target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  private View view43;

  @UiThread
  public OnBoardingCompletedFragmentV5_ViewBinding(final OnBoardingCompletedFragmentV5 target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view is not that type; the quoted text names the field in
    // the error.
    target.mIvOnboardingCompletedIcon = Utils.findRequiredViewAsType(source, R.id.onboarding_icon, "field 'mIvOnboardingCompletedIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    view43 = view;
    // Debounced: a tap that arrives before the main thread has handled the previous one is
    // dropped, so onClickNext is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    Context context = source.getContext();
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mOnboardingIcon = ContextCompat.getDrawable(context, R.drawable.ic_onboarding_completed);
  }

  @Override
  public void unbind() {
    OnBoardingCompletedFragmentV5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOnboardingCompletedIcon = null;
    target.mBtnNext = null;

    view43.setOnClickListener(null);
    view43 = null;

    super.unbind();
  }
}
