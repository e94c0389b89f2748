package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * One page of earnings, decoded from the Base64 data.rebateinfo of serveuser/earningslist.
 */
public class JnxEarningsListModel {

    private String totalrebate;
    private String totalinvest;
    private List<ServerebateBean> serverebate;

    /**
     * Sum of the rebates matching the search filters.
     */
    public String getTotalrebate() {
        return totalrebate;
    }

    /**
     * Null when the server leaves it out; the caller then shows "0".
     */
    public String getTotalinvest() {
        return totalinvest;
    }

    public List<ServerebateBean> getServerebate() {
        return serverebate;
    }

    /**
     * One group of rebates of earningslist.
     */
    public static class ServerebateBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One rebate of earningslist; type is "1" (share), "2" (daily) or "3" (by generation, level).
         */
        public static class ListBean {

            private int id;
            private String type;
            private int level;
            private String addtime;
            private String rebate;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public int getLevel() {
                return level;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getRebate() {
                return rebate;
            }
        }
    }
}
