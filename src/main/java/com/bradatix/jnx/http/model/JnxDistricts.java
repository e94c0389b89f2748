package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * Reply of system/getDis: the list of districts.
 */
public class JnxDistricts {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The data object of system/getDis.
     */
    public static class DataBean {

        private List<DistrictsBean> districts;

        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        /**
         * One district of system/getDis.
         */
        public static class DistrictsBean {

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
