package com.galvatro.model;

public class CustomBadgeModel {
}
