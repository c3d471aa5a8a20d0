package com.galvatro.model;

public class ResourceParameters {
}
