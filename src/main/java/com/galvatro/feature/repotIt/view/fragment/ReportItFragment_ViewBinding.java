/*
 * Binds ReportItFragment's views, a submit click handler, focus and text listeners on the
 * custom-reason field, and colour, dimension, drawable and string resources onto the fragment's
 * fields. It extends the LoadDataFragment binding, which binds the parent's fields first. The
 * submit view, the custom-reason view and the text watcher are kept in this object so unbind can
 * detach exactly those listeners. unbind then nulls the view fields and hands off to the parent.
 * Resource fields are left set after unbind.
 */
package com.galvatro.feature.repotIt.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public final class ReportItFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * This field holds the same instance that was attached, because removeTextChangedListener
     * needs that exact object to detach it.
     */
    private TextWatcher customReasonTextWatcher;
    private View customReasonView;
    private ReportItFragment target;
    private View submitView;

    @UiThread
    public ReportItFragment_ViewBinding(ReportItFragment reportItFragment, View view) {
        // The parent binds its own fields before this class adds the report-specific ones.
        super(reportItFragment, view);
        this.target = reportItFragment;
        reportItFragment.mTvReportItReason = Utils.findRequiredViewAsType(view, R.id.tv_reportIt_reasonTextView, "field 'mTvReportItReason'", AppCompatTextView.class);
        reportItFragment.mTvHelpToUnderStandText = Utils.findRequiredViewAsType(view, R.id.tv_help_understand_static_text, "field 'mTvHelpToUnderStandText'", AppCompatTextView.class);
        // findRequiredView throws if the id is absent from the layout. The description string
        // names the field and method so that the error says what failed to bind.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_report_it_submit, "field 'mSubmitButton' and method 'onDoneButtonClick'");
        // castView throws if the found view is not an AppCompatButton. The uncast view is kept
        // separately for later listener removal.
        reportItFragment.mSubmitButton = Utils.castView(findRequiredView, R.id.btn_report_it_submit, "field 'mSubmitButton'", AppCompatButton.class);
        this.submitView = findRequiredView;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not call onDoneButtonClick twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                reportItFragment.onDoneButtonClick();
            }
        });
        reportItFragment.mRvReportItOptionList = Utils.findRequiredViewAsType(view, R.id.rv_report_it_option_list, "field 'mRvReportItOptionList'", RecyclerView.class);
        reportItFragment.mTilReportItCustomReason = Utils.findRequiredViewAsType(view, R.id.til_report_it_custom_reason, "field 'mTilReportItCustomReason'", TextInputLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.et_report_it_custom_reason, "field 'mEtReportItCustomReason', method 'onCustomReasonFocusChange', and method 'onCustomReasonTextChanged'");
        reportItFragment.mEtReportItCustomReason = Utils.castView(findRequiredView2, R.id.et_report_it_custom_reason, "field 'mEtReportItCustomReason'", AppCompatEditText.class);
        this.customReasonView = findRequiredView2;
        // This fires both when the field gains focus and when it loses focus. The boolean is
        // ignored, so the fragment must check the focus state itself.
        findRequiredView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                reportItFragment.onCustomReasonFocusChange();
            }
        });
        // Only onTextChanged forwards to the fragment. It runs on every edit, including text set
        // in code.
        this.customReasonTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Gives no details of the change to the fragment, so the handler must read the
                // field's current text.
                reportItFragment.onCustomReasonTextChanged();
            }
        };
        ((TextView) findRequiredView2).addTextChangedListener(this.customReasonTextWatcher);
        // Resources are resolved through the root view's context, so colours and drawables follow
        // that context's theme and configuration.
        Context context = view.getContext();
        Resources resources = context.getResources();
        // Colour values are copied into int fields once, so later theme or configuration changes
        // are not reflected until the fragment is bound again.
        reportItFragment.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
        reportItFragment.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
        reportItFragment.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
        reportItFragment.mGrayColor = ContextCompat.getColor(context, R.color.grey);
        reportItFragment.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
        reportItFragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
        // getDimensionPixelSize rounds to whole pixels, and any non-zero size becomes at least 1
        // px. For example, 1dp at density 2.625 rounds to 3 px.
        reportItFragment.mDimen1Dp = resources.getDimensionPixelSize(R.dimen.dimen_1dp);
        reportItFragment.mDimen2Dp = resources.getDimensionPixelSize(R.dimen.dimen_2dp);
        reportItFragment.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
        reportItFragment.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
        // The labels and messages are looked up once, so the fragment can use them without
        // touching Resources later.
        reportItFragment.mSubmitLabel = resources.getString(R.string.report_it_submit_button_label);
        reportItFragment.mReasonEmptyMessage = resources.getString(R.string.reason_empty_message);
        reportItFragment.mCustomReasonHint = resources.getString(R.string.custom_reason_hint_text);
        reportItFragment.mHelpToUnderstandReasonText = resources.getString(R.string.help_to_understand_reason_text);
        reportItFragment.mCardReportedSuccessMessage = resources.getString(R.string.card_reported_success_message);
        reportItFragment.mCardReportedFailureMessage = resources.getString(R.string.card_reported_failure_message);
        reportItFragment.mNoInternetMessage = resources.getString(R.string.exception_message_no_connection);
        reportItFragment.mCommentReportedSuccessMessage = resources.getString(R.string.comment_reported_success_message);
        reportItFragment.mCommentReportedFailureMessage = resources.getString(R.string.comment_reported_failure_message);
        reportItFragment.mStringReasonLabel = resources.getString(R.string.report_it_description_label);
    }

    @Override
    public void unbind() {
        // unbind works only once. target is cleared first, so a repeat call reaches the exception
        // below.
        ReportItFragment reportItFragment = this.target;
        if (reportItFragment != null) {
            this.target = null;
            reportItFragment.mTvReportItReason = null;
            reportItFragment.mTvHelpToUnderStandText = null;
            reportItFragment.mSubmitButton = null;
            reportItFragment.mRvReportItOptionList = null;
            reportItFragment.mTilReportItCustomReason = null;
            reportItFragment.mEtReportItCustomReason = null;
            // Listeners are removed before the view references are dropped, so the views stop
            // calling into the fragment after unbind.
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.customReasonView.setOnFocusChangeListener(null);
            ((TextView) this.customReasonView).removeTextChangedListener(this.customReasonTextWatcher);
            this.customReasonTextWatcher = null;
            this.customReasonView = null;
            // The parent unbind runs last, after this class has released its own views and
            // listeners.
            super.unbind();
            return;
        }
        // Reached on a second unbind, because target was already cleared by the first call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
