package com.galvatro.feature.podcastDetailV2.presenter

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.feature.card.presenter.CardDetailBasePresenter

import javax.inject.Inject

/**
 * The podcast card detail: everything it does (load the card, start, promote, delete, dismiss the
 * assignment, analytics) is the common card detail work.
 */
class PodcastDetailV2Presenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase?,
    journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
    getCardSubscriptionUseCase: GetCardSubscriptionUseCase
) : CardDetailBasePresenter(
    getCardUseCase,
    contentAnalyticsUseCase,
    deleteCardUseCase,
    promoteCardUseCase,
    unPromoteCardUseCase,
    cardStartedUseCase,
    dismissAssignmentUseCase,
    journeyPathwayAnalyticsUseCase,
    getCardSubscriptionUseCase
)
