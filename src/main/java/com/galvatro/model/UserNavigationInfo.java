package com.galvatro.model;

public class UserNavigationInfo {
    public String coBranding;
}
