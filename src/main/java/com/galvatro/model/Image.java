package com.galvatro.model;

public class Image {
}
