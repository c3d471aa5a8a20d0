/*
 * Gives the certificate list holder its five views and four text resources in the constructor;
 * unbind() later clears only the views and detaches the target.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MdCertificateListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class MdCertificateListAdapter$MdCertificateListViewHolder_ViewBinding implements Unbinder {
  private MdCertificateListAdapter.MdCertificateListViewHolder target;

  @UiThread
  public MdCertificateListAdapter$MdCertificateListViewHolder_ViewBinding(MdCertificateListAdapter.MdCertificateListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type; the third lookup expects an AppCompatImageView and the others an
    // AppCompatTextView.
    target.mCertificateTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillCertificateAdapter_certificateTitle, "field 'mCertificateTitleTv'", AppCompatTextView.class);
    target.mCertificateDescTv = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillCertificateAdapter_certDesc, "field 'mCertificateDescTv'", AppCompatTextView.class);
    target.mCertificateImageTv = Utils.findRequiredViewAsType(source, R.id.iv_mdSkillCertificateAdapter_certificateIcon, "field 'mCertificateImageTv'", AppCompatImageView.class);
    target.mCertificateLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillCertificateAdapter_certificateLevel, "field 'mCertificateLevelTv'", AppCompatTextView.class);
    target.mCertificateDateTv = Utils.findRequiredViewAsType(source, R.id.tv_mdSkillCertificateAdapter_date, "field 'mCertificateDateTv'", AppCompatTextView.class);

    // Strings are resolved once, from the item view's context, so they follow the configuration in
    // force when the holder was bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These are plain reads through Resources; an id with no matching resource would throw
    // Resources.NotFoundException.
    target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    MdCertificateListAdapter.MdCertificateListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching the target first means a second unbind() finds null and throws rather than
    // clearing again.
    this.target = null;

    // Only the view fields are reset; the four string fields keep their values after unbinding.
    target.mCertificateTitleTv = null;
    target.mCertificateDescTv = null;
    target.mCertificateImageTv = null;
    target.mCertificateLevelTv = null;
    target.mCertificateDateTv = null;
  }
}
