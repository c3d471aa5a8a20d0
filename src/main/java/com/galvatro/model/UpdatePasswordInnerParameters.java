/*
 * Current password, new password and its confirmation, nested under user.
 */
package com.galvatro.model;

public class UpdatePasswordInnerParameters {
    public String currentPassword;
    public String password;
    public String passwordConfirmation;
}
