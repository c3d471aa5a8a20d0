package com.galvatro.model;

public class ShareGroup {
}
