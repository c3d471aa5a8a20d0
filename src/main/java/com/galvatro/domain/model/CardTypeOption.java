/*
 * Holds fourteen string fields, one for each upper-case card kind. All are public, all start null
 * until set, and nothing in the class reads them.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardTypeOption implements Serializable {
    public String AMA;
    public String CAMERA;
    public String GALLERY;
    public String LINK;
    public String LIVE_EVENT;
    public String LIVE_STREAM;
    public String PATHWAY;
    public String PODCAST;
    public String POLL;
    public String PYP;
    public String QUIZ;
    public String TEXT;
    public String TEXT_LINK_VIDEO;
    public String UPLOAD;
}
