/*
 * Sets a fragment's presenter and event bus fields from the two providers supplied at
 * construction. Each injectMembers call asks each provider once, so whether the fragment gets a
 * shared or a new instance depends on those providers.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PitchAnalyzeV2Fragment_MembersInjector implements MembersInjector<PitchAnalyzeV2Fragment> {
  private final Provider<RecordPitchPresenter> recordPitchPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public PitchAnalyzeV2Fragment_MembersInjector(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider, 
      Provider<EventBus> eventBusProvider) {
    this.recordPitchPresenterProvider = recordPitchPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<PitchAnalyzeV2Fragment> create(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider, 
      Provider<EventBus> eventBusProvider) {
    return new PitchAnalyzeV2Fragment_MembersInjector(
        recordPitchPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(PitchAnalyzeV2Fragment instance) {
    // A null fragment is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the event bus; if a provider throws, the fields after it
    // stay unset.
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
