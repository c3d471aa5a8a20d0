/*
 * Static converters from the REST wallet models to domain models, each building fresh domain
 * objects by copying fields one by one. Lists are rebuilt rather than shared: null entries are
 * dropped and the output lists are never null. The transaction details are the only field parsed
 * with Gson instead of copied.
 */
package com.galvatro.data.feature.wallet.mapper;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.PaymentTransactionSummaryDetails;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.TransactionDetails;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * Maps the wallet data (balance, recharge packs, payment transactions) from the REST models to the
 * domain models. Null stays null.
 */
public class WalletEntityDataMapper {

    /**
     * The transaction details arrive as text in the REST model; they are read as the details
     * object (null when the text holds none).
     */
    public static PaymentNewTransaction toPaymentTransaction(com.galvatro.model.PaymentNewTransaction transaction) {
        if (transaction == null) {
            return null;
        }
        PaymentNewTransaction result = new PaymentNewTransaction();
        result.message = transaction.message;
        // Absent details skip parsing, leaving transactionDetails at its initial value.
        if (transaction.transactionDetails != null) {
            try {
                // A new Gson is made on each call. Gson returns null for empty text, so an empty
                // string also ends with null details.
                result.transactionDetails = new Gson().fromJson(transaction.transactionDetails, TransactionDetails.class);
            } catch (JsonSyntaxException e) {
                // Malformed text costs only the details: the message is still copied and the
                // transaction is returned.
                result.transactionDetails = null;
            }
        }
        return result;
    }

    public static PaymentTransactionSummary toTransactionSummary(com.galvatro.model.PaymentTransactionSummary summary) {
        if (summary == null) {
            return null;
        }
        PaymentTransactionSummary result = new PaymentTransactionSummary();
        // This is set before the null check, so callers get an empty list when the source has no
        // transactions.
        result.transactions = new ArrayList<>();
        if (summary.transactions != null) {
            for (com.galvatro.model.PaymentTransactionSummaryDetails details : summary.transactions) {
                // Null entries are skipped, so the output can be shorter: source [a, null, b] maps
                // to two items, a then b, in order.
                if (details == null) {
                    continue;
                }
                PaymentTransactionSummaryDetails item = new PaymentTransactionSummaryDetails();
                item.amount = details.amount;
                item.currency = details.currency;
                item.date = details.date;
                item.orderTitle = details.orderTitle;
                item.provider = details.provider;
                item.status = details.status;
                item.viewType = details.viewType;
                result.transactions.add(item);
            }
        }
        return result;
    }

    public static WalletBalance toWalletBalance(com.galvatro.model.WalletBalance balance) {
        if (balance == null) {
            return null;
        }
        WalletBalance result = new WalletBalance();
        result.balance = balance.balance;
        return result;
    }

    /**
     * The recharge packs with their prices, in order; never null.
     */
    public static ArrayList<Recharge> toRechargeList(WalletRecharge walletRecharge) {
        // Created first so every early return hands back this empty list instead of null.
        ArrayList<Recharge> result = new ArrayList<>();
        if (walletRecharge == null || walletRecharge.recharges == null) {
            return result;
        }
        for (com.galvatro.model.Recharge recharge : walletRecharge.recharges) {
            if (recharge == null) {
                continue;
            }
            Recharge item = new Recharge();
            item.id = recharge.id;
            item.skillcoin = recharge.skillcoin;
            // Each pack gets its own non-null price list, empty when the source has none.
            item.prices = new ArrayList<>();
            if (recharge.prices != null) {
                for (com.galvatro.model.Price price : recharge.prices) {
                    // Null prices are skipped like null packs: a pack with prices [p1, null, p2]
                    // ends with two prices.
                    if (price == null) {
                        continue;
                    }
                    Price itemPrice = new Price();
                    itemPrice.amount = price.amount;
                    itemPrice.currency = price.currency;
                    itemPrice.id = price.id;
                    itemPrice.symbol = price.symbol;
                    item.prices.add(itemPrice);
                }
            }
            result.add(item);
        }
        return result;
    }
}
