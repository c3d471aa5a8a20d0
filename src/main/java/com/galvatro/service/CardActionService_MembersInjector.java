/*
 * Fills the use-case and session-manager fields of a CardActionService from thirteen providers.
 * The constructor or create only stores the providers; injectMembers then calls get on each
 * provider once and writes the result straight into the instance's field, in a fixed order. Each
 * static inject method can also be called alone to set a single field. Because the fields are
 * assigned directly, they must be reachable from this package.
 */
package com.galvatro.service;

import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardLockToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CardActionService_MembersInjector implements MembersInjector<CardActionService> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until injectMembers runs.
   */
  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  private final Provider<AssignCardUseCase> assignCardProvider;

  private final Provider<ShareToGroupUseCase> shareToGroupProvider;

  private final Provider<PostToChannelUseCase> postToChannelProvider;

  private final Provider<AddCardToPathwayUseCase> addCardToPathwayProvider;

  private final Provider<AddCardLockToPathwayUseCase> addCardLockToPathwayProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayProvider;

  private final Provider<CustomOrderPathwayUseCase> customOrderPathwayProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayProvider;

  /**
   * Resolved last in injectMembers, after all twelve use-case providers.
   */
  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  /**
   * Stores each provider without a null check; a null provider fails only when injectMembers
   * reaches it, with a NullPointerException after the fields before it were already set.
   */
  public CardActionService_MembersInjector(
      Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<AssignCardUseCase> assignCardProvider,
      Provider<ShareToGroupUseCase> shareToGroupProvider,
      Provider<PostToChannelUseCase> postToChannelProvider,
      Provider<AddCardToPathwayUseCase> addCardToPathwayProvider,
      Provider<AddCardLockToPathwayUseCase> addCardLockToPathwayProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayProvider,
      Provider<CustomOrderPathwayUseCase> customOrderPathwayProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider) {
    this.createInsightProvider = createInsightProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.assignCardProvider = assignCardProvider;
    this.shareToGroupProvider = shareToGroupProvider;
    this.postToChannelProvider = postToChannelProvider;
    this.addCardToPathwayProvider = addCardToPathwayProvider;
    this.addCardLockToPathwayProvider = addCardLockToPathwayProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.removeCardFromPathwayProvider = removeCardFromPathwayProvider;
    this.customOrderPathwayProvider = customOrderPathwayProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.addSmartBiteToPathwayProvider = addSmartBiteToPathwayProvider;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector; it does the same as the
   * constructor.
   */
  public static MembersInjector<CardActionService> create(
      Provider<CreateInsight> createInsightProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<AssignCardUseCase> assignCardProvider,
      Provider<ShareToGroupUseCase> shareToGroupProvider,
      Provider<PostToChannelUseCase> postToChannelProvider,
      Provider<AddCardToPathwayUseCase> addCardToPathwayProvider,
      Provider<AddCardLockToPathwayUseCase> addCardLockToPathwayProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayProvider,
      Provider<CustomOrderPathwayUseCase> customOrderPathwayProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider) {
    // Argument order must match the constructor; the distinct Provider types make a swap a compile
    // error.
    return new CardActionService_MembersInjector(createInsightProvider, editSmartbiteProvider, assignCardProvider, shareToGroupProvider, postToChannelProvider, addCardToPathwayProvider, addCardLockToPathwayProvider, publishPathwayProvider, removeCardFromPathwayProvider, customOrderPathwayProvider, getPathwayDetailProvider, addSmartBiteToPathwayProvider, sessionManagerServiceProvider);
  }

  @Override
  public void injectMembers(CardActionService instance) {
    // Checked before any provider is used, so a null instance fails with this message and no
    // provider's get is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Fields are filled in this fixed order, one get call each; calling injectMembers again calls
    // every provider again and overwrites the fields, and whether the same objects come back
    // depends on each provider.
    injectMCreateInsightUseCase(instance, createInsightProvider);
    injectMEditSmartBiteUseCase(instance, editSmartbiteProvider);
    injectMAssignCardUseCase(instance, assignCardProvider);
    injectMShareToGroupUseCase(instance, shareToGroupProvider);
    injectMPostToChannelUseCase(instance, postToChannelProvider);
    injectMAddCardToPathwayUseCase(instance, addCardToPathwayProvider);
    injectMAddCardLockToPathwayUseCase(instance, addCardLockToPathwayProvider);
    injectMPublishPathwayUseCase(instance, publishPathwayProvider);
    injectMRemoveCardFromPathwayUseCase(instance, removeCardFromPathwayProvider);
    injectMCustomOrderPathwayUseCase(instance, customOrderPathwayProvider);
    injectMGetPathwayDetailUseCase(instance, getPathwayDetailProvider);
    // The method and field names here both carry the repeated UseCase suffix; rename them
    // together, since the field is written directly.
    injectMAddSmartBiteToPathwayUseCaseUseCase(instance, addSmartBiteToPathwayProvider);
    injectMSessionManagerService(instance, sessionManagerServiceProvider);
  }

  /**
   * Calls get once and assigns the result, null included, without checking it.
   */
  public static void injectMCreateInsightUseCase(CardActionService instance,
      Provider<CreateInsight> provider) {
    // Direct assignment needs mCreateInsightUseCase to be visible from this package, so it cannot
    // be private in CardActionService.
    instance.mCreateInsightUseCase = provider.get();
  }

  public static void injectMEditSmartBiteUseCase(CardActionService instance,
      Provider<EditSmartbite> provider) {
    // If this provider gives a new instance on each get, every injection replaces the previous use
    // case object.
    instance.mEditSmartBiteUseCase = provider.get();
  }

  public static void injectMAssignCardUseCase(CardActionService instance,
      Provider<AssignCardUseCase> provider) {
    instance.mAssignCardUseCase = provider.get();
  }

  public static void injectMShareToGroupUseCase(CardActionService instance,
      Provider<ShareToGroupUseCase> provider) {
    instance.mShareToGroupUseCase = provider.get();
  }

  public static void injectMPostToChannelUseCase(CardActionService instance,
      Provider<PostToChannelUseCase> provider) {
    instance.mPostToChannelUseCase = provider.get();
  }

  public static void injectMAddCardToPathwayUseCase(CardActionService instance,
      Provider<AddCardToPathwayUseCase> provider) {
    instance.mAddCardToPathwayUseCase = provider.get();
  }

  public static void injectMAddCardLockToPathwayUseCase(CardActionService instance,
      Provider<AddCardLockToPathwayUseCase> provider) {
    instance.mAddCardLockToPathwayUseCase = provider.get();
  }

  public static void injectMPublishPathwayUseCase(CardActionService instance,
      Provider<PublishPathway> provider) {
    instance.mPublishPathwayUseCase = provider.get();
  }

  public static void injectMRemoveCardFromPathwayUseCase(CardActionService instance,
      Provider<RemoveCardFromPathwayUseCase> provider) {
    instance.mRemoveCardFromPathwayUseCase = provider.get();
  }

  public static void injectMCustomOrderPathwayUseCase(CardActionService instance,
      Provider<CustomOrderPathwayUseCase> provider) {
    instance.mCustomOrderPathwayUseCase = provider.get();
  }

  public static void injectMGetPathwayDetailUseCase(CardActionService instance,
      Provider<GetPathwayDetail> provider) {
    instance.mGetPathwayDetailUseCase = provider.get();
  }

  public static void injectMAddSmartBiteToPathwayUseCaseUseCase(CardActionService instance,
      Provider<AddSmartBiteToPathwayUseCase> provider) {
    instance.mAddSmartBiteToPathwayUseCaseUseCase = provider.get();
  }

  public static void injectMSessionManagerService(CardActionService instance,
      Provider<SessionManagerService> provider) {
    // Last assignment; after it returns, every use case field and the session manager field hold
    // values from their providers.
    instance.mSessionManagerService = provider.get();
  }
}
