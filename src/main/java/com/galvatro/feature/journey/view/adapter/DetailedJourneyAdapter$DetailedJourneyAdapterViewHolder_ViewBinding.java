/*
 * Binds one journey-section row of DetailedJourneyAdapter. It assigns seven views from the row
 * layout, plus two drawables and six strings from resources, straight into the view holder's
 * fields. unbind nulls the seven views only; the drawables and strings stay on the holder for as
 * long as it lives. Every field written here must be non-private on the holder, since it is
 * assigned directly.
 */
package com.galvatro.feature.journey.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds DetailedJourneyAdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class DetailedJourneyAdapter$DetailedJourneyAdapterViewHolder_ViewBinding implements Unbinder {
  private DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder target;

  @UiThread
  public DetailedJourneyAdapter$DetailedJourneyAdapterViewHolder_ViewBinding(DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is absent from the row or is of
    // another view type. The row layout must therefore contain all seven ids with matching
    // classes.
    target.mJourneySectionTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeySection_tile, "field 'mJourneySectionTitleTV'", AppCompatTextView.class);
    target.mCardCountTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeySection_cardCount, "field 'mCardCountTV'", AppCompatTextView.class);
    target.mExpandArrow = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeySection_downArrow, "field 'mExpandArrow'", AppCompatImageView.class);
    target.mJourneySectionProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_journeySection_sectionProgress, "field 'mJourneySectionProgress'", ProgressBar.class);
    target.mJourneySectionCardListRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_journeySection_cardList, "field 'mJourneySectionCardListRV'", RecyclerView.class);
    target.mTimeRestrictedGroup = Utils.findRequiredViewAsType(source, R.id.group_journeySection_timeRestrictedGroup, "field 'mTimeRestrictedGroup'", Group.class);
    target.mTvTimeRestrictedTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeySection_timeRestrictedTitle, "field 'mTvTimeRestrictedTitle'", AppCompatTextView.class);

    // Resources are resolved against the row view's context, so they pick up that context's theme
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both arrow drawables are loaded once per holder when it is bound here, not each time a row's
    // data is shown.
    target.mDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_related_org_down_arrow);
    target.mUpArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
    // These six are ordinary string resources read once; the holder keeps them even after unbind.
    target.mHiddenContainerTrue = res.getString(R.string.secret_enable_log_true);
    target.mHiddenContainerFalse = res.getString(R.string.secret_enable_log_false);
    target.mSmartCardHeaderText = res.getString(R.string.smartcards);
    target.mLessThanDayLeftMessage = res.getString(R.string.less_than_a_day_message);
    target.mDaysLeftMessage = res.getString(R.string.days_left_message);
    target.mYouWillBeAccessMessage = res.getString(R.string.you_will_be_access_it_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the view nulling below runs at most once per binding.
    this.target = null;

    target.mJourneySectionTitleTV = null;
    target.mCardCountTV = null;
    target.mExpandArrow = null;
    target.mJourneySectionProgress = null;
    target.mJourneySectionCardListRV = null;
    target.mTimeRestrictedGroup = null;
    target.mTvTimeRestrictedTitle = null;
  }
}
