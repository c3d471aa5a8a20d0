/*
 * Wires FspRegistrationFragment to its layout, on top of what LoadDataFragment_ViewBinding already
 * binds. The constructor looks up each view by id and stores it in a fragment field. For views
 * that need handlers, it attaches a DebouncingOnClickListener, a TextWatcher, or both, and each
 * handler forwards to one fragment method. It also keeps each such view, and each watcher, in a
 * private field of this class. Finally it copies colors, a drawable and strings from the view's
 * context into the fragment. unbind undoes this once: it nulls the fragment's view fields,
 * detaches the stored listeners, then lets the superclass clear its own bindings.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.Pinview;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds FspRegistrationFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class FspRegistrationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, where it is set to null; unbind treats null as the
   * sign the bindings were already cleared.
   */
  private FspRegistrationFragment target;

  /**
   * Each View field below holds a view that was given a listener, so unbind can detach that
   * listener even though the fragment's own field is nulled first.
   */
  private View viewFspBackArrow;

  private View viewBtnNext;

  private View viewEtFspDateOfBirth;

  /**
   * Holds the exact watcher instance added in the constructor, because removeTextChangedListener
   * in unbind only removes a watcher when given that same object.
   */
  private TextWatcher viewEtFspDateOfBirthTextWatcher;

  private View viewEtFspEmailId;

  private TextWatcher viewEtFspEmailIdTextWatcher;

  private View viewEtCategory;

  private TextWatcher viewEtCategoryTextWatcher;

  private View viewEtAddressLineOne;

  private TextWatcher viewEtAddressLineOneTextWatcher;

  private View viewEtFatherName;

  private TextWatcher viewEtFatherNameTextWatcher;

  private View viewEtFullName;

  private TextWatcher viewEtFullNameTextWatcher;

  private View viewEtOtherDetailsMobile;

  private TextWatcher viewEtOtherDetailsMobileTextWatcher;

  private View viewEtMotherName;

  private TextWatcher viewEtMotherNameTextWatcher;

  private View viewEtAddressPinCode;

  private TextWatcher viewEtAddressPinCodeTextWatcher;

  private View viewEtvOtherDetailsSearch;

  private TextWatcher viewEtvOtherDetailsSearchTextWatcher;

  private View viewFspUploadAttachment;

  private View viewBtnUpload;

  /**
   * These seven fields hold views bound only for a click method, with no fragment field; this is
   * the only reference unbind has for detaching their listeners.
   */
  private View view7f0a18ff;

  private View view7f0a1903;

  private View view7f0a190a;

  private View view7f0a0b20;

  private View view7f0a0b2a;

  private View view7f0a11c4;

  private View view7f0a11c7;

  @UiThread
  public FspRegistrationFragment_ViewBinding(FspRegistrationFragment target, View source) {
    // The superclass binds its members first, so this constructor only adds the fields, listeners
    // and resources specific to this fragment.
    super(target, source);

    // Kept only for unbind; the anonymous listeners below capture the constructor parameter, not
    // this field, so nulling this field does not stop them.
    this.target = target;

    // Scratch variable reused for every view that needs both a fragment field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted description is used in that error.
    target.mAddressLineOneErrorMsg = Utils.findRequiredViewAsType(source, R.id.address_line_one_error, "field 'mAddressLineOneErrorMsg'", AppCompatTextView.class);
    // Lookup and cast are split so the uncast View can be stored and given a listener. The
    // description names the method too, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    viewFspBackArrow = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onClickBackArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    // Taps on this button reach onClickNext; the fragment field mBtnNext is the same view typed as
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mCategoryErrorMsg = Utils.findRequiredViewAsType(source, R.id.category_error, "field 'mCategoryErrorMsg'", AppCompatTextView.class);
    target.mClOtpView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetailsOtp_otpView, "field 'mClOtpView'", ConstraintLayout.class);
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mDOBErrorMsg = Utils.findRequiredViewAsType(source, R.id.dob_error, "field 'mDOBErrorMsg'", AppCompatTextView.class);
    // This field carries both a click handler and a text watcher. Its click goes to
    // onClickDateOfEmployeeJoiningLetter, the same method that
    // click_date_of_employee_joining_letter_1 calls further down.
    view = Utils.findRequiredView(source, R.id.et_fsp_date_of_birth, "field 'mETDOB', method 'onTextChangedDOB', and method 'onClickDateOfEmployeeJoiningLetter'");
    target.mETDOB = Utils.castView(view, R.id.et_fsp_date_of_birth, "field 'mETDOB'", AppCompatEditText.class);
    viewEtFspDateOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    // Only onTextChanged forwards; beforeTextChanged and afterTextChanged are empty. TextView
    // calls watchers for programmatic setText too, so onTextChangedDOB also runs when the fragment
    // fills the field itself.
    viewEtFspDateOfBirthTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedDOB();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspDateOfBirthTextWatcher);
    // The email field gets a text watcher only, with no click listener, so unbind removes just the
    // watcher for it.
    view = Utils.findRequiredView(source, R.id.et_fsp_email_id, "field 'mETEmailId' and method 'onTextChangedEmail'");
    target.mETEmailId = Utils.castView(view, R.id.et_fsp_email_id, "field 'mETEmailId'", AppCompatEditText.class);
    viewEtFspEmailId = view;
    viewEtFspEmailIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspEmailIdTextWatcher);
    // The category field, like the date field, has both a click and a watcher. Its click target
    // onClickCasteCategory is shared with click_caste_category_1, bound near the end.
    view = Utils.findRequiredView(source, R.id.et_category, "field 'mETSelectCategoryType', method 'onTextChangedCategory', and method 'onClickCasteCategory'");
    target.mETSelectCategoryType = Utils.castView(view, R.id.et_category, "field 'mETSelectCategoryType'", AppCompatEditText.class);
    viewEtCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCasteCategory();
      }
    });
    viewEtCategoryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCategory();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtCategoryTextWatcher);
    target.mEmailErrorMsg = Utils.findRequiredViewAsType(source, R.id.email_error, "field 'mEmailErrorMsg'", AppCompatTextView.class);
    // Only the first address line is watched. Lines two and three, country and district below are
    // plain lookups, with no listener and no stored View.
    view = Utils.findRequiredView(source, R.id.et_address_line_one, "field 'mEtAddressLineOne' and method 'onTextChangedAddressOne'");
    target.mEtAddressLineOne = Utils.castView(view, R.id.et_address_line_one, "field 'mEtAddressLineOne'", AppCompatEditText.class);
    viewEtAddressLineOne = view;
    viewEtAddressLineOneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedAddressOne();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAddressLineOneTextWatcher);
    // Plain field lookups like this attach nothing, so unbind only nulls the field for them.
    target.mEtAddressLineThree = Utils.findRequiredViewAsType(source, R.id.et_address_line_three, "field 'mEtAddressLineThree'", AppCompatEditText.class);
    target.mEtAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.et_address_line_two, "field 'mEtAddressLineTwo'", AppCompatEditText.class);
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_fsp_country, "field 'mEtCountry'", AppCompatEditText.class);
    target.mEtDistrict = Utils.findRequiredViewAsType(source, R.id.et_fsp_district, "field 'mEtDistrict'", AppCompatEditText.class);
    // The father, full name, mobile and mother fields each follow the same pattern: a cast field
    // plus a watcher forwarding to one onTextChanged method, with no click listener.
    view = Utils.findRequiredView(source, R.id.et_father_name, "field 'mEtFatherName' and method 'onTextChangedFatherName'");
    target.mEtFatherName = Utils.castView(view, R.id.et_father_name, "field 'mEtFatherName'", AppCompatEditText.class);
    viewEtFatherName = view;
    viewEtFatherNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedFatherName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFatherNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_full_name, "field 'mEtFullName' and method 'onTextChangedName'");
    target.mEtFullName = Utils.castView(view, R.id.et_full_name, "field 'mEtFullName'", AppCompatEditText.class);
    viewEtFullName = view;
    viewEtFullNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFullNameTextWatcher);
    // Every edit to the mobile number calls onTextChangedMobile, including text set from code.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'");
    target.mEtMobile = Utils.castView(view, R.id.et_otherDetails_mobile, "field 'mEtMobile'", AppCompatEditText.class);
    viewEtOtherDetailsMobile = view;
    viewEtOtherDetailsMobileTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtOtherDetailsMobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_mother_name, "field 'mEtMotherName' and method 'onTextChangedMotherName'");
    target.mEtMotherName = Utils.castView(view, R.id.et_mother_name, "field 'mEtMotherName'", AppCompatEditText.class);
    viewEtMotherName = view;
    viewEtMotherNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedMotherName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtMotherNameTextWatcher);
    // The pin code field gets a click to onClickPinCode as well as a watcher to
    // onTextChangedPinCode, so both are detached in unbind.
    view = Utils.findRequiredView(source, R.id.et_address_pin_code, "field 'mEtPinCode', method 'onTextChangedPinCode', and method 'onClickPinCode'");
    target.mEtPinCode = Utils.castView(view, R.id.et_address_pin_code, "field 'mEtPinCode'", AppCompatEditText.class);
    viewEtAddressPinCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPinCode();
      }
    });
    viewEtAddressPinCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtAddressPinCodeTextWatcher);
    // The search field in the pin search view is watched separately from mEtPinCode and reports
    // through onTextChangedSearch.
    view = Utils.findRequiredView(source, R.id.etv_otherDetails_search, "field 'mEtSearchPinCode' and method 'onTextChangedSearch'");
    target.mEtSearchPinCode = Utils.castView(view, R.id.etv_otherDetails_search, "field 'mEtSearchPinCode'", AppCompatEditText.class);
    viewEtvOtherDetailsSearch = view;
    viewEtvOtherDetailsSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtvOtherDetailsSearchTextWatcher);
    // From here to the upload views, each lookup only fills a fragment field; none of these views
    // gets a listener.
    target.mEtState = Utils.findRequiredViewAsType(source, R.id.et_fsp_state, "field 'mEtState'", AppCompatEditText.class);
    target.mFatherNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.father_name_error, "field 'mFatherNameErrorMsg'", AppCompatTextView.class);
    target.mGenderErrorMsg = Utils.findRequiredViewAsType(source, R.id.gender_error, "field 'mGenderErrorMsg'", AppCompatTextView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_registration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mIvMobileVerifiedCheck = Utils.findRequiredViewAsType(source, R.id.iv_otherDetails_mobileVerifiedCheck, "field 'mIvMobileVerifiedCheck'", AppCompatImageView.class);
    target.mLlOtpLoader = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpLoader, "field 'mLlOtpLoader'", LinearLayout.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_otherDetails_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mMotherNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.mother_name_error, "field 'mMotherNameErrorMsg'", AppCompatTextView.class);
    target.mNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.name_error, "field 'mNameErrorMsg'", AppCompatTextView.class);
    target.mPbMobileVerifyLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_mobileVerifyLoader, "field 'mPbMobileVerifyLoader'", ProgressBar.class);
    target.mPbResendOtpLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetailsOtp_resendOtpLoader, "field 'mPbResendOtpLoader'", ProgressBar.class);
    target.mPinCodeErrorMsg = Utils.findRequiredViewAsType(source, R.id.pincode_error, "field 'mPinCodeErrorMsg'", AppCompatTextView.class);
    // Pinview is the app's own view class; it is checked like the AppCompat types, so a layout
    // using another class for this id fails here.
    target.mPinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinView_otherDetailsOtp_pinView, "field 'mPinViewOtp'", Pinview.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mRadioButtonFspFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_female, "field 'mRadioButtonFspFemale'", RadioButton.class);
    target.mRadioButtonFspMale = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_male, "field 'mRadioButtonFspMale'", RadioButton.class);
    target.mRadioButtonFspTransgender = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_transgender, "field 'mRadioButtonFspTransgender'", RadioButton.class);
    // The three gender radio buttons and their group are bound separately; this code attaches no
    // check-change listener to any of them.
    target.mRadioGroupFspGender = Utils.findRequiredViewAsType(source, R.id.rg_fsp_gender, "field 'mRadioGroupFspGender'", RadioGroup.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_otherDetails_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mSearchProgress = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_searchProgress, "field 'mSearchProgress'", ProgressBar.class);
    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobileError, "field 'mTvMobileError'", AppCompatTextView.class);
    target.mTvMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobile, "field 'mTvMobileLabel'", AppCompatTextView.class);
    target.mTvMobileVerifyLabel = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel'", AppCompatTextView.class);
    target.mTvOtpError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpError, "field 'mTvOtpError'", AppCompatTextView.class);
    target.mTvOtpHeadline = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_headline, "field 'mTvOtpHeadline'", AppCompatTextView.class);
    target.mTvOtpTimer = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_timer, "field 'mTvOtpTimer'", AppCompatTextView.class);
    target.mTvResendOtp = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp'", AppCompatTextView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    // A tap on the attachment image calls removeOnAttachment; choosing a file starts from the
    // upload button below, which calls tapOnAttachment.
    view = Utils.findRequiredView(source, R.id.fsp_upload_attachment, "field 'mUploadAttachment' and method 'removeOnAttachment'");
    target.mUploadAttachment = Utils.castView(view, R.id.fsp_upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    viewFspUploadAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeOnAttachment();
      }
    });
    // findRequiredView without a type leaves the result as a plain View, so no cast check is made
    // for the divider fields.
    target.mUploadAttachmentDivider = Utils.findRequiredView(source, R.id.upload_divider_attachment, "field 'mUploadAttachmentDivider'");
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.fsp_upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mUploadButton' and method 'tapOnAttachment'");
    target.mUploadButton = Utils.castView(view, R.id.btn_upload, "field 'mUploadButton'", MaterialButton.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnAttachment();
      }
    });
    target.mUploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_container, "field 'mUploadContainer'", ConstraintLayout.class);
    target.mUploadHintDivider = Utils.findRequiredView(source, R.id.upload_divider_hint, "field 'mUploadHintDivider'");
    target.mUploadPhotoTitleLabel = Utils.findRequiredViewAsType(source, R.id.upload_photo_title_label, "field 'mUploadPhotoTitleLabel'", AppCompatTextView.class);
    // Click-only binding: the description names just the method, and the View is kept only in
    // view7f0a18ff for unbind.
    view = Utils.findRequiredView(source, R.id.click_cancel_otp, "method 'onClickCancelOtp'");
    view7f0a18ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelOtp();
      }
    });
    // This id was already bound to mTvResendOtp above; it is looked up again here only to attach
    // the click to onClickResendOtp.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_resendOtp, "method 'onClickResendOtp'");
    view7f0a1903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResendOtp();
      }
    });
    // Same view as mTvMobileVerifyLabel; the click reaches onClickVerifyButton.
    view = Utils.findRequiredView(source, R.id.tv_otherDetails_mobileVerify, "method 'onClickVerifyButton'");
    view7f0a190a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyButton();
      }
    });
    // Both this view and mETDOB call onClickDateOfEmployeeJoiningLetter, so a tap on either runs
    // the same handler.
    view = Utils.findRequiredView(source, R.id.click_date_of_employee_joining_letter_1, "method 'onClickDateOfEmployeeJoiningLetter'");
    view7f0a0b20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_caste_category_1, "method 'onClickCasteCategory'");
    view7f0a0b2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCasteCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_cancel_pin_search, "method 'onClickCancelPinSearch'");
    view7f0a11c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelPinSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_done_pin_search, "method 'onClickDonePinSearch'");
    view7f0a11c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDonePinSearch();
      }
    });

    // Resources are read once, from the context of the bound view, and stored as plain values;
    // they keep those values until a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor and getDrawable use the theme-aware lookup on platform versions that
    // have one and fall back on older ones.
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorRed = ContextCompat.getColor(context, R.color.red_cinnabar);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // Strings are copied whole at bind time; the fragment fields hold the strings themselves, not
    // their resource ids.
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mGrant = res.getString(R.string.grant);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mOtpTimerFormat = res.getString(R.string.onBoarding_other_details_otp_timer);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mSelfDeclaration = res.getString(R.string.fsp_self_declaration_label);
    target.mStringGOIEligibleMsg = res.getString(R.string.goi_eligible_msg);
    target.mStringGOIEligibleTitle = res.getString(R.string.goi_eligible_title);
    target.mStringGstCodeError = res.getString(R.string.onBoarding_additional_info_gst_code_error);
    target.mStringMobile = res.getString(R.string.onBoarding_additional_info_mobile);
    target.mStringMobile91 = res.getString(R.string.onBoarding_additional_info_mobile_91);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringPinCodeErrorMsg = res.getString(R.string.pincode_error_msg);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSelectNoAstrix = res.getString(R.string.select_text);
    target.mStringSendOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_send_verify_max_attempt_error);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringUploadIntership = res.getString(R.string.fsp_upload_internsip_letter_label);
    target.mStringVerifyOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
  }

  /**
   * Must be called at most once per binding and on the object returned by the constructor; the
   * listener removal below relies on the stored View and watcher fields still being set.
   */
  @Override
  public void unbind() {
    FspRegistrationFragment target = this.target;
    // A second call finds target null and throws here, before any listener field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so an exception partway through still leaves this binding
    // marked as cleared.
    this.target = null;

    // Only view fields are nulled; the color, drawable and string fields set in the constructor
    // keep their values on the fragment.
    target.mAddressLineOneErrorMsg = null;
    target.mBackArrowIV = null;
    target.mBtnNext = null;
    target.mCLSearchView = null;
    target.mCategoryErrorMsg = null;
    target.mClOtpView = null;
    target.mClParent = null;
    target.mDOBErrorMsg = null;
    target.mETDOB = null;
    target.mETEmailId = null;
    target.mETSelectCategoryType = null;
    target.mEmailErrorMsg = null;
    target.mEtAddressLineOne = null;
    target.mEtAddressLineThree = null;
    target.mEtAddressLineTwo = null;
    target.mEtCountry = null;
    target.mEtDistrict = null;
    target.mEtFatherName = null;
    target.mEtFullName = null;
    target.mEtMobile = null;
    target.mEtMotherName = null;
    target.mEtPinCode = null;
    target.mEtSearchPinCode = null;
    target.mEtState = null;
    target.mFatherNameErrorMsg = null;
    target.mGenderErrorMsg = null;
    target.mHeaderLayoutContainer = null;
    target.mIvMobileVerifiedCheck = null;
    target.mLlOtpLoader = null;
    target.mLottieNoResultFound = null;
    target.mMotherNameErrorMsg = null;
    target.mNameErrorMsg = null;
    target.mPbMobileVerifyLoader = null;
    target.mPbResendOtpLoader = null;
    target.mPinCodeErrorMsg = null;
    target.mPinViewOtp = null;
    target.mProgressNextButton = null;
    target.mRadioButtonFspFemale = null;
    target.mRadioButtonFspMale = null;
    target.mRadioButtonFspTransgender = null;
    target.mRadioGroupFspGender = null;
    target.mRvSearchResult = null;
    target.mScreenTitle = null;
    target.mSearchProgress = null;
    target.mTvMobileError = null;
    target.mTvMobileLabel = null;
    target.mTvMobileVerifyLabel = null;
    target.mTvOtpError = null;
    target.mTvOtpHeadline = null;
    target.mTvOtpTimer = null;
    target.mTvResendOtp = null;
    target.mTvSearchNoResultMessage = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mUploadAttachment = null;
    target.mUploadAttachmentDivider = null;
    target.mUploadAttachmentName = null;
    target.mUploadButton = null;
    target.mUploadContainer = null;
    target.mUploadHintDivider = null;
    target.mUploadPhotoTitleLabel = null;

    // Listeners are removed through the stored views, not the fragment fields nulled above. Where
    // the constructor added a watcher, it is removed with the same instance.
    viewFspBackArrow.setOnClickListener(null);
    viewFspBackArrow = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    // The date field had both a click listener and a watcher, so both are removed before its
    // stored references are dropped.
    viewEtFspDateOfBirth.setOnClickListener(null);
    ((TextView) viewEtFspDateOfBirth).removeTextChangedListener(viewEtFspDateOfBirthTextWatcher);
    viewEtFspDateOfBirthTextWatcher = null;
    viewEtFspDateOfBirth = null;
    ((TextView) viewEtFspEmailId).removeTextChangedListener(viewEtFspEmailIdTextWatcher);
    viewEtFspEmailIdTextWatcher = null;
    viewEtFspEmailId = null;
    viewEtCategory.setOnClickListener(null);
    ((TextView) viewEtCategory).removeTextChangedListener(viewEtCategoryTextWatcher);
    viewEtCategoryTextWatcher = null;
    viewEtCategory = null;
    ((TextView) viewEtAddressLineOne).removeTextChangedListener(viewEtAddressLineOneTextWatcher);
    viewEtAddressLineOneTextWatcher = null;
    viewEtAddressLineOne = null;
    ((TextView) viewEtFatherName).removeTextChangedListener(viewEtFatherNameTextWatcher);
    viewEtFatherNameTextWatcher = null;
    viewEtFatherName = null;
    ((TextView) viewEtFullName).removeTextChangedListener(viewEtFullNameTextWatcher);
    viewEtFullNameTextWatcher = null;
    viewEtFullName = null;
    ((TextView) viewEtOtherDetailsMobile).removeTextChangedListener(viewEtOtherDetailsMobileTextWatcher);
    viewEtOtherDetailsMobileTextWatcher = null;
    viewEtOtherDetailsMobile = null;
    ((TextView) viewEtMotherName).removeTextChangedListener(viewEtMotherNameTextWatcher);
    viewEtMotherNameTextWatcher = null;
    viewEtMotherName = null;
    // The pin code view, like date and category, loses both its click listener and its watcher.
    viewEtAddressPinCode.setOnClickListener(null);
    ((TextView) viewEtAddressPinCode).removeTextChangedListener(viewEtAddressPinCodeTextWatcher);
    viewEtAddressPinCodeTextWatcher = null;
    viewEtAddressPinCode = null;
    ((TextView) viewEtvOtherDetailsSearch).removeTextChangedListener(viewEtvOtherDetailsSearchTextWatcher);
    viewEtvOtherDetailsSearchTextWatcher = null;
    viewEtvOtherDetailsSearch = null;
    viewFspUploadAttachment.setOnClickListener(null);
    viewFspUploadAttachment = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
    // The seven click-only views just have their listener cleared and their field dropped.
    view7f0a18ff.setOnClickListener(null);
    view7f0a18ff = null;
    view7f0a1903.setOnClickListener(null);
    view7f0a1903 = null;
    view7f0a190a.setOnClickListener(null);
    view7f0a190a = null;
    view7f0a0b20.setOnClickListener(null);
    view7f0a0b20 = null;
    view7f0a0b2a.setOnClickListener(null);
    view7f0a0b2a = null;
    view7f0a11c4.setOnClickListener(null);
    view7f0a11c4 = null;
    view7f0a11c7.setOnClickListener(null);
    view7f0a11c7 = null;
    // Runs last, so the superclass clears its own bindings after this class's listeners are
    // already detached.
    super.unbind();
  }
}
