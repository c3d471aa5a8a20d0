/*
 * Wrapper that nests the password fields under its user field.
 */
package com.galvatro.model;

public class UpdatePasswordParameters {
    public UpdatePasswordInnerParameters user;
}
