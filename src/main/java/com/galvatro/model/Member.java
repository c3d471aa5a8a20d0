package com.galvatro.model;

public class Member {
}
