/*
 * Supplies LinkCardCreatePresenter instances to Dagger from three stored providers: duplicate-link
 * verification, resource creation and insight creation. The constructor and create() only keep the
 * providers, and nothing is resolved until get() is called. Each get() resolves all three and
 * passes them straight into the presenter's constructor.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkCardCreatePresenter_Factory implements Factory<LinkCardCreatePresenter> {
  private final Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCaseProvider;

  private final Provider<CreateNewResource> createNewResourceProvider;

  private final Provider<CreateInsight> createInsightProvider;

  public LinkCardCreatePresenter_Factory(
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCaseProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<CreateInsight> createInsightProvider) {
    this.verifyDuplicateLinkCardCreationUseCaseProvider = verifyDuplicateLinkCardCreationUseCaseProvider;
    this.createNewResourceProvider = createNewResourceProvider;
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public LinkCardCreatePresenter get() {
    // Each call builds a new presenter, resolving the providers in argument order with
    // verification first; whether the use cases are shared across presenters depends on each
    // provider's scope.
    return new LinkCardCreatePresenter(verifyDuplicateLinkCardCreationUseCaseProvider.get(), createNewResourceProvider.get(), createInsightProvider.get());
  }

  /**
   * Returns the factory typed as Factory, which extends Provider, so it can be handed to anything
   * that expects a Provider of the presenter without resolving the three use cases yet.
   */
  public static Factory<LinkCardCreatePresenter> create(
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCaseProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<CreateInsight> createInsightProvider) {
    return new LinkCardCreatePresenter_Factory(verifyDuplicateLinkCardCreationUseCaseProvider, createNewResourceProvider, createInsightProvider);
  }
}
