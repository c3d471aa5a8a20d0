/*
 * Serializable script record: the script text with its id, title and creation date, all held as
 * strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PYPScript implements Serializable {
    public String script;
    public String scriptCreatedDate;
    public String scriptId;
    public String scriptTitle;
}
