/*
 * Connects LauncherFragment's layout to its fields. It looks up fourteen views by id into fragment
 * fields, plus a retry button. It attaches five click handlers that call the fragment's navigation
 * and retry methods, and reads strings, a string array, a color, a dimension and drawables from
 * resources. The constructor does all the binding once. unbind() nulls the view fields, detaches
 * the listeners through the five views it kept, and then lets the base class clear its own
 * bindings.
 */
package com.galvatro.feature.launcher.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds LauncherFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class LauncherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept so unbind() can clear the fragment's fields. It becomes null after unbinding, which is
   * how a second unbind() is detected.
   */
  private LauncherFragment target;

  /**
   * The five clickable views are held here, apart from the target's fields, so their listeners can
   * be removed in unbind(). The retry button has no field on the fragment at all.
   */
  private View viewAppCompatButtonLauncherFragmentEnterpriseSignIn;

  private View viewAppCompatButtonLauncherFragmentIndividualSignIn;

  private View viewAppCompatButtonLauncherFragmentIndividualSignUp;

  private View viewAppCompatTextViewLauncherFragmentSignUp;

  private View viewBtnretry;

  @UiThread
  public LauncherFragment_ViewBinding(LauncherFragment target, View source) {
    // Base bindings run first, so the members set by LoadDataFragment_ViewBinding exist before the
    // launcher-specific ones are added.
    super(target, source);

    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.launcher_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the given class. The quoted text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.appCompatButton_launcherFragment_enterpriseSignIn, "field 'mEnterpriseSignInButton' and method 'navigateToEnterpriseSignInFeature'");
    target.mEnterpriseSignInButton = Utils.castView(view, R.id.appCompatButton_launcherFragment_enterpriseSignIn, "field 'mEnterpriseSignInButton'", AppCompatButton.class);
    viewAppCompatButtonLauncherFragmentEnterpriseSignIn = view;
    // DebouncingOnClickListener ignores clicks that come before it is re-enabled on the main
    // thread after the previous one. A quick double tap therefore calls
    // navigateToEnterpriseSignInFeature once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToEnterpriseSignInFeature();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatButton_launcherFragment_individualSignIn, "field 'mIndividualSignInButton' and method 'navigateToIndividualSignInFeature'");
    target.mIndividualSignInButton = Utils.castView(view, R.id.appCompatButton_launcherFragment_individualSignIn, "field 'mIndividualSignInButton'", AppCompatButton.class);
    viewAppCompatButtonLauncherFragmentIndividualSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToIndividualSignInFeature();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatButton_launcherFragment_individualSignUp, "field 'mIndividualSignUpButton' and method 'navigateToiIndividualSignUpFeature'");
    target.mIndividualSignUpButton = Utils.castView(view, R.id.appCompatButton_launcherFragment_individualSignUp, "field 'mIndividualSignUpButton'", AppCompatButton.class);
    viewAppCompatButtonLauncherFragmentIndividualSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToiIndividualSignUpFeature();
      }
    });
    // Both this view and the sign-up button call navigateToiIndividualSignUpFeature, so either tap
    // reaches the same handler.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_launcherFragment_signUp, "field 'mIndividualSignUp' and method 'navigateToiIndividualSignUpFeature'");
    target.mIndividualSignUp = Utils.castView(view, R.id.appCompatTextView_launcherFragment_signUp, "field 'mIndividualSignUp'", AppCompatButton.class);
    viewAppCompatTextViewLauncherFragmentSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToiIndividualSignUpFeature();
      }
    });
    // Views without a click handler are found and cast in one step by findRequiredViewAsType.
    target.mIndividualSignUpInstruction = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_launcherFragment_individualSignUpInstruction, "field 'mIndividualSignUpInstruction'", AppCompatTextView.class);
    target.mRectangle1 = Utils.findRequiredViewAsType(source, R.id.rectangle_1, "field 'mRectangle1'", AppCompatImageView.class);
    target.mRectangle2 = Utils.findRequiredViewAsType(source, R.id.rectangle_2, "field 'mRectangle2'", AppCompatImageView.class);
    target.mRectangle3 = Utils.findRequiredViewAsType(source, R.id.rectangle_3, "field 'mRectangle3'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvPublicAppLogo = Utils.findRequiredViewAsType(source, R.id.orgnization_logo, "field 'mIvPublicAppLogo'", AppCompatImageView.class);
    target.mRetryView = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'mRetryView'", RelativeLayout.class);
    target.mClPublicAppOrganizationHeader = Utils.findRequiredViewAsType(source, R.id.orgnization_info_header, "field 'mClPublicAppOrganizationHeader'", ConstraintLayout.class);
    target.mSloganMessage = Utils.findRequiredViewAsType(source, R.id.slogan_message, "field 'mSloganMessage'", AppCompatTextView.class);
    // Retry is bound only as a click target. No fragment field receives it, so the view reference
    // lives only in viewBtnretry.
    view = Utils.findRequiredView(source, R.id.btnretry, "method 'onRetryButtonClick'");
    viewBtnretry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClick();
      }
    });

    // Resource values are read through the source view's context, so they follow that context's
    // configuration and theme at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBusinessSystemArray = res.getStringArray(R.array.business_system_list);
    target.mBlueColor = ContextCompat.getColor(context, R.color.primaryColor);
    // getDimensionPixelSize converts to whole pixels. For a 16dp value at density 2.0 this yields
    // 32.
    target.mSignUpButtonSideMargin = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mGalvaTroLogoDrawable = ContextCompat.getDrawable(context, R.drawable.orglogo);
    target.mGalvaTroPublicLogo = ContextCompat.getDrawable(context, R.drawable.ic_galvatro_org);
    target.mLauncherSignUp = res.getString(R.string.launcher_btnText_signup);
    target.mLauncherDoNotHaveAccountMessage = res.getString(R.string.launcher_dont_have_account_message);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    LauncherFragment target = this.target;
    // A second unbind() finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mEnterpriseSignInButton = null;
    target.mIndividualSignInButton = null;
    target.mIndividualSignUpButton = null;
    target.mIndividualSignUp = null;
    target.mIndividualSignUpInstruction = null;
    target.mRectangle1 = null;
    target.mRectangle2 = null;
    target.mRectangle3 = null;
    target.mProgressBar = null;
    target.mIvPublicAppLogo = null;
    target.mRetryView = null;
    target.mClPublicAppOrganizationHeader = null;
    target.mSloganMessage = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that point back at the fragment.
    viewAppCompatButtonLauncherFragmentEnterpriseSignIn.setOnClickListener(null);
    viewAppCompatButtonLauncherFragmentEnterpriseSignIn = null;
    viewAppCompatButtonLauncherFragmentIndividualSignIn.setOnClickListener(null);
    viewAppCompatButtonLauncherFragmentIndividualSignIn = null;
    viewAppCompatButtonLauncherFragmentIndividualSignUp.setOnClickListener(null);
    viewAppCompatButtonLauncherFragmentIndividualSignUp = null;
    viewAppCompatTextViewLauncherFragmentSignUp.setOnClickListener(null);
    viewAppCompatTextViewLauncherFragmentSignUp = null;
    viewBtnretry.setOnClickListener(null);
    viewBtnretry = null;
    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
