/*
 * Request wrapper that nests the credential data under credentialDetails.
 */
package com.galvatro.model;

public class PostSkillsPassportCredentialModel {
    public PostSkillsPassportCredentialDataModel credentialDetails;
}
