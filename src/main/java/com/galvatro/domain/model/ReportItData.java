/*
 * A label and value pair of strings, both null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ReportItData implements Serializable {
    public String label;
    public String value;
}
