/*
 * Wrapper whose single field holds the OrgMandatoryFieldsValue settings.
 */
package com.galvatro.model;

public class OrgMandatoryFields {
    public OrgMandatoryFieldsValue orgMandatoryFieldsValues;
}
