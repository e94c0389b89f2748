package com.bradatix.jnx.http.model;

import java.util.List;

/**
 * Home page data, decoded from the Base64 payload of startPage/getStartPageInfo.
 */
public class HomeDataModel {

    private List<BannersBean> banners;
    private List<String> notices;
    private List<GoodsBean> goods;
    private List<SpecialsBean> specials;

    public List<BannersBean> getBanners() {
        return banners;
    }

    /**
     * The notice texts shown in the marquee.
     */
    public List<String> getNotices() {
        return notices;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<SpecialsBean> getSpecials() {
        return specials;
    }

    /**
     * One banner of getStartPageInfo; its id is the goods id of the detail page it opens.
     */
    public static class BannersBean {

        private int id;
        private String imgurl;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    /**
     * One goods row of getStartPageInfo; integralprice is the price in points, kept as sent.
     */
    public static class GoodsBean {

        private int id;
        private String imgurl;
        private String integralprice;
        private String name;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIntegralprice() {
            return integralprice;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One special (topic) row of getStartPageInfo.
     */
    public static class SpecialsBean {

        private int id;
        private String imgurl;
        private String price;
        private String name;
        private String subtitle;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
