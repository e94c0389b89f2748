/*
 * Holds payment figures for an order as plain strings: paymoney, integral, userintegral,
 * alreadymoney and alreadyintegral. Nothing here parses or validates them, so callers doing
 * arithmetic must convert the strings themselves and handle null for any field that was never set.
 */
package com.bradatix.jnx.http.model;

public class JnxIndentInfoModel {

    private String paymoney;
    private String integral;
    private String userintegral;
    private String alreadymoney;
    private String alreadyintegral;

    public String getUserintegral() {
        return userintegral;
    }

    public void setUserintegral(String userintegral) {
        this.userintegral = userintegral;
    }

    public String getAlreadymoney() {
        return alreadymoney;
    }

    public void setAlreadymoney(String alreadymoney) {
        this.alreadymoney = alreadymoney;
    }

    public String getAlreadyintegral() {
        return alreadyintegral;
    }

    public void setAlreadyintegral(String alreadyintegral) {
        this.alreadyintegral = alreadyintegral;
    }


    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
