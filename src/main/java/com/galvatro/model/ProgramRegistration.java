package com.galvatro.model;

public class ProgramRegistration {
}
