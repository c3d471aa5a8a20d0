/*
 * Holds a list of Ledger entries.
 */
package com.galvatro.model;

import java.util.List;

public class LedgerList {
    public List<Ledger> ledgers;
}
