/*
 * Creates CurateChannelContentFragmentPresenter instances from six use-case providers: the curate
 * channel use case, card deletion, promotion, unpromotion, marking user content incomplete, and
 * journey pathway analytics. The factory only stores the providers. Each get() asks every one of
 * them for a value and passes the six results to the presenter's constructor. Whether two
 * presenters share a use case depends on each provider's scope, not on this class.
 */
package com.galvatro.feature.curate.view.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CurateChannelContentFragmentPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CurateChannelContentFragmentPresenter_Factory implements Factory<CurateChannelContentFragmentPresenter> {
  /**
   * The fields are declared in the same order as the presenter's constructor parameters, which
   * get() follows when it passes the values positionally.
   */
  private final Provider<CurateChannelUseCase> curateChannelUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Takes the providers without calling them, so building the factory constructs no use case.
   */
  public CurateChannelContentFragmentPresenter_Factory(
      Provider<CurateChannelUseCase> curateChannelUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.curateChannelUseCaseProvider = curateChannelUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  @Override
  public CurateChannelContentFragmentPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, curate
    // channel use case first and journey pathway analytics last. If any get() throws, no presenter
    // is built and the later providers are not called.
    return new CurateChannelContentFragmentPresenter(curateChannelUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), markUserContentInCompletionsProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Static route to the same constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<CurateChannelContentFragmentPresenter> create(
      Provider<CurateChannelUseCase> curateChannelUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // All six parameters are Providers of different types, and generic types do not convert into
    // one another. Passing them in the wrong order would fail to compile rather than bind the
    // wrong dependency.
    return new CurateChannelContentFragmentPresenter_Factory(
        curateChannelUseCaseProvider,
        deleteCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        markUserContentInCompletionsProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
