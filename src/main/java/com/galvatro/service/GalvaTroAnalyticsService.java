package com.galvatro.service;

import android.content.Context;

import java.util.ArrayList;

/**
 * Card analytics of the screens: which cards a screen showed.
 */
public interface GalvaTroAnalyticsService {

    /**
     * Reports that the screen (screenType) showed the cards; nothing is reported for no cards.
     */
    void logCardImpressions(Context context, String screenType, ArrayList<String> cardIds);
}
