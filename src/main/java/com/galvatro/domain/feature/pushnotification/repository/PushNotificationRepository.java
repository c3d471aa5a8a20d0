package com.galvatro.domain.feature.pushnotification.repository;

import com.galvatro.domain.model.Card;

import rx.Single;

/**
 * Repository of the pushnotification feature; implemented in the data layer.
 */
public interface PushNotificationRepository {

    Single<Card> getCard(String cardId);
}
