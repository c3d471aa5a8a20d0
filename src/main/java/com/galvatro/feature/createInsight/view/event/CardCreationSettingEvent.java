/*
 * Holds one CardCreationSetting in a public field that callers set directly.
 */
package com.galvatro.feature.createInsight.view.event;

import com.galvatro.domain.model.CardCreationSetting;

public class CardCreationSettingEvent {

    public CardCreationSetting cardCreationSetting;
}
