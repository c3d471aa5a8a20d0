/*
 * Declares the wallet data operations that the wallet use cases call, each returning an RxJava
 * Single that emits one result or an error. Implementations decide where the data comes from,
 * since the use cases only add their schedulers when subscribing.
 */
package com.galvatro.domain.feature.wallet.repository;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

public interface WalletRepository {

    Single<Boolean> isPaymentVerified(String amount);

    Single<PaymentTransactionSummary> getTransactionSummary(int pageNum, int pageLimit);

    Single<ArrayList<Recharge>> getRecharges();

    Single<PaymentNewTransaction> initiatePayment(String orderId, String paymentProviderId, String amount);

    Single<PaymentNewTransaction> createTransaction(String postback, String rechargeInfoId, String userMobileNo);

    Single<PaymentNewTransaction> fetchTransaction(String orderId);

    Single<PaymentNewTransaction> submitPayment(String orderId,  String trxId,String userMobileNo);

    Single<WalletBalance> getWalletBalance();

}
