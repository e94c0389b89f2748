package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * Parcel tracking reply of the kuaidi100 poll/query.do request.
 */
public class JnxExpressageModel {

    private String com;
    private String state;
    private String nu;
    private List<DataBean> data;

    /**
     * The carrier code, matched against the codes of delivery/queryDelivery.
     */
    public String getCom() {
        return com;
    }

    public String getState() {
        return state;
    }

    /**
     * The tracking number.
     */
    public String getNu() {
        return nu;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tracking step of the kuaidi100 reply.
     */
    public static class DataBean {

        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
