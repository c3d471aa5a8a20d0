/*
 * Loads trending cards from the cloud client, maps each response into domain cards, and hands
 * those cards to the user worker to be saved before they reach the caller. Both load methods
 * follow the same path: a cloud fetch, a map into cards, a save, then the list. Only some
 * arguments go to the cloud request; the rest are forwarded to the save call.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.model.CardInnerModel;

import java.util.List;

import rx.Single;

public class CloudTrendingContentDataStore implements TrendingContentDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudTrendingContentDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * The cloud call gets cardType, index, listLimit and tag. The lambda captures size, page,
     * query and limit and passes them on to the save.
     */
    @Override
    public Single<List<Card>> loadTrendingFeed(int size, int page, String cardType, int index, int listLimit, boolean tag, String query, String limit) {
        return this.cloud.fetchCardWithFlag(cardType, index, listLimit, tag).map(
                (CardInnerModel cardInnerModel) -> buildCardList(size, page, query, limit, cardInnerModel)
        );
    }

    /**
     * Runs inside map, so the save happens on the thread that emits the cloud response. An
     * exception thrown by the save surfaces as an error of the returned Single.
     */
    private List<Card> buildCardList(int quizCardId, int idOfType, String cardType, String forceRefresh, CardInnerModel cardInnerModel) {
        List<Card> cards = CardEntityDataMapper.mapInnerModelCards(cardInnerModel);
        this.userWorker.saveInsightsCards(cards, quizCardId, idOfType, cardType, forceRefresh);
        return cards;
    }

    @Override
    public Single<List<Card>> loadTrendingTopics(int pageSize, int cardType, int index, int listLimit, boolean tag, String query, String limit) {
        return this.cloud.fetchCardByPosition(index, listLimit, tag)
                .map((CardInnerModel cardInnerModel) -> buildCardListFallback(pageSize, cardType, query, limit, cardInnerModel));
    }

    private List<Card> buildCardListFallback(int pageSize, int cardType, String index, String listLimit, CardInnerModel cardInnerModel) {
        List<Card> cards = CardEntityDataMapper.mapInnerModelCards(cardInnerModel);
        this.userWorker.saveInsightsCards(cards, pageSize, cardType, index, listLimit);
        return cards;
    }
}
