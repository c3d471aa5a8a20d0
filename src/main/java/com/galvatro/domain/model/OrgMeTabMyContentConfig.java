package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgMeTabMyContentConfig implements Serializable {
    public List<String> myChannels;
    public String myCompletedCard;
    public List<String> myJourneys;
    public List<String> myLivestreams;
    public List<String> myPathways;
    public List<String> myPitches;
    public String myPrivateCard;
    public List<String> mySmartbites;
    public String sharedWithMeCard;
    public String sharedWithTeamCard;
}
