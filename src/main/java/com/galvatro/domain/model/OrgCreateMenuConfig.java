package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCreateMenuConfig implements Serializable {
    public String ama;
    public String createSmartbite;
    public String livestream;
    public String perfectYourPitch;
}
