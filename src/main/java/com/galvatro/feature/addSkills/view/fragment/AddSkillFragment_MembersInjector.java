package com.galvatro.feature.addSkills.view.fragment;

import com.galvatro.feature.addSkills.presenter.AddSkillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AddSkillFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AddSkillFragment_MembersInjector implements MembersInjector<AddSkillFragment> {
  private final Provider<AddSkillPresenter> addSkillPresenterProvider;

  public AddSkillFragment_MembersInjector(Provider<AddSkillPresenter> addSkillPresenterProvider) {
    this.addSkillPresenterProvider = addSkillPresenterProvider;
  }

  public static MembersInjector<AddSkillFragment> create(
      Provider<AddSkillPresenter> addSkillPresenterProvider) {
    return new AddSkillFragment_MembersInjector(addSkillPresenterProvider);
  }

  @Override
  public void injectMembers(AddSkillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddSkillPresenter = addSkillPresenterProvider.get();
  }

  public static void injectAddSkillPresenter(AddSkillFragment instance, Provider<AddSkillPresenter> addSkillPresenterProvider) {
    instance.mAddSkillPresenter = addSkillPresenterProvider.get();
  }
}
