package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * One order in detail, decoded from the Base64 payload of indent/selectOneIndentDetail.
 */
public class JnxOrderDetailModel {

    private IndentBean indent;

    public IndentBean getIndent() {
        return indent;
    }

    /**
     * The order of selectOneIndentDetail; paytype is "1" (Alipay), "3" (points) or null when unpaid.
     */
    public static class IndentBean {

        private String addtime;
        private String number;
        private String state;
        private String paytype;
        private String paymoney;
        private String money;
        private String freight;
        private String takename;
        private String takephone;
        private String address;
        private List<SgListBean> sgList;

        public String getAddtime() {
            return addtime;
        }

        public String getNumber() {
            return number;
        }

        public String getState() {
            return state;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public String getMoney() {
            return money;
        }

        public String getFreight() {
            return freight;
        }

        public String getTakename() {
            return takename;
        }

        public String getTakephone() {
            return takephone;
        }

        public String getAddress() {
            return address;
        }

        public List<SgListBean> getSgList() {
            return sgList;
        }

        /**
         * One goods line of selectOneIndentDetail; svnames names the chosen spec values.
         */
        public static class SgListBean {

            private String imgurl;
            private String price;
            private String name;
            private String svnames;
            private int num;

            public String getImgurl() {
                return imgurl;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getSvnames() {
                return svnames;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
