/*
 * Holds a default value and a display label, both as text.
 */
package com.galvatro.model;

public class MlpContentTypeBehaviourState {
    public String defaultValue;
    public String label;

}
