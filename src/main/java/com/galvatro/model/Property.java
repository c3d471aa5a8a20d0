package com.galvatro.model;

public class Property {
}
