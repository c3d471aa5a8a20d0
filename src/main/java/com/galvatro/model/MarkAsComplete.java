/*
 * A completion record: the completed item's id and type, state, start and completion times,
 * journey and pathway progress, and any user badge.
 */
package com.galvatro.model;

import java.util.List;

public class MarkAsComplete {
    public String completableId;
    public String completableType;
    public String completedAt;
    public JourneyCompletion journeyCompletion;
    public List<PathwayCompletion> pathwayCompletion;
    public String startedAt;
    public String state;
    public UserBadges userBadge;
}
