/*
 * Sets AddAndUpdateSkillsFragment's presenter field from a held Provider, either through an
 * injector instance or through the static helper that receives the provider itself.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AddAndUpdateSkillsFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AddAndUpdateSkillsFragment_MembersInjector implements MembersInjector<AddAndUpdateSkillsFragment> {
  private final Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider;

  public AddAndUpdateSkillsFragment_MembersInjector(
      Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    this.addAndUpdateSkillsPresenterProvider = addAndUpdateSkillsPresenterProvider;
  }

  public static MembersInjector<AddAndUpdateSkillsFragment> create(
      Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    return new AddAndUpdateSkillsFragment_MembersInjector(addAndUpdateSkillsPresenterProvider);
  }

  @Override
  public void injectMembers(AddAndUpdateSkillsFragment instance) {
    // The fragment is checked for null before the provider is called, so no presenter is created
    // for an instance that could not receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }

  /**
   * The static helper does no null check. Java evaluates the right side first, so get() still runs
   * before a null instance fails with NullPointerException.
   */
  public static void injectAddAndUpdateSkillsPresenter(AddAndUpdateSkillsFragment instance, Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }
}
