/*
 * Builds card-creation presenters for Dagger from eight providers, one per argument of
 * CardCreationPresenter's constructor. create() and the constructor only store those providers.
 * Each get() then asks every provider for a value and passes the results straight into the
 * presenter's constructor. The factory keeps no other state, so one instance can serve any number
 * of get() calls. Whether the use cases inside two presenters are shared or separate objects
 * depends on each provider's scope, not on this class.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CardCreationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CardCreationPresenter_Factory implements Factory<CardCreationPresenter> {
  /**
   * Providers are stored instead of values, so the dependencies are fetched when a presenter is
   * built, not when the factory is made.
   */
  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<UploadImageFile> uploadImageFileProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<CreateNewResource> createNewResourceProvider;

  private final Provider<GetFileResource> getFileResourceProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  private final Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCaseProvider;

  /**
   * The providers are stored as given, with no null check. A null provider only shows up as a
   * NullPointerException on the first get().
   */
  public CardCreationPresenter_Factory(
      Provider<CreateInsight> createInsightProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetCard> getCardProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCaseProvider) {
    this.createInsightProvider = createInsightProvider;
    this.uploadImageFileProvider = uploadImageFileProvider;
    this.getCardProvider = getCardProvider;
    this.createNewResourceProvider = createNewResourceProvider;
    this.getFileResourceProvider = getFileResourceProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.verifyDuplicateLinkCardCreationUseCaseProvider = verifyDuplicateLinkCardCreationUseCaseProvider;
  }

  @Override
  public CardCreationPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. If one
    // throws, the later providers are never asked and no presenter is built.
    return new CardCreationPresenter(createInsightProvider.get(), uploadImageFileProvider.get(), getCardProvider.get(), createNewResourceProvider.get(), getFileResourceProvider.get(), publishPathwayProvider.get(), editSmartbiteProvider.get(), verifyDuplicateLinkCardCreationUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It returns the Factory interface, so
   * callers depend only on get().
   */
  public static Factory<CardCreationPresenter> create(
      Provider<CreateInsight> createInsightProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetCard> getCardProvider,
      Provider<CreateNewResource> createNewResourceProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCaseProvider) {
    return new CardCreationPresenter_Factory(
        createInsightProvider,
        uploadImageFileProvider,
        getCardProvider,
        createNewResourceProvider,
        getFileResourceProvider,
        publishPathwayProvider,
        editSmartbiteProvider,
        verifyDuplicateLinkCardCreationUseCaseProvider);
  }
}
