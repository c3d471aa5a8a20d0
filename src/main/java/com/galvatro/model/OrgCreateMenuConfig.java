package com.galvatro.model;

public class OrgCreateMenuConfig {
    public String ama;
    public String createSmartbite;
    public String livestream;
    public String perfectYourPitch;
}
