package com.galvatro.domain.model;

import java.io.Serializable;

public class EditSmartbiteParameters implements Serializable {
    public PostInsight card;
    public String enableQuizTitleUpdateFromNativeApp;
    public String isEnableLiveEventDescUpdateFromNativeApp;
    public String isNativeSmartcardContributorAllowed;
}
