package com.galvatro.model;

public class FspResourceCenter {
}
