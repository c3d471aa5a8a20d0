/*
 * Gives a SkillsListFragment its presenter and event bus by calling get() on two providers held
 * since construction. injectMembers() sets both fields after rejecting null. The static inject
 * methods set one field each from a provider supplied by the caller. The fields are assigned
 * directly and so cannot be private.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills SkillsListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SkillsListFragment_MembersInjector implements MembersInjector<SkillsListFragment> {
  private final Provider<SkillsListPresenter> skillsListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public SkillsListFragment_MembersInjector(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.skillsListPresenterProvider = skillsListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SkillsListFragment> create(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    // Equivalent to the constructor, typed as the MembersInjector interface.
    return new SkillsListFragment_MembersInjector(skillsListPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SkillsListFragment instance) {
    // The null check comes before any provider call, so a null fragment triggers no get() side
    // effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the bus; if its provider throws, mEventBus stays unset.
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectSkillsListPresenter(SkillsListFragment instance, Provider<SkillsListPresenter> skillsListPresenterProvider) {
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
  }

  /**
   * For a null instance, get() runs first and then the field write throws NullPointerException,
   * since nothing checks for null.
   */
  public static void injectEventBus(SkillsListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
