/*
 * A default-source flag with a response string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DefaultSourceEnable implements Serializable {
    public boolean defaultSourceEnabled;
    public String response;
}
