package com.bradatix.jnx.http.model;

import com.bradatix.jnx.http.response.BaseResponse;

import java.util.List;

/**
 * Carrier list, read straight off the body of delivery/queryDelivery (no Base64 payload).
 */
public class JnxDeliveryModel extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The data object of queryDelivery.
     */
    public static class DataBean {

        private List<DeliveryListBean> deliveryList;

        public List<DeliveryListBean> getDeliveryList() {
            return deliveryList;
        }

        /**
         * One carrier of queryDelivery: its kuaidi100 code and its display name.
         */
        public static class DeliveryListBean {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
