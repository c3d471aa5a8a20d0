package com.galvatro.model;

public class WalletRecharge {
}
