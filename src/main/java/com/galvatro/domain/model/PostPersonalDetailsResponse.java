package com.galvatro.domain.model;

import java.io.Serializable;

public class PostPersonalDetailsResponse implements Serializable {
    public PersonalDetailsResponse personalDetails;
}
