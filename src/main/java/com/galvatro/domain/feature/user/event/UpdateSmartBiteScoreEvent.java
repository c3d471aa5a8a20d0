package com.galvatro.domain.feature.user.event;

import com.galvatro.domain.model.SmartBiteScore;

/**
 * Carries the user's new smartbite score.
 */
public class UpdateSmartBiteScoreEvent {
    public SmartBiteScore smartBiteScore;
}
