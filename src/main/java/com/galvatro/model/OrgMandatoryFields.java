package com.galvatro.model;

import java.util.List;

public class OrgMandatoryFields {
    public List<OrgMandatoryFieldsValue> orgMandatoryFieldsValues;
}
