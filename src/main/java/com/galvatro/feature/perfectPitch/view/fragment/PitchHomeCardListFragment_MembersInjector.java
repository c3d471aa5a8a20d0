/*
 * Fills the dependency fields of an existing fragment from four providers: a list presenter, a
 * mark-as-complete presenter, an event bus and an analytics service. The providers are supplied
 * once, through the constructor or create, and kept. Each injectMembers call then asks every
 * provider again and writes the results into the fragment's fields.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class PitchHomeCardListFragment_MembersInjector implements MembersInjector<PitchHomeCardListFragment> {
  private final Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public PitchHomeCardListFragment_MembersInjector(
      Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.pitchHomeCardListPresenterProvider = pitchHomeCardListPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Static factory that only wraps the constructor; the provider arguments must be passed in the
   * same order.
   */
  public static MembersInjector<PitchHomeCardListFragment> create(Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<EventBus> eventBusProvider, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PitchHomeCardListFragment_MembersInjector(pitchHomeCardListPresenterProvider, markAsCompletePresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(PitchHomeCardListFragment instance) {
    // A null instance is rejected with a NullPointerException before any provider is asked for a
    // value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Provider.get runs on every injection, so whether fragments share one presenter or each get a
    // new one depends on how the provider is scoped.
    instance.mPitchHomeCardListPresenter = pitchHomeCardListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
