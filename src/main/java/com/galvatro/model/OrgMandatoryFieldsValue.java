package com.galvatro.model;

public class OrgMandatoryFieldsValue {
}
