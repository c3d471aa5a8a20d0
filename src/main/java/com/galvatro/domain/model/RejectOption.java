/*
 * Holds a CurateStateEnum and label, plus the separate string fields setCurateState and setLabel.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RejectOption implements Serializable {
    public CurateStateEnum curateState;
    public String label;
    public String setCurateState;
    public String setLabel;
}
