/*
 * Implements the domain WalletRepository by forwarding every call to the store returned by
 * WalletDataStoreFactory.getDataStore(), which is requested again on each call. It adds no
 * mapping, caching or error handling, so each Single comes back exactly as the store produced it.
 */
package com.galvatro.data.feature.wallet.repository;

import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class WalletDataRepository implements WalletRepository {

    /**
     * The store is looked up on every call rather than cached here, so any store selection the
     * factory makes applies call by call.
     */
    private final WalletDataStoreFactory dataStoreFactory;

    @Inject
    public WalletDataRepository(WalletDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> isPaymentVerified(String status) {
        // The status string goes to the store's checkPaymentStatus, which in the cloud store is
        // served by checkAvailability.
        return dataStoreFactory.getDataStore().checkPaymentStatus(status);
    }

    @Override
    public Single<PaymentTransactionSummary> getTransactionSummary(int page, int size) {
        // page and size are passed through without any range check.
        return dataStoreFactory.getDataStore().getTransactionSummary(page, size);
    }

    @Override
    public Single<ArrayList<Recharge>> getRecharges() {
        return dataStoreFactory.getDataStore().getRechargeList();
    }

    @Override
    public Single<PaymentNewTransaction> initiatePayment(String method, String txnId, String amount) {
        return dataStoreFactory.getDataStore().createPaymentTransaction(method, txnId, amount);
    }

    @Override
    public Single<PaymentNewTransaction> createTransaction(String txnId, String method, String amount) {
        // createTransaction is backed by the store's startPaymentTransaction.
        return dataStoreFactory.getDataStore().startPaymentTransaction(txnId, method, amount);
    }

    @Override
    public Single<PaymentNewTransaction> fetchTransaction(String txnId) {
        // fetchTransaction is backed by the store's getPaymentTransaction.
        return dataStoreFactory.getDataStore().getPaymentTransaction(txnId);
    }

    @Override
    public Single<PaymentNewTransaction> submitPayment(String txnId, String status, String amount) {
        // submitPayment is backed by the store's submitWalletTransaction.
        return dataStoreFactory.getDataStore().submitWalletTransaction(txnId, status, amount);
    }

    @Override
    public Single<WalletBalance> getWalletBalance() {
        return dataStoreFactory.getDataStore().getWalletBalance();
    }
}
