/*
 * Serializable registration wrapper that holds a single AadhaarInformation object.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ProgramRegistration implements Serializable {
    public AadhaarInformation aadhaarInformation;
}
