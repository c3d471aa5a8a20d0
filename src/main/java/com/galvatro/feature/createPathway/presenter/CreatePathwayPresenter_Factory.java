/*
 * Builds CreatePathwayPresenter instances for Dagger from six use-case providers that are stored
 * at construction. The constructor and the static create method only keep the providers, and no
 * dependency is resolved until get runs. Each get call asks every provider for one value and
 * passes the six values to a new presenter. Whether the use cases are shared between presenters
 * depends on how the providers were bound, not on this class.
 */
package com.galvatro.feature.createPathway.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayPresenter_Factory implements Factory<CreatePathwayPresenter> {
  /**
   * The six providers are final and set once, and each type matches one of the presenter's
   * constructor parameters.
   */
  private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  public CreatePathwayPresenter_Factory(
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetCard> getCardProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider) {
    this.bookmarkSmartBitesListProvider = bookmarkSmartBitesListProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.getCardProvider = getCardProvider;
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.createInsightProvider = createInsightProvider;
    this.getCardListFromCardIdsUseCaseProvider = getCardListFromCardIdsUseCaseProvider;
  }

  @Override
  public CreatePathwayPresenter get() {
    // Nothing is cached here, so two get calls give two separate presenters. The arguments follow
    // the presenter constructor's parameter order, and a change to that constructor must be made
    // here as well.
    return new CreatePathwayPresenter(
        bookmarkSmartBitesListProvider.get(),
        getPathwayDetailProvider.get(),
        getCardProvider.get(),
        internalSearchUseCaseProvider.get(),
        createInsightProvider.get(),
        getCardListFromCardIdsUseCaseProvider.get());
  }

  public static Factory<CreatePathwayPresenter> create(
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetCard> getCardProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider) {
    // Does only what the constructor does, returned as the Factory interface type. The providers
    // are not checked for null, so a null provider fails only when get runs.
    return new CreatePathwayPresenter_Factory(
        bookmarkSmartBitesListProvider,
        getPathwayDetailProvider,
        getCardProvider,
        internalSearchUseCaseProvider,
        createInsightProvider,
        getCardListFromCardIdsUseCaseProvider);
  }
}
