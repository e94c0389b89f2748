package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * Reply of system/getPro: the list of provinces.
 */
public class JnxProvinces {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The data object of system/getPro.
     */
    public static class DataBean {

        private List<ProvincesBean> provinces;

        public List<ProvincesBean> getProvinces() {
            return provinces;
        }

        /**
         * One province of system/getPro.
         */
        public static class ProvincesBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
