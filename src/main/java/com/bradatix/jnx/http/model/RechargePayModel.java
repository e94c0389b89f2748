/*
 * Pairs an int indentid with a paymoney string for a recharge payment; while unset, indentid reads
 * 0 and paymoney null.
 */
package com.bradatix.jnx.http.model;

public class RechargePayModel {

    private int indentid;
    private String paymoney;

    public int getIndentid() {
        return indentid;
    }

    public void setIndentid(int indentid) {
        this.indentid = indentid;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }
}
