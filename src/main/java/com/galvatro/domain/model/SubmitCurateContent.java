package com.galvatro.domain.model;

import java.io.Serializable;

public class SubmitCurateContent implements Serializable {
    public String message;
}
