/*
 * Serves card details, card state updates and analytics counts to the domain layer through
 * DetailedCardDataStoreFactory. Only getCard lets the factory pick a store from the key and the
 * isExternal flag. Every other call always goes to the cloud store, and only the state update maps
 * its result from the network ResponseResult to the domain ResponseResult.
 */
package com.galvatro.data.feature.detailedcard.repository;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class DetailedCardDataRepository implements DetailedCardRepository {

    private final DetailedCardDataStoreFactory storeFactory;

    @Inject
    public DetailedCardDataRepository(DetailedCardDataStoreFactory dataStoreFactory) {
        this.storeFactory = dataStoreFactory;
    }

    private static ResponseResult toResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    @Override
    public Single<Card> getCard(String key, boolean isExternal, int page, String filters) {
        // isExternal is passed as the factory's updateRemote flag, so true forces the cloud store.
        // The same key is then reused as the card id.
        return storeFactory.getStore(key, isExternal).getCard(key, page, filters);
    }

    @Override
    public Single<ResponseResult> updateCardState(String cardKey, String state) {
        // Builds an analytics record from the card key and state, sends it, and maps the network
        // ResponseResult to the domain one.
        return storeFactory.getCloudStore().trackAnalytics(CardEntityDataMapper.createEntityAnalytics(cardKey, state)).map(source -> toResponseResult(source));
    }

    @Override
    public Single<Boolean> isCardStarted(String id) {
        // isCardStarted is answered by the cloud store's hasCard for the given id.
        return storeFactory.getCloudStore().hasCard(id);
    }

    @Override
    public Single<ContentAnalyticCount> getContentAnalytics(String contentId, String contentType) {
        return storeFactory.getCloudStore().getContentAnalyticCount(contentId, contentType);
    }
}
