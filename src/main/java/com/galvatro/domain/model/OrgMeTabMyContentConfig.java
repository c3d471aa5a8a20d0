/*
 * Serializable group of ten OrgLabelMenuConfig entries, one per my-content list: channels,
 * completed cards, journeys, livestreams, pathways, pitches, private cards, smartbites, cards
 * shared with me and cards shared with the team. Unset entries stay null.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabMyContentConfig implements Serializable {
    public OrgLabelMenuConfig myChannels;
    public OrgLabelMenuConfig myCompletedCard;
    public OrgLabelMenuConfig myJourneys;
    public OrgLabelMenuConfig myLivestreams;
    public OrgLabelMenuConfig myPathways;
    public OrgLabelMenuConfig myPitches;
    public OrgLabelMenuConfig myPrivateCard;
    public OrgLabelMenuConfig mySmartbites;
    public OrgLabelMenuConfig sharedWithMeCard;
    public OrgLabelMenuConfig sharedWithTeamCard;
}
