package com.zallefen.app.data;

/** The check result of one order: result 1 = paid. */
public class BatchPayCheckInfo {
    private int result;
    private PayOrderInfo order;

    public int getResult() { return result; }

    public PayOrderInfo getOrder() { return order; }
}
