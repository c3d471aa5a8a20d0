/*
 * Builds CardCreationSettingPresenter on request from six providers, one for each constructor
 * argument. The providers are stored at construction. Each call to get() asks every provider for a
 * value and passes the values to the presenter constructor in its parameter order. Each call to
 * get() therefore creates a new presenter instance.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCreationSettingPresenter_Factory implements Factory<CardCreationSettingPresenter> {
  /**
   * Providers are stored instead of values, so each get() uses whatever every provider returns at
   * the moment of that call.
   */
  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<PathwayBadgeUseCase> pathwayBadgeProvider;

  private final Provider<GetCustomPathwayBadgesUseCase> customPathwayBadgesProvider;

  private final Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  private final Provider<GetOrgConfigDetailUseCase> orgConfigDetailProvider;

  public CardCreationSettingPresenter_Factory(
      Provider<CreateInsight> createInsightProvider,
      Provider<PathwayBadgeUseCase> pathwayBadgeProvider,
      Provider<GetCustomPathwayBadgesUseCase> customPathwayBadgesProvider,
      Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<GetOrgConfigDetailUseCase> orgConfigDetailProvider) {
    this.createInsightProvider = createInsightProvider;
    this.pathwayBadgeProvider = pathwayBadgeProvider;
    this.customPathwayBadgesProvider = customPathwayBadgesProvider;
    this.postCustomPathwayBadgeProvider = postCustomPathwayBadgeProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.orgConfigDetailProvider = orgConfigDetailProvider;
  }

  /**
   * Each provider's get() is called once per presenter, in the constructor's parameter order;
   * because every parameter type is different, a wrong order would not compile.
   */
  @Override
  public CardCreationSettingPresenter get() {
    return new CardCreationSettingPresenter(
        createInsightProvider.get(),
        pathwayBadgeProvider.get(),
        customPathwayBadgesProvider.get(),
        postCustomPathwayBadgeProvider.get(),
        editSmartbiteProvider.get(),
        orgConfigDetailProvider.get());
  }

  /**
   * Static shortcut for the constructor that returns the Factory interface, so callers rely only
   * on get().
   */
  public static Factory<CardCreationSettingPresenter> create(
      Provider<CreateInsight> createInsightProvider,
      Provider<PathwayBadgeUseCase> pathwayBadgeProvider,
      Provider<GetCustomPathwayBadgesUseCase> customPathwayBadgesProvider,
      Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<GetOrgConfigDetailUseCase> orgConfigDetailProvider) {
    return new CardCreationSettingPresenter_Factory(
        createInsightProvider,
        pathwayBadgeProvider,
        customPathwayBadgesProvider,
        postCustomPathwayBadgeProvider,
        editSmartbiteProvider,
        orgConfigDetailProvider);
  }
}
