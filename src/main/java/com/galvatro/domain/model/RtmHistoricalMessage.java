/*
 * A payload string with a source string, both public and null by default.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RtmHistoricalMessage implements Serializable {
    public String payload;
    public String source;
}
