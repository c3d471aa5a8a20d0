package com.galvatro.model;

public class Tags {
}
