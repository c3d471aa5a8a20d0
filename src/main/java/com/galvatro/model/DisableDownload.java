/*
 * Holds one boolean value, which is false unless set.
 */
package com.galvatro.model;

public class DisableDownload {
    public boolean value;
}
