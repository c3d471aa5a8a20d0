package com.galvatro.model;

public class PinRequest {
}
