/*
 * Serializable group of five OrgLabelMenuConfig entries, one per feed tab from featured to today's
 * learning. Unset entries are null.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgFeedMenuConfig implements Serializable {
    public OrgLabelMenuConfig featured;
    public OrgLabelMenuConfig myAssignments;
    public OrgLabelMenuConfig teamActivity;
    public OrgLabelMenuConfig teamLearning;
    public OrgLabelMenuConfig todaysLearning;
}
