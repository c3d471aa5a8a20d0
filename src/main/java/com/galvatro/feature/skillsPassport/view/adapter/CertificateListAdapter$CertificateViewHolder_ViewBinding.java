/*
 * ButterKnife binding for one certificate row holder. It finds five text views by id: name,
 * provider, issue date, level and verified. It loads the same four strings as the other
 * skills-passport rows, in a different order, which has no effect. unbind works once: it forgets
 * the target and nulls the five views while keeping the strings.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CertificateViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CertificateListAdapter$CertificateViewHolder_ViewBinding implements Unbinder {
  private CertificateListAdapter.CertificateViewHolder target;

  @UiThread
  public CertificateListAdapter$CertificateViewHolder_ViewBinding(CertificateListAdapter.CertificateViewHolder target, View source) {
    this.target = target;

    // Unlike the assessment row, there is no score view. A certificate layout without any of these
    // five ids makes the constructor throw.
    target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'mNameLabel'", AppCompatTextView.class);
    target.mProviderLabel = Utils.findRequiredViewAsType(source, R.id.provider_value, "field 'mProviderLabel'", AppCompatTextView.class);
    target.mIssueDateValue = Utils.findRequiredViewAsType(source, R.id.issue_date_value, "field 'mIssueDateValue'", AppCompatTextView.class);
    target.mLevelValue = Utils.findRequiredViewAsType(source, R.id.level_value, "field 'mLevelValue'", AppCompatTextView.class);
    target.mVerifiedLabel = Utils.findRequiredViewAsType(source, R.id.verified_label, "field 'mVerifiedLabel'", AppCompatTextView.class);

    // The context comes from the inflated row, so the strings resolve against its current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateListAdapter.CertificateViewHolder target = this.target;
    // The guard makes unbind single-use for each binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four string fields are intentionally not listed here, so they survive unbind.
    target.mNameLabel = null;
    target.mProviderLabel = null;
    target.mIssueDateValue = null;
    target.mLevelValue = null;
    target.mVerifiedLabel = null;
  }
}
