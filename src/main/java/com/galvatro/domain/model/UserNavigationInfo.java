/*
 * Wraps a single CoBranding reference, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserNavigationInfo implements Serializable {
    public CoBranding coBranding;
}
