/*
 * Dagger factory that builds an AddSkillPresenter, passing it the GetSearchTopics taken from the
 * held provider on each call.
 */
package com.galvatro.feature.addSkills.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AddSkillPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class AddSkillPresenter_Factory implements Factory<AddSkillPresenter> {
  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  public AddSkillPresenter_Factory(Provider<GetSearchTopics> getSearchTopicsProvider) {
    this.getSearchTopicsProvider = getSearchTopicsProvider;
  }

  @Override
  public AddSkillPresenter get() {
    // The provider is called inside get() and not in the constructor, so the interactor is
    // resolved again each time a presenter is made.
    return new AddSkillPresenter(getSearchTopicsProvider.get());
  }

  public static Factory<AddSkillPresenter> create(Provider<GetSearchTopics> getSearchTopicsProvider) {
    return new AddSkillPresenter_Factory(getSearchTopicsProvider);
  }
}
