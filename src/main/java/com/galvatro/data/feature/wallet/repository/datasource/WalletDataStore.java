/*
 * Declares the wallet operations a backing store provides, each returning an RxJava 1 Single that
 * delivers either one value or one error per call. CloudWalletDataStore implements it over the
 * network, and WalletDataRepository reaches it through the factory.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

public interface WalletDataStore {

    Single<Boolean> checkPaymentStatus(String status);
    /**
     * page and size are passed straight through to the cloud summary call.
     */
    Single<PaymentTransactionSummary> getTransactionSummary(int page, int size);
    Single<ArrayList<Recharge>> getRechargeList();
    Single<PaymentNewTransaction> createPaymentTransaction(String txnId, String method, String amount);
    Single<PaymentNewTransaction> startPaymentTransaction(String txnId, String method, String amount);
    Single<PaymentNewTransaction> submitWalletTransaction(String status, String method, String amount);
    /**
     * The cloud implementation sends this value to completeWalletPayment.
     */
    Single<PaymentNewTransaction> getPaymentTransaction(String status);
    Single<WalletBalance> getWalletBalance();
}
