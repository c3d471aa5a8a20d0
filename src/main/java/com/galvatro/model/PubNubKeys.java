/*
 * Publish and subscribe key strings for PubNub messaging.
 */
package com.galvatro.model;

public class PubNubKeys {
    public String publish;
    public String subscribe;
}
