/*
 * Payload with a single accepted flag, which is false unless set.
 */
package com.galvatro.model;

public class GTCConfirmationModel {
    public boolean accepted;
}
