/*
 * Assigns the fragment's presenter and event bus fields from the two providers, either together
 * through injectMembers or one at a time through the static helpers. The fields are written
 * directly, so they must be non-private. Injecting the same fragment again overwrites both fields
 * with whatever the providers return at that moment.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills SuggestedCourseListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SuggestedCourseListFragment_MembersInjector implements MembersInjector<SuggestedCourseListFragment> {
  private final Provider<SuggestedCourseListPresenter> suggestedCourseListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public SuggestedCourseListFragment_MembersInjector(
      Provider<SuggestedCourseListPresenter> suggestedCourseListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.suggestedCourseListPresenterProvider = suggestedCourseListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SuggestedCourseListFragment> create(
      Provider<SuggestedCourseListPresenter> suggestedCourseListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new SuggestedCourseListFragment_MembersInjector(
        suggestedCourseListPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(SuggestedCourseListFragment instance) {
    // Checked before any provider is called, so a null fragment never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter first, then event bus; if the presenter provider throws, mEventBus stays unset.
    instance.mSuggestedCourseListPresenter = suggestedCourseListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Same assignment as in injectMembers but with no null check. For a null instance, Java
   * evaluates the provider's get() first and only then throws NullPointerException on the field
   * write.
   */
  public static void injectSuggestedCourseListPresenter(SuggestedCourseListFragment instance, Provider<SuggestedCourseListPresenter> suggestedCourseListPresenterProvider) {
    instance.mSuggestedCourseListPresenter = suggestedCourseListPresenterProvider.get();
  }

  public static void injectEventBus(SuggestedCourseListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
