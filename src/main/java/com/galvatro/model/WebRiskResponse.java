package com.galvatro.model;

public class WebRiskResponse {
}
