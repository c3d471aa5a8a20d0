/*
 * Binds the individual and group assignment fragment to its layout on top of
 * LoadDataFragment_ViewBinding, which binds the parent's views first. The constructor finds each
 * required view and attaches debounced click listeners to cancel, add, the assignment-type
 * dropdown, both date fields and next. It also adds a text watcher to the assign message and
 * copies colours, a drawable and strings from resources into the fragment. unbind reverses this
 * class's view and listener work and then hands off to the parent; it may run only once per
 * binding.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

public final class AssignCardToIndividualGroupV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * A typed reference to the fragment, separate from the parent's, used to assign and later clear
   * this class's fields.
   */
  private AssignCardToIndividualGroupV2Fragment target;

  private View viewCancelIcon;

  private View viewCancelLabel;

  private View viewAdd;

  private View viewAssignmentTypeDropDown;

  private View viewNext;

  /**
   * Held as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher assignMessageTextWatcher;

  private View viewAssignMessage;

  private View viewStartedDate;

  private View viewDueDate;

  @UiThread
  public AssignCardToIndividualGroupV2Fragment_ViewBinding(AssignCardToIndividualGroupV2Fragment target,
      View source) {
    // Java requires this to run first; the parent binds its own fields on the same fragment and
    // source view.
    super(target, source);

    this.target = target;

    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    View view;
    // The back icon and the cancel label call different handlers, onClickCancelButton and
    // onClickCancelLabelButton.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    viewCancelIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancelLabel, "field 'mCancelTVLabel' and method 'onClickCancelLabelButton'");
    target.mCancelTVLabel = Utils.castView(view, R.id.tv_cancelLabel, "field 'mCancelTVLabel'", AppCompatTextView.class);
    viewCancelLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancelLabelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'onClickAddButton'");
    target.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddButton();
      }
    });
    // Views bound only as fields get no listener and no extra reference here; unbind just nulls
    // them on the fragment.
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mSelectedIndividualContainer = Utils.findRequiredViewAsType(source, R.id.selected_individual_container, "field 'mSelectedIndividualContainer'", ConstraintLayout.class);
    target.mSelectedIndividualsCount = Utils.findRequiredViewAsType(source, R.id.selected_individuals_count, "field 'mSelectedIndividualsCount'", AppCompatTextView.class);
    target.mSelectedIndividualChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_selected_individual_selection, "field 'mSelectedIndividualChipGroup'", ChipGroup.class);
    target.mSelectedGroupContainer = Utils.findRequiredViewAsType(source, R.id.selected_group_container, "field 'mSelectedGroupContainer'", ConstraintLayout.class);
    target.mSelectedGroupsCount = Utils.findRequiredViewAsType(source, R.id.selected_groups_count, "field 'mSelectedGroupsCount'", AppCompatTextView.class);
    target.mSelectedGroupChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_selected_group_selection, "field 'mSelectedGroupChipGroup'", ChipGroup.class);
    target.mAssignmentTypeContainer = Utils.findRequiredViewAsType(source, R.id.assignment_type_container, "field 'mAssignmentTypeContainer'", ConstraintLayout.class);
    // The dropdown arrow is the click target. The radio group below is bound without a listener,
    // so changes to the checked button are not reported through this binding.
    view = Utils.findRequiredView(source, R.id.iv_assignment_type_dropdown, "field 'mIVAssignmentTypeDropDown' and method 'clickOnAssignmentTypeDropDown'");
    target.mIVAssignmentTypeDropDown = Utils.castView(view, R.id.iv_assignment_type_dropdown, "field 'mIVAssignmentTypeDropDown'", AppCompatImageView.class);
    viewAssignmentTypeDropDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnAssignmentTypeDropDown();
      }
    });
    target.mRadioGroupAssignmentType = Utils.findRequiredViewAsType(source, R.id.rg_assignment_type, "field 'mRadioGroupAssignmentType'", RadioGroup.class);
    target.mDateRangeContainer = Utils.findRequiredViewAsType(source, R.id.date_range_container, "field 'mDateRangeContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.et_assign_message, "field 'mEtAssignMessage' and method 'onTextChangeAssignMessageEditView'");
    target.mEtAssignMessage = Utils.castView(view, R.id.et_assign_message, "field 'mEtAssignMessage'", AppCompatEditText.class);
    viewAssignMessage = view;
    // Only onTextChanged forwards to the fragment. The handler therefore runs after every edit,
    // including setText calls from code, and it receives no arguments, so it must read
    // mEtAssignMessage itself.
    assignMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeAssignMessageEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(assignMessageTextWatcher);
    // The date fields respond to taps, not typing; each tap goes to startDateClick or endDateClick
    // through the debounced listener.
    view = Utils.findRequiredView(source, R.id.et_startedDateField, "field 'mETStartedDateField' and method 'startDateClick'");
    target.mETStartedDateField = Utils.castView(view, R.id.et_startedDateField, "field 'mETStartedDateField'", AppCompatTextView.class);
    viewStartedDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dueDateField, "field 'mETDueDateField' and method 'endDateClick'");
    target.mETDueDateField = Utils.castView(view, R.id.et_dueDateField, "field 'mETDueDateField'", AppCompatTextView.class);
    viewDueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.endDateClick();
      }
    });
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", AppCompatTextView.class);
    target.mCBSkipNotifications = Utils.findRequiredViewAsType(source, R.id.cb_skip_notifications, "field 'mCBSkipNotifications'", AppCompatCheckBox.class);
    target.mCBCreateGroup = Utils.findRequiredViewAsType(source, R.id.cb_create_group, "field 'mCBCreateGroup'", AppCompatCheckBox.class);
    target.mCBSkipGroupNotifications = Utils.findRequiredViewAsType(source, R.id.cb_skip_group_notifications, "field 'mCBSkipGroupNotifications'", AppCompatCheckBox.class);
    // The progress bar is bound as a field only; showing and hiding it is left to the fragment.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    // Resource values are read once per binding from the source view's context, so they reflect
    // that context's theme and configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mBorderColor and mColorChipStroke both read border_color, so they hold equal values.
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_v2);
    // getString returns the stored text as is; no format arguments are applied here.
    target.mMandatoryRadioStr = res.getString(R.string.assignment_type_mandatory_label);
    target.mRecommendedRadioStr = res.getString(R.string.assignment_type_recommended_label);
    target.mOptionalRadioStr = res.getString(R.string.assignment_type_optional_label);
    target.mSelectedWithCountLabel = res.getString(R.string.selected_with_count_label);
    target.mAssignContentTo = res.getString(R.string.assign_content_to_title);
    target.mShareContentWith = res.getString(R.string.share_content_with_title);
    target.mAssignTitle = res.getString(R.string.assign_this_title);
    target.mShareTitle = res.getString(R.string.home_actionbar_title_share);
  }

  @Override
  public void unbind() {
    AssignCardToIndividualGroupV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call throws above instead of failing on view references that are
    // already null.
    this.target = null;

    // Only view fields are nulled; the colours, drawable and strings copied in the constructor
    // stay on the fragment.
    target.mCoordinateLayout = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mCancelTVLabel = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mSelectedIndividualContainer = null;
    target.mSelectedIndividualsCount = null;
    target.mSelectedIndividualChipGroup = null;
    target.mSelectedGroupContainer = null;
    target.mSelectedGroupsCount = null;
    target.mSelectedGroupChipGroup = null;
    target.mAssignmentTypeContainer = null;
    target.mIVAssignmentTypeDropDown = null;
    target.mRadioGroupAssignmentType = null;
    target.mDateRangeContainer = null;
    target.mEtAssignMessage = null;
    target.mETStartedDateField = null;
    target.mETDueDateField = null;
    target.mTvMessageCount = null;
    target.mCBSkipNotifications = null;
    target.mCBCreateGroup = null;
    target.mCBSkipGroupNotifications = null;
    target.mProgressBar = null;
    target.mBtnNext = null;

    viewCancelIcon.setOnClickListener(null);
    viewCancelIcon = null;
    viewCancelLabel.setOnClickListener(null);
    viewCancelLabel = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewAssignmentTypeDropDown.setOnClickListener(null);
    viewAssignmentTypeDropDown = null;
    ((TextView) viewAssignMessage).removeTextChangedListener(assignMessageTextWatcher);
    assignMessageTextWatcher = null;
    viewAssignMessage = null;
    viewStartedDate.setOnClickListener(null);
    viewStartedDate = null;
    viewDueDate.setOnClickListener(null);
    viewDueDate = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Parent cleanup runs last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
