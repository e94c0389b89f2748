package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * One page of the user's orders, decoded from the Base64 payload of user/selectMyIndentList.
 */
public class JnxOrderModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order of selectMyIndentList; state is the order state code ("1" unpaid, "6" shipped, ...).
     */
    public static class ListBean {

        private int id;
        private String number;
        private String state;
        private String paymoney;
        private String deliverycode;
        private String deliverynum;
        private List<GListBean> gList;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public String getDeliverycode() {
            return deliverycode;
        }

        public String getDeliverynum() {
            return deliverynum;
        }

        public List<GListBean> getGList() {
            return gList;
        }

        /**
         * One goods item of an order in selectMyIndentList.
         */
        public static class GListBean {

            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
