package com.galvatro.model;

public class StandardType {
}
