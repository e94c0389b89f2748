package com.bradatix.jnx.http.model;

/**
 * Order list as user/selectMyIndentList is declared in the order screen; nothing of it is read.
 */
public class JnxOrderModel1 {

    /**
     * The data object of selectMyIndentList; no field of it is read.
     */
    public static class DataBean {

        /**
         * One order of selectMyIndentList; no field of it is read.
         */
        public static class StoreListBean {
        }
    }
}
