/*
 * The constructor runs once against the inflated root view. The superclass binds its own members
 * first; then each required view is looked up by id, assigned to a fragment field, and given click
 * listeners or text watchers that forward to fragment methods; finally colors, drawables and
 * strings are loaded. Every view that receives a listener is also kept in a field here, along with
 * its watcher, because unbind() needs those exact objects to detach them. unbind() works in a
 * fixed order: it clears the target, nulls the fragment's fields, detaches each listener, and only
 * then calls the superclass. It succeeds only once per binding.
 */
package com.galvatro.feature.fspregistration.view.fragment;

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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds FspDeclarationFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class FspDeclarationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind(). A null value here is how a second
   * unbind() call is detected.
   */
  private FspDeclarationFragment target;

  /**
   * Each View field below holds a view that got a listener in the constructor. None is exposed to
   * the fragment; they exist only so unbind() can call setOnClickListener(null) or
   * removeTextChangedListener on the very same view.
   */
  private View viewFspBackArrow;

  private View viewFspTermsAndConditions;

  private View viewFspUploadAttachment;

  /**
   * Kept for et_fsp_select_technology, which has a click listener but no watcher, so unbind() only
   * clears its click listener.
   */
  private View viewEtFspSelectTechnology;

  private View viewEtQualificationName;

  /**
   * Each TextWatcher field keeps the exact watcher added to its paired view, because
   * removeTextChangedListener removes only the instance it is given. A new watcher object would
   * leave the old one attached.
   */
  private TextWatcher viewEtQualificationNameTextWatcher;

  private View viewFspCancelTv;

  private View viewTvCoLeadCenter;

  /**
   * This edit text gets both a click listener and a watcher, so it is paired with the watcher
   * field below and unbind() clears both.
   */
  private View viewEtFspCoLeadcenter;

  private TextWatcher viewEtFspCoLeadcenterTextWatcher;

  private View viewTvEmployeeJoiningLetterDate;

  private View viewEtFspDateOfEmployeeJoiningLetter;

  /**
   * The three date edit texts (employee joining, student joining, student offer) each respond to
   * clicks and to text changes, so each has a view field and a watcher field.
   */
  private TextWatcher viewEtFspDateOfEmployeeJoiningLetterTextWatcher;

  private View viewTvStudentJoiningLetterDate;

  private View viewEtFspDateOfStudentJoiningLetter;

  private TextWatcher viewEtFspDateOfStudentJoiningLetterTextWatcher;

  private View viewTvStudentOfferLetterDate;

  private View viewEtFspDateOfStudentOfferLetter;

  private TextWatcher viewEtFspDateOfStudentOfferLetterTextWatcher;

  private View viewTvJobType;

  private View viewEtFspSelectJobType;

  private TextWatcher viewEtFspSelectJobTypeTextWatcher;

  private View viewTvLeadCenter;

  private View viewEtFspLeadCenter;

  private TextWatcher viewEtFspLeadCenterTextWatcher;

  /**
   * Kept for the tv_next label, whose click calls onClickNext. The btn_next button bound to
   * mBtnNext gets no listener in this class.
   */
  private View viewTvNext;

  private View viewTvHighestQualification;

  private View viewEtFspQualification;

  private TextWatcher viewEtFspQualificationTextWatcher;

  /**
   * Both viewTvTechnology and the earlier viewEtFspSelectTechnology send clicks to
   * onClickTechnology, so either view starts the same handler.
   */
  private View viewTvTechnology;

  /**
   * From here to viewEtSelectTechnology the views have only a watcher and no click listener, so
   * unbind() only removes their watchers.
   */
  private View viewEtFspCourseName;

  private TextWatcher viewEtFspCourseNameTextWatcher;

  private View viewEtFspDesignationName;

  private TextWatcher viewEtFspDesignationNameTextWatcher;

  private View viewEtFspEmployerName;

  private TextWatcher viewEtFspEmployerNameTextWatcher;

  private View viewEtFspStudentCompanyName;

  private TextWatcher viewEtFspStudentCompanyNameTextWatcher;

  private View viewEtFspStudentDesignationName;

  private TextWatcher viewEtFspStudentDesignationNameTextWatcher;

  private View viewEtSelectTechnology;

  private TextWatcher viewEtSelectTechnologyTextWatcher;

  /**
   * The delete icon gets only a click listener and has no matching fragment field.
   */
  private View viewUploadIconDelete;

  @UiThread
  public FspDeclarationFragment_ViewBinding(FspDeclarationFragment target, View source) {
    // The superclass binds its own members on the same source first; this class then adds only
    // FspDeclarationFragment's own fields and listeners.
    super(target, source);

    // The anonymous listeners below refer to the constructor parameter, which shadows this field.
    // Clearing the field in unbind() therefore does not cut them off from the fragment; they must
    // be detached from their views.
    this.target = target;

    // Reused holder for each view that needs both a field and a listener, or a listener only.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent. The quoted description
    // goes into that message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    // castView checks the found view against the given class and throws, naming the field, if the
    // layout declares another type.
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    viewFspBackArrow = view;
    // DebouncingOnClickListener ignores a click until its reset, posted to the main thread, has
    // run. That flag is shared by every such listener, so a fast second tap on any bound view,
    // here or below, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    // findRequiredViewAsType does lookup and cast in one call. Views bound only to a field get no
    // listener and are not kept for unbind().
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    target.mFirstScreenTitle = Utils.findRequiredViewAsType(source, R.id.first_screen_title, "field 'mFirstScreenTitle'", AppCompatTextView.class);
    target.mTVTerms = Utils.findRequiredViewAsType(source, R.id.fsp_terms_and_conditions_label, "field 'mTVTerms'", AppCompatTextView.class);
    // The terms checkbox reports through a click listener, not a checked-change listener.
    // tapOnTermsAndAttachment runs on taps only; setChecked from code does not call it.
    view = Utils.findRequiredView(source, R.id.fsp_terms_and_conditions, "field 'mTermsAppCompatCheckBox' and method 'tapOnTermsAndAttachment'");
    target.mTermsAppCompatCheckBox = Utils.castView(view, R.id.fsp_terms_and_conditions, "field 'mTermsAppCompatCheckBox'", AppCompatCheckBox.class);
    viewFspTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnTermsAndAttachment();
      }
    });
    target.mTermsErrorMsg = Utils.findRequiredViewAsType(source, R.id.fsp_terms_error_msg, "field 'mTermsErrorMsg'", AppCompatTextView.class);
    target.uploadPhotoTitleLabel = Utils.findRequiredViewAsType(source, R.id.upload_photo_title_label, "field 'uploadPhotoTitleLabel'", AppCompatTextView.class);
    target.mUploadErrorMsg = Utils.findRequiredViewAsType(source, R.id.upload_error, "field 'mUploadErrorMsg'", AppCompatTextView.class);
    // Tapping the attachment icon calls tapOnAttachment. The separate btn_upload button bound to
    // mUploadButton gets no listener here.
    view = Utils.findRequiredView(source, R.id.fsp_upload_attachment, "field 'mUploadAttachment' and method 'tapOnAttachment'");
    target.mUploadAttachment = Utils.castView(view, R.id.fsp_upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    viewFspUploadAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnAttachment();
      }
    });
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.fsp_upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // The divider is bound as a plain View, so no cast or type check is made on it.
    target.mUploadAttachmentDivider = Utils.findRequiredView(source, R.id.upload_divider_attachment, "field 'mUploadAttachmentDivider'");
    target.mUploadButton = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'mUploadButton'", MaterialButton.class);
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'categoryContainer'", ConstraintLayout.class);
    // The radio groups and buttons from here on are bound as fields only. This class attaches no
    // change listener to any of them.
    target.mRadioGroupJobSector = Utils.findRequiredViewAsType(source, R.id.rg_fsp_job_sector, "field 'mRadioGroupJobSector'", RadioGroup.class);
    target.mRadioButtonPrivateSector = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_sector, "field 'mRadioButtonPrivateSector'", RadioButton.class);
    target.mRadioButtonGovernmentSector = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_government_sector, "field 'mRadioButtonGovernmentSector'", RadioButton.class);
    target.jobDetailsContainer = Utils.findRequiredViewAsType(source, R.id.job_details_container, "field 'jobDetailsContainer'", ConstraintLayout.class);
    target.mPrivateSectorContainer = Utils.findRequiredViewAsType(source, R.id.private_sector_container, "field 'mPrivateSectorContainer'", ConstraintLayout.class);
    target.privateRoleContainer = Utils.findRequiredViewAsType(source, R.id.private_role_container, "field 'privateRoleContainer'", ConstraintLayout.class);
    target.mRadioGroupPrivateRole = Utils.findRequiredViewAsType(source, R.id.rg_fsp_private_role, "field 'mRadioGroupPrivateRole'", RadioGroup.class);
    target.mRadioButtonPrivateRoleNonItes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_role_non_ites, "field 'mRadioButtonPrivateRoleNonItes'", RadioButton.class);
    target.mRadioButtonPrivateRoleItes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_role_ites, "field 'mRadioButtonPrivateRoleItes'", RadioButton.class);
    target.mEmployeeContainer = Utils.findRequiredViewAsType(source, R.id.employee_container, "field 'mEmployeeContainer'", ConstraintLayout.class);
    target.mRadioGroupEmployeeCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_employee_category, "field 'mRadioGroupEmployeeCategory'", RadioGroup.class);
    target.mRadioButtonPrivateSalaried = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_salaried, "field 'mRadioButtonPrivateSalaried'", RadioButton.class);
    target.mRadioButtonPrivateSelfEmployed = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_self_employed, "field 'mRadioButtonPrivateSelfEmployed'", RadioButton.class);
    target.mRadioGroupPrivateCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_private_category, "field 'mRadioGroupPrivateCategory'", RadioGroup.class);
    target.mRadioButtonContractualCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_contractual_category, "field 'mRadioButtonContractualCategory'", RadioButton.class);
    target.mRadioButtonGovernmentCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_government_category, "field 'mRadioButtonGovernmentCategory'", RadioButton.class);
    target.mStudentContainer = Utils.findRequiredViewAsType(source, R.id.student_container, "field 'mStudentContainer'", ConstraintLayout.class);
    // The scroll view must be a CustomNestedScrollView in the layout, or the cast inside
    // findRequiredViewAsType fails.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.declaration_scroll_view, "field 'mScrollview'", CustomNestedScrollView.class);
    target.mUploadHintDivider = Utils.findRequiredView(source, R.id.upload_divider_hint, "field 'mUploadHintDivider'");
    target.mUnEmployeeContainer = Utils.findRequiredViewAsType(source, R.id.unemployee_container, "field 'mUnEmployeeContainer'", ConstraintLayout.class);
    target.radioGroupStudentIntern = Utils.findRequiredViewAsType(source, R.id.rg_fsp_student_intern, "field 'radioGroupStudentIntern'", RadioGroup.class);
    target.mRadioButtonHaveAnIntern = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_have_an_intern, "field 'mRadioButtonHaveAnIntern'", RadioButton.class);
    target.mRadioButtonHaveAJobOffer = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_have_a_job_offer, "field 'mRadioButtonHaveAJobOffer'", RadioButton.class);
    target.mRadioButtonHaveNoJobOffer = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_have_no_job_offer, "field 'mRadioButtonHaveNoJobOffer'", RadioButton.class);
    target.mRadioGroupEmployeePreviously = Utils.findRequiredViewAsType(source, R.id.rg_fsp_employed_previously, "field 'mRadioGroupEmployeePreviously'", RadioGroup.class);
    target.mRadioButtonEmployeePreviouslyNo = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_employed_previously_no, "field 'mRadioButtonEmployeePreviouslyNo'", RadioButton.class);
    target.mRadioButtonEmployeePreviouslyYes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_employed_previously_yes, "field 'mRadioButtonEmployeePreviouslyYes'", RadioButton.class);
    target.uploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_container, "field 'uploadContainer'", ConstraintLayout.class);
    target.mTrainerContainer = Utils.findRequiredViewAsType(source, R.id.trainer_container, "field 'mTrainerContainer'", ConstraintLayout.class);
    // The trainer technology edit text reacts to clicks only. It gets no watcher, unlike
    // et_select_technology further down, which is a different view.
    view = Utils.findRequiredView(source, R.id.et_fsp_select_technology, "field 'mETTrainerSelectTechnology' and method 'onClickTechnology'");
    target.mETTrainerSelectTechnology = Utils.castView(view, R.id.et_fsp_select_technology, "field 'mETTrainerSelectTechnology'", AppCompatEditText.class);
    viewEtFspSelectTechnology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTechnology();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    // et_fsp_select_lead_center and et_fsp_select_co_lead_center are different ids from
    // et_fsp_lead_center and et_fsp_co_leadcenter, which get listeners below. These two get none.
    target.mETTrainerSelectLeadCenter = Utils.findRequiredViewAsType(source, R.id.et_fsp_select_lead_center, "field 'mETTrainerSelectLeadCenter'", AppCompatEditText.class);
    target.mETTrainerSelectCoLeadCenter = Utils.findRequiredViewAsType(source, R.id.et_fsp_select_co_lead_center, "field 'mETTrainerSelectCoLeadCenter'", AppCompatEditText.class);
    target.mRadioGroupTrainerCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_trainer_category, "field 'mRadioGroupTrainerCategory'", RadioGroup.class);
    target.mRadioButtonTrainerResourceCenters = Utils.findRequiredViewAsType(source, R.id.rbtn_trainer_category_resource_centers, "field 'mRadioButtonTrainerResourceCenters'", RadioButton.class);
    target.mRadioButtonTrainerCollaboratedAcademia = Utils.findRequiredViewAsType(source, R.id.rbtn_trainer_category_collaborated_academia, "field 'mRadioButtonTrainerCollaboratedAcademia'", RadioButton.class);
    target.mRadioButtonTrainerPartnerAgencies = Utils.findRequiredViewAsType(source, R.id.rbtn_trainer_category_partner_agencies, "field 'mRadioButtonTrainerPartnerAgencies'", RadioButton.class);
    // The watcher on et_qualification_name calls onTextChangedUniversity, not a qualification
    // handler. et_fsp_qualification further down is the view wired to onTextChangedQualification.
    view = Utils.findRequiredView(source, R.id.et_qualification_name, "field 'mETQualificationName' and method 'onTextChangedUniversity'");
    target.mETQualificationName = Utils.castView(view, R.id.et_qualification_name, "field 'mETQualificationName'", AppCompatEditText.class);
    viewEtQualificationName = view;
    // Only onTextChanged forwards to the fragment. It fires for setText calls from code as well as
    // for typing, so the handler runs whenever the field's text is replaced. The cast to TextView
    // that follows throws if the view is not a text view.
    viewEtQualificationNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedUniversity();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtQualificationNameTextWatcher);
    // These name and date edit texts are bound as fields only; no watcher or click listener is
    // added to them here.
    target.etUniversityName = Utils.findRequiredViewAsType(source, R.id.et_university_name, "field 'etUniversityName'", AppCompatEditText.class);
    target.etCourseName = Utils.findRequiredViewAsType(source, R.id.et_course_name, "field 'etCourseName'", AppCompatEditText.class);
    target.etEmployerName = Utils.findRequiredViewAsType(source, R.id.et_employer_name, "field 'etEmployerName'", AppCompatEditText.class);
    target.etDesignationName = Utils.findRequiredViewAsType(source, R.id.et_designation_name, "field 'etDesignationName'", AppCompatEditText.class);
    target.etJoiningDateName = Utils.findRequiredViewAsType(source, R.id.et_joining_date_name, "field 'etJoiningDateName'", AppCompatEditText.class);
    target.etStudentCompanyName = Utils.findRequiredViewAsType(source, R.id.et_student_company_name, "field 'etStudentCompanyName'", AppCompatEditText.class);
    target.etStudentDesignationName = Utils.findRequiredViewAsType(source, R.id.et_student_designation_name, "field 'etStudentDesignationName'", AppCompatEditText.class);
    target.etStudentOfferLetterDateName = Utils.findRequiredViewAsType(source, R.id.et_student_offer_letter_date_name, "field 'etStudentOfferLetterDateName'", AppCompatEditText.class);
    target.etStudentJoiningDateName = Utils.findRequiredViewAsType(source, R.id.et_student_joining_date_name, "field 'etStudentJoiningDateName'", AppCompatEditText.class);
    target.fspStepTitle = Utils.findRequiredViewAsType(source, R.id.fsp_step_title, "field 'fspStepTitle'", AppCompatTextView.class);
    // et_select_job_type, bound to mETSelectJobType, gets no listener. The job type view with
    // listeners is et_fsp_select_job_type below.
    target.mETSelectJobType = Utils.findRequiredViewAsType(source, R.id.et_select_job_type, "field 'mETSelectJobType'", AppCompatEditText.class);
    target.governmentSectorContainer = Utils.findRequiredViewAsType(source, R.id.government_sector_container, "field 'governmentSectorContainer'", ConstraintLayout.class);
    // The cancel label calls onClickCancelButton through the shared debouncer.
    view = Utils.findRequiredView(source, R.id.fsp_cancel_tv, "field 'mCancelButtonTV' and method 'onClickCancelButton'");
    target.mCancelButtonTV = Utils.castView(view, R.id.fsp_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    viewFspCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    // The error text views from here to student_joining_date_error are bound as fields only and
    // receive no listeners.
    target.mCoLeadCenterErrorMsg = Utils.findRequiredViewAsType(source, R.id.co_center_error, "field 'mCoLeadCenterErrorMsg'", AppCompatTextView.class);
    target.mTechnologyErrorMsg = Utils.findRequiredViewAsType(source, R.id.technology_error, "field 'mTechnologyErrorMsg'", AppCompatTextView.class);
    target.mQualificationErrorMsg = Utils.findRequiredViewAsType(source, R.id.qualification_error, "field 'mQualificationErrorMsg'", AppCompatTextView.class);
    target.mLeadCenterErrorMsg = Utils.findRequiredViewAsType(source, R.id.center_error, "field 'mLeadCenterErrorMsg'", AppCompatTextView.class);
    target.mTrainerCategoryErrorMsg = Utils.findRequiredViewAsType(source, R.id.trainer_category_error, "field 'mTrainerCategoryErrorMsg'", AppCompatTextView.class);
    target.mUniversityErrorMsg = Utils.findRequiredViewAsType(source, R.id.university_error, "field 'mUniversityErrorMsg'", AppCompatTextView.class);
    target.mCourseErrorMsg = Utils.findRequiredViewAsType(source, R.id.course_error, "field 'mCourseErrorMsg'", AppCompatTextView.class);
    target.mEmployerErrorMsg = Utils.findRequiredViewAsType(source, R.id.employer_error, "field 'mEmployerErrorMsg'", AppCompatTextView.class);
    target.mDesignationErrorMsg = Utils.findRequiredViewAsType(source, R.id.designantion_error, "field 'mDesignationErrorMsg'", AppCompatTextView.class);
    target.jobTypeErrorMsg = Utils.findRequiredViewAsType(source, R.id.job_type_error, "field 'jobTypeErrorMsg'", AppCompatTextView.class);
    target.mJoiningDateErrorMsg = Utils.findRequiredViewAsType(source, R.id.joining_date_error, "field 'mJoiningDateErrorMsg'", AppCompatTextView.class);
    target.companyContainer = Utils.findRequiredViewAsType(source, R.id.company_container, "field 'companyContainer'", ConstraintLayout.class);
    target.mStudentCompanyErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_company_error, "field 'mStudentCompanyErrorMsg'", AppCompatTextView.class);
    target.mStudentDesignationErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_designation_date_error, "field 'mStudentDesignationErrorMsg'", AppCompatTextView.class);
    target.mStudentOfferDateErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_offer_date_error, "field 'mStudentOfferDateErrorMsg'", AppCompatTextView.class);
    target.mStudentJoiningDateErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_joining_date_error, "field 'mStudentJoiningDateErrorMsg'", AppCompatTextView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_declaration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // tv_co_lead_center has no fragment field. Only a click listener is bound, so the view is held
    // only in viewTvCoLeadCenter.
    view = Utils.findRequiredView(source, R.id.tv_co_lead_center, "method 'onClickCoLeadCenter'");
    viewTvCoLeadCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoLeadCenter();
      }
    });
    // The edit text shares onClickCoLeadCenter with the label above and also forwards every text
    // change to onTextChangedCoLeadCenter. Both attach to the same view, which unbind() must clear
    // twice.
    view = Utils.findRequiredView(source, R.id.et_fsp_co_leadcenter, "method 'onClickCoLeadCenter', and method 'onTextChangedCoLeadCenter'");
    viewEtFspCoLeadcenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoLeadCenter();
      }
    });
    viewEtFspCoLeadcenterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCoLeadCenter();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspCoLeadcenterTextWatcher);
    // The label and edit text for the employee joining letter date share
    // onClickDateOfEmployeeJoiningLetter. The same pattern repeats for the student dates, job
    // type, lead center and qualification.
    view = Utils.findRequiredView(source, R.id.tv_employee_joining_letter_date, "method 'onClickDateOfEmployeeJoiningLetter'");
    viewTvEmployeeJoiningLetterDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    // Clicks and text changes on this view go to different fragment methods; the click one is the
    // same as for the label above.
    view = Utils.findRequiredView(source, R.id.et_fsp_date_of_employee_joining_letter, "method 'onClickDateOfEmployeeJoiningLetter', and method 'onTextChangedJoiningDate'");
    viewEtFspDateOfEmployeeJoiningLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    viewEtFspDateOfEmployeeJoiningLetterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedJoiningDate();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspDateOfEmployeeJoiningLetterTextWatcher);
    // The student joining date repeats the employee pattern with its own click and text handlers,
    // so the two dates never share a callback.
    view = Utils.findRequiredView(source, R.id.tv_student_joining_letter_date, "method 'onClickDateOfStudentJoiningLetter'");
    viewTvStudentJoiningLetterDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfStudentJoiningLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fsp_date_of_student_joining_letter, "method 'onClickDateOfStudentJoiningLetter', and method 'onTextChangedStudentJoiningDate'");
    viewEtFspDateOfStudentJoiningLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfStudentJoiningLetter();
      }
    });
    viewEtFspDateOfStudentJoiningLetterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentJoiningDate();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspDateOfStudentJoiningLetterTextWatcher);
    // For the offer letter date, the label and the edit text share one click handler, while only
    // the edit text gets a watcher.
    view = Utils.findRequiredView(source, R.id.tv_student_offer_letter_date, "method 'onClickDateOfStudentOfferLetter'");
    viewTvStudentOfferLetterDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfStudentOfferLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fsp_date_of_student_offer_letter, "method 'onClickDateOfStudentOfferLetter', and method 'onTextChangedStudentOfferDate'");
    viewEtFspDateOfStudentOfferLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateOfStudentOfferLetter();
      }
    });
    viewEtFspDateOfStudentOfferLetterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentOfferDate();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspDateOfStudentOfferLetterTextWatcher);
    // Job type follows the same label-plus-field pattern. The field with a watcher is
    // et_fsp_select_job_type, not et_select_job_type.
    view = Utils.findRequiredView(source, R.id.tv_job_type, "method 'onClickJobType'");
    viewTvJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJobType();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fsp_select_job_type, "method 'onClickJobType', and method 'onTextChangedJobType'");
    viewEtFspSelectJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJobType();
      }
    });
    viewEtFspSelectJobTypeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedJobType();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspSelectJobTypeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_lead_center, "method 'onClickLeadCenter'");
    viewTvLeadCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeadCenter();
      }
    });
    // Typing or setting text here calls onTextChangedLeadCenter, and a click on the same view
    // calls onClickLeadCenter. Debouncing applies only to the click.
    view = Utils.findRequiredView(source, R.id.et_fsp_lead_center, "method 'onClickLeadCenter', and method 'onTextChangedLeadCenter'");
    viewEtFspLeadCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeadCenter();
      }
    });
    viewEtFspLeadCenterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedLeadCenter();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspLeadCenterTextWatcher);
    // tv_next is the only view here wired to onClickNext, and the shared debouncer also drops a
    // second next tap that comes before the reset.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClickNext'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // The highest qualification label and et_fsp_qualification share onClickQualification.
    // et_qualification_name above is a different field with a different handler.
    view = Utils.findRequiredView(source, R.id.tv_highest_qualification, "method 'onClickQualification'");
    viewTvHighestQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQualification();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fsp_qualification, "method 'onClickQualification', and method 'onTextChangedQualification'");
    viewEtFspQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQualification();
      }
    });
    viewEtFspQualificationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedQualification();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspQualificationTextWatcher);
    // This is the second click source for onClickTechnology, besides et_fsp_select_technology.
    view = Utils.findRequiredView(source, R.id.tv_technology, "method 'onClickTechnology'");
    viewTvTechnology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTechnology();
      }
    });
    // Course name gets a watcher only; no click listener is attached, so unbind() later only
    // removes the watcher.
    view = Utils.findRequiredView(source, R.id.et_fsp_course_name, "method 'onTextChangedCourse'");
    viewEtFspCourseName = view;
    viewEtFspCourseNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCourse();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspCourseNameTextWatcher);
    // Designation, employer and the two student fields below follow the same watcher-only pattern
    // as course name, each with its own handler.
    view = Utils.findRequiredView(source, R.id.et_fsp_designation_name, "method 'onTextChangedDesignation'");
    viewEtFspDesignationName = view;
    viewEtFspDesignationNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedDesignation();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspDesignationNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_fsp_employer_name, "method 'onTextChangedEmployer'");
    viewEtFspEmployerName = view;
    viewEtFspEmployerNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedEmployer();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspEmployerNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_fsp_student_company_name, "method 'onTextChangedStudentCompany'");
    viewEtFspStudentCompanyName = view;
    viewEtFspStudentCompanyNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentCompany();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspStudentCompanyNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_fsp_student_designation_name, "method 'onTextChangedStudentDesignation'");
    viewEtFspStudentDesignationName = view;
    viewEtFspStudentDesignationNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentDesignation();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFspStudentDesignationNameTextWatcher);
    // et_select_technology is not the et_fsp_select_technology view bound to
    // mETTrainerSelectTechnology. It has no fragment field and only a watcher calling
    // onTextChangedTechnology.
    view = Utils.findRequiredView(source, R.id.et_select_technology, "method 'onTextChangedTechnology'");
    viewEtSelectTechnology = view;
    viewEtSelectTechnologyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTechnology();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSelectTechnologyTextWatcher);
    // The delete icon calls removeOnAttachment and has no fragment field.
    view = Utils.findRequiredView(source, R.id.upload_icon_delete, "method 'removeOnAttachment'");
    viewUploadIconDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeOnAttachment();
      }
    });

    // Resources come from the source view's context, so values follow that context's configuration
    // at bind time. They are read once and not refreshed after.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not a resource id, so these fragment
    // fields hold colors ready to apply.
    target.mColorRed = ContextCompat.getColor(context, R.color.red_cinnabar);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // The drawables are loaded once per binding; the fragment receives these instances rather than
    // resource ids.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    // Strings are resolved in the context's locale at bind time. A locale change after binding is
    // not reflected until the view is bound again.
    target.stringSelectNoAstrix = res.getString(R.string.select_text);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringUploadIntership = res.getString(R.string.fsp_upload_internsip_letter_label);
    target.mStringFspTermsConditionsURl = res.getString(R.string.fsp_terms_and_conditions_url);
    target.mStringFspTermsConditions = res.getString(R.string.fsp_terms_and_conditions);
    target.mStringFspTermsErrorMsg = res.getString(R.string.fsp_terms_error_msg);
    target.mStringEmpolyedUpload = res.getString(R.string.fsp_upload_photo_desc);
    target.mStringStudentJobUpload = res.getString(R.string.fsp_student_job_upload_photo_desc);
    target.mProgramRegistrationLabel = res.getString(R.string.fsp_program_registration_label);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringGOIEligibleTitle = res.getString(R.string.goi_eligible_title);
    target.mStringGOINotEligibleMsg = res.getString(R.string.goi_not_eligible_msg);
    target.selfDeclaration = res.getString(R.string.fsp_self_declaration_label);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.maxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  /**
   * unbind() undoes what the constructor attached to the fragment and to the views, and may
   * succeed only once.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are nulled.
    FspDeclarationFragment target = this.target;
    // A second call finds target null and throws IllegalStateException instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a retry hits the guard rather than running
    // part of the cleanup twice.
    this.target = null;

    // Nulling each fragment field drops its references to this layout's views. Code that reads
    // these fields after unbind() gets null.
    target.mBackArrowIV = null;
    target.mBtnNext = null;
    target.mFirstScreenTitle = null;
    target.mTVTerms = null;
    target.mTermsAppCompatCheckBox = null;
    target.mTermsErrorMsg = null;
    target.uploadPhotoTitleLabel = null;
    target.mUploadErrorMsg = null;
    target.mUploadAttachment = null;
    target.mUploadAttachmentName = null;
    target.mUploadAttachmentDivider = null;
    target.mUploadButton = null;
    target.categoryContainer = null;
    target.mRadioGroupJobSector = null;
    target.mRadioButtonPrivateSector = null;
    target.mRadioButtonGovernmentSector = null;
    target.jobDetailsContainer = null;
    target.mPrivateSectorContainer = null;
    target.privateRoleContainer = null;
    target.mRadioGroupPrivateRole = null;
    target.mRadioButtonPrivateRoleNonItes = null;
    target.mRadioButtonPrivateRoleItes = null;
    target.mEmployeeContainer = null;
    target.mRadioGroupEmployeeCategory = null;
    target.mRadioButtonPrivateSalaried = null;
    target.mRadioButtonPrivateSelfEmployed = null;
    target.mRadioGroupPrivateCategory = null;
    target.mRadioButtonContractualCategory = null;
    target.mRadioButtonGovernmentCategory = null;
    target.mStudentContainer = null;
    target.mScrollview = null;
    target.mUploadHintDivider = null;
    target.mUnEmployeeContainer = null;
    target.radioGroupStudentIntern = null;
    target.mRadioButtonHaveAnIntern = null;
    target.mRadioButtonHaveAJobOffer = null;
    target.mRadioButtonHaveNoJobOffer = null;
    target.mRadioGroupEmployeePreviously = null;
    target.mRadioButtonEmployeePreviouslyNo = null;
    target.mRadioButtonEmployeePreviouslyYes = null;
    target.uploadContainer = null;
    target.mTrainerContainer = null;
    target.mETTrainerSelectTechnology = null;
    target.mProgressNextButton = null;
    target.mETTrainerSelectLeadCenter = null;
    target.mETTrainerSelectCoLeadCenter = null;
    target.mRadioGroupTrainerCategory = null;
    target.mRadioButtonTrainerResourceCenters = null;
    target.mRadioButtonTrainerCollaboratedAcademia = null;
    target.mRadioButtonTrainerPartnerAgencies = null;
    target.mETQualificationName = null;
    target.etUniversityName = null;
    target.etCourseName = null;
    target.etEmployerName = null;
    target.etDesignationName = null;
    target.etJoiningDateName = null;
    target.etStudentCompanyName = null;
    target.etStudentDesignationName = null;
    target.etStudentOfferLetterDateName = null;
    target.etStudentJoiningDateName = null;
    target.fspStepTitle = null;
    target.mETSelectJobType = null;
    target.governmentSectorContainer = null;
    target.mCancelButtonTV = null;
    target.mCoLeadCenterErrorMsg = null;
    target.mTechnologyErrorMsg = null;
    target.mQualificationErrorMsg = null;
    target.mLeadCenterErrorMsg = null;
    target.mTrainerCategoryErrorMsg = null;
    target.mUniversityErrorMsg = null;
    target.mCourseErrorMsg = null;
    target.mEmployerErrorMsg = null;
    target.mDesignationErrorMsg = null;
    target.jobTypeErrorMsg = null;
    target.mJoiningDateErrorMsg = null;
    target.companyContainer = null;
    target.mStudentCompanyErrorMsg = null;
    target.mStudentDesignationErrorMsg = null;
    target.mStudentOfferDateErrorMsg = null;
    target.mStudentJoiningDateErrorMsg = null;
    target.mHeaderLayoutContainer = null;

    // The listeners are anonymous classes holding this binding and the fragment. Removing them
    // breaks the reference from each view back to the fragment.
    viewFspBackArrow.setOnClickListener(null);
    viewFspBackArrow = null;
    viewFspTermsAndConditions.setOnClickListener(null);
    viewFspTermsAndConditions = null;
    viewFspUploadAttachment.setOnClickListener(null);
    viewFspUploadAttachment = null;
    viewEtFspSelectTechnology.setOnClickListener(null);
    viewEtFspSelectTechnology = null;
    ((TextView) viewEtQualificationName).removeTextChangedListener(viewEtQualificationNameTextWatcher);
    // The watcher field is cleared only after the removal above, because removeTextChangedListener
    // needs the same instance.
    viewEtQualificationNameTextWatcher = null;
    viewEtQualificationName = null;
    viewFspCancelTv.setOnClickListener(null);
    viewFspCancelTv = null;
    viewTvCoLeadCenter.setOnClickListener(null);
    viewTvCoLeadCenter = null;
    // Views with both kinds of listener lose their click listener first, then their watcher.
    viewEtFspCoLeadcenter.setOnClickListener(null);
    ((TextView) viewEtFspCoLeadcenter).removeTextChangedListener(viewEtFspCoLeadcenterTextWatcher);
    viewEtFspCoLeadcenterTextWatcher = null;
    viewEtFspCoLeadcenter = null;
    viewTvEmployeeJoiningLetterDate.setOnClickListener(null);
    viewTvEmployeeJoiningLetterDate = null;
    viewEtFspDateOfEmployeeJoiningLetter.setOnClickListener(null);
    ((TextView) viewEtFspDateOfEmployeeJoiningLetter).removeTextChangedListener(viewEtFspDateOfEmployeeJoiningLetterTextWatcher);
    viewEtFspDateOfEmployeeJoiningLetterTextWatcher = null;
    viewEtFspDateOfEmployeeJoiningLetter = null;
    viewTvStudentJoiningLetterDate.setOnClickListener(null);
    viewTvStudentJoiningLetterDate = null;
    viewEtFspDateOfStudentJoiningLetter.setOnClickListener(null);
    ((TextView) viewEtFspDateOfStudentJoiningLetter).removeTextChangedListener(viewEtFspDateOfStudentJoiningLetterTextWatcher);
    viewEtFspDateOfStudentJoiningLetterTextWatcher = null;
    viewEtFspDateOfStudentJoiningLetter = null;
    viewTvStudentOfferLetterDate.setOnClickListener(null);
    viewTvStudentOfferLetterDate = null;
    viewEtFspDateOfStudentOfferLetter.setOnClickListener(null);
    ((TextView) viewEtFspDateOfStudentOfferLetter).removeTextChangedListener(viewEtFspDateOfStudentOfferLetterTextWatcher);
    viewEtFspDateOfStudentOfferLetterTextWatcher = null;
    viewEtFspDateOfStudentOfferLetter = null;
    viewTvJobType.setOnClickListener(null);
    viewTvJobType = null;
    viewEtFspSelectJobType.setOnClickListener(null);
    ((TextView) viewEtFspSelectJobType).removeTextChangedListener(viewEtFspSelectJobTypeTextWatcher);
    viewEtFspSelectJobTypeTextWatcher = null;
    viewEtFspSelectJobType = null;
    viewTvLeadCenter.setOnClickListener(null);
    viewTvLeadCenter = null;
    viewEtFspLeadCenter.setOnClickListener(null);
    ((TextView) viewEtFspLeadCenter).removeTextChangedListener(viewEtFspLeadCenterTextWatcher);
    viewEtFspLeadCenterTextWatcher = null;
    viewEtFspLeadCenter = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvHighestQualification.setOnClickListener(null);
    viewTvHighestQualification = null;
    viewEtFspQualification.setOnClickListener(null);
    ((TextView) viewEtFspQualification).removeTextChangedListener(viewEtFspQualificationTextWatcher);
    viewEtFspQualificationTextWatcher = null;
    viewEtFspQualification = null;
    viewTvTechnology.setOnClickListener(null);
    viewTvTechnology = null;
    ((TextView) viewEtFspCourseName).removeTextChangedListener(viewEtFspCourseNameTextWatcher);
    // From course name on, only watchers were added, so setOnClickListener(null) is not called on
    // these views.
    viewEtFspCourseNameTextWatcher = null;
    viewEtFspCourseName = null;
    ((TextView) viewEtFspDesignationName).removeTextChangedListener(viewEtFspDesignationNameTextWatcher);
    viewEtFspDesignationNameTextWatcher = null;
    viewEtFspDesignationName = null;
    ((TextView) viewEtFspEmployerName).removeTextChangedListener(viewEtFspEmployerNameTextWatcher);
    viewEtFspEmployerNameTextWatcher = null;
    viewEtFspEmployerName = null;
    ((TextView) viewEtFspStudentCompanyName).removeTextChangedListener(viewEtFspStudentCompanyNameTextWatcher);
    viewEtFspStudentCompanyNameTextWatcher = null;
    viewEtFspStudentCompanyName = null;
    ((TextView) viewEtFspStudentDesignationName).removeTextChangedListener(viewEtFspStudentDesignationNameTextWatcher);
    viewEtFspStudentDesignationNameTextWatcher = null;
    viewEtFspStudentDesignationName = null;
    ((TextView) viewEtSelectTechnology).removeTextChangedListener(viewEtSelectTechnologyTextWatcher);
    viewEtSelectTechnologyTextWatcher = null;
    viewEtSelectTechnology = null;
    // The delete icon, bound last in the constructor, is also detached last.
    viewUploadIconDelete.setOnClickListener(null);
    viewUploadIconDelete = null;
    // The superclass cleanup runs last, after all of this class's references are gone.
    super.unbind();
  }
}
