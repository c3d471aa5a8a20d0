package com.galvatro.data.feature.pushnotification.repository.datasource;

import com.galvatro.model.Card;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface PushNotificationDataStore {

    Single<Card> getCard(String cardId);
}
