package com.galvatro.model;

public class InfluxEvent {
}
