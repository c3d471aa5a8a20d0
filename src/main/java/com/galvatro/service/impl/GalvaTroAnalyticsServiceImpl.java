/*
 * Forwards a screen's card impressions to AnalyticsTrackingService as an intent that carries the
 * screen type and a copy of the card id list. Calls with a null context or a null or empty list
 * are dropped. An exception from starting the service is caught and logged only when
 * EdDomainConstant.featureEnabledByDefault is true.
 */
package com.galvatro.service.impl;

import android.content.Context;
import android.content.Intent;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.service.AnalyticsTrackingService;
import com.galvatro.service.GalvaTroAnalyticsService;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Hands the impressions to AnalyticsTrackingService, which posts them to the impression endpoint in
 * the background.
 */
public class GalvaTroAnalyticsServiceImpl implements GalvaTroAnalyticsService {

    @Override
    public void logCardImpressions(Context context, String screenType, ArrayList<String> cardIds) {
        if (context == null || cardIds == null || cardIds.isEmpty()) {
            return;
        }
        try {
            Intent intent = new Intent(context, AnalyticsTrackingService.class);
            intent.putExtra(EdDomainConstant.viewTypeKey, screenType);
            // A fresh ArrayList goes into the intent, so later changes to the caller's list do not
            // alter the extras.
            intent.putExtra(EdDomainConstant.cardListIdKey, new ArrayList<>(cardIds));
            context.startService(intent);
        } catch (Exception e) {
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in logCardImpressions ==>> %s", e.getMessage());
            }
        }
    }
}
