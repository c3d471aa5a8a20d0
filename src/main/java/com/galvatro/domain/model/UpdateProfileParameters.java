/*
 * Parameter holder for a profile update that bundles name, handle, bio, images, email, websites,
 * password-change fields, interests and nested profile and job-role attributes; unlike most models
 * here it is not Serializable.
 */
package com.galvatro.domain.model;

import java.util.List;

public class UpdateProfileParameters {
    public String firstName;
    public String lastName;
    public String handle;
    public String bio;
    public String coverimage;
    public String pictureUrl;
    public String email;
    public List<String> websites;
    public int step;
    public List<Filestack> filestack;
    public boolean clearAvatar;
    public String currentPassword;
    public String password;
    public String passwordConfirmation;
    public List<String> userInterests;
    public ProfileAttributes profileAttributes;
    public JobRole jobRoleAttributes;
}
