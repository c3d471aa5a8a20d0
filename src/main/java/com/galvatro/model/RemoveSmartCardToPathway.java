package com.galvatro.model;

public class RemoveSmartCardToPathway {
}
