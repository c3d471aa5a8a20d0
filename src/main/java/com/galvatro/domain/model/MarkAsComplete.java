/*
 * Serializable record of one completion: the completed item's id and type, its start and
 * completion times as strings, its state, and the linked journey, pathway and badge results.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class MarkAsComplete implements Serializable {
    public String completableId;
    public String completableType;
    public String completedAt;
    public JourneyCompletion journeyCompletion;
    public List<PathwayCompletion> pathwayCompletion;
    public String startedAt;
    public String state;
    public UserBadges userBadge;
}
