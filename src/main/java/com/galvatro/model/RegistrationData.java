/*
 * Wrapper that holds one Registrations object.
 */
package com.galvatro.model;

public class RegistrationData {
    public Registrations registrations;
}
