/*
 * Holds an int code and, directly under data, a list of DataBean entries each with an int id,
 * city_szm, city_name, site_name and distance. As in TravelListBean, data is the list itself
 * rather than an object wrapping one.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class ZhanDianListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is an int, so an entry whose id was never set reads 0.
         */
        private int id;
        private String city_szm;
        private String city_name;
        private String site_name;
        /**
         * distance is text, so sorting entries by it as strings puts 10 before 9; parse it to a
         * number first when numeric order is needed.
         */
        private String distance;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCity_szm() {
            return city_szm;
        }

        public void setCity_szm(String city_szm) {
            this.city_szm = city_szm;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
