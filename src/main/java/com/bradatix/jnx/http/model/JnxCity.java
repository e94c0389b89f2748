package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * Reply of system/getCity: the list of cities.
 */
public class JnxCity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The data object of system/getCity.
     */
    public static class DataBean {

        private List<CitiesBean> cities;

        public List<CitiesBean> getCities() {
            return cities;
        }

        /**
         * One city of system/getCity.
         */
        public static class CitiesBean {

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
