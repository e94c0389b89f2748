/*
 * Holds a user's id, name, type, level number and silver, gold and cattle balances. Balances come
 * back raw through getSilver, getGold and getCattle, or rounded to whole numbers as BigDecimal
 * through the methods ending in 1. getSlidstr turns the level number into a display label.
 */
package com.bradatix.jnx.http.model;

import java.math.BigDecimal;

public class JnxUserInfoModel {

    private int id;
    private String username;
    private double silver;
    private String usertype;
    private double gold;
    private double cattle;
    private int slid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Exact binary value of silver, rounded half up to scale 0: 10.5 gives 11, 10.4 gives 10.
     */
    public BigDecimal getSilver1() {
        BigDecimal b = new BigDecimal(silver);
        return b.setScale(0,BigDecimal.ROUND_HALF_UP);
    }
    public double getSilver() {
        return silver;
    }

    public void setSilver(double silver) {
        this.silver = silver;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public double getGold() {
        return gold;
    }

    /**
     * Same rounding for gold: 99.5 gives 100.
     */
    public BigDecimal getGold1() {
        BigDecimal b = new BigDecimal(gold);
        return b.setScale(0,BigDecimal.ROUND_HALF_UP);
    }
    public void setGold(double gold) {
        this.gold = gold;
    }

    /**
     * Starts from the default label and overrides it only for slid 1 to 9: values 1 to 6 map to
     * star labels and 7 to 9 to agent labels. For example slid 4 returns the four-star label,
     * while 0, negative values and anything above 9 all return the default.
     */
    public String getSlidstr() {
        String slidStr = "普通用户";
        if (slid == 1) {
            slidStr = "一星";
        } else if (slid == 2) {
            slidStr = "二星";
        } else if (slid == 3) {
            slidStr = "三星";
        } else if (slid == 4) {
            slidStr = "四星";
        } else if (slid == 5) {
            slidStr = "五星";
        } else if (slid == 6) {
            slidStr = "六星";
        } else if (slid == 7) {
            slidStr = "初级代理";
        } else if (slid == 8) {
            slidStr = "中级代理";
        } else if (slid == 9) {
            slidStr = "高级代理";
        }
        return slidStr;
    }

    public int getSlid() {
        return slid;
    }

    public void setSlid(int slid) {
        this.slid = slid;
    }

    /**
     * Same rounding for cattle: 7.5 gives 8.
     */
    public BigDecimal getCattle1() {
        BigDecimal b = new BigDecimal(cattle);
        return b.setScale(0,BigDecimal.ROUND_HALF_UP);
    }
    public double getCattle() {
        return cattle;
    }

    public void setCattle(double cattle) {
        this.cattle = cattle;
    }
}
