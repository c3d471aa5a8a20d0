package com.galvatro.model;

public class LinkImageUpdate {
}
