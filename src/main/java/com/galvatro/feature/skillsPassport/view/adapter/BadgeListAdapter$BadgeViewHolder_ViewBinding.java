/*
 * ButterKnife binding for one badge row holder. It finds seven text views and one image view in
 * the inflated row, including a separate level label and colon beside the level value. It then
 * loads four strings from the row's resources. unbind may be called once: it drops the target and
 * nulls all eight views. The strings stay assigned.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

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
 * Binds BadgeViewHolder's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class BadgeListAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
  private BadgeListAdapter.BadgeViewHolder target;

  @UiThread
  public BadgeListAdapter$BadgeViewHolder_ViewBinding(BadgeListAdapter.BadgeViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the badge row layout or has another widget type.
    // The quoted field name is used in that error. Ids such as name_label and level_value match
    // those used by the other skills-passport rows.
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'nameLabel'", AppCompatTextView.class);
    target.providerLabel = Utils.findRequiredViewAsType(source, R.id.provider_value, "field 'providerLabel'", AppCompatTextView.class);
    target.levelLabel = Utils.findRequiredViewAsType(source, R.id.level_label, "field 'levelLabel'", AppCompatTextView.class);
    target.levelColon = Utils.findRequiredViewAsType(source, R.id.level_colon, "field 'levelColon'", AppCompatTextView.class);
    target.levelValue = Utils.findRequiredViewAsType(source, R.id.level_value, "field 'levelValue'", AppCompatTextView.class);
    target.issueDateValue = Utils.findRequiredViewAsType(source, R.id.issue_date_value, "field 'issueDateValue'", AppCompatTextView.class);
    // The only image binding in this row. It is an AppCompatImageView, unlike the text fields
    // around it.
    target.badgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'badgeImage'", AppCompatImageView.class);
    target.verifiedLabel = Utils.findRequiredViewAsType(source, R.id.verified_label, "field 'verifiedLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The level names and the data-not-available text are resolved once per binding from the row's
    // context, not per bind of data.
    target.dataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available);
    target.beginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.intermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.advancedRadioStr = res.getString(R.string.advanced_radio_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListAdapter.BadgeViewHolder target = this.target;
    // Target is set to null before the views are cleared, so a repeated unbind hits this exception
    // instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLabel = null;
    target.providerLabel = null;
    target.levelLabel = null;
    target.levelColon = null;
    target.levelValue = null;
    target.issueDateValue = null;
    // Clears the badge image reference too. The holder must not touch its views after unbind.
    target.badgeImage = null;
    target.verifiedLabel = null;
  }
}
