/*
 * Serves push-notification card lookups to the domain layer. It asks the injected factory for a
 * data store, fetches the card by id, and converts the data-layer Card into the domain Card.
 */
package com.galvatro.data.feature.pushnotification.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class PushNotificationDataRepository implements PushNotificationRepository {

    private final PushNotificationDataStoreFactory dataStoreFactory;

    @Inject
    public PushNotificationDataRepository(PushNotificationDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * A static mapper used as a method reference, so the conversion runs inside the Single's map
     * step, once for the single emitted card.
     */
    private static Card toDomainCard(com.galvatro.model.Card card) {
        return CardEntityDataMapper.mapCard(card);
    }

    @Override
    public Single<Card> getCard(String cardId) {
        return dataStoreFactory.create().getCard(cardId).map(PushNotificationDataRepository::toDomainCard);
    }
}
