package com.galvatro.model;

public class Feed {
}
