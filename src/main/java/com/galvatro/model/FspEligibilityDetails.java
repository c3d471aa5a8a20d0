package com.galvatro.model;

public class FspEligibilityDetails {
}
