package com.galvatro.model;

public class OrgCreateMenuConfig {
    public OrgLabelMenuConfig ama;
    public OrgLabelMenuConfig createSmartbite;
    public OrgLabelMenuConfig livestream;
    public OrgLabelMenuConfig perfectYourPitch;
}
