package com.galvatro.model;

public class PostProfileAdditionalInformation {
    public String billingAddress;
    public ProfileAttributes profileAttributes;
}
