package com.galvatro.model;

public class InfluxEventAttributes {
}
