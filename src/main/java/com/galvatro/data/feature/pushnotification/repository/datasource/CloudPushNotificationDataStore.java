/*
 * Fetches one card from the cloud for push-notification handling, passing the card id and a null
 * second argument to Cloud.fetchCardByPair.
 */
package com.galvatro.data.feature.pushnotification.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.model.Card;

import rx.Single;

import timber.log.Timber;

public class CloudPushNotificationDataStore implements PushNotificationDataStore {

    private final Cloud cloud;

    public CloudPushNotificationDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Card> getCard(String cardId) {
        // The debug log is written only when EdDataConstant.enableFlag is set.
        if (EdDataConstant.enableFlag) {
            Timber.d("Called getCardInfo!");
        }
        return cloud.fetchCardByPair(cardId, null);
    }
}
