package com.galvatro.domain.model;

import java.io.Serializable;

public class PostProfileAdditionalInformation implements Serializable {
    public BillingAddress billingAddress;
    public ProfileAttributes profileAttributes;
}
