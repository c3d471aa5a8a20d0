package com.galvatro.model;

public class PaymentNewTransaction {
}
