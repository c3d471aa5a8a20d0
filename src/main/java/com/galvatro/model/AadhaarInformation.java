package com.galvatro.model;

public class AadhaarInformation {
}
