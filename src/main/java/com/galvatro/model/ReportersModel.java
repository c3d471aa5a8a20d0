package com.galvatro.model;

public class ReportersModel {
}
