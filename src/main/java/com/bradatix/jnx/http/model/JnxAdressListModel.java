/*
 * Gson target for the address list: a single list of ListBean. Each entry holds the contact, the
 * street detail and three id/name pairs for province, city and district.
 */
package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * Shipping addresses, decoded from the Base64 payload of shoppingAdress/getAddressList.
 */
public class JnxAdressListModel {

    /**
     * Gson leaves this null when the payload has no "list" key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One address of getAddressList; isdefault is "1" for the default address.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String phone;
        private String detail;
        /**
         * Province, city and district each arrive as a numeric id with its display name.
         */
        private int proid;
        private String proname;
        private int cityid;
        private String cityname;
        private int disid;
        private String disname;
        /**
         * Kept as a String, so a default check compares text rather than a boolean or a number.
         */
        private String isdefault;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDetail() {
            return detail;
        }

        public int getProid() {
            return proid;
        }

        public String getProname() {
            return proname;
        }

        public int getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public int getDisid() {
            return disid;
        }

        public String getDisname() {
            return disname;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
