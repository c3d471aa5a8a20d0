package com.galvatro.model;

public class CustomOrderCardParameter {
}
