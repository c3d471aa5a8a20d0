/*
 * Injects EdBotFragment's fields: an EdBotPresenter, a MarkAsCompletePresenter, an
 * AssignmentPresenter, an EventBus and an analytics service. Each is fetched from its provider at
 * injection time. The fragment cannot use these fields until injectMembers has run on it.
 * Injecting the same fragment again replaces every field with whatever the providers return on
 * that call.
 */
package com.galvatro.feature.edBot.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class EdBotFragment_MembersInjector implements MembersInjector<EdBotFragment> {
  private final Provider<EdBotPresenter> edBotPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public EdBotFragment_MembersInjector(Provider<EdBotPresenter> edBotPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.edBotPresenterProvider = edBotPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(EdBotFragment instance) {
    // A null fragment is rejected up front with a NullPointerException, before any provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order. If a provider throws partway through, the fields
    // already assigned stay set and the later ones keep their previous values.
    instance.mEdBotPresenter = edBotPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static counterpart to the constructor that builds the injector from the five providers in the
   * same order.
   */
  public static MembersInjector<EdBotFragment> create(
      Provider<EdBotPresenter> edBotPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new EdBotFragment_MembersInjector(edBotPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }
}
