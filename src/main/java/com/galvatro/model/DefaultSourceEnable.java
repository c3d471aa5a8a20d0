/*
 * Pairs a defaultSourceEnabled flag with a response string.
 */
package com.galvatro.model;

public class DefaultSourceEnable {
    public boolean defaultSourceEnabled;
    public String response;
}
