package com.galvatro.model;

public class LedgerList {
}
