package com.galvatro.model;

public class Success {
}
