/*
 * Connects the card share/assign fragment to its inflated layout. The constructor looks up nine
 * required views by id into the fragment's fields, and attaches a text watcher to the message
 * field that notifies the fragment on each text change. It also copies four colors and fifteen
 * strings into further fields. unbind nulls the view fields and removes the watcher; a second
 * unbind throws because target is already null.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ShareAssignCardFragment_ViewBinding implements Unbinder {
  private ShareAssignCardFragment target;

  /**
   * The message view and its watcher are kept here so unbind can remove exactly the watcher that
   * was added, even after the fragment's own field for the view is nulled.
   */
  private View assignMessageView;

  private TextWatcher assignMessageTextWatcher;

  /**
   * Must run on the main thread with the layout present under source. A missing id or wrong view
   * type throws an IllegalStateException whose message names the field, so layout changes fail
   * here.
   */
  @UiThread
  public ShareAssignCardFragment_ViewBinding(final ShareAssignCardFragment target, View source) {
    this.target = target;

    View view;
    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mRvShareOptionList = Utils.findRequiredViewAsType(source, R.id.rv_share_option, "field 'mRvShareOptionList'", RecyclerView.class);
    target.mAssignmentTypeContainer = Utils.findRequiredViewAsType(source, R.id.assignment_type_container, "field 'mAssignmentTypeContainer'", ConstraintLayout.class);
    target.mRadioGroupAssignmentType = Utils.findRequiredViewAsType(source, R.id.rg_assignment_type, "field 'mRadioGroupAssignmentType'", RadioGroup.class);
    // This lookup keeps the plain View because the watcher is registered on it once the typed
    // field is set.
    view = Utils.findRequiredView(source, R.id.et_assign_message, "field 'mEtAssignMessage' and method 'onTextChangeAssignMessageEditView'");
    target.mEtAssignMessage = Utils.castView(view, R.id.et_assign_message, "field 'mEtAssignMessage'", AppCompatEditText.class);
    assignMessageView = view;
    // Only onTextChanged forwards, with no arguments, so the fragment must read the current text
    // itself. The callback fires on every change, including text set from code, so the fragment
    // method runs during setText as well as typing. The watcher is added through a TextView cast,
    // which AppCompatEditText extends.
    assignMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeAssignMessageEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(assignMessageTextWatcher);
    target.mRlAssignDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.rl_assign_description_container, "field 'mRlAssignDescriptionContainer'", RelativeLayout.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", AppCompatTextView.class);
    target.mCBSkipNotifications = Utils.findRequiredViewAsType(source, R.id.cb_skip_notifications, "field 'mCBSkipNotifications'", AppCompatCheckBox.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    // The root view's context supplies the resources, so its theme and configuration choose which
    // variants are read, once per binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAssignDescriptionBottomDefaultColor = ContextCompat.getColor(context, R.color.description_bottom_divider);
    target.mDividerColor = ContextCompat.getColor(context, R.color.divider_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mIndividualsLabel = res.getString(R.string.individuals_label);
    target.mDirectReportsLabel = res.getString(R.string.direct_reports_label);
    target.mGroupsLabel = res.getString(R.string.groups_label);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mDueDateLabel = res.getString(R.string.due_date_text);
    target.mTodayText = res.getString(R.string.today_text);
    target.mTomorrowText = res.getString(R.string.tomorrow_text);
    target.mAssignDescriptionHint = res.getString(R.string.assign_description_message);
    target.mContentPostedOnChannelSuccessMessage = res.getString(R.string.content_posted_on_channel);
    target.mOkayStr = res.getString(R.string.okay);
    target.mContentPostedSuccessMessage = res.getString(R.string.content_posted_success_message);
    target.mMandatoryRadioStr = res.getString(R.string.assignment_type_mandatory_label);
    target.mRecommendedRadioStr = res.getString(R.string.assignment_type_recommended_label);
    target.mOptionalRadioStr = res.getString(R.string.assignment_type_optional_label);
    target.mSkipNotify = res.getString(R.string.skip_notify);
  }

  @Override
  public void unbind() {
    // A null target means bindings were cleared, so a second call throws instead of removing the
    // watcher twice.
    ShareAssignCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors and strings remain in the fragment.
    target.mCoordinateLayout = null;
    target.mRvShareOptionList = null;
    target.mAssignmentTypeContainer = null;
    target.mRadioGroupAssignmentType = null;
    target.mEtAssignMessage = null;
    target.mRlAssignDescriptionContainer = null;
    target.mTvMessageCount = null;
    target.mCBSkipNotifications = null;
    target.mProgressBar = null;

    ((TextView) assignMessageView).removeTextChangedListener(assignMessageTextWatcher);
    // The watcher has just been removed using the same instance that was added. Dropping both
    // references afterwards leaves neither the view nor the watcher, which captures the fragment,
    // reachable from this object.
    assignMessageTextWatcher = null;
    assignMessageView = null;
  }
}
