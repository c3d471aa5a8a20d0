package com.galvatro.model;

public class RtmMessageHistory {
}
