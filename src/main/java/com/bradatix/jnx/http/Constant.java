/*
 * Holds the backend base URL used by Retrofit, web-page addresses built by appending a route to
 * BASE_WEBURL, and page-size values.
 */
package com.bradatix.jnx.http;

public class Constant {
    public static boolean ZFTYPE = false;
    /**
     * Retrofit requires this trailing slash; every HttpApi path is resolved against it.
     */
    public static final String BASE_URL = "https://backend.example/jnx/";
    /**
     * The routes below are appended after the '#', so they end up in the URL fragment.
     */
    public static final String BASE_WEBURL = "https://backend.example/jnxweb/index.html#";

    public static final String ACCOUNT =BASE_WEBURL+"/collectionaccount";
    public static final String MESSAGE =BASE_WEBURL+"/message";
    public static final String SHOPCART =BASE_WEBURL+"/shopcart";
    public static final String VIPMANAGE =BASE_WEBURL+"/membermanager";
    public static final String JIFENDETAIL =BASE_WEBURL+"/pointlist";
    public static final String USERINFO =BASE_WEBURL+"/personalinfo";
    public static final String POIONTRECORD =BASE_WEBURL+"/pointrecord";
    public static final String MONEYRECORD =BASE_WEBURL+"/moneyrecord";
    public static final String APPLYAGENCY =BASE_WEBURL+"/applyagency";
    public static final String INVITER =BASE_WEBURL+"/inviteregister";
    public static final String GIFT =BASE_WEBURL+"/giftlist";
    public static final String SPECIAL =BASE_WEBURL+"/special";
    public static final String GOODS =BASE_WEBURL+"/goodsdetails";
    public static final String VGOODS =BASE_WEBURL+"/vgoodsdetails";
    public static final String AGENCY =BASE_WEBURL+"/agencyindex";//我的代理，超级管理员首页
    public static final String AGENCYDETAIL =BASE_WEBURL+"/agencydetail";//我的代理，代理内容

    public static final String ROWS = "10";

    /**
     * Page size as an int, sent by the order list as its rows parameter; ROWS holds the same 10 as
     * a string.
     */
    public static int ROW = 10;

}
