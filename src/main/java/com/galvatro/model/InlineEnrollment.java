package com.galvatro.model;

public class InlineEnrollment {
}
