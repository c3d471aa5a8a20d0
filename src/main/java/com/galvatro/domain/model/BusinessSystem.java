package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of strings: an org name and a type.
 */
public class BusinessSystem implements Serializable {
    public String orgName;
    public String type;
}
