/*
 * Holds five providers, one per constructor parameter, and resolves none of them until get().
 * DaggerAddAndUpdateSkillsComponent wraps this factory in DoubleCheck, so there its get() runs at
 * most once per component instance.
 */
package com.galvatro.feature.skillsPassport.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.PostSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AddAndUpdateSkillsPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class AddAndUpdateSkillsPresenter_Factory implements Factory<AddAndUpdateSkillsPresenter> {
  /**
   * Final fields set only by the constructor; the factory holds providers, never use case
   * instances.
   */
  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<PostSkillsPassportCredentialUseCase> postSkillsPassportCredentialUseCaseProvider;

  private final Provider<UpdateSkillsPassportCredentialUseCase> updateSkillsPassportCredentialUseCaseProvider;

  private final Provider<DeleteSkillsPassportCredentialUseCase> deleteSkillsPassportCredentialUseCaseProvider;

  private final Provider<CreateInsight> createInsightProvider;

  /**
   * Stores the providers without calling them, so creating the factory builds no use case.
   */
  public AddAndUpdateSkillsPresenter_Factory(
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<PostSkillsPassportCredentialUseCase> postSkillsPassportCredentialUseCaseProvider,
      Provider<UpdateSkillsPassportCredentialUseCase> updateSkillsPassportCredentialUseCaseProvider,
      Provider<DeleteSkillsPassportCredentialUseCase> deleteSkillsPassportCredentialUseCaseProvider,
      Provider<CreateInsight> createInsightProvider) {
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.postSkillsPassportCredentialUseCaseProvider = postSkillsPassportCredentialUseCaseProvider;
    this.updateSkillsPassportCredentialUseCaseProvider = updateSkillsPassportCredentialUseCaseProvider;
    this.deleteSkillsPassportCredentialUseCaseProvider = deleteSkillsPassportCredentialUseCaseProvider;
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public AddAndUpdateSkillsPresenter get() {
    // Resolves the providers in constructor parameter order; if any provider's get() throws, the
    // exception propagates and no presenter is made.
    return new AddAndUpdateSkillsPresenter(getSearchTopicsProvider.get(), postSkillsPassportCredentialUseCaseProvider.get(), updateSkillsPassportCredentialUseCaseProvider.get(), deleteSkillsPassportCredentialUseCaseProvider.get(), createInsightProvider.get());
  }

  /**
   * Static form of the constructor, taking the same five providers in the same order; the
   * component calls this rather than the constructor.
   */
  public static Factory<AddAndUpdateSkillsPresenter> create(
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<PostSkillsPassportCredentialUseCase> postSkillsPassportCredentialUseCaseProvider,
      Provider<UpdateSkillsPassportCredentialUseCase> updateSkillsPassportCredentialUseCaseProvider,
      Provider<DeleteSkillsPassportCredentialUseCase> deleteSkillsPassportCredentialUseCaseProvider,
      Provider<CreateInsight> createInsightProvider) {
    return new AddAndUpdateSkillsPresenter_Factory(
        getSearchTopicsProvider,
        postSkillsPassportCredentialUseCaseProvider,
        updateSkillsPassportCredentialUseCaseProvider,
        deleteSkillsPassportCredentialUseCaseProvider,
        createInsightProvider);
  }
}
