package com.galvatro.model;

public class AddSmartcardToPathway {
}
