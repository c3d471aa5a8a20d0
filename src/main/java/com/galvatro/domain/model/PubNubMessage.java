/*
 * Serializable message made of seven string fields, one of them uid. None of the fields is typed
 * beyond string or checked in this class.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PubNubMessage implements Serializable {
    public String a;
    public String fn;
    public String h;
    public String ln;
    public String m;
    public String p;
    public String uid;
}
