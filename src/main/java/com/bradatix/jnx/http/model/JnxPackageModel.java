/*
 * Carries one account summary: a level id, investment and rebate totals, silver, gold, cattle and
 * agamount balances as doubles, integral points, several string fields and a list of per-day ratio
 * entries. Each of the four balances has a plain getter returning the raw double and a getX1
 * variant that rounds it to a whole number as a BigDecimal. Setters only store values, and nothing
 * is recomputed or checked, so unset numeric fields read as 0 and unset strings and the list read
 * as null.
 */
package com.bradatix.jnx.http.model;

import java.math.BigDecimal;
import java.util.List;

public class JnxPackageModel {

    private int slid;
    private double totalinvest;
    private double restrebate;
    private double silver;
    private String today;
    private double gold;
    private double cattle;
    private double maxrebate;
    private int integral;
    private double agamount;
    private String daybonus;
    private String share;
    private String bonus;
    private String proxy;
    /**
     * Null until set; callers iterating it must check for null first.
     */
    private List<Last7daysBean> last7days;

    public int getSlid() {
        return slid;
    }

    public void setSlid(int slid) {
        this.slid = slid;
    }

    public double getTotalinvest() {
        return totalinvest;
    }

    public void setTotalinvest(double totalinvest) {
        this.totalinvest = totalinvest;
    }

    public double getRestrebate() {
        return restrebate;
    }

    public void setRestrebate(double restrebate) {
        this.restrebate = restrebate;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value of the double, then setScale(0,
     * ROUND_HALF_UP) rounds to an integer, with halves moving away from zero: 2.5 gives 3, 2.49
     * gives 2, -2.5 gives -3.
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

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    /**
     * Same rounding as getSilver1, applied to gold: 1999.5 gives 2000.
     */
    public BigDecimal getGold1() {
        BigDecimal b = new BigDecimal(gold);
        return b.setScale(0,BigDecimal.ROUND_HALF_UP);
    }
    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    /**
     * Same rounding for cattle: 0.4 gives 0, so small balances display as zero while getCattle
     * still returns 0.4.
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

    public double getMaxrebate() {
        return maxrebate;
    }

    public void setMaxrebate(double maxrebate) {
        this.maxrebate = maxrebate;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Same rounding for agamount; getAgamount below keeps the fraction.
     */
    public BigDecimal getAgamount1() {
        BigDecimal b = new BigDecimal(agamount);
        return b.setScale(0,BigDecimal.ROUND_HALF_UP);
    }
    public double getAgamount() {
        return agamount;
    }

    public void setAgamount(double agamount) {
        this.agamount = agamount;
    }

    public String getDaybonus() {
        return daybonus;
    }

    public void setDaybonus(String daybonus) {
        this.daybonus = daybonus;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public List<Last7daysBean> getLast7days() {
        return last7days;
    }

    public void setLast7days(List<Last7daysBean> last7days) {
        this.last7days = last7days;
    }

    /**
     * One entry of last7days: an int id, a double ratio and a date kept as an unparsed string.
     */
    public static class Last7daysBean {

        private int id;
        private double ratio;
        private String date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
