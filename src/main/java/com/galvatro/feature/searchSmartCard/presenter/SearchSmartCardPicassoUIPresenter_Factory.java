/*
 * Builds SearchSmartCardPicassoUIPresenter instances for Dagger from four providers, one for each
 * use case the presenter's constructor takes. The providers are stored at construction and are not
 * read until get runs. Each get call then asks each provider once, in constructor argument order,
 * and passes the results straight to the presenter.
 */
package com.galvatro.feature.searchSmartCard.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchSmartCardPicassoUIPresenter_Factory
        implements Factory<SearchSmartCardPicassoUIPresenter> {
  private final Provider<InternalSearchUseCase> internalSearchUseCase;

  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCase;

  private final Provider<GetCard> getCard;

  private final Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCase;

  public SearchSmartCardPicassoUIPresenter_Factory(
      Provider<InternalSearchUseCase> internalSearchUseCase,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCase, Provider<GetCard> getCard,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCase) {
     this.internalSearchUseCase = internalSearchUseCase;
     this.openSmartSearchUseCase = openSmartSearchUseCase;
     this.getCard = getCard;
     this.getCardListFromCardIdsUseCase = getCardListFromCardIdsUseCase;
  }

  /**
   * Each call builds a new presenter. Whether the four use cases are fresh or shared depends on
   * how their providers are bound, not on this class.
   */
  @Override
  public SearchSmartCardPicassoUIPresenter get() {
    return new SearchSmartCardPicassoUIPresenter(
        internalSearchUseCase.get(),
        openSmartSearchUseCase.get(),
        getCard.get(),
        getCardListFromCardIdsUseCase.get()
    );
  }

  /**
   * Static entry point that does the same as calling the constructor, but returns the Factory
   * interface type rather than this class.
   */
  public static Factory<SearchSmartCardPicassoUIPresenter> create(
      Provider<InternalSearchUseCase> internalSearchUseCase,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCase, Provider<GetCard> getCard,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCase) {
    return new SearchSmartCardPicassoUIPresenter_Factory( internalSearchUseCase,
    openSmartSearchUseCase,
    getCard,
    getCardListFromCardIdsUseCase);
  }
}
