/*
 * Wrapper that holds one AadhaarInformation object for a program registration.
 */
package com.galvatro.model;

public class ProgramRegistration {
    public AadhaarInformation aadhaarInformation;
}
