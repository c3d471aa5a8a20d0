package com.galvatro.model;

public class Video {
}
