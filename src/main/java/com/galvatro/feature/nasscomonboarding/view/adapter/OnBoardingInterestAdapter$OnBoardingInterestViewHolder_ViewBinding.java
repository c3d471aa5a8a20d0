/*
 * Looks up nine views under one list item's root and assigns them to the view holder. It then
 * resolves two colors, a pixel size and three strings from the item's context. unbind clears only
 * the nine view fields, and the resource values stay on the holder. The holder must expose every
 * assigned field to this package, since each is written directly.
 */
package com.galvatro.feature.nasscomonboarding.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.SmoothCheckBox;

/**
 * Binds OnBoardingInterestViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class OnBoardingInterestAdapter$OnBoardingInterestViewHolder_ViewBinding implements Unbinder {
  private OnBoardingInterestAdapter.OnBoardingInterestViewHolder target;

  @UiThread
  public OnBoardingInterestAdapter$OnBoardingInterestViewHolder_ViewBinding(OnBoardingInterestAdapter.OnBoardingInterestViewHolder target, View source) {
    this.target = target;

    // Each lookup searches below source, the item view, so ids only need to be unique within one
    // item layout. A missing id or a view of another class fails with an exception that names the
    // field in quotes.
    target.mCvTopicContainer = Utils.findRequiredViewAsType(source, R.id.cv_topic_container, "field 'mCvTopicContainer'", CardView.class);
    target.mTopicImageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'mTopicImageView'", AppCompatImageView.class);
    target.mTopicLableView = Utils.findRequiredViewAsType(source, R.id.topic_label, "field 'mTopicLableView'", AppCompatTextView.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'mRadioButton'", SmoothCheckBox.class);
    target.mRadioGroupContainer = Utils.findRequiredViewAsType(source, R.id.radio_group_container, "field 'mRadioGroupContainer'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // The three level buttons are looked up separately from mRadioGroup, so the holder can address
    // each button directly.
    target.mBeginnerRadioBtn = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioBtn'", AppCompatRadioButton.class);
    target.mIntermediateRadioBtn = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioBtn'", AppCompatRadioButton.class);
    target.mAdvancedRadioBtn = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioBtn'", AppCompatRadioButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are read once per binding as packed ARGB ints from the item's context.
    target.mSkillSetGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mUncheckedColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    // getDimensionPixelSize converts to whole pixels at this screen's density, rounding; for
    // example, 10dp at density 2.0 gives 20.
    target.mNestedImageHeight = res.getDimensionPixelSize(R.dimen.dimen_160dp);
    target.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingInterestAdapter.OnBoardingInterestViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the color, size and string fields keep their values.
    target.mCvTopicContainer = null;
    target.mTopicImageView = null;
    target.mTopicLableView = null;
    target.mRadioButton = null;
    target.mRadioGroupContainer = null;
    target.mRadioGroup = null;
    target.mBeginnerRadioBtn = null;
    target.mIntermediateRadioBtn = null;
    target.mAdvancedRadioBtn = null;
  }
}
