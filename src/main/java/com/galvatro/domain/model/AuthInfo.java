package com.galvatro.domain.model;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    public String authProviderOrPassword;
    public String authUserId;
}
