package com.galvatro.model;

public class AddSmartBiteToPathwayParameter {
}
