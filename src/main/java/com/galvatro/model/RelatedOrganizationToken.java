package com.galvatro.model;

public class RelatedOrganizationToken {
}
