package com.galvatro.model;

public class LedgerIncentive {
}
