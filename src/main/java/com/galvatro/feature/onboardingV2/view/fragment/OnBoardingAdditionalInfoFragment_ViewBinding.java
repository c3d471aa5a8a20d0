/*
 * Connects the additional-info form in OnBoardingAdditionalInfoFragment to its inflated layout.
 * The constructor first lets the parent binding run. It then looks up every required view by id
 * and attaches click and text-change callbacks that forward to the fragment's handler methods.
 * Last, it reads colors, drawables and strings from the view's resources. Views that carry
 * listeners are also kept in private fields, so unbind() can detach exactly those listeners before
 * handing over to the parent's unbind().
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds OnBoardingAdditionalInfoFragment's views, listeners and resource values on top of the
 * bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class OnBoardingAdditionalInfoFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment receiving the bindings. It is null after unbind(), and that is how a second
   * unbind() is refused with an IllegalStateException.
   */
  private OnBoardingAdditionalInfoFragment target;

  /**
   * Each of these View fields holds a view that carries a listener. unbind() nulls the fragment's
   * own fields first and then still needs these copies to remove the listeners.
   */
  private View viewTilAdditionalInfoDobTitle;

  private View viewTilAdditionalInfoState;

  private View viewBtnAdditionalInfoNext;

  private View viewEtAdditionalInfoDobTitle;

  /**
   * Each TextWatcher field keeps the exact instance that was added, because
   * removeTextChangedListener only detaches the same object it was given.
   */
  private TextWatcher viewEtAdditionalInfoDobTitleTextWatcher;

  private View viewEtAdditionalInfoAddressLine1;

  private TextWatcher viewEtAdditionalInfoAddressLine1TextWatcher;

  private View viewEtAdditionalInfoAddressLine2;

  private TextWatcher viewEtAdditionalInfoAddressLine2TextWatcher;

  private View viewEtAdditionalInfoPinCode;

  private TextWatcher viewEtAdditionalInfoPinCodeTextWatcher;

  private View viewEtAdditionalInfoCity;

  private TextWatcher viewEtAdditionalInfoCityTextWatcher;

  private View viewEtAdditionalInfoState;

  private TextWatcher viewEtAdditionalInfoStateTextWatcher;

  private View viewEtAdditionalInfoMobile;

  private TextWatcher viewEtAdditionalInfoMobileTextWatcher;

  private View viewEtAdditionalInfoGstCode;

  private TextWatcher viewEtAdditionalInfoGstCodeTextWatcher;

  @UiThread
  public OnBoardingAdditionalInfoFragment_ViewBinding(OnBoardingAdditionalInfoFragment target, View source) {
    // The parent's bindings are made before this class's own and are undone after them in
    // unbind(), so the two layers nest cleanly.
    super(target, source);

    this.target = target;

    // view is reused for every element that gets a listener. Each one is looked up once, cast into
    // the fragment field, saved in a private field for unbind(), then wired.
    View view;
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_additionalInfo_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // View is still needed afterwards for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.til_additionalInfo_dobTitle, "field 'mTilDob' and method 'onClickDob'");
    target.mTilDob = Utils.castView(view, R.id.til_additionalInfo_dobTitle, "field 'mTilDob'", TextInputLayout.class);
    viewTilAdditionalInfoDobTitle = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a rapid double tap runs onClickDob() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDob();
      }
    });
    // Views bound without a listener are not kept in private fields; unbind() only nulls them on
    // the fragment.
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.rg_additionalInfo_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.rbtn_additionalInfo_male, "field 'mRadioButtonMale'", RadioButton.class);
    target.mRadioButtonFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_additionalInfo_female, "field 'mRadioButtonFemale'", RadioButton.class);
    target.mTilAddressLine1 = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_addressLine1, "field 'mTilAddressLine1'", TextInputLayout.class);
    target.mTilAddressLine2 = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_addressLine2, "field 'mTilAddressLine2'", TextInputLayout.class);
    target.mTilPinCode = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_pinCode, "field 'mTilPinCode'", TextInputLayout.class);
    target.mTilCity = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_city, "field 'mTilCity'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.til_additionalInfo_state, "field 'mTilState' and method 'onClickState'");
    target.mTilState = Utils.castView(view, R.id.til_additionalInfo_state, "field 'mTilState'", TextInputLayout.class);
    viewTilAdditionalInfoState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickState();
      }
    });
    target.mTilCountry = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_country, "field 'mTilCountry'", TextInputLayout.class);
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_mobile, "field 'mTilMobile'", TextInputLayout.class);
    // Taps on the next button reach onClickNext() through the same debouncing, so one tap cannot
    // start two submissions.
    view = Utils.findRequiredView(source, R.id.btn_additionalInfo_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_additionalInfo_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnAdditionalInfoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_additionalInfo_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    // The date-of-birth layout and its edit text both route clicks to onClickDob(), so a tap on
    // either part opens the same handler. The edit text additionally reports every text change to
    // onTextChangedDob().
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_dobTitle, "field 'mEtDob', method 'onClickDob', and method 'onTextChangedDob'");
    target.mEtDob = Utils.castView(view, R.id.et_additionalInfo_dobTitle, "field 'mEtDob'", TextInputEditText.class);
    viewEtAdditionalInfoDobTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDob();
      }
    });
    // Only onTextChanged forwards; the other two callbacks are empty. The fragment's handler
    // therefore runs on every edit, including text set from code, and receives none of the change
    // details.
    viewEtAdditionalInfoDobTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedDob();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoDobTitleTextWatcher);
    // Address lines, pin code, city, mobile and GST code each get a text watcher only, calling
    // their own onTextChanged handler with no arguments.
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_addressLine1, "field 'mEtAddressLine1' and method 'onTextChangedAddressLine1'");
    target.mEtAddressLine1 = Utils.castView(view, R.id.et_additionalInfo_addressLine1, "field 'mEtAddressLine1'", TextInputEditText.class);
    viewEtAdditionalInfoAddressLine1 = view;
    viewEtAdditionalInfoAddressLine1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedAddressLine1();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoAddressLine1TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_addressLine2, "field 'mEtAddressLine2' and method 'onTextChangedAddressLine2'");
    target.mEtAddressLine2 = Utils.castView(view, R.id.et_additionalInfo_addressLine2, "field 'mEtAddressLine2'", TextInputEditText.class);
    viewEtAdditionalInfoAddressLine2 = view;
    viewEtAdditionalInfoAddressLine2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedAddressLine2();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoAddressLine2TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_pinCode, "field 'mEtPinCode' and method 'onTextChangedPinCode'");
    target.mEtPinCode = Utils.castView(view, R.id.et_additionalInfo_pinCode, "field 'mEtPinCode'", TextInputEditText.class);
    viewEtAdditionalInfoPinCode = view;
    viewEtAdditionalInfoPinCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPinCode();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoPinCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_city, "field 'mEtCity' and method 'onTextChangedCity'");
    target.mEtCity = Utils.castView(view, R.id.et_additionalInfo_city, "field 'mEtCity'", TextInputEditText.class);
    viewEtAdditionalInfoCity = view;
    viewEtAdditionalInfoCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCity();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoCityTextWatcher);
    // State is wired like date of birth: its layout and its edit text both call onClickState(),
    // and the edit text also has a text watcher.
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_state, "field 'mEtState', method 'onClickState', and method 'onTextChangedState'");
    target.mEtState = Utils.castView(view, R.id.et_additionalInfo_state, "field 'mEtState'", TextInputEditText.class);
    viewEtAdditionalInfoState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickState();
      }
    });
    viewEtAdditionalInfoStateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedState();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoStateTextWatcher);
    // Country is bound without any listener, so typing in it calls nothing on the fragment.
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_additionalInfo_country, "field 'mEtCountry'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'");
    target.mEtMobile = Utils.castView(view, R.id.et_additionalInfo_mobile, "field 'mEtMobile'", TextInputEditText.class);
    viewEtAdditionalInfoMobile = view;
    viewEtAdditionalInfoMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedMobile();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoMobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_additionalInfo_gstCode, "field 'mEtGstCode' and method 'onTextChangedGstCode'");
    target.mEtGstCode = Utils.castView(view, R.id.et_additionalInfo_gstCode, "field 'mEtGstCode'", TextInputEditText.class);
    viewEtAdditionalInfoGstCode = view;
    viewEtAdditionalInfoGstCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedGstCode();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAdditionalInfoGstCodeTextWatcher);
    // Lookup order does not matter because every id is resolved against the same source view; this
    // layout is bound after its edit text without any effect.
    target.mTilGstCode = Utils.findRequiredViewAsType(source, R.id.til_additionalInfo_gstCode, "field 'mTilGstCode'", TextInputLayout.class);

    // Resource values come from the source view's context, so colors and drawables follow the
    // theme and configuration the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not a resource id, so the fragment can
    // pass these values straight to text-color and tint setters.
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // Strings are read once at bind time. A locale change is not reflected until a new binding is
    // made.
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringCityError = res.getString(R.string.onBoarding_additional_info_city_error);
    target.mStringStatesTitle = res.getString(R.string.onBoarding_additional_info_states_title);
    target.mStringPinCodeError = res.getString(R.string.onBoarding_additional_info_pincode_error);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringGstCodeError = res.getString(R.string.onBoarding_additional_info_gst_code_error);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the null check and all the clearing below work on a single
    // reference.
    OnBoardingAdditionalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later call fails at the check above instead of
    // clearing again.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // instance itself stays alive.
    target.mTvScreenSequence = null;
    target.mTilDob = null;
    target.mRadioGroupGender = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonFemale = null;
    target.mTilAddressLine1 = null;
    target.mTilAddressLine2 = null;
    target.mTilPinCode = null;
    target.mTilCity = null;
    target.mTilState = null;
    target.mTilCountry = null;
    target.mTilMobile = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mEtDob = null;
    target.mEtAddressLine1 = null;
    target.mEtAddressLine2 = null;
    target.mEtPinCode = null;
    target.mEtCity = null;
    target.mEtState = null;
    target.mEtCountry = null;
    target.mEtMobile = null;
    target.mEtGstCode = null;
    target.mTilGstCode = null;

    // Listeners are removed through the private copies, because the fragment's fields were set to
    // null just above.
    viewTilAdditionalInfoDobTitle.setOnClickListener(null);
    viewTilAdditionalInfoDobTitle = null;
    viewTilAdditionalInfoState.setOnClickListener(null);
    viewTilAdditionalInfoState = null;
    viewBtnAdditionalInfoNext.setOnClickListener(null);
    viewBtnAdditionalInfoNext = null;
    // For views with both a click listener and a watcher, both are detached before the reference
    // is dropped, since each removal needs the view.
    viewEtAdditionalInfoDobTitle.setOnClickListener(null);
    ((TextView) viewEtAdditionalInfoDobTitle).removeTextChangedListener(viewEtAdditionalInfoDobTitleTextWatcher);
    viewEtAdditionalInfoDobTitleTextWatcher = null;
    viewEtAdditionalInfoDobTitle = null;
    ((TextView) viewEtAdditionalInfoAddressLine1).removeTextChangedListener(viewEtAdditionalInfoAddressLine1TextWatcher);
    viewEtAdditionalInfoAddressLine1TextWatcher = null;
    viewEtAdditionalInfoAddressLine1 = null;
    ((TextView) viewEtAdditionalInfoAddressLine2).removeTextChangedListener(viewEtAdditionalInfoAddressLine2TextWatcher);
    viewEtAdditionalInfoAddressLine2TextWatcher = null;
    viewEtAdditionalInfoAddressLine2 = null;
    ((TextView) viewEtAdditionalInfoPinCode).removeTextChangedListener(viewEtAdditionalInfoPinCodeTextWatcher);
    viewEtAdditionalInfoPinCodeTextWatcher = null;
    viewEtAdditionalInfoPinCode = null;
    ((TextView) viewEtAdditionalInfoCity).removeTextChangedListener(viewEtAdditionalInfoCityTextWatcher);
    viewEtAdditionalInfoCityTextWatcher = null;
    viewEtAdditionalInfoCity = null;
    viewEtAdditionalInfoState.setOnClickListener(null);
    ((TextView) viewEtAdditionalInfoState).removeTextChangedListener(viewEtAdditionalInfoStateTextWatcher);
    viewEtAdditionalInfoStateTextWatcher = null;
    viewEtAdditionalInfoState = null;
    ((TextView) viewEtAdditionalInfoMobile).removeTextChangedListener(viewEtAdditionalInfoMobileTextWatcher);
    viewEtAdditionalInfoMobileTextWatcher = null;
    viewEtAdditionalInfoMobile = null;
    ((TextView) viewEtAdditionalInfoGstCode).removeTextChangedListener(viewEtAdditionalInfoGstCodeTextWatcher);
    viewEtAdditionalInfoGstCodeTextWatcher = null;
    viewEtAdditionalInfoGstCode = null;
    // The parent's unbind() runs last, the reverse of the constructor, where super() ran first.
    super.unbind();
  }
}
