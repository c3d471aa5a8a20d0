/*
 * Sets the presenter field on AddAndUpdateBadgeFragment from a held Provider, either through an
 * injector instance or through the static helper that takes the provider directly.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AddAndUpdateBadgeFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AddAndUpdateBadgeFragment_MembersInjector implements MembersInjector<AddAndUpdateBadgeFragment> {
  private final Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider;

  public AddAndUpdateBadgeFragment_MembersInjector(
      Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    this.addAndUpdateSkillsPresenterProvider = addAndUpdateSkillsPresenterProvider;
  }

  public static MembersInjector<AddAndUpdateBadgeFragment> create(
      Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    return new AddAndUpdateBadgeFragment_MembersInjector(addAndUpdateSkillsPresenterProvider);
  }

  @Override
  public void injectMembers(AddAndUpdateBadgeFragment instance) {
    // A null fragment is rejected before the provider is asked for anything, so no presenter is
    // created for an instance that cannot take it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }

  /**
   * The static path skips the null check; because Java evaluates the right side first, get() still
   * runs before a null instance raises NullPointerException.
   */
  public static void injectAddAndUpdateSkillsPresenter(AddAndUpdateBadgeFragment instance, Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }
}
