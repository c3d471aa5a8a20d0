/*
 * Dagger MembersInjector for AddAndUpdateAssessmentFragment with a single provider. injectMembers
 * checks for null and then writes one presenter into mAddAndUpdateSkillsPresenter, the lateinit
 * field the fragment guards with isInitialized.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AddAndUpdateAssessmentFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AddAndUpdateAssessmentFragment_MembersInjector implements MembersInjector<AddAndUpdateAssessmentFragment> {
  private final Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider;

  public AddAndUpdateAssessmentFragment_MembersInjector(
      Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    this.addAndUpdateSkillsPresenterProvider = addAndUpdateSkillsPresenterProvider;
  }

  public static MembersInjector<AddAndUpdateAssessmentFragment> create(
      Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    // Only wraps the provider. No presenter is created until injection.
    return new AddAndUpdateAssessmentFragment_MembersInjector(addAndUpdateSkillsPresenterProvider);
  }

  @Override
  public void injectMembers(AddAndUpdateAssessmentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but without the explicit null check, so a null
   * instance fails on the field write itself.
   */
  public static void injectAddAndUpdateSkillsPresenter(AddAndUpdateAssessmentFragment instance, Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider) {
    instance.mAddAndUpdateSkillsPresenter = addAndUpdateSkillsPresenterProvider.get();
  }
}
