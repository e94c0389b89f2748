/*
 * Holds the details shown before a payment as strings: shopdesc, number, shopname and paymoney.
 * Setters store values unchanged and getters return them, with no validation, so any field that
 * was never set stays null.
 */
package com.bradatix.jnx.http.model;

public class JnxPrePayLiCaiModel {

    private String shopdesc;
    private String number;
    private String shopname;
    private String paymoney;

    public String getShopdesc() {
        return shopdesc;
    }

    public void setShopdesc(String shopdesc) {
        this.shopdesc = shopdesc;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }
}
