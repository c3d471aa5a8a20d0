/*
 * Implements WalletDataStore against the Cloud client. Each call is a Single, and any conversion
 * happens inside map, so it runs only on a successful response while errors pass through
 * unchanged. checkPaymentStatus returns the cloud Boolean as is, without a mapper. The four
 * transaction calls each have their own static helper, but every one of them delegates to
 * WalletEntityDataMapper.toPaymentTransaction.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.wallet.mapper.WalletEntityDataMapper;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.WalletRecharge;

import java.util.ArrayList;

import rx.Single;

/**
 * Network-backed store. Each method calls one Cloud endpoint and converts the network model in
 * com.galvatro.model to the domain model through WalletEntityDataMapper.
 */
public class CloudWalletDataStore implements WalletDataStore {

    /**
     * The single network client behind every method; it is final and is set once in the
     * constructor.
     */
    private final Cloud cloud;
    private Context context;

    public CloudWalletDataStore(Context context,
                                Cloud cloud) {
        this.context = context;
        this.cloud = cloud;
    }

    @Override
    public Single<Boolean> checkPaymentStatus(String status) {
        // This is the only method that returns the cloud Single directly, with no mapping step.
        return cloud.checkAvailability(status);
    }

    @Override
    public Single<PaymentTransactionSummary> getTransactionSummary(int page, int size) {
        // page and size reach fetchPaymentSummary unchanged; the summary is converted only after
        // it arrives.
        return cloud.fetchPaymentSummary(page, size)
                .map(CloudWalletDataStore::mapTransactionSummary);
    }

    @Override
    public Single<ArrayList<Recharge>> getRechargeList() {
        // The network WalletRecharge response is converted into the list of domain Recharge items.
        return cloud.getWalletRecharges()
                .map(CloudWalletDataStore::mapRechargeList);
    }

    @Override
    public Single<PaymentNewTransaction> createPaymentTransaction(String txnId, String method, String amount) {
        return cloud.createPaymentTransaction(txnId, method, amount)
                .map(CloudWalletDataStore::mapCreateTransaction);
    }

    @Override
    public Single<PaymentNewTransaction> startPaymentTransaction(String txnId, String method, String amount) {
        // Backed by the cloud's completePayment endpoint, with the arguments in the same order.
        return cloud.completePayment(txnId, method, amount)
                .map(CloudWalletDataStore::mapTransferTransaction);
    }

    /**
     * This and the three other transaction helpers below all call toPaymentTransaction, so a
     * change to that mapper affects all four endpoints.
     */
    private static PaymentNewTransaction mapTransferTransaction(com.galvatro.model.PaymentNewTransaction data) {
        return WalletEntityDataMapper.toPaymentTransaction(data);
    }

    @Override
    public Single<PaymentNewTransaction> submitWalletTransaction(String txnId, String status, String amount) {
        // Backed by the cloud's initiatePayment endpoint, which is passed txnId, status and amount
        // in that order.
        return cloud.initiatePayment(txnId, status, amount)
                .map(CloudWalletDataStore::mapSubmitTransaction);
    }

    @Override
    public Single<PaymentNewTransaction> getPaymentTransaction(String pgTxnId) {
        // The given id is sent to completeWalletPayment, and its response is mapped like the other
        // transaction calls.
        return cloud.completeWalletPayment(pgTxnId)
                .map(CloudWalletDataStore::mapPaymentTransaction);
    }
    private static PaymentNewTransaction mapPaymentTransaction(com.galvatro.model.PaymentNewTransaction data) {
        return WalletEntityDataMapper.toPaymentTransaction(data);
    }
    private static PaymentNewTransaction mapCreateTransaction(com.galvatro.model.PaymentNewTransaction data) {
        return WalletEntityDataMapper.toPaymentTransaction(data);
    }

    private static PaymentNewTransaction mapSubmitTransaction(com.galvatro.model.PaymentNewTransaction data) {
        return WalletEntityDataMapper.toPaymentTransaction(data);
    }

    @Override
    public Single<WalletBalance> getWalletBalance() {
        // The balance is mapped to the domain WalletBalance once the cloud Single succeeds.
        return cloud.fetchWalletBalance()
                .map(CloudWalletDataStore::mapWalletBalance);
    }

    private static PaymentTransactionSummary mapTransactionSummary(com.galvatro.model.PaymentTransactionSummary data) {
        return WalletEntityDataMapper.toTransactionSummary(data);
    }

    private static WalletBalance mapWalletBalance(com.galvatro.model.WalletBalance data) {
        return WalletEntityDataMapper.toWalletBalance(data);
    }

    /**
     * The mapper's list is returned as a raw ArrayList, which Java accepts as the declared
     * ArrayList of Recharge through an unchecked conversion.
     */
    private static ArrayList mapRechargeList(WalletRecharge data) {
        return WalletEntityDataMapper.toRechargeList(data);
    }
}
